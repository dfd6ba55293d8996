/*
 * Holds the invoicesPact table name, its column names and the CREATE TABLE statement as string
 * constants for other database code.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceInvoicesPays extends BasePersisitence {

    public static final String TABLE_NAME="invoicesPact";
    public static final String COLUMN_INVOICE_CONTRACTUUID="contractUUID";
    public static final String COLUMN_INVOICE_TORECEIVEDUUID="toReceivedUUID";
    public static final String COLUMN_INVOICE_TYPE="invoiceType";
    public static final String COLUMN_INVOICE_DATE="invoiceDate";
    public static final String COLUMN_INVOICE_RATE="invoiceRate";



    /**
     * invoiceRate and invoiceType get INTEGER affinity, so a stored 6.0 comes back as 6 while 6.5
     * stays a real number. The contract and toReceived links are plain TEXT UUIDs with no
     * foreign-key constraint.
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","
            +COLUMN_INVOICE_RATE+" INTEGER"+","
            +COLUMN_INVOICE_TYPE+" INTEGER"+","
            +COLUMN_INVOICE_CONTRACTUUID+" TEXT"+","
            +COLUMN_INVOICE_TORECEIVEDUUID+" TEXT"+","
            +"uid TEXT"+","
            +"companyId TEXT"+","
            +"createdTime TEXT"+","
            +"lastmodifyuid TEXT"+","
            +"lastModifyTime TEXT"+")";

}
