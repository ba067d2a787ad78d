// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): one labelled value, with an optional colour.
package com.db.chart.model;

public class ChartEntry {
    private final String label;
    private final float value;
    private int color;
    private boolean hasColor;

    public ChartEntry(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public void setColor(int color) {
        this.color = color;
        hasColor = true;
    }

    public boolean hasColor() {
        return hasColor;
    }

    public int getColor() {
        return color;
    }
}
