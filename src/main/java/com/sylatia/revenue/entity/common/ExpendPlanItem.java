/*
 * Display model for one payment-plan row. It combines the plan and contract statuses, amounts, a
 * title, display flags and the list of payments made under the plan. The nested ExpendPlanItemType
 * enum tells which kind of row it is: a stage or cycle contract plan, a frame-contract prepaid or
 * payable entry, or the case where no plan exists. It holds data only, and the flags and amounts
 * are set by whoever builds it.
 */
package com.sylatia.revenue.entity.common;

import java.util.List;

public class ExpendPlanItem {

    /**
     * 付款计划item类型
     */
    private ExpendPlanItemType itemType;
    /**
     * 付款计划style
     */
    private int type;
    /**
     * 付款计划的状态
     */
    private int status;
    /**
     * 合同的状态
     */
    private int pactStatus;
    /**
     * 付款计划uuid
     */
    private String uuid;
    /**
     * 合同uuid
     */
    private String pactUuid;


    private String title;

    /**
     * fee and feeExpend are independent doubles. Nothing here derives one from the other or from
     * the fees in expendItemList.
     */
    private double fee;
    private double feeExpend;

    private String expendTime;

    /** 是否显示手动更改合同结束按钮 */
    private boolean isShowMarkFinish;
    /** 是否显示中划线 */
    private boolean isStruck;
    /**
     * Null until setExpendItemList is called, and the getter returns the stored list itself.
     */
    private List<ExpendItem> expendItemList;

    public ExpendPlanItemType getItemType() {
        return itemType;
    }

    public void setItemType(ExpendPlanItemType itemType) {
        this.itemType = itemType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPactStatus() {
        return pactStatus;
    }

    public void setPactStatus(int pactStatus) {
        this.pactStatus = pactStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPactUuid() {
        return pactUuid;
    }

    public void setPactUuid(String pactUuid) {
        this.pactUuid = pactUuid;
    }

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

    public double getFeeExpend() {
        return feeExpend;
    }

    public void setFeeExpend(double feeExpend) {
        this.feeExpend = feeExpend;
    }

    public String getExpendTime() {
        return expendTime;
    }

    public void setExpendTime(String expendTime) {
        this.expendTime = expendTime;
    }


    /**
     * isShowMarkFinish and isStruck both default to false and follow JavaBean boolean naming,
     * giving the properties showMarkFinish and struck.
     */
    public boolean isShowMarkFinish() {
        return isShowMarkFinish;
    }

    public void setShowMarkFinish(boolean showMarkFinish) {
        isShowMarkFinish = showMarkFinish;
    }

    public boolean isStruck() {
        return isStruck;
    }

    public void setStruck(boolean struck) {
        isStruck = struck;
    }

    public List<ExpendItem> getExpendItemList() {
        return expendItemList;
    }

    public void setExpendItemList(List<ExpendItem> expendItemList) {
        this.expendItemList = expendItemList;
    }

    /**
     * 付款计划Item 的类型
     */
    public enum ExpendPlanItemType{
        /** 普通合同  付款计划 */
        NORMAL_EXPEND_PLAN("阶段合同付款计划", 1),
        /** 周期合同的付款计划 */
        CYCLE_EXPEND_PLAN("周期合同付款计划", 2),
        /** 框架合同  预付款 */
        FRAME_PRE_FEE("框架合同预付款", 3),
        /** 框架合同  待付款 */
        EXPENDABLE("框架合同待付款", 4),
        /** 未建付款计划 */
        NONE("未建付款计划", 99);

        /**
         * The int code of each constant. For NORMAL_EXPEND_PLAN through EXPENDABLE it is ordinal()
         * plus one: NORMAL_EXPEND_PLAN has ordinal 0 and value 1. NONE breaks that pattern with
         * ordinal 4 and value 99.
         */
        private int value;
        /**
         * A display label, separate from Enum.name(), which still returns the constant identifier
         * such as FRAME_PRE_FEE.
         */
        private String name;
        /**
         * Takes the label first and the code second, as in CYCLE_EXPEND_PLAN, whose arguments are
         * its label and 2.
         */
        ExpendPlanItemType(String name , int value){
           this.name = name;
           this.value = value;
        }
    }
}
