/*
 * Keeps project relations in step with the server in two phases. First it downloads every row
 * changed after a subversion, page by page, into the local table. Then it posts the rows still
 * waiting locally in one batch. startTask or startAsyc sets up dbHelper and pageIndex, which the
 * request callbacks share. A list response sets off the next page or the upload, and either
 * request's failure ends the run through handleFailSync.
 */
package com.sylatia.revenue.asyc;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.db.dbhelper.ProjectRelationDbHelper;
import com.sylatia.revenue.databaseEntity.ProjectRelationTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectRelationTask extends AsycTask {

    /**
     * Assigned only in startAsyc. The callbacks in loadData and updateData read it, so a start
     * call must come before them.
     */
    ProjectRelationDbHelper dbHelper;
    private Context context;
    /**
     * Page counter for the list request. It starts at 1 on every startAsyc, so a repeated run
     * pages from the beginning again.
     */
    private int pageIndex;

    public ProjectRelationTask(Context context) {
        this.context = context;
    }

    /**
     * Whichever callback startTask or startAsyc receives later overwrites the one given here.
     */
    public ProjectRelationTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void startTask(AsycCallback callback) {
        // A task built without a context just logs and returns. The callback argument is dropped,
        // so the caller gets no success or failure.
        if(context != null){
            startAsyc(context,callback);
        }else{
            Log.e("ProjectRelationTask", "need init with context");
        }
    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new ProjectRelationDbHelper(context);
        long subversion = dbHelper.querySubversion();
        // getSyncVersion receives the locally stored subversion and the table key, and its result
        // is the lower bound for every page of this run.
        subversion = getSyncVersion("PROJECT_RELATION_TABLE", subversion);
        loadData(subversion, context);
    }

    @Override
    protected void loadData(long subversion, Context context) {
        super.loadData(subversion, context);

        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        // subversion is the same value on each recursive call, so the server filter stays fixed
        // while page moves from 1 upward.
        params.put("subversion_after", subversion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("project_relation/list", params, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {

                List<HaoResult> datas = result.findAsList("results>");
                // Null or empty results become an empty list, which is shorter than PAGE_SIZE_PER
                // and so ends the paging.
                List<ProjectRelationTable> projectRelationTables = parseHaoListToTable(datas);
                //更新本地数据库
                dbHelper.updateInfos(projectRelationTables);
                //更新后台
                if (projectRelationTables.size() < Config.PAGE_SIZE_PER) {
                    // Runs only after a page shorter than 30. For example, 90 changed rows take
                    // four requests: 30, 30, 30, then 0. The upload is asynchronous, and success
                    // is reported once it finishes.
                    updateData(context);
                    cleanSyncVersion("PROJECT_RELATION_TABLE");
                } else {
                    pageIndex++;
                    // Another page is requested only when the last one was exactly full, so a
                    // final full page is followed by one request that returns nothing.
                    loadData(subversion, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String s) {
                // Whatever updateInfos has already saved is kept when a later page fails.
                handleFailSync(result, s);
            }
        }, context);
    }

    /**
     * 提交本地数据给后台更新
     * @param context
     */
    private void updateData(Context context) {
        Map<String, Object> params = new HashMap<>();

        List<ProjectRelationTable> ProjectRelationTables = dbHelper.queryNoUpdate();
        // With nothing waiting to upload, the success path runs at once and no POST is made.
        if (ProjectRelationTables.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        //将需要上传的数据打包为String
        Gson gson = new Gson();
        String str = gson.toJson(ProjectRelationTables);
        //加入到请求集合
        params.put("content", str);

        HaoConnect.request("project_relation/backup_batch", params, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // subversionMax in the response is passed to updateInfoSubversion. The task
                // reports success only after that and deleteInvalid have run, and a failed POST
                // skips both.
                dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
                deleteInvalid();
                handleSuccessSync();
            }

            @Override
            public void onReqFailed(HaoResult result, String s) {
                handleFailSync(result, s);
            }
        }, context);
    }

    private void deleteInvalid() {
        dbHelper.deleteInvalid();

    }


    //解析得到的json字符串为实体对象
    public List<ProjectRelationTable> parseHaoListToTable(List<HaoResult> datas) {
        // The size check lets null or empty input through as an empty list, without a loop.
        List<ProjectRelationTable> infos = new ArrayList<>();
        if(datas != null && datas.size() > 0){
            for (int i = 0; i < datas.size(); i++) {
                ProjectRelationTable info = new ProjectRelationTable();
                HaoResult data = datas.get(i);
                info.setId(StringUtils.toLong(data.find("id")));
                info.setUuid(StringUtils.toString(data.find("uuid")));
                info.setProjectUUID(StringUtils.toString(data.find("projectUUID")));
                info.setAuthCode(StringUtils.toString(data.find("authCode")));
                info.setRelationType(StringUtils.toInt(data.find("relationType")));
                info.setForeignUUID(StringUtils.toString(data.find("foreignUUID")));
                info.setOpUserID(StringUtils.toInt(data.find("opUserID")));
                info.setUserID(StringUtils.toInt(data.find("userID")));
                // Each server key maps to the setter of the same name, converted to long, int or
                // String through StringUtils.
                info.setSubversion(StringUtils.toInt(data.find("subversion")));
                info.setCreateTime(StringUtils.toString(data.find("createTime")));
                info.setLastModifyTime(StringUtils.toString(data.find("lastModifyTime")));
                info.setIsValid(StringUtils.toInt(data.find("isValid")));
                infos.add(info);
            }
        }
        return infos;
    }

    @Override
    public int getSyncStatus() {
        return SyncStatusController.SYNC_STATUS_TABLE_PROJECT_RELATION;
    }
}
