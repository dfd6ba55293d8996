/*
 * Implements the account tab: it shows the logged-in user, company certification and VIP state,
 * runs manual data sync, and routes each row's click to a screen or dialog. Much of it branches on
 * the stored ACTION_TARGET value: TARGET_DEMO_USE sends several actions to an exit-demo prompt,
 * and TARGET_OFFLINE_USE skips the sync display. onResume calls refreshView, which calls
 * refreshUserInfo (whose onComplete calls refreshCompanyInfoCertificate) and refreshLatestBackTime
 * (which counts pending uploads and then calls validateIsSyncData). The BackUpDataContract
 * presenter reports back through the View callbacks, and MineEvent messages on EventBus trigger
 * the same refreshes.
 */
package com.sylatia.revenue.ui.fragment;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.ActivityHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.SelectCompanyDataAdapter;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.MainEvent;
import com.sylatia.revenue.config.MineEvent;
import com.sylatia.revenue.config.SyncStatus;
import com.sylatia.revenue.contract.ipv.BackUpDataContract;
import com.sylatia.revenue.contract.presenter.BasePresenter;
import com.sylatia.revenue.dagger.inject.DaggerMineFragmentComponent;
import com.sylatia.revenue.dagger.module.MineFragmentModule;
import com.sylatia.revenue.data.local.BackupLocalDataSource;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.data.remote.UserDataSource;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.SyncProgress;
import com.sylatia.revenue.entity.TeamModual;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.service.AutoSyncDataService;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.SuggestActivity;
import com.sylatia.revenue.ui.base.AppBaseFragment;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment;
import com.sylatia.revenue.ui.company.CompanyAccountActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.company.CompanyCheckingActivity;
import com.sylatia.revenue.ui.company.MyVIPActivity;
import com.sylatia.revenue.ui.company.VIPActivity;
import com.sylatia.revenue.ui.team.InviteTeameActivity;
import com.sylatia.revenue.ui.team.ModuleActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;
import com.sylatia.revenue.ui.user.ExportActivity;
import com.sylatia.revenue.ui.user.LoginActivityFromMine;
import com.sylatia.revenue.ui.user.OpenPayableActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.ui.user.SettingActivity;
import com.sylatia.revenue.ui.user.UserInfoActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.MyPreferences;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ShareView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.SocializeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ComponentInject builds the Dagger component with a MineFragmentModule that receives this
 * fragment.
 */
