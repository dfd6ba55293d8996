/*
 * Hosts the app's bottom tab bar, switching which tab fragment is shown and keeping the sync and
 * badge indicators on the tabs current. initView checks for a logged-in or demo session, registers
 * FRAGMENTS_ALL, wires the tab clicks and picks a tab layout from the user's auth flag and role.
 * It then posts two MainEvent messages. The delayed handler in onEventMainThread uses them to
 * rebuild the tabs and start the first sync. The to... methods share actionIndex, a position in
 * FRAGMENTS_ALL, and most of them refresh the tab badges and post an event before showing their
 * fragment.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.ContractEvent;
import com.sylatia.revenue.config.CustomerEvent;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.MainEvent;
import com.sylatia.revenue.config.MainFragmentEvent;
import com.sylatia.revenue.config.MineEvent;
import com.sylatia.revenue.config.PayOrderEvent;
import com.sylatia.revenue.config.PayTypeEvent;
import com.sylatia.revenue.config.ReceiveMainEvent;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.BackupLocalDataSource;
import com.sylatia.revenue.data.local.PayablesDataSource;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.data.remote.UserDataSource;
import com.sylatia.revenue.entity.SyncProgress;
import com.sylatia.revenue.entity.TeamModual;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.service.MPushService;
import com.sylatia.revenue.service.PushIntentService;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.ContactFragment;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import com.sylatia.revenue.ui.fragment.IndexFragment;
import com.sylatia.revenue.ui.fragment.MineFragment_new;
import com.sylatia.revenue.ui.fragment.OperationFragment;
import com.sylatia.revenue.ui.fragment.PayFragment;
import com.sylatia.revenue.ui.fragment.ReceiveMainFragment;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;
import com.sylatia.revenue.ui.newpay.ToPayOrderListFragment;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.utils.DoubleClickExitHelper;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.MaterialDialogHelper;
import com.sylatia.revenue.utils.ScreenUtil;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.popup.SyncPopWindow;
import com.igexin.sdk.PushManager;
import com.tencent.upgrade.core.DefaultUpgradeStrategyRequestCallback;
import com.tencent.upgrade.core.UpgradeManager;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppBaseFragmentActivity {

    /**
     * Request code for the storage and phone-state permission request; onRequestPermissionsResult
     * checks for it, and any other code goes to the superclass.
     */
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Created in addEvent; onKeyDown passes every back press to it, so addEvent must run before
     * the first back key arrives.
     */
    private DoubleClickExitHelper mDoubleClickExit;

    @BindView(R.id.tv_point)
    TextView tv_point;

    /**
     * Loaded in initViewData and started on img_loading while a sync is running, so initViewData
     * has to run before any badge refresh.
     */
    private Animation operatingAnim;
    @BindView(R.id.img_loading)
    ImageView img_loading;

    @BindView(R.id.tv_point_new_add)
    TextView tv_point_new_add;

    @BindView(R.id.rdo_home)
    RadioButton rdo_home;
    @BindView(R.id.rdo_receive)
    RadioButton rdo_receive;
    @BindView(R.id.rdo_contract)
    RadioButton rdo_contract;
    @BindView(R.id.rdo_pay)
    RadioButton rdo_pay;
    @BindView(R.id.rdo_pay_order)
    RadioButton rdo_pay_order;
    @BindView(R.id.rdo_customer)
    RadioButton rdo_customer;
    @BindView(R.id.rdo_mine)
    RadioButton rdo_mine;

    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.rdo_operation)
    RadioButton rdo_operation;

    /**
     * Order matters: the indexes used by the to... methods and setDefaultFragments are positions
     * in this array, e.g. 1 is ReceiveMainFragment, 3 is PayFragment, 7 is
     * PayCategoryManageFragment and 8 is OperationFragment.
     */
    private static final Class[] FRAGMENTS_ALL = {IndexFragment.class, ReceiveMainFragment.class, ContractListFragment.class, PayFragment.class, ToPayOrderListFragment.class, ContactFragment.class, MineFragment_new.class, PayCategoryManageFragment.class, OperationFragment.class};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Registered before the login check, so onDestroy's unregister still matches when the
        // not-logged-in branch finishes the activity early.
        EventBus.getDefault().register(this);
        try {
            //授权了,根据版本显示相应的tab
            if (AppContext.getInstance().isAlreadyLogin() || AppContext.getInstance().isDemoUsed()) {
                // Sets up the tabs only for a logged-in or demo session; anyone else is sent to
                // LoginActivity, and the early return skips the event posts and the upgrade check
                // below.
                ll_tab.setVisibility(View.VISIBLE);
                AppContext.screenWidth = ScreenUtil.getScreenWidth(this);
                AppContext.screenHeight = ScreenUtil.getScreenHeight(this);

                RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
                    @Override
                    public Object doInBackground() {
                        return 1;
                    }

                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFail(String errorMsg) {
                    }
                });
                // Marks the sync results and progress as finished before any tab is built, so the
                // first badge refresh does not treat stale values as a sync in progress.
                Storage.saveBoolean("ACTION_SYNC_CUSTOMER_RESULT", true);
                Storage.saveBoolean("ACTION_SYNC_CONTRACT_RESULT", true);
                Storage.saveBoolean("ACTION_SYNC_IMG_RESULT", true);
                Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
                // addTabEvent must run before initTabs, because the employee and purchasing
                // layouts call performClick and rely on the listeners already being set.
                setFragments(FRAGMENTS_ALL);
                addTabEvent();
                initViewData();
                // A demo launch shows the receive fragment at once, while a normal launch shows it
                // only after loadUserDetail succeeds.
                if ("TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
                    setDefaultFragments(1);
                    toMain();
                } else {
                    refreshUserDetail();
                }
                initTabs();
            } else {
                ToastUtils.toast("请先登录");
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
        } catch (Exception e) {
            // Any exception during setup is only printed, and the event posts and upgrade check
            // below still run.
            e.printStackTrace();
        }

        // Both messages are tagged with MainEvent's class name; the matching cases in
        // onEventMainThread rebuild the tabs and then run the first sync.
        GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_CHANGE_VIEW_STATUS, MainEvent.class.getName());
        GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_SYNC_BEGIN, MainEvent.class.getName());
        //检查升级
        UpgradeManager upgradeManager = UpgradeManager.getInstance();
        upgradeManager.checkUpgrade(false, null, new DefaultUpgradeStrategyRequestCallback());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so that handleWebInvoke in onResume reads it instead of the one
        // that first started the activity.
        setIntent(intent);
    }

    @Override
    protected void addEvent() {
        mDoubleClickExit = new DoubleClickExitHelper(this);
    }

    /**
     * Shared by the permission, sync and login dialogs; each path dismisses the previous one
     * before it shows or replaces a dialog.
     */
    MaterialDialog materialDialog;
    /**
     * Index into FRAGMENTS_ALL of the tab to show; it is overwritten by each to... method and by
     * the tab layout methods.
     */
    private int actionIndex;

    /**
     * Demo sessions never sync, so only the open dialog is closed.
     */
    private void startSyncServiceFirst() {
        if (AppContext.getInstance().isDemoUsed()) {
            if (materialDialog != null)
                materialDialog.dismiss();
            return;
        }
        // Resets the sync status before showSyncPopWindow reads it to decide on the first-sync
        // popup.
        SyncStatusController.initSyncStatus();
        //首次加载，判断如果是同步状态则显示弹出框
        showSyncPopWindow();
        int isSelectFinallyData = Storage.getInt("HAS_SELECT_FINALLY_DATA");
        if (AppContext.getInstance().isAlreadyLogin()) {
            // Coming from the sync-begin event, the stored value was just set to 0, so 0 != -1 and
            // a logged-in user always starts syncing here.
            if (isSelectFinallyData != -1) {
                AppContext.getInstance().startSync();
            }
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
        } else {
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
            // A user who is not logged in gets the must-login dialog, which replaces any dialog
            // still open.
            materialDialog = MaterialDialogHelper.showOfflineUserMustLoginDialog(this);
            return;
        }
    }

    @Override
    protected void initData() {
        initPush();
    }

    /**
     * Runs on every resume. Demo and logged-in sessions pass through; otherwise the fragments are
     * rebuilt, the home tab is shown and an alert offers login, whose action finishes this
     * activity and opens LoginActivity.
     */
    private void checkLoginStatus() {
        if (AppContext.getInstance().isDemoUsed()) {
            return;
        }
        if (AppContext.getInstance().isAlreadyLogin()) {
            return;
        }
        clearFragments();
        setFragments(FRAGMENTS_ALL);
        toHome();
        UIHelper.showAlert(this, "立即注册/登陆", "为了您的数据安全有保障，请立即注册或登陆", () -> {
            finish();
            UIHelper.startActivity(this, LoginActivity.class);
        });
    }

    /**
     * Shows the same fragment as toHome and toReceive (index 1) but posts MainFragmentEvent
     * instead of ReceiveMainEvent.
     */
    public void toMain() {
        handleTabBarTips();
        actionIndex = 1;
        GlobalEventBus.sendMessage(1, MainFragmentEvent.class.getName());
        showTargetFragment(actionIndex);
    }


    public void toHome() {
        handleTabBarTips();
        GlobalEventBus.sendMessage(1, ReceiveMainEvent.class.getName());
        actionIndex = 1;
        showTargetFragment(1);
    }

    public void toReceive() {
        handleTabBarTips();
        actionIndex = 1;
        GlobalEventBus.sendMessage(1, ReceiveMainEvent.class.getName());
        showTargetFragment(actionIndex);
    }

    public void toContract() {
        handleTabBarTips();
        GlobalEventBus.sendMessage(1, ContractEvent.class.getName());
        actionIndex = 2;
        showTargetFragment(actionIndex);
    }

    /**
     * Chooses between the payables list and the pay category setup: with 0 valid payables and
     * isAuth 0 it shows index 7 and stores -1 under KEY_NEXT_TYPE; any other case shows index 3.
     */
    public void toPay() {
        handleTabBarTips();
        GlobalEventBus.sendMessage(1, PayTypeEvent.class.getName());
        PayablesDataSource payablesDataSource = PayablesDataSource.getInstance(AppContext.getInstance());

        long count = payablesDataSource.getAllValidCount();
        User user = AppContext.getInstance().getLoginUser();
        if (count == 0 && user.getIsAuth() == 0) {
            Storage.saveInt("KEY_NEXT_TYPE", -1);
            actionIndex = 7;
        } else {
            actionIndex = 3;
        }
        initPaysAndCategory();
    }


    /**
     * Shows the fragment chosen by toPay and wires it: a category fragment calls toPay again once
     * a pay type is saved, so the choice is made again, and a PayFragment is asked to refresh its
     * data.
     */
    private void initPaysAndCategory() {
        BaseFragment fragment = showTargetFragment(actionIndex);

        if (fragment instanceof PayCategoryManageFragment) {
            ((PayCategoryManageFragment) fragment).setOnPayTypeSavedListener(() -> toPay());
        } else if (fragment instanceof PayFragment) {
            ((PayFragment) fragment).refreshData();
        }
    }

    public void toPayOrder() {
        handleTabBarTips();
        GlobalEventBus.sendMessage(1, PayOrderEvent.class.getName());
        actionIndex = 4;
        showTargetFragment(actionIndex);
    }

    public void toCustomer() {
        handleTabBarTips();
        actionIndex = 5;
        GlobalEventBus.sendMessage(1, CustomerEvent.class.getName());
        showTargetFragment(actionIndex);
    }

    public void toMine() {
        handleTabBarTips();
        actionIndex = 6;
        GlobalEventBus.sendMessage(1, MineEvent.class.getName());
        showTargetFragment(actionIndex);
    }

    /**
     * Unlike the other tab methods, this neither refreshes badges nor posts an event before
     * showing index 8.
     */
    public void toOperation() {
        actionIndex = 8;
        showTargetFragment(actionIndex);
    }

    //设置默认显示哪个fragment
    private void setDefaultFragments(int index) {
        try {
            // Creates the fragment reflectively, so each class in FRAGMENTS_ALL needs an
            // accessible no-argument constructor; any failure is printed and the current fragment
            // stays.
            BaseFragment baseFragment = (BaseFragment) FRAGMENTS_ALL[index].newInstance();
            replaceFragment(baseFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshUserDetail() {
        // The progress indicator is closed in onComplete, so it is removed whether the user detail
        // load succeeds or fails.
        showProgress();
        UserDataSource.getInstance().loadUserDetail(this, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                setDefaultFragments(1);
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

    private void initPush() {
        // Push setup needs both storage write and phone state; if either is missing,
        // initialization waits for the permission dialog and onRequestPermissionsResult.
        boolean mWriteExternalStoragePerssion = getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean mPhoneStatePerssion = getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", getPackageName()) == PackageManager.PERMISSION_GRANTED;

        if (!mWriteExternalStoragePerssion || !mPhoneStatePerssion) {
            requestPermission();
        } else {
            // 注册 SDK 服务
            PushManager.getInstance().initialize(this.getApplicationContext(), MPushService.class);
        }

        // 注册 消息接收服务
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
        // The receiving service is registered whether or not the SDK was initialized above; these
        // two logs record the device's first ABI and whether the named native library is present.
        Logger.d("MainActivity", "cpu arch = " + Build.SUPPORTED_ABIS[0]);
        Logger.e("MainActivity", "libgetuiext2.so exist = " + (new File(getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so")).exists());
    }

    /**
     * Choosing the refuse button exits the whole app. Confirming asks the system for the storage
     * and phone state permissions that initPush needs, and closes the dialog.
     */
    private void requestPermission() {
        // The dialog is kept in materialDialog so the confirm action can close it after asking for
        // the permissions.
        materialDialog = UIHelper.showConfirm(this, "提示", "本产品需要使用存储空间以保存您的合同等数据，请在稍后的弹框中允许存储权限，否则将无法使用！", "拒绝", v -> AppManager.getInstance().AppExit(MainActivity.this), "确定", () -> {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, REQUEST_PERMISSION);
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
        });
        materialDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // Counts as granted only if exactly two results came back and both are granted; an
                // interrupted request returns an empty array and falls to the else branch.
                if (grantResults != null && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // 注册 SDK 服务
                    PushManager.getInstance().initialize(this.getApplicationContext(), MPushService.class);
                    // Only the fully granted path sends the device update message; the denied path
                    // still initializes push.
                    AppContext.sendUpdateDeviceMessage();
                } else {
                    /** 用户拒绝权限，有些功能就会无法正常工作 */
                    Logger.e("MainActivity", "We highly recommend that you need to grant the special permissions " + "before initializing the SDK, otherwise some " + "functions will not work");
                    // 注册 SDK 服务
                    PushManager.getInstance().initialize(this.getApplicationContext(), MPushService.class);
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Optional ints go on to the sync indicator, where a first value of -1 shows the failure icon.
     * Users who are not logged in get no badge changes at all.
     */
    private void handleTabBarTips(int... ints) {
        if (!AppContext.getInstance().isAlreadyLogin()) {
            //没有登陆则不处理
            return;
        }
        // Demo sessions always show the data dot and never the sync spinner.
        if (AppContext.getInstance().isDemoUsed()) {
            tv_point.setVisibility(View.VISIBLE);
            img_loading.clearAnimation();
            img_loading.setVisibility(View.INVISIBLE);
            return;
        }
        shouldShowNewDataTips();
        shouldShowSyncAnimationOnMineTab(ints);
        //判断是否显示团队申请按钮
        shouldShowTeamNewApplyTips();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is checked before badges refresh and before the web invoke is handled, so a
        // logged-out user is moved to the home tab first.
        checkLoginStatus();
        //首先判断用户是否进入同步状态
        handleTabBarTips();
        AppContext.handleWebInvoke(getIntent());
    }


    /**
     * Resets the spinner first, then either leaves it hidden with the normal image when sync has
     * finished or shows it spinning with the data dot hidden. Example: finished sync and ints {-1}
     * shows the failure image and hides the dot.
     */
    private boolean shouldShowSyncAnimationOnMineTab(int... ints) {
        img_loading.setVisibility(View.INVISIBLE);
        img_loading.clearAnimation();
        if (SyncStatusController.isSyncFinished(true)) {
            img_loading.setVisibility(View.INVISIBLE);
            img_loading.clearAnimation();
            img_loading.setImageResource(R.mipmap.loading);
            if (ints != null && ints.length > 0 && ints[0] == -1) {
                img_loading.setImageResource(R.mipmap.defeated);
                tv_point.setVisibility(View.GONE);
                img_loading.setVisibility(View.VISIBLE);
            }
            return false;
        }
        tv_point.setVisibility(View.INVISIBLE);
        img_loading.setVisibility(View.VISIBLE);
        img_loading.startAnimation(operatingAnim);
        return true;
    }

    /**
     * Counts records waiting for upload off the main thread; the dot is shown only when
     * StringUtils.toBoolean reports true for that count, any conversion error hides it, and a
     * failed task leaves it unchanged.
     */
    private void shouldShowNewDataTips() {
        RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return BackupLocalDataSource.getInstance(MainActivity.this).queryAllToUploadCount();
            }

            @Override
            public void onSuccess(Object obj) {
                try {
                    if (StringUtils.toBoolean(obj)) {
                        tv_point.setVisibility(View.VISIBLE);
                    } else {
                        tv_point.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_point.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * Checks for team join requests only when isAuth is 1 and team management is allowed.
     */
    private void shouldShowTeamNewApplyTips() {
        if (AppContext.getInstance().getLoginUser().getIsAuth() != 1)
            return;
        if (!TeamModual.isLegal_TEAM_MANAGE()) {
            return;
        }
        Logger.d("查询是否有新的申请");
        // 该请求 exstraInfo 的 countTotal 字段返回了条数
        CompanyDatasource.getInstance().loadCompanyApplyCount(this, 3, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // 记录新联系人是否有申请
                if (StringUtils.isNotEmpty(result.findAsString("extraInfo>countTotal"))) {
                    int countTotal = result.findAsInt("extraInfo>countTotal");
                    Logger.d("有" + countTotal + "个人正在申请加入团队");
                    if (countTotal > 0) {
                        Storage.saveBoolean("has_new_add", true);
                    } else {
                        Storage.saveBoolean("has_new_add", false);
                    }
                }
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                Logger.e(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                // Runs after success or failure, so the badge always reflects the stored flag,
                // which may be from an earlier check.
                handleCompanyNewApplyTips();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK so its own share and login callbacks
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showSyncPopWindow() {
        if (SyncStatusController.isFirstSync()) {
            // Posting to the tab frame delays the popup until that view's queued work runs, after
            // the activity's views are attached.
            findViewById(R.id.frame_tab).post(new Runnable() {
                @Override
                public void run() {
                    SyncPopWindow.getInstance().popupSyncWindow(MainActivity.this);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mDoubleClickExit.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void handleCompanyNewApplyTips() {
        // Reads the flag saved by shouldShowTeamNewApplyTips rather than asking the server, so it
        // can be called at any time.
        if (Storage.getBoolean("has_new_add")) {
            tv_point_new_add.setVisibility(View.VISIBLE);
        } else {
            tv_point_new_add.setVisibility(View.GONE);
        }
    }


    private void initViewData() {
        img_loading.setVisibility(View.INVISIBLE);
        tv_point.setVisibility(View.INVISIBLE);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.progress_img);
        // A linear interpolator makes the loading animation run at an even speed.
        operatingAnim.setInterpolator(new LinearInterpolator());
        if (AppContext.getInstance().isDemoUsed()) {
            tv_point.setVisibility(View.VISIBLE);
            MaterialDialogHelper.demoUseAlert(this);
        }
    }

    /**
     * Can be called more than once, as initView and initTabs both do; each call replaces the
     * listeners instead of adding to them.
     */
    private void addTabEvent() {

        rdo_home.setOnClickListener((View v) -> {
            int clientType = AppContext.getInstance().getClientType();
            User user = AppContext.getInstance().getLoginUser();
            // Admins, users with isAuth 1 and client type 2 get toMain; all others get toHome.
            // Both show index 1 but post different events.
            if (user.isAdmin()) {
                toMain();
                return;
            } else if (user.getIsAuth() == 1) {
                toMain();
                return;
            } else if (clientType == 2) {
                toMain();
                return;
            } else {
                toHome();
                return;
            }
        });
        rdo_receive.setOnClickListener((View v) -> {
            toReceive();
        });
        rdo_contract.setOnClickListener((View v) -> {
            toContract();
        });
        rdo_pay.setOnClickListener((View v) -> {
            toPay();
        });
        rdo_pay_order.setOnClickListener((View v) -> {
            toPayOrder();
        });
        rdo_customer.setOnClickListener((View v) -> {
            toCustomer();
        });
        rdo_mine.setOnClickListener((View v) -> {
            toMine();
        });
        rdo_operation.setOnClickListener((View v) -> {
            toOperation();
        });

    }

    /**
     * The single-user layout is the same as the boss layout.
     */
    private void showTabsForSingle() {
        showTabsAsBoss();
    }

    /**
     * Hides home, pay order and contract, relabels receive and pay, and checks receive without a
     * click, so no fragment change is triggered here.
     */
    private void showTabsAsBoss() {
        actionIndex = 1;
        rdo_home.setVisibility(View.GONE);
        rdo_home.setSelected(false);
        rdo_home.setChecked(false);

        rdo_receive.setText("应收");
        rdo_receive.setVisibility(View.VISIBLE);
        rdo_receive.setSelected(true);
        rdo_receive.setChecked(true);
        rdo_receive.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_receive, 0, 0);

        rdo_pay.setText("应付");
        rdo_pay.setVisibility(View.VISIBLE);
        rdo_operation.setVisibility(View.VISIBLE);
        rdo_customer.setVisibility(View.VISIBLE);
        rdo_mine.setVisibility(View.VISIBLE);
        rdo_pay_order.setVisibility(View.GONE);
        rdo_contract.setVisibility(View.GONE);
    }

    private void showTabsAsEmployee() {
        rdo_home.setVisibility(View.GONE);
        rdo_pay.setVisibility(View.GONE);
        rdo_pay_order.setVisibility(View.GONE);
        actionIndex = 1;
        rdo_receive.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_receive, 0, 0);
        rdo_receive.setChecked(true);
        rdo_receive.setSelected(true);
        // performClick runs the receive listener, which calls toReceive and shows index 1, even
        // before the tab is made visible.
        rdo_receive.performClick();
        rdo_receive.setVisibility(View.VISIBLE);
        rdo_contract.setVisibility(View.VISIBLE);
        rdo_contract.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_record, 0, 0);
        rdo_operation.setVisibility(View.VISIBLE);
        rdo_customer.setVisibility(View.VISIBLE);
        rdo_mine.setVisibility(View.VISIBLE);
    }

    private void showTabsAsPurchasing() {
        actionIndex = 1;
        rdo_home.setVisibility(View.GONE);
        rdo_receive.setVisibility(View.GONE);
        rdo_contract.setVisibility(View.GONE);

        rdo_pay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_pay, 0, 0);
        rdo_pay.setChecked(true);
        rdo_pay.setSelected(true);
        // performClick goes through toPay, which replaces the actionIndex set above with 3 or 7
        // depending on payables and auth state.
        rdo_pay.performClick();
        rdo_pay.setVisibility(View.VISIBLE);
        rdo_pay.setText("首页");
        rdo_pay_order.setVisibility(View.VISIBLE);
        rdo_pay_order.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_record, 0, 0);
        rdo_operation.setVisibility(View.VISIBLE);
        rdo_customer.setVisibility(View.VISIBLE);
        rdo_mine.setVisibility(View.VISIBLE);
    }

    private void initTabs() {
        if (AppContext.getInstance().shouldShowRedPoint()) {
            tv_point.setVisibility(View.VISIBLE);
            tv_point_new_add.setVisibility(View.VISIBLE);
        } else {
            tv_point.setVisibility(View.GONE);
            tv_point_new_add.setVisibility(View.GONE);
        }
        User user = AppContext.getInstance().getLoginUser();
        // isAuth 0 takes the single layout, and MANAGER and EMPLOYEE share the employee layout.
        // PURCHASING gets its own layout, and any other role falls back to the boss layout.
        if (user.getIsAuth() == 0) {///单机版
            showTabsForSingle();
        } else {
            int role = user.getRoleId();
            switch (User.Role.getRole(role)) {
                case MANAGER:
                    showTabsAsEmployee();
                    break;
                case EMPLOYEE:
                    showTabsAsEmployee();
                    break;
                case PURCHASING:
                    showTabsAsPurchasing();
                    break;
                default:
                    showTabsAsBoss();
            }
        }
        addTabEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call at the start of initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created with the activity on the main thread, so the delayed event work it runs happens on
     * the main thread.
     */
    Handler handlerEvent = new Handler();

    private void handleSyncMessage(int type) {
        switch (type) {
            // Only the no-WiFi status passes its code on to the badge refresh; both completed
            // statuses close the sync popup, and any other sync code may open it.
            case SyncStatusController.SYNC_STATUS_NO_WIFI:
                handleTabBarTips(type);
                break;
            case SyncStatusController.SYNC_STATUS_ALL_EXCEPT_FILE_COMPLETED:
            case SyncStatusController.SYNC_STATUS_ALL_COMPLETED:
                SyncPopWindow.getInstance().dismissPop();
                handleTabBarTips();
                break;
            default:
                showSyncPopWindow();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(final MainEvent eventMsg) {
        if (eventMsg == null)
            return;
        handlerEvent.postDelayed(() -> {
                    if (eventMsg.getMessage() == null)
                        return;
                    int type = eventMsg.getMessage().what;
                    // 同步相关消息
                    if (type >= 2001 && type <= 2199) {
                        handleSyncMessage(type);
                        return;
                    }
                    int clientType = AppContext.getInstance().getClientType();
                    switch (eventMsg.getMessage().what) {
                        case 1:
                            handleTabBarTips();
                            handleCompanyNewApplyTips();
                            break;
                        // Stores 0 so startSyncServiceFirst starts syncing, shows the operation
                        // tab, then begins the first sync.
                        case IntentConfig.MSG_WHAT_SYNC_BEGIN:
                            Storage.saveInt("HAS_SELECT_FINALLY_DATA", 0);
                            handleTabBarTips();
                            toOperation();
                            startSyncServiceFirst();
                            break;
                        case IntentConfig.MSG_WHAT_CHANGE_VIEW_STATUS://清空之前的选择
                            // Rebuilds the tab bar from scratch; client type 2 lands on toMain,
                            // any other type on toHome.
                            clearFragments();
                            actionIndex = 1;
                            initTabs();
                            if (clientType == 2) {
                                toMain();
                            } else {
                                toHome();
                            }
                            break;
                        default:
                            break;
                    }
                }
                , 50);
    }
}
