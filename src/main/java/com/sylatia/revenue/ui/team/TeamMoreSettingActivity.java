/*
 * Runs a company settings screen with three option checkboxes and an action to hand the admin role
 * to another member. loadModules fills the three boolean fields and the checkboxes from the
 * server. Each checkbox click flips its field and stores a "has_changed_module" flag. The header's
 * save button sends the three fields back through doSaveModel. The transfer link is shown only to
 * admins: it fetches the members, removes the current user, lets one member be picked and
 * confirmed, and calls updateCompany, which logs the user out on success.
 */
package com.sylatia.revenue.ui.team;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.SelectTeamMemberAdapter;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamMoreSettingActivity extends AppBaseActivity {

    @BindView(R.id.cb_receivable_contract_creator_written_off)
    CheckBox cbReceivableContractCreatorWrittenOff;
    @BindView(R.id.cb_receivable_contract_finance_written_off)
    CheckBox cbReceivableContractFinanceWrittenOff;
    @BindView(R.id.cb_team_share_customer)
    CheckBox cbTeamShareCustomer;
    @BindView(R.id.tv_transfer_manager)
    TextView tvTransferManager;

    /**
     * These three fields, not the checkbox widgets, are what doSaveModel sends. loadModules sets
     * them from the server's 0/1 flags, and the click listeners in addEvent flip them.
     */
    private boolean isCreatorSelected;
    private boolean isFinanceSelected;
    private boolean isTeamSelected;

    @OnClick(R.id.tv_transfer_manager)
    public void transferManager() {
        // The role is read from the logged-in user on every click, so it reflects the current
        // session rather than a value cached when the screen opened.
        int role = AppContext.getInstance().getLoginUser().getRoleId();
        Logger.e("用户角色是 :" + role);

        // Only these four roles may start a transfer. Any other role gets the msg_no_role toast
        // and no request is sent.
        if (role == TeamMember.TeamRole.ROLE_BOSS.getValue()
                || role == TeamMember.TeamRole.ROLE_SALES_DIRECTOR.getValue()
                || role == TeamMember.TeamRole.ROLE_FINANCE.getValue()
                || role == TeamMember.TeamRole.ROLE_SALES.getValue()) {
            loadCurrentTeamer();
        } else {
            ToastUtils.toast(R.string.msg_no_role);
        }


    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_team_more_setting);
        ButterKnife.bind(this);
        // The link is hidden first and made visible further down only for admins. Users who are
        // not admins therefore never reach transferManager, and the role check there is a second
        // gate.
        tvTransferManager.setVisibility(View.GONE);
        // The left header button closes the screen through AppManager without saving. The right
        // button, labelled with btn_save, triggers doSaveModel.
        initHeader(R.string.txt_more_setting, R.string.btn_save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().finishActivity();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSaveModel();
            }
        });

        if (AppContext.getInstance().getLoginUser().isAdmin()) {
            tvTransferManager.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 转让管理
     */
    private void loadCurrentTeamer() {
        // The progress indicator shown here is dismissed in the callback's onComplete, not in
        // onSuccess or onFail.
        showProgress();
        CompanyDatasource.getInstance().loadCompanyApplyListChecked(activity, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult hr) {
                // The members come from the "results>" path of the response.
                List<TeamMember> teamMembers = TeamMember.parseJsonChecked(hr.findAsList("results>"));
                int currentUserId;
                // The current user's id is read from extraInfo.company.userID. If any step of that
                // lookup fails, the Exception handler shows the whole unfiltered list (or the
                // no-other-team toast when it is null or empty) and returns without filtering.
                try {
                    JsonObject json = hr.extraInfo.getAsJsonObject();
                    currentUserId = json.get("company").getAsJsonObject().get("userID").getAsInt();
                } catch (Exception e) {
                    if (teamMembers != null && teamMembers.size() > 0) {
                        if (teamMembers.size() == 0) {
                            ToastUtils.toast(R.string.msg_no_other_team);
                        } else {
                            showTransferTeams(teamMembers);
                        }
                    } else {
                        ToastUtils.toast(R.string.msg_no_other_team);
                    }
                    return;
                } catch (Throwable e) {
                    if (teamMembers != null && teamMembers.size() > 0) {
                        if (teamMembers.size() == 0) {
                            ToastUtils.toast(R.string.msg_no_other_team);
                        } else {
                            showTransferTeams(teamMembers);
                        }
                    } else {
                        ToastUtils.toast(R.string.msg_no_other_team);
                    }
                    throw e;
                }

                if (teamMembers != null && teamMembers.size() > 0) {
                    // the current admin cannot be chosen as the new admin
                    if (currentUserId > 0) {
                        for (int i = 0; i < teamMembers.size(); i++) {
                            if (teamMembers.get(i).getId() == currentUserId) {
                                teamMembers.remove(i);
                            }
                        }
                    }
                    // If the admin was the only member returned, the list is empty after removal
                    // and the no-other-team toast replaces the dialog.
                    if (teamMembers.size() != 0) {
                        showTransferTeams(teamMembers);
                    } else {
                        ToastUtils.toast(R.string.msg_no_other_team);
                    }
                } else {
                    ToastUtils.toast(R.string.msg_no_other_team);
                }
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }

    @Override
    protected void addEvent() {

        // Each listener sets the checked state explicitly from the flipped field, so the widget
        // and the field stay equal. It then writes has_changed_module as true, even when a second
        // click restores the original value.
        cbReceivableContractCreatorWrittenOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCreatorSelected) {
                    isCreatorSelected = false;
                    cbReceivableContractCreatorWrittenOff.setChecked(false);
                } else {
                    isCreatorSelected = true;
                    cbReceivableContractCreatorWrittenOff.setChecked(true);
                }
                Storage.saveBoolean("has_changed_module", true);
            }
        });

        cbReceivableContractFinanceWrittenOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinanceSelected) {
                    isFinanceSelected = false;
                    cbReceivableContractFinanceWrittenOff.setChecked(false);
                } else {
                    isFinanceSelected = true;
                    cbReceivableContractFinanceWrittenOff.setChecked(true);
                }
                Storage.saveBoolean("has_changed_module", true);
            }
        });

        cbTeamShareCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTeamSelected) {
                    isTeamSelected = false;
                    cbTeamShareCustomer.setChecked(false);
                } else {
                    isTeamSelected = true;
                    cbTeamShareCustomer.setChecked(true);
                }

                Storage.saveBoolean("has_changed_module", true);
            }
        });

    }

    @Override
    protected void initData() {
        // Loading the modules also sets the three checkbox fields, so they hold the server's
        // values until it succeeds.
        loadModules();
    }


    private void doSaveModel() {

        showProgress();

        // The four leading numeric arguments are always sent as 0. Only the three booleans carry
        // this screen's state.
        CompanyDatasource.getInstance().updateCompanyMode(activity, 0, 0, 0, 0, isCreatorSelected, isFinanceSelected, isTeamSelected, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult hr) {
                ToastUtils.toast("保存成功");
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                // finish() sits in onComplete beside dismissProgress, so closing the screen is
                // tied to the completion callback rather than to a successful save.
                dismissProgress();

                finish();
            }
        });

    }

    private void loadModules() {

        showProgress();

        CompanyDatasource.getInstance().getMyCompanyModeDetail(activity, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult hr) {
                List<TeamMember.TeamRole> teamRoleList = new ArrayList<>();

                // Each role's module list is parsed from its own "...ModeLocal>" path. setItems
                // stores the list on the shared TeamRole value reached through
                // TeamMember.TeamRole, so other code reading that role sees it too.
                ArrayList<Object> mBoss = hr.findAsList("bossModeLocal>");
                TeamMember.TeamRole teamRoleBoss = TeamMember.TeamRole.ROLE_BOSS;
                teamRoleBoss.setItems(ModuleEntity.parseJosn(mBoss));
                teamRoleList.add(teamRoleBoss);

                ArrayList<Object> mFinance = hr.findAsList("financeModeLocal>");
                TeamMember.TeamRole teamRoleFinance = TeamMember.TeamRole.ROLE_FINANCE;
                teamRoleFinance.setItems(ModuleEntity.parseJosn(mFinance));
                teamRoleList.add(teamRoleFinance);

                ArrayList<Object> mDirector = hr.findAsList("directorModeLocal>");
                TeamMember.TeamRole teamRoleDirector = TeamMember.TeamRole.ROLE_SALES_DIRECTOR;
                teamRoleDirector.setItems(ModuleEntity.parseJosn(mDirector));
                teamRoleList.add(teamRoleDirector);

                ArrayList<Object> mSell = hr.findAsList("sellModeLocal>");
                TeamMember.TeamRole teamRoleSell = TeamMember.TeamRole.ROLE_SALES;
                teamRoleSell.setItems(ModuleEntity.parseJosn(mSell));
                teamRoleList.add(teamRoleSell);

                // The server sends these flags as ints. Only exactly 1 counts as selected, so 0 or
                // any other value leaves the box unchecked.
                int isCreatorCanCheck = hr.findAsInt("isCreatorCanCheck");
                int isFinanceCanCheck = hr.findAsInt("isFinanceCanCheck");
                int isShare = hr.findAsInt("isCustomerShare");

                isCreatorSelected = isCreatorCanCheck == 1;
                isFinanceSelected = isFinanceCanCheck == 1;
                isTeamSelected = isShare == 1;

                // The checkboxes are set from the fields just assigned, so what the user sees
                // matches what a later save would send.
                cbReceivableContractCreatorWrittenOff.setChecked(isCreatorSelected);
                cbReceivableContractFinanceWrittenOff.setChecked(isFinanceSelected);
                cbTeamShareCustomer.setChecked(isTeamSelected);
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });


    }


    private void showTransferTeams(List<TeamMember> teamMembers) {

        // The layout is inflated with no parent because the dialog, not this activity's hierarchy,
        // hosts it.
        View view = getLayoutInflater().inflate(R.layout.layout_select_admin, null);
        ListView mListView = view.findViewById(R.id.mListView);

        // The adapter keeps track of which members are selected. getSelected() is read only when
        // the user confirms, and only its first entry is sent.
        final SelectTeamMemberAdapter selectTeamMemberAdapter = new SelectTeamMemberAdapter(activity, teamMembers);
        mListView.setAdapter(selectTeamMemberAdapter);

        final MaterialDialog materialDialog = UIHelper.showMaterialDialog(activity, "转让管理员", view);
        materialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        materialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing selected, a toast asks for a member and the dialog stays open.
                if (selectTeamMemberAdapter.getSelected().size() == 0) {
                    ToastUtils.toast("请选择需要转让的成员");
                } else {
                    // A second confirmation is asked because a successful transfer logs the user
                    // out and requires the app to restart.
                    UIHelper.showConfirm(activity, "转让管理员需重启应用,\n是否确定转让？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            showProgress();

                            // The request carries the logged-in user's company id and the first
                            // selected member as the new admin.
                            CompanyDatasource.getInstance().updateCompany(activity,
                                    AppContext.getInstance().getLoginUser().getCompanyId(),
                                    selectTeamMemberAdapter.getSelected().get(0),
                                    new NetRequestCallBack() {
                                        @Override
                                        public void onSuccess(HaoResult hr) {

                                            // On success the dialog is closed and logout sends the
                                            // user back to log in. On failure only the server
                                            // message is shown and the selection dialog stays
                                            // open.
                                            materialDialog.dismiss();
                                            ToastUtils.toast("转让成功,请重新登录应用");
                                            Logger.e("转让成功");
                                            AppContext.getInstance().logout(activity);


                                        }

                                        @Override
                                        public void onFail(ErrorBean errorBean) {
                                            ToastUtils.toast(errorBean.getMessage());
                                        }

                                        @Override
                                        public void onComplete() {
                                            dismissProgress();
                                        }
                                    });

                        }
                    });

                }


            }
        });

        materialDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the bound views up in the window's decor view, and a required view
        // that cannot be found throws. Binding therefore works only when the layout holding these
        // ids has been set.
        ButterKnife.bind(this);
    }
}
