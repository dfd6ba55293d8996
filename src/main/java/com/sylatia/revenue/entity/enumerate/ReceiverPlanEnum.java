/*
 * Int codes for collection plan states and list filter types; the two groups both use 1 and 2, so
 * read a code only within its group.
 */
package com.sylatia.revenue.entity.enumerate;

/**
 * 回款计划状态与筛选类型
 */
public enum ReceiverPlanEnum {
    STATUS_NOT_EXIST(0),
    STATUS_UN_FINISHED(1),
    STATUS_FINISHED(2),
    STATUS_ABORT(98),
    FILTER_TYPE_OVERDUE(1),
    FILTER_TYPE_NOT_OVERDUE_PLAN(2),
    FILTER_TYPE_ALL_OVER_DUE(3);

    private final int value;

    ReceiverPlanEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
