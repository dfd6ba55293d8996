/*
 * Synchronizes attachment files in both directions and reports the outcome through local
 * notifications. startTask first calls upload, which sends local files that need uploading and
 * counts each one through checkAllUploadDone. It then calls prepareDownload to queue file names
 * that have relationship records but no usable local file, and calls doDownload to run those
 * downloads a few at a time. Each finished download frees its slot and starts the next one. The
 * last download to finish, or startTask itself when nothing is queued, calls finishTask. Upload
 * callbacks are not waited on, so upload notifications can arrive before or after finishTask.
 */
package com.sylatia.revenue.asyc;

import android.content.Context;
import android.content.Intent;

import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.InvoicesDataSource;
import com.sylatia.revenue.data.local.InvoicesPaysDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.remote.FileDataSource;
import com.sylatia.revenue.databaseEntity.FileRelationshipTable;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.service.LocalPushService;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import com.sylatia.revenue.ui.contracts.ReceiverDetailActivity;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

//附件下载和上传
public class FileTask extends AsycTask {
    /**
     * Local file records, read and written by the upload, download and cleanup steps.
     */
    FileDbHelper dbHelper;
    private Context context;
    /**
     * Only prepareDownload fills this list. doDownload reads it by the index held in
     * startedFileNum, so the list must not change while downloads are running.
     */
    private ArrayList<String> fileNames; //记录下载的文件列表
    private AtomicInteger startedFileNum; // 已开始处理的文件数目（无论成功、失败）
    /**
     * Incremented before each download starts and decremented by continueNextDownload. doDownload
     * compares it with Config.CONCURRENT_SYNC_FILE_MAX to limit how many downloads run at once.
     */
    private AtomicInteger syncingFileNum;  // 正在下载的数目
    private AtomicInteger successedFileNum;  // 成功下载的文件数目
    /**
     * When this reaches fileNames.size(), the completing callback calls finishTask instead of
     * starting another download.
     */
    private AtomicInteger completedFileNum;  // 已结束下载的文件数目（无论成功、失败）

    /**
     * The file list and all counters start empty or at zero here, and startTask does not reset
     * them.
     */
    public FileTask(Context context) {
        this.context = context;
        dbHelper = new FileDbHelper(context);
        fileNames = new ArrayList<>();
        startedFileNum = new AtomicInteger(0);
        syncingFileNum = new AtomicInteger(0);
        successedFileNum = new AtomicInteger(0);
        completedFileNum = new AtomicInteger(0);
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_FILE;
    }

    @Override
    public void startTask(AsycCallback callback) {
        super.startTask(callback);

        // upload only starts the uploads and returns at once, so the download phase begins while
        // upload callbacks may still be pending.
        upload();
        prepareDownload();
        // When nothing needs downloading, finishTask runs here on the calling thread. Otherwise
        // the last download callback runs it.
        if (fileNames.size() > 0) {
            doDownload();
        } else {
            finishTask();
        }
    }

    /**
     * Reports success to the base task and logs the count returned by dbHelper.cleanup. If any
     * download succeeded, it also shows a notification that opens MainActivity. For example, 2
     * successful downloads produce the text 后台已成功同步2个文件，点击回到主界面查看.
     */
    private void finishTask() {
        handleSuccessSync();
        cleanup();
        if (successedFileNum.get() > 0) {
            Intent intent = new Intent();
            intent.setClass(AppContext.getInstance(), MainActivity.class);

            String fileSyncSuccessTxt = "文件同步完成";
            String showWarnTxt = String.format("后台已成功同步%d个文件，点击回到主界面查看", successedFileNum.get());
            HaoUiUtil.showLocalNotification(fileSyncSuccessTxt, showWarnTxt, intent);
        }
    }

    private void cleanup() {
        int numUnUsedFile = dbHelper.cleanup();
        Logger.d(String.format("cleanup %d unused files", numUnUsedFile));
    }

