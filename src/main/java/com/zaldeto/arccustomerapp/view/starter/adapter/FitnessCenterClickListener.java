/*
 * Handles a tap on a fitness-center row. It clears previously selected center state, then uses the
 * position in the view tag to fetch the tapped FCListDO. The item's payload is saved as the API
 * key, its locality as the branch and its title as the name, each in PrefsManager and in the
 * matching AppConstants field. It then navigates according to the adapter's headerEnabled flag,
 * clearing the task and finishing the current Activity.
 */
package com.zaldeto.arccustomerapp.view.starter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.starter.SplashScreen;

public class FitnessCenterClickListener implements View.OnClickListener {
    public final FitnessCenterListAdapter adapter;

    public FitnessCenterClickListener(FitnessCenterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        AppApplication.fcInfo = null;
        AppConstants.selectedFcCode = "";


        // FitnessCenterListAdapter.onBindViewHolder sets this position as the tag; it indexes
        // adapter.fitnessCenters, so get() throws if the list has shrunk below it since binding.
        int position = (int) v.getTag();

        AppConfig.getInstance();
        // The payload becomes AppConstants.apiKey, which AuthenticationService sends with its
        // login and sign-up calls.
        String apiKey = adapter.fitnessCenters.get(position).getPayload();
        PrefsManager.getInstance().putString("APP_API_KEY", apiKey);
        AppConstants.apiKey = apiKey;

        AppConfig.getInstance();
        String branchName = adapter.fitnessCenters.get(position).getFitnessLocality();
        PrefsManager.getInstance().putString("FC_BRANCH", branchName);
        AppConstants.branch = branchName;

        // Unlike the branch listener, FC_IMAGE and AppConstants.image are not written here.
        AppConfig.getInstance();
        String fcName = adapter.fitnessCenters.get(position).getTitle();
        PrefsManager.getInstance().putString("FC_NAME", fcName);
        AppConstants.name = fcName;



        // When headerEnabled is true the user goes to the home page; when false the splash screen
        // opens with isSignIn set to true. NEW_TASK | CLEAR_TASK drops the existing stack, and
        // finish() requires the adapter context to be an Activity.
        if(adapter.headerEnabled){
            Intent homeIntent = new Intent(adapter.context, AppHomePageActitvity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(homeIntent);
            ((Activity) adapter.context).finish();
        }else {
            Intent splashIntent = new Intent(adapter.context, SplashScreen.class);
            splashIntent.putExtra("isSignIn",true);
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(splashIntent);
            ((Activity) adapter.context).finish();
        }


    }
}
