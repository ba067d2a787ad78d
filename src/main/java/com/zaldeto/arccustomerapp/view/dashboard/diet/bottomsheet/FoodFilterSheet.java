/*
 * Asks for a new quantity of one food item and rescales that item's nutrients to it. The caller
 * sets the inputs in static fields before showing the sheet. If sourceScreen is "dietPlan", the
 * sheet reads selectedMealItem; otherwise it reads selectedItem. onAttach takes the host context
 * as the listener. On submit, the ratio of the new quantity to the old one scales each nutrient,
 * the result goes to onMealItemUpdated, and the sheet is dismissed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DecimalFormat;

/**
 * Bottom sheet for the quantity of a food item before it is logged. Inputs come from static fields
 * set before showing: a planned item (selectedMealItem, from the diet plan) or a food list item
 * (selectedItem). The nutrients are scaled to the entered quantity and handed to the host's
 * MealItemSheetListener.
 */
public class FoodFilterSheet extends BottomSheetDialogFragment {

    //data
    public static CustomerDietPlanDO.DietPlanDO.MealItem selectedMealItem;
    public static DietList selectedItem;
    /**
     * sourceScreen must not be null when the view is created. The "" default sends the sheet down
     * the food list path.
     */
    public static String sourceMealId = "", sourceScreen = "";
    /**
     * These indexes are passed back to the listener unchanged.
     */
    public static int selectedPlanIndex, selectedItemIndex;
    public MealItemSheetListener listener;

    //UI references
    public TextView titleView, unitView;
    public EditText quantityField;
    public Button submitButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MealItemSheetListener. Otherwise this cast throws
        // ClassCastException.
        listener = (MealItemSheetListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_food_filter_sheet, container, false);
        titleView = view.findViewById(R.id.txtScreenHeading);
        unitView = view.findViewById(R.id.txtUnit);
        quantityField = view.findViewById(R.id.etQuantity);
        submitButton = view.findViewById(R.id.btnSubmit);
        AppUtils.setBoldFont(getContext(), titleView, submitButton);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The comparison is case-sensitive. Any other value takes the selectedItem path, so that
        // field must then be set.
        final boolean fromPlan = sourceScreen.equals("dietPlan");
        titleView.setText(fromPlan ? selectedMealItem.getItemName() : selectedItem.getItemName());
        // The quantity captured here, when the view is created, is the baseline for the ratio on
        // submit.
        final String quantity = fromPlan ? selectedMealItem.getQuantity() : selectedItem.getQuantity();
        quantityField.setText(quantity);
        unitView.setText(fromPlan ? selectedMealItem.getQuantityUnits() : selectedItem.getQuantityUnits());
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double oldQuantity = parse(quantity), newQuantity = parse(quantityField.getText().toString().trim());
                // Empty or non-numeric input parses to 0. It is rejected here, and the sheet stays
                // open showing the error.
                if (newQuantity <= 0) {
                    quantityField.setError("Enter a valid quantity");
                    return;
                }
                // Example: old quantity 2 and new quantity 3 give a ratio of 1.5. A missing or
                // zero original quantity gives a ratio of 1, so the nutrients stay unchanged.
                double ratio = oldQuantity > 0 ? newQuantity / oldQuantity : 1;
                // The entered text is sent as typed, so "3.0" stays "3.0" and is not reformatted.
                String newQuantityText = quantityField.getText().toString().trim();
                if (fromPlan) {
                    CustomerDietPlanDO.DietPlanDO.MealItem item = selectedMealItem;
                    listener.onMealItemUpdated(sourceMealId, item.getItemId(), scale(item.getCalories(), ratio), newQuantityText, item.getQuantityUnits(),
                            scale(item.getProtiensInGms(), ratio), scale(item.getCarbsInGms(), ratio), scale(item.getFatsInGms(), ratio), scale(item.getFibersInGms(), ratio),
                            item.getRecordId() == null ? "" : item.getRecordId(), item.getMasterItemId() == null ? "" : item.getMasterItemId(),
                            selectedPlanIndex, selectedItemIndex, item.getPrimarySource(), item.getIsVeg(),
                            scale(item.getQuantityInMl(), ratio), scale(item.getQuantityInGms(), ratio), item.getDietCategoryId(), item.getFoodSubType());
                } else {
                    // A food list item has no record id, so "" is sent, and its item id is also
                    // sent as the master item id.
                    DietList item = selectedItem;
                    listener.onMealItemUpdated(sourceMealId, item.getItemId(), scale(item.getCalories(), ratio), newQuantityText, item.getQuantityUnits(),
                            scale(item.getProtiensInGms(), ratio), scale(item.getCarbsInGms(), ratio), scale(item.getFatsInGms(), ratio), scale(item.getFibersInGms(), ratio),
                            "", item.getItemId(), selectedPlanIndex, selectedItemIndex, item.getPrimarySource(), item.getIsVeg(),
                            scale(item.getQuantityInMl(), ratio), scale(item.getQuantityInGms(), ratio), item.getCatergoryId(), item.getFoodSubType());
                }
                // The sheet is dismissed only after the listener has received the values.
                dismiss();
            }
        });
    }

    /**
     * Any parse failure, including null or empty input, gives 0.
     */
    public static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A nutrient for the new quantity: 100 kcal for 2 pieces becomes 150 kcal for 3. An empty value
     * stays empty.
     */
    public static String scale(String value, double ratio) {
        if (value == null || value.trim().equals("")) return value;
        // The result has at most two decimals and no trailing zeros: 100 scaled by 1.5 gives
        // "150", and 10 scaled by 1/3 gives "3.33". A non-empty value that is not a number scales
        // to "0".
        return new DecimalFormat("#.##").format(parse(value) * ratio);
    }

    /**
     * The host logs the item with the values from the sheet.
     */
    public interface MealItemSheetListener {
        /**
         * foodId receives the sheet's sourceMealId. Both call sites pass the arguments in this
         * order, so a change to this signature must be mirrored in both.
         */
        void onMealItemUpdated(String foodId, String itemId, String calories, String quantity, String quantityUnits, String protein, String carbs,
                               String fats, String fibers, String recordId, String masterItemId, int planIndex, int itemIndex, String primarySource,
                               String isVeg, String quantityInMl, String quantityInGms, String dietCategoryId, String foodSubType);
    }
}
