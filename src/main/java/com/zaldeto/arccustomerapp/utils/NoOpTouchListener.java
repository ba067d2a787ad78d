/*
 * Touch listener that consumes nothing: returning false lets each event reach the view's default
 * handling.
 */
package com.zaldeto.arccustomerapp.utils;

import android.view.MotionEvent;
import android.view.View;

public class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(SwipeReleaseListener listener) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
