/*
 * Lists months with profit, income and expense, and each month row can expand to show its days
 * through a nested ProfitStatisticsDayAdapter. Tapping a row toggles the visibility of its nested
 * list and its arrow directly, and records the change in expandedItems. bindData reads that set,
 * so a rebound or recycled row shows the expanded state of the month it now holds rather than of
 * its previous month. Lookups in the set use ProfitStatisticsMonthItem's equals and hashCode.
 */
package com.sylatia.revenue.adapter.statistics.profit;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.common.ProfitStatisticsMonthItem;
import com.sylatia.revenue.widget.FullyLinearLayoutManager;
import com.sylatia.revenue.widget.common.CommonRecyclerViewAdapter;
import com.sylatia.revenue.widget.common.CommonRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description: 利润统计 按月统计数据的适配器类
 */
public class ProfitStatisticsMonthAdapter extends CommonRecyclerViewAdapter<ProfitStatisticsMonthItem> {

    AppCompatActivity activity;
    private List<ProfitStatisticsMonthItem> list = new ArrayList<ProfitStatisticsMonthItem>();
    /**
     * Months currently expanded. It is the only record of expansion that survives view recycling.
     */
    private Set<ProfitStatisticsMonthItem> expandedItems = new HashSet<ProfitStatisticsMonthItem>();

    public ProfitStatisticsMonthAdapter(AppCompatActivity activity, List<ProfitStatisticsMonthItem> list, int layout) {
        super(activity, list, layout);
        this.activity = activity;
        this.list = list;
        initItemClickListener();
    }

    public ProfitStatisticsMonthAdapter(AppCompatActivity activity, List<ProfitStatisticsMonthItem> list) {
        this(activity, list, R.layout.item_profit_month_view);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int pos, ProfitStatisticsMonthItem monthItem) {
        holder.setText(R.id.tv_year, monthItem.getYear() + "年");
        holder.setText(R.id.tv_month, monthItem.getMonth() + "月");
        holder.setText(R.id.tv_profit, StringUtils.toDecimal2String(monthItem.getProfit()));
        holder.setText(R.id.tv_received, "收入: " + StringUtils.toDecimal2String(monthItem.getReceived()));
        holder.setText(R.id.tv_expend, "支出: " + StringUtils.toDecimal2String(monthItem.getExpend()));

        // 具体某一天的交易列表展示
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(activity);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // Example: expand month A, scroll it away, and its view is reused for month B, which is
        // not in the set. B binds collapsed with the down arrow. When A is bound again, it comes
        // back expanded with the up arrow.
        boolean expanded = expandedItems.contains(monthItem);
        recyclerView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        ((ImageView) holder.getView(R.id.iv_arrow)).setImageResource(expanded ? R.mipmap.shang : R.mipmap.xia);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh day adapter is built on every bind, even for collapsed months, on that month's
        // own day list.
        ProfitStatisticsDayAdapter dayAdapter = new ProfitStatisticsDayAdapter(activity, monthItem.getDayItemList());
        recyclerView.setAdapter(dayAdapter);
        dayAdapter.notifyDataSetChanged();


    }


    private void initItemClickListener() {
        setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProfitStatisticsMonthItem monthItem = list.get(position);

                // Views are found inside the tapped row view. If the row has no nested list,
                // nothing changes, including the set.
                ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

                if (recyclerView != null) {
                    // The current visibility decides the toggle. It matches the set because
                    // bindData sets visibility from the set.
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                        ivArrow.setImageResource(R.mipmap.xia);
                        expandedItems.remove(monthItem);
                    } else {
                        ivArrow.setImageResource(R.mipmap.shang);
                        recyclerView.setVisibility(View.VISIBLE);
                        expandedItems.add(monthItem);
                    }
                }

            }
        });
    }

}
