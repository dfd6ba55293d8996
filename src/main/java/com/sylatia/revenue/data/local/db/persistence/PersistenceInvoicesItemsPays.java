/*
 * Holds the invoicesItemsPact table name, column names and creation SQL as string constants, with
 * columns identical to those declared for invoicesItems.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceInvoicesItemsPays extends BasePersisitence {

    public static final String TABLE_NAME="invoicesItemsPact";
    public static final String COLUMN_INVOICE_CONTRACTUUID="contractUUID";
    public static final String COLUMN_INVOICE_DATE="invoiceDate";
    public static final String COLUMN_INVOICE_FEE="invoiceFee";
    public static final String COLUMN_INVOICE_INVOICEUUID="invoicesUUID";
    public static final String COLUMN_INVOICE_NUMBER="invoiceNumber";



    /**
     * Because of IF NOT EXISTS, running this on every open is harmless once the table exists, but
     * column changes made here reach only newly created databases.
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","
            +COLUMN_INVOICE_DATE+" TEXT"+","
            +COLUMN_INVOICE_FEE+" double"+","
            +COLUMN_INVOICE_NUMBER+" TEXT"+","
            +COLUMN_INVOICE_INVOICEUUID+" TEXT"+","
            +COLUMN_INVOICE_CONTRACTUUID+" TEXT"+","
            +"uid TEXT"+","
            +"companyId TEXT"+","
            +"createdTime TEXT"+","
            +"lastmodifyuid TEXT"+","
            +"lastModifyTime TEXT"+")";

}
