/*
 * Manages payable categories for a fragment: bulk and single add, edit, selection toggle, delete,
 * and listing system and custom categories. Each of these runs one PayableCategoryDataSource call
 * through requestAsyncTask. Results are read with StringUtils.toInt and mapped to view callbacks:
 * -2 marks a duplicate on add or update and an in-use category on delete, and -1 marks a general
 * failure. Bulk add, a successful selection change and a successful delete also store the current
 * time under LAST_CATEGORY_LAST_TIME in Storage, recording when categories last changed.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.PayTypeManageContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class PayTypeManagePresenter extends BasePresenter<PayTypeManageContract.View> implements PayTypeManageContract.Presenter {

    @Inject
    public PayTypeManagePresenter() {
    }

    @Override
    public void doAddPayType(final List<PayableCategory> datas) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).doAddList(datas);
            }

            @Override
            public void onSuccess(Object obj) {
                // The timestamp is saved before the result is checked, so it is written even when
                // the bulk add does not return 1.
                Storage.saveString("LAST_CATEGORY_LAST_TIME", CalendarUtils.getTime());
                if (StringUtils.toInt(obj) == 1) {
                    mView.showAddSuccess();
                }
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doAddPayType(final PayableCategory entity) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).doAdd(entity);
            }

            @Override
            public void onSuccess(Object obj) {
                // A result of -2 shows the duplicate message and -1 an empty failure. Any other
                // value, including 0, counts as success and returns the added entity to the view.
                int code = StringUtils.toInt(obj);
                if (code == -2) {
                    // The message reads "cannot add a duplicate type".
                    mView.showFail("不能添加重复类型");
                } else if (code == -1) {
                    mView.showFail("");
                } else {
                    mView.showAddSuccess(entity);
                }
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doUpdate(final PayableCategory entity) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The sync status is set to 1 on the caller's own entity before the save, so that
                // object keeps the change even if the update fails.
                entity.setSyncStatus(1);
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).doUpdate(entity);
            }

            @Override
            public void onSuccess(Object obj) {
                int code = StringUtils.toInt(obj);
                // The code mapping is the same as for a single add. The differences are that
                // success calls the no-argument showAddSuccess and the timestamp is not updated.
                if (code == -2) {
                    mView.showFail("不能添加重复类型");
                } else if (code == -1) {
                    mView.showFail("");
                } else {
                    mView.showAddSuccess();
                }
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doUpdateSelected(final String uuid, final int selected) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).doUpdateSelected(uuid, selected);
            }

            @Override
            public void onSuccess(Object obj) {
                // Any positive result counts as success, unlike the exactly-1 checks elsewhere. 0
                // or a negative value shows an empty failure, and the timestamp is saved only on
                // success.
                if (StringUtils.toInt(obj) > 0) {
                    Storage.saveString("LAST_CATEGORY_LAST_TIME",CalendarUtils.getTime());
                    mView.showUpdateSelectedSuccess();
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doDelete(final String uuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).doDelete(uuid);
            }

            @Override
            public void onSuccess(Object obj) {
                int code = StringUtils.toInt(obj);
                // Positive results are checked before -2. For example, 1 refreshes the timestamp
                // and reports the deletion, -2 reports that the category is in use, and 0 or -1
                // gives an empty failure.
                if (code > 0) {
                    Storage.saveString("LAST_CATEGORY_LAST_TIME",CalendarUtils.getTime());
                    mView.showDeleteSuccess();
                } else if (code == -2) {
                    // The message reads "this category is already in use and cannot be deleted".
                    mView.showFail("该类别已经在使用，不能删除");
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doShowListSystem() {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                // Argument 1 selects the system list here and 0 selects the custom list below,
                // matching the view method that each result is sent to.
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).query(1);
            }

            @Override
            public void onSuccess(Object obj) {
                List<PayableCategory> list = (List<PayableCategory>) obj;
                mView.showListSystem(list);
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doShowListCustom() {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).query(0);
            }

            @Override
            public void onSuccess(Object obj) {
                List<PayableCategory> list = (List<PayableCategory>) obj;
                mView.showListCustom(list);
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doShowCategory() {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                // Fetches the category that queryLastMotify picks, which is then handed to
                // returnDatas.
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).queryLastMotify();
            }

            @Override
            public void onSuccess(Object obj) {
                // Logs the fetched category before passing it to the view; the message reads "got
                // the data".
                Logger.e("拿到了数据" + obj.toString());
                PayableCategory lastCategory = (PayableCategory) obj;
                mView.returnDatas(lastCategory);
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void start(String... params) {

    }

}
