/*
 * Names the app's modules, each with a power-of-two code. It checks whether the current user may
 * use a module by finding that code in a comma-separated list stored under
 * USER_ROLE_ACTION_MODUAL. Each isLegal_ helper passes one module's code to isLegal.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.utils.Storage;

public enum TeamModual {
    /**
     * Codes are distinct bits 1, 2, 4, 8 and 16.
     */
    MODUAL_RECEIVE("应收管理",1),
    MODUAL_PAY("应付管理",2),
    MODUAL_CASHFLOW("统计分析",4),
    MODUAL_EXPORT("导出",8),
    MODUAL_TEAM_MANAGE("团队管理",16);

    private String name;

    private int value;

    private TeamModual(String name, int val) {
        this.name = name;
        this.value = val;
    }

    public String toString() {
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

    public void setValue(int value) {
        this.value = value;
    }

    public static boolean isLegal_RECEIVE(){
        return isLegal(MODUAL_RECEIVE.getValue());
    }

    public static boolean isLegal_PAY(){
        return isLegal(MODUAL_PAY.getValue());
    }

    public static boolean isLegal_CASHFLOW(){
        return isLegal(MODUAL_CASHFLOW.getValue());
    }

    public static boolean isLegal_EXPORT(){
        return isLegal(MODUAL_EXPORT.getValue());
    }

    public static boolean isLegal_TEAM_MANAGE(){
        return isLegal(MODUAL_TEAM_MANAGE.getValue());
    }

    /**
     * An empty or missing stored string gives false. Otherwise each comma-separated item must
     * equal the code's decimal text exactly, with no trimming or bit tests. With "1,4,16" stored,
     * isLegal(4) is true, isLegal(2) is false, and a stored "5" grants neither 1 nor 4.
     */
    public static boolean isLegal(int action){
        String actions = Storage.getString("USER_ROLE_ACTION_MODUAL");
        if (StringUtils.isEmpty( actions ))
            return false;

        String[] list = actions.split(",");
        for (String item : list){
            if (("" + action).equals(item))
                return true;
        }

        return false;
    }
}
