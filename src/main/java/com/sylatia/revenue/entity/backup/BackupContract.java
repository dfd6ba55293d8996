/*
 * Turns a Contract entity into a serializable backup record. The constructor copies the contract's
 * scalar fields, formatting money with StringUtils.toFloat2String and most text with
 * StringUtils.toString. The nested collections, the contract cycle, authCode and feeUnreceived are
 * not filled there; a caller attaches them afterwards through the setters. The rest of the class
 * is plain getters and setters over those fields.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.RemindCheckAccount;

import java.io.Serializable;
import java.util.List;

/**
 * The create time, last modify time and operator id setters called by the constructor are
 * inherited from BackupBaseEntity, not declared here, so those values live in the base class.
 */
public class BackupContract extends BackupBaseEntity implements Serializable {
    private String serialNumber;// 合同编号
    private String uuid;// 合同ID
    private String customerUUID;
    private String dealTime;// 交易日期
    /**
     * Amounts taken from the Contract are kept as formatted strings, while feeUnreceived and
     * prepay below stay double.
     */
    private String fee;// 账单金额
    private String status;// 账单状态
    private String feeReceived;// 实收销售款
    /**
     * The constructor never assigns it, so it reads 0.0 until setFeeUnreceived is called.
     */
    private double feeUnreceived;// 待收销售款
    private String name;// 名称
    /**
     * Left null by the constructor.
     */
    private String authCode;
    /**
     * Filled from Contract.getUserId, so it holds the contract owner's user id.
     */
    private String salesID;// 销售人员
    /**
     * This list and receivePlan hold backup copies of the payment records and plans, and both stay
     * null until a caller sets them.
     */
    private List<BackupReceiver> received;// 实收记录集合
    private List<BackupPlan> receivePlan;// 收款计划集合
    /**
     * Not derived from the Contract here; a caller builds a BackupContractCycle, for example from
     * a ContractCycle, and sets it.
     */
    private BackupContractCycle contractCycles;//周期性合同
    private int contractType;// 合同类型0 普通合同 1周期性合同
    private String endTime;// 合同结束时间
    private int remindExpire;
    private String remark;
    private int subversion;
    private List<BackupFileRelationships> fileRelationships;
    /**
     * These three lists hold revenue entity objects directly rather than backup copies, and the
     * constructor leaves them null.
     */
    private List<Receivable> receivables;
    private List<Invoices> invoices;
    private List<InvoicesItems> invoicesItems;
    /**
     * Copied straight from Contract.getPrepay without string formatting.
     */
    private double prepay;
    private String prepaytime;
    private int remindCheck;// 0不提醒1提醒
    private int remindCheckType;// 0 一次性1周期性
    private String remindBeginTime;// 提醒开始时间
    private String remindDate;// 提醒时间
    /**
     * Holds RemindCheckAccount entities directly and is not filled by the constructor.
     */
    private List<RemindCheckAccount> remindCheckAccount;
    /**
     * The Contract must not be null, because every statement reads from it. prepaytime,
     * remindBeginTime, remindDate, salesID and opUserID are assigned exactly as the Contract
     * returns them, null included, while the other text fields pass through StringUtils.toString.
     */
    public BackupContract(Contract contract) {
        setSerialNumber(StringUtils.toString(contract.getSerialNumber()));
        setName(StringUtils.toString(contract.getName()));
        setFee(StringUtils.toFloat2String(contract.getFee()));
        setDealTime(StringUtils.toString(contract.getDealTime()));
        setStatus(StringUtils.toString(contract.getStatus()));
        // The Contract exposes these values as getCreatedTime and getModifyTime; they are stored
        // through the inherited base entity setters.
        setCreateTime(StringUtils.toString(contract.getCreatedTime()));
        setLastModifyTime(StringUtils.toString(contract.getModifyTime()));
        // The received fee is formatted the same way as fee, so both amounts share one string
        // form.
        setFeeReceived(StringUtils.toFloat2String(contract.getReceivedFee()));
        setUuid(StringUtils.toString(contract.getGuid()));
        // A contract with no customer stores an empty string instead of null; a present customer's
        // guid is stored without StringUtils conversion.
        setCustomerUUID(contract.getCustomer() != null ? contract.getCustomer().getGuid() : "");
        setContractType(contract.getContractType());
        setEndTime(StringUtils.toString(contract.getEndTime()));
        setRemindExpire(contract.getRemindExpire());
        setRemark(StringUtils.toString(contract.getRemark()));
        setSubversion(contract.getSubversion());
        setPrepay(contract.getPrepay());
        setPrepaytime(contract.getPrepaytime());
        setRemindCheck(contract.getRemindCheck());
        setRemindCheckType(contract.getRemindCheckType());
        setRemindBeginTime(contract.getRemindBeginTime());
        setRemindDate(contract.getRemindDate());
        // The owner's user id becomes the sales person id.
        setSalesID(contract.getUserId());
        // Goes to the operator id setter inherited from BackupBaseEntity.
        setOpUserID(contract.getOpUserID());

    }
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFeeReceived() {
        return feeReceived;
    }

