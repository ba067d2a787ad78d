// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): the bars of a bar chart.
package com.db.chart.model;

public class BarSet extends ChartSet {
    public void addBar(Bar bar) {
        addEntry(bar);
    }
}
