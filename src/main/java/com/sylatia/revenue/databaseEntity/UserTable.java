/*
 * Holds one user row in memory for greenDAO, with a nullable Long id as the table key and
 * primitive fields that always carry a value. UserTableDao fills it through the full constructor
 * or through the setters and reads it back through the getters when binding statements.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class UserTable {
    /**
     * A Long rather than a long, so an unsaved object can have no key; after an insert,
     * UserTableDao writes the assigned row id back here.
     */
    @Id
    private Long id;
    /**
     * status is an int, unlike the other numeric fields, so the DAO binds it as a long but reads
     * it back with getInt.
     */
    @NotNull
    private int status;
    @NotNull
    private long companyID;
    /**
     * The String fields may be null and are then stored as NULL.
     */
    private String telephone;
    private String username;
    @NotNull
    private long level;
    private String lastLoginTime;
    private String createTime;
    private String avatar;
    private String lastModifyTime;
    private String authCode;
    private String uuid;
    private String companyName;
    @NotNull
    private long userRole;

    /**
     * The parameter order matches the column order that UserTableDao.readEntity passes values in,
     * so reordering parameters of the same type would silently swap values.
     */
    public UserTable(Long id, int status, long companyID, String telephone, String username, long level, String lastLoginTime, String createTime, String avatar, String lastModifyTime, String authCode, String uuid, String companyName, long userRole) {
        this.id = id;
        this.status = status;
        this.companyID = companyID;
        this.telephone = telephone;
        this.username = username;
        this.level = level;
        this.lastLoginTime = lastLoginTime;
        this.createTime = createTime;
        this.avatar = avatar;
        this.lastModifyTime = lastModifyTime;
        this.authCode = authCode;
        this.uuid = uuid;
        this.companyName = companyName;
        this.userRole = userRole;
    }

    /**
     * Leaves id and the text fields null and the primitive fields at 0, to be filled through the
     * setters.
     */
    public UserTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getLevel() {
        return this.level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastModifyTime() {
        return this.lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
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

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getUserRole() {
        return this.userRole;
    }

    public void setUserRole(long userRole) {
        this.userRole = userRole;
    }
}
