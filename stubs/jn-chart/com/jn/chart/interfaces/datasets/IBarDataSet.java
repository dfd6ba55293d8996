// Stand-in for com.jn.chart's IBarDataSet: a bar series.
package com.jn.chart.interfaces.datasets;

public interface IBarDataSet {
}
