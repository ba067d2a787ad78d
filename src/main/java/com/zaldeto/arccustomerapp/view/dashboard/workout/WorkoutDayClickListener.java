/*
 * Opens the exercise list for a tapped workout day, with an optional check that the day is today.
 * The row position comes from the clicked view's tag and indexes the adapter's day list. When the
 * BLOCK_OTHER_DAY_EXERCISE string resource is "1", a day whose name does not match today gets a
 * locked alert and the click ends there. Otherwise an Intent carries the day's workout names, day
 * value, the activity's category, check-in and silent-call settings, the day count and the plan
 * id, and starts ExercisesActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.WODaysDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WorkoutDayClickListener implements View.OnClickListener
{
    public final WorkoutDaysActivity.DaysAdapter adapter;
    public final WODaysDO.DaysObject day;

    public WorkoutDayClickListener(WorkoutDaysActivity.DaysAdapter adapter, WODaysDO.DaysObject day)
    {
        this.adapter = adapter;
        this.day = day;
    }

    @Override
    public void onClick(View view)
    {
        // The tag must be the Integer position stored on the view when the row was bound; without
        // it the unboxing throws.
        int position = (Integer) view.getTag();
        WODaysDO.DaysObject dayObject = adapter.days.get(position);
        // When other days are blocked, only today's workout can be opened
        if (adapter.context.getResources().getString(R.string.BLOCK_OTHER_DAY_EXERCISE).equalsIgnoreCase("1"))
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            // Today is compared with both the full and the three-letter English day name, ignoring
            // case, so on a Monday a stored day of "Monday", "mon" or "MON" passes the check.
            if (!simpleDateFormat.format(new Date()).equalsIgnoreCase(dayObject.getDayOfWeek())
                    && !new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()).equalsIgnoreCase(dayObject.getDayOfWeek()))
            {
                AppUtils.showAlert(adapter.context, "This " + adapter.activity.getApplicationContext().getResources().getString(R.string.lbl_workout_prefix) + " is locked. It will unlock itself on " + day.getDayOfWeek() + ".", "Alert");
                return;
            }
        }
        Intent intent = new Intent(adapter.context, ExercisesActivity.class);
        intent.putExtra("title", dayObject.getCustomerWorkoutNames());
        intent.putExtra("dayValue", dayObject.getDayOfWeekValue());
        intent.putExtra("isPersonalized", true);
        intent.putExtra("categoryId", adapter.activity.categoryId);
        intent.putExtra("checkInID", adapter.activity.checkInId);
        intent.putExtra("makeSilentCall", adapter.activity.makeSilentCall);
        intent.putExtra("dayId", this.day.getDaysCount());
        intent.putExtra("planId", adapter.planId);
        adapter.context.startActivity(intent);
    }
}
