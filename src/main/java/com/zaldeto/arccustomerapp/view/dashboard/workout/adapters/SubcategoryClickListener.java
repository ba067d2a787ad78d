/*
 * Handles a tap on an OtherFitnessAdapter card, using the view's tag as the category index.
 * Without an adapter clickListener it opens a screen chosen from the category's workout flag and
 * body part ids. With one, it shows a wait dialog and fetches the category for the TrackWOActivity
 * hosting the list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.OtherFitnessDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.TrackWOActivity;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;

public class SubcategoryClickListener implements View.OnClickListener {
    public final OtherFitnessAdapter adapter;

    public SubcategoryClickListener(OtherFitnessAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        if (adapter.clickListener == null) {
            Intent intent = null;
            // Only the exact string "0" counts as non-workout; any other value opens
            // WorkoutActivity with just the category id. getIsWorkout must not return null.
            if (adapter.categories.get(position).getIsWorkout().equals("0")) {
                // With no body part ids the details screen opens with name and image; otherwise
                // the exercise list gets the ids, under the extra keys "title" and "ids".
                if (adapter.categories.get(position).getBodyPartId() == null || adapter.categories.get(position).getBodyPartId().equals("")) {
                    intent = new Intent(adapter.context, OtherFitnessDetailsActivity.class);
                    intent.putExtra("categoryId", adapter.categories.get(position).getId());
                    intent.putExtra("name", adapter.categories.get(position).getTitle());
                    intent.putExtra("image", adapter.categories.get(position).getImage());
                    intent.putExtra("checkInID", adapter.checkInId);

                } else {
                    intent = new Intent(adapter.context, ExercisesActivity.class);
                    intent.putExtra("categoryId", adapter.categories.get(position).getId());
                    intent.putExtra("title", adapter.categories.get(position).getTitle());
                    intent.putExtra("checkInID", adapter.checkInId);
                    intent.putExtra("ids", adapter.categories.get(position).getBodyPartId());

                }
            } else {
                intent = new Intent(adapter.context, WorkoutActivity.class);
                intent.putExtra("categoryId", adapter.categories.get(position).getId());
            }
            adapter.context.startActivity(intent);
        } else {
            String name = adapter.categories.get(position).getTitle();
            String id = adapter.categories.get(position).getId();
            // Loads the chosen category for the tracking screen that set the listener (its context)
            TrackWOActivity activity = (TrackWOActivity) adapter.context;
            // The wait dialog is not dismissed here.
            AppUtils.showWaitDialog(activity);
            // The check-in id comes from the activity's launching intent, since this adapter
            // variant holds an empty checkInId.
            new WorkoutRepository(activity, TrackWOActivity.class.getName())
                    .fetchCategory(id, activity.getIntent().getStringExtra("checkInID"));
        }
    }
}
