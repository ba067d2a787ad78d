/*
 * Shows a paged leaderboard of challenge members for one chosen day, with the member's own rank
 * and an optional player-of-the-day card. Each load resets the state first: page goes back to 1,
 * the shared leaders list is cleared, and then fetchLeaderBoard starts a request. This happens on
 * resume, on swipe refresh and when a date is picked. Scrolling to the bottom raises page and
 * fetches again while fewer rows are held than the server total. onLeaderBoardLoaded fills or
 * replaces the list and the labels, and onError offers a retry. The visibility of loadMoreProgress
 * marks that a request is in flight.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.challenges.AddChallengePostCommentDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoardListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeInfoDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeLeader;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostReportDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskParticipantsListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengesLeaderBoardDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter.ChallengeLeaderboardAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeBO;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.LeaderboardCallback;
import com.github.ybq.android.spinkit.SpinKitView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the ChallengeBO listener, so leaderboard responses and errors come back into
 * this activity on the callbacks below.
 */
public class ChallengesLeaderBoardActivity extends AppCompatActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        ChallengeBO.ChallengeListener {
    //widgets
    public RelativeLayout mainContainer;
    /**
     * Outer scroller that holds the header, the card and the grid; its scroll position, not the
     * RecyclerView's, drives paging.
     */
    public NestedScrollView scrollView;
    public ImageButton backButton;
    public ImageView calendarImage;
    public TextView selectedDateLabel, titleLabel, teamNameLabel, rankLabel;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView leaderboardList;
    /**
     * Shown only when a response carries a player of the day and the app-wide flag allows it.
     */
    public CardView playerOfTheDayCard;
    public LinearLayout firstLayout;
    public ImageView firstImage;
    public TextView firstNameLabel, firstRankLabel, firstPointsLabel;
    public TextView noDataLabel;
    public SpinKitView loadMoreProgress;
    public LinearLayout gridLayout;
    public TextView challengeNameLabel;

    //adapter
    public ChallengeLeaderboardAdapter adapter;
    public GridLayoutManager layoutManager;

    //array list
    public List<ChallengeLeader> leaders;
    public static final int INITIAL_PAGE = 0;

