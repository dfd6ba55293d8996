/*
 * Pairs a java.util.Date with a flag for whether a blue point is shown for it; both start as null
 * and false.
 */
package com.sylatia.revenue.entity;

import java.util.Date;

public class MyDate {
    private Date date;
    private boolean showBluePoint;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isShowBluePoint() {
        return showBluePoint;
    }

    public void setShowBluePoint(boolean showBluePoint) {
        this.showBluePoint = showBluePoint;
    }
}
