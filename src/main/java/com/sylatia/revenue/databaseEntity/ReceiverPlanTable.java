/*
 * Holds one receiver plan row: an amount due, the amount already received, a scheduled time,
 * status and ownership fields, keyed by uuid. ReceiverPlanTableDao builds it through the full
 * constructor when reading rows and reads it back through the getters when binding statements, so
 * the fields and their column order must stay in step with that DAO. The linked ContractsTable is
 * not a column. It is held in memory and can be loaded on demand through contractUUID.
 */
package com.sylatia.revenue.databaseEntity;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;

/**
 * 收款计划
 */
public class ReceiverPlanTable {

    /**
     * Database ID column, nullable and not the key; a null id is left unbound on insert, so the
     * column stores SQL NULL.
     */
    private Long id;

    /**
     * Primary key of the row; the DAO tracks, updates and deletes the plan by this value, not by
     * id.
     */
    private String uuid;

    /**
     * 收款金额
     */
    private double fee;

    /**
     * 已收金额
     */
    private double feeReceived;

    /**
     * 该收款计划的时间
     */
    private String receiveTime;

    private int status;

    private String extra;

    private String authCode;

    private String  contractUUID;

    private String createTime;

    private String lastModifyTime;

    private long userID;

    private long opUserID;

    private long subversion;

    private long isValid;

    /**
     * Parameter order follows the column order 0 to 14 used by the DAO's readEntity, which calls
     * this constructor once for each cursor row.
     */
    public ReceiverPlanTable(Long id, String uuid, double fee, double feeReceived, String receiveTime, int status, String extra, String authCode, String contractUUID, String createTime, String lastModifyTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.fee = fee;
        this.feeReceived = feeReceived;
        this.receiveTime = receiveTime;
        this.status = status;
        this.extra = extra;
        this.authCode = authCode;
        this.contractUUID = contractUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves id and every reference field null and every number at zero, for filling through
     * setters.
     */
    public ReceiverPlanTable() {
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

    public double getFee() {
        return this.fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getFeeReceived() {
        return this.feeReceived;
    }

    public void setFeeReceived(double feeReceived) {
        this.feeReceived = feeReceived;
    }

    public String getReceiveTime() {
        return this.receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }




    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }




    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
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
     * Cached contract for this plan; no column maps to it, so it starts null and is not restored
     * when the row is read back.
     */
    private ContractsTable contractTb;

    public ContractsTable getContractTb() {
        return contractTb;
    }

    /**
     * With queryDb true, creates a new ContractDbHelper and passes contractUUID to queryByUuid; a
     * null result keeps the earlier cached value instead of clearing it. With false, only the
     * cache is returned, which stays null until set or loaded.
     */
    public ContractsTable getContractTb(boolean queryDb) {

        if(queryDb){

            ContractsTable tb = new ContractDbHelper(AppContext.getInstance()).queryByUuid(getContractUUID());
            if (tb!=null){
                contractTb = tb;
            }
        }


        return contractTb;
    }

    public void setContractTb(ContractsTable contractTb) {
        this.contractTb = contractTb;
    }



}
