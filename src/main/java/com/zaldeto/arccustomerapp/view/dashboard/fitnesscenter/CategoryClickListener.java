/*
 * Routes a tap on a service category card to the next screen. It reads the card's list position
 * from the view tag and uses it to look up the title and ID string in the adapter's parallel
 * lists.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.EcommerceCategoryListActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final ServicesTabFragment.CategoryAdapter adapter;

    public CategoryClickListener(ServicesTabFragment.CategoryAdapter categoryAdapter) {
        this.adapter = categoryAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is the adapter position set in onBindViewHolder, so a view without an Integer
        // tag would fail this cast.
        int intValue = ((Integer) view.getTag()).intValue();
        // Fitness Essentials and Fitness Meal, matched ignoring case, open
        // EcommerceCategoryListActivity with their ID string as storeId and return early.
        if (this.adapter.titles.get(intValue).equalsIgnoreCase("Fitness Essentials") || this.adapter.titles.get(intValue).equalsIgnoreCase("Fitness Meal")) {
            Intent intent = new Intent(this.adapter.context, EcommerceCategoryListActivity.class);
            intent.putExtra("storeId", this.adapter.storeIds.get(intValue));
            this.adapter.context.startActivity(intent);
            return;
        }
        Intent trainersIntent = new Intent(this.adapter.context, TrainersListActivity.class);
        if (this.adapter.titles.get(intValue).equalsIgnoreCase("Offline")) {
            trainersIntent.putExtra("type", "Offline");
        }
        // Every other title, Offline included, opens TrainersListActivity with the ID string as
        // filterValue and the title as filterId. Only Offline also gets a type extra.
        trainersIntent.putExtra("filterValue", this.adapter.storeIds.get(intValue));
        trainersIntent.putExtra("filterId", this.adapter.titles.get(intValue));
        this.adapter.context.startActivity(trainersIntent);
    }
}
