/*
 * Fetches contract backup and demo data from the server and writes contract records into nine
 * local database helpers created once in the constructor. Besides the contracts themselves, these
 * hold receivers, receiver plans, cycles, file links, receivables, invoices, invoice items and
 * check reminders. Each network call uses a fresh NetRequestBizImpl, and loadContractsDemo parses
 * its result with ContractTask and stores it through saveContractTableList. Two Storage keys carry
 * state between calls: MAX_DATA_VERSION is sent as the backup subversion, and
 * LAST_RECEIVER_LAST_TIME lets saveReviseReceiver accept a receiver batch only when it is newer
 * than the last one saved. The singleton keeps the Context it was first created with.
 */
package com.sylatia.revenue.data.remote;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.asyc.ContractTask;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.CycleDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceivableDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.RemindCheckDbHelper;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Storage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownContractDatasource {

    private static DownContractDatasource instance;
    /**
     * Each helper is built once from mContext and shared by every save and delete method below.
     */
    private ContractDbHelper dbHelper;
    private CycleDbHelper cycleDbHelper;
    private ReceiverPlanDbHelper receiverPlanDbHelper;
    private FileRelationshipsDbHelper fileRelationshipsDbHelper;
    private ReceiverDbHelper receiverDbHelper;
    private RemindCheckDbHelper remindCheckDbHelper;
    private ReceivableDbHelper receivableDbHelper;
    private InvoicesDbHelper invoicesDbHelper;
    private InvoicesItemsDbHelper invoicesItemsDbHelper;

    /**
     * Used to build the helpers and as the request context in loadContracts and loadContractsDemo.
     * loadContractsDemo sends with this field rather than its own context argument.
     */
    private Context mContext;

    /**
     * The constructor is public, so an instance built here directly is separate from the one
     * getInstance returns and has its own helpers.
     */
    public DownContractDatasource(Context context) {
        this.mContext = context;
        dbHelper = new ContractDbHelper(mContext);
        cycleDbHelper = new CycleDbHelper(mContext);
        receiverPlanDbHelper = new ReceiverPlanDbHelper(mContext);
        fileRelationshipsDbHelper = new FileRelationshipsDbHelper(mContext);
        receiverDbHelper = new ReceiverDbHelper(mContext);
        remindCheckDbHelper = new RemindCheckDbHelper(mContext);
        receivableDbHelper = new ReceivableDbHelper(mContext);
        invoicesDbHelper = new InvoicesDbHelper(mContext);
        invoicesItemsDbHelper = new InvoicesItemsDbHelper(mContext);
    }

    /**
     * A context passed after the first call is ignored, because the instance keeps the context it
     * was created with.
     */
    public static synchronized DownContractDatasource getInstance(Context context) {
        if (instance == null) {
            instance = new DownContractDatasource(context);
        }

        return instance;
    }

    /**
     * Uses the AppContext instance as the context when nothing has created the singleton yet. This
     * method is also synchronized, and it can call getInstance(Context) while holding the same
     * class lock because Java monitors are reentrant.
     */
    public static synchronized DownContractDatasource getInstance() {
        if (instance == null) {
            instance = getInstance(AppContext.getInstance());
        }

        return instance;
    }


    /**
     * Sends the subversion saved under MAX_DATA_VERSION and hands the raw result to the caller.
     * Nothing here parses the result or updates that key.
     */
    public void loadContracts(NetRequestCallBack netRequestCallBack) {
        int versionInt = Storage.getInt("MAX_DATA_VERSION");//得到获取以前保存的最新的版本号
        Map map = new HashMap();
        map.put("subversion", versionInt);
        NetRequestBiz netRequestBiz = new NetRequestBizImpl();
        netRequestBiz.doGet(mContext, "contract/load_backup", map,netRequestCallBack);

    }

    /**
     * Always requests subversion 0. Parsed demo contracts are saved with isInsert false. A failure
     * is passed on to the caller's onFail; the caller never gets onSuccess.
     */
    public void loadContractsDemo(final Context context, final NetRequestCallBack netRequestCallBack) {
        Storage.getInt("MAX_DATA_VERSION");
        Map map = new HashMap();
        map.put("subversion", 0);
        NetRequestBiz netRequestBiz = new NetRequestBizImpl();
        netRequestBiz.doGet(mContext, "contract/load_demo", map, new NetRequestCallBack() {

            @Override
            public void onSuccess(HaoResult result) {
                // Reads the list under the contract> path and converts it to table rows through
                // ContractTask before saving.
                ArrayList arrayList = result.findAsList("contract>");
                ContractTask contractTask = new ContractTask(AppContext.getInstance());

                List<ContractsTable> listContractTb = contractTask.parseHaoListToTable(arrayList);
                // getInstance(AppContext) returns the existing singleton, so this writes through
                // the singleton's helpers rather than necessarily through those of the instance
                // that made the request.
                DownContractDatasource.getInstance(AppContext.getInstance()).
                        saveContractTableList(listContractTb, false);

            }

            @Override
            public void onFail(ErrorBean errorBean) {
                netRequestCallBack.onFail(errorBean);
            }

            @Override
            public void onComplete() {
                netRequestCallBack.onComplete();
            }
        });
    }

    /**
     * Parses the receivers first, then compares last_modify_time with the time stored under
     * LAST_RECEIVER_LAST_TIME. With nothing stored, a non-empty time and at least one receiver are
     * enough to insert. With a stored time, the incoming time must be strictly later, so a batch
     * carrying the same time as the last save returns false without touching the database. Every
     * path that does not insert returns false.
     */
    public boolean saveReviseReceiver(ArrayList arrayList, String last_modify_time) {
        String lastTime = Storage.getString("LAST_RECEIVER_LAST_TIME");//得到获取以前保存的最新的账单更新时间

        List<Receiver> receiverList = Receiver.parseJson(arrayList);

        if (StringUtils.isEmpty(lastTime)) {//无值
            if (StringUtils.isNotEmpty(last_modify_time) && receiverList != null && receiverList.size() > 0) {
                // The time is saved only after insertBatch succeeds.
                boolean inserted = receiverDbHelper.insertBatch(receiverList, true);
                if (inserted) {
                    Storage.saveString("LAST_RECEIVER_LAST_TIME", last_modify_time);//保存
                }
                return inserted;
            }
        } else {
            if (StringUtils.isNotEmpty(last_modify_time)) {
                // Both strings must match "yyyy-MM-dd HH:mm:ss". lastModifyDay holds the incoming
                // time and lastDay the stored one.
                Date lastModifyDay = CalendarUtils.getDay(last_modify_time, "yyyy-MM-dd HH:mm:ss");//转换为date
                Date lastDay = CalendarUtils.getDay(lastTime, "yyyy-MM-dd HH:mm:ss");
                if (lastModifyDay.getTime() > lastDay.getTime() && receiverList != null && receiverList.size() > 0) {
                    boolean inserted = receiverDbHelper.insertBatch(receiverList, true);
                    if (inserted) {
                        Storage.saveString("LAST_RECEIVER_LAST_TIME", last_modify_time);//保存
                    }
                    return inserted;
                }
            }
        }
        return false;
    }

    /**
     * Writes the contract rows first and then each contract's child lists, passing the same
     * isInsert flag to every helper. For each contract that means eight helper calls, one per
     * child table. The result is true once the loop ends and does not reflect what the helpers
     * report.
     */
    public boolean saveContractTableList(List<ContractsTable> listContractTb, boolean isInsert) {
        dbHelper.saveTableList(listContractTb, isInsert);//插入合同表

        for (ContractsTable contract : listContractTb) {
            receiverDbHelper.saveTableList(contract.getListReceiverTb(), isInsert);//插入收款人 记录表（收款人表）
            receiverPlanDbHelper.saveTableList(
                    contract.getListReceiverPlanTb(), isInsert);//插入收款人计划表
            cycleDbHelper.saveTableList(contract.getListContractCycleTb(), isInsert);//插入发票周期表
            fileRelationshipsDbHelper.saveTableList(contract.getListFileRelationshipTb(), isInsert);//插入文件表
            receivableDbHelper.saveTableList(contract.getListReceivableTb(), isInsert);    //插入账单表
            invoicesDbHelper.saveTableList(contract.getListInvoiceTb(), isInsert);    //插入发票表
            invoicesItemsDbHelper.saveTableList(contract.getListInvoiceItemTb(), isInsert);    //插入发票选项表
            remindCheckDbHelper.saveTableList(contract.getListRemindCheckAccountTb(), isInsert);    //提醒核对
        }
        return true;
    }

    /**
     * Returns false for a null or empty list, when the contract batch insert fails, or when any
     * exception is thrown; in the last case, rows already written stay in place. With two
     * contracts, the loop runs twice for the deletes and the per-contract inserts, and then
     * receivers and plans each go in as one batch.
     */
    public boolean saveDemoEntityList(List<Contract> contractTable) {
        try {
            if (contractTable != null && contractTable.size() > 0) {
                // Contracts are inserted before any child row is touched, so a failed contract
                // insert leaves the child tables unchanged.
                if (!dbHelper.insertBatch(contractTable, true)) {
                    return false;
                }
                if (contractTable != null) {

                    int max = contractTable.size();
                    if (max > 0) {
                        List<Receiver> listReceiver = new ArrayList<>();
                        List<ReceiverPlanBean> listReceiverPlan = new ArrayList<>();
                        for (int i = 0; i < max; i++) {
                            Contract contract = contractTable.get(i);
                            // Each child table is cleared for this contract's guid before its new
                            // rows go in, so the stored children follow the incoming lists. The
                            // deletes run even when the incoming list for that table is null or
                            // empty.
                            cycleDbHelper.delete(contract.getGuid());//从服务器批量写之前先删除本地的内容
                            receiverPlanDbHelper.deleteByContractId(contract.getGuid());
                            fileRelationshipsDbHelper.delete(contract.getGuid());
                            receiverDbHelper.deleteByContractId(contract.getGuid());

                            remindCheckDbHelper.delete(contract.getGuid());//账单核对提醒

                            //账单
                            receivableDbHelper.deleteByContractUUID(contract.getGuid());
                            //发票
                            invoicesDbHelper.deleteByContractUUID(contract.getGuid());
                            // Invoice items are removed here and inserted below through
                            // invoicesDbHelper, not invoicesItemsDbHelper.
                            invoicesDbHelper.deleteSubByContractUUID(contract.getGuid());


                            // Receivers and receiver plans are only collected here. They are
                            // inserted after the loop, once every contract's deletes have run.
                            List listEntity = contractTable.get(i).getList(); //得到收款人 记录表（收款人表）
                            if (listEntity != null && listEntity.size() > 0) {
                                listReceiver.addAll(listEntity);
                            }
                            List listReceiverPlanEntity = contractTable.get(i).getReceiverPlanBeanList(); //得到收款人计划表
                            if (listReceiverPlanEntity != null && listReceiverPlanEntity.size() > 0) {
                                listReceiverPlan.addAll(listReceiverPlanEntity);
                            }
                            //得到发票周期表
                            if (contractTable.get(i).getContractCycle() != null) {
                                cycleDbHelper.insertFromServer(contractTable.get(i).getContractCycle());
                            }
                            //得到文件表
                            List<FileRelationships> fileRelationships = contractTable.get(i).getFileRelationshipses();

                            if (fileRelationships != null && fileRelationships.size() > 0) {
                                fileRelationshipsDbHelper.insertBatch(contractTable.get(i).getFileRelationshipses());
                            }

                            //账单
                            List<Receivable> listReceivable = contractTable.get(i).getReceivableList();
                            if (listReceivable != null && listReceivable.size() > 0) {
                                receivableDbHelper.insertBatch(listReceivable);
                            }

                            //发票
                            List<Invoices> listInvoices = contractTable.get(i).getInvoices();
                            if (listInvoices != null && listInvoices.size() > 0) {
                                invoicesDbHelper.insertBatch(listInvoices);
                            }

                            //发票选项
                            List<InvoicesItems> listInvoicesItems = contractTable.get(i).getInvoicesItemses();
                            if (listInvoicesItems != null && listInvoicesItems.size() > 0) {
                                invoicesDbHelper.insertInvoicesItems(listInvoicesItems);
                            }

                            //账单核对提醒
                            List<RemindCheckAccount> listRemindCheckAccount = contractTable.get(i).getRemindCheckAccount();
                            if (listRemindCheckAccount != null && listRemindCheckAccount.size() > 0) {
                                remindCheckDbHelper.insertBatch(listRemindCheckAccount);
                            }

                        }

                        //这里用来处理批量插入收款人表数据
                        if (listReceiver.size() > 0) {
                            receiverDbHelper.insertBatch(listReceiver, true);
                        }

                        //这里用来处理批量插入收款人计划表数据
                        if (listReceiverPlan.size() > 0) {
                            receiverPlanDbHelper.insertBatchFromServer(listReceiverPlan);
                        }

                    }
                }
                return true;
            }
        }catch (Exception e ){
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Delegates to the file-relationship helper's queryLastModifyTime.
     */
    public String getLastModifyTime() {
        return fileRelationshipsDbHelper.queryLastModifyTime();
    }

    /**
     * For each expend, its file rows are replaced only when findCountBySyncStatus reports zero for
     * its guid with type expend. Any other count leaves the local rows as they are. The list must
     * not be null, since the loop iterates it directly.
     */
    public void deleteAllFileRelationships(List<Expend> expends) {
        for (Expend e : expends) {
            if (dbHelper.findCountBySyncStatus(e.getGuid(), "expend") == 0) {
                fileRelationshipsDbHelper.deletePay(e.getGuid());
                fileRelationshipsDbHelper.insert(e.getFileRelationships());
            }
        }
    }


    /**
     * Unlike deleteAllFileRelationships, no deletePay call runs before the insert.
     */
    public void insertFileRelationships(List<FileRelationships> fileRelationships) {
        fileRelationshipsDbHelper.insertBatch(fileRelationships);
    }

}
