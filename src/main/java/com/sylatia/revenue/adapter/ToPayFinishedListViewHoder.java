package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.PayableEntity;

public class ToPayFinishedListViewHoder extends BaseViewHolder<PayableEntity> {
    TextView tv_type_name = $(R.id.tv_type_name);
    TextView tv_fee = $(R.id.tv_fee);
    TextView tv_remark = $(R.id.tv_remark);
    TextView tv_date = $(R.id.tv_date);
    TextView tv_mark = $(R.id.tv_mark);
    Button btnDel = $(R.id.btnDel);

    public ToPayFinishedListViewHoder(ViewGroup parent) {
        super(parent, R.layout.item_pay_list);
    }

    @Override
    public void setData(final PayableEntity data) {
        // The mark is always shown in this holder.
        tv_mark.setVisibility(View.VISIBLE);
        tv_type_name.setText(data.getCategoryName());
        tv_fee.setText(StringUtils.toDecimal2String(data.getFee()));

        // The second argument is the fallback StringUtils.toString uses for an absent remark.
        tv_remark.setText("备注：" + StringUtils.toString(data.getRemark(), "无"));
        tv_date.setText(data.getTopayTime());
        // Rows with a cycle UUID cannot be deleted here. INVISIBLE keeps the button's space so the
        // row layout does not shift.
        if (StringUtils.isNotEmpty(data.getCycleUUID())) {
            btnDel.setVisibility(View.INVISIBLE);
        } else {
            btnDel.setVisibility(View.VISIBLE);

        }
    }

}
