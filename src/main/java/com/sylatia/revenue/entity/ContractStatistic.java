/*
 * Holds one month's revenue figures for contracts, with money sums as doubles and counts as longs.
 * The constructor records only the month label. Every total and count starts at zero until a
 * caller sets it, and nothing here computes, checks or relates one figure to another.
 */
package com.sylatia.revenue.entity;

import java.io.Serializable;

public class ContractStatistic implements Serializable {

    /**
     * The month label exactly as given to the constructor or setmMonth. Its format is never parsed
     * or checked here.
     */
    private String mMonth;
    private double mContractTotal;//  签约总额
    private double mReceivedTotal;//  实际到账总金额
    /**
     * Amount still to be received. It pairs with the contract count on the next line, and each
     * value is set on its own by callers.
     */
    private double mToReceiveTotal;
    /**
     * Number of contracts behind mToReceiveTotal. It is a long, like every count field here.
     */
    private long mToReceiveContractCount;

    private double mAbortTotal;//坏账总金额
    private long mAbortContractsCount;//坏账总数
    private double mOverdueTotal;//逾期未回款
    private long mOverduePlanCount;//逾期未回款汇款计划数量
    private double mNotOverduePlanTotal;//按计划回款
    private double mNotOverdueNoPlanTotal;//未按计划回款
    private double mInvoiceTotal;//发票金额

    /**
     * 至 月份代表的时间的  待收总额
     */
    private double mCurrentToReceive;
    /**
     * Number of payment plans behind mCurrentToReceive. It is set separately, so keeping it
     * consistent with that sum is up to the caller.
     */
    private long mCurrentToReceivePlanCount;

    /**
     * 至 月份代表的时间的  新增合同总金额
     */
    private double mCurrentNewAdded;
    /**
     * Number of contracts behind mCurrentNewAdded. Like the sum, it stays zero unless a caller
     * sets it.
     */
    private long mCurrentNewAddedCount;

    /**
     * Only the month is taken here. All other fields keep their Java defaults of 0 or 0.0 until
     * the setters fill them, so an unfilled statistic reads as zero rather than missing.
     */
    public ContractStatistic(String month){
        mMonth = month;
    }

    /**
     * The getter and setter for the month keep the field's m prefix in their names, so callers
     * must use getmMonth and setmMonth.
     */
    public String getmMonth() {
        return mMonth;
    }

    public void setmMonth(String mMonth) {
        this.mMonth = mMonth;
    }

    public double getContractTotal() {
        return mContractTotal;
    }

    public void setContractTotal(double contractTotal) {
        this.mContractTotal = contractTotal;
    }

    public double getReceivedTotal() {
        return mReceivedTotal;
    }

    public void setReceivedTotal(double receivedTotal) {
        this.mReceivedTotal = receivedTotal;
    }

    public double getToReceiveTotal() {
        return mToReceiveTotal;
    }

    public void setToReceiveTotal(double toReceiveTotal) {
        this.mToReceiveTotal = toReceiveTotal;
    }

    public long getToReceiveContractCount() {
        return mToReceiveContractCount;
    }

    public void setToReceiveContractCount(long toReceiveContractCount) {
        this.mToReceiveContractCount = toReceiveContractCount;
    }

    public double getOverdueTotal() {
        return mOverdueTotal;
    }

    public void setOverdueTotal(double overdueTotal) {
        this.mOverdueTotal = overdueTotal;
    }

    public long getOverduePlanCount() {
        return mOverduePlanCount;
    }

    public void setOverduePlanCount(long overduePlanCount) {
        this.mOverduePlanCount = overduePlanCount;
    }

    public double getNotOverduePlanTotal() {
        return mNotOverduePlanTotal;
    }

    public void setNotOverduePlanTotal(double notOverduePlanTotal) {
        this.mNotOverduePlanTotal = notOverduePlanTotal;
    }

    public double getNotOverdueNoPlanTotal() {
        return mNotOverdueNoPlanTotal;
    }

    /**
     * Unlike its neighbours, this setter keeps the m prefix in its name, while its getter does
     * not. Code that fills the not-overdue, no-plan total must call setmNotOverdueNoPlanTotal.
     */
    public void setmNotOverdueNoPlanTotal(double mNotOverdueNoPlanTotal) {
        this.mNotOverdueNoPlanTotal = mNotOverdueNoPlanTotal;
    }

    public double getInvoiceTotal() {
        return mInvoiceTotal;
    }

    public void setInvoiceTotal(double invoiceTotal) {
        this.mInvoiceTotal = invoiceTotal;
    }

    public double getAbortTotal() {
        return mAbortTotal;
    }

    public void setAbortTotal(double abortTotal) {
        this.mAbortTotal = abortTotal;
    }

    public long getAbortContractsCount() {
        return mAbortContractsCount;
    }

    public void setAbortContractsCount(long abortContractsCount) {
        this.mAbortContractsCount = abortContractsCount;
    }

    /**
     * The getters for the four "current" fields are prefixed getm, while their setters are not.
     * For example, a value stored with setCurrentToReceive is read back with getmCurrentToReceive.
     */
    public double getmCurrentToReceive() {
        return mCurrentToReceive;
    }

    public void setCurrentToReceive(double mCurrentToReceive) {
        this.mCurrentToReceive = mCurrentToReceive;
    }

    public long getmCurrentToReceivePlanCount() {
        return mCurrentToReceivePlanCount;
    }

    public void setCurrentToReceivePlanCount(long mCurrentToReceivePlanCount) {
        this.mCurrentToReceivePlanCount = mCurrentToReceivePlanCount;
    }

    public double getmCurrentNewAdded() {
        return mCurrentNewAdded;
    }

    public void setCurrentNewAdded(double mCurrentNewAdded) {
        this.mCurrentNewAdded = mCurrentNewAdded;
    }

    public long getmCurrentNewAddedCount() {
        return mCurrentNewAddedCount;
    }

    public void setCurrentNewAddedCount(long mCurrentNewAddedCount) {
        this.mCurrentNewAddedCount = mCurrentNewAddedCount;
    }
}
