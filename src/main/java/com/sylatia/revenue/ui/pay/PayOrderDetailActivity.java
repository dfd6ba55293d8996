/*
 * Shows one payable record, loaded by the presenter from the id passed in the intent, and lets the
 * user delete it, mark it paid, stop a cyclic series or undo a child's status. onResume asks the
 * presenter to load the record, and the presenter answers through showDetail, which picks a
 * one-off or cyclic layout by pay type. The cyclic layout also requests the child list, which
 * arrives in showChildData. Each action goes to the presenter, and its success callback reloads
 * the same id, or closes the screen after a delete. PayOrderEvent messages from EventBus start
 * finish and undo actions, so the activity registers in initView and unregisters in onDestroy.
 */
package com.sylatia.revenue.ui.pay;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.PayOrderChildAdapter;
import com.sylatia.revenue.config.PayOrderEvent;
import com.sylatia.revenue.contract.ipv.PayOrderDetailContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerPayOrderDetailComponent;
import com.sylatia.revenue.dagger.module.PayOrderDetailModule;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.PayableEntity;
import com.sylatia.revenue.entity.PaysEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.MaterialDialogHelper;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayOrderDetailActivity extends MvpAppBaseActivity<PayOrderDetailContract.Presenter> implements PayOrderDetailContract.View {

    @BindView(R.id.tv_fee)
    TextView tv_fee;

    @BindView(R.id.tv_category_name)
    TextView tv_category_name;

    /**
     * A TextView that acts as the mark-as-paid control; it is shown only for one-off records in
     * status 0 or 1.
     */
    @BindView(R.id.chk_select)
    TextView chk_select;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.tv_expand)
    TextView tv_expand;

    @BindView(R.id.iv_over)
    ImageView iv_over;


    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_cycle_time)
    TextView tv_cycle_time;

    @BindView(R.id.childRecyclerView)
    RecyclerView childRecyclerView;

    @BindView(R.id.tv_line_child)
    View tv_line_child;

    @BindView(R.id.btn_delete)
    Button btn_delete;

    @BindView(R.id.btn_stop)
    Button btn_stop;

    @BindView(R.id.rl_date)
    RelativeLayout rl_date;

    @BindView(R.id.rl_fact_day)
    RelativeLayout rl_fact_day;

    @BindView(R.id.tv_fact_day)
    TextView tv_fact_day;

    @BindView(R.id.rl_child_head)
    RelativeLayout rl_child_head;

    /**
     * Id from the "DATA_ID" extra and the key for every reload; when it is empty, onResume loads
     * nothing.
     */
    private String uuid;
    /**
     * Taken from the "DATA_ENTITY" extra; the what-2 dialog path changes its pay way and installs
     * it as the record's only pays entry.
     */
    private PaysEntity paysEntity;
    /**
     * The last header record passed to showDetail; the undo event reads its stopped count, so it
     * must be set before such an event arrives.
     */
    private PayableEntity detailData;
    /**
     * Cleared and refilled with the latest child list on each showChildData call.
     */
    private List<PayableEntity> chiledDatas = new ArrayList<>();

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because binding searches the window's
        // decor view.
        setContentView(R.layout.activity_pay_order_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initHeader(R.string.title_detail_topayorder);
        uuid = getIntent().getStringExtra("DATA_ID");
        paysEntity = (PaysEntity) getIntent().getSerializableExtra("DATA_ENTITY");
        // The stop button stays hidden until the cyclic layout decides whether it applies.
        btn_stop.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {
        // Clears the texts and hides the views that only some record states use; showDetail turns
        // back on the ones it needs.
        tv_status.setText("");
        tv_cycle_time.setText("");
        tv_date.setText("");
        tv_cycle_time.setVisibility(View.GONE);
        tv_line_child.setVisibility(View.GONE);
        childRecyclerView.setVisibility(View.GONE);
        tv_expand.setVisibility(View.GONE);
        tv_status.setVisibility(View.GONE);
        iv_over.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from elsewhere;
        // mPresenter is null until injection has run.
        if (StringUtils.isNotEmpty(uuid) && mPresenter != null) {
            // These two views are only ever made visible by showDetail, so they are hidden here to
            // stop a previous state from showing through.
            rl_fact_day.setVisibility(View.GONE);
            rl_child_head.setVisibility(View.GONE);
            mPresenter.doLoadData(uuid);
        }
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger fills mPresenter; the module receives this activity as the contract's view.
        DaggerPayOrderDetailComponent.builder()
                .appComponent(appComponent)
                .payOrderDetailModule(new PayOrderDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showDetail(PayableEntity payableEntity) {
        if (payableEntity != null) {
            // Pay type 0 means one-off and 1 means cyclic; a null record or any other type leaves
            // the screen as it is.
            if (payableEntity.getPayType() == 0) {
                // 一次付清
                showNormalViewAndData(payableEntity);
            } else if (payableEntity.getPayType() == 1) {
                // 周期性付款
                showCycleViewAndData(payableEntity);
            }
        }
    }

    private void showNormalViewAndData(final PayableEntity payableEntity) {
        detailData = payableEntity;
        // setOnClickListener replaces the previous listener, so repeated reloads do not stack
        // delete handlers.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showConfirm(activity, "请确认是否删除？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        // A one-off delete passes the record's guid and an empty cycle id; the
                        // cyclic layout does the reverse.
                        mPresenter.doDelete(payableEntity.getGuid(), "");
                    }
                });
            }
        });
        rl_date.setVisibility(View.VISIBLE);
        tv_fee.setText("费用：" + StringUtils.toDecimal2String(payableEntity.getFee()));
        tv_remark.setText("备注：" + StringUtils.toString(payableEntity.getRemark(), "无"));
        tv_category_name.setText(payableEntity.getCategoryName());
        tv_date.setText("预计付款日期：" + payableEntity.getTopayTime());
        // For any other status the control is hidden, and either the actual payment date
        // (finished) or a stopped label (stopped) is shown.
        if (payableEntity.getStatus() == 0 || payableEntity.getStatus() == 1) {
            chk_select.setVisibility(View.VISIBLE);
        } else {
            chk_select.setVisibility(View.GONE);
            if (payableEntity.getStatus() == PactStatus.HASFINISHED.getValue()) {
                rl_fact_day.setVisibility(View.VISIBLE);
                tv_fact_day.setText("实际支出日期：" + payableEntity.getFactPayDay());
            } else if (payableEntity.getStatus() == PactStatus.HASSTOPED.getValue()) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("已终止支付");
            }
        }
        chk_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A due day later than today asks to mark it paid today and sends true, leaving
                // the due time unchanged; otherwise the due time is set to today as "yyyy-MM-dd"
                // and false is sent.
                String day = payableEntity.getTopayTime();
                Date dueDate = CalendarUtils.getDay(day);
                if (CalendarUtils.isBiggerThanToday(dueDate)) {
                    UIHelper.showConfirm(PayOrderDetailActivity.this.activity, "该应付单预计为" + day + "完成，是否标记为今天支出？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            mPresenter.doSetFinish(payableEntity, true);
                        }
                    });
                } else {
                    UIHelper.showConfirm(PayOrderDetailActivity.this.activity, "请确认是否标记为完成？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            payableEntity.setTopayTime(CalendarUtils.getTime("yyyy-MM-dd"));
                            mPresenter.doSetFinish(payableEntity, false);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void startProgress(String... messages) {
    }

    @Override
    public void stopProgress() {
    }

    @Override
    public void showFail(String s) {
        // Failures from the presenter appear only as a toast.
        ToastUtils.toast(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so EventBus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
    }

    @Override
    public void setFinishSuccess() {
        // Starts a sync, then reloads by uuid so the status views show the change.
        AppContext.getInstance().startSync();
        ToastUtils.toast("标记成功");
        mPresenter.doLoadData(uuid);
    }

    private void showCycleViewAndData(final PayableEntity payableEntity) {
        detailData = payableEntity;
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showConfirm(activity, "请确认是否删除？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        mPresenter.doDelete("", payableEntity.getCycleUUID());
                    }
                });
            }
        });
        // A cyclic record shows the child list and its header instead of the single due date and
        // the mark control.
        rl_child_head.setVisibility(View.VISIBLE);
        chk_select.setVisibility(View.GONE);
        rl_date.setVisibility(View.GONE);
        childRecyclerView.setVisibility(View.VISIBLE);
        tv_fee.setText("费用：" + StringUtils.toDecimal2String(payableEntity.getFee()));
        tv_remark.setText("备注：" + StringUtils.toString(payableEntity.getRemark(), "无"));
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showConfirm(activity, "请确认是否终止支付？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        mPresenter.doSetStop(payableEntity);
                    }
                });
            }
        });

        // Stays 0 when the record has no cycle object, and then no cycle-type suffix is added to
        // the category name.
        int cycleType = 0;
        if (payableEntity.getPayableCycle() != null) {
            cycleType = payableEntity.getPayableCycle().getCycleType();
            tv_cycle_time.setVisibility(View.VISIBLE);
            tv_cycle_time.setText("周期时间：" + payableEntity.getPayableCycle().getBeginTime() + " 至 " + payableEntity.getPayableCycle().getEndTime());
        }
        tv_category_name.setText(payableEntity.getCategoryName());
        if (cycleType != 0) {
            // With a nonzero type, the name becomes the category followed by the type's name in
            // parentheses.
            tv_category_name.setText(tv_category_name.getText() + " (" + CycyeType.getTargetName(cycleType) + ")");
        }
        // Asks the presenter for the series' children, which come back through showChildData.
        mPresenter.doLoadChids(payableEntity.getCycleUUID());

        childRecyclerView.setVisibility(View.VISIBLE);
        // Worked cases: with 2 of 5 finished and none stopped, only stop shows; with 5 of 5
        // finished, stop hides and a grey, disabled delete shows; with 0 finished, an enabled red
        // delete shows.
        if (payableEntity.getFinishedCount() > 0) {
            btn_stop.setVisibility(View.VISIBLE);
            btn_delete.setEnabled(false);
            btn_delete.setBackgroundResource(R.drawable.btn_grey);
            btn_delete.setVisibility(View.VISIBLE);
            if (payableEntity.getFinishedCount() == payableEntity.getChildCount()) {
                btn_stop.setVisibility(View.GONE);
            }
        } else {
            btn_stop.setVisibility(View.GONE);
            btn_delete.setVisibility(View.VISIBLE);
            btn_delete.setEnabled(true);
            btn_delete.setBackgroundResource(R.drawable.btn_red_bg);
        }

        // Any stopped child hides stop, even when some children are finished.
        if (payableEntity.getStoppedCount() > 0) {
            btn_stop.setVisibility(View.GONE);
        }

        // Applied last, so delete and stop never show together.
        if (btn_stop.getVisibility() == View.VISIBLE) {
            btn_delete.setVisibility(View.GONE);
        }


    }

    @Override
    public void showChildData(List<PayableEntity> datas) {
        // The children are copied into chiledDatas before the flags below are set on the same
        // entity objects.
        chiledDatas.clear();
        chiledDatas.addAll(datas);
        if (datas != null && datas.size() > 0) {
            // The last finished child gets the cancel flag; for example, with statuses finished,
            // finished, signed, signed, index 1 gets cancel and index 2 gets mark.
            int finishIndex = -1;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getStatus() == PactStatus.HASFINISHED.getValue()) {
                    finishIndex = i;
                }
            }
            if (finishIndex > -1) {
                datas.get(finishIndex).setShowCancel(true);
            }
            // Only the first stopped child gets the stop flag, because the loop breaks on a match.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getStatus() == PactStatus.HASSTOPED.getValue()) {
                    datas.get(i).setShowStop(true);
                    break;
                }
            }

            // Only the first child that is signed or checked in gets the mark flag.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getStatus() == PactStatus.SIGNEDNOW.getValue() || datas.get(i).getStatus() == PactStatus.HASCHECKEDIN.getValue()) {
                    datas.get(i).setShowMark(true);
                    break;
                }
            }


        }


        // A new layout manager and adapter are attached on every call, so the list is rebuilt each
        // time the children reload.
        childRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PayOrderChildAdapter chidAdapter = new PayOrderChildAdapter(this);
        chidAdapter.setRowNum(0);
        chidAdapter.setShowLabel(true);
        childRecyclerView.setAdapter(chidAdapter);
        chidAdapter.setData(datas);

    }

    /**
     * With no thread mode given, EventBus delivers on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(PayOrderEvent event) {
        if (event != null && event.getMessage() != null) {
            Message message = event.getMessage();
            // what 2 marks a payable as finished; its pays list must hold at least one entry,
            // because the first entry's pay way is read before the dialog opens.
            if (message.what == 2) {
                // mark a payable as finished
                final PayableEntity payableEntity = (PayableEntity) message.obj;
                String topayTime = payableEntity.getTopayTime();
                final int payWay = payableEntity.getPays().get(0).getPayWay();
                MaterialDialogHelper.showSetFinishDialog(getMActivity(), topayTime, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null view is taken as the default choice: today's date and the pay way
                        // read before the dialog.
                        if (v == null) {
                            payableEntity.setTopayTime(CalendarUtils.getTime("yyyy-MM-dd"));
                            payableEntity.getPays().get(0).setPayWay(payWay);
                            mPresenter.doSetFinish(payableEntity, false);
                        } else {
                            // Otherwise the date and pay way come from view tags; with a non-empty
                            // date, the pays list is replaced by a one-element list holding
                            // paysEntity with the chosen way.
                            String date = v.getTag(R.id.tag_date) + "";
                            int way = StringUtils.toInt(v.getTag(R.id.tag_pay_way));
                            if (StringUtils.isNotEmpty(date)) {
                                payableEntity.setTopayTime(date);
                                List<PaysEntity> paysEntities = new ArrayList<>();
                                paysEntities.add(paysEntity);
                                paysEntities.get(0).setPayWay(way);
                                paysEntity.setPayWay(way);
                                payableEntity.setPays(paysEntities);
                                mPresenter.doSetFinish(payableEntity, false);
                            }
                        }
                    }
                });
            } else if (message.what == 4) {
                // undo a payable's status
                PayableEntity payableEntity = (PayableEntity) message.obj;
                if (payableEntity != null) {
                    // An undo returns the child to stopped if the header record has any stopped
                    // child, and otherwise to signed.
                    if (detailData.getStoppedCount() > 0) {
                        mPresenter.doResetPayable(payableEntity, PactStatus.HASSTOPED.getValue());
                    } else {
                        mPresenter.doResetPayable(payableEntity, PactStatus.SIGNEDNOW.getValue());
                    }
                }
            }
        }
    }

    @Override
    public void setStopSuccess(PayableEntity payableEntity) {
        AppContext.getInstance().startSync();
        ToastUtils.toast("已终止该应付单");
        mPresenter.doLoadData(uuid);
        // Hides stop at once, before the reloaded record arrives.
        btn_stop.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(PayOrderDetailContract.Presenter presenter) {

    }

    @Override
    public void showDeleteSuccess() {
        AppContext.getInstance().startSync();
        ToastUtils.toast("删除成功");
        // The record no longer exists, so the screen closes instead of reloading.
        finish();
    }

    @Override
    public void showResetSuccess() {
        ToastUtils.toast("已成功撤销");
        // Reloads so the children's flags and the buttons are worked out again from the new
        // statuses.
        mPresenter.doLoadData(uuid);
    }
}
