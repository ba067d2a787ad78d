/*
 * Collects a referral (name, mobile number, relation, address and one chosen need) and posts it
 * for the stored user. On creation it wires the click handlers, creates a repository whose
 * listener is this activity, and fetches the list of needs. The repository reports back through
 * onReferralNeedsLoaded, onReferralSubmitted or onError, and each of these closes the wait dialog
 * that the request opened. When the needs view is tapped, the loaded needs and the current
 * selection go to a bottom sheet. A referral is posted only after the click handler's field checks
 * pass, and a failed call offers a retry that resubmits or reloads, depending on the method name
 * reported.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.bottomsheet.ReferralNeedsBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.ReferralNeedsCallback;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.ReferralSubmitCallback;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.YdlFormsRepository;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.interfaces.YDLFormsInterface;

public class GiveReferralActivity extends AppCompatActivity implements View.OnClickListener, YdlFormsRepository.YdlFormsListener, ReferralNeedsBottomSheet.ReferralNeedsSelectionListener {

    /**
     * Created in onCreate and given to each request callback, so both requests rely on onCreate
     * having run first.
     */
    public YdlFormsRepository presenter;

    //Views
    public RelativeLayout mainContainer;
    public ImageButton backButton;
    public EditText nameInput, mobileInput, relationInput, addressInput;
    public TextView selectNeedsView, submitButton;

    //Vars
    public String selectedNeedId = "", selectedNeedTitle = "";
    /**
     * Needs from the last successful load; null until onReferralNeedsLoaded runs, and passed to
     * the bottom sheet as is.
     */
    public ReferralNeedsDO referralNeedsDO;

    /**
     * Opens a wait dialog, reads the fields exactly as typed (untrimmed) and queues the referral
     * post, whose outcome arrives through the presenter at onReferralSubmitted or onError. Called
     * from the submit click once validation passes, and from the retry action.
     */
    public final void submitReferral() {
        try {

            AppUtils.showWaitDialog(this);

            String mobileNo = mobileInput.getText().toString();
            String name = nameInput.getText().toString();
            String relation = relationInput.getText().toString();
            // The need id comes from the selection field, not from the text shown in the needs
            // view.
            String needId = selectedNeedId;
            String address = addressInput.getText().toString();

            YDLFormsInterface formsApi = YdlFormsRepository.service;
            formsApi.submitReferralForm(
                    AppConstants.apiKey,
                        "application/x-www-form-urlencoded",
                            PrefsManager.getInstance().getString("USER_ID", "0"),
                                mobileNo,
                                    name,
                                        relation,
                                            needId,
                                                address)
                    .enqueue(new ReferralSubmitCallback(presenter));

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Opens a wait dialog and queues the needs request for the stored user; the result lands in
     * onReferralNeedsLoaded or onError.
     */
    public final void loadNeedList() {

        try {

            AppUtils.showWaitDialog(this);

            YDLFormsInterface formsApi = YdlFormsRepository.service;
            formsApi.referralNeedList(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"))
                    .enqueue(new ReferralNeedsCallback(presenter));

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * Finds the views that later methods use through fields; the label views found here stay
     * local.
     */
    public void initViews() {

        try {

            mainContainer = findViewById(R.id.mainContainer); // Main view container.

            backButton = findViewById(R.id.backBtn);
            TextView fullTitleView = findViewById(R.id.navBarTitle);

            //Form title
            TextView nameTitle = findViewById(R.id.lblReferralName);
            TextView selectNeeds = findViewById(R.id.lblReferralNeeds);
            selectNeedsView = findViewById(R.id.spSelectReferralNeeds);
            TextView mobileNo = findViewById(R.id.lblReferralMobileNo);
            TextView relationWithReferral = findViewById(R.id.lblRelationWithReferral);
            TextView address = findViewById(R.id.lblReferralAddress);

            //Form inputs.
            nameInput = findViewById(R.id.etReferralName);
            mobileInput = findViewById(R.id.etReferralMobileNo);
            relationInput = findViewById(R.id.etRelationWithReferral);
            addressInput = findViewById(R.id.etReferralAddress);

            //Button
            submitButton = findViewById(R.id.btnSubmit);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since each findViewById searches it.
        setContentView(R.layout.activity_give_referral);

        try {
            initViews();

            backButton.setOnClickListener(this);
            selectNeedsView.setOnClickListener(this);
            submitButton.setOnClickListener(this);

            // The listener is attached before loadNeedList queues its request, so the needs
            // response has a target.
            presenter = new YdlFormsRepository(this);
            presenter.listener = this;

            loadNeedList();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }


    @Override
    public void onSessionFeedbackForm(SessionFeedbackFormDO sessionFeedbackFormDO) {

    }

    @Override
    public void onSessionFeedbackSubmitted(boolean isSubmitted) {

    }

    /**
     * Any response delivered here is handled as a success: the wait dialog closes, and the
     * dialog's Ok button finishes the activity.
     */
    @Override
    public void onReferralSubmitted(BaseResponseDO response) {

        AppUtils.dismissProgress(this);

        AppUtils.showOptionDialog(this, getResources().getString(R.string.lbl_referral_successful), "Successful", "Ok", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();

            }
        }, false);


    }

    /**
     * Stores the needs for the bottom sheet; nothing is shown until the needs view is tapped.
     */
    @Override
    public void onReferralNeedsLoaded(ReferralNeedsDO response) {

        AppUtils.dismissProgress(this);

        try {

            referralNeedsDO = response;

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public void onCustomFormLoaded(FormBaseDO formBaseDO) {

    }

    @Override
    public void onCustomFormSubmitted(boolean isSubmitted) {

    }

    @Override
    public void onCustomFormHistory(ClientCustomFormHistory response) {

    }

    /**
     * Closes the wait dialog and shows a snackbar whose RETRY action repeats a request chosen by
     * the reported method name.
     */
    @Override
    public void onError(String method) {

        AppUtils.dismissProgress(this);

        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a name equal to "submitReferral", in any case, resubmits; every other
                    // name reloads the needs list.
                    if (method.equalsIgnoreCase("submitReferral")) {

                        submitReferral();

                    } else {
                        loadNeedList();
                    }

                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnSubmit:

                AppUtils.hideKeyboard(this, mainContainer);

                // Every check below runs even after one fails, so all failing fields are marked in
                // one tap; an empty name and an empty relation, for example, both get errors
                // before the early return.
                boolean formReady = true;

                if (nameInput.getText().toString().trim().isEmpty()) {
                    formReady = false;
                    nameInput.setError(getResources().getString(R.string.lbl_error_referral_enter_name));
                } else {
                    nameInput.setError(null);
                }

                // A need counts as unselected while the view still shows the placeholder text;
                // this case is reported with a toast rather than a field error.
                if (selectNeedsView.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lbl_referral_select_needs))) {
                    formReady = false;
                    AppUtils.showErrorToast(this, getResources().getString(R.string.lbl_error_referral_need));
                } else {
                    mobileInput.setError(null);
                }

                if (mobileInput.getText().toString().trim().isEmpty()) {
                    formReady = false;
                    mobileInput.setError(getResources().getString(R.string.lbl_error_referral_enter_mobile_no));
                } else {
                    mobileInput.setError(null);
                }

                if (relationInput.getText().toString().trim().isEmpty()) {
                    formReady = false;
                    relationInput.setError(getResources().getString(R.string.lbl_error_relation_enter_with_referral));
                } else {
                    relationInput.setError(null);
                }

                // Address is never checked, so an empty address still reaches submitReferral.
                if (!formReady) {
                    return;
                }

                //  Submit Referral
                submitReferral();

                break;

            case R.id.backBtn:

                finish();

                break;

            case R.id.spSelectReferralNeeds:
                // The selection and the loaded needs are copied into the sheet's static fields
                // before it is created; if the needs have not loaded yet, null is passed.
                ReferralNeedsBottomSheet.selectedReferralNeedId = selectedNeedId;
                ReferralNeedsBottomSheet.selectedReferralNeedTitle = selectedNeedTitle;
                ReferralNeedsBottomSheet.referralNeeds = referralNeedsDO;

                ReferralNeedsBottomSheet bottomSheet = new ReferralNeedsBottomSheet();
                bottomSheet.show(getSupportFragmentManager(), "");

                break;
        }

    }
}
