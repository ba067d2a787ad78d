/*
 * Shows the landing screen for a member without an active plan. It requests page data for the
 * stored user and, when a NewMemberPageDO event arrives on the EventBus, renders the unread count,
 * sponsored slides, a notification ticker or single banner, and a three-column grid of actions.
 * onCreate binds the views, makes this activity the shared click listener for most rows and starts
 * the first load. Pull-to-refresh and the error snackbar's RETRY call loadPageData again. Events
 * are handled only between onStart and onStop, when the activity is registered. The screen also
 * offers a terms-acceptance dialog and confirmations for restart, logout and data reset.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.model.newMember.NewMemberPageDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.FcGymVideoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.NotificationAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;
import com.zaldeto.arccustomerapp.view.starter.SplashScreen;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.NewMemberPageCallback;
import com.zaldeto.arccustomerapp.viewModel.home.interfaces.HomeInterface;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.snackbar.Snackbar;
import com.rd.PageIndicatorView;
import com.vinay.ticker.lib.TickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import static com.zaldeto.arccustomerapp.utils.AppUtils.buildDeepLinkIntent;
import static com.zaldeto.arccustomerapp.utils.AppUtils.hideViews;
import static com.zaldeto.arccustomerapp.utils.AppUtils.setBoldFont;
import static com.zaldeto.arccustomerapp.utils.AppUtils.setRegularFont;
import static com.zaldeto.arccustomerapp.utils.AppUtils.setSemiBoldFont;
import static com.zaldeto.arccustomerapp.utils.AppUtils.showCancelableOptionDialog;
import static com.zaldeto.arccustomerapp.utils.AppUtils.showViews;

/**
 * Uses one onClick for every row and button wired in onCreate, and acts as the SwipeRefreshLayout
 * listener, so a swipe goes straight to onRefresh.
 */
