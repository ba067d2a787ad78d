/*
 * Handles a tap in FeedbackActivity's email picker by opening a mail-app chooser addressed to the
 * tapped entry.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class EmailChooserListener implements DialogInterface.OnClickListener {

    public final FeedbackActivity owner;
    public final String[] emails;

    public EmailChooserListener(FeedbackActivity activity, String[] emails) {
        this.owner = activity;
        this.emails = emails;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stores the intent on the owning activity's mailIntent field before starting it. which
        // indexes the same array the dialog was built from.
        owner.mailIntent = new Intent(Intent.ACTION_SENDTO);
        owner.mailIntent.setData(Uri.parse("mailto:"));
        owner.mailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{emails[which]});
        owner.startActivity(Intent.createChooser(owner.mailIntent,"Send mail"));
    }
}
