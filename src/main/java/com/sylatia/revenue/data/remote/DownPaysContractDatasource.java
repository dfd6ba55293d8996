/*
 * Downloads contract (pact) and payable data from a remote service and writes it into local
 * database tables, one helper per table. A shared instance comes from getInstance, and its helpers
 * are built once in the constructor. The load methods send GET requests with a subversion
 * parameter, either read from Storage or fixed at 0. Their success callbacks parse the HaoResult
 * lists and pass them to the save methods, which write the master contract rows first and then
 * each contract's child tables. The revise batches are guarded by a stored last-modify time: a
 * batch is written only when the server's time is newer, and the time is stored only after the
 * insert succeeds.
 */
package com.sylatia.revenue.data.remote;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.asyc.PactTask;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.data.local.PayablesDataSource;
import com.sylatia.revenue.data.local.db.dbhelper.CyclePaysDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoiceItemPactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicePactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.RemindCheckPactDbHelper;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.PayableEntity;
import com.sylatia.revenue.entity.PaysEntity;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.entity.newpays.ReviseExpend;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//该类处理Pays合同表增删查改，可能会调用远程数据源和中本地数据源
public class DownPaysContractDatasource  {
    /**
     * Used by the helpers and by loadPayables, loadContracts, loadContractsForce and
     * loadPayablesDemoNew; with getInstance, the context from the first call is the one kept.
     */
    private Context mContext ;
    private PactDbHelper dbHelper;
    private CyclePaysDbHelper cycleDbHelper;
    private ExpendPlanDbHelper expendPlanDbHelper;
    private FileRelationshipsDbHelper fileRelationshipsDbHelper;
    private ExpendDbHelper expendDbHelper;
    private RemindCheckPactDbHelper remindCheckPactDbHelper;
    private ExpendableDbHelper expendableDbHelper;
    private InvoicePactDbHelper invoicePactDbHelper;
    private InvoiceItemPactDbHelper invoiceItemPactDbHelper;

    /**
     * Shared instance returned by getInstance; the constructor is public, so other instances with
     * their own helpers can still exist.
     */
    private static DownPaysContractDatasource instance;
    /**
     * Every helper gets the same context, and each instance owns its own helper objects.
     */
    public DownPaysContractDatasource(Context context) {
        this.mContext = context;
        dbHelper = new PactDbHelper(mContext);
        cycleDbHelper = new CyclePaysDbHelper(mContext);
        expendPlanDbHelper = new ExpendPlanDbHelper(mContext);
        fileRelationshipsDbHelper = new FileRelationshipsDbHelper(mContext);
        expendDbHelper = new ExpendDbHelper(mContext);
        remindCheckPactDbHelper = new RemindCheckPactDbHelper(mContext);
        expendableDbHelper = new ExpendableDbHelper(mContext);
        invoicePactDbHelper = new InvoicePactDbHelper(mContext);
        invoiceItemPactDbHelper = new InvoiceItemPactDbHelper(mContext);
    }

    /**
     * Synchronized so two threads cannot both find instance null and build two copies; once built,
     * the context argument of later calls is ignored.
     */
    public synchronized static DownPaysContractDatasource getInstance(Context context) {
        if (instance == null) {
            instance = new DownPaysContractDatasource(context);
        }
        return instance;
    }

    /**
     * 应付更新接口
     * @param callBack
     */
    public void loadPayables(NetRequestCallBack callBack){
        // The version last stored under this key is sent as the subversion query parameter.
        int maxVersion = Storage.getInt("MAX_DATA_VERSION_PAYS");

        Map<String, Object> map = new HashMap<>();
        map.put("subversion", maxVersion);
        // The caller's callback receives the raw result; nothing is saved on this path.
        new NetRequestBizImpl().doGet(mContext, "payables/load_backup", map, callBack);
    }

