/*
 * Holds one row of CONTRACT_CYCLES_TABLE, a collection-plan cycle linked to a contract through
 * contractUUID. ContractCyclesTableDao builds instances with the full constructor when it reads a
 * cursor, refills existing ones through the setters, and reads the getters when it binds insert or
 * update statements. uuid is the row's primary key there, while id is only an ordinary nullable
 * column. Reference fields may be null and are stored as SQL NULL. Primitive fields cannot be
 * null, default to 0, and map to NOT NULL columns.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * 合同收款计划周期表
 */
public class ContractCyclesTable {

    /**
     * Nullable and stored in the ID column, but it is not the key; rows are found by uuid.
     */
    private Long id;

    /**
     * Primary key in the DAO; it must be set before insert, because the UUID column is NOT NULL.
     */
    private String uuid;

    private String authCode;

    private String userUUID;             //创建收款计划周期的用户唯一ID

    private String contractUUID;         //对应合同唯一ID

    /**
     * A primitive, so it cannot be absent: an unset value is stored as 0 in a NOT NULL column.
     */
    private int cycleType;               //收款周期类型

    private int monthReceiveDay;         //每月的收款日期

    /**
     * Stored as a REAL column; the value is kept as a binary double, not as an exact decimal.
     */
    private double toReceiveFee;         //收取金额

    private int cycleCount;

    /**
     * The time fields are kept as plain strings; the DAO writes them to TEXT columns without
     * parsing them.
     */
    private String beginTime;

    private String createTime;

    private String lastModifyTime;

    /**
     * Stored as a NOT NULL INTEGER column; an unset value is 0.
     */
    private long subversion;

    /**
     * Held as a long and stored as a NOT NULL INTEGER column, not as a boolean.
     */
    private long isValid;

    /**
     * Parameter order matches columns 0 to 13, which lets readEntity pass cursor values straight
     * through.
     */
    public ContractCyclesTable(Long id, String uuid, String authCode,
            String userUUID, String contractUUID, int cycleType,
            int monthReceiveDay, double toReceiveFee, int cycleCount,
            String beginTime, String createTime, String lastModifyTime,
            long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.userUUID = userUUID;
        this.contractUUID = contractUUID;
        this.cycleType = cycleType;
        this.monthReceiveDay = monthReceiveDay;
        this.toReceiveFee = toReceiveFee;
        this.cycleCount = cycleCount;
        this.beginTime = beginTime;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves every reference field null and every number 0.
     */
    public ContractCyclesTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUserUUID() {
        return this.userUUID;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    public String getContractUUID() {
        return this.contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public int getCycleType() {
        return this.cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public int getMonthReceiveDay() {
        return this.monthReceiveDay;
    }

    public void setMonthReceiveDay(int monthReceiveDay) {
        this.monthReceiveDay = monthReceiveDay;
    }

    public double getToReceiveFee() {
        return this.toReceiveFee;
    }

    public void setToReceiveFee(double toReceiveFee) {
        this.toReceiveFee = toReceiveFee;
    }

    public int getCycleCount() {
        return this.cycleCount;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastModifyTime() {
        return this.lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public long getSubversion() {
        return this.subversion;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public long getIsValid() {
        return this.isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }
}
