/*
 * Builds and refreshes the e-commerce home screen of the customer app from one home-page response.
 * onCreateView binds the views, hides the data-driven sections and starts a load through
 * HomeRepository. The result does not come back from that call: it arrives as a HomePageDO event
 * in homeDataReceived, which is only subscribed between onStart and onStop. homeDataReceived
 * stores the response in homeData and redraws the header, action items, sponsored slider,
 * notifications and secondary banners in that order, and the click handlers later read the same
 * homeData. The cart pincode lives in PrefsManager; it is shown on every resume and changed
 * through a bottom sheet plus a confirmation dialog, while tab navigation is delegated to the host
 * activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.NotificationAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.PincodeBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.rd.PageIndicatorView;
import com.vinay.ticker.lib.TickerView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for every view registered in setClickListeners, as the
 * pull-to-refresh listener, and as the pincode bottom sheet's listener, so that onPincodeSubmitted
 * can confirm and store a new value.
 */
public class EcommerceHomeFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        PincodeBottomSheet.PincodeListener {

    /**
     * Used both to render the only notification when the list has one entry and to open it on tap,
     * so the two always refer to the same list item.
     */
    public static final int FIRST_INDEX = 0;
    public View rootView;
    /**
     * Shared by the click branches; each branch builds a new intent into it before starting an
     * activity, so no extras carry over from an earlier tap.
     */
    public Intent currentIntent;
    /**
     * Width of the default display in pixels, measured once in onCreateView and handed to the
     * action-item and secondary-banner adapters.
     */
    public int screenWidth;

    public OnFragmentInteractionListener listener;
    /**
     * Stays null until the first homeDataReceived call. onResume and onStop use that null check to
     * tell whether a response has ever arrived, and openNotification and the refer-card click read
     * their data from it.
     */
    public HomePageDO homeData;
    /**
     * Set to today's date in yyyy-MM-dd form in onCreateView and sent with every home-page
     * request; nothing else in this class changes it afterwards.
     */
    public String selectedDate = "";

    public CoordinatorLayout mainContainer;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout headerLayout;
    public TextView titleText;
    public ImageView gymLogoView;
    public RelativeLayout notificationContainer;
    public ImageView notificationIcon;
    public TextView notificationCountView;
    public ImageView userImageView;
    public RelativeLayout advertisementContainer;
    public RecyclerView advertisementList;
    public PageIndicatorView pageIndicator;
    /**
     * Created lazily the first time the slider has more than one banner, then reused on later
     * loads. It is removed from the handler before being posted again, so one load leaves at most
     * one pending post of it.
     */
    public Runnable autoScrollRunnable;
    /**
     * Kept equal to the first visible banner index by the slider's scroll listener, and mirrored
     * into the page indicator.
     */
    public int currentBannerPosition = 0;
    /**
     * Posts the banner auto-slide task on the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler();
    /**
     * Set in onStop when no data has arrived yet. A response posted while the fragment is
     * unregistered from EventBus is never delivered, so this flag makes the next onResume request
     * the page again.
     */
    private boolean firstLoadMissed = false;
    public RelativeLayout notificationLayout;
    public LinearLayout singleNotificationLayout;
    public TickerView notificationTicker;
    public RecyclerView actionItemsList;
    public TextView singleNotificationText;
    public TextView importantNotificationText;
    public TextView freeTrialLabel;
    public RecyclerView secondaryBannerList;
    public RelativeLayout pincodeLayout;
    public TextView pincodeLabel;
    public TextView pincodeChangeLabel;
    public EditText productSearchInput;
    public LinearLayout referCardBanner;
    public ImageView referBannerImage;



