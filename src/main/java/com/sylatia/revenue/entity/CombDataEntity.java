/*
 * Holds the data for one combined chart from the com.jn.chart library: a list of x-axis labels,
 * two line series of Entry values and one bar series of BarEntry values.
 */
package com.sylatia.revenue.entity;

import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;

import java.util.ArrayList;

public class CombDataEntity {

    /**
     * Every list is null until its setter runs, and each setter keeps the caller's list reference,
     * so later changes to that list show through the getters.
     */
    private ArrayList<String> xValues;
    private ArrayList<Entry> yValuesLineIncome;
    private ArrayList<Entry> yValuesLineExpedient;
    private ArrayList<BarEntry> yValuesBarCashFlow;

    public ArrayList<String> getxValues() {
        return xValues;
    }

    public void setxValues(ArrayList<String> xValues) {
        this.xValues = xValues;
    }

    public ArrayList<Entry> getyValuesLineIncome() {
        return yValuesLineIncome;
    }

    public void setyValuesLineIncome(ArrayList<Entry> yValuesLineIncome) {
        this.yValuesLineIncome = yValuesLineIncome;
    }

    public ArrayList<Entry> getyValuesLineExpedient() {
        return yValuesLineExpedient;
    }

    public void setyValuesLineExpedient(ArrayList<Entry> yValuesLineExpedient) {
        this.yValuesLineExpedient = yValuesLineExpedient;
    }

    public ArrayList<BarEntry> getyValuesBarCashFlow() {
        return yValuesBarCashFlow;
    }

    public void setyValuesBarCashFlow(ArrayList<BarEntry> yValuesBarCashFlow) {
        this.yValuesBarCashFlow = yValuesBarCashFlow;
    }
}
