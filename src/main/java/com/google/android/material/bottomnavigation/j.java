/*
 * Pads the bottom navigation view so its content clears the system window insets. The bottom inset
 * and the side insets are added to the view's initial relative padding.
 */
package com.google.android.material.bottomnavigation;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

@SuppressWarnings("WeakerAccess")
public class j implements ViewUtils.OnApplyWindowInsetsListener {

    public j(BottomNavigationView bottomNavigationView) {

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        initialPadding.bottom += insets.getSystemWindowInsetBottom();
        // Layout direction 1 is right-to-left, so in RTL the right inset becomes start padding and
        // the left inset end padding. For example, left 10 and right 0 in RTL adds 10 to end.
        boolean isRtl = view.getLayoutDirection() == 1;
        int leftInset = insets.getSystemWindowInsetLeft();
        int rightInset = insets.getSystemWindowInsetRight();
        initialPadding.start += isRtl ? rightInset : leftInset;
        initialPadding.end += isRtl ? leftInset : rightInset;
        view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
        // The same insets object is returned unchanged.
        return insets;
    }
}
