/*
 * Holds one customer record as a plain mutable object that CustomersTableDao writes to and reads
 * from CUSTOMERS_TABLE. The greenDAO annotations on its fields decide the key, the NOT NULL
 * columns and which fields are not stored at all. The 23-argument constructor takes its values in
 * table column order, which the DAO's readEntity depends on. The empty constructor leaves every
 * field at its Java default.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class CustomersTable {
    /**
     * Boxed and not the key, so it may be null; the DAO stores a null here as SQL NULL.
     */
    private Long id;
    private String name;
    private String addTime;
    private String telephone;
    private String mobile;
    private String lastModifyTime;
    /**
     * Status is a boxed Integer, unlike the int status of contracts, so its column is nullable and
     * getStatus can return null. Unboxing a null status into an int throws NullPointerException.
     */
    private Integer status;
    private String authCode;
    @Id
    @NotNull
    private String uuid;
    @NotNull
    private long companyID;
    private String contact;
    private String remark;
    @NotNull
    private long subversion;
    private String address;
    @NotNull
    private long userID;
    @NotNull
    private long opUserID;
    @NotNull
    private long isValid;
    private String bankName;
    private String accountKey;
    private String accountNumber;
    private String contact2;
    private String telephone2;
    @NotNull
    private int type;
    @Transient
    private int contractAllCount;
    @Transient
    private int contractFinishedCount;

    /**
     * Parameters follow the column order, so uuid is the ninth argument and type is the last. The
     * DAO passes cursor values in this order, so reordering the parameters means changing
     * CustomersTableDao.readEntity as well. The two transient counts are not parameters.
     */
    public CustomersTable(Long id, String name, String addTime, String telephone, String mobile, String lastModifyTime, Integer status, String authCode, String uuid, long companyID, String contact, String remark, long subversion, String address, long userID, long opUserID, long isValid, String bankName, String accountKey, String accountNumber, String contact2, String telephone2, int type) {
        this.id = id;
        this.name = name;
        this.addTime = addTime;
        this.telephone = telephone;
        this.mobile = mobile;
        this.lastModifyTime = lastModifyTime;
        this.status = status;
        this.authCode = authCode;
        this.uuid = uuid;
        this.companyID = companyID;
        this.contact = contact;
        this.remark = remark;
        this.subversion = subversion;
        this.address = address;
        this.userID = userID;
        this.opUserID = opUserID;
        this.isValid = isValid;
        this.bankName = bankName;
        this.accountKey = accountKey;
        this.accountNumber = accountNumber;
        this.contact2 = contact2;
        this.telephone2 = telephone2;
        this.type = type;
    }

    /**
     * Leaves every field at its default, including a null uuid, so CustomersTableDao.hasKey
     * reports false until setUuid is called.
     */
    public CustomersTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddTime() {
        return this.addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastModifyTime() {
        return this.lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * May return null, because status is not a required column.
     */
    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public String getContact() {
        return this.contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getSubversion() {
        return this.subversion;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public long getIsValid() {
        return this.isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public String getBankName() {
        return this.bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountKey() {
        return this.accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getContact2() {
        return this.contact2;
    }

    public void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    public String getTelephone2() {
        return this.telephone2;
    }

    public void setTelephone2(String telephone2) {
        this.telephone2 = telephone2;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the transient count, which is not loaded from the database.
     */
    public int getContractAllCount() {
        return this.contractAllCount;
    }

    public int getContractFinishedCount() {
        return this.contractFinishedCount;
    }
}
