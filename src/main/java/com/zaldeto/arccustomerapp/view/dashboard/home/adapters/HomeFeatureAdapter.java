/*
 * Builds the home screen's feature tiles for a RecyclerView, one tile per entry in the title list,
 * laid out either as a horizontal row or as a vertical list. The horizontal flag sets the item
 * view type, and onCreateViewHolder uses that type to choose which row layout to inflate. On each
 * bind the tile's spinner is hidden and an optional tint is applied. A switch on the exact title
 * text then picks the icon and, for most titles, shows the spinner when a matching key is present
 * in the active-features list. Finally the label is set to the title and a click listener is
 * attached that receives the adapter and the holder.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

public class HomeFeatureAdapter extends RecyclerView.Adapter<HomeFeatureAdapter.VH> {
    /**
     * Read by getItemViewType for every position, so all tiles in one adapter share the same
     * layout.
     */
    public boolean horizontal;
    /**
     * Drives both the item count and the switch in onBindViewHolder. An entry gets an icon only
     * when it matches a case label exactly, including letter case and spacing.
     */
    public List<String> titles;
    /**
     * Optional list of feature keys. When it is null, no tile ever shows its spinner, because
     * every check tests for null first.
     */
    public List<String> activeFeatures;
    /**
     * Used to inflate rows, read resource strings and colours, and load images.
     */
    public Context context;
    public Intent intent;

    /**
     * Takes raw lists and assigns them to the typed fields unchecked. It keeps the caller's list
     * objects rather than copies, and a null titles list makes getItemCount throw.
     */
    public HomeFeatureAdapter(Context context, List titles, List activeFeatures, boolean horizontal) {
        this.context = context;
        this.titles = titles;
        this.activeFeatures = activeFeatures;
        this.horizontal = horizontal;
    }

    @Override
    public HomeFeatureAdapter.VH onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Both branches build the same holder type and differ only in the inflated layout, so both
        // layouts need the four view ids the holder looks up.
        HomeFeatureAdapter.VH viewHolder = null;
        View itemView = null;
        // Type 1 comes from getItemViewType when horizontal is set. Any other value, including the
        // usual 2, falls through to the vertical list layout.
        if(viewType == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.home_feature_horz_list, viewGroup, false);
            viewHolder = new HomeFeatureAdapter.VH(itemView);
        }else {
            itemView = LayoutInflater.from(context).inflate(R.layout.home_feature_list, viewGroup, false);
            viewHolder = new HomeFeatureAdapter.VH(itemView);
        }
        return viewHolder;
    }

    /**
     * Holds the four views each tile needs, looked up once per inflated row so that later binds
     * reuse them.
     */
    public class VH extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView icon;
        public SpinKitView spinner;
        public TextView label;

        public VH(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.mainContainer);
            icon = itemView.findViewById(R.id.featureImg);
            spinner = itemView.findViewById(R.id.notificationFeatureImg);
            label = itemView.findViewById(R.id.featureLbl);
        }
    }

    /**
     * Runs for every tile that is shown or recycled, so any visible state it changes has to be
     * reset here rather than taken from the layout.
     */
    @Override
    public void onBindViewHolder(HomeFeatureAdapter.VH viewHolder, final int position)
    {
        try{
            // Holders are reused, so the spinner is hidden first; otherwise a tile recycled from
            // one that showed the spinner would keep it. Only the cases below that find their key
            // in activeFeatures make it visible again.
            AppUtils.hideViews(viewHolder.spinner);
            // The tint depends only on a resource string, so it is applied on every bind or on
            // none. When applied, it recolours whatever image the switch sets next, including a
            // loaded profile photo.
            if(context.getResources().getString(R.string.QUICK_ACTION_BG_PRIMARY_COLOR).equalsIgnoreCase("1")) {
                viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.quick_action_bg), PorterDuff.Mode.SRC_IN);
            }
            // A String switch matches by exact equals. A title with no matching label leaves the
            // icon as the recycled view last showed it, but still gets its label and click
            // listener below. A null title throws here, and the rest of the bind is skipped.
            switch(titles.get(position)){
                case "Check-In Reports":
                    viewHolder.icon.setImageResource(R.drawable.workout_report);
                    break;
                // Uses the same spinner key and icon as the workout plan group below, listed as
                // its own case.
                case "Exercise Library":
                    if (activeFeatures != null
                            && activeFeatures.contains("Workout Plan")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_workout_plan_icon);
                    break;
                // All these titles share one spinner key and one icon. For example, "My Workouts"
                // with activeFeatures ["Workout Plan"] shows the spinner and the workout plan
                // icon; with activeFeatures [] only the icon is set.
                case "Workout Plan":
                case "My Workout Plan":
                case "Workout plan":
                case "Workout/Yoga Program":
                case "Fitness Plan":
                case "My Exercise Plan":
                case "Training Plan":
                case "My Running Program":
                case "Structural Workout Plan":
                case "My Workout":
                case "Acting Plan":
                case "My Therapy Plan":
                case "My Workouts":
                    if (activeFeatures != null
                            && activeFeatures.contains("Workout Plan")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_workout_plan_icon);
                    break;
                // Any one of three keys shows the spinner for this group. A list holding only
                // "Exercise Analysis" therefore still shows it on a "Running Analysis" tile.
                case "Track Workout":
                case "Exercise Analysis":
                case "My Workout Reports":
                case "Training Analysis":
                case "Fitness Analysis":
                case "Yoga Analysis":
                case "Running Analysis":
                case "Workout analysis":
                case "Acting Analysis":
                case "Weight Training Analysis":
                case "Workout Analysis":
                if (activeFeatures != null
                        && (activeFeatures.contains("Weight Training Analysis") ||
                        activeFeatures.contains("Workout Analysis") ||
                        activeFeatures.contains("Exercise Analysis"))) {
                    AppUtils.showViews(viewHolder.spinner);
                }
                viewHolder.icon.setImageResource(R.drawable.new_workout_analysis_icon);
                break;
                // The spinner key here is "Exercise Graphs", which is not the same string as any
                // title in the group.
                case "Exercise Graph":
                    case "Exercise Volume Analysis":
                    case "Exercise Improvement Graphs":
                    case "Exercise Volume Graphs":
                    if (activeFeatures != null
                            && activeFeatures.contains("Exercise Graphs")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_exercise_graph_icon);
                    break;
                // With activeFeatures ["Body Measurement"], the spinner is shown here and stays
                // shown after the fall-through. The "Measurements" check below can only show the
                // spinner, never hide it, so either key is enough for this title.
                case "Body Measurement":
                        if (activeFeatures != null
                                && activeFeatures.contains("Body Measurement")) {
                            AppUtils.showViews(viewHolder.spinner);
                        }
                        // falls through to the measurement tiles
                case "My Progress":
                case "Progress":
                case "Tracker":
                case "Checkins":
                case "My Checkups":
                case "Physique Logger":
                case "Measurement":
                case "Measurements":
                    if (activeFeatures != null
                            && activeFeatures.contains("Measurements")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_measurement_icon);
                    break;
                // Both cardio titles are governed by the "Cardio Analysis" key.
                case "Track Cardio":
                case "Cardio Analysis":
                    if (activeFeatures != null
                            && activeFeatures.contains("Cardio Analysis")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_cardio_analysis_icon);
                    break;
                // This title checks the "My Timeline" key and shows the timeline drawable. The "My
                // Timeline" case further down checks the same key but uses a different drawable.
                case "Form":
                        if (activeFeatures != null
                                && activeFeatures.contains("My Timeline")) {
                            AppUtils.showViews(viewHolder.spinner);
                        }
                        viewHolder.icon.setImageResource(R.drawable.timeline_icon);
                        break;
                case "Goals":
                    if (activeFeatures != null
                            && activeFeatures.contains("Goals")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    AppUtils.loadResourceImage(context,viewHolder.icon,R.drawable.goals);
                    viewHolder.icon.setImageResource(R.drawable.new_log_weight_icon);
                    break;
                case "Fitness Goals":
                    if (activeFeatures != null
                            && activeFeatures.contains("Fitness Goals")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.fitness_goals);
                    break;
                // The key checked is "Personal Record" with no trailing s. List.contains matches
                // whole entries exactly, so an entry "Personal Records" does not show the spinner.
                case "Personal Records":
                    if (activeFeatures != null
                            && activeFeatures.contains("Personal Record")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_exercise_graph_icon);
                    break;
                // These titles depend on the "Workout Plan" key but show the yoga icon.
                case "Yoga Plan":
                case "Yoga Classes":
                case "Classes":
                case "Exercise Plan":
                    if (activeFeatures != null
                            && activeFeatures.contains("Workout Plan")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_yoga_icon);
                    break;
                // Every diet plan variant here is governed by the single "Diet Plan" key.
                case "Diet Tracker":
                case "Calorie Counter":
                case "Diet Plan":
                case "Nutrition Plan":
                case "Meal Plan":
                case "Meal Planner":
                case "Meal Planning":
                case "Diet plan":
                case "My Diet Plan":
                case "Quantified Diet Plan":
                case "My Meal Plan":
                case "My Diet":
                    if (activeFeatures != null
                            && activeFeatures.contains("Diet Plan")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_diet_plan_icon);
                    break;
                // This title reuses the workout plan key and icon.
                case "Fitness and Recipes":
                    if (activeFeatures != null
                            && activeFeatures.contains("Workout Plan")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_workout_plan_icon);
                    break;
                // All diet report titles share the "Weekly Diet Analysis" key. A list holding only
                // "Diet Analysis" shows the spinner for none of them.
                case "Weekly Diet Analysis":
                case "Diet Analysis":
                case "Diet Plan Analysis":
                case "Meal Analysis":
                case "My Diet Report":
                case "My Meal Report":
                case "Weekly Analysis":
                case "Diet analysis":
                    if (activeFeatures != null
                            && activeFeatures.contains("Weekly Diet Analysis")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_diet_plan_analysis_icon);
                    break;
                // Three spellings of the weight log title share the "Log Weight" key.
                case "Log Weight":
                    case "Weight Logger":
                case "Weight log":
                        if (activeFeatures != null
                                && activeFeatures.contains("Log Weight")) {
                            AppUtils.showViews(viewHolder.spinner);
                        }
                viewHolder.icon.setImageResource(R.drawable.new_log_weight_icon);
                break;
                // With ["Subscription"], the spinner is shown here, and the fall-through check on
                // "Subscriptions" leaves it visible. With ["Subscriptions"], this title also shows
                // it through that shared check.
                case "Subscription":
                    if (activeFeatures != null
                            && activeFeatures.contains("Subscription")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    // falls through to the subscription tiles
                    case "Subscriptions":
                    case "Diet Packages":
                    case "My Subscriptions":
                    case "My Plans":
                    case "Membership":
                    case "My Champion Subscriptions":
                    case "My Services":
                        if (activeFeatures != null
                                && activeFeatures.contains("Subscriptions")) {
                            AppUtils.showViews(viewHolder.spinner);
                        }
                        viewHolder.icon.setImageResource(R.drawable.new_subscriptions_icon);
                        break;
                case "Offers":
                    if (activeFeatures != null
                            && activeFeatures.contains("Offers")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_offers_icon);
                    break;
                // "My Support" is grouped with the recipe titles, so it uses the "Recipes" key and
                // the recipe icon.
                case "Vegan Recipes":
                case "Healthy Delicasies":
                case "Recipes":
                case "My Support":
                    if (activeFeatures != null
                            && activeFeatures.contains("Recipes")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_recipe_icon);
                    break;
                // "My Calender" is matched with exactly that spelling and joins the courses group
                // under the "Courses" key.
                case "My Programs":
                case "Workout Routines":
                case "Programs":
                case "Courses":
                case "My Calender":
                    if (activeFeatures != null
                            && activeFeatures.contains("Courses")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_courses_icon);
                    break;
                case "Timetable":
                    if (activeFeatures != null
                            && activeFeatures.contains("Timetable")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_timetable_icon);
                    break;
                // All diary, journal and health note titles are governed by the "Diary" key.
                case "My Diary":
                case "Diary":
                case "Journal":
                case "Health Reports":
                case "Health Reports & Prescriptions":
                case "Health Notes":
                    if (activeFeatures != null
                            && activeFeatures.contains("Diary")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.diary_icon);
                    break;
                case "My Timeline":
                    if (activeFeatures != null
                            && activeFeatures.contains("My Timeline")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_my_timeline_icon);
                    break;
                // The "Hydration" key governs all three water titles.
                case "My Water Consumption":
                case "Water Intake":
                case "Hydration":
                    if (activeFeatures != null
                            && activeFeatures.contains("Hydration")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_water_intake_icon);
                    break;
                // Both appointment titles use the "My Appointments" key and share the timetable
                // drawable with "Timetable" and "Browse Classes".
                case "My Appointments":
                case "Appointments":
                    if (activeFeatures != null
                            && activeFeatures.contains("My Appointments")) {
                        AppUtils.showViews(viewHolder.spinner);
                    }
                    viewHolder.icon.setImageResource(R.drawable.new_timetable_icon);
                    break;
                    // This title depends on the "Classes" key, while the title "Classes" earlier
                    // depends on "Workout Plan".
                    case "Browse Classes":
                        if (activeFeatures != null
                                && activeFeatures.contains("Classes")) {
                            AppUtils.showViews(viewHolder.spinner);
                        }
                viewHolder.icon.setImageResource(R.drawable.new_timetable_icon);
                break;
                // "Fitness tools" and "Fitness Tools" need separate labels because String case
                // labels are case-sensitive. All four titles use the "Fitness Tools" key.
                case "Fitness tools":
                case "Fitness Tools":
                case "Tools":
                case "Acting & Fitness":

                if (activeFeatures != null
                        && activeFeatures.contains("Fitness Tools")) {
                    AppUtils.showViews(viewHolder.spinner);
                }
                viewHolder.icon.setImageResource(R.drawable.new_fitness_tools_icon);
                break;
                // From here on no case checks activeFeatures, so these tiles keep the spinner
                // hidden by the reset at the start of the bind.
                case "VR FITNESS":
                viewHolder.icon.setImageResource(R.drawable.new_vr_fitness_icon);
                break;
                case "My Profile":
                    // The stored picture address is read with an empty default, then trimmed and
                    // compared without regard to case. If it is empty or equals one fixed address,
                    // a bundled user image is shown instead of a network load.
                    if (PrefsManager.getInstance().getString("USER_DP_URL","").trim().equalsIgnoreCase("") ||
                            PrefsManager.getInstance().getString("USER_DP_URL","").trim().equalsIgnoreCase("https://www.app-host.example/static/")) {
                        AppUtils.loadResourceImage(context,viewHolder.icon,R.drawable.ic_user_color);
                    } else {
                        // Otherwise the same stored address is passed to the profile image loader
                        // with its option flag set to false.
                        AppUtils.loadProfileImageWithOption(context,viewHolder.icon,PrefsManager.getInstance().getString("USER_DP_URL", ""),Boolean.FALSE);
                    }
                    // The profile tile then gets its label and click listener like the others.
                    break;
                case "Packages":
                        viewHolder.icon.setImageResource(R.drawable.new_ecommerce_icon);
                break;
                case "Success Story":
                case "Our Transformations":
                        viewHolder.icon.setImageResource(R.drawable.new_success_story_icon);
                break;
                case "Posture Reminder":
                    viewHolder.icon.setImageResource(R.drawable.new_linkedin_icon);
                    break;
                case "Website":
                    viewHolder.icon.setImageResource(R.drawable.new_website_icon);
                    break;
                case "Linkedin":
                    viewHolder.icon.setImageResource(R.drawable.new_linkedin_icon);
                    break;
                case "Facebook":
                    viewHolder.icon.setImageResource(R.drawable.new_facebook_icon);
                    break;
                case "Instagram":
                    viewHolder.icon.setImageResource(R.drawable.new_instagram_icon);
                    break;
                case "Give Referrals":
                    viewHolder.icon.setImageResource(R.drawable.new_give_refferals);
                    break;
                case "Steps":
                case "Steps Tracker":
                    viewHolder.icon.setImageResource(R.drawable.new_steps_icon);
                    break;
                case "Period Tracker":
                    viewHolder.icon.setImageResource(R.drawable.new_period_tracker_icon);
                    break;
                case "Blood Sugar Tracker":
                    viewHolder.icon.setImageResource(R.drawable.new_blood_sugar_tracker_icon);
                    break;
                case "Feedback": viewHolder.icon.setImageResource(R.drawable.new_feedback_icon); break;
                case "SCI-FI RIDES": viewHolder.icon.setImageResource(R.drawable.new_sci_fi_rides_icon); break;
                case "My Fitness Form":
                case "Fitness Form":
                    viewHolder.icon.setImageResource(R.drawable.new_fitness_form_icon);
                    break;
                case "Store":
                    viewHolder.icon.setImageResource(R.drawable.new_store_icon);
                    break;
                case "Herbalife Products":
                case "Nutrition Products":
                case "Product Catalog":
                case "Health Blogs":
                case "Nutrition Support":
                    viewHolder.icon.setImageResource(R.drawable.new_herbalife_products);
                    break;
            }
            // The label always shows the raw title, including titles that matched no case.
            viewHolder.label.setText(titles.get(position));
            // A new listener built from this adapter and holder replaces any listener set on an
            // earlier bind, so a recycled row does not keep its old tile's listener.
            viewHolder.container.setOnClickListener(new HomeFeatureClickListener(this,viewHolder));

        }catch (Exception exc){
            // Every failure during binding lands here, including a non-String title or a
            // missing view id. Only the exception's message is logged.
            AppLog.logError(exc.getLocalizedMessage());
        }
    }

    /**
     * Counts titles only; activeFeatures can be shorter, longer or null without changing the
     * number of tiles.
     */
    @Override
    public int getItemCount()
    {
        return titles.size();
    }

    /**
     * Returns the same type for every position, so one adapter never mixes the two layouts.
     */
    @Override
    public int getItemViewType(int position){
        if(horizontal){
            return 1;
        }else{
            return 2;
        }
    }
}
