/*
 * Tracks a multi-table data sync in SharedPreferences: one int entry holds the current status, one
 * boolean per table code from 2001 to 2024 marks that table done, and a boolean under 2000 marks
 * that a first sync has finished. updateSyncStatus records each table result. It then asks
 * getCurrentSyncStatus, which walks the flags in code order to find the next unfinished table, and
 * posts events and toasts when only files remain or everything is done. Progress, finished checks
 * and display text all read that derived status. Once a sync completes or stops on an error,
 * updates are ignored until resetSyncStatus or initSyncStatus clears the state.
 */
package com.sylatia.revenue.config;

import android.content.SharedPreferences;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

public class SyncStatusController {

    /**
     * Used only as a preference key, through StringUtils.toString, for the stored int status; it
     * is never a status value itself.
     */
    public static final int CURRENT_SYNC_STATUS = 9999;

    /**
     * Codes 2100 to 2106 are non-table states: getCurrentSyncStatus returns any of them as stored
     * without checking table flags, and all except NOT_BEGIN count as finished in isSyncFinished.
     */
    public static final int SYNC_STATUS_NOT_BEGIN = 2100;
    public static final int SYNC_STATUS_NO_WIFI = 2101;
    public static final int SYNC_STATUS_NO_GPRS = 2102;
    public static final int SYNC_STATUS_NO_NET = 2103;
    public static final int STATUS_SYSTEM_ERROR = 2104;
    public static final int STATUS_USER_ABORT = 2105;
    public static final int SYNC_STATUS_ABOVE_LIMIT = 2106;

    /**
     * Also the key of the first-sync-finished boolean; getCurrentSyncStatus returns it unchanged
     * if it is stored as the current status.
     */
    public static final int SYNC_STATUS_FIRST_FINISHED = 2000;

    /**
     * Table codes 2001 to 2024 must stay contiguous and in sync order, because every loop here
     * runs over this range and the first code whose flag is unset is taken as the table in
     * progress.
     */
    public static final int SYNC_STATUS_TABLE_COMPANY = 2001;//企业配置
    public static final int SYNC_STATUS_TABLE_CUSTOMER = 2002;//客户

    public static final int SYNC_STATUS_TABLE_CONTRACT = 2003;// 应收合同
    public static final int SYNC_STATUS_TABLE_CONTRACT_CYCLE = 2004;// 应收合同周期
    public static final int SYNC_STATUS_TABLE_EXPEND = 2005;// 应付合同支出
    public static final int SYNC_STATUS_TABLE_EXPEND_PLAN = 2006;// 合同支出计划
    public static final int SYNC_STATUS_TABLE_PAYABLE_CATEGORY = 2007;// 合同支出分类
    public static final int SYNC_STATUS_TABLE_EXPENDABLE = 2008;// 框架合同支出明细


    public static final int SYNC_STATUS_TABLE_PACT = 2009;// 应付合同
    public static final int SYNC_STATUS_TABLE_PACT_CYCLE = 2010;// 应付合同周期数据
    public static final int SYNC_STATUS_TABLE_RECEIVER = 2011;// 应收合同到账
    public static final int SYNC_STATUS_TABLE_RECEIVABLE = 2012;// 应收框架合同明细
    public static final int SYNC_STATUS_TABLE_RECEIVER_PLAN = 2013;// 应收合同回款计划
    public static final int SYNC_STATUS_TABLE_CONTRACT_REMIND = 2014;// 应收合同提醒
    public static final int SYNC_STATUS_TABLE_PACT_REMIND = 2015;// 应付合同提醒
    public static final int SYNC_STATUS_TABLE_CONTRACT_INVOICE = 2016;// 应收合同相关发票
    public static final int SYNC_STATUS_TABLE_PACT_INVOICE = 2017;// 应付合同相关发票
    public static final int SYNC_STATUS_TABLE_CONTRACT_INVOICE_ITEM = 2018;// 应收合同相关发票明细
    public static final int SYNC_STATUS_TABLE_PACT_INVOICE_ITEM = 2019;// 应付合同相关发票明细

    public static final int SYNC_STATUS_TABLE_FILE_RELATIONSHIP = 2020;// 合同相关明细

