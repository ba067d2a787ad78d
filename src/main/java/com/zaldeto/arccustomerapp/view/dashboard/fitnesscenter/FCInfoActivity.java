/*
 * Shows a fitness center's profile screen and routes the user from it to memberships, sign-in,
 * contact, maps, web and offer actions. onCreate finds the views, shows or hides sections from
 * string-resource flags, the login flag in PrefsManager and intent extras, then asks
 * FitnessCenterRepository for the center info behind a wait dialog. The FCInfoDO and ErrorResponse
 * handlers receive data only while the activity is registered on EventBus, between onStart and
 * onStop. onSuccessEvent fills the views, caches center values in preferences and static holders,
 * and sets the fields that onClick reads later. Three inner adapters render the facilities,
 * social-link and gallery rows, and an offer claim reports back through an FCClaimOfferDO event.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCClaimOfferDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTimingDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FitnessCenterFacilityDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FitnessCenterSocialLinkDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.TodayGymOpenstatusDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.AboutUsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.ClaimOfferDataCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every button registered in onCreate, so onClick picks its
 * action by view id rather than by listener instance. Fields set by onSuccessEvent (centerInfo,
 * contact lists, coordinates, URLs, offerId) carry the loaded data forward to onClick and
 * showContactChooser.
 */
public class FCInfoActivity extends AppCompatActivity implements View.OnClickListener {

    public NestedScrollView mainScrollView;
    public RelativeLayout videoContainer;
    /**
     * Labels, buttons and value texts for each section of the screen; they are found once in
     * onCreate and filled in onSuccessEvent.
     */
    public TextView aboutLabel, aboutText, servicesLabel, servicesButton,
            facilitiesLabel, signUpLabel, signUpButton, addressTitle, contactGymButton, galleryLabel, socialLabel, websiteText,
            openStatusText, logoutButton, videoLabel, membershipLabel, timingText, offerButton, offerTitle, offerDescription,
            directionsButton, websiteButton, addressText, tagLineText, browseMembershipsButton, timingButton, alreadyMemberLabel,
            trainersButton, testimonialsButton, timelineButton,branchNameText,nameText;
    public ImageView logoImage, bannerImage,shineImage;
    public ImageButton mailButton, locationButton, callButton, backButton;
    public CardView signUpCard, buyMembershipCard, offerCard,addressCard;
    public RecyclerView facilitiesList, galleryList, socialsList;
    /**
     * Each divider is shown or hidden together with the section it separates, for example
     * websiteDivider with the website row and galleryDivider with the gallery list.
     */
    public View divider6, divider5, divider4, divider3, divider2, divider1, websiteDivider, testimonialsDivider,
            videoDivider, galleryDivider, trainersDivider, membershipsButtonPadding,socialsDivider,timelineDivider;


    /**
     * Stays null until the first FCInfoDO event arrives; the timing and timeline click cases check
     * for null before they read it.
     */
    public FCInfoDO centerInfo;
    public static final int defaultPosition = 0;
    /**
     * Both lists start empty and onSuccessEvent appends one entry to each, so a call or mail tap
     * before data loads opens a chooser with no items.
     */
    public List<String> phoneNumbers = new ArrayList<>();
    public List<String> emailAddresses = new ArrayList<>();
    /**
     * Start as empty strings and are replaced by the center's coordinates on success; the
     * directions URL is built from whatever they hold when tapped.
     */
    public String latitude = "", longitude = "";
    /**
     * websiteUrl and videoUrl remain null until onSuccessEvent assigns them; offerId stays empty
     * unless the loaded data carries an offer.
     */
    public String websiteUrl, videoUrl,offerId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and blanks it in the recent-apps
        // preview; it is set before setContentView so it already applies when the layout appears.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }

        setContentView(R.layout.activity_gym_details);
        RelativeLayout browseBtnContainer;
        TextView browseMemberShipsBtn2,membershipsL2;


        // When the ABOUT_US_TYPE resource is "1", this screen is replaced by AboutUsActivity, and
        // the return skips every view lookup and the data request below.
        if (getResources().getString(R.string.ABOUT_US_TYPE).equalsIgnoreCase("1")) {

            startActivity(new Intent(FCInfoActivity.this, AboutUsActivity.class));
            finish();

            return;
        }

        // These locals are looked up but take no further part in onCreate.
        browseBtnContainer = (RelativeLayout) findViewById(R.id.browseBtnContainer);
        browseMemberShipsBtn2 = (TextView) findViewById(R.id.browseMemberShipsBtn2);
        membershipsL2 = (TextView) findViewById(R.id.membershipL2);
        SpinKitView notificationFeatureImg = (SpinKitView) findViewById(R.id.notificationFeatureImg);
        shineImage = (ImageView) findViewById(R.id.shineImg);


