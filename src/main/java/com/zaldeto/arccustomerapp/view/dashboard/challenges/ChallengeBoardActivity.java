/*
 * Shows one challenge either as a paged board of posts or as a daily task sheet, switching between
 * the two with tabs when the launching intent asks for it. Each user action or lifecycle step
 * calls one of the load or action methods, which enqueue a request on ChallengeBO.challengeService
 * with a callback built around the presenter, whose listener is this activity; results come back
 * through the ChallengeListener methods such as onBoardLoaded and onTaskListLoaded, which update
 * the header views and the list. The fields currentTab, pageNumber, myPostsFilter and boardItems
 * are shared by these paths and must stay in step: the board is cleared and pageNumber reset to 1
 * before a fresh first page is requested, while the scroll listener only raises pageNumber and
 * appends. Failures arrive in onError, which offers a retry chosen by the failed action's name.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.challenges.AddChallengePostCommentDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoard;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoardListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeInfoDO;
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
import com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter.ChallengeBoardAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter.ChallengeTaskAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.diary.AddDiaryActivity;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.AddClapCallback;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeBO;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeBoardCallback;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeTasksListCallback;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.DeleteChallengeCallback;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.TrackChallengeCallback;
import com.zaldeto.arccustomerapp.viewModel.challenges.interfaces.ChallengeInterface;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as its own click, refresh, presenter-listener and adapter-listener, so every event for this
 * screen ends up in a method of this class.
 */
public class ChallengeBoardActivity extends AppCompatActivity implements View.OnClickListener, ChallengeBO.ChallengeListener, ChallengeBoardAdapter.ActionListener, SwipeRefreshLayout.OnRefreshListener, ChallengeTaskAdapter.OnTaskClickListener {

