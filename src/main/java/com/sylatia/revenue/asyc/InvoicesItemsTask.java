/*
 * Synchronizes receivable contract invoice relationship rows with the server. startTask calls
 * startAsyc, which takes a starting subversion and calls loadData. loadData fetches pages of newer
 * rows recursively and stores each page locally. After the last page it clears the saved sync
 * version and calls updateData. updateData uploads local rows not yet sent, stores the returned
 * subversion, deletes invalid rows and reports success. A failed request at any step calls
 * handleFailSync instead, which ends the chain.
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
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;
import com.sylatia.revenue.databaseEntity.InvoicesItemsTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应收合同发票关系同步
 */
public class InvoicesItemsTask extends AsycTask {
    /**
     * Created in startAsyc, so loadData and updateData depend on startAsyc having run first.
     */
    InvoicesItemsDbHelper dbHelper;
    private Context context;
    /**
     * Reset to 1 at the start of each run and advanced after each full page.
     */
    private int pageIndex;

    public InvoicesItemsTask(Context context) {
        this.context = context;
    }

    public InvoicesItemsTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_INVOICE_ITEM;
    }

    /**
     * Needs the context given to the constructor. Without it, only an error is logged and the
     * callback is never called.
     */
    @Override
    public void startTask(AsycCallback callback) {
        if (context != null) {
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    /**
     * The local subversion from the database goes through getSyncVersion under the
     * INVOICES_ITEMS_TABLE key. The result is the subversion_after value used for every page of
     * this run.
     */
    public void startAsyc(Context mContext, AsycCallback asyncCallBack) {
        this.callback = asyncCallBack;
        pageIndex = 1;

        dbHelper = new InvoicesItemsDbHelper(mContext);
        long subversion = dbHelper.querySubversion();
        subversion = getSyncVersion("INVOICES_ITEMS_TABLE", subversion);

        loadData(subversion, mContext);
    }

    /**
     * Requests page pageIndex of rows newer than the subversion. For example, with a page size of
     * 20 and 45 new rows, pages 1 and 2 are full and the 5-row page 3 ends the loop.
     */
    @Override
    protected void loadData(final long subversion, final Context context) {
        super.loadData(subversion, context);

        Map<String, Object> _kvs = new HashMap<>();
        _kvs.put("page", pageIndex);
        _kvs.put("size", Config.PAGE_SIZE_PER);
        _kvs.put("subversion_after", subversion);
        _kvs.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("invoices_items/list", _kvs, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                List<HaoResult> list = result.findAsList("results>");

                List<InvoicesItemsTable> infos = parseHaoListToTable(list);
                dbHelper.updateInfos(infos);
                // If the row count is an exact multiple of the page size, the next request returns
                // an empty page, and that empty page ends the loop.
                if (infos.size() < Config.PAGE_SIZE_PER) {
                    // Pushing local changes starts only after every page is stored. Success is
                    // reported once the push ends.
                    // The saved INVOICES_ITEMS_TABLE version is cleared only after the last page.
                    cleanSyncVersion("INVOICES_ITEMS_TABLE");
                    updateData(context);
                } else {
                    pageIndex++;
                    loadData(subversion, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult errorResult, String errorString) {
                handleFailSync(errorResult, errorString);
            }
        }, context);
    }

    /**
     * Sends all local rows that queryNoUpdate returns as one Gson-serialized JSON string under
     * content.
     */
    private void updateData(Context context) {
        final Map<String, Object> _kvs = new HashMap<>();
        final List<InvoicesItemsTable> updates = dbHelper.queryNoUpdate();
        // With nothing to upload, invalid rows are deleted and success is reported without a
        // network call.
        if (updates.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        String content = new Gson().toJson(updates);
        _kvs.put("content", content);
        HaoConnect.request("invoices_items/backup_batch", _kvs, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // The subversionMax returned by the server is written to the local rows through
                // updateInfoSubversion.
                int subversionMax = result.findAsInt("extraInfo>subversionMax");
                dbHelper.updateInfoSubversion(subversionMax);
                deleteInvalid();
                handleSuccessSync();
            }

            @Override
            public void onReqFailed(HaoResult errorResult, String errorString) {
                handleFailSync(errorResult, errorString);
            }
        }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }

    /**
     * A null or empty result gives an empty list. loadData treats that as a short page and stops
     * paging.
     */
    public List<InvoicesItemsTable> parseHaoListToTable(List<HaoResult> results) {
        List<InvoicesItemsTable> infos = new ArrayList<>();
        if (results != null && results.size() > 0) {
            InvoicesItemsTable tmp;
            HaoResult result;
            for (int i = 0; i < results.size(); i++) {
                tmp = new InvoicesItemsTable();
                result = results.get(i);
                // Each field is converted with StringUtils from the matching key in the server
                // record. The contractUUID field links the row to its contract.
                tmp.setId(StringUtils.toLong(result.find("id")));
                tmp.setUuid(StringUtils.toString(result.find("uuid")));
                tmp.setInvoiceDate(StringUtils.toString(result.find("invoiceDate")));
                tmp.setInvoiceFee(StringUtils.toDouble(result.find("invoiceFee")));
                tmp.setInvoiceNumber(StringUtils.toString(result.find("invoiceNumber")));
                tmp.setAuthCode(StringUtils.toString(result.find("authCode")));
                tmp.setInvoicesUUID(StringUtils.toString(result.find("invoicesUUID")));
                tmp.setContractUUID(StringUtils.toString(result.find("contractUUID")));
                tmp.setCreateTime(StringUtils.toString(result.find("createTime")));
                tmp.setLastModifyTime(StringUtils.toString(result.find("lastModifyTime")));
                tmp.setUserID(StringUtils.toLong(result.find("userID")));
                tmp.setOpUserID(StringUtils.toLong(result.find("opUserID")));
                tmp.setSubversion(StringUtils.toInt(result.find("subversion")));
                tmp.setIsValid(StringUtils.toInt(result.find("isValid")));
                infos.add(tmp);
            }
        }
        return infos;
    }

}
