/*
 * Defines the customers table, which the reminder query joins as c through the pact's customerId.
 * Its name column supplies the customer name shown with each reminder.
 */
package com.sylatia.revenue.data.local.db.persistence;

/**
 * 客户
 */
public class PersistenceCustomer extends BasePersisitence {
	/**
	 * Joined by this name in RemindCheckPactDbHelper's raw SQL.
	 */
	public static final String TABLE_NAME = "customers";
	public static final String COLUMN_CUSTOMER_NAME = "name";
	public static final String COLUMN_CUSTOMER_ADDTIME = "addTime";
	//										客户的联系人
	public static final String COLUMN_CUSTOMER_CONTACTOR = "contact";
	//客户的电话
	public static final String COLUMN_CUSTOMER_PHONE = "phone";
	//										客户的地址
	public static final String COLUMN_CUSTOMER_ADDRESS = "address";

	/**
	 * Status and subversion sit among the text columns instead of at the end, and remark comes
	 * last. Only _id, status and subversion are INTEGER, and every other column is TEXT.
	 */
	public static final String CREATE_TABLE_CUSTOMERS = CREATE_TABLE_STR + TABLE_NAME + " (" + _ID + INT_TYPE
			+ PRIMARY_KEY_AUTO_INCRE + COMMA_SEP + COLUMN_UUID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CUSTOMER_NAME + TEXT_TYPE + COMMA_SEP + COLUMN_CUSTOMER_ADDTIME
			+ TEXT_TYPE + COMMA_SEP + COLUMN_BELONG_UID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_COMPANY_AUTH_CODE + TEXT_TYPE + COMMA_SEP
			+ COLUMN_CREATEDTIME + TEXT_TYPE + COMMA_SEP + COLUMN_LASTMODIFYTIME + TEXT_TYPE + COMMA_SEP + COLUMN_STATUS + INT_TYPE + COMMA_SEP
			+ COLUMN_CONTRACT_SUBVERSION + INT_TYPE + COMMA_SEP + COLUMN_CUSTOMER_CONTACTOR + TEXT_TYPE + COMMA_SEP + COLUMN_CUSTOMER_PHONE + TEXT_TYPE + COMMA_SEP + COLUMN_CUSTOMER_ADDRESS + TEXT_TYPE + COMMA_SEP
			+ COLUMN_LAST_MODIFY_UID + TEXT_TYPE + COMMA_SEP + COLUMN_REMARK + TEXT_TYPE + " )";

}
