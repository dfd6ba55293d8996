/*
 * Holds the remindCheckPact table name, column names and creation SQL as string constants, with
 * the same columns as remindCheckAccount.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistenceRemindCheckPays extends BasePersisitence {
    public static final String TABLE_NAME="remindCheckPact";
    public static final String COLUMN_REMIND_CHECK_TIME ="remindTime";
    public static final String COLUMN_REMIND_CONTRACTUUID="contractUUID";

    /**
     * remindTime is TEXT, so SQL comparisons on it are textual. IF NOT EXISTS makes repeated
     * execution leave an existing table untouched.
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
