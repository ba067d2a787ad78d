/*
 * Reacts to the result of a TedPermission request for the food item list screen. When the
 * permission is granted, it marks the screen as being in recipe flow and opens the add-food bottom
 * sheet with the screen's meal units, primary sources, diet categories and selected item. When it
 * is denied, it only shows a short toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.AddFoodBottomSheet;
import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class FoodFilterPermissionListener implements PermissionListener {

    public final FoodItemListActivity activity;

    public FoodFilterPermissionListener(FoodItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.isRecipeFlow = true;
        ArrayList<MealItemUnitsDO.MealUnit> units = activity.mealUnitsData.getMealUnits();
        ArrayList<MealItemUnitsDO.PrimarySource> sources = activity.mealUnitsData.getPrimarySource();

        DialogFragment addDietDialog = AddFoodBottomSheet.createInstance(
                units,
                sources,
                "edit",
                "showRecipe",
                activity.dietCategories,
                activity.selectedDietItem);
        // The sheet is not cancelable, so back press and outside touches do not close it; it is
        // shown under the tag FILTER_SHEET.
        addDietDialog.setCancelable(false);
        addDietDialog.show(activity.getSupportFragmentManager(), "FILTER_SHEET");
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        Toast.makeText(activity, "Permission Denied!!!", Toast.LENGTH_SHORT).show();
    }
}