    /**
     * Every record from queryNeedUpQiNiu reaches checkAllUploadDone with totalDoNum incremented.
     * This happens whether the file is missing, has no relationship, uploads, fails or throws, so
     * the count can reach list.size() only after every record is accounted for.
     */
    private void upload() {
        final List<FileTable> list = dbHelper.queryNeedUpQiNiu();
        // With no records, no counters are created and no upload notification is sent.
        if (list.isEmpty()) {
            return;
        }
        // These counters are local to one upload pass and shared with the listener callbacks, so
        // they are atomic to keep the counts consistent when callbacks arrive asynchronously.
        final AtomicInteger successNum = new AtomicInteger(0);
        final AtomicInteger totalDoNum = new AtomicInteger(0);

        for (final FileTable table : list) {
            try {
                final String filePath = table.getFilePath();
                File file = new File(filePath);
                if (file.exists()) {
                    //不存在fileRelationship的文件没有必要上传
                    FileRelationships fileRelationships = FileDataSource.getInstance().queryFileRelationshipsByFileName(table.getFileName());
                    if (fileRelationships == null) {
                        checkAllUploadDone(list, successNum.get(), totalDoNum.incrementAndGet());
                        //不需要上传的当作已处理
                        continue;
                    }
                    // On success, the key returned by the upload is stored as the record's
                    // fileUrl. sendNotification later uses that field to tell which files were
                    // uploaded.
                    FileDataSource.getInstance().validateToken(AppContext.getInstance(), file, new FileDataSource.OnUploadListener() {
                        @Override
                        public void onSuccess(String keyVal) {
                            table.setFileUrl(keyVal);
                            dbHelper.update(table);
                            Logger.d("successes to upload:" + filePath);
                            checkAllUploadDone(list, successNum.incrementAndGet(), totalDoNum.incrementAndGet());
                        }

                        @Override
                        public void onFail() {
                            Logger.e("fail to upload:" + filePath);
                            checkAllUploadDone(list, successNum.get(), totalDoNum.incrementAndGet());
                        }
                    });
                } else {
                    // A record whose file is missing on disk counts as handled but not as a
                    // success.
                    checkAllUploadDone(list, successNum.get(), totalDoNum.incrementAndGet());
                }
            } catch (Exception e) {
                Logger.e("file task", e.toString());
                checkAllUploadDone(list, successNum.get(), totalDoNum.incrementAndGet());
            }
        }
    }

    /**
     * Acts only on the call that accounts for the last record, and only if at least one upload
     * succeeded. For example, with 3 records and 2 successes, the call with totalDoNum 3 syncs
     * file names and notifies. If all 3 failed, it does nothing.
     */
    private void checkAllUploadDone(List<FileTable> list, int successNum, int totalDoNum) {
        if (successNum > 0 && totalDoNum == list.size()) {
            FileDataSource.getInstance().syncLocalFileNamesToFileRelation();   // 上传完成后同步本地文件名到文件关系
            sendNotification(list, successNum);
        }
    }

