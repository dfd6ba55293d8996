/*
 * Holds one set of payment collection statistics tagged with a month string: overdue,
 * planned-receivable, contract, spent, invoiced and current-month figures, each read and written
 * through plain accessors. Money amounts are doubles and counts are longs, and every figure stays
 * zero until its setter is called. The only constructor requires the month, so an instance always
 * carries whatever month string was passed, null included. It implements Serializable, so all
 * fields travel with the object when it is serialized.
 */
package com.sylatia.revenue.entity;

import java.io.Serializable;

/**
 * 统计收款详情
 */
@SuppressWarnings("unused")
public class PactStatistic implements Serializable {

    /**
     * 逾期金额
     */
    private double mOverduePayable;
    /**
     * 逾期笔数
     */
    private long mOverduePaybleCount;

    /**
     * Month label supplied at construction and replaceable later through setMonth; the class never
     * parses or checks its format.
     */
    private String mMonth;

    public PactStatistic(String month) {
        mMonth = month;
    }

    public double getOverduePayable() {
        return mOverduePayable;
    }

    public void setOverduePayable(double overduePayable) {
        mOverduePayable = overduePayable;
    }

    public long getOverduePaybleCount() {
        return mOverduePaybleCount;
    }

    public void setOverduePaybleCount(long overduePaybleCount) {
        mOverduePaybleCount = overduePaybleCount;
    }

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    /**
     * 合同总金额
     */
    private double mPactTotal;
    /**
     * 已有金额
     */
    private double mExpendTotal;

    public double getPactTotal() {
        return mPactTotal;
    }

    public void setPactTotal(double pactTotal) {
        mPactTotal = pactTotal;
    }

    public double getExpendTotal() {
        return mExpendTotal;
    }

    public void setExpendTotal(double expendTotal) {
        mExpendTotal = expendTotal;
    }

    /**
     * 年度应收总额元
     */
    private double mPayableTotal;
    /**
     * 计划收款笔数
     */
    private long mPayableCount;

    public double getPayableTotal() {
        return mPayableTotal;
    }

    public void setPayableTotal(double payableTotal) {
        mPayableTotal = payableTotal;
    }

    public long getPayableCount() {
        return mPayableCount;
    }

    public void setPayableCount(long payableCount) {
        mPayableCount = payableCount;
    }

    /**
     * 年度开票总额元
     */
    private double mInvoiceTotal;

    public double getInvoiceTotal() {
        return mInvoiceTotal;
    }

    public void setInvoiceTotal(double invoiceTotal) {
        mInvoiceTotal = invoiceTotal;
    }

    /**
     * 本月应收
     */
    private double mCurrentPayable;
    /**
     * 本月计划收款
     */
    private long mCurrentPayableCount;

    public double getCurrentPayable() {
        return mCurrentPayable;
    }

    public void setCurrentPayable(double currentPayable) {
        mCurrentPayable = currentPayable;
    }

    public long getCurrentPayableCount() {
        return mCurrentPayableCount;
    }

    /**
     * Writes mCurrentPayableCount, the same field that getCurrentPayableCount reads, although this
     * setter's name adds "Plan" and does not mirror the getter's name.
     */
    public void setCurrentPayablePlanCount(long currentPayablePlanCount) {
        mCurrentPayableCount = currentPayablePlanCount;
    }
}
