/*
 * Serializable container for one payment backup: it holds contract records, payment records,
 * payable categories and file-relationship records, and three of these lists have a
 * last-modify-time string beside them. It has no logic of its own. Callers fill it through setters
 * and read it back through getters, which hand out the stored lists themselves, so changes made to
 * a returned list show up here. Two sets of accessor names, Contract/Pact and
 * ReviseReceiver/ReviseExpend, reach the same fields.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.PayableCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 付款备份数据
 */

public class BackupDataPays implements Serializable {
    // 合同
    private List<BackupContractPays> pact = new ArrayList<BackupContractPays>();
    // 付款
    private List<BackupReceiverPays> reviseExpend = new ArrayList<BackupReceiverPays>();
    /**
     * Starts as an empty string, while the other two time strings have no initializer and stay
     * null until set.
     */
    private String reviseExpendLastModifyTime = "";
    // 扩展类目
    private List<PayableCategory> payableCategory;
    private String payableCategoryLastModifyTime;
    //文件关系表
    private List<BackupFileRelationships> reviseFileRelationships;
    private String reviseFileRelationshipsLastModifyTime;

    /**
     * Reads the same field as getPact(). That list starts empty, so either name returns a non-null
     * list until a setter stores null.
     */
    public List<BackupContractPays> getContract() {
        return pact;
    }

    /**
     * Null until setReviseFileRelationships is called, because the field has no initializer,
     * unlike pact and reviseExpend.
     */
    public List<BackupFileRelationships> getReviseFileRelationships() {
        return reviseFileRelationships;
    }

    public void setReviseFileRelationships(List<BackupFileRelationships> reviseFileRelationships) {
        this.reviseFileRelationships = reviseFileRelationships;
    }

    public String getReviseFileRelationshipsLastModifyTime() {
        return reviseFileRelationshipsLastModifyTime;
    }

    public void setReviseFileRelationshipsLastModifyTime(String reviseFileRelationshipsLastModifyTime) {
        this.reviseFileRelationshipsLastModifyTime = reviseFileRelationshipsLastModifyTime;
    }

    public void setContract(List<BackupContractPays> pact) {
        this.pact = pact;
    }

    /**
     * getReviseReceiver, setReviseReceiver, getReviseExpend and setReviseExpend all read and write
     * reviseExpend, so a list set through one name is seen through the other.
     */
    public List<BackupReceiverPays> getReviseReceiver() {
        return reviseExpend;
    }

    public void setReviseReceiver(List<BackupReceiverPays> revisePay) {
        this.reviseExpend = revisePay;
    }

    /**
     * Returns the same field as getReviseExpendLastModifyTime(), and both setters write that one
     * field.
     */
    public String getReviseReceiverLastModifyTime() {
        return reviseExpendLastModifyTime;
    }

    public void setReviseReceiverLastModifyTime(String reviseExpendLastModifyTime) {
        this.reviseExpendLastModifyTime = reviseExpendLastModifyTime;
    }

    public List<BackupContractPays> getPact() {
        return pact;
    }

    public void setPact(List<BackupContractPays> pact) {
        this.pact = pact;
    }

    public List<BackupReceiverPays> getReviseExpend() {
        return reviseExpend;
    }

    public void setReviseExpend(List<BackupReceiverPays> reviseExpend) {
        this.reviseExpend = reviseExpend;
    }

    public String getReviseExpendLastModifyTime() {
        return reviseExpendLastModifyTime;
    }

    public void setReviseExpendLastModifyTime(String reviseExpendLastModifyTime) {
        this.reviseExpendLastModifyTime = reviseExpendLastModifyTime;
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
