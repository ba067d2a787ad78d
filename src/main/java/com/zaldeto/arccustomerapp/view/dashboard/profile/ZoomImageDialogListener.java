/*
 * Handles the profile picture dialog. If the positive button is clicked and the URL stored in
 * PrefsManager under USER_DP_URL is not blank, the picture opens in ZoomImageActivity. Otherwise,
 * as with every other button, storage permission is requested through UserProfileActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;

public class ZoomImageDialogListener implements DialogInterface.OnClickListener {
    public final UserProfileActivity.ProfilePicDialogListener owner;

    public ZoomImageDialogListener(UserProfileActivity.ProfilePicDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The URL is trimmed first, so a value made only of spaces counts as no picture and
            // leads to the permission request.
            if (!PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equalsIgnoreCase("")) {
                Intent intent = new Intent(owner.activity, ZoomImageActivity.class);
                intent.putExtra("url", PrefsManager.getInstance().getString("USER_DP_URL", "").trim());
                owner.activity.startActivity(intent);
            } else
                UserProfileActivity.requestStoragePermission(owner.activity);
        } else
            UserProfileActivity.requestStoragePermission(owner.activity);
    }
}
