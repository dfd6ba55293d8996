/*
 * Moves files between the device and Qiniu cloud storage through the app server, and tracks them
 * in a local file table. For uploads, validateToken asks the server for an upload token and a
 * server address, sending the file's MD5, size and format. It then either reports a URL the server
 * already holds or hands off to uploadFile for a multipart POST. For downloads, downloadFromQiniu
 * trades a file key for a private URL, and downLoadFile saves the file into the cache directory
 * and records its name, path and URL through updateFilePath. The other methods read and upsert
 * rows through the shared FileDbHelper and a relationships helper.
 */
package com.sylatia.revenue.data.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class FileDataSource {

    /**
     * Created lazily by getInstance; because that method is synchronized, concurrent first calls
     * still end up sharing one object.
     */
    private static FileDataSource instance = null;

    private NetRequestBiz netRequestBiz = new NetRequestBizImpl();
    /**
     * Built once with the application context, so the helper is not tied to any Activity; every
     * file-table read and upsert in this class except the relationship queries goes through it.
     */
    private FileDbHelper dbHelper = new FileDbHelper(AppContext.getInstance());

    private FileDataSource() {
    }

    public static synchronized FileDataSource getInstance() {
        if (instance == null) instance = new FileDataSource();
        return instance;
    }

    /**
     * Starts an upload. Results arrive only through onUploadListener. onSuccess gets a URL string.
     * onFail follows a toast, a request failure or an exception while reading the response. The
     * context is used only for the token request.
     */
    public void validateToken(Context context, final File imgFile, final OnUploadListener onUploadListener) {
        Map<String, Object> map = new HashMap<>();
        // The MD5, the byte length as a string and the format describe the file's content, and the
        // response's isFileExistInQiniu flag answers for exactly this file.
        map.put("md5", HaoUtility.getFileMD5(imgFile));
        map.put("filesize", imgFile.length()+"");
        map.put("filetype", FileUtils.getFileFormat(imgFile.getAbsolutePath()));

        netRequestBiz.doGet(context, "qiniu/getUploadTokenForQiniu", map, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                try {
                    // Gson's get returns null for an absent member, so a missing field throws here
                    // on getAsString; the catch below turns that into onFail.
                    JsonObject obj = result.results.getAsJsonObject();
                    String uploadToken = obj.get("uploadToken").getAsString();
                    String uploadServer = obj.get("uploadServer").getAsString();
                    String downloadUrl = obj.get("urlDownload").getAsString();
                    boolean isFileExist = obj.get("isFileExistInQiniu").getAsBoolean();

                    // The server address is checked before the token, so a response lacking both
                    // shows only the address toast.
                    if (StringUtils.isEmpty(uploadServer)) {
                        ToastUtils.toast("上传地址不存在！");
                        onUploadListener.onFail();
                        return;
                    }
                    if (StringUtils.isEmpty(uploadToken)) {
                        ToastUtils.toast("上传Token不存在！");
                        onUploadListener.onFail();
                        return;
                    }

                    // A file the storage already holds is not sent again; the listener gets the
                    // server's download URL and uploadFile is skipped.
                    if(isFileExist){ //文件服务器已存在
                        onUploadListener.onSuccess(downloadUrl);
                        return;
                    }

                    Logger.d("图片上传成功..." + uploadServer);
                    uploadFile(imgFile, uploadToken, uploadServer, onUploadListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    onUploadListener.onFail();
                }
            }

            @Override
            public void onFail(ErrorBean bean) {
                onUploadListener.onFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the file as multipart field "file", with the token as a form parameter, straight to
     * the storage server rather than through netRequestBiz. A network error toasts the exception
     * message and calls onFail.
     */
    private void uploadFile(File file, String token, String uploadServer, final OnUploadListener onUploadListener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addFile("file", file.getName(), file);

        builder.url(uploadServer).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Logger.v("onError:" + e.getMessage());
                ToastUtils.toast(e.getMessage());
                onUploadListener.onFail();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.v("onResponse:" + response);
                if (StringUtils.isNotEmpty(response)) {
                    Gson gson = new Gson();
                    JsonObject obj = gson.fromJson(response, JsonObject.class);
                    if (obj != null) {
                        // The urlPreview value from the storage server's JSON reply is the string
                        // onSuccess receives.
                        String urlDownDomain = obj.get("urlPreview").getAsString();
                        urlDownDomain.substring(urlDownDomain.lastIndexOf("/") + 1);
                        onUploadListener.onSuccess(urlDownDomain);
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                Logger.v("inProgress:" + progress);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }


    /**
     * Works in two steps: the server turns the key into a private URL, then downLoadFile fetches
     * it. An empty or null name fails at once with "filename is null" and makes no request. A null
     * result or a request failure reports "下载文件失败".
     */
    public void downloadFromQiniu(final String fileName, final OnDownloadListener onDownloadListener) {
        if (StringUtils.isNotEmpty(fileName)) {
            Map<String, Object> map = new HashMap<>();
            map.put("key", fileName);

            NetRequestBizImpl netRequestBiz = new NetRequestBizImpl();
            netRequestBiz.doGet(AppContext.getInstance(), "qiniu/get_private_url_of_key", map, new NetRequestCallBack() {
                @Override
                public void onSuccess(HaoResult result) {
                    if (result == null) {
                        onDownloadListener.onFail("下载文件失败");
                        return;
                    }

                    // Only a non-empty URL leads on to downLoadFile.
                    String url = result.results.getAsString();
                    if (StringUtils.isNotEmpty(url)) {
                        downLoadFile(url, fileName, onDownloadListener);
                    }
                }

                @Override
                public void onFail(ErrorBean bean) {
                    onDownloadListener.onFail("下载文件失败");
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            onDownloadListener.onFail("filename is null");
        }
    }

    /**
     * Fetches fileUrl with the okhttputils FileCallBack, which writes the body to a file named
     * fileName inside the app cache directory given by Universal Image Loader's StorageUtils.
     */
    private void downLoadFile(final String fileUrl, final String fileName, final OnDownloadListener onDownloadListener) {
        Logger.v("开始下载图片文件..." + fileUrl);
        final File file = StorageUtils.getCacheDirectory(AppContext.getInstance());
        OkHttpUtils.get().url(fileUrl)
                .tag(this)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(), fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        onDownloadListener.onFail(e.getMessage());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The listener hears of success before the file table is updated below, so
                        // code running inside onSuccess sees the table as it was before this
                        // download is recorded.
                        if (response != null && response.exists()) {
                            Logger.v("保存后的文件：" + response.getAbsolutePath() + " 文件大小：" + FileUtils.getFileSizeKb(response.getAbsolutePath()));
                            if (onDownloadListener != null) {
                                onDownloadListener.onSuccess(fileUrl, response.getAbsolutePath());
                            }

                            // Stores fileName as the name, the saved absolute path as the path,
                            // and fileUrl as the file URL; the URL is also the key the
                            // three-argument updateFilePath matches on.
                            updateFilePath(fileName, response.getAbsolutePath(), fileUrl);
                        }
                    }
                });
    }


    /**
     * For each relationship row the helper reports as unsynced, looks up the file-table row whose
     * local name equals that row's file name. When the match has a URL, the name
     * getFileNameFromFilePath takes from that URL is passed as the earlier name, alongside the
     * current local name. Rows without a match or a URL are left alone, and the method returns 0
     * whatever happens.
     */
    public int syncLocalFileNamesToFileRelation() {//这里需要同步已存在的fileUrl -> fileLocalName和fileTempName到本地图片关系管理表fileRelationShip表中
        FileRelationshipsDbHelper helper = new FileRelationshipsDbHelper(AppContext.getInstance());
        List<FileRelationships> list = helper.queryUnsyncedList();
        for (FileRelationships r : list) {
            String fileName = r.getFileName();
            FileTable fileTable = dbHelper.queryByLocalFilename(fileName);
            if(fileTable != null && StringUtils.isNotEmpty(fileTable.getFileUrl())){
                String fileLocalName = fileName;//当前名字
                String fileTempName =  StringUtils.getFileNameFromFilePath(fileTable.getFileUrl());//之前的名字
                helper.syncFileNameFromFileTable(fileLocalName, fileTempName);//去进行更新表fileRelationships中对应的行
            }
        }
        return 0;
    }

    /**
     * Opens a new relationships helper on each call instead of keeping one.
     */
    public FileRelationships queryFileRelationshipsByFileName(String fileName){
        return new FileRelationshipsDbHelper(AppContext.getInstance()).queryByFilename(fileName);
    }


    /**
     * An upsert keyed on the third argument, which is counted and, on insert, stored as the file
     * URL. For example, downLoadFile passes (name, path, url). If any row counts for url,
     * updateFilePath(path, url) changes the stored path. Otherwise a row {name, path, url} is
     * inserted. Any exception returns false.
     */
    public boolean updateFilePath(String fileTempName, String filePathOld, String fileLocalName) {
        try {
            int count = dbHelper.findCount(fileLocalName);
            if (count > 0) {
                dbHelper.updateFilePath(filePathOld, fileLocalName);
            } else {
                FileEntity fileEntity = new FileEntity();
                fileEntity.setFileName(fileTempName);
                fileEntity.setFilePath(filePathOld);
                fileEntity.setFileUrl(fileLocalName);
                dbHelper.insert(fileEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The same upsert, but keyed on the file name itself; an inserted row carries no URL.
     */
    public boolean updateFilePath(String fileName, String filePathOld) {
        try {
            int count = dbHelper.findCount(fileName);
            if (count > 0) {
                dbHelper.updateFilePath(filePathOld, fileName);
            } else {
                FileEntity fileEntity = new FileEntity();
                fileEntity.setFileName(fileName);
                fileEntity.setFilePath(filePathOld);
                dbHelper.insert(fileEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Returns the name getFileNameFromFilePath takes from the stored URL of the row matching
     * fileName. When there is no row, or the row's URL is empty, the input comes back unchanged,
     * so a lookup of "a.jpg" with no row yields "a.jpg".
     */
    public String getQiniuFileName(String fileName) {
        String oldPath = "";
        FileEntity f = dbHelper.queryByFileName(fileName);
        if (f != null) {
            oldPath = f.getFileUrl();
        }

        if (StringUtils.isNotEmpty(oldPath)) {
            oldPath = StringUtils.getFileNameFromFilePath(oldPath);
        } else {
            return fileName;
        }
        return oldPath;
    }

    /**
     * The argument is first reduced with getFileNameFromFilePath before the lookup. With no row,
     * the method starts downloadFromQiniu with a listener that does nothing and returns an empty
     * string; a download that completes records its path through downLoadFile for later calls.
     */
    public String getFilePathByFileName(String fileName) {
        fileName = StringUtils.getFileNameFromFilePath(fileName);
        FileTable f = dbHelper.query(fileName);
        String path="";
        if (f == null) {
            downloadFromQiniu(fileName, new OnDownloadListener() {
                @Override
                public void onSuccess(String url, String path) {

                }

                @Override
                public void onFail(String msg) {

                }
            });
        }else{
            path = f.getFilePath();
        }
        return path;
    }


    /**
     * onSuccess receives a URL, either the server's existing download URL or the storage server's
     * urlPreview, not a local path.
     */
    public interface OnUploadListener {
        void onSuccess(String filePath);

        void onFail();
    }

    /**
     * onSuccess gets the requested URL and the saved absolute path; onFail gets a fixed message or
     * the exception's message.
     */
    public interface OnDownloadListener {
        void onSuccess(String fileUrl, String filePath);

        void onFail(String message);
    }


}
