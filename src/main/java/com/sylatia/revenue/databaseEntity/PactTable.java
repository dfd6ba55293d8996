/*
 * Holds one contract row as a mutable bean with thirty-two scalar columns and eight lists of
 * related child rows. The full constructor fills only the scalar columns, so every list stays null
 * until its setter runs. The no-argument constructor leaves everything at Java defaults. Each
 * getter hands back exactly the stored value or list reference, and each setter replaces it
 * without checks, so callers share list instances with this object. No amounts, dates or flags are
 * computed or validated here.
 */
package com.sylatia.revenue.databaseEntity;

import java.util.List;

public class PactTable {
	
	/**
	 * Boxed Long, unlike the primitive ID fields below, so an object built with the no-argument
	 * constructor reports null here rather than 0.
	 */
	private Long id ;//'合同id',
	private long companyID ;//'公司id',
	private long customerID ;//'顾客id',
	private long salesID ;//'业务员ID',
	private String name ;//'合同名称',
	private String serialNumber ;//'合同编号',
	/**
	 * Dates and times in this class are kept as plain strings, and nothing here parses or checks
	 * their format, so any ordering or comparison happens wherever they are read.
	 */
	private String dealTime ;//'签订时间',
	private String createTime ;//'添加时间',
	/**
	 * fee, feeExpend and feeUnexpendd are independent doubles, and setting one never updates the
	 * others. For example, calling setFee(1000.0) when feeExpend is 400.0 leaves feeUnexpendd
	 * unchanged rather than setting it to 600.0.
	 */
	private double fee ;//'合同金额',
	private double feeExpend ;//'已支出金额',
	private int status ;//'合同状态',
	
	private String categoryUUID ;//'所属类别',
	private String lastModifyTime ;//'修改时间',
	private String authCode ;//'外部代号',
	private String customerUUID ;//'顾客id',
	private String uuid ;
	private String salesUUID ;//'业务员ID',
	/**
	 * Stored as text, unlike the double feeExpend; no conversion between the two happens in this
	 * class.
	 */
	private String expendd ;//'已支出金额',
	private double feeUnexpendd ;//'未支出金额',
	private int pactType ;//'合同类型',
	private String endTime ;//'结束时间',
	/**
	 * remindExpire, remindCheck, remindDate and remindCheckType are plain ints with no range
	 * checks here, so a zero or negative value is kept exactly as given.
	 */
	private int remindExpire ;//'合同到期前多少天提醒',
	private String remark ;//'简介',
	private double prepay ;//'预付',
	private String prepaytime ;//'预付时间',
	private int remindCheck ;//'开关',
	private String remindBeginTime ;//'提醒开始时间',
	private int remindDate ;//'提醒周期',
	private int remindCheckType ;//'提醒周期类型',
	private int opUserID ;//'最后操作的用户',
	/**
	 * A long here, while PayablesTable and ProjectRelationTable hold subversion as int, so copying
	 * this value into those classes needs an explicit narrowing cast.
	 */
	private long subversion ;//'同步版本',
	private long isValid ;//'是否有效'
	
	
	/**
	 * The eight child lists are not parameters of either constructor and start as null. Callers
	 * attach them through the setters after building the object, so code reading them should
	 * expect null until then.
	 */
	private List<ExpendTable> listExpendTb ;
	private List<ExpendPlanTable> listExpendPlanTb ;
	private List<PactCyclesTable> listPactCycleTb ;
	private List<FileRelationshipTable> listFileRelationshipTb ;
	private List<RemindCheckPactTable> listRemindCheckPactTb ;
	private List<ExpendablesTable> listExpendableTb ;
	private List<InvoicesPactTable> listInvoicePactTb;
	private List<InvoicesItemsPactTable> listInvoiceItemPactTb;
	
	/**
	 * Arguments are positional, and several neighbouring parameters share a type: companyID,
	 * customerID and salesID are all long, and name through createTime are all String. Passing
	 * them in the wrong order still compiles and silently stores values in the wrong fields.
	 */
	public PactTable(Long id, long companyID, long customerID, long salesID,
			String name, String serialNumber, String dealTime,
			String createTime, double fee, double feeExpend, int status,
			String categoryUUID, String lastModifyTime, String authCode,
			String customerUUID, String uuid, String salesUUID,
			String expendd, double feeUnexpendd, int pactType, String endTime,
			int remindExpire, String remark, double prepay, String prepaytime,
			int remindCheck, String remindBeginTime, int remindDate,
			int remindCheckType, int opUserID, long subversion, long isValid) {
		super();
		this.id = id;
		this.companyID = companyID;
		this.customerID = customerID;
		this.salesID = salesID;
		this.name = name;
		this.serialNumber = serialNumber;
		this.dealTime = dealTime;
		this.createTime = createTime;
		this.fee = fee;
		this.feeExpend = feeExpend;
		this.status = status;
		this.categoryUUID = categoryUUID;
		this.lastModifyTime = lastModifyTime;
		this.authCode = authCode;
		this.customerUUID = customerUUID;
		this.uuid = uuid;
		this.salesUUID = salesUUID;
		this.expendd = expendd;
		this.feeUnexpendd = feeUnexpendd;
		this.pactType = pactType;
		this.endTime = endTime;
		this.remindExpire = remindExpire;
		this.remark = remark;
		this.prepay = prepay;
		this.prepaytime = prepaytime;
		this.remindCheck = remindCheck;
		this.remindBeginTime = remindBeginTime;
		this.remindDate = remindDate;
		this.remindCheckType = remindCheckType;
		this.opUserID = opUserID;
		this.subversion = subversion;
		this.isValid = isValid;
	}

