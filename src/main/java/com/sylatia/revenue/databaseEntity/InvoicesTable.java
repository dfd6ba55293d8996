/*
 * Holds one invoice record tied to a contract, as a greenDAO @Entity mapped to a database row. It
 * has the same shape as InvoicesPactTable, except that its links are contractUUID and
 * toReceivedUUID. uuid carries @Id and identifies the row, and id is a separate nullable Long.
 * References to other records are UUID strings, and times are plain strings. Field access is the
 * only behavior: an instance is filled through the all-argument constructor, or through the
 * no-argument constructor and the setters.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class InvoicesTable {
    /**
     * Nullable and outside the key.
     */
    private Long id;
    /**
     * Primary key, so row identity follows uuid alone.
     */
    @Id
    @NotNull
    private String uuid;
    private String authCode;
    @NotNull
    private int invoiceRate;
    @NotNull
    private int invoiceType;
    /**
     * Holds the related record's UUID as text; nothing here checks that such a record exists.
     */
    private String contractUUID;
    private String toReceivedUUID;
    private String invoiceDate;
    private String createTime;
    private String lastModifyTime;
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    /**
     * Stores each argument as given, without validation, taking the fields in declaration order.
     */
    public InvoicesTable(Long id, @NotNull String uuid, String authCode,
            int invoiceRate, int invoiceType, String contractUUID,
            String toReceivedUUID, String invoiceDate, String createTime,
            String lastModifyTime, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.invoiceRate = invoiceRate;
        this.invoiceType = invoiceType;
        this.contractUUID = contractUUID;
        this.toReceivedUUID = toReceivedUUID;
        this.invoiceDate = invoiceDate;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves strings and id null and the numeric fields 0.
     */
    public InvoicesTable() {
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
     * Changing uuid changes which row this object represents.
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

    public String getContractUUID() {
        return contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getToReceivedUUID() {
        return toReceivedUUID;
    }

    public void setToReceivedUUID(String toReceivedUUID) {
        this.toReceivedUUID = toReceivedUUID;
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
