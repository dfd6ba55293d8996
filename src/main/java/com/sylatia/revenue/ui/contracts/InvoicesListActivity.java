/*
 * Shows invoice records from the presenter in a swipe-refresh list, with a total line above it.
 * The intent's "total" and "DATE_DAY" extras pick the title and the first total text. The month
 * from "DATE_DAY" is sent to the presenter on every request. When data arrives, the total is
 * recomputed from the received items and replaces the value passed in.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.InvoicesListAdapter;
import com.sylatia.revenue.contract.ipv.InvoicesListContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerInvoicesListComponent;
import com.sylatia.revenue.dagger.module.InvoicesListModule;
import com.sylatia.revenue.entity.InvoicesData;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

public class InvoicesListActivity extends MvpAppBaseSwipeRefreshActivity<InvoicesListContract.Presenter> implements InvoicesListContract.View {

    @BindView(R.id.tv_total)
    TextView tv_total;
    private String month;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoices_list;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerInvoicesListComponent.builder()
                .appComponent(appComponent)
                .invoicesListModule(new InvoicesListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void addEvent() {
        // Fields must be bound before tv_total is used just below.
        ButterKnife.bind(this);
        String total = getIntent().getStringExtra("total");
        // An empty total extra hides the label for good; showData later rewrites its text, but
        // nothing here makes it visible again.
        if (StringUtils.isEmpty(total)) {
            tv_total.setVisibility(View.GONE);
        }
        // A non-empty month selects the current-month title and label prefix; otherwise the
        // overall ones are used.
        month = getIntent().getStringExtra("DATE_DAY");
        if (StringUtils.isNotEmpty(month)){
            initHeader(R.string.title_invoice_current);
            tv_total.setText("当月开票总额：" + total);
        }else {
            tv_total.setText("开票总额：" + total);
            initHeader(R.string.title_invoice);
        }

        // Loading more is turned off, so this screen itself requests only page 1.
        recyclerView.setLoadingMoreEnabled(false);
        requestData(1);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new InvoicesListAdapter(this);
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        // The month is passed as read from the intent and may be null when the extra is absent.
        mPresenter.doShowData(month);
    }

    @Override
    public void showData(List<InvoicesData> list) {
        // Page 1 goes to refreshView, any other page to updateView.
        if (currentPage == 1) {
            this.refreshView(list);
        } else {
            this.updateView(list);
        }

        // Sums getInvoicesFee over this batch only, e.g. fees 100.5 and 200 give 300.5 before
        // formatAmount; an empty list gives 0.0.
        double total = 0.0;
        for (InvoicesData item : list) {
            total += item.getInvoicesFee();
        }
        tv_total.setText((StringUtils.isNotEmpty(month) ? "当月开票总额：" : "开票总额：") + StringUtils.formatAmount(total));
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void setPresenter(InvoicesListContract.Presenter presenter) {

    }

    @Override
    public void startProgress(String... messages) {

    }

    @Override
    public void stopProgress() {

    }

    /**
     * The presenter is released after the base class has finished its own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }
}
