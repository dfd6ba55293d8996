/*
 * Base type for the per-table sync tasks: subclasses override startTask and loadData and call the
 * protected helpers to report their results. handleSuccessSync and handleFailSync pass the outcome
 * to the stored callback and record it with SyncStatusController. getSyncVersion and
 * cleanSyncVersion keep the version to resume from under a key built from the table name and the
 * current auth code.
 */
package com.sylatia.revenue.asyc;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.db.dbhelper.BaseDbHelper;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;

public class AsycTask<T extends BaseEntity> {
    /**
     * Shared instance built lazily by getTask; it is a plain AsycTask, so its startTask does
     * nothing.
     */
    private static AsycTask task;
    public int pageIndex;
    BaseDbHelper dbHelper;
    AsycCallback callback;
    int syncStatus;

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public static AsycTask getTask() {
        if (task == null) {
            task = new AsycTask();
        }
        return task;
    }

    public interface AsycCallback {
        void success();
        void fail();
    }

    /**
     * Empty here; subclasses override it to begin their work. A queued runner only moves on once
     * success or fail is called on the callback.
     */
    public void startTask(AsycCallback callback) {

    }

    protected void loadData(final long version, Context context) {

    }

    protected void sendHasModifyData() {
        GlobalEventBus.sendHasModifyData(getSyncStatus());
    }

    /**
     * The callback runs before the status is recorded, so a queued runner may already have started
     * the next task when updateSyncStatus is reached.
     */
    protected void handleSuccessSync() {
        if (callback != null) {
            callback.success();
        }
        SyncStatusController.updateSyncStatus(getSyncStatus(), true);
    }

    protected void handleFailSync(HaoResult result, String error) {
        String errorMsg = StringUtils.toString(getSyncStatus()) +
                "同步异常" + ", errorMsg：" + error + "\nerrorStr: " + result
                .errorStr;
        // Error codes -1 and 1 show a toast and call success() instead of fail(), so a queued
        // runner drops the task without requeueing it and starts the next one.
        int errorCode = result.errorCode;
        if (errorCode == -1 || errorCode == 1) {
            ToastUtils.toast(errorMsg);
            if (callback != null) {
                callback.success();
            }
        } else {
            if (callback != null) {
                callback.fail();
            }
        }
        // Every failure is recorded as unsuccessful, including codes -1 and 1, even though those
        // codes report success to the callback.
        SyncStatusController.updateSyncStatus(getSyncStatus(), false);
        Logger.e(errorMsg);
    }

    /**
     * Returns the stored version for this table and user when one is set, and otherwise stores
     * dbVersion and returns it. Example: a stored value of 42 with dbVersion 17 gives 42, while a
     * stored value that reads as 0 with dbVersion 17 saves and returns 17.
     */
    public long getSyncVersion(String tableName, long dbVersion) {
        String syncVersionKey = HaoUtility.encodeMD5String(tableName + AppContext.getInstance().getAuthCode());
        long syncVersion = StringUtils.toLong(HaoConnect.getString(syncVersionKey));
        if (syncVersion == 0) {
            HaoConnect.putString(syncVersionKey, StringUtils.toString(dbVersion));
        } else {
            dbVersion = syncVersion;
        }
        return dbVersion;
    }

    public void cleanSyncVersion(String tableName) {
        String syncVersionKey = HaoUtility.encodeMD5String(tableName + AppContext.getInstance().getAuthCode());
        HaoConnect.putString(syncVersionKey, "");
    }

}
