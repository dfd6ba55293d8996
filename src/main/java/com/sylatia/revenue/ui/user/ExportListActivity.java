/*
 * Shows the logged-in user's export records in a swipe-refresh list and lets the user share a
 * record's download link. In edit mode the user can select records and delete them in bulk. The
 * header's right button toggles edit mode: it reveals the bottom bar with the select-all toggle
 * and delete button, and turns on the adapter's check marks. Deletion sends one update request per
 * selected record and counts the replies in the shared successCount, failCount and todeleteCount
 * fields. Whichever reply completes the batch leaves edit mode and reloads page one. The adapter
 * is created in getRecyclerAdapter and is used by the header, select-all and delete listeners.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.JYSShareListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.ExportListAdapter;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.entity.ExportEntity;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ShareView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportListActivity extends BaseSwipeRefreshActivity {

    @BindView(R.id.chk_all)
    TextView chk_all;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    private NetRequestBiz netRequestBiz;
    /**
     * Holds the records from the last successful list response. It is cleared and refilled on each
     * success, and its selections are reset when edit mode is left.
     */
    private ArrayList<ExportEntity> datas = new ArrayList<>();
    private ExportListAdapter exportListAdapter;
    /**
     * One listener instance is handed to every share sheet opened from the list.
     */
    private UMShareListener umShareListener = new JYSShareListener();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_swipe_recycler;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Edit mode starts off, so the select-all and delete bar is hidden.
        rl_bottom.setVisibility(View.GONE);
        initHeader(R.string.btn_export_list, R.string.btn_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read from the button's label: "编辑" (edit) means edit mode is off,
                // and anything else is treated as on.
                if (btn_right.getText().equals("编辑")) {
                    rl_bottom.setVisibility(View.VISIBLE);
                    btn_right.setText("完成");
                    exportListAdapter.setShowCheck(true);
                    refreshView(datas);

                } else {
                    // Leaving edit mode clears every record's selection and the select-all state,
                    // so no stale choice carries into the next edit session.
                    chk_all.setSelected(false);
                    exportListAdapter.setShowCheck(false);
                    for (ExportEntity data : datas) {
                        data.setSelected(false);
                    }
                    refreshView(datas);
                    rl_bottom.setVisibility(View.GONE);
                    btn_right.setText("编辑");
                }
            }
        });
        recyclerView.setLoadingMoreEnabled(false);
        netRequestBiz = new NetRequestBizImpl();
    }

    @Override
    protected void addEvent() {
        chk_all.setSelected(false);
        chk_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean allSelected = false;
                // Flips the select-all state and applies it to every row the adapter holds. For
                // example, with three unchecked rows one tap checks all three, and a second tap
                // unchecks them.
                if (!chk_all.isSelected()) {
                    chk_all.setSelected(true);
                    allSelected = true;
                } else {
                    chk_all.setSelected(false);
                    allSelected = false;
                }
                List<ExportEntity> datas = exportListAdapter.getData();
                for (ExportEntity data : datas) {//选中或取消
                    data.setSelected(allSelected);
                }
                exportListAdapter.notifyDataSetChanged();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counters are reset before each attempt because doDelete's callbacks compare
                // them against todeleteCount to spot the last reply.
                failCount = 0;
                successCount = 0;
                todeleteCount = 0;
                if (exportListAdapter.getData() == null || exportListAdapter.getData().size() <= 0) {
                    return;
                }
                List<ExportEntity> datas = exportListAdapter.getData();
                for (ExportEntity data : datas) {
                    if (data.isSelected()) {
                        todeleteCount++;
                    }
                }
                // Rows are present but none is checked, so the user is prompted and no request is
                // sent.
                if (todeleteCount == 0) {
                    ToastUtils.toast("请选择要删除的导出记录");
                    return;
                }
                UIHelper.showConfirm(activity, "是否确认删除？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        // One request goes out per selected row, and the progress dialog stays up
                        // until the reply that completes the count.
                        showProgress("正在提交...");
                        List<ExportEntity> datas = exportListAdapter.getData();
                        for (ExportEntity data : datas) {
                            if (data.isSelected()) {
                                doDelete(data.getId());
                            }
                        }
                    }
                });
            }
        });
        // Loads the first page once the listeners are in place.
        requestData(1);
    }

    @Override
    protected void setItemDivider(boolean hasDivider) {
        super.setItemDivider(false);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        exportListAdapter = new ExportListAdapter(this);
        exportListAdapter.setOnShareUrlListener(new ExportListAdapter.OnShareUrlListener() {
            @Override
            public void onShareUrl(String url, String businessOptMonth, String businessOptPlace) {
                ShareView shareView = new ShareView(activity);
                shareView.setTitle(AppContext.getInstance().getLoginUser().getCompanyName() + "导出数据");
                shareView.setContent(businessOptMonth + "到" + businessOptPlace + "，请点击下载吧");
                shareView.setTargetUrl(url);
                shareView.setUmShareListener(umShareListener);
                shareView.show();
            }

            @Override
            public void onCheckedClick() {
                // Called when a row's check changes. Select-all is shown checked only when every
                // row is selected, so with 4 of 5 selected it stays off.
                if (exportListAdapter.getData() == null || exportListAdapter.getData().size() <= 0) {
                    return;
                }
                int count = 0;
                int total = exportListAdapter.getData().size();
                List<ExportEntity> datas = exportListAdapter.getData();
                for (ExportEntity data : datas) {
                    if (data.isSelected())
                        count++;
                }
                if (count == total) {
                    chk_all.setSelected(true);
                } else {
                    chk_all.setSelected(false);
                }

            }
        });
        return exportListAdapter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        Map<String, Object> params = new HashMap<>();
        // Asks for records with status 1 belonging to the logged-in user, Config.PAGE_SIZE at a
        // time.
        params.put("page", page);
        params.put("size", Config.PAGE_SIZE);
        params.put("status", 1);
        params.put("user_id", AppContext.getInstance().getLoginUser().getId());
        showProgress();
        netRequestBiz.doGet(this, "contract_export/list", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                if (result != null) {
                    ArrayList<Object> list = result.findAsList("results>");
                    // Replaces rather than appends, so datas holds only the latest response.
                    datas.clear();
                    datas.addAll(ExportEntity.parseJson(list));
                    // The edit button appears only when there are records; an empty result also
                    // hides the bottom bar.
                    if (datas != null && datas.size() > 0) {
                        btn_right.setVisibility(View.VISIBLE);
                    } else {
                        rl_bottom.setVisibility(View.GONE);
                        btn_right.setVisibility(View.GONE);
                    }
                    // Page one replaces the list content; other pages go through updateView.
                    if (getCurrentPage() == 1) {
                        refreshView(datas);
                    } else {
                        updateView(datas);
                    }
                }
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                // Closes the swipe-refresh indicator and the progress dialog opened before the
                // request.
                refreshComplete();
                dismissProgress();
            }
        });
    }

    /**
     * Shared by every callback of the current delete batch. todeleteCount is the number of rows
     * that were selected, which matches the number of requests sent.
     */
    int successCount = 0;
    int todeleteCount = 0;
    int failCount = 0;

    private void doDelete(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Deletion is posted as a status update to 0 on the record's id.
        params.put("status", 0);
        netRequestBiz.doPost(this, "contract_export/update", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                successCount++;
                // All replies succeeded, so it reports success, leaves edit mode and reloads page
                // one. For example, with 3 selected and replies S, S, S, the count reaches 3 here.
                if (successCount == todeleteCount) {
                    dismissProgress();
                    ToastUtils.toast("删除成功");
                    chk_all.setSelected(false);
                    btn_right.setText("编辑");
                    rl_bottom.setVisibility(View.GONE);
                    exportListAdapter.setShowCheck(false);
                    requestData(1);
                } else if (failCount + successCount == todeleteCount) {
                    exportListAdapter.setShowCheck(false);
                    chk_all.setSelected(false);
                    dismissProgress();
                    rl_bottom.setVisibility(View.GONE);
                    btn_right.setText("编辑");
                    ToastUtils.toast("有" + failCount + "条记录删除失败，请联系管理员");
                    requestData(1);
                }
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                failCount++;
                // The last reply is a failure, for example S then F with 2 selected. Only the
                // server's message for this failure is shown, not the failure count.
                if (successCount + failCount == todeleteCount) {
                    dismissProgress();
                    rl_bottom.setVisibility(View.GONE);
                    btn_right.setText("编辑");
                    ToastUtils.toast(errorBean.getMessage());
                    exportListAdapter.setShowCheck(false);
                    chk_all.setSelected(false);
                    requestData(1);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also passes activity results on to UMShareAPI, for shares started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
