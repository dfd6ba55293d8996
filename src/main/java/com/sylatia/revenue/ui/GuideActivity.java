/*
 * Entry screen for a user without a session. initView fills a ViewPager with one centered TextView
 * per entry of a string array. The buttons start one-tap, WeChat or QQ login or open the
 * agreements, and each login path first passes HaoUiUtil.checkTheCheckBox. The demo button loads
 * demo customers, contracts and payables one after another, then opens MainActivity. Ticking the
 * agreement checkbox records acceptance.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.JYSAuthListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.remote.DownContractDatasource;
import com.sylatia.revenue.data.remote.DownPaysContractDatasource;
import com.sylatia.revenue.data.syncdata.DownCustomerDataSource;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.user.AuthInterface;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;

import java.util.Map;

/**
 * First-run screen: intro pages, one-tap login (falling back to LoginActivity), WeChat and QQ
 * login, the agreements, and the demo ("先体验"), which loads the demo data and opens MainActivity.
 */
public class GuideActivity extends AppBaseActivity implements AuthInterface {

    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.vp_guideimages)
    ViewPager mViewPager;

    /**
     * One listener serves both WeChat and QQ; authLogin points it at this activity before each
     * request.
     */
    private final JYSAuthListener authListener = new JYSAuthListener();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        final String[] pages = getResources().getStringArray(R.array.s_guide_pages);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the match test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are removed when the pager drops them, so only those near the current
                // position stay in the container.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void addEvent() {
        ((CheckBox) findViewById(R.id.chk_agreements)).setOnCheckedChangeListener((v, checked) -> {
            // Only ticking saves; unticking leaves the stored acceptance as it was.
            if (checked) {
                AppContext.saveShowedAgreementStatus();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.btn_register)
    public void goLoginToken() {
        // When the check does not pass, this call stops; the same action is handed to the check as
        // a method reference.
        if (!HaoUiUtil.checkTheCheckBox(this, this::doLoginToken)) return;
        doLoginToken();
    }

    private void doLoginToken() {
        UMVerifyHelper helper = AppContext.getInstance().getUMVerifyHelper();
        // The one-tap SDK starts only after the agreement was accepted at a launch.
        if (helper == null) {
            HaoUiUtil.goLogin(this);
            return;
        }
        helper.getLoginToken(this, 5000);
    }

    @OnClick(R.id.ivbtn_wechat)
    public void wechatLogin() {
        if (!HaoUiUtil.checkTheCheckBox(this, () -> authLogin(SHARE_MEDIA.WEIXIN))) return;
        authLogin(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.ivbtn_qq)
    public void qqLogin() {
        if (!HaoUiUtil.checkTheCheckBox(this, () -> authLogin(SHARE_MEDIA.QQ))) return;
        authLogin(SHARE_MEDIA.QQ);
    }

    private void authLogin(SHARE_MEDIA platform) {
        authListener.setActivity(this);
        // The free-use marker is stored before authorization starts, so it is in place whenever
        // the result arrives.
        Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
        UMShareAPI.get(this).getPlatformInfo(this, platform, authListener);
    }

    @Override
    public void onBindSuccess(String userId, Map<String, String> data) {
        // Passes the bound user id and platform data straight to AppContext.
        AppContext.getInstance().handleBindResult(userId, data);
    }

    @OnClick(R.id.tv_useragreements)
    public void goAgreements() {
        HaoUiUtil.goAgreements(this);
    }

    @OnClick(R.id.tv_privacy)
    public void goPrivacy() {
        HaoUiUtil.goPrivacy(this);
    }

    @OnClick(R.id.btn_tour)
    public void goDemo() {
        // The demo marker replaces any marker that authLogin stored under the same key.
        Storage.saveString("ACTION_TARGET", "TARGET_DEMO_USE");
        showProgress();
        // The nested steps run the three loads strictly in order: customers, then contracts, then
        // payables with true. Only when the last step completes without failure does the progress
        // close and MainActivity replace this screen. A failure at any step stops the chain there.
        DownCustomerDataSource.getInstance(this).loadCustomersFromDemo(this, new DemoStep(() ->
                DownContractDatasource.getInstance(this).loadContractsDemo(this, new DemoStep(() ->
                        DownPaysContractDatasource.getInstance(this).loadPayablesDemoNew(this, true, new DemoStep(() -> {
                            dismissProgress();
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        }))))));
    }

    /**
     * The demo loaders store what they get and report completion; each step starts the next unless its load failed.
     */
    private class DemoStep implements NetRequestCallBack {
        private final Runnable next;
        /**
         * Set by the first onFail; it blocks the next step and keeps the toast from showing twice.
         */
        private boolean failed;

        DemoStep(Runnable next) {
            this.next = next;
        }

        @Override
        public void onComplete() {
            // A failed response reports onComplete just before onFail, so the next step waits
            // for the rest of this response.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!failed) next.run();
            });
        }

        /**
         * Success needs no handling here; only onComplete and onFail steer the chain.
         */
        @Override
        public void onSuccess(HaoResult haoResult) {
        }

        @Override
        public void onFail(ErrorBean errorBean) {
            if (failed) return;
            failed = true;
            // Closes the progress that goDemo showed, since the chain will not reach its final
            // step.
            dismissProgress();
            ToastUtils.toast("体验数据加载失败，请稍后重试");
        }
    }
}
