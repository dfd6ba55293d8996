/*
 * Holds one billing cycle of a contract: its type, begin and end times, monthly receive day,
 * amount to receive and cycle count. It is filled either through setters or by the HaoResult
 * constructor, which Contract.parseJson uses on a contract's contractCycles object.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

public class ContractCycle extends BaseEntity {

    private int cycleType;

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
        return monthReceiveDay;
    }

    public void setMonthReceiveDay(String monthReceiveDay) {
        this.monthReceiveDay = monthReceiveDay;
    }

    public double getToReceiveFee() {
        return toReceiveFee;
    }

    public void setToReceiveFee(double toReceiveFee) {
        this.toReceiveFee = toReceiveFee;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String beginTime;

    private String monthReceiveDay;

    private double toReceiveFee;

    private int cycleCount;

    private String contractUUID;


    /**
     * Empty constructor for building a cycle through setters.
     */
    public ContractCycle() {
    }

    /**
     * Reads each key from the server result; endTime is not read here and stays null until
     * setEndTime. The user ids are built by concatenating "" with findAsInt's result, so they hold
     * its string form instead of passing through StringUtils.toString as Contract.parseJson does.
     */
    public ContractCycle(HaoResult result) {
        setGuid(StringUtils.toString(result.find("uuid")));
        setAuthCode(StringUtils.toString(result.find("authCode")));
        cycleType = StringUtils.toInt(result.findAsInt("cycleType"));
        beginTime = StringUtils.toString(result.findAsString("beginTime"));
        monthReceiveDay = StringUtils.toString(result.findAsString("monthReceiveDay"));
        toReceiveFee = StringUtils.toDouble(result.find("toReceiveFee"));
        cycleCount = StringUtils.toInt(result.find("cycleCount"));
        contractUUID = StringUtils.toString(result.findAsString("contractUUID"));
        setCreatedTime(StringUtils.toString(result.find("createTime")));
        setModifyTime(StringUtils.toString(result.find("lastModifyTime")));
        setUserId("" + result.findAsInt("userID"));
        setOpUserID("" + result.findAsInt("opUserID"));
    }
}
