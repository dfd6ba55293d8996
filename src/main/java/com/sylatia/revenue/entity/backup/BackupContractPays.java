/*
 * Payment-side mirror of BackupContract, built from a newpays Pact. The constructor copies the
 * same scalar fields plus categoryUUID, formatting money with StringUtils.toFloat2String and most
 * text with StringUtils.toString. The class does not extend BackupBaseEntity, so createTime,
 * lastModifyTime and opUserID are its own fields. The fields use pact and expend names, but the
 * accessors keep BackupContract's receive-side names, so the two classes expose the same property
 * names.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.newpays.Pact;

import java.io.Serializable;
import java.util.List;

public class BackupContractPays implements Serializable {
    private String serialNumber;// 合同编号
    private String uuid;// 合同ID
    private String customerUUID;
    private String dealTime;// 交易日期
    private String fee;// 账单金额
    private String status;// 账单状态
    /**
     * Holds the paid amount as a formatted string and is reached through getFeeReceived and
     * setFeeReceived.
     */
    private String feeExpend;// 实付销售款
    /**
     * Exposed as feeUnreceived; the constructor does not set it, so it stays 0.0 until
     * setFeeUnreceived is called.
     */
    private double feeUnexpendd;// 待付销售款
    private String name;// 名称
    /**
     * Left null by the constructor.
     */
    private String authCode;
    private String salesID;// 销售人员
    /**
     * Reached through getReceived and setReceived; a caller attaches BackupReceiverPays records
     * after construction.
     */
    private List<BackupReceiverPays> expend;// 实付记录集合
    /**
     * Reached through getReceivePlan and setReceivePlan.
     */
    private List<BackupPlanPays> expendPlan;// 付款计划集合
    /**
     * Exposed as contractCycles. A caller attaches a BackupContractCyclePays; the constructor does
     * not.
     */
    private BackupContractCyclePays pactCycles;//周期性合同
    /**
     * Reached through getContractType and setContractType.
     */
    private int pactType;// 0 普通合同 1周期性合同
    private String createTime;// 创建时间
    private String lastModifyTime;// 最后修改时间
    private String endTime;// 合同结束时间
    private int remindExpire;
    private String remark;
    private int subversion;
    private List<BackupFileRelationships> fileRelationships;
    /**
     * This list and the next two hold entity objects rather than backup copies. They are exposed
     * as receivables, invoices and invoicesItemses, and the constructor leaves them null.
     */
    private List<Expendable> expendables;
    private List<InvoicePact> invoicesPact;
    private List<InvoiceItemPact> invoicesItemsPact;
    private double prepay;
    private String prepaytime;
    private int remindCheck;// 0不提醒1提醒
    private int remindCheckType;// 0 一次性1周期性
    private String remindBeginTime;// 提醒开始时间
    private String remindDate;// 提醒时间
    private List<RemindCheckAccount> remindCheckAccount;
    private String opUserID;
    /**
     * Filled only from Pact.getCategoryUUID; BackupContract has no matching field.
     */
    private String categoryUUID;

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

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getFeeReceived() {
        return feeExpend;
    }

    public void setFeeReceived(String feeExpend) {
        this.feeExpend = feeExpend;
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

    public List<BackupReceiverPays> getReceived() {
        return expend;
    }

    public void setReceived(List<BackupReceiverPays> expend) {
        this.expend = expend;
    }

    public List<BackupPlanPays> getReceivePlan() {
        return expendPlan;
    }

    public void setReceivePlan(List<BackupPlanPays> expendPlan) {
        this.expendPlan = expendPlan;
    }

    public BackupContractCyclePays getContractCycles() {
        return pactCycles;
    }

    public void setContractCycles(BackupContractCyclePays pactCycles) {
        this.pactCycles = pactCycles;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getContractType() {
        return pactType;
    }

    public void setContractType(int pactType) {
        this.pactType = pactType;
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

    public List<BackupFileRelationships> getFileRelationships() {
        return fileRelationships;
    }

    public void setFileRelationships(List<BackupFileRelationships> fileRelationships) {
        this.fileRelationships = fileRelationships;
    }

    public double getFeeUnreceived() {
        return feeUnexpendd;
    }

    public void setFeeUnreceived(double feeUnexpendd) {
        this.feeUnexpendd = feeUnexpendd;
    }

    public int getSubversion() {
        return subversion;
    }

    public void setSubversion(int subversion) {
        this.subversion = subversion;
    }

    public List<Expendable> getReceivables() {
        return expendables;
    }

    public void setReceivables(List<Expendable> expendables) {
        this.expendables = expendables;
    }

    public List<InvoicePact> getInvoices() {
        return invoicesPact;
    }

    public void setInvoices(List<InvoicePact> invoicesPact) {
        this.invoicesPact = invoicesPact;
    }

    /**
     * Uses the same Itemses accessor naming as BackupContract, so JavaBeans-style tools report a
     * property named invoicesItemses.
     */
    public List<InvoiceItemPact> getInvoicesItemses() {
        return invoicesItemsPact;
    }

    public void setInvoicesItemses(List<InvoiceItemPact> invoicesItemsPact) {
        this.invoicesItemsPact = invoicesItemsPact;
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

    /**
     * This class keeps its own operator id field, whereas BackupContract uses the one inherited
     * from BackupBaseEntity.
     */
    public String getOpUserID() {
        return opUserID;
    }

    public void setOpUserID(String opUserID) {
        this.opUserID = opUserID;
    }

    public String getCategoryUUID() {
        return categoryUUID;
    }

    public void setCategoryUUID(String categoryUUID) {
        this.categoryUUID = categoryUUID;
    }

    /**
     * The Pact must not be null, because every statement reads from it. prepaytime, the two remind
     * times, the user id, the operator id and the category id are kept exactly as returned, null
     * included; the other text fields pass through StringUtils.toString.
     */
    public BackupContractPays(Pact contract) {
        setSerialNumber(StringUtils.toString(contract.getSerialNumber()));
        setName(StringUtils.toString(contract.getName()));
        setFee(StringUtils.toFloat2String(contract.getFee()));
        setDealTime(StringUtils.toString(contract.getDealTime()));
        setStatus(StringUtils.toString(contract.getStatus()));
        setCreateTime(StringUtils.toString(contract.getCreatedTime()));
        setLastModifyTime(StringUtils.toString(contract.getModifyTime()));
        // Pact.getReceivedFee fills feeExpend through setFeeReceived and is formatted like fee.
        setFeeReceived(StringUtils.toFloat2String(contract.getReceivedFee()));
        setUuid(StringUtils.toString(contract.getGuid()));
        // A pact with no customer stores an empty string; otherwise the customer's guid is stored
        // without conversion.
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
        // The pact's user id becomes salesID, as in BackupContract.
        setSalesID(contract.getUserId());
        setOpUserID(contract.getOpUserID());
        setCategoryUUID(contract.getCategoryUUID());
    }
}
