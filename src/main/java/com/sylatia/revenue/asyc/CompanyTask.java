/*
 * Syncs the company table in two phases: it downloads changed rows page by page into the local
 * database, then uploads local rows waiting to be sent. startAsyc resets to page 1, opens a
 * CompanyDbHelper and takes the starting version from getSyncVersion. Each page's reply is parsed
 * and stored, and a full page triggers the next request with the same version. After the last
 * page, updateData posts pending rows as JSON, applies the returned maximum subversion and deletes
 * invalid rows, and the outcome reaches the runner through handleSuccessSync or handleFailSync.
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
import com.sylatia.revenue.data.local.db.dbhelper.CompanyDbHelper;
import com.sylatia.revenue.databaseEntity.CompanyTable;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyTask extends AsycTask {
    /**
     * Page number of the next list request; reset to 1 on each start and raised by one after each
     * full page.
     */
    private int pageIndex;
    CompanyDbHelper dbHelper;
    private Context context;

    public CompanyTask(Context context) {
        this.context = context;
    }

    /**
     * The callback given here is replaced by the one passed to startTask when the task runs.
     */
    public CompanyTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startTask(AsycCallback callback) {
        // Without a context the task only logs, and no callback is made.
        if (context != null) {
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new CompanyDbHelper(context);
        // The local version is only a fallback, because getSyncVersion returns it only when no
        // version is stored for this table yet.
        long dbVersion = dbHelper.querySubversion();
        long syncVersion = getSyncVersion(
                "COMPANY_TABLE", dbVersion);
        loadData(syncVersion, context);
    }

    @Override
    protected void loadData(final long version, final Context context) {
        super.loadData(version, context);
        // Fires once for every page requested, since loadData calls itself for each further page.
        sendHasModifyData();
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        // The same starting version is reused for every page; only the page number changes.
        params.put("subversion_after", version);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("company/list", params, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // Paging example: if PAGE_SIZE_PER were 20 and 45 rows matched, pages 1 and 2
                // return 20 rows each and page 3 returns 5, which ends the loop. With exactly 40
                // rows, page 3 is empty and ends it.
                ArrayList itemList = result.findAsList("results>");
                List<CompanyTable> companyTables = parseHaoListToTable(itemList);
                // Rows are written before the page-size check, so the final short page is stored
                // too.
                dbHelper.updateInfos(companyTables);
                // a short page means the last page has been reached
                if (companyTables.size() < Config.PAGE_SIZE_PER) {
                    // The upload is started without waiting for it, so cleanSyncVersion runs
                    // before the upload finishes. updateData reports the outcome once it ends.
                    updateData(context);
                    cleanSyncVersion("COMPANY_TABLE");
                } else {
                    pageIndex++;
                    loadData(version, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String errorStr) {
                // A failed page ends the sync here. Earlier pages stay stored, and
                // cleanSyncVersion is not reached, so the next run starts at page 1 with the same
                // stored version.
                handleFailSync(result, errorStr);
            }
        }, context);
    }

    private void updateData(Context context) {
        Map<String, Object> params = new HashMap<>();
        // Only rows returned by queryNoUpdate are sent in the upload.
        List<CompanyTable> companyTables = dbHelper.queryNoUpdate();
        // Nothing to upload, so invalid rows are removed and success is reported at once.
        if (companyTables.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        params.put("content", new Gson().toJson(companyTables));
        HaoConnect.request("company/backup_batch", params, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // The highest subversion from the reply's extraInfo is written back through
                // updateInfoSubversion before invalid rows are removed.
                dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                deleteInvalid();
                handleSuccessSync();
            }

            @Override
            public void onReqFailed(HaoResult result, String errorStr) {
                // An upload failure is reported through handleFailSync. deleteInvalid is
                // skipped, so invalid rows stay until a later run.
                handleFailSync(result, errorStr);
            }
        }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }

    /**
     * Maps each result to a CompanyTable by field name, converting values through StringUtils; a
     * null or empty list gives an empty list.
     */
    private List<CompanyTable> parseHaoListToTable(List<HaoResult> hao) {
        List<CompanyTable> table = new ArrayList<>();
        if (hao == null || hao.size() <= 0) {
            return table;
        }
        for (int i = 0; i < hao.size(); i++) {
            CompanyTable companyTable = new CompanyTable();
            HaoResult haoResult = hao.get(i);
            companyTable.setId(StringUtils.toLong(haoResult.find("id")));
            companyTable.setStatus(StringUtils.toInt(haoResult.find("status")));
            companyTable.setName(StringUtils.toString(haoResult.find("name")));
            companyTable.setTelephone(StringUtils.toString(haoResult.find("telephone")));
            companyTable.setContactPerson(StringUtils.toString(haoResult.find("contactPerson")));
            companyTable.setType(StringUtils.toInt(haoResult.find("type")));
            companyTable.setAvatar(StringUtils.toString(haoResult.find("avatar")));
            companyTable.setAccountNumber(StringUtils.toString(haoResult.find("accountNumber")));
            companyTable.setBankName(StringUtils.toString(haoResult.find("bankName")));
            companyTable.setAccountTitle(StringUtils.toString(haoResult.find("accountTitle")));
            companyTable.setAccountKey(StringUtils.toString(haoResult.find("accountKey")));
            companyTable.setAddress(StringUtils.toString(haoResult.find("address")));
            companyTable.setAuthCode(StringUtils.toString(haoResult.find("authCode")));
            companyTable.setCreateTime(StringUtils.toString(haoResult.find("createTime")));
            companyTable.setLastModifyTime(StringUtils.toString(haoResult.find("lastModifyTime")));
            companyTable.setCashFlow(StringUtils.toDouble(haoResult.find("cashFlow")));
            companyTable.setCashTime(StringUtils.toString(haoResult.find("cashTime")));
            companyTable.setClientType(StringUtils.toString(haoResult.find("clientType")));
            companyTable.setUserID(StringUtils.toLong(haoResult.find("userID")));
            companyTable.setOpUserID(StringUtils.toLong(haoResult.find("opUserID")));
            companyTable.setIsAuth(StringUtils.toString(haoResult.find("isAuth")));
            companyTable.setSubversion(StringUtils.toInt(haoResult.find("subversion")));
            // Every downloaded row is marked valid here instead of taking a validity value from
            // the reply.
            companyTable.setIsValid(CommonEnum.IS_VALID_VALID.getValue());
            table.add(companyTable);
        }
        return table;
    }

    @Override
    public int getSyncStatus() {
        // A fixed constant, so setSyncStatus has no effect on what this task reports or records.
        return SyncStatusController.SYNC_STATUS_TABLE_COMPANY;
    }
}
