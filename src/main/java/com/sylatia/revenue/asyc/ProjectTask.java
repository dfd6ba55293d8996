/*
 * Brings projects up to date with the server. It downloads changed rows in pages into the local
 * database, then sends locally pending rows back in one batch and reports the outcome through the
 * inherited callback. startTask or startAsyc creates dbHelper and resets pageIndex for the
 * callbacks to share. loadData repeats for each full page, and a short page hands over to
 * updateData. A failure on any request goes to handleFailSync and stops further requests.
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
import com.sylatia.revenue.data.local.db.dbhelper.ProjectDbHelper;
import com.sylatia.revenue.databaseEntity.ProjectTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectTask extends AsycTask {

    /**
     * Built fresh in each startAsyc from that call's context. The response callbacks use it for
     * every read and write.
     */
    ProjectDbHelper dbHelper;
    private Context context;
    /**
     * Current list page. It is set to 1 at start, incremented only after a full page, and read
     * when the next request is built.
     */
    private int pageIndex;

    public ProjectTask(Context context) {
        this.context = context;
    }

    /**
     * This stored callback is overwritten by the one passed to startTask or startAsyc.
     */
    public ProjectTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void startTask(AsycCallback callback) {
        // With a null context, the task only writes an error log, so the caller's callback never
        // fires.
        if(context != null){
            startAsyc(context,callback);
        }else{
            Log.e("ProjectTask", "need init with context");
        }
    }

    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;
        pageIndex = 1;
        dbHelper = new ProjectDbHelper(context);
        long subversion = dbHelper.querySubversion();
        // getSyncVersion gets the table key and the local subversion, and its result becomes the
        // lower bound for the whole run.
        subversion = getSyncVersion("PROJECT_TABLE", subversion);
        loadData(subversion, context);
    }

    @Override
    protected void loadData(long subversion, Context context) {
        super.loadData(subversion, context);

        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);
        // Fixed for the run: recursive calls reuse this subversion while only page changes.
        params.put("subversion_after", subversion);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        HaoConnect.request("project/list", params, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {

                List<HaoResult> datas = result.findAsList("results>");
                // A null or empty response parses to an empty list, so the size test below ends
                // the paging.
                List<ProjectTable> projectTables = parseHaoListToTable(datas);
                //更新本地数据库
                dbHelper.updateInfos(projectTables);
                //更新后台
                if (projectTables.size() < Config.PAGE_SIZE_PER) {
                    // Reached on the first page with fewer than 30 rows. With 31 changed projects
                    // the pages hold 30 and then 1. Success is reported once this upload ends.
                    updateData(context);
                    cleanSyncVersion("PROJECT_TABLE");
                } else {
                    pageIndex++;
                    // Paging goes on only after a page of exactly PAGE_SIZE_PER rows, so when the
                    // last page is full, one more request returning no rows closes the loop.
                    loadData(subversion, context);
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String s) {
                // Earlier pages stay saved locally when a later request fails.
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

        List<ProjectTable> projectTables = dbHelper.queryNoUpdate();
        // If nothing waits to be sent, the task skips the POST and goes straight to deleteInvalid
        // and the success report.
        if (projectTables.isEmpty()) {
            deleteInvalid();
            handleSuccessSync();
            return;
        }
        //将需要上传的数据打包为String
        Gson gson = new Gson();
        String str = gson.toJson(projectTables);
        //加入到请求集合
        params.put("content", str);

        HaoConnect.request("project/backup_batch", params, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // The server's subversionMax reaches updateInfoSubversion before deleteInvalid.
                // Success is reported last, and the failure branch runs none of these steps.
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
    public List<ProjectTable> parseHaoListToTable(List<HaoResult> datas) {
        List<ProjectTable> infos = new ArrayList<>();
        // Null or empty input returns an empty list without entering the loop.
        if(datas != null && datas.size() > 0){
            for (int i = 0; i < datas.size(); i++) {
                ProjectTable info = new ProjectTable();
                HaoResult data = datas.get(i);
                // Each response key feeds the setter of the same name through a StringUtils
                // conversion to long, int or String.
                info.setId(StringUtils.toLong(data.find("id")));
                info.setCompanyID(StringUtils.toInt(data.find("companyID")));
                info.setSalesID(StringUtils.toInt(data.find("salesID")));
                info.setOpUserID(StringUtils.toInt(data.find("opUserID")));
                info.setName(StringUtils.toString(data.find("name")));
                info.setSerialNumber(StringUtils.toString(data.find("serialNumber")));
                info.setDescription(StringUtils.toString(data.find("description")));
                info.setUuid(StringUtils.toString(data.find("uuid")));
                info.setAuthCode(StringUtils.toString(data.find("authCode")));
                info.setStatus(StringUtils.toInt(data.find("status")));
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
        return SyncStatusController.SYNC_STATUS_TABLE_PROJECT;
    }
}
