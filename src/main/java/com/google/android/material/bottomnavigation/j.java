package com.google.android.material.bottomnavigation;

import android.view.View;

import androidx.core.view.v0;

import com.google.android.material.internal.x;
import com.google.android.material.internal.y;

@SuppressWarnings("WeakerAccess")
public class j implements x {

    public j(BottomNavigationView bottomNavigationView) {

    }

    @Override
    public v0 a(View view, v0 insets, y initialPadding) {
        // These sums are written back into initialPadding, so each call adds to earlier ones.
        initialPadding.d += insets.b();
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. There the start edge is on the right,
        // so the right inset feeds start padding and the left inset feeds end padding.
        boolean isRtl = view.getLayoutDirection() == 1;
        int leftInset = insets.c();
        int rightInset = insets.d();
        initialPadding.a += isRtl ? rightInset : leftInset;
        initialPadding.c += isRtl ? leftInset : rightInset;
        view.setPaddingRelative(initialPadding.a, initialPadding.b, initialPadding.c, initialPadding.d);
        return insets;
    }
}
