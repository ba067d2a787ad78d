// Stand-in for MPAndroidChart v2.x (no registry serves it): the entry of one bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }
}
