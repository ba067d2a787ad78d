// Stand-in for MPAndroidChart v2.x (no registry serves it): a labelled list of entries with the colours,
// value text and formatter the charts draw them with.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> yVals;
    private final String label;
    protected List<Integer> colors = new ArrayList<>();
    protected final List<Integer> valueColors = new ArrayList<>();
    protected float valueTextSize = 10f;
    protected Typeface valueTypeface;
    protected ValueFormatter valueFormatter;
    protected boolean drawValues = true;
    protected boolean highlightEnabled = true;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
        colors.add(Color.rgb(74, 144, 217));
        valueColors.add(Color.BLACK);
    }

    public List<T> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    /** The first entry at this x index, or null. */
    public T getEntryForXIndex(int xIndex) {
        // Scans in list order for an exact x index and gives null when none matches, whereas the
        // library's v2 lookup searches the sorted entries and can fall back to the closest x
        // index.
        for (T e : yVals) {
            if (e.getXIndex() == xIndex) return e;
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : yVals) min = Math.min(min, e.getVal());
        return yVals.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : yVals) max = Math.max(max, e.getVal());
        return yVals.isEmpty() ? 0f : max;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour at this position, repeating the list when there are fewer colours than entries. */
    public int getColor(int index) {
        // A null or empty colour list gives grey in this stub, while the library indexes its
        // colour list directly without such a fallback.
        return colors == null || colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setValueTextColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }

    public int getValueTextColor(int index) {
        return valueColors.isEmpty() ? Color.BLACK : valueColors.get(index % valueColors.size());
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        // Stores the size as given, so getValueTextSize returns dp here, whereas the library
        // converts it to pixels when set.
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }
}
