/*
 * Audit fields shared by the backup records: creation and change times and two user ids, all kept
 * as plain strings. The class is Serializable, so subclass instances are serialized together with
 * these fields.
 */
package com.sylatia.revenue.entity.backup;

import java.io.Serializable;

/**
 * Common fields of the backup records.
 */
public class BackupBaseEntity implements Serializable {
    private String createTime;
    private String lastModifyTime;
    private String opUserID;
    private String userID;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getOpUserID() {
        return opUserID;
    }

    public void setOpUserID(String opUserID) {
        this.opUserID = opUserID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
