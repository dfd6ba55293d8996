/*
 * Synchronises receivables with the server. Rows changed after a subversion are downloaded page by
 * page into the local database, and rows pending locally are then posted in one batch. The start
 * call prepares dbHelper and pageIndex, which the asynchronous callbacks share. Each full page
 * triggers the next request from inside the success callback. A short page triggers the upload,
 * and a failed request stops the chain through handleFailSync.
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
import com.sylatia.revenue.data.local.db.dbhelper.ReceivableDbHelper;
import com.sylatia.revenue.databaseEntity.ReceivablesTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivablesTask extends AsycTask {

    private Context context;
    /**
     * Page number sent to the server. It is reset to 1 in startAsyc and incremented before each
     * follow-up request.
     */
    private int pageIndex;
    /**
     * Assigned in startAsyc. The callbacks in loadData and updateData depend on it, so one of the
     * start methods must run first.
     */
    ReceivableDbHelper dbHelper;
    public ReceivablesTask(Context context) {
        this.context = context;
    }

    /**
     * startTask and startAsyc replace this callback with their own argument.
     */
    public ReceivablesTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void startTask(AsycCallback callback) {
        // With no context, an error is logged and the run never starts, so the callback passed in
        // is never called.
        if (context != null) {
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }

    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new ReceivableDbHelper(context);
        long subversion = dbHelper.querySubversion();
        // The stored local subversion and the table key go to getSyncVersion, and the returned
        // value bounds every page of this run.
        subversion = getSyncVersion("RECEIVABLES_TABLE", subversion);
        loadData(subversion, context);
    }

    @Override
    protected void loadData(long subversion, Context context) {
        super.loadData(subversion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        // Each recursive call passes the same subversion, so only page advances between requests.
        params.put("subversion_after", subversion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());


        HaoConnect.request("receivables/list", params, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {

                List<HaoResult> datas = result.findAsList("results>");
                List<ReceivablesTable> receivablesTables = parseHaoListToTable(datas);
                dbHelper.updateInfos(receivablesTables);
                // A page of exactly PAGE_SIZE_PER rows leads to another request, so ending needs a
                // page with fewer rows, possibly zero.
                if (receivablesTables.size() < Config.PAGE_SIZE_PER) {
                    // The upload starts only after all pages are saved. It runs asynchronously, so
                    // cleanSyncVersion does not wait for it; success is reported once it ends.
                    updateData(context);
                    cleanSyncVersion("RECEIVABLES_TABLE");
                } else {
                    pageIndex++;
                    loadData(subversion, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String s) {
                // A failed page stops the chain; rows from earlier pages are already saved by
                // updateInfos.
                handleFailSync(result, s);
            }
        }, context);

    }


    private void updateData(Context context) {
        Map<String, Object> params = new HashMap<>();
        // queryNoUpdate decides what is sent. An empty result means deleteInvalid and success with
        // no POST.
        List<ReceivablesTable> receivablesTables = dbHelper.queryNoUpdate();
        if (receivablesTables.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        // All pending rows are serialised into one JSON string under content and sent in a single
        // request.
        params.put("content", new Gson().toJson(receivablesTables));

        HaoConnect.request("receivables/backup_batch", params, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // subversionMax from the reply goes to updateInfoSubversion, and deleteInvalid and
                // the success report follow. A failed POST runs neither.
                dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                deleteInvalid();
                handleSuccessSync();
            }

            @Override
            public void onReqFailed(HaoResult result, String s) {
                handleFailSync(result, s);
            }
        }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }
    public List<ReceivablesTable> parseHaoListToTable(List<HaoResult> datas) {
        List<ReceivablesTable> infos = new ArrayList<>();
        // Null or empty input yields an empty list, which makes the caller's size check end the
        // paging.
        if(datas != null && datas.size() > 0){
            for (int i = 0; i < datas.size(); i++) {
                ReceivablesTable info = new ReceivablesTable();
                HaoResult data = datas.get(i);

                info.setId(StringUtils.toLong(data.find("id")));

                info.setUuid(StringUtils.toString(data.find("uuid")));

                // fee is parsed as a double, and the other fields become long, int or String
                // through StringUtils, keyed by the same names as the setters.
                info.setFee(StringUtils.toDouble(data.find("fee")));

                info.setToreceiveTime(StringUtils.toString(data.find("toreceiveTime")));

                info.setRemark(StringUtils.toString(data.find("remark")));

                info.setAuthCode(StringUtils.toString(data.find("authCode")));

                info.setContractUUID(StringUtils.toString(data.find("contractUUID")));

                info.setCreateTime(StringUtils.toString(data.find("createTime")));

                info.setLastModifyTime(StringUtils.toString(data.find("lastModifyTime")));

                info.setUserID(StringUtils.toLong(data.find("userID")));

                info.setOpUserID(StringUtils.toLong(data.find("opUserID")));

                info.setBusinessTime(StringUtils.toString(data.find("businessTime")));

                info.setSubversion(StringUtils.toLong(data.find("subversion")));

                info.setIsValid(StringUtils.toInt(data.find("isValid")));

                infos.add(info);
            }
        }
        return infos;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_RECEIVABLE;
    }
}
