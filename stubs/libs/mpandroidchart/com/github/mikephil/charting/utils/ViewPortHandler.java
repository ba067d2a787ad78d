// Stand-in for MPAndroidChart v2.x (no registry serves it): the area of the view the chart draws its data in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
