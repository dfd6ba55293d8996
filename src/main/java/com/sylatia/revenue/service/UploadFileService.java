/*
 * Uploads locally recorded files to a storage server and writes each file's server name back to
 * local data. A run queries the pending files, asks the backend for an upload token and server
 * address for each one, and posts the file only when the backend says it isn't already stored.
 * Progress is published through Storage keys plus a GlobalEventBus event. Files are handled
 * concurrently through callbacks, so successCount is raised once whenever a file's handling ends,
 * whatever the outcome. notyResult marks the run finished once that count reaches toUploadCount.
 */
package com.sylatia.revenue.service;

import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.SyncProgress;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.NetUtils;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 上传文件
 */
public class UploadFileService extends IIntentService {

    public UploadFileService() {
        super(ACTION);
    }
    /**
     * Created on first use and then reused for every file in the run.
     */
    private NetRequestBiz netRequestBiz ;
    /**
     * Counts files whose handling has ended, by success or by any failure; it is not a count of
     * successful uploads.
     */
    private int successCount = 0;
    private int toUploadCount = 0;
    /**
     * On a missing connection this already marks progress finished and notifies listeners. Callers
     * still count the file and call notyResult, so the image result flag gets set too.
     */
    private boolean validateNet() {
        if (!NetUtils.isConnected(this)) {
            ToastUtils.toast("网络连接失败");
            Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
            GlobalEventBus.sendHasModifyData();
            return false;
        }
        return true;
    }

    public static final String ACTION = "com.sylatia.revenue.service.UploadFileService";

    @Override
    protected void onHandleIntent(Intent intent) {
        // Both counters are reset at the start of each handled intent so a run never compares
        // against counts left from an earlier one.
        successCount = 0;
        toUploadCount = 0;
        doUpload();
    }

    private void doUpload() {
        if(!validateNet()) {
            notyResult();
            return;
        }
        Logger.d("开始查询需要上传的图片文件...");
        // Marks the run as validating local images and clears the image result flag until
        // notyResult sets it again.
        Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_VALIDATE_LOCAL_IMAGE_UPLOAD.getValue());
        Storage.saveBoolean("ACTION_SYNC_IMG_RESULT", false);
        //提示进度
        GlobalEventBus.sendHasModifyData();

