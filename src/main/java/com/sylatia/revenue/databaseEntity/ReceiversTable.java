/*
 * Holds the data of one received payment: amount, currency code, time, receive method and number,
 * and status. It also links to a company and a contract by both ID and uuid, and carries ownership
 * and version fields. All fields are set through the full constructor or setters and read through
 * getters, with no checks on values. The related ContractsTable is kept only in memory and can be
 * fetched on demand by contractUUID.
 */
package com.sylatia.revenue.databaseEntity;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;

public class ReceiversTable {

    /**
     * Nullable numeric id; uuid is kept separately as a text identifier.
     */
    private Long id;

    private String uuid;

    private String authCode;

    private String companyID;

    /**
     * contractID and contractUUID are independent fields; only contractUUID is used to load the
     * linked contract below.
     */
    private String contractID;

    /**
     * 收款金额
     */
    private double fee;

    /**
     * 货币类型
     */
    private int currency;

    /**
     * 收款时间
     */
    private String receiveTime;

    private String createTime;

    /**
     * 收款方式
     */
    private int receiveWay;

    private String receiveNumber;

    private String lastModifyTime;

    private int status;

    private String extra;

    private String contractUUID;

    private String companyUUID;

    private long userID;

    private long opUserID;

    private long subversion;

    private long isValid;

    /**
     * Takes all twenty fields in declaration order; callers must match it exactly, since adjacent
     * parameters share a type (four Strings from uuid to contractID, two from contractUUID to
     * companyUUID) and a swap would still compile.
     */
    public ReceiversTable(Long id, String uuid, String authCode, String companyID, String contractID, double fee, int currency, String receiveTime, String createTime, int receiveWay, String receiveNumber, String lastModifyTime, int status, String extra, String contractUUID, String companyUUID, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.companyID = companyID;
        this.contractID = contractID;
        this.fee = fee;
        this.currency = currency;
        this.receiveTime = receiveTime;
        this.createTime = createTime;
        this.receiveWay = receiveWay;
        this.receiveNumber = receiveNumber;
        this.lastModifyTime = lastModifyTime;
        this.status = status;
        this.extra = extra;
        this.contractUUID = contractUUID;
        this.companyUUID = companyUUID;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves every reference null and every number at zero, for filling through setters.
     */
    public ReceiversTable() {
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
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getContractID() {
        return contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReceiveWay() {
        return receiveWay;
    }

    public void setReceiveWay(int receiveWay) {
        this.receiveWay = receiveWay;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public void setReceiveNumber(String receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getCompanyUUID() {
        return companyUUID;
    }

    public void setCompanyUUID(String companyUUID) {
        this.companyUUID = companyUUID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getOpUserID() {
        return opUserID;
    }

    public void setOpUserID(long opUserID) {
        this.opUserID = opUserID;
    }

    public long getSubversion() {
        return subversion;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public long getIsValid() {
        return isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }


    /**
     * Cached contract, not among the stored fields above; starts null and is filled only by
     * setContractsTb or a querying getContractsTb call.
     */
    private ContractsTable contractsTb;

    public ContractsTable getContractsTb() {
        return contractsTb;
    }

    /**
     * With queryDb true, creates a new ContractDbHelper, passes contractUUID to queryByUuid and
     * stores the result even when it is null, so a miss clears any earlier cached contract;
     * ReceiverPlanTable.getContractTb instead keeps the old value. With false it returns the cache
     * without touching the database.
     */
    public ContractsTable getContractsTb(boolean queryDb) {

        if(queryDb){
            ContractsTable tb = new ContractDbHelper(AppContext.getInstance()).queryByUuid(getContractUUID());
            contractsTb = tb;
        }

        return contractsTb;
    }

    /**
     * Setting the cache here does not change contractUUID, so a later getContractsTb(true)
     * replaces it with whatever that uuid finds.
     */
    public void setContractsTb(ContractsTable contractsTb) {
        this.contractsTb = contractsTb;
    }
}
