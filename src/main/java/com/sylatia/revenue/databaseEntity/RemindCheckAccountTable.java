/*
 * Holds one reminder record linked to a contract through contractUUID, as plain fields with
 * getters and setters and no logic of its own. Each field is filled either all at once by the full
 * constructor or one at a time through the setters after the no-argument constructor.
 */
package com.sylatia.revenue.databaseEntity;

/**合同记账提醒记录（本地保存）*/
public class RemindCheckAccountTable {
    /**
     * id is a nullable Long, unlike the primitive long fields, so an unset id stays null rather
     * than 0.
     */
    private Long id;
    private String uuid;
    /**提醒时间*/
    private String remindTime;
    private String authCode;
    /**合同ID*/
    private String contractUUID;
    private String createTime;
    private String lastModifyTime;
    /**子版本ID*/
    private long subversion;
    /**是否有效*/
    private long isValid;
    /**
     * userID and opUserID are primitives, so they read 0 until set rather than null.
     */
    private long userID;
    private long opUserID;

    /**
     * Arguments follow the field declaration order, id through opUserID, so positional callers
     * pass the two user IDs last, after subversion and isValid.
     */
    public RemindCheckAccountTable(Long id, String uuid, String remindTime, String authCode, String contractUUID, String createTime, String lastModifyTime, long subversion, long isValid, long userID, long opUserID) {
        this.id = id;
        this.uuid = uuid;
        this.remindTime = remindTime;
        this.authCode = authCode;
        this.contractUUID = contractUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
        this.userID = userID;
        this.opUserID = opUserID;
    }

    /**
     * Leaves every object field null and the four long fields at 0 until setters run.
     */
    public RemindCheckAccountTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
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
}
