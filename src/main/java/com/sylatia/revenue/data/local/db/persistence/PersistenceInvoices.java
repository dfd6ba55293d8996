/*
 * Defines the invoices table, which ties an invoice to a contract through contractUUID and to a
 * receivable through toReceivedUUID.
 */
package com.sylatia.revenue.data.local.db.persistence;

/**
 * 发票
 */
public class PersistenceInvoices extends BasePersisitence {

	public static final String TABLE_NAME = "invoices";
	//开发票比例
	public static final String COLUMN_INVOICE_RATE = "invoiceRate";
	//发票类型
	public static final String COLUMN_INVOICE_TYPE = "invoiceType";
	// 发票时间
	public static final String COLUMN_INVOICE_DATE = "invoiceDate";
	//关联合同UUID
	public static final String COLUMN_INVOICE_CONTRACTUUID = "contractUUID";
	//关联应收UUID
	public static final String COLUMN_INVOICE_TORECEIVEDUUID = "toReceivedUUID";

	/**
	 * invoiceRate and invoiceType are INTEGER, so a rate is stored as a whole number. The uuid and
	 * link columns, like the shared ones, are TEXT.
	 */
	public static final String CREATE_TABLE = CREATE_TABLE_STR + TABLE_NAME + "(" + _ID + INT_TYPE + PRIMARY_KEY_AUTO_INCRE + COMMA_SEP
			+ COLUMN_UUID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_INVOICE_RATE + INT_TYPE + COMMA_SEP
			+ COLUMN_INVOICE_TYPE + INT_TYPE + COMMA_SEP
			+ COLUMN_INVOICE_CONTRACTUUID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_INVOICE_TORECEIVEDUUID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_BELONG_UID + TEXT_TYPE + COMMA_SEP
			+ COLUMN_COMPANY_AUTH_CODE + TEXT_TYPE + COMMA_SEP + COLUMN_CREATEDTIME + TEXT_TYPE + COMMA_SEP + COLUMN_LAST_MODIFY_UID + TEXT_TYPE + COMMA_SEP + COLUMN_LASTMODIFYTIME + TEXT_TYPE + ")";

}
