/*
 * Backup form of a PactCycle and the payment-side counterpart of BackupContractCycle. The entity
 * constructor copies the same cycle fields and passes the cycle's user id and operator id to
 * setters inherited from BackupBaseEntity. The pact id is stored in pactUUID but is read and
 * written only through getContractUUID and setContractUUID, so this class exposes the same
 * accessor names as BackupContractCycle.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.PactCycle;

import java.io.Serializable;

public class BackupContractCyclePays extends BackupBaseEntity implements Serializable{
    private int cycleType;// 周期类型
    private String beginTime;// 周期开始时间
    private String monthReceiveDay;// 每月应收时间，单位：日
    private double toReceiveFee;// 本次应收金额
    private int cycleCount;// 周期数
    /**
     * Only the ContractUUID getter and setter touch this field.
     */
    private String pactUUID;// 合同ID
    private String uuid;// 周期ID
    /**
     * Neither constructor sets it.
     */
    private String authCode;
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

    /**
     * JavaBeans-style tools see this property as contractUUID, the same name BackupContractCycle
     * uses.
     */
    public String getContractUUID() {
        return pactUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.pactUUID = contractUUID;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public BackupContractCyclePays() {
    }
    /**
     * The PactCycle must not be null. Unlike BackupContractCycle, this constructor copies no
     * create or modify time; it records the user id and operator id through the base entity
     * instead.
     */
    public BackupContractCyclePays(PactCycle contractCycle) {
        this.uuid = contractCycle.getGuid();
        this.cycleType = contractCycle.getCycleType();
        this.beginTime = StringUtils.toString(contractCycle.getBeginTime());
        this.monthReceiveDay = StringUtils.toString(contractCycle.getMonthReceiveDay());
        this.toReceiveFee = contractCycle.getToReceiveFee();
        this.cycleCount = contractCycle.getCycleCount();
        this.setContractUUID(StringUtils.toString(contractCycle.getContractUUID()));
        this.monthReceiveDay = StringUtils.toString(contractCycle.getMonthReceiveDay());
        this.setUserID(contractCycle.getUserId());
        this.setOpUserID(contractCycle.getOpUserID());
    }

}
