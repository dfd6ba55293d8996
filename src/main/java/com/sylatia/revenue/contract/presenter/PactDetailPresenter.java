/*
 * Loads one pact's details and plan items, and runs four edit actions on it: revoking an expend
 * item, marking a plan finished, deleting the pact and stopping it. Each method does its
 * data-source work through requestAsyncTask and reports to mView. The edit actions report through
 * showOperationCompleted with a code and a message. deletePact alone passes code 3 on success;
 * every other success and every failure passes 1. mView must be injected first, as
 * PactDetailPresenter_Factory does.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.PactDetailPV;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.ds.PactDetailDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class PactDetailPresenter extends BasePresenter<PactDetailPV.View> implements PactDetailPV.Presenter {

    @Inject
    public PactDetailPresenter() {

    }

    @Override
    public void loadDetail(final String uuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return PactDetailDataSource.getInstance().getDetail(uuid);
            }

            @Override
            public void onSuccess(Object o) {
                // A null result is not treated as failure. pact stays null and is still passed to
                // getPlanItemList and to both view calls, so those must accept null.
                Pact pact=null;
                if (o != null) {
                    pact=(Pact)o;
                }
                List<ExpendPlanItem> items=PactDetailDataSource.getInstance().getPlanItemList(pact);

                mView.showPact(pact);
                mView.showPlanList(items);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void revokeExpend(final Object object) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // A null item skips the delete and returns null.
                if (object == null) {
                    return null;
                }
                // The object must be an ExpendItem. Its uuid and its pact's uuid identify the
                // record to delete.
                ExpendItem expendItem = (ExpendItem) object;
                return ReceiverPaysDataSource.getInstance(AppContext.getInstance()).delete(expendItem.getUuid(), expendItem.getPactUUID());
            }

            @Override
            public void onSuccess(Object o) {
                // Shows the "revoked successfully" message whatever value doInBackground returned,
                // including null.
                mView.showOperationCompleted(1, "撤销成功", null);
            }

            @Override
            public void onFail(String error) {
                mView.showOperationCompleted(1, "操作失败", null);
            }
        });
    }

    @Override
    public void markPlanFinished(final Object object) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                if (object == null) {
                    return null;
                }
                ExpendItem expendItem = (ExpendItem) object;
                // Uses the app-wide context rather than mView's activity, as revokeExpend does.
                // The whole ExpendItem is passed, not just its uuid.
                return ReceiverPaysDataSource.getInstance(AppContext.getInstance()).setHasFinish(expendItem);
            }

            @Override
            public void onSuccess(Object o) {
                mView.showOperationCompleted(1, "已标记完成", null);
            }

            @Override
            public void onFail(String error) {
                mView.showOperationCompleted(1, "操作失败", null);
            }
        });
    }

    @Override
    public void deletePact(final String pactUuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractPaysDataSource.getInstance(mView.getMActivity()).delete(pactUuid);
            }

            @Override
            public void onSuccess(Object o) {
                // Code 3 here, unlike the 1 used by every other call in this class.
                mView.showOperationCompleted(3, "删除成功！", null);
            }

            @Override
            public void onFail(String error) {
                mView.showOperationCompleted(1, "操作失败", null);
            }
        });
    }

    @Override
    public void strikePact(final String pactUuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Goes through setHasStop on the same data source that deletePact uses.
                return ContractPaysDataSource.getInstance(mView.getMActivity()).setHasStop(pactUuid);
            }

            @Override
            public void onSuccess(Object o) {
                mView.showOperationCompleted(1, "终止成功！", null);
            }

            @Override
            public void onFail(String error) {
                mView.showOperationCompleted(1, "操作失败", null);
            }
        });
    }

}
