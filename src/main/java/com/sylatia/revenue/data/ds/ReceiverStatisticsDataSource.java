/*
 * Gathers contract and receipt figures for a statistics overview. Each getter creates a fresh
 * database helper with the application context and returns one helper result, and
 * getStatisticsOverview calls them all and packs the results into a ContractStatistic stamped with
 * the current date. It rounds the main money inputs to two decimals, derives the amount still to
 * receive as contract total minus received minus aborted, floored at zero, and the amount with no
 * plan as that minus the not-overdue and overdue plan totals, also floored at zero.
 */
package com.sylatia.revenue.data.ds;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

public class ReceiverStatisticsDataSource {

    /**
     * Holds no state; every getter builds its helper anew on each call.
     */
    private static ReceiverStatisticsDataSource instance;

    public static ReceiverStatisticsDataSource getInstance(){
        if(instance == null){
            instance = new ReceiverStatisticsDataSource();
        }
        return instance;
    }

    public double getContractTotal() {
        ContractDbHelper contractDbHelper = new ContractDbHelper(AppContext.getInstance());
        return contractDbHelper.queryAllContractTotal();
    }

    public double getUnfinishedContractTotal() {
        ContractDbHelper contractDbHelper = new ContractDbHelper(AppContext.getInstance());
        return contractDbHelper.queryUnfinishedContractTotal();
    }

    public long getReceivableContractCount() {
        ContractDbHelper contractDbHelper = new ContractDbHelper(AppContext.getInstance());
        return contractDbHelper.queryReceivableContractCount();
    }

    public double getReceivedTotal(){
        ReceiverDbHelper receiverDbHelper = new ReceiverDbHelper(AppContext.getInstance());
        return receiverDbHelper.getTotalReceived();
    }

    /**
     * queryPlanTotal takes a flag: false here and true in getOverdueTotal, and the overview stores
     * the two results as the not-overdue and overdue plan totals.
     */
    public double getNotOverduePlanTotal(){
        ReceiverPlanDbHelper receiverPlanDbHelper = new ReceiverPlanDbHelper(AppContext.getInstance());
        return receiverPlanDbHelper.queryPlanTotal(false);
    }

    public double getOverdueTotal(){
        ReceiverPlanDbHelper receiverPlanDbHelper = new ReceiverPlanDbHelper(AppContext.getInstance());
        return receiverPlanDbHelper.queryPlanTotal(true);
    }

    public long getOverduePlanCount(){
        ReceiverPlanDbHelper receiverPlanDbHelper = new ReceiverPlanDbHelper(AppContext.getInstance());
        return receiverPlanDbHelper.queryOverduePlanCount();
    }

    /**
     *  已提供发票总额
     * @return
     */
    public double getInvoiceTotal(){
        InvoicesItemsDbHelper invoicesItemsDbHelper = new InvoicesItemsDbHelper(AppContext.getInstance());
        return invoicesItemsDbHelper.queryTotalFeeByMonth(null);
    }

    /**
     *  终止总额
     * @return
     */
    public double getAbortTotal(){
        ContractDbHelper contractDbHelper = new ContractDbHelper(AppContext.getInstance());
        return contractDbHelper.queryAbortTotal();
    }

    /**
     * 终止合同数量
     * @return
     */
    public long getAbortContractsCount(){
        ContractDbHelper contractDbHelper = new ContractDbHelper(AppContext.getInstance());
        return contractDbHelper.queryAbortContractsCount();
    }

    /**
     *  当前月应收
     * @return
     */
    public double getCurrentMonthExpectReceive(){
        ReceiverDbHelper receiverDbHelper = new ReceiverDbHelper(AppContext.getInstance());
        // Expected for the current month is what has already been received this month plus plan
        // amounts still to receive this month, both keyed by CalendarUtils.getTime().
        double currMonthReceived = receiverDbHelper.queryCurrentMonthReceived(CalendarUtils.getTime());

        ReceiverPlanDbHelper receiverPlanDbHelper = new ReceiverPlanDbHelper(AppContext.getInstance());
        double currMonthPlanTotal = receiverPlanDbHelper.queryToReceive(CalendarUtils.getTime());

        return currMonthReceived + currMonthPlanTotal;
    }

    /**
     * Counts plans still to receive this month only, while the amount above also adds money
     * already received, so count and amount do not cover the same items.
     */
    public long getCurrentMonthExpectReceiveCount(){
        ReceiverPlanDbHelper receiverPlanDbHelper = new ReceiverPlanDbHelper(AppContext.getInstance());
        return receiverPlanDbHelper.queryToReceiveCount(CalendarUtils.getTime());
    }

