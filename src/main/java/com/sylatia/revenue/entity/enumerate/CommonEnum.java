package com.sylatia.revenue.entity.enumerate;

/**
 * Shared int codes for validity and true/false flags; 1 and 0 each appear under two constants.
 */
public enum CommonEnum {
    IS_VALID_VALID(1),
    IS_VALID_INVALID(0),
    TRUE_FLAG(1),
    FALSE_FLAG(0);

    private final int value;

    CommonEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
