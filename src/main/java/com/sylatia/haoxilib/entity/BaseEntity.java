/*
 * Serializable base record holding shared id, ownership, timestamp, version and status fields,
 * with plain getters and setters. Several accessors are named differently from their fields:
 * getGuid and setGuid use uuid, getCreatedTime uses createTime, getModifyTime uses lastModifyTime,
 * and getUserId uses userID. Timestamps are kept as strings and are never parsed here.
 */
package com.sylatia.haoxilib.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
	private int id;
	private String userUUID;
	private String opUserID;
	private String uuid;
	private String createTime;
	private String lastModifyTime;
	private String authCode;
	private String remark;
	private int subversion;
	private String userID;
	private int viewType;
	/**
	 * isValid starts at 1 for every new instance, so an entity counts as valid until setIsValid
	 * changes it.
	 */
	private long isValid=1;//默认有效
	private String creatorName;
	private int syncStatus;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserUUID() {
		return userUUID;
	}

	public void setUserUUID(String userUUID) {
		this.userUUID = userUUID;
	}

	/**
	 * The Guid accessors read and write the uuid field.
	 */
	public String getGuid() {
		return uuid;
	}

	public void setGuid(String guid) {
		this.uuid = guid;
	}

	public String getCreatedTime() {
		return createTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createTime = createdTime;
	}

	public String getModifyTime() {
		return lastModifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.lastModifyTime = modifyTime;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getSubversion() {
		return subversion;
	}

	public void setSubversion(int subversion) {
		this.subversion = subversion;
	}

	public String getUserId() {
		return userID;
	}

	public void setUserId(String userId) {
		this.userID = userId;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public String getOpUserID() {
		return opUserID;
	}

	public void setOpUserID(String opUserID) {
		this.opUserID = opUserID;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public int getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(int syncStatus) {
		this.syncStatus = syncStatus;
	}

	public long getIsValid() {
		return isValid;
	}

	public void setIsValid(long isValid) {
		this.isValid = isValid;
	}

}
