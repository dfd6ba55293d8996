/*
 * Holds one greenDAO record of fourteen fields: a double, string fields for times, remark and
 * references, and four longs, keyed by a uuid string. The Long id carries no @Id and is an
 * ordinary nullable field. Values enter through the full constructor or the setters and come back
 * unchanged from the getters.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class ExpendablesTable {
    /**
     * This is not the key and may be null.
     */
    private Long id;
    @Id
    @NotNull
    private String uuid;
    @NotNull
    private double fee;
    /**
     * toexpendTime and businessTime, like createTime and lastModifyTime, are plain strings with no
     * format check.
     */
    private String toexpendTime;
    private String remark;
    private String authCode;
    private String pactUUID;
    private String createTime;
    private String lastModifyTime;
    private String businessTime;
    @NotNull
    private long userID;
    @NotNull
    private long opUserID;
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    /**
     * Parameter order matches field order, and uuid comes second here but seventh in
     * ExpendPlanTable, so argument lists cannot be carried over between the two.
     */
    public ExpendablesTable(Long id, String uuid, double fee, String toexpendTime, String remark, String authCode, String pactUUID, String createTime, String lastModifyTime, String businessTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.fee = fee;
        this.toexpendTime = toexpendTime;
        this.remark = remark;
        this.authCode = authCode;
        this.pactUUID = pactUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.businessTime = businessTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves the strings and id null and the numbers zero.
     */
    public ExpendablesTable() {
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

    public String getToexpendTime() {
        return this.toexpendTime;
    }

    public void setToexpendTime(String toexpendTime) {
        this.toexpendTime = toexpendTime;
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

    public String getBusinessTime() {
        return this.businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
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