    public static final int SYNC_STATUS_TABLE_USER = 2021;// 企业员工

    public static final int SYNC_STATUS_TABLE_PROJECT = 2022;// 项目表
    public static final int SYNC_STATUS_TABLE_PROJECT_RELATION = 2023;// 项目合同收支关系表
    /**
     * Last code of the range; when it is the only unset flag, every other table counts as done.
     */
    public static final int SYNC_STATUS_TABLE_FILE = 2024;// 文件上传下载

    /**
     * This class only posts it as an event in updateSyncStatus.
     */
    public static final int SYNC_STATUS_ALL_EXCEPT_FILE_COMPLETED = 2198;// 除了文件之外的所有表都同步完成
    public static final int SYNC_STATUS_ALL_COMPLETED = 2199;// 同步完成


    /**
     * Static method:更新当前同步状态
     *
     * @param status 同步状态
     */
    public static void upateCurrentSyncStatus(int status) {
        // commit writes synchronously, so the new value is persisted before the call returns.
        SharedPreferences.Editor editor = Storage.getSharedPreferences().edit();
        editor.putInt(StringUtils.toString(CURRENT_SYNC_STATUS), status);
        editor.commit();
    }

    /**
     * Progress divides by this. For example, 12 set flags give 12 * 100 / 24 = 50 percent.
     */
    public static int getTaskCount() {
        return SYNC_STATUS_TABLE_FILE - SYNC_STATUS_TABLE_COMPANY + 1;
    }


    /**
     * Static method:获取当前同步状态
     *
     * @return 当前同步状态
     */
    private static int getCurrentSyncStatus() {
        // Falls back to NOT_BEGIN when no status has been stored.
        int status = Storage.getSharedPreferences().getInt(StringUtils.toString(CURRENT_SYNC_STATUS), SYNC_STATUS_NOT_BEGIN);
        // Returned as stored, so a completed sync reads as completed even if table flags change
        // later without a reset.
        if (status == SYNC_STATUS_FIRST_FINISHED || status == SYNC_STATUS_ALL_COMPLETED) {
            return status;
        }
        switch (status) {
            case SYNC_STATUS_NOT_BEGIN:
            case SYNC_STATUS_NO_WIFI:
            case SYNC_STATUS_NO_GPRS:
            case SYNC_STATUS_NO_NET:
            case STATUS_SYSTEM_ERROR:
            case STATUS_USER_ABORT:
            case SYNC_STATUS_ABOVE_LIMIT:
                return status;
            default:
                // Any other stored value, including a table code just written by updateSyncStatus,
                // is replaced by the first table whose flag is unset; for example, stored 2001
                // with flags 2001 and 2002 set returns 2003, and nothing is written back.
                for (int i = SYNC_STATUS_TABLE_COMPANY; i <= SYNC_STATUS_TABLE_FILE; i++) {
                    boolean flag = Storage.getSharedPreferences().getBoolean(StringUtils.toString(i), false);
                    if (!flag) {
                        return i;
                    }
                }
                // Reaching here means all 24 flags are set, so this getter persists ALL_COMPLETED
                // and the first-sync flag as side effects, and later reads return at the check
                // above.
                setFirstSyncFinished();
                upateCurrentSyncStatus(SYNC_STATUS_ALL_COMPLETED);
                return SYNC_STATUS_ALL_COMPLETED;

        }
    }

    /**
     * Static method:重置同步状态(未开始同步)
     */
    public static void resetSyncStatus() {
        // Clears only the int status and the table flags; the first-sync flag under 2000 is kept,
        // so isFirstSync stays false for a returning user.
        upateCurrentSyncStatus(SYNC_STATUS_NOT_BEGIN);
        SharedPreferences.Editor editor = Storage.getSharedPreferences().edit();
        for (int i = SYNC_STATUS_TABLE_COMPANY; i <= SYNC_STATUS_TABLE_FILE; i++) {
            editor.putBoolean(StringUtils.toString(i), false);
        }
        editor.commit();
        Logger.d("同步状态置为未开始状态");
    }

