/*
 * Opens a membership screen from HomeFragment when a dialog button is pressed. It chooses
 * CustomScreenActivity for one application package and FCMembershipsActivity for all others. The
 * pressed button is not checked, so any button leads to one of these screens.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;

public class MembershipDialogClickListener implements DialogInterface.OnClickListener {

    public final HomeFragment.MembershipHolder holder;

    public MembershipDialogClickListener(
            HomeFragment.MembershipHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package name held by AppApplication, compared ignoring case, decides which screen
        // opens.
        if (AppApplication.packageName.equalsIgnoreCase("com.client.fitapp")) {
            Intent membership = new Intent(holder.homeFragment.requireActivity(), CustomScreenActivity.class);
            holder.homeFragment.startActivity(membership);
        } else {
            Intent membership = new Intent(holder.homeFragment.requireActivity(), FCMembershipsActivity.class);
            holder.homeFragment.startActivity(membership);
        }
    }
}
