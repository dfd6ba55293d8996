/*
 * Carries one income or expense entry of the profit statistics (its date, title, amount and kind),
 * filled field by field through setters.
 */
package com.sylatia.revenue.entity.common;

/**
 * 利润统计中的一笔收入(type 1)或支出(type 2)
 */
public class ProfitStatisticsDayItem {
    private String uuid;
    private String date;
    private String title;
    /**
     * A double, so sums built from many entries carry binary rounding.
     */
    private double fee;
    /**
     * Per the class comment, 1 marks income and 2 marks expense; nothing here checks the value.
     */
    private int type;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
