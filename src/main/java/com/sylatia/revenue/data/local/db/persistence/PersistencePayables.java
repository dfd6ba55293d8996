/*
 * Holds the payables table name, its column names and the CREATE TABLE statement as string
 * constants for other database code.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistencePayables extends BasePersisitence {
    public static final String TABLE_NAME="payables";
    public static final String COLUMN_TOPAYTIME ="topayTime";
    public static final String COLUMN_PAYTYPE="payType";
    public static final String COLUMN_FEE="fee";
    public static final String COLUMN_FEEPAYED="feePayed";
    /**
     * cycleUUID and categoryUUID hold the uuid text of a related row rather than its _id, so
     * lookups go through the uuid column.
     */
    public static final String COLUMN_CYCLEUUID ="cycleUUID";
    public static final String COLUMN_CATEGORYUUID ="categoryUUID";

    /**
     * fee and feePayed get REAL affinity from "double", so an integer 50 is stored as 50.0.
     * remark, status and subversion have no constants here and must be spelled out in queries.
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","

            +COLUMN_FEE+" double"+","
            +COLUMN_FEEPAYED+" double"+","
            +COLUMN_TOPAYTIME +" TEXT"+","
            +COLUMN_PAYTYPE+" INTEGER"+","
            +COLUMN_CYCLEUUID +" TEXT"+","
            +COLUMN_CATEGORYUUID+" TEXT"+","

            +"remark TEXT"+","
            +"status INTEGER"+","
            +"subversion INTEGER"+","

            +"companyId TEXT"+","
            +"uid TEXT"+","
            +"createdTime TEXT"+","
            +"lastmodifyuid TEXT"+","
            +"lastModifyTime TEXT"+")";


}
