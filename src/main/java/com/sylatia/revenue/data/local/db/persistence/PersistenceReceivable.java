/*
 * Holds the receivers table name, its column names and the SQL that creates it, as string
 * constants.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceReceivable extends BasePersisitence {
    public static final String TABLE_NAME="receivers";
    /**
     * The stored column name is contracId, not the contractUUID used by several other tables, so
     * queries against this table must use this constant.
     */
    public static final String COLUMN_RECEIVER_CONTRACTID="contracId";
    public static final String COLUMN_RECEIVER_FEE="fee";
    public static final String COLUMN_RECEIVER_CURRENCY="currency";
    public static final String COLUMN_RECEIVER_RECEIVETIME="receiveTime";
    public static final String COLUMN_RECEIVER_RECEIVEWAY="receiveWay";
    public static final String COLUMN_RECEIVER_RECEIVENUMBER="receiveNumber";
    public static final String COLUMN_RECEIVER_REMARK="remark";

    /**
     * fee gets REAL affinity from "double", while currency and receiveWay are INTEGER. status and
     * the audit columns have no constants, and the leading space before the parenthesis does not
     * affect parsing.
     */
    public static final String CREATE_TABLE_RECEIVERS="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +" ("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","
            +COLUMN_RECEIVER_CONTRACTID+" TEXT"+","
            +COLUMN_RECEIVER_FEE+" double"+","
            +COLUMN_RECEIVER_CURRENCY+" INTEGER"+","

            +COLUMN_RECEIVER_RECEIVETIME+" TEXT"+","

            +COLUMN_RECEIVER_RECEIVEWAY+" INTEGER"+","
            +COLUMN_RECEIVER_RECEIVENUMBER+" TEXT"+","

            +"uid TEXT"+","
            +"companyId TEXT"+","
            +COLUMN_RECEIVER_REMARK+" TEXT"+","
            +"createdTime TEXT"+","

            +"status INTEGER"+","
            +"lastmodifyuid TEXT"+","

            +"lastModifyTime TEXT"+" )";
}
