/*
 * Opens the session-feedback form for a trainer tapped in TrainersBottomSheet. It takes the
 * trainer's user id at the position given to the constructor and casts the sheet's listener to the
 * CheckoutActivity host. It then starts SessionFeedbackCustomFormActivity with that activity's
 * checkInId and the trainer id, and dismisses the sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.bottomsheet;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.workout.CheckoutActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.SessionFeedbackCustomFormActivity;

import java.util.Objects;

public class SessionFeedbackClickListener implements View.OnClickListener {

    public final TrainersBottomSheet.TrainersAdapter adapter;
    public final int position;

    public SessionFeedbackClickListener(TrainersBottomSheet.TrainersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        TrainersBottomSheet.TrainersSelectionListener listener = adapter.sheet.listener;
        // The index comes from the constructor; it is the same position the adapter used when
        // binding this row.
        String trainerUserId = adapter.trainers.get(position).getTrainerUserId();

        // The host is expected to be the CheckoutActivity; open the feedback form for the chosen trainer
        CheckoutActivity activity = (CheckoutActivity) listener;
        // The listener is null after onDetach, so a tap then throws here before anything is
        // started.
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, SessionFeedbackCustomFormActivity.class);
        intent.putExtra("checkInId", activity.checkInId);
        intent.putExtra("trainerUserId", trainerUserId);
        activity.startActivity(intent);
        adapter.sheet.dismiss();
    }
}
