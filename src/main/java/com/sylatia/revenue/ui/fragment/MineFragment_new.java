/*
 * Shows the signed-in user's profile page: name, phone, role tags, VIP expiry, company
 * certification state, three role-dependent statistic totals and the state of the data sync with
 * the server. initView binds the views and registers with EventBus. onResume and event code 1 both
 * call reloadData, which refills the profile, certification, statistics and sync panels. The
 * statistics are requested from MineFragmentPresenter and drawn by showStatisticData from a
 * HeadData. Sync events arrive through EventBus and are re-posted through the fragment's Handler.
 * They end in showSyncStatus, which picks between the idle and the in-progress look from
 * SyncStatusController.
 */
package com.sylatia.revenue.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.MineEvent;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.contract.presenter.MineFragmentPresenter;
import com.sylatia.revenue.data.local.BackupLocalDataSource;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.data.remote.UserDataSource;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.ui.SuggestActivity;
import com.sylatia.revenue.ui.base.HXBaseFragment;
import com.sylatia.revenue.ui.company.CompanyAccountActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.company.MyVIPActivity;
import com.sylatia.revenue.ui.company.VIPActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.SettingActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ShareView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Overrides the HXBaseFragment hooks initPresenter, getLayoutId, initView and reloadData;
 * mPresenter is the MineFragmentPresenter created in initPresenter.
 */
public class MineFragment_new extends HXBaseFragment<MineFragmentPresenter> {

    View view;

    private ProgressDialog dialog;

    /**
     * 头部公共部分
     */

