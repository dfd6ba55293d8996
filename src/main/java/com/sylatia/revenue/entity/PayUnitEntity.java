/*
 * Pairs an expense category title with its total fee; both are stored exactly as set, and the fee
 * is 0 until set.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;

/**
 * 按款项分类汇总的支出
 */
public class PayUnitEntity extends BaseEntity {
    private String title;
    private double fee;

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
}
