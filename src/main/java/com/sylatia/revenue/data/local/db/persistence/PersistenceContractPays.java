/*
 * Defines the pact table that RemindCheckPactDbHelper joins as b: its uuid matches a reminder's
 * contractUUID, its customerId matches a customer's uuid, and its name becomes contractName. The
 * columns follow the contracts table and add categoryUUID.
 */
package com.sylatia.revenue.data.local.db.persistence;

/**
 * 账单(收、付)
 */
public class PersistenceContractPays extends BasePersisitence {

	/**
	 * Referenced by name in the raw join in RemindCheckPactDbHelper, so renaming it here alone
	 * would break that query.
	 */
	public static final String TABLE_NAME = "pact";

	//合同::账单对应编号
	public static final String COLUMN_SERIAL_NUMBER = "serialNumber";
	//合同::账单对应客户ID
	public static final String COLUMN_CONTRACT_CUSTOMERID = "customerId";
	//合同::账单名称
	public static final String COLUMN_CONTRACT_NAME = "name";
	//金额
	public static final String COLUMN_CONTRACT_FEE = "fee";
	//已收金额
	public static final String COLUMN_CONTRACT_RECEIVED_FEE = "receivedFee";
	//未收金额
	public static final String COLUMN_CONTRACT_UN_RECEIVED_FEE = "unReceivedFee";
	//签单时间
	public static final String COLUMN_CONTRACT_DEALTIME = "dealTime";
	//合同性质
	public static final String COLUMN_CONTRACT_TYPE = "contractType";
	//合同结束时间
	public static final String COLUMN_CONTRACT_ENDTIME = "endTime";
	//到期提醒
	public static final String COLUMN_CONTRACT_REMINDEXPIRE = "remindExpire";

	/**
	 * Stored as TEXT, as in the contracts table.
	 */
	public static final String COLUMN_CONTRACT_PREPAY = "prepay";

	public static final String COLUMN_CONTRACT_PREPAYTIME = "prepaytime";

	/**
	 * Stored as INTEGER, like remindCheckType.
	 */
	public static final String COLUMN_CONTRACT_REMINDCHECK = "remindCheck";

	public static final String COLUMN_CONTRACT_REMINDCHECKTYPE = "remindCheckType";

	//提醒开始时间
	public static final String COLUMN_CONTRACT_REMINDBEGINTIME = "remindBeginTime";
	//提醒日期
	public static final String COLUMN_CONTRACT_REMINDDATE = "remindDate";
	//账单类别
	public static final String COLUMN_CONTRACT_PAY_TYPE = "categoryUUID";

	/**
	 * Same layout as contracts with categoryUUID inserted after remindDate and before subversion.
	 * Money columns are double, flags and subversion are INTEGER, and the rest are TEXT.
	 */
	public static final String CREATE_TABLE = CREATE_TABLE_STR + TABLE_NAME + " (" + _ID + INT_TYPE + PRIMARY_KEY_AUTO_INCRE + COMMA_SEP
			+ COLUMN_UUID + TEXT_TYPE + COMMA_SEP + COLUMN_SERIAL_NUMBER + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_CUSTOMERID + TEXT_TYPE + COMMA_SEP + COLUMN_CONTRACT_NAME
			+ TEXT_TYPE + COMMA_SEP + COLUMN_CONTRACT_FEE + DOUBLE_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_RECEIVED_FEE + DOUBLE_TYPE + COMMA_SEP + COLUMN_CONTRACT_UN_RECEIVED_FEE
			+ DOUBLE_TYPE + COMMA_SEP + COLUMN_CONTRACT_DEALTIME
			+ TEXT_TYPE + COMMA_SEP + COLUMN_STATUS + INT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_TYPE + INT_TYPE + COMMA_SEP + COLUMN_CONTRACT_ENDTIME + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_REMINDEXPIRE + INT_TYPE + COMMA_SEP + COLUMN_REMARK + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_PREPAY + TEXT_TYPE + COMMA_SEP + COLUMN_CONTRACT_PREPAYTIME + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_REMINDCHECK + INT_TYPE + COMMA_SEP + COLUMN_CONTRACT_REMINDCHECKTYPE + INT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_REMINDBEGINTIME + TEXT_TYPE + COMMA_SEP + COLUMN_CONTRACT_REMINDDATE + TEXT_TYPE + COMMA_SEP + COLUMN_CONTRACT_PAY_TYPE + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_SUBVERSION + INT_TYPE + COMMA_SEP
			+ COLUMN_BELONG_UID + TEXT_TYPE + COMMA_SEP + COLUMN_COMPANY_AUTH_CODE + TEXT_TYPE + COMMA_SEP + COLUMN_CREATEDTIME + TEXT_TYPE + COMMA_SEP + COLUMN_LAST_MODIFY_UID + TEXT_TYPE + COMMA_SEP + COLUMN_LASTMODIFYTIME + TEXT_TYPE + ")";

}