    @BindView(R.id.tv_user_header)
    TextView tv_user_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.id_flowlayout_role)
    TagFlowLayout id_flowlayout_role;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_total_desc)
    TextView tv_total_desc;
    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.tv_second_desc)
    TextView tv_second_desc;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_second_more)
    TextView tv_second_more;

    @BindView(R.id.tv_third_desc)
    TextView tv_third_desc;

    @BindView(R.id.tv_third)
    TextView tv_third;

    @BindView(R.id.tv_third_more)
    TextView tv_third_more;

    @BindView(R.id.tv_pr_sync_time)
    TextView tv_pr_sync_time;
    @BindView(R.id.tv_backup)
    TextView tv_backup;
    @BindView(R.id.tv_red_backup)
    TextView tv_red_backup;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.img_loading)
    ImageView img_loading;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;


    @BindView(R.id.rl_exit_demo)
    RelativeLayout rl_exit_demo;
    @BindView(R.id.ll_backup)
    LinearLayout ll_backup;

    @BindView(R.id.tv_certificate)
    TextView tv_certificate;

    @BindView(R.id.tv_vip_info)
    TextView tv_vip_info;

    /**
     * Created when the fragment is constructed, so its posts run on that thread's looper;
     * onEventMainThread uses it to delay event handling by 50 ms.
     */
    Handler handler = new Handler();

    /**
     * Rotation for img_loading, loaded once in initView and restarted by showSyncingStatus each
     * time the syncing look is shown; showUnsyncStatus clears it.
     */
    private Animation operatingAnim;
    /**
     * Builds the role tags: the local role text if it is non-empty, then an admin tag if isAdmin,
     * so a non-empty role with isAdmin true gives two tags, while an empty role with isAdmin false
     * gives none and hides the layout.
     */
    private void setTagFlowDataUserRole(String role,boolean isAdmin) {
        List<String> datas = new ArrayList<>();
        if(StringUtils.isNotEmpty(role)){
            datas.add(role);
        }
        if(isAdmin){
            datas.add("管理员");
        }
        if(datas.size()>0){
            id_flowlayout_role.setVisibility(View.VISIBLE);
        }else{
            id_flowlayout_role.setVisibility(View.GONE);
        }
        // The adapter is replaced on every call, so repeated reloadData calls do not accumulate
        // tags; each tag inflates its own item_role view.
        id_flowlayout_role.setAdapter(new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = View.inflate(getContext(), R.layout.item_role, null);
                TextView tv_text1 = ((TextView) view.findViewById(R.id.tv_text));
                tv_text1.setText(o);

                return view;
            }
        });
    }

    /**
     * Reads the login user from AppContext on each call, so changes made elsewhere show up on the
     * next resume.
     */
    private void initPersonalView() {
        User user = AppContext.getInstance().getLoginUser();
        String name = user.getUserName();
        String phone = user.getPhone();
        // When the user has no name the phone stands in for it, so the title and the avatar text
        // both fall back to the phone digits.
        if (StringUtils.isEmpty(name)) {
            name = phone;
        }
        tv_name.setText(name);

        // The avatar text is the last two characters, e.g. a phone fallback of "13812345678" gives
        // "78"; a one-character name leaves the avatar text as it was.
        if (StringUtils.isNotEmpty(name) && name.length() > 1) {
            tv_user_header.setText(name.substring(name.length() - 2));
        }


        // Only an 11-character phone is split 3-4-4, e.g. "13812345678" becomes "138-1234-5678";
        // any other length leaves the phone line unchanged.
        if (StringUtils.isNotEmpty(phone) && phone.length() == 11) {
            String phone_num = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
            tv_phone.setText("电话：" + phone_num);
        }

        setTagFlowDataUserRole(AppContext.getInstance().getLoginUser().getRoleLocal(),AppContext.getInstance().isAdmin());

        // For a VIP company the expiry line is shown and a VIP icon is placed at the right of the
        // name; only this branch touches the name's drawables.
        if (AppContext.getInstance().checkCompanyIsVip()) {
            tv_vip_info.setText("VIP到期时间：" + AppContext.getInstance().getVipTime());
            tv_vip_info.setVisibility(View.VISIBLE);
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.vip,0);
        } else {
            tv_vip_info.setVisibility(View.GONE);
        }
    }

    private void initOperationView() {
        // The default text is set first so that, while the remote lookup below is pending or if it
        // returns null, the label reads unverified.
        tv_certificate.setText("未认证");
        if (AppContext.getInstance().isAuth()) {
            tv_certificate.setText("已认证");
        } else {
            // The server is asked only when the local flag says not certified; the callback maps
            // the returned status to approved, refused, under review, or unverified for any other
            // value.
            CompanyDatasource.getInstance().getCompanyCertificate(getActivity(), new CompanyDatasource.OnLoadCompanyCertiicate<CompanyEntity>() {
                @Override
                public void onSuccess(CompanyEntity o) {
                    if(o!=null){
                        switch (o.getStatus()){
                            case CompanyEntity.STATUS_APPROVED:
                                tv_certificate.setText("已认证");
                                break;
                            case CompanyEntity.STATUS_REFUSED:
                                tv_certificate.setText("审核失败");
                                break;
                            case CompanyEntity.STATUS_CHECKING:
                                tv_certificate.setText("审核中");
                                break;
                            default:
                                tv_certificate.setText("未认证");
                        }
                    }

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * Values drawn by showStatisticData: three amounts plus two counts shown beside the second and
     * third amounts; the fields are package-visible and showStatisticData reads the amounts
     * directly.
     */
    public static class HeadData {
        double total;
        double second;
        long second_more;
        double third;
        long third_more;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getSecond() {
            return second;
        }

        public void setSecond(double second) {
            this.second = second;
        }

        public long getSecond_more() {
            return second_more;
        }

        public void setSecond_more(long second_more) {
            this.second_more = second_more;
        }

        public double getThird() {
            return third;
        }

        public void setThird(double third) {
            this.third = third;
        }

        public long getThird_more() {
            return third_more;
        }

        public void setThird_more(long third_more) {
            this.third_more = third_more;
        }

    }

    /**
     * Picks which presenter query fills the statistics by role: managers and employees get
     * contract data, purchasing gets pact data, and any other role gets the full data.
     * showStatisticData switches on the same role to label the numbers, so the two switches must
     * stay in step.
     */
    public void initStatisticData() {
        switch (AppContext.getInstance().getUserRole()) {
            case MANAGER:
            case EMPLOYEE:
                mPresenter.doShowContractData();
                break;
            case PURCHASING:
                mPresenter.doShowPactData();
                break;
            default:
                mPresenter.doShowFullData();
                break;
        }

    }

    /**
     * Chooses the sync panel's look from SyncStatusController: a finished sync gives the idle look
     * with the last sync time, otherwise the progress look is shown.
     */
    private void showSyncStatus() {
        if (SyncStatusController.isSyncFinished(true)) {
            showUnsyncStatus();
        } else {

            showSyncingStatus();
        }
    }

    /**
     * The role only changes the captions, and all roles format the amounts the same way. The count
     * lines use %d on long fields, e.g. a second_more of 3 shows as "3个合同".
     */
    public void showStatisticData(HeadData data) {
        switch (AppContext.getInstance().getUserRole()) {
            case MANAGER:
            case EMPLOYEE:
                tv_total_desc.setText("实收总额");
                tv_second_desc.setText("总待收款");
                tv_second_more.setText(String.format("%d个合同", data.getSecond_more()));

                tv_third_desc.setText("总逾期待收款");
                tv_third_more.setText(String.format("%d笔回款计划", data.getThird_more()));
                break;
            case PURCHASING:
                tv_total_desc.setText("实付总额");
                tv_second_desc.setText("总待付款");
                tv_second_more.setText(String.format("%d个合同", data.getSecond_more()));

                tv_third_desc.setText("总逾期待付款");
                tv_third_more.setText(String.format("%d笔付款计划", data.getThird_more()));
                break;
            default:
                tv_total_desc.setText("现金流");
                tv_second_desc.setText("总待收款");
                tv_second_more.setText(String.format("%d个合同", data.getSecond_more()));

                tv_third_desc.setText("总逾期款");
                tv_third_more.setText(String.format("%d笔回款计划", data.getThird_more()));
                break;
        }
        tv_total.setText(StringUtils.formatAmount(data.total));
        tv_second.setText(StringUtils.formatAmount(data.second));
        tv_third.setText(StringUtils.formatAmount(data.third));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MineFragmentPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view,savedInstanceState);
        // Registered here and unregistered in onDestroyView; EventBus rejects a second
        // registration of the same object, so the pair must stay balanced when the view is
        // recreated.
        EventBus.getDefault().register(this);

        this.view = view;
        // Binding must come before any use of the annotated view fields below and in reloadData.
        ButterKnife.bind(this, view);

        // The header title is the login user's company name.
        initHeader(view,AppContext.getInstance().getLoginUser().getCompanyName(),false,null);
        if (AppContext.getInstance().isDemoUsed()) {
            rl_exit_demo.setVisibility(View.VISIBLE);
        } else {
            rl_exit_demo.setVisibility(View.GONE);
        }


        operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_img);
        operatingAnim.setInterpolator(new LinearInterpolator());
        // The spinner starts turning at once; the reloadData from onResume then hides it through
        // showUnsyncStatus if the controller reports the sync finished.
        img_loading.startAnimation(operatingAnim);

        dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Refreshes every panel from current app state; called on each resume and for event code 1.
     */
    @Override
    protected void reloadData() {
        initPersonalView();
        initOperationView();
        initStatisticData();
        showSyncStatus();

    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();

    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops EventBus from delivering events to this fragment once
        // its view is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.rl_head)
    public void userInfo() {
        // In demo mode the profile is not opened; the user is asked to leave the demo instead.
        if (AppContext.getInstance().isDemoUsed()) {
            alertExitDemo();
            return;
        }
        HaoUiUtil.goUserInfo(getActivity());
    }

    @OnClick(R.id.rl_vip)
    public void doVip() {
        // A VIP company opens its membership page, others the purchase page.
        if(AppContext.getInstance().checkCompanyIsVip()){
            startActivity(new Intent(getActivity(),MyVIPActivity.class));
        }else{
            startActivity(new Intent(getActivity(),VIPActivity.class));
        }
    }

    @OnClick(R.id.rl_company)
    public void goCompany() {
        UIHelper.startActivity(getActivity(),CompanyCertificateActivity.class);
    }

    /**
     * 邀请团队成员
     */
    @OnClick({R.id.rl_invite})
    public void invite() {
        HaoUiUtil.goInviteTeam(getActivity());
    }

    /**
     * 导出
     */
    @OnClick({R.id.rl_export})
    public void exportClick() {

        HaoUiUtil.goExport(getActivity());

    }

    /**
     * 扫一扫
     */
    @OnClick({R.id.rl_scan})
    public void scanClick() {
        HaoUiUtil.goScanLogin(getActivity());
    }

    /**
     * 进入统计页
     */
    @OnClick({R.id.rl_y})
    public void goContractStatistic() {
        HaoUiUtil.goContractStatistic(getActivity());
    }

    /**
     * 进入合同列表
     */
    @OnClick({R.id.rl_z})
    public void goContractList() {
        // Purchasing users see the pact list; every other role sees the contract list.
        switch (AppContext.getInstance().getUserRole()) {
            case PURCHASING:
                HaoUiUtil.goPactList(getActivity());
                break;
            default:
                HaoUiUtil.goContractList(getActivity());
        }

    }

    /**
     * 进入逾期计划列表（采购角色进入合同列表）
     */
    @OnClick({R.id.rl_yuqi})
    public void goExpiredPlan() {
        // Purchasing users go to the pact list instead of the overdue plans, matching
        // goContractList.
        switch (AppContext.getInstance().getUserRole()) {
            case PURCHASING:
                HaoUiUtil.goPactList(getActivity());
                break;
            default:
                HaoUiUtil.goExpiredPlan(getActivity());
        }
    }


    /**
     * 跳转到公司成员管理界面
     */
    @OnClick({R.id.rl_company_account})
    public void accountClick() {
        // Without a completed login the member page is not opened and a toast asks for the company
        // name first.
        if (!AppContext.getInstance().isAlreadyLogin()) {
            ToastUtils.toast("请先填写公司名称");
            return;
        }
        UIHelper.startActivity(getActivity(), CompanyAccountActivity.class);
    }

    /**
     * 分享
     */
    @OnClick({R.id.rl_share})
    public void shareClick() {
        new ShareView((AppCompatActivity) getActivity()).show();
    }

    /**
     * 意见和反馈
     */
    @OnClick({R.id.rl_suggest})
    public void doSuggestClick() {
        if (!AppContext.getInstance().isAlreadyLogin()) {
            ToastUtils.toast("请先填写公司名称");
            return;
        }
        startActivity(new Intent(getActivity(), SuggestActivity.class));
    }



    /**
     * 设置页面
     */
    @OnClick({R.id.rl_setting})
    public void settingClick() {
        UIHelper.startActivity(getActivity(), SettingActivity.class);
    }

    @OnClick(R.id.tv_exit)
    public void exitToUseDemo() {
        // Outside demo mode only a toast is shown.
        if (AppContext.getInstance().isDemoUsed()) {
            alertExitDemo();
        } else {
            ToastUtils.toast("none demo");
        }

    }

    private void alertExitDemo() {
        // The dialog is final so both button listeners can dismiss it; leaving the demo then logs
        // out through AppContext, while staying only closes the dialog.
        final MaterialDialog materialDialog = UIHelper.showAlertDialog(getActivity(), "使用该功能，需要退出体验正式登录，是否确定？");
        materialDialog.setPositiveButton("退出体验", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                AppContext.getInstance().logout(getActivity());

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

    /**
     * 备份到服务器
     */
    @OnClick(R.id.ll_backup)
    public void doBackupClick() {
        // While a sync runs, a click offers to stop it instead of starting another; confirming
        // stops the sync and switches the panel to the idle look right away.
        if (!SyncStatusController.isSyncFinished(true)) {
            showSyncingStatus();
            UIHelper.showConfirm(getActivity(), "正在同步，是否需要停止？", "中止同步后再点击即可重新开始同步", new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    AppContext.getInstance().stopSync();
                    showUnsyncStatus();

                }
            });

            return;
        }

        // The company sync status is requested before the privilege check; only a company with VIP
        // privilege goes on to doSync, others get the purchase prompt.
        UserDataSource.getInstance().loadCompanySyncStatus();
        if (AppContext.getInstance().hasVipPrivilege()) {
            doSync();
        } else {
            AppContext.getInstance().showBuyVIPConfirm();
        }


    }

    /**
     * Progress and caption are read once from SyncStatusController; later updates need another
     * call, which the sync events trigger through showSyncStatus.
     */
    private void showSyncingStatus() {
        tv_red_backup.setVisibility(View.INVISIBLE);
        rl_loading.setVisibility(View.VISIBLE);
        img_loading.setVisibility(View.VISIBLE);
        img_loading.startAnimation(operatingAnim);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(SyncStatusController.getSyncProgress());
        tv_backup.setText(SyncStatusController.getSyncString());
    }

    /**
     * The last sync time is read from storage under LAST_SYNC_TIME; when none is stored the
     * previous text stays.
     */
    private void showUnsyncStatus() {
        tv_backup.setText("立即同步");
        String sync_time = Storage.getString("LAST_SYNC_TIME");
        if (StringUtils.isNotEmpty(sync_time)) {
            tv_pr_sync_time.setText("最后同步时间：" + sync_time);
        }
        mProgressBar.setVisibility(View.INVISIBLE);
        rl_loading.setVisibility(View.INVISIBLE);
        img_loading.setVisibility(View.INVISIBLE);
        img_loading.clearAnimation();
    }

    private void backupMustLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setAction("ACTION_FROM_MINEFRAGMENT_BACKUP");
        startActivity(intent);
    }

    /**
     * The demo check comes first, so a demo user is asked to exit even if logged in; a user who is
     * not logged in is sent to login with an action marking the backup entry point.
     */
    private void doSync() {
        if (AppContext.getInstance().isDemoUsed()) {
            alertExitDemo();
            return;
        }
        if (AppContext.getInstance().isAlreadyLogin()) {
            AppContext.getInstance().startSync();
            ToastUtils.toast("开始同步...");
            showSyncingStatus();

        } else {
            backupMustLogin();
        }

    }

    /**
     * The error code is optional; with no argument the status is 0 and takes the default branch.
     * LAST_SYNC_TIME is left as the sync stored it. The icon is reset to the loading image first, so
     * only 2104 leaves the failure icon.
     */
    private boolean updateSyncStatus(int... errorCode) {
        int statusCode = 0;
        img_loading.setImageResource(R.mipmap.loading);
        if (errorCode != null && errorCode.length > 0) {
            statusCode = errorCode[0];
        }
        switch (statusCode) {
            case SyncStatusController.SYNC_STATUS_NO_WIFI:
                Logger.e("wifi未开启");
                break;
            case SyncStatusController.STATUS_SYSTEM_ERROR:
                img_loading.setImageResource(R.mipmap.defeated);
                showUnsyncStatus();
                ToastUtils.toast("同步任务未完成，准备下一次同步，请检查网络或者联系管理员");
                break;
            default:
                break;
        }
        // Ends by re-reading the controller in every case, so the panel follows
        // SyncStatusController whatever branch ran.
        showSyncStatus();
        return false;
    }

    /**
     * Counts pending uploads on a background task, then on success shows or hides the red dot and
     * passes the error code on to updateSyncStatus; onFail is empty, so a failed count leaves the
     * panel as it was.
     */
    private void refreshSyncStatus(final int... errorCode) {

        RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return BackupLocalDataSource.getInstance(getActivity()).queryAllToUploadCount();
            }

            @Override
            public void onSuccess(Object object) {
                boolean hasDataToUpload = StringUtils.toBoolean(object);
                // The finally block updates the sync panel even if setting the dot's visibility
                // throws.
                try {
                if (hasDataToUpload) {
                    tv_red_backup.setVisibility(View.VISIBLE);
                } else {
                    tv_red_backup.setVisibility(View.GONE);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    updateSyncStatus(errorCode);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

    }

    @Subscribe
    public void onEventMainThread(final MineEvent event) {
        // Events are ignored once the fragment is detached, because the handlers touch bound
        // views.
        if (!isAdded()) {
            return;
        }

        if (event == null || event.getMessage() == null) {
            return;
        }
        // @Subscribe sets no thread mode, so EventBus calls this on the posting thread; the 50 ms
        // post moves the work onto the Handler's looper before any view is touched.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int intCode = event.getMessage().what;
                // Code 1 reloads everything. The no-wifi code and codes 2 and 3 recount uploads,
                // but only the no-wifi case passes its code, so only it makes updateSyncStatus log
                // the missing wifi. Any other code just redraws the sync panel. Because the
                // constant sits in the same switch, it is a compile-time value distinct from 1, 2
                // and 3.
                switch (intCode) {
                    case 1:
                        reloadData();
                        break;
                    case SyncStatusController.SYNC_STATUS_NO_WIFI:
                        refreshSyncStatus(SyncStatusController.SYNC_STATUS_NO_WIFI);
                        break;
                    case 2:
                        refreshSyncStatus();
                        break;
                    case 3:
                        refreshSyncStatus();
                        break;
                    default:
                        showSyncStatus();

                }
            }
        }, 50);



    }



}
