/*
 * Gathers per-month money figures into four-slot double arrays. Most methods read totals straight
 * from five table helpers, while queryFees asks the other data-source singletons instead. One
 * shared instance is built on first request and reused. Callers read each result by slot position,
 * and the slot meanings differ between methods.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;

public class ReceiveMainDataSource  {

    private static ReceiveMainDataSource INSTANCE;

    private Context mContext;

    private ReceiverPlanDbHelper receiverPlanDbHelper;

    private ContractDbHelper contractDbHelper;

    private ReceiverDbHelper receiverDbHelper;

    private InvoicesDbHelper invoicesDbHelper;

    private InvoicesItemsDbHelper invoicesItemsDbHelper;
    // Prevent direct instantiation.
    private ReceiveMainDataSource(Context context) {
        this.mContext = context;
        receiverPlanDbHelper = new ReceiverPlanDbHelper(mContext);
        contractDbHelper = new ContractDbHelper(mContext);
        receiverDbHelper = new ReceiverDbHelper(mContext);
        invoicesDbHelper = new InvoicesDbHelper(mContext);
        invoicesItemsDbHelper = new InvoicesItemsDbHelper(mContext);
    }

    /**
     * Synchronized so two threads cannot build two instances. Only the context of the very first
     * call is kept; contexts passed later are ignored.
     */
    public static synchronized ReceiveMainDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ReceiveMainDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * Slots are 0, the contract source's loadToReceivedTotal for the month; 1, receipts booked in
     * the month; 2, the overdue unreceived plan amount, which is not limited to the month; 3, the
     * plan fee total for the month. Each value comes from another singleton's getInstance, called
     * with this object's stored context.
     */
    public double[] queryFees(String month) {
        double queryNewAdd = ContractDataSource.getInstance(mContext).loadToReceivedTotal(month);
        double currMonthReceived = ReceiverDataSource.getInstance(mContext).queryCurrMonthReceived(month);//当月入账

        double querOutOfDateUnReceived = ReceiverPlanDataSource.getInstance(mContext).querOutOfDateUnReceived();
        double queryFeetotal = ReceiverPlanDataSource.getInstance(mContext).queryFeetotal(month);
        return new double[]{queryNewAdd, currMonthReceived, querOutOfDateUnReceived, queryFeetotal};
    }


    /**
     * Slots are 0, plan amount still to receive; 1, new contract amount; 2, receipts booked; 3,
     * invoice item fee total. The empty string is passed unchanged as the second filter to both
     * the contract and the receipt queries.
     */
    public double[] loadCurrentMonthGridData(String month) {
        double[] result = new double[4];
        result[0] = receiverPlanDbHelper.queryToReceive(month); //待收金额

        result[1] = contractDbHelper.queryNewAddCurrMonth(month, "");//新增合同金额

        result[2] = receiverDbHelper.queryCurrMonthReceived(month, "");//当月入账

        result[3] = invoicesItemsDbHelper.queryTotalFeeByMonth(month);
        return result;
    }

    /**
     * Runs the same four queries in the same slot order as the current-month method, so both
     * return identical arrays for the same month.
     */
    public double[] loadPastMonthGridData(String month) {
        double[] result = new double[4];
        result[0] = receiverPlanDbHelper.queryToReceive(month); //待收金额

        result[1] = contractDbHelper.queryNewAddCurrMonth(month, "");//新增合同金额

        result[2] = receiverDbHelper.queryCurrMonthReceived(month, "");//当月入账

        result[3] = invoicesItemsDbHelper.queryTotalFeeByMonth(month);
        return result;
    }

    /**
     * Slot 1 here holds a contract count rather than an amount, so callers must format it as a
     * count. Slots 2 and 3 always hold IntentConfig.FEE_NO.
     */
    public double[] loadFutureMonthGridData(String month) {
        double[] result = new double[4];
        result[0] = receiverPlanDbHelper.queryToReceive(month); //待收金额

        result[1] = contractDbHelper.queryContractCount(month);//合同数量

        // 未来月份没有入账和开票数据，用占位值表示
        result[2] = IntentConfig.FEE_NO;

        result[3] = IntentConfig.FEE_NO;
        return result;
    }

}
