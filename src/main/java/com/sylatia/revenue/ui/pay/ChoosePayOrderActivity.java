/*
 * Lets the user pick one payable record from a searchable list and returns it to the caller as the
 * DATA_ENTITY extra with RESULT_OK. Each change to et_input makes the presenter load again with
 * the trimmed text, and showListData replaces the whole list with the result. The selectedId extra
 * is handed to the adapter when it is built. A RESULT_OK coming back for REQ_ADD_PAIEDORDER is
 * passed through unchanged to this activity's own caller.
 */
package com.sylatia.revenue.ui.pay;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.ChoosePayOrderAdapter;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.contract.ipv.ChoosePayOrderContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerChoosePayOrderComponent;
import com.sylatia.revenue.dagger.module.ChoosePayOrderModule;
import com.sylatia.revenue.entity.PayableEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

public class ChoosePayOrderActivity extends MvpAppBaseSwipeRefreshActivity<ChoosePayOrderContract.Presenter> implements ChoosePayOrderContract.View {
    /**
     * Id from the selectedId intent extra, given to the adapter when it is created.
     */
    private String selectedId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_pay_order;
    }

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_add)
    Button btn_add;
    private ChoosePayOrderAdapter adapter;

    @Override
    public void onItemClick(View v, int i) {
        super.onItemClick(v, i);
        // The clicked position indexes the adapter's own data list, which is the list last given
        // to refreshView.
        PayableEntity entity = adapter.getData().get(i);
        Intent intent = new Intent();
        intent.putExtra("DATA_ENTITY", entity);
        // Finishing right after setResult hands the entity straight back to the caller.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        adapter = new ChoosePayOrderAdapter(this);
        adapter.setSelectedId(selectedId);
        return adapter;
    }

    @Override
    protected void initView() {
        // Read before super.initView so the field is already set before any base-class setup runs.
        selectedId = getIntent().getStringExtra("selectedId");
        super.initView();
        initHeader(R.string.title_choose_pay_order);
        // Binding here fills et_input before requestData(1) below reads its text.
        ButterKnife.bind(this);
        // No paging: each search returns its whole list in one response.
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
                // Every change reloads at once, so typing a word sends one request per edit.
                requestData(1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action or Enter with non-blank text only hides the keyboard and
                // consumes the event; the reload has already come from the text watcher, and blank
                // text returns false to leave default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (et_input.getText().toString().trim().length() == 0) {
                        return false;
                    }
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPayEntity();
            }
        });

    }

    public void addPayEntity() {
        hideSoftInput();
    }

    @Override
    protected void requestData(int currentPage) {
        // The page number is ignored; only the trimmed search text is sent.
        mPresenter.doLoadData(et_input.getText().toString().trim());
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerChoosePayOrderComponent.builder().appComponent(appComponent).choosePayOrderModule(new ChoosePayOrderModule(this)).build().inject(this);
    }

    @Override
    public void showListData(List<PayableEntity> data) {
        refreshView(data);
    }


    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case IntentConfig.REQ_ADD_PAIEDORDER:
                if (data != null) {
                    PayableEntity entity = (PayableEntity) data.getSerializableExtra("DATA_ENTITY");
                    // The received intent is passed on as is, so the caller reads the same
                    // DATA_ENTITY extra; when data is null this activity stays open.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    public void setPresenter(ChoosePayOrderContract.Presenter presenter) {
    }

    @Override
    public void startProgress(String... msgs) {
    }

    @Override
    public void stopProgress() {
    }

}
