/*
 * Binds one Expend record to a swipeable payment row. The row shows the customer name, a title,
 * the payment method, the fee to two decimals, a remark and the date. Every text is rewritten on
 * each bind, so a recycled row keeps nothing from its previous record.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ReceiveWays;

public class PayListViewHoder extends BaseViewHolder<Expend> {

    TextView tv_type_name, tv_mark, tv_fee, tv_custname, tv_pay_method, tv_remark, tv_date;
    Button btnDel;

    private boolean showMark = false;


    public PayListViewHoder(ViewGroup root, boolean showMark) {
        super(root, R.layout.item_pay_list_swipe);

        this.showMark = showMark;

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
    public void setData(Expend data) {


        // Hidden first, because a recycled row may still show it. showMark is fixed when the holder
        // is built.
        tv_mark.setVisibility(View.GONE);

        if (showMark) {
            tv_mark.setVisibility(View.VISIBLE);
        }

        // With no customer the text is cleared, so a recycled row never shows another record's
        // customer.
        CustomersTable cust = data.getCustomerTb(true);
        if (cust != null) {
            tv_custname.setText("客户名称：" + cust.getName());
        } else {
            tv_custname.setText("");
        }

        // The contract name wins, and the category name is the fallback when no contract is
        // linked.
        PactTable pact = data.getPactTb(true);
        if (pact != null) {
            tv_type_name.setText(pact.getName());
        }else{
            tv_type_name.setText(data.getCategoryName(true));
        }

        // The stored way is converted to an int before the name lookup.
        tv_pay_method.setText("付款方式：" + ReceiveWays.getPayMethodName(StringUtils.toInt(data.getReceivedWay())));

        tv_fee.setText(StringUtils.toDecimal2String(data.getFee()));

        // A default text replaces the remark when StringUtils.toString gives its fallback.
        tv_remark.setText("备注："+StringUtils.toString(data.getRemark(),"无"));

        tv_date.setText(data.getReceiveTime());

    }


}
