/*
 * Syncs receiver rows between the local database and the server's receiver endpoints in two
 * phases. startAsyc resets the page counter, builds dbHelper and reads the local subversion;
 * loadData then pulls pages of rows changed after it and stores each page until one comes back
 * short. updateData then uploads every pending local row in one JSON batch, records the server's
 * subversionMax, deletes invalid rows and reports success. Either request failing reports failure
 * through handleFailSync. The page counter and helper are instance state, so one sync must finish
 * before another starts on the same object.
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
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.databaseEntity.ReceiversTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceiverTask extends AsycTask {

    /**
     * Replaced on each startAsyc call and read by the response callbacks.
     */
    ReceiverDbHelper dbHelper;
    private Context context;

    /**
     * Page sent with each list request, starting at 1.
     */
    private int pageIndex;

    /**
     * Leaves the callback unset; startTask provides it.
     */
    public ReceiverTask(Context context) {
        this.context = context;
    }

    public ReceiverTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startTask(AsycCallback callback) {
        // A missing context only logs; no request is made and the callback never fires.
        if (this.context != null) {
            startAsyc(this.context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        this.pageIndex = 1;

        dbHelper = new ReceiverDbHelper(context);
        long subversion = dbHelper.querySubversion();
        // The lower bound for the pull comes from the inherited getSyncVersion, given this table's
        // key and the stored subversion.
        loadData(getSyncVersion("RECEIVERS_TABLE", subversion), context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadData(final long subversion, final Context context) {
        super.loadData(subversion, context);

        Map<String, Object> params = new HashMap();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        // The same subversion_after goes out with every page of one pull.
        params.put("subversion_after", subversion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());

        HaoConnect.request("receiver/list", params, "get", new ReqCallBack<HaoResult>() {

            @Override
            public void onReqSuccess(HaoResult needResult) {
                // No try block wraps this handler, so an exception while parsing or storing leaves
                // this method without calling handleFailSync or handleSuccessSync.
                ArrayList<HaoResult> tmpList = needResult.findAsList("results>");
                List<ReceiversTable> tmpListTable = parseHaoListToTable(tmpList);
                // The page is stored before paging decides what comes next, so earlier pages
                // survive a later failure.
                dbHelper.updateInfos(tmpListTable);

                // The pull stops at the first page shorter than Config.PAGE_SIZE_PER; if rows fill
                // the last page exactly, one more request returning 0 rows ends it.
                if (tmpListTable.size() < Config.PAGE_SIZE_PER) {
                    updateData(context);

                    // The pull is finished, so this table's stored sync version is cleared.
                    // updateData reports success once the upload ends.
                    cleanSyncVersion("RECEIVERS_TABLE");
                } else {
                    pageIndex++;
                    // Requests chain from each response, one page at a time.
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
        // All not-yet-uploaded rows go in one request, whatever their number.
        List<ReceiversTable> tmpList = dbHelper.queryNoUpdate();
        // An empty backlog skips the network but still deletes invalid rows before reporting
        // success.
        if (tmpList.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
        } else {
            params.put("content", new Gson().toJson(tmpList));

            HaoConnect.request("receiver/backup_batch", params, "post", new ReqCallBack<HaoResult>() {

                @Override
                public void onReqSuccess(HaoResult needResult) {
                    // Runs only after a successful upload: record the returned subversionMax, then
                    // delete invalid rows, then report success.
                    dbHelper.updateInfoSubversion(needResult.findAsInt("extraInfo>subversionMax"));
                    deleteInvalid();
                    handleSuccessSync();
                }

                @Override
                public void onReqFailed(HaoResult needResult, String errorMsg) {
                    // On failure nothing local is changed.
                    handleFailSync(needResult, errorMsg);
                }
            }, context);
        }
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }


    /**
     * Returns an empty list, not null, for null or empty input, and keeps server order. Unlike the
     * receiver plan rows, isValid is read as an int here.
     */
    public List<ReceiversTable> parseHaoListToTable(List<HaoResult> list) {

        List<ReceiversTable> tmpList = new ArrayList();
        if (list == null || list.size() <= 0) {
            return tmpList;
        }
        for (int i = 0; i < list.size(); i++) {
            ReceiversTable tmp = new ReceiversTable();
            HaoResult data = list.get(i);
            tmp.setId(StringUtils.toLong(data.find("id")));
            tmp.setCompanyID(StringUtils.toString(data.find("companyID")));
            tmp.setContractID(StringUtils.toString(data.find("contractID")));
            tmp.setFee(StringUtils.toDouble(data.find("fee")));
            tmp.setCurrency(StringUtils.toInt(data.find("currency")));
            tmp.setReceiveTime(StringUtils.toString(data.find("receiveTime")));
            tmp.setCreateTime(StringUtils.toString(data.find("createTime")));
            tmp.setReceiveWay(StringUtils.toInt(data.find("receiveWay")));
            tmp.setReceiveNumber(StringUtils.toString(data.find("receiveNumber")));
            tmp.setLastModifyTime(StringUtils.toString(data.find("lastModifyTime")));
            tmp.setStatus(StringUtils.toInt(data.find("status")));
            tmp.setExtra(StringUtils.toString(data.find("extra")));
            tmp.setAuthCode(StringUtils.toString(data.find("authCode")));
            tmp.setContractUUID(StringUtils.toString(data.find("contractUUID")));
            tmp.setCompanyUUID(StringUtils.toString(data.find("companyUUID")));
            tmp.setUuid(StringUtils.toString(data.find("uuid")));
            tmp.setUserID(StringUtils.toLong(data.find("userID")));
            tmp.setOpUserID(StringUtils.toLong(data.find("opUserID")));
            tmp.setSubversion(StringUtils.toLong(data.find("subversion")));
            tmp.setIsValid(StringUtils.toInt(data.find("isValid")));
            tmpList.add(tmp);
        }
        return tmpList;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_RECEIVER;
    }
}
