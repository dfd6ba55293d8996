/*
 * Holds one cycle record, linked to a user and a pact by UUID strings, with integer type, day and
 * count fields, a double fee and a text begin time. PactCyclesTableDao maps it to
 * PACT_CYCLES_TABLE. Its readEntity passes columns to the all-argument constructor in parameter
 * order, and its bindValues reads every getter to write a row. uuid is the primary key that the
 * DAO returns from getKey and tests in hasKey, while id is an ordinary nullable column.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class PactCyclesTable {
    /**
     * Written to the ID column only when non-null. It is never filled from the row id after
     * insert, because updateKeyAfterInsert returns uuid instead.
     */
    private Long id;
    /**
     * Primary key: the DAO's generic type and its getKey both use this String.
     */
    @Id
    @NotNull
    private String uuid;
    private String authCode;
    private String userUUID;
    private String pactUUID;
    @NotNull
    private int cycleType;
    @NotNull
    private int monthExpendDay;
    /**
     * Stored in a REAL column and read back with getDouble, so it stays a double in both
     * directions.
     */
    @NotNull
    private double toExpendFee;
    @NotNull
    private int cycleCount;
    /**
     * Like createTime and lastModifyTime, this is a nullable text column with no format checked
     * here.
     */
    private String beginTime;
    private String createTime;
    private String lastModifyTime;
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    /**
     * Parameter order must match the cursor offsets in PactCyclesTableDao.readEntity, from id at
     * offset 0 to isValid at offset 13. Reordering the parameters without changing the DAO would
     * load values into the wrong fields, and swapped int parameters would still compile.
     */
    public PactCyclesTable(Long id, @NotNull String uuid, String authCode,
            String userUUID, String pactUUID, int cycleType, int monthExpendDay,
            double toExpendFee, int cycleCount, String beginTime,
            String createTime, String lastModifyTime, long subversion,
            long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.userUUID = userUUID;
        this.pactUUID = pactUUID;
        this.cycleType = cycleType;
        this.monthExpendDay = monthExpendDay;
        this.toExpendFee = toExpendFee;
        this.cycleCount = cycleCount;
        this.beginTime = beginTime;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves id and the strings null and the numbers 0; an instance built here can be filled by
     * the setters or by the DAO's readEntity(cursor, entity, offset).
     */
    public PactCyclesTable() {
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

    /**
     * Changing uuid changes the key the DAO reports through getKey, so the object then maps to a
     * different row.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    public String getPactUUID() {
        return pactUUID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public int getMonthExpendDay() {
        return monthExpendDay;
    }

    public void setMonthExpendDay(int monthExpendDay) {
        this.monthExpendDay = monthExpendDay;
    }

    public double getToExpendFee() {
        return toExpendFee;
    }

    public void setToExpendFee(double toExpendFee) {
        this.toExpendFee = toExpendFee;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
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
}
