/*
 * Dialog button listener with an empty onClick; the walk-through activity passed in is neither
 * stored nor used.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.content.DialogInterface;

public class InternetUnavailableClickListener implements DialogInterface.OnClickListener {
    public InternetUnavailableClickListener(AppWalkThroughActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
