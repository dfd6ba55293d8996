/*
 * Shows a team's join applications and its current members in one pull-to-refresh list, with a
 * search box, a top-right popup menu and a per-row kick-out button. Each resume or pull-down runs
 * loadData, which fetches pending applications first and fetches checked members only inside that
 * callback, so mDatas holds pending rows followed by checked rows. mDatas stays the full list that
 * the search filter reads, while the adapter holds only what is shown. Role changes arrive as a
 * TeamMemberEvent on EventBus and edit the adapter's rows. Whether any pending rows exist is also
 * saved to Storage and broadcast through GlobalEventBus.
 */
package com.sylatia.revenue.ui.team;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.pinyinsort.suspension.SuspensionDecoration;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.BaseViewHolder;
import com.sylatia.revenue.adapter.TeamApplyAdapter;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.MainEvent;
import com.sylatia.revenue.config.TeamMemberEvent;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ScreenUtil;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 加入团队审核
 */
public class TeamManageActivity extends BaseSwipeRefreshActivity {

    /**
     * Popup with the refused-list and more-setting entries; it is built once in initTopMorePopup
     * and shown by showTopMorePopup when tv_right is clicked.
     */
    private EasyPopup epTopRightMore;

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * The decoration is given the mDatas list itself, so this code only clears and refills mDatas
     * and never assigns a new list to it.
     */
    private SuspensionDecoration mDecoration;
    /**
     * The full unfiltered list: pending applications followed by checked members. The search
     * filter reads from here, so the adapter's rows may be only a subset of it.
     */
    private List<TeamMember> mDatas = new ArrayList<>();

