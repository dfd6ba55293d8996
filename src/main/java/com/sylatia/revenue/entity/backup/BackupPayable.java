/*
 * Serializable container for a payable backup. It holds a list of payable entities, a list of
 * payment entities and a list of payable categories, with a last-modify-time string for the
 * payment list and for the category list.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.PayableEntity;
import com.sylatia.revenue.entity.PaysEntity;

import java.io.Serializable;
import java.util.List;

public class BackupPayable implements Serializable {

    /**
     * Every field starts null, so each getter returns null until its setter has run. The getters
     * return the stored list itself, not a copy.
     */
    private List<PayableEntity> payable;
    private List<PaysEntity> revisePay;
    /**
     * Held apart from revisePay: setting the list leaves this value unchanged, so each is set on
     * its own.
     */
    private String revisePayLastModifyTime;
    private List<PayableCategory> payableCategory;
    private String payableCategoryLastModifyTime;

    public List<PayableEntity> getPayable() {
        return payable;
    }

    public void setPayable(List<PayableEntity> payable) {
        this.payable = payable;
    }

    public List<PaysEntity> getRevisePay() {
        return revisePay;
    }

    public void setRevisePay(List<PaysEntity> revisePay) {
        this.revisePay = revisePay;
    }

    public String getRevisePayLastModifyTime() {
        return revisePayLastModifyTime;
    }

    public void setRevisePayLastModifyTime(String revisePayLastModifyTime) {
        this.revisePayLastModifyTime = revisePayLastModifyTime;
    }

    public List<PayableCategory> getPayableCategory() {
        return payableCategory;
    }

    public void setPayableCategory(List<PayableCategory> payableCategory) {
        this.payableCategory = payableCategory;
    }

    public String getPayableCategoryLastModifyTime() {
        return payableCategoryLastModifyTime;
    }

    public void setPayableCategoryLastModifyTime(String payableCategoryLastModifyTime) {
        this.payableCategoryLastModifyTime = payableCategoryLastModifyTime;
    }
}
