/*
 * Migrates payment data from the old local store to the server, then pulls the server's copy back
 * down. doUploadData first counts local pacts in the background. A positive count ends with
 * onNoNewPaysData. Zero, or a failed count, moves on to doGenerateOldPaysToUpload, which signals
 * onPrePareToUpload, assembles a BackupPayable and passes it to doUploadPayables. loadPayables
 * forces a download of contracts, revise expenses and payable categories and saves them locally.
 * The onTransPaysListener field is set by doUploadData and read by every later step, including
 * UploadPaysCallBack, so doUploadData has to run first.
 */
package com.sylatia.revenue.data.remote;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.data.local.PayablesDataSource;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.PaysEntity;
import com.sylatia.revenue.entity.backup.BackupPayable;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.entity.newpays.ReviseExpend;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧数据转果新数据
 */
public class ForceTrasnPaysDataToNewServer {
    /**
     * Always the application context, so the data sources fetched with it here are not tied to the
     * calling Activity.
     */
    private Context mContext;
    /**
     * Package-visible so UploadPaysCallBack can report an upload failure through it.
     */
    OnTransPaysListener onTransPaysListener;

    public ForceTrasnPaysDataToNewServer() {
        mContext = AppContext.getInstance();
    }


    /**
     * 自动迁移及得上传扫描
     *
     * @param ctx
     * @param onTransPaysListener
     */
    public void doUploadData(final AppCompatActivity ctx, final OnTransPaysListener onTransPaysListener) {
        // Stored before the background count starts, because both result paths and every later
        // step read this field.
        this.onTransPaysListener = onTransPaysListener;
        Logger.e("trans查询本地pact是否有新数据");
        RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractPaysDataSource.getInstance(ctx).getPactCount();
            }

            @Override
            public void onSuccess(Object result) {
                // A positive count means pact data already exists locally, so nothing is migrated.
                if (StringUtils.toInt(result) > 0) {//pact有数据,不需要继续转移了
                    Logger.e("transpact有数据,不需要迁移");
                    onTransPaysListener.onNoNewPaysData();
                } else {//pact没数据,则需要开始迁移
                    Logger.e("transpact无数据,迁移开始");
                    doGenerateOldPaysToUpload(ctx);
                }
            }

            @Override
            public void onFail(String message) {
                // A failed count is handled like an empty table, so the migration still runs.
                doGenerateOldPaysToUpload(ctx);
            }
        });

    }

    /**
     * Assembles the backup synchronously right after onPrePareToUpload; the listener must already
     * have been set by doUploadData.
     */
    public void doGenerateOldPaysToUpload(AppCompatActivity ctx) {
        onTransPaysListener.onPrePareToUpload();
        Logger.e("trans", "查询旧数据");
        BackupPayable backupPayable = generateBackupPayable(true, true);
        doUploadPayables(backupPayable);
    }

    /**
     * 组装要备份的payable数据
     *
     * @param includeRevisePay
     * @param includeCategory
     * @return
     */
    public BackupPayable generateBackupPayable(boolean includeRevisePay, boolean includeCategory) {
        // Payables are included on every call; the two flags only control revise pays and
        // categories.
        BackupPayable backupPayable = new BackupPayable();
        Logger.e("trans", "查询应付单");
        backupPayable.setPayable(PayablesDataSource.getInstance(mContext).queryAllToUpload());
        {
            if (includeRevisePay) {
                //支出
                Logger.e("trans", "查询支出");
                // Only pays without an order are gathered. When there are rows, the stored
                // LAST_REVISEPAY_LAST_TIME goes with them; when there are none, the time is an
                // empty string.
                List<PaysEntity> revisePay = PayablesDataSource.getInstance(mContext).queryPaysNoOrderToUpload();
                if (revisePay != null && revisePay.size() > 0) {
                    backupPayable.setRevisePay(revisePay);
                    //设置时间排重
                    backupPayable.setRevisePayLastModifyTime(Storage.getString("LAST_REVISEPAY_LAST_TIME"));
                } else {//如果没数据时间设置为空
                    backupPayable.setRevisePayLastModifyTime("");
                }
            }
        }
        {
            // Follows the same pattern for categories with LAST_CATEGORY_LAST_TIME; when
            // includeCategory is false, neither the list nor its time is set.
            if (includeCategory) {
                //类型
                List<PayableCategory> payableCategories = PayablesDataSource.getInstance(mContext).queryAllToUploadCategory();
                if (payableCategories != null && payableCategories.size() > 0) {
                    backupPayable.setPayableCategory(payableCategories);
                    backupPayable.setPayableCategoryLastModifyTime(Storage.getString("LAST_CATEGORY_LAST_TIME"));
                } else {//如果没数据时间设置为空
                    backupPayable.setPayableCategoryLastModifyTime("");
                }
            }
        }

        return backupPayable;
    }

    public void doUploadPayables(BackupPayable backupPayable) {
    }

    //下载服务器的全部数据
    final void loadPayables() {
        // Package-visible and called by UploadPaysCallBack after a successful upload. Each list is
        // read from the result by its key path, then Pact, PayableCategory and ReviseExpend parse
        // it before anything is saved.
        Logger.e("trans下载应付单数据");
        DownPaysContractDatasource.getInstance(mContext).loadContractsForce(new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                //下载应付合同
                ArrayList<Object> pacts = result.findAsList("pact>");
                Logger.e("trans--得到合同数--" + pacts.size());
                //下载类型
                ArrayList<Object> jsonPayableCategories = result.findAsList("payableCategory>");
                //revisExpend
                ArrayList<Object> jsonExpends = result.findAsList("reviseExpend>");
                Logger.e("trans--得到支出数据--" + jsonExpends.size());
                // The raw lists are parsed here in the callback; only the saving moves to the
                // background task.
                List pactlist = Pact.parseJson((List) pacts);
                List payableCategories = PayableCategory.parseJson(jsonPayableCategories);
                List reviseExpendlist = ReviseExpend.parseJson(jsonExpends);


                //存储进本地
                RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
                    @Override
                    public Object doInBackground() {
                        // Saves pacts, then revise expenses, then categories. An exception stops
                        // the remaining saves but is caught here, so the task still returns 1 and
                        // onSuccess runs.
                        try {
                            DownPaysContractDatasource.getInstance(mContext).saveDemoEntityList(pactlist);
                            DownPaysContractDatasource.getInstance(mContext).saveReviseExpend(reviseExpendlist);
                            //最后再更新支付类型
                            PayableCategoryDataSource.getInstance(mContext).doAddList(payableCategories);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 1;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        Logger.e("trans--下载成功");
                        Logger.e("result--" + result.toString());
                        // The listener's onSuccess receives the 1 returned above.
                        onTransPaysListener.onSuccess(result);
                    }

                    @Override
                    public void onFail(String message) {
                        onTransPaysListener.onFail(message);
                    }
                });

                RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
                    @Override
                    public Object doInBackground() {
                        return null;
                    }

                    @Override
                    public void onFail(String message) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                    }
                });
            }

            @Override
            public void onFail(ErrorBean error) {
                // A download failure passes the error's message to the listener's onFail.
                onTransPaysListener.onFail(error.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Callbacks for one migration run. onNoNewPaysData fires when pacts exist and
     * onPrePareToUpload fires before assembly. onFailNotAllowUse fires when the upload is
     * rejected, and onSuccess or onFail report the final download and save.
     */
    public interface OnTransPaysListener {
        void onSuccess(Object result);

        void onFail(String error);

        void onNoNewPaysData();

        void onPrePareToUpload();

        void onFailNotAllowUse(String error);
    }

}
