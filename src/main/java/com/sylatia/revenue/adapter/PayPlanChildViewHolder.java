/*
 * Binds one Expend record to a payment-detail row that shows its date, its fee to two decimals and
 * the payment method name. A tap on the row opens that payment's details by guid, but only when
 * the holder was built with a Context. When the record allows it, a cancel button posts message
 * what 4 with the Expend to PayOrderEvent subscribers.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.PayOrderEvent;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.utils.HaoUiUtil;

public class PayPlanChildViewHolder extends BaseViewHolder<Expend> {

    TextView tv_date, tv_fee, tv_method, tv_cancel;
    RelativeLayout rl_expend_item;

    /**
     * Null when the one-argument constructor is used, and then row taps do nothing.
     */
    private Context context;

    public PayPlanChildViewHolder(ViewGroup root) {
        super(root, R.layout.item_pay_detail);

        tv_date = $(R.id.tv_date);
        tv_fee = $(R.id.tv_fee);
        tv_method = $(R.id.tv_method);
        tv_cancel = $(R.id.tv_cancel);
        rl_expend_item = $(R.id.rl_expend_item);
    }

    public PayPlanChildViewHolder(ViewGroup root, Context context) {
        this(root);

        this.context = context;
    }

    @Override
    public void setData(Expend data) {


        rl_expend_item.setOnClickListener(v -> {
            if (context != null) {
                HaoUiUtil.goPaysDetails(context, data.getGuid());
            }
        });

        tv_date.setText(data.getReceiveTime());
        tv_fee.setText(StringUtils.toDecimal2String(data.getFee()));
        tv_method.setText(ReceiveWays.getPayMethodName(data.getReceivedWay()));


        if (data.isShowCancel()) {
            tv_cancel.setVisibility(View.VISIBLE);

            tv_cancel.setOnClickListener(v -> {

                Message message = new Message();
                message.what = 4;
                message.obj = data;
                GlobalEventBus.sendMessage(message, PayOrderEvent.class.getName());

            });

        } else {
            // Hidden explicitly so a recycled row that showed cancel before does not keep the
            // button.
            tv_cancel.setVisibility(View.GONE);
        }


    }

}
