/*
 * Holds one row of FILE_RELATIONSHIP_TABLE as a plain object that FileRelationshipTableDao fills
 * from cursors and binds into statements. The uuid string is the row's primary key, not the
 * numeric id, so a uuid must be set before saving; id is an ordinary nullable column. Fields and
 * constructor arguments follow the same column order the DAO uses. A new field therefore has to go
 * in the same position in the constructor, Properties, both bind methods and both readers.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class FileRelationshipTable {
    private Long id;
    @Id
    @NotNull
    private String uuid;
    private String authCode;
    private String userUUID;
    @NotNull
    private int fileType;
    private String foreignUUID;
    private String fileName;
    private String createTime;
    private String lastModifyTime;
    private String contractUUID;
    @NotNull
    private long userID;
    @NotNull
    private long opUserID;
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    /**
     * Takes values in column order, from ordinal 0 (id) to 13 (isValid). readEntity relies on this
     * order when it passes cursor values positionally.
     */
    public FileRelationshipTable(Long id, String uuid, String authCode, String userUUID, int fileType, String foreignUUID, String fileName, String createTime, String lastModifyTime, String contractUUID, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.userUUID = userUUID;
        this.fileType = fileType;
        this.foreignUUID = foreignUUID;
        this.fileName = fileName;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.contractUUID = contractUUID;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves references null and primitives 0, so uuid must be set before the row can be stored
     * under a key.
     */
    public FileRelationshipTable() {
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
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUserUUID() {
        return this.userUUID;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    public int getFileType() {
        return this.fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getForeignUUID() {
        return this.foreignUUID;
    }

    public void setForeignUUID(String foreignUUID) {
        this.foreignUUID = foreignUUID;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public String getContractUUID() {
        return this.contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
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