    /**
     * Used both as the starting selected row and as the zero that list sizes are compared against.
     */
    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout mainContainer;
    public ImageButton backButton;
    public ImageView challengeImage, infoImage, myPostImage;
    public TabLayout tabLayout;
    public CardView tabCard;
    /**
     * Either "Task Sheet" or "Board"; the scroll listener, reloadBoard and the tab handler all
     * branch on it, so it must be set before a load is started.
     */
    public String currentTab = "";
    public TextView challengeNameView, emptyMessageView, headingView, clapsCountView, rankCountView;
    public LinearLayout clapsRankLayout, rankLayout;
    public RecyclerView challengeList;
    public SpinKitView loadingSpinner;
    public Intent intent;
    public SwipeRefreshLayout refreshLayout;
    public FloatingActionButton addFab;
    public String selectedDate = "";
    public View divider;
    /**
     * Intent-driven flags kept as strings: showTabLayoutFlag "1" enables the tabs and the
     * claps/rank header, and myPostsFilter "1" switches the board to the "My Post" list and is
     * sent as the last request field. postId and taskId are the targets of the clap, delete and
     * track requests, and pendingClapCount is the count the next successful clap adds one to.
     */
    public String showTabLayoutFlag = "", challengeId = "", myPostsFilter = "0", postId = "", taskId = "", pendingClapCount = "";
    /**
     * pageNumber is 1-based and grows by one per scroll-triggered load; totalCount is the server's
     * total from the last non-empty board page and is what stops paging.
     */
    public int totalCount, pageNumber = 1, selectedPosition = DEFAULT_INDEX;
    public NestedScrollView scrollContainer;
    public ArrayList<ChallengeBoard> boardItems = new ArrayList<>();
    public ArrayList<ChallengeTaskListDO.ChallengeTask> taskItems = new ArrayList<>();
    public ChallengeBoardAdapter boardAdapter;
    public ChallengeTaskAdapter taskSheetAdapter;
    public LinearLayoutManager layoutManager;
    public ChallengeBO presenter;
    /**
     * Limits the tooltip call to once per activity instance, since both load callbacks try to show
     * it and loads repeat on every resume.
     */
    public boolean tooltipShown = false;
    public TextView yesterdayRankView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_board);
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            myPostImage = findViewById(R.id.imgMyPost);
            infoImage = findViewById(R.id.imginfo);
            refreshLayout = findViewById(R.id.refreshLayout);
            addFab = findViewById(R.id.fabAdd);
            scrollContainer = findViewById(R.id.scrollView);
            challengeImage = findViewById(R.id.challengeImg);
            tabCard = findViewById(R.id.cvTabLyt);
            tabLayout = findViewById(R.id.tabLayout);
            clapsRankLayout = findViewById(R.id.linearClapsRank);
            clapsCountView = findViewById(R.id.txtClapsCount);
            rankCountView = findViewById(R.id.txtRankCount);
            challengeNameView = findViewById(R.id.lblChallengeName);
            headingView = findViewById(R.id.lblHeading);
            emptyMessageView = findViewById(R.id.lblNoFound);
            challengeList = findViewById(R.id.rvChallenge);
            loadingSpinner = findViewById(R.id.spinKitView);
            divider = findViewById(R.id.div);
            rankLayout = findViewById(R.id.linearRank);
            yesterdayRankView = findViewById(R.id.lblYesterdayRank);

            // All buttons route to the shared onClick, which switches on the view id.
            backButton.setOnClickListener(this::onClick);
            infoImage.setOnClickListener(this::onClick);
            myPostImage.setOnClickListener(this::onClick);
            addFab.setOnClickListener(this::onClick);
            rankLayout.setOnClickListener(this::onClick);
            yesterdayRankView.setOnClickListener(this::onClick);
            refreshLayout.setOnRefreshListener(this);

            // Tabs are added before the selection listener is registered below, so the automatic
            // selection of the first tab triggers no load; the first load comes from onResume
            // instead.
            tabLayout.addTab(tabLayout.newTab().setText("Task Sheet"));
            tabLayout.addTab(tabLayout.newTab().setText("Board"));

            // Each extra only replaces its default when present and non-empty, so a missing
            // challengeId stays "" and myPostsFilter stays "0".
            if (getIntent().getStringExtra("challengeId") != null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase(""))
                challengeId = getIntent().getStringExtra("challengeId");
            if (getIntent().getStringExtra("itSelf") != null && !getIntent().getStringExtra("itSelf").equalsIgnoreCase(""))
                myPostsFilter = getIntent().getStringExtra("itSelf");
            if (getIntent().getStringExtra("showTabLayout") != null && !getIntent().getStringExtra("showTabLayout").equalsIgnoreCase(""))
                showTabLayoutFlag = getIntent().getStringExtra("showTabLayout");

            // Everything that depends on server data starts hidden and is revealed by
            // onBoardLoaded or onTaskListLoaded; pull-to-refresh stays disabled until one of them
            // re-enables it.
            AppUtils.hideViews(addFab, challengeNameView, divider, headingView, emptyMessageView, challengeList, loadingSpinner, myPostImage, infoImage, clapsRankLayout, tabCard, yesterdayRankView);
            refreshLayout.setEnabled(false);
            presenter = new ChallengeBO(this);
            presenter.listener = this;
            // The task list and tracking requests use today's date in yyyy-MM-dd form, fixed once
            // at creation.
            selectedDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            // With tabs enabled the screen opens on the task sheet and no board adapter is built
            // yet; otherwise the board adapter must exist here, because onResume's reloadBoard
            // notifies it.
            if (showTabLayoutFlag.equals("1")) {
                currentTab = "Task Sheet";
                AppUtils.hideViews(addFab);
            } else {
                currentTab = "Board";
                setupBoardAdapter();
            }

            // Loads the next board page once the scroll reaches the bottom
            scrollContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Acts only on the Board tab, only when scrolling downward, and only once the
                    // bottom is reached, that is when scrollY is at least the last child's height
                    // minus the viewport height.
                    if (v.getChildAt(v.getChildCount() - 1) != null && currentTab.equalsIgnoreCase("Board")
                            && scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()
                            && scrollY > oldScrollY) {
                        // The RecyclerView does not scroll on its own (nested scrolling is off),
                        // so these layoutManager figures decide whether every loaded item is
                        // already on screen.
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        // Requests another page only while fewer items are loaded than totalCount
                        // and no load is in flight (spinner not visible). Example: totalCount 25
                        // with 20 loaded gives 20 <= 24, so pageNumber goes from 2 to 3; with 25
                        // loaded, 25 <= 24 fails and paging stops.
                        if (totalItemCount <= (totalCount - 1) && (visibleItemCount + pastVisibleItems) >= totalItemCount && loadingSpinner.getVisibility() != View.VISIBLE) {
                            currentTab = "Board";
                            pageNumber = pageNumber + 1;
                            loadChallengeBoard();
                        }
                    }
                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Matches on the label text, so these strings must stay identical to the ones
                    // given to addTab.
                    if (tab.getText().toString().trim().equalsIgnoreCase("Task Sheet")) {
                        AppUtils.hideViews(headingView, emptyMessageView, myPostImage, challengeList);
                        currentTab = "Task Sheet";
                        loadTaskList();
                    } else {
                        // Switching to Board always drops the my-posts filter and restarts at page
                        // 1. The request is only enqueued here, so rebuilding the adapter and
                        // clearing boardItems right after it still comes before the results are
                        // appended.
                        AppUtils.hideViews(headingView, emptyMessageView, myPostImage, challengeList);
                        myPostsFilter = "0";
                        pageNumber = 1;
                        currentTab = "Board";
                        loadChallengeBoard();
                        setupBoardAdapter();
                        boardItems.clear();
                        boardAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which is also the first load after onCreate, so returning from a
        // started screen such as AddDiaryActivity shows fresh data.
        reloadBoard();
    }

    /**
     * Presenter callbacks this screen has no use for are left empty.
     */
    @Override
    public void onChallengeListLoaded(ChallengeListDO challengeListDO) {

    }

    @Override
    public void onBoardLoaded(ChallengeBoardListDO boardListDO) {
        // The spinner is hidden before the try, so a failure below still releases the scroll
        // listener's paging check, which waits on it.
        AppUtils.hideViews(loadingSpinner);
        try {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            // Any successful board load re-enables the pull-to-refresh that onCreate disabled.
            refreshLayout.setEnabled(true);
            AppUtils.showViews(divider, headingView);

            if (showTabLayoutFlag.equals("1"))
                AppUtils.hideViews(addFab);

            // Heading and my-post button follow the filter; the button is hidden while the
            // filtered list is shown, and selecting the Board tab is what clears the filter again.
            if (myPostsFilter.equalsIgnoreCase("1")) {
                AppUtils.hideViews(myPostImage);
                headingView.setText("My Post");
            } else {
                AppUtils.showViews(myPostImage);
                headingView.setText("Post");
            }

            // The application-wide showChallengeActions flag overrides the visibility set above
            // for the add, info and my-post buttons, and when on it also hides the claps/rank
            // header and the yesterday-rank link.
            if (AppApplication.showChallengeActions) {
                AppUtils.showViews(addFab, infoImage, myPostImage);
                AppUtils.hideViews(clapsRankLayout, yesterdayRankView);
            } else {
                AppUtils.hideViews(addFab, infoImage, myPostImage);
            }

            if (!tooltipShown) {
                tooltipShown = true;
                AppUtils.showTooltipOnce(this, myPostImage, "Click here to view your uploaded post", "MY_POST_TOOLTIP_SHOWN", 3);
            }

            // The extension is taken from the last dot, so ".gif" images go through
            // loadProfileBitmap and everything else through loadImage; a URL with no dot makes
            // substring throw, and the catch then skips all remaining header and list updates.
            if (boardListDO.getImage() != null && !boardListDO.getImage().equalsIgnoreCase("")) {
                AppUtils.showViews(challengeImage);
                String extension = boardListDO.getImage().substring(boardListDO.getImage().lastIndexOf("."));
                if (extension.equalsIgnoreCase(".gif"))
                    AppUtils.loadProfileBitmap(ChallengeBoardActivity.this, challengeImage, boardListDO.getImage());
                else
                    AppUtils.loadImage(ChallengeBoardActivity.this, challengeImage, boardListDO.getImage());
            } else
                AppUtils.hideViews(challengeImage);

            if (boardListDO.getChallengeName() != null && !boardListDO.getChallengeName().equalsIgnoreCase("")) {
                AppUtils.showViews(challengeNameView);
                challengeNameView.setText(boardListDO.getChallengeName());
            } else
                AppUtils.hideViews(challengeNameView);

            // In tab mode the claps/rank header follows showClapsRankInChallenges and gets its
            // values: an empty clap total shows "0", and an empty rank or one of 0 or less shows
            // "--". A non-numeric rank makes parseInt throw into the catch. Outside tab mode the
            // header is hidden with the tab card.
            if (showTabLayoutFlag.equals("1")) {
                AppUtils.showViews(tabCard, yesterdayRankView);
                if (AppApplication.showClapsRankInChallenges)
                    AppUtils.showViews(clapsRankLayout);
                else
                    AppUtils.hideViews(clapsRankLayout);

                if (boardListDO.getTotalClap() != null && !boardListDO.getTotalClap().equalsIgnoreCase(""))
                    clapsCountView.setText(boardListDO.getTotalClap());
                else
                    clapsCountView.setText("0");

                if (boardListDO.getRank() != null && !boardListDO.getRank().equalsIgnoreCase("")) {
                    int rank = Integer.parseInt(boardListDO.getRank());
                    if (rank > 0)
                        rankCountView.setText(boardListDO.getRank());
                    else
                        rankCountView.setText("--");
                } else
                    rankCountView.setText("--");
            } else
                AppUtils.hideViews(tabCard, clapsRankLayout, yesterdayRankView);

            // An empty page shows the empty message only on page 1; an empty later page leaves the
            // posts already loaded in place. Non-empty pages are appended, so callers wanting a
            // fresh list must clear boardItems first.
            if (boardListDO.getChallengeBoard().size() == DEFAULT_INDEX) {
                if (pageNumber == 1) {
                    AppUtils.hideViews(challengeList);
                    AppUtils.showViews(emptyMessageView);
                }
            } else {
                AppUtils.hideViews(emptyMessageView);
                AppUtils.showViews(challengeList);
                // Refreshed from each non-empty page; it feeds the scroll listener's stop
                // condition.
                totalCount = Integer.parseInt(boardListDO.getTotalCount());
                boardItems.addAll(boardListDO.getChallengeBoard());
                boardAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onParticipantsLoaded(ChallengeTaskParticipantsListDO challengeTaskParticipantsListDO) {

    }

    @Override
    public void onJoinResponse(BaseResponseDO baseResponseDo) {

    }

    @Override
    public void onLeaveResponse(BaseResponseDO baseResponseDo) {

    }

    @Override
    public void onCommentPosted(AddChallengePostCommentDO addChallengePostCommentDo) {

    }

    @Override
    public void onCommentLoaded(ChallengePostCommentDO challengePostCommentDo) {

    }

    @Override
    public void onPostReported(ChallengePostReportDO challengePostReportDo) {

    }

    @Override
    public void onStatusResponse(BaseResponseDO baseResponseDo) {
        // Ends a task-tracking request: the wait dialog from trackChallengeTask closes and the
        // current tab reloads, which on the task sheet refetches the tasks.
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showInfoToast(this, "Task Tracked Successfully");
            reloadBoard();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDeleteResponse(BaseResponseDO baseResponseDo) {
        AppUtils.dismissProgress(this);
        try {
            // A reply mentioning the maximum clap count leaves the row unchanged. Otherwise the
            // row at selectedPosition gets pendingClapCount plus one, e.g. "4" becomes "5" and an
            // empty value becomes 1; both fields are then reset so the next clap starts fresh.
            if (baseResponseDo.getMessage().toLowerCase().contains("max clap count is")) {
            } else {
                int clapCount = 0;
                if (pendingClapCount == null || pendingClapCount.equalsIgnoreCase("")) {
                    clapCount = +1;
                } else {
                    clapCount = (Integer.parseInt(pendingClapCount) + 1);
                }
                boardItems.get(selectedPosition).setClaps(String.valueOf(clapCount));
                // Only this row is redrawn; a selectedPosition outside boardItems throws in the
                // line above and is logged.
                boardAdapter.notifyItemChanged(selectedPosition);
                pendingClapCount = "";
                selectedPosition = DEFAULT_INDEX;
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onLeaderBoardLoaded(ChallengesLeaderBoardDO challengesLeaderBoardDo) {

    }

    @Override
    public void onError(String action) {
        // Clears every loading indicator first, because the failed call may have been any of the
        // board, task, clap, delete or track requests.
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadingSpinner);
        refreshLayout.setEnabled(true);
        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry re-runs the request named by action, using the fields' values at
                    // tap time such as postId, taskId and pageNumber; any unlisted action falls
                    // back to loading the board.
                    if (action.equalsIgnoreCase("DeleteChallenge")) {
                        deleteChallengePost();
                    } else if (action.equalsIgnoreCase("AddClap")) {
                        addClap();
                    } else if (action.equalsIgnoreCase("TrackTaskChallenge")) {
                        trackChallengeTask();
                    } else if (action.equalsIgnoreCase("ChallengeTasksList")) {
                        loadTaskList();
                    } else {
                        loadChallengeBoard();
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onRefresh() {
        try {
            refreshLayout.setRefreshing(true);
            // With tabs enabled the refresh reloads whichever tab is current; otherwise it always
            // restarts the board at page 1, keeping myPostsFilter as it is.
            if (showTabLayoutFlag.equalsIgnoreCase("1")) {
                reloadBoard();
            } else {
                currentTab = "Board";
                pageNumber = 1;
                boardItems.clear();
                boardAdapter.notifyDataSetChanged();
                loadChallengeBoard();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void addClap() {
        AppUtils.showWaitDialog(this);
        try {
            ChallengeInterface api = ChallengeBO.challengeService;
            // Sends the clap for postId as the stored USER_ID, or "0" when none is stored; the
            // wait dialog stays up until a response or error callback dismisses it.
            api.addClap(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), postId)
                    .enqueue(new AddClapCallback(presenter));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onUpdateResponse(BaseResponseDO baseResponseDo) {
        // Shows the delete-success message and rebuilds the board from page 1, keeping the current
        // myPostsFilter.
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showInfoToast(this, getResources().getString(R.string.challenge_delete_successfully));
            boardItems.clear();
            boardAdapter.notifyDataSetChanged();
            pageNumber = 1;
            loadChallengeBoard();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onChallengeInfoLoaded(ChallengeInfoDO challengeInfoDo) {

    }

    /**
     * Shared reload path for onResume, refresh and task tracking: the task sheet is refetched
     * whole, while the board is cleared and restarted at page 1 because onBoardLoaded appends. On
     * the board branch boardAdapter must already exist.
     */
    public void reloadBoard() {
        try {
            if (currentTab.equalsIgnoreCase("Task Sheet")) {
                loadTaskList();
            } else {
                boardItems.clear();
                boardAdapter.notifyDataSetChanged();
                pageNumber = 1;
                loadChallengeBoard();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Sends the current challengeId, pageNumber and myPostsFilter; showing the spinner also marks
     * a load in flight for the scroll listener.
     */
    public final void loadChallengeBoard() {
        try {
            AppUtils.showViews(loadingSpinner);
            ChallengeInterface api = ChallengeBO.challengeService;
            api.challengeBoard(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), challengeId, pageNumber, myPostsFilter)
                    .enqueue(new ChallengeBoardCallback(presenter));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void loadTaskList() {
        try {
            AppUtils.showViews(loadingSpinner);
            // Each task list request carries the date fixed in onCreate plus a fresh timestamp
            // from AppUtils.
            String timestamp = AppUtils.getCurrentTimestamp();
            ChallengeInterface api = ChallengeBO.challengeService;
            api.challengeTasksList(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), challengeId, selectedDate, timestamp)
                    .enqueue(new ChallengeTasksListCallback(presenter));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Sends taskId with selectedDate to the tracking endpoint; success arrives in
     * onStatusResponse, failure in onError as "TrackTaskChallenge".
     */
    public final void trackChallengeTask() {
        AppUtils.showWaitDialog(this);
        try {
            String timestamp = AppUtils.getCurrentTimestamp();
            ChallengeInterface api = ChallengeBO.challengeService;
            api.trackChallengeTasks(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), challengeId, selectedDate, taskId, timestamp)
                    .enqueue(new TrackChallengeCallback(presenter));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Deletes the post in postId; the wait dialog is closed by the response or error callback.
     */
    public final void deleteChallengePost() {
        AppUtils.showWaitDialog(this);
        try {
            ChallengeInterface api = ChallengeBO.challengeService;
            api.deleteChallengePost(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), postId)
                    .enqueue(new DeleteChallengeCallback(presenter));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Rebuilds the adapter so it receives the current myPostsFilter and challengeId, and replaces
     * layoutManager, which the scroll listener reads. Nested scrolling is turned off so the
     * surrounding NestedScrollView does all scrolling, which is why paging is driven from its
     * scroll listener.
     */
    public final void setupBoardAdapter() {
        try {
            boardAdapter = new ChallengeBoardAdapter(this, boardItems, this, myPostsFilter, challengeId);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            challengeList.setLayoutManager(layoutManager);
            challengeList.setHasFixedSize(true);
            challengeList.setNestedScrollingEnabled(false);
            challengeList.setAdapter(boardAdapter);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Swaps the same RecyclerView to the task adapter, built from the current taskItems and
     * selectedDate; it is rebuilt on each non-empty task load.
     */
    public final void setupTaskAdapter() {
        try {
            taskSheetAdapter = new ChallengeTaskAdapter(this, taskItems, this, challengeId, selectedDate);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            challengeList.setLayoutManager(layoutManager);
            challengeList.setHasFixedSize(true);
            challengeList.setNestedScrollingEnabled(false);
            challengeList.setAdapter(taskSheetAdapter);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // The details screen replaces this one, since finish follows the start.
            case R.id.imginfo:
                intent = new Intent(this, ChallengesDetailsActivity.class);
                intent.putExtra("challengeId", challengeId);
                startActivity(intent);
                finish();
                break;
            // Switches the board to my-posts mode: a new adapter with filter "1", an emptied list
            // and page 1 before the request.
            case R.id.imgMyPost:
                myPostsFilter = "1";
                currentTab = "Board";
                setupBoardAdapter();
                boardItems.clear();
                boardAdapter.notifyDataSetChanged();
                pageNumber = 1;
                loadChallengeBoard();
                break;
            case R.id.linearRank:
                // When the app's package name equals this fixed value, the tap only removes this
                // listener, so later taps on the rank row do nothing; otherwise it opens the
                // leaderboard with the challenge name shown in the header.
                if (getApplication().getPackageName().equalsIgnoreCase("com.ydl.bms")) {
                    rankLayout.setOnClickListener(null);
                } else {
                    intent = new Intent(this, ChallengesLeaderBoardActivity.class);
                    intent.putExtra("challengeId", challengeId);
                    intent.putExtra("challengeName", challengeNameView.getText().toString());
                    startActivity(intent);
                }
                break;
            // Opens the post composer in challenge mode; onResume reloads the board when the user
            // returns.
            case R.id.fabAdd:
                intent = new Intent(this, AddDiaryActivity.class);
                intent.putExtra("screenType", "challenge");
                intent.putExtra("challengeId", challengeId);
                startActivity(intent);
                break;
            case R.id.lblYesterdayRank:
                intent = new Intent(this, ChallengesLeaderBoardActivity.class);
                intent.putExtra("challengeId", challengeId);
                intent.putExtra("challengeName", challengeNameView.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTaskListLoaded(ChallengeTaskListDO challengeTaskListDO) {
        // Closes any wait dialog as well as the spinner before updating the views.
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadingSpinner);
        try {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
            // Task mode hides the add button and heading and shows the my-post button and
            // yesterday-rank link; a string resource flag equal to "1" hides the claps/rank
            // header.
            AppUtils.hideViews(addFab, headingView);
            AppUtils.showViews(divider, yesterdayRankView, myPostImage);
            if (getResources().getString(R.string.IS_HERBALIFE).equalsIgnoreCase("1"))
                AppUtils.hideViews(clapsRankLayout);
            else
                AppUtils.showViews(clapsRankLayout);

            if (!tooltipShown) {
                tooltipShown = true;
                AppUtils.showTooltipOnce(this, myPostImage, "Click here to view your uploaded post", "MY_POST_TOOLTIP_SHOWN", 3);
            }


            if (challengeTaskListDO.getImage() != null && !challengeTaskListDO.getImage().equalsIgnoreCase("")) {
                AppUtils.showViews(challengeImage);
                String extension = challengeTaskListDO.getImage().substring(challengeTaskListDO.getImage().lastIndexOf("."));
                if (extension.equalsIgnoreCase(".gif"))
                    AppUtils.loadProfileBitmap(ChallengeBoardActivity.this, challengeImage, challengeTaskListDO.getImage());
                else
                    AppUtils.loadImage(ChallengeBoardActivity.this, challengeImage, challengeTaskListDO.getImage());
            } else
                AppUtils.hideViews(challengeImage);

            if (challengeTaskListDO.getChallengeName() != null && !challengeTaskListDO.getChallengeName().equalsIgnoreCase("")) {
                AppUtils.showViews(challengeNameView);
                challengeNameView.setText(challengeTaskListDO.getChallengeName());
            } else
                AppUtils.hideViews(challengeNameView);

            // Here only the info button follows showChallengeActions, unlike the board path, which
            // also toggles the add and my-post buttons.
            if (AppApplication.showChallengeActions)
                AppUtils.showViews(infoImage);
            else
                AppUtils.hideViews(infoImage);

            // Same header rules as onBoardLoaded: claps default to "0", an empty rank or one of 0
            // or less shows "--", and a non-numeric rank throws into the catch.
            if (showTabLayoutFlag.equals("1")) {
                AppUtils.showViews(tabCard, yesterdayRankView);
                if (getResources().getString(R.string.IS_HERBALIFE).equalsIgnoreCase("1"))
                    AppUtils.hideViews(clapsRankLayout);
                else
                    AppUtils.showViews(clapsRankLayout);

                if (challengeTaskListDO.getTotalClap() != null && !challengeTaskListDO.getTotalClap().equalsIgnoreCase(""))
                    clapsCountView.setText(challengeTaskListDO.getTotalClap());
                else
                    clapsCountView.setText("0");

                if (challengeTaskListDO.getRank() != null && !challengeTaskListDO.getRank().equalsIgnoreCase("")) {
                    int rank = Integer.parseInt(challengeTaskListDO.getRank());
                    if (rank > 0)
                        rankCountView.setText(challengeTaskListDO.getRank());
                    else
                        rankCountView.setText("--");
                } else
                    rankCountView.setText("--");
            } else
                AppUtils.hideViews(tabCard, clapsRankLayout, yesterdayRankView);

            // The task list is replaced, not appended: it is cleared first, then either the empty
            // message or a fresh task adapter is shown.
            taskItems.clear();

            if (challengeTaskListDO.getChallengeTasks().size() == DEFAULT_INDEX) {
                emptyMessageView.setText("No tasks found.");
                AppUtils.hideViews(challengeList);
                AppUtils.showViews(emptyMessageView);
            } else {
                taskItems.addAll(challengeTaskListDO.getChallengeTasks());
                AppUtils.showViews(challengeList, myPostImage);
                setupTaskAdapter();
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
