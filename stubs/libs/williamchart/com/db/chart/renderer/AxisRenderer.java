// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): only where an axis puts its labels.
package com.db.chart.renderer;

public abstract class AxisRenderer {
    public enum LabelPosition { NONE, OUTSIDE, INSIDE }
}
