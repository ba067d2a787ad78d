/*
 * Submits the star rating chosen on the trainer profile. A rating above zero is posted for the
 * current trainer, user and gym through FitnessCenterRepository's service, and the reply is
 * handled by a MessageResponseCallback. The rating card is hidden either way.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.MessageResponseCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;

import java.util.Objects;

public class RatingSubmitClickListener implements View.OnClickListener {
    public final TrainerProfileActivity activity;

    public RatingSubmitClickListener(TrainerProfileActivity trainerProfileActivity) {
        this.activity = trainerProfileActivity;
    }

    @Override
    public void onClick(View view) {
        // A zero rating skips the request, so tapping submit without choosing stars just closes
        // the card.
        if (this.activity.addRatingBar.getRating() > 0.0f) {
            this.activity.addRatingBar.getRating();
            Objects.requireNonNull(this.activity);
            // Float.toString sends values such as "4.0" or "3.5" rather than whole numbers.
            String rating = Float.toString(this.activity.addRatingBar.getRating());
            // ratingPending is set to true before the request is sent, and this listener never
            // clears it.
            this.activity.ratingPending = true;
            AppUtils.showProgress(this.activity, "Please wait...", Boolean.TRUE);
            FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(this.activity);
            String trainerId = this.activity.trainerId;
            PrefsManager instance = PrefsManager.getInstance();
            // An unstored USER_ID is sent as "0".
            String userId = instance.getString("USER_ID", "0");
            FCInterface service = FitnessCenterRepository.service;
            String authToken = AppConstants.apiKey;
            service.postTrainerRating(authToken, "application/x-www-form-urlencoded", userId, trainerId, rating, AppConstants.gymId).enqueue(new MessageResponseCallback(fitnessCenterRepository));
        }
        AppUtils.hideViews(this.activity.addRatingCard);
    }
}
