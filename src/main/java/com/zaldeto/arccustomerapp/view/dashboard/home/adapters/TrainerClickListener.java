/*
 * Opens TrainerProfileActivity for the tapped live session row and passes that session's trainer
 * id under the "TrainerId" extra. The row position comes from the view's Integer tag, so the tag
 * must be set before any tap.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;

public class TrainerClickListener implements View.OnClickListener{
    public final LiveSessionAdapter adapter;

    public TrainerClickListener(LiveSessionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = (Integer) view.getTag();
        Intent intent = new Intent(adapter.context, TrainerProfileActivity.class);
        intent.putExtra("TrainerId", adapter.sessions.get(pos).getTrainerId());
        adapter.context.startActivity(intent);
    }
}