    /**
     * Static method:重置同步状态(完全未同步过状态,新用户)
     */
    public static void initSyncStatus() {
        // Runs the normal reset first, then also clears the first-sync flag so that isFirstSync
        // returns true again.
        resetSyncStatus();
        SharedPreferences.Editor editor = Storage.getSharedPreferences().edit();
        editor.putBoolean(StringUtils.toString(SYNC_STATUS_FIRST_FINISHED), false);
        editor.commit();
        Logger.d("重置同步状态为从未完成过同步");
    }

    /**
     * Static method:是否第一次同步
     */
    public static boolean isFirstSync() {
        // True until setFirstSyncFinished runs, including when the flag was never written.
        return !Storage.getSharedPreferences().getBoolean(StringUtils.toString(SYNC_STATUS_FIRST_FINISHED), false);
    }

    /**
     * Static method:完成同步
     */
    private static void setFirstSyncFinished() {
        // Called both when only the file table remains and when everything completes, so a first
        // sync counts as finished before large files are downloaded.
        SharedPreferences.Editor editor = Storage.getSharedPreferences().edit();
        editor.putBoolean(StringUtils.toString(SYNC_STATUS_FIRST_FINISHED), true);
        editor.commit();
        Logger.d("重置同步状态为完成了同步");
    }

    /**
     * Static method:更新同步状态
     *
     * @param status     指定的同步状态
     * @param successful 是否同步成功
     */

    public static void updateSyncStatus(int status, boolean successful) {
        // Returns early on ALL_COMPLETED or on any error status from 2101 to 2106, so late results
        // are dropped until a reset; NOT_BEGIN and table codes still pass.
        if (isSyncFinished(true)) {//同步完成状态就不更新指定状态
            return;
        }

        // Only a success moves the stored status; a failure keeps the previous status but still
        // writes the table flag from StringUtils.toBoolean(successful).
        if (successful) {
            upateCurrentSyncStatus(status);
        }
        SharedPreferences.Editor editor = Storage.getSharedPreferences().edit();
        editor.putBoolean(StringUtils.toString(status), StringUtils.toBoolean(successful));
        editor.commit();
        // Read before getCurrentSyncStatus, because that call may set the first-sync flag when
        // every table is done, which would make the ALL_COMPLETED toast pick the wrong text.
        boolean firstSync = isFirstSync();
        // Yields the next unfinished table, not the code just passed; for example, after marking
        // 2023 with only 2024 unset, it returns 2024 and takes the file branch.
        int currentStatus = getCurrentSyncStatus();
        switch (currentStatus) {
            case SYNC_STATUS_ALL_COMPLETED:
                GlobalEventBus.sendMessage(SyncStatusController.SYNC_STATUS_ALL_COMPLETED, MineEvent.class.getName());
                GlobalEventBus.sendMessage(SyncStatusController.SYNC_STATUS_ALL_COMPLETED, MainEvent.class.getName());
                if (firstSync) {
                    ToastUtils.toast("合同、发票照片同步完成");
                } else {
                    ToastUtils.toast("所有数据同步完成");
                }

                break;
            case SyncStatusController.SYNC_STATUS_TABLE_FILE:
                // 只剩文件未同步:其余表已全部完成
                GlobalEventBus.sendMessage(SyncStatusController.SYNC_STATUS_ALL_EXCEPT_FILE_COMPLETED, MainEvent.class.getName());
                GlobalEventBus.sendMessage(SyncStatusController.SYNC_STATUS_ALL_EXCEPT_FILE_COMPLETED, ReceiveMainEvent.class.getName());
                // Checked before setFirstSyncFinished below, so this toast shows only during a
                // first sync.
                if (isFirstSync()) {
                    ToastUtils.toast("数据同步完成，后台继续下载图片等大文件");
                }
                setFirstSyncFinished();
                break;
            default:
                // Posts the code passed in, not the derived status, so MineEvent receivers see
                // which table just reported.
                GlobalEventBus.sendMessage(status, MineEvent.class.getName());
                break;
        }

    }


