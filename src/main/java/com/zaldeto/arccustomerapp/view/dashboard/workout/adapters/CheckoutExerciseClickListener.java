/*
 * Opens ExercisesActivity in performance mode for a tapped checkout exercise. The row position is
 * read from the view's tag. The exercise's check-in id, category type and body part id are passed
 * as extras, along with the performanceFlow flag set to true.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.CheckoutExerciseDO;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;

public class CheckoutExerciseClickListener implements View.OnClickListener
{
    public final CheckoutExerciseAdapter adapter;

    public CheckoutExerciseClickListener(CheckoutExerciseAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        int position = (Integer) view.getTag();
        CheckoutExerciseDO cedo = adapter.exercises.get(position);
        // The Intent is stored in the adapter's field, replacing any earlier one, and is then
        // started from there.
        adapter.intent = new Intent(adapter.context, ExercisesActivity.class);
        adapter.intent.putExtra("checkInID", cedo.getCheckInId());
        adapter.intent.putExtra("categoryType", cedo.getCategoryType());
        adapter.intent.putExtra("ids", cedo.getBodyPartId());
        adapter.intent.putExtra("performanceFlow", true);
        adapter.context.startActivity(adapter.intent);
    }
}
