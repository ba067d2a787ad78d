/*
 * Lets the user type feedback and send it to the server, and offers a contact button that either
 * opens an email app or goes to ContactActivity. onCreate binds the views and wires three click
 * handlers. It also loads the centre's email and mobile, either from AppApplication.fcInfo or by
 * requesting them from FitnessCenterRepository. The submit request and the centre-info fetch both
 * report back as EventBus events, which the activity only receives between onStart and onStop.
 * AppApplication.useDirectEmailContact decides both the hint text and what the contact button
 * does.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.feedback.bo.FeedbackManager;
import com.zaldeto.arccustomerapp.viewModel.feedback.bo.FeedbackResponseCallback;
import com.zaldeto.arccustomerapp.viewModel.feedback.interfaces.FeedbackInterface;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends AppCompatActivity {

    public TextView titleText, contactButton, contactFirstLine, contactSecondLine, hintLabel;
    public TextView headerText;
    public Button submitButton;
    public ImageButton backButton;
    public RelativeLayout mainContainer;
    public EditText feedbackInput;
    public List<String> phoneNumbers = new ArrayList<>();
    public FCInfoDO fitnessCenterInfo;
    public Intent mailIntent;
    public List<String> emailAddresses = new ArrayList<>();

    /**
     * Closes the wait dialog for any ErrorResponse. onErrorEvent receives the same event too,
     * because EventBus delivers it to every subscriber method with a matching parameter type.
     */
    @Subscribe
    public void errorResponse(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(this);
    }

    /**
     * Appends the centre's email and mobile to the lists and requires fitnessCenterInfo to be set;
     * the contact button reads emailAddresses.
     */
    public final void loadContactInfo() {

            emailAddresses.add(fitnessCenterInfo.getFitnessCenterEmail());
            phoneNumbers.add(fitnessCenterInfo.getFitnessCenterMobile());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app-wide flag is set, FLAG_SECURE keeps this window out of screenshots and
        // screen recordings.
        if(AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_feedback);
        contactSecondLine = (TextView) findViewById(R.id.contactSecLine);
        contactButton = (TextView) findViewById(R.id.contactBtn);
        contactFirstLine = (TextView) findViewById(R.id.contactFirstLine);
        hintLabel = (TextView) findViewById(R.id.hintLabel);
        titleText = (TextView) findViewById(R.id.title);
        ImageView titleImage = (ImageView) findViewById(R.id.titleImg);
        mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
        submitButton = (Button) findViewById(R.id.submitBtn);
        feedbackInput = (EditText) findViewById(R.id.inputField);
        headerText = (TextView) findViewById(R.id.txtHeader);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        TextView navBarTitle = (TextView) findViewById(R.id.navBarTitle);

        if(AppApplication.useDirectEmailContact)
            hintLabel.setText("Write Us");

        fitnessCenterInfo = AppApplication.fcInfo;
        // With no cached info, the request is sent without showing a wait dialog, and the result
        // arrives through onSuccessEvent(FCInfoDO).
        if(fitnessCenterInfo == null)
            new FitnessCenterRepository(this).getFitnessCenterInfo(true);
        else
            loadContactInfo();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a snackbar and sends nothing.
                if(feedbackInput.getText().length() > 0) {
                    // Drops focus from the input and hides the soft keyboard using the container's
                    // window token before the wait dialog appears.
                    feedbackInput.clearFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(mainContainer.getWindowToken(), 0);
                    AppUtils.showWaitDialog(FeedbackActivity.this);
                    FeedbackManager manager = new FeedbackManager(FeedbackActivity.this);
                    String feedback = feedbackInput.getText().toString();
                    FeedbackInterface feedbackApi = FeedbackManager.feedbackApi;
                    PrefsManager prefs = PrefsManager.getInstance();
                    // enqueue sends the text asynchronously as form-encoded data, together with
                    // the stored user id, which is "0" when none is saved.
                    // onSuccessEvent(BaseResponseDO) and onErrorEvent handle the outcome.
                    feedbackApi.sendFeedback(AppConstants.apiKey, "application/x-www-form-urlencoded",
                            feedback, prefs.getString("USER_ID", "0"))
                            .enqueue(new FeedbackResponseCallback(manager));
                } else {
                    AppUtils.showSnackbar(mainContainer,
                            "Please enter your feedback or complaint before hitting the submit button",
                            Snackbar.LENGTH_SHORT);
                }
            }
        });

        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while building or starting the intents below is only
                // logged.
                try {
                    if (AppApplication.useDirectEmailContact) {
                        // More than one address shows a picker handled by EmailChooserListener;
                        // otherwise the first entry is used directly.
                        if(emailAddresses.size() > 1){
                            AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
                            builder.setTitle("Email");
                            final String[] items = emailAddresses.toArray(new String[emailAddresses.size()]);
                            builder.setItems(items, new EmailChooserListener(FeedbackActivity.this,items));
                            builder.show();
                            return;
                        } else {
                            String[] items = emailAddresses.toArray(new String[emailAddresses.size()]);
                            mailIntent = new Intent(Intent.ACTION_SENDTO);
                            mailIntent.setData(Uri.parse("mailto:"));
                            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{items[0]});
                            startActivity(Intent.createChooser(mailIntent, "Send mail"));
                            return;
                        }
                    }
                    // Without direct email contact, the button opens ContactActivity, and
                    // mailIntent holds that intent instead.
                    mailIntent = new Intent(FeedbackActivity.this, ContactActivity.class);
                    startActivity(mailIntent);
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            }
        });

        AppUtils.setBoldFont(this, titleText, contactButton, submitButton);
        AppUtils.setRegularFont(this, headerText, contactFirstLine, contactSecondLine,
                hintLabel, feedbackInput);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started means events posted while the activity is stopped are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open so it does not outlive the activity.
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO responseObject) {
        AppUtils.dismissProgress(this);
        if(responseObject.getStatus().equals("success")){
            AppUtils.showAlert(this, "Feedback Submitted.", "Success!");
            feedbackInput.setText("");
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Only errors whose class name matches this activity show the failure snackbar, so errors
        // reported for other screens are ignored here.
        if(errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbar(mainContainer, "Failed to send your response", Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onSuccessEvent(FCInfoDO fcInfoDO) {
        AppUtils.dismissProgress(this);
        this.fitnessCenterInfo = fcInfoDO;
        loadContactInfo();
    }
}
