/*
 * Binds one payment plan entry to a row with four parts: a date-and-amount line, a completion
 * button, a nested list of the plan's payments, and a connector line sized to the right-hand
 * column. setData first resets every view it may change later, because holders are reused for
 * other entries. It then applies the plan's own status, and the contract's status is applied last
 * so it can override the button and the strike-through. Tapping the button posts message 5,
 * carrying the plan, on GlobalEventBus under the PayOrderEvent class name.
 */
package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.PayOrderEvent;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.PactStatus;

public class PayPlanViewHolder extends BaseViewHolder<ExpendPlan> {

    TextView tv_date_str = $(R.id.tv_date_str);
    TextView chk_select = $(R.id.chk_select);
    RecyclerView mChildRecycler = $(R.id.mChildRecycler);
    LinearLayout ll_right = $(R.id.ll_right);
    TextView tv_line = $(R.id.tv_line);
    TextView tv_status = $(R.id.tv_status);

    public PayPlanViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_pay_detail_plan);
    }

    @Override
    public void setData(final ExpendPlan data) {
        // Only the first row (realPosition 0) gets a 3 dp top margin on the line. The else branch
        // resets it to 0 so a recycled holder doesn't keep the first row's margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
        if (realPosition == 0) {
            params.topMargin = DisplayUtil.dip2px(getContext(), 3);
        } else {
            params.topMargin = 0;
        }
        tv_line.setLayoutParams(params);
        // Clears the stopped-contract look that an earlier bind may have set. The strike-through
        // bit is masked off, so the other paint flags are kept.
        tv_status.setVisibility(View.GONE);
        tv_date_str.setPaintFlags(tv_date_str.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        StringBuffer buffer = new StringBuffer();
        // A guid of "-1" shows only the date, and an entry with a system remark shows the date
        // plus a space. Otherwise the period number from NumberToChn(realPosition + 1) is
        // appended, so the row at realPosition 2 passes 3.
        if ("-1".equals(data.getGuid())) {
            buffer.append(data.getDate());
        } else if (StringUtils.isNotEmpty(data.getSysRemark())) {
            buffer.append(data.getDate() + " ");
        } else {
            buffer.append(data.getDate() + " （第" + StringUtils.NumberToChn((realPosition + 1)) + "期）");
        }

        // append returns the same buffer, so amountBuffer and buffer are one object. The amount
        // follows a tab.
        StringBuffer amountBuffer = buffer.append("\t金额：" + StringUtils.toDecimal2String(data.getMoney()));
        tv_date_str.setText(amountBuffer.toString());

        // status 2: plan is done
        if (data.getStatus() == 2) {
            chk_select.setSelected(true);
            chk_select.setText("已完成");
            chk_select.setEnabled(false);
            chk_select.setTextColor(Color.parseColor("#666666"));
            chk_select.setVisibility(View.VISIBLE);
            UIHelper.addDrawableFilter(chk_select);
        } else {
            chk_select.setSelected(false);
            chk_select.setText("标记完成");
            chk_select.setEnabled(true);
            chk_select.setTextColor(Color.parseColor("#2C84F2"));
            UIHelper.clearDrawableFilter(chk_select);
            if (data.isShowDoFinish()) {
                chk_select.setVisibility(View.VISIBLE);
                chk_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = new Message();
                        message.what = 5;
                        message.obj = data;
                        GlobalEventBus.sendMessage(message, PayOrderEvent.class.getName());
                    }
                });
            } else {
                chk_select.setVisibility(View.GONE);
            }
        }

        // A new layout manager and PayPlanChildAdapter are created on every bind. The child list
        // is hidden when the payment list is null or empty.
        if (data.getReceiverPayses() != null && data.getReceiverPayses().size() > 0) {
            mChildRecycler.setVisibility(View.VISIBLE);
            mChildRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            PayPlanChildAdapter adapter = new PayPlanChildAdapter(getContext());
            mChildRecycler.setAdapter(adapter);
            adapter.setData(data.getReceiverPayses());
        } else {
            mChildRecycler.setVisibility(View.GONE);
        }
        // Runs 10 ms later, after the child list has been set. ll_right is measured with
        // unspecified specs (0, 0), and its measured height becomes tv_line's height.
        ll_right.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_right.measure(0,0);
                int height = ll_right.getMeasuredHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
                params.height = height;
                tv_line.setLayoutParams(params);
            }
        },10);
        // For a stopped contract, unfinished plans get a strike-through and the status label, with
        // the button hidden, while status-2 plans keep the button. A finished contract shows every
        // plan as completed, whatever the plan's own status.
        if (data.getContract() != null) {
            if (data.getContract().getStatus() == PactStatus.HASSTOPED.getValue()) {
                if (data.getStatus() != 2) {
                    tv_date_str.setPaintFlags(tv_date_str.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    chk_select.setVisibility(View.GONE);
                    tv_status.setVisibility(View.VISIBLE);
                } else if (data.getStatus() == 2) {
                    chk_select.setVisibility(View.VISIBLE);
                }
            } else if (data.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                chk_select.setSelected(true);
                chk_select.setText("已完成");
                chk_select.setEnabled(false);
                chk_select.setTextColor(Color.parseColor("#666666"));
                chk_select.setVisibility(View.VISIBLE);
                UIHelper.addDrawableFilter(chk_select);
            }
        }
    }

}
