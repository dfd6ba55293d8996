/*
 * Binds one day's transaction row with title, date and a signed amount. Type 1 is shown with "+"
 * in the layout's original text color. Every other type is shown with "-" in the paid color.
 */
package com.sylatia.revenue.adapter.statistics.profit;

import android.content.res.ColorStateList;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.common.ProfitStatisticsDayItem;
import com.sylatia.revenue.widget.common.CommonRecyclerViewAdapter;
import com.sylatia.revenue.widget.common.CommonRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 每日交易列表的Adapter的类
 */
public class ProfitStatisticsDayAdapter extends CommonRecyclerViewAdapter<ProfitStatisticsDayItem> {

    AppCompatActivity activity;
    private List<ProfitStatisticsDayItem> list = new ArrayList<ProfitStatisticsDayItem>();

    public ProfitStatisticsDayAdapter(AppCompatActivity activity, List<ProfitStatisticsDayItem> list, int layout) {
        super(activity, list, layout);
        this.activity = activity;
        this.list = list;
    }

    public ProfitStatisticsDayAdapter(AppCompatActivity activity, List<ProfitStatisticsDayItem> list) {
        this(activity, list, R.layout.item_profit_day_trade);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int pos, ProfitStatisticsDayItem dayItem) {
        holder.setText(R.id.tv_title, dayItem.getTitle());
        holder.setText(R.id.tv_date, dayItem.getDate());
        String feeSymbol = "+";
        // On a view's first bind, the layout's default color list is saved as a tag keyed by the
        // view's own id. Later binds can restore it after the text has been recolored.
        if(holder.getTextView(R.id.tv_fee).getTag(R.id.tv_fee) == null){ // 记录布局中的默认颜色
            holder.getTextView(R.id.tv_fee).setTag(R.id.tv_fee, holder.getTextView(R.id.tv_fee).getTextColors());
        }
        // Example: a type 2 item with fee 10 shows "-" followed by the formatted 10 in the paid
        // color. A type 1 item with the same fee shows "+" and the saved color.
        if(dayItem.getType()!=1){ // 类型是 支出
            feeSymbol = "-";
            holder.getTextView(R.id.tv_fee).setTextColor(activity.getColor(R.color.color_profit_statistics_paid));
        } else {
            // Restoring is needed because a recycled view last bound to an expense would otherwise
            // keep the paid color.
            holder.getTextView(R.id.tv_fee).setTextColor((ColorStateList) holder.getTextView(R.id.tv_fee).getTag(R.id.tv_fee));
        }
        holder.setText(R.id.tv_fee,  feeSymbol + StringUtils.formatAmount(Double.valueOf(dayItem.getFee())));
    }

}
