/*
 * Decides on start whether this member sees the dashboard at all, then keeps one container that
 * holds every tab fragment at once and shows one at a time. onCreate adds the home (or course
 * home) fragment and a hidden community fragment; later tabs are created on first use, added
 * hidden through addTab, and swapped in by showTab, which hides currentFragment and shows the new
 * one. That field is shared state every fragment case relies on, so it must always name a fragment
 * already added to the container. Links from a notification are split two ways: tab names go
 * through selectLinkTab once the bar is laid out, and other links open an activity built by
 * AppUtils. Logout runs through the static helpers at the end, which clear preferences and restart
 * sign-in as a fresh task.
 */
package com.zaldeto.arccustomerapp.view.dashboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityFragment;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseHomeFragment;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.EcommerceHomeFragment;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.ServicesTabFragment;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewFragment;
import com.zaldeto.arccustomerapp.view.dashboard.home.CustomScreenFragment;
import com.zaldeto.arccustomerapp.view.dashboard.home.HomeFragment;
import com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner;
import com.zaldeto.arccustomerapp.view.dashboard.home.ServiceListFragment;
import com.zaldeto.arccustomerapp.view.dashboard.personalTraining.PersonalTrainingFragment;
import com.zaldeto.arccustomerapp.view.dashboard.scanner.ScannerFragment;
import com.zaldeto.arccustomerapp.view.dashboard.settings.SettingsFragment;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FcMembershipsFragment;
import com.zaldeto.arccustomerapp.view.dashboard.workout.FitnessTabFragment;
import com.zaldeto.arccustomerapp.view.newMember.NewMemberActivity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;
import com.zaldeto.arccustomerapp.viewModel.notification.api.NotificationTokenSender;

import sdk.chat.core.session.ChatSDK;

/**
 * The dashboard host that the start and sign-in open once a member is signed in: the bottom
 * navigation's tabs and the fragments they show. It opens the screen of the link it was started
 * with (a notification tapped, passed on by SplashScreen), sends a push token the messaging
 * service stored, and sends a member whose type is "NEW" to the new-member landing.
 */
