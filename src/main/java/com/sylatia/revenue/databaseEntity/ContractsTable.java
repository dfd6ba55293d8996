/*
 * Holds one contract record as a plain mutable bean: scalar columns such as amounts, dates,
 * reminder settings and status, plus slots for the related customer, user and list data. Nothing
 * here computes, parses or validates; each getter returns the stored field and each setter
 * overwrites it. Dates and times are kept as strings and amounts as doubles, so formatting and
 * arithmetic are left to callers. The 32-argument constructor fills only the scalar columns. The
 * related objects, the list fields, overTime, cycleType and cycleCount are filled afterwards
 * through their setters, and stay null or 0 until then.
 */
package com.sylatia.revenue.databaseEntity;

import java.util.List;

//业务
public class ContractsTable {
    /**
     * Boxed Long, unlike the other numeric columns, so a record can carry no id at all (null)
     * rather than 0; getId may therefore return null, and unboxing that result into a long would
     * throw.
     */
    private Long id;
    private String uuid;//合同id
    private long companyID;//公司id
    private long customerID;//客户id
    /**
     * String form of the customer key, kept next to the numeric customerID; the two are set
     * separately and nothing here checks that they name the same customer.
     */
    private String customerUUID;
    /**
     * Like the customer keys, salesID and salesUUID are independent fields with no consistency
     * check between them.
     */
    private long salesID;//业务员id
    private String salesUUID;//业务员id
    private String name;//合同名称
    private String serialNumber;//合同编号
    /**
     * fee, feeReceived and feeUnreceived are stored independently and the bean never derives one
     * from the others. If they are meant to add up, the caller has to set each one: with fee 1000
     * and feeReceived 300, feeUnreceived stays at whatever was last set until it is explicitly set
     * to 700.
     */
    private double fee;//合同总金额
    private double feeReceived;//已收金额
    /**
     * Date and time strings have no format enforced; the bean neither parses nor compares them.
     */
    private String dealTime;//成交日期
    private String createTime;//创建日期
    private int status;//状态
    private String lastModifyTime;//最后修改时间
    private String authCode;//认证码
    /**
     * A single string, separate from both the feeReceived amount and listReceiverTb; the bean does
     * not parse it or keep it in line with either.
     */
    private String received;//已收款列表
    private double feeUnreceived;//未收金额
    private int contractType;//合同类型
    private String endTime;//结束时间
    private int remindExpire;//合同到期提醒天数
    private String remark;//备注
    private int subversion;//子版本
    private double prepay;//预收金额
    private String prepaytime;//预收款时间
    private int remindCheck;//对账提醒
    private String remindBeginTime;//对账提醒起始时间
    /**
     * No range is checked here or on the other reminder fields; any int, including 0, negative
     * values or a day past the end of a month, is stored and returned unchanged.
     */
    private int remindDate;//对账提醒日
    private int remindCheckType;//对账提醒类型
    private long opUserID;
    /**
     * Any long is accepted as given; no range is enforced for this flag.
     */
    private long isValid;//是否审核通过
    private int autoResign;
    public int getAutoResign() {
        return autoResign;
    }

    public void setAutoResign(int autoResign) {
        this.autoResign = autoResign;
    }

    /**
     * Arguments are positional, and their order differs from the field order: salesUUID directly
     * follows salesID, and customerUUID comes after authCode rather than after customerID. A call
     * written from the field list can therefore put values in the wrong slots without a compile
     * error when the types match, for example customerUUID landing where authCode belongs, since
     * both are String.
     */
    public ContractsTable(Long id, String uuid, long companyID, long customerID, long salesID, String salesUUID, String name, String serialNumber, double fee, double feeReceived, String dealTime, String createTime, int status, String lastModifyTime, String authCode, String customerUUID, String received, double feeUnreceived, int contractType, String endTime, int remindExpire, String remark, int subversion, double prepay, String prepaytime, int remindCheck, String remindBeginTime, int remindDate, int remindCheckType, long opUserID, long isValid, int autoResign) {
        this.id = id;
        this.uuid = uuid;
        this.companyID = companyID;
        this.customerID = customerID;
        this.salesID = salesID;
        this.salesUUID = salesUUID;
        this.name = name;
        this.serialNumber = serialNumber;
        this.fee = fee;
        this.feeReceived = feeReceived;
        this.dealTime = dealTime;
        this.createTime = createTime;
        this.status = status;
        this.lastModifyTime = lastModifyTime;
        this.authCode = authCode;
        this.customerUUID = customerUUID;
        this.received = received;
        this.feeUnreceived = feeUnreceived;
        this.contractType = contractType;
        this.endTime = endTime;
        this.remindExpire = remindExpire;
        this.remark = remark;
        this.subversion = subversion;
        this.prepay = prepay;
        this.prepaytime = prepaytime;
        this.remindCheck = remindCheck;
        this.remindBeginTime = remindBeginTime;
        this.remindDate = remindDate;
        this.remindCheckType = remindCheckType;
        this.opUserID = opUserID;
        this.isValid = isValid;
        this.autoResign = autoResign;
    }

