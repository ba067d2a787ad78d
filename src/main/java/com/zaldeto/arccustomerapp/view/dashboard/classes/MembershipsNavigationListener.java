/*
 * Launches a memberships screen from a dialog button, using the adapter's context. The pressed
 * button is not checked, so every click starts an activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.dashboard.home.CustomScreenActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;

public class MembershipsNavigationListener implements DialogInterface.OnClickListener {
    public final ClassListBookClickListener parent;

    public MembershipsNavigationListener(ClassListBookClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For one specific application package name the custom screen opens, and every other
        // package opens FCMembershipsActivity. packageName must be non-null or this comparison
        // throws.
        if (AppApplication.packageName.equalsIgnoreCase("com.example.partnerapp")) {
            Intent intent = new Intent(parent.adapter.context, CustomScreenActivity.class);
            parent.adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(parent.adapter.context, FCMembershipsActivity.class);
            parent.adapter.context.startActivity(intent);
        }
    }
}
