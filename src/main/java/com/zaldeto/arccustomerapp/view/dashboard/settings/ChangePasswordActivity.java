/*
 * Lets the user set a new password. The submit button validates the two inputs, sends a
 * form-encoded change request for the stored user id through AuthenticationService, and shows a
 * wait dialog. The reply arrives over EventBus while the activity is started: a BaseResponseDO
 * with status "success" shows a confirm dialog that closes the screen, and an ErrorResponse tagged
 * with this class shows a failure Snackbar. A contact link opens ContactActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.authentication.bo.AuthenticationService;
import com.zaldeto.arccustomerapp.viewModel.authentication.bo.BaseResponseCallback;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity extends AppCompatActivity {
	public EditText confirmPasswordInput, newPasswordInput;
	public Button submitButton;
	public RelativeLayout mainContainer;
	public TextView contactButton, contactSecondLine, contactFirstLine, titleText, headerText;
	public ImageButton backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the global flag is on, FLAG_SECURE keeps this screen out of screenshots; it is set
		// before the layout is inflated.
		if (AppApplication.restrictScreenshot){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}

		setContentView(R.layout.activity_change_password);
		try {

			mainContainer = findViewById(R.id.mainContainer);
			contactButton = findViewById(R.id.contactBtn);
			contactSecondLine = findViewById(R.id.contactSecLine);
			contactFirstLine = findViewById(R.id.contactFirstLine);
			submitButton = findViewById(R.id.submitBtn);
			TextInputLayout confirmPasswordLayout = findViewById(R.id.confirmPasswordLayout);
			confirmPasswordInput = findViewById(R.id.etConfirmPassword);
			TextInputLayout newPasswordLayout = findViewById(R.id.newPasswordLayout);
			newPasswordInput = findViewById(R.id.etPassword);
			headerText = findViewById(R.id.txtHeader);
			titleText = findViewById(R.id.title);
			ImageView titleImage = findViewById(R.id.titleImg);
			backButton = findViewById(R.id.backBtn);


			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});


			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Both inputs are trimmed before checking, and either one under four
					// characters fails. For example, "abc" in either field puts the error on the
					// new-password input only.
					if (newPasswordInput.getText().toString().trim().length() < 4 || confirmPasswordInput.getText().toString().trim().length() < 4) {
						newPasswordInput.setError("Enter minimum four characters");
					} else if (!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
						newPasswordInput.setError("Password mismatched. Enter same password in both inputs");
					} else {
						// Clears earlier errors from both inputs before sending.
						newPasswordInput.setError(null);
						confirmPasswordInput.setError(null);
						AuthenticationService authenticationService = new AuthenticationService(ChangePasswordActivity.this);
						String password = newPasswordInput.getText().toString().trim();
						PrefsManager mProgramsList = PrefsManager.getInstance();
						// Falls back to "0" when no user id is stored, and that value is still
						// sent.
						String userId = mProgramsList.getString("USER_ID", "0");
						// The trimmed password is sent as both the new and the confirmed value,
						// and the reply is passed to a BaseResponseCallback built on the service.
						AuthenticationService.authenticationApi.changePassword(AppConstants.apiKey,
								"application/x-www-form-urlencoded", userId, password.trim(), password.trim())
								.enqueue(new BaseResponseCallback(authenticationService));
						// The dialog stays up until a success or error event, or onDestroy,
						// dismisses it.
						AppUtils.showWaitDialog(ChangePasswordActivity.this);
					}
				}
			});


			contactButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent i = new Intent(ChangePasswordActivity.this, ContactActivity.class);
					startActivity(i);
				}
			});

			// Masks the confirm input in code; the new-password input keeps whatever its layout
			// sets.
			confirmPasswordInput.setTransformationMethod(new PasswordTransformationMethod());

			applyTextStyles();

		} catch (Exception ex) {
			AppLog.logError(ex.getLocalizedMessage());
		}
	}

	@Subscribe
	public void onSuccessEvent(BaseResponseDO baseResponseDO) {
		AppUtils.dismissProgress(this);
		// Any status other than "success" only closes the wait dialog and shows no message.
		if (baseResponseDO.getStatus().equals("success")) {
			DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					finish();
				}
			};
			// Tapping Ok finishes the activity; the fields below are cleared while the dialog is
			// showing.
			AppUtils.showConfirmDialog(this, "New password has been set", "Success!", "Ok", "",
					dialogListener);
			newPasswordInput.setText("");
			confirmPasswordInput.setText("");
		}
	}

	@Subscribe
	public void onErrorEvent(ErrorResponse errorResponse) {
		// Only errors tagged with this class name are handled, so a failure posted for another
		// screen leaves this dialog alone.
		if (errorResponse.getClassName().equals(getClass().getName())) {
			AppUtils.dismissProgress(this);
			AppUtils.showSnackbar(mainContainer, "Failed to change your password", Snackbar.LENGTH_LONG);
		}
	}

	public final void applyTextStyles() {
		AppUtils.setBoldFont(this, titleText, contactButton, submitButton);
		AppUtils.setRegularFont(this, headerText, contactFirstLine, contactSecondLine,
				newPasswordInput, confirmPasswordInput);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Events are received only between onStart and onStop.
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
		// Clears any wait dialog left when the activity closes before a reply arrives.
		AppUtils.dismissProgress(this);
	}

}