public class AppHomePageActitvity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        HomeFragment.HomeActions, CourseHomeFragment.OnHomeInteractionListener,
        EcommerceHomeFragment.OnFragmentInteractionListener,
        ServicesTabFragment.OnFragmentInteractionListener,
        ArcWebViewFragment.ArcWebViewListener, CustomScreenFragment.OnFragmentInteractionListener, ServiceListFragment.ServiceListListener,
        PersonalTrainingFragment.PersonalTrainingCallback, ScannerFragment.ScannerListener, SettingsFragment.OnFragmentInteractionListener,
        FcMembershipsFragment.FragmentInteractionListener, FitnessTabFragment.OnFragmentInteractionListener,
        CommunityFragment.OnFragmentInteractionListener {

    /**
     * The bar's listener is this activity, so setSelectedItemId here also runs
     * onNavigationItemSelected and therefore showTab.
     */
    public BottomNavigationView bottomNavigationView;
    public FragmentManager fragmentManager;
    /**
     * The fragment now visible in homeContainer; each fragment case of showTab hides it before
     * showing the next, so it must always point at an added fragment.
     */
    public Fragment currentFragment;
    /**
     * Records the last chosen tab; the scanner case sets "Scan QR" although the visible fragment
     * does not change.
     */
    public String currentTabName = "home";
    public boolean isSignUpFlow;
    /**
     * Start empty and are replaced only by non-null extras, so linkArguments never puts a null
     * value.
     */
    public String challengeId = "", taskId = "";
    /**
     * Request code the scanner activity is started with.
     */
    public int activityResultCode = 123;

    /**
     * Typed as Fragment because it holds either a CourseHomeFragment or a HomeFragment.
     */
    public Fragment homeFragment;
    public CustomScreenFragment customScreenFragment;
    public ServiceListFragment dietFragment;
    public ServicesTabFragment fitnessCenterFragment;
    public FitnessTabFragment workoutFragment;
    public FcMembershipsFragment subscriptionsFragment;
    public PersonalTrainingFragment personalTrainingFragment;
    /**
     * Both web tabs use the same fragment class; each gets its own url argument every time its tab
     * is shown.
     */
    public ArcWebViewFragment howItWorksFragment, testimonialsFragment;
    public CommunityFragment communityFragment;
    public SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A member who has not joined yet lands on the new-member page instead of the dashboard,
        // with the terms not yet accepted ("0", the text NewMemberActivity reads).
        String userType = intent.getStringExtra("CustomerUserType");
        // The check runs before setContentView and the return follows finish, so no layout,
        // fragment or token send happens for a new member.
        if (userType != null && userType.equalsIgnoreCase("NEW")) {
            startActivity(new Intent(this, NewMemberActivity.class).putExtra("isAccepted", "0"));
            finish();
            return;
        }
        setContentView(R.layout.activity_app_home_page);
        // Defaults to false when the caller passes no such extra.
        isSignUpFlow = intent.getBooleanExtra("signUpFlow", false);
        if (intent.getStringExtra("challengeId") != null) {
            challengeId = intent.getStringExtra("challengeId");
        }
        if (intent.getStringExtra("taskId") != null) {
            taskId = intent.getStringExtra("taskId");
        }
        fragmentManager = getSupportFragmentManager();
        // A centre that sets CourseHomePage in its checklist opens on the course home.
        homeFragment = AppApplication.showCourseHomePage ? new CourseHomeFragment() : new HomeFragment();
        // Set before the fragment is added, so the link values are in place when it is created.
        homeFragment.setArguments(linkArguments());
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // The feed loads with the dashboard, as the tab switch expects it to stand (its tooltips
        // request the first page again while it has no posts).
        communityFragment = new CommunityFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tab fragments restored after a configuration change give way to the new ones.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == R.id.homeContainer) {
                transaction.remove(fragment);
            }
        }
        // Both fragments are added in one transaction with community hidden, so only home is
        // visible and matches currentFragment below.
        transaction.add(R.id.homeContainer, homeFragment)
                .add(R.id.homeContainer, communityFragment).hide(communityFragment).commit();
        currentFragment = homeFragment;

        // A push token the messaging service stored and the server has not had yet.
        if (PrefsManager.getInstance().getBoolean("IS_TOKEN_UPDATED", false)) {
            new NotificationTokenSender(this).sendToken(PrefsManager.getInstance().getString("device_token", ""));
        }
        String link = intent.getStringExtra("Link");
        if (link != null && !link.equals("")) {
            // A link that names a tab shows it once the dashboard stands (buildDeepLinkIntent has
            // no screen for a tab), as the home's notifications do.
            bottomNavigationView.post(() -> selectLinkTab(link, intent.getStringExtra("LinkId")));
            // The same link also goes to buildDeepLinkIntent with an empty WebLinkDO; a null
            // result opens no activity, so a tab-only link just changes tab through the posted
            // call above.
            Intent linkIntent = AppUtils.buildDeepLinkIntent(this, link, intent.getStringExtra("LinkId"), intent.getStringExtra("LinkSubId"), intent.getStringExtra("CustomerUserType"), new WebLinkDO(), "");
            if (linkIntent != null) {
                startActivity(linkIntent);
            }
        }
    }

    /** The tab fragments read these without a null check. */
    public final Bundle linkArguments() {
        // A new Bundle each call, so each fragment gets its own arguments.
        Bundle arguments = new Bundle();
        arguments.putString("challengeId", challengeId);
        arguments.putString("taskId", taskId);
        return arguments;
    }

    /**
     * The tab fragments are created and added to the host the first time their tab is shown; the
     * home tab is added at the start.
     */
    public final FragmentManager addTab(Fragment fragment) {
        // Adds only once; commitNow finishes the add before the caller builds its hide/show
        // transaction, and hiding at add keeps it from appearing over the current fragment.
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.homeContainer, fragment).hide(fragment).commitNow();
        }
        // Returned so callers can chain their own transaction onto it.
        return fragmentManager;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true lets the bar mark the item as selected; an unknown id returns false and
        // the selection stays.
        return showTab(item.getItemId());
    }

    /** A link may name a tab that this menu does not hold: its screen is shown all the same. */
    public final void selectTab(int itemId) {
        // setSelectedItemId both highlights the item and runs showTab through the listener; for an
        // id not in the menu showTab runs directly and the highlight stays where it was.
        if (bottomNavigationView.getMenu().findItem(itemId) != null) {
            bottomNavigationView.setSelectedItemId(itemId);
        } else {
            showTab(itemId);
        }
    }

    private boolean showTab(int itemId) {
        // Leaving the community tab dismisses its tooltip.
        if (currentFragment instanceof CommunityFragment) {
            // The tooltip may not exist yet; the failure is only logged so the tab switch still
            // happens.
            try {
                CommunityFragment communityFragment = (CommunityFragment) currentFragment;
                communityFragment.tooltipRunning = false;
                communityFragment.tooltip.dismiss();
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
        // Stays false only in the default case.
        boolean flag = false;
        switch (itemId) {
            case R.id.home:
                // Example: from the community tab, the tooltip is dismissed above, community is
                // hidden, home shown and currentFragment becomes homeFragment.
                addTab(homeFragment).beginTransaction().hide(currentFragment).show(homeFragment).commit();
                currentFragment = homeFragment;
                currentTabName = "home";
                flag = true;
                break;
            // This opens an activity rather than a fragment, so currentFragment stays unchanged.
            case R.id.scanner:
                Intent qrscannerintent = new Intent(this, QRScanner.class);
                qrscannerintent.putExtra("from", "Home");
                qrscannerintent.putExtra("challengeId", challengeId);
                qrscannerintent.putExtra("taskId", taskId);
                // The scanner gets the link's challengeId and taskId; its return is handled in
                // onActivityResult.
                startActivityForResult(qrscannerintent, activityResultCode);
                currentTabName = "Scan QR";
                flag = true;
                break;
            case R.id.customScreen:
                if (customScreenFragment == null) {
                    customScreenFragment = new CustomScreenFragment();
                }
                addTab(customScreenFragment).beginTransaction().hide(currentFragment).show(customScreenFragment).commit();
                currentFragment = customScreenFragment;
                currentTabName = "customScreen";
                flag = true;
                break;
            case R.id.services:
                // A resource value of "1" (any case) shows the centre's own service list; any other
                // value shows the services tab. Both record the tab as "Services".
                if (getApplicationContext().getResources().getString(R.string.SHOW_OWN_SERVICE_TAB).equalsIgnoreCase("1")) {
                    if (dietFragment == null) {
                        dietFragment = new ServiceListFragment();
                    }
                    addTab(dietFragment).beginTransaction().hide(currentFragment).show(dietFragment).commit();
                    currentFragment = dietFragment;
                } else {
                    if (fitnessCenterFragment == null) {
                        fitnessCenterFragment = new ServicesTabFragment();
                    }
                    addTab(fitnessCenterFragment).beginTransaction().hide(currentFragment).show(fitnessCenterFragment).commit();
                    currentFragment = fitnessCenterFragment;
                }
                currentTabName = "Services";
                flag = true;
                break;
            case R.id.workout:
                if (workoutFragment == null) {
                    workoutFragment = new FitnessTabFragment();
                    // Arguments are set only when the fragment is first created; later selections
                    // reuse the existing ones.
                    workoutFragment.setArguments(linkArguments());
                }
                addTab(workoutFragment).beginTransaction().hide(currentFragment).show(workoutFragment).commit();
                currentFragment = workoutFragment;
                currentTabName = "workout";
                flag = true;
                break;
            case R.id.start:
                // A new bundle each selection carries the trainer id from
                // AppApplication.otTrainerId, an empty category and "Settings" as the source.
                Bundle bundle = new Bundle();
                bundle.putString("trainerId", AppApplication.otTrainerId);
                bundle.putString("categoryId", "");
                bundle.putString("from", "Settings");
                if (subscriptionsFragment == null) {
                    subscriptionsFragment = new FcMembershipsFragment();
                }
                subscriptionsFragment.setArguments(bundle);
                addTab(subscriptionsFragment).beginTransaction().hide(currentFragment).show(subscriptionsFragment).commit();
                currentFragment = subscriptionsFragment;
                currentTabName = "start";
                flag = true;
                break;
            case R.id.personalTraining:
            // Three menu ids share one fragment instance and the tab name "PT".
            case R.id.coach:
            case R.id.ourTeam:
                if (personalTrainingFragment == null) {
                    personalTrainingFragment = new PersonalTrainingFragment();
                }
                addTab(personalTrainingFragment).beginTransaction().hide(currentFragment).show(personalTrainingFragment).commit();
                currentFragment = personalTrainingFragment;
                currentTabName = "PT";
                flag = true;
                break;
            case R.id.shop:
                // The shop entry shows the same instance as the personal-training ids, only under
                // the name "Shop", so switching between them keeps that fragment's state.
                if (personalTrainingFragment == null) {
                    personalTrainingFragment = new PersonalTrainingFragment();
                }
                addTab(personalTrainingFragment).beginTransaction().hide(currentFragment).show(personalTrainingFragment).commit();
                currentFragment = personalTrainingFragment;
                currentTabName = "Shop";
                flag = true;
                break;
            case R.id.howitsworks:
                // The url argument is set on every selection, before the fragment is added or
                // shown.
                bundle = new Bundle();
                bundle.putString("url", "https://vendor.example");
                if (howItWorksFragment == null) {
                    howItWorksFragment = new ArcWebViewFragment();
                }
                howItWorksFragment.setArguments(bundle);
                addTab(howItWorksFragment).beginTransaction().hide(currentFragment).show(howItWorksFragment).commit();
                currentFragment = howItWorksFragment;
                currentTabName = "howitsworks";
                flag = true;
                break;
            case R.id.testimonials:
                bundle = new Bundle();
                bundle.putString("url", "https://vendor.example");
                if (testimonialsFragment == null) {
                    testimonialsFragment = new ArcWebViewFragment();
                }
                testimonialsFragment.setArguments(bundle);
                addTab(testimonialsFragment).beginTransaction().hide(currentFragment).show(testimonialsFragment).commit();
                currentFragment = testimonialsFragment;
                currentTabName = "testimonials";
                flag = true;
                break;
            case R.id.community:
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                }
                addTab(communityFragment).beginTransaction().hide(currentFragment).show(communityFragment).commit();
                currentFragment = communityFragment;
                currentTabName = "feed";
                // Called after the fragment is made visible; leaving the tab dismisses this
                // tooltip at the top of showTab.
                communityFragment.showNextTooltip();
                flag = true;
                break;
            case R.id.profile:
            // Profile and settings share one fragment and the tab name "settings".
            case R.id.settings:
                if (settingsFragment == null) {
                    settingsFragment = new SettingsFragment();
                }
                addTab(settingsFragment).beginTransaction().hide(currentFragment).show(settingsFragment).commit();
                currentFragment = settingsFragment;
                currentTabName = "settings";
                flag = true;
                break;
            default:
                // An unknown id changes nothing and the method returns false.
                AppLog.logError("Unable to identify the tab");
                break;
        }
        return flag;
    }

    /** The tab a link names, as HomeFragment.onNotificationClicked selects it; other links name none. */
    public final void selectLinkTab(String link, String linkId) {
        // Upper-casing makes the match case-insensitive, e.g. "community_tab" becomes
        // COMMUNITY_TAB and selects the community tab; a link matching no case selects nothing.
        switch (link.toUpperCase()) {
            case "COMMUNITY_TAB": selectCommunityTab(); break;
            case "SERVICE_TAB": selectServicesTab(); break;
            case "PT_TAB": selectPersonalTrainingTab(); break;
            case "COACH_TAB": selectCoachTab(); break;
            case "SHOP_TAB": selectShopTab(); break;
            case "MY_ACCOUNT_TAB": selectMyAccountTab(); break;
            case "TESTIMONIALS_TAB": selectTestimonialsTab(linkId); break;
            case "HOW_IT_STARTS_TAB": selectHowItWorksTab(linkId); break;
            // Plans map to the start tab, which shows the memberships fragment.
            case "PLANS_TAB": selectPlansTab(); break;
        }
    }

    public void selectCommunityTab() {
        selectTab(R.id.community);
    }

    public void selectServicesTab() {
        selectTab(R.id.services);
    }

    public void selectPersonalTrainingTab() {
        selectTab(R.id.personalTraining);
    }

    public void selectCoachTab() {
        selectTab(R.id.coach);
    }

    public void selectShopTab() {
        selectTab(R.id.shop);
    }

    public void selectMyAccountTab() {
        // My account maps to the settings tab.
        selectTab(R.id.settings);
    }

    public void selectPlansTab() {
        selectTab(R.id.start);
    }

    public void selectTestimonialsTab(String linkId) {
        selectTab(R.id.testimonials);
    }

    public void selectHowItWorksTab(String linkId) {
        selectTab(R.id.howitsworks);
    }

    public void selectCustomScreenTab(String linkId) {
        // Shows the custom screen through selectTab like the other link targets.
        selectTab(R.id.customScreen);
    }

    /**
     * The community tab's bottom sheet: the navigation bar is hidden while the sheet is open.
     */
    public void setSheetState(int state, BottomSheetBehavior behavior) {
        // Only STATE_EXPANDED hides the bar; every other state, including dragging and collapsed,
        // shows it again.
        bottomNavigationView.setVisibility(state == BottomSheetBehavior.STATE_EXPANDED ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the scanner (123) returns to the home tab; a personalised plan (45) opens
        // the workout tab.
        if (resultCode == 123) {
            // The check is on resultCode; e.g. a result of 123 selects home, which runs showTab
            // through the bar's listener, and 45 selects workout.
            bottomNavigationView.setSelectedItemId(R.id.home);
        } else if (resultCode == 45) {
            bottomNavigationView.setSelectedItemId(R.id.workout);
        }
    }

    /**
     * Clears the stored member and opens sign-in as a new task.
     */
    public static void restartToSignIn(Activity activity) {
        // Preferences are reset before sign-in starts, so sign-in finds no stored member.
        PrefsManager.getInstance().resetPreferences();
        Intent intent = new Intent(activity, ArcSignIn.class);
        intent.putExtra("isSignIn", true);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so back from sign-in cannot
        // return to the dashboard.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Logout confirmed: the chat session ends, then sign-in opens (also when the chat logout
     * fails, through LogoutErrorHandler).
     */
    public static class LogoutDismissListener implements DialogInterface.OnClickListener {
        /**
         * The dashboard whose context restartToSignIn uses and finishes.
         */
        public AppHomePageActitvity activity;

        public LogoutDismissListener(AppHomePageActitvity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any button of the dialog starts the chat logout; sign-in opens only after logout
            // completes, or via the error handler when it fails.
            ChatSDK.auth().logout().subscribe(() -> restartToSignIn(activity), new LogoutErrorHandler(this));
        }
    }
}
