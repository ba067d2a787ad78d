// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): told which entry a tap hit.
package com.db.chart.listener;

import android.graphics.Rect;

public interface OnEntryClickListener {
    void onClick(int setIndex, int entryIndex, Rect entryRect);
}
