/*
 * Reports a tapped date: the view's tag gives the position, that position indexes the adapter's
 * dates list, and the chosen entry goes to the listener's onDateSelected.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;

public class ListItemClickListener implements View.OnClickListener {
    public final DietDateAdapter adapter;

    public ListItemClickListener(DietDateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        this.adapter.listener.onDateSelected(this.adapter.dates.get(position));
    }
}
