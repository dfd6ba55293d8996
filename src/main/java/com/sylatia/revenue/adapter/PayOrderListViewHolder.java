/*
 * Binds one ExpendPlan to a planned-payment row. The row shows the fee, a title taken from the
 * linked contract, the customer, the remark and the expected date. When the contract is cyclic,
 * the title gets the cycle type in brackets. Tapping chk_select posts
 * MSG_WHAT_EXPEND_PLAN_FINISHED on the PayOrderEvent channel with the plan attached, and the
 * subscriber decides what happens next.
 */
package com.sylatia.revenue.adapter;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.PayOrderEvent;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

public class PayOrderListViewHolder extends BaseViewHolder<ExpendPlan> {

    TextView tv_title, chk_select, tv_date, tv_remark, tv_fee, tv_status, tv_customername;

    public PayOrderListViewHolder(ViewGroup root) {
        super(root, R.layout.item_pay_order_list);

        tv_title = $(R.id.tv_title);
        chk_select = $(R.id.chk_select);
        tv_date = $(R.id.tv_date);
        tv_remark = $(R.id.tv_remark);
        tv_fee = $(R.id.tv_fee);
        tv_status = $(R.id.tv_status);
        tv_customername = $(R.id.tv_customername);
    }

    @Override
    public void setData(ExpendPlan data) {

        // Clears the status label on each bind so a recycled row does not keep it.
        tv_status.setVisibility(View.GONE);
        tv_status.setText("");

        tv_fee.setText("费用：" + StringUtils.toDecimal2String(data.getMoney()));

        PactTable pactTable = data.getPactTb(true);
        // Turns the contract table row into a Pact entity through PactDbHelper with the
        // application context; the title and cycle lookup read from it.
        Pact pact = new PactDbHelper(AppContext.getInstance()).buildEntity(pactTable);

        if (pactTable != null) {
            String title = pact.getName();
            // contract type 1: cyclic contract, show its cycle type
            if (pact.getContractType() == 1) {
                PactCyclesTable cyc = pact.getPactCycleTb(true);
                if (cyc != null) {
                    title = title + "（" + CycyeType.getTargetName(cyc.getCycleType()) + "）";
                }
            }

            tv_title.setText(title);
            tv_customername.setText("客户名称：" + data.getCustomerName(true));
        } else {
            tv_title.setText("");
            tv_customername.setText("");
        }

        tv_remark.setText("备注：" + StringUtils.toString(data.getRemark(), "无"));
        tv_date.setText("预计日期：" + data.getDate());
        tv_date.setVisibility(View.VISIBLE);

        // The listener is re-attached on each bind so it captures the plan currently shown.
        chk_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = IntentConfig.MSG_WHAT_EXPEND_PLAN_FINISHED;
                message.obj = data;
                GlobalEventBus.sendMessage(message, PayOrderEvent.class.getName());
            }
        });

    }

}
