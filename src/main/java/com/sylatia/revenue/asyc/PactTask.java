/*
 * Two-way sync of contract records, with the related child lists parsed from each record as well.
 * A run starts in startTask or startAsyc. These reset paging, create PactDbHelper and derive a
 * subversion from the local data and the PACT_TABLE key. loadData pages through pact/list, storing
 * each parsed page, and on a short page calls updateData and then clears the PACT_TABLE version
 * key. updateData uploads the pending rows to pact/backup_batch, then purges invalid rows and
 * reports success. parseHaoListToTable also fills seven child lists by building sibling tasks from
 * the application context and calling their parsers. Any failed request goes to handleFailSync.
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
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.databaseEntity.PactTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PactTask extends AsycTask {

    /**
     * Needed by startTask; when it is null, startTask logs and returns without calling the
     * callback.
     */
    private Context context;

    /**
     * Created anew by each startAsyc and shared by loadData and updateData for the rest of the
     * run.
     */
    PactDbHelper dbHelper;

    /**
     * Page sent to pact/list. It starts at 1 and grows by one per full page.
     */
    private int pageIndex;

    public PactTask(Context context) {
        this.context = context;
    }

    public PactTask(Context context, AsycCallback callback) {
        this.context = context;
        // startTask and startAsyc replace this callback with the one passed to them.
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

    public void startAsyc(final Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new PactDbHelper(context);
        // getSyncVersion combines the table key with the helper's stored subversion. Its result
        // becomes subversion_after for every page of the run.
        loadData(getSyncVersion("PACT_TABLE", dbHelper.querySubversion()), context);
    }

    @Override
    protected void loadData(final long subversion, final Context context) {
        super.loadData(subversion, context);
        Map<String, Object> para = new HashMap<>();
        para.put("page", pageIndex);
        para.put("size", Config.PAGE_SIZE_PER);
        para.put("subversion_after", subversion);
        para.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("pact/list", para, "get", new ReqCallBack<HaoResult>() {

            @Override
            public void onReqSuccess(HaoResult result) {
                ArrayList array = result.findAsList("results>");
                List<PactTable> tables = parseHaoListToTable(array);
                // Each parsed page, child lists included, goes to the helper before the size
                // check. Earlier pages therefore stay stored if a later request fails.
                dbHelper.updateInfos(tables);
                // 不足一页时说明已拉取完毕
                if (tables.size() < Config.PAGE_SIZE_PER) {
                    // updateData reports the outcome once the upload has finished.
                    updateData(context);
                    // In this task the version key is cleared here, after updateData returns,
                    // whichever branch updateData took. updateData itself never calls
                    // cleanSyncVersion.
                    cleanSyncVersion("PACT_TABLE");
                } else {
                    pageIndex++;
                    // The next page is fetched with the same subversion. With a size of 20 and 45
                    // new records, pages return 20, 20 and 5, and the upload follows the third.
                    loadData(subversion, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String errorMsg) {
                handleFailSync(result, errorMsg);
            }

        }, context);
    }

    private void updateData(Context context) {
        Map<String, Object> para = new HashMap<>();
        final List<PactTable> data = dbHelper.queryNoUpdate();
        // With no pending records, no request is sent: invalid rows are purged and success is
        // reported straight away.
        if (data.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        // The pending PactTable rows are serialized by Gson into one JSON array under content.
        para.put("content", new Gson().toJson(data));
        HaoConnect.request("pact/backup_batch", para, "post", new ReqCallBack<HaoResult>() {

            @Override
            public void onReqSuccess(HaoResult result) {
                // The server's extraInfo>subversionMax is read as an int and given to the helper
                // before the purge.
                dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                deleteInvalid();
                handleSuccessSync();
            }

            @Override
            public void onReqFailed(HaoResult result, String errorMsg) {
                // Upload failure skips the purge and success; the caller in loadData still clears
                // the version key.
                handleFailSync(result, errorMsg);
            }
        }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();
    }

    public List<PactTable> parseHaoListToTable(List<HaoResult> array) {
        List<PactTable> list = new ArrayList<>();
        // 解析更新的内容
        PactTable recordTb;
        // A null or empty list yields an empty result, which loadData treats as a short page.
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                recordTb = new PactTable();
                HaoResult r = array.get(i);
                // Scalar fields are read by name and converted with StringUtils to long, int,
                // double or string before the nested lists are handled.
                recordTb.setId(StringUtils.toLong(r.find("id")));
                recordTb.setCompanyID(StringUtils.toLong(r.find("companyID")));
                recordTb.setCustomerID(StringUtils.toLong(r.find("customerID")));
                recordTb.setSalesID(StringUtils.toLong(r.find("salesID")));

                recordTb.setName(StringUtils.toString(r.find("name")));
                recordTb.setSerialNumber(StringUtils.toString(r.find("serialNumber")));
                recordTb.setFee(StringUtils.toDouble(r.find("fee")));
                recordTb.setFeeExpend(StringUtils.toDouble(r.find("feeExpend")));

                recordTb.setDealTime(StringUtils.toString(r.find("dealTime")));
                recordTb.setCreateTime(StringUtils.toString(r.find("createTime")));
                recordTb.setStatus(StringUtils.toInt(r.find("status")));
                recordTb.setCategoryUUID(StringUtils.toString(r.find("categoryUUID")));

                recordTb.setLastModifyTime(StringUtils.toString(r.find("lastModifyTime")));
                recordTb.setAuthCode(StringUtils.toString(r.find("authCode")));
                recordTb.setCustomerUUID(StringUtils.toString(r.find("customerUUID")));
                recordTb.setUuid(StringUtils.toString(r.find("uuid")));

                recordTb.setSalesUUID(StringUtils.toString(r.find("salesUUID")));
                recordTb.setExpendd(StringUtils.toString(r.find("expendd")));
                recordTb.setFeeUnexpendd(StringUtils.toDouble(r.find("feeUnexpendd")));
                recordTb.setPactType(StringUtils.toInt(r.find("pactType")));

                recordTb.setEndTime(StringUtils.toString(r.find("endTime")));
                recordTb.setRemindExpire(StringUtils.toInt(r.find("remindExpire")));
                recordTb.setRemark(StringUtils.toString(r.find("remark")));
                recordTb.setSubversion(StringUtils.toLong(r.find("subversion")));

                recordTb.setPrepay(StringUtils.toDouble(r.find("prepay")));
                recordTb.setPrepaytime(StringUtils.toString(r.find("prepaytime")));
                recordTb.setRemindCheck(StringUtils.toInt(r.find("remindCheck")));
                recordTb.setRemindBeginTime(StringUtils.toString(r.find("remindBeginTime")));
                recordTb.setRemindDate(StringUtils.toInt(r.find("remindDate")));
                recordTb.setRemindCheckType(StringUtils.toInt(r.find("remindCheckType")));
                recordTb.setOpUserID(StringUtils.toInt(r.find("opUserID")));

                // The isValid value is stored as the server sent it.
                recordTb.setIsValid(StringUtils.toInt(r.find("isValid")));

                //里面的数据
                Object expendObj = r.find("expend");
                // A nested list is parsed only when its value is present, is not a JSON null and
                // is not an empty string. Otherwise this setter is not called for the record.
                if (expendObj != null && !(expendObj instanceof JsonNull) && !expendObj.equals("")) {
                    ArrayList array1 = r.findAsList("expend");
                    // The sibling task is built only to reuse its parser. The application context
                    // is enough because the parser does not touch a database helper.
                    ExpendTask expendTask = new ExpendTask(AppContext.getInstance());
                    recordTb.setListExpendTb(expendTask.parseHaoListToTable(array1));
                }
                Object expendPlanObj = r.find("expendPlanPlan");
                if (expendPlanObj != null && !(expendPlanObj instanceof JsonNull) && !expendPlanObj.equals("")) {
                    // The key expendPlanPlan is read as it stands. Its items go through
                    // ExpendPlanTask's parser.
                    ArrayList array1 = r.findAsList("expendPlanPlan");
                    ExpendPlanTask expendPlanTask = new ExpendPlanTask(AppContext.getInstance());
                    recordTb.setListExpendPlanTb(expendPlanTask.parseHaoListToTable(array1));
                }
                Object fileRelationshipsObj = r.find("fileRelationships");
                if (fileRelationshipsObj != null && !(fileRelationshipsObj instanceof JsonNull) && !fileRelationshipsObj.equals("")) {
                    ArrayList array1 = r.findAsList("fileRelationships");
                    // Each child check follows the same three-way test, so a missing key and an
                    // empty string are handled alike.
                    FileRelationshipTask task = new FileRelationshipTask(AppContext.getInstance());
                    recordTb.setListFileRelationshipTb(task.parseHaoListToTable(array1));
                }
                Object remindCheckPactObj = r.find("remindCheckPact");
                if (remindCheckPactObj != null && !(remindCheckPactObj instanceof JsonNull) && !remindCheckPactObj.equals("")) {
                    ArrayList array1 = r.findAsList("remindCheckPact");
                    RemindCheckPactTask task = new RemindCheckPactTask(AppContext.getInstance());
                    recordTb.setListRemindCheckPactTb(task.parseHaoListToTable(array1));
                }
                Object expendablesObj = r.find("expendables");
                if (expendablesObj != null && !(expendablesObj instanceof JsonNull) && !expendablesObj.equals("")) {
                    ArrayList array1 = r.findAsList("expendables");
                    ExpendablesTask task = new ExpendablesTask(AppContext.getInstance());
                    recordTb.setListExpendableTb(task.parseHaoListToTable(array1));
                }
                Object invoicesPactObj = r.find("invoicesPact");
                if (invoicesPactObj != null && !(invoicesPactObj instanceof JsonNull) && !invoicesPactObj.equals("")) {
                    ArrayList array1 = r.findAsList("invoicesPact");
                    // InvoicesPactTask's parser maps the embedded contract invoice items the same
                    // way its own list sync does.
                    InvoicesPactTask task = new InvoicesPactTask(AppContext.getInstance());
                    recordTb.setListInvoicePactTb(task.parseHaoListToTable(array1));
                }
                Object invoicesItemsPactObj = r.find("invoicesItemsPact");
                if (invoicesItemsPactObj != null && !(invoicesItemsPactObj instanceof JsonNull) && !invoicesItemsPactObj.equals("")) {
                    ArrayList array1 = r.findAsList("invoicesItemsPact");
                    InvoicesItemsPactTask task = new InvoicesItemsPactTask(AppContext.getInstance());
                    recordTb.setListInvoiceItemPactTb(task.parseHaoListToTable(array1));
                }
                // The record is added only after all seven child checks, so the output order
                // follows the input order.
                list.add(recordTb);
            }
        }
        return list;
    }

    //同步状态
    @Override
    public int getSyncStatus() {
        // Identifies this task to the shared sync status tracking as the contract table.
        return SyncStatusController.SYNC_STATUS_TABLE_PACT;
    }

}
