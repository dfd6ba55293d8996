/*
 * Carries a reminder count for a time value, with type telling which kind of reminder is being
 * counted.
 */
package com.sylatia.revenue.entity;

public class RecordEntity {
    private String mtime;
    private int mcount;
    private int type;//	提醒类型：1:合同提醒,2:收款提醒,3:计划提醒

    /**
     * Values for the type field, in the order of its comment: contract, receipt and plan
     * reminders.
     */
    public static int TYPE_CONTRACT = 1;
    public static int TYPE_RECEIVE = 2;
    public static int TYPE_PLAN = 3;

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public int getMcount() {
        return mcount;
    }

    public void setMcount(int mcount) {
        this.mcount = mcount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
