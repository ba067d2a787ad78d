/*
 * Opens the diet plan screen for the day whose row was tapped, taking the day's id, name, notes
 * and date from the adapter's lists.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.view.View;

public class DietDayClickListener implements View.OnClickListener {

    public final DietDaysActivity.DietDaysAdapter holder;

    public DietDayClickListener(DietDaysActivity.DietDaysAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an Integer index that is valid for both days and dates. Both
        // lists are read at that same position, so they must stay aligned.
        int pos = (int) v.getTag();
        Intent intent = new Intent(holder.context, DietPlanActivity.class);
        intent.putExtra("dayId", holder.days.get(pos).getDayId());
        intent.putExtra("title", holder.days.get(pos).getDayName());
        intent.putExtra("recordDate", holder.dates.get(pos));
        intent.putExtra("psuedoDate", true);
        intent.putExtra("note", holder.days.get(pos).getDayNotes());
        intent.putExtra("screenType", "dietDaysActivity");
        holder.context.startActivity(intent);
    }

}
