// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): the points of one line, with its
// colour and thickness.
package com.db.chart.model;

import android.graphics.Color;

public class LineSet extends ChartSet {
    private int color = Color.BLACK;
    private float thickness = 4f;

    public LineSet(String[] labels, float[] values) {
        for (int i = 0; i < values.length; i++) addEntry(new ChartEntry(labels[i], values[i]));
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    /** Thickness in px. */
    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    public float getThickness() {
        return thickness;
    }
}
