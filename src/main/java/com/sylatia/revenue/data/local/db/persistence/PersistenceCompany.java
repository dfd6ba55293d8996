/*
 * Defines the companies table as a SQL CREATE statement assembled from the base class fragments.
 */
package com.sylatia.revenue.data.local.db.persistence;

/**
 * 公司
 */
public class PersistenceCompany extends BasePersisitence {

	public static final String TABLE_NAME = "companies";
	public static final String COMPANY_COLUMN_NAME = "companyName";
	public static final String COMPANY_COLUMN_CASH_FLOW = "cashFlow";
	public static final String COMPANY_CASH_FLOW_TIME = "cashTime";
	public static final String COMPANY_AUTHCODE = "authCode";

	/**
	 * Builds "CREATE TABLE  IF NOT EXISTS companies(_id INTEGER primary key autoincrement,uuid
	 * TEXT,cashFlow TEXT,...". Every column after _id is TEXT, including cashFlow, and the table
	 * has no status or subversion column.
	 */
	public static final String CREATE_TABLE = CREATE_TABLE_STR + TABLE_NAME + "(" + _ID + INT_TYPE + PRIMARY_KEY_AUTO_INCRE + COMMA_SEP + COLUMN_UUID + TEXT_TYPE + COMMA_SEP + COMPANY_COLUMN_CASH_FLOW + TEXT_TYPE + COMMA_SEP + COMPANY_COLUMN_NAME + TEXT_TYPE + COMMA_SEP
			+ COMPANY_AUTHCODE + TEXT_TYPE + COMMA_SEP + COMPANY_CASH_FLOW_TIME + TEXT_TYPE + COMMA_SEP + COLUMN_BELONG_UID + TEXT_TYPE + COMMA_SEP + COLUMN_CREATEDTIME + TEXT_TYPE + COMMA_SEP + COLUMN_LAST_MODIFY_UID + TEXT_TYPE + COMMA_SEP + COLUMN_LASTMODIFYTIME + TEXT_TYPE + ")";

}
