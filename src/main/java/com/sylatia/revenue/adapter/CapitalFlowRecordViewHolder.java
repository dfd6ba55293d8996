/*
 * Binds one CapitalFlowEntity row: title, time and a signed, colored fee chosen by the entity's
 * type.
 */
package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.CapitalFlowEntity;

public class CapitalFlowRecordViewHolder extends BaseViewHolder<CapitalFlowEntity> {

    /**
     * Looked up in field initializers, which Java runs only after the super constructor returns.
     */
    TextView tv_title = (TextView) $(R.id.tv_title);
    TextView tv_date = (TextView) $(R.id.tv_date);
    TextView tv_fee = (TextView) $(R.id.tv_fee);

    public CapitalFlowRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_capital_flow_record);
    }

    @Override
    public void setData(CapitalFlowEntity data) {
        // A null entity leaves the row as it was.
        if (data != null) {
            tv_title.setText(data.getTitle());
            tv_date.setText(data.getTime());
            // Type 2 gets a minus sign and its own color; type 1 and every other type get a plus
            // sign and the same color, so an unknown type reads like type 1.
            if (data.getType() == 1) {
                tv_fee.setText("+" + StringUtils.toDecimal2String(data.getFee()));
                tv_fee.setTextColor(Color.parseColor("#19baa9"));
            } else if (data.getType() == 2) {
                tv_fee.setText("-" + StringUtils.toDecimal2String(data.getFee()));
                tv_fee.setTextColor(Color.parseColor("#ff9c38"));
            } else {
                tv_fee.setText("+" + StringUtils.toDecimal2String(data.getFee()));
                tv_fee.setTextColor(Color.parseColor("#19baa9"));
            }
        }
    }
}
