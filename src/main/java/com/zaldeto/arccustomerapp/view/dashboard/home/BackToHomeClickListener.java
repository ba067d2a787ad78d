/*
 * Click handler that restarts the home screen: it finishes the fragment's current activity and
 * launches AppHomePageActitvity with a serviceId extra of "45".
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

public class BackToHomeClickListener implements View.OnClickListener {

    public final com.zaldeto.arccustomerapp.view.dashboard.home.HomeFragment homeFragment;

    public BackToHomeClickListener(com.zaldeto.arccustomerapp.view.dashboard.home.HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // finish only schedules the activity to close, so getContext and startActivity below still
        // run against it.
        homeFragment.getActivity().finish();
        Intent i = new Intent(homeFragment.getContext(), AppHomePageActitvity.class);
        i.putExtra("serviceId", "45");
        homeFragment.startActivity(i);
    }
}