    /**
     *  当前月新增合同总额
     * @return
     */
    public double getCurrentMonthNewAdded(){
        ContractDbHelper contractDbHelper = new ContractDbHelper(AppContext.getInstance());
        return contractDbHelper.queryNewAddCurrMonth(CalendarUtils.getTime(), "");
    }

    public long getCurrentMonthNewAddedCount(){
        ContractDbHelper contractDbHelper = new ContractDbHelper(AppContext.getInstance());
        return contractDbHelper.queryNewAddedContractCount(CalendarUtils.getTime());
    }

    /**
     * 合同已累计的 总额 - 终止 - 已收款 = 可收款
     * @return
     */
    public double getToReceiveTotal(){
        // Same formula as the overview but rounds only the final result. Example: contract 10000,
        // received 4000, aborted 1000 gives 5000; received 9500 with aborted 1000 gives 0 instead
        // of -500.
        return ArithUtil.round(Math.max(getContractTotal() - getReceivedTotal() - getAbortTotal(), 0), 2);
    }

    /**
     * Makes a separate helper call for each figure, so calling this repeats every read done by the
     * individual getters.
     */
    public ContractStatistic getStatisticsOverview(){

        double contractTotal = getContractTotal();
        // Inputs are rounded before the subtraction, so this to-receive value can differ in the
        // last cent from getToReceiveTotal.
        contractTotal = ArithUtil.round(contractTotal, 2);

        double receivedTotal = getReceivedTotal();
        receivedTotal = ArithUtil.round(receivedTotal, 2);

        double abortTotal = getAbortTotal();
        abortTotal = ArithUtil.round(abortTotal, 2);

        //应收默认为 合同总额-已收-终止
        double toReceiveTotal = contractTotal - receivedTotal - abortTotal;

        //应收不小于0
        toReceiveTotal = ArithUtil.round(Math.max(toReceiveTotal, 0), 2);

        //可收款合同数量
        long receivableContractCount = getReceivableContractCount();

        //未逾期计划总额
        double notOverduePlanTotal = getNotOverduePlanTotal();
        notOverduePlanTotal = ArithUtil.round(notOverduePlanTotal, 2);

        //逾期总金额
        double overdueTotal = getOverdueTotal();
        overdueTotal = ArithUtil.round(overdueTotal, 2);

        //逾期计划数量
        long overdueCount = getOverduePlanCount();

        //未逾期没计划总额
        double notOverdueNoPlanTotal = toReceiveTotal - notOverduePlanTotal -overdueTotal;
        // Example: to-receive 5000, not-overdue plans 2000 and overdue 1500 leave 1500 with no
        // plan; plans above the to-receive amount give 0. This value is not rounded again.
        notOverdueNoPlanTotal = Math.max(notOverdueNoPlanTotal, 0);

        /*已提供发票*/
        double invoiceTotal = getInvoiceTotal();

        //终止合同数量
        long abortCount = getAbortContractsCount();

        //当前月预计收款
        double currMonthExpectReceive = getCurrentMonthExpectReceive();

        //当前月预计收款计划数量
        long currMonthExpectReceiveCount = getCurrentMonthExpectReceiveCount();

        //当前月合同新增
        double currMonthNewAdded = getCurrentMonthNewAdded();

        //当前月合同新增数量
        long currMonthNewAddedCount = getCurrentMonthNewAddedCount();

        // The invoice total and the current-month figures are stored without rounding, unlike the
        // totals above.
        ContractStatistic item = new ContractStatistic(CalendarUtils.getCurrentDate());
        item.setContractTotal(contractTotal);
        item.setReceivedTotal(receivedTotal);
        item.setToReceiveTotal(toReceiveTotal);
        item.setToReceiveContractCount(receivableContractCount);
        item.setAbortTotal(abortTotal);
        item.setAbortContractsCount(abortCount);
        item.setNotOverduePlanTotal(notOverduePlanTotal);
        item.setOverdueTotal(overdueTotal);
        item.setOverduePlanCount(overdueCount);
        item.setmNotOverdueNoPlanTotal(notOverdueNoPlanTotal);
        item.setInvoiceTotal(invoiceTotal);
        item.setCurrentToReceive(currMonthExpectReceive);
        item.setCurrentToReceivePlanCount(currMonthExpectReceiveCount);
        item.setCurrentNewAdded(currMonthNewAdded);
        item.setCurrentNewAddedCount(currMonthNewAddedCount);

        return item;
    }
}
