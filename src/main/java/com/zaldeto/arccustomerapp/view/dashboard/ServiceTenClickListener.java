/*
 * Reopens the home page set to service 10: a click finishes the current AppHomePageActitvity and
 * starts a new one carrying serviceId "10".
 */
package com.zaldeto.arccustomerapp.view.dashboard;

import android.content.Intent;
import android.view.View;

public class ServiceTenClickListener implements View.OnClickListener {

    public final AppHomePageActitvity appHomePageActitvity;

    public ServiceTenClickListener(AppHomePageActitvity appHomePageActitvity) {
        this.appHomePageActitvity = appHomePageActitvity;
    }

    @Override
    public void onClick(View view) {

        appHomePageActitvity.finish();

        Intent intent = new Intent(
                appHomePageActitvity.getApplicationContext(), AppHomePageActitvity.class);

        // The id travels as a String, so the receiver has to read it with getStringExtra.
        intent.putExtra("serviceId", "10");

        appHomePageActitvity.startActivity(intent);
    }
}
