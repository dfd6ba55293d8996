/*
 * Holds one greenDAO record with fifteen fields: two doubles, string times, an int status,
 * free-text and reference strings, and four longs. The uuid string carries @Id and so is the key,
 * while the Long id is an ordinary nullable field. The full constructor sets every field at once,
 * in the column order that ExpendPlanTableDao.readEntity uses. The no-arg constructor leaves
 * defaults, and the setters change fields afterwards without checks.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class ExpendPlanTable {
    private Long id;
    @NotNull
    private double fee;
    @NotNull
    private double feeExpend;
    /**
     * Times are plain strings, and nothing here parses or checks their format.
     */
    private String expendTime;
    @NotNull
    private int status;
    private String extra;
    @Id
    @NotNull
    private String uuid;
    private String authCode;
    private String pactUUID;
    private String createTime;
    private String lastModifyTime;
    @NotNull
    private long userID;
    @NotNull
    private long opUserID;
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    /**
     * Parameters run from id to isValid in the order that readEntity passes cursor positions 0 to
     * 14. fee and feeExpend are both doubles and the last four are longs, so swapping neighbours
     * still compiles and silently stores wrong values.
     */
    public ExpendPlanTable(Long id, double fee, double feeExpend, String expendTime, int status, String extra, String uuid, String authCode, String pactUUID, String createTime, String lastModifyTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.fee = fee;
        this.feeExpend = feeExpend;
        this.expendTime = expendTime;
        this.status = status;
        this.extra = extra;
        this.uuid = uuid;
        this.authCode = authCode;
        this.pactUUID = pactUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves references null and numbers zero until the setters fill them.
     */
    public ExpendPlanTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getFee() {
        return this.fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getFeeExpend() {
        return this.feeExpend;
    }

    public void setFeeExpend(double feeExpend) {
        this.feeExpend = feeExpend;
    }

    public String getExpendTime() {
        return this.expendTime;
    }

    public void setExpendTime(String expendTime) {
        this.expendTime = expendTime;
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

    public String getPactUUID() {
        return this.pactUUID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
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
