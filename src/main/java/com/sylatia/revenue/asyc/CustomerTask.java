/*
 * Synchronises customer records with the server. startAsyc derives a baseline version, loadData
 * pulls changed customers page by page into the local database, and after the last page updateData
 * uploads pending local rows. On that last page the CUSTOMERS_TABLE version is cleaned and a
 * ContactFragmentEvent message is posted right after the upload starts, without waiting for its
 * result. The outcome of the sync is reported by updateData's branches or by a failed page
 * request. startAsyc must run first because it sets pageIndex and dbHelper, which the callbacks
 * share.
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
import com.sylatia.revenue.config.ContactFragmentEvent;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.databaseEntity.CustomersTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerTask extends AsycTask {


    /**
     * 1-based page number sent to customer/list; reset by startAsyc and incremented after each
     * full page.
     */
    private int pageIndex;
    /**
     * Used by startTask; when null, startTask only logs an error.
     */
    private Context context;
    /**
     * Created in startAsyc; the request callbacks and updateData read it.
     */
    CustomerDbHelper dbHelper;

    public CustomerTask(Context context) {
        this.context = context;
    }

    public CustomerTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startTask(AsycCallback callback) {
        // Without a context nothing starts and the callback is never called.
        if (context != null) {
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    /**
     * Each run resets paging and builds a fresh helper, so every sync starts again from page 1.
     */
    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new CustomerDbHelper(context);
        // The local subversion and the table key give the subversion_after baseline used for every
        // page.
        Long oldV = getSyncVersion("CUSTOMERS_TABLE", dbHelper.querySubversion());
        loadData(oldV, context);
    }


    @Override
    protected void loadData(final long syncVersion, final Context context) {
        super.loadData(syncVersion, context);
        // syncVersion stays the same across pages; only page changes between requests.
        Map<String,Object> reqMap = new HashMap<>();
        reqMap.put("page",pageIndex);
        reqMap.put("size",Config.PAGE_SIZE_PER);
        reqMap.put("subversion_after",syncVersion);
        reqMap.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request(
                "customer/list",reqMap, "get",
                new ReqCallBack<HaoResult>(){
                    @Override
                    public void onReqSuccess(HaoResult result) {
                        ArrayList<HaoResult> listRes = result.findAsList("results>");
                        List<CustomersTable> list = parseHaoListToTable(listRes);
                        // Stored before the paging decision, so received pages stay saved if a
                        // later request fails.
                        dbHelper.updateInfos(list);
                        // a page shorter than the page size is the last one
                        if (list.size() < Config.PAGE_SIZE_PER) {
                            // updateData is asynchronous, so the steps below do not wait for the
                            // upload; it reports the outcome of the sync once the upload ends.
                            updateData(context);
                            // Runs as soon as the upload has started, so the version is cleaned
                            // and the event is sent even when the upload later fails.
                            cleanSyncVersion("CUSTOMERS_TABLE");
                            // Posts message 1 to the global event bus, keyed by the
                            // ContactFragmentEvent class name.
                            GlobalEventBus.sendMessage(1,ContactFragmentEvent.class.getName());
                        } else {
                            // With a page size of 20, 25 rows take page 1 (20) and page 2 (5);
                            // exactly 20 rows need a second request that returns 0 to end the
                            // loop.
                            pageIndex++;
                            loadData(syncVersion, context);
                        }

                    }
                    @Override
                    public void onReqFailed(HaoResult result, String message) {
                        // A failed page stops paging; no upload, cleaning or event follows.
                        handleFailSync(result, message);
                    }

                }, context);
    }

    /**
     * Uploads rows not yet sent, then removes invalid rows and reports success; with nothing
     * pending it skips the request.
     */
    private void updateData(Context context) {
        Map<String,Object> reqMap = new HashMap<>();
        List<CustomersTable> list = dbHelper.queryNoUpdate();
        if (list.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        // All pending rows go in one request as a Gson JSON array under content.
        reqMap.put("content", new Gson().toJson(list));
        HaoConnect.request(
                "customer/backup_batch",reqMap, "post",
                new ReqCallBack<HaoResult>(){
                    @Override
                    public void onReqSuccess(HaoResult result) {
                        // The helper receives subversionMax from the response before invalid rows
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
        return SyncStatusController.SYNC_STATUS_TABLE_CUSTOMER;
    }

    /**
     * Maps server records to CustomersTable rows in input order; a null or empty input yields an
     * empty list, never null.
     */
    public List<CustomersTable> parseHaoListToTable(List<HaoResult> mlist){
        List<CustomersTable> list = new ArrayList<>();
        if(mlist!=null&&mlist.size()>0){
            for(int i = 0;i<mlist.size();i++){
                CustomersTable obj = new CustomersTable();
                HaoResult item = mlist.get(i);
                obj.setId(StringUtils.toLong(item.find("id")));
                obj.setName(StringUtils.toString(item.find("name")));
                obj.setAddTime(StringUtils.toString(item.find("addTime")));
                obj.setTelephone(StringUtils.toString(item.find("telephone")));
                obj.setMobile(StringUtils.toString(item.find("mobile")));
                obj.setLastModifyTime(StringUtils.toString(item.find("lastModifyTime")));
                obj.setStatus(StringUtils.toInt(item.find("status")));
                obj.setAuthCode(StringUtils.toString(item.find("authCode")));
                obj.setUuid(StringUtils.toString(item.find("uuid")));
                obj.setCompanyID(StringUtils.toInt(item.find("companyID")));
                obj.setContact(StringUtils.toString(item.find("contact")));
                obj.setRemark(StringUtils.toString(item.find("remark")));
                obj.setSubversion(StringUtils.toInt(item.find("subversion")));
                obj.setAddress(StringUtils.toString(item.find("address")));
                obj.setUserID(StringUtils.toInt(item.find("userID")));
                obj.setOpUserID(StringUtils.toInt(item.find("opUserID")));
                obj.setIsValid(StringUtils.toInt(item.find("isValid")));
                obj.setBankName(StringUtils.toString(item.find("bankName")));
                obj.setAccountKey(StringUtils.toString(item.find("accountKey")));
                obj.setAccountNumber(StringUtils.toString(item.find("accountNumber")));
                obj.setContact2(StringUtils.toString(item.find("contact2")));
                obj.setTelephone2(StringUtils.toString(item.find("telephone2")));
                obj.setType(StringUtils.toInt(item.find("type")));
                list.add(obj);
            }
        }
        return list;
    }
}
