/*
 * Enumerates contract progress states, each pairing a display name with an integer code.
 * getPactStatus turns a stored code back into a constant, and toString renders it as "code_name".
 */
package com.sylatia.revenue.entity;

/**
 * 合同进度
 */
public enum PactStatus {
    FILE_STATUS_FINISHED("已完成", -2),
    FILE_STATUS_UNFINISHED("未完成", -1),
    SIGNEDNOW("刚签定", 0),
    HASCHECKEDIN("已有到帐", 1),
    HASSTOPED("已终止", 98),
    HASFINISHED("已结束", 99),
    DELETED("已删除", 100),
    UNFINISHED("未完成", -99),
    ALL("全部",-100);
    private int value;
    private String name;

    PactStatus(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Maps 0, 1, 98, 99, 100, -99 and -100 to their constants. Any other code falls through to
     * DELETED, including -2 and -1, the codes of the two FILE_STATUS constants.
     */
    public static PactStatus getPactStatus(int value) {
        switch (value) {
            case 0:
                return SIGNEDNOW;
            case 1:
                return HASCHECKEDIN;
            case 98:
                return HASSTOPED;
            case 99:
                return HASFINISHED;
            case 100:
                return DELETED;
            case -99:
                return UNFINISHED;
            case -100:
                return ALL;
        }
        return DELETED;
    }

    @Override
    public String toString() {
        return value + "_" + name;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the name on the single shared enum constant, so every holder of that constant sees
     * the new text.
     */
    public void setName(String name) {
        this.name = name;
    }


    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
