/*
 * Shows a profit statistics screen with a total profit figure and a month-by-month list. Dagger
 * injects the presenter with this activity as its view. initData asks the presenter for the total
 * and the month list, and the presenter answers through showProfit and showMonthViewList, which
 * write into views bound in initView. The right header button opens the cyclic report screen, and
 * the left one finishes the current activity.
 */
package com.sylatia.revenue.ui.statistics;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.statistics.profit.ProfitStatisticsMonthAdapter;
import com.sylatia.revenue.contract.ipv.ProfitStatisticsIPV;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerProfitStatisticsComponent;
import com.sylatia.revenue.dagger.module.ProfitStatisticsModule;
import com.sylatia.revenue.entity.common.ProfitStatisticsMonthItem;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.widget.FullyLinearLayoutManager;

import java.util.List;

public class ProfitStatisticsActivity extends MvpAppBaseActivity<ProfitStatisticsIPV.Presenter> implements ProfitStatisticsIPV.View {

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_total_profit)
    TextView tvTotalProfit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.mScrollView)
    LinearLayout llOverview;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component plus a module that wraps this activity
        // as the view, then injects mPresenter. initData dereferences mPresenter, so injection
        // must have run before it.
        DaggerProfitStatisticsComponent.builder()
                .appComponent(appComponent)
                .profitStatisticsModule(new ProfitStatisticsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setStatusBar() {
        setTranslucentStatusBar();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_profit_statistics);
        // Binding must happen before the presenter callbacks, since showProfit and
        // showMonthViewList write into these fields.
        ButterKnife.bind(this);
        // Nested scrolling is turned off so the list does not scroll on its own inside its parent
        // layout but moves with it.
        recyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        // The right button is made visible here because it is the entry point to the cyclic report
        // screen.
        btnRight.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected void initData() {
        mPresenter.loadProfit();
        // These are two separate requests. The total and the month list may arrive in either
        // order, and each updates only its own view.
        mPresenter.loadMonthViewList();
    }

    @Override
    protected void addEvent() {

    }

    @OnClick(R.id.btn_left)
    public void back() {
        AppManager.getInstance().finishActivity();
    }

    @OnClick(R.id.btn_right)
    public void gotoCyclicReport() {
        UIHelper.startActivity(this, CyclicReportActivity.class);
    }

    @Override
    public void setPresenter(ProfitStatisticsIPV.Presenter presenter) {

    }

    @Override
    public void showFail(String msg) {
    }

    @Override
    public void startProgress(String... msg) {
    }

    @Override
    public void stopProgress() {
    }

    @Override
    public void showProfit(double amount) {
        tvTotalProfit.setText(StringUtils.formatAmount(amount));
    }

    @Override
    public void showMonthViewList(List<ProfitStatisticsMonthItem> list) {
        // A new adapter is created on every call, so each delivered list replaces the previous one
        // entirely rather than being appended.
        ProfitStatisticsMonthAdapter mAdapter = new ProfitStatisticsMonthAdapter(getMActivity(), list);
        recyclerView.setAdapter(mAdapter);
    }
}
