/*
 * Opens a screen for one row of the session log when that row is tapped. The tapped view's tag
 * holds the row's index into the adapter's sessions list, and rows without a check-in id do
 * nothing. A row with a title goes to ExercisesActivity when its type is null, empty or
 * "EXERCISES", and to OtherFitnessDetailsActivity for any other type. A row with an empty title
 * goes to TrackWOActivity. Every screen is started from the adapter's activity with
 * performanceFlow set to true.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.OtherFitnessDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.TrackWOActivity;

public class DetailedStatsClickListener implements View.OnClickListener {
    public final DetailedStatsActivity.SessionLogAdapter holder;

    public DetailedStatsClickListener(DetailedStatsActivity.SessionLogAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer index set when the row was bound. A null tag or a tag of
        // another type makes this cast throw.
        final int position = (int) v.getTag();

        // Only sessions with a check-in id can be opened
        if (holder.sessions.get(position).getCheckedInId() != null &&
                !holder.sessions.get(position).getCheckedInId().equals("")) {

            // getTitle() must not be null here, or equals throws. An empty title leads to the
            // tracking screen further down.
            if (!holder.sessions.get(position).getTitle().equals("")) {

                // Condition for ExercisesActivity: Type is empty OR type is "EXERCISES"
                if ((holder.sessions.get(position).getType() == null || holder.sessions.get(position).getType().equals("")) ||
                        holder.sessions.get(position).getType().equals("EXERCISES")) {

                    Intent exercisesIntent = new Intent(holder.context, ExercisesActivity.class);
                    exercisesIntent.putExtra("checkInID", holder.sessions.get(position).getCheckedInId());
                    // categoryType can be null or empty on this path, since both cases reach this
                    // branch.
                    exercisesIntent.putExtra("categoryType", holder.sessions.get(position).getType());
                    // ExercisesActivity receives the body part id under the key "ids".
                    exercisesIntent.putExtra("ids", holder.sessions.get(position).getBodyPartId());
                    exercisesIntent.putExtra("performanceFlow", true);
                    holder.activity.startActivity(exercisesIntent);
                } else {
                    // This will be triggered if CheckedInID is not empty, Title is not empty,
                    // and the Type is something OTHER than "EXERCISES" (and not null/empty).
                    Intent fitnessDetailsIntent = new Intent(holder.context, OtherFitnessDetailsActivity.class);
                    fitnessDetailsIntent.putExtra("checkInID", holder.sessions.get(position).getCheckedInId());
                    fitnessDetailsIntent.putExtra("name", holder.sessions.get(position).getTitle());
                    fitnessDetailsIntent.putExtra("image", holder.sessions.get(position).getImage());
                    fitnessDetailsIntent.putExtra("categoryType", holder.sessions.get(position).getType());
                    // This branch fills categoryId from getCatId(), while the tracking branch
                    // below fills it from getBodyPartId().
                    fitnessDetailsIntent.putExtra("categoryId", holder.sessions.get(position).getCatId());
                    fitnessDetailsIntent.putExtra("performanceFlow", true);
                    holder.activity.startActivity(fitnessDetailsIntent);
                }

            } else {
                // Reached for a checked-in row whose title is empty. The type is sent both as
                // "Route" and as "categoryType", and the body part id both as "id" and as
                // "categoryId".
                Intent fitnessDetailsIntent = new Intent(holder.context, TrackWOActivity.class);

                fitnessDetailsIntent.putExtra("checkInID", holder.sessions.get(position).getCheckedInId());
                // showRecordedAlert is set only on this path; the other two screens never receive
                // it.
                fitnessDetailsIntent.putExtra("showRecordedAlert", true);
                fitnessDetailsIntent.putExtra("Route", holder.sessions.get(position).getType());
                fitnessDetailsIntent.putExtra("id", holder.sessions.get(position).getBodyPartId());
                fitnessDetailsIntent.putExtra("name", holder.sessions.get(position).getTitle());
                fitnessDetailsIntent.putExtra("image", holder.sessions.get(position).getImage());
                fitnessDetailsIntent.putExtra("categoryType", holder.sessions.get(position).getType());
                fitnessDetailsIntent.putExtra("categoryId", holder.sessions.get(position).getBodyPartId());
                fitnessDetailsIntent.putExtra("performanceFlow", true);
                holder.activity.startActivity(fitnessDetailsIntent);
            }
        }
    }
}
