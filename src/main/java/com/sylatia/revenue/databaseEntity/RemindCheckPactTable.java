/*
 * Holds one reminder record linked to a pact through pactUUID, as plain fields with accessors and
 * no logic. Unlike RemindCheckAccountTable it has no user ID fields, so its full constructor takes
 * nine arguments.
 */
package com.sylatia.revenue.databaseEntity;

/**收款提醒实体(本地保存)*/
public class RemindCheckPactTable{
    /**
     * id is a nullable Long, so it stays null until set, while subversion and isValid are
     * primitives that start at 0.
     */
    private Long id;
    private String uuid;
    /**提醒时间*/
    private String remindTime;
    private String authCode;
    /**关联合同ID*/
    private String pactUUID;
    private String createTime;
    /**最近修改时间*/
    private String lastModifyTime;
    /**子版本ID*/
    private long subversion;
    /**是否有效*/
    private long isValid;

    /**
     * Argument order is id, uuid, remindTime, authCode, pactUUID, createTime, lastModifyTime,
     * subversion, isValid, matching the field declarations.
     */
    public RemindCheckPactTable(Long id, String uuid, String remindTime, String authCode, String pactUUID, String createTime, String lastModifyTime, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.remindTime = remindTime;
        this.authCode = authCode;
        this.pactUUID = pactUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves all fields at their defaults, to be filled through the setters.
     */
    public RemindCheckPactTable() {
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

    public String getPactUUID() {
        return pactUUID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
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

    /**
     * The authCode accessors sit after the others but read and write the same field the
     * constructor sets.
     */
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
