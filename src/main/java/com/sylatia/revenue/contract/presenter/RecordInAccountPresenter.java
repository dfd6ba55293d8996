/*
 * Saves, sums and deletes receipts (Receiver entries) against contracts. The constructor casts the
 * given view to the contract type and takes ReceiverDataSource from the application context, so
 * that data source does not depend on the view's activity. saveData reloads the receipt's contract
 * before saving and maps the returned code to a view callback. getToReceived reports the total and
 * outstanding amounts, and delete removes a receipt by its own id and its contract id. Each of
 * these runs through requestAsyncTask.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.contract.ipv.RecordInAccountContract;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.utils.ArithUtil;

public class RecordInAccountPresenter extends BasePresenter implements RecordInAccountContract.Presenter {

    private static final String TAG = "RecordInAccountPresenter";
    private ReceiverDataSource receiverDataSource;
    /**
     * Holds the view already cast to RecordInAccountContract.View, and every callback here goes
     * through it. It is set once in the constructor.
     */
    private RecordInAccountContract.View mView;

    public RecordInAccountPresenter(IView view) {
        super(view);
        mView = (RecordInAccountContract.View) view;
        receiverDataSource = ReceiverDataSource.getInstance(AppContext.getInstance());
    }

    @Override
    public void saveData(final Receiver receiver) {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // receiver.getContract() must be non-null because its guid is read without a
                // check. The contract is then replaced by whatever loadOnlyDetail returns for that
                // guid, even if that is null.
                String contrackID=receiver.getContract().getGuid();
                Contract contract=ContractDataSource.getInstance().loadOnlyDetail(contrackID);
                receiver.setContract(contract);
                return receiverDataSource.saveReceiverWithPlan(receiver);
            }

            @Override
            public void onSuccess(Object o) {
                // A null result calls saveFail. Codes 1, -1 and -2 call saveSuccess,
                // saveNoContract and saveNotLimitFee respectively. Any other code, for example 0,
                // produces no callback.
                if (o == null) {
                    mView.saveFail();
                } else {
                    int code = StringUtils.toInt(o);
                    switch (code) {
                        case 1:
                            mView.saveSuccess();
                            break;
                        case -1:
                            mView.saveNoContract();
                            break;
                        case -2:
                            mView.saveNotLimitFee();
                            break;
                    }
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
                return receiverDataSource.getReceived(contractId);
            }

            @Override
            public void onSuccess(double[] doubles) {
                //0:total   1:payed
                if (doubles != null) {
                    // willPay is ArithUtil.sub applied to element 0 (total) and element 1 (paid).
                    // The view receives the total, willPay and element 3, so the array needs at
                    // least four elements.
                    double willPay = ArithUtil.sub(doubles[0], doubles[1]);
                    mView.showToReceived(doubles[0], willPay, doubles[3]);
                }

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void delete(final String receiveId, final String contractId) {
        requestAsyncTask(new OnAsyncTaskToDoListener<Integer>() {
            @Override
            public Integer doInBackground() {
                return receiverDataSource.delete(receiveId, contractId);
            }

            @Override
            public void onSuccess(Integer aInteger) {
                // Any non-null result counts as deleted, and a null result produces no callback.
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
    public void start(String... params) {

    }
}
