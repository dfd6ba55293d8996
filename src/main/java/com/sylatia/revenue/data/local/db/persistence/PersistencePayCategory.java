/*
 * Holds the payableCategory table name, the name/isSelected/isLocked column names and the SQL that
 * creates the table, as string constants.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistencePayCategory extends BasePersisitence {
    public static final String TABLE_NAME="payableCategory";
    public static final String PAYCATEGORY_COLUMN_NAME="name";
    public static final String PAYCATEGORY_COLUMN_ISSELECTED="isSelected";
    public static final String PAYCATEGORY_COLUMN_ISLOCKED="isLocked";

    /**
     * SQLite has no boolean type, so isSelected and isLocked are INTEGER columns holding whatever
     * number is written. status and syncStatus are also INTEGER and are not backed by constants
     * here.
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","
            +PAYCATEGORY_COLUMN_NAME+" TEXT"+","
            +PAYCATEGORY_COLUMN_ISSELECTED+" INTEGER"+","
            +PAYCATEGORY_COLUMN_ISLOCKED+" INTEGER"+","
            +"status INTEGER"+","

            +"companyId TEXT"+","
            +"uid TEXT"+","
            +"createdTime TEXT"+","
            +"lastmodifyuid TEXT"+","
            +"syncStatus INTEGER"+","
            +"lastModifyTime TEXT"+")";

}
