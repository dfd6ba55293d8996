/*
 * Top-level container for one backup: a company record, lists of backup contracts and customers,
 * the reviseReceiver list and its reviseReceiverLastModifyTime string. Every field starts non-null
 * (a new company, empty lists and an empty string), so callers can add to the lists returned by
 * the getters right away. The setters replace those references with whatever is passed, null
 * included.
 */
package com.sylatia.revenue.entity.backup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BackupData implements Serializable {
    private BackupCompany company = new BackupCompany();
    private List<BackupContract> contract = new ArrayList<>();
    private List<BackupCustomer> customer = new ArrayList<>();
    private List<BackupReceiver> reviseReceiver = new ArrayList<>();
    private String reviseReceiverLastModifyTime = "";

    public BackupCompany getCompany() {
        return company;
    }

    public void setCompany(BackupCompany company) {
        this.company = company;
    }

    /**
     * Returns the live list, so anything added through it becomes part of this backup.
     */
    public List<BackupContract> getContract() {
        return contract;
    }

    public void setContract(List<BackupContract> contract) {
        this.contract = contract;
    }

    public List<BackupCustomer> getCustomer() {
        return customer;
    }

    public void setCustomer(List<BackupCustomer> customer) {
        this.customer = customer;
    }

    public List<BackupReceiver> getReviseReceiver() {
        return reviseReceiver;
    }

    public void setReviseReceiver(List<BackupReceiver> reviseReceiver) {
        this.reviseReceiver = reviseReceiver;
    }

    public String getReviseReceiverLastModifyTime() {
        return reviseReceiverLastModifyTime;
    }

    public void setReviseReceiverLastModifyTime(String reviseReceiverLastModifyTime) {
        this.reviseReceiverLastModifyTime = reviseReceiverLastModifyTime;
    }
}
