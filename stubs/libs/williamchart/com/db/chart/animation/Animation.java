// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): how a chart is shown; holds the action
// run once the chart is shown.
package com.db.chart.animation;

public class Animation {
    private Runnable endAction;

    public Animation setEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public Runnable getEndAction() {
        return endAction;
    }
}
