// Stand-in for MPAndroidChart v2.x (no registry serves it): the row of data set names under a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
