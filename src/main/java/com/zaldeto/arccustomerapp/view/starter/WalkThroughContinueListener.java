/*
 * Handles the walk-through's continue button: it proceeds once centre info is loaded, waits while
 * it loads on a live network, and asks for a connection otherwise.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;

public class WalkThroughContinueListener implements View.OnClickListener {
    public final AppWalkThroughActivity activity;

    public WalkThroughContinueListener(AppWalkThroughActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Loaded centre info marks the walk-through done; a set API key then opens sign-in with
        // isSignIn false and applyOffer true, otherwise the centre listing opens.
        if (AppApplication.fcInfo != null) {
            PrefsManager.getInstance().putBoolean("IS_WALK_THRU_DONE", true);
            if (!AppConstants.apiKey.equals("")) {
                Intent intent = new Intent(activity, ArcSignIn.class);
                intent.putExtra("isSignIn", false);
                intent.putExtra("makeOfferCall", false);
                intent.putExtra("applyOffer", true);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // Only this path leaves the walk-through unfinished, so back returns to it.
                activity.startActivity(new Intent(activity, FCListingActivity.class));
            }
        } else if (AppUtils.isNetworkAvailable(activity)) {
            // Fitness center info is still loading; wait for it.
            AppUtils.showWaitDialog(activity);
            activity.retryOnConnect = true;
        } else {
            // OK and Cancel share a listener with an empty handler.
            AppUtils.showConfirmDialog(activity, "Please connect to internet", "Internet Unavailable", "OK", "Cancel", new InternetUnavailableClickListener(activity));
        }
    }
}
