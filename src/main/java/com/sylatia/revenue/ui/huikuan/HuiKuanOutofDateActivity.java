/*
 * Lists overdue receipt plans on top of a swipe-refresh list screen, showing either current
 * overdue items or overdue history depending on the DATA_ID extra. initView reads the extras and
 * titles the screen. addEvent creates the presenter and either shows the empty view at once or
 * requests page 1, and the presenter answers through the HuiKuanContract.View callbacks. Tapping a
 * row opens the contract detail for that plan.
 */
package com.sylatia.revenue.ui.huikuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.HuiKuanAdapter;
import com.sylatia.revenue.contract.ipv.HuiKuanContract;
import com.sylatia.revenue.contract.presenter.HuiKuanPresenter;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

/**
 * 逾期待收款
 */

public class HuiKuanOutofDateActivity extends BaseSwipeRefreshActivity implements HuiKuanContract.View {

    /**
     * Read once in initView and passed to the presenter on every request. When DATA_ID is absent
     * it is 0, and the history title is used.
     */
    private int type;// 1 代表逾期待收款，其他代表历史逾期

    /**
     * When the caller sets KEY_SHOW_EMPTY to the true flag, addEvent requests nothing and shows
     * only the empty view.
     */
    private int showEmptyFlag = CommonEnum.FALSE_FLAG.getValue();
    private HuiKuanContract.Presenter mPresenter;
    @BindView(R.id.empty_view)
    FrameLayout   empty_view;
    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getIntExtra("DATA_ID", 0);//默认值0
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read only when extras exist; otherwise the false default from the field stays.
            showEmptyFlag = bundle.getInt("KEY_SHOW_EMPTY", CommonEnum.FALSE_FLAG.getValue());
        }

        if (type == 1) {
            initHeader("逾期待收款");
        } else {
            initHeader("历史逾期");
        }

        // Load-more is switched off for this list. The presenter call below also takes no page
        // number.
        recyclerView.setLoadingMoreEnabled(false);

        //添加ButterKnife绑定注解
        ButterKnife.bind(this);

    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        HuiKuanAdapter huiKuanAdapter = new HuiKuanAdapter(this);
        huiKuanAdapter.setOutofDate(true);
        return huiKuanAdapter;
    }

    @Override
    protected void addEvent() {
        // requestData skips the presenter while it is null, so any request before this line
        // reaches only the base class.
        mPresenter = new HuiKuanPresenter(this);
        if(showEmptyFlag == CommonEnum.TRUE_FLAG.getValue()){
            // The view built by setEmptyView is added to empty_view, which ButterKnife.bind in
            // initView must already have filled.
            empty_view.addView(setEmptyView());
            empty_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }else {
            requestData(1);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_kuan_outdate;
    }



    @Override
    protected void setItemDivider(boolean isVisible) {
        // Ignores isVisible and always passes false to the base class.
        super.setItemDivider(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // position indexes straight into the adapter's data list. The row's contract id goes to
        // the detail screen under DATA_ID.
        ReceiverPlanBean bean = (ReceiverPlanBean) mDataAdapter.getData().get(position);
        Intent intent = new Intent(activity, ContractDetailActivity.class);
        intent.putExtra("DATA_ID", bean.getContractId());
        startActivity(intent);
    }

    @Override
    public View setEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.layout_no_data_view, null);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_empty);
        TextView  tv_tip =   view.findViewById(R.id.tv_text);
        iv_icon.setImageResource(R.mipmap.no_data);
        tv_tip.setText("哇哦，太棒了~\n" +
                "当前没有逾期的款项！");
        return view;
    }


    @Override
    protected void requestData(int page) {
        super.requestData(page);

        if (mPresenter != null) {
            // The page argument is not forwarded, so every request runs the same type-based query.
            mPresenter.doGetHuikuanOutofDateList(type);
        }
    }

    /**
     * 填充数据
     *
     * @param list
     */
    @Override
    public void showHuikuanList(List<ReceiverPlanBean> list) {
        if (getCurrentPage() == 1)
            refreshView(list);
        else
            updateView(list);
    }

    @Override
    public void showHuikuanEmpty() {
        showEmptyView();
    }

    @Override
    public void startProgress(String... msg) {
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void setPresenter(HuiKuanContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showFail(String errorInfo) {
        ToastUtils.toast(errorInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys whichever presenter is current: the one created in addEvent, or one handed over
        // later through setPresenter.
        mPresenter.destroy();
    }
}
