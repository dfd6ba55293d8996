/*
 * Holds the payableCycles table name, its column names and the creation SQL as string constants
 * for other database code.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistencePayCycles extends BasePersisitence {
    public static final String TABLE_NAME="payableCycles";
    public static final String COLUMN_BEGINTIME="beginTime";
    public static final String COLUMN_ENDTIME="endTime";
    public static final String PCOLUMN_CYCLETYPE="cycleType";
    public static final String COLUMN_MONTHPAYDAY="monthPayDay";
    public static final String COLUMN_CYCLEPAYBEGINTIME="cyclePayBeginTime";
    public static final String COLUMN_TOPAY_FEE="toPayFee";

    /**
     * beginTime and endTime are TEXT, while cyclePayBeginTime and toPayFee are declared double and
     * so get REAL affinity: an integer 100 written there is read back as 100.0. monthPayDay and
     * cycleType are INTEGER columns.
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","
            +COLUMN_BEGINTIME+" TEXT"+","
            +COLUMN_ENDTIME+" TEXT"+","
            +PCOLUMN_CYCLETYPE+" INTEGER"+","

            +COLUMN_MONTHPAYDAY+" INTEGER"+","
            +COLUMN_CYCLEPAYBEGINTIME+" double"+","
            +COLUMN_TOPAY_FEE+" double"+","

            +"companyId TEXT"+","
            +"uid TEXT"+","
            +"createdTime TEXT"+","
            +"lastmodifyuid TEXT"+","
            +"lastModifyTime TEXT"+")";

}
