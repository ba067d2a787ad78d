/*
 * Handles a tap on a branch row. It clears any previously selected fitness-center state, then
 * copies the API key, branch name, center name and logo link from string resources into
 * PrefsManager under fixed keys and into the matching static AppConstants fields. Finally it
 * leaves the current screen. The adapter it holds supplies both the Context and the headerEnabled
 * flag that picks the destination. Because every value comes from resources rather than from the
 * tapped row, the stored values are the same whichever row was tapped.
 */
package com.zaldeto.arccustomerapp.view.starter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.starter.SplashScreen;

public class BranchClickListener implements View.OnClickListener {
    /**
     * Shared with the adapter that created this listener; its context must be an Activity because
     * onClick casts it in order to finish the screen.
     */
    public final BranchListAdapter adapter;

    public BranchClickListener(BranchListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // Both are reset first, so the new selection starts without a center object or code cached
        // from an earlier choice.
        AppApplication.fcInfo = null;
        AppConstants.selectedFcCode = "";


        // BranchListAdapter stores the row index as the view tag during binding; unboxing throws
        // if the tag is missing or is not an Integer.
        int position = (int) v.getTag();


        AppConfig.getInstance();
        String apiKey = adapter.context.getString(R.string.constant_branch_auth_key);
        // Each value is saved through PrefsManager under a fixed key and mirrored in a static
        // AppConstants field, where AuthenticationService reads apiKey for its requests.
        PrefsManager.getInstance().putString("APP_API_KEY", apiKey);
        AppConstants.apiKey = apiKey;

        AppConfig.getInstance();
        String branchName = adapter.context.getString(R.string.constant_branch_name);
        PrefsManager.getInstance().putString("FC_BRANCH", branchName);
        AppConstants.branch = branchName;

        AppConfig.getInstance();
        String fcName = adapter.context.getString(R.string.constant_fc_name);
        PrefsManager.getInstance().putString("FC_NAME", fcName);
        AppConstants.name = fcName;

        AppConfig.getInstance();
        String fcImage = adapter.context.getString(R.string.constant_fc_logo_link);
        PrefsManager.getInstance().putString("FC_IMAGE", fcImage);
        AppConstants.image = fcImage;

        // When headerEnabled is true the user goes straight to the home page; otherwise the splash
        // screen opens with isSignIn set to true. Both branches use NEW_TASK | CLEAR_TASK so the
        // existing back stack is discarded, then finish the current Activity.
        if(adapter.headerEnabled){
            Intent homeIntent = new Intent(adapter.context, AppHomePageActitvity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(homeIntent);
            ((Activity) adapter.context).finish();
        }else {
            Intent homeIntent = new Intent(adapter.context, SplashScreen.class);
            homeIntent.putExtra("isSignIn",true);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(homeIntent);
            ((Activity) adapter.context).finish();
        }


    }
}
