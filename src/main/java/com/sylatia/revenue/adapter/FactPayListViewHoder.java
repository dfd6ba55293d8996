/*
 * Binds a ToPayEntity to the swipe layout, choosing by its type. A payment already made shows its
 * method, fee, remark and time, with the delete button visible. A plan shows its total and the
 * amount still to pay, with delete hidden. Both paths call show, which uses the pact name for the
 * title and the category only when there is no pact.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.ToPayEntity;

/**
 * One row of a to-pay list: a payment plan (type 1) or a payment already made (type 2), in the
 * swipe row whose delete button revokes a payment.
 */
public class FactPayListViewHoder extends BaseViewHolder<ToPayEntity> {
    private final TextView tv_type_name, tv_mark, tv_fee, tv_custname, tv_pay_method, tv_remark, tv_date;
    private final View btnDel;

    public FactPayListViewHoder(ViewGroup parent) {
        super(parent, R.layout.item_pay_list_swipe);
        tv_type_name = $(R.id.tv_type_name);
        tv_mark = $(R.id.tv_mark);
        tv_fee = $(R.id.tv_fee);
        tv_custname = $(R.id.tv_custname);
        tv_pay_method = $(R.id.tv_pay_method);
        tv_remark = $(R.id.tv_remark);
        tv_date = $(R.id.tv_date);
        btnDel = $(R.id.btnDel);
    }

    @Override
    public void setData(ToPayEntity data) {
        // The mark is hidden in every case; neither branch shows it.
        tv_mark.setVisibility(View.GONE);
        if (data.getType() == ToPayEntity.TYPE_EXPEND) {
            Expend expend = data.getExpend();
            // Visibility is set in both branches because a reused row may have last shown the
            // other type.
            btnDel.setVisibility(View.VISIBLE);
            show(expend.getPactTb(true), expend.getCustomerTb(true), expend.getCategoryName(true));
            // The stored way is converted with StringUtils.toInt before its name is looked up.
            tv_pay_method.setText("付款方式：" + ReceiveWays.getPayMethodName(StringUtils.toInt(expend.getReceivedWay())));
            tv_fee.setText(StringUtils.toDecimal2String(expend.getFee()));
            // 无 is the fallback text passed for the remark.
            tv_remark.setText("备注：" + StringUtils.toString(expend.getRemark(), "无"));
            tv_date.setText(expend.getReceiveTime());
        } else {
            ExpendPlan plan = data.getExpendPlan();
            btnDel.setVisibility(View.GONE);
            // A plan passes no category, so its title is blank when it has no pact.
            show(plan.getPactTb(true), plan.getCustomerTb(true), "");
            // The amount still to pay is the plan total minus what has been paid against it: 1000
            // with 400 paid shows 600 to two decimals.
            tv_pay_method.setText("待付款：" + StringUtils.toDecimal2String(plan.getMoney() - plan.getFeeExpend()));
            tv_fee.setText(StringUtils.toDecimal2String(plan.getMoney()));
            tv_remark.setText("备注：" + StringUtils.toString(plan.getRemark(), "无"));
            tv_date.setText(plan.getDate());
        }
    }

    private void show(PactTable pact, CustomersTable customer, String category) {
        // With no customer, the customer line is left blank.
        tv_type_name.setText(pact != null ? pact.getName() : category);
        tv_custname.setText(customer != null ? "客户名称：" + customer.getName() : "");
    }
}
