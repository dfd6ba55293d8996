/*
 * Holds the single line of text that the sync progress popup displays.
 */
package com.sylatia.revenue.entity.common;

/**
 * 同步进度弹窗的内容
 */
public class PopSyncEntity {
    private String syncInfo;

    public String getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(String syncInfo) {
        this.syncInfo = syncInfo;
    }
}
