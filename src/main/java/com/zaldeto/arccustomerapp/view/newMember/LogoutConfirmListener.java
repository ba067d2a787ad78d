/*
 * Handles the confirm dialog for deleting the member's data. On the positive button it sends a
 * delete request for the stored user id and routes the response to a LogoutCallback that holds a
 * repository and the activity. It then marks the activity as logging out and shows a wait dialog.
 * Any other button does nothing.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.profile.api.LogoutCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final NewMemberActivity.NewMemberDeleteAction owner;

    public LogoutConfirmListener(NewMemberActivity.NewMemberDeleteAction owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ProfileRepository repository = new ProfileRepository(owner.outer);
            NewMemberActivity activity = owner.outer;
            // Falls back to "0" when no user id was stored.
            String ogUserId = PrefsManager.getInstance().getString("OG_USER_ID", "0");
            AppLog.logDebug("Sending token");
            ProfileRepository.api.deleteUserData(AppConstants.apiKey, "application/x-www-form-urlencoded", ogUserId)
                    .enqueue(new LogoutCallback(repository, activity));
            // Set right after the request is queued, not when it completes.
            owner.outer.loggingOut = true;
            AppUtils.showWaitDialog(owner.outer);
        }
    }
}
