/*
 * Binds one card per meal of a diet plan in a RecyclerView. For each meal it rebuilds the title
 * from the bold name, an optional calorie total and the meal time. When the global breakdown flag
 * is on, it shows macro totals summed over logged items. It also shows the note and toggles the
 * add and edit controls from AppApplication flags. The meal's items go to a nested MealItemAdapter
 * along with the meal's row index, and click listeners get this adapter and read that index from
 * view tags.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.DietNavigator;
import com.borjabravo.readmoretextview.ReadMoreTextView;

import java.text.DecimalFormat;
import java.util.List;

public class DietPlanAdapter extends RecyclerView.Adapter {

    /**
     * Meals shown, one row each; getItemCount returns its size.
     */
    public List<CustomerDietPlanDO.DietPlanDO> dietPlans;
    public Context context;
    public String mealId;
    /**
     * Passed to every nested MealItemAdapter, whose click listeners call it to open or delete a
     * food log.
     */
    public DietNavigator dietLogger;
    public MealItemAdapter.AlternateFoodListener alternateListener;

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros: 12.0 prints "12", 3.14159 prints
     * "3.14".
     */
    public DecimalFormat decimalFormat;

    public DietPlanAdapter(Context context, List<CustomerDietPlanDO.DietPlanDO> dietPlans,
                           String mealId, DietNavigator logger, MealItemAdapter.AlternateFoodListener alternateListener) {

        this.decimalFormat = new DecimalFormat("#.##");

        this.dietPlans = dietPlans;
        this.context = context;
        this.mealId = mealId;
        this.dietLogger = logger;
        this.alternateListener = alternateListener;
    }

    /**
     * Applies a relative size and a StyleSpan over [start, end). The font resource only supplies
     * its style value, such as bold; the typeface itself is not set on the text.
     */
    public static SpannableString getSpannableString(Context context, String text, int start, int end, int font, float size) {
        SpannableString spannableString = new SpannableString(text);
        Typeface tf = ResourcesCompat.getFont(context, font);
        spannableString.setSpan(new RelativeSizeSpan(size), start, end, 0);
        spannableString.setSpan(new StyleSpan(tf.getStyle()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return dietPlans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DietPlanViewHolder viewHolder = (DietPlanViewHolder) holder;
        try {

            CustomerDietPlanDO.DietPlanDO dietPlan = dietPlans.get(position);

            // The time container is hidden for every row.
            viewHolder.timeContainer.setVisibility(View.GONE);

            // Holders are recycled and the title is built with append, so it is cleared first;
            // otherwise text from the previous meal would pile up.
            viewHolder.titleView.setText("");

            SpannableString span = getSpannableString(context, dietPlan.getMealName(), 0, dietPlan.getMealName().length(), R.font.opensans_bold, 1.3f);
            viewHolder.titleView.append(span);

            // A meal flagged "0" for the customer hides the whole card and returns early, so no
            // totals, listeners or nested list are bound for it.
            if (dietPlan.getShowMealToCustomer() != null && dietPlan.getShowMealToCustomer().equals("0")) {
                AppUtils.hideViews(viewHolder.mainContainer);
                return;
            }
            AppUtils.showViews(viewHolder.mainContainer);

            // Totals need both the global breakdown flag and at least one meal item; otherwise the
            // calories row and its divider are hidden.
            if (AppApplication.showCaloriesBreakdown) {
                if (dietPlan.getMealItems() != null && dietPlan.getMealItems().size() > 0) {
                    AppUtils.showViews(viewHolder.caloriesLayout,viewHolder.navDivider);
                    // Only logged items (with a record id) count towards the totals
                    double protein = 0.0, fibers = 0.0, carbs = 0.0, fats = 0.0, calories = 0.0;
                    for (int i = 0; i < dietPlan.getMealItems().size(); i++) {
                        // Each field is added only when non-null and non-empty. Example: item A
                        // has record "r1", calories "120.5" and protein "4", and item B has no
                        // record and calories "300". That gives calories 120.5 and protein 4, with
                        // B skipped. A non-numeric value makes parseDouble throw, which the catch
                        // below logs.
                        if (dietPlan.getMealItems().get(i).getRecordId() != null && !dietPlan.getMealItems().get(i).getRecordId().equalsIgnoreCase("")) {
                            if (dietPlan.getMealItems().get(i).getCalories() != null && !dietPlan.getMealItems().get(i).getCalories().equalsIgnoreCase(""))
                                calories += Double.parseDouble(dietPlan.getMealItems().get(i).getCalories());
                            if (dietPlan.getMealItems().get(i).getProtiensInGms() != null && !dietPlan.getMealItems().get(i).getProtiensInGms().equalsIgnoreCase(""))
                                protein += Double.parseDouble(dietPlan.getMealItems().get(i).getProtiensInGms());
                            if (dietPlan.getMealItems().get(i).getFibersInGms() != null && !dietPlan.getMealItems().get(i).getFibersInGms().equalsIgnoreCase(""))
                                fibers += Double.parseDouble(dietPlan.getMealItems().get(i).getFibersInGms());
                            if (dietPlan.getMealItems().get(i).getCarbsInGms() != null && !dietPlan.getMealItems().get(i).getCarbsInGms().equalsIgnoreCase(""))
                                carbs += Double.parseDouble(dietPlan.getMealItems().get(i).getCarbsInGms());
                            if (dietPlan.getMealItems().get(i).getFatsInGms() != null && !dietPlan.getMealItems().get(i).getFatsInGms().equalsIgnoreCase(""))
                                fats += Double.parseDouble(dietPlan.getMealItems().get(i).getFatsInGms());
                        }
                    }

                    viewHolder.proteinView.setText(decimalFormat.format(protein) + " g");
                    viewHolder.fibersView.setText(decimalFormat.format(fibers) + " g");
                    viewHolder.carbsView.setText(decimalFormat.format(carbs) + " g");
                    viewHolder.fatsView.setText(decimalFormat.format(fats) + " g");

                    // With calories 120.5 the title reads "Breakfast (120.5 KCal)"; a zero total
                    // adds nothing.
                    if (calories > 0) {
                        viewHolder.titleView.append(" (" + decimalFormat.format(calories) + " KCal)");
                    }
                } else {
                    AppUtils.hideViews(viewHolder.caloriesLayout,viewHolder.navDivider);
                }
            }else
            {
                AppUtils.hideViews(viewHolder.caloriesLayout,viewHolder.navDivider);
            }


            // Meal time is added to the title only when the HIDE_MEAL_TIME string resource is "0".
            if(context.getResources().getString(R.string.HIDE_MEAL_TIME).equalsIgnoreCase("0")) {
                String time = " " + dietPlan.getMealTime();

                SpannableString timeSpan = getSpannableString(context, time, 0, time.length(), R.font.opensans_light, 0f);

                viewHolder.titleView.append("  " + timeSpan);
            }

            AppUtils.hideViews(viewHolder.dietTimeView);

            // A non-empty note is shown with a "Note : " prefix; addNoteView ends up hidden in
            // both branches.
            if (dietPlan.getNote() != null && !dietPlan.getNote().equals("")) {
                AppUtils.showViews(viewHolder.noteView);
                viewHolder.noteView.setText("Note : " + dietPlan.getNote());
                viewHolder.addNoteView.setText("View notes");
                AppUtils.hideViews(viewHolder.addNoteView);
            } else {
                AppUtils.hideViews(viewHolder.noteView, viewHolder.addNoteView);
            }

            // canAddFood and canEditMeal are global flags that only set visibility; the click
            // listeners below are attached either way.
            if (AppApplication.canAddFood) {
                AppUtils.showViews(viewHolder.addMealView);
            } else {
                AppUtils.hideViews(viewHolder.addMealView);
            }

            if (AppApplication.canEditMeal) {
                AppUtils.showViews(viewHolder.editMealImage);
            } else {
                AppUtils.hideViews(viewHolder.editMealImage);
            }
            // Each control carries the meal row index as its tag, which its click listener reads;
            // a new listener is created on every bind.
            viewHolder.editMealImage.setTag(position);
            viewHolder.editMealImage.setOnClickListener(new MealMenuClickListener(this, viewHolder));


            viewHolder.addMealView.setTag(position);
            viewHolder.addMealView.setOnClickListener(new OpenFoodListClickListener(this));

            viewHolder.addNoteView.setTag(position);
            viewHolder.addNoteView.setOnClickListener(new AddNoteClickListener(this));

            if (dietPlan.getMealItems().size() > 0) {
                AppUtils.showViews(viewHolder.mealItemsList);
                // The nested list gets a fresh layout manager on each bind and has nested
                // scrolling turned off, leaving scrolling to the outer list.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                viewHolder.mealItemsList.setLayoutManager(mLayoutManager);
                viewHolder.mealItemsList.setHasFixedSize(true);
                viewHolder.mealItemsList.setNestedScrollingEnabled(false);
                // The six-argument constructor leaves sheetCallback null, so item clicks take the
                // non-sheet paths; position tells the nested adapter which meal it belongs to.
                MealItemAdapter adapter = new MealItemAdapter(context, dietPlan.getMealItems(), dietPlan.getMealId(), dietLogger, position, this.alternateListener);
                viewHolder.mealItemsList.setAdapter(adapter);
            } else {
                AppUtils.hideViews(viewHolder.mealItemsList);
            }

        } catch (Exception e) {
            // Exceptions from any step above are only logged; views set before the failure keep
            // their values.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diet_plan_list_item, parent, false);
        return new DietPlanViewHolder(view);
    }

    /**
     * Inner, not static, so the constructor can use the adapter's context to set fonts.
     */
    public class DietPlanViewHolder extends RecyclerView.ViewHolder {

        public TextView descriptionView, timeView, dietTimeView, addMealView, addNoteView, ampmLabel, titleView, proteinView, fatsView, carbsView, fibersView;

        public LinearLayout mainContainer, timeContainer, caloriesLayout;

        public ImageView editMealImage;
        public RecyclerView mealItemsList;

        public ReadMoreTextView noteView;

        public View navDivider;

        public DietPlanViewHolder(View itemView) {
            super(itemView);

            mainContainer = itemView.findViewById(R.id.mainContainer);

            timeContainer = itemView.findViewById(R.id.linearTime);
            descriptionView = itemView.findViewById(R.id.txtDescription);

            titleView = itemView.findViewById(R.id.txtTitle);
            editMealImage = itemView.findViewById(R.id.editMealImg);
            timeView = itemView.findViewById(R.id.txtTime);
            dietTimeView = itemView.findViewById(R.id.txtDietTime);
            ampmLabel = itemView.findViewById(R.id.ampmLabel);

            addMealView = itemView.findViewById(R.id.txtAddMeal);
            addNoteView = itemView.findViewById(R.id.txtAddNote);

            mealItemsList = itemView.findViewById(R.id.rvMealItem);

            noteView = itemView.findViewById(R.id.lblNote);

            caloriesLayout = itemView.findViewById(R.id.mealCaloriesLayout);

            proteinView = itemView.findViewById(R.id.txtProtein);
            carbsView  = itemView.findViewById(R.id.txtCarbs);
            fatsView = itemView.findViewById(R.id.txtFats);
            fibersView = itemView.findViewById(R.id.txtFibers);

            navDivider = itemView.findViewById(R.id.navDiv);


            AppUtils.setRegularFont(context, descriptionView);
            AppUtils.setBoldFont(context, timeView);

            AppUtils.setLightFont(context, ampmLabel);

            AppUtils.setSemiBoldFont(context, addMealView, addNoteView);

        }
    }

}