public class NewMemberActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starting value of currentPosition, which points at the first sponsored slide before any
     * scroll has happened.
     */
    public static final int DEFAULT_POSITION = 0;
    public TextView notificationCount, gymNameLabel, offerNameLabel, offerDescLabel, userNameLabel, resetButton, completeProfileLabel,
            fcInfoButton, fcVideoButton, viewPlanButton, viewOffersButton, memberLabel, gymAccessLabel, contactNowLabel, logoutButton;
    public RecyclerView featuresList;
    public RelativeLayout navHeaderLayout, notificationContainer,
            advertisementLayout, notificationsLayout, fcInfoLayout, fcVideoLayout, planLayout, offersLayout,
            fcContactLayout;
    public TickerView tickerView;
    public LinearLayout singleNotificationLayout;
    public PageIndicatorView advertisementIndicator, notificationIndicator;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView advertisementList, notificationsList;
    /**
     * Stays null until the first NewMemberPageDO event; renderPage, openNotification and the video
     * click all read it.
     */
    public NewMemberPageDO pageData;
    public LinearLayout offerLayout, profileLayout, mainContainer;
    public ImageView notificationIcon, profileImage, restartButton;
    /**
     * Gates the BaseResponseDO handler: only while it is true does a response clear preferences
     * and restart at the splash screen.
     */
    public boolean loggingOut = false;
    public TextView singleNotificationText;
    /**
     * currentPosition is kept by the sponsored-list scroll listener and read in onPause to find
     * the slide whose video must pause.
     */
    public int screenWidth, currentPosition = DEFAULT_POSITION;
    Handler autoSlideHandler = new Handler(), dynamicViewHandler = new Handler();
    public View fcInfoDivider, fcVideoDivider, planDivider, offerDivider;

    /**
     * Holds the last intent built by a click handler; each handler overwrites it before starting
     * its activity.
     */
    public Intent currentIntent;

    /** The landing a confirmed data reset (LogoutConfirmListener) works on. */
    public static class NewMemberDeleteAction {
        /**
         * Final, so the listener that receives this action always reaches the same activity
         * instance that showed the reset dialog.
         */
        public final NewMemberActivity outer;

        public NewMemberDeleteAction(NewMemberActivity outer) {
            this.outer = outer;
        }
    }

    /**
     * Looks up the notification at position in the current page data and opens its deep link.
     * Empty links and the COMMUNITY_TAB marker start nothing. Any exception, such as null page
     * data or an index past the list end, is logged and swallowed. For example, with three
     * notifications, position 2 opens the third one's link and position 3 only logs an error.
     */
    public static void openNotification(NewMemberActivity parentPage, int position) {
        try {
            Notifications notification = parentPage.pageData.getNotifications().get(position);
            String outPutLink = notification.getLink();
            if (outPutLink != null && !outPutLink.equalsIgnoreCase("") && !outPutLink.equalsIgnoreCase("COMMUNITY_TAB")) {
                Intent linkIntent = buildDeepLinkIntent(parentPage, outPutLink, notification.getLinkId(), notification.getLinkSubId(), notification.getCustomerUserType(), new WebLinkDO(), "");
                // buildDeepLinkIntent can give null for a link it does not map, and then no
                // activity is started.
                if (linkIntent != null) {
                    parentPage.startActivity(linkIntent);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onRefresh() {
        // Set before loading so that loadPageData sees the swipe spinner running and skips the
        // modal wait dialog.
        refreshLayout.setRefreshing(true);
        loadPageData();
    }

    public final void loadPageData() {
        // The wait dialog appears only on the first load and on retries from the error snackbar;
        // during a swipe refresh the spinner alone shows progress.
        if (!refreshLayout.isRefreshing()) {
            AppUtils.showWaitDialog(this);
        }

        HomeRepository homeRepository = new HomeRepository(this);
        // Falls back to "0" when no user id has been stored.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // The base app requests the page for the original user id
        String requestUserId = AppApplication.packageName.equals("com.zaldeto.arccustomerapp") ? PrefsManager.getInstance().getString("OG_USER_ID", "0") : userId;
        HomeInterface homeInterface = HomeRepository.homeApi;
        // Sends the API key, the form-encoded content type and the chosen id. The screen only
        // changes once onSuccessEvent or onErrorEvent receives the matching event.
        homeInterface.newMemeberPage(AppConstants.apiKey, "application/x-www-form-urlencoded", requestUserId)
                .enqueue(new NewMemberPageCallback(homeRepository));
    }

    /**
     * Must run after the views are bound in onCreate, since every argument is a field set by
     * findViewById. It groups labels into bold, semi-bold and regular weights.
     */
    public final void applyTextStyles() {
        setBoldFont(this, notificationCount, gymNameLabel, offerNameLabel, userNameLabel, contactNowLabel, logoutButton);
        setSemiBoldFont(this, offerDescLabel, completeProfileLabel, memberLabel, fcInfoButton, viewPlanButton, viewOffersButton, fcVideoButton);
        setRegularFont(this, gymAccessLabel);
    }

    /**
     * Shows or hides each section from pageData. The whole body sits in one try, so an exception
     * stops the sections after it and is only logged. The sponsored block has its own try, so a
     * failure there still lets notifications and actions render.
     */
    public final void renderPage() {
        try {

            AppUtils.hideViews(profileLayout);

            // The badge shows only when the trimmed unread value is neither "0" nor blank. For
            // example, " 3 " shows as "3", while "0" hides the badge.
            if (!pageData.getUnReadNotifications().trim().equalsIgnoreCase("0")
                    && !pageData.getUnReadNotifications().trim().equalsIgnoreCase("")) {
                showViews(notificationCount);
                notificationCount.setText(pageData.getUnReadNotifications().trim());
            } else {
                hideViews(notificationCount);
            }
            try {
                if (pageData.getSponsored().size() > 0) {
                    showViews(advertisementLayout);
                    // The adapter's result callback is empty, so taps inside a slide report
                    // nothing back to this screen.
                    BlogAdapter bb = new BlogAdapter(this, pageData.getSponsored(), true, 0, false, new ResultCallback() {
                        @Override
                        public void onResult(int resultCode, String message, String data) {

                        }
                    });
                    advertisementList.setAdapter(bb);
                    // With one slide there is nothing to page through, so snapping and the page
                    // indicator are set up only for two or more.
                    if(pageData.getSponsored().size() > 1){
                        showViews(advertisementIndicator);

                        advertisementList.setItemAnimator(new DefaultItemAnimator());
                        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when
                        // the list already has a fling listener. Because a new helper is created
                        // on every render after a refresh, the old one must be cleared first.
                        advertisementList.setOnFlingListener(null);
                        new PagerSnapHelper().attachToRecyclerView(advertisementList);

                        // The indicator gets one dot per slide from the adapter's count.
                        advertisementIndicator.setCount(bb.getItemCount());
                        advertisementList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                // Once a swipe settles, the snapped slide is the first visible
                                // item, so the indicator and currentPosition land on it.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    // The cast relies on the horizontal LinearLayoutManager set on
                                    // this list in onCreate.
                                    currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                    advertisementIndicator.setSelection(currentPosition);
                                }
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                // Also tracks mid-swipe. findFirstVisibleItemPosition returns the
                                // first item that is even partly on screen, so when swiping from
                                // slide 0 to 1 the indicator stays on 0 until slide 0 has fully
                                // left.
                                currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                advertisementIndicator.setSelection(currentPosition);
                            }
                        });
                    }
                    else{
                        hideViews(advertisementIndicator);
                    }

                } else {
                    hideViews(advertisementLayout);
                }

                // For one specific package the sponsored section is always hidden. The check runs
                // after the show branch, so it overrides it.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.amifitness")) {
                    hideViews(advertisementLayout);
                }
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }

            // A null or empty notification list hides the whole notification section.
            if (pageData.getNotifications() != null) {
                if (pageData.getNotifications().size() > 0) {
                    showViews(notificationsLayout);
                    // The pager indicator stays hidden in both branches; notifications appear
                    // through the ticker or the single banner.
                    hideViews(notificationIndicator);

                    // Two or more notifications scroll in the ticker; exactly one is shown as a
                    // static banner instead.
                    if (pageData.getNotifications().size() > 1) {
                        showViews(tickerView);
                        hideViews(singleNotificationLayout);

                        // Replacing the child list first keeps a refresh from adding the new
                        // bubbles after the previous page's bubbles.
                        tickerView.setChildViews(new ArrayList<View>());

                        tickerView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
                        for (int i = 0; i < pageData.getNotifications().size(); i++) {
                            Notifications item = pageData.getNotifications().get(i);

                            TextView textView = new TextView(this);
                            // Each bubble is built in code, fills the ticker row and uses white
                            // centred 15sp text on a rounded background.
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            textView.setLayoutParams(linearParams);
                            textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            textView.setGravity(Gravity.CENTER);
                            textView.setBackgroundResource(R.drawable.rounded_corners);
                            textView.setPadding(20, 20, 20, 20);

                            // The cast assumes rounded_corners is a shape drawable, so the
                            // notification's colour can be set on the background itself.
                            GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                            // A blank colour code falls back to black. A non-blank code must be a
                            // form Color.parseColor accepts, such as "#FF5722". Otherwise it
                            // throws, and the outer catch ends the render.
                            if (!item.getColorCode().equalsIgnoreCase("")) {
                                drawable.setColor(Color.parseColor(item.getColorCode()));
                            } else {
                                drawable.setColor(Color.parseColor("#000000"));
                            }

                            textView.setText(item.getText());

                            // The tag carries the list index into the shared click handler. For
                            // example, the third bubble has tag 2 and opens notification 2.
                            textView.setTag(i);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = (int) v.getTag();
                                    openNotification(NewMemberActivity.this, position);
                                }
                            });
                            tickerView.addChildView(textView);
                            AppUtils.setSemiBoldFont(this, textView);
                        }
                        tickerView.setDisplacement(70);
                        // Started only after all bubbles are added and the displacement is set, so
                        // the ticker runs over the full set.
                        tickerView.startTicker();

                    } else {
                        // Single-notification branch: the banner takes the text and colour of the
                        // only entry, with the same black fallback as the ticker bubbles.
                        Notifications DO = pageData.getNotifications().get(0);
                        hideViews(tickerView);
                        showViews(singleNotificationLayout);
                        singleNotificationText.setText(pageData.getNotifications().get(0).getText());
                        AppUtils.setSemiBoldFont(this, singleNotificationText);

                        singleNotificationText.setBackgroundResource(R.drawable.rounded_corners);
                        singleNotificationText.setPadding(20, 20, 20, 20);

                        GradientDrawable drawable = (GradientDrawable) singleNotificationText.getBackground();
                        if (!DO.getColorCode().equalsIgnoreCase("")) {
                            drawable.setColor(Color.parseColor(DO.getColorCode()));
                        } else {
                            drawable.setColor(Color.parseColor("#000000"));
                        }
                        // The click target is the whole banner layout, and it always opens index
                        // 0.
                        singleNotificationLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNotification(NewMemberActivity.this, 0);
                            }
                        });
                    }

                    final NotificationAdapter notificationAdapter = new NotificationAdapter(this, pageData.getNotifications(), screenWidth, new ResultCallback() {
                        @Override
                        public void onResult(int position, String s, String redirectUrl) {

                        }
                    }, true);
                } else {
                    hideViews(notificationsLayout);
                }
            } else {
                hideViews(notificationsLayout);
            }


            // The video row and its divider show only for a non-blank video URL. The click handler
            // checks the URL again before opening the player.
            if (pageData.getGymVideoUrl() != null && !pageData.getGymVideoUrl().trim().equalsIgnoreCase("")) {
                showViews(fcVideoLayout, fcVideoDivider);
            } else {
                hideViews(fcVideoLayout, fcVideoDivider);
            }

            // A custom caption replaces the button text only when it is non-blank; otherwise the
            // layout's own text stays.
            if (pageData.getGymVideoUrlTxt() != null && !pageData.getGymVideoUrlTxt().trim().equalsIgnoreCase("")) {
                fcVideoButton.setText(pageData.getGymVideoUrlTxt().trim());
            }

            //Arrange layout
            featuresList.setLayoutManager(new GridLayoutManager(this, 3));
            // Actions from the page fill a three-column grid through NewMemberOptionsAdapter.
            featuresList.setAdapter(new NewMemberOptionsAdapter(this, pageData.getActions()));

            // The plan row is hidden for one package, or when browsing plans is switched off. This
            // branch also sets offerDivider, so after each render it overrides the visibility
            // onCreate gave that divider from allowOffersFlag.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.amifitness") || !AppApplication.showBrowsePlanOption) {
                hideViews(planLayout, planDivider, offerDivider);

            } else {
                showViews(planLayout, planDivider, offerDivider);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Builds a terms dialog that cannot be cancelled by back or by tapping outside. It closes only
     * through Submit with the checkbox ticked.
     */
    public final void showTermsDialog(Context ctx) {
        final Dialog termsDialog = new Dialog(ctx);
        termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        termsDialog.setCancelable(false);
        termsDialog.setCanceledOnTouchOutside(false);

        termsDialog.setContentView(R.layout.accept_term_dialog);
        LinearLayout llLayout = (LinearLayout) termsDialog.findViewById(R.id.termLinear);

        TextView lblTerm = (TextView) termsDialog.findViewById(R.id.lblTerm);
        TextView lblMsg = (TextView) termsDialog.findViewById(R.id.lblMsg);
        RelativeLayout rlTerms = (RelativeLayout) termsDialog.findViewById(R.id.termsRelative);
        TextView lblTermMsg = (TextView) termsDialog.findViewById(R.id.lblTermMsg);
        CheckBox chkTerm = (CheckBox) termsDialog.findViewById(R.id.chkTerm);

        TextView lblSubmit = (TextView) termsDialog.findViewById(R.id.lblSubmit);

        AppUtils.setBoldFont(ctx, lblTerm, lblSubmit);
        AppUtils.setSemiBoldFont(ctx, lblMsg);

        Window window = termsDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Centred and full width, with height following the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Each label is non-empty only when its URL preference is set. The label serves both as
        // the link text and as the flag that decides whether the link is added.
        final String fcPP = PrefsManager.getInstance().getString("FITNESS_CENTER_PRIVACY_TERM_URL", "").trim().equalsIgnoreCase("") ? "" : "Fitness Center Privacy Policy";
        final String fcTC = PrefsManager.getInstance().getString("FITNESS_CENTER_TERM_USER_URL", "").trim().equalsIgnoreCase("") ? "" : "Fitness Center Terms";
        final String ydlPP = PrefsManager.getInstance().getString("YDL_TERMS", "").trim().equalsIgnoreCase("") ? "" : "App Terms & Privacy Policy";

        // The message above the links comes from the stored TERM_MESSAGE preference, or stays
        // empty.
        lblMsg.setText(PrefsManager.getInstance().getString("TERM_MESSAGE", ""));

        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        // The age and acceptance sentence is added only when at least one of the three links will
        // follow.
        if (!fcPP.trim().equalsIgnoreCase("")
                || !fcTC.trim().equalsIgnoreCase("")
                || !ydlPP.trim().equalsIgnoreCase("")) {
            spanTxt.append("By clicking on Accept, you agree that you are above 18 Years and also accept our ");
        }

        if (!fcPP.trim().equalsIgnoreCase("")) {
            spanTxt.append(fcPP);
            // The span runs from the length before the label was appended to the current length,
            // so it covers only the label. For example, with 10 characters already present and a
            // 5-character label, it spans 10 to 15.
            spanTxt.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // The URL is read from preferences again at tap time, not
                                    // captured when the dialog is built.
                                    Intent i = new Intent(ctx, ArcWebViewActivity.class);
                                    i.putExtra("url", PrefsManager.getInstance().getString("FITNESS_CENTER_PRIVACY_TERM_URL", "").trim());
                                    ctx.startActivity(i);
                                }
                            }
                    , spanTxt.length() - fcPP.length(), spanTxt.length(), 0);
            // Separators follow the first two links only, so the last link closes the text.
            spanTxt.append(" , ");
        }

        if (!fcTC.trim().equalsIgnoreCase("")) {
            spanTxt.append(fcTC);
            spanTxt.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intent i = new Intent(ctx, ArcWebViewActivity.class);
                                    i.putExtra("url", PrefsManager.getInstance().getString("FITNESS_CENTER_TERM_USER_URL", "").trim());
                                    ctx.startActivity(i);
                                }
                            }
                    , spanTxt.length() - fcTC.length(), spanTxt.length(), 0);
            spanTxt.append(" , ");
        }

        if (!ydlPP.trim().equalsIgnoreCase("")) {
            spanTxt.append(ydlPP);
            spanTxt.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intent i = new Intent(ctx, ArcWebViewActivity.class);
                                    i.putExtra("url", PrefsManager.getInstance().getString("YDL_TERMS", "").trim());
                                    ctx.startActivity(i);
                                }
                            }
                    , spanTxt.length() - ydlPP.length(), spanTxt.length(), 0);
        }

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        lblTermMsg.setMovementMethod(LinkMovementMethod.getInstance());
        lblTermMsg.setText(spanTxt, TextView.BufferType.SPANNABLE);

        lblSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is sent only when the box is ticked, and the dialog closes right away
                // without waiting for the request to finish. An unticked box only shows a toast
                // and keeps the dialog open.
                if (chkTerm.isChecked()) {

                    new FitnessCenterRepository(NewMemberActivity.this).
                            acceptTerms("OVERALL", "1");

                    termsDialog.dismiss();
                } else {
                    Toast.makeText(ctx, "Please check the box to accept Terms & Privacy policy.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        termsDialog.show();
    }

    //region Click events
    @Override
    public void onClick(View v) {
        // Each case lists every view ID that belongs to a row, so tapping the row, its icon or its
        // label leads to the same screen.
        switch (v.getId()) {
            case R.id.notificationRelative:
            case R.id.notificationImg:
            case R.id.notificationCountTxt:
                currentIntent = new Intent(this, NotificationsActivity.class);
                startActivity(currentIntent);
                break;

            case R.id.restartImg:
                // Restart finishes this screen, then starts the home page with NEW_TASK and
                // CLEAR_TASK, so the old back stack is removed.
                showCancelableOptionDialog(this, "Are you sure want to restart the app?", "Alert", "Yes", "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            dialog.dismiss();
                            finish();

                            currentIntent = new Intent(NewMemberActivity.this, AppHomePageActitvity.class);
                            currentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(currentIntent);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }, true, false);
                break;

            case R.id.btnLogout:
                // On YES, logout wipes preferences and opens sign-in with isSignIn set, then
                // finishes this screen. Only the positive button is acted on here.
                AppUtils.showConfirmDialog(this, "Are you sure?", "Logout", "YES", "NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            PrefsManager.getInstance().resetPreferences();
                            // The reset has just removed the stored API key. For universal builds
                            // and the base package, the key from resources is written back to both
                            // preferences and AppConstants so later calls still authenticate.
                            if (AppApplication.isUniversalApp || AppApplication.packageName.equals("com.zaldeto.arccustomerapp")) {
                                AppConfig.getInstance();
                                String apiKey = NewMemberActivity.this.getResources().getString(R.string.YDL_API_KEY);
                                PrefsManager.getInstance().putString("APP_API_KEY", apiKey);
                                AppConstants.apiKey = apiKey;
                            }

                            currentIntent = new Intent(NewMemberActivity.this, ArcSignIn.class);
                            currentIntent.putExtra("isSignIn", true);
                            startActivity(currentIntent);
                            finish();
                        }
                    }
                });
                break;

            case R.id.profileImg:
            case R.id.lblCompleteProfile:
            case R.id.linearProfile:
                currentIntent = new Intent(this, CompleteProfileActivity.class);
                startActivity(currentIntent);
                break;

            case R.id.relativeFcContact:
            case R.id.lblContactNow:
                currentIntent = new Intent(this, ContactActivity.class);
                startActivity(currentIntent);
                break;

            case R.id.relativePlan:
            case R.id.btnViewPlan:
                // Gym-brand and online-training builds go straight to memberships for the
                // configured trainer; other builds open the subscription categories.
                if (AppApplication.isGymBrandApp || AppApplication.isOnlineTrainingApp) {
                    AppLog.logError("Data " + AppApplication.otTrainerId);
                    Intent intent = new Intent(NewMemberActivity.this, FCMembershipsActivity.class);
                    intent.putExtra("trainerId", AppApplication.otTrainerId);
                    intent.putExtra("categoryId", "");

                    intent.putExtra("from", "signup");
                    intent.putExtra("isFromSignUp", true);
                    // A later putExtra with the same key replaces the earlier one, so the
                    // memberships screen receives "Settings" as from.
                    intent.putExtra("from", "Settings");
                    startActivity(intent);
                    AppLog.logError("Data Called");
                } else {
                    Intent intent = new Intent(NewMemberActivity.this, SubscriptionCategoryActivity.class);
                    intent.putExtra("from", "signup");
                    intent.putExtra("isFromSignUp", true);
                    startActivity(intent);
                    AppLog.logError("Data2 Called");
                }
                break;

            case R.id.relativeOffers:
            case R.id.btnViewOffer:
                currentIntent = new Intent(this, OffersActivity.class);
                startActivity(currentIntent);
                break;

            case R.id.relativeFcInfo:
            case R.id.btnViewFcInfo:
                currentIntent = new Intent(NewMemberActivity.this, FCInfoActivity.class);
                currentIntent.putExtra("showMembershipBtn", true);
                startActivity(currentIntent);
                break;

            case R.id.relativeFcVideo:
            case R.id.btnViewFcVideo:
                // The player opens only when the page has a non-blank video URL, which is trimmed
                // before it is passed on.
                if (pageData.getGymVideoUrl() != null && !pageData.getGymVideoUrl().trim().equalsIgnoreCase("")) {
                    currentIntent = new Intent(this, FcGymVideoActivity.class);
                    currentIntent.putExtra("url", pageData.getGymVideoUrl().trim());
                    startActivity(currentIntent);
                }
                break;
        }
    }//endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before the content view, keeping this window out of screenshots and
        // the recent-apps preview.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_new_member);

        // All view binding and setup share one try, so an exception stops the steps after it and
        // is only logged.
        try {
            //region Link view IDS
            featuresList = findViewById(R.id.featuresRV);

            resetButton = findViewById(R.id.btnResetApp);

            ImageView viewOfferImg = findViewById(R.id.viewOfferImg);

            ImageView viewPlanImg = findViewById(R.id.viewPlanImg);
            fcContactLayout = findViewById(R.id.relativeFcContact);
            TextView btnViewFcCobtact = findViewById(R.id.btnViewFcCobtact);
            ImageView fcContactImg = findViewById(R.id.fcContact);

            ImageView fcInfoImg = findViewById(R.id.fcInfoImg);
            ImageView fcVideoImg = findViewById(R.id.fcVideoImg);

            mainContainer = findViewById(R.id.mainContainer);
            navHeaderLayout = findViewById(R.id.navHeader);
            notificationContainer = findViewById(R.id.notificationRelative);
            notificationIcon = findViewById(R.id.notificationImg);
            notificationCount = findViewById(R.id.notificationCountTxt);
            restartButton = findViewById(R.id.restartImg);
            gymNameLabel = findViewById(R.id.lblGymName);

            profileImage = findViewById(R.id.profileImg);

            refreshLayout = findViewById(R.id.refreshLayout);

            NestedScrollView sv = findViewById(R.id.scrollView);

            advertisementLayout = findViewById(R.id.advertisementLayout);
            advertisementList = findViewById(R.id.advertisementRV);
            advertisementIndicator = findViewById(R.id.pageIndicator);

            notificationsLayout = findViewById(R.id.notificationLayout);
            notificationsList = findViewById(R.id.notificationRV);
            notificationIndicator = findViewById(R.id.notificationPageIndicator);
            tickerView = findViewById(R.id.tickerView);
            singleNotificationLayout = findViewById(R.id.singleNotifLayout);
            singleNotificationText = findViewById(R.id.txtNotification);

            offerLayout = findViewById(R.id.linearOffer);
            offerNameLabel = findViewById(R.id.lblOfferName);
            offerDescLabel = findViewById(R.id.lblOfferDesc);

            profileLayout = findViewById(R.id.linearProfile);
            ImageView userImg = findViewById(R.id.userImg);
            userNameLabel = findViewById(R.id.lblUserName);
            completeProfileLabel = findViewById(R.id.lblCompleteProfile);

            fcInfoLayout = findViewById(R.id.relativeFcInfo);
            fcInfoButton = findViewById(R.id.btnViewFcInfo);
            fcInfoDivider = findViewById(R.id.viewFcInfo);

            fcVideoLayout = findViewById(R.id.relativeFcVideo);
            fcVideoButton = findViewById(R.id.btnViewFcVideo);
            fcVideoDivider = findViewById(R.id.viewFcVideo);

            planLayout = findViewById(R.id.relativePlan);
            viewPlanButton = findViewById(R.id.btnViewPlan);
            planDivider = findViewById(R.id.viewPlanDiv);

            offersLayout = findViewById(R.id.relativeOffers);
            viewOffersButton = findViewById(R.id.btnViewOffer);
            offerDivider = findViewById(R.id.viewOfferDiv);

            LinearLayout layoutSignInBottom = findViewById(R.id.linearAlready);
            memberLabel = findViewById(R.id.lblMember);
            gymAccessLabel = findViewById(R.id.lblGymAccess);
            contactNowLabel = findViewById(R.id.lblContactNow);
            logoutButton = findViewById(R.id.btnLogout);
            //endregion

            //region Attach listeners
            restartButton.setOnClickListener(this);
            notificationContainer.setOnClickListener(this);
            notificationIcon.setOnClickListener(this);
            notificationCount.setOnClickListener(this);

            logoutButton.setOnClickListener(this);
            profileLayout.setOnClickListener(this);
            profileImage.setOnClickListener(this);
            completeProfileLabel.setOnClickListener(this);
            fcInfoLayout.setOnClickListener(this);
            fcContactLayout.setOnClickListener(this);
            fcInfoButton.setOnClickListener(this);
            fcVideoLayout.setOnClickListener(this);
            fcVideoButton.setOnClickListener(this);
            planLayout.setOnClickListener(this);
            viewPlanButton.setOnClickListener(this);
            offersLayout.setOnClickListener(this);
            // The offers row is wired through its layout and its divider view.
            offerDivider.setOnClickListener(this);
            contactNowLabel.setOnClickListener(this);
            refreshLayout.setOnRefreshListener(this);
            //endregion

            applyTextStyles();

            // Swipe refresh stays disabled until the first load succeeds or fails; both event
            // handlers switch it back on.
            refreshLayout.setEnabled(false);
            //region Calculate Screen Width
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Screen width in pixels is taken from the default display and later passed to
            // NotificationAdapter.
            WindowManager m = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            //endregion

            //region Hide basic views
            advertisementList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            notificationsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // The header and the refresh area stay hidden until onSuccessEvent shows them, so an
            // empty page is never visible.
            AppUtils.hideViews(navHeaderLayout, refreshLayout, singleNotificationLayout);
            //endregion

            if (AppApplication.allowOffersFlag) {
                showViews(offersLayout, offerDivider);
            } else {
                hideViews(offersLayout, offerDivider);
            }

            // The terms dialog opens only when the launching intent has isAccepted equal to "0"
            // and at least one terms URL is stored. Without that extra, no dialog is shown.
            if (getIntent().getStringExtra("isAccepted") != null &&
                    getIntent().getStringExtra("isAccepted").trim().equalsIgnoreCase("0") &&
                    (!PrefsManager.getInstance().getString("FITNESS_CENTER_PRIVACY_TERM_URL", "").trim().equalsIgnoreCase("")
                            || !PrefsManager.getInstance().getString("FITNESS_CENTER_TERM_USER_URL", "").trim().equalsIgnoreCase("")
                            || !PrefsManager.getInstance().getString("YDL_TERMS", "").trim().equalsIgnoreCase(""))) {
                showTermsDialog(this);
            }

            //region Load data
            hideViews(profileLayout);
            // This first load shows the wait dialog, since the refresh spinner is not running yet.
            loadPageData();
            //endregion

            if (AppApplication.packageName.equals("com.zaldeto.arccustomerapp")) {
                // The reset button appears only in the base package, and its confirmation hands
                // the work to LogoutConfirmListener.
                AppUtils.showViews(resetButton);
                resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.showConfirmDialog(NewMemberActivity.this,
                                "All your data will be deleted. Are you sure?",
                                "Reset",
                                "YES",
                                "NO",
                                new LogoutConfirmListener(new NewMemberDeleteAction(NewMemberActivity.this)));
                    }
                });
            }

            // Hides the plan row at startup. renderPage applies the same package check again after
            // each load.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.amifitness") || !AppApplication.showBrowsePlanOption) {
                hideViews(planLayout, planDivider);
            }

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Closes any wait dialog still open, so it does not outlive the activity.
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    //region EventBus Methods
    @Subscribe
    public void onErrorEvent(ErrorResponse ede) {
        // Every registered subscriber gets each ErrorResponse. Matching the class name limits the
        // handling to errors reported for this activity.
        if (ede.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
            // RETRY calls loadPageData while the spinner is off, so the retry shows the modal wait
            // dialog.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPageData();
                }
            });
        }
    }

    @Subscribe
    public void onSuccessEvent(NewMemberPageDO pageData) {
        try {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
            AppUtils.showViews(navHeaderLayout, refreshLayout);
            // The offer card is hidden on every successful load.
            AppUtils.hideViews(offerLayout);

            AppUtils.dismissProgress(this);
            this.pageData = pageData;
            renderPage();
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }


    @Subscribe
    public void onSuccessEvent(BaseResponseDO brdo) {
        // The flag is cleared first, so later BaseResponseDO events from other requests are
        // ignored.
        if (loggingOut) {
            loggingOut = !loggingOut;
            AppUtils.dismissProgress(this);
            PrefsManager.getInstance();
            PrefsManager.prefsEditor.clear();
            // commit writes synchronously, so preferences are already empty when the splash screen
            // starts.
            PrefsManager.prefsEditor.commit();

            Intent i = new Intent(this, SplashScreen.class);
            // NEW_TASK together with CLEAR_TASK leaves the splash screen as the only activity in
            // the task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    }
    //endregion

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Pauses the video in the sponsored slide at currentPosition. If there is no adapter,
            // the slide is off screen or it has no PlayerView, the exception is only logged at
            // debug level.
            if (advertisementList.getAdapter().getItemCount() > 0) {
                View view = advertisementList.getLayoutManager().findViewByPosition(currentPosition);

                PlayerView thisPlayerView = view.findViewById(R.id.videoView);

                if (thisPlayerView.getPlayer() != null) {
                    SimpleExoPlayer exoPlayer = (SimpleExoPlayer) thisPlayerView.getPlayer();
                    // setPlayWhenReady(false) pauses playback without releasing the player.
                    exoPlayer.setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.getInstance();
        // Runs on every return to the screen, so name changes made elsewhere show up. An empty app
        // name falls back to the stored gym name; for example, an empty name and FC_NAME "X" give
        // "Welcome to X".
        gymNameLabel.setText("Welcome to " + (AppConstants.name.equals("") ? PrefsManager.getInstance().getString("FC_NAME", "") : AppConstants.name));
        // The shown name is replaced only when a non-blank user name is stored.
        if (!PrefsManager.getInstance().getString("USER_NAME", "").trim().equalsIgnoreCase("")) {
            userNameLabel.setText(PrefsManager.getInstance().getString("USER_NAME", "").trim());
        }

        // A stored photo URL is loaded only when it is non-blank and not the bare static-folder
        // base path; otherwise the default user icon is shown.
        if (!PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equals("")
                && !PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equals("https://www.fitness-platform.example/static/")) {
            String imageUrl = PrefsManager.getInstance().getString("USER_DP_URL", "");
            AppUtils.loadProfileImage(this, profileImage, imageUrl);
        } else {
            AppUtils.loadResourceImage(this, profileImage, R.drawable.ic_user_color);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits page, error and logout events
        // to the time the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
