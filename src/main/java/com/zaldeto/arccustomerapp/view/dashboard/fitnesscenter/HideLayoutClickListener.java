/*
 * Hides the trainer profile's addRatingCard on click without sending any request.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

/**
 * Dismisses the rating panel without submitting; ratingPending is left unchanged.
 */
public class HideLayoutClickListener implements View.OnClickListener {
    public final TrainerProfileActivity activity;

    public HideLayoutClickListener(TrainerProfileActivity trainerProfileActivity) {
        this.activity = trainerProfileActivity;
    }

    @Override
    public void onClick(View view) {
        // This is the same hide call the submit listener makes after it posts a rating.
        AppUtils.hideViews(this.activity.addRatingCard);
    }
}
