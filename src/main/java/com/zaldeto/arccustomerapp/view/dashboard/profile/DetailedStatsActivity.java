/*
 * Shows the session log for one body part, category or workout type over a chosen period, with an
 * optional horizontal sponsored feed above it. onCreate reads the intent extras into bodyPartId,
 * type, catId and statsPeriod. onResume and each period chosen from the context menu call
 * loadStats, which starts a ProfileRepository request and shows a progress dialog. Replies come
 * back as EventBus events (DetailedStatsDO, ErrorResponse, SponsoredFeedDO), and this activity
 * receives them only between onStart and onStop. The sponsored feed pages through a shared handler
 * that runs a repeating auto-scroll task, and onDestroy removes that task.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.profile.DetailedStatsDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.snackbar.Snackbar;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailedStatsActivity extends AppCompatActivity {
    public LinearLayout checkInCalendar;
    public TextView emptyText;
    public RelativeLayout mainContainer;
    /**
     * Holds the last reply from onSuccessEvent; the log adapter reads its session list.
     */
    public DetailedStatsDO detailedStats;
    public RecyclerView logList;
    public ImageButton backButton;
    public TextView logTypeView;
    public Button changeButton;
    public RelativeLayout sponsoredFeedLayout;
    public RecyclerView sponsoredList;
    public PageIndicatorView pageIndicator;
    public TextView logDetailsLabel;
    /**
     * Each label's index is its context-menu item ID and the value kept in selectedOption, so the
     * order of the labels matters.
     */
    public List<String> menuOptions = new ArrayList<>();
    /**
     * Starts at 0, which is "All Sessions"; -1 means no option is current, so any choice reloads.
     */
    public int selectedOption = 0;
    /**
     * The period key sent to the repository: "All", "LastWeek", "LastMonth", "CurrentWeek" or
     * "CurrentMonth" when set from the menu.
     */
    public String statsPeriod = "All";
    public TextView checkInLabel;
    /**
     * Whichever of these is set decides which repository call loadStats makes.
     */
    public String bodyPartId, type, catId;
    /**
     * Passed unchanged to every load; nothing in this class assigns them.
     */
    public String sessionFilter = "", dateFilter = "";
    /**
     * The first visible sponsored item; it drives the page indicator and tells onPause which
     * card's video to pause.
     */
    public int visiblePosition = 0;
    /**
     * Created once and reused, so removeCallbacks can always cancel the same instance.
     */
    public Runnable autoScrollTask;
    /**
     * A no-argument Handler is bound to the looper of the thread that builds the activity.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window while the app-wide
        // flag is on.
        if(AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_detailed_stats);
        // If any step in this block throws, the steps after it are skipped and the error is only
        // logged.
        try {
            checkInCalendar = findViewById(R.id.checkInCalendarV);
            emptyText = findViewById(R.id.emptyText);
            mainContainer = findViewById(R.id.mainContainer);
            logList = findViewById(R.id.recyclerView);
            LinearLayout lnLog = findViewById(R.id.logLayout);
            changeButton = findViewById(R.id.changeBtn);
            logTypeView = findViewById(R.id.logType);
            checkInLabel = findViewById(R.id.lblCheckIn);
            sponsoredFeedLayout = findViewById(R.id.horizontalSponsoredFeedLayout);
            pageIndicator = findViewById(R.id.pageIndicator);
            sponsoredList = findViewById(R.id.horizontalRV);
            backButton = findViewById(R.id.backBtn);
            logDetailsLabel = findViewById(R.id.logDetailsL);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            changeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the menu on a normal tap; it works only because registerForContextMenu
                    // is called below.
                    openContextMenu(changeButton);
                }
            });
            menuOptions.add("All Sessions");
            menuOptions.add("This Week");
            menuOptions.add("This Month");
            menuOptions.add("Last Week");
            menuOptions.add("Last Month");
            // A body part takes precedence; type and catId are read only when no bodyPartId was
            // passed.
            bodyPartId = getIntent().getStringExtra("bodyPartId");
            if(bodyPartId == null) {
                type = getIntent().getStringExtra("type");
                catId = getIntent().getStringExtra("catId");
            }
            AppLog.logError("123 " + getIntent().getStringExtra("displayName"));
            if (getIntent().getStringExtra("displayName") != null) {
                logDetailsLabel.setText("Viewing logs of " + " " + getIntent().getStringExtra("displayName"));
                AppUtils.showViews(logDetailsLabel);
            } else {
                AppUtils.hideViews(logDetailsLabel);
            }
            try {
                statsPeriod = getIntent().getStringExtra("StatsParam");
                // a missing extra throws here and falls back to "All"
                switch (statsPeriod) {
                    case "LastWeek":
                    case "LastMonth":
                    case "CurrentWeek":
                    case "CurrentMonth":
                        break;
                }
                // No menu item is current yet when the screen opens with a period other than "All".
                if (!statsPeriod.equals("All")) selectedOption = -1;
            } catch (Exception e) {
                statsPeriod = "All";
                AppLog.logError(e.getLocalizedMessage());
            }
            // Registration makes openContextMenu on this button build its menu through
            // onCreateContextMenu.
            registerForContextMenu(changeButton);
            AppUtils.setBoldFont(this, logTypeView);
            AppUtils.setSemiBoldFont(this, changeButton);
            AppUtils.setSemiBoldFont(this, logDetailsLabel);
            AppUtils.setRegularFont(this, checkInLabel);
            // The calendar opens the check-in history, forwarding the body part and its name when
            // one is set and otherwise asking for total check-ins.
            checkInCalendar.setOnClickListener(v -> {
                Intent intent = new Intent(DetailedStatsActivity.this, TotalCheckInsActivity.class);
                // An empty bodyPartId counts as absent here.
                if (bodyPartId != null && !bodyPartId.equals("")) {
                    intent.putExtra("bodyPartId", getIntent().getStringExtra("bodyPartId"));
                    intent.putExtra("displayName", getIntent().getStringExtra("displayName"));
                } else {
                    intent.putExtra("type", "TOTAL_CHECKINS");
                }
                startActivity(intent);
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the foreground, including the first display after
        // onCreate, using the current statsPeriod.
        loadStats();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to start and stop, so replies posted while the screen is stopped do
        // not reach this instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog left by a pending load and cancels a queued auto-scroll, so
        // the runnable never runs after destroy.
        AppUtils.dismissProgress(this);
        if (autoScrollTask != null)
            handler.removeCallbacks(autoScrollTask);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse event) {
        // Error events are shared between screens; only those tagged with this class name are
        // handled.
        if (event.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onSuccessEvent(DetailedStatsDO data) {
        AppUtils.dismissProgress(this);
        detailedStats = data;
        // Each reply builds a new layout manager and adapter rather than updating the old ones.
        logList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SessionLogAdapter adapter = new SessionLogAdapter(detailedStats.getBodyPartSessionsLog(), this);
        logList.setAdapter(adapter);
        logList.setNestedScrollingEnabled(false);
        AppUtils.showViews(logList);
        AppUtils.hideViews(emptyText);
        // The show and hide calls above set the default state; an empty log swaps in the
        // empty-state text instead.
        if (detailedStats.getBodyPartSessionsLog().size() == 0) {
            AppUtils.hideViews(logList);
            AppUtils.showViews(emptyText);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Select An Option");
        for (int i = 0; i < menuOptions.size(); i++) {
            // The item ID is the label's index, but selection is matched by title in
            // onContextItemSelected.
            menu.add(Menu.NONE, i, Menu.NONE, menuOptions.get(i));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The title is mapped back to its index. For example, picking "This Month" gives 2: if
        // selectedOption is already 2, it returns false with no reload; otherwise statsPeriod
        // becomes "CurrentMonth", the button shows the label and the stats reload.
        String s = (String) item.getTitle();
        List menuItems = Arrays.asList(menuOptions.toArray());
        int index = menuItems.indexOf(s);
        if (index == -1) {
            return false;
        } else if (selectedOption == index) {
            return false;
        } else {
            selectedOption = index == -1 ? 0 : index;
        }
        String selectedOptionString = menuOptions.get(index);
        switch (selectedOptionString) {
            case "Last Week":
                statsPeriod = "LastWeek";
                break;
            case "Last Month":
                statsPeriod = "LastMonth";
                break;
            case "This Week":
                statsPeriod = "CurrentWeek";
                break;
            case "This Month":
                statsPeriod = "CurrentMonth";
                break;
            // Covers "All Sessions".
            default:
                statsPeriod = "All";
        }
        changeButton.setText(selectedOptionString);
        loadStats();
        return true;
    }

    /**
     * Picks the endpoint: a non-null bodyPartId gives body-part stats, otherwise a non-empty catId
     * gives category stats, otherwise it uses workout type stats; the progress dialog shown after
     * the request is closed by the success or error handler.
     */
    public final void loadStats() {
        ProfileRepository repository = new ProfileRepository(this);
        if (bodyPartId != null)
            repository.loadDetailedStats(bodyPartId, statsPeriod, sessionFilter, dateFilter);
        else {
            if (catId != null && !catId.isEmpty())
                repository.loadCategoryStats(catId, statsPeriod, sessionFilter, dateFilter);
            else
                repository.loadDetailedWoStats(type, statsPeriod, sessionFilter, dateFilter);
        }
        AppUtils.showProgress(this, "Please wait...", true);
    }

    @Subscribe
    public void successResponse(SponsoredFeedDO sfdo) {
        try {
            if(!sfdo.getScreenName().equals("StatsSecondaryScreen")) return;
            // A null or empty feed hides the whole sponsored section.
            if (sfdo.getSponsoredFeed() != null && sfdo.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(sponsoredFeedLayout);
                sponsoredList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                BlogAdapter horizontalBlogAdapter = new BlogAdapter(this, sfdo.getSponsoredFeed(), true, 0, false, new ResultCallback() {
                    @Override
                    public void onResult(int resultCode, String resultMessage, String someData) {
                    }
                });
                sponsoredList.setAdapter(horizontalBlogAdapter);
                // Paging is set up only for two or more items: the snap helper stops on one card
                // per page, and the indicator count matches the adapter.
                if (sfdo.getSponsoredFeed().size() > 1) {
                    AppUtils.showViews(pageIndicator);
                    sponsoredList.setItemAnimator(new DefaultItemAnimator());
                    new PagerSnapHelper().attachToRecyclerView(sponsoredList);
                    pageIndicator.setCount(horizontalBlogAdapter.getItemCount());
                    sponsoredList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // The position is updated both while scrolling and when scrolling
                                // stops, so the indicator follows the drag.
                                visiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(visiblePosition);
                            }
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            visiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(visiblePosition);
                        }
                    });
                    // Any queued run is removed before posting again, so only one auto-scroll is
                    // pending, first due 3000 ms after this reply.
                    if (autoScrollTask != null) handler.removeCallbacks(autoScrollTask);
                    if (autoScrollTask == null) autoScrollTask = new DetailedStatsAutoScroll(this);
                    handler.postDelayed(autoScrollTask, 3000);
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
        // Pauses the video in the sponsored card at visiblePosition; if there is no adapter, the
        // card is off screen or it has no videoView, the exception is logged at debug level and
        // nothing is paused.
        super.onPause();
        try {
            if (sponsoredList.getAdapter().getItemCount() > 0) {
                View itemView = sponsoredList.getLayoutManager().findViewByPosition(visiblePosition);
                PlayerView videoView = itemView.findViewById(R.id.videoView);
                if (videoView.getPlayer() != null) {
                    SimpleExoPlayer player = (SimpleExoPlayer) videoView.getPlayer();
                    // setPlayWhenReady(false) pauses playback without releasing the player.
                    player.setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Binds one row per session log entry from the reply; each row's container carries its
     * position as a tag for the click listener.
     */
    public class SessionLogAdapter extends RecyclerView.Adapter {
        /**
         * A reference to the enclosing activity, available to code that gets the adapter.
         */
        public final DetailedStatsActivity activity = DetailedStatsActivity.this;
        public Context context;
        public List<DetailedStatsDO.BodyPartSessionsLog> sessions;

        public SessionLogAdapter(List<DetailedStatsDO.BodyPartSessionsLog> sessions, Context context) {
            this.sessions = sessions;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SessionLogViewHolder vh = (SessionLogViewHolder) holder;
            try {
                // Shows the description, or the log date when the description is empty.
                if (!sessions.get(position).getDescription().isEmpty())
                    vh.description.setText(sessions.get(position).getDescription());
                else
                    vh.description.setText(sessions.get(position).getLogDate());

                // An entry with a title shows the title and image; one without shows the prompt
                // "Record your workout now" and hides the image.
                if (!sessions.get(position).getTitle().isEmpty()) {
                    vh.title.setText(sessions.get(position).getTitle());
                    AppUtils.showViews(vh.title);
                    AppUtils.showViews(vh.image);
                } else {
                    AppUtils.showViews(vh.title);
                    vh.title.setText("Record your workout now");
                    AppUtils.hideViews(vh.image);
                }
                // Each bind stores the current position on the container and sets a new listener
                // built with this adapter.
                vh.container.setTag(position);
                vh.container.setOnClickListener(new DetailedStatsClickListener(this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detailed_stats_list_item, parent, false);
            return new SessionLogViewHolder(view);
        }

        public class SessionLogViewHolder extends RecyclerView.ViewHolder {
            public TextView title, description;
            public ImageView image;
            public RelativeLayout container;

            public SessionLogViewHolder(View v) {
                super(v);
                title = v.findViewById(R.id.title);
                description = v.findViewById(R.id.description);
                container = v.findViewById(R.id.container);
                image = v.findViewById(R.id.img);
                // Views are found and fonts set once per holder, not on every bind.
                AppUtils.setBoldFont(context, title);
                AppUtils.setRegularFont(context, description);
            }
        }
    }
}
