// Stand-in for MPAndroidChart v2.x (no registry serves it): the left or right value axis of a bar/line chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
