/*
 * Binds a footer row whose button broadcasts message 1 on the PayUnitEvent channel of
 * GlobalEventBus. The bound PayUnitEntity is ignored, so any subscriber only learns that the
 * button was pressed.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.PayUnitEvent;
import com.sylatia.revenue.entity.PayUnitEntity;

public class MoreUnitRecordViewHolder extends BaseViewHolder<PayUnitEntity> {

    Button btn_pay_detail_list;

    public MoreUnitRecordViewHolder(ViewGroup root) {
        super(root, R.layout.layout_footer_pay_unit);

        btn_pay_detail_list = $(R.id.btn_pay_detail_list);
    }

    @Override
    public void setData(PayUnitEntity data) {

        // The listener is replaced on each bind.
        btn_pay_detail_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalEventBus.sendMessage(1, PayUnitEvent.class.getName());
            }
        });

    }
}
