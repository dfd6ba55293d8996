/*
 * Lists refused team applications in a pull-to-refresh list and lets the user delete them. It
 * reuses the layout of the team-manage screen and hides its search box. Each resume, pull-down or
 * successful delete runs loadData, which fetches the list with argument 2 and replaces both mDatas
 * and the adapter's rows. Role changes arrive as a TeamMemberEvent on EventBus, as they do on the
 * main team screen. Registration happens in initView and is undone in onDestroy.
 */
package com.sylatia.revenue.ui.team;

import android.content.Context;
import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.BaseViewHolder;
import com.sylatia.revenue.adapter.TeamApplyRefusedAdapter;
import com.sylatia.revenue.config.TeamMemberEvent;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已拒绝的队员
 */
public class TeamManageRefusedActivity extends BaseSwipeRefreshActivity {

    /**
     * The last loaded list of refused rows. The delete handler reads a row's id from here by its
     * bound position.
     */
    private List<TeamMember> mDatas = new ArrayList<>();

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
        EventBus.getDefault().register(this);
        initHeader(R.string.btn_refuse);
        // The shared layout contains a search box that this screen does not use.
        findViewById(R.id.ll_search).setVisibility(View.GONE);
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

        // Only pull-down refresh is used; there is no paging.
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
        // Reloading on every resume keeps the list current when the user returns.
        loadData();
    }

    private void loadData() {
        // The spinner is hidden in loadCheckedRefused's onComplete, after the request ends with
        // success or failure.
        showProgress();
        loadCheckedRefused();
    }


    private void loadCheckedRefused() {
        CompanyDatasource.getInstance().loadCompanyApplyList(activity, 2, new NetRequestCallBack() {

            @Override
            public void onSuccess(HaoResult result) {
                List<TeamMember> data = TeamMember.parseJson(result.findAsList("results>"));
                // Each load replaces the whole list; nothing from the previous load is kept.
                mDatas.clear();
                mDatas.addAll(data);
                refreshView(data);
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


    @Override
    public void setEmptyText(int id) {
        // The argument is ignored, and this screen's own empty-list message is always used.
        super.setEmptyText(R.string.msg_no_refuse_team);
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
                        // Finds the member's position by id in mDatas. The role value and name are
                        // then written into the adapter's row at that index, and the list is
                        // redrawn.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getId() == (id)) {
                                index = i;
                                break;
                            }
                        }
                        TeamMember member = (TeamMember) mDataAdapter.getData().get(index);
                        member.setUserRole(data.getValue());
                        member.setUserRoleLocal(data.getName());
                        mDataAdapter.getData().set(index, member);
                        mDataAdapter.notifyDataSetChanged();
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
     * Row adapter that adds the delete action on top of TeamApplyRefusedAdapter's binding.
     */
    private class SwipeDelMenuAdapter extends TeamApplyRefusedAdapter {
        public SwipeDelMenuAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder.itemView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showConfirm(activity, "是否确定删除？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            // The id is read when the user confirms, from the position captured
                            // when the row was bound.
                            final int id = mDatas.get(position).getId();
                            showProgress();
                            // Passes the row's id with two zero arguments. On success, the whole
                            // list is reloaded instead of removing the row locally.
                            CompanyDatasource.getInstance().updateTeamApply(activity, id, 0, 0, new NetRequestCallBack() {
                                @Override
                                public void onSuccess(HaoResult result) {
                                    ToastUtils.toast("删除成功");
                                    loadData();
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
