/*
 * Drives the detail screen for one payable and the cycle it belongs to. The loaders and the write
 * operations run PayablesDataSource calls inside requestAsyncTask and report the outcome to the
 * injected view. Loading a cycle payable also counts the stopped, finished and child entries that
 * share its cycle UUID, and doLoadChids lists those entries. Finish, stop, delete and reset count
 * as successful only when StringUtils.toInt reads the result as 1; any other result shows nothing.
 * Every data source lookup goes through mView's activity, so the view must be injected first.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.PayOrderDetailContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.PayablesDataSource;
import com.sylatia.revenue.entity.PayableEntity;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class PayOrderDetailPresenter extends BasePresenter<PayOrderDetailContract.View> implements PayOrderDetailContract.Presenter {

    @Inject
    public PayOrderDetailPresenter() {
    }

    @Override
    public void doLoadData(final String uuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                PayableEntity entity = PayablesDataSource.getInstance(mView.getMActivity()).find(uuid);
                // Counts are filled in only for cycle payables. A null entity, or one of any other
                // pay type, is returned exactly as find produced it.
                if (entity != null && entity.getPayType() == PayableEntity.PAY_TYPE_CYCLE) {
                    // All three queries are keyed on the cycle UUID, not on the entry's own uuid.
                    // Every entry of the same cycle therefore gets the same three counts.
                    entity.setStoppedCount(PayablesDataSource.getInstance(mView.getMActivity()).findStoppedCount(entity.getCycleUUID()));
                    entity.setFinishedCount(PayablesDataSource.getInstance(mView.getMActivity()).findFinishedCount(entity.getCycleUUID()));
                    entity.setChildCount(PayablesDataSource.getInstance(mView.getMActivity()).findChildCount(entity.getCycleUUID()));
                }
                return entity;
            }
            @Override
            public void onSuccess(Object obj) {
                // A null from find reaches showDetail as null, because casting null does not
                // throw.
                PayableEntity entity = (PayableEntity) obj;
                mView.showDetail(entity);
            }
            @Override
            public void onFail(String massage) {
            }
        });
    }

    @Override
    public void doLoadDataByCycleUUID(String uuid) {

    }

    @Override
    public void doLoadChids(final String cycleUUid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The query is keyed on the cycle UUID, so it returns every entry that shares that
                // cycle rather than one payable.
                return PayablesDataSource.getInstance(mView.getMActivity()).queryByCycleUUID(cycleUUid);
            }

            @Override
            public void onSuccess(Object obj) {
                List<PayableEntity> list = (List<PayableEntity>) obj;
                mView.showChildData(list);
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doSetFinish(final PayableEntity entity, final boolean isToday) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                // isToday is forwarded to the data source as is; this presenter does not read it.
                return PayablesDataSource.getInstance(mView.getMActivity()).setHasFinish(entity, isToday);
            }

            @Override
            public void onSuccess(Object obj) {
                // Only exactly 1 counts as success. For example, a result of 0 or 2 leaves the
                // view untouched.
                if (StringUtils.toInt(obj) == 1) {
                    mView.setFinishSuccess();
                }
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doSetStop(final PayableEntity entity) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return PayablesDataSource.getInstance(mView.getMActivity()).setHasStop(entity);
            }

            @Override
            public void onSuccess(Object obj) {
                if (StringUtils.toInt(obj) == 1) {
                    // The view receives the entity that was passed in, not anything read back from
                    // storage.
                    mView.setStopSuccess(entity);
                }
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doDelete(final String uuid,final String cycleUUID) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // A non-empty uuid deletes that single entry and ignores cycleUUID. Only when uuid
                // is empty is the whole cycle deleted through cycleUUID.
                if(StringUtils.isNotEmpty(uuid)){
                    return PayablesDataSource.getInstance(mView.getMActivity()).delete(uuid);
                }else{
                    return PayablesDataSource.getInstance(mView.getMActivity()).deleteByCycleUUID(cycleUUID);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // Both delete paths share this exactly-1 check, so a cycle delete that returns
                // anything other than 1 also shows nothing.
                if (StringUtils.toInt(obj) == 1) {
                    mView.showDeleteSuccess();
                }
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doResetPayable(final PayableEntity entity,final int status) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                // status is forwarded to cancelPays together with the entity; its meaning is
                // decided there.
                return PayablesDataSource.getInstance(mView.getMActivity()).cancelPays(entity,status);
            }

            @Override
            public void onSuccess(Object obj) {
                if(StringUtils.toInt(obj)==1){
                    mView.showResetSuccess();
                }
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
