/*
 * Settings screen whose behaviour depends on the mode string stored under ACTION_TARGET: demo mode
 * hides the sync row, turns off both sync flags and sends the rl_account_safe row through a
 * leave-demo dialog, while other modes label the exit button by mode and environment. Each row tap
 * reaches an @OnClick handler wired by the generated binding class. The WiFi-only checkbox and the
 * stored GPRS/WiFi sync flags are kept in step by initData and the checkbox listener, and exit
 * only offers logout once three stored sync-result flags are all true.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.JYSShareListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.local.BackupLocalDataSource;
import com.sylatia.revenue.service.CrazyReceiver;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.MyPreferences;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ShareView;
import com.tencent.upgrade.core.UpgradeManager;
import com.tencent.upgrade.core.UpgradeReqCallbackForUserManualCheck;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

/**
 * 设置
 */
public class SettingActivity extends AppBaseActivity {

    /**
     * Row holding the WiFi-only switch; hidden in demo mode.
     */
    @BindView(R.id.rl_wifi)
    RelativeLayout rl_wifi;

    /**
     * Checked means sync only over WiFi; unchecked means mobile data is allowed as well.
     */
    @BindView(R.id.chk_switch)
    CheckBox chk_switch;

    /**
     * Checked means background sync is stopped; only its row's handler flips it.
     */
    @BindView(R.id.chk_stop_self_start)
    CheckBox chk_stop_self_start;

    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.btn_exit)
    Button btn_exit;

    @BindView(R.id.rl_account_safe)
    RelativeLayout rl_account_safe;

    @BindView(R.id.tv_red_check_bind)
    TextView tv_red_check_bind;

    /**
     * 是否已经清空
     */
    private boolean clearData;
    /**
     * Holds the result of queryAllToUploadCount; when true, a non-demo exit shows the
     * not-backed-up warning instead of the usual confirmation.
     */
    private boolean hasNewData;


    /**
     * One listener instance reused for every share sheet this screen opens.
     */
    private UMShareListener umShareListener = new JYSShareListener();

    @Override
    protected void initView() {

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initHeader("设置");

    }

    @OnClick({R.id.rl_account_safe})
    public void toAccountSafe(){
        // Demo users never reach AccountSafeActivity from here; they are offered to leave demo
        // mode instead.
        if(!"TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))){
            UIHelper.startActivity(this, AccountSafeActivity.class);
        }else{
            demoUseMustLogin();
        }

    }

    private void demoUseMustLogin() {
        final MaterialDialog dialog = UIHelper.showAlertDialog(activity, "使用该功能，需要退出体验正式登录，是否确定？");
        // The positive button leaves demo mode; the negative one only closes the dialog.
        dialog.setPositiveButton(
                "退出体验",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        exitToUseDemo();

                    }
                });
        dialog.setNegativeButton("继续体验", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @OnClick(R.id.rl_clear_cache)
    public void clearCache() {
        // clearData blocks a second clear for this activity's lifetime; later taps only show the
        // already-cleared toast.
        if (!clearData) {
            UIHelper.showConfirm(getCurrentActivity(), getResources().getString(R.string.confirm_clear_data), new UIHelper.ConfirmInterface() {
                @Override
                public void confirm() {
                    AppContext.getInstance().clearAppCache();
                    clearData = true;
                    // The size is recomputed after clearing rather than set to a fixed value, so
                    // the label shows whatever cache remains.
                    tv_cache_size.setText(AppContext.getInstance().caculateCacheSize());
                    ToastUtils.toast(R.string.cleard_success);
                }
            });
        } else {
            ToastUtils.toast(R.string.cleard_data);
        }
    }

    @OnClick(R.id.rl_share)
    public void shareClick() {
        ShareView shareView = new ShareView(activity);
        shareView.setTitle("记应收 - 悦享应收管理");
        shareView.setContent("无需注册，直接体验\n实时查看，到账回款");
        /**
         文章链接
         */
        shareView.setTargetUrl("http://" + HaoConfig.getShareAipHost() + "/load/index.html");
        shareView.setUmShareListener(umShareListener);
        shareView.show();
    }

    @OnClick(R.id.rl_stop_self_start)
    public void stopSelfStart() {
        // The row toggles the box itself, and the new state picks the action: checked stops sync,
        // unchecked starts it again.
        chk_stop_self_start.setChecked(!chk_stop_self_start.isChecked());

        if (chk_stop_self_start.isChecked()) {
            AppContext.getInstance().stopSync();
        } else {
            AppContext.getInstance().startSync();
        }
    }

    @OnClick(R.id.rl_version_intro)
    public void versionIntroClick() {
        Bundle rBundle = new Bundle();
        // Example: with version name 2.1 the web view loads /releases/?device=android&v=2.1 on the
        // API host, passed under the DATA_TEXT key.
        String url = "http://" + HaoConfig.getApiHost() + "/releases/?device=android&v=" + AppContext.getInstance().getVersionName();
        rBundle.putString("DATA_TEXT", url);
        UIHelper.startActivity(this, WebviewAcitivity.class, rBundle);
    }

    @OnClick(R.id.rl_privacy)
    public void privacyClick() {
        HaoUiUtil.goPrivacy(this);
    }

    @OnClick(R.id.rl_version)
    public void versionCheck() {
        UpgradeManager.getInstance().checkUpgrade(true ,null, new UpgradeReqCallbackForUserManualCheck());
    }

    @OnClick(R.id.rl_praise)
    public void praiseClick() {
        // If nothing can handle the market URI, startActivity throws and the exception message is
        // shown as a toast instead.
        try {
            String marketUri = "market://details?id=" + getPackageName();
            Uri uri = Uri.parse(marketUri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast(e.getMessage());
        }
    }

    private void refreshLatestBackTime() {
        // Reset first so that a failed query leaves the flag false, which makes exit show the
        // ordinary confirmation.
        hasNewData = false;
        try {
            BackupLocalDataSource backupService = BackupLocalDataSource.getInstance(this);
            hasNewData = backupService.queryAllToUploadCount();
        } catch (Exception e) {
            e.printStackTrace();
            hasNewData = false;
        }
    }

    private void exitToUseDemo() {

        // Clears the login, empties ACTION_TARGET so the demo checks elsewhere no longer match,
        // resets the guided preference to an empty string, then replaces this screen with
        // GuideActivity.
        AppContext.getInstance().clearLogin();
        Storage.saveString("ACTION_TARGET", "");
        MyPreferences.setIsGuided(activity, "");
        Intent intent = new Intent(activity, GuideActivity.class);
        startActivity(intent);
        finish();

    }



    @OnClick(R.id.btn_exit)
    public void exit() {

        // Must run before the message is chosen, because the non-demo message depends on
        // hasNewData.
        refreshLatestBackTime();
        String message;
        if (!"TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
            message = hasNewData?"您目前有数据尚未备份，请先备份数据。":getResources().getString(R.string.exit_confirm);
        } else {
            message = getResources().getString(R.string.tip_exit_demo);
        }

        // Starts true and is ANDed with each flag, so any false blocks exit; e.g. customer true,
        // contract false, image true gives false and only the syncing toast appears.
        boolean allSyncEnd = true;
        // 三项同步结果都为true时才允许退出
        allSyncEnd &= Storage.getBoolean("ACTION_SYNC_CUSTOMER_RESULT");
        allSyncEnd &= Storage.getBoolean("ACTION_SYNC_CONTRACT_RESULT");
        allSyncEnd &= Storage.getBoolean("ACTION_SYNC_IMG_RESULT");
        if (allSyncEnd) {
            MaterialDialog dialog = UIHelper.showConfirmNew2(this, message, Gravity.CENTER, new UIHelper.ConfirmInterface() {
                @Override
                public void confirm() {
                    AppContext.getInstance().logout(activity);
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            ToastUtils.toast("正在同步数据，不能退出");
        }
    }

    @Override
    protected void addEvent() {
        // Taps on the checkbox fall through to its row, whose handler flips the box once.
        chk_stop_self_start.setClickable(false);
        // The box has already toggled when this runs. If mobile-data sync is currently allowed,
        // the tap is a move to WiFi-only: the box stays checked and a dialog asks, where the
        // negative button stores WiFi-only and the positive one re-allows mobile data and unchecks
        // the box. Otherwise the box is cleared and both flags are saved as allowed.
        chk_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppContext.getInstance().getSyncWifiGPRS()) {

                    chk_switch.setChecked(true);
                    final MaterialDialog dialog = UIHelper.showAlertDialog(activity, "『仅在WiFi下同步』将有可能导致数据延迟甚至错误，建议允许流量同步（所需流量极少）");
                    dialog.setNegativeButton("仅WiFi下同步", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            AppContext.getInstance().saveSyncDataWithGPRS(false);
                            AppContext.getInstance().saveSyncDataWithWifi(true);
                            chk_switch.setChecked(true);
                        }
                    });
                    dialog.setPositiveButton("允许流量同步", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            AppContext.getInstance().saveSyncDataWithGPRS(true);
                            AppContext.getInstance().saveSyncDataWithWifi(true);
                            chk_switch.setChecked(false);
                        }
                    });
                    dialog.show();
                } else {
                    chk_switch.setChecked(false);
                    AppContext.getInstance().saveSyncDataWithGPRS(true);
                    AppContext.getInstance().saveSyncDataWithWifi(true);
                }

                // Sent on every tap once the branch above has run; when the dialog is shown, this
                // happens before either of its buttons is pressed.
                Intent intent = new Intent(activity, CrazyReceiver.class);
                intent.setAction(CrazyReceiver.class.getName());
                sendBroadcast(intent);

            }
        });
    }


    @Override
    protected void initData() {

        tv_cache_size.setText(AppContext.getInstance().caculateCacheSize());
        tv_version.setText(AppContext.getInstance().getVersionName());

        // Demo mode hides the sync row and stores both sync flags as off.
        if ("TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
            btn_exit.setText("退出体验");
            rl_wifi.setVisibility(View.GONE);
            chk_switch.setChecked(false);
            AppContext.getInstance().saveSyncDataWithGPRS(false);
            AppContext.getInstance().saveSyncDataWithWifi(false);
        } else {

            if ("TARGET_OFFLINE_USE".equals(Storage.getString("ACTION_TARGET"))) {
                btn_exit.setText("退出单机版");
            } else {
                btn_exit.setText("退出登录");
                // A non-real API host adds a test-environment marker to the logout label.
                if (!AppContext.getInstance().isRealApi()) {
                    btn_exit.setText("退出登录(测试环境)");
                }
            }

            // Re-saves the current choice so the box and both flags agree: mobile data allowed
            // means unchecked with both flags true, otherwise checked with GPRS false and WiFi
            // true.
            if (AppContext.getInstance().getSyncWifiGPRS()) {
                chk_switch.setChecked(false);
                AppContext.getInstance().saveSyncDataWithGPRS(true);
                AppContext.getInstance().saveSyncDataWithWifi(true);
            } else {
                chk_switch.setChecked(true);
                AppContext.getInstance().saveSyncDataWithGPRS(false);
                AppContext.getInstance().saveSyncDataWithWifi(true);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Outside demo mode the row appears only when the logged-in user has a phone number; in
        // demo it always shows, and a tap leads to the leave-demo dialog.
        if(!"TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
            if (StringUtils.isEmpty(AppContext.getInstance().getLoginUser().getPhone())) {
                rl_account_safe.setVisibility(View.GONE);
            } else {
                rl_account_safe.setVisibility(View.VISIBLE);
            }
        }else{
            rl_account_safe.setVisibility(View.VISIBLE);
        }
        // Re-checked on every resume, so the red marker updates after returning from other
        // screens.
        if(AppContext.shouldShowBindThirdGuide()){
            tv_red_check_bind.setVisibility(View.VISIBLE);
        }else{
            tv_red_check_bind.setVisibility(View.GONE);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results to the share SDK so share flows started from this screen receive the
        // results of the screens they launched.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