    /**
     * Static method:获取已完成任务数量
     */
    public static int getFinishedTaskCount() {
        // Counts set flags regardless of order, so a table whose flag is false, such as 2005, is
        // left out while later tables still count.
        int count = 0;
        for (int i = SYNC_STATUS_TABLE_COMPANY; i <= SYNC_STATUS_TABLE_FILE; i++) {
            boolean flag = Storage.getSharedPreferences().getBoolean(StringUtils.toString(i), false);
            if (flag) {
                count++;
            }
        }
        return count;
    }

    /**
     * Static method:当前同步状态是否已完成
     *
     * @param allCompleted 是否要求所有表(包括文件)同步完成
     */
    public static boolean isSyncFinished(boolean allCompleted) {
        // An error status counts as finished, meaning the sync has stopped; NOT_BEGIN and any
        // table in progress return false.
        int status = getCurrentSyncStatus();
        switch (status) {
            // With only files left, the data tables are done, so this counts as finished unless
            // allCompleted asks for the files too.
            case SYNC_STATUS_TABLE_FILE:
                return !allCompleted;
            case SYNC_STATUS_ALL_COMPLETED:
            case SYNC_STATUS_NO_WIFI:
            case SYNC_STATUS_NO_GPRS:
            case SYNC_STATUS_NO_NET:
            case STATUS_SYSTEM_ERROR:
            case STATUS_USER_ABORT:
            case SYNC_STATUS_ABOVE_LIMIT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Static method:当前同步状态是否已完成(不要求图片等大文件下载完成)
     */
    public static boolean isSyncFinished() {
        return isSyncFinished(false);
    }

    /**
     * Static method:获取同步进度
     */
    public static int getSyncProgress() {
        int currentStatus = getCurrentSyncStatus();
        int finishedCount = getFinishedTaskCount();
        int totalCount = getTaskCount();
        // Integer division truncates: 23 set flags give 2300 / 24 = 95, so 100 appears only when
        // all 24 flags are set.
        return (finishedCount * 100 / totalCount);
    }

    /**
     * Static method:获取显示的字符串
     */
    public static final String getSyncString() {
        // The derived status picks the text, so the message names the first unfinished table
        // rather than the last one reported.
        int status = getCurrentSyncStatus();
        String notice = "";
        switch (status) {
            case SyncStatusController.SYNC_STATUS_ALL_COMPLETED:
                notice = "同步完成";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_CONTRACT:
                notice = "正在同步 应收合同";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_CYCLE:
                notice = "正在同步 应收合同周期";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_EXPEND:
                notice = "正在同步 应付合同支出";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_EXPEND_PLAN:
                notice = "正在同步 合同支出计划";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_PAYABLE_CATEGORY:
                notice = "正在同步 合同支出分类";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_EXPENDABLE:
                notice = "正在同步 框架合同支出明细";
                break;
            // These three codes share one message.
            case SyncStatusController.SYNC_STATUS_TABLE_PACT:
            case SyncStatusController.SYNC_STATUS_TABLE_PROJECT:
            case SyncStatusController.SYNC_STATUS_TABLE_PROJECT_RELATION:
                notice = "正在同步 应付合同数据";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_PACT_CYCLE:
                notice = "正在同步 应付合同周期数据";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_RECEIVER:
                notice = "正在同步 应收合同到账";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_RECEIVABLE:
                notice = "正在同步 应收框架合同明细";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_RECEIVER_PLAN:
                notice = "正在同步 应收合同回款计划";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_REMIND:
                notice = "正在同步 应收合同提醒";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_PACT_REMIND:
                notice = "正在同步 应付合同提醒";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_INVOICE:
                notice = "正在同步 应收合同相关发票";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_PACT_INVOICE:
                notice = "正在同步 应付合同相关发票";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_INVOICE_ITEM:
                notice = "正在同步 应收合同相关发票明细";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_PACT_INVOICE_ITEM:
                notice = "正在同步 应付合同相关发票明细";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_FILE_RELATIONSHIP:
                notice = "正在同步 合同相关明细";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_USER:
                notice = "正在同步 企业员工";
                break;
            case SyncStatusController.SYNC_STATUS_TABLE_FILE:
                notice = "正在同步 合同及发票照片";
                break;
            // COMPANY, CUSTOMER, NOT_BEGIN, every error status and any code without a case land
            // here.
            default:
                notice = "立即同步";

                break;
        }
        return notice;
    }
}
