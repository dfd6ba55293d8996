/*
 * Holds the expendables table name, its column names and the SQL that creates it, as string
 * constants whose names match those in PersistenceToReceivables.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceToExpendables extends BasePersisitence {
    public static final String TABLE_NAME="expendables";
    public static final String COLUMN_RECEIVABLES_FEE="fee";
    public static final String COLUMN_RECEIVABLES_CONTRACTUUID="contractUUID";
    public static final String COLUMN_RECEIVABLES_TORECEIVETIME="toreceiveTime";
    public static final String COLUMN_BUSINESS_TIME ="businessTime";

    /**
     * The columns match the receivables table exactly: fee gets REAL affinity, toreceiveTime and
     * businessTime are TEXT, and remark has no constant. Because of IF NOT EXISTS, schema edits
     * here reach only new databases.
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","
            +COLUMN_RECEIVABLES_FEE+" double"+","
            +COLUMN_RECEIVABLES_TORECEIVETIME+" TEXT"+","
            +"remark TEXT"+","
            +COLUMN_RECEIVABLES_CONTRACTUUID+" TEXT"+","
            +COLUMN_BUSINESS_TIME +" TEXT"+","

            +"uid TEXT"+","
            +"companyId TEXT"+","
            +"createdTime TEXT"+","
            +"lastmodifyuid TEXT"+","
            +"lastModifyTime TEXT"+")";

}
