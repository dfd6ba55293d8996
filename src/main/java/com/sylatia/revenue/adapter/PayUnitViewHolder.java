/*
 * Draws one pay unit row as a horizontal bar whose width is the unit's share of the adapter's
 * total fee, with the unit's title and fee shown over it.
 */
package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.PayUnitEntity;
import com.sylatia.revenue.utils.ArithUtil;

public class PayUnitViewHolder extends BaseViewHolder<PayUnitEntity> {
    RelativeLayout rl_content = $(R.id.rl_content);
    LinearLayout ll_layout = $(R.id.ll_layout);
    TextView tv_name = $(R.id.tv_name);
    TextView tv_fee = $(R.id.tv_fee);
    TextView tv_layout = $(R.id.tv_layout);
    /**
     * Full bar width is the screen width minus 20 dp, computed once per holder.
     */
    private int itemWidth = AppContext.screenWidth - DisplayUtil.dip2px(getContext(), 20);
    private PayUnitAdapter payUnitAdapter;
    public PayUnitViewHolder(ViewGroup parent, PayUnitAdapter payUnitAdapter) {
        super(parent, R.layout.item_pay_unit);
        this.payUnitAdapter = payUnitAdapter;

    }

    /**
     * 设置数据
     *
     * @param data
     */
    @Override
    public void setData(PayUnitEntity data) {
        rl_content.measure(0,0);
        double layoutWidth = 0;
        // A zero total leaves the width at 0, so no ratio is computed. Otherwise the ratio from
        // ArithUtil.div(fee, total) is scaled, so a ratio of 0.25 on a 1000 px itemWidth gives a
        // 250 px bar.
        if (payUnitAdapter.getTotalFee() != 0) {
            layoutWidth = ArithUtil.div(data.getFee(), payUnitAdapter.getTotalFee()) * itemWidth;
        }
        // New params are built on every bind, 50 dp tall, and the (int) cast drops any fraction of
        // a pixel.
        tv_layout.setLayoutParams(new RelativeLayout.LayoutParams((int) layoutWidth, DisplayUtil.dip2px(getContext(), 50)) );
        tv_layout.setBackgroundColor(Color.parseColor("#cadcf7"));
        // A zero fee shows "--" instead of a formatted zero.
        if (data.getFee() == 0) {
            tv_fee.setText("--");
        } else {
            tv_fee.setText(StringUtils.toDecimal2String(data.getFee()));
        }
        tv_name.setText(data.getTitle());
    }
}
