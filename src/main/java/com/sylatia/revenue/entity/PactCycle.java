/*
 * Holds one cycle definition of a pact: type, start, day of month, fee and count. It is filled
 * either through setters after the no-argument constructor or in one step from a server HaoResult.
 * The constructor reads server keys monthExpendDay, toExpendFee and pactUUID into same-named
 * fields, through setters named for receive day, receive fee and contract id. endTime is never
 * read from the server and stays null until setEndTime is called.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

public class PactCycle extends BaseEntity {

    public PactCycle() {
    }

    /**
     * The fields are declared below this constructor, but they have no initializers, so the values
     * written here are kept.
     */
    public PactCycle(HaoResult model) {
        this.setGuid(StringUtils.toString(model.find("uuid")));
        this.setAuthCode(StringUtils.toString(model.find("authCode")));
        this.setCycleType(StringUtils.toInt(model.findAsInt("cycleType")));
        this.setBeginTime(StringUtils.toString(model.findAsString("beginTime")));
        this.setMonthReceiveDay(StringUtils.toString(model.findAsString("monthExpendDay")));
        this.setToReceiveFee(StringUtils.toDouble(model.find("toExpendFee")));
        this.setCycleCount(StringUtils.toInt(model.find("cycleCount")));
        this.setContractUUID(StringUtils.toString(model.findAsString("pactUUID")));
        this.setCreatedTime(StringUtils.toString(model.find("createTime")));
        this.setModifyTime(StringUtils.toString(model.find("lastModifyTime")));
        // The user ids are stored as decimal text of the ints from findAsInt, for example 3
        // becomes "3".
        this.setUserId(model.findAsInt("userID")+"");
        this.setOpUserID(model.findAsInt("opUserID")+"");
    }

    private int cycleType;
    private String beginTime;
    private String monthExpendDay;
    private double toExpendFee;
    private int cycleCount;
    private String pactUUID;
    private String endTime;

public int getCycleType() {
    return cycleType;
}

public void setCycleType(int cycleType) {
    this.cycleType = cycleType;
}

public String getBeginTime() {
    return beginTime;
}

public void setBeginTime(String beginTime) {
    this.beginTime = beginTime;
}

public String getMonthReceiveDay() {
    return monthExpendDay;
}

public void setMonthReceiveDay(String monthExpendDay) {
    this.monthExpendDay = monthExpendDay;
}

public double getToReceiveFee() {
    return toExpendFee;
}

public void setToReceiveFee(double toExpendFee) {
    this.toExpendFee = toExpendFee;
}

public int getCycleCount() {
    return cycleCount;
}

public void setCycleCount(int cycleCount) {
    this.cycleCount = cycleCount;
}

public String getContractUUID() {
    return pactUUID;
}

public void setContractUUID(String pactUUID) {
    this.pactUUID = pactUUID;
}

public String getEndTime() {
    return endTime;
}

public void setEndTime(String endTime) {
    this.endTime = endTime;
}


}
