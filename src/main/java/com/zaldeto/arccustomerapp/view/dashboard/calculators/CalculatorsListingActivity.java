/*
 * Shows a two-column grid of calculators and, above it, a sponsored feed requested from
 * HomeRepository, whose results arrive as EventBus events while the activity is started.
 * setupSponsoredFeed fills the horizontal list and, when there is more than one item, adds snap
 * paging, a page indicator and a timed auto-scroll run by CalculatorsAutoScrollTask. That task
 * shares currentPosition, handler and autoScrollTask with this class. A progress dialog covers the
 * load until a success or error event arrives.
 */
package com.zaldeto.arccustomerapp.view.dashboard.calculators;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.calculators.adapters.CalculatorsAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalculatorsListingActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Index of the shown sponsored item, written by the scroll listener and the auto-scroll task
     * and read by onPause.
     */
    public int currentPosition = 0;
    public Handler handler = new Handler();
    /**
     * Kept as one instance so removeCallbacks can cancel the exact runnable that was posted.
     */
    public Runnable autoScrollTask;
    public RelativeLayout sponsoredLayout;
    public PageIndicatorView pageIndicator;

    /**
     * Expects a non-null feed object; an empty or null list hides the whole sponsored area.
     */
    public final void setupSponsoredFeed(SponsoredFeedDO sponsoredFeedDO) {
        if (sponsoredFeedDO.getSponsoredFeed() != null && sponsoredFeedDO.getSponsoredFeed().size() > 0) {
            AppUtils.showViews(sponsoredLayout);
            recyclerView.setLayoutManager(new LinearLayoutManager(CalculatorsListingActivity.this, LinearLayoutManager.HORIZONTAL, false));
            BlogAdapter adapter = new BlogAdapter(CalculatorsListingActivity.this, sponsoredFeedDO.getSponsoredFeed(),
                    true, 0, false, new ResultCallback() {
                @Override
                public void onResult(int resultCode, String title, String url) {
                }
            });
            recyclerView.setAdapter(adapter);
            // A single item gets no indicator, snapping or auto-scroll.
            if (sponsoredFeedDO.getSponsoredFeed().size() > 1) {
                AppUtils.showViews(pageIndicator);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                pagerSnapHelper.attachToRecyclerView(recyclerView);
                pageIndicator.setCount(adapter.getItemCount());
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Once scrolling settles, the first visible item becomes the current page,
                        // so auto-scroll continues from where the user left off.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            currentPosition = layoutManager.findFirstVisibleItemPosition();
                            pageIndicator.setSelection(currentPosition);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Updated on every scroll step as well, so the indicator follows the list
                        // during the animation.
                        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        currentPosition = layoutManager.findFirstVisibleItemPosition();
                        pageIndicator.setSelection(currentPosition);
                    }
                });
                // Removing any pending post first keeps repeated calls from running two scroll
                // loops at once.
                if (autoScrollTask != null) {
                    handler.removeCallbacks(autoScrollTask);
                }
                // Auto-scroll every 3seconds
                if (autoScrollTask == null) {
                    autoScrollTask = new CalculatorsAutoScrollTask(CalculatorsListingActivity.this);
                }
                // The first advance comes 3000 ms after setup; the task then re-posts itself.
                handler.postDelayed(autoScrollTask, 3000);
            } else {
                AppUtils.hideViews(pageIndicator);
            }
        } else {
            AppUtils.hideViews(sponsoredLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_calculators_listing);
        sponsoredLayout = findViewById(R.id.horizontalSponsoredFeedLayout);
        pageIndicator = findViewById(R.id.pageIndicator);
        recyclerView = findViewById(R.id.horizontalRV);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AppUtils.setBoldFont(this, (TextView) findViewById(R.id.screenTitle));
        // This local variable shadows the field; the field holds the horizontal sponsored list,
        // this one the calculator grid.
        RecyclerView recyclerView = findViewById(R.id.rvCalculators);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new CalculatorsAdapter(this));
        // Stays hidden until a feed with items arrives.
        AppUtils.hideViews(sponsoredLayout);
        HomeRepository homeRepository = new HomeRepository(this, getClass().getName());
        // The screen name sent here must match the one checked in successResponse, or the result
        // is ignored.
        homeRepository.loadSponsoredFeeds("Calculators");
        // Dismissed by successResponse or onErrorEvent, and again in onDestroy in case neither
        // came.
        AppUtils.showProgress(this, "Please wait...", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
        // Stops the auto-scroll loop so it does not keep posting after the activity is gone.
        if (autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * On error only the progress dialog is closed; the sponsored area stays hidden.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse errorDO) {
        AppUtils.dismissProgress(this);
    }

    public void onPause() {
        super.onPause();
        // Any failure here, such as no laid-out view at currentPosition or an item without a
        // videoView, is logged and ignored so pausing never crashes.
        try {
            if (recyclerView.getAdapter().getItemCount() > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View view = layoutManager.findViewByPosition(currentPosition);
                PlayerView playerView = view.findViewById(R.id.videoView);
                // Only a player already attached to the item is paused; it is stopped without
                // being released.
                if (playerView.getPlayer() != null) {
                    SimpleExoPlayer exoPlayer = (SimpleExoPlayer) playerView.getPlayer();
                    exoPlayer.setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    public void onStart() {
        super.onStart();
        // Events are delivered only between this call and the one in onStop, so a response posted
        // while stopped is not received here.
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void successResponse(SponsoredFeedDO sponsoredFeedDO) {
        try {
            // Feeds loaded for other screens are skipped, and the progress dialog stays open for
            // them.
            if (!sponsoredFeedDO.getScreenName().equals("Calculators"))
                return;
            AppUtils.dismissProgress(this);
            setupSponsoredFeed(sponsoredFeedDO);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