	/**
	 * Leaves id and every String and List field null and every numeric field 0, so the object is
	 * filled only through setters.
	 */
	public PactTable() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getCompanyID() {
		return companyID;
	}

	public void setCompanyID(long companyID) {
		this.companyID = companyID;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public long getSalesID() {
		return salesID;
	}

	public void setSalesID(long salesID) {
		this.salesID = salesID;
	}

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

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public double getFeeExpend() {
		return feeExpend;
	}

	public void setFeeExpend(double feeExpend) {
		this.feeExpend = feeExpend;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCategoryUUID() {
		return categoryUUID;
	}

	public void setCategoryUUID(String categoryUUID) {
		this.categoryUUID = categoryUUID;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getCustomerUUID() {
		return customerUUID;
	}

	public void setCustomerUUID(String customerUUID) {
		this.customerUUID = customerUUID;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSalesUUID() {
		return salesUUID;
	}

	public void setSalesUUID(String salesUUID) {
		this.salesUUID = salesUUID;
	}

	public String getExpendd() {
		return expendd;
	}

	public void setExpendd(String expendd) {
		this.expendd = expendd;
	}

	public double getFeeUnexpendd() {
		return feeUnexpendd;
	}

	public void setFeeUnexpendd(double feeUnexpendd) {
		this.feeUnexpendd = feeUnexpendd;
	}

	public int getPactType() {
		return pactType;
	}

	public void setPactType(int pactType) {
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

	public String getRemindBeginTime() {
		return remindBeginTime;
	}

	public void setRemindBeginTime(String remindBeginTime) {
		this.remindBeginTime = remindBeginTime;
	}

	public int getRemindDate() {
		return remindDate;
	}

	public void setRemindDate(int remindDate) {
		this.remindDate = remindDate;
	}

	public int getRemindCheckType() {
		return remindCheckType;
	}

	public void setRemindCheckType(int remindCheckType) {
		this.remindCheckType = remindCheckType;
	}

	public int getOpUserID() {
		return opUserID;
	}

	/**
	 * Takes an int, unlike the long opUserID setters of PayablesTable, PaysTable and
	 * ProjectRelationTable.
	 */
	public void setOpUserID(int opUserID) {
		this.opUserID = opUserID;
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

	/**
	 * Returns the stored list itself rather than a copy, so changes made through the returned list
	 * are visible on this object.
	 */
	public List<ExpendTable> getListExpendTb() {
		return listExpendTb;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here as well. Passing null makes the getter return null again.
	 */
	public void setListExpendTb(List<ExpendTable> listExpendTb) {
		this.listExpendTb = listExpendTb;
	}

	public List<ExpendPlanTable> getListExpendPlanTb() {
		return listExpendPlanTb;
	}

	public void setListExpendPlanTb(List<ExpendPlanTable> listExpendPlanTb) {
		this.listExpendPlanTb = listExpendPlanTb;
	}

	public List<PactCyclesTable> getListPactCycleTb() {
		return listPactCycleTb;
	}

	public void setListPactCycleTb(List<PactCyclesTable> listPactCycleTb) {
		this.listPactCycleTb = listPactCycleTb;
	}

	public List<FileRelationshipTable> getListFileRelationshipTb() {
		return listFileRelationshipTb;
	}

	public void setListFileRelationshipTb(
			List<FileRelationshipTable> listFileRelationshipTb) {
		this.listFileRelationshipTb = listFileRelationshipTb;
	}

	public List<RemindCheckPactTable> getListRemindCheckPactTb() {
		return listRemindCheckPactTb;
	}

	public void setListRemindCheckPactTb(
			List<RemindCheckPactTable> listRemindCheckPactTb) {
		this.listRemindCheckPactTb = listRemindCheckPactTb;
	}

	public List<ExpendablesTable> getListExpendableTb() {
		return listExpendableTb;
	}

	public void setListExpendableTb(List<ExpendablesTable> listExpendableTb) {
		this.listExpendableTb = listExpendableTb;
	}

	public List<InvoicesPactTable> getListInvoicePactTb() {
		return listInvoicePactTb;
	}

	public void setListInvoicePactTb(List<InvoicesPactTable> listInvoicePactTb) {
		this.listInvoicePactTb = listInvoicePactTb;
	}

	public List<InvoicesItemsPactTable> getListInvoiceItemPactTb() {
		return listInvoiceItemPactTb;
	}

	/**
	 * Like the other list setters, stores the reference as given with no null or duplicate check.
	 */
	public void setListInvoiceItemPactTb(
			List<InvoicesItemsPactTable> listInvoiceItemPactTb) {
		this.listInvoiceItemPactTb = listInvoiceItemPactTb;
	}

	
	
}
