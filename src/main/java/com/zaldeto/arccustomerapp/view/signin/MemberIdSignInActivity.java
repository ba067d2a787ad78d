/*
 * Sign-in screen where a member enters a user id and password. onCreate binds the views and routes
 * the four buttons to this activity's onClick. The sign-in branch validates the input, sends the
 * login request with a LoggingLoginCallback and shows a wait dialog. The activity listens on
 * EventBus only between onStart and onStop: an AuthenticationDO leads to the home page, and an
 * ErrorResponse naming this class shows an alert.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.authentication.AuthenticationDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ImageHelper;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.viewModel.authentication.bo.AuthenticationService;
import com.zaldeto.arccustomerapp.viewModel.authentication.bo.LoggingLoginCallback;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("unused")
public class MemberIdSignInActivity extends AppCompatActivity implements View.OnClickListener {

    public Button signInButton;
    public EditText userIdInput, passwordInput;
    public ImageView logoImage;
    public TextView fcDetailsButton, forgotPasswordButton,signUpButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_id_sign_in);
        // Any exception during setup is only logged. The screen still appears, with whatever views
        // were bound before the failure.
        try {
            NestedScrollView mainContainer = findViewById(R.id.mainContainer);

            signInButton = findViewById(R.id.btnSignIn);
            TextInputLayout passwordLayout = findViewById(R.id.passwordInputLayout);
            passwordInput = findViewById(R.id.etPassword);
            TextInputLayout userIdLayout = findViewById(R.id.userIdInputLayout);
            userIdInput = findViewById(R.id.etUserId);
            logoImage = findViewById(R.id.fcLogoImg);
            fcDetailsButton = findViewById(R.id.btnGoToFCDetails);
            forgotPasswordButton = findViewById(R.id.btnForgotPassword);
            signUpButton = findViewById(R.id.btnSignUp);

            AppUtils.setBoldFont(this, signInButton);
            AppUtils.setRegularFont(this, passwordInput, userIdInput, forgotPasswordButton, fcDetailsButton);
            ImageHelper.setUp();
            // The logo comes from AppConstants.image when that is non-empty. Otherwise it comes
            // from the FC_IMAGE preference, which defaults to an empty string.
            AppUtils.loadImage(this, logoImage, AppConstants.image.equals("") ? PrefsManager.getInstance().getString("FC_IMAGE", "") : AppConstants.image);

            signInButton.setOnClickListener(this);
            forgotPasswordButton.setOnClickListener(this);
            fcDetailsButton.setOnClickListener(this);
            signUpButton.setOnClickListener(this);

            // Sign-up is shown only when the app runs under one particular package name; any other
            // package hides it.
            if(AppApplication.packageName.equalsIgnoreCase("com.ydl.ydllife")){
                AppUtils.showViews(signUpButton);
            } else{
                AppUtils.hideViews(signUpButton);
            }

            passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    // handles the screen's clicks; sign-in validates the input and calls the login api
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnSignIn:
                // The checks run in order and stop at the first failure, so only one field shows
                // an error at a time.
                if (userIdInput.getText().toString().trim().isEmpty()) {
                    userIdInput.setError("Enter a valid User Id");
                } else if (passwordInput.getText().toString().trim().isEmpty() || passwordInput.getText().toString().trim().length() <= 3) {
                    passwordInput.setError("Enter a valid password");
                } else {
                    // The service is handed to the callback that receives the login response.
                    AuthenticationService service = new AuthenticationService(MemberIdSignInActivity.this);
                    String userId = userIdInput.getText().toString().trim();
                    String password = passwordInput.getText().toString().trim();
                    // Credentials are sent form-encoded with the app's API key. enqueue returns at
                    // once, so the wait dialog below is shown before any response arrives.
                    AuthenticationService.authenticationApi.loginMember(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, password)
                            .enqueue(new LoggingLoginCallback(service));
                    // The dialog stays up until onDataRecieved or a matching onError dismisses it.
                    AppUtils.showWaitDialog(this);
                }
                break;
            case R.id.btnForgotPassword:
                // Pressing "Contact Now" opens the contact screen.
                AppUtils.showConfirmDialog(this, "Contact your fitness center for renewing your password", "Forgot Password", "Contact Now", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(MemberIdSignInActivity.this, ContactActivity.class));
                    }
                });
                break;
            case R.id.btnGoToFCDetails:
                startActivity(new Intent(this, FCInfoActivity.class));
                break;
            case R.id.btnSignUp:
                // Sign-up reuses ArcSignIn, with isSignIn set to false.
                Intent intent = new Intent(this, ArcSignIn.class);
                intent.putExtra("isSignIn", false);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // receives the login result, saves the user details and navigates user to the dashboard screen
    @Subscribe
    public void onDataRecieved(AuthenticationDO user) {
        AppUtils.dismissProgress(this);
        try {
            // The user is saved before navigating. If saving throws, the exception is ignored and
            // the screen stays open with the wait dialog already dismissed.
            PrefsManager.getInstance().saveAuthenticatedUser(user);
            finish();
            Intent intent = new Intent(MemberIdSignInActivity.this, AppHomePageActitvity.class);
            // NEW_TASK together with CLEAR_TASK starts the home page in a fresh task, which
            // removes this screen and everything under it from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    // shows an alert when the login error event belongs to this screen
    @Subscribe
    public void onError(ErrorResponse response) {
        // Error events can come from other screens. Only an event whose class name equals this
        // activity's fully qualified name is handled, and any other event leaves the wait dialog
        // up.
        String localClassName = this.getClass().getName();
        String className = response.getClassName();
        if (className.equals(localClassName)) {
            AppUtils.dismissProgress(this);
            AppUtils.showAlert(this, "Wrong password or user id", "Alert");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop makes a pair, so non-sticky events posted
        // while the screen is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