    /**
     * Leaves every field at its default (null for id, strings, related objects and lists; 0 for
     * numbers), for creating an empty object and filling it through setters.
     */
    public ContractsTable() {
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

    public long getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public long getCustomerID() {
        return this.customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public long getSalesID() {
        return this.salesID;
    }

    public void setSalesID(long salesID) {
        this.salesID = salesID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Returns the raw double; any rounding for display is left to the caller, because a binary
     * double holds a value such as 0.1 only approximately.
     */
    public double getFee() {
        return this.fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getFeeReceived() {
        return this.feeReceived;
    }

    public void setFeeReceived(double feeReceived) {
        this.feeReceived = feeReceived;
    }

    public String getDealTime() {
        return this.dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastModifyTime() {
        return this.lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCustomerUUID() {
        return this.customerUUID;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }


    public String getReceived() {
        return this.received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public double getFeeUnreceived() {
        return this.feeUnreceived;
    }

    public void setFeeUnreceived(double feeUnreceived) {
        this.feeUnreceived = feeUnreceived;
    }

    public int getContractType() {
        return this.contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRemindExpire() {
        return this.remindExpire;
    }

    public void setRemindExpire(int remindExpire) {
        this.remindExpire = remindExpire;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSubversion() {
        return this.subversion;
    }

    public void setSubversion(int subversion) {
        this.subversion = subversion;
    }

    public double getPrepay() {
        return this.prepay;
    }

    public void setPrepay(double prepay) {
        this.prepay = prepay;
    }

    public String getPrepaytime() {
        return this.prepaytime;
    }

    public void setPrepaytime(String prepaytime) {
        this.prepaytime = prepaytime;
    }

    public int getRemindCheck() {
        return this.remindCheck;
    }

    public void setRemindCheck(int remindCheck) {
        this.remindCheck = remindCheck;
    }

    public String getRemindBeginTime() {
        return remindBeginTime;
    }

    public void setRemindBeginTime(String remindBeginTime) {
        this.remindBeginTime = remindBeginTime;
    }

    public int getRemindDate() {
        return this.remindDate;
    }

    public void setRemindDate(int remindDate) {
        this.remindDate = remindDate;
    }

    public int getRemindCheckType() {
        return this.remindCheckType;
    }

    public void setRemindCheckType(int remindCheckType) {
        this.remindCheckType = remindCheckType;
    }

    public long getOpUserID() {
        return this.opUserID;
    }

    public void setOpUserID(long opUserID) {
        this.opUserID = opUserID;
    }

    public long getIsValid() {
        return isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    /**
     * None of the related-object and list fields below are constructor arguments, so they stay
     * null until a setter assigns them.
     */
    private CustomersTable customerTb;//客户
    private UserTable userTb;
    private List<ReceiversTable> listReceiverTb;//收款列表
    private List<ReceiverPlanTable> listReceiverPlanTb;

    private List<ContractCyclesTable> listContractCycleTb;//合同周期表

    private List<FileRelationshipTable> listFileRelationshipTb;

    private List<ReceivablesTable> listReceivableTb;
    private List<InvoicesTable> listInvoiceTb;
    private List<InvoicesItemsTable> listInvoiceItemTb;
    private List<RemindCheckAccountTable> listRemindCheckAccountTb;
    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    /**
     * overTime, cycleType and cycleCount are also outside the constructor, so a fully constructed
     * object still reports null and 0 for them until they are set.
     */
    private String overTime;

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    private int cycleType;
    private int cycleCount;//周期分期数
    public UserTable getUserTb() {
        return userTb;
    }

    public void setUserTb(UserTable userTb) {
        this.userTb = userTb;
    }

    public CustomersTable getCustomerTb() {
        return customerTb;
    }

    public void setCustomerTb(CustomersTable customerTb) {
        this.customerTb = customerTb;
    }
    public String getSalesUUID() {
        return salesUUID;
    }

    public void setSalesUUID(String salesUUID) {
        this.salesUUID = salesUUID;
    }

    /**
     * List getters return the stored reference itself, and list setters keep the caller's list, so
     * a change made through either side is seen by the other.
     */
    public List<ReceiversTable> getListReceiverTb() {
        return listReceiverTb;
    }

    public void setListReceiverTb(List<ReceiversTable> listReceiverTb) {
        this.listReceiverTb = listReceiverTb;
    }
    public List<ReceiverPlanTable> getListReceiverPlanTb() {
        return listReceiverPlanTb;
    }

    public void setListReceiverPlanTb(List<ReceiverPlanTable> listReceiverPlanTb) {
        this.listReceiverPlanTb = listReceiverPlanTb;
    }
    public List<ContractCyclesTable> getListContractCycleTb() {
        return listContractCycleTb;
    }

    public void setListContractCycleTb(List<ContractCyclesTable> listContractCycleTb) {
        this.listContractCycleTb = listContractCycleTb;
    }
    public List<FileRelationshipTable> getListFileRelationshipTb() {
        return listFileRelationshipTb;
    }

    public void setListFileRelationshipTb(List<FileRelationshipTable> listFileRelationshipTb) {
        this.listFileRelationshipTb = listFileRelationshipTb;
    }

    public List<ReceivablesTable> getListReceivableTb() {
        return listReceivableTb;
    }

    public void setListReceivableTb(List<ReceivablesTable> listReceivableTb) {
        this.listReceivableTb = listReceivableTb;
    }

    public List<InvoicesTable> getListInvoiceTb() {
        return listInvoiceTb;
    }

    public void setListInvoiceTb(List<InvoicesTable> listInvoiceTb) {
        this.listInvoiceTb = listInvoiceTb;
    }

    public List<InvoicesItemsTable> getListInvoiceItemTb() {
        return listInvoiceItemTb;
    }

    public void setListInvoiceItemTb(List<InvoicesItemsTable> listInvoiceItemTb) {
        this.listInvoiceItemTb = listInvoiceItemTb;
    }

    public List<RemindCheckAccountTable> getListRemindCheckAccountTb() {
        return listRemindCheckAccountTb;
    }

    public void setListRemindCheckAccountTb(List<RemindCheckAccountTable> listRemindCheckAccountTb) {
        this.listRemindCheckAccountTb = listRemindCheckAccountTb;
    }
}
