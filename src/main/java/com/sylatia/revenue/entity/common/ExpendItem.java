/*
 * Plain display model for one payment row. It holds a uuid, a time, the payment method as both an
 * int code and a display name, the fee as a double, the owning contract's uuid and a flag for
 * showing the revoke action. Nothing here links expendWay to expendWayName; each is set
 * separately.
 */
package com.sylatia.revenue.entity.common;

public class ExpendItem {


    private String uuid;
    private String expendTime;
    private String expendWayName;
    private double fee;
    private int expendWay;


    /** 是否显示撤销按钮 */
    private boolean isShowRevoke;
    /** 合同uuid */
    private String pactUUID;

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getExpendWay() {
        return expendWay;
    }

    public void setExpendWay(int expendWay) {
        this.expendWay = expendWay;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPactUUID() {
        return pactUUID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public String getExpendWayName() {
        return expendWayName;
    }

    public void setExpendWayName(String expendWayName) {
        this.expendWayName = expendWayName;
    }

    public String getExpendTime() {
        return expendTime;
    }

    public void setExpendTime(String expendTime) {
        this.expendTime = expendTime;
    }

    /**
     * Follows the JavaBean boolean pattern, so the property is showRevoke. It is false until
     * setShowRevoke(true) is called.
     */
    public boolean isShowRevoke() {
        return isShowRevoke;
    }

    public void setShowRevoke(boolean showRevoke) {
        isShowRevoke = showRevoke;
    }
}
