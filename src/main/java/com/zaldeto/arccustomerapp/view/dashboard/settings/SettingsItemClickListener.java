/*
 * Handles taps on settings rows by reading the position tag of the clicked view, looking up the
 * title in the adapter's items, and switching on it. Most titles start a screen from
 * adapter.context, often with extras. Others send an email, share the app, open its store listing,
 * or restart through SplashScreen, which finishes the current activity. Titles without a case fall
 * through to a logout confirmation dialog. Dialogs hand off to EmailChooserDialogListener and
 * LogoutConfirmListener, which receive this listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.TimelinePostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.VfnProgramActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPdfActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.OrderHistoryCalenderActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCRulesNoticesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MedicalHistoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.starter.FCListingActivity;
import com.zaldeto.arccustomerapp.view.starter.SplashScreen;

public class SettingsItemClickListener implements View.OnClickListener {

    /**
     * Shared with the adapter that created this listener; items, context and emailAddresses are
     * read from it on each click, not copied.
     */
    public final SettingsAdapter adapter;

    public SettingsItemClickListener(SettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder; an untagged view would fail the unboxing
        // with a NullPointerException.
        int currentPosition = (int) v.getTag();
        String item = adapter.items.get(currentPosition);
        Intent i;
        // Exact, case-sensitive match on the title. Example: "FAQs" opens FCRulesNoticesActivity
        // with type RULES, while "Notices" opens the same activity with type NOTICES.
        switch (item) {
            case "Studio Etiquttes":
            case "FAQs":
            case "Rules":
                i = new Intent(adapter.context, FCRulesNoticesActivity.class);
                i.putExtra("type", "RULES");
                adapter.context.startActivity(i);
                break;
            case "My Subscriptions":
            case "My Champion Subscriptions":
            case "My Services":
                i = new Intent(adapter.context, UserSubscriptionsActivity.class);
                i.putExtra("from", "Settings");
                adapter.context.startActivity(i);
                break;
            case "My Workout Plan":
                i = new Intent(adapter.context, WorkoutDaysActivity.class);
                // checkInId and the other AppApplication statics are read at tap time, so they
                // carry whatever value was last set.
                i.putExtra("checkInID", AppApplication.checkInId);
                i.putExtra("makeSilentCall", true);
                i.putExtra("screenType", "settingAdapter");
                adapter.context.startActivity(i);
                break;
            case "My Diet Plan":
                // The flag only chooses which screen opens; both get the same "screen" extra.
                if (AppApplication.showDietPlanPdfScreen) {
                    i = new Intent(adapter.context, DietPdfActivity.class);
                } else {
                    i = new Intent(adapter.context, DietPlanActivity.class);
                }
                i.putExtra("screen", "settingAdapter");
                adapter.context.startActivity(i);
                break;
            case "Order History":
            case "Meals Order History":
                adapter.context.startActivity(new Intent(adapter.context, OrderHistoryCalenderActivity.class));
                break;
            case "View My Coach":
            case "View My Professional":
            case "View My Trainer":
            case "View My Instructor":
            case "View My Wellness Coach": {
                i = new Intent(adapter.context, TrainerProfileActivity.class);
                i.putExtra("TrainerId", AppApplication.otTrainerId);
                adapter.context.startActivity(i);
                break;
            }
            // This title has no case in the adapter, so its row shows the default chevron.
            case "Change Trainer": {
                i = new Intent(adapter.context, FCListingActivity.class);
                i.putExtra("goToHome", true);
                adapter.context.startActivity(i);
                break;
            }
            case "Body Measurements": {
                i = new Intent(adapter.context, MeasurementsListActivity.class);
                i.putExtra("screen", "settingAdapter");
                adapter.context.startActivity(i);
                break;
            }
            case "Wellness Profile":
            case "Medical History":
            case "Acting Details": {
                i = new Intent(adapter.context, MedicalHistoryActivity.class);
                // All three titles open the same screen with an empty Type, so the screen cannot
                // tell which one was tapped.
                i.putExtra("Type", "");
                adapter.context.startActivity(i);
                break;
            }
            case "Contact Us":
            case "Contact":
                // Non-branded builds skip the address list entirely and open ContactActivity.
                if (AppApplication.isBrandedApp) {
                    // Several addresses: let the user pick one first
                    if (adapter.emailAddresses.size() > 1) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context);
                        dialog.setTitle("Email");
                        // The same array is given to the dialog as its items and to
                        // EmailChooserDialogListener.
                        final String[] CS = adapter.emailAddresses.toArray(new String[adapter.emailAddresses.size()]);
                        dialog.setItems(CS, new EmailChooserDialogListener(this, CS));
                        dialog.show();
                    } else {
                        final String[] emailAddresses = adapter.emailAddresses.toArray(new String[adapter.emailAddresses.size()]);
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        // A bare mailto: URI limits ACTION_SENDTO to email apps; the recipient
                        // goes in EXTRA_EMAIL instead.
                        emailIntent.setData(Uri.parse("mailto:"));
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddresses[0]});
                        // Wrapping in a chooser asks the user for an app on every tap instead of
                        // using a remembered default.
                        adapter.context.startActivity(Intent.createChooser(emailIntent, "Send mail"));
                    }
                } else {
                    Intent ix = new Intent(adapter.context, ContactActivity.class);
                    adapter.context.startActivity(ix);
                }
                break;
            case "Feedback or Complaints":
            case "Write Us": {
                i = new Intent(adapter.context, FeedbackActivity.class);
                adapter.context.startActivity(i);
                break;
            }
            case "Share this App": {
                // An empty resource string means no custom link, so a store URL is built from the
                // package name.
                String shareUrl = adapter.context.getResources().getString(R.string.lbl_share_app_link);

                if (shareUrl.equals("")) {
                    shareUrl = "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName();
                }

                // lbl_share_app_msg is formatted with app_name, then a space and the share URL are
                // appended.
                String shareBody = adapter.context.getString(R.string.lbl_share_app_msg,
                        adapter.context.getResources().getString(R.string.app_name)) + " " + shareUrl;

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                adapter.context.startActivity(Intent.createChooser(sharingIntent, "Share App"));
                break;
            }
            case "Notifications": {
                i = new Intent(adapter.context, NotificationsActivity.class);
                adapter.context.startActivity(i);
                break;
            }
            case "View My Profile": {
                i = new Intent(adapter.context, CommunityProfileActivity.class);
                PrefsManager prefsManager = PrefsManager.getInstance();
                // Falls back to an empty user id when USER_ID was never stored.
                i.putExtra("profileUserId", prefsManager.getString("USER_ID",
                        ""));
                i.putExtra("profileUserType", "Customer");
                adapter.context.startActivity(i);
                break;
            }
            case "My Courses": {
                // A SHOW_OWN_PROGRAM value of "0", in any case, opens CourseListActivity; any
                // other value opens VfnProgramActivity.
                if (adapter.context.getResources().getString(R.string.SHOW_OWN_PROGRAM).equalsIgnoreCase("0"))
                    i = new Intent(adapter.context, CourseListActivity.class);
                else
                    i = new Intent(adapter.context, VfnProgramActivity.class);
                adapter.context.startActivity(i);
                break;
            }

            case "Change Password": {
                i = new Intent(adapter.context, ChangePasswordActivity.class);
                adapter.context.startActivity(i);
                break;
            }
            case "Notices": {
                i = new Intent(adapter.context, FCRulesNoticesActivity.class);
                i.putExtra("type", "NOTICES");
                adapter.context.startActivity(i);
                break;
            }
            case "My Timeline": {
                i = new Intent(adapter.context, TimelinePostActivity.class);
                adapter.context.startActivity(i);
                break;
            }
            case "Fitness Center Info":
            // Both titles open the same info screen with no extras.
            case "About Us": {
                i = new Intent(adapter.context, FCInfoActivity.class);
                adapter.context.startActivity(i);
                break;
            }
            case "Review this App":
                // The market: scheme is handled only by an installed store app; the catch below
                // covers devices without one.
                Uri uri = Uri.parse("market://details?id=" + adapter.context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    adapter.context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // No Play Store app installed: open the store page in a browser
                    adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName())));
                }
                break;
            case "Refresh App": {
                Intent refreshAppIntent = new Intent(adapter.context, SplashScreen.class);
                refreshAppIntent.putExtra("isSignIn", true);
                // NEW_TASK with CLEAR_TASK removes every activity in the task so SplashScreen
                // becomes its root; the finish after it then matches what the sign-in flow does on
                // logout.
                refreshAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                adapter.context.startActivity(refreshAppIntent);
                ((Activity) adapter.context).finish();
                break;
            }
            default:
                // Any other item (Logout) asks for confirmation first
                AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Logout",
                        "YES", "NO", new LogoutConfirmListener(this));
                break;
        }
    }
}
