/*
 * Starts LogWOActivity for the exercise in the tapped row. It passes the exercise id, the exercise
 * name as the title and, when present, the adapter's extra info as a check-in id.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.workout.log.LogWOActivity;

public class OpenLogClickListener implements View.OnClickListener {


    public final HorizontalExerciseListAdapter holder;

    public OpenLogClickListener(HorizontalExerciseListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final int position = (int) view.getTag();
        Intent intent = new Intent(holder.context, LogWOActivity.class);
        intent.putExtra("excerciseId", holder.workouts.get(position).getCustomerWorkoutExerciseId());
        intent.putExtra("title", holder.workouts.get(position).getCustomerWorkoutExercise());
        // When the adapter has no extra info, the check-in id extra is left out rather than sent
        // as null, so the receiving activity sees it as absent.
        if (holder.extraInfo != null)
            intent.putExtra("checkInID", holder.extraInfo);
        holder.context.startActivity(intent);
    }
}
