/*
 * Holds one payable record as a mutable bean with seventeen columns. It is filled either all at
 * once by the positional constructor or one field at a time through setters. Getters and setters
 * pass values straight through, with no validation and no derived fields.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * 应付记录表
 */
public class PayablesTable {
	
	/**
	 * Boxed, so it reads null after the no-argument constructor while every primitive column reads
	 * 0.
	 */
	private Long id; // 应付记录id
	private String uuid;
	private String authCode;
	/**
	 * fee and feePayed are stored separately, and no outstanding amount is derived here. With fee
	 * 500.0 and feePayed 200.0, the remaining 300.0 is neither stored nor computed by this class.
	 */
	private double fee; // '应付记录金额',
	private double feePayed; // '应付记录已付金额',
	private String topayTime;
	private int payType;
	private String cycleUUID; // '所属计划UUID',
	private String categoryUUID;
	private String remark; // '备注',
	private String createTime; // '录入时间',
	private String lastModifyTime; // '修改时间',
	private int status; // '状态',
	/**
	 * An int here, whereas PactTable and PaysTable use long for subversion, so moving a value from
	 * those classes into this one needs a narrowing cast.
	 */
	private int subversion; // '版本控制',
	private long userID; // '用户ID',
	private long opUserID; // '操作者',
	private long isValid; // '是否有效',
	
	
	

	/**
	 * The trailing userID, opUserID and isValid parameters are all long, so swapping them compiles
	 * and goes unnoticed. The same holds for the run of String parameters from cycleUUID to
	 * lastModifyTime.
	 */
	public PayablesTable(Long id, String uuid, String authCode, double fee,
			double feePayed, String topayTime, int payType, String cycleUUID,
			String categoryUUID, String remark, String createTime,
			String lastModifyTime, int status, int subversion, long userID,
			long opUserID, long isValid) {
		super();
		this.id = id;
		this.uuid = uuid;
		this.authCode = authCode;
		this.fee = fee;
		this.feePayed = feePayed;
		this.topayTime = topayTime;
		this.payType = payType;
		this.cycleUUID = cycleUUID;
		this.categoryUUID = categoryUUID;
		this.remark = remark;
		this.createTime = createTime;
		this.lastModifyTime = lastModifyTime;
		this.status = status;
		this.subversion = subversion;
		this.userID = userID;
		this.opUserID = opUserID;
		this.isValid = isValid;
	}

	/**
	 * Leaves id and all String fields null and all numeric fields 0.
	 */
	public PayablesTable() {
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

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public double getFeePayed() {
		return feePayed;
	}

	public void setFeePayed(double feePayed) {
		this.feePayed = feePayed;
	}

	public String getTopayTime() {
		return topayTime;
	}

	public void setTopayTime(String topayTime) {
		this.topayTime = topayTime;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getCycleUUID() {
		return cycleUUID;
	}

	public void setCycleUUID(String cycleUUID) {
		this.cycleUUID = cycleUUID;
	}

	public String getCategoryUUID() {
		return categoryUUID;
	}

	public void setCategoryUUID(String categoryUUID) {
		this.categoryUUID = categoryUUID;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSubversion() {
		return subversion;
	}

	public void setSubversion(int subversion) {
		this.subversion = subversion;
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

	public long getIsValid() {
		return isValid;
	}

	public void setIsValid(long isValid) {
		this.isValid = isValid;
	}
	
	
	
}
