/*
 * Decides whether a data sync may run now and, if it may, queues one background task for each data
 * table not yet flagged as synced. startSyncData checks the network, then the Wi-Fi and
 * mobile-data settings, then the login state. After the first network check, each early exit
 * stores the finished progress value under "ACTION_SYNC_DATA_PROGRESS" and posts a modify-data
 * event so listeners refresh. When every check passes, it stamps LAST_SYNC_TIME, restarts the
 * shared AsycRunTask queue and adds tasks in a fixed order. A blocking progress dialog is used
 * only when the two-argument constructor enables it.
 */
package com.sylatia.revenue.data.remote;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.asyc.AsycRunTask;
import com.sylatia.revenue.asyc.CompanyTask;
import com.sylatia.revenue.asyc.ContractCyclesTask;
import com.sylatia.revenue.asyc.ContractTask;
import com.sylatia.revenue.asyc.CustomerTask;
import com.sylatia.revenue.asyc.ExpendPlanTask;
import com.sylatia.revenue.asyc.ExpendTask;
import com.sylatia.revenue.asyc.ExpendablesTask;
import com.sylatia.revenue.asyc.FileRelationshipTask;
import com.sylatia.revenue.asyc.FileTask;
import com.sylatia.revenue.asyc.InvoicesItemsPactTask;
import com.sylatia.revenue.asyc.InvoicesItemsTask;
import com.sylatia.revenue.asyc.InvoicesPactTask;
import com.sylatia.revenue.asyc.InvoicesTask;
import com.sylatia.revenue.asyc.PactCyclesTask;
import com.sylatia.revenue.asyc.PactTask;
import com.sylatia.revenue.asyc.PayableCategoryTask;
import com.sylatia.revenue.asyc.ProjectRelationTask;
import com.sylatia.revenue.asyc.ProjectTask;
import com.sylatia.revenue.asyc.ReceivablesTask;
import com.sylatia.revenue.asyc.ReceiverPlanTask;
import com.sylatia.revenue.asyc.ReceiverTask;
import com.sylatia.revenue.asyc.RemindCheckAccountTask;
import com.sylatia.revenue.asyc.RemindCheckPactTask;
import com.sylatia.revenue.asyc.UserTask;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.entity.SyncProgress;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.NetUtils;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

public class SyncContractDataSourceNew {
    private NetRequestBiz netRequestBiz;

    private Context context;
    /**
     * Stays false with the one-argument constructor, which makes showToast and hideToast do
     * nothing.
     */
    private boolean showToastInfo;
    /**
     * Holds the dialog from the latest showToast call, and hideToast dismisses only that one.
     */
    ProgressDialog progressDialog;

    public SyncContractDataSourceNew(Context context) {
        this.context = context;
        netRequestBiz = new NetRequestBizImpl();
    }

    /**
     * Pass showToastInfo true only with a context that can host a dialog, because showToast opens
     * a ProgressDialog on it.
     */
    public SyncContractDataSourceNew(Context context, boolean showToastInfo) {
        this.showToastInfo = showToastInfo;
        this.context = context;
        netRequestBiz = new NetRequestBizImpl();
    }