    //strings
    public String challengeId = "", challengeName = "", selectedDate = "", selectedDateDisplay = "";
    /**
     * One-based page number sent to the server; it starts at 1 and is reset to 1 whenever the list
     * is reloaded from the start.
     */
    public int page = INITIAL_PAGE + 1;
    /**
     * Server-side row count from the last response; paging stops once the adapter holds this many
     * items.
     */
    private int totalCount = 0;
    /**
     * Set from the latest response that had a player of the day, and read by the card's click
     * handler for the profile ids.
     */
    public ChallengesLeaderBoardDO.PlayerOfTheDay playerOfTheDay;
    public Intent profileIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the app-wide restriction on, FLAG_SECURE blocks screenshots and screen recording of
        // this window.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_challenges_leaderboard);
        try {
            leaders = new ArrayList<>();
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            calendarImage = findViewById(R.id.calenderImg);
            selectedDateLabel = findViewById(R.id.lblSelectedDate);
            refreshLayout = findViewById(R.id.refreshLayout);
            scrollView = findViewById(R.id.scrollView);
            titleLabel = findViewById(R.id.titleLbl);
            teamNameLabel = findViewById(R.id.teamNameLbl);
            rankLabel = findViewById(R.id.txtRank);
            playerOfTheDayCard = findViewById(R.id.playerOfTheDayCard);
            firstLayout = findViewById(R.id.firstLinear);
            firstImage = findViewById(R.id.firstImg);
            firstRankLabel = findViewById(R.id.lblFirst);
            firstNameLabel = findViewById(R.id.firstNameTxt);
            firstPointsLabel = findViewById(R.id.firstPointTxt);

            leaderboardList = findViewById(R.id.leaderboardRV);
            noDataLabel = findViewById(R.id.noDataLbl);
            loadMoreProgress = findViewById(R.id.loadMoreData);
            gridLayout = findViewById(R.id.linearGridLay);
            RelativeLayout relativeLayout = findViewById(R.id.relativeChallengeName);
            challengeNameLabel = findViewById(R.id.challengeNameTxt);
            backButton.setOnClickListener(this);
            calendarImage.setOnClickListener(this);
            refreshLayout.setOnRefreshListener(this);
            firstLayout.setOnClickListener(this);
            // Swipe refresh stays off until the first response or error arrives, so it cannot
            // overlap the first load started in onResume.
            refreshLayout.setEnabled(false);
            initVisibility();

            // Missing or empty extras keep the empty-string defaults, so the request then sends an
            // empty challenge id.
            if (getIntent().getStringExtra("challengeId") != null &&
                    !getIntent().getStringExtra("challengeId").equalsIgnoreCase("")) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            if (getIntent().getStringExtra("challengeName") != null &&
                    !getIntent().getStringExtra("challengeName").equalsIgnoreCase("")) {
                challengeName = getIntent().getStringExtra("challengeName");
                challengeNameLabel.setText(challengeName);
            }

            // The request date is today in yyyy-MM-dd. The display form is made by parsing that
            // string back and formatting it as dd MMM yyyy, so both forms name the same day.
            selectedDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            selectedDateDisplay = AppUtils.formatDate(AppUtils.parseDate(selectedDate,
                    "yyyy-MM-dd"), "dd MMM yyyy");
            // Rank, list, grid and loading views stay hidden until onLeaderBoardLoaded decides
            // which of them apply.
            AppUtils.hideViews(rankLabel, leaderboardList, noDataLabel,
                    loadMoreProgress, firstRankLabel, gridLayout);

            setupRecyclerView();

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // A scroll view with no child has no content height to measure, so paging is
                    // skipped.
                    if (view.getChildAt(view.getChildCount() - 1) == null) {
                        return;
                    }
                    // scrolled down to the bottom of the content
                    if (scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        // Loads more only while the adapter holds fewer rows than the server
                        // total, for example 30 of 45. The request also waits for the last visible
                        // grid position to reach the end and for no other request to be showing
                        // its progress view.
                        if (totalItemCount < totalCount) {
                            int lastInScreen = visibleItemCount + firstVisibleItem;
                            if (lastInScreen >= totalItemCount && loadMoreProgress.getVisibility() != View.VISIBLE) {
                                // page is raised before the request, so the response and any retry
                                // from onError both use the new page number.
                                page++;
                                fetchLeaderBoard();
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // Any failure during setup is only logged, and the activity stays open.
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first fetch happens here. Returning to
        // the screen reloads page 1 for the date already chosen.
        page = INITIAL_PAGE + 1;
        leaders.clear();
        adapter.notifyDataSetChanged();
        fetchLeaderBoard();
    }

    public final void setupRecyclerView() {
        // playerOfTheDay is still null when this runs from onCreate; onLeaderBoardLoaded later
        // gives the adapter a value through its field.
        adapter = new ChallengeLeaderboardAdapter(this, leaders, playerOfTheDay == null ? null :
                playerOfTheDay);
        leaderboardList.setAdapter(adapter);
        // Three columns; nested scrolling is off so the outer NestedScrollView does all the
        // scrolling and fires the paging listener.
        layoutManager = new GridLayoutManager(this, 3);
        leaderboardList.setLayoutManager(layoutManager);
        leaderboardList.setHasFixedSize(true);
        leaderboardList.setNestedScrollingEnabled(false);
    }

    /**
     * Sends the request for the current challengeId, page and selectedDate, reading the user id
     * from preferences with "0" as the default. A new ChallengeBO is made for each call and its
     * listener is set to this activity before the callback is given it.
     */
    public final void fetchLeaderBoard() {
        // Showing loadMoreProgress here is the in-flight marker that the scroll listener checks;
        // both response paths hide it again.
        AppUtils.hideViews(noDataLabel);
        AppUtils.showViews(loadMoreProgress);
        ChallengeBO challengeBO = new ChallengeBO(this);
        challengeBO.listener = this;
        ChallengeBO.challengeService.challengesLeaderBoard(AppConstants.apiKey,
                "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"),
                challengeId, page, selectedDate)
                .enqueue(new LeaderboardCallback(challengeBO));
    }

    public final void initVisibility() {
        AppUtils.setBoldFont(this, titleLabel, rankLabel, firstNameLabel);
        AppUtils.setSemiBoldFont(this, selectedDateLabel);
        AppUtils.setRegularFont(this, firstPointsLabel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.calenderImg:
                // The calendar starts at now, so the picker opens on today. Because setMaxDate
                // uses the same instant, no future day can be picked.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        R.style.CustomDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based like Calendar.MONTH, so month can be
                        // set without adjustment.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        selectedDate = dateFormat.format(calendar.getTime());
                        selectedDateDisplay = AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
                        // A new date replaces the old rows rather than appending to them, so
                        // paging starts again from 1.
                        page = INITIAL_PAGE + 1;
                        leaders.clear();
                        adapter.notifyDataSetChanged();
                        fetchLeaderBoard();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
                break;
            case R.id.firstLinear:
                // An empty name means no player was filled into the card, so there is nothing to
                // open. The profile opened is that of the player the card was filled with.
                if (!firstNameLabel.getText().toString().equalsIgnoreCase("")) {
                    profileIntent = new Intent(ChallengesLeaderBoardActivity.this, CommunityProfileActivity.class);
                    profileIntent.putExtra("profileUserId", playerOfTheDay.getMemberUserId());
                    profileIntent.putExtra("profileUserType", playerOfTheDay.getMemberType());
                    startActivity(profileIntent);
                }
                break;
        }
    }

    @Override
    public void onLeaderBoardLoaded(ChallengesLeaderBoardDO clbdo) {
        // Clears the loading and refresh indicators before parsing, so they are cleared even if
        // the response handling below throws.
        AppUtils.hideViews(loadMoreProgress);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        try {
            // An empty result counts as "no data" only on the first page. An empty later page
            // takes the else branch and adds nothing to the rows already shown.
            if (clbdo.getChallengeLeaders().size() == 0 && page ==
                    INITIAL_PAGE + 1) {
                AppUtils.hideViews(leaderboardList, gridLayout);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No leaders found.");
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(leaderboardList, gridLayout);
                if (clbdo.getSelfRank() != null && !clbdo.getSelfRank().equalsIgnoreCase("")) {
                    AppUtils.showViews(rankLabel);
                    rankLabel.setText("Your Rank is " + clbdo.getSelfRank());
                } else {
                    AppUtils.hideViews(rankLabel);
                }
                // The total arrives as a string. A non-numeric value throws into the catch below,
                // which leaves the list unchanged and skips the remaining labels for that
                // response.
                totalCount = Integer.parseInt(clbdo.getTotalCount());
                // The list is cleared again on page 1 so that no rows stay from a response to an
                // earlier reset, since each reset clears it before the request.
                if (page == INITIAL_PAGE + 1) {
                    leaders.clear();
                }
                leaders.addAll(clbdo.getChallengeLeaders());
                adapter.notifyDataSetChanged();
            }

            if (clbdo.getChallengeTeamName() != null && !clbdo.getChallengeTeamName().equalsIgnoreCase("")) {
                teamNameLabel.setText(clbdo.getChallengeTeamName());
            } else {
                // Falls back to a fixed heading when the response has no team name.
                teamNameLabel.setText("CHALLENGERS");
            }
            if (selectedDateDisplay != null && !selectedDateDisplay.equalsIgnoreCase("")) {
                AppUtils.showViews(selectedDateLabel);
                selectedDateLabel.setText(selectedDateDisplay);
            } else {
                AppUtils.showViews(selectedDateLabel);
            }
            if (clbdo.getPlayerOfTheDay() != null && (clbdo.getPlayerOfTheDay().getMemberName() != null ||
                    !clbdo.getPlayerOfTheDay().getMemberName().equalsIgnoreCase(""))) {
                // Even with data present, the card is filled only when the app-wide flag allows
                // it. Otherwise playerOfTheDay keeps its earlier value and the card keeps its
                // earlier visibility.
                if (AppApplication.showChallengePlayerOfTheDay) {
                    AppUtils.showViews(playerOfTheDayCard);
                    playerOfTheDay = clbdo.getPlayerOfTheDay();
                    // The adapter is given the same player so that it can use it while binding
                    // rows.
                    adapter.playerOfTheDay = playerOfTheDay;
                    if (clbdo.getPlayerOfTheDay().getMemberProfilePic() != null &&
                            !clbdo.getPlayerOfTheDay().getMemberProfilePic().equalsIgnoreCase("")) {
                        AppUtils.showViews(firstImage);
                        AppUtils.loadProfileImage(this, firstImage, clbdo.getPlayerOfTheDay().getMemberProfilePic());
                    } else {
                        // Without a picture URL the card still shows the image view, with a
                        // bundled default icon.
                        AppUtils.showViews(firstImage);
                        AppUtils.loadResourceImage(this, firstImage, R.drawable.ic_user_color);
                    }

                    if (clbdo.getPlayerOfTheDay().getMemberName() != null &&
                            !clbdo.getPlayerOfTheDay().getMemberName().equalsIgnoreCase("")) {
                        firstNameLabel.setText(clbdo.getPlayerOfTheDay().getMemberName());
                    } else {
                        firstNameLabel.setText("");
                    }
                    // Points are shown only when they parse to a positive number, for example "5"
                    // becomes "5 claps" using the lbl_claps string. "0" or an empty value hides
                    // the label, and non-numeric text throws into the catch.
                    if (clbdo.getPlayerOfTheDay().getMemberPoint() != null &&
                            !clbdo.getPlayerOfTheDay().getMemberPoint().equalsIgnoreCase("") &&
                            Integer.parseInt(clbdo.getPlayerOfTheDay().getMemberPoint()) > 0) {
                        AppUtils.showViews(firstPointsLabel);
                        firstPointsLabel.setText(clbdo.getPlayerOfTheDay().getMemberPoint() +
                                " " + getResources().getString(R.string.lbl_claps));
                    } else {
                        AppUtils.hideViews(firstPointsLabel);
                        firstPointsLabel.setText("0" +
                                " " + getResources().getString(R.string.lbl_claps));
                    }
                    if (clbdo.getPlayerOfTheDay().getMemberRank() != null &&
                            !clbdo.getPlayerOfTheDay().getMemberRank().equalsIgnoreCase("")) {
                        AppUtils.showViews(firstRankLabel);
                        firstRankLabel.setText("");
                        // Picks the ordinal suffix by matching the exact rank string: "1", "21"
                        // and "31" get "st", "2" and "22" get "nd", "3" and "23" get "rd".
                        // Anything else, such as "4" or "11", gets "th".
                        switch (clbdo.getPlayerOfTheDay().getMemberRank()) {
                            case "1":
                            case "21":
                            case "31":
                                firstRankLabel.setText(clbdo.getPlayerOfTheDay().getMemberRank() +
                                        "st");
                                break;
                            case "2":
                            case "22":
                                firstRankLabel.setText(clbdo.getPlayerOfTheDay().getMemberRank() +
                                        "nd");
                                break;
                            case "3":
                            case "23":
                                firstRankLabel.setText(clbdo.getPlayerOfTheDay().getMemberRank() +
                                        "rd");
                                break;
                            default:
                                firstRankLabel.setText(clbdo.getPlayerOfTheDay().getMemberRank() +
                                        "th");
                                break;
                        }
                    }
                }
            } else if (page == INITIAL_PAGE + 1) {
                // A day without a player of the day keeps no card from an earlier day.
                AppUtils.hideViews(playerOfTheDayCard);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Handles a failed request from any load path. The loading views are cleared, and the
     * snackbar's RETRY calls fetchLeaderBoard again with the current page and date without
     * resetting the list.
     */
    @Override
    public void onError(String e) {
        // Also dismisses any app-wide progress dialog, as well as the inline loader.
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreProgress);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        AppUtils.showSnackbarWithAction(mainContainer,
                "Unable to load data",
                0,
                "RETRY",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchLeaderBoard();
                    }
                });
    }

    /**
     * Swipe refresh reloads the selected date from page 1, clearing the rows first so that the
     * list shows only fresh data.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        page = INITIAL_PAGE + 1;
        leaders.clear();
        adapter.notifyDataSetChanged();
        fetchLeaderBoard();
    }

    /**
     * These ChallengeListener callbacks serve other challenge requests; this activity only sends
     * the leaderboard request, so they are left empty.
     */
    @Override
    public void onChallengeInfoLoaded(ChallengeInfoDO cido) {

    }

    @Override
    public void onChallengeListLoaded(ChallengeListDO cldo) {

    }

    @Override
    public void onStatusResponse(BaseResponseDO srdo) {

    }

    @Override
    public void onBoardLoaded(ChallengeBoardListDO cbldo) {

    }

    @Override
    public void onTaskListLoaded(ChallengeTaskListDO ctldo) {

    }

    @Override
    public void onParticipantsLoaded(ChallengeTaskParticipantsListDO ctpldo) {

    }

    @Override
    public void onCommentPosted(AddChallengePostCommentDO acpcdo) {

    }

    @Override
    public void onCommentLoaded(ChallengePostCommentDO cpcdo) {

    }

    @Override
    public void onDeleteResponse(BaseResponseDO brdo) {

    }

    @Override
    public void onPostReported(ChallengePostReportDO cprdo) {

    }

    @Override
    public void onJoinResponse(BaseResponseDO jrdo) {

    }

    @Override
    public void onUpdateResponse(BaseResponseDO brdo) {

    }

    @Override
    public void onLeaveResponse(BaseResponseDO lrdo) {

    }
}
