/*
 * Binds one PayableEntity into a pay-order list row showing fee, remark, title, pay date and
 * status marks, with a check control that posts the payable on GlobalEventBus and a button that
 * opens its detail screen. Rows with payType 1 also get the cycle period, an ordinal pay count and
 * an expand toggle. The toggle loads the other payables that share the row's cycle UUID from
 * PayablesDataSource and lists them in a nested RecyclerView through PayOrderChildAdapter. Because
 * holders are reused across rows, setData first hides or clears every view it shows only for some
 * rows, and hasExpand tracks the expanded state by guid.
 */
package com.sylatia.revenue.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.ToPayOrderEvent;
import com.sylatia.revenue.data.local.PayablesDataSource;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.PayableEntity;
import com.sylatia.revenue.ui.pay.PayOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ToPayOrderListViewHolder extends BaseViewHolder<PayableEntity> {
    TextView tv_title, chk_select, tv_date, tv_remark, tv_fee, tv_expand, tv_status, tv_total, tv_cycle_time;
    View tv_line_child;
    ImageView iv_over;
    Button btn_detail;
    /**
     * Guids of the rows expanded through this holder. The guid, not the position, decides whether
     * a click expands or collapses. setData removes the bound row's guid, as it shows the row collapsed.
     */
    private ArrayList<String> hasExpand = new ArrayList<>();
    /**
     * Nested list of sibling payables; it stays hidden until the expand toggle is clicked and is
     * hidden again by every setData call.
     */
    RecyclerView childRecyclerView;

    public ToPayOrderListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_pay_order_list);
        tv_title = $(R.id.tv_title);
        chk_select = $(R.id.chk_select);
        tv_date = $(R.id.tv_date);
        btn_detail = $(R.id.btn_detail);
        tv_remark = $(R.id.tv_remark);
        tv_fee = $(R.id.tv_fee);
        tv_expand = $(R.id.tv_expand);
        iv_over = $(R.id.iv_over);
        tv_status = $(R.id.tv_status);
        tv_cycle_time = $(R.id.tv_cycle_time);
        childRecyclerView = $(R.id.childRecyclerView);
        tv_line_child = $(R.id.tv_line_child);
        tv_total = $(R.id.tv_total);
    }

    @Override
    public void setData(final PayableEntity data) {
        tv_status.setVisibility(View.GONE);
        tv_status.setText("");
        tv_fee.setText("费用：" + StringUtils.toDecimal2String(Double.valueOf(data.getFee())));
        tv_remark.setText("备注：" + StringUtils.toString(data.getRemark(), "无"));

        tv_cycle_time.setVisibility(View.GONE);
        tv_cycle_time.setText("");

        tv_expand.setVisibility(View.GONE);
        tv_date.setText("");
        childRecyclerView.setVisibility(View.GONE);
        tv_line_child.setVisibility(View.GONE);
        // Dropping the guid here matches the collapsed state set above, so the first click on a
        // freshly bound row always expands; if the guid were left in, that click would collapse a
        // list that is not showing.
        hasExpand.remove(data.getGuid());
        tv_total.setVisibility(View.GONE);
        // Only payType 1 gets the expand toggle, the cycle line and the ordinal, while other types
        // show just the category name and the pay date.
        if(data.getPayType() == 1){
            tv_expand.setVisibility(View.VISIBLE);
            tv_expand.setText("展开更多");
            tv_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guid's presence in hasExpand decides the direction; collapsing only
                    // hides the nested list and leaves its adapter in place.
                    if(hasExpand.contains(data.getGuid())){
                        hasExpand.remove(data.getGuid());
                        childRecyclerView.setVisibility(View.GONE);
                        tv_line_child.setVisibility(View.GONE);
                        tv_expand.setText("展开更多");
                    }else{
                        tv_expand.setText("收起更多");
                        hasExpand.add(data.getGuid());
                        childRecyclerView.setVisibility(View.VISIBLE);
                        tv_line_child.setVisibility(View.VISIBLE);
                        // Each expand runs a fresh query through doExpand; nothing from an earlier
                        // expand is reused.
                        doExpand(data, childRecyclerView);
                    }
                }
            });
            // Stays 0 when the payable has no cycle, so CycyeType.getTargetName receives 0 for the
            // title suffix and the cycle-time line stays hidden.
            int cycleType = 0;
            if(data.getPayableCycle() != null){
                cycleType = data.getPayableCycle().getCycleType();
                tv_cycle_time.setVisibility(View.VISIBLE);
                tv_cycle_time.setText("周期时间：" + data.getPayableCycle().getBeginTime()+" 至 "+data.getPayableCycle().getEndTime());
            }
            tv_title.setText(data.getCategoryName() + " (" + CycyeType.getTargetName(cycleType)+ ")");
            // rowNum is turned into text by StringUtils.NumberToChn and placed inside the "(第…次)"
            // count after the pay date.
            tv_date.setText("付款日期："+data.getTopayTime() + " (第"+StringUtils.NumberToChn(data.getRowNum())+"次)");
        }else{
            tv_title.setText(data.getCategoryName());
            tv_date.setText("付款日期："+data.getTopayTime());
        }
        // Status 0 or 1 shows the selectable check; any other status hides it and shows the
        // finished image for HASFINISHED, the stopped text for HASSTOPED, and neither mark for
        // other values.
        if (data.getStatus() == 0 || data.getStatus() == 1) {
            chk_select.setVisibility(View.VISIBLE);
            iv_over.setVisibility(View.GONE);
        }else{
            chk_select.setVisibility(View.GONE);
            if(data.getStatus() == PactStatus.HASFINISHED.getValue()){
                iv_over.setVisibility(View.VISIBLE);
            }else {
                iv_over.setVisibility(View.GONE);
                if(data.getStatus() == PactStatus.HASSTOPED.getValue()){
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("已终止支付");
                }
            }
        }
        // Posts a Message with what = 2 and the bound payable as obj, under the key
        // ToPayOrderEvent.class.getName().
        chk_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = data;
                GlobalEventBus.sendMessage(msg, ToPayOrderEvent.class.getName());
            }
        });
        // The detail screen receives only the payable's guid, under "DATA_ID".
        btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("DATA_ID",data.getGuid());
                UIHelper.startActivity(getContext(), PayOrderDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Queries payables by the row's cycle UUID and guid, then stores the result on the payable
     * through setOtherChilds even when it is null or empty. A new layout manager and
     * PayOrderChildAdapter are attached only when the list has entries. The adapter gets the
     * parent's row number before its data is set.
     */
    private void doExpand(PayableEntity payable, RecyclerView childRecyclerView) {
        List<PayableEntity> list = PayablesDataSource.getInstance(getContext()).queryByCycleUUID(payable.getCycleUUID(),payable.getGuid());
        payable.setOtherChilds(list);
        if (list != null && list.size() > 0) {
            childRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            PayOrderChildAdapter childAdapter = new PayOrderChildAdapter(getContext());
            childAdapter.setRowNum(payable.getRowNum());
            childRecyclerView.setAdapter(childAdapter);
            childAdapter.setData(list);
        }
    }
}
