// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): a view a chart can show over a tapped
// entry, with the animations it comes and goes with. The stand-in chart keeps it but does not show it.
package com.db.chart.tooltip;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.widget.RelativeLayout;

public class Tooltip extends RelativeLayout {
    protected ObjectAnimator enterAnimator;
    protected ObjectAnimator exitAnimator;

    public Tooltip(Context context) {
        super(context);
    }

    public ObjectAnimator setEnterAnimation(PropertyValuesHolder... values) {
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return enterAnimator;
    }

    public ObjectAnimator setExitAnimation(PropertyValuesHolder... values) {
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this, values);
        return exitAnimator;
    }
}
