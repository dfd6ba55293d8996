/*
 * Downloads the company team list one page at a time and writes each page into the local user
 * table. When the last page arrives it reports success through the inherited sync handlers; a
 * failed request reports failure instead. startTask or startAsyc resets the page to 1, opens a
 * UserDbHelper and reads the stored subversion, then calls loadData. Each successful response
 * inserts its rows and then either asks for the next page or finishes. pageIndex and dbHelper are
 * shared by every page's callback, so one instance should run only one sync at a time.
 */
package com.sylatia.revenue.asyc;

import android.content.Context;
import android.util.Log;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.db.dbhelper.UserDbHelper;
import com.sylatia.revenue.databaseEntity.UserTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTask extends AsycTask {

    /**
     * Set only by the constructors; startTask does nothing useful while it is null.
     */
    private Context context;

    /**
     * Created in startAsyc and used in loadData's success callback, so loadData must not run
     * before startAsyc.
     */
    UserDbHelper dbHelper;

    /**
     * Page number sent as "page", starting at 1; reset on every run and raised by one after each
     * full page.
     */
    private int pageIndex;

    /**
     * Leaves the callback unset; it is supplied later through startTask.
     */
    public UserTask(Context context) {
        this.context = context;
    }

    /**
     * The callback set here is replaced by whichever one is passed to startTask or startAsyc.
     */
    public UserTask(Context context, AsycCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Without a context it only logs an error, so the callback is never called and no sync
     * happens.
     */
    @Override
    public void startTask(AsycCallback callback) {
        if (context != null) {
            startAsyc(context, callback);
        } else {
            Log.e("wt", "need init with context");
        }
    }

    /**
     * Uses the context passed here, not the one from the constructor, for both the database and
     * the requests.
     */
    public void startAsyc(Context context, AsycCallback callback) {
        this.callback = callback;

        pageIndex = 1;
        dbHelper = new UserDbHelper(context);
        // Read once per run and passed unchanged to every page's loadData call.
        long subversion = dbHelper.querySubversion();
        loadData(subversion, context);
    }

    @Override
    protected void loadData(final long subversion, final Context context) {
        // Runs the base class's work before each page's request, not only before the first.
        super.loadData(subversion, context);
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", Config.PAGE_SIZE_PER);

        HaoConnect.request("user/get_my_comany_team_detail", params, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                // The raw double cast is unchecked; it relies on findAsList returning HaoResult
                // elements for the "results>" path.
                List<UserTable> items = parseHaoListToTable((List<HaoResult>) (List) result.findAsList("results>"));
                // Rows are stored page by page, so a failure on a later page leaves the earlier
                // pages in the table.
                dbHelper.insertBatch(items);

                // a short page means the last page has been reached
                if(items.size()<Config.PAGE_SIZE_PER){
                    // With PAGE_SIZE_PER at 30, 65 users arrive as pages of 30, 30 and 5, and the
                    // third page ends the sync. With exactly 60 users, a third, empty page is
                    // requested, and its size 0 ends the sync.
                    handleSuccessSync();
                }else {
                    pageIndex++;
                    // Fetches the next page with the same subversion and context.
                    loadData(subversion,context);
                }

            }

            @Override
            public void onReqFailed(HaoResult result, String errMessage) {
                // Any failed page stops the paging, and pageIndex stays at the page that failed.
                handleFailSync(result, errMessage);
            }
        }, context);
    }

    /**
     * Builds one UserTable per result in input order, converting each field through StringUtils;
     * an empty input gives an empty list.
     */
    private List<UserTable> parseHaoListToTable(List<HaoResult> results) {
        List<UserTable> dataList = new ArrayList<>();
        for (HaoResult result : results) {
            UserTable item = new UserTable();
            item.setId(StringUtils.toLong(result.find("id")));
            item.setStatus(StringUtils.toInt(result.find("status")));
            item.setCompanyID(StringUtils.toLong(result.find("companyID")));
            item.setTelephone(StringUtils.toString(result.find("telephone")));
            item.setUsername(StringUtils.toString(result.find("username")));
            item.setLevel(StringUtils.toLong(result.find("level")));
            item.setLastLoginTime(StringUtils.toString(result.find("lastLoginTime")));
            item.setCreateTime(StringUtils.toString(result.find("createTime")));
            item.setAvatar(StringUtils.toString(result.find("avatar")));
            item.setLastModifyTime(StringUtils.toString(result.find("lastModifyTime")));
            item.setAuthCode(StringUtils.toString(result.find("authCode")));
            item.setUuid(StringUtils.toString(result.find("uuid")));
            item.setCompanyName(StringUtils.toString(result.find("companyName")));
            item.setUserRole(StringUtils.toLong(result.find("userRole")));
            dataList.add(item);
        }
        return dataList;
    }


    @Override
    public int getSyncStatus() {
        // Tells the sync status controller which table this task covers.
        return SyncStatusController.SYNC_STATUS_TABLE_USER;
    }

}
