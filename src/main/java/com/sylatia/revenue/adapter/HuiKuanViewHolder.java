/*
 * Binds one ReceiverPlanBean to an item_huikuan row: the contract initial, contract and customer
 * names, date, outstanding amount, remark and overdue text. Each bind first resets every view, so
 * a recycled row never shows an earlier plan's values. It fills the views again only when the item
 * is non-null. A null contract or customer leaves its name blank rather than throwing.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.utils.CalendarUtils;

public class HuiKuanViewHolder extends BaseViewHolder<ReceiverPlanBean> {
    TextView tv_shortName = $(R.id.tv_shortName);
    TextView tv_date = $(R.id.tv_date);
    TextView tv_data_type = $(R.id.tv_data_type);
    TextView tv_money = $(R.id.tv_money);
    TextView tv_remark = $(R.id.tv_remark);
    LinearLayout ll_outdate = $(R.id.ll_outdate);
    TextView tv_outdate = $(R.id.tv_outdate);
    TextView tv_customername = $(R.id.tv_customername);
    TextView tv_contract_name = $(R.id.tv_contract_name);
    private boolean isoutofdate;

    public HuiKuanViewHolder(ViewGroup parent, boolean isoutofdate) {
        super(parent, R.layout.item_huikuan);
        this.isoutofdate = isoutofdate;
    }

    @Override
    public void setData(ReceiverPlanBean item) {
        // The overdue strip is hidden by default and shown only when the item itself reports that
        // it is out of date.
        ll_outdate.setVisibility(View.GONE);
        if (item != null && item.isOutOfDate()) {
            ll_outdate.setVisibility(View.VISIBLE);
        }
        tv_shortName.setText("");
        tv_date.setText("");
        // The type label is set to the same fixed text on every bind, even when the item is null.
        tv_data_type.setText("预计回款");
        tv_money.setText("");
        tv_remark.setText("");
        tv_outdate.setText("");
        tv_customername.setText("");
        tv_contract_name.setText("");
        if (item != null) {
            String contractName = "";
            String customerName = "";
            if (item.getContract() != null) {
                contractName = item.getContract().getName();
                if (item.getContract().getCustomer() != null) {
                    customerName = item.getContract().getCustomer().getName();
                }
            }
            // The short name is the first character of the contract name, e.g. "Alpha Ltd" shows
            // "A". An empty or null name leaves the short name blank, which also keeps substring
            // from running on an empty string.
            if (StringUtils.isNotEmpty(contractName)) {
                tv_shortName.setText(contractName.substring(0, 1));
            }
            tv_date.setText(item.getDate());
            // Shows the amount still to be collected, money minus fee already received, e.g. 1000
            // and 250 give 750 before toDecimal2String formats it.
            tv_money.setText(StringUtils.toDecimal2String(item.getMoney() - item.getFeeReceived()));
            tv_remark.setText(StringUtils.toString(item.getRemark()));
            tv_contract_name.setText(contractName);
            tv_customername.setText(customerName);
            // The overdue text comes from the plan date through CalendarUtils and is set even when
            // the strip stays hidden.
            tv_outdate.setText(CalendarUtils.getOutOfDate(item.getDate()));
        }
    }
}
