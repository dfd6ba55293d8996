/*
 * The month row is built in code, not from a layout: a title line, then two bar rows. Each bar row
 * pairs an amount label with a coloured strip and an empty filler, and their weights split the
 * width left after the label. On bind, the adapter's largest amount is the scale, so the largest
 * amount fills that space and the others are drawn in proportion.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.entity.CashFlowEntity;
import com.sylatia.revenue.utils.ScreenUtil;

/**
 * One month of cash flow: income and expense, each with a bar scaled to the adapter's largest
 * amount.
 */
public class CashFlowViewHolder extends BaseViewHolder<CashFlowEntity> {
    private final CashFlowUnitAdapter adapter;
    private final TextView tv_month;
    private final Bar income;
    private final Bar expend;

    public CashFlowViewHolder(ViewGroup parent, CashFlowUnitAdapter adapter) {
        super(new LinearLayout(parent.getContext()));
        this.adapter = adapter;
        Context context = parent.getContext();
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtil.dp2px(context, 10);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_month = new TextView(context);
        root.addView(tv_month);
        income = new Bar(root, Color.parseColor("#448EF3"));
        expend = new Bar(root, Color.parseColor("#F5A623"));
    }

    @Override
    public void setData(CashFlowEntity data) {
        tv_month.setText(data.getYear() + "年" + data.getMonth() + "月");
        // Both bars use the same scale from adapter.getMaxFee(), so income and expense of every
        // month can be compared.
        income.show("收入：", data.getIncome(), adapter.getMaxFee());
        expend.show("支出：", data.getExpedient(), adapter.getMaxFee());
    }

    private static class Bar {
        private final TextView label;
        private final View bar;
        private final View rest;

        Bar(LinearLayout root, int color) {
            Context context = root.getContext();
            LinearLayout row = new LinearLayout(context);
            label = new TextView(context);
            label.setMinWidth(ScreenUtil.dp2px(context, 120));
            bar = new View(context);
            bar.setBackgroundColor(color);
            rest = new View(context);
            row.addView(label);
            // The bar starts with width 0 and weight 0 until show sets its weight; its height is
            // fixed at 12dp.
            row.addView(bar, new LinearLayout.LayoutParams(0, ScreenUtil.dp2px(context, 12), 0));
            // The filler takes whatever width the bar leaves; its height of 1px keeps it from
            // setting the row height.
            row.addView(rest, new LinearLayout.LayoutParams(0, 1, 1));
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            root.addView(row);
        }

        void show(String title, double fee, double max) {
            label.setText(title + StringUtils.toDecimal2String(fee));
            // This is the fraction of the maximum: a fee of 250 against a max of 1000 gives 0.25,
            // so the bar gets a quarter of the space and the filler three quarters. A max of 0 or
            // less gives an empty bar instead of dividing by zero.
            float part = max > 0 ? (float) (fee / max) : 0;
            ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight = part;
            ((LinearLayout.LayoutParams) rest.getLayoutParams()).weight = 1 - part;
            // Changing the weights does not trigger a layout by itself, so a new layout pass is
            // requested.
            bar.requestLayout();
        }
    }
}
