/*
 * Submit handler for the veg-days dialog. With at least one day selected, it closes the dialog,
 * sets the activity to a "profile" request and reloads data with the selected days joined by
 * commas. With none selected, it shows an error toast and leaves the dialog open.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class VegDaysSubmitListener implements View.OnClickListener {

    public final CommunityProfileActivity activity;
    public final AlertDialog dialog;

    public VegDaysSubmitListener(CommunityProfileActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedDays != null && activity.selectedDays.size() > 0) {
            dialog.dismiss();
            activity.requestType = "profile";
            String postUserId = activity.profileUserId;
            // profileUserId is passed twice, as the second argument and again near the end; for
            // example, the days FRIDAY and SUNDAY are sent as "FRIDAY,SUNDAY".
            activity.loadData(activity.requestType, postUserId, activity.postFilter, activity.postPage,
                    activity.profileUserType, activity.clickedPostId, activity.clickedUserId, activity.clickedUserType,
                    activity.searchText, activity.clientPage, activity.clickedIndex, activity.profileUserId,
                    TextUtils.join(",", activity.selectedDays));
        } else {
            AppUtils.showErrorToast(activity, "Please select your veg days!");
        }
    }
}
