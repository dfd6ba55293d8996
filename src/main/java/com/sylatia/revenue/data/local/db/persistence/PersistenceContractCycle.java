/*
 * Defines the contractCycles table, where each row links through contractUUID to a contract and
 * describes its repeating receivable schedule.
 */
package com.sylatia.revenue.data.local.db.persistence;

/**
 * 合同循环周期表
 */
public class PersistenceContractCycle extends BasePersisitence {

	public static final String TABLE_NAME = "contractCycles";
	//循环类型
	public static final String COLUMN_CYCLE_CYCLETYPE = "cycleType";
	//开始时间
	public static final String COLUMN_CYCLE_BEGINTIME = "beginTime";
	//每月收款日
	public static final String COLUMN_CYCLE_MONTHRECEIVEDAY = "monthReceiveDay";
	//每期应收款
	public static final String COLUMN_CYCLE_TORECEIVEFEE = "toReceiveFee";
	//期数
	public static final String COLUMN_CYCLE_CYCLECOUNT = "cycleCount";
	//对应的合同uuid
	public static final String COLUMN_CYCLE_CONTRACTUUID = "contractUUID";
	//结束时间
	public static final String COLUMN_CYCLE_ENDTIME = "endTime";

	/**
	 * cycleType and cycleCount are INTEGER, toReceiveFee is double, and monthReceiveDay is TEXT.
	 * The table has status but no subversion column.
	 */
	public static final String CREATE_CYCLE_TABLE = CREATE_TABLE_STR + TABLE_NAME + "(" + _ID + INT_TYPE + PRIMARY_KEY_AUTO_INCRE + COMMA_SEP
			+ COLUMN_UUID + TEXT_TYPE + COMMA_SEP + COLUMN_CYCLE_CYCLETYPE + INT_TYPE + COMMA_SEP
			+ COLUMN_CYCLE_BEGINTIME + TEXT_TYPE + COMMA_SEP + COLUMN_CYCLE_MONTHRECEIVEDAY + TEXT_TYPE
			+ COMMA_SEP + COLUMN_CYCLE_TORECEIVEFEE + DOUBLE_TYPE + COMMA_SEP + COLUMN_CYCLE_CYCLECOUNT
			+ INT_TYPE + COMMA_SEP + COLUMN_CYCLE_CONTRACTUUID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CYCLE_ENDTIME + TEXT_TYPE + COMMA_SEP
			+ COLUMN_STATUS + INT_TYPE + COMMA_SEP + COLUMN_BELONG_UID + TEXT_TYPE + COMMA_SEP + COLUMN_COMPANY_AUTH_CODE + TEXT_TYPE + COMMA_SEP + COLUMN_CREATEDTIME + TEXT_TYPE + COMMA_SEP + COLUMN_LAST_MODIFY_UID + TEXT_TYPE + COMMA_SEP + COLUMN_LASTMODIFYTIME + TEXT_TYPE + ")";

}
