/*
 * Settings screen fragment: it fills a profile card from stored preferences, builds a list of menu
 * labels and hands them to SettingsAdapter together with a contact email list, and sets up buttons
 * for terms, the store page and the app version. Fitness center contact details come from the
 * application-wide cached object when present; otherwise a repository fetch is started and the
 * result arrives through the EventBus subscriber. The fragment is registered with EventBus only
 * between onStart and onStop, so results posted outside that window are not received here.
 * onResume rebuilds the menu and reloads the profile image when the stored URL has changed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach enforces by
 * throwing otherwise.
 */
public class SettingsFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; buildMenu passes whatever value it holds at that
     * moment to the adapter.
     */
    public OnFragmentInteractionListener listener;
    public TextView termsButton, copyRightLabel, profileInfoText, checkUpdateLabel;
    public RecyclerView settingsTable;
    public SettingsAdapter adapter;
    /**
     * Replaced with a fresh list on every buildMenu call rather than appended to.
     */
    public List<String> menuItems = new ArrayList<>();
    public RelativeLayout profileCard;
    public ImageView userImage;
    public TextView userNameText, headerText, goalText;
    /**
     * URL of the last profile image loaded, with empty meaning none; onResume compares it with the
     * stored value to decide whether to reload.
     */
    public String userDpUrl = "";
    /**
     * Both contact lists are cleared and refilled in place by populateContactInfo, so the list
     * object handed to the adapter stays the same one.
     */
    public List<String> mobileList = new ArrayList<>();
    public List<String> emailList = new ArrayList<>();
    /**
     * Stays null until either the cached application value or an EventBus result is assigned;
     * populateContactInfo depends on it being set.
     */
    public FCInfoDO fcInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All setup runs inside one try block, so any exception is only logged and the view is
        // still returned with whatever was configured before the failure.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        try {
            TextView resetAppButton = (TextView) view.findViewById(R.id.btnResetApp);
            termsButton = view.findViewById(R.id.btnTerms);
            copyRightLabel = view.findViewById(R.id.copyRightLabel);
            profileInfoText = view.findViewById(R.id.txtProfileInfo);
            goalText = view.findViewById(R.id.txtGoal);
            settingsTable = view.findViewById(R.id.settingsTable);
            profileCard = view.findViewById(R.id.profileCard);
            userNameText = view.findViewById(R.id.txtUserName);
            userImage = view.findViewById(R.id.userImage);
            headerText = view.findViewById(R.id.txtHeader);
            checkUpdateLabel = view.findViewById(R.id.checkUpdateLabel);

            userNameText.setText(PrefsManager.getInstance().getString("USER_NAME", ""));
            userDpUrl = PrefsManager.getInstance().getString("USER_DP_URL", "");
            String fitnessGoal = PrefsManager.getInstance().getString("USER_STATUS", "");
            // Image loading is skipped when no URL is stored, leaving the layout's default image.
            if (!userDpUrl.equals("")) {
                AppUtils.loadProfileImage(getContext(), userImage, userDpUrl);
            }

            goalText.setText(fitnessGoal);

            // The terms button is hidden when the PrivacyPolicy string resource is empty.
            if (getString(R.string.PrivacyPolicy).equals("")) {
                AppUtils.hideViews(termsButton);
            }

            profileCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), CommunityProfileActivity.class);
                    // The profile screen is opened for the stored USER_ID, always with the fixed
                    // type "Customer".
                    intent.putExtra("profileUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                    intent.putExtra("profileUserType", "Customer");
                    startActivity(intent);
                }
            });

            // onAttach runs before onCreateView, so the listener is already set here; onResume
            // calls buildMenu again, so the first display builds the menu twice.
            buildMenu();

            AppUtils.setBoldFont(getActivity(), headerText);
            AppUtils.setRegularFont(getActivity(), profileInfoText);
            AppUtils.setLightFont(getActivity(), copyRightLabel, termsButton);


            // Only the exact value "1" (any case) shows the update label; every other value hides
            // it.
            if (getResources().getString(R.string.CHECK_FOR_UPDATE).equalsIgnoreCase("1")) {
                AppUtils.showViews(checkUpdateLabel);
            } else {
                AppUtils.hideViews(checkUpdateLabel);
            }


            try {
                PackageManager manager = getActivity().getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        getActivity().getPackageName(), 0);
                String version = info.versionName;
                copyRightLabel.setText(copyRightLabel.getText().toString() + " \n " + "Version " + version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            checkUpdateLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                    // The store app's market scheme is tried first; if no activity can handle it,
                    // the same package id is opened as a web page instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });


            termsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ArcWebViewActivity.class);
                    intent.putExtra("url", AppConstants.termsUrl);
                    intent.putExtra("title", "Terms and Privacy Policy");
                    startActivity(intent);
                }
            });

            // This local variable shadows the field; a cached value is used at once, otherwise the
            // repository fetch result is delivered later to onSuccessEvent.
            FCInfoDO fcInfo = AppApplication.fcInfo;

            if (fcInfo == null) {
                FitnessCenterRepository fcRepo = new FitnessCenterRepository(getActivity());
                fcRepo.getFitnessCenterInfo(true);
            } else {
                this.fcInfo = fcInfo;
                populateContactInfo();
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return view;
    }

    /**
     * Receives the fetched center info, stores it in the field and refills the contact lists; the
     * progress indicator is dismissed first.
     */
    @Subscribe
    public void onSuccessEvent(FCInfoDO fcInfo) {
        AppUtils.dismissProgress(getActivity());
        this.fcInfo = fcInfo;
        populateContactInfo();
    }

    /**
     * On error only the progress indicator is dismissed, so fcInfo and the contact lists keep
     * their previous contents.
     */
    @Subscribe
    public void errorResponse(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(getActivity());
    }

    /**
     * Requires fcInfo to be non-null; after it runs each list holds exactly one entry taken from
     * fcInfo.
     */
    public final void populateContactInfo() {
        emailList.clear();
        mobileList.clear();
        emailList.add(fcInfo.getFitnessCenterEmail());
        mobileList.add(fcInfo.getFitnessCenterMobile());
    }


    /**
     * Builds the menu in stages: a full menu first, then up to three later blocks that each clear
     * and replace it, so the last matching block decides the result.
     */
    public final void buildMenu() {

        try {
            // A new list is created so that repeated calls from onResume do not duplicate entries.
            menuItems = new ArrayList<>();

            // This package gets "About Us" at the top; the later "About Us" block is skipped for
            // it only when isUniversalApp is also true.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.fitspunk")) {
                menuItems.add("About Us");
            }
            menuItems.add("View My Profile");
            menuItems.add("Notifications");

            // For each HIDE_SETTING_* resource, "0" means show the item and any other value hides
            // it.
            if (getResources().getString(R.string.HIDE_SETTING_MY_SUBSCRIPTION).equalsIgnoreCase("0")) {
                menuItems.add(getResources().getString(R.string.lbl_setting_subscription));
            }
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.aasp") && AppApplication.allowCourses) {
                menuItems.add("My Courses");
            }
            if (getResources().getString(R.string.HIDE_SETTING_MEDICAL_HISTORY).equalsIgnoreCase("0")) {
                menuItems.add(getResources().getString(R.string.lbl_setting_medical_history));
            }

            if (AppApplication.isAllowedEcommerce) {
                menuItems.add("Order History");
            }

            // For this package "Meals Order History" is always added; remove drops "Order History"
            // only if e-commerce had added it, and does nothing otherwise.
            if (AppApplication.packageName.equals("com.ydl.paushtikkswitch")) {
                menuItems.add("Meals Order History");
                menuItems.remove("Order History");
            }

            if (!(AppApplication.packageName.equalsIgnoreCase("com.ydl.fitspunk") && AppApplication.isUniversalApp == true)) {
                if (AppApplication.showAboutUs && getResources().getString(R.string.IS_HERBALIFE).equals("0")) {
                    menuItems.add("About Us");
                }
            }

            if (getResources().getString(R.string.HIDE_SETTING_CONTACT_US).equalsIgnoreCase("0")) {
                menuItems.add("Contact Us");
            }

            // Rules and "Notices" appear only for apps that are not online-training apps.
            if (!AppApplication.isOnlineTrainingApp) {
                menuItems.add(getResources().getString(R.string.lbl_setting_rules));
                menuItems.add("Notices");
            }

            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.lyfwellness")) {
                menuItems.add("Notices");
            }

            // Login type: the cached value, else the one stored in preferences
            AppConfig.getInstance();
            // The cached loginType wins when non-empty, otherwise the stored FC_LOGIN_TYPE is
            // used; e.g. cached "" and stored "MEMBER_ID_LOGIN" adds "Change Password", and the
            // else branch adds it for "SLIDER_MEMBER_ID_LOGIN", so at most one copy is added.
            if (AppConstants.loginType.equals("") ? PrefsManager.getInstance().getString("FC_LOGIN_TYPE", "").equals("MEMBER_ID_LOGIN") : AppConstants.loginType.equals("MEMBER_ID_LOGIN")) {
                menuItems.add("Change Password");
            } else {
                AppConfig.getInstance();
                if (AppConstants.loginType.equals("") ? PrefsManager.getInstance().getString("FC_LOGIN_TYPE", "").equals("SLIDER_MEMBER_ID_LOGIN") : AppConstants.loginType.equals("SLIDER_MEMBER_ID_LOGIN")) {
                    menuItems.add("Change Password");
                }
            }
            if (getResources().getString(R.string.HIDE_SETTING_FEEDBACK_COMPLAINT).equalsIgnoreCase("0")) {
                menuItems.add("Feedback or Complaints");
            }
            if (getResources().getString(R.string.HIDE_SETTING_REFRESH_APP).equalsIgnoreCase("0")) {
                menuItems.add("Refresh App");
            }
            if (getResources().getString(R.string.HIDE_SETTING_SHARE_THIS_APP).equalsIgnoreCase("0")) {
                menuItems.add("Share this App");
            }
            if (getResources().getString(R.string.HIDE_SETTING_REVIEW_THIS_APP).equalsIgnoreCase("0")) {
                menuItems.add("Review this App");
            }

            // In the full menu "Logout" is always the last entry.
            menuItems.add("Logout");

            // The short menu throws away everything built above and uses shorter labels such as
            // "Contact" and "Write Us" in place of "Contact Us" and "Feedback or Complaints".
            if (AppApplication.useShortSettingsMenu) {
                menuItems.clear();
                menuItems.add("Notifications");

                if (getResources().getString(R.string.HIDE_SETTING_MY_SUBSCRIPTION).equalsIgnoreCase("0")) {
                    menuItems.add("My Subscriptions");
                }

                if (AppApplication.isAllowedEcommerce) {
                    menuItems.add("Order History");
                }

                if (AppApplication.packageName.equals("com.ydl.paushtikkswitch")) {
                    menuItems.remove("Order History");
                    menuItems.add("Meals Order History");
                }

                if (getResources().getString(R.string.HIDE_SETTING_CONTACT_US).equalsIgnoreCase("0")) {
                    menuItems.add("Contact");
                }
                if (getResources().getString(R.string.HIDE_SETTING_FEEDBACK_COMPLAINT).equalsIgnoreCase("0")) {
                    menuItems.add("Write Us");
                }

                if (AppApplication.showAboutUs && getResources().getString(R.string.IS_HERBALIFE).equals("0")) {
                    menuItems.add("About Us");
                }

                if (getResources().getString(R.string.HIDE_SETTING_SHARE_THIS_APP).equalsIgnoreCase("0")) {
                    menuItems.add("Share this App");
                }

                if (getResources().getString(R.string.HIDE_SETTING_REVIEW_THIS_APP).equalsIgnoreCase("0")) {
                    menuItems.add("Review this App");
                }
                menuItems.add("Logout");
            }

            // Checked after the short-menu block, so an academy build replaces even a short menu;
            // "My Courses" leads the list when courses are allowed.
            if (getContext().getResources().getString(R.string.IS_ACADEMY).equalsIgnoreCase("1")) {
                menuItems.clear();
                if (AppApplication.allowCourses) {
                    menuItems.add("My Courses");
                }
                menuItems.add("Notifications");

                if (getResources().getString(R.string.HIDE_SETTING_MY_SUBSCRIPTION).equalsIgnoreCase("0")) {
                    menuItems.add("My Subscriptions");
                }

                if (AppApplication.isAllowedEcommerce) {
                    menuItems.add("Order History");
                }

                if (AppApplication.packageName.equals("com.ydl.paushtikkswitch")) {
                    menuItems.remove("Order History");
                    menuItems.add("Meals Order History");
                }

                if (AppApplication.showAboutUs) {
                    menuItems.add("About Us");
                }
                if (getResources().getString(R.string.HIDE_SETTING_CONTACT_US).equalsIgnoreCase("0")) {
                    menuItems.add("Contact Us");
                }
                if (getResources().getString(R.string.HIDE_SETTING_FEEDBACK_COMPLAINT).equalsIgnoreCase("0")) {
                    menuItems.add("Feedback or Complaints");
                }
                if (getResources().getString(R.string.HIDE_SETTING_SHARE_THIS_APP).equalsIgnoreCase("0")) {
                    menuItems.add("Share this App");
                }
                if (getResources().getString(R.string.HIDE_SETTING_REVIEW_THIS_APP).equalsIgnoreCase("0")) {
                    menuItems.add("Review this App");
                }
                menuItems.add("Logout");
            }

            // This check uses the Context's package name rather than AppApplication.packageName,
            // and since it runs last it overrides every earlier variant.
            if (getContext().getPackageName().equalsIgnoreCase("com.ydl.universaltradingapp")) {
                menuItems.clear();
                if (AppApplication.showAboutUs) {
                    menuItems.add("About Us");
                }
                menuItems.add("Notifications");

                if (getResources().getString(R.string.HIDE_SETTING_MY_SUBSCRIPTION).equalsIgnoreCase("0")) {
                    menuItems.add("My Subscriptions");
                }

                if (AppApplication.isAllowedEcommerce) {
                    menuItems.add("Order History");
                }

                if (getResources().getString(R.string.HIDE_SETTING_CONTACT_US).equalsIgnoreCase("0")) {
                    menuItems.add("Contact Us");
                }

                if (getResources().getString(R.string.HIDE_SETTING_FEEDBACK_COMPLAINT).equalsIgnoreCase("0")) {
                    menuItems.add("Feedback or Complaints");
                }

                if (getResources().getString(R.string.HIDE_SETTING_SHARE_THIS_APP).equalsIgnoreCase("0")) {
                    menuItems.add("Share this App");
                }

                if (getResources().getString(R.string.HIDE_SETTING_REVIEW_THIS_APP).equalsIgnoreCase("0")) {
                    menuItems.add("Review this App");
                }
                menuItems.add("Logout");
            }


            // A new adapter is created on each call, taking the current listener and the shared
            // emailList object.
            adapter = new SettingsAdapter(menuItems, getActivity(), listener, emailList);

            // The layout manager is built with the application context rather than the fragment's.
            LinearLayoutManager layoutManager = new LinearLayoutManager(AppApplication.appContext);
            settingsTable.setLayoutManager(layoutManager);
            settingsTable.setItemAnimator(new DefaultItemAnimator());
            settingsTable.setAdapter(adapter);
            // Nested scrolling is turned off so the RecyclerView does not handle scrolling itself
            // inside an enclosing scrolling parent.
            settingsTable.setNestedScrollingEnabled(false);
            adapter.notifyDataSetChanged();


        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Throws a RuntimeException when the host context does not implement
     * OnFragmentInteractionListener, so the fragment cannot be attached to any other host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the host after detaching; a later
        // buildMenu would pass null to the adapter.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress indicator that is still showing, for example when the fragment is
        // destroyed before a fetch result or error has arrived.
        AppUtils.dismissProgress(getActivity());
    }

    /**
     * Reloads the profile image only when the stored URL differs from the last one loaded, then
     * rebuilds the menu so it reflects any flags changed while the fragment was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!userDpUrl.equals(PrefsManager.getInstance().getString("USER_DP_URL", ""))) {
            userDpUrl = PrefsManager.getInstance().getString("USER_DP_URL", "");
            AppUtils.loadProfileImage(getContext(), userImage, userDpUrl);
        }
        buildMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the subscribers receive events only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declares no methods; onAttach uses it only as a type check on the host.
     */
    public interface OnFragmentInteractionListener {
    }
}
