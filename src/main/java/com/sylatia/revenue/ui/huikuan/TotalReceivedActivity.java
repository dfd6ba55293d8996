/*
 * Shows a summary of received payments from a five-value amount array and a month string passed in
 * the starting intent. The amounts are written into text views and drawn as a donut pie chart of
 * overdue, actually received and not-yet-overdue amounts. addEvent sets the chart's style once,
 * and onResume refills the labels and chart data each time the screen comes back. Four click
 * targets open detail screens and pass along the month, the overdue amount or the invoice total.
 */
package com.sylatia.revenue.ui.huikuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.haoxilib.ui.mpchart.components.Legend;
import com.sylatia.haoxilib.ui.mpchart.data.PieData;
import com.sylatia.haoxilib.ui.mpchart.data.PieDataSet;
import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;
import com.sylatia.haoxilib.ui.mpchart.formatter.OutSideTextFormatter;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;
import com.sylatia.revenue.utils.ArithUtil;

import java.util.ArrayList;

public class TotalReceivedActivity extends AppBaseActivity {
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_current_month_to_received)
    TextView tv_current_month_to_received;
    @BindView(R.id.tv_current_month_fact_received)
    TextView tv_current_month_fact_received;
    @BindView(R.id.tv_current_month_out_received)
    TextView tv_current_month_out_received;
    @BindView(R.id.tv_invoice_fee)
    TextView tv_invoice_fee;
    @BindView(R.id.mPieChart)
    PieChart pieChart;
    @BindView(R.id.rl_pie)
    RelativeLayout rl_pie;

    /**
     * Optional date string from the intent; it is passed to the received-records screen only when
     * it is non-empty.
     */
    private String month;
    //总共应收；当月已收；当月应收；当月逾期回款;开票收款
    double[] fees;

    @OnClick(R.id.ll_current_month_to_received)
    public void toReceivedClick() {
        // Opens the container screen in its not-received statistics mode; unlike
        // factReceivedClick, no date is passed.
        Intent intent = new Intent(this, ContainerViewActivity.class);
        intent.setAction("ACTION_RECORD_RECEIVABLE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_NOT_RECEIVED");
        startActivity(intent);
    }

    @OnClick(R.id.ll_current_month_fact_received)
    public void factReceivedClick() {

        Intent intent = new Intent(this, ContainerViewActivity.class);
        intent.setAction("ACTION_MINE");
        if (StringUtils.isNotEmpty(month)) {
            intent.putExtra("DATE_DAY", month);
        }
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        startActivity(intent);
    }


    @OnClick(R.id.ll_current_month_out_received)
    public void outReceivedClick() {
        Intent intent = new Intent(activity, HuiKuanOutofDateActivity.class);
        Bundle bundle = new Bundle();
        // When this month's overdue amount is zero, the overdue screen gets a flag telling it to
        // show its empty state.
        if (fees[3] == 0)
            bundle.putInt("KEY_SHOW_EMPTY", CommonEnum.TRUE_FLAG.getValue());
        intent.putExtras(bundle);
        intent.putExtra("DATA_ID", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_invoice)
    public void invoiceClick() {
        Bundle bundle = new Bundle();
        // The invoiced total is passed as two-decimal text rather than as a number.
        bundle.putString("total", StringUtils.toDecimal2String(fees[4]));
        UIHelper.startActivity(activity, InvoicesListActivity.class, bundle);
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_total_received);
        ButterKnife.bind(this);

        initHeader(R.string.title_total);

        // Both extras may be absent, which leaves month and fees null; loadData and
        // setPieChartData handle the null array.
        if (getIntent() != null) {
            month = getIntent().getStringExtra("DATE_DAY");
            fees = getIntent().getDoubleArrayExtra("DATA_ENTITY");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addEvent() {
        showPile();
    }

    @Override
    protected void onResume() {
        // The figures are reloaded on every resume, not once, so the labels and chart are redrawn
        // from the intent data whenever the screen returns to the foreground.
        super.onResume();
        loadData();
    }

    private void loadData() {
        // With no array, the text views keep their layout defaults, but the chart below is still
        // set up with zero data.
        if (fees != null && fees.length > 0) {
            // The whole pie area is hidden when the total receivable is zero, even if other
            // amounts are non-zero.
            if (fees[0] == 0) {
                rl_pie.setVisibility(View.GONE);
            } else {
                rl_pie.setVisibility(View.VISIBLE);
            }
            tv_total.setText(StringUtils.toDecimal2String(fees[0]));
            // The still-to-receive figure excludes the overdue part: for example, 1000 due this
            // month with 300 overdue shows 700.
            double to = fees[2] - fees[3];
            tv_current_month_to_received.setText(StringUtils.toDecimal2String(to));
            tv_current_month_fact_received.setText(StringUtils.toDecimal2String(fees[1]));
            tv_current_month_out_received.setText(StringUtils.toDecimal2String(fees[3]));
            tv_invoice_fee.setText(StringUtils.toDecimal2String(fees[4]));
        }

        // Called outside the guard, so a missing array still reaches the zero-filling fallback.
        setPieChartData();
    }

    /**
     * Sets only appearance, such as padding, a fixed angle, a white hole and a hidden legend. Data
     * comes later from setPieChartData.
     */
    private void showPile() {

        pieChart.setExtraOffsets(15.f, 15.f, 15.f, 15.f);

        pieChart.setRotationAngle(0);
        // no rotation of the chart by touch
        pieChart.setRotationEnabled(false);
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setHoleRadius(30f);
        Legend l = pieChart.getLegend();
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    private void setPieChartData() {
        if (fees == null) {
            // The fallback array is stored in the field, so later clicks that read fees[3] or
            // fees[4] see zeros instead of null.
            fees = new double[]{0, 0, 0, 0, 0};
        }
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        double overDue = fees[3];
        double fact = fees[1];
        // Same difference as loadData's to-receive value: for example, 1000 due and 300 overdue
        // gives a 700 slice.
        double unOverDue = ArithUtil.sub(fees[2], overDue);
        // Only positive amounts get a slice, in the order overdue, received, not overdue. Each
        // color is added together with its entry, so the two lists stay index-aligned. If all
        // three are zero, the data set is empty.
        if (overDue > 0) {
            colors.add(Color.parseColor("#f65463"));
            entries.add(new PieEntry((float) overDue, "逾期待收款", "", "" + StringUtils.toFloat2String(overDue)));
        }
        if (fact > 0) {
            colors.add(Color.parseColor("#f4a150"));
            entries.add(new PieEntry((float) fact, "实收款", "", ""+StringUtils.toFloat2String(fact)));
        }
        if (unOverDue > 0) {
            colors.add(Color.parseColor("#19baa9"));
            entries.add(new PieEntry((float) unOverDue, "未逾期待收款", "", ""+StringUtils.toFloat2String(unOverDue)));

        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(7f);
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(115.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(2f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // Value drawing is off while the data is attached and switched on again just before
        // invalidate, so the final redraw includes the outside labels.
        dataSet.setDrawValues(false);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new OutSideTextFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.parseColor("#444546"));
        pieChart.setData(data);

        // Clears any slice selection left over from the previous data.
        pieChart.highlightValues(null);
        dataSet.setDrawValues(true);
        pieChart.invalidate();
    }


}
