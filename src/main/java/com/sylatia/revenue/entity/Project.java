/*
 * A project aggregate that carries its contracts, pacts and expends together with money totals for
 * them. The three lists start as empty ArrayLists and are handed out by reference, so callers may
 * add to them directly. The setters swap in whatever list is passed, null included. Every total,
 * including cashFlow and profitPercent, is only stored and returned here. Nothing in the class
 * computes a total from the lists or from other totals, so callers must keep them in step.
 */
package com.sylatia.revenue.entity;

import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目：关联的合同、应付与支出及其汇总
 */
public class Project extends BaseEntity {
    private String name;
    private String serialNumber;
    private String description;
    private long companyID;
    private int status;
    private List<Contract> contracts = new ArrayList<>();
    /**
     * Pact comes from the newpays package, unlike Contract and Expend.
     */
    private List<Pact> pacts = new ArrayList<>();
    private List<Expend> expends = new ArrayList<>();
    /**
     * This and the following totals are 0 until set and are never checked against the lists.
     */
    private double contractFee;
    private double receivedFee;
    private double pactFee;
    private double paidFee;
    private double cashFlow;
    private double profitPercent;
    private double invoiceFee;
    private double taxFee;
    private double pactInvoice;
    private double pactTax;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Contract> getContracts() {
        // Returns the live list, so changes made through it change the project.
        return contracts;
    }

    public void setContracts(List<Contract> contracts) {
        // Stores the given reference without copying, so later changes the caller makes to that
        // list show up here.
        this.contracts = contracts;
    }

    public List<Pact> getPacts() {
        return pacts;
    }

    public void setPacts(List<Pact> pacts) {
        this.pacts = pacts;
    }

    public List<Expend> getExpends() {
        return expends;
    }

    public void setExpends(List<Expend> expends) {
        this.expends = expends;
    }

    public double getContractFee() {
        return contractFee;
    }

    public void setContractFee(double contractFee) {
        this.contractFee = contractFee;
    }

    public double getReceivedFee() {
        return receivedFee;
    }

    public void setReceivedFee(double receivedFee) {
        this.receivedFee = receivedFee;
    }

    public double getPactFee() {
        return pactFee;
    }

    public void setPactFee(double pactFee) {
        this.pactFee = pactFee;
    }

    public double getPaidFee() {
        return paidFee;
    }

    public void setPaidFee(double paidFee) {
        this.paidFee = paidFee;
    }

    public double getCashFlow() {
        return cashFlow;
    }

    public void setCashFlow(double cashFlow) {
        this.cashFlow = cashFlow;
    }

    public double getProfitPercent() {
        return profitPercent;
    }

    public void setProfitPercent(double profitPercent) {
        this.profitPercent = profitPercent;
    }

    public double getInvoiceFee() {
        return invoiceFee;
    }

    public void setInvoiceFee(double invoiceFee) {
        this.invoiceFee = invoiceFee;
    }

    public double getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(double taxFee) {
        this.taxFee = taxFee;
    }

    public double getPactInvoice() {
        return pactInvoice;
    }

    public void setPactInvoice(double pactInvoice) {
        this.pactInvoice = pactInvoice;
    }

    public double getPactTax() {
        return pactTax;
    }

    public void setPactTax(double pactTax) {
        this.pactTax = pactTax;
    }
}
