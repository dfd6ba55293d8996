/*
 * Presenter for editing a contract's HuiKuan plan, a list of ExpendPlan, together with its header
 * amounts. Each method wraps one or two data-source calls in requestAsyncTask and maps the result
 * onto view methods. The contract detail comes from ContractPaysDataSource, an amount pair from
 * ReceiverPaysDataSource, and the plan list from HuiKuanPaysPlanDataSource. Every onFail body here
 * is empty, so only onSuccess produces view updates.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.EditPayHuiKuanContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.HuiKuanPaysPlanDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.ArithUtil;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class EditPayHuiKuanPresenter extends BasePresenter<EditPayHuiKuanContract.View>
        implements EditPayHuiKuanContract.Presenter {

    @Inject
    public EditPayHuiKuanPresenter() {}

    /**
     * Unlike the other loaders, a null detail is forwarded as showContractDetail(null) rather than
     * as a failure, so the view must handle a missing contract itself.
     */
    @Override
    public void loadContractDetail(final String contractId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractPaysDataSource.getInstance(mView.getMActivity()).loadOnlyDetail(contractId);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    Pact data = (Pact) result;
                    mView.showContractDetail(data);
                } else {
                    mView.showContractDetail(null);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 显示头部费用数据
     *
     * @param contractId 需要计算的合同id
     */
    @Override
    public void doShowHeadFee(final String contractId) {
        // getReceived must return a double array of at least two values. The header shows the
        // first value and the first minus the second, computed with ArithUtil.sub. For example,
        // {5000.0, 1200.0} gives showHeadFee(5000.0, 3800.0). A null result triggers no view call.
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ReceiverPaysDataSource.getInstance(mActivity).getReceived(contractId);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    double data[] = (double[]) result;
                    double toPayFee = ArithUtil.sub(data[0], data[1]);
                    mView.showHeadFee(data[0], toPayFee);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void doEditHuiKuan(final String contractId, final LinkedList<ExpendPlan> datas) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The plan is saved first. resetPlan then runs for the same contractId whatever
                // saveEntity returned.
                int saved = HuiKuanPaysPlanDataSource.getInstance(mView.getMActivity()).saveEntity(contractId, datas);

                ReceiverPaysDataSource.getInstance(mView.getMActivity()).resetPlan(contractId);

                // Only the saveEntity count decides the outcome. Exactly 1 calls showEditSuccess,
                // and any other value or null calls showFail.
                return saved;
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    if (StringUtils.toInt(result) == 1) {
                        mView.showEditSuccess();
                    } else {
                        mView.showFail("");
                    }
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 加载汇款数据
     *
     * @param contractId
     */
    @Override
    public void doLoadHuiKuan(final String contractId) {
        // A null result and an empty list both lead to showEmptyHuiKuanData with whatever
        // ExpendPlan.generateEmptyData builds. Only a non-empty list is shown through
        // showHuiKuanData.
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return HuiKuanPaysPlanDataSource.getInstance(mView.getMActivity()).loadList(contractId, false);
            }

            @Override
            public void onSuccess(Object object) {
                if(object !=  null){
                    // This is an unchecked cast: loadList(contractId, false) must yield ExpendPlan
                    // elements, or a ClassCastException appears when they are read.
                    List<ExpendPlan> datas = (List<ExpendPlan>) object;
                    if (datas != null && datas.size() > 0) {
                        mView.showHuiKuanData(datas);
                    } else {
                        mView.showEmptyHuiKuanData(ExpendPlan.generateEmptyData());
                    }
                }else{
                    mView.showEmptyHuiKuanData(ExpendPlan.generateEmptyData());
                }


            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * Takes no action, and any ids passed in are ignored.
     */
    @Override
    public void start(String... id) {
    }
}
