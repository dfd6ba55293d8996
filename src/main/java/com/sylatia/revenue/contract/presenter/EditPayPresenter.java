/*
 * Backs the add/edit pay screen. Each public method hands its storage work to requestAsyncTask:
 * doInBackground calls ContractPaysDataSource, PayableCategoryDataSource or
 * ReceiverPaysDataSource, and onSuccess turns the returned object into calls on mView. Every data
 * source is reached through getInstance(mView.getMActivity()), so mView must be injected before
 * any method runs. Save and update results are integer codes read with StringUtils.toInt: -1 goes
 * to showHasExistsContract, -5 to showHasExistsSerialNum, updatePact also maps -6 and -7, and any
 * other non-null code takes the success path. Error branches call stopProgress before reporting,
 * while the success branches shown here do not.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.AddEditPayContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class EditPayPresenter extends BasePresenter<AddEditPayContract.View> implements AddEditPayContract.Presenter {

    private static final String TAG = "EditPayPresenter";

    /**
     * The no-argument constructor lets injection build the presenter; mView is set afterwards
     * through BasePresenter_MembersInjector.injectMView, as the factory and members injector do.
     */
    @Inject
    public EditPayPresenter() {

    }

    /**
     * Reads the selected payable categories in the background and hands the list to showTypes
     * unchanged. Casting null to List succeeds, so a null query result reaches showTypes as null.
     */
    @Override
    public void doLoadTypes() {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).querySelected();
            }

            @Override
            public void onSuccess(Object data) {
                List category = (List) data;
                mView.showTypes(category);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * Saves a new pact and sorts the returned code. On success the view gets the record re-read
     * with findLatest, not the pact passed in, so it sees the stored copy.
     */
    @Override
    public void addPact(final Pact pact) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return ContractPaysDataSource.getInstance(mView.getMActivity()).saveBean(pact);
            }

            @Override
            public void onSuccess(Object data) {

                if (data != null) {
                    int int_data = StringUtils.toInt(data);
                    if (int_data == -1) {
                        mView.stopProgress();
                        mView.showHasExistsContract();
                    } else if (int_data == -5) {
                        mView.stopProgress();
                        mView.showHasExistsSerialNum();
                    } else {
                        Pact latestPact = ContractPaysDataSource.getInstance(mView.getMActivity()).findLatest();
                        mView.saveSuccess(latestPact);
                    }
                } else {
                    // A null result from saveBean is reported as a failed save rather than as one
                    // of the coded errors.
                    mView.stopProgress();
                    mView.saveFail();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Deletes the contract with this id. Any non-null result counts as success whatever its value,
     * and only null goes to showFail.
     */
    @Override
    public void delete(final String id) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractPaysDataSource.getInstance(mView.getMActivity()).delete(id);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    mView.deleteSuccess();
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void start(String... arg0) {

    }

    /**
     * Builds the full pact in three reads. loadOnlyDetail returns the base record, and queryFiels
     * and findContractCycle then fill its file relationships and contract cycle, all keyed by the
     * same pactId.
     */
    @Override
    public void loadDetail(final String pactId) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                Pact pact = ContractPaysDataSource.getInstance(mView.getMActivity()).loadOnlyDetail(pactId);
                // Returning early skips the two follow-up queries on a missing record and sends
                // onSuccess to the toast branch instead of showDetail.
                if (pact == null) {
                    return null;
                }
                pact.setFileRelationshipses(ContractPaysDataSource.getInstance(mView.getMActivity()).queryFiels(pactId));
                pact.setContractCycle(ContractPaysDataSource.getInstance(mView.getMActivity()).findContractCycle(pactId));
                return pact;
            }

            @Override
            public void onSuccess(Object data) {

                if (data != null) {
                    Pact pact = (Pact) data;
                    mView.showDetail(pact);
                } else {
                    ToastUtils.toast("");
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Stores the file list under the pact's guid and passes the add flag through unchanged to
     * whichever view callback runs.
     */
    @Override
    public void saveFiles(final Pact pact, final List<FileEntity> list, final boolean add) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return ContractPaysDataSource.getInstance(mView.getMActivity()).saveFiles(pact.getGuid(), list);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Boolean.parseBoolean on the text of the result means only a value reading
                    // "true" in any letter case counts as saved. For example, "TRUE" goes to
                    // localSaveFilesSuccess, while "1" or "yes" goes to localSaveFilesFail.
                    if (Boolean.parseBoolean(data.toString())) {
                        mView.localSaveFilesSuccess(pact, add);
                    } else {
                        mView.localSaveFilesFail(pact, add);
                    }
                } else {
                    mView.stopProgress();
                    ToastUtils.toast("");
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Updates an existing pact with the ContractPaysDataSource method that matches its contract
     * type, then reports the result as a code.
     */
    @Override
    public void updatePact(final Pact pact) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {

                int result;
                try {
                    switch (pact.getContractType()) {
                        case Pact.CONTRACT_TYPE_CUSTOM:
                            result = ContractPaysDataSource.getInstance(mView.getMActivity()).updatePact(pact);
                            break;
                        case Pact.CONTRACT_TYPE_CYCLE:
                            result = ContractPaysDataSource.getInstance(mView.getMActivity()).updatePactCycle(pact);
                            break;
                        case Pact.CONTRACT_TYPE_FRAME:
                            result = ContractPaysDataSource.getInstance(mView.getMActivity()).updatePactFrame(pact);
                            break;
                        // A contract type outside the three cases touches no storage and yields 0,
                        // which onSuccess treats as success.
                        default:
                            result = 0;
                            break;
                    }
                    // resetPlan for the pact's guid runs only when the update call returned
                    // exactly 1. Any other code, including 0 or a negative error, leaves the plan
                    // alone.
                    if (result == 1) {
                        ReceiverPaysDataSource.getInstance(mView.getMActivity()).resetPlan(pact.getGuid());
                    }
                } catch (Exception e) {
                    // An exception thrown by either the update or resetPlan becomes -1, which
                    // onSuccess handles in the same branch as a -1 returned by the data source.
                    result = -1;
                }
                return result;
            }

            // Codes -1, -5, -6 and -7 each stop progress and call their own view method. For
            // example, a frame pact whose update returns -6 ends in showFeeNotLimit, while any
            // other value, such as 0 or 1, calls updateSuccess with the pact that was passed in.
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    int int_data = StringUtils.toInt(data);
                    if (int_data == -1) {
                        mView.stopProgress();
                        mView.showHasExistsContract();

                    } else if (int_data == -5) {
                        mView.stopProgress();
                        mView.showHasExistsSerialNum();
                    } else if (int_data == -6) {
                        mView.stopProgress();
                        mView.showFeeNotLimit();
                    } else if (int_data == -7) {
                        mView.stopProgress();
                        mView.showFeeSmallerThanPaied();
                    } else {
                        mView.updateSuccess(pact);
                    }
                } else {
                    mView.stopProgress();
                    mView.saveFail();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


}
