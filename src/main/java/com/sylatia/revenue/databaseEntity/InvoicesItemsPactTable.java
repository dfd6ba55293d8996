/*
 * Holds one row of INVOICES_ITEMS_PACT_TABLE, which InvoicesItemsPactTableDao binds and reads in a
 * fixed column order. The uuid string is the primary key, and the numeric id is an ordinary
 * nullable column. invoiceFee is a double stored in a REAL column. Dates and times are kept as
 * strings, with no parsing here.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class InvoicesItemsPactTable {
    private Long id;
    @Id
    @NotNull
    private String uuid;
    /**
     * Stored as TEXT exactly as given; no format is checked.
     */
    private String invoiceDate;
    @NotNull
    private double invoiceFee;
    private String invoiceNumber;
    private String authCode;
    private String invoicesUUID;
    private String pactUUID;
    private String createTime;
    private String lastModifyTime;
    /**
     * The four long fields map to NOT NULL columns and default to 0 when unset.
     */
    @NotNull
    private long userID;
    @NotNull
    private long opUserID;
    @NotNull
    private long subversion;
    @NotNull
    private long isValid;

    /**
     * Argument order equals column order, from ordinal 0 (id) to 13 (isValid); readEntity passes
     * cursor values to it positionally.
     */
    public InvoicesItemsPactTable(Long id, String uuid, String invoiceDate, double invoiceFee, String invoiceNumber, String authCode, String invoicesUUID, String pactUUID, String createTime, String lastModifyTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.invoiceDate = invoiceDate;
        this.invoiceFee = invoiceFee;
        this.invoiceNumber = invoiceNumber;
        this.authCode = authCode;
        this.invoicesUUID = invoicesUUID;
        this.pactUUID = pactUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * References start null and primitives 0, so uuid must be set before the entity can be saved
     * under a key.
     */
    public InvoicesItemsPactTable() {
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

    public String getInvoiceDate() {
        return this.invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public double getInvoiceFee() {
        return this.invoiceFee;
    }

    public void setInvoiceFee(double invoiceFee) {
        this.invoiceFee = invoiceFee;
    }

    public String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getInvoicesUUID() {
        return this.invoicesUUID;
    }

    public void setInvoicesUUID(String invoicesUUID) {
        this.invoicesUUID = invoicesUUID;
    }

    public String getPactUUID() {
        return this.pactUUID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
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
