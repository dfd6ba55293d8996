/*
 * Keeps a shared, static model of a combined bar-and-two-line chart and applies it to a
 * CombinedChart. initCombinedChart styles the chart, stores copies of the x labels and the three
 * series in static lists, fits the left axis to a window around a center index, and then builds
 * the data. addCombinedChart appends more points after the existing ones. generateMinAndMax can be
 * called again later to refit the axis to another window. All state is static, so every chart
 * driven through this class shares the same series, bounds, units and first-run flag.
 */
package com.jn.chart.manager;

import android.content.Context;
import android.graphics.Color;

import com.jn.chart.animation.Easing;
import com.jn.chart.charts.CombinedChart;
import com.jn.chart.components.XAxis;
import com.jn.chart.components.YAxis;
import com.jn.chart.data.BarData;
import com.jn.chart.data.BarDataSet;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.CombinedData;
import com.jn.chart.data.Entry;
import com.jn.chart.data.LineData;
import com.jn.chart.data.LineDataSet;
import com.jn.chart.interfaces.datasets.IBarDataSet;
import com.jn.chart.interfaces.datasets.ILineDataSet;
import com.jn.chart.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartManager {
    /**
     * Working bounds for the left axis. clear() resets both to 0, so the computed minimum is never
     * above 0 and the maximum is never below 0.
     */
    private static float minValue;
    private static float maxValue;

    private static String lineUnit;
    private static String barUnit;

    /**
     * Controls whether the entry animation and the fixed visible range are applied in
     * initCombinedChart. clear() resets it.
     */
    private static boolean hasInit = false;

    /**
     * Full copies of every series across all init and add calls, indexed like xValuesAll.
     * generateMinAndMax reads position i from all three lists, so they must be at least as long as
     * xValuesAll.
     */
    private static ArrayList<Entry> yValuesLineIncomeAll = new ArrayList<>();
    private static ArrayList<Entry> yValues2LineExpedientAll = new ArrayList<>();
    public static ArrayList<BarEntry> yValues2BarAll = new ArrayList<>();
    public static ArrayList<String> xValuesAll = new ArrayList<>();

    public static void clear() {
        minValue = 0;
        maxValue = 0;
        hasInit = false;
    }

    /**
     * Scans the three window lists for their extremes and writes the padded result to the left
     * axis, then recomputes chart offsets so the new label widths take effect. For window values
     * 10, -5 and 30, min is -5 and max is 30. After padding, max is 36 and min is -5.5.
     */
    private static void generateMinValue(CombinedChart combinedChart, ArrayList<Entry> incomeLines,
                                         ArrayList<Entry> expedientLines, ArrayList<BarEntry> bars) {
        // Starts both bounds from 0 and not from the first entry, so the scan widens a range that
        // already contains zero.
        clear();
        if (incomeLines != null && incomeLines.size() > 0) {
            for (Entry incomeEntry : incomeLines) {
                if (minValue > incomeEntry.getVal()) {
                    minValue = incomeEntry.getVal();
                }
                if (maxValue < incomeEntry.getVal()) {
                    maxValue = incomeEntry.getVal();
                }
            }
        }
        if (expedientLines != null && expedientLines.size() > 0) {
            for (Entry expedientEntry : expedientLines) {
                if (minValue > expedientEntry.getVal()) {
                    minValue = expedientEntry.getVal();
                }
                if (maxValue < expedientEntry.getVal()) {
                    maxValue = expedientEntry.getVal();
                }
            }
        }

        if (bars != null && bars.size() > 0) {
            for (BarEntry barEntry : bars) {
                if (minValue > barEntry.getVal()) {
                    minValue = barEntry.getVal();
                }
                if (maxValue < barEntry.getVal()) {
                    maxValue = barEntry.getVal();
                }
            }
        }

        float[] factValues = generateFactMaxValue();
        // A window with nothing above zero falls back to the largest value in the full stored
        // series. If that is also at most 0, it falls back to 100000, so the axis keeps a positive
        // height.
        if (maxValue <= 0) {
            maxValue = factValues[1];

            if (maxValue <= 0) {
                maxValue = 100000;
            }
        }

        // Adds 20% headroom above the top and 10% below a negative bottom. A zero minimum stays
        // zero.
        maxValue *= 1.2f;
        minValue *= 1.1f;

        combinedChart.getAxisLeft().setAxisMinValue(minValue);
        combinedChart.getAxisLeft().setAxisMaxValue(maxValue);
        combinedChart.getAxisLeft().calculate(minValue, maxValue);
        combinedChart.calculateOffsets();
    }

    /**
     * Returns {min, max} over every stored entry of all three series, again starting from 0. Only
     * the max element is used by generateMinValue.
     */
    private static float[] generateFactMaxValue() {
        float factMinValue = 0;
        float factMaxValue = 0;

        if (yValuesLineIncomeAll != null && yValuesLineIncomeAll.size() > 0) {
            for (Entry incomeEntry : yValuesLineIncomeAll) {
                if (factMinValue > incomeEntry.getVal()) {
                    factMinValue = incomeEntry.getVal();
                }
                if (factMaxValue < incomeEntry.getVal()) {
                    factMaxValue = incomeEntry.getVal();
                }
            }
        }

        if (yValues2LineExpedientAll != null && yValues2LineExpedientAll.size() > 0) {
            for (Entry expedientEntry : yValues2LineExpedientAll) {
                if (factMinValue > expedientEntry.getVal()) {
                    factMinValue = expedientEntry.getVal();
                }
                if (factMaxValue < expedientEntry.getVal()) {
                    factMaxValue = expedientEntry.getVal();
                }
            }
        }

        if (yValues2BarAll != null && yValues2BarAll.size() > 0) {
            for (BarEntry barEntry : yValues2BarAll) {
                if (factMinValue > barEntry.getVal()) {
                    factMinValue = barEntry.getVal();
                }
                if (factMaxValue < barEntry.getVal()) {
                    factMaxValue = barEntry.getVal();
                }
            }
        }
        return new float[]{factMinValue, factMaxValue};
    }

    /**
     * Fits the axis to at most five x positions centered on centerIndex, clamped to the stored
     * range. With 10 labels and centerIndex 1, the window is 0..3. With centerIndex 9, it is 7..9.
     * With no labels, endIndex is -1, the loop is skipped, and the fallback maximum applies.
     */
    public static void generateMinAndMax(CombinedChart combinedChart, int centerIndex) {
        int startIndex = centerIndex - 2;
        int endIndex = centerIndex + 2;

        if (startIndex < 0) {
            startIndex = 0;
        }

        if (endIndex > xValuesAll.size() - 1) {
            endIndex = xValuesAll.size() - 1;
        }

        ArrayList<Entry> lines1 = new ArrayList<>();
        ArrayList<Entry> lines2 = new ArrayList<>();
        ArrayList<BarEntry> bars = new ArrayList<>();
        for (int i = startIndex; i <= endIndex; i++) {
            lines1.add(yValuesLineIncomeAll.get(i));
            lines2.add(yValues2LineExpedientAll.get(i));
            bars.add(yValues2BarAll.get(i));
        }

        CombinedChartManager.generateMinValue(combinedChart, lines1, lines2, bars);
    }

    /**
     * Order matters here. The static lists must be filled before generateMinAndMax, because it
     * reads them by index. Both line sets use lineUnit and the bar set uses barUnit as labels, so
     * the setters should run first.
     */
    public static void initCombinedChart(Context context, CombinedChart combinedChart,
                                         ArrayList<String> xValueString,
                                         ArrayList<Entry> yValuesLineIncome,
                                         ArrayList<Entry> yValues2LineExpedient,
                                         ArrayList<BarEntry> yValues2Bar,
                                         int centerIndex) {
        initDataStyle(context, combinedChart);

        yValuesLineIncomeAll.clear();
        yValuesLineIncomeAll.addAll(yValuesLineIncome);
        yValues2LineExpedientAll.clear();
        yValues2LineExpedientAll.addAll(yValues2LineExpedient);
        yValues2BarAll.clear();
        yValues2BarAll.addAll(yValues2Bar);
        xValuesAll.clear();
        xValuesAll.addAll(xValueString);

        generateMinAndMax(combinedChart, centerIndex);

        LineDataSet lineDataSet1 = new LineDataSet(yValuesLineIncome, lineUnit);
        lineDataSet1.setHighlightEnabled(false);
        lineDataSet1.setColor(Color.parseColor("#19BAA9"));
        lineDataSet1.setCircleColor(Color.parseColor("#19BAA9"));
        lineDataSet1.setDrawCircleHole(false);
        lineDataSet1.setDrawValues(false);

        lineDataSet1.setLineWidth(1.0f);
        lineDataSet1.setCircleRadius(3.0f);
        lineDataSet1.enableDashedLine(10f, 10f, 0);
        lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet lineDataSet2 = new LineDataSet(yValues2LineExpedient, lineUnit);
        lineDataSet2.setHighlightEnabled(false);
        lineDataSet2.setColor(Color.parseColor("#FF9C38"));
        lineDataSet2.setCircleColor(Color.parseColor("#FF9C38"));
        lineDataSet2.setDrawCircleHole(false);
        lineDataSet2.setDrawValues(false);
        lineDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);

        lineDataSet2.setLineWidth(1.0f);
        lineDataSet2.setCircleRadius(3.0f);
        lineDataSet2.enableDashedLine(10f, 10f, 0);

        // The expedient set is added first, so it sits at index 0 and the income set at index 1.
        // addCombinedChart depends on this order.
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet2);
        lineDataSets.add(lineDataSet1);

        LineData lineData = new LineData(xValueString, lineDataSets);
        lineData.setValueTextSize(9f);


        BarDataSet barDataSet = new BarDataSet(yValues2Bar, barUnit);
        barDataSet.setColor(Color.parseColor("#73A3EB"));
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextColor(Color.parseColor("#898f97"));
        barDataSet.setBarBorderWidth(1f);
        barDataSet.setBarBorderColor(Color.parseColor("#A6C5EF"));
        barDataSet.setBarSpacePercent(75f);

        // Collects one dash flag per bar, in entry order, from each entry's own setting.
        List<Boolean> drawDashLines = new ArrayList<>();
        for (BarEntry barEntry : yValues2Bar) {
            drawDashLines.add(barEntry.isDrawDashLine());
        }

        barDataSet.setDrawDashLine(drawDashLines);

        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);
        BarData barData = new BarData(xValueString, barDataSets);

        CombinedData combinedData = new CombinedData(xValueString);
        combinedData.setData(barData);
        combinedData.setData(lineData);

        combinedChart.setData(combinedData);

        // generateMinAndMax runs clear() through generateMinValue just above, so hasInit is false
        // when this check runs, and the block executes on each call.
        if (!hasInit) {
            combinedChart.animateY(2000, Easing.EasingOption.Linear);
            combinedChart.animateX(2000, Easing.EasingOption.Linear);
            combinedChart.setVisibleXRangeMaximum(5);//设置显示的条数
            combinedChart.setVisibleXRangeMinimum(5);//设置显示的条数
            hasInit = true;
        }
    }

    /**
     * Appends points to a chart already set up by initCombinedChart. It assumes the chart has data
     * with at least one bar set and a line data object. The axis bounds are left as they are until
     * generateMinAndMax is called again.
     */
    public static void addCombinedChart(Context context, CombinedChart combinedChart,
                                        ArrayList<String> xValueString,
                                        ArrayList<Entry> yValuesLineIncome,
                                        ArrayList<Entry> yValues2LineExpedient,
                                        ArrayList<BarEntry> yValues2Bar) {
        // The same entry objects go into the static lists, so the x indexes set below also appear
        // there.
        yValuesLineIncomeAll.addAll(yValuesLineIncome);
        yValues2LineExpedientAll.addAll(yValues2LineExpedient);
        yValues2BarAll.addAll(yValues2Bar);
        xValuesAll.addAll(xValueString);

        // New points continue after the existing labels. With 10 labels and 3 new entries, they
        // get x indexes 10, 11 and 12.
        int pivotIndex = combinedChart.getData().getXVals().size();

        LineData lineData = combinedChart.getLineData();

        if (lineData != null && lineData.getDataSets() != null && lineData.getDataSets().size() > 0) {
            List<ILineDataSet> dataSetsTemp = lineData.getDataSets();
            if (dataSetsTemp != null && dataSetsTemp.size() > 0) {
                // Index 0 holds the expedient series, so expedient entries go here.
                ILineDataSet expedientDataSet = lineData.getDataSetByIndex(0);
                for (int i = 0; i < yValues2LineExpedient.size(); i++) {
                    Entry expedientEntry = yValues2LineExpedient.get(i);
                    expedientEntry.setXIndex(pivotIndex + i);
                    expedientDataSet.addEntry(expedientEntry);
                }

                // Index 1 is the income series, as built in initCombinedChart.
                ILineDataSet incomeDataSet = lineData.getDataSetByIndex(1);
                for (int i = 0; i < yValuesLineIncome.size(); i++) {
                    Entry incomeEntry = yValuesLineIncome.get(i);
                    incomeEntry.setXIndex(pivotIndex + i);
                    incomeDataSet.addEntry(incomeEntry);
                }
            }
        }

        // Each new label is added through the line data, so the label count keeps pace with the
        // new x indexes.
        if (xValueString != null && xValueString.size() > 0) {
            for (String xValue : xValueString) {
                lineData.addXValue(xValue);
            }
        }

        BarData barData = combinedChart.getBarData();

        // Every appended bar gets a dash flag of true, whatever its own isDrawDashLine value is.
        // The flags are appended after the existing ones, so they line up by position.
        List<Boolean> drawDashLines = new ArrayList<>();
        for (int i = 0; i < yValues2Bar.size(); i++) {
            BarEntry barEntry = yValues2Bar.get(i);
            barEntry.setXIndex(pivotIndex + i);
            barData.addEntry(barEntry, 0);
            drawDashLines.add(true);
        }

        ((BarDataSet) barData.getDataSets().get(0)).addDrawDashLines(drawDashLines);

        //刷新数据
        lineData.notifyDataChanged();
        // Data objects are refreshed before the chart recomputes its state. The visible range is
        // applied after that, so the five-slot window holds with the new x count.
        barData.notifyDataChanged();
        combinedChart.notifyDataSetChanged();

        combinedChart.setVisibleXRangeMaximum(5);//设置显示的条数
        combinedChart.setVisibleXRangeMinimum(5);//设置显示的条数

        combinedChart.invalidate();
    }

    /**
     * Sets a chart look that does not depend on the data. The chart responds to touch without
     * scaling, shows no legend and no right axis, and has only horizontal grid lines.
     */
    private static void initDataStyle(Context context, CombinedChart combinedChart) {
        combinedChart.setNoDataTextDescription("");
        combinedChart.setNoDataText("");
        combinedChart.setDescription("");
        combinedChart.setTouchEnabled(true);
        combinedChart.setScaleEnabled(false);

        //隐藏图例
        combinedChart.getLegend().setEnabled(false);

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(com.jn.chart.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//隐藏 x 轴中竖的网格线
        xAxis.setDrawAxisLine(false);//隐藏 x 轴
        xAxis.setEnabled(true);

        // The label skip is set to 0 and then reset, so the axis decides the skip count itself
        // rather than using a fixed value.
        xAxis.setLabelsToSkip(0);

        //重置
        xAxis.resetLabelsToSkip();
        //设置第一个x轴的lable 是否可显示完全
        xAxis.setAvoidFirstLastClipping(true);

        YAxis axisLeft = combinedChart.getAxisLeft();
        axisLeft.setTextColor(Color.parseColor("#898f97"));

        // Asks for six left-axis labels without forcing that exact count, so the axis can adjust
        // its steps to the bounds set by generateMinValue.
        axisLeft.setLabelCount(6, false);
        axisLeft.setDrawZeroLine(true);//左y轴零点在正常状态时在y轴上是否看的到

        axisLeft.setDrawGridLines(true);//左侧的横向网格线 Y
        axisLeft.setDrawAxisLine(false);//隐藏左侧图示

        //把y 坐标轴lable 内置在 chart 内
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        //设置偏移量
        axisLeft.setInsideOffsetX(Utils.convertDpToPixel(40));
        // The labels sit inside the plot area with a 40 dp inset, so a maximum width keeps long
        // values from covering the bars.
        axisLeft.setTextSize(9f);
        axisLeft.setMaxWidth(50f);

        //不显示右侧的数字
        combinedChart.getAxisRight().setEnabled(false);
    }

    /**
     * Sets the label for both line sets built by later initCombinedChart calls. Changing it later
     * does not relabel a chart that is already built.
     */
    public static void setLineUnit(String lineUnit) {
        CombinedChartManager.lineUnit = lineUnit;
    }

    /**
     * Sets the label for the bar set built by later initCombinedChart calls.
     */
    public static void setBarUnit(String barUnit) {
        CombinedChartManager.barUnit = barUnit;
    }
}
