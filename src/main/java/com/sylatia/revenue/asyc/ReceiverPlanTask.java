/*
 * Keeps receiver plan rows in step between the local database and the server's receiver_plan
 * endpoints. startAsyc resets paging, reads the local subversion and calls loadData, which pulls
 * pages of changed rows and stores each one through dbHelper until a short page arrives.
 * updateData then posts pending local rows as one JSON batch, records the returned subversionMax,
 * deletes invalid rows and reports success. A failed request, or an exception thrown while a page
 * is handled, ends in handleFailSync; dbHelper and pageIndex are shared by every step, so
 * startAsyc must run first.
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
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.databaseEntity.ReceiverPlanTable;
import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiverPlanTask extends AsycTask {

    /**
     * Created again by each startAsyc call and used by every later callback; loadData or
     * updateData run before startAsyc would find it null.
     */
    ReceiverPlanDbHelper dbHelper;
    private Context context;

    /**
     * One-based page number for the list request; startAsyc resets it to 1 and each full page adds
     * one.
     */
    private int pageIndex;

    /**
     * The callback stays unset here until startTask or startAsyc supplies one.
     */
    public ReceiverPlanTask(Context context) {
        this.context = context;
    }

    public ReceiverPlanTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startTask(AsycCallback callback) {
        // With no context no request is made and the callback is never called; only a log line
        // marks the failed start.
        if (this.context != null) {
            startAsyc(this.context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        this.pageIndex = 1;

        dbHelper = new ReceiverPlanDbHelper(context);
        // The highest local subversion goes through the inherited getSyncVersion under this
        // table's key, and the result is the lower bound for every page of this pull.
        long subversion = dbHelper.querySubversion();
        loadData(getSyncVersion("RECEIVER_PLAN_TABLE", subversion), context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadData(final long subversion, final Context context) {
        super.loadData(subversion, context);

        String authCode = AppContext.getInstance().getAuthCode();
        // Only record whether an auth code is present, never its value
        Logger.e("回款计划同步 - hasAuthCode: " + (authCode != null && authCode.length() > 0)
                + ", isLogin: " + AppContext.getInstance().isAlreadyLogin());

        // subversion_after stays the same for every page of one pull; only page changes between
        // requests.
        Map<String, Object> params = new HashMap();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        params.put("subversion_after", subversion);
        params.put("auth_code", authCode);
        
        Logger.e("回款计划同步 - 请求参数: page=" + pageIndex + ", size=30, subversion=" + subversion);

        HaoConnect.request("receiver_plan/list", params, "get", new ReqCallBack<HaoResult>() {

            @Override
            public void onReqSuccess(HaoResult needResult) {
                try {
                    ArrayList<HaoResult> tmpList = needResult.findAsList("results>");
                    Logger.e("回款计划同步 - 收到数据条数: " + (tmpList != null ? tmpList.size() : 0));
                    
                    // A null or empty result becomes an empty list, so the size check below is
                    // safe and an empty page ends paging.
                    List<ReceiverPlanTable> tmpListTable = parseHaoListToTable(tmpList);
                    Logger.e("回款计划同步 - 解析成功条数: " + tmpListTable.size());
                    // Each page is stored before the next is requested, so pages already fetched
                    // stay stored if a later request fails.
                    dbHelper.updateInfos(tmpListTable);

                    // A page shorter than Config.PAGE_SIZE_PER counts as the last. With a page
                    // size of 30, 65 changed rows arrive as 30, 30 and 5; exactly 60 rows need a
                    // third request that returns 0.
                    if (tmpListTable.size() < Config.PAGE_SIZE_PER) {
                        updateData(context);

                        // The pull is complete at this point, so the stored sync version for this
                        // table is cleared; updateData reports success once the upload ends.
                        cleanSyncVersion("RECEIVER_PLAN_TABLE");
                    } else {
                        pageIndex++;
                        // The next page is requested only from inside this response callback, so
                        // pages are fetched one after another, never in parallel.
                        loadData(subversion, context);
                    }

                } catch (Exception ex) {
                    // Exceptions from parsing, storing or the synchronous part of updateData land
                    // here; if updateData throws, the cleanSyncVersion call above is skipped.
                    Logger.e("回款计划同步 - 数据解析异常: " + ex.getMessage());
                    ex.printStackTrace();
                    handleFailSync(needResult, "数据解析异常: " + ex.getMessage());
                }

            }

            @Override
            public void onReqFailed(HaoResult needResult, String errorMsg) {
                Logger.e("回款计划同步失败 - errorCode: " + needResult.errorCode 
                        + ", errorStr: " + needResult.errorStr 
                        + ", errorMsg: " + errorMsg);
                handleFailSync(needResult, errorMsg);
            }
        }, context);
    }

    private void updateData(final Context context) {

        Map<String, Object> params = new HashMap();
        List<ReceiverPlanTable> tmpList = dbHelper.queryNoUpdate();
        Logger.e("回款计划上传 - 待上传条数: " + tmpList.size());
        
        // With nothing pending no request is sent, but invalid rows are still deleted and success
        // is reported.
        if (tmpList.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
        } else {
            String content = new Gson().toJson(tmpList);
            params.put("content", content);
            Logger.e("回款计划上传 - 开始上传，数据大小: " + content.length() + " bytes");

            HaoConnect.request("receiver_plan/backup_batch", params, "post", new ReqCallBack<HaoResult>() {

                @Override
                public void onReqSuccess(HaoResult needResult) {
                    Logger.e("回款计划上传 - 上传成功");
                    // The order is fixed: record the server's subversionMax, delete invalid rows,
                    // then report success.
                    dbHelper.updateInfoSubversion(needResult.findAsInt("extraInfo>subversionMax"));
                    deleteInvalid();
                    handleSuccessSync();
                }

                @Override
                public void onReqFailed(HaoResult needResult, String errorMsg) {
                    Logger.e("回款计划上传失败 - errorCode: " + needResult.errorCode 
                            + ", errorStr: " + needResult.errorStr 
                            + ", errorMsg: " + errorMsg);
                    // A failed upload records no subversion and deletes nothing locally.
                    handleFailSync(needResult, errorMsg);
                }
            }, context);
        }
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }


    /**
     * Converts each server result to a table row field by field and keeps list order. For null or
     * empty input it returns a new empty list, never null.
     */
    public List<ReceiverPlanTable> parseHaoListToTable(List<HaoResult> list) {

        List<ReceiverPlanTable> tmpList = new ArrayList();
        if (list == null || list.size() <= 0) {
            return tmpList;
        }
        for (int i = 0; i < list.size(); i++) {
            ReceiverPlanTable tmp = new ReceiverPlanTable();
            HaoResult data = list.get(i);
            tmp.setId(StringUtils.toLong(data.find("id")));
            tmp.setFee(StringUtils.toDouble(data.find("fee")));
            tmp.setFeeReceived(StringUtils.toDouble(data.find("feeReceived")));
            tmp.setReceiveTime(StringUtils.toString(data.find("receiveTime")));
            tmp.setStatus(StringUtils.toInt(data.find("status")));
            tmp.setExtra(StringUtils.toString(data.find("extra")));
            tmp.setUuid(StringUtils.toString(data.find("uuid")));
            tmp.setAuthCode(StringUtils.toString(data.find("authCode")));
            tmp.setContractUUID(StringUtils.toString(data.find("contractUUID")));
            tmp.setCreateTime(StringUtils.toString(data.find("createTime")));
            tmp.setLastModifyTime(StringUtils.toString(data.find("lastModifyTime")));
            tmp.setUserID(StringUtils.toLong(data.find("userID")));
            tmp.setOpUserID(StringUtils.toLong(data.find("opUserID")));
            tmp.setSubversion(StringUtils.toLong(data.find("subversion")));
            tmp.setIsValid(StringUtils.toLong(data.find("isValid")));
            tmpList.add(tmp);
        }
        return tmpList;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_RECEIVER_PLAN;
    }
}
