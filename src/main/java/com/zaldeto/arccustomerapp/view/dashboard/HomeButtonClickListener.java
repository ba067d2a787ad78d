/*
 * Holds the home-page activity it was built with, and its click handler throws a
 * NullPointerException without touching the view or the activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard;

import android.view.View;

public final class HomeButtonClickListener implements View.OnClickListener {
    public final AppHomePageActitvity activity;

    @Override
    public final void onClick(View it) {
        // this button has no working action
        throw new NullPointerException();
    }

    public HomeButtonClickListener(AppHomePageActitvity activity) {
        this.activity = activity;
    }
}
