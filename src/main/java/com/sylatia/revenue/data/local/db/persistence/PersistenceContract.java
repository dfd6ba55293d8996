/*
 * Defines the contracts table: its column names and one CREATE statement joining them with the
 * base class type fragments. Money amounts are stored as double, while flags, types and the
 * subversion are stored as INTEGER.
 */
package com.sylatia.revenue.data.local.db.persistence;

/**
 * 合同
 */
public class PersistenceContract extends BasePersisitence {

	public static final String TABLE_NAME = "contracts";

	// 合同编号
	public static final String COLUMN_SERIAL_NUMBER = "serialNumber";
	/**
	 * Holds the uuid of the customer row this contract belongs to.
	 */
	public static final String COLUMN_CONTRACT_CUSTOMERID = "customerId";
	public static final String COLUMN_CONTRACT_NAME = "name";
	//总金额
	public static final String COLUMN_CONTRACT_FEE = "fee";
	//实收  （已收）
	public static final String COLUMN_CONTRACT_RECEIVED_FEE = "receivedFee";
	//未收  （待收）
	public static final String COLUMN_CONTRACT_UN_RECEIVED_FEE = "unReceivedFee";
	//签单时间（成交时间）
	public static final String COLUMN_CONTRACT_DEALTIME = "dealTime";
	//合同类型
	public static final String COLUMN_CONTRACT_TYPE = "contractType";
	//合同结束时间
	public static final String COLUMN_CONTRACT_ENDTIME = "endTime";
	/**
	 * Stored as INTEGER in the table below.
	 */
	public static final String COLUMN_CONTRACT_REMINDEXPIRE = "remindExpire";

	// 自动续签
	public static final String COLUMN_CONTRACT_AUTORESIGN = "autoResign";
	// 预收金额
	public static final String COLUMN_CONTRACT_PREPAY = "prepay";
	// 预收时间
	public static final String COLUMN_CONTRACT_PREPAYTIME = "prepaytime";

	public static final String COLUMN_CONTRACT_REMINDCHECK = "remindCheck";

	public static final String COLUMN_CONTRACT_REMINDCHECKTYPE = "remindCheckType";

	//提醒开始时间
	public static final String COLUMN_CONTRACT_REMINDBEGINTIME = "remindBeginTime";
	//提醒日期
	public static final String COLUMN_CONTRACT_REMINDDATE = "remindDate";

	/**
	 * Spells out the same prefix as CREATE_TABLE_STR. fee, receivedFee and unReceivedFee are
	 * double. status, contractType, remindExpire, remindCheck, remindCheckType and subversion are
	 * INTEGER. prepay and prepaytime are TEXT, so a prepaid amount is kept as a string. The
	 * statement ends with the shared owner, company, time and modifier columns.
	 */
	public static final String CREATE_TABLE_CONTRACTS = "CREATE TABLE  IF NOT EXISTS "
			+ TABLE_NAME + " (" + _ID + INT_TYPE + PRIMARY_KEY_AUTO_INCRE + COMMA_SEP + COLUMN_UUID
			+ TEXT_TYPE + COMMA_SEP + COLUMN_SERIAL_NUMBER + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_CUSTOMERID + TEXT_TYPE + COMMA_SEP + COLUMN_CONTRACT_NAME
			+ TEXT_TYPE + COMMA_SEP + COLUMN_CONTRACT_FEE + DOUBLE_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_RECEIVED_FEE + DOUBLE_TYPE + COMMA_SEP + COLUMN_CONTRACT_UN_RECEIVED_FEE
			+ DOUBLE_TYPE + COMMA_SEP + COLUMN_CONTRACT_DEALTIME
			+ TEXT_TYPE + COMMA_SEP + COLUMN_STATUS + INT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_TYPE + INT_TYPE + COMMA_SEP + COLUMN_CONTRACT_ENDTIME + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_REMINDEXPIRE + INT_TYPE + COMMA_SEP + COLUMN_REMARK + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_PREPAY + TEXT_TYPE + COMMA_SEP + COLUMN_CONTRACT_PREPAYTIME + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_REMINDCHECK + INT_TYPE + COMMA_SEP + COLUMN_CONTRACT_REMINDCHECKTYPE + INT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_REMINDBEGINTIME + TEXT_TYPE + COMMA_SEP + COLUMN_CONTRACT_REMINDDATE + TEXT_TYPE
			+ COMMA_SEP + COLUMN_CONTRACT_SUBVERSION + INT_TYPE + COMMA_SEP
			+ COLUMN_BELONG_UID + TEXT_TYPE + COMMA_SEP + COLUMN_COMPANY_AUTH_CODE + TEXT_TYPE + COMMA_SEP + COLUMN_CREATEDTIME + TEXT_TYPE + COMMA_SEP + COLUMN_LAST_MODIFY_UID + TEXT_TYPE + COMMA_SEP + COLUMN_LASTMODIFYTIME + TEXT_TYPE + ")";

}
