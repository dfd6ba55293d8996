/*
 * Groups one month of profit statistics: that month's totals of income, expense and profit
 * alongside the list of day entries behind them.
 */
package com.sylatia.revenue.entity.common;

import java.util.List;

/**
 * 利润统计的月度汇总及当月明细
 */
public class ProfitStatisticsMonthItem {
    private int year;
    private int month;
    private double received;
    private double expend;
    /**
     * Stored as given; nothing here derives it from received and expend, so whoever fills this
     * must keep the three consistent, e.g. 500 received and 200 spent give 300.
     */
    private double profit;
    /**
     * Held by reference and null until setDayItemList is called.
     */
    private List<ProfitStatisticsDayItem> dayItemList;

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

    public double getReceived() {
        return received;
    }

    public void setReceived(double received) {
        this.received = received;
    }

    public double getExpend() {
        return expend;
    }

    public void setExpend(double expend) {
        this.expend = expend;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public List<ProfitStatisticsDayItem> getDayItemList() {
        return dayItemList;
    }

    public void setDayItemList(List<ProfitStatisticsDayItem> dayItemList) {
        this.dayItemList = dayItemList;
    }
}
