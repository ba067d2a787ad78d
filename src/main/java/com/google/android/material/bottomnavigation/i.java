/*
 * Handles menu selections from the BottomNavigationView held in a_3 by switching the visible page
 * of the home activity. When the chosen item is already selected and a_3.g is set, the item goes
 * to a_3.g.a instead. Otherwise a_3.f is cast to AppHomePageActitvity, and each known item id
 * hides the activity's currentFragment, shows a target fragment, then stores that fragment and a
 * tab name back on the activity. The scanner item instead launches a separate activity for a
 * result. In the switch path a recognised id returns false and an unknown id returns true.
 */
package com.google.android.material.bottomnavigation;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityFragment;
import com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner;
import com.zaldeto.arccustomerapp.R;

public class i  implements MenuBuilder.Callback {

    /**
     * The view whose selected id and members g and f decide every path through onMenuItemSelected;
     * set once in the constructor.
     */
    public final BottomNavigationView a_3;

    public i(BottomNavigationView bottomNavigationView) {
        this.a_3 = bottomNavigationView;
    }

    /**
     * Left empty: nothing here reacts to menu mode changes, only to item selections.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {

    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Reselecting the item that is already selected takes this short path when a_3.g is set,
        // and none of the fragment switching below runs.
        if (a_3.g != null
                && item.getItemId() == a_3.getSelectedItemId()) {
            a_3.g.a(item);
            return true;
        }
        // Tab switching only runs when a_3.f is set; with it null the method falls through to the
        // final return of false.
        BottomNavigationView.b listener =
                a_3.f;
        boolean flag = false;
        if (listener != null) {

            // The cases below read and write the activity's fields directly, so a_3.f must be that
            // activity.
            AppHomePageActitvity appHomePageActitvity = (AppHomePageActitvity) a_3.f;
            // Every selection first tries to dismiss the community tooltip. If the current
            // fragment is not a CommunityFragment, the cast throws and the outer catch ignores it
            // silently, while failures of the dismiss itself are logged.
            try {
                CommunityFragment communityFragment = (CommunityFragment) appHomePageActitvity.currentFragment;
                try {
                    // The flag is set before dismiss, so the tooltip counts as hidden even if
                    // dismiss throws.
                    communityFragment.toolTipHidden = true;
                    communityFragment.toolTip.dismiss();
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            } catch (Exception e) {

            }
            // Each fragment case keeps the same order: hide the old currentFragment and show the
            // target in one committed transaction, then reassign currentFragment. Reassigning
            // first would make the transaction hide the target instead of the previous page.
            switch (item.getItemId()) {
                case R.id.home:
                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.homeFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.homeFragment;
                    appHomePageActitvity.currentTabName = "home";
                    flag = true;
                    break;
                case R.id.scanner:
                    // Scanning opens QRScanner for a result rather than swapping fragments, so
                    // currentFragment stays on the previous page and only currentTabName changes.
                    // The extras carry the activity's challengeId and taskId along with a fixed
                    // origin of Home.
                    Intent qrscannerintent = new Intent(appHomePageActitvity, QRScanner.class);
                    qrscannerintent.putExtra("from", "Home");
                    qrscannerintent.putExtra("challengeId", appHomePageActitvity.challengeId);
                    qrscannerintent.putExtra("taskId", appHomePageActitvity.taskId);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(appHomePageActitvity, R.anim.slide_up, R.anim.slide_down);
                    appHomePageActitvity.startActivityForResult(qrscannerintent, appHomePageActitvity.activityResultCode);
                    // The slide-up and slide-down animations are applied through
                    // overridePendingTransition straight after starting the activity.
                    appHomePageActitvity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    appHomePageActitvity.currentTabName = "Scan QR";
                    flag = true;
                    break;
                case R.id.customScreen:
                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.customScreenFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.customScreenFragment;
                    appHomePageActitvity.currentTabName = "customScreen";
                    flag = true;
                    break;

                case R.id.services:
                    // The services tab picks its page from a string resource. A value of 1,
                    // compared ignoring case, shows dietFragment, and any other value shows
                    // fitnessCenterFragment. Both branches record the tab name Services.
                    if (appHomePageActitvity.getApplicationContext().getResources().getString(R.string.SHOW_OWN_SERVICE_TAB).equalsIgnoreCase("1")) {

                        appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.dietFragment).commit();
                        appHomePageActitvity.currentFragment = appHomePageActitvity.dietFragment;
                        appHomePageActitvity.currentTabName = "Services";
                    } else {
                        appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.fitnessCenterFragment).commit();
                        appHomePageActitvity.currentFragment = appHomePageActitvity.fitnessCenterFragment;
                        appHomePageActitvity.currentTabName = "Services";
                    }
                    flag = true;
                    break;
                case R.id.workout:
                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.workoutFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.workoutFragment;
                    appHomePageActitvity.currentTabName = "workout";
                    flag = true;
                    break;

                case R.id.start:
                    // Arguments are set on subscriptionsFragment before it is shown. They carry
                    // the trainer id from AppApplication.otTrainerId, an empty categoryId and an
                    // origin of Settings.
                    Bundle bundle = new Bundle();
                    bundle.putString("trainerId", AppApplication.otTrainerId);
                    bundle.putString("categoryId", "");
                    bundle.putString("from", "Settings");
                    appHomePageActitvity.subscriptionsFragment.setArguments(bundle);
                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.subscriptionsFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.subscriptionsFragment;
                    appHomePageActitvity.currentTabName = "start";
                    flag = true;
                    break;
                case R.id.diet:
                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.dietFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.dietFragment;
                    appHomePageActitvity.currentTabName = "diet";
                    flag = true;
                    break;
                // Three ids share one page and the tab name PT.
                case R.id.personalTraining:
                case R.id.coach:
                case R.id.ourTeam:
                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.personalTrainingFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.personalTrainingFragment;
                    appHomePageActitvity.currentTabName = "PT";
                    flag = true;
                    break;
                // Shop shows the same personalTrainingFragment as the PT cases; only
                // currentTabName tells the two apart afterwards.
                case R.id.shop:
                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.personalTrainingFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.personalTrainingFragment;
                    appHomePageActitvity.currentTabName = "Shop";
                    flag = true;
                    break;
                case R.id.howitsworks:
                    // Reuses the bundle variable declared in the start case, with a fresh Bundle
                    // holding a url argument that is set on the fragment before it is shown.
                    bundle = new Bundle();
                    bundle.putString("url", "https://vendor.example");
                    appHomePageActitvity.howItWorksFragment.setArguments(bundle);

                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.howItWorksFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.howItWorksFragment;
                    appHomePageActitvity.currentTabName = "howitsworks";
                    flag = true;
                    break;
                case R.id.testimonials:
                    // Same pattern as howitsworks: a fresh url bundle is set before the fragment
                    // is shown.
                    bundle = new Bundle();
                    bundle.putString("url", "https://vendor.example");
                    appHomePageActitvity.testimonialsFragment.setArguments(bundle);

                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.testimonialsFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.testimonialsFragment;
                    appHomePageActitvity.currentTabName = "testimonials";
                    flag = true;
                    break;
                case R.id.community:
                    // After switching, showNextTooltip resumes the tooltip sequence. The cast on
                    // the next lines holds because currentFragment has just been set to
                    // communityFragment.
                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.communityFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.communityFragment;
                    appHomePageActitvity.currentTabName = "feed";
                    ((CommunityFragment) appHomePageActitvity.currentFragment).showNextTooltip();
                    flag = true;
                    break;
                // Profile and settings both lead to settingsFragment.
                case R.id.profile:
                case R.id.settings:
                    appHomePageActitvity.fragmentManager.beginTransaction().hide(appHomePageActitvity.currentFragment).show(appHomePageActitvity.settingsFragment).commit();
                    appHomePageActitvity.currentFragment = appHomePageActitvity.settingsFragment;
                    appHomePageActitvity.currentTabName = "settings";
                    flag = true;
                    break;
                default:
                    // Unknown ids are logged and leave flag false, so no fragment changes and the
                    // method returns true.
                    AppLog.logError("Unable to identify the tab");
                    break;
            }
            // Returning true rejects the selection
            return !flag;
        }

        // Reached only when a_3.f is null on a selection that is not a handled reselect.
        return false;
    }
}
