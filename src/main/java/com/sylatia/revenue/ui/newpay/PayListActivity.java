/*
 * Lists Expend records with pull-to-refresh, filtered by the search box and by the date, type and
 * category extras of the intent. Every reload goes through requestData, which passes the current
 * text and filters to the presenter's doLoadData, and results come back in showListData. Reloads
 * happen in initView, on every onResume, on every text change and after a successful undo. Each
 * row opens its details on tap and offers a swipe-menu undo that, after confirmation, calls
 * doResetPayable.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.BaseViewHolder;
import com.sylatia.revenue.adapter.PayListAdapter;
import com.sylatia.revenue.contract.ipv.PayListContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerPayListComponent;
import com.sylatia.revenue.dagger.module.PayListModule;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayListActivity extends MvpAppBaseSwipeRefreshActivity<PayListContract.Presenter> implements PayListContract.View {

    @BindView(R.id.btn_cancle)
    Button btn_cancle;

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;


    /**
     * These filters are read from the intent once in initView and reused on every reload.
     */
    private String mAction;
    private String title;
    private String selectedDate;
    private int selectedType;
    private String selectedCategoryUUID;

    @Override
    protected void onResume() {
        super.onResume();
        requestData(1);
    }

    @Override
    protected void initView() {
        mAction = getIntent().getAction();
        super.initView();
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        // A "title" extra replaces the default title_payed header and also changes the empty-list
        // message.
        if (StringUtils.isNotEmpty(title)) {
            initHeader(title);
        } else {
            initHeader(R.string.title_payed);
        }

        // The cash-flow view hides the search box, and its empty text then filters nothing.
        if ("ACTION_WATCH_CASH_FLOW".equals(mAction)) {
            ll_search.setVisibility(View.GONE);
        }
        selectedDate = getIntent().getStringExtra("DATE_DAY");
        selectedType = getIntent().getIntExtra("selectedType", 0);
        selectedCategoryUUID = getIntent().getStringExtra("KEY_CATEGORY_UUID");
        // Paging is off because requestData never passes the page number to the presenter.
        recyclerView.setLoadingMoreEnabled(false);
        requestData(1);
    }

    @Override
    protected void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The cancel button shows only while the trimmed text is non-empty, and every
                // keystroke triggers a fresh load.
                if (StringUtils.isNotEmpty(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }

                requestData(1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_cancle.setOnClickListener(v->{
            // Clearing the text fires onTextChanged, which hides this button and reloads the
            // unfiltered list.
            et_input.setText("");
            hideSoftInput();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_list;
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new SwipeDelMenuAdapter(activity);
    }

    /**
     * resId is ignored, and the message depends only on whether a title extra was given.
     */
    @Override
    public void setEmptyText(int resId) {
        if (StringUtils.isNotEmpty(title)) {
            super.setEmptyText(R.string.msg_no_fact_pay);
        } else {
            super.setEmptyText(R.string.msg_no_fact_paied_data);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPayListComponent.builder()
                .appComponent(appComponent)
                .payListModule(new PayListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        mPresenter.doLoadData(et_input.getText().toString(), selectedDate, selectedType, selectedCategoryUUID);
    }

    @Override
    public void showListData(List<Expend> list) {
        refreshView(list);
    }

    @Override
    public void showResetSuccess() {
        ToastUtils.toast("撤销成功");
        // After an undo the whole list is reloaded so the undone record's new state appears.
        requestData(1);
    }

    @Override
    protected void setItemDivider(boolean isSetDivider) {
        // The argument is ignored, so rows never get a divider.
        super.setItemDivider(false);
    }

    @Override
    public void showFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void setPresenter(PayListContract.Presenter presenter) {
    }

    @Override
    public void startProgress(String... message) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
    }

    /**
     * Extends the list adapter to wire the tap and swipe-delete handlers for each bound row.
     */
    private class SwipeDelMenuAdapter extends PayListAdapter {
        public SwipeDelMenuAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return super.onCreateViewHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            Expend r = (Expend) mDataAdapter.getData().get(position);
            if (r != null) {
                // Listeners are reattached on every bind, so a recycled holder always acts on the
                // record now at its position.
                holder.itemView.findViewById(R.id.ll_item).setOnClickListener(v->{
                    HaoUiUtil.goPaysDetails(getMActivity(), r.getGuid());
                });

                holder.itemView.findViewById(R.id.btnDel).setOnClickListener(v -> {
                    // Both callbacks close the swipe menu, but only the second one calls
                    // doResetPayable; success then shows a toast through showResetSuccess and
                    // reloads.
                    UIHelper.showConfirmN(getMActivity(), "请确认是否撤销？", (b)->{
                        ((SwipeMenuLayout) holder.itemView).quickClose();
                    }, ()->{
                        ((SwipeMenuLayout) holder.itemView).quickClose();
                        mPresenter.doResetPayable(r);
                    });
                });
            }
        }
    }
}
