/*
 * Handles a tap on one row of the filter sheet's list: it maps the row's label to a filter value,
 * reports it to the sheet's listener, marks the row with a tick and closes the sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.view.View;

import com.zaldeto.arccustomerapp.R;

public class FilterItemClickListener implements View.OnClickListener {

    public final FilterSheet.FilterAdapter outer;
    public final int position;
    public final FilterSheet.FilterAdapter.FilterViewHolder holder;

    public FilterItemClickListener(FilterSheet.FilterAdapter outer, int position, FilterSheet.FilterAdapter.FilterViewHolder holder) {
        this.outer = outer;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Map the chosen option to its filter value; anything else clears the filter
        if(outer.items.get(position).equalsIgnoreCase("Active")) {
            // Labels match case-insensitively, so "ACTIVE" and "Active" both yield "active"; every
            // other label, Clear included, yields an empty string.
            outer.sheet.listener.onFilterSelected("active");
        } else if (outer.items.get(position).equalsIgnoreCase("Pending")){
            outer.sheet.listener.onFilterSelected("pending");
        } else if (outer.items.get(position).equalsIgnoreCase("Clear")) {
            outer.sheet.listener.onFilterSelected("");
        } else{
            outer.sheet.listener.onFilterSelected("");
        }
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.tick_icon,0);
        outer.sheet.dismiss();
    }
}
