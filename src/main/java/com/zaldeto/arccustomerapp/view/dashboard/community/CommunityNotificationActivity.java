/*
 * Shows the signed-in user's community notifications as a paged list that the adapter displays
 * from one shared list. onCreate binds the views, requests page 1 and asks for the next page
 * whenever the scroll view is scrolled down at its bottom. onRefresh clears the list and starts
 * again from page 1. Outcomes are handled in the two @Subscribe methods: the success handler
 * appends items and stores the total used as the paging limit, and the error handler offers a
 * retry. currentPage, maxPages and notificationList are shared by the scroll listener, refresh and
 * both handlers.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.CommunityNotificationDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.CommunityNotificationAdapter;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.zaldeto.arccustomerapp.viewModel.community.bo.NotificationListCallback;
import com.zaldeto.arccustomerapp.viewModel.community.interfaces.CommunityInterface;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class CommunityNotificationActivity extends AppCompatActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public ArrayList<CommunityNotificationDO.NotificationList> notificationList;
    public CommunityNotificationAdapter adapter;
    public LinearLayoutManager layoutManager;

    public SwipeRefreshLayout refreshLayout;
    public LinearLayout mainContainer;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public SpinKitView loadMoreView;
    public TextView titleText, emptyText, subTitleText;
    public ImageButton backButton;
    /**
     * maxPages stays 0 until the first non-empty response, so no further pages are requested
     * before then; currentPage starts at 1 to match the first request.
     */
    public int maxPages, currentPage = 1, newCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_community_notification);

        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            refreshLayout = findViewById(R.id.refreshLayout);
            titleText = findViewById(R.id.navBarTitle);
            scrollView = findViewById(R.id.scrollView);
            recyclerView = findViewById(R.id.recyclerView);
            emptyText = findViewById(R.id.emptyText);
            loadMoreView = findViewById(R.id.loadMore);
            subTitleText = findViewById(R.id.subTitleTxt);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);

            backButton.setOnClickListener(this);
            refreshLayout.setOnRefreshListener(this);

            // Pull-to-refresh stays off until the first response or error turns it back on, so a
            // refresh cannot overlap the initial load.
            refreshLayout.setEnabled(false);

            // For example, a newCount of 3 shows "3 new notifications" and a newCount of 1 shows
            // "1 new notification"; 0 or a missing extra hides the subtitle.
            newCount = getIntent().getIntExtra("newCount", 0);
            if (newCount > 0) {
                AppUtils.showViews(subTitleText);
                subTitleText.setText("" + newCount + " new notification" + (newCount > 1 ? "s" : ""));
            } else {
                AppUtils.hideViews(subTitleText);
            }

            AppUtils.setBoldFont(this, titleText);

            loadNotifications(currentPage);

            notificationList = new ArrayList<>();
            // The adapter is given this same list instance, so items appended in onSuccessEvent
            // show up after notifyDataSetChanged. It gets newCount as an int copy, so later
            // changes to the field do not reach it.
            adapter = new CommunityNotificationAdapter(this, notificationList, newCount);
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // With nested scrolling off, the outer NestedScrollView does the scrolling, which is
            // why paging is driven from its scroll listener rather than from the RecyclerView.
            recyclerView.setNestedScrollingEnabled(false);

            // Loads the next page once the scroll view reaches its bottom
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // scrollY is the new scroll Y and oldScrollY the old one. This fires only when
                        // scrolling down at the bottom; with a 2000px child in an 800px view, it
                        // fires once scroll Y reaches 1200.
                        if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                                && scrollY > oldScrollY) {
                            int totalItem = layoutManager.getChildCount();
                            int totalRows = layoutManager.getItemCount();
                            int currentRow = layoutManager.findFirstVisibleItemPosition();

                            // Paging goes on only while fewer rows are loaded than maxPages, which
                            // holds the total count from the last response. With maxPages 25, 20
                            // loaded rows pass (20 <= 24), but 25 rows stop further requests.
                            if (totalRows <= (maxPages - 1)) {
                                // The visible footer spinner and the refresh indicator act as
                                // in-flight guards: loadNotifications shows the spinner for later
                                // pages, and both handlers hide it again.
                                if (totalItem + currentRow >= totalRows
                                        && loadMoreView.getVisibility() != View.VISIBLE
                                        && !refreshLayout.isRefreshing()) {
                                    currentPage++;
                                    loadNotifications(currentPage);
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Responses and errors are delivered here from the first onStart until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop means responses that arrive while the screen is
        // stopped are still applied to the list.
        EventBus.getDefault().unregister(this);
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn)
            finish();
    }

    @Override
    public void onRefresh() {
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreView);
        refreshLayout.setRefreshing(true);
        // The list is emptied before the request, but the adapter is only notified once a
        // non-empty page arrives.
        notificationList.clear();
        loadNotifications(currentPage = 1);
    }

    /**
     * Page 1 shows a blocking wait dialog and hides the footer spinner, while later pages show the
     * footer spinner instead. The user id falls back to "0" when none is stored.
     */
    public final void loadNotifications(int page) {
        CommunityApi api = new CommunityApi(this);
        if (page == 1) {
            AppUtils.hideViews(loadMoreView);
            AppUtils.showWaitDialog(this);
        } else {
            AppUtils.showViews(loadMoreView);
            AppUtils.dismissProgress(this);
        }
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        CommunityInterface communityInterface = CommunityApi.service;
        communityInterface.communityNotification(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, page)
                .enqueue(new NotificationListCallback(api));
    }

    @Subscribe
    public void onSuccessEvent(CommunityNotificationDO response) {
        try {
            AppUtils.dismissProgress(this);
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
            AppUtils.dismissProgress(this);
            AppUtils.hideViews(loadMoreView);
            // The list is cleared before a refresh, so it holds items here only for a later page.
            // In that case the new-notification subtitle is hidden and newCount is reset.
            if (notificationList.size() > 0) {
                AppUtils.hideViews(subTitleText);
                newCount = 0;
            }
            // An empty page shows the empty message only on page 1. An empty later page leaves the
            // loaded items unchanged.
            if (response.getNotificationList().size() == 0) {
                if (currentPage == 1) {
                    AppUtils.hideViews(recyclerView);
                    AppUtils.showViews(emptyText);
                    emptyText.setText("No notification found.");
                }
            } else {
                AppUtils.hideViews(emptyText);
                AppUtils.showViews(recyclerView);

                // A non-numeric count throws NumberFormatException, which the catch below logs,
                // and the page's items are then not appended.
                maxPages = Integer.parseInt(response.getNotificationCount());
                Integer.parseInt(response.getUnreadNotificationCount());

                for (int i = 0; i < response.getNotificationList().size(); i++) {
                    notificationList.add(response.getNotificationList().get(i));
                }

                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            // Any exception here is logged and swallowed. The progress dialog and spinners were
            // already dismissed by the earlier steps.
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        // Errors are matched by class name, so errors posted for other screens are ignored here.
        if (response.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            refreshLayout.setRefreshing(false);
            AppUtils.hideViews(loadMoreView);
            refreshLayout.setEnabled(true);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // currentPage was already incremented before the failed request, so
                            // the retry asks for the same page again rather than skipping it.
                            loadNotifications(currentPage);
                        }
                    });
        }
    }
}
