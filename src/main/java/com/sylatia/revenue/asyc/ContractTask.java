/*
 * Synchronises contract records between the local database and the server in two phases. startAsyc
 * gets a baseline version from getSyncVersion using the local subversion. loadData then pulls
 * changed contracts page by page and stores each page before asking for the next. After the last
 * page, updateData uploads locally pending rows, stores the returned subversion and removes
 * invalid rows before reporting success; a failed request reports through handleFailSync instead.
 * pageIndex and dbHelper are shared by these callbacks, so startAsyc must run first to set them.
 */
package com.sylatia.revenue.asyc;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.databaseEntity.ContractsTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractTask extends AsycTask {


    /**
     * 1-based page number sent to contract/list; startAsyc resets it to 1 and each full page
     * increments it before the next request.
     */
    private int pageIndex;
    /**
     * Context from the constructor; startTask uses it and only logs an error when it is null.
     */
    private Context context;
    /**
     * Created in startAsyc, so loadData and updateData must not run before it; the request
     * callbacks read it later.
     */
    ContractDbHelper dbHelper;

    public ContractTask(Context context) {
        this.context = context;
    }

    /**
     * The callback stored here is replaced by the one passed to startTask or startAsyc.
     */
    public ContractTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void startTask(AsycCallback callback) {
        // Without a context nothing starts and the given callback is neither stored nor called, so
        // the caller gets no result.
        if (context != null) {
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    /**
     * Resets paging and builds a fresh database helper on each run, so a new sync starts again
     * from page 1.
     */
    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new ContractDbHelper(context);
        // The local subversion goes to getSyncVersion with the table key, and the result becomes
        // the subversion_after baseline for every page of this run.
        Long oldV = getSyncVersion("CONTRACTS_TABLE", dbHelper.querySubversion());
        loadData(oldV, context);
    }


    @Override
    protected void loadData(final long syncVersion, final Context context) {
        super.loadData(syncVersion, context);

        // The same syncVersion is sent for every page, so all pages are requested against one
        // baseline; only page advances between requests.
        Map<String,Object> reqMap = new HashMap<>();
        reqMap.put("page",pageIndex);
        reqMap.put("size",Config.PAGE_SIZE_PER);
        reqMap.put("subversion_after",syncVersion);
        reqMap.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request(
                "contract/list",reqMap, "get",
                new ReqCallBack<HaoResult>(){
                    @Override
                    public void onReqSuccess(HaoResult result) {
                        // results> selects the record list in the response; parseHaoListToTable
                        // turns a missing or empty list into an empty one, which then ends the
                        // paging.
                        ArrayList<HaoResult> listRes = result.findAsList("results>");
                        List<ContractsTable> list = parseHaoListToTable(listRes);
                        // The page is stored before the paging decision, so rows already received
                        // stay saved even if a later page request fails.
                        dbHelper.updateInfos(list);
                        // a page shorter than the page size is the last one
                        if (list.size() < Config.PAGE_SIZE_PER) {
                            // updateData is asynchronous. cleanSyncVersion and handleSuccessSync
                            // run once the upload has succeeded or nothing is pending, and an
                            // upload failure reports through handleFailSync instead.
                            updateData(context);
                        } else {
                            // With a page size of 20, 45 changed rows take page 1 (20), page 2
                            // (20) and page 3 (5), which ends the loop; exactly 40 rows need a
                            // third request that returns 0.
                            pageIndex++;
                            loadData(syncVersion, context);
                        }

                    }
                    @Override
                    public void onReqFailed(HaoResult result, String message) {
                        // A failed page stops paging: no upload runs and the sync version is not
                        // cleaned.
                        handleFailSync(result, message);
                    }

                }, context);

    }


    /**
     * Uploads the rows the helper reports as not yet sent, and only after that does the sync
     * finish; both branches remove invalid rows and clean the CONTRACTS_TABLE version before
     * handleSuccessSync.
     */
    private void updateData(Context context) {
        Map<String,Object> reqMap = new HashMap<>();
        List<ContractsTable> list = dbHelper.queryNoUpdate();
        if (list.isEmpty()) {
            deleteInvalid();
            cleanSyncVersion("CONTRACTS_TABLE");
            handleSuccessSync();
            return;
        }
        // All pending rows go in one request, serialised by Gson as a JSON array under content.
        reqMap.put("content", new Gson().toJson(list));
        HaoConnect.request(
                "contract/backup_batch",reqMap, "post",
                new ReqCallBack<HaoResult>(){
                    @Override
                    public void onReqSuccess(HaoResult result) {
                        // subversionMax from the response is handed to the helper before
                        // deleteInvalid and cleanSyncVersion run.
                        dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                        deleteInvalid();
                        cleanSyncVersion("CONTRACTS_TABLE");
                        handleSuccessSync();
                    }
                    @Override
                    public void onReqFailed(HaoResult result, String message) {
                        // On upload failure the pulled pages stay stored, but invalid rows are
                        // kept and the sync version is not cleaned.
                        handleFailSync(result, message);
                    }

                }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }

    @Override
    public int getSyncStatus() {
        // Identifies this task's table to the sync status controller.
        return SyncStatusController.SYNC_STATUS_TABLE_CONTRACT;
    }

    /**
     * Maps server records to ContractsTable rows in input order; a null or empty input yields an
     * empty list, never null.
     */
    public List<ContractsTable> parseHaoListToTable(List<HaoResult> mlist){
        List<ContractsTable> list = new ArrayList<>();
        if(mlist!=null&&mlist.size()>0){
            for(int i = 0;i<mlist.size();i++){
                ContractsTable obj = new ContractsTable();
                HaoResult item = mlist.get(i);
                // Each scalar field is converted through StringUtils to the entity's type.
                obj.setId(StringUtils.toLong(item.find("id")));
                obj.setUuid(StringUtils.toString(item.find("uuid")));
                obj.setCompanyID(StringUtils.toLong(item.find("companyID")));
                obj.setCustomerID(StringUtils.toLong(item.find("customerID")));
                obj.setSalesID(StringUtils.toLong(item.find("salesID")));
                obj.setSalesUUID(StringUtils.toString(item.find("salesUUID")));
                obj.setName(StringUtils.toString(item.find("name")));
                obj.setSerialNumber(StringUtils.toString(item.find("serialNumber")));
                obj.setFee(StringUtils.toDouble(item.find("fee")));
                obj.setFeeReceived(StringUtils.toDouble(item.find("feeReceived")));
                obj.setDealTime(StringUtils.toString(item.find("dealTime")));
                obj.setCreateTime(StringUtils.toString(item.find("createTime")));
                obj.setStatus(StringUtils.toInt(item.find("status")));
                obj.setLastModifyTime(StringUtils.toString(item.find("lastModifyTime")));
                obj.setAuthCode(StringUtils.toString(item.find("authCode")));
                obj.setCustomerUUID(StringUtils.toString(item.find("customerUUID")));
                obj.setReceived(StringUtils.toString(item.find("received")));
                obj.setFeeUnreceived(StringUtils.toDouble(item.find("feeUnreceived")));
                obj.setContractType(StringUtils.toInt(item.find("contractType")));
                obj.setEndTime(StringUtils.toString(item.find("endTime")));
                obj.setRemindExpire(StringUtils.toInt(item.find("remindExpire")));
                obj.setRemark(StringUtils.toString(item.find("remark")));
                obj.setSubversion(StringUtils.toInt(item.find("subversion")));
                obj.setPrepay(StringUtils.toDouble(item.find("prepay")));
                obj.setPrepaytime(StringUtils.toString(item.find("prepaytime")));
                obj.setRemindCheck(StringUtils.toInt(item.find("remindCheck")));
                obj.setRemindBeginTime(StringUtils.toString(item.find("remindBeginTime")));
                obj.setRemindDate(StringUtils.toInt(item.find("remindDate")));
                obj.setRemindCheckType(StringUtils.toInt(item.find("remindCheckType")));
                obj.setOpUserID(StringUtils.toInt(item.find("opUserID")));
                obj.setIsValid(StringUtils.toInt(item.find("isValid")));
                obj.setAutoResign(StringUtils.toInt(item.find("autoResign")));
                // received is also stored as a string above; here, when it is present, not JSON
                // null and not an empty string, it is parsed again as a list of receiver rows.
                Object tb =item.find("received");
                if(tb!=null &&!(tb instanceof JsonNull)&& !tb.equals("")){
                    ArrayList<HaoResult> nestedResults = item.findAsList("received");
                    // A fresh instance of the matching task, built on the application context,
                    // parses each nested list with its own parseHaoListToTable.
                    obj.setListReceiverTb((new ReceiverTask(AppContext.getInstance())).parseHaoListToTable(nestedResults));
                }
                // The same presence test guards every nested list, so an absent, null or
                // empty-string field leaves that list unset on the entity.
                tb = item.find("receivePlan");
                if(tb!=null&&!(tb instanceof JsonNull)&& !tb.equals("")){
                    ArrayList<HaoResult> nestedResults = item.findAsList("receivePlan");
                    obj.setListReceiverPlanTb((new ReceiverPlanTask(AppContext.getInstance())).parseHaoListToTable(nestedResults));
                }
                tb = item.find("contractCycles");
                if(tb!=null&&!(tb instanceof JsonNull)&& !tb.equals("")){
                    ArrayList<HaoResult> nestedResults = item.findAsList("contractCycles");
                    obj.setListContractCycleTb((new ContractCyclesTask(AppContext.getInstance())).parseHaoListToTable(nestedResults));
                }
                tb = item.find("fileRelationships");
                if(tb!=null&&!(tb instanceof JsonNull)&& !tb.equals("")){
                    ArrayList<HaoResult> nestedResults = item.findAsList("fileRelationships");
                    obj.setListFileRelationshipTb((new FileRelationshipTask(AppContext.getInstance())).parseHaoListToTable(nestedResults));
                }
                tb = item.find("receivables");
                if(tb!=null&&!(tb instanceof JsonNull)&& !tb.equals("")){
                    ArrayList<HaoResult> nestedResults = item.findAsList("receivables");
                    obj.setListReceivableTb((new ReceivablesTask(AppContext.getInstance())).parseHaoListToTable(nestedResults));
                }
                tb = item.find("invoices");
                if(tb!=null&&!(tb instanceof JsonNull)&& !tb.equals("")){
                    ArrayList<HaoResult> nestedResults = item.findAsList("invoices");
                    obj.setListInvoiceTb((new InvoicesTask(AppContext.getInstance())).parseHaoListToTable(nestedResults));
                }
                tb = item.find("invoicesItems");
                if(tb!=null&&!(tb instanceof JsonNull)&& !tb.equals("")){
                    ArrayList<HaoResult> nestedResults = item.findAsList("invoicesItems");
                    obj.setListInvoiceItemTb((new InvoicesItemsTask(AppContext.getInstance())).parseHaoListToTable(nestedResults));
                }
                tb = item.find("remindCheckAccount");
                if(tb!=null&&!(tb instanceof JsonNull)&& !tb.equals("")){
                    ArrayList<HaoResult> nestedResults = item.findAsList("remindCheckAccount");
                    obj.setListRemindCheckAccountTb((new RemindCheckAccountTask(AppContext.getInstance())).parseHaoListToTable(nestedResults));
                }
                list.add(obj);
            }
        }
        return list;
    }
}
