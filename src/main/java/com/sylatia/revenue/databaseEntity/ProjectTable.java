/*
 * Holds one PROJECT_TABLE row in memory as a greenDAO entity, with getters and setters that
 * ProjectTableDao calls when binding statement parameters and when reading cursor rows. The String
 * uuid, not the numeric id, is the primary key. The primitive fields marked @NotNull correspond to
 * the table's NOT NULL columns.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * Fields are declared in the same order as the columns of PROJECT_TABLE in
 * ProjectTableDao.createTable.
 */
@Entity
public class ProjectTable {
    /**
     * Nullable number stored in the ID column; it is not the key and the database does not assign
     * it.
     */
    private Long id;
    @NotNull
    private long companyID;
    @NotNull
    private long salesID;
    @NotNull
    private long opUserID;
    private String name;
    private String serialNumber;
    private String description;
    /**
     * Primary key: the Dao identifies stored rows by this text value, and an insert needs it set
     * because the UUID column is NOT NULL.
     */
    @Id
    @NotNull
    private String uuid;
    private String authCode;
    /**
     * Stored in the NOT NULL STATUS column; the Dao reads it back with getInt, so it holds an int
     * range.
     */
    @NotNull
    private int status;
    /**
     * Held as long here, matching the Dao's bindLong and getLong for SUBVERSION.
     */
    @NotNull
    private long subversion;
    private String createTime;
    private String lastModifyTime;
    @NotNull
    private long isValid;

    /**
     * Argument order equals PROJECT_TABLE's column order, which ProjectTableDao.readEntity relies
     * on when it passes cursor values positionally. For instance, uuid is the eighth argument and
     * comes from cursor offset + 7.
     */
    public ProjectTable(Long id, long companyID, long salesID, long opUserID, String name, String serialNumber, String description, String uuid, String authCode, int status, long subversion, String createTime, String lastModifyTime, long isValid) {
        this.id = id;
        this.companyID = companyID;
        this.salesID = salesID;
        this.opUserID = opUserID;
        this.name = name;
        this.serialNumber = serialNumber;
        this.description = description;
        this.uuid = uuid;
        this.authCode = authCode;
        this.status = status;
        this.subversion = subversion;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.isValid = isValid;
    }

    /**
     * Leaves reference fields null and primitives zero until setters fill them, as the in-place
     * readEntity overload in ProjectTableDao does.
     */
    public ProjectTable() {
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

    public long getSalesID() {
        return this.salesID;
    }

    public void setSalesID(long salesID) {
        this.salesID = salesID;
    }

    public long getOpUserID() {
        return this.opUserID;
    }

    public void setOpUserID(long opUserID) {
        this.opUserID = opUserID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Sets the value that ProjectTableDao's getKey and hasKey use as this entity's key.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSubversion() {
        return this.subversion;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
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

    public long getIsValid() {
        return this.isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }
}
