/*
 * Turns a tap on a new-member option into a screen launch. It reads the row position from the view
 * tag, takes the ActionsDO at that position from the adapter, upper-cases its link, and switches
 * on the result. Each case builds an Intent in the adapter's shared intent field and starts it
 * from the adapter's context. Some links share a case, and a link matching no case does nothing.
 * OTHER_APPS opens the action's linkId as a URI instead of an in-app screen.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.newMember.ActionsDO;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.TimelinePostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPdfActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.FitnessToolsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.BodyPartAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.personalRecords.PersonalRecordsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;

public class NewMemberOptionClickListener implements View.OnClickListener {

    public final NewMemberOptionsAdapter adapter;

    public NewMemberOptionClickListener(NewMemberOptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The tag holds the position set in NewMemberOptionsAdapter.onBindViewHolder.
        int position = (int) v.getTag();

        ActionsDO actionsDO = adapter.actions.get(position);

        // Matching is exact after upper-casing, so spaces, hyphens and underscores must agree:
        // "Log Weight" becomes "LOG WEIGHT" and matches, while "log_weight" matches nothing. A
        // null link throws a NullPointerException.
        switch (actionsDO.getLink().toUpperCase()) {
            case "MEMBERSHIP":
                adapter.intent = new Intent(adapter.context, SubscriptionCategoryActivity.class);
                // Both extras mark the launch as coming from sign-up.
                adapter.intent.putExtra("from", "signup");
                adapter.intent.putExtra("isFromSignUp",true);
                adapter.context.startActivity(adapter.intent);
                break;

            case "FITNESS_CENTER":
                adapter.intent = new Intent(adapter.context, FCInfoActivity.class);
                adapter.intent.putExtra("showMembershipBtn", true);
                adapter.context.startActivity(adapter.intent);
                break;

            case "FITNESS GOALS":
                adapter.intent = new Intent(adapter.context, GoalListsActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "CHECK-IN REPORTS":
                adapter.intent = new Intent(adapter.context, ProfileStatisticsActivity.class);
                adapter.intent.putExtra("BodyPartsOnly", false);
                adapter.context.startActivity(adapter.intent);
                break;

            // Both link names open the same analysis screen.
            case "WORKOUT ANALYSIS":
            case "WEIGHT TRAINING ANALYSIS":
                adapter.intent = new Intent(adapter.context, BodyPartAnalysisActivity.class);
                // Falls back to an empty string when no USER_ID is stored.
                adapter.intent.putExtra("customerUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                adapter.intent.putExtra("BodyPartsOnly", true);

                // The IS_RUNNING string resource picks the screen: "1" (in any case) gives
                // runningAnalysis, and any other value gives wtAnalysis.
                if (adapter.context.getResources().getString(R.string.IS_RUNNING).equalsIgnoreCase("1"))
                    adapter.intent.putExtra("screen", "runningAnalysis");
                else
                    adapter.intent.putExtra("screen", "wtAnalysis");
                adapter.context.startActivity(adapter.intent);
                break;

            case "PERSONAL REPORT":
                adapter.intent = new Intent(adapter.context, PersonalRecordsActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "OFFERS":
                adapter.intent = new Intent(adapter.context, OffersActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "FITNESS TOOLS":
                adapter.intent = new Intent(adapter.context, FitnessToolsListActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            // Opens the same activity as the analysis case above, but with the screen fixed to
            // cardioAnalysis and no resource check.
            case "CARDIO ANALYSIS":
                adapter.intent = new Intent(adapter.context, BodyPartAnalysisActivity.class);
                adapter.intent.putExtra("customerUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                adapter.intent.putExtra("BodyPartsOnly", true);
                adapter.intent.putExtra("screen", "cardioAnalysis");
                adapter.context.startActivity(adapter.intent);
                break;

            case "LOG WEIGHT":
                adapter.intent = new Intent(adapter.context, WeightListsActivity.class);
                adapter.intent.putExtra("screenType", "weight");
                adapter.context.startActivity(adapter.intent);
                break;

            case "WORKOUT PLAN":
                adapter.intent = new Intent(adapter.context, WorkoutDaysActivity.class);
                // The check-in id comes from the application-wide static field at tap time.
                adapter.intent.putExtra("checkInID", AppApplication.checkInId);
                adapter.intent.putExtra("makeSilentCall", true);
                adapter.intent.putExtra("screenType", "homeFeatureAdapter");
                adapter.context.startActivity(adapter.intent);
                break;

            case "DIET PLAN":
                // The application flag picks the PDF screen or the plan screen; both receive
                // screen=home.
                if (AppApplication.showDietPlanPdfScreen) {
                    adapter.intent = new Intent(adapter.context, DietPdfActivity.class);
                } else {
                    adapter.intent = new Intent(adapter.context, DietPlanActivity.class);
                }
                adapter.intent.putExtra("screen", "home");
                adapter.context.startActivity(adapter.intent);
                break;

            case "OTHER_APPS":
                // The linkId is parsed as a URI and handed to whatever app handles ACTION_VIEW;
                // startActivity throws ActivityNotFoundException if none does.
                adapter.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionsDO.getLinkId()));
                adapter.context.startActivity(adapter.intent);
                break;

            // Two link names lead to the same measurements list.
            case "MEASUREMENTS":
            case "BODY MEASUREMENT":
                adapter.intent = new Intent(adapter.context, MeasurementsListActivity.class);
                adapter.intent.putExtra("screen", "homeFeatureAdapter");
                adapter.context.startActivity(adapter.intent);
                break;

            case "COMPLETE_PROFILE":
                // Opens the profile-completion screen with no extras.
                adapter.intent = new Intent(adapter.context, CompleteProfileActivity.class);

                adapter.context.startActivity(adapter.intent);
                break;

            // The singular and plural forms both open the user's subscriptions.
            case "SUBSCRIPTION":
            case "SUBSCRIPTIONS":
                adapter.intent = new Intent(adapter.context, UserSubscriptionsActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            case "MY TIMELINE":
                adapter.intent = new Intent(adapter.context, TimelinePostActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;

            // There is no default branch, so an unrecognised link is silently ignored.
            case "CONTACT":
                adapter.intent = new Intent(adapter.context, ContactActivity.class);
                adapter.context.startActivity(adapter.intent);
                break;
        }

    }
}
