/*
 * Synchronizes invoice item and pact relationship rows with the server. startTask calls startAsyc,
 * which works out a starting subversion and calls loadData. loadData fetches pages of newer rows
 * one after another and stores each page locally. After the last page it calls updateData, which
 * uploads local rows not yet sent, then deletes invalid rows and reports success. A failed request
 * at any step calls handleFailSync, which ends the chain.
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
import com.sylatia.revenue.data.local.db.dbhelper.InvoiceItemPactDbHelper;
import com.sylatia.revenue.databaseEntity.InvoicesItemsPactTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票条目与合同关系同步
 */
public class InvoicesItemsPactTask extends AsycTask {
    /**
     * Created in startAsyc, so loadData and updateData depend on startAsyc having run first.
     */
    InvoiceItemPactDbHelper dbHelper;
    private Context context;
    /**
     * Reset to 1 at the start of each run and advanced after each full page.
     */
    private int pageIndex;

    public InvoicesItemsPactTask(Context context) {
        this.context = context;
    }

    public InvoicesItemsPactTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_PACT_INVOICE_ITEM;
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
     * The starting point is the local subversion from the database, passed through getSyncVersion
     * under the INVOICES_ITEMS_PACT_TABLE key. Every page request in this run uses the same value.
     */
    public void startAsyc(Context mContext, AsycCallback asyncCallBack) {
        this.callback = asyncCallBack;
        pageIndex = 1;

        dbHelper = new InvoiceItemPactDbHelper(mContext);
        long subversion = dbHelper.querySubversion();
        subversion = getSyncVersion("INVOICES_ITEMS_PACT_TABLE", subversion);

        loadData(subversion, mContext);
    }

    /**
     * Requests page pageIndex of rows newer than the subversion. A short page ends the paging. For
     * example, with a page size of 20 and 45 new rows, pages 1 and 2 are full and page 3 returns 5
     * rows, which stops the loop.
     */
    @Override
    protected void loadData(final long subversion, final Context context) {
        super.loadData(subversion, context);

        Map<String, Object> _kvs = new HashMap<>();
        _kvs.put("page", pageIndex);
        _kvs.put("size", Config.PAGE_SIZE_PER);
        _kvs.put("subversion_after", subversion);
        _kvs.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("invoices_items_pact/list", _kvs, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                List<HaoResult> list = result.findAsList("results>");

                List<InvoicesItemsPactTable> infos = parseHaoListToTable(list);
                dbHelper.updateInfos(infos);
                // If the row count is an exact multiple of the page size, one more request returns
                // an empty page, and that empty page ends the loop.
                if (infos.size() < Config.PAGE_SIZE_PER) {
                    // Local changes are pushed only after all pages are stored. Success is
                    // reported once that request ends.
                    updateData(context);
                    // This runs as soon as updateData has started its request, before that
                    // request's result arrives.
                    cleanSyncVersion("INVOICES_ITEMS_PACT_TABLE");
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
     * Sends every local row that queryNoUpdate returns as one Gson-serialized JSON string in the
     * content field.
     */
    private void updateData(Context context) {
        final Map<String, Object> _kvs = new HashMap<>();
        final List<InvoicesItemsPactTable> updates = dbHelper.queryNoUpdate();
        // With nothing to upload, the sync finishes at once without a network call.
        if (updates.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        String content = new Gson().toJson(updates);
        _kvs.put("content", content);
        HaoConnect.request("invoices_items_pact/backup_batch", _kvs, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // The server returns the highest subversion after the batch, and it is written
                // back to the local rows.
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
     * A null or empty result gives an empty list. In loadData, an empty list counts as a short
     * page and ends the paging.
     */
    public List<InvoicesItemsPactTable> parseHaoListToTable(List<HaoResult> results) {
        List<InvoicesItemsPactTable> infos = new ArrayList<>();
        if (results != null && results.size() > 0) {
            InvoicesItemsPactTable tmp;
            HaoResult result;
            for (int i = 0; i < results.size(); i++) {
                tmp = new InvoicesItemsPactTable();
                result = results.get(i);
                tmp.setId(StringUtils.toLong(result.find("id")));
                tmp.setUuid(StringUtils.toString(result.find("uuid")));
                tmp.setInvoiceDate(StringUtils.toString(result.find("invoiceDate")));
                tmp.setInvoiceFee(StringUtils.toDouble(result.find("invoiceFee")));
                tmp.setInvoiceNumber(StringUtils.toString(result.find("invoiceNumber")));
                tmp.setAuthCode(StringUtils.toString(result.find("authCode")));
                tmp.setInvoicesUUID(StringUtils.toString(result.find("invoicesUUID")));
                tmp.setPactUUID(StringUtils.toString(result.find("pactUUID")));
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
