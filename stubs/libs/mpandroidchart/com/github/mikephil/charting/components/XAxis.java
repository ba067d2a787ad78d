// Stand-in for MPAndroidChart v2.x (no registry serves it): the label axis of a bar/line chart: where its labels
// go, how many are skipped and whether the outer ones are kept inside the view.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping = false;
    /** Every labelModulus-th label is drawn; 0 = worked out from the room the labels need. */
    private int labelModulus = 0;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** Draws one label, then leaves out count labels, and so on. */
    public void setLabelsToSkip(int count) {
        labelModulus = Math.max(count, 0) + 1;
    }

    public int getLabelModulus() {
        return labelModulus;
    }
}
