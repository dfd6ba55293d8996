/*
 * Backs the add-or-edit screen for a payable entry (Expendable) of a contract, including the
 * invoice linked to that entry. It loads the contract along with the sum of its other entries,
 * loads an entry or pre-fills a new one, loads the entry's invoice, inserts entries and deletes
 * them. Each call does its storage work in requestAsyncTask's doInBackground. In onSuccess, for
 * insert and delete, a result that converts to 1 means success, while a null or any other value
 * leads to showFail. Inserting or deleting an entry also calls ReceiverPaysDataSource.resetPlan
 * for the contract, so the contract's plan is reset whenever its entries change.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ToPayEditContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.InvoicesPaysDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.data.local.ToPaysDataSource;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

@ActivityScope
public class ToPayEditPresenter extends BasePresenter<ToPayEditContract.View> implements ToPayEditContract.Presenter {

    @Inject
    public ToPayEditPresenter() {
    }

    @Override
    public void doAdd(final Expendable expendable) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The insert result is captured before resetPlan runs and is the value returned,
                // so the outcome of the reset does not affect whether addSuccess is shown.
                int result = ToPaysDataSource.getInstance(mView.getMActivity()).insert(expendable);
                ReceiverPaysDataSource.getInstance(mActivity).resetPlan(expendable.getContractUUID());
                return result;
            }

            @Override
            public void onSuccess(Object result) {
                if(result!=null){
                    int check = StringUtils.toInt(result);
                    if(check==1){
                        mView.addSuccess();
                    }else{
                        mView.showFail("");
                    }
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void loadContract(final String contractUUID, final String uuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                Pact pact = ContractPaysDataSource.getInstance(mView.getMActivity()).loadOnlyDetail(contractUUID);
                if (StringUtils.isNotEmpty(uuid)) {
                    // A non-empty uuid means an existing entry is being edited. In that case the
                    // contract receives, through setToReceivedFeeExceptMe, the sum of its other
                    // entries excluding this one. For a new entry, the contract is returned
                    // exactly as loadOnlyDetail built it.
                    pact.setToReceivedFeeExceptMe(ToPaysDataSource.getInstance(mView.getMActivity()).findSumExceptMe(contractUUID, uuid));
                }
                return pact;
            }

            @Override
            public void onSuccess(Object result) {
                if(result!=null){
                    Pact pact = (Pact) result;
                    mView.showContract(pact);
                }else{
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void loadDetail(final String uuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                Expendable expendable = ToPaysDataSource.getInstance(mView.getMActivity()).findSingle(uuid);
                // An entry that cannot be found is treated as a new one. It is pre-filled with
                // default dates instead of being left blank.
                if (expendable == null) {//新增应收款
                    expendable = new Expendable();
                    //开票时间 最新一条应收款 开票时间
                    String businessTime = ToPaysDataSource.getInstance(mView.getMActivity()).findLatestBusinessTime();
                    // A single Calendar serves both dates and starts at the current time. If a
                    // latest business time exists, the calendar moves to that day plus one (day D
                    // becomes D+1); otherwise the business time is today.
                    Calendar calendar = Calendar.getInstance();
                    if (StringUtils.isNotEmpty(businessTime)) {
                        calendar.setTime(CalendarUtils.getDay(businessTime));
                        calendar.add(Calendar.DATE, 1);
                    }
                    // Both dates are stored as "yyyy-MM-dd" strings, so the time of day held by
                    // the Calendar is dropped.
                    expendable.setBusinessTime(CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd"));
                    //预计收款时间 最新一条应收款预计收款时间
                    String toReceivingTime = ToPaysDataSource.getInstance(mView.getMActivity()).findLatestToReceiveTime();
                    // The latest expected receive time, plus one day, becomes the new receive
                    // time. The else branch resets the calendar to now, because without it the
                    // receive time would inherit the business date set above.
                    if (StringUtils.isNotEmpty(toReceivingTime)) {
                        calendar.setTime(CalendarUtils.getDay(toReceivingTime));
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        calendar.setTime(new Date());
                    }
                    expendable.setToreceiveTime(CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd"));
                }
                return expendable;
            }

            @Override
            public void onSuccess(Object result) {
                if(result!=null){
                    Expendable expendable = (Expendable) result;
                    if (expendable != null) {
                        mView.showDetail(expendable);
                    }else{
                        mView.showEmptyDetail();
                    }
                }else{
                    mView.showEmptyDetail();
                }
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void loadInvoices(final String toReceivedUUID) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The invoice is looked up by the entry's UUID. A null result goes to
                // showEmptyInvoices, and anything else is cast to InvoicePact and shown.
                return InvoicesPaysDataSource.getInstance(mView.getMActivity()).findByReceivedId(toReceivedUUID);
            }

            @Override
            public void onSuccess(Object result) {
                if(result!=null){
                    InvoicePact invoicePact = (InvoicePact) result;
                    mView.showInvoices(invoicePact);
                }else{
                    mView.showEmptyInvoices();
                }
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void delete(final String toReceivedUUID, final String invoiceUUID, final String contractUUID) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The entry is deleted and the contract plan is reset before the invoice step.
                // This means the reset runs even when the delete count is zero.
                int result = ToPaysDataSource.getInstance(mView.getMActivity()).delete(toReceivedUUID, contractUUID);
                ReceiverPaysDataSource.getInstance(mView.getMActivity()).resetPlan(contractUUID);
                // With a linked invoice, success needs both a positive delete count and a positive
                // count from marking the invoice invalid, reduced to 1 or -1. For example, a
                // delete count of 1 with an invoice count of 0 gives -1. Without an invoice, the
                // raw delete count is returned, so onSuccess accepts only exactly one deleted row.
                if (StringUtils.isNotEmpty(invoiceUUID)) {
                    int invoiceResult = InvoicesPaysDataSource.getInstance(mView.getMActivity()).updateToInvalid(invoiceUUID);
                    if (result > 0 && invoiceResult > 0) {
                        //删除成功
                        return 1;
                    } else {
                        //删除失败
                        return -1;
                    }
                } else {
                    return result;
                }
            }

            @Override
            public void onSuccess(Object result) {
                if(result!=null){
                    int check = StringUtils.toInt(result);
                    if (check == 1) {//删除成功
                        mView.deleteSuccess();
                    } else {
                        mView.showFail("");
                    }
                }else{
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

}
