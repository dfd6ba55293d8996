/*
 * Drives the edit screen for one receivable. It loads the stored record or builds a default one,
 * loads the contract and the invoices, and adds or deletes the record. Each method does its data
 * work through requestAsyncTask, then passes the result to the injected view or calls showFail.
 * Adding and deleting both call resetPlan on the receiver data source for the same contract after
 * changing the receivable. On delete, any linked invoice is removed only after that reset.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ToReceivedEditContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.InvoicesDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.data.local.ToReceivableDataSource;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

@ActivityScope
public class ToReceivedEditPresenter extends BasePresenter<ToReceivedEditContract.View> implements ToReceivedEditContract.Presenter {

    @Inject
    public ToReceivedEditPresenter() {
    }

    @Override
    public void doAdd(final Receivable receivable) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The insert count is kept as the result, and resetPlan runs whatever that count
                // is.
                int result = ToReceivableDataSource.getInstance(mView.getMActivity()).insert(receivable);
                ReceiverDataSource.getInstance(mActivity).resetPlan(receivable.getContractUUID());
                return result;
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    int result = StringUtils.toInt(o);
                    // Only exactly one inserted row counts as success; 0 or any other count shows
                    // the failure.
                    if (result == 1) {
                        mView.addSuccess();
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

    @Override
    public void loadContract(final String contractUUID, final String uuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                Contract contract = ContractDataSource.getInstance().loadOnlyDetail(contractUUID);
                // The sum that leaves out this receivable is only computed when uuid is non-empty.
                // With an empty uuid, for instance when adding, the contract is returned as
                // loaded.
                if (contract != null && StringUtils.isNotEmpty(uuid)) {
                    contract.setToReceivedFeeExceptMe(ToReceivableDataSource.getInstance(mView.getMActivity()).findSumExceptMe(contractUUID, uuid));
                }
                return contract;
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    Contract contract = (Contract) o;
                    mView.showContract(contract);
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
    public void loadDetail(final String uuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                Receivable receivable = ToReceivableDataSource.getInstance(mView.getMActivity()).findSingle(uuid);
                // When no record is stored for uuid, a new one is built whose dates default to the
                // day after the latest stored dates.
                if (receivable == null) {
                    //初始化数据
                    receivable = new Receivable();
                    String latestBusinessTime = ToReceivableDataSource.getInstance(mView.getMActivity()).findLatestBusinessTime();
                    // The same Calendar serves both dates. With no latest business time it keeps
                    // the current time, so the business time becomes today.
                    Calendar instance = Calendar.getInstance();
                    if (StringUtils.isNotEmpty(latestBusinessTime)) {
                        instance.setTime(CalendarUtils.getDay(latestBusinessTime));
                        instance.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    receivable.setBusinessTime(CalendarUtils.getDayStr(instance.getTime(), "yyyy-MM-dd"));

                    String latestToReceiveTime = ToReceivableDataSource.getInstance(mView.getMActivity()).findLatestToReceiveTime();
                    if (StringUtils.isNotEmpty(latestToReceiveTime)) {
                        instance.setTime(CalendarUtils.getDay(latestToReceiveTime));
                        // Adding one day rolls over month and year ends, so a latest date on the
                        // last day of a month gives the first day of the next month.
                        instance.add(Calendar.DAY_OF_MONTH, 1);
                    } else {
                        // The reset to the current date is needed because instance may still hold
                        // the business time plus one day from the step above.
                        instance.setTime(new Date());
                    }
                    receivable.setToreceiveTime(CalendarUtils.getDayStr(instance.getTime(), "yyyy-MM-dd"));
                }
                // This runs for both stored and newly built records. The file table is set back
                // onto the receivable only when the call returns one.
                FileTable fileTable = receivable.getFileTb(true);
                if (fileTable != null) {
                    receivable.setFileTb(fileTable);
                }
                return receivable;
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    Receivable receivable = (Receivable) o;
                    if (receivable != null) {
                        mView.showDetail(receivable);
                    } else {
                        mView.showEmptyDetail();
                    }
                } else {
                    mView.showEmptyDetail();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void loadInvoices(final String toReceivedUUID) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // A null result shows the empty invoice state instead of showInvoices.
                return InvoicesDataSource.getInstance(mView.getMActivity()).findByReceivedId(toReceivedUUID);
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    Invoices invoices = (Invoices) o;
                    mView.showInvoices(invoices);
                } else {
                    mView.showEmptyInvoices();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void delete(final String toReceivedUUID, final String invoiceUUID, final String contractUUID) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The receivable is deleted first and the plan is reset right after, whether or
                // not the delete removed any row.
                int receivableResult = ToReceivableDataSource.getInstance(mView.getMActivity()).delete(toReceivedUUID, contractUUID);
                ReceiverDataSource.getInstance(mView.getMActivity()).resetPlan(contractUUID);
                if (StringUtils.isNotEmpty(invoiceUUID)) {
                    int invoiceResult = InvoicesDataSource.getInstance(mView.getMActivity()).delete(invoiceUUID);
                    // With an invoice, both deletes must remove at least one row for the result to
                    // be 1; counts 1 and 0 give -1 and a failure. Without an invoice the raw count
                    // is returned, so 2 deleted rows also show a failure.
                    return receivableResult > 0 && invoiceResult > 0 ? 1 : -1;
                }
                return receivableResult;
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    int result = StringUtils.toInt(o);
                    // Only a result of 1 counts as deleted. Any other result, or null, shows the
                    // failure.
                    if (result == 1) {
                        mView.deleteSuccess();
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

    @Override
    public void loadInvoice(final String invoiceUuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Unlike loadInvoices, the result goes to showInvoice unchanged, null included, so
                // the view decides how an absent invoice is shown.
                return InvoicesDataSource.getInstance(mView.getMActivity()).queryByUUID(invoiceUuid);
            }

            @Override
            public void onSuccess(Object o) {
                mView.showInvoice(o);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
