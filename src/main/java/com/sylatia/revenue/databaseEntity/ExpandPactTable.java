/*
 * Holds one String uuid as a greenDAO entity; the uuid is both its only column and its primary
 * key, and the setter changes it in place.
 */
package com.sylatia.revenue.databaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity
public class ExpandPactTable {
    @Id
    @NotNull
    private String uuid;

    public ExpandPactTable(String uuid) {
        this.uuid = uuid;
    }

    public ExpandPactTable() {
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
