/*
 * Binds recipes into cards that show an image, the name, an optional veg marker, the prep time,
 * calories, a play icon and a more menu. In a horizontal list of two or more items, each card gets
 * a fixed pixel width and fixed margins. Flags arrive as strings, and self-added counts only at
 * "1". Each bind tags the card and the more icon with the position. A tap on the card opens
 * details through RecipeClickListener. The more icon leads through RecipeMoreClickListener and
 * RecipeMenuListener to the DietNavigator.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietNavigator;

import java.util.ArrayList;

public class RecipeListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<DietList> items;
    /**
     * The navigator is called for the edit and delete actions from the more menu.
     */
    public DietNavigator listener;
    /**
     * Screen width in pixels, used only for the horizontal card width.
     */
    public int screenWidth;
    public boolean isHorizontal;

    public RecipeListAdapter(Context context, ArrayList<DietList> items, DietNavigator listener, int screenWidth, boolean isHorizontal) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.screenWidth = screenWidth;
        this.isHorizontal = isHorizontal;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecipeViewHolder rawHolder = (RecipeViewHolder) holder;
        try {
            DietList recipeItem = this.items.get(position);
            // In a horizontal list each card takes 85% of the screen width
            int width = this.screenWidth - ((this.screenWidth / 100) * 15);
            // Integer division truncates first. With screenWidth 1080, 1080/100 = 10 and 10*15 =
            // 150, so width is 930 rather than 918. A single item keeps its layout width. The
            // margins are raw pixels.
            if (this.items.size() > 1 && this.isHorizontal) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(16, 16, 16, 16);
                rawHolder.cardView.setLayoutParams(layoutParams);
            }
            rawHolder.nameText.setText(recipeItem.getItemName());
            // A resource flag other than "0" hides the type marker for every recipe. At "0" the
            // marker follows the veg flag and is hidden when that flag is null.
            if (!this.context.getResources().getString(R.string.HIDE_RECIPE_FOOD_TYPE).equalsIgnoreCase("0")) {
                AppUtils.hideViews(rawHolder.typeImage);
            } else if (recipeItem.getIsVeg() != null) {
                AppUtils.showViews(rawHolder.typeImage);
                if (recipeItem.getIsVeg().equalsIgnoreCase("1")) {
                    rawHolder.typeImage.setImageResource(R.drawable.vegetarian_food_icon);
                } else {
                    rawHolder.typeImage.setImageResource(R.drawable.non_vegetarian_food_icon);
                }
            } else {
                AppUtils.hideViews(rawHolder.typeImage);
            }
            // A prep time of "0" is treated as missing and hides the line, while "15" shows
            // "Preparation time: 15 Mins".
            if (recipeItem.getPrepTime() == null || recipeItem.getPrepTime().equalsIgnoreCase("") || recipeItem.getPrepTime().equalsIgnoreCase("0")) {
                AppUtils.hideViews(rawHolder.timeText);
            } else {
                AppUtils.showViews(rawHolder.timeText);
                rawHolder.timeText.setText("Preparation time: " + recipeItem.getPrepTime() + " Mins");
            }
            // A global switch hides calories regardless of the item.
            if (AppApplication.showCaloriesBreakdown) {
                // Zero is matched only as the text "0" or "0.0", so "0.00" still shows "Calories:
                // 0.00 Kcal".
                if (recipeItem.getCalories() == null || recipeItem.getCalories().equalsIgnoreCase("") || recipeItem.getCalories().equalsIgnoreCase("0") || recipeItem.getCalories().equalsIgnoreCase("0.0")) {
                    AppUtils.hideViews(rawHolder.caloriesText);
                } else {
                    AppUtils.showViews(rawHolder.caloriesText);
                    rawHolder.caloriesText.setText("Calories: " + recipeItem.getCalories() + " Kcal");
                }
            } else {
                AppUtils.hideViews(rawHolder.caloriesText);
            }
            // A null or empty value, or one that equals the fixed address string after trimming,
            // shows the placeholder. Anything else is loaded through AppUtils.loadImage.
            if (recipeItem.getImage() == null || recipeItem.getImage().equalsIgnoreCase("") || recipeItem.getImage().trim().equalsIgnoreCase("https://www.media-host.example/static/")) {
                rawHolder.recipeImage.setImageResource(R.drawable.image_placeholder);
            } else {
                AppUtils.loadImage(this.context, rawHolder.recipeImage, recipeItem.getImage());
            }
            // The play icon only marks that a video link exists; it gets no listener here.
            if (recipeItem.getVideoLink() == null || recipeItem.getVideoLink().equalsIgnoreCase("")) {
                AppUtils.hideViews(rawHolder.playImage);
            } else {
                AppUtils.showViews(rawHolder.playImage);
            }
            // The more icon shows only when the self-added flag is "1", so only those cards can
            // open the edit/delete popup.
            if (recipeItem.getIsSelfAdded() == null || recipeItem.getIsSelfAdded().equalsIgnoreCase("") || !recipeItem.getIsSelfAdded().equalsIgnoreCase("1")) {
                AppUtils.hideViews(rawHolder.moreImage);
            } else {
                AppUtils.showViews(rawHolder.moreImage);
            }
            // The card and the more icon carry the position at bind time for their listeners.
            rawHolder.cardView.setTag(position);
            rawHolder.cardView.setOnClickListener(new RecipeClickListener(RecipeListAdapter.this));
            rawHolder.moreImage.setTag(position);
            // The holder is passed so the popup anchors to this card's more icon.
            rawHolder.moreImage.setOnClickListener(new RecipeMoreClickListener(RecipeListAdapter.this, rawHolder));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rawView = LayoutInflater.from(this.context).inflate(R.layout.recipe_list_raw, parent, false);
        return new RecipeViewHolder(rawView);
    }

    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView caloriesText;
        public ImageView moreImage;
        public TextView nameText;
        public ImageView playImage;
        public ImageView recipeImage;
        public TextView timeText;
        public ImageView typeImage;

        public RecipeViewHolder(View itemView) {
            super(itemView);
            this.cardView = (CardView) itemView.findViewById(R.id.cardViewRecipe);
            this.recipeImage = (ImageView) itemView.findViewById(R.id.imgRecipe);
            this.playImage = (ImageView) itemView.findViewById(R.id.playImg);
            this.typeImage = (ImageView) itemView.findViewById(R.id.imgType);
            this.nameText = (TextView) itemView.findViewById(R.id.txtRecipeName);
            this.moreImage = (ImageView) itemView.findViewById(R.id.imgMore);
            this.caloriesText = (TextView) itemView.findViewById(R.id.lblCalories);
            this.timeText = (TextView) itemView.findViewById(R.id.lblTime);
            // The fonts are set once, when the row is inflated.
            AppUtils.setBoldFont(RecipeListAdapter.this.context, this.nameText);
            AppUtils.setRegularFont(RecipeListAdapter.this.context, this.caloriesText, this.timeText);
        }
    }
}
