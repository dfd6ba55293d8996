/*
 * Holds the receivables table name, its column names and the SQL that creates it, as string
 * constants.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceToReceivables extends BasePersisitence {
    public static final String TABLE_NAME="receivables";
    public static final String COLUMN_RECEIVABLES_FEE="fee";
    public static final String COLUMN_RECEIVABLES_CONTRACTUUID="contractUUID";
    public static final String COLUMN_RECEIVABLES_TORECEIVETIME="toreceiveTime";
    public static final String COLUMN_BUSINESS_TIME="businessTime";

    /**
     * fee gets REAL affinity, so an integer 200 reads back as 200.0. toreceiveTime and
     * businessTime are TEXT, which makes range queries textual comparisons, and contractUUID
     * carries no foreign-key constraint.
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","
            +COLUMN_RECEIVABLES_FEE+" double"+","
            +COLUMN_RECEIVABLES_TORECEIVETIME+" TEXT"+","
            +"remark TEXT"+","
            +COLUMN_RECEIVABLES_CONTRACTUUID+" TEXT"+","
            +COLUMN_BUSINESS_TIME+" TEXT"+","

            +"uid TEXT"+","
            +"companyId TEXT"+","
            +"createdTime TEXT"+","
            +"lastmodifyuid TEXT"+","
            +"lastModifyTime TEXT"+")";
}
