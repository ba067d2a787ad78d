/*
 * Binds food items into rows that show a veg marker, the name with an optional verified badge, the
 * quantity with optional calories, a log-state icon and an edit icon. Flags arrive as strings and
 * count as set only when equal to "1". Each bind tags the row and the edit icon with the position.
 * A tap on the row goes to DietListLogClickListener. A tap on the edit icon goes to
 * FoodItemMoreClickListener, which opens a popup whose actions end in the callback, using this
 * adapter's public context, dietId and items.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.FoodItemActionListener;

import java.util.ArrayList;

public class FoodItemListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Receives the edit and delete requests from the popup-menu listeners, and dietId is passed
     * along with edits.
     */
    public FoodItemActionListener callback;
    public ArrayList<DietList> items;
    public String dietId;

    public FoodItemListAdapter(Context context, String dietId, ArrayList<DietList> items, FoodItemActionListener callback) {
        this.context = context;
        this.dietId = dietId;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String calories;
        FoodItemViewHolder rawHoler = (FoodItemViewHolder) holder;
        try {
            DietList modelItem = this.items.get(position);
            // A null flag hides the marker, and any non-null value other than "1" shows the
            // non-veg icon.
            if (modelItem.getIsVeg() != null) {
                AppUtils.showViews(rawHoler.vegImage);
                if (modelItem.getIsVeg().equalsIgnoreCase("1")) {
                    rawHoler.vegImage.setImageResource(R.drawable.vegetarian_food_icon);
                } else {
                    rawHoler.vegImage.setImageResource(R.drawable.non_vegetarian_food_icon);
                }
            } else {
                AppUtils.hideViews(rawHoler.vegImage);
            }
            rawHoler.nameText.setText(modelItem.getItemName());
            // A null verified flag counts as false, like the other flags.
            if ("1".equalsIgnoreCase(modelItem.getIsVerified())) {
                rawHoler.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.verified_drawable_img_source, 0);
            } else {
                rawHoler.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Missing or empty calories display as "0".
            if (modelItem.getCalories() == null || modelItem.getCalories().equalsIgnoreCase("")) {
                calories = "0";
            } else {
                calories = modelItem.getCalories();
            }
            if (modelItem.getQuantity() != null) {
                AppUtils.showViews(rawHoler.quantityText);
                // When the resource flag equals "0", calories stay in the text. For quantity "2",
                // units "cups" and calories "150" this gives "Quantity : 2 cups  Calories : 150",
                // with two spaces before Calories.
                if (this.context.getResources().getString(R.string.HIDE_CALORIES_FOOD_ITEM_LIST).equalsIgnoreCase("0")) {
                    rawHoler.quantityText.setText("Quantity : " + modelItem.getQuantity() + " " + modelItem.getQuantityUnits() + "  Calories : " + calories);
                } else {
                    rawHoler.quantityText.setText("Quantity : " + modelItem.getQuantity() + " " + modelItem.getQuantityUnits());
                }
            } else {
                AppUtils.hideViews(rawHoler.quantityText);
            }
            // Only items whose self-added flag is "1" show the edit icon, so only those rows can
            // open the edit/delete popup.
            if (modelItem.getIsSelfAdded() == null || !modelItem.getIsSelfAdded().equalsIgnoreCase("1")) {
                AppUtils.hideViews(rawHoler.editImage);
            } else {
                AppUtils.showViews(rawHoler.editImage);
            }
            // Unlogged items show a black plus and logged ones a check tinted with the log color.
            // Both branches set the image and the tint, so a recycled row never keeps the other
            // state.
            if (modelItem.getIsLogged() == null || !modelItem.getIsLogged().equalsIgnoreCase("1")) {
                rawHoler.addImage.setImageResource(R.drawable.plus_white);
                rawHoler.addImage.setColorFilter(ContextCompat.getColor(this.context, R.color.black));
            } else {
                rawHoler.addImage.setImageResource(R.drawable.checkin_success);
                rawHoler.addImage.setColorFilter(ContextCompat.getColor(this.context, R.color.log_diet_plan));
            }
            // The tags hold the position at bind time, and the click listeners read them back to
            // index items.
            rawHoler.container.setTag(position);
            rawHoler.container.setOnClickListener(new DietListLogClickListener(FoodItemListAdapter.this));
            rawHoler.editImage.setTag(position);
            // The holder is passed so the popup can anchor to this row's edit icon.
            rawHoler.editImage.setOnClickListener(new FoodItemMoreClickListener(FoodItemListAdapter.this, rawHoler));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rawView = LayoutInflater.from(this.context).inflate(R.layout.food_item_list_raw, parent, false);
        return new FoodItemViewHolder(rawView);
    }

    public class FoodItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView vegImage;
        public TextView nameText;
        public TextView quantityText;
        public ImageView addImage;
        public ImageView editImage;

        public FoodItemViewHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(R.id.container);
            this.vegImage = (ImageView) itemView.findViewById(R.id.vegImg);
            this.nameText = (TextView) itemView.findViewById(R.id.txtFoodName);
            this.quantityText = (TextView) itemView.findViewById(R.id.txtFoodQty);
            this.addImage = (ImageView) itemView.findViewById(R.id.addFoodImg);
            this.editImage = (ImageView) itemView.findViewById(R.id.editFoodImg);
            // The font is set once per inflated row, not on each bind.
            AppUtils.setRegularFont(FoodItemListAdapter.this.context, this.quantityText);
        }
    }
}
