/*
 * Handles a tap by starting ContactActivity with the context given at construction.
 */
package com.zaldeto.arccustomerapp.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;

/**
 * Opens the centre's contact screen from a dialog.
 */
public class ContactClickListener implements View.OnClickListener {
    /**
     * Used for startActivity; no FLAG_ACTIVITY_NEW_TASK is added, so this must be an Activity, as
     * Android refuses the start from a non-Activity context.
     */
    public final Context context;

    public ContactClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A new screen starts on each tap, so repeated taps can stack several contact screens.
        context.startActivity(new Intent(context, ContactActivity.class));
    }
}