        // Any exception while finding or configuring views is logged and ends the setup, so the
        // wait dialog and the data request further down are then skipped.
        try {


            TextView caterTo = (TextView) findViewById(R.id.caterTo);
            TextView caterToLabel = (TextView) findViewById(R.id.caterToLabel);
            contactGymButton = (TextView) findViewById(R.id.contactGymBtn);
            alreadyMemberLabel = (TextView) findViewById(R.id.alreadyMemberL);
            mainScrollView = (NestedScrollView) findViewById(R.id.mainContainer);
            RelativeLayout detailsLayout = (RelativeLayout) findViewById(R.id.detailsLayout);
            servicesButton = (TextView) findViewById(R.id.services);
            servicesLabel = (TextView) findViewById(R.id.servicesLabel);
            aboutText = (TextView) findViewById(R.id.aboutUs);
            aboutLabel = (TextView) findViewById(R.id.aboutUsLabel);
            tagLineText = (TextView) findViewById(R.id.fcTagLine);
            logoImage = (ImageView) findViewById(R.id.fcLogo);
            nameText = (TextView) findViewById(R.id.fcName);
            bannerImage = (ImageView) findViewById(R.id.fcBanner);
            RelativeLayout navBarLayout = (RelativeLayout) findViewById(R.id.navBarLayout);
            mailButton = (ImageButton) findViewById(R.id.mailBtn);
            locationButton = (ImageButton) findViewById(R.id.locationBtn);
            callButton = (ImageButton) findViewById(R.id.callBtn);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            addressCard = (CardView) findViewById(R.id.cardView2);
            websiteText = (TextView) findViewById(R.id.fcWebsite);
            websiteButton = (TextView) findViewById(R.id.btnWebsite);
            websiteDivider = findViewById(R.id.div7);
            timingButton = (TextView) findViewById(R.id.btnTiming);
            timingText = (TextView) findViewById(R.id.fcTiming);
            divider6 = findViewById(R.id.div6);
            addressText = (TextView) findViewById(R.id.fcAddress);
            directionsButton = (TextView) findViewById(R.id.btnDirections);
            addressTitle = (TextView) findViewById(R.id.addressTitle);
            divider5 = findViewById(R.id.div5);
            facilitiesList = (RecyclerView) findViewById(R.id.facilities);
            facilitiesLabel = (TextView) findViewById(R.id.facilitiesLabel);
            divider4 = findViewById(R.id.div4);
            divider3 = findViewById(R.id.div3);
            divider2 = findViewById(R.id.div2);
            divider1 = findViewById(R.id.div1);
            socialsDivider = findViewById(R.id.div8);
            socialsList = (RecyclerView) findViewById(R.id.socials);
            socialLabel = (TextView) findViewById(R.id.socialLabel);
            signUpCard = (CardView) findViewById(R.id.signUpCard);
            signUpButton = (TextView) findViewById(R.id.btnSignUp);
            signUpLabel = (TextView) findViewById(R.id.signUpL);
            openStatusText = (TextView) findViewById(R.id.fcOpenStatus);
            branchNameText = (TextView) findViewById(R.id.fcBranchName);
            galleryDivider = findViewById(R.id.galleryDiv);
            galleryList = (RecyclerView) findViewById(R.id.gallery);
            galleryLabel = (TextView) findViewById(R.id.galleryLabel);
            videoDivider = findViewById(R.id.div9);
            videoContainer = (RelativeLayout) findViewById(R.id.viewVideo);
            videoLabel = (TextView) findViewById(R.id.viewVideoLabel);
            trainersDivider = findViewById(R.id.trainersDiv);

            RecyclerView trainersView;
            trainersView = (RecyclerView) findViewById(R.id.trainers);
            TextView trainersL;
            trainersL = (TextView) findViewById(R.id.trainersL);
            buyMembershipCard = (CardView) findViewById(R.id.buyMembershipCard);
            browseMembershipsButton = (TextView) findViewById(R.id.browseMemberShipsBtn);
            membershipLabel = (TextView) findViewById(R.id.membershipL);
            membershipsButtonPadding = findViewById(R.id.membershipsBtnPadding);
            testimonialsDivider = findViewById(R.id.testimonialsDiv);
            testimonialsButton = (TextView) findViewById(R.id.btnTestimonials);
            trainersButton = (TextView) findViewById(R.id.btnTrainers);
            logoutButton = (TextView) findViewById(R.id.btnLogout);
            offerCard = (CardView) findViewById(R.id.offerCard);
            offerButton = (TextView) findViewById(R.id.btnOffer);
            offerDescription = (TextView) findViewById(R.id.offerDescriptionTxt);
            offerTitle = (TextView) findViewById(R.id.offerTitleTxt);
            timelineButton =(TextView) findViewById(R.id.btnViewTimeline);
            timelineDivider =findViewById(R.id.viewTimelineDiv);

            // Every listener points at this activity; onClick separates the taps by view id.
            backButton.setOnClickListener(this);
            callButton.setOnClickListener(this);
            locationButton.setOnClickListener(this);
            mailButton.setOnClickListener(this);
            directionsButton.setOnClickListener(this);
            timingButton.setOnClickListener(this);
            websiteButton.setOnClickListener(this);
            videoContainer.setOnClickListener(this);
            signUpCard.setOnClickListener(this);
            browseMembershipsButton.setOnClickListener(this);
            testimonialsButton.setOnClickListener(this);
            trainersButton.setOnClickListener(this);
            servicesButton.setOnClickListener(this);
            servicesLabel.setOnClickListener(this);
            logoutButton.setOnClickListener(this);
            offerButton.setOnClickListener(this);
            contactGymButton.setOnClickListener(this);
            timelineButton.setOnClickListener(this);

            // The offer card starts hidden; only onSuccessEvent can show it, and only for a
            // logged-out user with an offer that has both a title and a description.
            AppUtils.hideViews(offerCard);

            // The IS_YOGA resource flag only relabels the trainers button; the tap still opens
            // TrainersListActivity.
            if (getResources().getString(R.string.IS_YOGA).equalsIgnoreCase("1")) {

                trainersButton.setText("View Our Instructors");

            }
            // A SHOW_ADDRESS_INFO of "0" keeps the card for its other rows but hides the address
            // title, text, directions button and divider; any other value shows them all.
            if (getResources().getString(R.string.SHOW_ADDRESS_INFO).equalsIgnoreCase("0")){
                AppUtils.showViews(addressCard);
                AppUtils.hideViews(addressTitle, directionsButton, addressText, divider6);
            } else {

                AppUtils.showViews(addressCard,addressTitle, directionsButton, addressText, divider6);
            }

            // Logged-out users lose the membership card and timeline link, while logged-in users
            // lose the sign-up card; later blocks can still override these choices.
            if (!PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)) {

                AppUtils.hideViews(buyMembershipCard);
                AppUtils.hideViews(timelineButton,timelineDivider);

            }  else{

                AppUtils.hideViews(signUpCard);
            }

