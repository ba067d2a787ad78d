/*
 * Shows a chart marker popup with the highlighted point's label and value in one text view.
 * Per-point labels, prefixes and suffixes come from parallel lists indexed by the entry's x index,
 * filled through the setters before highlighting. The draw method moves the popup left of the
 * touch point when it would run close to the screen's right edge.
 */
package com.zaldeto.arccustomerapp.libraries;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class ChartMarkerView extends MarkerView {
    public TextView titleView;
    public List<String> labels = new ArrayList<>();
    public List<String> prefixes = new ArrayList<>();
    public List<String> suffixes = new ArrayList<>();
    public String suffix = "";
    public boolean ignoreValues = false;
    /**
     * Device width in pixels, read once at construction, which draw compares against to keep the
     * popup on screen.
     */
    public int screenWidth;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        titleView = findViewById(R.id.txtTitle);
        AppUtils.setRegularFont(context, titleView);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Shows the touched point as its label and value: "label\nprefix value suffix", the prefix
     * and suffix taken per point when given; with values ignored only prefix and suffix show.
     */
    @Override public void refreshContent(Entry e, Highlight highlight) {
        int index = e.getXIndex();
        String label = index < labels.size() ? labels.get(index) : "";
        String prefix = index < prefixes.size() ? prefixes.get(index) : "";
        // Without a per-point suffix, the single shared suffix applies, which is empty unless
        // setSuffix was called.
        String pointSuffix = index < suffixes.size() ? suffixes.get(index) : suffix;
        String value = ignoreValues ? "" : String.valueOf(e.getVal());
        titleView.setText(label + "\n" + prefix + value + pointSuffix);
    }

    @Override public void draw(Canvas canvas, float posX, float posY) {
        int width = getWidth();
        // Shifts left when the room right of the popup is smaller than its width. With screenWidth
        // 1080, width 300 and posX 600, 180 < 300, so the popup starts at 300.
        if (screenWidth - posX - width < width) {
            posX -= width;
        }
        // Moves the canvas to the popup's spot and draws the view there, then undoes the offset so
        // later chart drawing is not shifted.
        canvas.translate(posX, posY);
        draw(canvas);
        canvas.translate(-posX, -posY);
    }

    public void setLables(List<String> lables) {
        this.labels = lables;
    }

    public void setPrefix(List<String> prefix) {
        this.prefixes = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setSuffixes(List<String> suffixes) {
        this.suffixes = suffixes;
    }

    public void setValueIgnorance(boolean ignoreValues) {
        this.ignoreValues = ignoreValues;
    }
}
