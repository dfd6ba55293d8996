/*
 * Lists payment records, called Pact entries, that the user can pick from, filtered by the text in
 * a search box. Every text change asks the presenter to reload the filtered list, and the results
 * are shown newest-reversed through the base swipe-refresh list. Tapping a row returns that Pact
 * as the activity result. The add button, which is gated by a VIP check, opens EditPayActivity for
 * a new record and forwards its result to this activity's caller. The presenter is injected
 * through the Dagger component in setupActivityComponent.
 */
package com.sylatia.revenue.ui.newpay;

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

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.ChoosePayListAdapter;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.contract.ipv.ChoosePayListContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerChoosePayListComponent;
import com.sylatia.revenue.dagger.module.ChoosePayListModule;
import com.sylatia.revenue.entity.PayableEntity;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

public class ChoosePayListActivity extends MvpAppBaseSwipeRefreshActivity<ChoosePayListContract.Presenter> implements ChoosePayListContract.View {
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_add)
    Button btn_add;
    private ChoosePayListAdapter adapter;
    private String selectedId;

    @Override
    protected void initView() {
        // Read before the base setup, so it is already set if getRecyclerAdapter runs during
        // super.initView.
        selectedId = getIntent().getStringExtra("selectedId");
        super.initView();
        initHeader(R.string.title_choose_pay_order);
        ButterKnife.bind(this);
        // Paging is off because requestData loads the whole filtered list in one call.
        recyclerView.setLoadingMoreEnabled(false);
        // Loads the first list with whatever text the box starts with, which may be empty.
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
               // Each keystroke triggers a full reload with the current trimmed text, with no
               // delay or batching.
               requestData(1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // With empty text, the search or Enter key is not consumed and the default key
                    // handling proceeds.
                    if (et_input.getText().toString().trim().length() == 0) {
                        return false;
                    }
                    // No new request is made here, because the text watcher has already loaded
                    // results for the current text.
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users without VIP privilege level 2 get the purchase prompt, and no edit screen
                // opens.
                if (!AppContext.getInstance().hasVipPrivilege(2)) {
                    AppContext.getInstance().showBuyVIPConfirm();
                    return;
                }
                addPayEntity();
            }
        });
    }

    public void addPayEntity() {
        hideSoftInput();
        Intent intent = new Intent(this, EditPayActivity.class);
        intent.setAction("ACTION_DO");
        // The result comes back in onActivityResult under REQ_ADD_PAIEDORDER.
        startActivityForResult(intent, IntentConfig.REQ_ADD_PAIEDORDER);
    }


    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        adapter = new ChoosePayListAdapter(this);
        // Gives the adapter the id received from the caller, so it can mark the current selection.
        adapter.setSelectedId(selectedId);
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_pay_order;
    }

    @Override
    protected void requestData(int page) {
        // The page argument is ignored, and the query is always the trimmed search text.
        mPresenter.doLoadData(et_input.getText().toString().trim());
    }

    @Override
    public void setPresenter(ChoosePayListContract.Presenter presenter) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerChoosePayListComponent
                .builder()
                .appComponent(appComponent)
                .choosePayListModule(new ChoosePayListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showListData(List<Pact> orders) {
        // Reverses the presenter's list in place before display, so the list the presenter passed
        // is reordered too.
        Collections.reverse(orders);
        refreshView(orders);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        super.onItemClick(itemView, position);
        // Positions index into the adapter's current data, which is the reversed, filtered list.
        Pact pact = adapter.getData().get(position);

        Intent intent = new Intent();
        // The chosen Pact goes back under DATA_ENTITY, and the screen closes at once.
        intent.putExtra("DATA_ENTITY", pact);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void startProgress(String... msg) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed sub-screens leave this list open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == IntentConfig.REQ_ADD_PAIEDORDER) {
            if (data != null) {
                PayableEntity entity = (PayableEntity) data.getSerializableExtra("DATA_ENTITY");
                // The intent from the edit screen is passed back unchanged as this activity's
                // result, so the caller receives the new record directly.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown.
        mPresenter.destroy();
    }
}
