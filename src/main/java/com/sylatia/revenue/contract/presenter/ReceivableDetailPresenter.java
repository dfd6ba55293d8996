/*
 * Loads a receivable for the detail view and, separately, its invoice overview. When no receivable
 * exists for the UUID, loadDetail builds a new one with suggested dates. The business time is the
 * day after the latest stored business time, and the to-receive time is the day after the latest
 * stored to-receive time. Each date falls back to today when no stored time exists. In both cases
 * the receivable's attachment table is fetched and set before the object goes to the view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ReceivableDetailPV;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.InvoicesDataSource;
import com.sylatia.revenue.data.local.ToReceivableDataSource;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

@ActivityScope
public class ReceivableDetailPresenter extends BasePresenter<ReceivableDetailPV.View> implements ReceivableDetailPV.Presenter {

    @Inject
    public ReceivableDetailPresenter() {
    }

    @Override
    public void loadDetail(final String uuid) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // A null result means there is no stored receivable for this UUID, so a new one
                // with suggested dates is built.
                Receivable receivable = ToReceivableDataSource.getInstance(mView.getMActivity()).findSingle(uuid);
                if (receivable == null) {
                    receivable = new Receivable();
                    //1.获取receivable中最近的业务时间
                    String latestBusinessTime = ToReceivableDataSource.getInstance(mView.getMActivity()).findLatestBusinessTime();
                    // One Calendar, starting at the current time, is reused for both suggested
                    // dates.
                    Calendar calendar = Calendar.getInstance();
                    // If no business time is stored, the calendar stays at now, so the suggested
                    // business date is today. Adding a day through Calendar rolls over month ends,
                    // so a latest time on a month's last day suggests the first of the next month.
                    if (StringUtils.isNotEmpty(latestBusinessTime)) {
                        //将最大的业务时间赋予日历
                        calendar.setTime(CalendarUtils.getDay(latestBusinessTime));
                        //加一天

                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    //作为下一个业务时间
                    receivable.setBusinessTime(CalendarUtils.getDayStr(calendar.getTime(),"yyyy-MM-dd"));

                    //2.获取receivable中最近的应收时间
                    String latestToReceiveTime = ToReceivableDataSource.getInstance(mView.getMActivity()).findLatestToReceiveTime();
                    if (StringUtils.isNotEmpty(latestToReceiveTime)) {
                        //将最大的应收时间赋予日历
                        calendar.setTime(CalendarUtils.getDay(latestToReceiveTime));
                        //加一天
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }else{//若没有,则将最大值修改为当前时间
                        // This explicit reset is needed because the calendar may still hold the
                        // business date plus one day from the first step.
                        calendar.setTime(new Date());
                    }
                    //作为下一个应收时间
                    receivable.setToreceiveTime(CalendarUtils.getDayStr(calendar.getTime(),"yyyy-MM-dd"));
                }

                //特殊处理,加入附件list
                FileTable fileTb = receivable.getFileTb(true);
                if(fileTb!=null){
                    receivable.setFileTb(fileTb);
                }

                return receivable;
            }

            @Override
            public void onSuccess(Object object) {

                // A null result shows nothing on the view.
                if (object != null) {
                    Receivable receivable = (Receivable) object;
                    if(receivable!=null){
                        mView.showDetail(receivable);
                    }
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public void loadInvoiceOverview(final String receivableUuid) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Looks up the invoices linked to this receivable's UUID.
                return InvoicesDataSource.getInstance(mView.getMActivity()).findByReceivedId(receivableUuid);
            }

            @Override
            public void onSuccess(Object object) {

                // No invoice found means the overview is not shown.
                if (object != null) {
                    Invoices invoices = (Invoices) object;
                    mView.showInvoiceOverview(invoices);
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }
}