    private void initTopMorePopup() {
        epTopRightMore = new EasyPopup(this).setContentView(R.layout.popup_top_more_team_manage).setAnimationStyle(R.style.QQPopAnim).setFocusAndOutsideEnable(true).createPopup();
        // One LayoutParams object is captured and shared by both listeners: attaching the popup
        // dims the window to alpha 0.6, and dismissing it restores 1.0.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        epTopRightMore.setOnAttachedWindowListener(new EasyPopup.OnAttachedWindowListener() {
            @Override
            public void onAttachedWindow(int xoff, int yoff, EasyPopup popup) {
                lp.alpha = .6f;
                activity.getWindow().setAttributes(lp);
            }
        });
        epTopRightMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // Each entry dismisses the popup before navigating, which also runs the dismiss listener
        // and undims the window.
        LinearLayout refusedListView = epTopRightMore.getView(R.id.ll_refused_list);
        LinearLayout moreSettingView = epTopRightMore.getView(R.id.ll_more_setting);
        refusedListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                epTopRightMore.dismiss();
                Intent intent = new Intent(activity, TeamManageRefusedActivity.class);
                startActivity(intent);
            }
        });
        moreSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                epTopRightMore.dismiss();
                HaoUiUtil.goTeamSetting(activity);
            }
        });
    }

    private void showTopMorePopup(View anchor) {
        // The 28 dp offset is converted to pixels for the current screen density before it is
        // passed.
        epTopRightMore.showAtAnchorView(anchor, 2, 1, ScreenUtil.dp2px(AppContext.getInstance(), 28), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_manage;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // The binding must run before et_input and tv_right are used below. The EventBus
        // registration that follows is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initHeader(R.string.title_team_manage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity();
            }
        });
        // The decoration is created with the same list that mDatas refers to, and a header view
        // count of 1 is passed to it.
        recyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(activity, mDatas).setHeaderViewCount(1));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("+");
        tv_right.setTextSize(32);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopMorePopup(v);
            }
        });
        // The popup is created here, so it already exists before the first click on tv_right can
        // show it.
        initTopMorePopup();
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new SwipeDelMenuAdapter(activity);
    }

    @Override
    public void setOnItemClickListener() {

    }

    @Override
    protected void addEvent() {

        // The list is filtered again on every text change.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is trimmed and lower-cased, then matched against each member's
                // lower-cased name or phone. For example, " Li " becomes "li" and matches "Lily".
                // An empty keyword matches every row, because contains("") is true. An empty
                // mDatas shows an empty list.
                List<TeamMember> datas = new ArrayList<>();
                if (mDatas != null && mDatas.size() > 0) {
                    String keyword = et_input.getText().toString().trim().toLowerCase();
                    for (TeamMember member : mDatas) {
                        if (member.getUserName().toLowerCase().contains(keyword) || member.getPhone().toLowerCase().contains(keyword)) {
                            datas.add(member);
                        }
                    }
                }
                refreshView(datas);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only pull-down refresh is used; the list has no paging.
        recyclerView.setLoadingMoreEnabled(false);//仅下拉刷新

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the refused list or in team settings
        // when the user comes back.
        loadData();
    }

    private void loadData() {
        // The spinner shown here is dismissed only in loadChecked's onComplete, after both
        // requests have finished.
        showProgress();
        loadChecking();
    }

    private void loadChecking() {
        // Requests the pending applications with argument 3. On success or failure, this callback
        // goes on to loadChecked.
        CompanyDatasource.getInstance().loadCompanyApplyList(activity, 3, new NetRequestCallBack() {

            @Override
            public void onSuccess(HaoResult result) {
                JsonObject jsonExtra = result.extraInfo.getAsJsonObject();
                if (jsonExtra != null) {
                    JsonElement jsonMyModeLocal = jsonExtra.get("myModeLocal");// 权限
                    // The permission modules are stored only when the key is present and is not
                    // JSON null.
                    if (!(jsonMyModeLocal instanceof JsonNull) && jsonMyModeLocal != null) {
                        AppContext.getInstance().setDatasModule(ModuleEntity.parseJosn(jsonMyModeLocal.getAsJsonArray()));
                    }

                    JsonObject jsonCompany = jsonExtra.getAsJsonObject("company");//团队信息
                    if (jsonCompany != null) {
                        // Saves the company's userID under the key logined_user_admin_userid for
                        // use elsewhere.
                        Storage.saveInt("logined_user_admin_userid", jsonCompany.get("userID").getAsInt());
                    }
                }

                List<TeamMember> data = TeamMember.parseJson(result.findAsList("results>"));
                // Clear-then-add keeps the same list instance that the decoration holds.
                mDatas.clear();
                mDatas.addAll(data);

                // A non-empty pending list sends MSG_WHAT_NEW_ADD and sets has_new_add to true. An
                // empty one sends MSG_WHAT_NO_NEW and sets it to false.
                if(mDatas.size() > 0){
                    GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_NEW_ADD, MainEvent.class.getName());
                    Storage.saveBoolean("has_new_add",true);
                    Logger.e("有未审核的队员");
                }else{
                    GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_NO_NEW, MainEvent.class.getName());
                    Storage.saveBoolean("has_new_add",false);
                    Logger.e("没未审核的队员了");
                }

                // The pending rows are shown first. Calling loadChecked only here and in onFail
                // keeps checked members after pending ones.
                refreshView(data, false);
                loadChecked();
            }

            @Override
            public void onFail(ErrorBean error) {
                ToastUtils.toast(error.getMessage());
                // Clearing mDatas on failure makes loadChecked take its empty branch and replace
                // the list instead of appending to old rows.
                mDatas.clear();
                loadChecked();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void loadChecked() {
        CompanyDatasource.getInstance().loadCompanyApplyListChecked(activity, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                List<TeamMember> data = TeamMember.parseJsonChecked(result.findAsList("results>"));
                // With no pending rows, the checked rows replace the list through refreshView.
                // Otherwise they are appended after the pending rows through updateView. In both
                // cases, mDatas gets the checked rows.
                if (mDatas.size() == 0) {
                    mDatas.addAll(data);
                    refreshView(data);
                } else {
                    mDatas.addAll(data);
                    updateView(data);
                }
                recyclerView.setLoadingMoreEnabled(false);
            }

            @Override
            public void onFail(ErrorBean error) {
                ToastUtils.toast(error.getMessage());
            }

            @Override
            public void onComplete() {
                // Ends the loadData chain by hiding the spinner that loadData showed.
                dismissProgress();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(final TeamMemberEvent event) {
        if (event == null) return;
        switch (event.getMessage().what) {
            case 1://change role
                showProgress();
                final TeamMember.TeamRole data = (TeamMember.TeamRole) event.getMessage().obj;
                final int id = event.getMessage().arg1;
                CompanyDatasource.getInstance().updateUserRole(activity, id, data.getValue(), new NetRequestCallBack() {
                    @Override
                    public void onSuccess(HaoResult result) {
                        int index = -1;
                        // Searches the adapter's rows rather than mDatas, so it works on whatever
                        // subset the search filter is showing.
                        for (int i = 0; i < mDataAdapter.getData().size(); i++) {
                            if (((TeamMember) mDataAdapter.getData().get(i)).getId() == (id)) {
                                index = i;
                                break;
                            }
                        }
                        // The index is found in the adapter's own data and used there.
                        if (index != -1) {
                            TeamMember member = (TeamMember) mDataAdapter.getData().get(index);
                            // Both the role value and its display name are set on the row before
                            // the list is redrawn.
                            member.setUserRole(data.getValue());
                            member.setUserRoleLocal(data.getName());
                            mDataAdapter.getData().set(index, member);
                            mDataAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.toast("操作成功");
                    }

                    @Override
                    public void onFail(ErrorBean error) {
                        ToastUtils.toast(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
                break;
        }
    }


    /**
     * Row adapter that adds the kick-out action on top of TeamApplyAdapter's binding.
     */
    private class SwipeDelMenuAdapter extends TeamApplyAdapter {
        public SwipeDelMenuAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // Only rows with status 1 get the kick-out listener; other rows return right after the
            // base binding.
            if (((TeamMember) getData().get(position)).getStatus() != 1) return;

            holder.itemView.findViewById(R.id.btn_leave_off).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showConfirm(activity, "是否确定踢出团队？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            // The id is read when the user confirms, from the position captured
                            // when the row was bound.
                            final int id = ((TeamMember) getData().get(position)).getId();
                            showProgress();
                            CompanyDatasource.getInstance().fileOutUserFromTeam(activity, id, new NetRequestCallBack() {

                                @Override
                                public void onSuccess(HaoResult result) {
                                    ToastUtils.toast("踢出成功");
                                    for (int i = 0; i < mDatas.size(); i++) {
                                        TeamMember member = mDatas.get(i);
                                        // Removes only the first row that has this id and status
                                        // 1. It removes it from mDatas here and from the adapter's
                                        // data below, each at its own index.
                                        if (member.getId() == id && member.getStatus() == 1) {
                                            mDatas.remove(i);
                                            break;
                                        }
                                    }
                                    for (int i = 0; i < mDataAdapter.getData().size(); i++) {
                                        TeamMember member = (TeamMember) mDataAdapter.getData().get(i);
                                        if (member.getId() == id && member.getStatus() == 1) {
                                            // Removing through the adapter updates the shown list.
                                            // mDatas was updated in the loop above.
                                            mDataAdapter.remove(i);
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void onFail(ErrorBean error) {
                                    ToastUtils.toast(error.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                    dismissProgress();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
