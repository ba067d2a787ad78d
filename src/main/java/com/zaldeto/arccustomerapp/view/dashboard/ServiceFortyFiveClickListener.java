/*
 * Reopens the home page set to service 45: a click finishes the current AppHomePageActitvity and
 * starts a fresh one whose intent carries serviceId "45" as a String extra.
 */
package com.zaldeto.arccustomerapp.view.dashboard;

import android.content.Intent;
import android.view.View;

public class ServiceFortyFiveClickListener implements View.OnClickListener {

    public final AppHomePageActitvity appHomePageActitvity;

    public ServiceFortyFiveClickListener(AppHomePageActitvity appHomePageActitvity) {
        this.appHomePageActitvity = appHomePageActitvity;

    }

    @Override
    public void onClick(View v) {
        // finish only schedules the close, so the activity can still start the replacement below.
        appHomePageActitvity.finish();
        Intent intent = new Intent(appHomePageActitvity.getApplicationContext(), AppHomePageActitvity.class);

        // select service 45
        intent.putExtra("serviceId", "45");

        appHomePageActitvity.startActivity(intent);
    }
}
