/*
 * Snapshot of a ContractCycle for backup. The entity constructor copies the cycle's guid, type,
 * begin time, monthly receive day, fee, cycle count, contract id and timestamps, turning the times
 * and ids into strings. The no-argument constructor leaves everything at defaults so the object
 * can be filled through setters. Unlike BackupContract, this class does not extend
 * BackupBaseEntity, so it keeps its own createTime and lastModifyTime fields.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.ContractCycle;

import java.io.Serializable;

public class BackupContractCycle implements Serializable{
    private int cycleType;// 周期类型
    private String beginTime;// 周期开始时间
    /**
     * Kept as text produced by StringUtils.toString from whatever the ContractCycle returns.
     */
    private String monthReceiveDay;// 每月应收时间，单位：日
    /**
     * Stays a double, unlike the string amounts in BackupContract.
     */
    private double toReceiveFee;// 本次应收金额
    private int cycleCount;// 周期数
    private String contractUUID;// 合同ID
    private String uuid;// 周期ID
    private String createTime;// 周期创建时间
    private String lastModifyTime;// 周期最后修改时间
    /**
     * Neither constructor sets it, so it stays null unless setAuthCode is called.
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

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Leaves every field at its Java default (null, 0 or 0.0), for building the object field by
     * field.
     */
    public BackupContractCycle() {
    }
    /**
     * The ContractCycle must not be null. uuid is assigned as returned, while contractUUID, the
     * begin time and both timestamps pass through StringUtils.toString.
     */
    public BackupContractCycle(ContractCycle contractCycle) {
        this.uuid = contractCycle.getGuid();
        this.cycleType = contractCycle.getCycleType();
        this.beginTime = StringUtils.toString(contractCycle.getBeginTime());
        this.monthReceiveDay = StringUtils.toString(contractCycle.getMonthReceiveDay());
        this.toReceiveFee = contractCycle.getToReceiveFee();
        this.cycleCount = contractCycle.getCycleCount();
        this.contractUUID = StringUtils.toString(contractCycle.getContractUUID());
        this.createTime = StringUtils.toString(contractCycle.getCreatedTime());
        this.lastModifyTime = StringUtils.toString(contractCycle.getModifyTime());
        this.monthReceiveDay = StringUtils.toString(contractCycle.getMonthReceiveDay());
    }

}
