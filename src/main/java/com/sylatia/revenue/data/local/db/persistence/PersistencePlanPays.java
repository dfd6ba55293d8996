/*
 * Holds the expendPlan table name and its creation SQL as string constants, with the same columns
 * as receiverplan.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistencePlanPays extends BasePersisitence {
    public static final String TABLE_NAME="expendPlan";

    /**
     * Column names exist only inside this string, so a rename here must be matched by hand in
     * every query that names that column.
     */
    public static final String CREATE_TABLE="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
            +"("+"_id INTEGER primary key autoincrement"+","
            +"uuid TEXT"+","
            +" contractUUID  TEXT"+","
            +" status  INTEGER"+","
            +" extra  TEXT"+","
            +" fee  double"+","
            +" feeReceived  double"+","

            +" receiveTime  TEXT"+","

            +"uid TEXT"+","
            +"companyId TEXT"+","
            +"createdTime TEXT"+","
            +"lastmodifyuid TEXT"+","
            +"lastModifyTime TEXT"+")";

}
