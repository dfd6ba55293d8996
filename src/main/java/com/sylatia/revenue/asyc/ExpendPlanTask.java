/*
 * Synchronises expense plan records with the server. startAsyc derives a baseline version,
 * loadData pulls changed rows page by page into the local database, and after the last page
 * updateData uploads locally pending rows. The EXPEND_PLAN_TABLE version is cleaned right after
 * the upload starts, without waiting for its result. The sync reports success from updateData and
 * failure from either request, and startAsyc must run first to set the shared pageIndex and
 * dbHelper.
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
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpendPlanTask extends AsycTask {


    /**
     * 1-based page number sent to expend_plan/list; reset by startAsyc and incremented after each
     * full page.
     */
    private int pageIndex;
    private Context context;
    /**
     * Created in startAsyc; the request callbacks and updateData rely on it.
     */
    ExpendPlanDbHelper dbHelper;

    public ExpendPlanTask(Context context) {
        this.context = context;
    }

    public ExpendPlanTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startTask(AsycCallback callback) {
        // With a null context nothing starts and the callback is never called.
        if (context != null) {
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new ExpendPlanDbHelper(context);
        // The local subversion and the table key give the baseline sent as subversion_after on
        // every page.
        Long oldV = getSyncVersion("EXPEND_PLAN_TABLE", dbHelper.querySubversion());
        loadData(oldV, context);
    }


    @Override
    protected void loadData(final long syncVersion, final Context context) {
        super.loadData(syncVersion, context);

        // syncVersion is fixed for the run; only page changes between requests.
        Map<String,Object> reqMap = new HashMap<>();
        reqMap.put("page",pageIndex);
        reqMap.put("size",Config.PAGE_SIZE_PER);
        reqMap.put("subversion_after",syncVersion);
        reqMap.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request(
                "expend_plan/list",reqMap, "get",
                new ReqCallBack<HaoResult>(){
                    @Override
                    public void onReqSuccess(HaoResult result) {
                        ArrayList<HaoResult> listRes = result.findAsList("results>");
                        List<ExpendPlanTable> list = parseHaoListToTable(listRes);
                        // Stored before the paging decision, so pages already received stay saved
                        // if a later request fails.
                        dbHelper.updateInfos(list);
                        // a page shorter than the page size is the last one
                        if (list.size() < Config.PAGE_SIZE_PER) {
                            // updateData is asynchronous; it reports success or failure once
                            // the upload ends.
                            updateData(context);
                            // Runs right after the upload starts, so the version is cleaned even
                            // if that upload later fails.
                            cleanSyncVersion("EXPEND_PLAN_TABLE");
                        } else {
                            // With a page size of 20, 30 rows take page 1 (20) and page 2 (10),
                            // which ends the loop.
                            pageIndex++;
                            loadData(syncVersion, context);
                        }

                    }
                    @Override
                    public void onReqFailed(HaoResult result, String message) {
                        // A failed page stops paging; no upload or version cleaning follows.
                        handleFailSync(result, message);
                    }

                }, context);
    }

    /**
     * Uploads pending rows; with none pending it removes invalid rows and reports success without
     * a request.
     */
    private void updateData(Context context) {
        Map<String,Object> reqMap = new HashMap<>();
        List<ExpendPlanTable> list = dbHelper.queryNoUpdate();
        if (list.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        // All pending rows go in one request as a Gson JSON array under content.
        reqMap.put("content", new Gson().toJson(list));
        HaoConnect.request(
                "expend_plan/backup_batch",reqMap, "post",
                new ReqCallBack<HaoResult>(){
                    @Override
                    public void onReqSuccess(HaoResult result) {
                        // subversionMax from the response goes to the helper before invalid rows
                        // are removed.
                        dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                        deleteInvalid();
                        handleSuccessSync();
                    }
                    @Override
                    public void onReqFailed(HaoResult result, String message) {
                        // On upload failure invalid rows are kept and the sync reports failure.
                        handleFailSync(result, message);
                    }

                }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_EXPEND_PLAN;
    }

    /**
     * Maps server records to ExpendPlanTable rows in input order; a null or empty input yields an
     * empty list.
     */
    public List<ExpendPlanTable> parseHaoListToTable(List<HaoResult> mlist){
        List<ExpendPlanTable> list = new ArrayList<>();
        if(mlist!=null&&mlist.size()>0){
            for(int i = 0;i<mlist.size();i++){
                ExpendPlanTable obj = new ExpendPlanTable();
                HaoResult item = mlist.get(i);
                obj.setId(StringUtils.toLong(item.find("id")));
                obj.setFee(StringUtils.toDouble(item.find("fee")));
                obj.setFeeExpend(StringUtils.toDouble(item.find("feeExpend")));
                obj.setExpendTime(StringUtils.toString(item.find("expendTime")));
                obj.setStatus(StringUtils.toInt(item.find("status")));
                obj.setExtra(StringUtils.toString(item.find("extra")));
                obj.setUuid(StringUtils.toString(item.find("uuid")));
                obj.setAuthCode(StringUtils.toString(item.find("authCode")));
                obj.setPactUUID(StringUtils.toString(item.find("pactUUID")));
                obj.setCreateTime(StringUtils.toString(item.find("createTime")));
                obj.setLastModifyTime(StringUtils.toString(item.find("lastModifyTime")));
                obj.setUserID(StringUtils.toLong(item.find("userID")));
                obj.setOpUserID(StringUtils.toLong(item.find("opUserID")));
                obj.setSubversion(StringUtils.toInt(item.find("subversion")));
                obj.setIsValid(StringUtils.toInt(item.find("isValid")));
                list.add(obj);
            }
        }
        return list;
    }
}
