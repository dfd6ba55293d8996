/*
 * Lets a team admin view and edit per-role module permissions and three company switches, and hand
 * the admin role to another member. On every resume, loadModules fetches the company mode, stores
 * each role's module items on the four shared TeamRole constants and shows them as the adapter's
 * list, then sets the switches from the server flags. Saving, through the button or the back
 * prompt, sums each role's selected item values in doSaveModel and sends them with the switch
 * booleans. The "has_changed_module" storage flag, cleared in initView and set by the switch
 * listeners, decides whether leaving asks to save first.
 */
package com.sylatia.revenue.ui.team;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.ModualAdapter;
import com.sylatia.revenue.adapter.SelectTeamMemberAdapter;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ModuleActivity extends BaseSwipeRefreshActivity {
    /**
     * These mirror the selected state of the three switch views, and doSaveModel sends these
     * booleans rather than reading the views.
     */
    private boolean isCreatorSelected;
    private boolean isFinanceSelected;
    private boolean isTeamSelected;

    @BindView(R.id.tv_is_creator_switch)
    TextView tv_is_creator_switch;
    @BindView(R.id.tv_is_finance_switch)
    TextView tv_is_finance_switch;
    @BindView(R.id.tv_is_team_switch)
    TextView tv_is_team_switch;


    private boolean hasRole;

    @Override
    protected void initData() {

    }


    /**
     * Read from the launching intent's "imadmin" extra, default false.
     */
    private boolean imadmin;

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Cleared on each creation, so the back prompt appears once a switch has been toggled on
        // this screen.
        Storage.saveBoolean("has_changed_module", false);
        // The first listener goes through initClickBack, the same path as the back button; the
        // second starts the admin transfer.
        initHeader(R.string.txt_permission_manage, R.string.btn_transfer, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initClickBack();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int roleId = AppContext.getInstance().getLoginUser().getRoleId();
                Logger.e("用户角色是 :" + roleId);
                // Only the boss, sales director, finance and sales roles may start a transfer; any
                // other role id just gets a toast.
                if (!(roleId == TeamMember.TeamRole.ROLE_BOSS.getValue() || roleId == TeamMember.TeamRole.ROLE_SALES_DIRECTOR.getValue() ||
                        roleId == TeamMember.TeamRole.ROLE_FINANCE.getValue() || roleId == TeamMember.TeamRole.ROLE_SALES.getValue())) {
                    ToastUtils.toast(R.string.msg_no_role);
                    return;
                }
                loadCurrentTeamer();
            }
        });
        imadmin = getIntent().getBooleanExtra("imadmin", false);
        // These are the defaults before the server answers: creator and finance checks on, team
        // sharing off. loadModules replaces all three when it succeeds.
        tv_is_creator_switch.setSelected(true);
        tv_is_finance_switch.setSelected(true);
        isFinanceSelected = true;
        isCreatorSelected = true;
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        // At least one of the creator or finance checks must stay on; the team sharing switch is
        // not part of this rule.
        if (!tv_is_creator_switch.isSelected() && !tv_is_finance_switch.isSelected()) {
            ToastUtils.toast("创建人核销和财务核销必须选择一个");
            return;
        }

        UIHelper.showConfirm(activity, "是否确定保存？", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                doSaveModel();
            }
        });
    }

    @Override
    protected void addEvent() {
        tv_is_creator_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener flips its boolean and the view's selected state together so the
                // two stay equal, then flags the screen as changed.
                if (isCreatorSelected) {
                    isCreatorSelected = false;
                    tv_is_creator_switch.setSelected(false);
                } else {
                    isCreatorSelected = true;
                    tv_is_creator_switch.setSelected(true);
                }
                Storage.saveBoolean("has_changed_module", true);
            }
        });

        tv_is_finance_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinanceSelected) {
                    isFinanceSelected = false;
                    tv_is_finance_switch.setSelected(false);
                } else {
                    isFinanceSelected = true;
                    tv_is_finance_switch.setSelected(true);
                }
                Storage.saveBoolean("has_changed_module", true);
            }
        });

        tv_is_team_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTeamSelected) {
                    isTeamSelected = false;
                    tv_is_team_switch.setSelected(false);
                } else {
                    isTeamSelected = true;
                    tv_is_team_switch.setSelected(true);
                }
                Storage.saveBoolean("has_changed_module", true);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ModualAdapter(activity);
    }


    @Override
    protected void onResume() {
        // Loading here rather than in initData means every return to this screen refetches,
        // replacing the switches and role items with server values.
        super.onResume();
        loadModules();
    }


    private void doSaveModel() {
        // Expects the TeamRole list that loadModules shows; any of the four roles absent from it
        // is sent as 0.
        List<TeamMember.TeamRole> list = mDataAdapter.getData();
        int boss = 0;
        int finance = 0;
        int director = 0;
        int sell = 0;
        for (int i = 0; i < list.size(); i++) {
            TeamMember.TeamRole item = list.get(i);
            // Roles are matched by identity against the enum constants, so list order does not
            // matter.
            if (item == TeamMember.TeamRole.ROLE_BOSS) {
                boss = getSelectedValues(item);
            } else if (item == TeamMember.TeamRole.ROLE_FINANCE) {
                finance = getSelectedValues(item);
            } else if (item == TeamMember.TeamRole.ROLE_SALES_DIRECTOR) {
                director = getSelectedValues(item);
            } else if (item == TeamMember.TeamRole.ROLE_SALES) {
                sell = getSelectedValues(item);
            }
        }

        showProgress();
        // The four per-role sums go out together with the three switch booleans.
        CompanyDatasource.getInstance().updateCompanyMode(activity, boss, finance, director, sell, isCreatorSelected, isFinanceSelected, isTeamSelected, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                ToastUtils.toast("保存成功");
            }

            @Override
            public void onFail(ErrorBean error) {
                ToastUtils.toast(error.getMessage());
            }

            // This runs after success or failure, so the screen closes either way, including when
            // the save was started from the back prompt.
            @Override
            public void onComplete() {
                dismissProgress();
                finish();
            }
        });
    }


    /**
     * Adds up mValue over the role's selected module items; for example, selected items worth 1
     * and 4 plus an unselected 2 give 5, and a role with none selected gives 0.
     */
    private int getSelectedValues(TeamMember.TeamRole role) {
        int value = 0;
        for (ModuleEntity item : role.getItems()) {
            if (item.isSelected()) {
                value += item.getmValue();
            }
        }
        return value;
    }

    private void loadModules() {
        showProgress();
        // Errors only toast, so the list and switches keep their previous or default state.
        CompanyDatasource.getInstance().getMyCompanyModeDetail(activity, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                List<TeamMember.TeamRole> list = new ArrayList<TeamMember.TeamRole>();
                // The same enum constants are reused on every load, so setItems replaces whatever
                // items they held from an earlier one.
                ArrayList<Object> mList = result.findAsList("bossModeLocal>");
                TeamMember.TeamRole boss = TeamMember.TeamRole.ROLE_BOSS;
                boss.setItems(ModuleEntity.parseJosn(mList));
                list.add(boss);

                mList = result.findAsList("financeModeLocal>");
                TeamMember.TeamRole finance = TeamMember.TeamRole.ROLE_FINANCE;
                finance.setItems(ModuleEntity.parseJosn(mList));
                list.add(finance);

                mList = result.findAsList("directorModeLocal>");
                TeamMember.TeamRole director = TeamMember.TeamRole.ROLE_SALES_DIRECTOR;
                director.setItems(ModuleEntity.parseJosn(mList));
                list.add(director);

                mList = result.findAsList("sellModeLocal>");
                TeamMember.TeamRole sell = TeamMember.TeamRole.ROLE_SALES;
                sell.setItems(ModuleEntity.parseJosn(mList));
                list.add(sell);


                refreshView(list);
                // All four roles arrive in one response, so paging is switched off.
                recyclerView.setLoadingMoreEnabled(false);
                int isCreator = result.findAsInt("isCreatorCanCheck");
                int isFinance = result.findAsInt("isFinanceCanCheck");
                int isCustomerShare = result.findAsInt("isCustomerShare");
                // A flag counts as on only when the server sends exactly 1; any other number turns
                // it off.
                isCreatorSelected = isCreator == 1;
                isFinanceSelected = isFinance == 1;
                isTeamSelected = isCustomerShare == 1;
                tv_is_creator_switch.setSelected(isCreatorSelected);
                tv_is_finance_switch.setSelected(isFinanceSelected);
                tv_is_team_switch.setSelected(isTeamSelected);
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

    private void loadCurrentTeamer() {
        showProgress();
        // Fetches the members eligible for transfer; the progress indicator is cleared in
        // onComplete whatever the outcome.
        CompanyDatasource.getInstance().loadCompanyApplyListChecked(activity, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // These are the members offered for transfer. creatorId stays -1 unless the
                // response carries extraInfo.company.userID as a number.
                List<TeamMember> list = TeamMember.parseJsonChecked(result.findAsList("results>"));
                int creatorId = -1;

                try {
                    JsonElement jsonElement = result.extraInfo.getAsJsonObject().get("company");
                    jsonElement = jsonElement.getAsJsonObject().get("userID");
                    creatorId = jsonElement.getAsInt();
                } catch (Exception e) {
                    if (list == null || list.size() <= 0) {
                        ToastUtils.toast(R.string.msg_no_other_team);
                    } else {
                        if (list.size() == 0) {
                            ToastUtils.toast(R.string.msg_no_other_team);
                            return;
                        }
                        showTransferTeams(list);
                    }
                    return;
                }
                if (null == list || list.size() <= 0) {
                    ToastUtils.toast(R.string.msg_no_other_team);
                    return;
                }
                // Leave the company creator out of the transfer candidates
                if (creatorId > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == creatorId) {
                            list.remove(i);
                        }
                    }

                }
                // This covers a list whose only member was the creator.
                if (list.size() == 0) {
                    ToastUtils.toast(R.string.msg_no_other_team);
                    return;
                }
                showTransferTeams(list);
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


    /**
     * 显示转让
     */
    private void showTransferTeams(List<TeamMember> list) {
        View viewContent = getLayoutInflater().inflate(R.layout.layout_select_admin, null);
        ListView listView = (ListView) viewContent.findViewById(R.id.mListView);
        // The chosen member is held by the adapter. Only the first selected entry is sent, as the
        // new admin's id.
        final SelectTeamMemberAdapter selectTeamMemberAdapter = new SelectTeamMemberAdapter(activity, list);
        listView.setAdapter(selectTeamMemberAdapter);
        // The dialog wraps the inflated list layout; its buttons are set after creation, and
        // show() is called last.
        final MaterialDialog materialDialog = UIHelper.showMaterialDialog(activity, "转让管理员", viewContent);
        materialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        materialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing but toast until at least one member is checked.
                if (selectTeamMemberAdapter.getSelected().size() == 0) {
                    ToastUtils.toast("请选择需要转让的成员");
                    return;
                }
                UIHelper.showConfirm(activity, "转让管理员需重启应用,\n是否确定转让？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        showProgress();
                        // The request carries the logged-in user's company id and the chosen
                        // member's id.
                        CompanyDatasource.getInstance().updateCompany(activity, AppContext.getInstance().getLoginUser().getCompanyId(), (selectTeamMemberAdapter.getSelected().get(0)).intValue(), new NetRequestCallBack() {
                            @Override
                            public void onSuccess(HaoResult result) {
                                // After a successful transfer the user is sent to LoginActivity
                                // and this screen closes. On failure the dialog stays open, so
                                // another member can be picked.
                                materialDialog.dismiss();
                                ToastUtils.toast("转让成功,请重新登录应用");
                                Logger.e("转让成功");
                                Intent intent = new Intent(ModuleActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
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
        materialDialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_module;
    }

    @Override
    public void onBackPressed() {
        // Back presses take the same save-or-leave path as the first header listener.
        initClickBack();
    }

    @Override
    public void initClickBack() {
        // Choosing to save here applies onClickSave's at-least-one check, skips its confirmation
        // and calls doSaveModel. That save finishes the activity when it completes.
        if (Storage.getBoolean("has_changed_module")) {
            // Choosing "返回" discards the toggles and closes; dismissing the dialog any other way
            // keeps the screen open.
            new AlertDialog.Builder(this).setMessage("是否需要保存修改?").setPositiveButton("保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!tv_is_creator_switch.isSelected() && !tv_is_finance_switch.isSelected()) {
                        ToastUtils.toast("创建人核销和财务核销必须选择一个");
                        return;
                    }
                    doSaveModel();
                }
            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
        } else finish();
    }
}
