/*
 * Holds one invoice record tied to a pact, as a greenDAO @Entity that the library maps to a
 * database row. The String uuid carries @Id and identifies the row, while id is a separate
 * nullable Long. Related records are referenced only by the UUID strings pactUUID and
 * toExpendUUID, and all times are plain strings. The class has no logic beyond field access. An
 * instance is filled either through the all-argument constructor or through the no-argument
 * constructor followed by the setters.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class InvoicesPactTable {
    /**
     * Nullable and not the key; nothing in this class assigns it.
     */
    private Long id;
    /**
     * uuid, not id, is the primary key, so two objects with the same uuid stand for the same row.
     */
    @Id
    @NotNull
    private String uuid;
    private String authCode;
    @NotNull
    private int invoiceRate;
    @NotNull
    private int invoiceType;
    private String pactUUID;
    private String toExpendUUID;
    /**
     * Times are stored as text, and no format is checked here.
     */
    private String invoiceDate;
    private String createTime;
    private String lastModifyTime;
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    public InvoicesPactTable(Long id, @NotNull String uuid, String authCode,
            int invoiceRate, int invoiceType, String pactUUID,
            String toExpendUUID, String invoiceDate, String createTime,
            String lastModifyTime, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.invoiceRate = invoiceRate;
        this.invoiceType = invoiceType;
        this.pactUUID = pactUUID;
        this.toExpendUUID = toExpendUUID;
        this.invoiceDate = invoiceDate;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves reference fields null and numeric fields 0 until the setters run.
     */
    public InvoicesPactTable() {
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
     * Changing uuid changes which row this object stands for.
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

    public int getInvoiceRate() {
        return invoiceRate;
    }

    public void setInvoiceRate(int invoiceRate) {
        this.invoiceRate = invoiceRate;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getPactUUID() {
        return pactUUID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public String getToExpendUUID() {
        return toExpendUUID;
    }

    public void setToExpendUUID(String toExpendUUID) {
        this.toExpendUUID = toExpendUUID;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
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
