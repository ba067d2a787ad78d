/*
 * Builds three shared lists of quick-menu labels from string resources: AppConstants.workoutItems,
 * dietItems and trackingItems. It decides which labels appear, which list each goes into, and in
 * what order. populateQuickMenu compares AppApplication.packageName against a chain of fixed
 * package names, and the first match fills the lists directly. Only when no name matches does it
 * pass clientCode to populateQuickMenuByCode, which switches on that code and adjusts several
 * cases for particular packages. Neither method returns a value, so callers read the results from
 * the AppConstants fields afterwards. Every path assigns a new trackingItems list, but some paths
 * leave workoutItems and dietItems as they were.
 */
package com.zaldeto.arccustomerapp.utils;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;

import java.util.ArrayList;

/**
 * Keeps no state of its own. Both methods write static fields on AppConstants and read static
 * fields on AppApplication, so any instance gives the same result. The class still has the
 * implicit public no-argument constructor, so the shared instance below is a convenience rather
 * than an enforced single instance.
 */
public class QuickMenuHelper {

    /**
     * Created eagerly when the class is loaded. The field is public and not final, so other code
     * may replace it, and nothing in this class reads it.
     */
    public static QuickMenuHelper instance = new QuickMenuHelper();

    // Fills the quick menu lists for apps with a package-specific layout, otherwise by client code.
    public void populateQuickMenu(String clientCode)
    {
        // Branches are tested top to bottom and the first matching name wins. Because of
        // equalsIgnoreCase, a name that differs only in letter case still matches. A package
        // handled by any branch here never reaches the client-code switch, so clientCode has no
        // effect for it. AppApplication.packageName must be non-null before this runs:
        // equalsIgnoreCase is invoked on it, and a null value throws NullPointerException before
        // any list is touched. Adding a package means adding a branch before the final else.
        if (AppApplication.packageName.equalsIgnoreCase("com.ydl.actpract")) {
            // Only trackingItems is replaced here, with 8 entries running from workout plan
            // through subscriptions to sleep tracker. workoutItems and dietItems are not assigned
            // in this branch, so they keep whatever lists a previous call or other code left in
            // them.
            AppConstants.trackingItems = new ArrayList<String>();
            // Each label is looked up through the application context's Resources at the moment of
            // the call. The lists therefore hold display text in the language of the current
            // configuration, not resource ids, and keep the old text after a language change until
            // this method runs again. If getContext returns null, the getResources call throws
            // NullPointerException before anything is added.
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.runwithaman")) {
            // Unlike the branch above, this one fills all three lists: two workout entries (plan
            // and analysis), three diet entries ending with recipes, and six tracking entries.
            // Each is a new ArrayList rather than a cleared one. Code that kept a reference to a
            // list from an earlier call still sees the old contents, not these.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.workoutItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.workoutItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));


            AppConstants.dietItems= new ArrayList<>();
            AppConstants.dietItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.dietItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            AppConstants.dietItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_recipes));


