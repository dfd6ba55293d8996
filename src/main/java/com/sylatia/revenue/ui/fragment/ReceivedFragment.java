/*
 * Shows a searchable, pull-to-refresh list of Receiver records, whose title and filter depend on
 * the "ACTION_DO" and "DATE_DAY" fragment arguments. initView reads those arguments, binds views,
 * registers with EventBus and creates a ReceiversListPresenter. Each edit of et_input and each
 * ContractEvent reloads, and requestData sends the search text and date to the presenter's
 * loadList. The presenter answers through showList or showEmptyData, which replace the list on
 * page 1 and append otherwise. The view binding is released in onDestroyView, and the EventBus
 * registration and presenter in onDestroy.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.ReceiversAdapter;
import com.sylatia.revenue.config.ContractEvent;
import com.sylatia.revenue.contract.ipv.ReceiversListContract;
import com.sylatia.revenue.contract.presenter.ReceiversListPresenter;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshFragment;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReceivedFragment extends BaseSwipeRefreshFragment
        implements ReceiversListContract.View
{

    /**
     * Day string from "DATE_DAY"; requestData sends it as the receive-time filter only when
     * actionDo is non-empty.
     */
    private String selectedDate;
    @BindView(R.id.et_input) EditText et_input;

    @BindView(R.id.btn_cancle) Button btn_cancle;
    private ReceiversListContract.Presenter mPresenter;
    ReceiversAdapter mAdapter;
    private Unbinder unbinder;//ButterKnife
    TextView tv_title;
    View ivBack;
    Button btn_right;

    /**
     * Mode from "ACTION_DO"; it chooses the title, the empty-list text and whether the history
     * button is shown, and stays null without arguments.
     */
    private String actionDo;



    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        // Also stored in mAdapter so onItemClick can read rows from it.
        mAdapter = new ReceiversAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_received;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without arguments both fields stay null, which selects the history branch below.
        if (getArguments() != null) {
            selectedDate = getArguments().getString("DATE_DAY");
            actionDo = getArguments().getString("ACTION_DO");
        }
        super.initView(view);
        // Fills et_input and btn_cancle, so addEvent and requestData must run after this.
        unbinder = ButterKnife.bind(this,view);
        // Guarded because EventBus throws when the same subscriber registers twice, and initView
        // can run again for a new view while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        ivBack = view.findViewById(R.id.ivbtn_left);
        btn_right = (Button) view.findViewById(R.id.btn_right);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                getActivity().finish();
            }
        });
        // With "STATISTICS_ACTION_CURRENTMONTH_RECEIVED" the title is the plain one when no date
        // was given and the current-month one otherwise; any other value, null included, falls to
        // the history title plus a button that opens the finished-records list.
        if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED".equals(actionDo)) {
            if(StringUtils.isEmpty(selectedDate)) {
                tv_title.setText("实收款");
            } else {
                tv_title.setText(R.string.title_fact_received_curr_month);
            }
        } else if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT".equals(actionDo)){
            tv_title.setText("实际收入");
        } else {
            tv_title.setText("历史到账");
            btn_right.setText(R.string.label_action_has_finished);
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ContainerViewActivity.class);
                    intent.setAction("ACTION_RECORD_RECEIVABLE");
                    intent.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
                    startActivity(intent);
                }
            });
        }
        mPresenter = new ReceiversListPresenter(this);
        // Double-tapping the top of the view scrolls the list back to the first row.
        setTopDoubleClick(view, () -> recyclerView.scrollToPosition(0));
        recyclerView.setLoadingMoreEnabled(false);
        initData();
        addEvent();
        // The 0 is ignored, because the override below picks the text from actionDo and
        // selectedDate.
        setEmptyText(0);
    }

    @Override
    public void setEmptyText(int resid){
        if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT".equals(actionDo)){
            super.setEmptyText(R.string.msg_no_fact_receive);
            return;
        }
        if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT".equals(actionDo)){
            super.setEmptyText(R.string.msg_no_fact_receive);
            return;
        }
        if ("STATISTICS_ACTION_CURRENTMONTH_RECEIVED".equals(actionDo)){
            if(StringUtils.isEmpty(selectedDate)) {
                super.setEmptyText(R.string.msg_no_fact_received_data);
            } else {
                super.setEmptyText(R.string.msg_no_fact_received_data_currentmonth);
            }
            return;
        }
        super.setEmptyText(R.string.msg_no_get_receive_history);
    }

    private void addEvent(){
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button shows only while the trimmed input is non-empty, and every
                // change, clearing included, reloads from page 1.
                if(StringUtils.isNotEmpty(et_input.getText().toString().trim())){
                    btn_cancle.setVisibility(View.VISIBLE);
                }else{
                    btn_cancle.setVisibility(View.GONE);
                }
                requestData(1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires onTextChanged, which hides this button and reloads the
                // unfiltered list.
                et_input.setText("");
                hideSoftInput();
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if(mAdapter != null){
            // position indexes the adapter's data directly, and the cast requires every item to be
            // a Receiver.
            Receiver receiver = (Receiver) mAdapter.getData().get(position);
            if(receiver != null && receiver.getContract() != null){
                Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
                // Passes only the contract UUID to the detail screen, which loads the rest itself.
                intent.putExtra("DATA_ID", receiver.getContractUUID());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void setItemDivider(boolean isDvider){
        // Always passes false, so dividers stay off whatever the caller asks for.
        super.setItemDivider(false);
    }

    @Override
    protected void requestData(int page){
        Receiver searchParam = new Receiver();
        searchParam.setSearchInfo(et_input.getText().toString().trim());
        // With actionDo set, selectedDate (possibly null) is the date filter; without it the
        // filter is the empty string.
        searchParam.setReceiveTime(StringUtils.isNotEmpty(actionDo) ? selectedDate : "");
        mPresenter.loadList(searchParam,page,false);
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still attached before it calls back.
        return this.isAdded();
    }

    @Override
    public void showList(List<Receiver> result) {
        loadResult(result);
    }

    @Override
    public void showEmptyData() {
        loadResult(null);
    }

    private void loadResult(List result){
        // Page 1 replaces the list and later pages append; the null from showEmptyData goes
        // through the same path.
        if(getCurrentPage() == 1){
            this.refreshView(result);
        }else{
            this.updateView(result);
        }
    }

    @Override
    public void showFail(String errorMsg) {

    }

    @Override
    public void startProgress(String... tips) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void setPresenter(ReceiversListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Subscribe
    public void onEventMainThread(ContractEvent eventType) {
        // Any ContractEvent that carries a message reloads the list, whatever its type.
        if(eventType == null || eventType.getMessage() == null)
            return;
        int type = eventType.getMessage().what;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases only et_input and btn_cancle; the presenter and EventBus registration last
        // until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
    }


}
