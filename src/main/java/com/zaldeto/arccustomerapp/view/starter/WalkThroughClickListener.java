/*
 * On each view click, passes the stored walk-through activity to its static proceedToNextScreen
 * method, which decides what follows.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.view.View;

public class WalkThroughClickListener implements View.OnClickListener {
    public final AppWalkThroughActivity activity;

    public WalkThroughClickListener(AppWalkThroughActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppWalkThroughActivity.proceedToNextScreen(activity);
    }
}
