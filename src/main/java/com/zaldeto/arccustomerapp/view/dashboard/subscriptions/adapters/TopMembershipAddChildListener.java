/*
 * Positive-button handler for the top strip's "Please submit the form" dialog; it reaches the
 * Context through the owning TopCategoryClickListener and its adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions.adapters;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.view.dashboard.childyogis.AddChildFormActivity;

public class TopMembershipAddChildListener implements DialogInterface.OnClickListener {
    public final TopCategoryClickListener owner;

    public TopMembershipAddChildListener(TopCategoryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button opens AddChildFormActivity; other buttons do nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(owner.adapter.context, AddChildFormActivity.class);
            owner.adapter.context.startActivity(intent);
        }
    }
}
