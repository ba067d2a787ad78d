/*
 * Opens TrainerProfileActivity for the trainer at the tapped position, passing the trainer id,
 * picture and name as extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;

public class TrainerProfileClickListener implements View.OnClickListener {

    public final com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveTrainerAdapter adapter;

    public TrainerProfileClickListener(LiveTrainerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int i = (Integer) v.getTag();
        LiveTrainerDO trainerDO = adapter.trainers.get(i);

        Intent intent = new Intent(adapter.context, TrainerProfileActivity.class);
        intent.putExtra("TrainerId", trainerDO.getTrainerId());
        // Picture and name are trimmed before sending, so both must be non-null or the tap throws.
        intent.putExtra("Image", trainerDO.getTrainerProfilePic().trim());
        intent.putExtra("Name", trainerDO.getTrainerName().trim());
        adapter.context.startActivity(intent);
    }
}
