/*
 * Renders one installment of a cyclic payment plan. setData first resets every view, because
 * holders are recycled. When showLabel is set, it then picks a layout from the PactStatus value.
 * Finished rows can raise a cancel request (what 4), signed or checked-in rows a mark-complete
 * request, and stopped rows are struck through. Requests go to PayOrderEvent subscribers through
 * GlobalEventBus with the PayableEntity as the payload.
 */
package com.sylatia.revenue.adapter;

import android.graphics.Paint;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.PayOrderEvent;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.PayableEntity;
import com.sylatia.revenue.utils.Storage;

public class PayOrderChildViewHolder extends BaseViewHolder<PayableEntity> {

    TextView tv_name, chk_select,tv_status,tv_cancel;

    private boolean showLabel;

    private int rowNum;

    public PayOrderChildViewHolder(ViewGroup root, int rowNum, boolean showLabel) {
        super(root, R.layout.item_child_cycle_order);

        this.rowNum = rowNum;
        this.showLabel = showLabel;

        tv_name = $(R.id.tv_name);
        chk_select = $(R.id.chk_select);
        tv_status = $(R.id.tv_status);
        tv_cancel = $(R.id.tv_cancel);
    }

    @Override
    public void setData(PayableEntity data) {


        tv_cancel.setVisibility(View.GONE);

        // The ordinal shown to the user counts from one and is offset by rowNum; for example,
        // realPosition 0 with rowNum 3 gives 4, displayed as a Chinese numeral.
        int index = realPosition + 1 + rowNum;

        // Restores the default colour and removes any strike-through left over from a stopped row.
        tv_name.setTextColor(getContext().getColor(com.sylatia.haoxilib.R.color.text_color3));
        tv_name.setPaintFlags(tv_name.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);


        chk_select.setVisibility(View.GONE);
        chk_select.setText("标为完成");
        tv_status.setVisibility(View.GONE);

        chk_select.setSelected(false);

        // Without showLabel, no status styling or buttons appear, only the date and the ordinal.
        if (showLabel) {
            if (data.getStatus() == PactStatus.HASFINISHED.getValue()) {

                tv_name.setTextColor(getContext().getColor(R.color.app_blue));
                chk_select.setText(data.getFactPayDay());
                chk_select.setVisibility(View.VISIBLE);
                chk_select.setSelected(true);
                chk_select.setEnabled(false);

                // Each finished row bound overwrites this key, so it holds the position of
                // whichever finished row bound last.
                Storage.saveInt("lastmrealposition", realPosition);

                if (data.isShowCancel()) {

                    tv_cancel.setVisibility(View.VISIBLE);

                    // Shows a confirmation dialog and posts the cancel message only after the user
                    // accepts.
                    tv_cancel.setOnClickListener(v -> UIHelper.showConfirm(getContext(), "请问是否撤销该笔支付数据？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            Message message = new Message();
                            message.what = 4;
                            message.obj = data;
                            GlobalEventBus.sendMessage(message, PayOrderEvent.class.getName());
                        }
                    }));
                }
            } else if (data.getStatus() == PactStatus.SIGNEDNOW.getValue() || data.getStatus() == PactStatus.HASCHECKEDIN.getValue()) {

                if (data.isShowMark()) {
                    chk_select.setVisibility(View.VISIBLE);

                    chk_select.setText("标记完成");
                    chk_select.setEnabled(true);
                    chk_select.setOnClickListener(v -> {
                        Message message = new Message();
                        // This branch runs only when showLabel is true, so the message carries
                        // what 2.
                        message.what = showLabel ? 2 : 21;
                        message.obj = data;
                        GlobalEventBus.sendMessage(message, PayOrderEvent.class.getName());

                    });
                }
            } else if (data.getStatus() == PactStatus.HASSTOPED.getValue()) {


                chk_select.setVisibility(View.GONE);

                // The stop label is optional, but the strike-through applies to every stopped row.
                if (data.isShowStop()) {
                    tv_status.setVisibility(View.VISIBLE);
                }
                tv_name.setPaintFlags(tv_name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        tv_name.setText(data.getTopayTime() + " (第" + StringUtils.NumberToChn(index) + "次)");

    }

}
