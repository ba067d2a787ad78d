/*
 * Dialog item click handler that contacts support using the address at the chosen index. When
 * built for the call button it opens the dialer with that number. Otherwise it opens a mail
 * chooser addressed to it, with a subject naming the app.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zaldeto.arccustomerapp.R;

public class SupportContactDialogListener implements DialogInterface.OnClickListener {

    public final HomeFragment homeFragment;
    public final int contactType;
    public final String[] contactAddresses;

    /**
     * addresses must be in the same order as the dialog items, since which is used as the index
     * into it.
     */
    public SupportContactDialogListener(HomeFragment fragment, int contactType, String[] addresses) {
        this.homeFragment = fragment;
        this.contactType = contactType;
        this.contactAddresses = addresses;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (contactType == R.id.callFAB) {
            // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactAddresses[which]));
            homeFragment.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The mailto: data limits the handlers to email apps; the recipient goes in
            // EXTRA_EMAIL.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactAddresses[which]});
            intent.putExtra(Intent.EXTRA_SUBJECT, "From: " + homeFragment.getResources().getString(R.string.app_name));
            // createChooser makes the user pick a mail app each time.
            homeFragment.startActivity(Intent.createChooser(intent, "Send mail"));
        }
    }
}