    /**
     * Requires the host to implement OnFragmentInteractionListener and throws at attach time
     * otherwise. The tab callbacks further down also cast listener to AppHomePageActitvity, so in
     * practice the host must be that activity.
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
    public void onClick(View view) {

        // Only views that setClickListeners registered reach this switch; any other id falls
        // through with no action.
        switch (view.getId()) {

            // Shows a wait dialog and then asks the repository to claim the trainer offer, passing
            // empty strings for both the link id and the sub id.
            case R.id.txtFreeTrialNotification:
                FitnessCenterRepository repository = new FitnessCenterRepository(getActivity());
                AppUtils.showWaitDialog(getActivity());
                repository.claimTrainerOffer(("")
                        , ("")
                );

                break;
            case R.id.userImg:

                 // Opens the signed-in user's own profile, using the stored USER_ID (an empty
                 // string if none is stored) and the fixed type "Customer".
                 currentIntent = new Intent(getContext(), CommunityProfileActivity.class);
                currentIntent.putExtra("profileUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                currentIntent.putExtra("profileUserType", "Customer");
                startActivity(currentIntent) ;
                break;


            case R.id.singleNotifLayout:
                // The single-notification layout is only shown when exactly one notification
                // exists, so index 0 is the one on screen.
                openNotification(FIRST_INDEX);
                break;

            case R.id.notificationRelative:
            case R.id.notificationCountTxt:
            case R.id.notificationImg:

                // For one package name the user must first confirm that leaving will clear the
                // scrolling home notifications; otherwise the same intent is started at once.
                if (getActivity().getApplicationContext().getPackageName().equals("com.sample.memberapp//TEMP")) {

                    AppUtils.showConfirmDialog(getActivity(), "If you go to notifications " +
                            "listing screen, scrolling notifications on homescreen will get cleared. " +
                            "Are you sure?", "Alert!!!", "Ok", "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            currentIntent = new Intent(getActivity(), NotificationsActivity.class);
                            try {
                                // The unread count is passed only while the badge is visible. The
                                // badge text is padded with spaces in updateNotifications, so it
                                // is trimmed before parsing, for example " 5 " becomes 5.
                                if (notificationCountView.getVisibility() == View.VISIBLE) {
                                    currentIntent.putExtra("newCount", Integer.parseInt(notificationCountView.getText().toString().trim()));
                                }
                            } catch (Exception e) {
                                // A parse failure is only logged, and the notifications screen
                                // still opens, just without the newCount extra.
                                AppLog.logError(e.getLocalizedMessage());
                            }

                            startActivity(currentIntent);
                        }
                    });

                } else {
                    currentIntent = new Intent(getActivity(), NotificationsActivity.class);
                    try {
                        // Same count handling as the confirmed path above: the padded badge text
                        // is trimmed and parsed, and a failure only drops the extra.
                        if (notificationCountView.getVisibility() == View.VISIBLE) {
                            currentIntent.putExtra("newCount", Integer.parseInt(notificationCountView.getText().toString().trim()));
                        }
                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }

                    startActivity(currentIntent);
                }

                break;
            case R.id.lytPincode:
            case R.id.lblChange:
                // The sheet is shown with the child fragment manager, and the entered value comes
                // back through onPincodeSubmitted.
                PincodeBottomSheet bottomSheet = new PincodeBottomSheet();
                bottomSheet.show(getChildFragmentManager(), "");
                break;
            case R.id.etProductSearch :
                // The search field works as a button: tapping it opens the product list tagged
                // with screen "ecommerceHome" instead of taking text here.
                currentIntent = new Intent(getContext(), CommerceProductListActivity.class);
                currentIntent.putExtra("screen", "ecommerceHome");
                startActivity(currentIntent);
                break;
            case R.id.leadReferCardBanner:
                // Shares the refer message from the last loaded home data as plain text through a
                // system chooser titled "Select App".
                currentIntent = new Intent(Intent.ACTION_SEND);
                currentIntent.setType("text/plain");
                String sAux = homeData.getReferMsg();
                currentIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(currentIntent, "Select App"));

                break;


        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because a fragment must return its root
        // view for the framework to attach.
        rootView = inflater.inflate(R.layout.fragment_ecommerce_home, container, false);

        // All setup shares one try block. If an exception occurs, it is logged and the inflated
        // view is still returned, with every step after the failing one skipped.
        try {
            // Must run before setClickListeners, which sets listeners on the fields that bindViews
            // assigns.
            bindViews();
            setClickListeners();

            // Reads the pixel width of the default display through the application context's
            // window manager.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;

            // These sections stay hidden until data arrives; homeDataReceived and the setup
            // methods it calls show the ones that have content.
            AppUtils.hideViews(mainContainer, headerLayout, notificationContainer, advertisementContainer, notificationLayout,
                    secondaryBannerList, pincodeLayout);

            // Pull-to-refresh stays off until the first response enables it, so the user cannot
            // start a second load while the first is still pending.
            refreshLayout.setEnabled(false);

            selectedDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");

            if (getArguments().getString("challengeId") != null && !getArguments().getString("challengeId").equalsIgnoreCase("")) {
                getArguments().getString("challengeId");
            }

            if (getArguments().getString("taskId") != null && !getArguments().getString("taskId").equalsIgnoreCase("")) {
                getArguments().getString("taskId");
            }

            // The first load shows a wait dialog, which homeDataReceived dismisses when the
            // response arrives.
            fetchHomeData(true);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment leaves its activity.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();


        // The first resume comes right after onCreateView has already started a load, so a silent
        // reload happens only once data exists or once a stop has dropped the first response.
        if (homeData != null || firstLoadMissed) {
            // Cleared before reloading, so a missed first response triggers exactly one silent
            // reload.
            firstLoadMissed = false;
            fetchHomeData(false);
        }

        // Loads the stored profile picture unless the stored address is blank or equals a fixed
        // media base address with no file part; in either of those cases the bundled user icon is
        // shown.
        if (!PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equalsIgnoreCase("") &&
                !PrefsManager.getInstance().getString("USER_DP_URL", "").trim()
                        .equalsIgnoreCase("https://www.media-host.example/static/")) {
            com.zaldeto.arccustomerapp.utils.AppUtils.loadProfileImage(getContext(), userImageView, PrefsManager.getInstance().getString("USER_DP_URL", ""));
        } else {
            com.zaldeto.arccustomerapp.utils.AppUtils.loadResourceImage(getContext(), userImageView, R.drawable.ic_user_color);
        }


        // Re-read on every resume so a pincode changed on another screen shows when the user
        // returns. An empty value gives "Set your location" with a "Set" action in the regular
        // font; otherwise the label reads, for example, "Pincode - 123456" in semi-bold with a
        // "Change" action.
        if (PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE","").equalsIgnoreCase("")){
            AppUtils.setRegularFont(getActivity(),pincodeLabel);
            pincodeLabel.setText("Set your location");
            pincodeChangeLabel.setText("Set");
        }else {
            AppUtils.setSemiBoldFont(getActivity(),pincodeLabel);
            pincodeLabel.setText("Pincode - "+PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE",""));
            pincodeChangeLabel.setText("Change");
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits homeDataReceived to the period when
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The check must run before unregistering, because a load still pending at this point will
        // post its result while no subscriber exists.
        if (homeData == null) {
            firstLoadMissed = true;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * All these views route to the onClick switch, so each id handled there needs its view
     * registered here; bindViews must have assigned the fields first.
     */
    public final void setClickListeners() {

        refreshLayout.setOnRefreshListener(this);
        notificationContainer.setOnClickListener(this);
        notificationIcon.setOnClickListener(this);
        notificationCountView.setOnClickListener(this);
        userImageView.setOnClickListener(this);

        freeTrialLabel.setOnClickListener(this);
        singleNotificationLayout.setOnClickListener(this);
        pincodeLayout.setOnClickListener(this);
        pincodeChangeLabel.setOnClickListener(this);
        productSearchInput.setOnClickListener(this);
        referCardBanner.setOnClickListener(this);
    }


