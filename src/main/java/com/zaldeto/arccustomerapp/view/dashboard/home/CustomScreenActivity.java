/*
 * Shows sponsored feed items for one named screen, fetched through HomeRepository each time the
 * activity resumes. Results come back as EventBus events while the activity is registered between
 * onStart and onStop, and that window spans the request sent in onResume. A SponsoredFeedDO whose
 * screen name matches screenName fills the RecyclerView: as a grid for the default screen name,
 * and as a vertical list otherwise. An ErrorResponse tagged with this class name offers a retry
 * that repeats the same request. A wait dialog is opened with each request and closed by either
 * event or on destroy.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.CustomScreenBlogAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomScreenActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id does nothing.
        if (v.getId() == R.id.backBtn)
            finish();
    }
    public static final int DEFAULT_VALUE = 0;

    public LinearLayout mainContainer;
    public ImageButton backButton;
    public RecyclerView recyclerView;
    public TextView noDataLabel;
    /**
     * Sent as the request parameter and compared with each response's screen name; the value
     * "Custom Screen" also selects the grid layout.
     */
    public String screenName = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_screen);
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            recyclerView = findViewById(R.id.customRV);
            noDataLabel = findViewById(R.id.lblNoData);

            backButton.setOnClickListener(this);

            // Both the list and the no-data label stay hidden until a response decides which one
            // to show.
            AppUtils.hideViews(recyclerView, noDataLabel);

            // A missing or empty screenType extra falls back to "Custom Screen", the name that
            // onSuccessEvent lays out as a grid.
            if (getIntent().getStringExtra("screenType") != null && !getIntent().getStringExtra("screenType").equalsIgnoreCase("")) {
                screenName = getIntent().getStringExtra("screenType");
            } else {
                screenName = "Custom Screen";
            }
        } catch (Exception ex) {

            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events are only delivered while the
        // activity is started, which covers the request made in onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        // Only react to errors raised for requests made by this screen
        if (response.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            // The retry repeats the onResume request with the same screen name and class-name tag,
            // so its answer reaches these same handlers.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new HomeRepository(CustomScreenActivity.this, CustomScreenActivity.this.getClass().getName()).loadSponsoredFeeds(screenName);
                    AppUtils.showWaitDialog(CustomScreenActivity.this);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the feed again; the class name
        // passed here is what onErrorEvent matches on.
        new HomeRepository(this, getClass().getName()).loadSponsoredFeeds(screenName);
        AppUtils.showWaitDialog(this);
    }

    @Subscribe
    public void onSuccessEvent(SponsoredFeedDO sponsoredFeedDO) {
        try {
            // The dialog is closed before the screen-name check, so a feed event for another
            // screen also ends the wait.
            AppUtils.dismissProgress(this);
            if (sponsoredFeedDO.getScreenName().equals(screenName)) {
                if (sponsoredFeedDO.getSponsoredFeed() != null && sponsoredFeedDO.getSponsoredFeed().size() > 0) {
                    AppUtils.hideViews(noDataLabel);
                    AppUtils.showViews(recyclerView);
                    if (screenName.equals("Custom Screen")) {
                        // The resource string gives the grid's span count; a value that is not an
                        // integer throws NumberFormatException, which the catch below logs, and no
                        // adapter is set.
                        int rowCount = Integer.parseInt(getResources().getString(R.string.CUSTOM_SCREEN_GRID_ROW));
                        GridLayoutManager layoutManager = new GridLayoutManager(CustomScreenActivity.this, rowCount);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);
                        CustomScreenBlogAdapter mAdapter = new CustomScreenBlogAdapter(CustomScreenActivity.this, sponsoredFeedDO.getSponsoredFeed(), true, DEFAULT_VALUE, false, new ResultCallback() {
                            @Override
                            public void onResult(int size, String resultKey, String data) {
                            }
                        });
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        recyclerView.setLayoutManager(new LinearLayoutManager(CustomScreenActivity.this, RecyclerView.VERTICAL, false));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);
                        BlogAdapter mAdapter = new BlogAdapter(CustomScreenActivity.this, sponsoredFeedDO.getSponsoredFeed(), true, DEFAULT_VALUE, false, new ResultCallback() {
                            @Override
                            public void onResult(int size, String resultKey, String data) {
                            }
                        });
                        recyclerView.setAdapter(mAdapter);
                    }
                } else {
                    // A null or empty feed shows the no-data label instead of the list.
                    AppUtils.hideViews(recyclerView);
                    AppUtils.showViews(noDataLabel);
                }
            }
        } catch (Exception ex) {

            AppLog.logError(ex.getLocalizedMessage());
        }
    }
}
