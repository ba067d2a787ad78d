/*
 * Handles taps on a home-screen feature tile by reading the tile's label text from its view holder
 * and launching the matching screen or external link. The listener keeps the adapter and holder
 * passed at construction. The adapter supplies the Context used for startActivity and a shared
 * intent field that each launching branch overwrites just before starting it. Some branches read
 * static flags on AppApplication, string resources or the stored USER_ID from PrefsManager to
 * choose between two screens or to add extras. A label that matches no case reaches the default
 * branch and nothing happens.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AlertListener;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.AppointmentsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.CustomerInformationFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.classes.ClassesListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.TimelinePostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.VfnProgramActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diary.DiaryListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.CalorieGoalActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPdfActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.MyRecipesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.StoreListingActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.FitnessToolsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.ClientTestimonials;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.BodyPartAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.ExerciseGraphActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.personalRecords.PersonalRecordsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity;
import com.zaldeto.arccustomerapp.view.dashboard.postureReminder.ReminderSettingActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.FeedbackActivity;
import com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.SleepTrackerActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.waterintake.WaterIntakeActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutPdfActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.GiveReferralActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.YDLFormActivity;

/**
 * The label is read when the tap happens, not when the listener is built. So the route follows
 * whatever text the holder shows at that moment, even if the holder was rebound to another feature
 * since this listener was created.
 */
public class HomeFeatureClickListener implements View.OnClickListener {
    /**
     * Gives the Context for every startActivity call and the intent field that each launching
     * branch writes. Because that field is overwritten on every tap, it only ever holds the intent
     * of the most recent launch.
     */
    public final HomeFeatureAdapter adapter;
    /**
     * Its label text is the only input that decides which screen opens; nothing else about the
     * tapped tile is consulted.
     */
    public final HomeFeatureAdapter.VH holder;

