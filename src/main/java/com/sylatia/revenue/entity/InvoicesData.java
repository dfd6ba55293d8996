/*
 * Bean for one invoice summary row. contractUUID and contractFee can be set but have no getters,
 * so only code inside this class can read them.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;

/**
 * 按发票汇总的开票记录
 */
public class InvoicesData extends BaseEntity {
    private String title;
    private String contractUUID;
    private String invoiceDate;
    /**
     * invoicesFee and invoicesTotal are separate fields, and nothing here derives one from the
     * other, so a caller must set both.
     */
    private double invoicesFee;
    /**
     * Set independently of the invoice amounts and never checked against them.
     */
    private double factReceived;
    private double contractFee;
    private double invoicesTotal;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Write-only: no getter exists for contractUUID.
     */
    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public double getInvoicesFee() {
        return invoicesFee;
    }

    public void setInvoicesFee(double invoicesFee) {
        this.invoicesFee = invoicesFee;
    }

    public double getFactReceived() {
        return factReceived;
    }

    public void setFactReceived(double factReceived) {
        this.factReceived = factReceived;
    }

    public void setContractFee(double contractFee) {
        this.contractFee = contractFee;
    }

    public double getInvoicesTotal() {
        return invoicesTotal;
    }

    public void setInvoicesTotal(double invoicesTotal) {
        this.invoicesTotal = invoicesTotal;
    }
}
