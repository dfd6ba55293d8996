/*
 * Holds one PAYABLE_CATEGORY_TABLE row as a greenDAO @Entity, keyed by the String uuid.
 * PayableCategoryTableDao reads and writes it. The field declaration order matches both the DAO's
 * column ordinals and the full constructor's parameter order.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class PayableCategoryTable {
    private Long id;
    @Id
    @NotNull
    private String uuid;
    private String name;
    @NotNull
    private int isSelected;
    @NotNull
    private int isLocked;
    private String authCode;
    private String createTime;
    private String lastModifyTime;
    @NotNull
    private int status;
    @NotNull
    private long isValid;
    @NotNull
    private long subversion;

    /**
     * The parameters follow column ordinals 0 to 10 because the DAO's readEntity passes cursor
     * values by position. Reordering fields or parameters without the DAO would load values into
     * the wrong fields.
     */
    public PayableCategoryTable(Long id, String uuid, String name, int isSelected, int isLocked, String authCode, String createTime, String lastModifyTime, int status, long isValid, long subversion) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.isSelected = isSelected;
        this.isLocked = isLocked;
        this.authCode = authCode;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.status = status;
        this.isValid = isValid;
        this.subversion = subversion;
    }

    /**
     * Leaves object fields null and primitives 0, so the entity has no key until setUuid is
     * called.
     */
    public PayableCategoryTable() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getIsLocked() {
        return this.isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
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

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getIsValid() {
        return this.isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public long getSubversion() {
        return this.subversion;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }
}
