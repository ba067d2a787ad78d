/*
 * Shows a paged list of a campaign's offers, or the user's redeemed offers when started with
 * screenType "redeemList". onCreate binds the views, resolves screenType and campaignId from the
 * intent, and installs a scroll listener that requests the next page. onResume clears the list and
 * reloads page one. Each fetch builds a HomeRepository with this activity as its listener and
 * enqueues an asynchronous call; pages arrive in onOfferProductsLoaded, while failures arrive in
 * onError or as an EventBus ErrorResponse, received only between onStart and onStop. The total
 * count from the first page bounds how far paging goes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.FeaturesDO;
import com.zaldeto.arccustomerapp.model.home.OfferProductList;
import com.zaldeto.arccustomerapp.model.home.OfferProductListDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.OfferListAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.ProductOfferListCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.RedeemProductOfferListCallback;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class OffersActivity extends AppCompatActivity implements HomeRepository.HomeListener {
    public RelativeLayout mainContainer;
    public LinearLayout navBarLayout;
    public ImageButton backButton;
    public NestedScrollView scrollView;
    public TextView navBarTitle;
    public SpinKitView loadMoreSpinner;
    public TextView emptyText;
    public RecyclerView offersRecyclerView;
    public LinearLayoutManager layoutManager;
    public OfferListAdapter offersAdapter;
    /**
     * The adapter is built on this same list object, so addAll followed by notifyDataSetChanged is
     * how new rows reach the screen.
     */
    public List<OfferProductList> offerProductLists = new ArrayList<>();
    /**
     * "redeemList" selects the redeemed-offers mode for fetching, titles and the scroll pager; any
     * other value means the plain offers list.
     */
    public String screenType = "";
    public CardView redeemCard;
    public TextView totalRedeemText;
    public String campaignId = "";
    /**
     * The two page counters are kept separately, one per mode. Each is incremented before its
     * next-page request and reset to 1 in onResume.
     */
    public int pageNumber=1;
    public int redeemPageNumber=1;
    /**
     * Starts at 0, so the scroll pager requests nothing until a first page has set the real total.
     */
    private int totalCount = 0;

    /**
     * Requests one page of offers for the campaign. The user id falls back to "0" when none is
     * stored. Success reaches onOfferProductsLoaded, and failure reaches onError or onErrorEvent.
     */
    public final void fetchOffers(int pageNumber,String campaignId){
        // The first page shows the blocking wait dialog, and later pages show only the small
        // spinner. The spinner's visibility is also what the scroll pager checks to avoid
        // requesting a page twice.
        if(pageNumber == 1){
            AppUtils.showWaitDialog(OffersActivity.this);
        }else{
            AppUtils.showViews(loadMoreSpinner);
        }
        // Uses the same class name that onErrorEvent compares each ErrorResponse against.
        HomeRepository homeRepository = new HomeRepository(OffersActivity.this, getClass().getName());
        homeRepository.listener = this;
        HomeRepository.homeApi.getProductOffers(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID","0"),pageNumber,campaignId)
                .enqueue(new ProductOfferListCallback(homeRepository));
        AppUtils.showWaitDialog(OffersActivity.this);

    }
    /**
     * Mirrors fetchOffers but calls the redeemed-offers endpoint with its own callback.
     */
    public final void fetchRedeemedOffers(int pageNumber,String campaignId){
        if(pageNumber == 1){
            AppUtils.showWaitDialog(OffersActivity.this);
        }else{
            AppUtils.showViews(loadMoreSpinner);
        }
        HomeRepository homeRepository = new HomeRepository(OffersActivity.this, getClass().getName());
        homeRepository.listener = this;
        HomeRepository.homeApi.getRedeemOffers(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID","0"),pageNumber,campaignId)
                .enqueue(new RedeemProductOfferListCallback(homeRepository));
        AppUtils.showWaitDialog(OffersActivity.this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window's content out of screenshots while the global restriction
        // is on.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_offers);

        try {

            mainContainer = findViewById(R.id.mainContainer);
            navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            scrollView = findViewById(R.id.scrollView);
            navBarTitle = findViewById(R.id.navBarTitle);
            offersRecyclerView = findViewById(R.id.offersRV);
            emptyText = findViewById(R.id.emptyText);
            loadMoreSpinner = findViewById(R.id.loadMore);
            redeemCard = findViewById(R.id.cvTotalRedeem);
            totalRedeemText = findViewById(R.id.txtTotalRedeem);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // A missing or empty extra leaves screenType at "", which means the plain offers list.
            if (getIntent().getStringExtra("screenType") != null && !getIntent().getStringExtra("screenType").equalsIgnoreCase("")) {
                screenType = getIntent().getStringExtra("screenType");
            }
            // The campaign comes from the intent first, then from the app-wide default, and
            // otherwise stays "".
            if (getIntent().getStringExtra("campaignId") != null && !getIntent().getStringExtra("campaignId").equalsIgnoreCase("")) {
                campaignId = getIntent().getStringExtra("campaignId");
            } else if (AppConstants.defaultCampaignId != null && !AppConstants.defaultCampaignId.equalsIgnoreCase("")) {
                campaignId = AppConstants.defaultCampaignId;
            }

            // Opens a second instance of this activity in redeem mode for the same campaign.
            redeemCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OffersActivity.this, OffersActivity.class);
                    intent.putExtra("screenType", "redeemList");
                    intent.putExtra("campaignId", campaignId);
                    startActivity(intent);
                }
            });

            AppUtils.setBoldFont(this, navBarTitle);
            // Everything stays hidden until the first page response decides between the list and
            // the empty text.
            AppUtils.hideViews(navBarLayout,navBarTitle, offersRecyclerView,emptyText, loadMoreSpinner,redeemCard);

            offersAdapter = new OfferListAdapter(OffersActivity.this, offerProductLists,screenType);
            offersRecyclerView.setAdapter(offersAdapter);
            layoutManager = new LinearLayoutManager(OffersActivity.this, LinearLayoutManager.VERTICAL, false);
            offersRecyclerView.setLayoutManager(layoutManager);
            // Nested scrolling is off, so the outer NestedScrollView does all scrolling; for that
            // reason paging listens to the scroll view instead of the RecyclerView.
            offersRecyclerView.setHasFixedSize(true);
            offersRecyclerView.setNestedScrollingEnabled(false);

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Load the next page once the list has been scrolled down to its end
                    if(v.getChildAt(v.getChildCount() - 1) != null) {
                        // The bottom is reached when scrollY covers the child's height minus the
                        // viewport's height. For example, with content 3000 px tall and a 1800 px
                        // viewport, this fires at scrollY >= 1200, and only while scrolling down.
                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                                scrollY > oldScrollY) {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                            // For example, with totalCount 25 and 20 rows loaded, another page is
                            // requested; once all 25 rows are loaded, paging stops.
                            if (totalItemCount < totalCount) {
                                if ((visibleItemCount + pastVisibleItems) >= totalItemCount && loadMoreSpinner.getVisibility() != View.VISIBLE) {

                                    if(screenType.equalsIgnoreCase("redeemList")){
                                        // Pre-increment moves from page 1 to page 2. Because the
                                        // counter changes before the call, a retry after an error
                                        // re-requests that same page.
                                        fetchRedeemedOffers(++redeemPageNumber,campaignId);
                                    }else{
                                        fetchOffers(++pageNumber,campaignId);
                                    }

                                }
                            }
                        }
                    }
                }
            });


        }catch(Exception e){
            // Any failure while setting up views is only logged, and the activity stays on screen.
            AppLog.logDebug(e.getLocalizedMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open wait dialog so it does not outlive the activity.
        AppUtils.dismissProgress(OffersActivity.this);
    }

    @Override
    public void onOfferProductsLoaded(OfferProductListDO opldo) {

        try {

            // Hiding the spinner here also lets the scroll pager request the next page.
            AppUtils.dismissProgress(OffersActivity.this);
            AppUtils.hideViews(loadMoreSpinner);
            AppUtils.showViews(navBarLayout,navBarTitle);

            if(screenType.equalsIgnoreCase("redeemList")){
                AppUtils.hideViews(redeemCard);
                navBarTitle.setText("My Redemptions");

            }else {
                // The redemptions shortcut appears only when the total redeemed is present and not
                // "0".
                if (opldo.getTotalRedeem() != null && !opldo.getTotalRedeem().equalsIgnoreCase("0")) {
                    AppUtils.showViews(redeemCard);
                    totalRedeemText.setText("View your redemptions");
                } else {
                    AppUtils.hideViews(redeemCard);
                }
            }
            // The branch is chosen by pageNumber alone.
            if (pageNumber == 1) {

                // A null or non-numeric total makes parseInt throw; the catch below logs it, and
                // no rows are added.
                totalCount = Integer.parseInt(opldo.getTotalCount());
                // An empty first page replaces the list with the "No Offers Found" text.
                if (opldo.getOfferProductLists().size() > 0 ){
                    AppUtils.hideViews(emptyText);
                    AppUtils.showViews(offersRecyclerView);
                    offerProductLists.addAll(opldo.getOfferProductLists());
                    offersAdapter.notifyDataSetChanged();
                } else {
                    AppUtils.hideViews(offersRecyclerView);
                    AppUtils.showViews(emptyText);
                    emptyText.setText("No Offers Found");
                }

            } else {

                int totalCount = Integer.parseInt(opldo.getTotalCount());
                // An empty later page leaves the current rows and views as they are.
                if (opldo.getOfferProductLists().size() > 0 ){
                    AppUtils.hideViews(emptyText);
                    AppUtils.showViews(offersRecyclerView);
                    offerProductLists.addAll(opldo.getOfferProductLists());
                    offersAdapter.notifyDataSetChanged();
                }
            }

        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String apiName) {
        AppUtils.hideViews(loadMoreSpinner);
        AppUtils.dismissProgress(OffersActivity.this);
        // Retry re-requests the current page counter for the active mode.
        AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", com.google.android.material.snackbar.Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screenType.equalsIgnoreCase("redeemList")) {
                    fetchRedeemedOffers(redeemPageNumber, campaignId);

                } else {
                    fetchOffers(pageNumber, campaignId);

                }
            }
        });

    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        try {

            // EventBus delivers every ErrorResponse to every registered subscriber, so only errors
            // tagged with this class's name are handled here.
            if(errorResponse.getClassName().equals(getClass().getName())) {
                AppUtils.hideViews(loadMoreSpinner);
                AppUtils.dismissProgress(OffersActivity.this);
                AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", com.google.android.material.snackbar.Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (screenType.equalsIgnoreCase("redeemList")) {
                            fetchRedeemedOffers(redeemPageNumber, campaignId);
                        } else {
                            fetchOffers(pageNumber,campaignId);
                        }
                    }
                });
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before reloading page one keeps rows from being duplicated each time the screen
        // resumes, for example after returning from the redemptions screen.
        offerProductLists.clear();
        offersAdapter.notifyDataSetChanged();

        if (screenType.equalsIgnoreCase("redeemList")) {
            redeemPageNumber = 1;
            fetchRedeemedOffers(redeemPageNumber, campaignId);

        } else {
            pageNumber = 1;
            fetchOffers(pageNumber, campaignId);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is bounded by onStart and onStop, so onErrorEvent fires only while the
        // activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFeaturesLoaded(FeaturesDO featuresDO) {

    }
}
