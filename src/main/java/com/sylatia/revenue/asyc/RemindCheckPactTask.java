/*
 * Syncs pact reminder records between the local database and the remind_check_pact endpoints.
 * startAsyc starts from page 1 with the local subversion; loadData stores each fetched page and
 * requests the next until one is shorter than Config.PAGE_SIZE_PER. updateData then sends the rows
 * not yet uploaded as one JSON batch; on success it records the server's subversionMax, deletes
 * invalid rows and reports success. A failure of either request reports failure. The rows carry
 * only a pact link and reminder time, with no user ids.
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
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.db.dbhelper.RemindCheckPactDbHelper;
import com.sylatia.revenue.databaseEntity.RemindCheckPactTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindCheckPactTask extends AsycTask {

    /**
     * Recreated per startAsyc call and used by all later callbacks.
     */
    RemindCheckPactDbHelper dbHelper;
    private Context context;

    /**
     * Page counter for the pull, reset by startAsyc.
     */
    private int pageIndex;

    /**
     * The callback arrives later through startTask.
     */
    public RemindCheckPactTask(Context context) {
        this.context = context;
    }

    public RemindCheckPactTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startTask(AsycCallback callback) {
        // No context means only a log line; the callback never runs.
        if (this.context != null) {
            startAsyc(this.context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        this.pageIndex = 1;

        dbHelper = new RemindCheckPactDbHelper(context);
        long subversion = dbHelper.querySubversion();
        // The pull starts after the subversion that the inherited getSyncVersion returns for this
        // table's key and stored value.
        loadData(getSyncVersion("REMIND_CHECK_PACT_TABLE", subversion), context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadData(final long subversion, final Context context) {
        super.loadData(subversion, context);

        Map<String, Object> params = new HashMap();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        // One pull sends the same subversion_after on every page.
        params.put("subversion_after", subversion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());

        HaoConnect.request("remind_check_pact/list", params, "get", new ReqCallBack<HaoResult>() {

            @Override
            public void onReqSuccess(HaoResult needResult) {
                ArrayList<HaoResult> tmpList = needResult.findAsList("results>");
                // Null or empty results give an empty list, which ends paging.
                List<RemindCheckPactTable> tmpListTable = parseHaoListToTable(tmpList);
                // Stored page by page, so rows fetched before a failure remain.
                dbHelper.updateInfos(tmpListTable);

                // A short page ends the pull; a full page, even the final one, leads to one more
                // request.
                if (tmpListTable.size() < Config.PAGE_SIZE_PER) {
                    updateData(context);

                    // The sync version for this table is cleared once all pages are stored.
                    // updateData reports success once the upload ends.
                    cleanSyncVersion("REMIND_CHECK_PACT_TABLE");
                } else {
                    pageIndex++;
                    // The next request is issued from this response, keeping pages sequential.
                    loadData(subversion, context);
                }

            }

            @Override
            public void onReqFailed(HaoResult needResult, String errorMsg) {

                handleFailSync(needResult, errorMsg);
            }
        }, context);
    }

    private void updateData(final Context context) {

        Map<String, Object> params = new HashMap();
        List<RemindCheckPactTable> tmpList = dbHelper.queryNoUpdate();
        // With nothing to send, invalid rows are still deleted and success is reported without a
        // request.
        if (tmpList.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
        } else {
            params.put("content", new Gson().toJson(tmpList));

            HaoConnect.request("remind_check_pact/backup_batch", params, "post", new ReqCallBack<HaoResult>() {

                @Override
                public void onReqSuccess(HaoResult needResult) {
                    // The returned subversionMax is recorded first, then invalid rows are deleted,
                    // then success is reported.
                    dbHelper.updateInfoSubversion(needResult.findAsInt("extraInfo>subversionMax"));
                    deleteInvalid();
                    handleSuccessSync();
                }

                @Override
                public void onReqFailed(HaoResult needResult, String errorMsg) {
                    // Nothing is recorded or deleted when the upload fails.
                    handleFailSync(needResult, errorMsg);
                }
            }, context);
        }
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }


    /**
     * Returns a new empty list for null or empty input and otherwise one row per result, in order.
     * subversion and isValid are read as ints.
     */
    public List<RemindCheckPactTable> parseHaoListToTable(List<HaoResult> list) {

        List<RemindCheckPactTable> tmpList = new ArrayList();
        if (list == null || list.size() <= 0) {
            return tmpList;
        }
        for (int i = 0; i < list.size(); i++) {
            RemindCheckPactTable tmp = new RemindCheckPactTable();
            HaoResult data = list.get(i);
            tmp.setId(StringUtils.toLong(data.find("id")));
            tmp.setUuid(StringUtils.toString(data.find("uuid")));
            tmp.setRemindTime(StringUtils.toString(data.find("remindTime")));
            tmp.setAuthCode(StringUtils.toString(data.find("authCode")));
            tmp.setPactUUID(StringUtils.toString(data.find("pactUUID")));
            tmp.setCreateTime(StringUtils.toString(data.find("createTime")));
            tmp.setLastModifyTime(StringUtils.toString(data.find("lastModifyTime")));
            tmp.setSubversion(StringUtils.toInt(data.find("subversion")));
            tmp.setIsValid(StringUtils.toInt(data.find("isValid")));
            tmpList.add(tmp);
        }
        return tmpList;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_PACT_REMIND;
    }
}
