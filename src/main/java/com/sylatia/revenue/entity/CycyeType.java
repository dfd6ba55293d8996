/*
 * Lists payment-cycle types, each with a display label and an integer code. Declaration order does
 * not follow the codes. getTargetName turns a stored code into its label.
 */
package com.sylatia.revenue.entity;

public enum  CycyeType {

    CYCLETYPE_MONTHLY("每月", 3), // value:3
    CYCLETYPE_QUARTER("每季度", 1), // value:1
    CYCLETYPE_HALFYEAR("半年付", 2), // value:2
    CYCLETYPE_YEAR("年付", 4); // value:4

    private String name;
    private int value;

    CycyeType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Checks each constant's current value in turn. An unknown code such as 0 or 5 returns an
     * empty string rather than null. For example, 1 returns the quarterly label and 3 the monthly
     * one.
     */
    public static String getTargetName(int cycyletype){
        if(cycyletype == CycyeType.CYCLETYPE_MONTHLY.getValue()){
            return CycyeType.CYCLETYPE_MONTHLY.getName();
        }else if(cycyletype == CycyeType.CYCLETYPE_QUARTER.getValue()){
            return CycyeType.CYCLETYPE_QUARTER.getName();
        }else if(cycyletype == CycyeType.CYCLETYPE_HALFYEAR.getValue()){
            return CycyeType.CYCLETYPE_HALFYEAR.getName();
        }else if(cycyletype == CycyeType.CYCLETYPE_YEAR.getValue()){
            return CycyeType.CYCLETYPE_YEAR.getName();
        }else {
            return "";
        }
    }

    @Override
    public String toString() {
        // Formats the constant as code, underscore, label, so CYCLETYPE_MONTHLY prints as "3_"
        // followed by its label.
        return value + "_" + name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changing a constant's value changes which code getTargetName matches for it, across the
     * whole program.
     */
    public void setValue(int value) {
        this.value = value;
    }

}
