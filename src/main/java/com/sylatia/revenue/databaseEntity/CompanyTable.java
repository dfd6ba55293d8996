/*
 * greenDAO entity holding one company record, read and written by CompanyTableDao, which maps each
 * field to a column of COMPANY_TABLE in declaration order. The id is a nullable Long so an unsaved
 * object can be told apart from a stored one. The fields marked @NotNull are primitives backed by
 * NOT NULL columns, while the String fields may be null and are stored as SQL NULL.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class CompanyTable {
    /**
     * Null until the row is inserted; CompanyTableDao.updateKeyAfterInsert then writes the SQLite
     * row id back here through setId.
     */
    @Id
    private Long id;
    @NotNull
    private int status;
    private String name;
    private String telephone;
    private String contactPerson;
    @NotNull
    private int type;
    private String avatar;
    private String accountNumber;
    private String bankName;
    private String accountTitle;
    private String accountKey;
    private String address;
    private String authCode;
    /**
     * Both time fields are kept as plain strings; this class enforces no format, so any text is
     * stored as given.
     */
    private String createTime;
    private String lastModifyTime;
    /**
     * Stored in a REAL column; as a double it holds amounts such as 0.1 only approximately.
     */
    @NotNull
    private double cashFlow;
    private String cashTime;
    private String clientType;
    @NotNull
    private long userID;
    @NotNull
    private long opUserID;
    /**
     * Kept as a nullable String, unlike the NOT NULL long isValid below.
     */
    private String isAuth;
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    /**
     * Argument order matches the DAO's cursor column order 0 to 22, which
     * CompanyTableDao.readEntity relies on; reordering parameters or fields means changing that
     * method in step.
     */
    public CompanyTable(Long id, int status, String name, String telephone, String contactPerson, int type, String avatar, String accountNumber, String bankName, String accountTitle, String accountKey, String address, String authCode, String createTime, String lastModifyTime, double cashFlow, String cashTime, String clientType, long userID, long opUserID, String isAuth, long subversion, long isValid) {
        this.id = id;
        this.status = status;
        this.name = name;
        this.telephone = telephone;
        this.contactPerson = contactPerson;
        this.type = type;
        this.avatar = avatar;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.accountTitle = accountTitle;
        this.accountKey = accountKey;
        this.address = address;
        this.authCode = authCode;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.cashFlow = cashFlow;
        this.cashTime = cashTime;
        this.clientType = clientType;
        this.userID = userID;
        this.opUserID = opUserID;
        this.isAuth = isAuth;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves id null and every primitive at zero, so CompanyTableDao.hasKey reports false until an
     * id is set.
     */
    public CompanyTable() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * The DAO calls this after an insert with the new row id; setting null makes the object look
     * unsaved again.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContactPerson() {
        return this.contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankName() {
        return this.bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountTitle() {
        return this.accountTitle;
    }

    public void setAccountTitle(String accountTitle) {
        this.accountTitle = accountTitle;
    }

    public String getAccountKey() {
        return this.accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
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

    /**
     * Returns 0.0 for a record never given a value, since the primitive cannot be null.
     */
    public double getCashFlow() {
        return this.cashFlow;
    }

    public void setCashFlow(double cashFlow) {
        this.cashFlow = cashFlow;
    }

    public String getCashTime() {
        return this.cashTime;
    }

    public void setCashTime(String cashTime) {
        this.cashTime = cashTime;
    }

    public String getClientType() {
        return this.clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * userID and opUserID are primitive longs, so a missing value reads as 0, not null.
     */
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

    public String getIsAuth() {
        return this.isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * No range or ordering is enforced on subversion here; whatever long was set is persisted.
     */
    public long getSubversion() {
        return this.subversion;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public long getIsValid() {
        return this.isValid;
    }

    /**
     * Accepts any long; the DAO writes it unchanged into the NOT NULL IS_VALID column.
     */
    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }
}