    @Override
    public void onRefresh() {
        // Keeps the spinner showing and reloads without a dialog; homeDataReceived stops the
        // spinner.
        refreshLayout.setRefreshing(true);

        fetchHomeData(false);
    }

    @Override
    public void onPincodeSubmitted(String pincode) {

        try {
            // Asks for confirmation before the submitted pincode is stored. The positive button
            // stores it and redraws the label the same way onResume does, and any other button
            // only dismisses the dialog.
            AppUtils.showCancelableOptionDialog(getActivity(),
                    "If you change the pincode then previously added products will be removed" +
                            " from cart", "Alert", "Ok",
                    "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE",pincode);
                                // The stored value is read back, so an empty submission returns
                                // the label to the "Set your location" state.
                                if (PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE","").equalsIgnoreCase("")){
                                    AppUtils.setRegularFont(getActivity(),pincodeLabel);
                                    pincodeLabel.setText("Set your location");
                                    pincodeChangeLabel.setText("Set");
                                }else {
                                    AppUtils.setSemiBoldFont(getActivity(),pincodeLabel);
                                    pincodeLabel.setText("Pincode - "+PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE",""));
                                    pincodeChangeLabel.setText("Change");
                                }

                            } else {
                                dialog.dismiss();
                            }
                        }
                    }, true, false);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }



    /**
     * Receives every HomePageDO posted on the default EventBus while this fragment is registered.
     */
    @Subscribe
    public void homeDataReceived(HomePageDO homePageDO) {
        // Called on every response, whether or not that load showed a dialog.
        AppUtils.dismissProgress(getActivity());

        // Only a pull-to-refresh load has the spinner running, so it is stopped just in that case.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // From the first response on, pull-to-refresh stays enabled.
        refreshLayout.setEnabled(true);
        try {
            // A null event fails on the next line's call and ends in the catch, so no section is
            // redrawn.
            homeData = homePageDO;

            // Stored only when the profile id is non-empty, so a response without one never erases
            // an id already saved.
            if (homeData.getCustomerProfileId() != null && !homeData.getCustomerProfileId().equalsIgnoreCase("")) {
                PrefsManager.getInstance().putString("PROFILE_ID", homeData.getCustomerProfileId());
            }

            // The pincode row is shown first, then hidden again when a resource flag is "1"; in
            // that case the configured default pincode is written to preferences so the cart still
            // has a value.
            AppUtils.showViews(mainContainer,pincodeLayout);
            if (getResources().getString(R.string.HIDE_PINCODE).equalsIgnoreCase("1")){
                AppUtils.hideViews(pincodeLayout);
                PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE",getResources().getString(R.string.DEFAULT_PINCODE));
            }

            // updateHeader runs first and sets AppApplication.isOnlineSubscribed before the other
            // sections are built. Each of these methods catches its own exceptions, so a failure
            // in one section does not stop the ones after it.
            updateHeader();
            setupActionItems();
            setupSponsoredFeed();
            updateNotifications();
            setupSecondaryBanners();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }



    /**
     * @desc Init UI
     **/
    public final void bindViews() {
        // Every lookup shares one try block, so an exception leaves every field after the failing
        // lookup null.
        try {
            mainContainer = rootView.findViewById(R.id.mainContainer);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
            NestedScrollView scroller = (NestedScrollView) rootView.findViewById(R.id.scroller);

            headerLayout = rootView.findViewById(R.id.headerLayout);
            titleText = rootView.findViewById(R.id.txtTitle);
            gymLogoView = rootView.findViewById(R.id.gymLogoImg);
            notificationContainer = rootView.findViewById(R.id.notificationRelative);
            notificationIcon = rootView.findViewById(R.id.notificationImg);
            notificationCountView = rootView.findViewById(R.id.notificationCountTxt);
            userImageView = rootView.findViewById(R.id.userImg);

            advertisementContainer = rootView.findViewById(R.id.advertisementLayout);
            advertisementList = rootView.findViewById(R.id.advertisementRV);
            pageIndicator = (PageIndicatorView) rootView.findViewById(R.id.pageIndicator);

            freeTrialLabel = rootView.findViewById(R.id.txtFreeTrialNotification);

            notificationLayout = rootView.findViewById(R.id.notificationLayout);
            singleNotificationLayout = rootView.findViewById(R.id.singleNotifLayout);
            singleNotificationText = rootView.findViewById(R.id.txtNotification);
            importantNotificationText = rootView.findViewById(R.id.txtImpNotification);
            notificationTicker = rootView.findViewById(R.id.tickerView);

            secondaryBannerList = rootView.findViewById(R.id.secondaryBannerRV);

            actionItemsList = rootView.findViewById(R.id.actionItemsRV);

            pincodeLayout = rootView.findViewById(R.id.lytPincode);
            pincodeLabel = rootView.findViewById(R.id.lblPincode);
            pincodeChangeLabel = rootView.findViewById(R.id.lblChange);
            productSearchInput = rootView.findViewById(R.id.etProductSearch);
            referCardBanner = rootView.findViewById(R.id.leadReferCardBanner);
            referBannerImage = rootView.findViewById(R.id.referBannerimg) ;

            // The product search field is removed from the layout when the resource flag is "0".
            if (getResources().getString(R.string.SHOW_SEARCHBAR_FOR_PRODCUTS).equalsIgnoreCase("0")){
                productSearchInput.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    /**
     * @desc Adjust home header
     **/
    public final void updateHeader() {
        try {
            // Shows the header row that onCreateView hid until data arrived.
            AppUtils.showViews(headerLayout);

            // The global flag is true only for the exact string "1"; null or any other value gives
            // false.
            AppApplication.isOnlineSubscribed = homeData.getIsOnlineSubscribed() != null && homeData.getIsOnlineSubscribed().equals("1");

            // A blank stored first name shows "Welcome". One package shows the bare name, and
            // every other package prefixes it with "Hi ".
            if (!PrefsManager.getInstance().getString("USER_F_NAME", "").trim().equalsIgnoreCase("")){
                if (getActivity().getPackageName().equalsIgnoreCase("com.partner.gymone")){
                    titleText.setText(PrefsManager.getInstance().getString("USER_F_NAME", "").trim());
                }else{
                    titleText.setText("Hi "+PrefsManager.getInstance().getString("USER_F_NAME", "").trim());
                }
            }else{
                    titleText.setText("Welcome");
            }

            // When the resource flag is "1", the bundled logo replaces the title text; otherwise
            // the title shows and the logo is hidden.
            if (getContext().getResources().getString(R.string.SHOW_GYM_LOGO_HOME_SCREEN).equalsIgnoreCase("1")){
                AppUtils.hideViews(titleText);
                AppUtils.showViews(gymLogoView);
                gymLogoView.setImageResource(R.drawable.gym_about_us_logo);

            }else{
                AppUtils.hideViews(gymLogoView);
                AppUtils.showViews(titleText);
            }


            // The refer card appears only when the refer message is non-empty and the app runs
            // under one specific package name. Its image comes from the server unless the address
            // is empty or the bare media base address, in which case the bundled banner is used.
            if (homeData.getReferMsg() != null && !homeData.getReferMsg().equalsIgnoreCase("") &&
                    AppApplication.packageName.equalsIgnoreCase("com.partner.gymtwo")) {
                AppUtils.showViews(referCardBanner);
                if (homeData.getReferFriendBannnerImg() != null &&
                        !homeData.getReferFriendBannnerImg().equalsIgnoreCase("") &&
                        !homeData.getReferFriendBannnerImg().equalsIgnoreCase("https://www.media-host.example/static/")) {
                    AppUtils.loadImage(getContext(), referBannerImage, homeData.getReferFriendBannnerImg());
                } else {
                    referBannerImage.setImageResource(R.drawable.refer_friend_banner);
                }
            } else {
                AppUtils.hideViews(referCardBanner);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }




    /**
     * @desc Load home data
     **/
    public final void fetchHomeData(boolean showProgressDialog) {
        // Only the first load from onCreateView passes true; the loads from onResume and onRefresh
        // run silently.
        if (showProgressDialog) {
            AppUtils.showWaitDialog(getActivity());
        }

        // A new repository is created for each request and sends the date and a fresh timestamp.
        // Nothing is returned here; the response reaches the fragment through homeDataReceived.
        new HomeRepository(getActivity(), getClass().getName())
                .loadHomePage(selectedDate, AppUtils.getCurrentTimestamp());
    }

    /**
     * @desc Update home notifications
     **/
    public final void updateNotifications() {
        try {
            AppUtils.showViews(notificationContainer);
            // The free-trial label is shown only under one package name and hidden everywhere
            // else.
            if (getActivity().getPackageName().equals("com.sample.memberapp//TEMP")) {
                AppUtils.showViews(freeTrialLabel);
            } else {
                AppUtils.hideViews(freeTrialLabel);

            }
            // A non-empty after-check-in message is shown in a rounded box colored with the
            // server's color code, or black when none is given.
            if (homeData.getAfterCheckinMsg() != null && !homeData.getAfterCheckinMsg().equalsIgnoreCase("")) {
                AppUtils.showViews(importantNotificationText);

                importantNotificationText.setText(homeData.getAfterCheckinMsg());
                importantNotificationText.setBackgroundResource(R.drawable.rounded_corners);
                // This padding is in pixels, not dp, so the visual gap changes with screen
                // density.
                importantNotificationText.setPadding(20, 20, 20, 20);
                // The cast needs the rounded_corners background to be a shape drawable.
                GradientDrawable shape = (GradientDrawable) importantNotificationText.getBackground();

                if (homeData.getCheckinMsgColorCode() != null && !homeData.getCheckinMsgColorCode().equalsIgnoreCase("")) {
                    // Color.parseColor throws on an unrecognised string; the outer catch then logs
                    // it and skips the badge and notification list below.
                    shape.setColor(Color.parseColor(homeData.getCheckinMsgColorCode()));
                } else {
                    shape.setColor(Color.parseColor("#000000"));
                }
            } else {
                AppUtils.hideViews(importantNotificationText);
            }

            // The badge is shown for any count other than the exact string "0", with one space on
            // each side, for example " 5 "; onClick trims this before parsing.
            if (!homeData.getUnReadNotifications().equalsIgnoreCase("0")) {
                AppUtils.showViews(notificationCountView);
                notificationCountView.setText(" " + homeData.getUnReadNotifications() + " ");
            } else {
                AppUtils.hideViews(notificationCountView);
            }

            // A global switch. When it is off, both the notification area and the ticker are
            // hidden whatever the data contains.
            if (AppApplication.showHomeNotification) {
                if (homeData.getNotifications() != null) {
                    if (homeData.getNotifications().size() > 0) {
                        AppUtils.showViews(notificationLayout);

                        // Two or more notifications scroll in the ticker, one TextView per item;
                        // exactly one uses the static layout instead.
                        if (homeData.getNotifications().size() > 1) {
                            AppUtils.showViews(notificationTicker);
                            AppUtils.hideViews(singleNotificationLayout);

                            // Each rebuild starts from an empty child list before the labels for
                            // the current data are added.
                            notificationTicker.setChildViews(new ArrayList<View>());

                            notificationTicker.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

                            for (int index = 0; index < homeData.getNotifications().size(); index++) {
                                Notifications notification = homeData.getNotifications().get(index);

                                TextView label = new TextView(getActivity());
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                label.setLayoutParams(lp);
                                label.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                                label.setMaxLines(3);
                                label.setEllipsize(TextUtils.TruncateAt.END);
                                label.setGravity(Gravity.CENTER);

                                label.setBackgroundResource(R.drawable.rounded_corners);
                                label.setPadding(20, 20, 20, 20);
                                GradientDrawable shape = (GradientDrawable) label.getBackground();
                                // Each label's own color code is applied first, so a resource flag
                                // of "1" below can override it with the app's notification color.
                                if (notification.getColorCode() != null && !notification.getColorCode().equalsIgnoreCase("")) {
                                    shape.setColor(Color.parseColor(notification.getColorCode()));
                                } else {
                                    shape.setColor(Color.parseColor("#000000"));
                                }

                                if (getResources().getString(R.string.NOTIFICATION_PRIMARY_BG).equalsIgnoreCase("1"))
                                {
                                    shape.setColor(getResources().getColor(R.color.notification_bg_color));
                                }

                                label.setText(notification.getText());
                                // The tag carries the list index back to the click handler; for
                                // example, the third label has tag 2 and opens notification 2.
                                label.setTag(index);
                                label.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int index = (int) v.getTag();

                                        openNotification(index);
                                    }
                                });

                                notificationTicker.addChildView(label);
                                AppUtils.setSemiBoldFont(getActivity(), label);
                            }

                            notificationTicker.setDisplacement(70);
                            // The ticker is started only after all labels have been added.
                            notificationTicker.startTicker();
                        } else {
                            AppUtils.hideViews(notificationTicker);
                            AppUtils.showViews(singleNotificationLayout);

                            // Exactly one item exists on this path, and it is styled the same way
                            // as the ticker labels.
                            Notifications notification = homeData.getNotifications().get(FIRST_INDEX);

                            singleNotificationText.setText(notification.getText());

                            AppUtils.setSemiBoldFont(getActivity(), singleNotificationText);

                            singleNotificationText.setBackgroundResource(R.drawable.rounded_corners);
                            singleNotificationText.setPadding(20, 20, 20, 20);
                            GradientDrawable shape = (GradientDrawable) singleNotificationText.getBackground();
                            if (notification.getColorCode() != null && !notification.getColorCode().equalsIgnoreCase("")) {
                                shape.setColor(Color.parseColor(notification.getColorCode()));
                            } else {
                                shape.setColor(Color.parseColor("#000000"));
                            }

                            // Same override as in the ticker branch: when the flag is "1", the app
                            // color replaces the per-notification color.
                            if (getResources().getString(R.string.NOTIFICATION_PRIMARY_BG).equalsIgnoreCase("1"))
                            {
                                shape.setColor(getResources().getColor(R.color.notification_bg_color));
                            }

                        }

                        new NotificationAdapter(getActivity(), homeData.getNotifications(), screenWidth, new ResultCallback() {

                            @Override
                            public void onResult(int resultCode, String pageName, String title) {

                                ((AppHomePageActitvity)listener).selectCommunityTab();

                            }
                        }, true);
                    } else {
                        AppUtils.hideViews(notificationLayout);
                    }
                } else {
                    AppUtils.hideViews(notificationLayout);
                }
            } else {
                AppUtils.hideViews(notificationLayout, notificationTicker);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * @desc Open home notification
     **/
    public final void openNotification(int position) {
        try {
            // An out-of-range position throws, and the catch only logs it. A null or empty link
            // does nothing.
            Notifications notification = homeData.getNotifications().get(position);


            String link = notification.getLink();

            if (link != null && !link.equalsIgnoreCase("")) {
                WebLinkDO webLink = new WebLinkDO();

                // Switching to the community tab does not end handling; the deep-link intent below
                // is still built for this link.
                if (link.equalsIgnoreCase("COMMUNITY_TAB")) {
                    ((AppHomePageActitvity)listener).selectCommunityTab();
                }


                else if (link.equalsIgnoreCase("TRAINER_FREE_TRIAL")) {
                    // Null link ids are replaced with empty strings before the trainer-offer claim
                    // is sent.
                    FitnessCenterRepository repository = new FitnessCenterRepository(getActivity());
                    AppUtils.showWaitDialog(getActivity());
                    repository.claimTrainerOffer((notification.getLinkId() == null ? "" : notification.getLinkId())
                            , (notification.getLinkSubId() == null ? "" : notification.getLinkSubId())
                    );
                }


                else if (link.equalsIgnoreCase("WEB")) {
                    // For web links, the sub id becomes the blog id and the link id becomes the
                    // URL, with append data "1" and external "0". For other link types the
                    // WebLinkDO stays unfilled.
                    webLink.setBlogId(notification.getLinkSubId());
                    webLink.setWebURL(notification.getLinkId());
                    webLink.setBlogBody("");
                    webLink.setBlogTitle("");
                    webLink.setBlogSubTitle("");
                    webLink.setAppendData("1");
                    webLink.setIsExternalLink("0");
                }



                // Every non-empty link goes through this builder, and the activity starts only
                // when an intent comes back.
                Intent intent = AppUtils.buildDeepLinkIntent(getActivity(), link,
                        notification.getLinkId(), notification.getLinkSubId(),
                        notification.getCustomerUserType(), webLink, "");

                if (intent != null) {
                    startActivity(intent);
                }

            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * @desc Setup action items section
     **/
    public final void setupActionItems() {
        try {
  // A partner-brand build with app code "10" never shows action items. Otherwise a resource flag
  // of "1" plus a non-empty list is required.
  if (AppApplication.isPartnerBrandApp && AppApplication.appCode.equalsIgnoreCase("10")) {
                AppUtils.hideViews(actionItemsList);
            }
            else if (getContext().getResources().getString(R.string.SHOW_ACTION_ITEM_HOME).equalsIgnoreCase("1")) {

                if (homeData.getActionItems() != null && homeData.getActionItems().size() > 0) {
                    AppUtils.showViews(actionItemsList);

                    // The adapter's callback maps each page name to a host tab; names that match
                    // no case do nothing. FREE_TRIAL claims the trainer offer with empty ids.
                    NotificationAdapter actionsAdapter = new NotificationAdapter(getActivity(), homeData.getActionItems(), screenWidth, new ResultCallback() {
                        @Override
                        public void onResult(int resultCode, String pageName, String title) {

                            if (pageName.equalsIgnoreCase("COMMUNITY_TAB")) {
                                ((AppHomePageActitvity)listener).selectCommunityTab();
                            }else if (pageName.equalsIgnoreCase("SERVICE_TAB")){
                                ((AppHomePageActitvity)listener).selectServicesTab();
                            }else if (pageName.equalsIgnoreCase("PT_TAB")){
                                ((AppHomePageActitvity)listener).selectPersonalTrainingTab();
                            }else if (pageName.equalsIgnoreCase("COACH_TAB")){
                                ((AppHomePageActitvity)listener).selectCoachTab();
                            }else if (pageName.equalsIgnoreCase("SHOP_TAB")){
                                ((AppHomePageActitvity)listener).selectShopTab();
                            }else if (pageName.equalsIgnoreCase("TESTIMONIALS_TAB")){
                                ((AppHomePageActitvity)listener).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                            }else if (pageName.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                                ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                            } else if (pageName.equalsIgnoreCase("PLANS_TAB")) {
                                ((AppHomePageActitvity) listener).selectPlansTab();
                            } else if (pageName.equalsIgnoreCase("CUSTOM_SCREEN")){
                                ((AppHomePageActitvity)listener).bottomNavigationView.setSelectedItemId(R.id.customScreen);
                            }
                           else if (pageName.equalsIgnoreCase("FREE_TRIAL")) {
                                FitnessCenterRepository repository = new FitnessCenterRepository(getActivity());
                                AppUtils.showWaitDialog(getActivity());
                                repository.claimTrainerOffer(("")
                                        , ("")
                                );
                            }
                        }
                    }, false);

                    // Action items scroll horizontally in a single row.
                    actionItemsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    actionItemsList.setHasFixedSize(true);
                    actionItemsList.setAdapter(actionsAdapter);
                } else {
                    AppUtils.hideViews(actionItemsList);
                }
            } else {
                AppUtils.hideViews(actionItemsList);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * @desc Setup advertisement slider
     **/
    public final void setupSponsoredFeed() {
        try {
            // The slider is shown only when the sponsored feed has at least one entry.
            if (homeData.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(advertisementContainer);

                advertisementList.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));

                com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter adapter = new com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter(getActivity(),
                        homeData.getSponsoredFeed(), true, 0, false, new ResultCallback() {

                    @Override
                    public void onResult(int resultCode, String pageName, String title) {

                        // Uses the same page-name-to-tab mapping as the action items, without the
                        // FREE_TRIAL case.
                        if (pageName.equalsIgnoreCase("COMMUNITY_TAB")) {
                            ((AppHomePageActitvity)listener).selectCommunityTab();
                        }else if (pageName.equalsIgnoreCase("SERVICE_TAB")){
                            ((AppHomePageActitvity)listener).selectServicesTab();
                        }else if (pageName.equalsIgnoreCase("PT_TAB")){
                            ((AppHomePageActitvity)listener).selectPersonalTrainingTab();
                        }else if (pageName.equalsIgnoreCase("COACH_TAB")){
                            ((AppHomePageActitvity)listener).selectCoachTab();
                        }else if (pageName.equalsIgnoreCase("SHOP_TAB")){
                            ((AppHomePageActitvity)listener).selectShopTab();
                        }else if (pageName.equalsIgnoreCase("TESTIMONIALS_TAB")){
                            ((AppHomePageActitvity)listener).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                        }else if (pageName.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                            ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                        } else if (pageName.equalsIgnoreCase("PLANS_TAB")) {
                            ((AppHomePageActitvity) listener).selectPlansTab();
                        }
                        else if (pageName.equalsIgnoreCase("CUSTOM_SCREEN")){
                            ((AppHomePageActitvity)listener).bottomNavigationView.setSelectedItemId(R.id.customScreen);
                        }
                    }
                });

                advertisementList.setAdapter(adapter);

                // With more than one banner the slider snaps one page at a time, shows a page
                // indicator and auto-advances; a single banner gets none of these.
                if (homeData.getSponsoredFeed().size() > 1) {
                    AppUtils.showViews(pageIndicator);

                    advertisementList.setItemAnimator(new DefaultItemAnimator());
                    // PagerSnapHelper refuses to attach while a fling listener is already set, so
                    // the listener is cleared first, which lets a reload attach a new helper to
                    // the same list.
                    advertisementList.setOnFlingListener(null);
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(advertisementList);

                    // The indicator shows one dot per adapter item.
                    pageIndicator.setCount(adapter.getItemCount());

                    // Keeps the indicator on the first visible banner, both while the list scrolls
                    // and when it settles.
                    advertisementList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            currentBannerPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                    .findFirstVisibleItemPosition();
                            pageIndicator.setSelection(currentBannerPosition);
                        }

                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                currentBannerPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                        .findFirstVisibleItemPosition();
                                pageIndicator.setSelection(currentBannerPosition);
                            }
                        }


                    });
                    // Any earlier pending post is removed, the existing task is reused, and it is
                    // posted again to run after 5000 ms.
                    if (autoScrollRunnable != null) {
                        handler.removeCallbacks(autoScrollRunnable);
                    }

                    if (autoScrollRunnable == null) {
                        autoScrollRunnable = new BannerAutoSlideTask(EcommerceHomeFragment.this);
                    }

                    handler.postDelayed(autoScrollRunnable, 5000L);
                } else {
                    AppUtils.hideViews(pageIndicator);
                }
            } else {
                AppUtils.hideViews(advertisementContainer);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    public final void setupSecondaryBanners() {
        try {
            // A null or empty list hides the secondary banners.
            if (homeData.getSecondaryBanners() != null && homeData.getSecondaryBanners().size() > 0) {
                AppUtils.showViews(secondaryBannerList);

                com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter adapter = new com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter(getActivity(),
                        homeData.getSecondaryBanners(), AppApplication.allowOffersFlag, screenWidth,false, new ResultCallback() {

                    @Override
                    public void onResult(int resultCode, String pageName, String title) {

                        // Uses the same page-name-to-tab mapping as the sponsored slider.
                        if (pageName.equalsIgnoreCase("COMMUNITY_TAB")) {
                            ((AppHomePageActitvity)listener).selectCommunityTab();
                        }else if (pageName.equalsIgnoreCase("SERVICE_TAB")){
                            ((AppHomePageActitvity)listener).selectServicesTab();
                        }else if (pageName.equalsIgnoreCase("PT_TAB")){
                            ((AppHomePageActitvity)listener).selectPersonalTrainingTab();
                        }else if (pageName.equalsIgnoreCase("COACH_TAB")){
                            ((AppHomePageActitvity)listener).selectCoachTab();
                        }else if (pageName.equalsIgnoreCase("SHOP_TAB")){
                            ((AppHomePageActitvity)listener).selectShopTab();
                        }else if (pageName.equalsIgnoreCase("TESTIMONIALS_TAB")){
                            ((AppHomePageActitvity)listener).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                        }else if (pageName.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                            ((AppHomePageActitvity) listener).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                        } else if (pageName.equalsIgnoreCase("PLANS_TAB")) {
                            ((AppHomePageActitvity) listener).selectPlansTab();
                        }
                        else if (pageName.equalsIgnoreCase("CUSTOM_SCREEN")){
                            ((AppHomePageActitvity)listener).bottomNavigationView.setSelectedItemId(R.id.customScreen);
                        }
                    }
                });

                // The offers flag chooses a horizontal row or a vertical list, and the same flag
                // is also passed to the adapter above.
                if (AppApplication.allowOffersFlag) {
                    secondaryBannerList.setLayoutManager(new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.HORIZONTAL, false));
                } else {
                    secondaryBannerList.setLayoutManager(new LinearLayoutManager(getActivity()));
                }

                secondaryBannerList.setHasFixedSize(true);
                // With nested scrolling off, the list scrolls together with the outer scroll view
                // instead of on its own.
                secondaryBannerList.setNestedScrollingEnabled(false);
                secondaryBannerList.setAdapter(adapter);
            } else {
                AppUtils.hideViews(secondaryBannerList);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Has no methods; onAttach only checks that the host implements it, and the tab actions reach
     * the host through casts to AppHomePageActitvity instead.
     */
    public interface OnFragmentInteractionListener {
    }
}