        // 本地数据处理
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Runs the local query off the main flow; the list arrives in onSuccess below.
                return ContractDataSource.getInstance(UploadFileService.this).queryFielsToUpload();
            }
            @Override
            public void onSuccess(Object data) {
                // A null result or an empty list falls through to notyResult with successCount 0,
                // which finishes the run at once.
                if(data != null) {
                    List<FileEntity> list = (List<FileEntity>)data;
                    if(list != null) {
                        if(list.size() > 0) {
                            // Set before any file starts, because a file can end synchronously,
                            // for example when the network check fails. If the total were still 0,
                            // the first count of 1 would satisfy 1 >= 0 and finish the run early.
                            toUploadCount = list.size();
                            for(FileEntity entity : list) {
                                String path = entity.getFilePath();
                                // Every file is started without waiting for the previous one, so
                                // completions can arrive in any order.
                                validateQiniuToken(path);
                            }
                            return;
                        }
                    }
                }
                notyResult();
            }
            @Override
            public void onFail(String info) {
                notyResult();
            }
        });
    }

    /**
     * Every branch that ends a file's handling, the network check included, increments
     * successCount once before calling notyResult. This lets the run finish after the last file
     * whatever the outcome.
     */
    private void validateQiniuToken(final String path) {
        if(!validateNet()) {
            successCount ++;
            notyResult();
            return;
        }
        // An empty path or a file that no longer exists is counted as ended without any request.
        if(StringUtils.isNotEmpty(path)) {
            Logger.d("上传图片文件..."+path);
            File file = new File(path);
            if(file.exists()) {
                Map<String, Object> params = new HashMap<>();
                // md5, size and format of the file are sent so the backend can report whether it
                // already holds this file.
                params.put("md5",HaoUtility.getFileMD5(file));
                params.put("filesize",file.length()+"");
                params.put("filetype",FileUtils.getFileFormat(path));
                if (netRequestBiz ==null){
                    netRequestBiz=new NetRequestBizImpl();
                }
                netRequestBiz.doGet(this,
                        "qiniu/getUploadTokenForQiniu",
                        params, new NetRequestCallBack(){
                    @Override
                    public void onSuccess(HaoResult result) {
                        try {
                            // Gson returns null for an absent member, so a missing field throws at
                            // the getter and lands in the catch below, which counts the file as
                            // ended.
                            JsonObject jo = result.results.getAsJsonObject();
                            String token = jo.get("uploadToken").getAsString();
                            String server = jo.get("uploadServer").getAsString();
                            String previewUrl = jo.get("urlPreview").getAsString();
                            boolean isExists = jo.get("isFileExistInQiniu").getAsBoolean();
                            if(StringUtils.isEmpty(server)) {
                                ToastUtils.toast("上传地址不存在！");
                                successCount ++;
                                notyResult();
                            } else {
                                if(StringUtils.isEmpty(token)) {
                                    ToastUtils.toast("上传Token不存在！");
                                    successCount ++;
                                    notyResult();
                                } else {
                                    // A file the backend already holds is counted as ended
                                    // immediately. Only the local record is then updated, in the
                                    // background, and any failure of that update is ignored.
                                    if(isExists) {
                                        successCount ++;
                                        notyResult();
                                        // Keeps the part after the last "/": a preview URL ending
                                        // in "/abc.jpg" gives "abc.jpg". With no "/", lastIndexOf
                                        // gives -1, so the whole string is kept.
                                        final String fileName = previewUrl.substring(previewUrl.lastIndexOf("/")+1);
                                        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
                                            @Override
                                            public Object doInBackground() {
                                                return ContractDataSource.getInstance(UploadFileService.this).updateFileUrl(path,fileName);
                                            }
                                            @Override
                                            public void onSuccess(Object data) {
                                                Logger.d("更新成功本地数据文件："+fileName);
                                            }
                                            @Override
                                            public void onFail(String info) {
                                            }
                                        });
                                        Logger.e(path+"已经存在！");
                                    } else {
                                        Logger.d("图片上传成功..."+server);
                                        uploadFile(path,token,server);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            successCount ++;
                            notyResult();
                        }
                    }
                    @Override
                    public void onFail(ErrorBean error) {
                        // A failed token request also counts the file as ended, so the run can
                        // still finish.
                        successCount ++;
                        notyResult();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
            } else {
                successCount ++;
                notyResult();
            }
        } else {
            successCount ++;
            notyResult();
        }
    }

    private void notyResult() {
        // Finishes when nothing has been counted yet (no files or an early network failure) or
        // when every file has ended. With 3 files, counts 1 and 2 do nothing and count 3 finishes.
        if(successCount == 0 || successCount >= toUploadCount) {
            Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
            // Set to true whenever the run ends, whatever each file's outcome was.
            Storage.saveBoolean("ACTION_SYNC_IMG_RESULT", true);
            GlobalEventBus.sendHasModifyData();
        }
    }

    private void uploadFile(final String path, String token, String server) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        File file = new File(path);
        // Multipart post to the server address from the token response, with the file under the
        // field "file" and the token as a form parameter.
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .url(server)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Logger.e("onError:" + e.getMessage());
                        successCount ++;
                        notyResult();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("onResponse:" + response);
                        // The file is counted before the response is parsed, so the finish signal
                        // can come before the local record is updated.
                        successCount ++;
                        notyResult();
                        if(StringUtils.isNotEmpty(response)) {
                            try {
                                JsonObject obj = new Gson().fromJson(response,JsonObject.class);
                                if(obj != null) {
                                    // A response without urlPreview throws here; the exception is
                                    // caught below and the local record stays unchanged.
                                    final String url = obj.get("urlPreview").getAsString();
                                    final String fileName = url.substring(url.lastIndexOf("/")+1);
                                    updateFileDb(path,fileName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        Logger.d("inProgress:" + progress);
                    }
                    @Override
                    public void onBefore(Request request, int id) {
                    }
                    @Override
                    public void onAfter(int id) {
                    }
                });
    }

    private void updateFileDb(final String path, final String fileName) {
        // Writes the server file name for this path in the background; failures are ignored.
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance(UploadFileService.this).updateFileUrl(path,fileName);
            }
            @Override
            public void onSuccess(Object data) {
                Logger.d("上传成功本地数据文件："+fileName);
            }
            @Override
            public void onFail(String info) {
            }
        });
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only driven by intents.
        return null;
    }
}
