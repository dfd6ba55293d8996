/*
 * Holds the invoicesItems table name, its column names and the SQL that creates it, all as static
 * string constants for other database code to read.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceInvoicesItems extends BasePersisitence {

    public static final String TABLE_NAME="invoicesItems";
    public static final String COLUMN_INVOICE_CONTRACTUUID="contractUUID";
    public static final String COLUMN_INVOICE_DATE="invoiceDate";
    public static final String COLUMN_INVOICE_FEE="invoiceFee";
    public static final String COLUMN_INVOICE_INVOICEUUID="invoicesUUID";
    public static final String COLUMN_INVOICE_NUMBER="invoiceNumber";



    /**
     * The date, fee, number and UUID columns are spliced in from the constants above. Renaming a
     * constant changes both this schema and any query built from it, but IF NOT EXISTS leaves an
     * existing table with its old columns.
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