    /**
     * Keeps only the entries that now have a fileUrl; onSuccess set that field on these same list
     * objects. Exactly one uploaded entry gets a notification aimed at its owning record. Any
     * other count goes to the multiple-file handler.
     */
    private void sendNotification(List<FileTable> list, int numSuccess) {
        if (numSuccess == 0 || list == null || list.isEmpty()) {
            // nothing to do
            return;
        }

        // 过滤掉没有附件url的记录
        List<FileTable> uploadedList = new ArrayList<>();
        for (FileTable item : list) {
            if (StringUtils.isNotEmpty(item.getFileUrl())) {
                uploadedList.add(item);
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 多个附件时，按是否同属于一个合同决定跳转界面
        if (uploadedList.size() != 1) {
            handleMultipleFilesUpload(uploadedList, numSuccess, intent);
            return;
        }
        String fileName = uploadedList.get(0).getFileName();
        FileRelationships fileRelationship = FileDataSource.getInstance().queryFileRelationshipsByFileName(fileName);
        // A single uploaded file with no relationship record produces no notification.
        if (fileRelationship == null) {
            return;
        }

        // These extras are defaults. For the invoice types, handleSingleFilesUpload replaces
        // DATA_ID with the invoice guid.
        intent.putExtra("CONTRACT_ID", fileRelationship.getContractUUID());
        intent.putExtra("DATA_ID", fileRelationship.getForeignUUID());

        handleSingleFilesUpload(fileRelationship, intent);
    }

    /**
     * Chooses the target screen and the label from the relationship's file type. The label becomes
     * the notification text; for example, 付款相关附件 gives 付款相关附件同步完成, 点击查看详情.
     */
    private void handleSingleFilesUpload(FileRelationships fileRelationship, Intent intent) {
        String fileOwner = "";
        switch (fileRelationship.getFileType()) {
            case FileRelationships.TYPE_ATTACH_IMAGE:// 合同文件，跳转到合同详情页
                intent.setClass(AppContext.getInstance(), ContractDetailActivity.class);
                fileOwner = "合同相关附件";
                break;
            case FileRelationships.TYPE_INVOICE_IMAGE:// 应收合同相关发票附件，跳转到发票编辑页
                fileOwner = "应收合同相关发票附件";
                intent.setClass(AppContext.getInstance(), EditInvoiceActivity.class);
                // If no invoice matches the foreign UUID, DATA_ID keeps the foreign UUID set in
                // sendNotification.
                Invoices invoices = InvoicesDataSource.getInstance(AppContext.getInstance()).queryBySubItemUUID(fileRelationship.getForeignUUID());
                if (invoices != null) {
                    intent.putExtra("DATA_ID", invoices.getGuid());
                }
                break;
            case FileRelationships.TYPE_RECEIVE_IMAGE:// 到账相关，跳转到到账详情
                fileOwner = "到账相关附件";
                // The receiver is loaded by the foreign UUID and passed whole as the DATA_RECEIVER
                // extra.
                Receiver receiver = ReceiverDataSource.getInstance(AppContext.getInstance()).loadDetail(fileRelationship.getForeignUUID());
                intent.setClass(AppContext.getInstance(), ReceiverDetailActivity.class);
                intent.putExtra("DATA_RECEIVER", receiver);
                break;
            case FileRelationships.TYPE_PAY_INVOICES_IMAGE:// 应付相关发票附件，跳转到应付发票编辑页
                fileOwner = "应付合同相关发票附件";
                intent.putExtra("DATA_ID", InvoicesPaysDataSource.getInstance(AppContext.getInstance()).getInvoicePaysBySubitemUUID(fileRelationship.getForeignUUID()).getGuid());
                intent.setClass(AppContext.getInstance(), EditInvoicePaysActivity.class);
                break;
            case FileRelationships.TYPE_FACT_PAY_IMAGE:// 付款相关，跳转到付款详情
                fileOwner = "付款相关附件";
                intent.setClass(AppContext.getInstance(), PaysDetailActivity.class);
                break;
            default:// 其他，跳转到主界面
                fileOwner = "相关附件";
                intent.setClass(AppContext.getInstance(), MainActivity.class);
                break;
        }

        LocalPushService.showNotification("附件上传完成", fileOwner + "同步完成, 点击查看详情", intent);
    }

    /**
     * Files without a relationship are skipped. The first non-empty contract UUID becomes the
     * reference, and the first different UUID ends the scan. For example, contracts A and A open
     * the contract detail for A, while A and B open MainActivity. The count shown is numSuccess
     * from the upload pass, not the size of the list.
     */
    private void handleMultipleFilesUpload(List<FileTable> list, final int numSuccess, Intent intent) {
        String contractUUID = "";
        boolean sameContract = true;

        // 判断是否是同一个合同的文件
        for (FileTable file : list) {
            String fName = file.getFileName();
            FileRelationships fileRelationship = FileDataSource.getInstance().queryFileRelationshipsByFileName(fName);
            if (fileRelationship == null) {
                continue;
            }

            // If the first relationship has an empty contract UUID, the reference is still empty,
            // so the next relationship's UUID takes its place.
            if (StringUtils.isEmpty(contractUUID)) {
                contractUUID = fileRelationship.getContractUUID();
            } else if (!contractUUID.equals(fileRelationship.getContractUUID())) {
                sameContract = false;
                break;
            }
        }

        String showWarnTxt = "";
        if (sameContract) {
            intent.setClass(AppContext.getInstance(), ContractDetailActivity.class);
            intent.putExtra("DATA_ID", contractUUID);
            showWarnTxt = String.format("共%d个附件上传完成，点击查看合同详情", numSuccess);
        } else {
            intent.setClass(AppContext.getInstance(), MainActivity.class);
            showWarnTxt = String.format("共%d个附件上传完成，点击到主界面", numSuccess);
        }

        HaoUiUtil.showLocalNotification("多个附件上传完成", showWarnTxt, intent);
    }

    /**
     * Walks all relationship records and queues a file name when there is no local record for it,
     * or when the recorded path has no file on disk. Records with an empty file name are skipped.
     */
    private void prepareDownload() {
        FileRelationshipsDbHelper relationshipsDbHelper = new FileRelationshipsDbHelper(AppContext.getInstance());

        List<FileRelationshipTable> relationshipTables = relationshipsDbHelper.queryList(-1);

        for (FileRelationshipTable relationshipTable : relationshipTables) {
            String fileName = relationshipTable.getFileName();
            if (fileName.isEmpty()) {
                continue;
            }

            // 本地是否有该记录
            FileTable fileTable = dbHelper.query(fileName);
            if (fileTable != null) {
                // 检测文件是否存在,若无文件则提交下载
                String filePath = fileTable.getFilePath();
                if (FileUtils.checkFileExists(filePath)) {
                    // 文件存在,跳过下载
                    continue;
                }
            }

            fileNames.add(fileName);
        }
    }

    /**
     * Frees one concurrency slot and lets doDownload start further queued files.
     */
    private void continueNextDownload() {
        syncingFileNum.decrementAndGet();
        doDownload();
    }

    /**
     * Runs first from startTask and again after each completion. It starts downloads until the
     * queue is used up or the concurrency cap is reached. getAndIncrement hands each queue index
     * to a single download.
     */
    private void doDownload() {
        final int totalFileNum = fileNames.size();

        while (startedFileNum.get() < totalFileNum) {
            // 同时最多下载3个文件
            if (syncingFileNum.get() >= Config.CONCURRENT_SYNC_FILE_MAX) {
                break;
            }

            final String fileName = fileNames.get(startedFileNum.getAndIncrement());
            if (StringUtils.isEmpty(fileName)) {
                continueNextDownload();
            }

            syncingFileNum.incrementAndGet();
            FileDataSource.getInstance().downloadFromQiniu(fileName, new FileDataSource.OnDownloadListener() {
                @Override
                public void onSuccess(String fileUrl, String filePath) {
                    // Updates the existing record for this name, or creates one keyed by the name,
                    // so the saved url and path match the downloaded file.
                    FileTable fileTable = dbHelper.query(fileName);
                    if (fileTable == null) {
                        fileTable = new FileTable();
                        fileTable.setFileName(fileName);
                    }
                    fileTable.setFileUrl(fileUrl);
                    fileTable.setFilePath(filePath);

                    dbHelper.saveTable(fileTable);

                    successedFileNum.incrementAndGet();
                    complete();
                }

                @Override
                public void onFail(String error) {
                    Logger.d("下载文件出错：" + fileName);

                    complete();
                }

                private void complete() {
                    // The log reports the started count, not the completed count.
                    Logger.d(String.format("文件下载完成%d个，共%d个", startedFileNum.get(), totalFileNum));

                    // This compares completed files against the total. Only the last download
                    // to complete calls finishTask; the others free their slot.
                    if (completedFileNum.incrementAndGet() < totalFileNum) {
                        continueNextDownload();
                    } else {
                        // 同步完成
                        finishTask();
                    }
                }
            });
        }
    }

}
