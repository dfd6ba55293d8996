/*
 * One month's income and expenditure. The entries sort newest first and are grouped under one year
 * header each in a suspension-header list.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.ui.pinyinsort.suspension.ISuspensionInterface;

/**
 * 月度现金流：收入与支出
 */
public class CashFlowEntity extends BaseEntity implements Comparable<CashFlowEntity>, ISuspensionInterface {
    private int year;
    private int month;
    private double income;
    private double expedient;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getExpedient() {
        return expedient;
    }

    public void setExpedient(double expedient) {
        this.expedient = expedient;
    }

    /**
     * Every entry takes part in the header grouping.
     */
    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return year + "年";
    }

    @Override
    public int compareTo(CashFlowEntity other) {
        if (year != other.year) {
            return other.year - year;
        }
        return other.month - month;
    }
}
