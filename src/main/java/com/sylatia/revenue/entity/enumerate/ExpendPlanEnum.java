/*
 * Int codes for a payment plan's state: 0 when no plan exists, 1 while it is unfinished.
 */
package com.sylatia.revenue.entity.enumerate;

/**
 * 付款计划状态
 */
public enum ExpendPlanEnum {
    STATUS_NOT_EXIST(0),
    STATUS_UN_FINISHED(1);

    private final int value;

    ExpendPlanEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
