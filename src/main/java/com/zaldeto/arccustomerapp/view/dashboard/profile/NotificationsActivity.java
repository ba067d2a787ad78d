/*
 * Shows a paged list of notifications for the stored user, with a subtitle for the number of new
 * ones passed in the starting intent. onCreate requests page 1, attaches an adapter backed by the
 * shared notifications list, and watches the enclosing NestedScrollView so that reaching the
 * bottom requests the next page. loadNotifications sets isLoading and enqueues the request.
 * EventBus subscribers are active only between onStart and onStop. They clear isLoading, hide the
 * loaders, and then append the page, show the empty message, or offer a retry. Together,
 * currentPage, totalCount and isLoading decide whether another page may be requested.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.NotificationListDO;
import com.zaldeto.arccustomerapp.model.profile.NotificationsDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.profile.adapters.NotificationsAdapter;
import com.zaldeto.arccustomerapp.viewModel.profile.api.NotificationListCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends AppCompatActivity {

    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public SpinKitView loadMoreProgress;
    public RelativeLayout mainContainer;
    /**
     * Backing list shared with the adapter. onSuccessEvent clears it for page 1 and appends later
     * pages, then notifies the adapter.
     */
    public List<NotificationsDO> notifications = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public NotificationsAdapter notificationsAdapter;
    public ProfileRepository profileBo;
    public int newNotificationCount = 0;
    public TextView subTitleText, emptyText, navBarTitle;
    public ImageButton backButton;
    /**
     * totalCount stays 0 until the first successful page sets it from the response, so scroll
     * paging cannot start before then.
     */
    public int currentPage = 1, totalCount;
    /**
     * Set while a request is outstanding, so further scrolling does not fire duplicate page
     * requests.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_notifications);

         subTitleText = findViewById(R.id.subTitleTxt);
         emptyText = findViewById(R.id.emptyText);
         navBarTitle = findViewById(R.id.navBarTitle);
         mainContainer = findViewById(R.id.mainContainer);
         recyclerView = findViewById(R.id.recyclerView);
         LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
         backButton = findViewById(R.id.backBtn);
         ImageView titleImage = findViewById(R.id.titleImg);
         scrollView = findViewById(R.id.scrollView);
         loadMoreProgress = findViewById(R.id.loadMoreData);

        backButton.setOnClickListener(v -> {
            finish();
        });

        profileBo = new ProfileRepository(this);
        AppUtils.showProgress(this,"Please wait...",true);
        AppUtils.setBoldFont(this, navBarTitle);
        AppUtils.setRegularFont(this, emptyText, subTitleText);

       newNotificationCount = getIntent().getIntExtra("newCount", 0);
        // With newCount 1 the subtitle reads "1 new notification", and with 3 it reads "3 new
        // notifications". Zero or a missing extra hides the subtitle.
        if (newNotificationCount > 0) {
            AppUtils.showViews(subTitleText);
            subTitleText.setText(new StringBuilder().append("").append(newNotificationCount+" new notification"+(newNotificationCount > 1 ? "s" : "")));
        } else {
            AppUtils.hideViews(subTitleText);
        }

        // Page 1 is requested before the adapter exists. This works because results arrive only
        // through EventBus subscribers, which are not registered until onStart, after onCreate has
        // attached the adapter.
        loadNotifications(currentPage);

        // The adapter gets the shared list itself plus newNotificationCount.
        notificationsAdapter = new NotificationsAdapter(this, notifications, newNotificationCount);
        recyclerView.setAdapter(notificationsAdapter);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's last child is its content. The bottom is reached once scrollY
                // is at least the content height minus the viewport height.
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view != null) {
                    // scrolled down to the bottom of the content
                    if (scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                        // Only downward scrolls count, so moving back up near the bottom does not
                        // request pages.
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        // More pages are requested only while fewer than totalCount items are
                        // loaded. With totalCount 25, loading stops once 25 items are present.
                        if (totalItemCount < totalCount && !isLoading) {
                            // For example, with 10 items loaded, the first visible item at
                            // position 4 and 6 children attached, 4 + 6 = 10 >= 10, so page 2 is
                            // requested. currentPage is incremented before the call, so it names
                            // the page in flight.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                loadNotifications(++currentPage);
                            }
                        }
                    }
                }
            }
        });


    }

    public final void loadNotifications(int page) {
        // isLoading is set first, so the scroll listener cannot start another request before this
        // one answers.
        isLoading = true;
        // Page 1 blocks with a wait dialog, while later pages only show the loadMoreProgress view.
        if (page == 1) {
            AppUtils.showWaitDialog(this);
        } else {
            AppUtils.showViews(loadMoreProgress);
        }
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        ProfileInterface profileInterface = ProfileRepository.profileInterface;
        profileInterface.getNotifications(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, page)
                .enqueue(new NotificationListCallback(profileBo));
    }

    //Register eventbus here
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    //UnRegister eventbus here
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // A page that answers while stopped is not delivered, so paging may ask again on return.
        isLoading = false;
    }

    //Listen for the error response from the api here
    @Subscribe
    public void onError(ErrorResponse errorResponse) {
        // Only errors tagged with this activity's class name are handled here.
        if(errorResponse.getClassName().equals(this.getClass().getName())) {
            isLoading = false;
            AppUtils.dismissProgress(this);
            AppUtils.hideViews(loadMoreProgress);
            // Retry reloads currentPage, which already holds the failed page because paging calls
            // loadNotifications with ++currentPage. A failed page 2 is therefore requested again
            // as page 2.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", v -> loadNotifications(currentPage));
        }
    }

    //Listen For Successful response from the api here
    @Subscribe
    public void onSuccessEvent(NotificationListDO nldo) {
        isLoading = false;
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreProgress);
        try {
            // An empty first page shows the empty message. An empty later page falls to the else
            // branch and appends nothing.
            if (nldo.getNotificationList().size() == 0 && currentPage == 1) {
                AppUtils.hideViews(recyclerView);
                AppUtils.showViews(emptyText);
                emptyText.setText("No Notifications found");
            } else {
                AppUtils.hideViews(emptyText);
                AppUtils.showViews(recyclerView);
                // totalCount is read again on every page. If it does not parse, the catch logs the
                // error and the page is not added, while isLoading has already been cleared.
                totalCount = Integer.parseInt(nldo.getTotalCount());
                if (currentPage == 1) {
                    // Page 1 replaces the list, so a retried first page does not duplicate
                    // entries. Later pages are appended in arrival order.
                    notifications.clear();
                }
                notifications.addAll(nldo.getNotificationList());
                notificationsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
