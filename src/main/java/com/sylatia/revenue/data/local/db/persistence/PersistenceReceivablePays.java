/*
 * Holds the expend table name, its column names and the SQL that creates it, as string constants
 * whose names mirror those in PersistenceReceivable.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceReceivablePays extends BasePersisitence {
    public static final String TABLE_NAME = "expend";
    public static final String COLUMN_RECEIVER_CONTRACTID = "contracId";
    public static final String COLUMN_RECEIVER_FEE = "fee";
    public static final String COLUMN_RECEIVER_CURRENCY = "currency";
    /**
     * Despite matching the receivable constant's name, this resolves to expendTime rather than
     * receiveTime. Code that swaps one class for the other gets the right column only through the
     * constant.
     */
    public static final String COLUMN_RECEIVER_RECEIVETIME = "expendTime";
    public static final String COLUMN_RECEIVER_RECEIVEWAY = "receiveWay";
    public static final String COLUMN_RECEIVER_RECEIVENUMBER = "receiveNumber";
    public static final String COLUMN_RECEIVER_REMARK = "remark";

    public static final String COLUMN_RECEIVER_CUSTOMERUUID = "customerUUID";
    public static final String COLUMN_RECEIVER_CATEGORYUUID = "categoryUUID";


    /**
     * Compared with the receivers schema, this adds customerUUID, categoryUUID and syncStatus. fee
     * still gets REAL affinity and currency gets INTEGER affinity, and IF NOT EXISTS leaves an
     * older expend table without the added columns.
     */
    public static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TABLE_NAME
            + " (" + "_id INTEGER primary key autoincrement" + ","
            + "uuid TEXT" + ","
            + COLUMN_RECEIVER_CONTRACTID + " TEXT" + ","
            + COLUMN_RECEIVER_FEE + " double" + ","
            + COLUMN_RECEIVER_CURRENCY + " INTEGER" + ","

            + COLUMN_RECEIVER_RECEIVETIME + " TEXT" + ","

            + COLUMN_RECEIVER_RECEIVEWAY + " INTEGER" + ","
            + COLUMN_RECEIVER_RECEIVENUMBER + " TEXT" + ","

            + "uid TEXT" + ","
            + "companyId TEXT" + ","
            + COLUMN_RECEIVER_REMARK + " TEXT" + ","


            + COLUMN_RECEIVER_CUSTOMERUUID + " TEXT" + ","
            + COLUMN_RECEIVER_CATEGORYUUID + " TEXT" + ","


            + "createdTime TEXT" + ","

            + "status INTEGER" + ","
            + "lastmodifyuid TEXT" + ","
            + "syncStatus INTEGER" + ","
            + "lastModifyTime TEXT" + " )";
}
