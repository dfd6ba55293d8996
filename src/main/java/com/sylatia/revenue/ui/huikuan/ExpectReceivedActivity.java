/*
 * Shows the current month's expected receipts: the amount still due, the amount received, their
 * sum, and a pie chart that splits the two. On each resume, loadData stamps month with the current
 * date string and gets both amounts from the two local data sources through loadFees. It then
 * writes the figures and a year/month header and rebuilds the chart with setPieChartData. showPile
 * only sets the chart's fixed look. The three tappable rows open the due list, the received
 * statistics or the overdue list, and the first two pass month along under DATE_DAY.
 */
package com.sylatia.revenue.ui.huikuan;

import android.content.Intent;
import android.graphics.Color;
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
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预计本月回款
 */
public class ExpectReceivedActivity extends AppBaseActivity {
    @BindView(R.id.mPieChart)
    PieChart pieChart;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_current_month_to_received)
    TextView tv_current_month_to_received;
    @BindView(R.id.tv_current_month_fact_received)
    TextView tv_current_month_fact_received;
    @BindView(R.id.tv_current_month_out_received)
    TextView tv_current_month_out_received;
    /**
     * Set only by loadData, so it stays null until the first onResume. The click handlers forward
     * whatever value it holds at that moment.
     */
    private String month;

    //当月待收
    @OnClick(R.id.ll_current_month_to_received)
    public void toReceivedClick() {
        Intent toOperIntent =new Intent(this, HuiKuanPlanActivity.class);
        toOperIntent.putExtra("DATE_DAY",month);
        startActivity(toOperIntent);

    }

    //当月实收
    @OnClick(R.id.ll_current_month_fact_received)
    public void factReceivedClick() {
        Intent toOperIntent =new Intent(this, ContainerViewActivity.class);
        toOperIntent.setAction("ACTION_MINE");
        toOperIntent.putExtra("DATE_DAY",month);
        toOperIntent.putExtra("ACTION_DO","STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        startActivity(toOperIntent);
    }


    //逾期未收
    @OnClick(R.id.ll_current_month_out_received)
    public void outReceivedClick() {
        // Unlike the other two rows, this passes no DATA_ID. HuiKuanOutofDateActivity then reads
        // type as 0 and titles itself as overdue history.
        startActivity(new Intent(activity, HuiKuanOutofDateActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_expect_received);
        ButterKnife.bind(this);
        initHeader(R.string.titlle_plan_receive_curr_month);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {
        showPile();
    }

    //设置当前月份
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here re-reads the amounts and redraws the chart each time the screen comes
        // back to the foreground, not just once at creation.
        loadData();
    }


    //加载金额数据
    private double[] loadFees() {

        // The result is {due, received} in that order, and setPieChartData relies on it: index 0
        // is read as still due, index 1 as received. This method also fills the two amount text
        // views as a side effect.
        double to_receive = ReceiverPlanDataSource.getInstance(this).queryToReceive(month);// 当月待收
        tv_current_month_to_received.setText(StringUtils.toDecimal2String(to_receive));

        double fact_receive = ReceiverDataSource.getInstance(this).queryCurrMonthReceived(month);// 当月实收
        tv_current_month_fact_received.setText(StringUtils.toDecimal2String(fact_receive));

        return new double[]{to_receive, fact_receive};
    }

    /**
     * Sum of the due and received amounts from the last loadData. For example, 1200.0 due plus
     * 300.0 received gives 1500.0 for the header.
     */
    double feeTotal;
    //加载各种回款数据
    private void loadData() {


        // datetime and month come from the same current-date string. month is kept as text for the
        // queries and intent extras, while datetime is parsed only to get the year and month for
        // the header.
        Date datetime = CalendarUtils.getDay(CalendarUtils.getCurrentDate());
        month = CalendarUtils.getCurrentDate();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datetime);

        double[] fees = loadFees();
        feeTotal = fees[0] + fees[1];

        // Calendar.MONTH is zero-based, hence the +1. For March, get returns 2 and the header
        // shows 3月份.
        String contentStr = String.format("%d年%d月份 - 预计回款：%s", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1,StringUtils.formatAmount(feeTotal));
        tv_tip.setText(contentStr);

        setPieChartData(fees);
    }

    /**
     * Only fixes the chart's appearance and sets no data; setPieChartData supplies the entries on
     * every load.
     */
    private void showPile() {
        pieChart.setExtraOffsets(15f, 15f, 15f, 15f);
        pieChart.setRotationAngle(0);
        // 触摸不旋转
        pieChart.setRotationEnabled(false);
        // Slices are sized by the raw amounts rather than converted to percentages.
        pieChart.setUsePercentValues(false);
        // 描述
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        //设置饼状图内圆圈
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        //设置内圆半径
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setHoleRadius(30f);

        // 隐藏图例
        Legend l = pieChart.getLegend();
        l.setDrawInside(false);
        l.setEnabled(false);
    }


    private void setPieChartData(double[] fees) {
        // A null array is treated as both amounts being zero, which leads to the placeholder slice
        // below.
        if (fees == null) {
            fees = new double[]{0.0, 0.0};
        }
        //数据值
        List<PieEntry> values = new ArrayList<PieEntry>();

        List<Integer> sliceColors = new ArrayList<Integer>();
        //需要显示的元素

        double curFactReceived = fees[1];
        double curToReceived = fees[0];

        Date currentDate = CalendarUtils.getDay(month);
        Calendar now = Calendar.getInstance();
        int curYear = now.get(Calendar.YEAR);
        int curMonth = now.get(Calendar.MONTH);

        Calendar seCal = Calendar.getInstance();
        seCal.setTime(currentDate);
        int yearValue = seCal.get(Calendar.YEAR);
        int monthValue = seCal.get(Calendar.MONTH);

        // A slice is added only for a positive amount, and its color is pushed in the same order
        // so colors line up with entries. With 300.0 received and 1200.0 due there are two slices,
        // received first. With 300.0 received and 0 due there is one.
        if (curFactReceived > 0) {
            sliceColors.add(Color.parseColor("#f4a150"));
            values.add(new PieEntry((float) curFactReceived, "当月实收", "", "" + StringUtils.toFloat2String(curFactReceived)));
        }
        if (curToReceived > 0 ) {
            sliceColors.add(Color.parseColor("#19baa9"));
             values.add(new PieEntry((float) curToReceived,  "当月待收", "", "" + StringUtils.toFloat2String(curToReceived)));
        }
        // When both amounts are zero, a fixed placeholder entry of 100 keeps the chart from being
        // blank. A negative amount passes neither the > 0 tests nor this check, so it adds no
        // slice at all.
        if (curFactReceived == 0 && curToReceived == 0) {
            sliceColors.add(Color.parseColor("#989b9f"));
            values.add(new PieEntry(100f, "无预计收入", "", " "));
        }
        // 数据集
        PieDataSet dataSet = new PieDataSet(values, "");
        // 设置饼块之间的间隔
        dataSet.setSliceSpace(0f);
        // 饼图被选中时扇形的增大的/长度
        dataSet.setSelectionShift(7f);
        //设置饼块颜色
        dataSet.setColors(sliceColors);
      //标记之间的线条
        dataSet.setValueLinePart1OffsetPercentage(115f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(2f);
        //设置标签显示位置
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setDrawValues(false);
        // 获取数据

        PieData data = new PieData(dataSet);

        //为每个块中元素设置标签
        data.setValueFormatter(new OutSideTextFormatter());

        // 设置文本字体大小和颜色
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.parseColor("#444546"));

        pieChart.setData(data);

        // highlightValues(null) clears any selection left over from the previous data. Values are
        // then switched on, and invalidate redraws the chart with the new entries.
        pieChart.highlightValues(null);
        dataSet.setDrawValues(true);
        pieChart.invalidate();// 刷新

    }

}