    public void setFeeReceived(String feeReceived) {
        this.feeReceived = feeReceived;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCustomerUUID() {
        return customerUUID;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }

    public String getSalesID() {
        return salesID;
    }

    public void setSalesID(String salesID) {
        this.salesID = salesID;
    }

    public List<BackupReceiver> getReceived() {
        return received;
    }

    public void setReceived(List<BackupReceiver> received) {
        this.received = received;
    }

    public List<BackupPlan> getReceivePlan() {
        return receivePlan;
    }

    public void setReceivePlan(List<BackupPlan> receivePlan) {
        this.receivePlan = receivePlan;
    }

    public com.sylatia.revenue.entity.backup.BackupContractCycle getContractCycles() {
        return contractCycles;
    }

    public void setContractCycles(com.sylatia.revenue.entity.backup.BackupContractCycle contractCycles) {
        this.contractCycles = contractCycles;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRemindExpire() {
        return remindExpire;
    }

    public void setRemindExpire(int remindExpire) {
        this.remindExpire = remindExpire;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<com.sylatia.revenue.entity.backup.BackupFileRelationships> getFileRelationships() {
        return fileRelationships;
    }

    public void setFileRelationships(List<com.sylatia.revenue.entity.backup.BackupFileRelationships> fileRelationships) {
        this.fileRelationships = fileRelationships;
    }

    public double getFeeUnreceived() {
        return feeUnreceived;
    }

    public void setFeeUnreceived(double feeUnreceived) {
        this.feeUnreceived = feeUnreceived;
    }

    public int getSubversion() {
        return subversion;
    }

    public void setSubversion(int subversion) {
        this.subversion = subversion;
    }

    public List<Receivable> getReceivables() {
        return receivables;
    }

    public void setReceivables(List<Receivable> receivables) {
        this.receivables = receivables;
    }

    public List<Invoices> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<Invoices> invoices) {
        this.invoices = invoices;
    }

    /**
     * The accessor names end in Itemses while the field is invoicesItems. JavaBeans-style tools
     * therefore see a property named invoicesItemses, whereas Java serialization writes the field
     * name invoicesItems.
     */
    public List<InvoicesItems> getInvoicesItemses() {
        return invoicesItems;
    }

    public void setInvoicesItemses(List<InvoicesItems> invoicesItemses) {
        this.invoicesItems = invoicesItemses;
    }

    public double getPrepay() {
        return prepay;
    }

    public void setPrepay(double prepay) {
        this.prepay = prepay;
    }

    public String getPrepaytime() {
        return prepaytime;
    }

    public void setPrepaytime(String prepaytime) {
        this.prepaytime = prepaytime;
    }

    public int getRemindCheck() {
        return remindCheck;
    }

    public void setRemindCheck(int remindCheck) {
        this.remindCheck = remindCheck;
    }

    public int getRemindCheckType() {
        return remindCheckType;
    }

    public void setRemindCheckType(int remindCheckType) {
        this.remindCheckType = remindCheckType;
    }

    public String getRemindBeginTime() {
        return remindBeginTime;
    }

    public void setRemindBeginTime(String remindBeginTime) {
        this.remindBeginTime = remindBeginTime;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public List<RemindCheckAccount> getRemindCheckAccount() {
        return remindCheckAccount;
    }

    public void setRemindCheckAccount(List<RemindCheckAccount> remindCheckAccount) {
        this.remindCheckAccount = remindCheckAccount;
    }
}
