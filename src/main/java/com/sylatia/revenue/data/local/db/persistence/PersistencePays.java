/*
 * Holds the pays table name, its column names and the SQL that creates it, as string constants.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistencePays extends BasePersisitence {
    public static final String TABLE_NAME="pays";
    public static final String COLUMN_PAYABLEUUID ="payableUUID";
    public static final String COLUMN_CATEGORYUUID ="categoryUUID";

    public static final String COLUMN_EXTRA="extra";
    public static final String COLUMN_PAYWAY ="payWay";
    public static final String COLUMN_PAYDAY ="payDay";

    public static final String COLUMN_FEE ="fee";

    /**
     * payableUUID and categoryUUID are stored as plain TEXT with no foreign-key constraint, so
     * nothing in the schema stops them from naming rows that do not exist. payDay is TEXT, while
     * fee gets REAL affinity from "double".
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","
            +COLUMN_FEE +" double"+","

            +COLUMN_PAYWAY +" INTEGER"+","
            +COLUMN_PAYDAY +" TEXT"+","
            +COLUMN_EXTRA +" TEXT"+","

            +COLUMN_PAYABLEUUID +" TEXT"+","
            +COLUMN_CATEGORYUUID+" TEXT"+","


            +"companyId TEXT"+","
            +"uid TEXT"+","
            +"createdTime TEXT"+","
            +"lastmodifyuid TEXT"+","
            +"lastModifyTime TEXT"+")";

}
