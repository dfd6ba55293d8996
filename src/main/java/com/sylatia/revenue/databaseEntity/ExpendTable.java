/*
 * Holds one greenDAO record of twenty-two fields: longs, a double, int codes, string timestamps,
 * and free-text and uuid strings. The uuid string carries @Id and so is the key, while the Long id
 * is an ordinary nullable field. The full constructor sets every field in one call, and the no-arg
 * one leaves defaults. Each field has a plain getter and setter that store and return values
 * unchanged, with no checks.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class ExpendTable {
    private Long id;
    @NotNull
    private long companyID;
    @NotNull
    private long pactID;
    @NotNull
    private double fee;
    /**
     * currency, expendWay and status are plain ints, stored with no range check.
     */
    @NotNull
    private int currency;
    /**
     * Times are plain strings with no parsing or format check here.
     */
    private String expendTime;
    private String createTime;
    @NotNull
    private int expendWay;
    private String expendNumber;
    private String customerUUID;
    private String categoryUUID;
    private String lastModifyTime;
    @NotNull
    private int status;
    private String extra;
    private String authCode;
    private String pactUUID;
    private String companyUUID;
    @Id
    @NotNull
    private String uuid;
    @NotNull
    private long userID;
    @NotNull
    private long opUserID;
    /**
     * subversion and isValid are longs kept exactly as given, with no range check.
     */
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    /**
     * Parameters follow the field declaration order from id to isValid. Several neighbours share a
     * type, such as companyID and pactID or the last four longs, so swapped arguments compile
     * without error.
     */
    public ExpendTable(Long id, long companyID, long pactID, double fee, int currency, String expendTime, String createTime, int expendWay, String expendNumber, String customerUUID, String categoryUUID, String lastModifyTime, int status, String extra, String authCode, String pactUUID, String companyUUID, String uuid, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.companyID = companyID;
        this.pactID = pactID;
        this.fee = fee;
        this.currency = currency;
        this.expendTime = expendTime;
        this.createTime = createTime;
        this.expendWay = expendWay;
        this.expendNumber = expendNumber;
        this.customerUUID = customerUUID;
        this.categoryUUID = categoryUUID;
        this.lastModifyTime = lastModifyTime;
        this.status = status;
        this.extra = extra;
        this.authCode = authCode;
        this.pactUUID = pactUUID;
        this.companyUUID = companyUUID;
        this.uuid = uuid;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves references null and numbers zero until the setters fill them.
     */
    public ExpendTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public long getPactID() {
        return this.pactID;
    }

    public void setPactID(long pactID) {
        this.pactID = pactID;
    }

    public double getFee() {
        return this.fee;
    }

    /**
     * Stores the double as given, with no rounding or sign check.
     */
    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getCurrency() {
        return this.currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getExpendTime() {
        return this.expendTime;
    }

    public void setExpendTime(String expendTime) {
        this.expendTime = expendTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getExpendWay() {
        return this.expendWay;
    }

    public void setExpendWay(int expendWay) {
        this.expendWay = expendWay;
    }

    public String getExpendNumber() {
        return this.expendNumber;
    }

    public void setExpendNumber(String expendNumber) {
        this.expendNumber = expendNumber;
    }

    public String getCustomerUUID() {
        return this.customerUUID;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }

    public String getCategoryUUID() {
        return this.categoryUUID;
    }

    public void setCategoryUUID(String categoryUUID) {
        this.categoryUUID = categoryUUID;
    }

    public String getLastModifyTime() {
        return this.lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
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

    public String getCompanyUUID() {
        return this.companyUUID;
    }

    public void setCompanyUUID(String companyUUID) {
        this.companyUUID = companyUUID;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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
