// Stand-in for com.jn.chart's ILineDataSet: a line series that entries can be added to.
package com.jn.chart.interfaces.datasets;

import com.jn.chart.data.Entry;

public interface ILineDataSet {
    void addEntry(Entry e);
}
