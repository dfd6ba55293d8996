/*
 * Maps each calendar record kind to its int code, and maps a code back to its kind through
 * getFromValue.
 */
package com.sylatia.revenue.entity.enumerate;

/**
 * 日历记录类型
 */
public enum CalendarRecordEnum {
    TYPE_CONTRACT(1),
    TYPE_RECEIVER(2),
    TYPE_RECEIVER_PLAN(3),
    TYPE_EXPEND(4),
    TYPE_EXPEND_PLAN(5);

    private final int value;

    CalendarRecordEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan of the five constants; an unknown code such as 0 or 6 returns null, so callers
     * must check the result.
     */
    public static CalendarRecordEnum getFromValue(int value) {
        for (CalendarRecordEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
