/*
 * Opens recipe details for a tapped card, using the position in the card's tag to take the recipe
 * from the adapter's items list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.view.dashboard.diet.RecipeDetailsActivity;

public class RecipeClickListener implements View.OnClickListener {
    public final RecipeListAdapter adapter;

    public RecipeClickListener(RecipeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        DietList recipe = this.adapter.items.get(position);
        Intent intent = new Intent(this.adapter.context, RecipeDetailsActivity.class);
        // Sends the whole recipe under "recipeData" and its item id separately under "recipeId",
        // and RecipeDetailsActivity looks them up by these keys.
        intent.putExtra("recipeData", recipe);
        intent.putExtra("recipeId", recipe.getItemId());
        // The start goes through the adapter's context, the same one the adapter uses to inflate
        // rows.
        this.adapter.context.startActivity(intent);
    }
}
