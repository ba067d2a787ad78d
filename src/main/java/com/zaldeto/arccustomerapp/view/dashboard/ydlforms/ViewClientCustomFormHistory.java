/*
 * Wires the back button, hides the error view and requests the form history through loadHistory,
 * with this activity as the repository's listener. Each request opens a wait dialog, which
 * onCustomFormHistory or onError closes. A result swaps the list for the error view, and a failure
 * shows a snackbar whose retry calls loadHistory again. The remaining listener callbacks have
 * empty bodies.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ydlforms.ClientCustomFormHistory;
import com.zaldeto.arccustomerapp.model.ydlforms.FormBaseDO;
import com.zaldeto.arccustomerapp.model.ydlforms.ReferralNeedsDO;
import com.zaldeto.arccustomerapp.model.ydlforms.SessionFeedbackFormDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.CustomFormHistoryCallback;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.YdlFormsRepository;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.interfaces.YDLFormsInterface;

/**
 * Form history screen. It fetches the custom form history of the client passed in the intent,
 * or of the stored user when none is passed, on start.
 */
public class ViewClientCustomFormHistory extends AppCompatActivity implements View.OnClickListener, YdlFormsRepository.YdlFormsListener {

    /**
     * Created in onCreate before loadHistory runs; its request callback sends results back to this
     * activity.
     */
    public YdlFormsRepository presenter;

    //Views
    public RelativeLayout mainContainer;
    public ImageButton backButton;
    public TextView titleView, errorView;
    public RecyclerView historyList;


    /**
     * Opens the wait dialog, then queues the history request. The id sent is the "customerUserId"
     * extra when present, otherwise the stored user id, or "0" when neither exists. The extra is
     * read again on each call, so a retry targets the same client.
     */
    public final void loadHistory() {

        AppUtils.showWaitDialog(this);

        try {

        YDLFormsInterface formsApi = YdlFormsRepository.service;
        String customerUserId = getIntent().getStringExtra("customerUserId");
        formsApi.clientCustomFormHistory(AppConstants.apiKey, "application/x-www-form-urlencoded", customerUserId != null ? customerUserId : PrefsManager.getInstance().getString("USER_ID", "0"))
                .enqueue(new CustomFormHistoryCallback(presenter));

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_client_custom_form_history);

        try {
            mainContainer = findViewById(R.id.mainContainer); // Main view container.

            backButton = findViewById(R.id.backBtn);
            titleView = findViewById(R.id.navBarTitle);

            //Error
            errorView = findViewById(R.id.txtError);
            historyList = findViewById(R.id.rvFormHistory);

            String customerUserId = getIntent().getStringExtra("customerUserId");

            backButton.setOnClickListener(this);

            titleView.setText(getResources().getString(R.string.view_client_custom_form_title));
            titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            // The repository and its listener must exist before loadHistory, which hands the
            // repository to the request callback.
            presenter = new YdlFormsRepository(this);
            presenter.listener = this;

            // The error view starts hidden and is shown only once a history result arrives.
            AppUtils.hideViews(errorView);

            loadHistory();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.backBtn:

                finish();

               break;
        }


    }

    @Override
    public void onSessionFeedbackForm(SessionFeedbackFormDO sessionFeedbackFormDO) {

    }

    @Override
    public void onSessionFeedbackSubmitted(boolean isSubmitted) {

    }

    @Override
    public void onReferralSubmitted(BaseResponseDO response) {

    }

    @Override
    public void onReferralNeedsLoaded(ReferralNeedsDO response) {

    }

    @Override
    public void onCustomFormLoaded(FormBaseDO formBaseDO) {

    }

    @Override
    public void onCustomFormSubmitted(boolean isSubmitted) {

    }

    /**
     * Closes the wait dialog and swaps the history list for the error view.
     */
    @Override
    public void onCustomFormHistory(ClientCustomFormHistory response) {

        AppUtils.dismissProgress(this);

        try {

            AppUtils.hideViews(historyList);
            AppUtils.showViews(errorView);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * Closes the wait dialog and shows a snackbar on the main container; RETRY repeats
     * loadHistory, which opens a new wait dialog.
     */
    @Override
    public void onError(String method) {

        AppUtils.dismissProgress(this);

        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    loadHistory();

                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }
}
