/*
 * Holds the users table name, two column-name constants and the SQL that creates the table.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceUser extends BasePersisitence {

    public static final String TABLE_NAME = "users";
    public static final String COLUMN_USER_UUID = "uuid";
    public static final String COLUMN_USER_NAME = "name";


    /**
     * The schema declares _id, name, companyId, status and the created and last-modified columns.
     * status is INTEGER and the times are TEXT.
     */
    public static final String CREATE_USER_TABLE = "CREATE TABLE  IF NOT EXISTS " + TABLE_NAME
            + "(" + "_id INTEGER primary key autoincrement" + ","
            + COLUMN_USER_NAME + " TEXT" + ","
            + "companyId TEXT" + ","
            + "status INTEGER" + ","

            + "createdTime TEXT" + ","
            + "lastmodifyuid TEXT" + ","

            + "lastModifyTime TEXT" + ")";
}
