/*
 * Holds the remindCheckAccount table name, its remindTime and contractUUID column names and the
 * SQL that creates it, as string constants.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceRemindCheckAccount extends BasePersisitence {
    public static final String TABLE_NAME="remindCheckAccount";
    public static final String COLUMN_REMIND_CHECK_TIME ="remindTime";
    public static final String COLUMN_REMIND_CONTRACTUUID="contractUUID";

    /**
     * remindTime is TEXT, so ordering it with SQL compares text character by character rather than
     * as dates.
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","

            +COLUMN_REMIND_CHECK_TIME +" TEXT"+","

            +COLUMN_REMIND_CONTRACTUUID+" TEXT"+","

            +"uid TEXT"+","
            +"companyId TEXT"+","
            +"createdTime TEXT"+","

            +"lastmodifyuid TEXT"+","
            +"lastModifyTime TEXT"+")";

}