            // The later blocks win: a logged-in user opened with isFromSignUp true, for whom
            // isNotMemberIdLogin returns true, gets the sign-up card back even though it was
            // hidden just above. Without the extra, the card is always hidden.
            if (getIntent().getBooleanExtra("isFromSignUp", false)) {

                if (AppUtils.isNotMemberIdLogin()){

                    AppUtils.showViews(signUpCard);
                    AppUtils.hideViews(timelineButton,timelineDivider);
                }

            } else {

                AppUtils.hideViews(signUpCard);
            }

            // Both the showMembershipBtn extra and the application flag must be true to show the
            // membership card, which overrides the logged-out hiding above; SlideInAnimator is
            // then posted to run after 1000 ms. Otherwise the back button is shown and the
            // membership card and logout button are hidden.
            if (getIntent().getBooleanExtra("showMembershipBtn", false) && AppApplication.showBrowsePlanOption) {

                AppUtils.showViews(buyMembershipCard);
                new Handler().postDelayed(new SlideInAnimator(this), 1000);

            } else {

                AppUtils.showViews(backButton);
                AppUtils.hideViews(buyMembershipCard, logoutButton);
            }

            // Fonts are applied before any data arrives, so they depend only on the views found
            // above.
            applyFonts();
            // The FCInfoDO and ErrorResponse handlers below both dismiss this wait dialog.
            AppUtils.showWaitDialog(FCInfoActivity.this);
            FitnessCenterRepository data = new FitnessCenterRepository(FCInfoActivity.this);
            data.getFitnessCenterInfo(true);

        }  catch (Exception e) {

            Log.e("FCInfoActivity: ", e.toString());
        }
    }

    /**
     * Dismisses any progress dialog left by a pending request so that it does not outlive the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    /**
     * Registration lasts only from onStart to onStop; events posted while the activity is stopped
     * are not delivered to it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onErrorEvent(final ErrorResponse errorResponse) {
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(mainScrollView, "Unable to load data", 0, "RETRY",
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            AppUtils.showWaitDialog(FCInfoActivity.this);
                            FitnessCenterRepository data = new FitnessCenterRepository(FCInfoActivity.this);
                            data.getFitnessCenterInfo(true);
                        }
                    });
        }
    }

    @Subscribe
    public void onSuccessEvent(FCInfoDO fcInfo) {

        // The loaded info is kept in AppApplication.fcInfo as well as in centerInfo.
        AppApplication.fcInfo = fcInfo;
        AppUtils.dismissProgress(this);
        this.centerInfo = fcInfo;
        try {

            // Each of the five values is written both to PrefsManager and to a static field on
            // AppConstants, and syncFromPreferences runs once after all of them. The return values
            // of the bare getInstance calls are discarded.
            AppConfig.getInstance();
            String fitnessCenterName = centerInfo.getFitnessCenterName();
            PrefsManager.getInstance().putString("FC_NAME", fitnessCenterName);
            AppConstants.name = fitnessCenterName;
            AppConfig.getInstance();
            String fitnessCenterLogo = centerInfo.getFitnessCenterLogo();
            PrefsManager.getInstance().putString("FC_IMAGE", fitnessCenterLogo);
            AppConstants.image = fitnessCenterLogo;
            AppConfig.getInstance();
            String fitnessCenterLat = centerInfo.getFitnessCenterLat();
            PrefsManager.getInstance().putString("FC_LAT", fitnessCenterLat);
            AppConstants.lat = fitnessCenterLat;
            AppConfig.getInstance();
            String fitnessCenterLng = centerInfo.getFitnessCenterLng();
            PrefsManager.getInstance().putString("FC_LNG", fitnessCenterLng);
            AppConstants.lng = fitnessCenterLng;
            AppConfig.getInstance();
            String loginType = centerInfo.getLoginType();
            PrefsManager.getInstance().putString("FC_LOGIN_TYPE", loginType);
            AppConstants.loginType = loginType;
            AppConfig.getInstance().syncFromPreferences();
            // The terms and privacy URLs are only stored under these keys; nothing on this screen
            // displays them.
            PrefsManager.getInstance().putString("TERM_MESSAGE", centerInfo.getTermsMessage());
            PrefsManager.getInstance().putString("FITNESS_CENTER_PRIVACY_TERM_URL", centerInfo.getFitnessCenterPrivacyTermsURL());
            PrefsManager.getInstance().putString("FITNESS_CENTER_TERM_USER_URL", centerInfo.getFitnessCenterTermsUserURL());
            PrefsManager.getInstance().putString("YDL_TERMS", centerInfo.getyDLTermsURL());


            nameText.setText(centerInfo.getFitnessCenterName());
            branchNameText.setText(centerInfo.getFitnessCenterCity());
            tagLineText.setText(centerInfo.getFitnessCenterTagLine());
            // The first entry stands for today's status; an empty or null list throws, and the
            // catch below logs it and leaves every later section unfilled.
            TodayGymOpenstatusDO todayGymOpenstatusDO = centerInfo.getTodayGymOpenStatus().get(0);

            // The comparison with "True" is exact and case-sensitive, so any other value, "true"
            // included, takes the Closed branch. The open branch keeps the text and style from the
            // layout.
            if (todayGymOpenstatusDO.getIsOpen().equals("True")) {
                openStatusText.setVisibility(View.VISIBLE);

            } else {
                openStatusText.setBackground(null);
                openStatusText.setText("Closed");
                openStatusText.setTextColor(getResources().getColor(R.color.textColorPrimaryLight));
            }

            AppUtils.loadImage(this, bannerImage, centerInfo.getFitnessCenterCover());
            // When SET_DRAWABLE_ABOUT_US_IMG is "1", a bundled drawable replaces the logo URL; the
            // cover image is loaded from the URL either way.
            if (getResources().getString(R.string.SET_DRAWABLE_ABOUT_US_IMG).equalsIgnoreCase("1")){
                logoImage.setImageResource(R.drawable.gym_about_us_logo);
            } else {
                AppUtils.loadImage(this, logoImage, centerInfo.getFitnessCenterLogo());
            }
            aboutText.setText(centerInfo.getFitnessCenterDescription());

            // A null description would throw here and end the setup through the catch; an empty
            // one hides the about text, its label and divider2.
            if (centerInfo.getFitnessCenterDescription().isEmpty()){

                AppUtils.hideViews(aboutText,aboutLabel,divider2);

            } else {


                AppUtils.showViews(aboutText,aboutLabel,divider2);

            }

            // The category text fills the services button, whose tap opens the subscription
            // screens in onClick.
            servicesButton.setText(centerInfo.getFitnessCenterCategory());


            // These feed showContactChooser (email or phone) and the directions URL built in
            // onClick.
            emailAddresses.add(centerInfo.getFitnessCenterEmail());
            phoneNumbers.add(centerInfo.getFitnessCenterMobile());
            latitude = centerInfo.getFitnessCenterLat();
            longitude = centerInfo.getFitnessCenterLng();

            // The facility list gets its horizontal layout manager and adapter without a null or
            // empty check, unlike the gallery and social lists below.
            facilitiesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            FacilitiesAdapter facilitiesAdapter = new FacilitiesAdapter(centerInfo.getFitnessCenterFacilities(), this);
            facilitiesList.setAdapter(facilitiesAdapter);
            // The screen width in pixels is read from the default display and passed to
            // GalleryAdapter, which sizes each card from it; an empty or null gallery hides the
            // whole section.
            if (centerInfo.getGallery() != null && centerInfo.getGallery().size() > 0) {

                int width;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
                AppUtils.showViews(galleryLabel, galleryList, galleryDivider);
                galleryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                GalleryAdapter galleryAdapter = new GalleryAdapter(centerInfo.getGallery(), this, width);
                galleryList.setAdapter(galleryAdapter);

            } else {
                AppUtils.hideViews(galleryLabel, galleryList, galleryDivider);

            }

            // Social links show their section only when the list is non-null and non-empty.
            if (centerInfo.getFitnessCenterSocialLinks() != null && centerInfo.getFitnessCenterSocialLinks().size() > 0) {

                socialsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                SocialLinksAdapter socialLinksAdapter = new SocialLinksAdapter(centerInfo.getFitnessCenterSocialLinks(), this);
                socialsList.setAdapter(socialLinksAdapter);

                AppUtils.showViews(socialLabel, socialsList,socialsDivider);

            }else {

                AppUtils.hideViews(socialLabel, socialsList, socialsDivider);
            }

            // Without a fitness-center user id there is no profile to open, so the timeline button
            // is hidden; the click case checks the id again.
            if (centerInfo.getFitnessCenterUserId() == null){

                AppUtils.hideViews(timelineButton, timelineDivider);
            }
            addressTitle.setText(centerInfo.getFitnessCenterName());
            // Builds "street1 street2 city-pincode state country" with single spaces; Java string
            // concatenation prints any null part as the word "null".
            addressText.setText(centerInfo.getFitnessCenterStreet1() + " " + centerInfo.getFitnessCenterStreet2() + " " + centerInfo.getFitnessCenterCity() + "-"
                    + centerInfo.getFitnessCenterPincode() + " " + centerInfo.getFitnessCenterState() + " " + centerInfo.getFitnessCenterCountry());

            // Open: "Open Now - Closes at" plus the close time. Closed with a blank close time:
            // the open-time text alone. Closed otherwise: "open - close", e.g. "06:00 AM - 10:00
            // PM".
            if (todayGymOpenstatusDO.getIsOpen().equals("True"))
                timingText.setText("Open Now - Closes at " + todayGymOpenstatusDO.getTodayCloseTime());
            else {
                if (todayGymOpenstatusDO.getTodayCloseTime().trim().equalsIgnoreCase("")){
                    timingText.setText(todayGymOpenstatusDO.getTodayOpenTime());
                }else {


                    timingText.setText(todayGymOpenstatusDO.getTodayOpenTime() +" - "+ todayGymOpenstatusDO.getTodayCloseTime());
                }

            }

            websiteUrl = centerInfo.getFitnessCenterWebsite();
            // Null, empty and the literal "None" all count as no website and hide its row;
            // otherwise the URL is shown and also kept for the website button.
            if (websiteUrl == null || websiteUrl.equals("") || websiteUrl.equals("None")) {
                AppUtils.hideViews(websiteDivider, websiteButton, websiteText);
            } else {
                websiteText.setText(websiteUrl);
                AppUtils.showViews(websiteDivider, websiteButton, websiteText);
            }

            // Null or empty hides the video row; otherwise the URL is kept in videoUrl for the tap
            // handler.
            videoUrl = centerInfo.getFitnessCenterVideo();
            if (videoUrl == null || videoUrl.equals("")) {

                AppUtils.hideViews(videoDivider, videoContainer);

            } else { AppUtils.showViews(videoDivider, videoContainer); }

            // Offers are offered only to logged-out users. The card needs both a title and a
            // description; the action button is shown only when its text is non-empty. offerId is
            // stored whenever an offer object exists, even if the card stays hidden.
            if (PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)) {
                AppUtils.hideViews(offerCard);
            } else {

                if (centerInfo.getOffer() == null) {
                    AppUtils.hideViews(offerCard);
                } else {

                    offerId = centerInfo.getOffer().getId();

                    if (TextUtils.isEmpty(centerInfo.getOffer().getTitle()) || TextUtils.isEmpty(centerInfo.getOffer().getDescription())) {
                        AppUtils.hideViews(offerCard);
                    } else {

                        AppUtils.showViews(offerCard);
                        offerTitle.setText(centerInfo.getOffer().getTitle());
                        offerDescription.setText(centerInfo.getOffer().getDescription());

                        if (TextUtils.isEmpty(centerInfo.getOffer().getButtonTxt())){

                            AppUtils.hideViews(offerButton);
                        } else {
                            AppUtils.showViews(offerButton);
                            offerButton.setText(centerInfo.getOffer().getButtonTxt());

                        }

                    }
                }
            }

            // Only the exact string "1" shows the testimonials button; null or any other value
            // hides it.
            if (centerInfo.getShowTransformations() != null && centerInfo.getShowTransformations().equals("1")) {
                AppUtils.showViews(testimonialsButton, testimonialsDivider);
            } else {
                AppUtils.hideViews(testimonialsButton, testimonialsDivider);
            }

            // The HIDE_VIEW_TRAINER resource can hide the trainers button after the data loads; no
            // branch here shows it again.
            if (getResources().getString(R.string.HIDE_VIEW_TRAINER).equalsIgnoreCase("1")){

                AppUtils.hideViews(trainersButton, trainersDivider);
            }

        } catch (Exception e) {

            Log.e("FCInfoActivity, setUpView: ", e.toString());
        }
    }

    /**
     * Binds each facility's image and name into a facilities_row_item row; getItemCount reads the
     * list size, so the list passed in must not be null.
     */
    public class FacilitiesAdapter extends RecyclerView.Adapter<FacilitiesAdapter.FacilityViewHolder> {

        public List<FitnessCenterFacilityDO> facilities;
        public Context context;

        public FacilitiesAdapter(List<FitnessCenterFacilityDO> facilities, Context context) {

            this.facilities = facilities;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(FacilityViewHolder holder, int position) {

            AppUtils.loadImage(context, holder.imageView, facilities.get(position).getFacilityImage());
            // An empty facility name skips setText, so the row keeps whatever text its TextView
            // already has.
            if (!facilities.get(position).getFacilityName().equals(""))
                holder.titleText.setText(facilities.get(position).getFacilityName());


        }

        @Override
        public int getItemCount() {

            return facilities.size();
        }

        @Override
        public FacilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.facilities_row_item, parent, false);
            return new FacilityViewHolder(view);
        }

        /**
         * The regular font is applied once, when the row view is created, not on each bind.
         */
        public class FacilityViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView titleText;

            public FacilityViewHolder(View itemView) {

                super(itemView);
                titleText = itemView.findViewById(R.id.title);
                imageView = itemView.findViewById(R.id.image);
                AppUtils.setRegularFont(context, titleText);
            }
        }
    }

    /**
     * Reuses the facilities_row_item layout for social links; each bound row stores its position
     * as the container's tag and gets a LinkClickListener built around this adapter.
     */
    public class SocialLinksAdapter extends RecyclerView.Adapter<SocialLinksAdapter.SocialLinkViewHolder> {

        public List<FitnessCenterSocialLinkDO> socialLinks;
        public Context context;

        public SocialLinksAdapter(List<FitnessCenterSocialLinkDO> socialLinks, Context context) {

            this.socialLinks = socialLinks;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(SocialLinkViewHolder holder, int position) {

            AppUtils.loadImage(context, holder.imageView, socialLinks.get(position).getSocialImage());
            if (!socialLinks.get(position).getSocialName().equals(""))
                holder.titleText.setText(socialLinks.get(position).getSocialName());
            // The position tag is set again on every bind because rows are recycled and may now
            // show a different item.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new LinkClickListener(this));
        }

        @Override
        public int getItemCount() {

            return socialLinks.size();
        }

        @Override
        public SocialLinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.facilities_row_item, parent, false);
            return new SocialLinkViewHolder(view);
        }

        public class SocialLinkViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView titleText;
            public LinearLayout container;

            public SocialLinkViewHolder(View itemView) {

                super(itemView);
                titleText = itemView.findViewById(R.id.title);
                imageView = itemView.findViewById(R.id.image);
                container = itemView.findViewById(R.id.container);
                AppUtils.setRegularFont(context, titleText);
            }
        }
    }

    /**
     * Shows gallery image URLs in cards; screenWidth is the display width in pixels measured in
     * onSuccessEvent.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

        public List<String> images;
        public Context context;
        public int screenWidth;

        public GalleryAdapter(List<String> images, Context context, int screenWidth) {

            this.images = images;
            this.context = context;
            this.screenWidth = screenWidth;
        }

        @Override
        public void onBindViewHolder(GalleryViewHolder holder, int position) {
            // Integer division runs first: for a screenWidth of 1080, 1080 / 100 = 10, times 10 =
            // 100, so the width is 980.
            int width =screenWidth - (screenWidth / 100 * 10);

            // Only with two or more images are the cards narrowed and given margins of 16 on each
            // side, in raw pixels as setMargins takes them; a single image keeps the layout's own
            // parameters.
            if (images.size()>1 ){


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(16, 16, 16, 16);
                holder.cardLayout.setLayoutParams(layoutParams);


            }
            AppUtils.loadImage(context, holder.imageView, images.get(position));
            // Like the social links, the tapped position travels as the card's tag to a
            // GalleryImageClickListener built around this adapter.
            holder.cardLayout.setTag(position);
            holder.cardLayout.setOnClickListener(new GalleryImageClickListener(this));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_list_item, parent, false);
            return new GalleryViewHolder(view);
        }

        public class GalleryViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public LinearLayout cardLayout;

            public GalleryViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
                cardLayout = itemView.findViewById(R.id.galleryCard);
            }
        }
    }


    /**
     * Applies bold to headings and buttons and regular to body and value texts through AppUtils;
     * each view must already have been found in onCreate.
     */
    public final void applyFonts() {
        AppUtils.setBoldFont(this,nameText,aboutLabel,servicesLabel,trainersButton,facilitiesLabel,addressTitle,directionsButton,timingButton,websiteButton,socialLabel,
                videoLabel,galleryLabel,browseMembershipsButton,signUpButton,testimonialsButton,offerButton,offerTitle,contactGymButton,timelineButton);
        AppUtils.setBoldFont(this,nameText,aboutLabel,servicesLabel,facilitiesLabel,addressTitle,directionsButton,timingButton,websiteButton,socialLabel,
                videoLabel,galleryLabel,browseMembershipsButton,signUpButton,testimonialsButton,offerButton,offerTitle,contactGymButton,timelineButton);
        AppUtils.setRegularFont(this, branchNameText, tagLineText, openStatusText, aboutText, servicesButton,
                addressText, timingText, websiteText, signUpLabel, offerDescription, alreadyMemberLabel, membershipLabel);
    }

    /**
     * Dispatches every registered tap by view id. Several cases read fields filled by
     * onSuccessEvent, so before data loads they work with empty lists, empty coordinates or null
     * URLs.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTestimonials:
                startActivity(new Intent(FCInfoActivity.this, ClientTestimonials.class));
                break;
            case R.id.btnTrainers:
                startActivity(new Intent(FCInfoActivity.this, TrainersListActivity.class));
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.browseMemberShipsBtn:

                    // Direct-membership and online-training apps send a logged-in user to
                    // FCMembershipsActivity with the global otTrainerId and an empty category.
                    // Because "from" is put twice, the Intent keeps the last value, "Settings".
                    // Every other case opens SubscriptionCategoryActivity with sign-up extras.
                    if (AppApplication.isDirectMembershipApp || AppApplication.isOnlineTrainingApp) {

                        if (PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)) {

                            Intent membershipIntent = new Intent(FCInfoActivity.this, FCMembershipsActivity.class);
                            membershipIntent.putExtra("trainerId", AppApplication.otTrainerId);
                            membershipIntent.putExtra("categoryId", "");
                            membershipIntent.putExtra("from", "signup");
                            membershipIntent.putExtra("isFromSignUp", true);
                            membershipIntent.putExtra("from", "Settings");
                            startActivity(membershipIntent);

                        }else {

                            Intent membershipIntent = new Intent(FCInfoActivity.this, SubscriptionCategoryActivity.class);
                            membershipIntent.putExtra("from", "signup");
                            membershipIntent.putExtra("isFromSignUp", true);
                            startActivity(membershipIntent);
                        }
                    }else {

                        Intent membershipIntent = new Intent(FCInfoActivity.this, SubscriptionCategoryActivity.class);
                        membershipIntent.putExtra("from", "signup");
                        membershipIntent.putExtra("isFromSignUp", true);
                        startActivity(membershipIntent);
                    }
                break;
            case R.id.btnTiming:

                // Without loaded data there is nothing to list. The timings are serialized with
                // Gson using a TypeToken so the generic List type is kept, and are passed as a
                // JSON string under "data".
                if (centerInfo == null) break;
                Intent intent = new Intent(FCInfoActivity.this, FCTimingsActivity.class);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<FCTimingDO>>(){}.getType();
                intent.putExtra("data", gson.toJson(centerInfo.getFitnessCenterTimmings(), listType));
                startActivity(intent);
                break;
            case R.id.contactGymBtn:
                startActivity(new Intent(FCInfoActivity.this, ContactActivity.class));
                break;
            case R.id.btnDirections:

                // Opens a maps URL built from the coordinates saved on success through
                // ACTION_VIEW, so any app that handles such links can respond.
                String geoUri = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude ;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)));
                break;
            case R.id.mailBtn:
            case R.id.callBtn:

                // Call and mail share one chooser; the view id selects both the list passed in and
                // the dialog's title and action.
                showContactChooser(v.getId(),v.getId() == R.id.callBtn ? phoneNumbers : emailAddresses);
                break;
            case R.id.services:
            case R.id.servicesLabel:

                // Follows the same routing as the membership button, except the fallback adds the
                // sign-up extras only while buyMembershipCard is visible, and always adds
                // isFromFCInfo.
                if (AppApplication.isDirectMembershipApp || AppApplication.isOnlineTrainingApp) {

                    if (PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)) {

                        Intent membershipIntent = new Intent(FCInfoActivity.this, FCMembershipsActivity.class);
                        membershipIntent.putExtra("trainerId", AppApplication.otTrainerId);
                        membershipIntent.putExtra("categoryId", "");
                        membershipIntent.putExtra("from", "signup");
                        membershipIntent.putExtra("isFromSignUp", true);
                        membershipIntent.putExtra("from", "Settings");
                        startActivity(membershipIntent);


                    }else {

                        // This reuses the intent local declared under the btnTiming case, since
                        // all cases of a switch share one scope, so it is assigned here rather
                        // than declared again.
                        intent = new Intent(FCInfoActivity.this, SubscriptionCategoryActivity.class);
                        if (buyMembershipCard.getVisibility() == View.VISIBLE) {
                            intent.putExtra("from", "signup");
                            intent.putExtra("isFromSignUp", true);
                        }
                        intent.putExtra("isFromFCInfo", true);
                        startActivity(intent);
                    }

                }else {

                    intent = new Intent(FCInfoActivity.this, SubscriptionCategoryActivity.class);
                    if (buyMembershipCard.getVisibility() == View.VISIBLE) {
                        intent.putExtra("from", "signup");
                        intent.putExtra("isFromSignUp", true);
                    }
                    intent.putExtra("isFromFCInfo", true);
                    startActivity(intent);
                }
                break;
            case R.id.viewVideo:
                // Hands the stored video URL to any app that can view it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
                break;
            case R.id.btnWebsite:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
                break;
            case R.id.signUpCard:
                startActivity(new Intent(FCInfoActivity.this, ArcSignIn.class));
                break;
            case R.id.btnLogout:

                // Only the positive button logs out. It clears every preference, restores the app
                // API key from resources for the universal app or the base package name, then
                // opens sign-in with isSignIn set and finishes this screen.
                AppUtils.showConfirmDialog(this, "Are you sure?", "Logout", "YES", "NO",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    PrefsManager.getInstance().resetPreferences();
                                    if (AppApplication.isUniversalApp || AppApplication.packageName.equals("com.zaldeto.arccustomerapp")) {

                                        AppConfig.getInstance();

                                        String ydlApiKey = getResources().getString(R.string.YDL_API_KEY);
                                        PrefsManager.getInstance().putString("APP_API_KEY",ydlApiKey);
                                        AppConstants.apiKey = ydlApiKey;
                                    }

                                    Intent intent = new Intent(FCInfoActivity.this, ArcSignIn.class);
                                    intent.putExtra("isSignIn",true);
                                    startActivity(intent);
                                    finish();


                                }
                            }
                        });
                break;
            case R.id.btnOffer:

               // A logged-in user claims the offer directly with the stored offerId; the user id
               // falls back to "0" when none is saved. ClaimOfferDataCallback wraps a new
               // repository, and the outcome is handled by the FCClaimOfferDO handler at the end
               // of this class.
               if (PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)) {
                    FitnessCenterRepository data = new FitnessCenterRepository(FCInfoActivity.this);
                    String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                    FCInterface fcInterface = FitnessCenterRepository.service;
                    fcInterface.claimFCOffer(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, offerId)
                            .enqueue(new ClaimOfferDataCallback(data));
                    AppUtils.showWaitDialog(FCInfoActivity.this);

                } else {

                    // For a logged-out user the dialog's listener finishes this activity; it does
                    // not inspect which, and it starts no sign-in screen itself.
                    AppUtils.showConfirmDialog(this, "Login/Sign Up to avail the offer", "Alert", "Login/Sign Up Now", "Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    FCInfoActivity.this.finish();

                                }
                            });
                }
                break;
            case R.id.btnViewTimeline:

                // Opens the center's community profile, typed as "Gym", only when data has loaded
                // and a user id is present.
                if (centerInfo != null && centerInfo.getFitnessCenterUserId() != null) {

                    Intent i = new Intent(FCInfoActivity.this,CommunityProfileActivity.class);

                    i.putExtra("profileUserId",centerInfo.getFitnessCenterUserId());
                    i.putExtra("profileUserType","Gym");
                    startActivity(i);
                }
                break;

        }
    }

    /**
     * Lists the given contacts in an AlertDialog and acts on the chosen one. The list is copied to
     * an array so the tapped index maps straight to an entry.
     */
    public final void showContactChooser(int viewId,final List<String> contactDetails) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (viewId == R.id.callBtn){
            builder.setTitle("Contact No");
        }else {
            builder.setTitle("Email");
        }
        final String[] contactDtls = contactDetails.toArray(new String[contactDetails.size()]);
        builder.setItems(contactDtls, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (viewId == R.id.callBtn){
                // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
                // permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactDtls[which]));
                startActivity(callIntent);
                } else {

                    // ACTION_SENDTO with EXTRA_EMAIL prefills the recipient, and the chooser lets
                    // the user pick the mail app each time.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactDtls[which]});
                    startActivity(Intent.createChooser(intent, "Send mail"));

                }
            }
        });
        builder.show();
    }

    @Subscribe
    public void onSuccessEvent(FCClaimOfferDO response) {

        AppUtils.dismissProgress(FCInfoActivity.this);
        if (response.getAction() != null && response.getAction().equals("HOME")){
            Intent intent = new Intent(this, AppHomePageActitvity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }else {
         AppUtils.hideViews(offerCard);
            AppUtils.showAlert(FCInfoActivity.this, response.getMessage() != null && !response.getMessage().equals("") ? response.getMessage() : "Offer has been redeemed", "Alert");
        }
    }
}
