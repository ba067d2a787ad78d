/*
 * Shows the personal-training session log for one subscription. onCreate binds views, reads the
 * sessionType and subscriptionId extras, registers with EventBus and calls loadSessions, which
 * shows a wait dialog and enqueues the request. The reply comes back as a
 * PtSubscriptionSessionListDO or an ErrorResponse event. The handlers dismiss the dialog and
 * either fill the list or offer a retry that calls loadSessions again with the same extras.
 * onDestroy unregisters and dismisses any dialog still open.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining;

import android.content.Intent;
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

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.personalTraining.PtSubscriptionSessionListDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter.PtSessionLogAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.PtSubscriptionSessionListCallback;
import com.zaldeto.arccustomerapp.viewModel.home.interfaces.HomeInterface;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PtSubscriptionSessionListActivity extends AppCompatActivity implements View.OnClickListener {

    //region DECLARATION
    public LinearLayout mainContainer;
    public ImageButton backButton;
    public TextView sessionLogTitle, sessionTypeText, noDataText, checkInLabel;
    public RecyclerView sessionLogList;
    public String sessionType, subscriptionId;
    //endregion DECLARATION

    //region ON CREATE
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recording, and it is applied
        // only when AppApplication.restrictScreenshot is set.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,  WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_pt_subscription_session_list);
        // Any exception during setup is logged and swallowed, so the screen stays open. If the
        // exception is thrown before register or loadSessions runs, no request is sent and the
        // list stays empty.
        try {
            //region define views
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            NestedScrollView scrollable = findViewById(R.id.scrolling);
            sessionLogTitle = findViewById(R.id.txtSessionLog);
            sessionTypeText = findViewById(R.id.txtSessionType);
            sessionLogList = findViewById(R.id.sessionLogRV);
            noDataText = findViewById(R.id.txtNoFound);
            checkInLabel = findViewById(R.id.lblCheckIn);
            //endregion define views

            //region add listeners
            backButton.setOnClickListener(this);
            checkInLabel.setOnClickListener(this);
            //endregion add listeners

            //region set fonts
            AppUtils.setBoldFont(this, sessionLogTitle);
            AppUtils.setSemiBoldFont(this, sessionTypeText, noDataText, checkInLabel);
            //endregion set fonts

            sessionType = getIntent().getStringExtra("sessionType");
            subscriptionId = getIntent().getStringExtra("subscriptionId");
            // The session-type line is hidden here and nothing in this screen shows it again.
            AppUtils.hideViews(sessionTypeText);
            // The reply comes back later as an EventBus event. The screen is registered from here
            // until onDestroy, so a reply that comes while it is stopped is still shown.
            EventBus.getDefault().register(this);
            loadSessions(sessionType, subscriptionId);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    //endregion ON CREATE

    //region ON CLICK
    @Override
    public void onClick(View view) {
        Intent intent;
        // Only the back button and the check-in label use this listener; any other id does
        // nothing.
        int id = view.getId();
        if (id == R.id.backBtn) {
            finish();
        } else if (id == R.id.lblCheckIn) {
            intent = new Intent(this, TotalCheckInsActivity.class);
            // Opens the check-ins screen in its total mode, passing goToLastRecordDate as false.
            intent.putExtra("type", "TOTAL_CHECKINS");
            intent.putExtra("goToLastRecordDate", false);
            startActivity(intent);
        }
    }
    //endregion ON CLICK

    //region MY METHODS
    public final void loadSessions(String type, String id) {
        HomeRepository homeRepository = new HomeRepository(PtSubscriptionSessionListActivity.this);
        // The wait dialog shown here stays up until onSuccessEvent, onErrorEvent or onDestroy
        // dismisses it.
        AppUtils.showWaitDialog(PtSubscriptionSessionListActivity.this);
        // The user id comes from stored preferences and falls back to "0" when none is saved; type
        // and id are sent exactly as passed in.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        HomeInterface homeInterface = HomeRepository.homeApi;
        // enqueue runs the call asynchronously, so loadSessions returns at once and the result
        // arrives later.
        homeInterface.getsubscriptionSessionList(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, type, id).enqueue(new PtSubscriptionSessionListCallback(homeRepository));
    }
    //endregion MY METHODS

    //region ON DESTROY
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppUtils.dismissProgress(PtSubscriptionSessionListActivity.this);
    }
    //endregion ON DESTROY

    //region ON EVENT
    @Subscribe
    public void onSuccessEvent(PtSubscriptionSessionListDO sessionListDO) {
        AppUtils.dismissProgress(PtSubscriptionSessionListActivity.this);
        try {
            AppUtils.showViews(checkInLabel);
            // The heading follows the sessionType extra, compared ignoring case. An empty value
            // gives Total Session, RECORDED gives Session Recorded, NO_SHOW in any case gives No
            // Show, and anything else gives Session Logs.
            if (sessionType.equalsIgnoreCase("")) {
                sessionLogTitle.setText("Total Session");
            } else if (sessionType.equalsIgnoreCase("RECORDED")) {
                sessionLogTitle.setText("Session Recorded");
            } else if (sessionType.equalsIgnoreCase("NO_SHOw")) {
                sessionLogTitle.setText("No Show");
            } else {
                sessionLogTitle.setText("Session Logs");
            }

            // A non-empty list gets a fresh adapter and layout manager on every reply, so a retry
            // replaces the rows instead of adding to them. An empty list shows the no-data text
            // instead.
            if (sessionListDO.getPTSessions().size() > 0) {
                AppUtils.hideViews(noDataText);
                AppUtils.showViews(sessionLogList);
                PtSessionLogAdapter logAdapter = new PtSessionLogAdapter(this, sessionListDO.getPTSessions());
                sessionLogList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                sessionLogList.setHasFixedSize(true);
                // Nested scrolling is turned off so the list scrolls as part of the enclosing
                // NestedScrollView rather than on its own.
                sessionLogList.setNestedScrollingEnabled(false);
                sessionLogList.setAdapter(logAdapter);
            } else {
                AppUtils.hideViews(sessionLogList);
                AppUtils.showViews(noDataText);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Error events are matched by class name, so errors raised for other screens are ignored
        // here and leave this screen's wait dialog alone.
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(PtSubscriptionSessionListActivity.this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry repeats the request with the same extras, which shows the wait dialog
                    // again.
                    loadSessions(sessionType, subscriptionId);
                }
            });
        }
    }
    //endregion ON EVENT
}
