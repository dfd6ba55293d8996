/*
 * Holds one RECEIVABLES_TABLE row in memory as a greenDAO entity whose fields ReceivablesTableDao
 * binds to statement parameters and reads from cursor columns. The text uuid is the primary key,
 * while id is an ordinary nullable number. The fee is a double stored in a REAL column. The
 * primitives marked @NotNull correspond to the table's NOT NULL columns.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * Fields are declared in the same order as the columns of RECEIVABLES_TABLE in
 * ReceivablesTableDao.createTable.
 */
@Entity
public class ReceivablesTable {
    /**
     * Nullable number in the ID column; not the key and not assigned by the database.
     */
    private Long id;
    /**
     * Primary key: the Dao identifies rows by this value, and because the UUID column is NOT NULL
     * an insert needs it set.
     */
    @Id
    @NotNull
    private String uuid;
    /**
     * Amount held as a double and stored in the REAL column FEE; a primitive, so it is never null
     * and starts at 0.0 under the no-argument constructor.
     */
    @NotNull
    private double fee;
    private String toreceiveTime;
    private String remark;
    private String authCode;
    private String contractUUID;
    private String createTime;
    private String lastModifyTime;
    @NotNull
    private long userID;
    @NotNull
    private long opUserID;
    private String businessTime;
    /**
     * Held as long, matching the Dao's bindLong and getLong for SUBVERSION.
     */
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    /**
     * Argument order equals the table's column order, which ReceivablesTableDao.readEntity relies
     * on when passing cursor values positionally. For example, uuid is the second argument and
     * comes from cursor offset + 1, and fee is third from offset + 2.
     */
    public ReceivablesTable(Long id, String uuid, double fee, String toreceiveTime, String remark, String authCode, String contractUUID, String createTime, String lastModifyTime, long userID, long opUserID, String businessTime, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.fee = fee;
        this.toreceiveTime = toreceiveTime;
        this.remark = remark;
        this.authCode = authCode;
        this.contractUUID = contractUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.businessTime = businessTime;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves reference fields null and primitives zero until setters fill them, as the in-place
     * readEntity overload in ReceivablesTableDao does.
     */
    public ReceivablesTable() {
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

    /**
     * Sets the value that ReceivablesTableDao's getKey and hasKey use as this entity's key.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getFee() {
        return this.fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getToreceiveTime() {
        return this.toreceiveTime;
    }

    public void setToreceiveTime(String toreceiveTime) {
        this.toreceiveTime = toreceiveTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getContractUUID() {
        return this.contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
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

    public long getUserID() {
        return this.userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getOpUserID() {
        return this.opUserID;
    }

    public void setOpUserID(long opUserID) {
        this.opUserID = opUserID;
    }

    public String getBusinessTime() {
        return this.businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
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
