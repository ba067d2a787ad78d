/*
 * Shows a user's workout session counts (total, this week, this month, last week, last month) for
 * one body part or stats category, and opens a period breakdown when one is tapped. onCreate picks
 * the data source from intent extras: a JSON BodyPartStatsDO is parsed and bound at once,
 * otherwise loadStats requests the counts from the server. Results arrive at the EventBus
 * subscribers, which are registered only between onStart and onStop. The same subscription
 * receives the sponsored feed, which fills a horizontal pager with a page indicator and a delayed
 * auto-scroll runnable. openCheckIns passes either the body part id or the type and category id to
 * DetailedStatsActivity, depending on whether bodyPartStats was set.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.profile.BodyPartStatsDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.api.BodyPartStatsCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, so every stat value, label and row layout, plus the more-details
 * and back buttons, goes through the single onClick switch.
 */
public class BodyStatsDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout mainContainer;
    public LinearLayout thisWeekLayout, thisMonthLayout, lastMonthLayout, lastWeekLayout, totalSessionLayout;

    public TextView thisWeekValue, thisWeekLabel, thisMonthValue, thisMonthLabel, lastMonthValue, lastMonthLabel, lastWeekValue, lastWeekLabel, totalValue, totalLabel,  navBarTitleView, bodyPartLabel,
            moreDetailsButton;

    public ImageButton backButton;
    public BodyPartStatsDO bodyPartStats;
    /**
     * Set from the "title" extra, else from the stats type, else from the body part name in
     * bindStats, and forwarded to DetailedStatsActivity as "displayName".
     */
    public String displayName = "";
    /**
     * statsType and categoryId are only used when no parsed stats object exists; they become the
     * query filters for loadStats and the extras for openCheckIns.
     */
    public String bodyPartId, categoryId, statsType;

    public RecyclerView horizontalRecyclerView;
    public RelativeLayout sponsoredFeedLayout;
    public PageIndicatorView pageIndicator;
    /**
     * Index of the first visible sponsored item, kept current by the scroll listener and read by
     * onPause to find the video to pause.
     */
    public int currentPosition = 0;
    /**
     * Created during field initialisation on the main thread, so posted runnables run on the UI
     * thread.
     */
    public Handler handler = new Handler();
    /**
     * Created once on the first multi-item feed and reused, so onDestroy can cancel it by
     * reference.
     */
    public Runnable autoScrollRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots and screen recording when the app restricts them
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_body_stats_details);


        // Any exception in view lookup or intent parsing is logged at debug level and the rest of
        // setup is skipped, which leaves the screen partly initialised.
        try {

            mainContainer = findViewById(R.id.mainContainer);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            TextView navBarTitle = findViewById(R.id.navBarTitle);

            totalLabel = findViewById(R.id.totalL);
            totalValue = findViewById(R.id.total);
            moreDetailsButton = findViewById(R.id.moreDetailsBtn);

            lastMonthLabel = findViewById(R.id.lastMonthL);
            lastMonthValue = findViewById(R.id.lastMonth);
            lastWeekLabel = findViewById(R.id.lastWeekL);
            lastWeekValue = findViewById(R.id.lastWeek);
            thisMonthLabel = findViewById(R.id.thisMonthL);
            thisMonthValue = findViewById(R.id.thisMonth);
            thisWeekLabel = findViewById(R.id.thisWeekL);
            thisWeekValue = findViewById(R.id.thisWeek);

            bodyPartLabel = findViewById(R.id.bodyPart);
            backButton = findViewById(R.id.backBtn);

            // Looks up the same id as the local navBarTitle above; the title is cleared because
            // the heading is shown in bodyPartLabel instead.
            navBarTitleView = findViewById(R.id.navBarTitle);

            sponsoredFeedLayout = findViewById(R.id.horizontalSponsoredFeedLayout);
            pageIndicator = findViewById(R.id.pageIndicator);
            horizontalRecyclerView = findViewById(R.id.horizontalRV);

            lastMonthLayout = findViewById(R.id.lastMonthLayout);
            lastWeekLayout = findViewById(R.id.lastWeekLayout);
            thisMonthLayout = findViewById(R.id.thisMonthLayout);
            thisWeekLayout = findViewById(R.id.thisWeekLayout);
            totalSessionLayout = findViewById(R.id.totalSessionLayout);

            navBarTitleView.setText("");

            backButton.setOnClickListener(this);
            moreDetailsButton.setOnClickListener(this);

            totalValue.setOnClickListener(this);
            totalLabel.setOnClickListener(this);
            thisMonthValue.setOnClickListener(this);
            thisMonthLabel.setOnClickListener(this);
            thisWeekValue.setOnClickListener(this);
            thisWeekLabel.setOnClickListener(this);
            lastMonthValue.setOnClickListener(this);
            lastMonthLabel.setOnClickListener(this);
            lastWeekValue.setOnClickListener(this);
            lastWeekLabel.setOnClickListener(this);


            // The row layouts are clickable too, so a tap anywhere on a row opens the same period
            // as its value or label.
            totalSessionLayout.setOnClickListener(this);
            thisWeekLayout.setOnClickListener(this);
            thisMonthLayout.setOnClickListener(this);
            lastWeekLayout.setOnClickListener(this);
            lastMonthLayout.setOnClickListener(this);

            statsType = getIntent().getStringExtra("type");

            displayName = getIntent().getStringExtra("title");

            // The "title" extra wins; without it, a known type gives its name and any other
            // non-null type gives "Total Check-Ins", e.g. "MISSED_WORKOUTS" becomes "Missed
            // Workouts". With both extras null it stays null until bindStats runs.
            if (displayName == null)
                if (statsType != null)
                    switch (statsType) {
                        case "RECORDED_WORKOUTS":
                            displayName = "Recorded Workouts";
                            break;
                        case "MISSED_WORKOUTS":
                            displayName = "Missed Workouts";
                            break;
                        default:
                            displayName = "Total Check-Ins";

                    }


            Gson gson = new Gson();
            String bodyPartStatsString = getIntent().getStringExtra("data");
            bodyPartId = getIntent().getStringExtra("bodyPartId");


            // Three entry paths: a JSON "data" extra is bound without a request; a "type" extra
            // loads stats for that type; otherwise stats load for the "catId" category with an
            // empty type.
            if (bodyPartStatsString != null) {


                bodyPartStats = gson.fromJson(bodyPartStatsString, BodyPartStatsDO.class);
                // The id inside the parsed object replaces any "bodyPartId" extra read just above.
                bodyPartId = bodyPartStats.getBodyPartId();

                bindStats(bodyPartStats);
            } else if (statsType != null) {

                // An empty category id scopes the request by type alone.
                categoryId = "";

                loadStats();

            } else {

                statsType = "";

                categoryId = getIntent().getStringExtra("catId");


                loadStats();

            }

            styleViews();

            // The screen name sent here is the same one successResponse checks, so feeds requested
            // by other screens are ignored.
            HomeRepository homeRepository = new HomeRepository(this, getClass().getName());
            homeRepository.loadSponsoredFeeds("StatsPrimaryScreen");


        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }


    }

    /**
     * Sends the stored USER_ID (or "0" when it is absent) with the "ALL" filter plus the current
     * statsType and categoryId. The blocking progress shown afterwards is dismissed by
     * onSuccessEvent, onErrorEvent or onDestroy.
     */
    public final void loadStats() {


        ProfileRepository profileRepository = new ProfileRepository(this);
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        ProfileInterface profileInterface = ProfileRepository.profileInterface;
        profileInterface.getWOStats(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, "ALL", statsType, categoryId)
                .enqueue(new BodyPartStatsCallback(profileRepository));

        AppUtils.showProgress(BodyStatsDetailsActivity.this, "Please wait...", true);

    }


    /**
     * bindStats takes its data as a parameter and never assigns the bodyPartStats field, so after
     * a server load the field stays null and the type and category branch is used. Only
     * intent-supplied stats send bodyPartId.
     */
    public final void openCheckIns(String timeDuration) {


        Intent intent = new Intent(this, DetailedStatsActivity.class);

        if (bodyPartStats == null) {

            intent.putExtra("type", statsType);
            intent.putExtra("catId", categoryId);

        } else

            intent.putExtra("bodyPartId", bodyPartId);

        intent.putExtra("StatsParam", timeDuration);
        intent.putExtra("displayName", displayName);
        startActivity(intent);
    }

    /**
     * Values and the body part heading are bold; period labels are regular.
     */
    public final void styleViews() {

        AppUtils.setBoldFont(this, thisWeekValue, thisMonthValue, lastWeekValue, lastMonthValue, totalValue, bodyPartLabel);

        AppUtils.setRegularFont(this, thisWeekLabel, thisMonthLabel, lastWeekLabel, lastMonthLabel, totalLabel);

    }

    /**
     * Writes each count as its decimal string. When a body part name exists it is upper-cased for
     * both the label and displayName, e.g. "Chest" becomes "CHEST", so the detail screen receives
     * the upper-cased name. Any exception, such as a view left unset by a failed onCreate, is
     * logged.
     */
    public final void bindStats(BodyPartStatsDO bodyPartStats) {

        try {

            totalValue.setText(Integer.toString(bodyPartStats.getCustomerSessions()));
            thisWeekValue.setText(Integer.toString(bodyPartStats.getCurrentWeekCustomerSessions()));
            thisMonthValue.setText(Integer.toString(bodyPartStats.getCurrentMonthCustomerSessions()));
            lastWeekValue.setText(Integer.toString(bodyPartStats.getLastWeekCustomerSessions()));
            lastMonthValue.setText(Integer.toString(bodyPartStats.getLasttMonthCustomerSessions()));

            if (bodyPartStats.getBodyPartName() != null) {
                bodyPartLabel.setText(bodyPartStats.getBodyPartName().toUpperCase());
                displayName = bodyPartStats.getBodyPartName().toUpperCase();
            } else
                bodyPartLabel.setText(displayName);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Current week, current month, last week and last month each map to their own period key. The
     * back button finishes, and every other registered view (total value, label and row, and more
     * details) opens "All".
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.thisWeek:
            case R.id.thisWeekL:
            case R.id.thisWeekLayout:

                openCheckIns("CurrentWeek");
                break;

            case R.id.thisMonthLayout:
            case R.id.thisMonth:
            case R.id.thisMonthL:

                openCheckIns("CurrentMonth");

                break;

            case R.id.lastWeekLayout:
            case R.id.lastWeek:
            case R.id.lastWeekL:

                openCheckIns("LastWeek");

                break;
            case R.id.lastMonthLayout:
            case R.id.lastMonth:
            case R.id.lastMonthL:

                openCheckIns("LastMonth");

                break;

            case R.id.backBtn:

                finish();
                break;
            default:
                openCheckIns("All");
        }
    }

    /**
     * Registering in onStart and unregistering in onStop means events posted while the activity is
     * stopped are not delivered here.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unlike onErrorEvent, this has no class-name filter, so any BodyPartStatsDO posted while
     * registered is bound to the views.
     */
    @Subscribe
    public void onSuccessEvent(BodyPartStatsDO bodyPartStatsDO) {

        AppUtils.dismissProgress(BodyStatsDetailsActivity.this);

        bindStats(bodyPartStatsDO);

    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {

        // Handles only errors tagged with this activity's class name, so failures from other
        // screens' requests leave the progress and the layout untouched.
        if (errorResponse.getClassName().equals(getClass().getName())) {

            AppUtils.dismissProgress(BodyStatsDetailsActivity.this);

            AppUtils.showSnackbar(mainContainer, "Failed to load data", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An empty or null feed hides the whole section. One item is shown without an indicator. Two
     * or more items get paging snap, an indicator sized to the adapter count, position tracking
     * and auto-scroll that starts after 3000 ms.
     */
    @Subscribe
    public void successResponse(SponsoredFeedDO sponsoredFeedDO) {
        try {
            if (!sponsoredFeedDO.getScreenName().equals("StatsPrimaryScreen"))
                return;

            // This check runs before the screen-name filter passes nothing through, so a feed for
            // another screen never changes the layout.
            if (sponsoredFeedDO.getSponsoredFeed() != null && sponsoredFeedDO.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(sponsoredFeedLayout);

                horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                BlogAdapter blogAdapter = new BlogAdapter(this, sponsoredFeedDO.getSponsoredFeed(), true, 0, false, new ResultCallback() {
                    @Override
                    public void onResult(int adapterPosition, String objectId, String resultType) {
                    }
                });
                horizontalRecyclerView.setAdapter(blogAdapter);
                if (sponsoredFeedDO.getSponsoredFeed().size() > 1) {
                    AppUtils.showViews(pageIndicator);
                    horizontalRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    new PagerSnapHelper().attachToRecyclerView(horizontalRecyclerView);
                    pageIndicator.setCount(blogAdapter.getItemCount());
                    horizontalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Both the idle state and every scroll step set the indicator from
                                // the first visible item, so it follows the drag as well as the
                                // settled page.
                                currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(currentPosition);
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(currentPosition);
                        }
                    });
                    // Any pending post is removed before posting again, so repeated feed
                    // deliveries keep one scheduled auto-scroll instead of several.
                    if (autoScrollRunnable != null) {
                        handler.removeCallbacks(autoScrollRunnable);
                    }
                    if (autoScrollRunnable == null) {
                        autoScrollRunnable = new BodyStatsAutoScroll(BodyStatsDetailsActivity.this);
                    }
                    handler.postDelayed(autoScrollRunnable, 3000);
                } else {
                    AppUtils.hideViews(pageIndicator);
                }
            } else {
                AppUtils.hideViews(sponsoredFeedLayout);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses the video in the item at currentPosition. If no feed adapter was set, or that
            // item has no laid-out view or video view, the exception is caught and logged at debug
            // level.
            if (horizontalRecyclerView.getAdapter().getItemCount() > 0) {
                PlayerView videoView = horizontalRecyclerView.getLayoutManager().findViewByPosition(currentPosition).findViewById(R.id.videoView);
                if (videoView.getPlayer() != null)
                    ((SimpleExoPlayer) videoView.getPlayer()).setPlayWhenReady(false);
            }
        } catch (Exception ex) {
            AppLog.logDebug(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress a stats request still in flight left open, and cancels the
        // pending auto-scroll so it cannot run after the activity is gone.
        AppUtils.dismissProgress(this);
        if (autoScrollRunnable != null)
            handler.removeCallbacks(autoScrollRunnable);
    }
}
