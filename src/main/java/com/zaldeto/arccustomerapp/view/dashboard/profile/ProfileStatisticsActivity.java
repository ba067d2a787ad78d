/*
 * Shows a customer's workout statistics: onCreate binds the views, requests the stats from the
 * profile API, asks the home repository for the "PerformanceMain" sponsored feed and shows a wait
 * dialog. Both results come back as EventBus events, which this activity receives only between
 * onStart and onStop. A CustomerStatsDO fills the counters, the day and session lists and the
 * body-part bar chart; a matching ErrorResponse switches to the empty layout; a SponsoredFeedDO
 * fills an auto-scrolling carousel. The filter menu on sortButton sets selectedIndex, which
 * renderBarChart reads to choose which period's counts the bars show, and taps on bars or counters
 * start detail screens with the data in intent extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.profile.BodyPartStatsDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerStatsDO;
import com.zaldeto.arccustomerapp.model.profile.SessionStatsDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.adapters.DayStatsAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.api.CustomerStatsCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import com.db.chart.view.HorizontalBarChartView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.db.chart.animation.Animation;
import com.db.chart.listener.OnEntryClickListener;
import com.db.chart.model.Bar;
import com.db.chart.model.BarSet;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfileStatisticsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Counter and label views bound in onCreate and filled by the CustomerStatsDO subscriber; the
     * total, recorded and missed values and their titles also act as click targets in onClick.
     */
    public TextView totalCheckins, totalCheckinsTitle, skippedDays, workoutHrs, avgWOTime,workoutHrsLabel,avgWOTimeLabel,
    skippedDaysTitle,currentCheckins,lastMonthCheckins,competitiveInfo,pageDescription,sessionsCountLabel;
    public TextView missedWorkouts,missedWorkoutsTitle,recordedWOTitle,recordedWO,thisWeekWODaysLabel;
    public RelativeLayout horizontalSponsoredFeedLayout, mainContainer;
    public LinearLayout emptyLayout, statsView, newBodyPartLayout,navBarLayout;
    public ImageButton backBtn;
    /**
     * horizontalRV holds the sponsored carousel, bodyPartsRV a three-column grid, and
     * dayStatsRecyclerView and sessionsRV horizontal lists that get their layout managers only
     * when stats arrive.
     */
    public RecyclerView horizontalRV, bodyPartsRV, dayStatsRecyclerView,sessionsRV;
    /**
     * Null until the first stats event arrives; renderBarChart and the bar click listener both
     * read its body-part list.
     */
    public CustomerStatsDO customerStats;
    public CardView statsHeader;
    public NestedScrollView dataLayout;
    public PageIndicatorView pageIndicator;
    /**
     * Index of the first visible carousel item, updated by the scroll listener and used by onPause
     * to find the item whose video must be paused.
     */
    public int currentPosition = 0;
    /**
     * Carousel auto-scroll task, created on the first feed with two or more items and posted on
     * handler; onDestroy removes it from the queue.
     */
    public Runnable sliderRunnable;
    public HorizontalBarChartView horizontalBarChart;
    public Button sortButton;
    /**
     * Filter labels in the order renderBarChart's switch expects: index 0 is the all-time total
     * and 1 to 4 are the week and month periods, so reordering them changes which period each
     * label selects.
     */
    public List<String> titles = new ArrayList<>();
    /**
     * Set as the end action of every bar chart animation started in renderBarChart.
     */
    public final Runnable chartAnimationRunnable = new SliderTask() {
        public void run() {
        // Inside this anonymous Runnable, "this" is the Runnable itself, not the activity. Each
        // run posts an EmptyRunnable 500 ms later on a new Handler.
        new Handler().postDelayed(new EmptyRunnable(this), 500L);
        }
    };
    /**
     * Rebuilds the body-part bar chart from customerStats for the period in selectedIndex and
     * relabels sortButton. Each body part becomes one bar, in list order, so a chart entry index
     * equals its list index. Example: with selectedIndex 3 and a body part whose last-week count
     * is 4, that bar gets the value 4 and the button reads "Last Week".
     */
    public final void renderBarChart(){
        BarSet barData = new BarSet();
        Bar barSet ;
        List<BodyPartStatsDO> stats = this.customerStats.getBodyPartSessions();
        for (int i = 0; i < stats.size(); i++) {
            // Starts from the all-time count; the switch below replaces it for periods 1 to 4 and
            // keeps it for 0, and it rewrites the button text with the same value on every pass.
            barSet = new Bar(stats.get(i).getBodyPartName(), stats.get(i).getCustomerSessions().intValue());
            switch (selectedIndex){
                case 1:
                    barSet = new Bar(stats.get(i).getBodyPartName(), stats.get(i).getCurrentWeekCustomerSessions().intValue());
                    sortButton.setText("This Week");
                    break;
                case 2:
                    barSet = new Bar(stats.get(i).getBodyPartName(), stats.get(i).getCurrentMonthCustomerSessions().intValue());
                    sortButton.setText("This Month");
                    break;
                case 3:
                    barSet = new Bar(stats.get(i).getBodyPartName(), stats.get(i).getLastWeekCustomerSessions().intValue());
                    sortButton.setText("Last Week");
                    break;
                case 4:
                    barSet = new Bar(stats.get(i).getBodyPartName(), stats.get(i).getLasttMonthCustomerSessions().intValue());
                    sortButton.setText("Last Month");
                    break;
                default:
                    sortButton.setText("FILTER");
                    break;
            }
            // Colours go by position: the first ten bars get distinct colours, and bar eleven and
            // later all share the default one.
            switch (i) {
                case 0:
                    barSet.setColor(Color.parseColor("#77c63d"));
                    break;
                case 1:
                    barSet.setColor(Color.parseColor("#27ae60"));
                    break;
                case 2:
                    barSet.setColor(Color.parseColor("#47bac1"));
                    break;
                case 3:
                    barSet.setColor(Color.parseColor("#16a085"));
                    break;
                case 4:
                    barSet.setColor(Color.parseColor("#3498db"));
                    break;
                case 5:
                    barSet.setColor(Color.parseColor("#675432"));
                    break;
                case 6:
                    barSet.setColor(Color.parseColor("#887766"));
                    break;
                case 7:
                    barSet.setColor(Color.parseColor("#db093c"));
                    break;
                case 8:
                    barSet.setColor(Color.parseColor("#349800"));
                    break;
                case 9:
                    barSet.setColor(Color.parseColor("#0998db"));
                    break;
                default:
                    barSet.setColor(Color.parseColor("#66a97a"));
                    break;
            }
            barData.addBar(barSet);
        }
        // The old data is cleared first so that a filter change replaces the bars instead of
        // adding a second set.
        horizontalBarChart.getData().clear();
        horizontalBarChart.addData(barData);
        horizontalBarChart.setOnEntryClickListener(new OnEntryClickListener() {
            @Override
            public void onClick(int setIndex, int entryIndex, Rect rect) {
                // entryIndex finds the tapped body part because bars were added in list order; the
                // body part goes to the detail screen as JSON under the "data" extra.
                BodyPartStatsDO bpsdo = ProfileStatisticsActivity.this.customerStats.getBodyPartSessions().get(entryIndex);
                Gson gson = new Gson();
                Intent i = new Intent(ProfileStatisticsActivity.this,BodyStatsDetailsActivity.class);
                i.putExtra("data",gson.toJson(bpsdo));
                ProfileStatisticsActivity.this.startActivity(i);
            }
        });
        Animation barAnimation = new Animation();
        barAnimation.setEndAction(chartAnimationRunnable);
        horizontalBarChart.show(barAnimation);
    }
    /**
     * Binds views, picks the layout mode, starts both network loads and sets up click and menu
     * handling. With the BodyPartsOnly extra true, only the body-part section is shown; otherwise
     * the header and stats view are shown instead. Results arrive later as events, so the data and
     * empty layouts start hidden and the wait dialog stays up until a stats event or a matching
     * error event dismisses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_statistics);
        statsHeader = (CardView) findViewById(R.id.statsHeader);
        horizontalBarChart = (HorizontalBarChartView)findViewById(R.id.horizontalBarChart);
        sortButton = (Button)findViewById(R.id.btnSort);
        horizontalSponsoredFeedLayout = (RelativeLayout) findViewById(R.id.horizontalSponsoredFeedLayout);
        pageIndicator = (PageIndicatorView)findViewById(R.id.pageIndicator);
        horizontalRV = (RecyclerView)findViewById(R.id.horizontalRV);
        newBodyPartLayout = (LinearLayout)findViewById(R.id.newBodyPartLayout);
        bodyPartsRV = (RecyclerView) findViewById(R.id.bodyPartsRV);
        TextView newbodyPartLayoutHeader = (TextView) findViewById(R.id.newbodyPartLayoutHeader);
        sessionsCountLabel = (TextView)findViewById(R.id.sessionsCountL);
        sessionsRV = (RecyclerView) findViewById(R.id.sessionsRV);
        missedWorkoutsTitle =(TextView)findViewById(R.id.missedWorkoutsTitle);
        missedWorkouts = (TextView)findViewById(R.id.missedWorkouts);
        recordedWOTitle = (TextView)findViewById(R.id.recordedWOTitle);
        recordedWO = (TextView)findViewById(R.id.recordedWO);
        TextView lastMonthCheckinsTitle =(TextView)findViewById(R.id.lastMonthCheckinsTitle);
        lastMonthCheckins = (TextView)findViewById(R.id.lastMonthCheckins);
        TextView currentCheckinsTitle =(TextView)findViewById(R.id.currentCheckinsTitle);
        currentCheckins = (TextView)findViewById(R.id.currentCheckins);
        TextView checkinsHeader =(TextView)findViewById(R.id.checkinsHeader);
        competitiveInfo = (TextView)findViewById(R.id.competitiveInfo);
        avgWOTimeLabel = (TextView)findViewById(R.id.avgWOTimeLabel);
        avgWOTime = (TextView)findViewById(R.id.avgWOTime);
        RelativeLayout bodyPartLayout = (RelativeLayout)findViewById(R.id.bodyPartLayout);
        thisWeekWODaysLabel = (TextView)findViewById(R.id.thisWeekWODaysL);
        dayStatsRecyclerView = (RecyclerView)findViewById(R.id.statsDaysRV);
        TextView continousDaysTitle = (TextView)findViewById(R.id.continousDaysTitle);
        TextView continousDays = (TextView)findViewById(R.id.continousDays);
        ImageView screenHeaderImg = (ImageView)findViewById(R.id.screenheaderImg);
        workoutHrs = (TextView) findViewById(R.id.workoutHrs);
        mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
        pageDescription=(TextView) findViewById(R.id.pageDescrptn);
        navBarLayout =  (LinearLayout) findViewById(R.id.navBarLayout);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        dataLayout = (NestedScrollView) findViewById(R.id.dataLayout);
        statsView = (LinearLayout)findViewById(R.id.statsView);
        skippedDaysTitle = (TextView)findViewById(R.id.skippedDaysTitle);
        skippedDays = (TextView) findViewById(R.id.skippedDays);
        totalCheckinsTitle = (TextView)findViewById(R.id.totalCheckinsTitle);
        totalCheckins = (TextView) findViewById(R.id.totalCheckins);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        workoutHrsLabel = (TextView)findViewById(R.id.workoutHrsLabel);
        bodyPartsRV.setHasFixedSize(true);
        bodyPartsRV.setLayoutManager(new GridLayoutManager(this,3));
        bodyPartsRV.setNestedScrollingEnabled(false);
        // The sponsored area stays hidden until a non-empty SponsoredFeedDO arrives.
        AppUtils.hideViews(horizontalSponsoredFeedLayout);

        if(getIntent().getBooleanExtra("BodyPartsOnly",false)){
            AppUtils.hideViews(statsHeader,statsView);
            AppUtils.showViews(newBodyPartLayout);
        }else {
            AppUtils.showViews(statsHeader, statsView);
            AppUtils.hideViews(newBodyPartLayout);
        }
        ProfileRepository profileRepository = new ProfileRepository(this);
        PrefsManager prefsManager = PrefsManager.getInstance();
        // Falls back to "0" when no user id has been stored.
        String userId = prefsManager.getString("USER_ID","0");
        ProfileInterface profileInterface = ProfileRepository.profileInterface;
        String accessToken = AppConstants.apiKey;
        // The request runs asynchronously with CustomerStatsCallback; this activity fills its
        // views only in the EventBus subscribers below.
        profileInterface.getStats(accessToken, "application/x-www-form-urlencoded", userId).enqueue(new CustomerStatsCallback(profileRepository));
        AppUtils.showWaitDialog(this);
        AppUtils.setBoldFont(this, totalCheckins, skippedDays, workoutHrs,thisWeekWODaysLabel,sortButton);
        AppUtils.setRegularFont(this, totalCheckinsTitle, missedWorkoutsTitle,recordedWOTitle,skippedDaysTitle);
        AppUtils.setLightFont(this, pageDescription,workoutHrsLabel);
        backBtn.setOnClickListener(this);
        totalCheckins.setOnClickListener(this);
        recordedWO.setOnClickListener(this);
        missedWorkouts.setOnClickListener(this);
        totalCheckinsTitle.setOnClickListener(this);
        recordedWOTitle.setOnClickListener(this);
        missedWorkoutsTitle.setOnClickListener(this);
        // These stay hidden until a stats or error event decides which of them to show.
        AppUtils.hideViews(dataLayout, emptyLayout,pageDescription,competitiveInfo);
        titles.add("Total");
        titles.add("This Week");
        titles.add("This Month");
        titles.add("Last Week");
        titles.add("Last Month");
        // Registering lets a long press open the filter menu, and the click listener below opens
        // the same menu on a plain tap.
        registerForContextMenu(sortButton);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileStatisticsActivity.this.openContextMenu(sortButton);
            }
        });
        // This screen name must match the check in the SponsoredFeedDO subscriber, or the feed is
        // ignored.
        new HomeRepository(this,getClass().getName()).loadSponsoredFeeds("PerformanceMain");
    }

    /**
     * Item ids are the title indexes 0 to 4, though onContextItemSelected matches the choice by
     * its title text.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Select an option");

        for (int i = 0; i<titles.size(); i++) {
            menu.add(Menu.NONE, i, Menu.NONE, titles.get(i));
        }
    }
    /**
     * 0 is the all-time view; 1 to 4 match the positions in titles.
     */
    public int selectedIndex = 0;
    /**
     * Maps the chosen title back to its index in titles and redraws the chart. Picking the period
     * already shown, or a title not in the list, returns false and leaves the chart as it is.
     * Example: choosing "This Month" gives index 2, so the bars show current-month counts.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String stitle = (String) item.getTitle();
        int ii = Arrays.asList(titles.toArray()).indexOf(stitle);
        if (ii == -1)
            return false;
        if (selectedIndex == ii)
            return false;
        selectedIndex = ii == -1 ? 0 : ii;
        this.renderBarChart();
        return true;
    }
    /**
     * Pending auto-scroll posts are removed so the carousel task does not run after the activity
     * is gone; the wait dialog is dismissed in case no result arrived.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
        if(sliderRunnable!=null){
            handler.removeCallbacks(sliderRunnable);
        }
    }
    /**
     * Registration spans only the started lifetime, so events posted while the activity is stopped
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
    /**
     * Fills the stats views from the received object and keeps it for the chart. Counts arrive as
     * strings and are compared by text against "0" and "1". All steps run in one try, so an
     * exception at any step, for example an empty competitive stats list, skips the rest and is
     * only logged; if it comes before the showViews call, dataLayout stays hidden.
     */
    @Subscribe
    public void onSuccessEvent(CustomerStatsDO customerStats) {
        AppUtils.dismissProgress(this);
        this.customerStats = customerStats;
        try {
            if(customerStats.getTotalCheckins() .equals("0")){
                AppUtils.hideViews(sessionsCountLabel,sessionsRV);
            }
            workoutHrs.setText(this.customerStats.getFormattedWorkoutHrs());
            // "1" marks fitness activity other than workouts, and the two labels are reworded to
            // match.
            if(this.customerStats.getIsOtherFitness().equals("1")){
                workoutHrsLabel.setText("Total Hours of Fitness Activity");
                avgWOTimeLabel.setText("Average Fitness Activity Time");
            }

            totalCheckins.setText(this.customerStats.getTotalCheckins());
            missedWorkouts.setText(this.customerStats.getMissedWO());
            recordedWO.setText(this.customerStats.getRecordedWO());
            pageDescription.setText("* The above analysis are since you started your fitness journey with our App on "+this.customerStats.getWorkoutStartDate());
            dayStatsRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
            dayStatsRecyclerView.setAdapter(new DayStatsAdapter(ProfileStatisticsActivity.this,true,this.customerStats.getLastWeekActivity()));
            avgWOTime.setText(this.customerStats.getAvgWorkoutHRs());
            competitiveInfo.setText(this.customerStats.getCompetitiveStats().get(0).getAnalysis());
            lastMonthCheckins.setText(this.customerStats.getLastMonthCheckins());
            currentCheckins.setText(this.customerStats.getCurrentMonthCheckins());
            // The filter button and chart are used only when there are body-part sessions; with
            // none the button is hidden and the chart is not drawn.
            if(this.customerStats.getBodyPartSessions() != null && this.customerStats.getBodyPartSessions().size()>0){
                AppUtils.showViews(sortButton);
                renderBarChart();
            }else {
                AppUtils.hideViews(sortButton);
            }
            AppUtils.showViews(pageDescription, dataLayout);
            if(this.customerStats.getSessionCounts() != null && this.customerStats.getSessionCounts().size()>0){
                AppUtils.showViews(sessionsRV);
                sessionsRV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
                SessionCountAdapter adapter = new SessionCountAdapter(this,this.customerStats.getSessionCounts());
                sessionsRV.setAdapter(adapter);
            }else {
                AppUtils.hideViews(sessionsRV);
            }
        }catch (Exception e){
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Reacts only to errors tagged with this class's name and ignores any other error event on the
     * bus. Shows the empty layout and nav bar with a black back icon in place of the data.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbar(mainContainer, "No data found", Snackbar.LENGTH_LONG);
            AppUtils.showViews(emptyLayout,navBarLayout);
            backBtn.setImageResource(R.drawable.back_black);
            AppUtils.hideViews(pageDescription,dataLayout);
        }
    }
    /**
     * Created when the activity is constructed, so it posts to the looper of that thread; it
     * carries the carousel auto-scroll task.
     */
    public Handler handler =new Handler();
    /**
     * Fills the sponsored carousel when the "PerformanceMain" feed arrives. With one item it is
     * shown with no indicator or auto-scroll. With two or more, a PagerSnapHelper snaps to one
     * item at a time, the page indicator follows the first visible position, and sliderRunnable is
     * posted to fire 3 seconds later. A null or empty feed hides the whole area.
     */
    @Subscribe
    public void onSuccessEvent(SponsoredFeedDO sfdo){
        try{
            // Only the feed requested in onCreate is used; any other screen name returns at once.
            if(!sfdo.getScreenName().equals("PerformanceMain"))return;
            if(sfdo.getSponsoredFeed() != null&&sfdo.getSponsoredFeed().size()>0){
                AppUtils.showViews(horizontalSponsoredFeedLayout);
                horizontalRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                BlogAdapter blogAdapter = new BlogAdapter(this,sfdo.getSponsoredFeed(),true, 0, false, new ResultCallback() {
                    @Override
                    public void onResult(int position, String type, String link) {

                    }
                });
                horizontalRV.setAdapter(blogAdapter);
                if (sfdo.getSponsoredFeed().size() > 1) {
                    AppUtils.showViews(pageIndicator);
                    horizontalRV.setItemAnimator(new DefaultItemAnimator());
                    PagerSnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(horizontalRV);
                    pageIndicator.setCount(blogAdapter.getItemCount());
                    horizontalRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // Both callbacks update the indicator: onScrolled keeps it in step
                                // during drags and flings, and this one once the list comes to
                                // rest.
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
                    // Restart the slider after 3 seconds
                    if (sliderRunnable != null) {
                        // Removing a pending post first keeps a single auto-scroll queued when a
                        // feed arrives again.
                        handler.removeCallbacks(sliderRunnable);
                    }
                    // The task is created once and reused for later feeds.
                    if (sliderRunnable == null) {
                        sliderRunnable = new AutoScrollRunnable(this);
                    }
                    handler.postDelayed(sliderRunnable, 3000);
                }else {
                    AppUtils.hideViews(pageIndicator);
                }
            }else{
                AppUtils.hideViews(horizontalSponsoredFeedLayout);
            }
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Starts TotalCheckInsActivity for one list type, passing the category id as "catId" and the
     * tapped title text as "displayName".
     */
    public final void openTotalCheckIns(String type, String categoryId, String displayName){
        Intent totalCheckInsIntent = new Intent(this, TotalCheckInsActivity.class);
        totalCheckInsIntent.putExtra("type",type);
        totalCheckInsIntent.putExtra("catId",categoryId);
        totalCheckInsIntent.putExtra("displayName",displayName);
        startActivity(totalCheckInsIntent);
    }

    /**
     * A counter and its title open the same list (total check-ins, recorded workouts or missed
     * workouts), each with an empty category id and the title's current text as the display name.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:finish();
                break;
            case R.id.totalCheckinsTitle:
            case R.id.totalCheckins: openTotalCheckIns("TOTAL_CHECKINS","",totalCheckinsTitle.getText().toString());
                break;
            case R.id.recordedWO:
            case R.id.recordedWOTitle: openTotalCheckIns("RECORDED_WORKOUTS","",recordedWOTitle.getText().toString());
                break;
            case R.id.missedWorkouts:
            case R.id.missedWorkoutsTitle:openTotalCheckIns("MISSED_WORKOUTS","",missedWorkoutsTitle.getText().toString());
                break;
        }
    }

    /**
     * Pauses the video in the carousel item at currentPosition when the screen leaves the
     * foreground. If the feed adapter was never set, the item view is not laid out, or it has no
     * videoView, the exception is caught and only logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (horizontalRV.getAdapter().getItemCount() > 0) {
                PlayerView videoView = (PlayerView) horizontalRV.getLayoutManager().findViewByPosition(currentPosition).findViewById(R.id.videoView);
                if(videoView.getPlayer() != null) {
                    ((SimpleExoPlayer) videoView.getPlayer()).setPlayWhenReady(false);
                }
            }
        }catch (Exception e){
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }
    /**
     * Nothing is restarted here, so a paused carousel video stays paused.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adapter for the horizontal session-count list, one row per SessionStatsDO. This activity
     * creates it only with a non-null, non-empty list, and getItemCount reads that list directly.
     */
    public class SessionCountAdapter extends RecyclerView.Adapter{
        public final ProfileStatisticsActivity activity = ProfileStatisticsActivity.this;
        public List<SessionStatsDO> sessions;
        public Context context;

        public SessionCountAdapter(Context context, List<SessionStatsDO> sessions) {
            this.sessions = sessions;
            this.context= context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_count_list_item, parent, false);
            return new SessionCountViewHolder(itemView);
        }

        /**
         * Stores the row position in the container's tag and attaches a new
         * SessionStatsClickListener, built with this adapter, on each bind. A binding error is
         * logged and can leave the row partly filled.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SessionCountViewHolder sessionsHolder = (SessionCountViewHolder)holder;
            try{
                sessionsHolder.title.setText(sessions.get(position).getTitle());
                sessionsHolder.count.setText(sessions.get(position).getCount());
                sessionsHolder.container.setTag(position);
                sessionsHolder.container.setOnClickListener(new SessionStatsClickListener(this));
            }catch (Exception e){
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }

        /**
         * Fonts are applied once, when the holder is created, using the adapter's context, not on
         * every bind.
         */
        public class SessionCountViewHolder extends RecyclerView.ViewHolder {
            public TextView title,count;
            public LinearLayout container;
            public SessionCountViewHolder(View v) {
                super(v);
                title = (TextView)v.findViewById(R.id.title);
                count = (TextView)v.findViewById(R.id.count);
                container = (LinearLayout)v.findViewById(R.id.container);
                AppUtils.setBoldFont(context,count);
                AppUtils.setRegularFont(context,title);
            }
        }
    }

    /** The bar chart's end-of-animation task. */
    public abstract static class SliderTask implements Runnable {
    }
}
