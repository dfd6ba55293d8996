/*
 * Two-way sync of contract cycle rows, stored locally through CyclePaysDbHelper. startTask needs
 * the context given at construction and forwards to startAsyc. startAsyc resets paging and derives
 * the subversion to fetch after. loadData pulls pact_cycles/list page by page into the helper
 * until a page comes back shorter than Config.PAGE_SIZE_PER. updateData then posts the pending
 * rows to pact_cycles/backup_batch. After a successful post, or when none are pending, it purges
 * invalid rows, clears the PACT_CYCLES_TABLE version key and reports success. Every failed request
 * is passed to handleFailSync. The parser is private, so other tasks cannot reuse it.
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
import com.sylatia.revenue.data.local.db.dbhelper.CyclePaysDbHelper;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同周期同步
 */
public class PactCyclesTask extends AsycTask {

    /**
     * Source of the context for startTask. If it is null, the task logs an error and no callback
     * fires.
     */
    private Context context;

    /**
     * Assigned in startAsyc. Calling loadData or updateData before then would find it null.
     */
    CyclePaysDbHelper dbHelper;

    /**
     * Page counter for pact_cycles/list, starting at 1 on each run.
     */
    private int pageIndex;

    public PactCyclesTask(Context context) {
        this.context = context;
    }

    public PactCyclesTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;

    }

    @Override
    public void startTask(AsycCallback callback) {
        if (context != null) {
            // startAsyc stores this callback, replacing any given to the constructor.
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    public void startAsyc(final Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new CyclePaysDbHelper(context);
        // The local subversion is combined with the PACT_CYCLES_TABLE key through getSyncVersion.
        // The result is fixed for all pages of this run.
        loadData(getSyncVersion("PACT_CYCLES_TABLE", dbHelper.querySubversion()), context);
    }

    @Override
    protected void loadData(final long subversion, final Context context) {
        super.loadData(subversion, context);
        Map<String, Object> para = new HashMap<>();
        para.put("page", pageIndex);
        para.put("size", Config.PAGE_SIZE_PER);
        para.put("subversion_after", subversion);
        para.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("pact_cycles/list", para, "get", new ReqCallBack<HaoResult>() {

            @Override
            public void onReqSuccess(HaoResult result) {
                ArrayList array = result.findAsList("results>");
                List<PactCyclesTable> tables = parseHaoListToTable(array);
                // Writing each page before the size check keeps already fetched rows stored even
                // if a later request fails.
                dbHelper.updateInfos(tables);
                // 不足一页时说明已拉取完毕
                if (tables.size() < Config.PAGE_SIZE_PER) {
                    updateData(context);
                } else {
                    pageIndex++;
                    // Recurses with the same subversion and the next page number; the loop stops
                    // only on a short page or a failure.
                    loadData(subversion, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String errorMsg) {
                handleFailSync(result, errorMsg);
            }

        }, context);
    }

    private void updateData(Context context) {
        Map<String, Object> para = new HashMap<>();
        final List pactCycleList = dbHelper.queryNoUpdate();
        // No pending rows means no upload request: the run goes straight to purge, version clear
        // and success.
        if (pactCycleList.isEmpty()) {
            deleteInvalid();
            cleanSyncVersion("PACT_CYCLES_TABLE");
            handleSuccessSync();
            return;
        }
        // The pending list is sent whole as one Gson JSON array under content.
        para.put("content", new Gson().toJson(pactCycleList));
        HaoConnect.request("pact_cycles/backup_batch", para, "post", new ReqCallBack<HaoResult>() {

            @Override
            public void onReqSuccess(HaoResult result) {
                // extraInfo>subversionMax is read as an int and passed to the helper before
                // invalid rows are removed.
                dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                deleteInvalid();
                cleanSyncVersion("PACT_CYCLES_TABLE");
                handleSuccessSync();
            }

            @Override
            public void onReqFailed(HaoResult result, String errorMsg) {
                // On failure the purge and the version-key clear are both skipped.
                handleFailSync(result, errorMsg);
            }
        }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }

    private List<PactCyclesTable> parseHaoListToTable(List<HaoResult> array) {
        List<PactCyclesTable> list = new ArrayList<>();
        // 解析更新的内容
        PactCyclesTable pactCycleTb;
        // A null or empty list gives an empty result, which loadData counts as a short page.
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                pactCycleTb = new PactCyclesTable();
                HaoResult r = array.get(i);
                pactCycleTb.setId(StringUtils.toLong(r.find("id")));
                pactCycleTb.setUuid(StringUtils.toString(r.find("uuid")));
                pactCycleTb.setAuthCode(StringUtils.toString(r.find("authCode")));
                pactCycleTb.setUserUUID(StringUtils.toString(r.find("userUUID")));
                pactCycleTb.setPactUUID(StringUtils.toString(r.find("pactUUID")));

                pactCycleTb.setCycleType(StringUtils.toInt(r.find("cycleType")));
                pactCycleTb.setMonthExpendDay(StringUtils.toInt(r.find("monthExpendDay")));
                pactCycleTb.setToExpendFee(StringUtils.toDouble(r.find("toExpendFee")));
                pactCycleTb.setCycleCount(StringUtils.toInt(r.find("cycleCount")));

                // Time fields are kept as strings, exactly as the server returned them.
                pactCycleTb.setBeginTime(StringUtils.toString(r.find("beginTime")));
                pactCycleTb.setCreateTime(StringUtils.toString(r.find("createTime")));
                pactCycleTb.setLastModifyTime(StringUtils.toString(r.find("lastModifyTime")));
                pactCycleTb.setSubversion(StringUtils.toLong(r.find("subversion")));
                pactCycleTb.setIsValid(StringUtils.toInt(r.find("isValid")));
                list.add(pactCycleTb);
            }
        }
        return list;
    }

    //同步状态
    @Override
    public int getSyncStatus() {
        // Identifies this task to the shared sync status tracking as the contract cycle table.
        return SyncStatusController.SYNC_STATUS_TABLE_PACT_CYCLE;
    }

}
