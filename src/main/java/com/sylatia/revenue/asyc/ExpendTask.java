/*
 * Pulls changed expend rows from "expend/list" page by page and writes them into the local table
 * through ExpendDbHelper, then posts locally pending rows to "expend/backup_batch". startTask or
 * startAsyc begins a run: pageIndex is reset to 1, dbHelper is created and getSyncVersion supplies
 * the starting subversion. Each successful page either starts the next loadData or, on a short
 * page, hands over to updateData, which ends in handleSuccessSync. Any failed request ends the run
 * in handleFailSync.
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
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.databaseEntity.ExpendTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Syncs expend records page by page with the server, then uploads local changes.
 */
public class ExpendTask extends AsycTask {

    /**
     * Held for startTask; when null, startTask only logs and no sync starts.
     */
    private Context context;

    /**
     * One-based page number sent as "page"; startAsyc sets it to 1 and each full page raises it by
     * one before the next request.
     */
    private int pageIndex;

    /**
     * Created in startAsyc and null until then, so loadData and updateData rely on startAsyc
     * having run first.
     */
    ExpendDbHelper dbHelper;

    public ExpendTask(Context context) {
        this.context = context;
    }

    public ExpendTask(Context context, AsycCallback callback) {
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

    /**
     * The key "EXPEND_TABLE" given to getSyncVersion here must match the one later given to
     * cleanSyncVersion, or the two calls act on different entries.
     */
    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new ExpendDbHelper(context);
        long subversion_after = getSyncVersion("EXPEND_TABLE", dbHelper.querySubversion());
        loadData(subversion_after, context);
    }

    @Override
    protected void loadData(long subversion_after, final Context context) {
        super.loadData(subversion_after, context);
        // subversion_after is the same for every page of one run; only "page" changes, so
        // successive requests walk one filtered result.
        final Map<String, Object> maps = new HashMap<>();
        maps.put("page", pageIndex);
        maps.put("size", Config.PAGE_SIZE_PER);
        maps.put("subversion_after", subversion_after);
        maps.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("expend/list", maps, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // A missing list still ends paging cleanly, because parseHaoListToTable returns an
                // empty list for null input.
                ArrayList<HaoResult> items = (ArrayList<HaoResult>) result.findAsList("results>");
                List<ExpendTable> list = parseHaoListToTable(items);
                dbHelper.updateInfos(list);
                // A page shorter than Config.PAGE_SIZE_PER counts as the last: with a size of 20,
                // pages of 20, 20 and 7 rows mean three list requests and then the upload, while a
                // full final page costs one more request that returns zero rows.
                if (list.size() < Config.PAGE_SIZE_PER) {
                    // updateData returns before its upload request finishes; it reports success
                    // or, through handleFailSync, failure once the upload ends.
                    updateData(context);
                    cleanSyncVersion("EXPEND_TABLE");
                } else {
                    pageIndex++;
                    // Recurses through the callback, so one run holds a chain of requests rather
                    // than a loop.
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
     * Sends every row from queryNoUpdate as one JSON array in "content"; with nothing pending it
     * skips the request and reports success at once.
     */
    private void updateData(Context context) {
        Map<String, Object> maps = new HashMap<String, Object>();
        List<ExpendTable> list = dbHelper.queryNoUpdate();
        if (list.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        maps.put("content", new Gson().toJson(list));

        HaoConnect.request("expend/backup_batch", maps, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // The server's extraInfo>subversionMax, read as an int, is stored locally before
                // cleanup and the success report.
                dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                // deleteInvalid runs only after a successful upload or when nothing is pending, so
                // a failed upload leaves local rows as they were.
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
     * Maps server rows one-to-one, in order, into ExpendTable objects; null or empty input yields
     * a new empty list, never null.
     */
    public List<ExpendTable> parseHaoListToTable(List<HaoResult> results) {
        List<ExpendTable> list = new ArrayList<>();
        if (results == null || results.size() <= 0) {
            return list;
        }
        ExpendTable table;
        HaoResult result;
        for (int i = 0; i < results.size(); i++) {
            table = new ExpendTable();
            result = results.get(i);
            // Each value is read by its server key and converted through StringUtils: ids and user
            // ids to long, fee to double, currency, expendWay, status, subversion and isValid to
            // int, and the rest to strings.
            table.setId(StringUtils.toLong(result.find("id")));
            table.setCompanyID(StringUtils.toLong(result.find("companyID")));
            table.setPactID(StringUtils.toLong(result.find("pactID")));
            table.setFee(StringUtils.toDouble(result.find("fee")));
            table.setCurrency(StringUtils.toInt(result.find("currency")));
            table.setExpendTime(StringUtils.toString(result.find("expendTime")));
            table.setCreateTime(StringUtils.toString(result.find("createTime")));
            table.setExpendWay(StringUtils.toInt(result.find("expendWay")));
            table.setExpendNumber(StringUtils.toString(result.find("expendNumber")));
            table.setCustomerUUID(StringUtils.toString(result.find("customerUUID")));
            table.setCategoryUUID(StringUtils.toString(result.find("categoryUUID")));
            table.setLastModifyTime(StringUtils.toString(result.find("lastModifyTime")));
            table.setStatus(StringUtils.toInt(result.find("status")));
            table.setExtra(StringUtils.toString(result.find("extra")));
            table.setAuthCode(StringUtils.toString(result.find("authCode")));
            table.setPactUUID(StringUtils.toString(result.find("pactUUID")));
            table.setCompanyUUID(StringUtils.toString(result.find("companyUUID")));
            table.setUuid(StringUtils.toString(result.find("uuid")));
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
        return SyncStatusController.SYNC_STATUS_TABLE_EXPEND;
    }
}
