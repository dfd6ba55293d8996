/*
 * Pulls changed expendables rows from "expendables/list" page by page into the local table through
 * ExpendableDbHelper, then posts pending local rows to "expendables/backup_batch". A run begins in
 * startTask or startAsyc, which reset pageIndex, build dbHelper and fetch the starting subversion.
 * Each loadData also announces SYNC_STATUS_TABLE_EXPENDABLE on GlobalEventBus before it sends its
 * request. Success callbacks chain further pages until one comes back short; updateData then
 * uploads and reports success, and any failed request reports through handleFailSync.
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
import com.sylatia.revenue.data.local.db.dbhelper.ExpendableDbHelper;
import com.sylatia.revenue.databaseEntity.ExpendablesTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Syncs expendables records page by page with the server, then uploads local changes.
 */
public class ExpendablesTask extends AsycTask {

    /**
     * Needed by startTask; if null, the task only logs an error and does nothing else.
     */
    private Context context;

    /**
     * Current page, starting at 1 per run and shared by the whole callback chain.
     */
    private int pageIndex;

    /**
     * Built anew in each startAsyc; loadData and updateData must not run before it exists.
     */
    ExpendableDbHelper dbHelper;

    public ExpendablesTask(Context context) {
        this.context = context;
    }

    public ExpendablesTask(Context context, AsycCallback callback) {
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
        dbHelper = new ExpendableDbHelper(context);
        // The same "EXPENDABLES_TABLE" key is passed to cleanSyncVersion at the end of paging; the
        // two must stay identical.
        long subversion_after = getSyncVersion("EXPENDABLES_TABLE", dbHelper.querySubversion());
        loadData(subversion_after, context);
    }

    @Override
    protected void loadData(long subversion_after, final Context context) {
        super.loadData(subversion_after, context);
        // Fires once for every page requested, since loadData runs once per page, and always
        // before that page's request is sent.
        GlobalEventBus.sendHasModifyData(SyncStatusController.SYNC_STATUS_TABLE_EXPENDABLE);
        final Map<String, Object> maps = new HashMap<>();
        maps.put("page", pageIndex);
        maps.put("size", Config.PAGE_SIZE_PER);
        // Held fixed across pages of a run, so only "page" moves the server through the result.
        maps.put("subversion_after", subversion_after);
        maps.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("expendables/list", maps, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                ArrayList<HaoResult> items = (ArrayList<HaoResult>) result.findAsList("results>");
                List<ExpendablesTable> list = parseHaoListToTable(items);
                dbHelper.updateInfos(list);
                // Short page ends paging: if Config.PAGE_SIZE_PER were 20, pages of 20 then 5 rows
                // give two requests; a last page of exactly 20 forces one more request returning
                // zero rows.
                if (list.size() < Config.PAGE_SIZE_PER) {
                    // updateData returns before its upload finishes; it reports success or,
                    // through handleFailSync, failure once the upload ends.
                    updateData(context);
                    cleanSyncVersion("EXPENDABLES_TABLE");
                } else {
                    pageIndex++;
                    // Next page is requested from inside this callback, keeping pages strictly in
                    // order.
                    loadData(subversion_after, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String message) {
                handleFailSync(result, message);
            }
            // onReqFailed End
        }, context);
    }

    /**
     * Uploads all queryNoUpdate rows as a Gson JSON array under "content"; an empty list bypasses
     * the network and completes the sync directly.
     */
    private void updateData(Context context) {
        Map<String, Object> maps = new HashMap<String, Object>();
        List<ExpendablesTable> list = dbHelper.queryNoUpdate();
        if (list.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        maps.put("content", new Gson().toJson(list));

        HaoConnect.request("expendables/backup_batch", maps, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // Saves the server's extraInfo>subversionMax through updateInfoSubversion before
                // deleting invalid rows and reporting success.
                dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                // Skipped when the upload fails, so invalid rows stay in the local table until a
                // later successful run.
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
     * Builds one ExpendablesTable per server row, keeping order; null or empty input returns an
     * empty list rather than null.
     */
    public List<ExpendablesTable> parseHaoListToTable(List<HaoResult> results) {
        List<ExpendablesTable> list = new ArrayList<>();
        if (results == null || results.size() <= 0) {
            return list;
        }
        ExpendablesTable table;
        HaoResult result;
        for (int i = 0; i < results.size(); i++) {
            table = new ExpendablesTable();
            result = results.get(i);
            // Values are read by server key and converted with StringUtils: id, userID, opUserID
            // and subversion to long, fee to double, isValid to int, and the remaining fields to
            // strings.
            table.setId(StringUtils.toLong(result.find("id")));
            table.setUuid(StringUtils.toString(result.find("uuid")));
            table.setFee(StringUtils.toDouble(result.find("fee")));
            table.setToexpendTime(StringUtils.toString(result.find("toexpendTime")));
            table.setRemark(StringUtils.toString(result.find("remark")));
            table.setAuthCode(StringUtils.toString(result.find("authCode")));
            table.setPactUUID(StringUtils.toString(result.find("pactUUID")));
            table.setCreateTime(StringUtils.toString(result.find("createTime")));
            table.setLastModifyTime(StringUtils.toString(result.find("lastModifyTime")));
            table.setUserID(StringUtils.toLong(result.find("userID")));
            table.setOpUserID(StringUtils.toLong(result.find("opUserID")));
            table.setBusinessTime(StringUtils.toString(result.find("businessTime")));
            table.setIsValid(StringUtils.toInt(result.find("isValid")));
            table.setSubversion(StringUtils.toLong(result.find("subversion")));

            list.add(table);
        }
        return list;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_EXPENDABLE;
    }
}