    /**
     * Wraps loadPayables so a successful response is saved locally; the caller's onSuccess is
     * never called, so the caller learns the request finished only through onComplete or onFail.
     */
    public void loadPayablesDownload(final Context context, final NetRequestCallBack callBack){
        loadPayables(new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult res) {
                // Saving runs inside the success callback, and an exception thrown by
                // doSavePayables is not caught here.
                doSavePayables(context, res);
            }

            @Override
            public void onComplete() {
                callBack.onComplete();
            }

            // A failure is passed on to callBack.
            @Override
            public void onFail(ErrorBean errorBean) {
                callBack.onFail(errorBean);
            }
        });
    }

    /**
     * Reads the payable, revisePay, reviseExpend and payableCategory lists from the response, then
     * writes payables, pays and categories through their data sources and stores the category
     * modify time.
     */
    private void doSavePayables(Context context, HaoResult res) {
        //应付款表
        ArrayList payables = res.findAsList("payable>");

        //订单修改表
        ArrayList revisePays = res.findAsList("revisePay>");
        // Logged only when the list is present and non-empty, so an absent key produces no log
        // line.
        if(revisePays !=null && revisePays.size()>0){
            Logger.e("revisePay-->" + revisePays.toString());
        }
        //收入表修改表
        ArrayList reviseExpends = res.findAsList("reviseExpend>");
        if(reviseExpends !=null && reviseExpends.size()>0){
            Logger.e("reviseExpend-->" + reviseExpends.toString());
        }

        //应付分类表
        ArrayList<Object> payableCategories = res.findAsList("payableCategory>");
        String categoryLastModifyTime = res.findAsString("payableCategoryLastModifyTime");


        //数据 入库
        //应付 款
        List<PayableEntity> payableEntitiesList = PayableEntity.parseJson(payables,context);
        // Called without a size check, unlike the pays and category inserts below, which are
        // skipped when their parsed list is null or empty.
        PayablesDataSource.getInstance(context).insertBatchPayable(payableEntitiesList);


        //付 款
        List<PaysEntity> paysEntitiesList = PaysEntity.parseJson(revisePays);
        if (paysEntitiesList != null && paysEntitiesList.size() > 0) {
            PayablesDataSource.getInstance(context).insertBatchPays(paysEntitiesList);
        }
        //应付分类
        List<PayableCategory> payableCategoriesList = PayableCategory.parseJson(payableCategories);
        if (payableCategoriesList != null && payableCategoriesList.size() > 0) {
            PayableCategoryDataSource.getInstance(context).doAddList(payableCategoriesList);
        }
        // Stored whether or not any category arrived in this response.
        Storage.saveString("LAST_CATEGORY_LAST_TIME", categoryLastModifyTime);
    }

    /**
     * 基础信息修改表
     * 更新接口
     *
     * @param reviseReceivers
     * @param lastModifyTime
     */
    public boolean saveReviseReceiver(ArrayList reviseReceivers, String lastModifyTime) {

        // An empty stored time means no receiver batch has been saved yet, so the first non-empty
        // batch with a non-empty time is inserted without any comparison.
        String lastTime = Storage.getString("LAST_RECEIVER_LAST_TIME");
        // Receivers are parsed here but written through expendDbHelper.
        List infoList = Receiver.parseJson(reviseReceivers);
        if (StringUtils.isEmpty(lastTime)) {//保存最后一次修改的时间
            if (StringUtils.isNotEmpty(lastModifyTime) && infoList != null && infoList.size() > 0) {
                boolean saved = expendDbHelper.insertBatch(infoList, true);
                if (saved) {
                    Storage.saveString("LAST_RECEIVER_LAST_TIME", lastModifyTime);
                }
                return saved;
            }
        } else {
            if (StringUtils.isNotEmpty(lastModifyTime)) {

                // Both strings must match the pattern yyyy-MM-dd HH:mm:ss. The comparison is
                // strict, so an incoming time equal to the stored one is skipped. Example: stored
                // 10:00:00 and incoming 10:00:05 on the same day gives a larger millisecond value,
                // so the batch is inserted and 10:00:05 becomes the new stored time.
                Date lastModifyDay = CalendarUtils.getDay(lastModifyTime, "yyyy-MM-dd HH:mm:ss");
                Date lastDay = CalendarUtils.getDay(lastTime, "yyyy-MM-dd HH:mm:ss");
                //时间被修改了，就更新本地数据库
                if (lastModifyDay.getTime() > lastDay.getTime()) {
                    if (infoList != null && infoList.size() > 0) {
                        // The watermark is saved only after the insert succeeds.
                        boolean saved = expendDbHelper.insertBatch(infoList, true);
                        if (saved) {
                            Storage.saveString("LAST_RECEIVER_LAST_TIME", lastModifyTime);
                        }
                        return saved;
                    }
                }
            }
        }
        // Reached when nothing was written: the list is empty, the incoming time is empty, or the
        // incoming time is not later than the stored one.
        return false;
    }

    /**
     * Uses its own version key, MAX_DATA_VERSION_PAYS_NEW, separate from the payables key.
     */
    public void loadContracts(NetRequestCallBack callBack){
        int maxVersion = Storage.getInt("MAX_DATA_VERSION_PAYS_NEW");

        Map<String, Object> map = new HashMap<>();
        map.put("subversion", maxVersion);
        new NetRequestBizImpl().doGet(mContext, "pact/load_backup", map, callBack);
    }


    public void loadContractsForce(final NetRequestCallBack callBack){
        // Resets the stored contract version to 0 before requesting with subversion 0, so a later
        // loadContracts also starts from 0 until something stores a new version.
        Storage.saveInt("MAX_DATA_VERSION_PAYS_NEW", 0);
        Storage.getInt("MAX_DATA_VERSION_PAYS_NEW");
        Map<String, Object> map = new HashMap<>();
        map.put("subversion",0);
        new NetRequestBizImpl().doGet(mContext, "pact/load_backup", map, callBack);
    }

    /**
     * 保存合同表对象（包含子表）
     *
     * @param pacts
     * @param needCheck
     * @return
     */
    public boolean savePactTableList(List<PactTable> pacts, boolean needCheck) {
        // A null list returns false, but an empty list falls through and returns true.
        if (pacts == null) {
            return false;
        }
        //保存合同主值
        dbHelper.saveTableList(pacts, needCheck);

        for (PactTable pact : pacts) {
            // Each pact's seven child lists go to their matching helpers, one pact at a time.
            expendDbHelper.saveTableList(pact.getListExpendTb(), needCheck);
            expendPlanDbHelper.saveTableList(pact.getListExpendPlanTb(), needCheck);
            fileRelationshipsDbHelper.saveTableList(pact.getListFileRelationshipTb(), needCheck);
            remindCheckPactDbHelper.saveTableList(pact.getListRemindCheckPactTb(), needCheck);
            expendableDbHelper.saveTableList(pact.getListExpendableTb(), needCheck);
            invoicePactDbHelper.saveTableList(pact.getListInvoicePactTb(), needCheck);
            invoiceItemPactDbHelper.saveTableList(pact.getListInvoiceItemPactTb(), needCheck);
        }
        // True whenever the list is non-null, because the helpers' saveTableList results are never
        // checked.
        return true;
    }

	//保存合同的方法
    public boolean saveDemoEntityList(List<Pact> pactList) {
        // Any exception in the deletes or inserts below turns into a false return.
        try {
            if(pactList==null || pactList.size()<=0) return false;
            // If the master insert fails, no child table is touched.
            if (!dbHelper.insertBatch(pactList, true)) {
                return false;
            }
            // Expends and expend plans are gathered from all pacts and inserted in one batch after
            // the loop, while cycles, files, expendables, invoices and invoice items are inserted
            // per pact.
            List<Expend> listExpendTb = new ArrayList<>();
            List<ExpendPlan> listExpendPlanTb = new ArrayList<>();
            if(pactList!=null && pactList.size()>0){
                //遍历数组，要把这些关联表，进行逐一保存。
                for(int i = 0; i<pactList.size();i++){
                    Pact pact = pactList.get(i);
                    // Child rows keyed by this pact's guid are deleted before the server's
                    // children are inserted. Because every pact's deletes run inside the loop, the
                    // combined expend and plan batches inserted after it cannot be removed by a
                    // later pact's delete. Example: pact A brings 2 expends and pact B brings 3;
                    // both deletes run first, then one insertBatch writes all 5.
                    cycleDbHelper.delete(pact.getGuid());
                    expendPlanDbHelper.deleteByContractId(pact.getGuid());
                    fileRelationshipsDbHelper.delete(pact.getGuid());
                    expendDbHelper.deleteByContractId(pact.getGuid());
                    expendableDbHelper.deleteByContractUUID(pact.getGuid());
                    invoicePactDbHelper.deleteByContractUUID(pact.getGuid());
                    invoicePactDbHelper.deleteSubByContractUUID(pact.getGuid());

                    //合同对应的收款单。
                    List<Expend> paysList = pactList.get(i).getList();
                    if(paysList!=null && paysList.size()>0){
                        //说明有收款单
                        listExpendTb.addAll(paysList);
                    }
                    //合同对应的收款计划。
                    List<ExpendPlan> paysPlanList = pactList.get(i).getHuikuanBeanList();
                    if(paysPlanList!=null && paysPlanList.size()>0){
                        //说明有回款计划
                        listExpendPlanTb.addAll(paysPlanList);
                    }
                    //合同对应的周期
                    if(pactList.get(i).getContractCycle()!=null){
                        //说明有周期
                        cycleDbHelper.insertFromServer(pactList.get(i).getContractCycle());
                    }
                    //合同对应的关联的文件id list
                    List<FileRelationships> fileTableList = pactList.get(i).getFileRelationshipses();
                    if(fileTableList!=null && fileTableList.size()>0){
                        //说明文件存在
                        fileRelationshipsDbHelper.insertBatch(pactList.get(i).getFileRelationshipses());
                    }
                    //合同对应的应收list
                    List<Expendable> expendableList = pactList.get(i).getToReceivedList();
                    if(expendableList!=null && expendableList.size()>0){
                        //说明应收存在
                        expendableDbHelper.insertBatch(expendableList);
                    }
                    //合同对应的发票list
                    List<InvoicePact> invoicePactList = pactList.get(i).getInvoices();
                    if(invoicePactList!=null && invoicePactList.size()>0){
                        //说明发票存在
                        invoicePactDbHelper.insertBatch(invoicePactList);
                    }
                    //合同对应的发票明细
                    List<InvoiceItemPact> invoiceItemPactList = pactList.get(i).getInvoicesItemses();
                    if(invoiceItemPactList!=null && invoiceItemPactList.size()>0){
                        //说明发票明细存在
                        invoiceItemPactDbHelper.insertInvoicesItems(invoiceItemPactList);
                    }
                }

                if(listExpendTb!=null && listExpendTb.size()>0){
                    //说明有收款单
                    expendDbHelper.insertBatch(listExpendTb,true);
                }

                if(listExpendPlanTb!=null && listExpendPlanTb.size()>0){
                    //说明有回款计划
                    expendPlanDbHelper.insertBatchFromServer(listExpendPlanTb);
                }
            }
        } catch (Exception e) {
            // Rows written before the exception stay written; this method does not roll them back.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Fetches demo contracts from subversion 0, turns them into PactTable objects through
     * PactTask, and saves them with needCheck set to true; success is not forwarded to the caller,
     * only completion and failure.
     */
    public void loadPayableDemo(Context context, final NetRequestCallBack callBack){
        Map<String, Object> map = new HashMap<>();
        map.put("subversion",0);
        new NetRequestBizImpl().doGet(context, "pact/load_demo", map, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult res) {
                ArrayList pactList = res.findAsList("pact>");
                // The parser is built with the application context rather than the context
                // argument.
                PactTask pactTask = new PactTask(AppContext.getInstance());
                List<PactTable> pactTableList = pactTask.parseHaoListToTable(pactList);
                savePactTableList(pactTableList,true);
            }

            @Override
            public void onComplete() {
                callBack.onComplete();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                callBack.onFail(errorBean);
            }
        });

    }


    /**
     * isDemo chooses between the demo and backup endpoints; subversion is fixed at 0. The request
     * uses mContext, while the context argument is used for the saves.
     */
    public void loadPayablesDemoNew(final Context context, final boolean isDemo, final NetRequestCallBack callBack){
        Map<String, Object> map = new HashMap<>();
        map.put("subversion",0);
        new NetRequestBizImpl().doGet(mContext, isDemo ? "pact/load_demo" : "pact/load_backup", map, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult res) {
                try {
                    if (res != null) {
                        // The reviseExpend batch is saved through the time check before the
                        // contract list, and only when the response contains at least one entry.
                        ArrayList revisePay = res.findAsList("reviseExpend>");
                        if (revisePay != null && revisePay.size() > 0) {
                            String reviseLastModifyTime = res.findAsString("reviseExpendLastModifyTime");
                            saveReviseReceiverPays(context,revisePay, reviseLastModifyTime);
                        }

                        //处理服务器返回的合同数据
                        ArrayList contractList = res.findAsList("pact>");
                        if(contractList != null && contractList.size() > 0){
                            Logger.d("服务器有最新的合同数据，准备下载到本地...");
                            // Defaults to 0 and is replaced only when extraInfo is present and
                            // holds a subversionMax field.
                            int subversionMax = 0;
                            if (res.extraInfo != null) {
                                JsonObject json = res.extraInfo.getAsJsonObject();
                                if (json.has("subversionMax")) {
                                    subversionMax = StringUtils.toInt(json.get("subversionMax"));
                                }
                            }
                            syncContractsSaveToDbPays(context,contractList,subversionMax);
                        }
                    }

                } catch (Exception e) {
                    // Any exception during parsing or saving is reported to the caller as a single
                    // save-failure error.
                    callBack.onFail(new ErrorBean("合同数据保存失败"));
                }
            }

            @Override
            public void onComplete() {
                callBack.onComplete();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                callBack.onFail(errorBean);
            }
        });
    }

    /**
     * Parses the raw list into Pact entities and saves them; the result of the save is not
     * checked, so the log line runs even after a failed save.
     */
    public void syncContractsSaveToDbPays(Context context, ArrayList contractList, int subversionMax){
        if (contractList != null && contractList.size()>0) {
            List<Pact> pactEntities = Pact.parseJson(contractList);
            // Goes through the shared instance, which is not this object when this one was built
            // directly with the constructor.
            DownPaysContractDatasource.getInstance(context).saveDemoEntityList(pactEntities);
            Logger.d("下载数据保存到本地...");
        }
    }

    /**
     * Same time check as saveReviseReceiver, but it uses the LAST_REVISEPAY_LAST_TIME key, parses
     * Expend entities and creates a new ExpendDbHelper from the passed context for each insert.
     */
    public boolean saveReviseReceiverPays(Context context,ArrayList reviseExpends, String lastModifyTime){
        String lastTime = Storage.getString("LAST_REVISEPAY_LAST_TIME");
        List<Expend> infoList = Expend.parseJson(reviseExpends);

        if (StringUtils.isEmpty(lastTime)) {//保存最后一次修改的时间
            if (StringUtils.isNotEmpty(lastModifyTime) && infoList != null && infoList.size() > 0) {
                boolean saved = new ExpendDbHelper(context).insertBatch(infoList, true);
                if (saved) {
                    Storage.saveString("LAST_REVISEPAY_LAST_TIME", lastModifyTime);
                }
                return saved;
            }
        } else {
            if (StringUtils.isNotEmpty(lastModifyTime)) {

                Date lastModifyDay = CalendarUtils.getDay(lastModifyTime, "yyyy-MM-dd HH:mm:ss");
                Date lastDay = CalendarUtils.getDay(lastTime, "yyyy-MM-dd HH:mm:ss");
                //时间被修改了，就更新本地数据库
                if (lastModifyDay.getTime() > lastDay.getTime()) {
                    if (infoList != null && infoList.size() > 0) {
                        boolean saved = new ExpendDbHelper(context).insertBatch(infoList, true);
                        if (saved) {
                            Storage.saveString("LAST_REVISEPAY_LAST_TIME", lastModifyTime);
                        }
                        return saved;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Inserts without any time check, and only when the list is non-empty.
     */
    public void saveReviseExpend(List<ReviseExpend> reviseExpendList){
        if (reviseExpendList != null && reviseExpendList.size() > 0) {
            expendDbHelper.insertBatch(reviseExpendList);
        }
    }

}
