/*
 * Pulls changed payable categories from the server page by page into the local database, then
 * uploads rows still pending locally and reports the result through the inherited callback. A
 * start call must come first: it builds dbHelper and resets pageIndex, and both are shared with
 * the network callbacks. loadData calls itself from each successful response until a page has
 * fewer rows than Config.PAGE_SIZE_PER. updateData then posts the pending rows, and any failed
 * request ends the chain through handleFailSync.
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
import com.sylatia.revenue.data.local.db.dbhelper.PayableCategoryDbHelper;
import com.sylatia.revenue.databaseEntity.PayableCategoryTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayableCategoryTask extends AsycTask {

    private Context context;
    /**
     * Page number sent with the list request. startAsyc resets it to 1, and it goes up by one
     * after each full page.
     */
    private int pageIndex;
    /**
     * Created in startAsyc and used by both loadData and updateData, so neither may run before a
     * start call.
     */
    PayableCategoryDbHelper dbHelper;
    public PayableCategoryTask(Context context) {
        this.context = context;
    }

    /**
     * The callback stored here is replaced by the one startTask or startAsyc receives.
     */
    public PayableCategoryTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void startTask(AsycCallback callback) {
        // Without a context, only an error is logged: the given callback is not stored and no
        // result is reported.
        if (context != null) {
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }

    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new PayableCategoryDbHelper(context);
        // The local subversion is the starting point, and the value getSyncVersion returns for
        // this table key replaces it before paging begins.
        long subversion = dbHelper.querySubversion();
        subversion = getSyncVersion("PAYABLE_CATEGORY_TABLE", subversion);
        loadData(subversion, context);
    }

    @Override
    protected void loadData(long subversion, Context context) {
        super.loadData(subversion, context);
        //发送正在同步的通知
        GlobalEventBus.sendHasModifyData(SyncStatusController.SYNC_STATUS_TABLE_PAYABLE_CATEGORY);

        // Every page sends the same subversion and only the page number changes, so pages 1, 2 and
        // 3 all ask for rows after one fixed subversion.
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        params.put("subversion_after", subversion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());


        HaoConnect.request("payable_category/list", params, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {

                List<HaoResult> datas = result.findAsList("results>");
                List<PayableCategoryTable> categoryTables = parseHaoListToTable(datas);
                dbHelper.updateInfos(categoryTables);
                // A page with exactly PAGE_SIZE_PER rows always leads to one more request, even
                // when it held the last rows; that later short or empty page then ends the paging.
                if (categoryTables.size() < Config.PAGE_SIZE_PER) {
                    // The upload starts only after every page is saved locally. cleanSyncVersion
                    // runs without waiting for it; success is reported once it ends.
                    updateData(context);
                    cleanSyncVersion("PAYABLE_CATEGORY_TABLE");
                } else {
                    pageIndex++;
                    loadData(subversion, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String s) {
                // A failed page stops the chain, but pages already written by updateInfos stay in
                // the database.
                handleFailSync(result, s);
            }
        }, context);

    }


    private void updateData(Context context) {
        Map<String, Object> params = new HashMap<>();
        // The rows queryNoUpdate returns are the ones sent. With none, the task finishes without a
        // network request.
        List<PayableCategoryTable> categoryTables = dbHelper.queryNoUpdate();
        if (categoryTables.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        // The whole pending list goes as one JSON string under content in a single POST.
        params.put("content", new Gson().toJson(categoryTables));

        HaoConnect.request("payable_category/backup_batch", params, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // subversionMax from the response goes to updateInfoSubversion before
                // deleteInvalid and the success report. On failure, none of these three runs.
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
    /**
     * Builds one new entity per server result, field by field, using StringUtils conversions on
     * the camelCase keys. Output keeps the input order, and an empty input gives an empty list.
     */
    public List<PayableCategoryTable> parseHaoListToTable(List<HaoResult> datas) {
        List<PayableCategoryTable> infos = new ArrayList<>();
        for (HaoResult data : datas) {
            PayableCategoryTable info = new PayableCategoryTable();

            info.setId(StringUtils.toLong(data.find("id")));

            info.setUuid(StringUtils.toString(data.find("uuid")));

            info.setName(StringUtils.toString(data.find("name")));

            info.setIsSelected(StringUtils.toInt(data.find("isSelected")));

            info.setIsLocked(StringUtils.toInt(data.find("isLocked")));

            info.setAuthCode(StringUtils.toString(data.find("authCode")));

            info.setCreateTime(StringUtils.toString(data.find("createTime")));

            info.setLastModifyTime(StringUtils.toString(data.find("lastModifyTime")));

            info.setStatus(StringUtils.toInt(data.find("status")));

            info.setIsValid(StringUtils.toInt(data.find("isValid")));

            info.setSubversion(StringUtils.toLong(data.find("subversion")));



            infos.add(info);
        }
        return infos;
    }





    /**
     * The same constant is sent to GlobalEventBus in loadData, so the in-progress notice and this
     * status refer to one table.
     */
    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_PAYABLE_CATEGORY;
    }
}
