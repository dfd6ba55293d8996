/*
 * Pulls changed file relationship rows from "file_relationships/list" one page at a time into the
 * local table through FileRelationshipsDbHelper, then posts pending local rows to
 * "file_relationships/backup_batch". startTask or startAsyc sets pageIndex to 1, creates dbHelper
 * and gets the starting subversion from getSyncVersion. Every loadData sends
 * SYNC_STATUS_TABLE_FILE_RELATIONSHIP on GlobalEventBus, then requests its page, and its success
 * callback either requests the next page or moves to the upload. The upload ends in
 * handleSuccessSync, and a failed list or upload request ends in handleFailSync.
 */
package com.sylatia.revenue.asyc;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Syncs file relationship records page by page with the server, then uploads local changes.
 */
public class FileRelationshipTask extends AsycTask {

    /**
     * Used only by startTask; a null value makes startTask log and return without syncing.
     */
    private Context context;

    /**
     * One-based page counter for the current run, reset by startAsyc and raised after each full
     * page.
     */
    private int pageIndex;

    /**
     * Assigned in startAsyc; calling loadData or updateData before that would find it null.
     */
    FileRelationshipsDbHelper dbHelper;

    public FileRelationshipTask(Context context) {
        this.context = context;
    }

    public FileRelationshipTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startTask(AsycCallback callback) {
        if (context != null) {
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new FileRelationshipsDbHelper(context);
        // "FILE_RELATIONSHIP_TABLE" must be the same key used later with cleanSyncVersion.
        long subversion_after = getSyncVersion("FILE_RELATIONSHIP_TABLE", dbHelper.querySubversion());
        loadData(subversion_after, context);
    }

    @Override
    protected void loadData(long subversion_after, final Context context) {
        super.loadData(subversion_after, context);
        // Runs on every page request, so a three-page run sends this event three times.
        GlobalEventBus.sendHasModifyData(SyncStatusController.SYNC_STATUS_TABLE_FILE_RELATIONSHIP);
        final Map<String, Object> maps = new HashMap<>();
        maps.put("page", pageIndex);
        maps.put("size", Config.PAGE_SIZE_PER);
        // One subversion_after serves the whole run; only the page number differs between
        // requests.
        maps.put("subversion_after", subversion_after);
        maps.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("file_relationships/list", maps, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // If the list is absent, parseHaoListToTable turns null into an empty list, and
                // paging stops as for any short page.
                ArrayList<HaoResult> items = (ArrayList<HaoResult>) result.findAsList("results>");
                List<FileRelationshipTable> list = parseHaoListToTable(items);
                dbHelper.updateInfos(list);
                // Fewer rows than Config.PAGE_SIZE_PER marks the final page: with a size of 20, a
                // run seeing 20, 20 and 0 rows makes three list requests before uploading.
                if (list.size() < Config.PAGE_SIZE_PER) {
                    // The upload is asynchronous; updateData reports success or, via
                    // handleFailSync, failure once it completes.
                    updateData(context);
                    cleanSyncVersion("FILE_RELATIONSHIP_TABLE");
                } else {
                    pageIndex++;
                    // Chains the next request from this callback instead of looping, so pages
                    // arrive one after another.
                    loadData(subversion_after, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String message) {
                handleFailSync(result, message);
            }
        }, context);
    }

    /**
     * Posts all rows from queryNoUpdate as one JSON array in "content"; with none pending it
     * reports success without a request.
     */
    private void updateData(Context context) {
        Map<String, Object> maps = new HashMap<String, Object>();
        List<FileRelationshipTable> list = dbHelper.queryNoUpdate();
        if (list.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        maps.put("content", new Gson().toJson(list));

        HaoConnect.request("file_relationships/backup_batch", maps, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // Records the server's extraInfo>subversionMax, read as an int, in the local table
                // before cleanup.
                dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                // Invalid rows are removed only once the upload has succeeded or nothing was
                // pending; on failure they remain.
                deleteInvalid();
                handleSuccessSync();
            }

            @Override
            public void onReqFailed(HaoResult result, String message) {
                handleFailSync(result, message);

            }
        }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }

    /**
     * Turns each server row into a FileRelationshipTable in the same order; null or empty input
     * gives an empty list, not null.
     */
    public List<FileRelationshipTable> parseHaoListToTable(List<HaoResult> results) {
        List<FileRelationshipTable> list = new ArrayList<>();
        if (results == null || results.size() <= 0) {
            return list;
        }
        FileRelationshipTable table;
        HaoResult result;
        for (int i = 0; i < results.size(); i++) {
            table = new FileRelationshipTable();
            result = results.get(i);
            // Each value is looked up by server key and converted via StringUtils: id, userID and
            // opUserID to long, fileType, subversion and isValid to int, everything else to
            // strings.
            table.setId(StringUtils.toLong(result.find("id")));
            table.setUuid(StringUtils.toString(result.find("uuid")));
            table.setAuthCode(StringUtils.toString(result.find("authCode")));
            table.setUserUUID(StringUtils.toString(result.find("userUUID")));
            table.setFileType(StringUtils.toInt(result.find("fileType")));
            table.setForeignUUID(StringUtils.toString(result.find("foreignUUID")));
            table.setFileName(StringUtils.toString(result.find("fileName")));
            table.setCreateTime(StringUtils.toString(result.find("createTime")));
            table.setLastModifyTime(StringUtils.toString(result.find("lastModifyTime")));
            table.setContractUUID(StringUtils.toString(result.find("contractUUID")));
            table.setUserID(StringUtils.toLong(result.find("userID")));
            table.setOpUserID(StringUtils.toLong(result.find("opUserID")));
            table.setSubversion(StringUtils.toInt(result.find("subversion")));
            table.setIsValid(StringUtils.toInt(result.find("isValid")));
            list.add(table);
        }
        return list;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_FILE_RELATIONSHIP;
    }
}