    private void showToast(String content){
        if(showToastInfo){//有些情况可能不需要显示
            progressDialog = ProgressDialog.show(context,"",content);
            // The back key and outside touches cannot close the dialog, so only hideToast removes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    private void hideToast(){
        if(showToastInfo){
            // The null check covers hideToast being called before any showToast.
            if(progressDialog != null){
                progressDialog.dismiss();
            }
        }
    }

    /**
     * On failure it shows a toast, sets status NO_NET and broadcasts, but unlike the later exits
     * it does not write the progress key.
     */
    private boolean validateNet() {
        if (!NetUtils.isConnected(context)) {
            ToastUtils.toast("网络连接失败");
            SyncStatusController.upateCurrentSyncStatus(SyncStatusController.SYNC_STATUS_NO_NET);
            GlobalEventBus.sendHasModifyData();
            return false;
        }
        return true;
    }

    /**
     * 同步数据
     */
    public void startSyncData() {
        if(!validateNet()){
            return;
        }
        //判断是否是wifi
        try{
            // Both settings come from AppContext, and any exception while reading them or probing
            // the network type lands in the catch below.
            final boolean AUTO = AppContext.getInstance().getSyncWifiAuto();
            final boolean GPRS = AppContext.getInstance().getSyncWifiGPRS();
            // Outcomes: auto on Wi-Fi continues; auto off Wi-Fi with GPRS on continues only if
            // isGprs is true, else NO_GPRS; auto off Wi-Fi with GPRS off stops with NO_WIFI.
            if(AUTO){//自动同步
                if(NetUtils.isWifi(context)){//wifi
                    Logger.d("执行wifi同步");
                }else {
                    // Off Wi-Fi, the sync stops unless the mobile-data setting is on and mobile data is connected.
                    if(GPRS){//开启流量
                        Logger.d("执行流量同步");
                        if(!NetUtils.isGprs(context)){
                            Logger.d("没开启流量");
                            // The NO_GPRS status travels as the event argument here, not through
                            // upateCurrentSyncStatus as in the NO_WIFI branch.
                            GlobalEventBus.sendHasModifyData(SyncStatusController.SYNC_STATUS_NO_GPRS);
                            // Marking progress finished tells anything watching the progress key
                            // that no sync is running for this call.
                            Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
                            GlobalEventBus.sendHasModifyData();
                            return;
                        }else{
                            Logger.d("开启流量");
                        }
                    }else{
                        Logger.d("未开启流量同步");
                        SyncStatusController.upateCurrentSyncStatus(SyncStatusController.SYNC_STATUS_NO_WIFI);
                        Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
                        GlobalEventBus.sendHasModifyData();
                        return;
                    }
                }
            }else{//手动同步
                // Manual sync checks mobile data only when the GPRS setting is on; with it off,
                // the sync continues on any connected network.
                if(GPRS){
                    if(!NetUtils.isGprs(context)){
                        Logger.d("执行流量同步，没开启流量");
                        GlobalEventBus.sendHasModifyData(SyncStatusController.SYNC_STATUS_NO_GPRS);
                        Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
                        GlobalEventBus.sendHasModifyData();
                        return;
                    }
                }
            }

        }catch (Exception exp){
            // Reports STATUS_SYSTEM_ERROR and ends the call like the other aborted paths.
            GlobalEventBus.sendHasModifyData(SyncStatusController.STATUS_SYSTEM_ERROR);
            Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
            GlobalEventBus.sendHasModifyData();
            return;
        }

        // The login check runs only after the network checks, and it requires both the logged-in
        // flag and a non-empty auth code.
        if (!AppContext.getInstance().isAlreadyLogin() || StringUtils.isEmpty(AppContext.getInstance().getAuthCode())) {
            Logger.d("用户未登录，不允许同步数据");
            Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
            GlobalEventBus.sendHasModifyData();
            return;
        }

        // The time is stamped before any task is queued, so it marks when this attempt started.
        Storage.saveString("LAST_SYNC_TIME", CalendarUtils.getTime());

        AsycRunTask tasks = AsycRunTask.getTask();
        // The queue is a shared instance from getTask, so restart runs before this call's tasks
        // are added.
        tasks.restart();
        // each sync type id maps to a flag; a task is queued only while its flag is not set
        SharedPreferences sharedPreferences = Storage.getSharedPreferences();
        // A key is the status id turned into a string, and a missing key reads as false, so with
        // no flags stored all 24 tasks are queued; example: if the company flag is true, only
        // CompanyTask is left out.
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_COMPANY),false))
            tasks.add(new CompanyTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_CUSTOMER),false))
            tasks.add(new CustomerTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_CONTRACT),false))
            tasks.add(new ContractTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_CYCLE),false))
            tasks.add(new ContractCyclesTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_EXPEND),false))
            tasks.add(new ExpendTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_EXPEND_PLAN),false))
            tasks.add(new ExpendPlanTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_PAYABLE_CATEGORY),false))
            tasks.add(new PayableCategoryTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_EXPENDABLE),false))
            tasks.add(new ExpendablesTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_PACT),false))
            tasks.add(new PactTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_PACT_CYCLE),false))
            tasks.add(new PactCyclesTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_RECEIVER),false))
            tasks.add(new ReceiverTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_RECEIVABLE),false))
            tasks.add(new ReceivablesTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_RECEIVER_PLAN),false))
            tasks.add(new ReceiverPlanTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_REMIND),false))
            tasks.add(new RemindCheckAccountTask(context));//与款项无关的提醒
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_PACT_REMIND),false))
            tasks.add(new RemindCheckPactTask(context));//与合同增减有关的提醒

        // The invoice tasks are added contract invoice, pact invoice, then their items, and then
        // the file-relationship task.
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_INVOICE),false))
            tasks.add(new InvoicesTask(context));//同步发票
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_PACT_INVOICE),false))
            tasks.add(new InvoicesPactTask(context));//同步发票
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_INVOICE_ITEM),false))
            tasks.add(new InvoicesItemsTask(context));//同步发票条目
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_PACT_INVOICE_ITEM),false))
            tasks.add(new InvoicesItemsPactTask(context));//同步发票条目与合同
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_FILE_RELATIONSHIP),false))
            tasks.add(new FileRelationshipTask(context));//同步文件类型与项目关系

        // The user, project, project-relation and file tasks are added last.
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_USER),false))
            tasks.add(new UserTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_PROJECT),false))
            tasks.add(new ProjectTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_PROJECT_RELATION),false))
            tasks.add(new ProjectRelationTask(context));
        if (!sharedPreferences.getBoolean(StringUtils.toString(SyncStatusController.SYNC_STATUS_TABLE_FILE),false))
            tasks.add(new FileTask(context));

    }
}
