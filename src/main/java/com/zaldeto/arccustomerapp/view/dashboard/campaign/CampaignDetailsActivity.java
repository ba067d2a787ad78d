/*
 * Shows the list of details for one campaign whose id arrives in the launching intent. onCreate
 * binds the views, hides the list and the empty label, and calls fetchCampaignDetails. That method
 * shows a wait dialog and enqueues the details request with a CampaignDetailsCallback wrapping a
 * repository whose listener is this activity. The result comes back through onCampaignDetails, or
 * as a CampaignDetailsDO posted on the EventBus between onStart and onStop. Both paths end in
 * onSuccessEvent, which stores it in campaignDetails and calls showCampaignDetails, and a failed
 * request offers a retry that repeats fetchCampaignDetails.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.campaign.CampaginLeaderboardDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerEarnedPointStatusDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerPointsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignDetailsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignWinnerDO;
import com.zaldeto.arccustomerapp.model.campaign.ProductDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.CampaignDetailsCallback;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.CampaignRepository;
import com.zaldeto.arccustomerapp.viewModel.campaign.interfaces.CampaignInterface;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter.CampaignAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CampaignDetailsActivity extends AppCompatActivity implements View.OnClickListener, CampaignRepository.CampaignListener {
    public static final int defaultIndex = 0;
    public LinearLayout mainContainer;
    public ImageButton backButton;
    public RecyclerView campaignRecyclerView;
    public TextView noDataLabel;
    public String campaignId = "";
    public CampaignAdapter adapter;
    /**
     * Set only by onSuccessEvent; it stays null until a response arrives, so showCampaignDetails
     * has nothing to show before then.
     */
    public CampaignDetailsDO campaignDetails;

    /**
     * It is a method which responsible for creating the activity
     *
     * @param savedInstanceState of type Bundle contains saved instances if any
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots when screen capture is restricted
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_campaign_details);
        // Any failure while binding views or starting the request is only logged, which leaves
        // both the list and the empty label hidden.
        try {
            /**** Initialize Controls ****/
            mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            campaignRecyclerView = (RecyclerView) findViewById(R.id.campaignRV);
            noDataLabel = (TextView) findViewById(R.id.noDataLbl);
            backButton.setOnClickListener(this);
            campaignRecyclerView.setNestedScrollingEnabled(false);
            // The id is read once here and reused by every retry of fetchCampaignDetails.
            campaignId = getIntent().getStringExtra("campaignId");
            getIntent().getStringExtra("campaignSubId");
            // Both views stay hidden until showCampaignDetails decides which one to show.
            AppUtils.hideViews(campaignRecyclerView, noDataLabel);
            AppUtils.setRegularFont(this, noDataLabel);
            fetchCampaignDetails();
        } catch (Exception ex) {
            AppLog.logError("Campaign Details onCreate " + ex.getLocalizedMessage());
        }
    }

    /**
     * Used to handle the click events of views
     *
     * @param view of type View
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    /**
     * Used to call the API to get the campaign details
     */
    public final void fetchCampaignDetails() {
        // The wait dialog is closed by onSuccessEvent or onRequestFailed, and by onDestroy if the
        // activity ends while the request is still pending.
        AppUtils.showWaitDialog(this);
        CampaignRepository repository = new CampaignRepository(this);
        // Setting the listener is what lets the repository hand the result back through
        // onCampaignDetails or onRequestFailed.
        repository.listener = this;
        // "0" is passed as the fallback value for when no user id is stored.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        CampaignInterface campaignInterface = CampaignRepository.service;
        campaignInterface.campaignDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, campaignId)
                .enqueue(new CampaignDetailsCallback(repository));
    }

    /**
     * Used to show the campaign details
     */
    public final void showCampaignDetails() {
        try {
            // An empty list goes to the else branch and shows "No data found."; a null
            // campaignDetails or a null list throws here and is only logged.
            if (campaignDetails.getCampaignDetails().size() > 0) {
                AppUtils.showViews(campaignRecyclerView);
                adapter = new CampaignAdapter(this, campaignDetails.getCampaignDetails());
                // A new adapter and layout manager are set on each call, so a repeated response
                // replaces the shown list rather than adding to it.
                campaignRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                campaignRecyclerView.setHasFixedSize(true);
                campaignRecyclerView.setAdapter(adapter);
            } else {
                AppUtils.hideViews(campaignRecyclerView);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No data found.");
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Used to handle the events of register and unregister
     */
    @Override
    public void onStart() {
        super.onStart();
        // CampaignDetailsDO events reach this activity only from onStart to onStop; EventBus
        // registration needs at least one @Subscribe method, which onSuccessEvent provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A subscriber method to handle success events for campaign details API
     *
     * @param details of type CampaignDetailsDO
     */
    @Subscribe
    public void onSuccessEvent(CampaignDetailsDO details) {
        try {
            // The dialog is closed before rendering so that it goes away even if rendering throws.
            AppUtils.dismissProgress(this);
            campaignDetails = details;
            showCampaignDetails();
        } catch (Exception ex) {
            AppLog.logError("Campaign Details API " + ex.getLocalizedMessage());
        }
    }

    /**
     * Dismisses any progress dialog when the activity is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onCampaignDetails(CampaignDetailsDO details) {
        // Routing the listener callback through the subscriber keeps one path for closing the
        // dialog and rendering.
        onSuccessEvent(details);
    }

    /**
     * This screen makes only the details request, so the callbacks for the other campaign requests
     * are left empty.
     */
    @Override
    public void onProductDetails(ProductDetailsDO success) {

    }

    @Override
    public void onLeaderboard(CampaginLeaderboardDO leaderboard) {

    }

    @Override
    public void onCustomerPoints(CampaignCustomerPointsDO customerPoints) {

    }

    @Override
    public void onProductClaimed(BaseResponseDO success) {

    }

    @Override
    public void onCampaignWinner(CampaignWinnerDO winnerDO) {

    }

    @Override
    public void onEarnedPointStatus(CampaignCustomerEarnedPointStatusDO success) {

    }

    @Override
    public void onRequestFailed(String message) {
        AppUtils.dismissProgress(this);
        // The retry action sends the whole request again with the same campaignId, with a new wait
        // dialog.
        AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchCampaignDetails();
            }
        });
    }
}
