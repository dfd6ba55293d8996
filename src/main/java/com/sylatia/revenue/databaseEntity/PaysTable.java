/*
 * Holds one payment record as a mutable bean with fifteen columns. It is built either by the
 * positional constructor or field by field through setters. No value is checked or derived, and
 * each accessor reads or writes its field directly.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * 付款记录表
 */
public class PaysTable {
	
	private Long id; // 付款记录id
	private String uuid;
	private double fee; // '付款金额',
	private int payWay; // '付款方式',
	private String payDay;
	private String extra; // '备注',
	private String authCode;
	/**
	 * A plain string reference with no lookup or check against any other record here, so fee is
	 * not compared to any other amount.
	 */
	private String payableUUID;
	private String createTime; // '录入时间',
	private String lastModifyTime;
	private String categoryUUID;
	private long userID; // '用户ID',
	private long opUserID; // '操作者',
	/**
	 * A long, matching PactTable but not PayablesTable, whose subversion is an int.
	 */
	private long subversion; // '版本控制',
	private long isValid; // '是否有效',
	
	/**
	 * Ends with four consecutive long parameters (userID, opUserID, subversion, isValid). A swap
	 * among them compiles without warning and stores values in the wrong fields.
	 */
	public PaysTable(Long id, String uuid, double fee, int payWay,
			String payDay, String extra, String authCode, String payableUUID,
			String createTime, String lastModifyTime, String categoryUUID,
			long userID, long opUserID, long subversion, long isValid) {
		super();
		this.id = id;
		this.uuid = uuid;
		this.fee = fee;
		this.payWay = payWay;
		this.payDay = payDay;
		this.extra = extra;
		this.authCode = authCode;
		this.payableUUID = payableUUID;
		this.createTime = createTime;
		this.lastModifyTime = lastModifyTime;
		this.categoryUUID = categoryUUID;
		this.userID = userID;
		this.opUserID = opUserID;
		this.subversion = subversion;
		this.isValid = isValid;
	}
	/**
	 * Leaves id and all String fields null and all numeric fields 0.
	 */
	public PaysTable() {
		super();
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public double getFee() {
		return fee;
	}
	public void setFee(double fee) {
		this.fee = fee;
	}
	public int getPayWay() {
		return payWay;
	}
	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}
	public String getPayDay() {
		return payDay;
	}
	public void setPayDay(String payDay) {
		this.payDay = payDay;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getAuthCode() {
		return authCode;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	public String getPayableUUID() {
		return payableUUID;
	}
	public void setPayableUUID(String payableUUID) {
		this.payableUUID = payableUUID;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getLastModifyTime() {
		return lastModifyTime;
	}
	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
	public String getCategoryUUID() {
		return categoryUUID;
	}
	public void setCategoryUUID(String categoryUUID) {
		this.categoryUUID = categoryUUID;
	}
	public long getUserID() {
		return userID;
	}
	public void setUserID(long userID) {
		this.userID = userID;
	}
	public long getOpUserID() {
		return opUserID;
	}
	public void setOpUserID(long opUserID) {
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
	
	
	
}
