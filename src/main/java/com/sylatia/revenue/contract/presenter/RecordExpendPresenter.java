/*
 * Backs a screen for creating and editing Expend records. Each method fetches a local data-source
 * singleton using the injected view's activity, does its work inside requestAsyncTask, and reports
 * back to the view. loadDetail and loadPactDetail fill an existing record and its contract.
 * doLoadTypes and doShowCategory supply categories. saveData attaches the stored contract before
 * saving, getToReceived reports amounts for a contract, and delete removes a record with or
 * without its contract. Every data-source lookup reads mView, so the view must be injected before
 * any of these methods is called.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.RecordExpendContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.PayDataSource;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.Logger;

import java.util.List;

import javax.inject.Inject;

/**
 * 收支建单页面的 presenter
 */
@ActivityScope
public class RecordExpendPresenter extends BasePresenter<RecordExpendContract.View> implements RecordExpendContract.Presenter {

    private static final String TAG = "RecordExpendPresenter";

    /**
     * The constructor is empty. mView is set later by BasePresenter's injector, which both this
     * class's factory and its members injector call.
     */
    @Inject
    public RecordExpendPresenter() {
    }

    @Override
    public void loadDetail(final String uuid) {
        requestAsyncTask(new OnAsyncTaskToDoListener<Expend>() {
            @Override
            public Expend doInBackground() {
                return PayDataSource.getInstance(mView.getMActivity()).getExpendByUUID(uuid);
            }

            @Override
            public void onSuccess(Expend expend) {
                // A missing record leaves the view untouched, so the screen keeps whatever it
                // showed before.
                if (expend == null) {
                    return;
                }

                mView.showDetail(expend);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void loadPactDetail(final String contractUUID) {

        requestAsyncTask(new OnAsyncTaskToDoListener<Pact>() {
            @Override
            public Pact doInBackground() {
                return ContractPaysDataSource.getInstance(mView.getMActivity()).loadDetail(contractUUID);
            }

            @Override
            public void onSuccess(Pact pact) {
                // Unlike loadDetail there is no null check here, so a pact that was not found
                // reaches showPactDetail as null.
                mView.showPactDetail(pact);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void doShowCategory() {

        requestAsyncTask(new OnAsyncTaskToDoListener<PayableCategory>() {
            @Override
            public PayableCategory doInBackground() {
                // A single category comes from queryLastMotify and is handed straight to
                // returnDatas.
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).queryLastMotify();
            }

            @Override
            public void onSuccess(PayableCategory payableCategory) {
                /** 获得数据直接获得即可，把数据返回到activity中，有个先后顺序的问题*/
                Logger.e("拿到了数据" + payableCategory.toString());
                mView.returnDatas(payableCategory);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void saveData(final Expend expend) {

        // The log line reads the category and customer names, so expend must be non-null before
        // the task is even queued.
        Logger.e(expend.getCategoryName() + "  ----   " + expend.getCustomerName());
        requestAsyncTask(new OnAsyncTaskToDoListener<Integer>() {
            @Override
            public Integer doInBackground() {

                // With no contract, or a contract whose guid is empty, the expense is saved as it
                // is. Otherwise its contract is replaced by the record that loadOnlyDetail returns
                // for that guid, and saveEntityWithPlan works with that record.
                if (expend.getContract() != null) {
                    String contractUUID = expend.getContract().getGuid();
                    Logger.d("合同ID--->" + contractUUID);
                    if (StringUtils.isNotEmpty(contractUUID)) {
                        Pact pact = ContractPaysDataSource.getInstance(mView.getMActivity()).loadOnlyDetail(contractUUID);
                        Logger.e("合同ID不为空");
                        expend.setContract(pact);
                    }
                }

                Logger.e("合同ID为空,支付类型--", expend.getCategoryName());
                // The save result is a status code, which onSuccess below turns into a view
                // callback.
                return ReceiverPaysDataSource.getInstance(mView.getMActivity()).saveEntityWithPlan(expend);
            }

            @Override
            public void onSuccess(Integer code) {
                // A code of 1 calls saveSuccess and -2 calls saveNotLimitFee. Any other non-null
                // code, for example 0 or -1, produces no callback at all. Only a null result calls
                // saveFail.
                if (code != null) {
                    int codes = StringUtils.toInt(code);
                    if (codes == 1) {
                        /** 保存成功之后*/
                        mView.saveSuccess();
                    } else if(codes==-2){
                        mView.saveNotLimitFee();
                    }
                } else {
                    mView.saveFail();
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void getToReceived(final String contractId) {

        requestAsyncTask(new OnAsyncTaskToDoListener<double[]>() {
            @Override
            public double[] doInBackground() {
                // The data source returns an amounts array for the contract. onSuccess reads
                // elements 0, 1, 3 and 4 from it.
                return ReceiverPaysDataSource.getInstance(mView.getMActivity()).getReceived(contractId);
            }

            @Override
            public void onSuccess(double[] doubles) {
                //0:total   1:payed
                if (doubles != null) {
                    // willPay is ArithUtil.sub applied to element 0 (total) and element 1 (paid).
                    // The view then receives the total, willPay, element 3, and element 4
                    // truncated to int, so the array needs at least five elements or the read
                    // throws ArrayIndexOutOfBoundsException.
                    double willPay = ArithUtil.sub(doubles[0], doubles[1]);
                    mView.showToReceived(doubles[0], willPay, doubles[3], (int) doubles[4]);
                }

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void delete(final String expendId, final String pactUUID) {
        requestAsyncTask(new OnAsyncTaskToDoListener<Integer>() {
            @Override
            public Integer doInBackground() {
                // An empty pact id deletes by the record id alone. Otherwise the pact id is passed
                // along to the two-argument delete.
                if (StringUtils.isEmpty(pactUUID)) {
                    return ReceiverPaysDataSource.getInstance(mView.getMActivity()).delete(expendId);
                }
                return ReceiverPaysDataSource.getInstance(mView.getMActivity()).delete(expendId, pactUUID);
            }

            @Override
            public void onSuccess(Integer aInteger) {
                // Any non-null result counts as deleted. A null result produces no callback.
                if (aInteger != null) {
                    mView.deleteSuccess();
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void doLoadTypes(final boolean showDialog) {
        // showDialog plays no part in the query. It is only handed back to showTypes together with
        // the categories.
        requestAsyncTask(new OnAsyncTaskToDoListener<List<PayableCategory>>() {
            @Override
            public List<PayableCategory> doInBackground() {
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).querySelected();
            }

            @Override
            public void onSuccess(List<PayableCategory> payableCategories) {
                mView.showTypes(payableCategories, showDialog);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void start(String... params) {

    }

}
