/*
 * Syncs reminder-check records linked to contracts between local storage and the
 * remind_check_account endpoints. A pull phase requests pages of rows changed after the local
 * subversion and stores each page, stopping at a short page. An upload phase then posts pending
 * local rows as a JSON batch, records the server's subversionMax, deletes invalid rows and reports
 * success. Unlike the receiver tasks, the stored sync version is cleared before the upload starts.
 * startAsyc has to set up pageIndex and dbHelper before loadData runs.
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
import com.sylatia.revenue.data.local.db.dbhelper.RemindCheckDbHelper;
import com.sylatia.revenue.databaseEntity.RemindCheckAccountTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindCheckAccountTask extends AsycTask {

    /**
     * Built by startAsyc and shared with every response callback.
     */
    RemindCheckDbHelper dbHelper;
    private Context context;

    /**
     * Current page, reset to 1 by startAsyc.
     */
    private int pageIndex;

    public RemindCheckAccountTask(Context context) {
        this.context = context;
    }

    public RemindCheckAccountTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startTask(AsycCallback callback) {
        // With no context the task only logs, and the callback is not called.
        if (this.context != null) {
            startAsyc(this.context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        this.pageIndex = 1;

        dbHelper = new RemindCheckDbHelper(context);
        long subversion = dbHelper.querySubversion();
        // Table key plus local subversion go to the inherited getSyncVersion, whose result bounds
        // the whole pull.
        loadData(getSyncVersion("REMIND_CHECK_ACCOUNT_TABLE", subversion), context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadData(final long subversion, final Context context) {
        super.loadData(subversion, context);

        Map<String, Object> params = new HashMap();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        // Held constant across pages; only page changes.
        params.put("subversion_after", subversion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());

        HaoConnect.request("remind_check_account/list", params, "get", new ReqCallBack<HaoResult>() {

            @Override
            public void onReqSuccess(HaoResult needResult) {
                // An absent or empty results list parses to an empty list, which also counts as a
                // short page.
                ArrayList<HaoResult> tmpList = needResult.findAsList("results>");
                List<RemindCheckAccountTable> tmpListTable = parseHaoListToTable(tmpList);
                dbHelper.updateInfos(tmpListTable);

                // If the page size were 30, 31 changed rows would come as 30 and 1, and the second
                // response would end paging.
                if (tmpListTable.size() < Config.PAGE_SIZE_PER) {
                    // Cleared before updateData runs, so the stored version is gone whether or not
                    // the upload that follows succeeds.
                    cleanSyncVersion("REMIND_CHECK_ACCOUNT_TABLE");

                    updateData(context);
                } else {
                    pageIndex++;
                    // Each page is requested from the previous response, so pages are fetched in
                    // order.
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
        List<RemindCheckAccountTable> tmpList = dbHelper.queryNoUpdate();
        // No pending rows means no upload; invalid rows are still deleted and success reported.
        if (tmpList.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
        } else {
            params.put("content", new Gson().toJson(tmpList));

            HaoConnect.request("remind_check_account/backup_batch", params, "post", new ReqCallBack<HaoResult>() {

                @Override
                public void onReqSuccess(HaoResult needResult) {
                    // Only a successful upload records subversionMax and deletes invalid rows, in
                    // that order, before reporting success.
                    dbHelper.updateInfoSubversion(needResult.findAsInt("extraInfo>subversionMax"));
                    deleteInvalid();
                    handleSuccessSync();
                }

                @Override
                public void onReqFailed(HaoResult needResult, String errorMsg) {

                    // A rejected batch leaves local rows unchanged.
                    handleFailSync(needResult, errorMsg);
                }
            }, context);
        }
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }


    /**
     * Builds one row per result in server order and returns an empty list for null or empty input.
     * subversion is read as an int here.
     */
    public List<RemindCheckAccountTable> parseHaoListToTable(List<HaoResult> list) {

        List<RemindCheckAccountTable> tmpList = new ArrayList();
        if (list == null || list.size() <= 0) {
            return tmpList;
        }
        for (int i = 0; i < list.size(); i++) {
            RemindCheckAccountTable tmp = new RemindCheckAccountTable();
            HaoResult data = list.get(i);
            tmp.setId(StringUtils.toLong(data.find("id")));
            tmp.setUuid(StringUtils.toString(data.find("uuid")));
            tmp.setRemindTime(StringUtils.toString(data.find("remindTime")));
            tmp.setAuthCode(StringUtils.toString(data.find("authCode")));
            tmp.setContractUUID(StringUtils.toString(data.find("contractUUID")));
            tmp.setCreateTime(StringUtils.toString(data.find("createTime")));
            tmp.setLastModifyTime(StringUtils.toString(data.find("lastModifyTime")));
            tmp.setSubversion(StringUtils.toInt(data.find("subversion")));
            tmp.setIsValid(StringUtils.toInt(data.find("isValid")));
            tmp.setUserID(StringUtils.toLong(data.find("userID")));
            tmp.setOpUserID(StringUtils.toLong(data.find("opUserID")));
            tmpList.add(tmp);
        }
        return tmpList;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_REMIND;
    }
}
