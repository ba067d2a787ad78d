package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.R;

/**
 * Opens the week's plan PDF in a viewer the member picks, as the diet plan screen's PDF button does.
 */
public class DietDaysPlanPdfClickListener implements View.OnClickListener {
    public final DietDaysActivity activity;

    public DietDaysPlanPdfClickListener(DietDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.dietPlan.getPdfUrl()));
        activity.startActivity(Intent.createChooser(browserIntent, activity.getResources().getString(R.string.lbl_plan_pdf)));
    }
}
