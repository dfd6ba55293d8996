/*
 * Fills one row of the received-payment list from a Receiver. The constructor looks up the eight
 * views once, and setData then writes the contract name, customer, receipt time, amount and
 * method, plus the optional document number and remark. For the icon, the number and the remark,
 * each setData call also sets visibility. This means nothing from an earlier Receiver stays
 * visible on a reused row.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Receiver;

public class ReceiversViewHolder extends BaseViewHolder<Receiver> {
    TextView tv_title;
    TextView tv_customername;
    TextView tv_date;
    TextView tv_money;
    TextView tv_method;
    TextView tv_number;
    TextView tv_remark;
    ImageView iv_over;

    public ReceiversViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_received);
        tv_title = $(R.id.tv_title);
        tv_customername = $(R.id.tv_customername);
        tv_date = $(R.id.tv_date);
        tv_money = $(R.id.tv_money);
        tv_method = $(R.id.tv_method);
        tv_number = $(R.id.tv_number);
        tv_remark = $(R.id.tv_remark);
        iv_over = $(R.id.iv_over);
    }

    @Override
    public void setData(Receiver orderData) {
        // The completion icon is hidden first and shown again only when a contract is present and
        // isShowIcon is true.
        iv_over.setVisibility(View.GONE);
        if (orderData.getContract() != null) {
            tv_title.setText(orderData.getContract().getName());//事件名称
            // The bare label is written first so the row still reads "客户名称：" when the contract has
            // no customer.
            tv_customername.setText("客户名称：");
            if (orderData.getContract().getCustomer() != null) {
                tv_customername.setText("客户名称：" + StringUtils.toString(orderData.getContract().getCustomer().getName()));
            }

            if (orderData.isShowIcon()) {
                iv_over.setVisibility(View.VISIBLE);
            }
        } else {
            tv_title.setText("");
            tv_customername.setText("客户名称：");
        }
        tv_date.setText("收款时间：" + orderData.getReceiveTime());
        // getFee is boxed to a Double, formatted by StringUtils.toDecimal2String, and followed by
        // the yuan unit.
        tv_money.setText("收款金额：" + StringUtils.toDecimal2String(Double.valueOf(orderData.getFee())) + "元");
        tv_method.setText("收款方式：" + orderData.getReceiveWay().getName());
        // An empty receipt number removes the line from the layout with GONE instead of leaving a
        // blank label.
        if (StringUtils.isEmpty(orderData.getReceiveNumber())) {
            tv_number.setVisibility(View.GONE);
            tv_number.setText("");
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText("单\t 据\t号：" + orderData.getReceiveNumber());
        }
        //备注内容
        if (StringUtils.isEmpty(orderData.getRemark())) {
            tv_remark.setVisibility(View.GONE);
            tv_remark.setText("");
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("备注信息：" + orderData.getRemark());
        }

    }


}
