/*
 * Opens the detail screen for a tapped check-in row of TotalCheckInsActivity's adapter. The row
 * index comes from the clicked view's tag, and rows without a check-in id are ignored. An empty
 * title routes to the workout tracking screen. An empty or EXERCISES type routes to the exercises
 * screen, and any other type, including null, routes to the other-fitness details screen. Every
 * route passes the check-in id and sets performanceFlow.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.OtherFitnessDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.TrackWOActivity;

public class CheckInClickListener implements View.OnClickListener {
    public final TotalCheckInsActivity.CheckInsAdapter adapter;
    public CheckInClickListener(TotalCheckInsActivity.CheckInsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter must have stored the row position as an Integer tag on this view for the
        // cast to succeed.
        int position = (Integer) v.getTag();
        // A null or empty check-in id makes the tap do nothing.
        if (adapter.sessions.get(position).getCheckedInId() != null &&
                !adapter.sessions.get(position).getCheckedInId().equals("")) {
            //open activity on basis of type
            if (adapter.sessions.get(position).getTitle().equals("")) {
                // Reached only for an empty title, so the name extra sent below is always empty.
                Intent intent = new Intent(adapter.context, TrackWOActivity.class);
                intent.putExtra("checkInID", adapter.sessions.get(position).getCheckedInId());
                intent.putExtra("showRecordedAlert", true);
                // Type and body-part id are each sent under two keys: Route/categoryType and
                // id/categoryId.
                intent.putExtra("Route", adapter.sessions.get(position).getType());
                intent.putExtra("id", adapter.sessions.get(position).getBodyPartId());
                intent.putExtra("name", adapter.sessions.get(position).getTitle());
                intent.putExtra("image", adapter.sessions.get(position).getImage());
                intent.putExtra("categoryType", adapter.sessions.get(position).getType());
                intent.putExtra("categoryId", adapter.sessions.get(position).getBodyPartId());
                intent.putExtra("performanceFlow", true);
                adapter.context.startActivity(intent);
            } else {
                Intent intent;
                // A null type fails this test and goes to OtherFitnessDetailsActivity.
                if (adapter.sessions.get(position).getType() != null &&
                        (adapter.sessions.get(position).getType().equals("") ||
                        adapter.sessions.get(position).getType().equals("EXERCISES"))) {
                    intent = new Intent(adapter.context, ExercisesActivity.class);
                    intent.putExtra("checkInID", adapter.sessions.get(position).getCheckedInId());
                    intent.putExtra("categoryType", adapter.sessions.get(position).getType());
                    // Exercises receive the body-part id under ids, while the other branch sends
                    // getCatId as categoryId.
                    intent.putExtra("ids", adapter.sessions.get(position).getBodyPartId());
                    intent.putExtra("performanceFlow", true);
                } else {
                    intent = new Intent(adapter.context, OtherFitnessDetailsActivity.class);
                    intent.putExtra("checkInID", adapter.sessions.get(position).getCheckedInId());
                    intent.putExtra("name", adapter.sessions.get(position).getTitle());
                    intent.putExtra("image", adapter.sessions.get(position).getImage());
                    intent.putExtra("categoryType", adapter.sessions.get(position).getType());
                    intent.putExtra("categoryId", adapter.sessions.get(position).getCatId());
                    intent.putExtra("performanceFlow", true);
                }
                // One launch point for both titled routes.
                adapter.context.startActivity(intent);
            }
        }
    }
}
