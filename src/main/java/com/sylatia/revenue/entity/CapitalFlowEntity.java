/*
 * A plain bean for one capital flow entry: a numeric type, an amount, a time and a title. Each is
 * stored and returned exactly as given, with no checks or conversion.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;

/**
 * 资金流水记录
 */
public class CapitalFlowEntity extends BaseEntity {
    /**
     * Any int is accepted; no code in this class gives the type codes a meaning.
     */
    private int type;
    private double fee;
    private String time;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
