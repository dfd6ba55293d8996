/*
 * Backs an EditHuiKuanContract.View: it loads a contract's detail, its received totals and its
 * ReceiverPlanBean list, and saves an edited list. Each method with a body wraps one data-source
 * call in requestAsyncTask, whose doInBackground result is handed to onSuccess, which then calls
 * back into mView. The data sources are reached through getInstance, and the presenter declares no
 * fields of its own beyond the inherited mView and mActivity. Every onFail here is empty, so an
 * error reported there produces no view callback.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.EditHuiKuanContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.utils.ArithUtil;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * 回款计划
 *
 **/
@ActivityScope
public class EditHuiKuanPresenter extends BasePresenter<EditHuiKuanContract.View> implements EditHuiKuanContract.Presenter {

    @Inject
    public EditHuiKuanPresenter() {

    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void loadContractDetail(final String contractId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance().loadOnlyDetail(contractId);
            }

            @Override
            public void onSuccess(Object data) {
                // A missing detail is still passed on as null, so showContractDetail must cope
                // with a null contract.
                if(data != null){
                    Contract contract = (Contract) data;
                    mView.showContractDetail(contract);
                }else{
                    mView.showContractDetail(null);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });

    }

    @Override
    public void doShowHeadFee(final String contractId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ReceiverDataSource.getInstance(mActivity)
                        .getReceived(contractId);
            }

            @Override
            public void onSuccess(Object data) {
                if(data != null){
                    // The result is read as a two-element array: index 0 is shown as the first
                    // figure and index 1 is subtracted from it with ArithUtil.sub for the second;
                    // for example {1000.0, 300.0} shows 1000.0 and 700.0. A null result leaves the
                    // header untouched.
                    double fee[] = (double[]) data;
                    double toReceiveFee = ArithUtil.sub(fee[0], fee[1]);
                    mView.showHeadFee(fee[0],toReceiveFee);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void doEditHuiKuan(final String contractId, final LinkedList<ReceiverPlanBean> datas) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The plan list is saved first and resetPlan then runs for the same contract
                // whether or not the save reported 1; only the save's count is returned.
                int result = ReceiverPlanDataSource.getInstance(mView.getMActivity()).saveEntity(contractId, datas);

                ReceiverDataSource.getInstance(mActivity).resetPlan(contractId);

                return result;
            }

            @Override
            public void onSuccess(Object data) {
                if(data != null){
                    // Only a count of 1 counts as success; any other value or a null result shows
                    // a failure with an empty message.
                    int result = StringUtils.toInt(data);
                    if(result == 1){
                        mView.showEditSuccess();
                    }else {
                        mView.showFail("");
                    }
                }else {
                    mView.showFail("");
                }

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void doLoadHuiKuan(final String contractId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ReceiverPlanDataSource.getInstance(mView.getMActivity())
                        .loadList(contractId,false);
            }

            @Override
            public void onSuccess(Object data) {
                // Both a null result and an empty list fall through to generateEmptyData, so
                // onSuccess always gives the view something to display.
                if(data == null){
                    mView.showEmptyHuiKuanData(ReceiverPlanBean.generateEmptyData());
                }else {
                    List<ReceiverPlanBean> receiverPlanBeans = (List<ReceiverPlanBean>) data;
                    if(receiverPlanBeans == null || receiverPlanBeans.size() == 0){
                        // 展示一页空的数据
                        mView.showEmptyHuiKuanData(ReceiverPlanBean.generateEmptyData());
                    }else {
                        mView.showHuiKuanData(receiverPlanBeans);
                    }

                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }


}
