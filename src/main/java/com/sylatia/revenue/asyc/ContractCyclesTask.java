/*
 * Downloads changed contract cycle rows page by page into the local database through
 * CycleDbHelper, then uploads rows waiting to be sent. startAsyc resets paging, takes the starting
 * version from getSyncVersion and signals modified data once before the first request. Each full
 * page leads to the next request with the same version. After a short page, updateData posts
 * pending rows, applies the returned maximum subversion, deletes invalid rows and reports success.
 * Any failed request reports through handleFailSync.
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
import com.sylatia.revenue.data.local.db.dbhelper.CycleDbHelper;
import com.sylatia.revenue.databaseEntity.ContractCyclesTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractCyclesTask extends AsycTask {

    /**
     * Page number of the next list request; set to 1 on each start and raised by one after each
     * full page.
     */
    private int pageIndex;
    private Context context;
    CycleDbHelper dbHelper;

    public ContractCyclesTask(Context context) {
        this.context = context;
    }

    /**
     * The callback stored here is replaced by the one passed to startTask.
     */
    public ContractCyclesTask(Context context, AsycCallback callback) {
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
        dbHelper = new CycleDbHelper(context);
        // Used only when getSyncVersion finds no stored version for this table.
        long dbVersion = dbHelper.querySubversion();
        long syncVersion = getSyncVersion(
                "CONTRACT_CYCLES_TABLE", dbVersion);
        // Sent once per run, before the first page, rather than once per page.
        sendHasModifyData();
        loadData(syncVersion, context);
    }

    @Override
    protected void loadData(final long version, final Context context) {
        super.loadData(version, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        // Every page reuses the starting version; only the page number changes between requests.
        params.put("subversion_after", version);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("contract_cycles/list", params, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                ArrayList itemList = result.findAsList("results>");
                List<ContractCyclesTable> contractCyclesTables = parseHaoListToTable
                        (itemList);
                // Stored before the page-size check, so the last short page is kept as well.
                // Example: with a page size of 20 and 45 rows, pages 1 and 2 are full and page 3
                // returns 5, which ends the loop.
                dbHelper.updateInfos(contractCyclesTables);
                // a short page means the last page has been reached
                if (contractCyclesTables.size() < Config.PAGE_SIZE_PER) {
                    // The upload reports the outcome of the sync once it has finished.
                    updateData(context);
                    cleanSyncVersion("CONTRACT_CYCLES_TABLE");
                } else {
                    pageIndex++;
                    loadData(version, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String errorStr) {
                // A failed page stops the run before cleanSyncVersion, so the stored version is
                // kept and the next run restarts at page 1.
                handleFailSync(result, errorStr);
            }
        }, context);
    }

    private void updateData(Context context) {
        Map<String, Object> params = new HashMap<>();
        List<ContractCyclesTable> contractCyclesTables = dbHelper.queryNoUpdate();
        // With nothing pending, no upload request is made: invalid rows are deleted and success is
        // reported at once.
        if (contractCyclesTables.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        params.put("content", new Gson().toJson(contractCyclesTables));
        HaoConnect.request("contract_cycles/backup_batch", params, "post", new
                ReqCallBack<HaoResult>() {
                    @Override
                    public void onReqSuccess(HaoResult result) {
                        // The reply's highest subversion is written back before invalid rows are
                        // deleted and success is reported.
                        dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                        deleteInvalid();
                        handleSuccessSync();
                    }

                    @Override
                    public void onReqFailed(HaoResult result, String errorStr) {
                        // The sync ends here with fail() only.
                        handleFailSync(result, errorStr);
                    }
                }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }

    /**
     * Builds one ContractCyclesTable per result by field name, converting values through
     * StringUtils; a null or empty list gives an empty list.
     */
    public List<ContractCyclesTable> parseHaoListToTable(List<HaoResult> hao) {
        List<ContractCyclesTable> table = new ArrayList<ContractCyclesTable>();
        if (hao == null || hao.size() <= 0) {
            return table;
        }
        for (int i = 0; i < hao.size(); i++) {
            ContractCyclesTable contractCycles = new ContractCyclesTable();
            HaoResult haoResult = hao.get(i);
            contractCycles.setId(StringUtils.toLong(haoResult.find("id")));
            contractCycles.setUuid(StringUtils.toString(haoResult.find("uuid")));
            contractCycles.setAuthCode(StringUtils.toString(haoResult.find("authCode")));
            contractCycles.setUserUUID(StringUtils.toString(haoResult.find("userUUID")));
            contractCycles.setContractUUID(StringUtils.toString(haoResult.find("contractUUID")));
            contractCycles.setCycleType(StringUtils.toInt(haoResult.find("cycleType")));
            contractCycles.setMonthReceiveDay(StringUtils.toInt(haoResult.find("monthReceiveDay")));
            contractCycles.setToReceiveFee(StringUtils.toDouble(haoResult.find("toReceiveFee")));
            contractCycles.setCycleCount(StringUtils.toInt(haoResult.find("cycleCount")));
            contractCycles.setBeginTime(StringUtils.toString(haoResult.find("beginTime")));
            contractCycles.setCreateTime(StringUtils.toString(haoResult.find("createTime")));
            contractCycles.setLastModifyTime(StringUtils.toString(haoResult.find
                    ("lastModifyTime")));
            // Validity is read from the reply rather than forced to a fixed value.
            contractCycles.setIsValid(StringUtils.toInt(haoResult.find("isValid")));
            contractCycles.setSubversion(StringUtils.toInt(haoResult.find("subversion")));
            table.add(contractCycles);
        }
        return table;
    }

    @Override
    public int getSyncStatus() {
        // A fixed constant, so setSyncStatus does not change what this task reports or records.
        return SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_CYCLE;
    }
}
