/*
 * Shows the winners of one campaign in a three-column grid, with the campaign name as a title.
 * onCreate hides the title image, title label, campaign name and grid, then shows a wait dialog.
 * It asks a CampaignRepository, with this activity as listener, to fetch the winners for the
 * campaignId from the intent. The repository answers through onCampaignWinner, which fills the
 * screen, or through onRequestFailed, and an ErrorResponse posted on the EventBus with this
 * class's name is handled too. Both failure paths offer a retry that builds a new repository and
 * repeats the fetch with the same campaignId.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.CampaignRepository;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter.CommunityWinnerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CampaignWinnerActivity extends AppCompatActivity implements View.OnClickListener,CampaignRepository.CampaignListener {
    public static final int defaultIndex = 0;
    public LinearLayout mainContainer;
    public ImageButton backButton;
    public ImageView titleImage;
    public TextView titleLabel, campaignNameText;
    public RecyclerView winnerRecyclerView;
    public String campaignId = "";
    public CommunityWinnerAdapter winnerAdapter;
    /**
     * Holds the last response passed to onCampaignWinner; it is null before the first one.
     */
    public CampaignWinnerDO campaignWinner;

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
        setContentView(R.layout.activity_campaign_winner);
        try {
            /**** Initialize Controls ****/
            mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            titleImage = (ImageView) findViewById(R.id.titleImg);
            titleLabel = (TextView) findViewById(R.id.titleLbl);
            campaignNameText = (TextView) findViewById(R.id.campaignNameTxt);
            winnerRecyclerView = (RecyclerView) findViewById(R.id.winnerRV);
            backButton.setOnClickListener(this);
            winnerRecyclerView.setNestedScrollingEnabled(false);
            AppUtils.setBoldFont(this, titleLabel);
            // Fonts are applied before the views are hidden, so they are in place when
            // onCampaignWinner makes the views visible.
            AppUtils.setSemiBoldFont(this, campaignNameText);
            campaignId = getIntent().getStringExtra("campaignId");
            // Only the back button stays usable until a response arrives.
            AppUtils.hideViews(titleImage, titleLabel, campaignNameText, winnerRecyclerView);
            AppUtils.showWaitDialog(this);
            // Each fetch uses a new repository; setting listener before fetchCampaignWinner is
            // what routes the result back to this activity.
            CampaignRepository repository=new CampaignRepository(this);
            repository.listener = this;
            repository.fetchCampaignWinner(campaignId);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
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
     * Dismisses any progress dialog when the activity is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the wait dialog if the activity ends while the request is still pending.
        AppUtils.dismissProgress(this);
    }

    /**
     * Used to handle the events of register and unregister
     */
    @Override
    public void onStart() {
        super.onStart();
        // Error events reach this activity only between onStart and onStop, so an ErrorResponse
        // posted while it is stopped is not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called with the response of the campaign winner API
     *
     * @param winner of type CampaignWinnerDO
     */
    @Override
    public void onCampaignWinner(CampaignWinnerDO winner) {
        // The dialog is closed first so that it is gone even when the rendering below throws.
        AppUtils.dismissProgress(this);
        try {
            // All four views are shown at once; afterwards the title label and the grid are hidden
            // again when their data is missing.
            AppUtils.showViews(titleImage, titleLabel, campaignNameText, winnerRecyclerView);
            campaignWinner = winner;
            // The title is shown only for a non-null, non-empty campaign name, and that name is
            // placed in titleLabel.
            if (campaignWinner.getCampaignName() != null &&
                    !campaignWinner.getCampaignName().equalsIgnoreCase("")) {
                AppUtils.showViews(titleLabel);
                titleLabel.setText(campaignWinner.getCampaignName());
            } else
                AppUtils.hideViews(titleLabel);
            // A null winner list throws here and lands in the catch below, leaving the views
            // shown; an empty list hides the grid.
            if (campaignWinner.getWinnerList().size() > 0) {
                AppUtils.showViews(winnerRecyclerView);
                winnerAdapter = new CommunityWinnerAdapter(this, campaignWinner.getWinnerList());
                // Winners are laid out three per row.
                winnerRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
                winnerRecyclerView.setHasFixedSize(true);
                winnerRecyclerView.setAdapter(winnerAdapter);
            } else {
                AppUtils.hideViews(winnerRecyclerView);
            }
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    /**
     * This screen makes only the winner request, so the other listener callbacks are left empty.
     */
    @Override
    public void onCampaignDetails(CampaignDetailsDO details) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO productDetails) {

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
    public void onEarnedPointStatus(CampaignCustomerEarnedPointStatusDO pointStatus) {

    }

    /**
     * A subscriber method to handle error events
     *
     * @param response of type ErrorResponse
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        // Only ErrorResponse events whose class name equals this activity's fully qualified class
        // name are handled; events tagged for other screens are ignored.
        if (response.getClassName().
                equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            // The retry repeats the fetch from onCreate: a new wait dialog, a new repository with
            // this activity as listener, and the same campaignId.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showWaitDialog(CampaignWinnerActivity.this);
                    CampaignRepository repository=new CampaignRepository(CampaignWinnerActivity.this);
                    repository.listener = CampaignWinnerActivity.this;
                    repository.fetchCampaignWinner(campaignId);
                }
            });
        }
    }

    @Override
    public void onRequestFailed(String message) {
        // Gives the same recovery as onErrorEvent, for failures reported through the repository
        // listener instead of the EventBus.
        AppUtils.dismissProgress(this);
        AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showWaitDialog(CampaignWinnerActivity.this);
                CampaignRepository repository=new CampaignRepository(CampaignWinnerActivity.this);
                repository.listener = CampaignWinnerActivity.this;
                repository.fetchCampaignWinner(campaignId);
            }
        });
    }
}
