/*
 * Holds the receiverplan table name and its creation SQL as string constants, with no column-name
 * constants.
 */
package com.sylatia.revenue.data.local.db.persistence;

public class PersistencePlan extends BasePersisitence {
    public static final String TABLE_NAME="receiverplan";

    /**
     * Column names are written inline, and SQLite ignores the extra spaces around them. Queries
     * must therefore repeat names such as feeReceived and receiveTime literally.
     */
    public static final String CREATE_HUIKUAN_PLAN="CREATE TABLE  IF NOT EXISTS "+TABLE_NAME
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
