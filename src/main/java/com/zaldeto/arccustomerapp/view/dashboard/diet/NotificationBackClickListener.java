/*
 * Handles the back control of the diet days screen. If the screen was opened with a "notification"
 * screen extra, it goes to the home page when a user id is stored and to sign-in otherwise, then
 * closes itself. Any other launch simply finishes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;

public class NotificationBackClickListener implements View.OnClickListener {

    public final DietDaysActivity activity;

    public NotificationBackClickListener(DietDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check comes first because trim would throw on a missing extra. Surrounding
        // spaces and letter case are ignored.
        if (activity.getIntent().getStringExtra("screen") != null &&
                activity.getIntent().getStringExtra("screen").trim().equalsIgnoreCase("notification")) {
            if (!PrefsManager.getInstance().getString("USER_ID", "").equals("")) {
                Intent intent = new Intent(activity, AppHomePageActitvity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, ArcSignIn.class);
                intent.putExtra("isSignIn", true);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }
}
