/*
 * Lists a user's diet plans page by page in one of two modes set by the "mode" extra.
 * "UpcomingPlans", in any case, loads scheduled plans; any other value loads the plan history
 * titled Expired Plans. onResume empties the list and requests page 1, and scrolling to the bottom
 * requests the next page while fewer than totalCount items are loaded. Results come in through
 * EventBus subscriber methods, which only receive events while registered between onStart and
 * onStop.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.DietPlanListAdapter;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.CustomerDietPlanHistoryCallback;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.ScheduledDietPlanCallback;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class ViewUpcomingOrExpiredDietPlanActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageButton backButton;
    public RecyclerView recyclerView;
    public TextView errorText;
    /**
     * This is the list handed to the adapter. It is cleared and appended to but never replaced, so
     * the adapter always sees the same list.
     */
    public ArrayList<CustomerDietPlanDO.DietPlanDO> dietPlans = new ArrayList<>();
    public Intent intent = null;
    public RelativeLayout mainContainer;
    public DietPlanListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public NestedScrollView scrollView;

    /**
     * Total plan count parsed from the latest non-empty response. It stays 0 until then, so no
     * scroll-triggered load happens before the first page arrives.
     */
    public int totalCount;
    public SpinKitView loader;
    public TextView navBarTitle;
    /**
     * Stays empty unless the "mode" extra is non-empty, and an empty mode takes the expired branch
     * everywhere.
     */
    public String mode = "";

    public String filter = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_schedule_or_expired_diet_plan);

        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            errorText = (TextView) findViewById(R.id.txtError);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerMyDietPlan);
            loader = (SpinKitView) findViewById(R.id.loaderSpinkit);
            scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            navBarTitle = findViewById(R.id.navBarTitle);

            backButton.setOnClickListener(this);

            intent = getIntent();

            // A null extra and an empty extra both leave mode as the empty string.
            if (intent.getStringExtra("mode") != null
                    && !intent.getStringExtra("mode").equalsIgnoreCase("")) {
                mode = intent.getStringExtra("mode");
            }

            if (mode.equalsIgnoreCase("UpcomingPlans")) {
                navBarTitle.setText("Upcoming Plans");
            } else {
                navBarTitle.setText("Expired Plans");
            }

            // This must run before onResume, which clears and notifies the adapter created here.
            setupRecyclerView();

            // Loads the next page once the end of the scroll view is reached
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // scrollY is the new vertical offset and oldScrollY the old one, so this fires
                    // only when scrolling down to the bottom.
                    if (view.getChildAt(view.getChildCount() - 1) != null) {
                        // Reaching the bottom means scrollY is at least the content height minus
                        // the viewport height. For example, 2000 px of content in a 1500 px view
                        // fires at scrollY 500 or more.
                        if ((scrollY >= view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight()) &&
                                scrollY > oldScrollY) {
                            // totalItemCount receives the number of attached child views, and
                            // pastVisiblesItems receives the adapter's item count, which is the
                            // number of plans loaded so far.
                            int totalItemCount = layoutManager.getChildCount();
                            int pastVisiblesItems = layoutManager.getItemCount();
                            int firstVisibleItems = layoutManager.findFirstVisibleItemPosition();
                            // A further page is requested only while loaded items are below
                            // totalCount. With totalCount 25, 24 loaded asks for the next page
                            // and 25 loaded does not.
                            if (pastVisiblesItems < totalCount && (totalItemCount + firstVisibleItems >= pastVisiblesItems) && loader.getVisibility() != View.VISIBLE) {
                                pageNumber = pageNumber + 1;
                                loadDietPlans(mode, filter, pageNumber);
                            }
                        }
                    }
                }
            });

            navBarTitle.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The page last requested. It starts at 1, is reset to 1 in onResume, and lets showDietPlans
     * tell an empty first page from an empty later one.
     */
    public int pageNumber = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    /**
     * Shows the loader, then enqueues an asynchronous request for one page: the scheduled list for
     * UpcomingPlans, otherwise the history list. The two API methods take the user id and page in
     * different argument positions, and the user id falls back to "0" when none is stored.
     */
    public final void loadDietPlans(String mode, String filter, int pageNumber) {
        try {
            DietService dietService = new DietService(this);
            if (mode.equalsIgnoreCase("UpcomingPlans")) {
                AppUtils.showViews(loader);
                DietService.dietApi.scheduledDietPlanHistoryList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                        PrefsManager.getInstance().getString("USER_ID", "0"),
                        filter, "", pageNumber).enqueue(new ScheduledDietPlanCallback(dietService));
            } else {
                AppUtils.showViews(loader);
                DietService.dietApi.customerDietPlanHistoryList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                         filter, "", pageNumber, PrefsManager.getInstance().getString("USER_ID", "0")).enqueue(new CustomerDietPlanHistoryCallback(dietService));
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Builds the adapter over the shared list and the current mode, so mode must already be read.
     * The outer NestedScrollView does the scrolling that drives paging.
     */
    public final void setupRecyclerView() {

        adapter = new DietPlanListAdapter(this, dietPlans, mode);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * An empty page shows the mode's "No ... Plans" message only on page 1; an empty later page
     * leaves the list as it is. A non-empty page hides the message, updates totalCount and appends
     * its plans in order.
     */
    public final void showDietPlans(CustomerDietPlanDO dietPlanResponse) {
        try {

                if (dietPlanResponse.getDietPlanList().size() == 0 ) {
                    if (pageNumber == 1) {
                        errorText.setVisibility(View.VISIBLE);
                        if (mode.equalsIgnoreCase("UpcomingPlans")) {
                            errorText.setText("No Upcoming Plans");
                        } else {
                            errorText.setText("No Expired Plans");
                        }

                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    errorText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // getTotalCount is a string. A non-numeric value throws NumberFormatException,
                    // which is caught below, so that page's plans are not appended.
                    totalCount = Integer.parseInt(dietPlanResponse.getTotalCount());

                    if (dietPlanResponse.getDietPlanList().size() > 0) {
                        for (int i = 0; i < dietPlanResponse.getDietPlanList().size(); i++) {
                            dietPlans.add(dietPlanResponse.getDietPlanList().get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                AppUtils.showViews(navBarTitle);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over from page 1 with an empty list, so returning from another screen
        // reloads the data instead of adding duplicate pages.
        dietPlans.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        loadDietPlans(mode, filter, pageNumber);
    }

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
     * Acts only on errors whose class name equals this activity's. It hides the loader and offers
     * a RETRY snackbar that requests the current pageNumber again.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.hideViews(loader);

            AppUtils.showSnackbarWithAction(mainContainer,
                    "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadDietPlans(mode, filter, pageNumber);
                        }
                    });
        }
    }

    /**
     * Receives every CustomerDietPlanDO posted on the default bus, for either mode, with no class
     * name check. It hides the loader first, so the next scroll can request another page.
     */
    @Subscribe
    public void onSuccessEvent(CustomerDietPlanDO dietPlanResponse) {
        AppUtils.hideViews(loader);
        AppUtils.dismissProgress(this);
        try {
            showDietPlans(dietPlanResponse);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
