// Stand-in for MPAndroidChart v2.x (no registry serves it): the data of a combined chart, which holds the
// bar data beside its sets and the line data's sets.
package com.github.mikephil.charting.data;

import java.util.List;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData barData;

    public CombinedData(List<String> xVals) {
        super(xVals);
    }

    public void setData(BarData data) {
        barData = data;
        dataSets.addAll(data.getDataSets());
        notifyDataChanged();
    }

    public void setData(LineData data) {
        dataSets.addAll(data.getDataSets());
        notifyDataChanged();
    }

    public BarData getBarData() {
        return barData;
    }
}