public class MineFragment extends MvpAppBaseFragment<BackUpDataContract.Presenter> implements BackUpDataContract.View {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.ivbtn_left)
    Button ivbtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.vline)
    View vline;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.tv_user_header)
    TextView tv_user_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_company_certificate)
    TextView tv_company_certificate;
    //版本号
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_company)
    RelativeLayout rl_company;
    //升级VIP
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    //邀请同事
    @BindView(R.id.rl_invite)
    RelativeLayout rl_invite;
    //导出数据
    @BindView(R.id.rl_export)
    RelativeLayout rl_export;
    //版本更新
    @BindView(R.id.rl_version)
    RelativeLayout rl_version;
    //意见反馈
    @BindView(R.id.rl_suggest)
    RelativeLayout rl_suggest;
    @BindView(R.id.rl_real_use)
    RelativeLayout rl_real_use;

    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvCurrMonthReceived)
    TextView tvCurrMonthReceived;
    @BindView(R.id.tv_real)
    TextView tvReal;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.tv_red_check_bind)
    TextView tv_red_check_bind;
    @BindView(R.id.tv_sync_time)
    TextView tvSyncTime;
    @BindView(R.id.tv_red_new_add)
    TextView tvRedNewAdd;
    @BindView(R.id.tv_is_admin)
    TextView tvIsAdmin;
    @BindView(R.id.tv_my_vip)
    TextView tv_my_vip;
    @BindView(R.id.tv_vip)
    TextView tv_vip;

    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView. Its unbind throws if
     * called twice, so onDestroyView must run once for each initView.
     */
    private Unbinder unbinder;

    /**
     * Reset to false at the start of each refreshUserInfo and set true only when the user's admin
     * id equals their own id. moduleSetClick passes it to ModuleActivity, and it controls the
     * admin tag.
     */
    private boolean isAdmin;
    /**
     * Set from extraInfo's isVip flag by refreshVipInfo. Until the first user-detail load it stays
     * false, so doVip opens VIPActivity.
     */
    private boolean isVip;


    @BindView(R.id.real_backup)
    LinearLayout real_backup;
    @BindView(R.id.tv_backup)
    TextView tv_backup;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_pr_sync_time)
    TextView tv_pr_sync_time;
    @BindView(R.id.tv_red_backup)
    TextView tv_red_backup;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.img_loading)
    ImageView img_loading;

    //应付开启
    @BindView(R.id.tv_view_type)
    TextView tv_view_type;
    @BindView(R.id.tv_red_change_view)
    TextView tv_red_change_view;
    @BindView(R.id.rl_change_view)
    RelativeLayout rl_change_view;

    /**
     * Loaded once in initView and started on img_loading whenever validateIsSyncData finds an
     * unfinished sync part.
     */
    private Animation operatingAnim;


    @BindView(R.id.rl_modual_manage)
    RelativeLayout rl_modual_manage;
    @BindView(R.id.rl_team_manage)
    RelativeLayout rl_team_manage;
    @BindView(R.id.tv_team_count)
    TextView tv_team_count;

    /**
     * Cleared at the start of refreshLatestBackTime and set from the pending-upload count.
     * validateIsSyncData reads it to decide whether the backup red dot shows once sync has
     * finished.
     */
    private boolean hasNewData;

    @BindView(R.id.id_flowlayout_role)
    TagFlowLayout id_flowlayout_role;

    /**
     * Created in initView; onResume closes it through SocializeUtils.safeCloseDialog each time the
     * tab returns.
     */
    private ProgressDialog dialog;


    @OnClick(R.id.rl_user_info)
    public void userInfoedit() {
        userInfo();
    }

    public void userInfo() {
        // Demo users get the exit-demo prompt. Everyone else opens UserInfoActivity with
        // companyResult, which is still null until refreshCompanyInfoCertificate has loaded it.
        String target = Storage.getString("ACTION_TARGET");
        if ("TARGET_DEMO_USE".equals(target)) {
            demoUseMustLogin();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("company", companyResult);
            UIHelper.startActivity(getMActivity(), UserInfoActivity.class, bundle);
        }
    }


    @OnClick(R.id.rl_vip)
    public void doVip() {
        // Chooses the screen only from isVip as of the last user-detail load; no request is made
        // on click.
        if (isVip) {
            startActivity(new Intent(getMyActivity(), MyVIPActivity.class));
        } else {
            startActivity(new Intent(getMyActivity(), VIPActivity.class));
        }

    }

    @OnClick(R.id.rl_team_manage)
    public void teamManageClick() {
        // ACTION_TARGET is read again on every click, so a change made elsewhere takes effect
        // without waiting for a refresh.
        String target = Storage.getString("ACTION_TARGET");
        if ("TARGET_DEMO_USE".equals(target)) {
            demoUseMustLogin();
        } else {
            UIHelper.startActivity(getMActivity(), TeamManageActivity.class);
        }
    }

    @OnClick(R.id.rl_modual_manage)
    public void moduleSetClick() {
        String target = Storage.getString("ACTION_TARGET");
        if ("TARGET_DEMO_USE".equals(target)) {
            demoUseMustLogin();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("imadmin", isAdmin);
            UIHelper.startActivity(getMActivity(), ModuleActivity.class, bundle);
        }
    }

    @OnClick(R.id.rl_account)

    public void accountClick() {
        // Uses isLogined, a different check from the isUserLogin used by export and sync. When it
        // is false, a toast asks the user to fill in the company name first.
        if (!AppContext.getInstance().isLogined()) {
            ToastUtils.toast("请先填写公司名称");
        } else {
            UIHelper.startActivity(getMActivity(), CompanyAccountActivity.class);
        }
    }

    @OnClick(R.id.rl_scan)

    public void scanClick() {
        UIHelper.startActivity(getMActivity(), ScanLoginInfoActivity.class);
    }

    @OnClick(R.id.rl_export)
    public void exportClick() {
        // The demo check comes before the login check, so demo users get the exit-demo dialog
        // rather than the sync-first toast.
        String target = Storage.getString("ACTION_TARGET");
        if (!"TARGET_DEMO_USE".equals(target)) {
            if (!AppContext.getInstance().isUserLogin()) {
                ToastUtils.toast("请先同步数据");
            } else {
                startActivity(new Intent(getMActivity(), ExportActivity.class));
            }

        } else {
            demoUseMustLogin();
        }
    }

    /**
     * Confirming calls AppContext.logout with the host activity; cancelling only closes the
     * dialog. The dialog reference is final so both button listeners can dismiss it.
     */
    private void demoUseMustLogin() {
        final MaterialDialog materialDialog = UIHelper.showAlertDialog(getMActivity(), "使用该功能，需要退出体验正式登录，是否确定？");
        materialDialog.setPositiveButton("退出体验", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                AppContext.getInstance().logout(getMyActivity());

            }
        });
        materialDialog.setNegativeButton("继续体验", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
        materialDialog.show();
    }

    @OnClick(R.id.rl_invite)
    public void doInviteClick() {
        String target = Storage.getString("ACTION_TARGET");
        if ("TARGET_DEMO_USE".equals(target)) {
            demoUseMustLogin();
        } else {

            User loginUser = AppContext.getInstance().getLoginUser();
            // Company status is checked only once companyResult has loaded. A company under review
            // blocks invites for every user, while a refused company blocks only users whose
            // isAuth is 0.
            if (companyResult != null) {
                if (companyResult.getStatus() == CompanyEntity.STATUS_CHECKING) {
                    ToastUtils.toast("您的公司正在审核中！");
                    return;
                } else if (loginUser.getIsAuth() == 0 && companyResult.getStatus() == CompanyEntity.STATUS_REFUSED) {
                    ToastUtils.toast("您的公司审核不通过，请先修改资料重新提交！");
                    return;
                }
            }
            // Users with isAuth 0 are offered company certification instead of the invite screen.
            // Any other isAuth value opens InviteTeameActivity directly.
            if (loginUser.getIsAuth() == 0) {
                //提示认证公司
                final MaterialDialog materialDialog = UIHelper.showAlertDialog(getMActivity(), "邀请同事请先认证公司，是否现在认证？");
                materialDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
                materialDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        UIHelper.startActivity(getMActivity(), CompanyCertificateActivity.class);
                    }
                });
                materialDialog.show();
            } else {
                UIHelper.startActivity(getMActivity(), InviteTeameActivity.class);
            }
        }

    }


    @OnClick(R.id.rl_version)
    public void doVersionClick() {
        // Starts AutoSyncDataService with an intent that carries no extras; the version text on
        // this row is set in initView.
        getMyActivity().startService(new Intent(getMActivity(), AutoSyncDataService.class));

    }

    @OnClick(R.id.rl_suggest)
    public void doSuggestClick() {

        if (!AppContext.getInstance().isLogined()) {
            ToastUtils.toast("请先填写公司名称");
        } else {
            startActivity(new Intent(getMyActivity(), SuggestActivity.class));
        }
    }

    @OnClick(R.id.rl_real_use)
    public void doRealUseClick() {

        // exitToUseDemo runs only after the user confirms the tip_exit_demo message.
        UIHelper.showConfirm(getMyActivity(), getResources().getString(R.string.tip_exit_demo), new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                exitToUseDemo();
            }
        });
    }

    @OnClick(R.id.real_backup)
    public void doBackupClick() {

        // The company sync status is reloaded first, then checkCompanyCanSync decides between
        // running doSync and showing the buy-VIP prompt.
        UserDataSource.getInstance().loadCompanySyncStatus();
        if (AppContext.getInstance().checkCompanyCanSync()) {
            doSync();
        } else {
            AppContext.getInstance().showBuyVIPConfirm();
        }


    }

    /**
     * A new sync starts only when all three stored sync flags are true; any false flag means a
     * sync is under way, so only a "syncing" toast appears. After that, demo users get the exit
     * prompt and logged-out users go to login. Otherwise the presenter validates the auth code,
     * the sync service starts with ACTION_DO, and a modified-data event is posted.
     */
    public void doSync() {
        boolean syncCUSTOMER = Storage.getBoolean("ACTION_SYNC_CUSTOMER_RESULT");
        boolean syncCONTRACT = Storage.getBoolean("ACTION_SYNC_CONTRACT_RESULT");
        boolean syncFILES = Storage.getBoolean("ACTION_SYNC_IMG_RESULT");
        if (!syncCUSTOMER || !syncCONTRACT || !syncFILES) {
            ToastUtils.toast("正在同步...");
        } else {
            String target = Storage.getString("ACTION_TARGET");
            if ("TARGET_DEMO_USE".equals(target)) {
                demoUseMustLogin();
            } else if (!AppContext.getInstance().isUserLogin()) {
                backupMustLogin();
            } else {
                mPresenter.validateAuthCodeIsTheSame();
                ActivityHelper.startSyncService(getMActivity(), "ACTION_DO");
                GlobalEventBus.sendHasModifyData();
            }
        }
    }


    /**
     * Clears the login, empties ACTION_TARGET and resets the guided flag, then opens GuideActivity
     * and finishes the host activity.
     */
    private void exitToUseDemo() {
        AppContext.getInstance().clearLogin();
        Storage.saveString("ACTION_TARGET", "");
        MyPreferences.setIsGuided(getMActivity(), "");
        startActivity(new Intent(getMyActivity(), GuideActivity.class));
        getMyActivity().finish();
    }

    @OnClick(R.id.rl_setting)
    public void settingClick() {
        UIHelper.startActivity(getMActivity(), SettingActivity.class);
    }


    @OnClick(R.id.rl_share)
    public void shareClick() {
        ShareView shareView = new ShareView(getMActivity());
        shareView.show();

    }

    @OnClick(R.id.rl_change_view)
    public void doChangeView() {

        // CURRENT_VIEW_USED set to 1 means the payable view is on. Turning it off saves 0 before
        // the request, sends type 1 to updateCompany and posts 3000 to MainEvent on success;
        // onFail saves 1 again. Turning it on opens OpenPayableActivity.
        if (Storage.getInt("CURRENT_VIEW_USED") == 1) {
            Storage.saveInt("CURRENT_VIEW_USED", 0);
            int type = 1;
            // The progress shown here is dismissed in onComplete, not in onSuccess or onFail.
            startProgress();
            CompanyDatasource.getInstance().updateCompany(getMActivity(), type, new NetRequestCallBack() {
                @Override
                public void onSuccess(HaoResult result) {
                    refreshViewStatus();
                    GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_CHANGE_VIEW_STATUS, MainEvent.class.getName());
                }

                @Override
                public void onFail(ErrorBean errorBean) {
                    Storage.saveInt("CURRENT_VIEW_USED", 1);
                    ToastUtils.toast(errorBean.getMessage());
                }

                @Override
                public void onComplete() {
                    stopProgress();
                }
            });
        } else {
            UIHelper.startActivity(getMActivity(), OpenPayableActivity.class);
        }
    }

    /**
     * Reads CURRENT_VIEW_USED on each call. A value of 1 labels the row as the switch-off action
     * and hides its red dot. Any other value labels it as the free switch-on action and shows the
     * dot only when shouldShowRedPoint is true.
     */
    private void refreshViewStatus() {
        if (Storage.getInt("CURRENT_VIEW_USED") == 1) {
            tv_view_type.setText("关闭应付功能");
            tv_red_change_view.setVisibility(View.GONE);
        } else {
            if (AppContext.getInstance().shouldShowRedPoint()) {
                tv_red_change_view.setVisibility(View.VISIBLE);
            } else {
                tv_red_change_view.setVisibility(View.GONE);
            }
            tv_view_type.setText("免费开启应付功能");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the tab repeats the full refresh, including the network requests started
        // by refreshUserInfo.
        SocializeUtils.safeCloseDialog(dialog);
        refreshView();
        if (AppContext.shouldShowBindThirdGuide()) {
            tv_red_check_bind.setVisibility(View.VISIBLE);
        } else {
            tv_red_check_bind.setVisibility(View.GONE);
        }
        refreshViewStatus();
    }

    public void refreshView() {
        //刷新一次 是否查看应付视图
        refreshViewStatus();
        // This pass uses the cached login user. For a non-demo target, refreshUserInfo later
        // redraws name and phone from the user after the detail request.
        User loginUser = AppContext.getInstance().getLoginUser();
        if (loginUser != null) {
            tv_company_name.setText(loginUser.getCompanyName());
            String userName = loginUser.getUserName();
            String phone = loginUser.getPhone();
            if (StringUtils.isEmpty(userName)) {
                userName = phone;
            }
            tv_name.setText(userName);
            // The avatar text is the last two characters of the name; for example, "abcd" gives
            // "cd". A name of one character leaves the previous avatar text in place.
            if (!TextUtils.isEmpty(userName) && userName.length() > 1) {
                tv_user_header.setText(userName.substring(userName.length() - 2, userName.length()));
            }

            // Only 11-digit numbers are shown, split 3-4-4: 12345678901 becomes 123-4567-8901. Any
            // other length leaves tv_phone unchanged.
            if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
                phone = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
                tv_phone.setText("电话：" + phone);
            }
            int roleId = loginUser.getRoleId();
            int isAuth = loginUser.getIsAuth();
            // isAuth 0 or 2 shows the tvIsAdmin label. Any other value stores roleId and hides the
            // label.
            if (isAuth == 0 || isAuth == 2) {
                tvIsAdmin.setVisibility(View.VISIBLE);
            } else {
                Storage.saveInt("roleId", roleId);
                tvIsAdmin.setVisibility(View.GONE);
            }
        }
        String targetData = Storage.getString("ACTION_TARGET");
        // In demo use the team, module and exit rows are hidden and the company row opens the
        // exit-demo prompt. refreshUserInfo is not called on this path, so the certification
        // listeners never replace that handler.
        if (("TARGET_DEMO_USE").equals(targetData)) {
            rl_team_manage.setVisibility(View.GONE);
            rl_modual_manage.setVisibility(View.GONE);
            rl_real_use.setVisibility(View.GONE);
            rl_company.setVisibility(View.VISIBLE);
            rl_export.setVisibility(View.VISIBLE);
            rl_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    demoUseMustLogin();
                }
            });
        } else {
            //刷新用户的信息..
            refreshUserInfo();
            // The change-view row is shown only for logged-in users, but
            // refreshCompanyInfoCertificate later sets it again from the company status.
            if (AppContext.getInstance().isUserLogin()) {
                rl_change_view.setVisibility(View.VISIBLE);
            } else {
                rl_change_view.setVisibility(View.GONE);
            }
            rl_real_use.setVisibility(View.GONE);
            // Offline use returns here, so the new-add dot, the sync status and the
            // goneViewOfContractPkg call below are skipped in this method.
            if ("TARGET_OFFLINE_USE".equals(targetData)) {
                tv_pr_sync_time.setText("请登录以保持数据同步");
                return;
            }
            boolean showNewAdd = Storage.getBoolean("has_new_add");
            if (showNewAdd) {
                tvRedNewAdd.setVisibility(View.VISIBLE);
            } else {
                tvRedNewAdd.setVisibility(View.INVISIBLE);
            }
            refreshLatestBackTime();
        }

        // Runs last so its hiding overrides the visibility set above. The request callbacks call
        // it again after they change the same rows.
        goneViewOfContractPkg();


    }

    public void goneViewOfContractPkg() {
        if (AppContext.getInstance().checkContractPkg()) {
            rl_company.setVisibility(View.GONE);
            rl_change_view.setVisibility(View.GONE);
            rl_invite.setVisibility(View.GONE);

        }
    }

    private void refreshVipInfo(HaoResult result) {
        // Expects extraInfo to be a JSON object holding isVip and, depending on it, vipTime and
        // vipLevel or a promotion text. Only the VIP branch stores a level, while
        // LOGIN_COMPANY_IS_VIP is stored in both cases.
        isVip = result.extraInfo.getAsJsonObject().get("isVip").getAsBoolean();
        String vipInfo = "";
        if (isVip) {
            vipInfo = result.extraInfo.getAsJsonObject().get("vipTime").getAsString();
            Storage.saveInt("LOGIN_COMPANY_VIP_LEVEL", result.extraInfo.getAsJsonObject().get("vipLevel").getAsInt());
            tv_my_vip.setText("我的VIP");
        } else {
            vipInfo = result.extraInfo.getAsJsonObject().get("promotion").getAsString();
            tv_my_vip.setText("升级VIP");
        }
        Storage.saveBoolean("LOGIN_COMPANY_IS_VIP", isVip);
        tv_vip.setText(vipInfo);
    }

    private void refreshUserInfo() {
        // Restricted rows are hidden and isAdmin is cleared before the request, so a row reappears
        // only when the response grants it.
        isAdmin = false;
        rl_modual_manage.setVisibility(View.GONE);
        rl_export.setVisibility(View.GONE);
        rl_team_manage.setVisibility(View.GONE);
        rl_company.setVisibility(View.GONE);
        // This progress is stopped by refreshCompanyInfoCertificate, which onComplete calls, and
        // not in onSuccess or onFail.
        startProgress();
        UserDataSource.getInstance().loadUserDetail(getMyActivity(), new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {

                User user = AppContext.getInstance().getLoginUser();
                refreshVipInfo(result);
                // Users with isAuth 0 always see the company and export rows. Certified users get
                // the team count, then either the admin rows or rows allowed by TeamModual
                // permissions.
                if (user.getIsAuth() == 0) {
                    rl_company.setVisibility(View.VISIBLE);
                    rl_export.setVisibility(View.VISIBLE);
                } else {
                    if (result.extraInfo != null) {
                        int teamMemberCount = result.extraInfo.getAsJsonObject().get("teamMembersCount").getAsInt();
                        tv_team_count.setText(teamMemberCount + "人");
                    }
                    // A user is admin when adminUserId equals their own id. Module management
                    // stays hidden for admins and non-admins alike. A non-admin sees company and
                    // team management together only if TEAM_MANAGE is allowed, and export only if
                    // EXPORT is allowed.
                    if (user.getAdminUserId() == user.getId()) {
                        isAdmin = true;
                        rl_company.setVisibility(View.VISIBLE);
                        rl_export.setVisibility(View.VISIBLE);
                        rl_team_manage.setVisibility(View.VISIBLE);
                        rl_modual_manage.setVisibility(View.GONE);
                    } else {
                        rl_modual_manage.setVisibility(View.GONE);
                        if (TeamModual.isLegal_TEAM_MANAGE()) {
                            rl_company.setVisibility(View.VISIBLE);
                            rl_team_manage.setVisibility(View.VISIBLE);
                        } else {
                            rl_company.setVisibility(View.GONE);
                            rl_team_manage.setVisibility(View.GONE);
                        }
                        if (TeamModual.isLegal_EXPORT()) {
                            rl_export.setVisibility(View.VISIBLE);
                        } else {
                            rl_export.setVisibility(View.GONE);
                        }
                    }
                }

                //显示角色等信息
                setTagFlowDataUserRole(user.getRoleLocal(), isAdmin);
                String userName = user.getUserName();
                String phone = user.getPhone();
                if (StringUtils.isEmpty(userName)) {
                    userName = phone;
                }
                tv_name.setText(userName);
                // Same avatar and 3-4-4 phone formatting as refreshView, applied to the user after
                // the detail request has refreshed it.
                if (!TextUtils.isEmpty(userName) && userName.length() > 1) {
                    tv_user_header.setText(userName.substring(userName.length() - 2, userName.length()));
                }

                if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
                    phone = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
                    tv_phone.setText("电话：" + phone);
                }
                goneViewOfContractPkg();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                refreshCompanyInfoCertificate();
            }
        });
    }

    /**
     * Builds at most two tags: the role text if it is non-empty, then the admin label. With
     * neither, the layout is hidden but still receives an empty adapter.
     */
    private void setTagFlowDataUserRole(String role, boolean isadmin) {
        final List<String> mVals = new ArrayList<>();
        if (!TextUtils.isEmpty(role)) {
            mVals.add(role);
        }
        if (isadmin) mVals.add("管理员");
        if (mVals.size() > 0) {
            id_flowlayout_role.setVisibility(View.VISIBLE);
        } else {
            id_flowlayout_role.setVisibility(View.GONE);
        }
        id_flowlayout_role.setAdapter(new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from item_role with no parent and shows the value in
                // tv_text.
                View view = View.inflate(getContext(), R.layout.item_role, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_text);
                textView.setText(s);
                return view;
            }
        });
    }

    /**
     * The last company entity from getCompanyCertificate, which may be null. userInfo and
     * doInviteClick read it, and it stays null until the first response arrives.
     */
    private CompanyEntity companyResult;

    private void refreshCompanyInfoCertificate() {
        // Checks whether the views have already been unbound. The progress started by
        // refreshUserInfo still has to be stopped before returning.
        if (rl_change_view == null || tv_company_name == null) {
            stopProgress();
            return;
        }
        // The change-view row and the certified icon are reset first; each status branch below
        // sets them again.
        rl_change_view.setVisibility(View.GONE);
        tv_company_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        CompanyDatasource.getInstance().getCompanyCertificate(getMActivity(), new CompanyDatasource.OnLoadCompanyCertiicate<CompanyEntity>() {
            @Override
            public void onSuccess(CompanyEntity companyResult) {
                // companyResult is stored before the view check, so it is kept even when the
                // response arrives after the views were unbound.
                MineFragment.this.companyResult = companyResult;
                if (rl_change_view == null || tv_company_name == null) {
                    return;
                }
                if (companyResult != null) {
                    tv_company_name.setText(companyResult.getName());
                    // Each status gives a label and a company-row click target. Review, approved
                    // and refused open CompanyCheckingActivity, while the uncertified default
                    // opens CompanyCertificateActivity. Only approved hides the change-view row
                    // and shows the certified icon.
                    if (companyResult.getStatus() == CompanyEntity.STATUS_CHECKING) {
                        //正在审核中
                        rl_change_view.setVisibility(View.VISIBLE);
                        tv_company_certificate.setText("审核中");
                        rl_company.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getMActivity(), CompanyCheckingActivity.class));
                            }
                        });
                    } else if (companyResult.getStatus() == CompanyEntity.STATUS_APPROVED) {
                        //成功
                        tv_company_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.vip, 0);
                        rl_change_view.setVisibility(View.GONE);
                        tv_company_certificate.setText("已认证");
                        rl_company.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getMActivity(), CompanyCheckingActivity.class));
                            }
                        });
                    } else if (companyResult.getStatus() == CompanyEntity.STATUS_REFUSED) {
                        // For a refused company the label depends on isAuth: 0 gives the
                        // review-failed text and 1 gives the change-refused text. Any other value
                        // leaves the previous label.
                        rl_change_view.setVisibility(View.VISIBLE);
                        //不通过
                        if (AppContext.getInstance().getLoginUser().getIsAuth() == 0) {
                            tv_company_certificate.setText("审核不通过");
                        } else if (AppContext.getInstance().getLoginUser().getIsAuth() == 1) {
                            tv_company_certificate.setText("修改未通过");
                        }
                        rl_company.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getMActivity(), CompanyCheckingActivity.class));
                            }
                        });
                    } else if (companyResult.getStatus() == CompanyEntity.STATUS_DEFAULT) {
                        //未认证
                        rl_change_view.setVisibility(View.VISIBLE);
                        tv_company_certificate.setText("开通团队协作");
                        rl_company.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.startActivity(getMActivity(), CompanyCertificateActivity.class);
                            }
                        });
                    }
                    // isAuth 1 shows the certified icon whatever the company status is.
                    if (AppContext.getInstance().getLoginUser().getIsAuth() == 1) {
                        tv_company_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.vip, 0);
                    }
                }
                goneViewOfContractPkg();
            }

            @Override
            public void onComplete() {
                stopProgress();
            }
        });
    }

    /**
     * The three stored flags mark customers, contracts and files as finished. The bar is set for
     * each unfinished part in that order, so the last unfinished part decides the value: customers
     * and contracts pending gives 50, and files pending gives 80. The method returns true while
     * any part is unfinished.
     */
    private boolean validateIsSyncData(int... args) {
        boolean needSync = false;

        boolean syncCUSTOMER = Storage.getBoolean("ACTION_SYNC_CUSTOMER_RESULT");
        boolean syncCONTRACT = Storage.getBoolean("ACTION_SYNC_CONTRACT_RESULT");
        boolean syncFILES = Storage.getBoolean("ACTION_SYNC_IMG_RESULT");
        if (!syncCUSTOMER) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(25);
        }
        if (!syncCONTRACT) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(50);
        }
        if (!syncFILES) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(80);
        }
        int processStatus = Storage.getInt("ACTION_SYNC_DATA_PROGRESS");
        // PROGRESS_NONE shows the start-sync label; any other stored code shows that stage's name
        // from SyncProgress.
        switch (SyncProgress.getSyncProgress(processStatus)) {
            case PROGRESS_NONE:
                tv_backup.setText("立即同步");
                break;
            default:
                tv_backup.setText(SyncProgress.getSyncProgress(processStatus).getName());
                break;
        }
        if (syncCUSTOMER && syncCONTRACT && syncFILES) {
            // Once all three parts are done, the stored progress is marked finished and the backup
            // row is enabled again.
            Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
            mProgressBar.setProgress(100);
            real_backup.setEnabled(true);
            rl_loading.setVisibility(View.GONE);
            img_loading.clearAnimation();

            if (hasNewData) {
                tv_red_backup.setVisibility(View.VISIBLE);

            } else {
                tv_red_backup.setVisibility(View.GONE);
            }

            // tv_pr_sync_time shows LAST_SYNC_TIME when one is stored; an empty value leaves the
            // previous text.
            String syncTime = Storage.getString("LAST_SYNC_TIME");
            if (!TextUtils.isEmpty(syncTime)) {
                tv_backup.setText("同步完成");
                tv_pr_sync_time.setText("最后同步时间：" + syncTime);
            }


            // The bar, label and loading icon return to their idle state, ready for the next run.
            mProgressBar.setProgress(0);
            tv_backup.setText("立即同步");
            mProgressBar.setVisibility(View.INVISIBLE);
            img_loading.setImageResource(R.mipmap.loading);

            // args[0] is an optional result code; with no args it is 0 and takes the default
            // branch. LAST_SYNC_TIME is left as the sync stored it. 1002 only logs. 1008 shows the
            // failure icon, hides the red dot and shows a toast.
            int result = 0;
            if (args != null && args.length > 0) {
                result = args[0];
            }
            switch (result) {
                case SyncStatus.STATUS_NO_WIFI:
                    UIHelper.HxLog("wifi未开启");
                    break;
                case SyncStatus.STATUS_SYSTEM_ERROR:
                    img_loading.setImageResource(R.mipmap.defeated);
                    img_loading.clearAnimation();
                    tv_red_backup.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.VISIBLE);
                    ToastUtils.toast("同步任务未完成，准备下一次同步，请检查网络或者联系管理员");
                    break;
                default:
                    break;
            }


        } else {
            // Any unfinished part disables the backup row and spins the loading icon until a later
            // refresh finds all three flags set.
            tv_red_backup.setVisibility(View.GONE);
            rl_loading.setVisibility(View.VISIBLE);
            img_loading.startAnimation(operatingAnim);
            real_backup.setEnabled(false);
            needSync = true;
        }

        return needSync;
    }


    /**
     * args is passed unchanged to validateIsSyncData, so a result code reaches its final switch.
     * In demo use there is no count or sync display, and only the exit-demo row is shown.
     */
    private void refreshLatestBackTime(final int... args) {
        String targetData = Storage.getString("ACTION_TARGET");
        if (("TARGET_DEMO_USE").equals(targetData)) {
            rl_real_use.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);

            img_loading.clearAnimation();
        } else {
            tv_backup.setText("立即同步");
            real_backup.setEnabled(true);
            // Cleared before the query; onSuccess sets it from the count, or back to false if
            // converting the count throws.
            hasNewData = false;
            RxUtils.getInstance().requestAsyncTask(new BasePresenter.OnAsyncTaskToDoListener() {
                @Override
                public Object doInBackground() {
                    return BackupLocalDataSource.getInstance(getMActivity()).queryAllToUploadCount();
                }

                // Does nothing, so if the background task reports failure, validateIsSyncData is
                // not called and the sync display keeps its last state.
                @Override
                public void onFail(String msg) {
                }

                @Override
                public void onSuccess(Object result) {
                    try {
                        hasNewData = StringUtils.toBoolean(result);
                        if (hasNewData) {
                            tv_red_backup.setVisibility(View.VISIBLE);
                            rl_loading.setVisibility(View.GONE);
                            img_loading.clearAnimation();
                        } else {
                            tv_red_backup.setVisibility(View.GONE);
                            rl_loading.setVisibility(View.GONE);
                            img_loading.clearAnimation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNewData = false;
                        rl_loading.setVisibility(View.GONE);
                        img_loading.clearAnimation();
                        tv_red_backup.setVisibility(View.GONE);
                    } finally {
                        // Runs in finally, so the sync display is refreshed whether or not reading
                        // the count threw.
                        validateIsSyncData(args);
                    }
                }
            });

        }


    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding comes first because later steps use bound fields. EventBus registration follows
        // binding and lasts until onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initHeader(view, R.string.title_mine, false, new AppBaseFragment.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {

            }
        });
        // The animation is loaded once and reused by validateIsSyncData. Starting it here means
        // the icon spins until the first status refresh clears it.
        operatingAnim = AnimationUtils.loadAnimation(getMActivity(), R.anim.progress_img);
        operatingAnim.setInterpolator(new LinearInterpolator());
        img_loading.startAnimation(operatingAnim);
        dialog = new ProgressDialog(getMActivity());
        dialog.setCanceledOnTouchOutside(false);
        tv_version.setText(AppContext.getInstance().getVersionName());
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment.
     * onDestroyView removes all its pending callbacks.
     */
    Handler handler = new Handler();

    private void backupMustLogin() {
        Intent intent = new Intent(getMyActivity(), LoginActivityFromMine.class);
        // Opens LoginActivityFromMine with ACTION_FROM_MINEFRAGMENT_BACKUP set as the intent
        // action.
        intent.setAction("ACTION_FROM_MINEFRAGMENT_BACKUP");
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Subscribe
    public void onEventMainThread(final MineEvent event) {
        // Events are handled only while the fragment is added and the event carries a message.
        // Posting through handler with a 50 ms delay runs the work on the handler's thread,
        // whatever thread posted the event. what 1 runs the full refreshView, 2 refreshes the sync
        // status, and STATUS_NO_WIFI refreshes with that code so validateIsSyncData logs it. Any
        // other value is ignored.
        if (isAdded() && event != null && event.getMessage() != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message message = event.getMessage();
                    if (message.what == 1) {
                        refreshView();
                    } else if (message.what == 2) {
                        refreshLatestBackTime();
                    } else if (message.what == SyncStatus.STATUS_NO_WIFI) {
                        refreshLatestBackTime(SyncStatus.STATUS_NO_WIFI);
                    }
                }
            }, 50);

        }
    }


    @Override

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void backupSuccess() {
        // Writes 0 to HAS_SELECT_FINALLY_DATA, as changeBindUserSuccess does, then refreshes the
        // sync status and posts a modified-data event.
        Storage.saveInt("HAS_SELECT_FINALLY_DATA", 0);
        refreshLatestBackTime();
        ToastUtils.toast("数据同步成功");
        tv_red_backup.setVisibility(View.GONE);
        GlobalEventBus.sendHasModifyData();

    }


    /**
     * Set by the presenter through loadedContractCount. It is shown as the local row's count in
     * loginHasExistsCompany, and is 0 if that callback has not yet arrived.
     */
    private int contractCount;

    @Override
    public void loadedContractCount(int count) {
        this.contractCount = count;
    }

    /**
     * Kept in a field so changeBindUserSuccess can dismiss the company-selection dialog.
     */
    private MaterialDialog materialDialog;


    /**
     * The presenter calls this when the account already has a company. The local row uses
     * contractCount from loadedContractCount and the local auth code. The remote row, added only
     * when user is non-null, uses remoteCount. The selected uuid is written onto user before
     * doChangeBindUser; with no user the choice goes straight to changeBindUserSuccess.
     */
    @Override
    public void loginHasExistsCompany(final User user, int remoteCount) {
        // -1 is stored while the choice is pending; changeBindUserSuccess and backupSuccess set it
        // back to 0.
        Storage.saveInt("HAS_SELECT_FINALLY_DATA", -1);
        View contentView = getMActivity().getLayoutInflater().inflate(R.layout.layout_select_company, null);
        materialDialog = UIHelper.showMaterialDialog(getMActivity(), "请选择", contentView);
        ListView mListView = (ListView) contentView.findViewById(R.id.mListView);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        final SelectCompanyDataAdapter mAdapter = new SelectCompanyDataAdapter(list, getMActivity());
        mListView.setAdapter(mAdapter);

        //加载本地数据
        final User loginUser = AppContext.getInstance().getLoginUser();
        final Map<String, Object> local = new HashMap<>();
        local.put("type", "本地数据");
        local.put("name", loginUser.getCompanyName());
        local.put("num", contractCount + "");
        local.put("uuid", loginUser.getAuthCode());
        list.add(local);
        if (user != null) {//存在云端数据
            //加载云端数据
            Map<String, Object> remote = new HashMap<>();
            remote.put("type", "云端数据");
            remote.put("name", user.getCompanyName());
            remote.put("num", remoteCount + "");
            remote.put("uuid", user.getAuthCode());
            list.add(remote);
        }

        // Both rows are added before notifyDataSetChanged, so the adapter sees the full list when
        // the dialog opens.
        mAdapter.notifyDataSetChanged();
        materialDialog
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the dialog stays open. Otherwise the selected uuid is
                // compared with the local auth code: a match keeps local data (999), and any other
                // uuid keeps cloud data (1000).
                if (TextUtils.isEmpty(mAdapter.getSelectedUUID())) {
                    ToastUtils.toast("请选择您想保留的数据");
                } else {
                    //如果是保留本地，切换绑定用户，成功后上传本地文件到七牛
                    //如果是保留远程，则拉取远程数据
                    if ((loginUser.getAuthCode()).equals(mAdapter.getSelectedUUID())) {
                        //保留本地，上传数据
                        defaultbackupwhat = 999;
                    } else {
                        //保留远程，拉取数据
                        defaultbackupwhat = 1000;
                    }
                    if (user != null) {
                        user.setAuthCode(mAdapter.getSelectedUUID());
                        mPresenter.doChangeBindUser(user);
                    } else {
                        // No cloud data: only the local row was offered and there is no cloud
                        // user to rebind, so the local data is kept as after a rebind.
                        changeBindUserSuccess();
                    }
                }

            }
        }).show();
    }

    /**
     * 999 means keep local data and upload files after rebinding; 1000 means keep cloud data and
     * is forwarded to MainEvent. It starts at 999, and each confirm in the selection dialog
     * overwrites it.
     */
    private int defaultbackupwhat = 999;

    @Override
    public void changeBindUserSuccess() {
        // 999 asks the presenter to upload files and 1000 posts that code to MainEvent; any other
        // value only dismisses the dialog. The null check covers calls made before any selection
        // dialog was shown.
        Storage.saveInt("HAS_SELECT_FINALLY_DATA", 0);

        if (materialDialog != null)
            materialDialog.dismiss();
        if (defaultbackupwhat == 999) {
            mPresenter.doUploadFileToQiniu();
        } else if (defaultbackupwhat == 1000) {
            GlobalEventBus.sendMessage(defaultbackupwhat, MainEvent.class.getName());
        }
    }

    @Override
    public void canUploadFiles(List<FileEntity> canUploadList) {
        // The list itself is not used; only code 2000 is posted to MainEvent.
        GlobalEventBus.sendMessage(2000, MainEvent.class.getName());
    }

    private void startUploadImage() {

    }


    /****
     * 返回当前所在的Activity
     * @return
     */
    @Override
    public AppCompatActivity getMActivity() {
        return getMyActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus is unregistered first so no new MineEvent arrives, then queued handler
        // callbacks are dropped, then views are unbound and the presenter destroyed. Request
        // callbacks already under way can still run afterwards; refreshCompanyInfoCertificate's
        // callback checks its views for null.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        mPresenter.destroy();
    }

    @Override
    public void startProgress(String... messages) {
        // Delegates to the host activity; the first message, if one is given, becomes the progress
        // text.
        if (messages != null && messages.length > 0) getMyActivity().showProgress(messages[0]);
        else getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    @Override
    public void setPresenter(BackUpDataContract.Presenter presenter) {
    }

    @Override
    public void showFail(String msg) {
        // Re-reads the stored sync flags through refreshLatestBackTime, then shows the failure
        // message.
        refreshLatestBackTime();
        ToastUtils.toast(msg);
    }

    @Override
    protected void ComponentInject() {
        DaggerMineFragmentComponent.builder()
                .mineFragmentModule(new MineFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to UMShareAPI after the default handling.
        UMShareAPI.get(getMActivity()).onActivityResult(requestCode, resultCode, data);
    }


}
