package com.sylatia.revenue.service;

import android.content.Intent;
import android.text.TextUtils;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.contract.presenter.BasePresenter;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.SyncProgress;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.NetUtils;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DownloadFileService extends IIntentService {
    public static final String ACTION = "com.sylatia.revenue.service.DownloadFileService";
    /**
     * These counters are shared by all async callbacks of one pass; they are reset in
     * onHandleIntent and onDestroy.
     */
    private int successCount=0;
    private int toDownloadCount=0;

    public DownloadFileService() {
        super(ACTION);
    }

    /**
     * 验证网络
     */
    private boolean validateNet(){
        // On no connection it records the finished progress and broadcasts it, so callers only
        // need to stop or count the file.
        if(NetUtils.isConnected(this)){
            return true;
        }
        ToastUtils.toast("网络连接失败");
        Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
        GlobalEventBus.sendHasModifyData();
        return false;
    }

    /**
     * 下载
     */
    private void doDownLoad(){
        if(!validateNet()){
            notyResult();
            return;
        }
        Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_VALIDATE_SERVER_IMAGE_DOWNLOAD.getValue());
        UIHelper.HxLog("正在检查需要下载的图片文件..."+ CalendarUtils.getTime());
        // The image result stays false until notyResult reaches its finish branch.
        Storage.saveBoolean("ACTION_SYNC_IMG_RESULT", false);
        GlobalEventBus.sendHasModifyData();
        requestAsyncTask(new BasePresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance(DownloadFileService.this).queryFilesToDownLoad();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    if(result!=null){
                        List<FileEntity> files = (List<FileEntity>) result;
                        if(files!=null&& files.size()>0){
                            // The total is set before the loop, so a file counted synchronously
                            // cannot trip the finish early; with 3 files and an empty first URL,
                            // successCount becomes 1, which is less than 3, and nothing finishes.
                            toDownloadCount=files.size();
                            for(FileEntity fileEntity:files){
                                final String fileUrl=fileEntity.getFileUrl();
                                if(!TextUtils.isEmpty(fileUrl)){
                                    downloadFromQiniu(fileUrl);
                                }else {
                                    successCount++;
                                    notyResult();
                                }
                            }
                        }else {
                            // With an empty list both counters are 0, so notyResult finishes
                            // immediately.
                            notyResult();
                        }
                    }else {
                        notyResult();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // If this fails before any file is counted, successCount is 0 and notyResult
                    // takes its finish branch.
                    notyResult();
                }
            }

            @Override
            public void onFail(String msg) {
                notyResult();
            }
        });
    }

    /**
     * 获取私有url
     */
    private void downloadFromQiniu(String fileName){
        // The network is checked again for each file, and a lost connection counts this file as
        // done so the pass can still complete.
        if(!validateNet()){
            successCount++;
            notyResult();
            return;
        }
        if(!TextUtils.isEmpty(fileName)){
            Logger.e("sync",  "开始校验图片文件..." + fileName);
            Map<String,Object> params=new HashMap<>();
            params.put("key",fileName);
            // The key is sent as the "key" parameter, and the result string is used as the
            // download URL.
            new NetRequestBizImpl().doGet(this, "qiniu/get_private_url_of_key", params, new NetRequestCallBack() {
                @Override
                public void onSuccess(HaoResult result) {
                    try {
                        if(result!=null){
                            final String fileUrl=result.results.getAsString();
                            if(!TextUtils.isEmpty(fileUrl)){
                                // fileName, the key, becomes the local file name and is later used
                                // to find the row to update.
                                downLoadFile(fileUrl,fileName);
                            }else{
                                successCount++;
                                notyResult();
                            }
                        }else {
                            successCount++;
                            notyResult();
                        }
                    }catch (Exception e){
                        successCount++;
                        notyResult();
                    }
                }

                @Override
                public void onFail(ErrorBean errorBean) {
                    successCount++;
                    notyResult();
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            successCount++;
            notyResult();
        }
    }

    private void downLoadFile(String fileUrl,final String fileName) {
        Logger.e("sync",  "开始下载图片文件..." + fileUrl);
        File destDir = StorageUtils.getCacheDirectory(this);
        // The request is tagged with this service so onDestroy can cancel any download still
        // pending.
        OkHttpUtils.get().url(fileUrl).tag(this).build().execute(new FileCallBack(destDir.getAbsolutePath(), fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                successCount++;
                notyResult();
            }

            @Override
            public void onResponse(File response, int id) {
                // Counting and notyResult run after the database update has finished, so upload
                // starts only once the local path is written.
                if (response != null && response.exists()) {
                    updateFilesDb(response.getAbsolutePath(), fileName);
                } else {
                    successCount++;
                    notyResult();
                }
            }
        });
    }

    /**
     * 完成
     */
    private void notyResult(){
        if(toDownloadCount==0||successCount==0||successCount>=toDownloadCount){
            Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
            Storage.saveBoolean("ACTION_SYNC_IMG_RESULT", true);
            GlobalEventBus.sendHasModifyData();
            uploadFiles();
        }
    }
    public void uploadFiles(){
        // This runs each time notyResult finishes, so an upload pass always follows a download
        // pass.
        Intent it = new Intent(DownloadFileService.this, UploadFileService.class);
        startService(it);
    }
    /**
     * 更新文件
     */
    private void updateFilesDb(final String filePath, final String fileName) {
        requestAsyncTask(new BasePresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance(DownloadFileService.this).updateFilePath(filePath,fileName);
            }

            @Override
            public void onSuccess(Object result) {
                UIHelper.HxLog("下载成功本地数据文件：" + fileName);
                successCount++;
                notyResult();
            }
            @Override
            public void onFail(String msg) {
                // A failed path update still counts the file; otherwise the pass would never reach
                // the total.
                successCount++;
                notyResult();
            }
        });
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        successCount=0;
        toDownloadCount=0;
        doDownLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        successCount=0;
        toDownloadCount=0;
        // Cancels pending OkHttp requests carrying this service's tag; callbacks from the async
        // tasks are not cancelled here.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
