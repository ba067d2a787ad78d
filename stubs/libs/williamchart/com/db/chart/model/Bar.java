// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): one bar of a BarSet.
package com.db.chart.model;

public class Bar extends ChartEntry {
    public Bar(String label, float value) {
        super(label, value);
    }
}
