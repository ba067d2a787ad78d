// Stand-in for RangeSeekBar (not served by any registry): one thumb of a RangeSeekBar, holding its
// current value.
package com.jaygoo.widget;

public class SeekBar {

    float progress;

    SeekBar() {
    }

    public float getProgress() {
        return progress;
    }
}