    /**
     * Only stores the two references; no work happens until a tap arrives.
     */
    public HomeFeatureClickListener(HomeFeatureAdapter adapter, HomeFeatureAdapter.VH holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * A switch on a String compares with equals, so matching is exact and case-sensitive after
     * trim. That is why near-duplicates such as "Workout Analysis" and "Workout analysis" are
     * listed separately. For example, a label of " Diet plan " trims to "Diet plan" and opens the
     * diet branch, while "diet plan" reaches default and does nothing. The tapped View argument is
     * not used.
     */
    @Override
    public void onClick(View view) {

        // Routes the tapped home feature, identified by its label text, to its screen
        switch (holder.label.getText().toString().trim()) {

            // Three alternative labels lead to the same water-intake screen, which is started with
            // no extras.
            case "Water Intake":
            case "Hydration":
            case "My Water Consumption":
                adapter.intent = new Intent(adapter.context, WaterIntakeActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "Measurement":
            case "Measurements":
            case "Body Measurement":
            case "My Progress":
            case "Progress":
            case "Physique Logger":
            case "Tracker":
            case "My Checkups":
            case "Checkins":
                // Tags the launch with the origin value "homeFeatureAdapter" under the "screen"
                // key. All nine alias labels above share this one destination.
                adapter.intent = new Intent(adapter.context, MeasurementsListActivity.class);
                adapter.intent.putExtra("screen", "homeFeatureAdapter");
                adapter.context.startActivity(adapter.intent);
                break;

            case "Nutrition Products":
            case "Health Blogs":
            case "Herbalife Products":
            case "Product Catalog":
            case "Nutrition Support":
                // The in-app web view opens only when the product URL resource is non-empty. With
                // an empty resource the tap is ignored, and adapter.intent keeps whatever it held
                // from the previous launch.
                if (!adapter.context.getResources().getString(R.string.herbalife_product_url).equalsIgnoreCase("")) {
                    adapter.intent = new Intent(adapter.context, ArcWebViewActivity.class);
                    adapter.intent.putExtra("url", adapter.context.getResources().getString(R.string.herbalife_product_url));
                    adapter.context.startActivity(adapter.intent);
                }
                break;

            case "Browse Classes":
                adapter.intent = new Intent(adapter.context, ClassesListActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "Personal Records":
                adapter.intent = new Intent(adapter.context, PersonalRecordsActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "Exercise Library":
                adapter.intent = new Intent(adapter.context, WorkoutActivity.class);
                // The fixed category is passed as the String "1", not as an int. The receiving
                // screen must therefore read it as a string extra to get this value.
                adapter.intent.putExtra("categoryId", "1");
                adapter.context.startActivity(adapter.intent);
                break;

            case "Diary":
            case "Health Reports & Prescriptions":
            case "Journal":
            case "Health Notes":
            case "Health Reports":
            case "My Diary":
                adapter.intent = new Intent(adapter.context, DiaryListActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "Workout Analysis":
            case "Acting Analysis":
            case "Yoga Analysis":
            case "Workout analysis":
            case "Fitness Analysis":
            case "My Workout Reports":
            case "Weight Training Analysis":
            case "Training Analysis":
            case "Exercise Analysis":
            case "Track Workout":
                // All ten labels in this group share the "wtAnalysis" mode; the running and cardio
                // branches below differ only in the screen value. The user id falls back to "" in
                // PrefsManager, so a missing stored id is sent as an empty string rather than
                // null.
                adapter.intent = new Intent(adapter.context, BodyPartAnalysisActivity.class);
                adapter.intent.putExtra("customerUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                adapter.intent.putExtra("BodyPartsOnly", true);
                adapter.intent.putExtra("screen", "wtAnalysis");
                adapter.context.startActivity(adapter.intent);
                break;

            // Same extras as the workout-analysis branch, with screen set to "runningAnalysis".
            case "Running Analysis":
                adapter.intent = new Intent(adapter.context, BodyPartAnalysisActivity.class);
                adapter.intent.putExtra("customerUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                adapter.intent.putExtra("BodyPartsOnly", true);
                adapter.intent.putExtra("screen", "runningAnalysis");
                adapter.context.startActivity(adapter.intent);
                break;

            // Same extras again, with screen set to "cardioAnalysis" for both labels in this
            // group.
            case "Cardio Analysis":
            case "Track Cardio":
                adapter.intent = new Intent(adapter.context, BodyPartAnalysisActivity.class);
                adapter.intent.putExtra("customerUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                adapter.intent.putExtra("BodyPartsOnly", true);
                adapter.intent.putExtra("screen", "cardioAnalysis");
                adapter.context.startActivity(adapter.intent);
                break;

            case "Workout/Yoga Program":
            case "Exercise Plan":
            case "My Exercise Plan":
            case "Structural Workout Plan":
            case "Yoga Plan":
            case "Fitness Plan":
            case "Workout Plan":
            case "Acting Plan":
            case "Training Plan":
            case "My Therapy Plan":
            case "My Running Program":
            case "Workout plan":
            case "My Workouts":
            case "My Workout Plan":
            case "My Workout":
            case "Classes":
            case "Yoga Classes":
            case "Fitness and Recipes":
                // This static flag picks the destination. When it is true, the PDF viewer opens
                // with no extras. Otherwise the day-by-day plan opens with the current
                // AppApplication.checkInId, makeSilentCall true and screenType
                // "homeFeatureAdapter".
                if (AppApplication.showWorkoutPlanPdfScreen) {
                    adapter.intent = new Intent(adapter.context, WorkoutPdfActivity.class);
                } else {

                    adapter.intent = new Intent(adapter.context, WorkoutDaysActivity.class);
                    adapter.intent.putExtra("checkInID", AppApplication.checkInId);
                    adapter.intent.putExtra("makeSilentCall", true);
                    adapter.intent.putExtra("screenType", "homeFeatureAdapter");
                }
                // Both sides of the flag check assign adapter.intent, so this single start call
                // serves either path.
                adapter.context.startActivity(adapter.intent);

                break;
            case "Exercise Improvement Graphs":
            case "Exercise Volume Analysis":
            case "Exercise Volume Graphs":
            case "Exercise Graph":
                adapter.intent = new Intent(adapter.context, ExerciseGraphActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
            case "Subscription":
            case "My Plans":
            case "My Subscriptions":
            case "Subscriptions":
            case "Diet Packages":
            case "My Services":
            case "My Champion Subscriptions":
            case "Membership":
                // When subscriptions are enabled, the subscriptions screen opens. Otherwise no
                // screen opens, and a confirm dialog with the title "Alert" is shown instead, with
                // "Ok" as the first button text and an empty second button text.
                if (AppApplication.isSubscriptionEnabled) {

                    adapter.intent = new Intent(adapter.context, UserSubscriptionsActivity.class);
                    adapter.context.startActivity(adapter.intent);
                } else {
                    AppUtils.showConfirmDialog(adapter.context, "Please add your child information before browsing plans", "Alert", "Ok", "", new AlertListener() {
                        @Override
                        public void buttonOneClicked() {


                        }

                        @Override
                        public void buttonTwoClicked() {

                        }

                        @Override
                        public void buttonThirdClicked() {

                        }
                    });

                }

                break;

            case "Fitness tools":
            case "Tools":
            case "Fitness Tools":
            case "Acting & Fitness":
                // Gym-brand builds, and builds whose package name equals the listed one ignoring
                // case, go to the calorie-goal screen in "homeCalculate" mode with saveApiCall
                // false. Every other build opens the general fitness-tools list with no extras.
                if (AppApplication.isGymBrandApp||AppApplication.packageName.equalsIgnoreCase("com.example.dietapp")) {
                    adapter.intent = new Intent(adapter.context, CalorieGoalActivity.class);
                    adapter.intent.putExtra("screenType", "homeCalculate");
                    adapter.intent.putExtra("saveApiCall", false);
                } else {
                    adapter.intent = new Intent(adapter.context, FitnessToolsListActivity.class);

                }

                // Shared start for whichever intent the branch above built.
                adapter.context.startActivity(adapter.intent);
                break;

            case "Quantified Diet Plan":
            case "Meal Plan":
            case "Diet Plan":
            case "Calorie Counter":
            case "Diet plan":
            case "Meal Planner":
            case "Meal Planning":
            case "My Diet Plan":
            case "My Meal Plan":
            case "Nutrition Plan":
            case "My Diet":
            case "Diet Tracker":
                // Mirrors the workout-plan choice. When the PDF flag is true, the diet PDF screen
                // opens with no extras. Otherwise the diet plan opens with screen set to "home".
                if (AppApplication.showDietPlanPdfScreen) {
                    adapter.intent = new Intent(adapter.context, DietPdfActivity.class);
                } else {
                    adapter.intent = new Intent(adapter.context, DietPlanActivity.class);
                    adapter.intent.putExtra("screen", "home");
                }
                adapter.context.startActivity(adapter.intent);
                break;

            case "Meal Analysis":
            case "Diet analysis":
            case "My Diet Report":
            case "Diet Analysis":
            case "Diet Plan Analysis":
            case "Weekly Diet Analysis":
            case "My Meal Report":
            case "Weekly Analysis":
                // All eight analysis labels open the same screen with no extras, so this screen
                // cannot tell which label was tapped.
                adapter.intent = new Intent(adapter.context, DietAnalysisActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "Recipes":
            case "My Support":
            case "Vegan Recipes":
            case "Healthy Delicasies":
                // Routing goes only by label text, so "My Support" lands on the recipes screen
                // together with the recipe labels. The spelling "Healthy Delicasies" must match
                // the label text exactly to be routed here.
                adapter.intent = new Intent(adapter.context, MyRecipesActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "Sleep Tracker":
                adapter.intent = new Intent(adapter.context, SleepTrackerActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
            case "Feedback":
                adapter.intent = new Intent(adapter.context, FeedbackActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
            case "My Profile":
                adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);
                // Opens the community profile of the signed-in user by passing the stored USER_ID
                // and the fixed type "Customer". If no id is stored, an empty string is sent.
                adapter.intent.putExtra("profileUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                adapter.intent.putExtra("profileUserType", "Customer");
                adapter.context.startActivity(adapter.intent);
                break;

            case "My Timeline":
                adapter.intent = new Intent(adapter.context, TimelinePostActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
            // This case has no statements, so "Steps" falls through and shares the "Steps Tracker"
            // branch below.
            case "Steps":

            case "Steps Tracker":
                // The target activity is named by a string rather than a class literal, so a
                // rename or package move is not caught at compile time. If the name resolves to no
                // activity, startActivity throws ActivityNotFoundException.
                adapter.intent = new Intent().setClassName(adapter.context, "com.zaldeto.arccustomerapp.view.dashboard.home.steps.StepCountActivity");
                adapter.context.startActivity(adapter.intent);
                break;

            case "Website":
                // Uses ACTION_VIEW so that the system chooses an installed app for the URL, and
                // does nothing when the resource string is empty. startActivity throws
                // ActivityNotFoundException when no installed app can handle the parsed URI.
                if (!adapter.context.getResources().getString(R.string.website_url).equalsIgnoreCase("")) {
                    adapter.intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(adapter.context.getResources().getString(R.string.website_url)));
                    adapter.context.startActivity(adapter.intent);
                }
                break;

            case "Facebook":
                // Same empty check and ACTION_VIEW launch as the Website branch, reading the
                // Facebook URL resource.
                if (!adapter.context.getResources().getString(R.string.facebook_url).equalsIgnoreCase("")) {
                    adapter.intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(adapter.context.getResources().getString(R.string.facebook_url)));
                    adapter.context.startActivity(adapter.intent);
                }
                break;

            case "Instagram":
                // Same pattern, reading the Instagram URL resource; an empty resource means the
                // tap is ignored.
                if (!adapter.context.getResources().getString(R.string.instagram_url).equalsIgnoreCase("")) {
                    adapter.intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(adapter.context.getResources().getString(R.string.instagram_url)));
                    adapter.context.startActivity(adapter.intent);
                }
                break;
            case "Linkedin":
                // Same pattern, reading the LinkedIn URL resource. The case label "Linkedin" must
                // match the tile text exactly, including its lowercase "i".
                if (!adapter.context.getResources().getString(R.string.linkedin_url).equalsIgnoreCase("")) {
                    adapter.intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(adapter.context.getResources().getString(R.string.linkedin_url)));
                    adapter.context.startActivity(adapter.intent);
                }
                break;
            case "Give Referrals":
                adapter.intent = new Intent(adapter.context, GiveReferralActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "Posture Reminder":
                adapter.intent = new Intent(adapter.context, ReminderSettingActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
            case "Form":
                adapter.intent = new Intent(adapter.context, PhysiotherapyAssessmentActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
            case "Workout Routines":
            case "Courses":
            case "Programs":
            case "My Calender":
            case "My Programs":
                // The string resource acts as a switch. Exactly "0", compared ignoring case, opens
                // the course list; any other value, including an empty string, opens the program
                // screen with no extras.
                if (adapter.context.getResources().getString(R.string.SHOW_OWN_PROGRAM).equalsIgnoreCase("0")) {
                    adapter.intent = new Intent(adapter.context, CourseListActivity.class);
                    // The categoryId extra is always set. A null or empty
                    // AppApplication.categoryId is sent as "", so the course list never receives a
                    // missing or null value for this key.
                    if (AppApplication.categoryId != null && !AppApplication.categoryId.equalsIgnoreCase("")) {
                        adapter.intent.putExtra("categoryId", AppApplication.categoryId);
                    } else {
                        adapter.intent.putExtra("categoryId", "");
                    }
                } else {
                    adapter.intent = new Intent(adapter.context, VfnProgramActivity.class);
                }
                adapter.context.startActivity(adapter.intent);
                break;

            case "Appointments":
            case "My Appointments":
                adapter.intent = new Intent(adapter.context, AppointmentsActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
            case "SCI-FI RIDES":
                // Same empty-check and ACTION_VIEW pattern as the social links, reading the rides
                // URL resource.
                if (!adapter.context.getResources().getString(R.string.sci_fi_rides_url).equalsIgnoreCase("")) {
                    adapter.intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(adapter.context.getResources().getString(R.string.sci_fi_rides_url)));
                    adapter.context.startActivity(adapter.intent);
                }
                break;
            case "My Fitness Form":
            case "Fitness Form":
                // While AppApplication.isNotExpired is true, the fitness form screen opens.
                // Otherwise the customer-information form opens. Neither intent carries extras.
                if (AppApplication.isNotExpired) {
                    adapter.intent = new Intent(adapter.context, YDLFormActivity.class);
                } else {
                    adapter.intent = new Intent(adapter.context, CustomerInformationFormActivity.class);
                }
                adapter.context.startActivity(adapter.intent);
                break;
            case "Fitness Goals":
                adapter.intent = new Intent(adapter.context, GoalListsActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "Log Weight":
            case "Weight Logger":
            case "Weight log":
                adapter.intent = new Intent(adapter.context, WeightListsActivity.class);
                // The screenType "weight" is the only extra; all three logger labels send the same
                // value.
                adapter.intent.putExtra("screenType", "weight");
                adapter.context.startActivity(adapter.intent);
                break;
            case "Offers":

                // The "Offers" case line is followed by a blank line, but it is still the case
                // that this launch belongs to.
                adapter.intent = new Intent(adapter.context, OffersActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
            case "Success Story":
            case "Our Transformations":
                adapter.intent = new Intent(adapter.context, ClientTestimonials.class);
                adapter.context.startActivity(adapter.intent);
                break;
            case "Store":
                adapter.intent = new Intent(adapter.context, StoreListingActivity.class);
                // Passes an empty storeId explicitly instead of leaving the extra out, so the
                // store listing always finds the key present.
                adapter.intent.putExtra("storeId", "");
                adapter.context.startActivity(adapter.intent);
                break;
            case "Packages":
                adapter.intent = new Intent(adapter.context, CommerceProductListActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
            case "VR FITNESS":
                // Same empty-check and ACTION_VIEW pattern, reading the VR fitness URL resource.
                if (!adapter.context.getResources().getString(R.string.vr_fitness_url).equalsIgnoreCase("")) {
                    adapter.intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(adapter.context.getResources().getString(R.string.vr_fitness_url)));
                    adapter.context.startActivity(adapter.intent);
                }
                break;
            case "Check-In Reports":
                adapter.intent = new Intent(adapter.context, ProfileStatisticsActivity.class);
                // BodyPartsOnly is false here, unlike the analysis branches above, which send true
                // to a different screen.
                adapter.intent.putExtra("BodyPartsOnly", false);
                adapter.context.startActivity(adapter.intent);
                break;

            case "Timetable":
                adapter.intent = new Intent(adapter.context, TotalCheckInsActivity.class);
                // Opens the check-in totals with type "TOTAL_CHECKINS" and goToLastRecordDate
                // true.
                adapter.intent.putExtra("type", "TOTAL_CHECKINS");
                adapter.intent.putExtra("goToLastRecordDate", true);
                adapter.context.startActivity(adapter.intent);
                break;

            // Any label not listed, including an empty or whitespace-only one, ends here. No
            // intent is built, and adapter.intent keeps its previous value.
            default:
                break;
        }

    }
}
