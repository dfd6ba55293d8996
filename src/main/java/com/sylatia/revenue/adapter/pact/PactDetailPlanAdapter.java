/*
 * Renders each expense plan as a timeline row. A row holds a title-and-amount line, struck through
 * when the plan is struck, a mark-finish or completed button, and a nested list of the plan's
 * expense items built with PactDetailExpendAdapter. Tapping mark-finish posts the plan to
 * GlobalEventBus for PactDetailEvent. Tapping a row opens either the plan editor or an
 * expendable-cost preview, depending on the item type. Two fields persist across binds so the
 * status label appears on only one struck item.
 */
package com.sylatia.revenue.adapter.pact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.PactDetailEvent;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import com.sylatia.revenue.ui.payable.detail.PreviewExpendableDetailActivity;
import com.sylatia.revenue.widget.FullyLinearLayoutManager;
import com.sylatia.revenue.widget.common.CommonRecyclerViewAdapter;
import com.sylatia.revenue.widget.common.CommonRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PactDetailPlanAdapter extends CommonRecyclerViewAdapter<ExpendPlanItem> {
    private List<ExpendPlanItem> list = new ArrayList<>();
    Activity activity;
    /**
     * Set once any struck item has shown the status label; nothing in this adapter clears it.
     */
    private boolean showStruckAlready = false;
    /**
     * The struck item that owns the status label. Compared by reference, so only that same
     * instance shows the label again.
     */
    private ExpendPlanItem statusLabelItem;

    public PactDetailPlanAdapter(Activity activity, List<ExpendPlanItem> list, int layoutResId) {
        super(activity, list, layoutResId);
        this.list = list;
        this.activity = activity;
        initItemClickListener();
    }

    public PactDetailPlanAdapter(Activity activity, List<ExpendPlanItem> list) {
        this(activity, list, R.layout.item_pay_detail_plan);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int pos, final ExpendPlanItem expendPlanItem) {
        final LinearLayout llRight = (LinearLayout) holder.getView(R.id.ll_right);
        final TextView tvLine = holder.getTextView(R.id.tv_line);
        // Deferred 10 ms so llRight has been laid out with this row's content before its measured
        // height is copied into the vertical line.
        tvLine.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
                // Only the first row gets a 3dp top margin; other rows are reset to 0 because a
                // recycled view may have been row 0 before.
                if (pos == 0) {
                    layoutParams.topMargin = DisplayUtil.dip2px(AppContext.getInstance(), 3.0F);
                } else {
                    layoutParams.topMargin = 0;
                }
                layoutParams.height = llRight.getMeasuredHeight();
                tvLine.setLayoutParams(layoutParams);
            }
        }, 10);

        TextView tvDateStr = holder.getTextView(R.id.tv_date_str);
        tvDateStr.setText(expendPlanItem.getTitle() + "  金额: " + StringUtils.formatAmount(Double.valueOf(expendPlanItem.getFee())));

        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // Hidden by default on every bind, so a recycled row does not keep a label it showed for
        // another item.
        tvStatus.setVisibility(View.GONE);
        if (expendPlanItem.isStruck()) {
            // OR and AND-NOT change only the strike-through bit and leave the view's other paint
            // flags as they are.
            tvDateStr.setPaintFlags(tvDateStr.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Example: struck items A at position 0 and B at position 3. Binding A shows the
            // label, sets the flag and records A. B then finds the flag set and is not A, so it
            // stays hidden. When A is rebound after scrolling, it shows the label again.
            if (!showStruckAlready || expendPlanItem == statusLabelItem) {
                tvStatus.setVisibility(View.VISIBLE);
                showStruckAlready = true;
                statusLabelItem = expendPlanItem;
            }
        } else {
            tvDateStr.setPaintFlags(tvDateStr.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        TextView chkSelect = holder.getTextView(R.id.chk_select);
        // Reset on every bind, so a recycled row that showed a completed plan is not left
        // disabled and labelled "已完成".
        chkSelect.setVisibility(View.GONE);
        chkSelect.setSelected(false);
        chkSelect.setText(R.string.v_mark_finish);
        chkSelect.setEnabled(true);
        chkSelect.setTextColor(activity.getColor(R.color.app_blue));
        // The click listener is attached only here. Otherwise the button is hidden or, for status
        // 2, disabled, so it cannot fire.
        if (expendPlanItem.isShowMarkFinish()) {
            chkSelect.setVisibility(View.VISIBLE);
            chkSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = new Message();
                    msg.what = IntentConfig.MSG_WHAT_EXPEND_PLAN_FINISHED;
                    msg.obj = expendPlanItem;
                    GlobalEventBus.sendMessage(msg, PactDetailEvent.class.getName());
                }
            });
        }
        // Status 2 is checked after mark-finish, so a completed plan shows the disabled completed
        // button even when showMarkFinish is true.
        if (expendPlanItem.getStatus() == 2) {// 该明细已完成
            chkSelect.setVisibility(View.VISIBLE);
            chkSelect.setSelected(true);
            chkSelect.setText("已完成");
            chkSelect.setEnabled(false);
            chkSelect.setTextColor(Color.parseColor("#666666"));
            chkSelect.setVisibility(View.VISIBLE);
            UIHelper.addDrawableFilter(chkSelect);
        }


        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(activity);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mChildRecycler);
        // A new child adapter is built on every bind, on the plan's own expense list; nested
        // scrolling is off so the inner list does not scroll apart from the outer one.
        PactDetailExpendAdapter expendAdapter = new PactDetailExpendAdapter(activity, expendPlanItem.getExpendItemList());
        recyclerView.setAdapter(expendAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(layoutManager);
    }


    private void initItemClickListener() {
        setOnItemClickListener((view, position) -> {
            ExpendPlanItem expendPlanItem = list.get(position);
            // Only two item types navigate; any other type ignores the tap.
            switch (expendPlanItem.getItemType()) {
                case NORMAL_EXPEND_PLAN:
                    // 普通支出明细

                    Intent intent = new Intent(activity, EditPayHuikuanPlanActivity.class);
                    intent.setAction("ACTION_EDIT");
                    // The editor receives the pact uuid under DATA_ID, not the plan's own uuid.
                    intent.putExtra("DATA_ID", expendPlanItem.getPactUuid());
                    activity.startActivity(intent);


                    break;
                case EXPENDABLE:
                    // 支出成本
                    Bundle data = new Bundle();
                    // The preview receives both the plan's uuid and its pact's uuid.
                    data.putString("KEY_UUID", expendPlanItem.getUuid());
                    data.putString("KEY_CONTRACT_UUID", expendPlanItem.getPactUuid());

                    UIHelper.startActivity(activity, PreviewExpendableDetailActivity.class, data);

                    break;
                default:
                    break;
            }
        });
    }
}
