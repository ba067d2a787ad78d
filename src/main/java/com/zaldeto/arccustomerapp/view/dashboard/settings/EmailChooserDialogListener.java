package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Mails the centre address picked in the settings' chooser dialog. "which" indexes emails in the
 * order the dialog shows them.
 */
public class EmailChooserDialogListener implements DialogInterface.OnClickListener {

    public final SettingsItemClickListener owner;
    public final String[] emails;

    public EmailChooserDialogListener(SettingsItemClickListener owner, String[] emails) {
        this.owner = owner;
        this.emails = emails;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.setData(Uri.parse("mailto:"));
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emails[which]});
        owner.adapter.context.startActivity(Intent.createChooser(mailIntent, "Send mail"));
    }
}