            // The six tracking entries are log weight, fitness tools, measurement, subscriptions,
            // diary and sleep tracker. They match the tracking list that client code 2 builds in
            // populateQuickMenuByCode, in the same order.
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.icurediet")) {
            // Setting workoutItems and dietItems to empty lists, instead of leaving them
            // untouched, discards entries from any earlier call. All ten labels go into
            // trackingItems. Diet plan comes first, then workout plan, workout analysis and cardio
            // analysis, then log weight, fitness tools, measurement, subscriptions, diary and
            // sleep tracker.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));

        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.example.clientone")) {
            // Fills all three lists: four workout entries, two diet entries and five tracking
            // entries. Entry for entry and in order, these match what the default case of
            // populateQuickMenuByCode builds for the two packages it denies the subscriptions
            // entry.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.workoutItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.workoutItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.workoutItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.workoutItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.dietItems= new ArrayList<>();
            AppConstants.dietItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.dietItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));

            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.hnw.beyourowndoctor")) {
            // Empties the workout and diet lists and puts all 13 labels in trackingItems. The
            // order is the three workout labels, then the three diet labels including recipes,
            // then exercise graph and subscriptions. Log weight, measurement, fitness tools, diary
            // and sleep tracker follow, and the ArrayList keeps exactly this order.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();

            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_recipes));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));


            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));

        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bringiton")) {
            // Empties the workout and diet lists and builds nine tracking entries. They are the
            // branch above's list with weekly diet analysis, recipes, log weight and fitness tools
            // removed, in otherwise the same order.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.fitnesskichowki")) {
            // Nine tracking entries with empty workout and diet lists. Workout plan is the only
            // workout label, and the diet pair (plan and weekly analysis) follows it directly.
            // Subscriptions, fitness tools and the body-tracking labels come after.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.hnw.ayuvedaglobalwellness")) {
            // Eight tracking entries with empty workout and diet lists. Diary sits between diet
            // plan and weekly diet analysis, and there is no subscriptions entry.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();

            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.fimscliniq")) {
            // Nine tracking entries with empty workout and diet lists. The feedback label is added
            // only in this branch across the whole file. There are no log weight, fitness tools,
            // diary or subscriptions entries.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_feedback));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.kdvskg")) {
            // The shortest of the package-specific lists: four tracking entries, with store first,
            // then subscriptions, measurement and sleep tracker. No other branch or case uses the
            // store label. The workout and diet lists are emptied.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();

            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_store));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.lifelongfitness")) {
            // Eight tracking entries with empty workout and diet lists. They are the four workout
            // labels, diet plan, subscriptions, diary and sleep tracker. There is no weekly diet
            // analysis, log weight, measurement or fitness tools entry.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));

        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.trimcarewellness")) {
            // Twelve tracking entries in groups. Log weight, measurement and fitness tools come
            // first, then the diet pair, then the four workout labels, and finally subscriptions,
            // diary and sleep tracker.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();

            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.example.clienttwo")) {
            // Only trackingItems is replaced, so workoutItems and dietItems keep their earlier
            // contents. Its 12 entries include steps, water consumption, fitness form and a
            // products label. Unlike every branch above it, it has no sleep tracker entry.
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_form));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_steps));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_my_water_consumption));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_herbalife_products));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.example.clientthree")) {
            // Seven tracking entries, with workoutItems and dietItems again left as they were.
            // Diary follows diet plan directly, and the workout plan and analysis sit just before
            // sleep tracker at the end.
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.holistichealthnutrition")) {
            // Eight tracking entries, with the workout and diet lists untouched. Recipes sits
            // between workout analysis and sleep tracker, and steps comes after sleep tracker as
            // the final entry.
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_recipes));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_steps));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.dietnfit") ) {
            // Nine tracking entries with empty workout and diet lists. The last two, the
            // vr_fitness and sci_fi_rides labels, are added by no other branch or case. This
            // branch has no sleep tracker entry.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_vr_fitness));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sci_fi_rides));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.sginternational") ) {
            // The longest list built anywhere in this file: 16 tracking entries, with empty
            // workout and diet lists. It adds the products, my programs and ecommerce labels
            // without any condition, whereas code 15 in populateQuickMenuByCode adds the products
            // label only when an application flag is set. After sleep tracker come water
            // consumption, recipes and diary.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_my_programs));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_herbalife_products));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_ecommerce));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_my_water_consumption));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_recipes));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.dietslim") ) {
            // Eight tracking entries with empty workout and diet lists. They are the diet pair,
            // diary, log weight, fitness tools, workout plan and analysis, then sleep tracker.
            // There is no measurement or subscriptions entry.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.twentyfourfitclubstudio") ) {
            // The tracking list follows the same order as code 15 in populateQuickMenuByCode.
            // Here, though, fitness tools and subscriptions are added with no package test around
            // them, and no products label is added.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));

            if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.myzest")) {
                AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            }
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_my_water_consumption));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_recipes));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_my_programs));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_ecommerce));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.happybodymindsoul") ) {
            // Fifteen tracking entries, opening with my programs instead of diet plan. The rest
            // follows the code 15 order, with fitness tools, ecommerce and subscriptions all
            // present and no products label.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_my_programs));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_my_water_consumption));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_recipes));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_ecommerce));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_subscriptions));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.letstransform") ) {
            // Six tracking entries: diet plan, workout plan, diary, measurement, my programs and
            // recipes. There is no sleep tracker or subscriptions entry. The workout and diet
            // lists are emptied.
            AppConstants.workoutItems= new ArrayList<>();
            AppConstants.dietItems= new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_my_programs));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_recipes));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.fitmealpro")) {
            // Eleven tracking entries with empty workout and diet lists. The order is workout
            // plan, workout and cardio analysis, exercise graph, diary, the diet pair, log weight,
            // fitness tools, measurement and sleep tracker.
            AppConstants.workoutItems = new ArrayList<>();
            AppConstants.dietItems = new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_log_weight));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else if (AppApplication.packageName.equalsIgnoreCase("com.yourdeadlift.bleedfit")) {
            // Ten tracking entries, identical in order to the branch above except that log weight
            // is left out.
            AppConstants.workoutItems = new ArrayList<>();
            AppConstants.dietItems = new ArrayList<>();
            AppConstants.trackingItems = new ArrayList<String>();
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_workout_analysis));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_cardio_analysis));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_exercise_graph));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diary));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_diet_plan));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_weekly_diet_analysis));

            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_fitness_tools));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_measurement));
            AppConstants.trackingItems.add(AppApplication.getContext().getResources().getString(R.string.lbl_quick_sleep_tracker));
        }
        else {
            // Reached only when no package name above matched, and the only place clientCode is
            // read. It goes into a string switch, so it must be non-null on this path. For
            // packages matched above, clientCode can hold any value, null included, because it is
            // never used.
            this.populateQuickMenuByCode(clientCode);
        }
    }

    // Fills the quick menu lists from the client's layout code.
    public final void populateQuickMenuByCode(String clientCode) {

        // Case labels match by exact, case-sensitive string equality. A code such as "07" or " 7"
        // falls to default, as does any unlisted code such as "1" or "16". A null clientCode makes
        // the switch throw NullPointerException. Every lookup here reads AppApplication.appContext
        // directly instead of calling getContext(), so that field must hold a context when this
        // runs. If it is null, the first getResources call throws NullPointerException.
        switch (clientCode) {
            case "2":
                // workoutItems gets two entries, or only the first when the package equals either
                // of the two names in the condition below. dietItems always gets four entries and
                // trackingItems six. Example: for any other package the three lists hold 2, 4 and
                // 6 entries.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.vedicdiets")
                        && !AppApplication.packageName.equalsIgnoreCase("com.ydl.restorelife")) {
                    AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                }

                AppConstants.dietItems = new ArrayList<>();
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_cardio_analysis));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_exercise_graph));

                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_log_weight));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "3":
                // For this one package, code 3 builds a five-entry trackingItems of subscriptions
                // plus four link labels and returns straight away. workoutItems and dietItems keep
                // their previous lists. Returning here leaves the method exactly as break would,
                // since nothing follows the switch.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.namasteyoga")) {
                    AppConstants.trackingItems = new ArrayList<String>();
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_facebook));
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_instagram));
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_website));
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_linkdin));
                    return;
                }
                // Every other package under code 3 gets two workout entries (plan and diary), two
                // diet entries and five tracking entries. Diary is in the workout list, so
                // trackingItems has none.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));

                AppConstants.dietItems = new ArrayList<>();
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));

                // Codes 3, 4 and 5 all build this same five-entry tracking list: log weight,
                // fitness tools, measurement, subscriptions and sleep tracker, with no diary.
                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_log_weight));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "4":
                // workoutItems gets all four workout labels plus diary, five entries in all. The
                // diet pair and the tracking list are the same as in code 3's general path and in
                // code 5.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_cardio_analysis));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_exercise_graph));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));

                AppConstants.dietItems = new ArrayList<>();
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));

                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_log_weight));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "5":
                // Differs from code 4 only in the workout list, which has plan, analysis and diary
                // but no cardio analysis or exercise graph. dietItems and trackingItems are built
                // identically.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));

                AppConstants.dietItems = new ArrayList<>();
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));

                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_log_weight));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "6":
                // Three workout entries with no exercise graph or diary, followed by the usual
                // diet pair.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_cardio_analysis));

                AppConstants.dietItems = new ArrayList<>();
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));

                // trackingItems is short here: subscriptions, diary and sleep tracker, 3 entries.
                // The one package named in the check gets fitness tools right after subscriptions,
                // for 4 entries: subscriptions, fitness tools, diary, sleep tracker.
                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                if (AppApplication.packageName.equalsIgnoreCase("com.example.clientfive")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "7":
                // Code 7 empties workoutItems and dietItems and puts everything in trackingItems,
                // from up to 12 labels. Each condition below is an exclusion: the label is added
                // unless the package name equals one of the names tested. The comparison ignores
                // case, as in the package chain.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.dietItems = new ArrayList<>();
                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_cardio_analysis));
                // Example: a package named in none of the checks gets all 12 entries: plan,
                // analysis, cardio, graph, diary, diet plan, weekly analysis, measurement, log
                // weight, fitness tools, subscriptions and sleep tracker. The package tested here
                // also appears in the measurement and log weight checks, so it loses three entries
                // and ends with 9.
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.vrukshyogalayam")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_exercise_graph));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                // Both negated comparisons must hold for the label to be added, so a package equal
                // to either name drops weekly diet analysis. Each two-name check below works the
                // same way.
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.vedicdiets")
                        && !AppApplication.packageName.equalsIgnoreCase("com.ydl.voltagefitness")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                }
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.iwillbfit")
                        && !AppApplication.packageName.equalsIgnoreCase("com.ydl.vrukshyogalayam")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                }
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.vrukshyogalayam")
                        && !AppApplication.packageName.equalsIgnoreCase("com.ydl.deltabjj")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_log_weight));
                }
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.fitmotivation")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                }
                // Either of the two packages named here loses subscriptions. Sleep tracker below
                // has no condition, so it is always the last entry for code 7.
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.fitandlift")
                        && !AppApplication.packageName.equalsIgnoreCase("com.ydl.fitocorp")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));

                break;

            case "8":
                // Code 8 builds six tracking entries with empty workout and diet lists. Its
                // timetable label is added nowhere else in the file.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.dietItems = new ArrayList<>();
                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_timetable));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "9":
                // Code 9 empties the other two lists and builds up to 10 tracking entries. The log
                // weight and fitness tools checks each name a different package, so no package
                // loses both. Either excluded package ends with 9 entries, and any other package
                // with 10.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.dietItems= new ArrayList<>();
                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.shapeuobesityclinic")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_log_weight));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.artofeating")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "10":
                // Code 10 has no package checks and empties the workout and diet lists. Its ten
                // tracking entries run: workout plan, workout and cardio analysis, the diet pair,
                // subscriptions, measurement, fitness tools, diary and sleep tracker.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.dietItems= new ArrayList<>();
                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_cardio_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));

                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));

                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));

                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));

                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "11":
                // Code 11 fills all three lists with no package checks. workoutItems gets the four
                // workout labels, and dietItems gets the diet pair plus water consumption and
                // recipes. trackingItems gets five entries, with diary after sleep tracker.
                AppConstants.workoutItems = new ArrayList<>();
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_cardio_analysis));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_exercise_graph));

                AppConstants.dietItems = new ArrayList<>();
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_my_water_consumption));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_recipes));

                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_my_programs));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_ecommerce));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                break;

            case "12":
                // Code 12 also fills all three lists, with four entries each in workoutItems and
                // dietItems. Its trackingItems matches code 11's exactly, in the same order.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_my_water_consumption));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_recipes));

                AppConstants.dietItems = new ArrayList<>();
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_cardio_analysis));
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_exercise_graph));

                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_my_programs));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_ecommerce));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                break;

            case "13":
                // Codes 13 and 14 assign only trackingItems, so workoutItems and dietItems keep
                // their previous lists. Unlike code 7, the checks in code 13 are inclusions: each
                // adds a label only for the named packages. The base list has 8 entries. The three
                // checks name four different packages, so at most one applies, giving 8 or 9.
                AppConstants.trackingItems= new ArrayList<>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.aestheticcoach")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_exercise_graph));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.brawntonefitness")
                        || AppApplication.packageName.equalsIgnoreCase("com.ydl.thestepsforlife")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.habfit")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_form));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "14":
                // Eight tracking entries: diet plan, weekly diet analysis, workout plan and
                // analysis, fitness tools, measurement, diary and sleep tracker. The package named
                // in the check loses weekly diet analysis and ends with 7.
                AppConstants.trackingItems= new ArrayList<>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.allboutlifestyle")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;

            case "15":
                // Code 15 empties the other two lists and builds trackingItems from 13 fixed
                // labels plus four conditional ones. Example: for a package named in none of the
                // checks, with the flag below false, the list is diet plan, weekly analysis,
                // water, recipes, workout plan, workout and cardio analysis, exercise graph,
                // measurement, my programs, ecommerce, sleep tracker and diary, 13 entries.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.dietItems = new ArrayList<>();
                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.myzest")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_my_water_consumption));

                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_recipes));

                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_cardio_analysis));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_exercise_graph));
                // Fitness tools goes in between exercise graph and measurement, but only for the
                // five packages listed here. Any one of them raises the count by one.
                if (AppApplication.packageName.equalsIgnoreCase("com.example.clientfour")
                        || AppApplication.packageName.equalsIgnoreCase("com.ydl.hollistichealthandfitness")
                        || AppApplication.packageName.equalsIgnoreCase("com.ydl.thefitlife")
                        || AppApplication.packageName.equalsIgnoreCase("com.ydl.weightloseking")
                        || AppApplication.packageName.equalsIgnoreCase("com.ydl.happybodymindsoul")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                }

                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_my_programs));
                // This depends on a boolean on AppApplication rather than on the package name, so
                // the flag must be settled before this method runs. A later change has no effect
                // until the lists are rebuilt. When set, the products label goes between my
                // programs and ecommerce. The longest code 15 list is then 15 entries, for a
                // package from the fitness tools check with the flag set.
                if (AppApplication.showHerbalifeProducts) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_herbalife_products));
                }
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_ecommerce));
                // The package that loses weekly diet analysis at the top of this case is the one
                // that gains subscriptions here. Its count stays at 13 before the flag; its list
                // differs from the example in content and order, not in size.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.myzest")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                }

                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                break;

            default:
                // The default case handles every code not listed above, including empty, unknown
                // or differently formatted strings. It fills all three lists: the four workout
                // labels, a diet list of one or two entries, and five or six tracking entries.
                AppConstants.workoutItems= new ArrayList<>();
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_plan));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_workout_analysis));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_cardio_analysis));
                AppConstants.workoutItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_exercise_graph));

                AppConstants.dietItems = new ArrayList<>();
                AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diet_plan));
                // Only the named package loses weekly diet analysis, leaving dietItems with diet
                // plan alone. Every other package gets both diet entries.
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.lifelongfitness")) {
                    AppConstants.dietItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_weekly_diet_analysis));
                }


                AppConstants.trackingItems = new ArrayList<String>();
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_log_weight));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_fitness_tools));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_measurement));
                // Subscriptions is dropped when the package equals either name. Example: for any
                // other package the tracking list is log weight, fitness tools, measurement,
                // subscriptions, diary and sleep tracker, 6 entries. For either named package it
                // has 5.
                if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.tatasteel")
                        && !AppApplication.packageName.equalsIgnoreCase("com.ydl.ydlcorp")) {
                    AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_subscriptions));
                }

                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_diary));
                AppConstants.trackingItems.add(AppApplication.appContext.getResources().getString(R.string.lbl_quick_sleep_tracker));
                break;
        }
    }
}
