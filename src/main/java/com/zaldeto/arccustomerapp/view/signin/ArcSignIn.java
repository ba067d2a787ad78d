/*
 * Drives phone-number sign-in and sign-up for the app's members, with two ways to prove the
 * number: a Firebase SMS code or a Truecaller profile. onCreate picks the mode from intent extras,
 * may hand off to another login screen, and builds the Firebase verification callbacks. Those
 * callbacks feed setAuthState, which moves the screen between phone entry, code entry and error
 * states, and calls AuthenticationService to log in or sign up once the number is proven. The
 * server's answers arrive later as EventBus events (success, error, offer), which only reach this
 * activity between onStart and onStop and finish by opening the next screen or a retry dialog.
 * Offer data is fetched from FitnessCenterRepository, and the result drives a full-screen dialog
 * in sign-in mode or an offer card in sign-up mode.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.authentication.AuthenticationDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.OfferDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.starter.FCListingActivity;
import com.zaldeto.arccustomerapp.viewModel.authentication.bo.AuthenticationService;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.hbb20.CountryCodePicker;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ArcSignIn extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index of the first name in the two-part split of the name field in the sign-up handler; the
     * part at index 1 becomes lastName.
     */
    public static final int DEFAULT_INDEX = 0;

    // Phone authentication states
    private static final int AUTH_CODE_SENT = 2;
    /**
     * These int codes are only compared inside setAuthState's switch; any new state needs its own
     * case there, or it is silently ignored.
     */
    private static final int AUTH_FAILED = 3;
    private static final int AUTH_VERIFIED = 4;
    private static final int AUTH_SIGN_IN_FAILED = 5;
    private static final int AUTH_SIGN_IN_SUCCESS = 6;
    private static final int AUTH_ERROR = 7;
    /**
     * Used both for a Firebase app-validation failure (through CRED_ERROR_STATE) and shown to the
     * user as a server connection failure.
     */
    private static final int CONN_ERROR = 8;
    private static final int AUTH_TOO_MANY_REQ = 9;

    public LinearLayout changeBranchLayout;
    public TextView changeBranchButton;
    public TextView branchNameText;
    public RadioButton femaleRadio, maleRadio, otherRadio;
    public LinearLayout phoneNumberLayout;
    public EditText phoneEditText;
    /**
     * Chooses which form's fields are read after verification: true reads phoneEditText and
     * countryCodePicker, false reads the sign-up fields and countryCodePickerSignUp. onCreate sets
     * it from the "isSignIn" extra and forces it true in the OTP flow.
     */
    public boolean isSignInMode = true;

    public FirebaseAuth firebaseAuth;
    public TextView resendButton;
    public Button verifyCodeButton;
    public EditText authCodeEditText;
    public Button notAMemberButton;
    public Button signInButton;
    public ImageView gymLogoImage;
    public TextView authCodeInfoText;
    public TextView phoneNoUseLabel;
    public Button needHelpButton;
    public ImageButton signUpBackButton;
    public NestedScrollView signUpScroll;
    public Button signUpButton;
    public EditText emailEditText;
    public EditText phoneNumberEditText;
    public EditText lastNameEditText;
    public EditText firstNameEditText;
    public EditText dobEditText;
    public TextView gotoSignInLabel;
    public TextView birthdayLabel;
    public TextView emailLabel;
    public TextView phoneLabel;
    public TextView selectGenderLabel;
    public TextView lastNameLabel;
    public TextView firstNameLabel;
    public TextView goToSignInButton;
    public TextView phoneNumberHeader;
    public TextView signUpHeader;
    public LinearLayout authCodeLayout;
    public RelativeLayout msgDetectionLayout;
    public TextView loaderMessage;
    public Button enableAuthLayButton;
    public RadioGroup genderRadioGroup;
    public AuthenticationService authenticationService;
    public String gender;
    public Calendar calendar;
    public RelativeLayout mainContainer;
    public View signInBottomBg;
    public RelativeLayout signUpBg;
    public RelativeLayout loginBg;
    /**
     * Filled by onCodeSent and paired with the typed code in the verify-button handler; it is null
     * until Firebase reports that a code was sent.
     */
    public String verificationId;
    /**
     * Read from the "otpVerfied" extra (spelled that way by the sender in onErrorEvent). When
     * true, sign-up skips SMS verification and calls signUp directly unless the number changed.
     */
    public boolean otpVerified;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks phoneAuthCallbacks;

    // The forceResendingToken object can be used to quickly re-send the verification
    // code if the original one expires.
    public PhoneAuthProvider.ForceResendingToken forceResendingToken;

    /**
     * Set from the "isOtpFlow" extra; in this flow onCreate prefills the phone and starts SMS
     * verification at once, and skips the login-type redirect and the offer fetch.
     */
    public boolean isOtpFlow = false;
    /**
     * Passed on to the slider login screens; when false, fetchOffer returns at once.
     */
    public boolean makeOfferCall = true;

    /**
     * Set only once sign-up validation passes. It stops the Truecaller success callback from
     * calling login and is forwarded to the home screen as "signUpFlow".
     */
    public boolean isSignUpFlow = false;

    public TextView getReferCodeLabel;
    public TextView referenceLabel;
    public EditText referenceEditText;
    /**
     * Filled in the sign-up handler by splitting the first-name field and read again by signUp
     * calls made after verification or on retry.
     */
    public String firstName = "", lastName = "";
    /**
     * Holds the Truecaller number with that prefix removed. It is the value passed to login in the
     * Truecaller callback.
     */
    public String phoneNumber = "";
    /**
     * True only after a Truecaller profile was shared. It decides whether onErrorEvent marks the
     * sign-up hand-off as Truecaller-verified, and whether the OTP flow skips sending an SMS.
     */
    public boolean trueCallerVerified = false;
    public TextView termsLabel;
    public TextView termsButton;
    public CountryCodePicker countryCodePickerSignUp;
    public CountryCodePicker countryCodePicker;
    /**
     * Read from an extra; when true, onCreate does not start Truecaller again.
     */
    public boolean isSliderVerifiedTrueCaller;
    public CardView offerCard;
    public TextView offerTitle, offerDescription;
    /**
     * Set to true while the offer request is in progress
     */
    public boolean offerLoading = false;

    /**
     * Make Offer api call
     */
    public final void fetchOffer() {
        // Returns without showing the wait dialog when the caller disabled the offer call, so the
        // screen stays visible.
        if (!makeOfferCall) {
            return;
        }
        FitnessCenterRepository offerBo = new FitnessCenterRepository(this);
        // The request is asynchronous; its answer arrives as an OfferDO in offerRecieved or as an
        // ErrorResponse in onErrorEvent, and both clear offerLoading and show mainContainer again.
        offerBo.getFCOffer();
        AppUtils.showWaitDialog(this);
        offerLoading = true;
        // mainContainer stays hidden until one of those event handlers runs, so a lost event would
        // leave the screen blank behind the wait dialog.
        AppUtils.hideViews(mainContainer);
    }

    /**
     * Sets up the sign in and sign up screen
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arc_sign_in);

        // Any exception while binding views or building callbacks is logged and the rest of this
        // block is skipped, but the offer/OTP code after the catch still runs.
        try {
            offerCard = (CardView) findViewById(R.id.signUpOfferLayout);
            offerDescription = (TextView) findViewById(R.id.offerDescription);
            offerTitle = (TextView) findViewById(R.id.offerTitle);
            changeBranchLayout = (LinearLayout) findViewById(R.id.changeBranchLayout);
            changeBranchButton = (TextView) findViewById(R.id.changeBranchBtn);
            branchNameText = (TextView) findViewById(R.id.branchName);
            getReferCodeLabel = (TextView) findViewById(R.id.lblGetReferCode);
            termsButton = (TextView) findViewById(R.id.btnTerms);
            termsLabel = (TextView) findViewById(R.id.termsLabel);
            signUpBg = (RelativeLayout) findViewById(R.id.signUpBg);
            loginBg = (RelativeLayout) findViewById(R.id.loginBg);
            // The display height is read from the window manager so the login header can be sized
            // relative to the screen.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            // Gives the login background half the screen height, e.g. a 1920-pixel-tall display
            // gives it 960 pixels.
            loginBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 2));
            calendar = Calendar.getInstance();
            authenticationService = new AuthenticationService(this);
            mainContainer = findViewById(R.id.mainContainer);
            firebaseAuth = FirebaseAuth.getInstance();
            goToSignInButton = (TextView) findViewById(R.id.btnGoToSignIn);
            phoneNumberHeader = (TextView) findViewById(R.id.phoneNumHeader);
            authCodeLayout = (LinearLayout) findViewById(R.id.authCodeLayout);
            resendButton = (TextView) findViewById(R.id.resendBtn);
            verifyCodeButton = (Button) findViewById(R.id.btnVerifyCode);
            authCodeEditText = (EditText) findViewById(R.id.authCodeEditTxt);
            notAMemberButton = (Button) findViewById(R.id.notAMemberBtn);
            phoneNumberLayout = (LinearLayout) findViewById(R.id.phoneNumberLayout);
            signInButton = (Button) findViewById(R.id.btnSigin);
            phoneEditText = (EditText) findViewById(R.id.phoneEditTxt);
            EditText codeEditTxt = (EditText) findViewById(R.id.codeEditTxt);
            gymLogoImage = (ImageView) findViewById(R.id.gymLogoImg);
            authCodeInfoText = (TextView) findViewById(R.id.authCodeInfoTxt);
            phoneNoUseLabel = (TextView) findViewById(R.id.phoneNoUseLabel);
            needHelpButton = (Button) findViewById(R.id.needHelpBtn);
            signUpBackButton = (ImageButton) findViewById(R.id.signUpBackBtn);
            signUpScroll = (NestedScrollView) findViewById(R.id.signUp);
            signUpButton = (Button) findViewById(R.id.btnSignUp);
            emailEditText = (EditText) findViewById(R.id.emailEditTxt);
            phoneNumberEditText = (EditText) findViewById(R.id.phoneNumberEditTxt);
            EditText codePhoneNumberEditText = (EditText) findViewById(R.id.codePhoneNumberEditTxt);
            lastNameEditText = (EditText) findViewById(R.id.lastNameEditTxt);
            firstNameEditText = (EditText) findViewById(R.id.firstNameEditTxt);
            dobEditText = (EditText) findViewById(R.id.dobEditTxt);
            genderRadioGroup = (RadioGroup) findViewById(R.id.genderRadioGroup);
            femaleRadio = (RadioButton) findViewById(R.id.femaleRadio);
            maleRadio = (RadioButton) findViewById(R.id.maleRadio);
            otherRadio = (RadioButton) findViewById(R.id.otherRadio);
            signInBottomBg = findViewById(R.id.signInBottomBg);
            gotoSignInLabel = (TextView) findViewById(R.id.gotoSignInLabel);
            birthdayLabel = (TextView) findViewById(R.id.bdayLabel);
            emailLabel = (TextView) findViewById(R.id.emailLabel);
            phoneLabel = (TextView) findViewById(R.id.phoneLabel);
            selectGenderLabel = (TextView) findViewById(R.id.selectGenderLabel);
            lastNameLabel = (TextView) findViewById(R.id.lastNameLabel);
            firstNameLabel = (TextView) findViewById(R.id.firstNameLabel);
            signUpHeader = (TextView) findViewById(R.id.signUpHeader);
            msgDetectionLayout = (RelativeLayout) findViewById(R.id.msgDetectionLayout);
            enableAuthLayButton = (Button) findViewById(R.id.btnEnableAuthLay);
            SpinKitView loader = (SpinKitView) findViewById(R.id.loader);
            loaderMessage = (TextView) findViewById(R.id.loaderMsg);
            referenceLabel = (TextView) findViewById(R.id.refrenceLabel);
            referenceEditText = (EditText) findViewById(R.id.refrenceEditTxt);
            countryCodePicker = findViewById(R.id.etCountryCode);
            countryCodePickerSignUp = findViewById(R.id.etCountryCodeSignUp);
            // For one specific package name the header shows the app_name resource; every other
            // build uses AppConstants.brandName.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.livefitlife")) {
                signUpHeader.setText(getResources().getString(R.string.sign_up_welcome_to) + " \n" + getApplicationContext().getResources().getString(R.string.app_name));
            } else {
                signUpHeader.setText(getResources().getString(R.string.sign_up_welcome_to) + " \n" + AppConstants.brandName);
            }
            AppUtils.loadImageWithOption(this, gymLogoImage, AppConstants.gymLogoUrl, false);
            applyFonts();
            if (AppApplication.useAboutUsLabel) {
                needHelpButton.setText("About Us");
            }
            // AppConfig.load is called before each read of AppConstants. An empty constant falls
            // back to the stored preference of the same meaning, a pattern repeated throughout the
            // class.
            AppConfig.load();
            // The refer-code link shows only when a referral URL is set in either source.
            if ((AppConstants.referralCodeUrl.equals("") ? PrefsManager.getInstance().getString("GET_REFERAL_CODE_URL", "") : AppConstants.referralCodeUrl).equalsIgnoreCase("")) {
                AppUtils.hideViews(getReferCodeLabel);
            } else {
                AppUtils.showViews(getReferCodeLabel);
            }

            // Starts every build on the phone-entry form; the intent branches below then switch to
            // sign-up or add sign-in extras.
            AppUtils.hideViews(notAMemberButton, authCodeLayout, signUpBackButton, signUpScroll, needHelpButton, signUpBg, signInBottomBg, msgDetectionLayout, changeBranchLayout, offerCard);
            AppUtils.showViews(phoneNumberLayout, loginBg, signInButton);
            // Email entry is shown, and the reference field hidden, when any of the feature flag,
            // two package names or the EMAIL_IN_SIGN_UP string value "1" requires it.
            if (AppApplication.showEmailInSignUp || AppApplication.packageName.equalsIgnoreCase("com.ydl.thestepsforlife") || AppApplication.packageName.equalsIgnoreCase("com.ydl.fitnessengineered") || getString(R.string.EMAIL_IN_SIGN_UP).equals("1")) {
                AppUtils.showViews(emailEditText, emailLabel);
                AppUtils.hideViews(referenceEditText, referenceLabel);
            }

            // Every button routes to onClick, which checks the network first. Ids without a case
            // there, such as the back and go-to-sign-in buttons, fall to its default branch and
            // finish the activity.
            signInButton.setOnClickListener(this);
            notAMemberButton.setOnClickListener(this);
            verifyCodeButton.setOnClickListener(this);
            signUpButton.setOnClickListener(this);
            needHelpButton.setOnClickListener(this);
            signUpBackButton.setOnClickListener(this);
            dobEditText.setOnClickListener(this);
            goToSignInButton.setOnClickListener(this);
            enableAuthLayButton.setOnClickListener(this);
            termsButton.setOnClickListener(this);
            changeBranchButton.setOnClickListener(this);
            getReferCodeLabel.setOnClickListener(this);
            // Must run after resendButton is bound, since it builds that view's clickable text.
            setupResendLink();
            AppUtils.elevateViews(signUpButton, signInButton, verifyCodeButton);

            // Any gender choice clears the error markers the sign-up handler sets on all three
            // radio buttons.
            genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int buttonId) {
                    maleRadio.setError(null);
                    femaleRadio.setError(null);
                    otherRadio.setError(null);
                }
            });

            //check otp flow and set phone edit text
            Intent intent = getIntent();
            // The extra keys here must match the senders, including the "otpVerfied" spelling used
            // in onErrorEvent.
            otpVerified = intent.getBooleanExtra("otpVerfied", false);
            isOtpFlow = getIntent().getBooleanExtra("isOtpFlow", false);
            trueCallerVerified = getIntent().getBooleanExtra("isTrueCaller", false);
            makeOfferCall = getIntent().getBooleanExtra("makeOfferCall", true);
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.rubiowellness")) {
                AppUtils.hideViews(needHelpButton, notAMemberButton);
            }

            //view binding for views
            if (intent.getBooleanExtra("isSignIn", false)) {
                AppUtils.showViews(notAMemberButton, loginBg, signInButton, signInBottomBg);

                if(AppApplication.showAboutUs == false) {
                    AppUtils.hideViews(needHelpButton);
                    System.out.println("SHOW_ABOUT_US6--->"+AppApplication.showAboutUs);
                }
                else {
                    AppUtils.showViews(needHelpButton);
                }
                isSignInMode = true;
            } else {
                AppUtils.showViews(signUpScroll, signUpBackButton, signUpBg);
                AppUtils.hideViews(phoneNumberLayout, loginBg, signInButton);
                isSignInMode = false;

                if (intent.getStringExtra("number") != null) {
                    phoneNumberEditText.setText(intent.getStringExtra("number"));
                }

                if (intent.getStringExtra("countryNameCode") != null) {
                    // Falls back to the country code in the SIGN_IN_ISD_COUNTRY_NAME_CODE resource
                    // when no country was passed in.
                    countryCodePickerSignUp.setCountryForNameCode(intent.getStringExtra("countryNameCode"));
                } else {
                    countryCodePickerSignUp.setCountryForNameCode(getResources().getString(R.string.SIGN_IN_ISD_COUNTRY_NAME_CODE));
                }

                if (intent.getStringExtra("trueCallerName") != null) {
                    firstNameEditText.setText(intent.getStringExtra("trueCallerName"));
                }

                // The reference-code field is hidden when the DISABLE_REFERENCE_CODE resource is
                // "1".
                if(getResources().getString(R.string.DISABLE_REFERENCE_CODE).equalsIgnoreCase("1")) {
                    AppUtils.hideViews(referenceLabel, referenceEditText);
                }
                else {
                    AppUtils.showViews(referenceLabel, referenceEditText);
                }
            }
            // These login types open a different sign-in screen. The returns leave onCreate
            // entirely, so Truecaller, the terms text, the phone callbacks and the offer fetch are
            // all skipped.
            if (isSignInMode && !isOtpFlow) {
                AppConfig.load();
                if ((AppConstants.loginType.equals("") ? PrefsManager.getInstance().getString("FC_LOGIN_TYPE", "") : AppConstants.loginType).equalsIgnoreCase("MEMBER_ID_LOGIN")) {
                    routeByLoginType();
                    return;
                }
                AppConfig.load();
                if ((AppConstants.loginType.equals("") ? PrefsManager.getInstance().getString("FC_LOGIN_TYPE", "") : AppConstants.loginType).equalsIgnoreCase("SLIDER_MEMBER_ID_LOGIN")) {
                    routeByLoginType();
                    return;
                }
                AppConfig.load();
                if ((AppConstants.loginType.equals("") ? PrefsManager.getInstance().getString("FC_LOGIN_TYPE", "") : AppConstants.loginType).equalsIgnoreCase("SLIDER_LOGIN")) {
                    routeByLoginType();
                    return;
                }
            }

            isSliderVerifiedTrueCaller = getIntent().getBooleanExtra("isSliderVerifiedTrueCaller", false);

            // Truecaller is offered only on a fresh sign-in: not after slider Truecaller
            // verification, not in the OTP flow and not after OTP verification.
            if (!isSliderVerifiedTrueCaller && !isOtpFlow && !otpVerified && intent.getBooleanExtra("isSignIn", false) ) {
                initTruecaller();
            }

            // Each label is empty when its URL preference is blank, and an empty label is left out
            // of the terms text below.
            final String fitnessPrivacyPolicy = PrefsManager.getInstance().getString("FITNESS_CENTER_PRIVACY_TERM_URL", "").trim().equalsIgnoreCase("") ? "" : "Fitness Center Privacy Policy";
            final String fitnessTerms = PrefsManager.getInstance().getString("FITNESS_CENTER_TERM_USER_URL", "").trim().equalsIgnoreCase("") ? "" : "Fitness Center Terms";
            final String ydlTerms = PrefsManager.getInstance().getString("YDL_TERMS", "").trim().equalsIgnoreCase("") ? "" : "App Terms & Privacy Policy";
            SpannableStringBuilder resendSpannable = new SpannableStringBuilder();

            // The agreement sentence is added only when at least one link will follow it.
            if (!fitnessPrivacyPolicy.trim().equalsIgnoreCase("") || !fitnessTerms.trim().equalsIgnoreCase("") || !ydlTerms.trim().equalsIgnoreCase("")) {
                resendSpannable.append("By clicking on Sign Up, you agree that you are above 18 Years and also accept our ");
                resendSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, resendSpannable.length(), 0);
            }

            if (!fitnessPrivacyPolicy.trim().equalsIgnoreCase("")) {
                resendSpannable.append(fitnessPrivacyPolicy);

                ClickableSpan privacyPolicySpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        Intent webViewActivity = new Intent(ArcSignIn.this, ArcWebViewActivity.class);
                        webViewActivity.putExtra("url", PrefsManager.getInstance().getString("FITNESS_CENTER_PRIVACY_TERM_URL", "").trim());
                        startActivity(webViewActivity);
                    }
                };
                // The span covers just the label appended above: if the builder was 10 characters
                // long and the label 6, the link spans 10 to 16.
                resendSpannable.setSpan(privacyPolicySpan, resendSpannable.length() - fitnessPrivacyPolicy.length(), resendSpannable.length(), 0);
                resendSpannable.append(" , ");
            }

            if (!fitnessTerms.trim().equalsIgnoreCase("")) {
                resendSpannable.append(fitnessTerms);

                ClickableSpan termsSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        Intent webViewActivity = new Intent(ArcSignIn.this, ArcWebViewActivity.class);
                        webViewActivity.putExtra("url", PrefsManager.getInstance().getString("FITNESS_CENTER_TERM_USER_URL", "").trim());
                        startActivity(webViewActivity);
                    }
                };
                resendSpannable.setSpan(termsSpan, resendSpannable.length() - fitnessTerms.length(), resendSpannable.length(), 0);
                resendSpannable.append(" , ");
            }

            if (!ydlTerms.trim().equalsIgnoreCase("")) {
                resendSpannable.append(ydlTerms);

                ClickableSpan ydlTermsSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        Intent webViewActivity = new Intent(ArcSignIn.this, ArcWebViewActivity.class);
                        webViewActivity.putExtra("url", PrefsManager.getInstance().getString("YDL_TERMS", "").trim());
                        startActivity(webViewActivity);
                    }
                };
                resendSpannable.setSpan(ydlTermsSpan, resendSpannable.length() - ydlTerms.length(), resendSpannable.length(), 0);
            }

            // LinkMovementMethod is needed for ClickableSpans to receive taps.
            termsButton.setMovementMethod(LinkMovementMethod.getInstance());
            termsButton.setText(resendSpannable, TextView.BufferType.SPANNABLE);
            // Must be assigned before verifyPhone or verifyPhoneNumber run, because both pass this
            // field to Firebase; the OTP branch below depends on it being set here.
            phoneAuthCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                @Override
                public void onVerificationFailed(FirebaseException e) {
                    Log.w("PhoneAuthActivity", "onVerificationFailed", e);
                    AppLog.logError(e.getClass().toString());
                    AppLog.logError("R:// onVerificationFailed - "+e.getLocalizedMessage());
                    // A malformed or invalid number is shown as a phone-number error and
                    // re-enables the submit button through AUTH_ERROR.
                    if (e instanceof FirebaseAuthInvalidCredentialsException) {
                        // Invalid request
                        notifyAuthState(ArcSignIn.this, AUTH_ERROR);
                        return;
                    }
                    if (e instanceof FirebaseTooManyRequestsException) {
                        notifyAuthState(ArcSignIn.this, AUTH_TOO_MANY_REQ);
                        return;
                    }
                    // On this app-validation message, CONN_ERROR is applied first, and then the
                    // method still continues to the AUTH_FAILED notification, so both UI updates
                    // run.
                    if (e instanceof FirebaseAuthException
                            && e.getMessage().contains("This app is not authorized to use Firebase Authentication. Please verify that the correct package name and SHA-1 are configured in the Firebase Console. [ App validation failed. Is app running on a physical device? ]")) {
                        notifyAuthState(ArcSignIn.this, CRED_ERROR_STATE());
                    }
                    // Show a message and update the UI
                    notifyAuthState(ArcSignIn.this, AUTH_FAILED);
                }

                @Override
                public void onVerificationCompleted(PhoneAuthCredential credential) {
                    Log.d("PhoneAuthActivity", "onVerificationCompleted:" + credential);
                    setAuthState(AUTH_VERIFIED, credential);
                    // Update the UI and attempt sign in with the phone credential
                    signInWithCredential(credential);
                }

                @Override
                public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                    Log.d("PhoneAuthActivity", "onCodeSent:" + verificationId);

                    // Save verification ID and resending token so we can use them later
                    ArcSignIn.this.verificationId = verificationId;
                    // The token is later passed by the resend link to verifyPhoneNumber.
                    forceResendingToken = token;
                    notifyAuthState(ArcSignIn.this, AUTH_CODE_SENT);
                }
            };

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

        if (!isOtpFlow) {
            // The condition reduces to "sign-up mode with an offer already cached". Sign-in mode,
            // or no cached offer, goes to fetchOffer instead.
            if (!isSignInMode && (isSignInMode || AppApplication.offer != null)) {
                //show offer

                if (!isSignInMode && AppApplication.offer != null && getIntent().getBooleanExtra("applyOffer", false)) {
                    if (AppApplication.offer.getOfferTitle().equals("") && AppApplication.offer.getOfferDescription().equals("")) {
                        AppUtils.hideViews(offerCard);
                    } else {

                        AppUtils.showViews(offerCard);
                        offerTitle.setText(AppApplication.offer.getOfferTitle());
                        offerDescription.setText(AppApplication.offer.getOfferDescription());
                    }
                } else {
                    AppUtils.hideViews(offerCard);
                }
            } else {
                fetchOffer();
            }
        } else {
            // The OTP flow always works on the sign-in form: it prefills the phone and name from
            // the extras and sends the code at once, without waiting for a button press.
            isSignInMode = true;
            String phone = getIntent().getStringExtra("phone");
            String trueCallerName = getIntent().getStringExtra("trueCallerName");
            firstNameEditText.setText(trueCallerName);
            phoneEditText.setText(phone);
            phoneEditText.setError(null);
            String countryCode = getIntent().getStringExtra("countryCode");
            String countryNameCode = getIntent().getStringExtra("countryNameCode");
            if (countryNameCode != null && !countryNameCode.equalsIgnoreCase("")) {
                countryCodePicker.setCountryForNameCode(countryNameCode);
            } else {
                countryCodePicker.setCountryForNameCode(getResources().getString(R.string.SIGN_IN_ISD_COUNTRY_NAME_CODE));
            }
            // An empty selected code stops here with a toast and no verification request.
            if (countryCodePicker.getSelectedCountryCodeWithPlus().equalsIgnoreCase("")) {
                AppUtils.showErrorToast(this, "Select valid country code");
            } else {
                if (AppUtils.isNumeric(phoneEditText.getText().toString().trim())) {
                    AppUtils.showWaitDialog(this);
                    AppUtils.disableViews(signInButton);
                    // A Truecaller-verified number needs no SMS, so verifyPhone is skipped while
                    // the entry views are still hidden.
                    if (!trueCallerVerified) {
                        verifyPhone(countryCodePicker.getSelectedCountryCodeWithPlus() + phoneEditText.getText().toString());
                    }

                    if (isSignInMode) {
                        AppUtils.hideViews(phoneNumberLayout, notAMemberButton, needHelpButton, loginBg, signInButton, signInBottomBg);
                    } else {
                        AppUtils.hideViews(signUpScroll, notAMemberButton, needHelpButton, signUpBackButton, signUpBg, signInBottomBg);
                    }
                    AppUtils.hideViews(msgDetectionLayout);
                    AppUtils.hideViews(authCodeLayout);
                    authCodeInfoText.setText(getResources().getString(R.string.authCodeInfoTxt, " " + phoneEditText.getText().toString()));
                } else {
                    phoneEditText.setError("Enter a valid phone number.");
                }
            }


        }

    }

    /**
     * Maps the Firebase app-validation failure onto the connection-error state.
     */
    private static int CRED_ERROR_STATE() {
        return CONN_ERROR;
    }

    /**
     * Registers trueCallerCallback with the SDK. A profile is requested only if the SDK reports
     * itself usable, and the result arrives through onActivityResult and the callback.
     */
    public final void initTruecaller() {
        try {
            ITrueCallback mITrueCallback = trueCallerCallback;
            TruecallerSDK.init(new TruecallerSdkScope.Builder(this, mITrueCallback)
                    .consentMode(128)
                    .buttonColor(getResources().getColor(R.color.colorPrimary))
                    .buttonTextColor(getResources().getColor(R.color.white))
                    .loginTextPrefix(0)
                    .loginTextSuffix(0)
                    .ctaTextPrefix(0)
                    .buttonShapeOptions(1024)
                    .privacyPolicyUrl(getResources().getString(R.string.PrivacyPolicy))
                    .termsOfServiceUrl(getResources().getString(R.string.PrivacyPolicy))
                    .footerType(1)
                    .consentTitleOption(0)
                    .sdkOptions(16)
                    .build());
            if (TruecallerSDK.getInstance().isUsable()) {
                TruecallerSDK.getInstance().getUserProfile(this);
            } else {
                trueCallerVerified = false;
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * All three outcomes update trueCallerVerified. Failure and verification-required also clear
     * the SDK, so a later initTruecaller starts from scratch.
     */
    public final ITrueCallback trueCallerCallback = new ITrueCallback() {

        @Override
        public void onFailureProfileShared(final TrueError trueError) {
            AppLog.logError("Profile Error " + trueError);
            trueCallerVerified = false;
            TruecallerSDK.clear();
        }

        @Override
        public void onSuccessProfileShared(final TrueProfile trueProfile) {
            // Copies the shared name, number and country into both forms before deciding whether
            // to log in.
            trueCallerVerified = true;
            if (trueProfile.firstName != null || trueProfile.lastName != null) {
                firstNameEditText.setText(trueProfile.firstName + " " + trueProfile.lastName);
            }
            if (trueProfile.phoneNumber != null && !trueProfile.phoneNumber.equalsIgnoreCase("")) {
                // A number starting with that country prefix is stored without it and then
                // trimmed, so login receives the local part only.
                phoneNumber = trueProfile.phoneNumber.replace("+91", "").trim();
                phoneEditText.setText(phoneNumber);
            }
            if (trueProfile.countryCode != null && !trueProfile.countryCode.equalsIgnoreCase("")) {
                countryCodePicker.setCountryForNameCode(trueProfile.countryCode);
                countryCodePickerSignUp.setCountryForNameCode(trueProfile.countryCode);
            }
            // In sign-up this callback only re-verifies the number; the user submits the form
            // again to sign up.
            if (!isSignUpFlow)
                authenticationService.login(phoneNumber);
        }

        @Override
        public void onVerificationRequired(final TrueError trueError) {
            trueCallerVerified = false;
            TruecallerSDK.clear();
        }
    };

    /**
     * Route the users through different login Types
     */
    public final void routeByLoginType() {
        AppConfig.load();
        Intent memberIdSignInActivity;
        switch (AppConstants.loginType.equals("") ? PrefsManager.getInstance().getString("FC_LOGIN_TYPE", "") : AppConstants.loginType) {
            case "MEMBER_ID_LOGIN":
                startActivity(new Intent(this, MemberIdSignInActivity.class));
                finish();
                break;
            case "SLIDER_LOGIN":
                Intent slidersLogin = new Intent(this, SlidersSignInActivity.class);
                // The offer flag is forwarded so the next screen can skip the offer call as this
                // one would.
                slidersLogin.putExtra("makeOfferCall", makeOfferCall);
                startActivity(slidersLogin);
                finish();
                break;
            case "SLIDER_MEMBER_ID_LOGIN":
                Intent slidersMemberIdLogin = new Intent(this, SlidersSignInActivity.class);
                slidersMemberIdLogin.putExtra("Type", "SLIDER_MEMBER_ID_LOGIN");
                slidersMemberIdLogin.putExtra("makeOfferCall", makeOfferCall);
                startActivity(slidersMemberIdLogin);
                finish();
                break;
        }
    }

    /**
     * Applies the shared bold, semi-bold and regular fonts to the views bound in onCreate; it must
     * run after they are bound.
     */
    public final void applyFonts() {
        AppUtils.setBoldFont(this, signInButton, signUpButton, signUpHeader, verifyCodeButton, enableAuthLayButton);
        AppUtils.setSemiBoldFont(this, notAMemberButton, needHelpButton, goToSignInButton);
        AppUtils.setRegularFont(this, phoneEditText, phoneNumberHeader, firstNameLabel, firstNameEditText, lastNameEditText, lastNameLabel, selectGenderLabel, phoneEditText, phoneLabel, phoneNumberEditText,
                emailEditText, emailLabel,femaleRadio, maleRadio, otherRadio, birthdayLabel, dobEditText, gotoSignInLabel, authCodeInfoText, authCodeEditText, loaderMessage);
        AppUtils.setSemiBoldFont(this, phoneNoUseLabel,termsLabel,termsButton);
    }

    /**
     * Handle resend auth code
     */
    public final void setupResendLink() {
        try {
            SpannableStringBuilder resendSpannable = new SpannableStringBuilder();
            resendSpannable.append("Didn't get code? ");
            resendSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, resendSpannable.length(), 0);
            String btnResendTxt = getResources().getString(R.string.resendBtnTxt);
            resendSpannable.append(btnResendTxt);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    AppUtils.showWaitDialog(ArcSignIn.this);
                    // Resends to whichever form is active, using the saved force-resending token
                    // so Firebase treats it as a resend.
                    if (isSignInMode)
                        verifyPhoneNumber(ArcSignIn.this, countryCodePicker.getSelectedCountryCodeWithPlus() + phoneEditText.getText().toString().trim(), forceResendingToken);
                    else
                        verifyPhoneNumber(ArcSignIn.this, countryCodePickerSignUp.getSelectedCountryCodeWithPlus() + phoneNumberEditText.getText().toString().trim(), forceResendingToken);
                }
            };
            // The resend text is the tail of the builder, so its span starts at the length minus
            // the resend text's length.
            resendSpannable.setSpan(span, resendSpannable.length() - btnResendTxt.length(), resendSpannable.length(), 0);
            int textColor = ContextCompat.getColor(this, R.color.colorPrimary);
            resendSpannable.setSpan(new ForegroundColorSpan(textColor), resendSpannable.length() - btnResendTxt.length(), resendSpannable.length(), 0);
            resendSpannable.setSpan(new StyleSpan(Typeface.BOLD), resendSpannable.length() - btnResendTxt.length(), resendSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            resendButton.setMovementMethod(LinkMovementMethod.getInstance());
            resendButton.setText(resendSpannable, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Re-sends the verification code using the given resending token
     */
    public static void verifyPhoneNumber(ArcSignIn activity, String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {
        try {
            FirebaseAuth auth = activity.firebaseAuth;
            Objects.requireNonNull(auth, "null reference");
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(auth)
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(activity)
                    .setCallbacks(activity.phoneAuthCallbacks)
                    .setForceResendingToken(token)
                    .build());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Starts a first SMS verification for a full number (selected code with plus followed by the
     * typed digits). The outcome arrives in phoneAuthCallbacks; exceptions are only logged, which
     * leaves the wait dialog up.
     */
    public final void verifyPhone(String phoneNumber) {
        try {
            Objects.requireNonNull(this.firebaseAuth, "null reference");
            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(this.firebaseAuth)
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(this)
                    .setCallbacks(this.phoneAuthCallbacks)
                    .build());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Signs in to Firebase with a code or auto-verified credential. The listener is bound to this
     * activity, success continues to AUTH_SIGN_IN_SUCCESS, and a wrong code marks the code field
     * before reporting failure.
     */
    public final void signInWithCredential(PhoneAuthCredential credential) {
        try {
            firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        Log.d("PhoneAuthActivity", "signInWithCredential:success");
                        FirebaseUser user = task.getResult().getUser();
                        setAuthState(AUTH_SIGN_IN_SUCCESS, null);
                    } else {
                        Log.w("PhoneAuthActivity", "signInWithCredential:failure", task.getException());
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            authCodeEditText.setError("Invalid code.");
                        }
                        notifyAuthState(ArcSignIn.this, AUTH_SIGN_IN_FAILED);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Forwards a state to setAuthState with no credential.
     */
    public static void notifyAuthState(ArcSignIn activity, int state) {
        FirebaseUser currentUser = activity.firebaseAuth.getCurrentUser();
        activity.setAuthState(state, null);
    }

    /**
     * Central UI state machine for phone verification: every Firebase outcome is routed here, and
     * each case dismisses the progress dialog except AUTH_VERIFIED and AUTH_SIGN_IN_SUCCESS, where
     * a server request follows.
     */
    public final void setAuthState(int state, PhoneAuthCredential credential) {
        try {
            switch (state) {
                case AUTH_CODE_SENT:
                    // Hides whichever entry form is active and shows the code-entry layout.
                    if (isSignInMode) {
                        AppUtils.hideViews(phoneNumberLayout, notAMemberButton, needHelpButton, loginBg, signInButton, signInBottomBg);
                    } else {
                        AppUtils.hideViews(signUpScroll, notAMemberButton, needHelpButton, signUpBackButton, signUpBg, signInBottomBg);
                    }
                    AppUtils.hideViews(msgDetectionLayout);
                    AppUtils.showViews(authCodeLayout);
                    AppUtils.dismissProgress(this);
                    authCodeInfoText.setText(getResources().getString(R.string.authCodeInfoTxt, " " + phoneEditText.getText().toString()));
                    break;
                case AUTH_VERIFIED:
                    // Nothing to do here; onVerificationCompleted calls signInWithCredential right
                    // after this.
                    break;
                case AUTH_FAILED:
                    AppUtils.dismissProgress(this);
                    AppUtils.hideViews(msgDetectionLayout);
                    AppUtils.showViews(authCodeLayout);
                    authCodeEditText.setError("Authentication code is incorrect");
                    break;
                case AUTH_SIGN_IN_SUCCESS:
                    // Firebase has proven the number; the app server is now asked to log in or
                    // create the account, and its answer arrives as an EventBus event.
                    if (isSignInMode) {
                        authenticationService.login(phoneEditText.getText().toString());
                    } else {
                        // Repeats the fields validated in the sign-up handler. applyOffer from the
                        // launching intent is sent as "1" or "0".
                        authenticationService.signUp(firstName,
                                lastName,
                                gender,
                                phoneNumberEditText.getText().toString(),
                                emailEditText.getText().toString(),
                                dobEditText.getText().toString().trim(),
                                getIntent().getBooleanExtra("applyOffer", false) ? "1" : "0",
                                referenceEditText.getText().toString(),
                                countryCodePickerSignUp.getSelectedCountryCodeWithPlus());
                    }
                    break;
                case AUTH_SIGN_IN_FAILED:
                    AppUtils.dismissProgress(this);
                    AppUtils.showSnackbar(mainContainer, "Unable to sign in", Snackbar.LENGTH_LONG);
                    break;
                case AUTH_ERROR:
                    AppUtils.dismissProgress(this);
                    if (isSignInMode) {
                        // Re-enables the submit button that was disabled when the request started,
                        // so the user can correct the number and try again.
                        for (int i = 0, signInButtonLength = new View[]{signInButton}.length; i < signInButtonLength; i++) {
                            View view = new View[]{signInButton}[i];
                            view.setEnabled(true);
                        }
                        phoneEditText.setError("Phone number is incorrect");
                    } else {
                        for (int i = 0, signInButtonLength = new View[]{signUpButton}.length; i < signInButtonLength; i++) {
                            View view = new View[]{signUpButton}[i];
                            view.setEnabled(true);
                        }
                        phoneNumberEditText.setError("Phone number is incorrect");
                    }
                    break;
                case CONN_ERROR:
                    AppUtils.dismissProgress(this);
                    // The snackbar is anchored to whichever form is visible in the current mode.
                    AppUtils.showSnackbar(isSignInMode ? phoneNumberLayout : signUpScroll, "Failed to connect to server", Snackbar.LENGTH_SHORT);
                    break;
                case AUTH_TOO_MANY_REQ:
                    AppUtils.dismissProgress(this);
                    AppUtils.showAlert(this, "You have made multiple failed Login requests to Server. Please try again in some time.", "Login Error");
                    break;
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 100 are passed to the Truecaller SDK.
        if (requestCode == 100)
            TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the Truecaller SDK state when leaving this screen by back navigation.
        TruecallerSDK.clear();
    }

    @Override
    public void onClick(View view) {
        // Every click, including ones that would only close the screen, is blocked while offline.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbar(mainContainer, "Please connect to Internet", Snackbar.LENGTH_LONG);
            return;
        }
        switch (view.getId()) {
            case R.id.btnVerifyCode:
                authCodeEditText.setError(null);
                String code = authCodeEditText.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    authCodeEditText.setError("Cannot be empty.");
                    return;
                }
                AppUtils.showWaitDialog(this);
                try {
                    // Pairs the typed code with the verificationId saved by onCodeSent; an
                    // exception from building the credential is only logged.
                    signInWithCredential(PhoneAuthProvider.getCredential(this.verificationId, code));
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;
            case R.id.btnSigin:
                phoneEditText.setError(null);
                if (countryCodePicker.getSelectedCountryCodeWithPlus().equalsIgnoreCase("")) {
                    AppUtils.showErrorToast(this, "Select valid country code");
                } else {
                    if (AppUtils.isNumeric(phoneEditText.getText().toString().trim())) {
                        AppUtils.showWaitDialog(this);
                        // The button stays disabled until an AUTH_ERROR re-enables it.
                        View[] views = {signInButton};
                        for (int i = 0; i < views.length; i++) {
                            views[i].setEnabled(false);
                        }
                        verifyPhone(countryCodePicker.getSelectedCountryCodeWithPlus() + phoneEditText.getText().toString());
                    } else {
                        phoneEditText.setError("Enter a valid phone number.");
                    }
                }
                break;
            case R.id.btnEnableAuthLay:
                AppUtils.showViews(authCodeLayout);
                AppUtils.hideViews(msgDetectionLayout);
                break;
            case R.id.changeBranchBtn:
                startActivity(new Intent(this, FCListingActivity.class));
                break;
            case R.id.dobEditTxt:
                final Calendar myCalendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        // The picked date is written as dd/MM/yyyy, the same pattern the sign-up
                        // validation parses.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, month);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd/MM/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                        dobEditText.setText(sdf.format(myCalendar.getTime()));
                    }
                };
                int mYear = myCalendar.get(Calendar.YEAR);
                int mMonth = myCalendar.get(Calendar.MONTH);
                int mDay = myCalendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme, date, mYear, mMonth, mDay);
                // Caps the picker one day ahead of now: 24 * 60 * 60 * 1000 = 86,400,000 ms added
                // to the current time.
                dialog.getDatePicker().setMaxDate(myCalendar.getTimeInMillis() + 24 * 60 * 60 * 1000L);

                dialog.show();
                break;
            case R.id.needHelpBtn:
                Intent helpDeskIntent = new Intent(this, FCInfoActivity.class);
                helpDeskIntent.putExtra("isFromSignUp", true);
                startActivity(helpDeskIntent);
                break;
            case R.id.btnSignUp:
                // Each check below sets its field error and clears this flag, so all problems are
                // shown at once before anything is sent.
                boolean isSafeToSignUp = true;
                // The error shows only for a blank entry shorter than two characters; any other
                // text goes on to the name check.
                if (firstNameEditText.getText().toString().length() < 2 && firstNameEditText.getText().toString().trim().isEmpty()) {
                    firstNameEditText.setError("Enter a valid Name");
                    isSafeToSignUp = false;
                } else {
                    if (AppUtils.isValidName(firstNameEditText.getText().toString())) {
                        firstNameEditText.setError(null);
                        if (firstNameEditText.getText().toString().trim().contains(" ")) {
                            // The full name is split at the first run of whitespace: "first second
                            // third" gives firstName "first" and lastName "second third". This
                            // split, not lastNameEditText, fills lastName.
                            String[] name = firstNameEditText.getText().toString().trim().split("\\s+", 2);
                            firstName = name[DEFAULT_INDEX];
                            lastName = name[1];
                        } else {
                            firstName = firstNameEditText.getText().toString().trim();
                            lastName = "";
                        }
                    } else {
                        firstNameEditText.setError("Enter a valid last name. The name can contain only alphabets and apostrophe.");
                        isSafeToSignUp = false;
                    }
                }
                // Whitespace-only text is an error; otherwise the text must pass the same name
                // check as the first name.
                if (lastNameEditText.getText().toString().length() > 0 && lastNameEditText.getText().toString().trim().isEmpty()) {
                    lastNameEditText.setError("Enter a valid Last Name");
                    isSafeToSignUp = false;
                } else {
                    if (AppUtils.isValidName(lastNameEditText.getText().toString())) {
                        lastNameEditText.setError(null);
                    } else {
                        lastNameEditText.setError("Enter a valid last name. The name can contain only alphabets and apostrophe.");
                        isSafeToSignUp = false;
                    }
                }
                // Email is optional; a non-empty value must match Android's email pattern.
                if (emailEditText.getText().toString().length() > 0) {
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches()) {
                        emailEditText.setError("Enter a valid Email Id");
                        isSafeToSignUp = false;
                    } else {
                        emailEditText.setError(null);
                    }
                } else {
                    emailEditText.setError(null);
                }
                if (!AppUtils.isNumeric(phoneNumberEditText.getText().toString().trim())) {
                    phoneNumberEditText.setError("Enter a valid Phone Number");
                    isSafeToSignUp = false;
                } else {
                    phoneNumberEditText.setError(null);
                }
                if (countryCodePicker.getSelectedCountryCodeWithPlus().equalsIgnoreCase("")) {
                    AppUtils.showErrorToast(this, "Select valid country code");
                    isSafeToSignUp = false;
                }
                // A negative id means no radio button is checked.
                if (genderRadioGroup.getCheckedRadioButtonId() < 0) {
                    femaleRadio.setError("Please select a gender");
                    maleRadio.setError("Please select a gender");
                    otherRadio.setError("Please select a gender");
                    isSafeToSignUp = false;
                } else {
                    maleRadio.setError(null);
                    femaleRadio.setError(null);
                    if (genderRadioGroup.getCheckedRadioButtonId() == R.id.maleRadio) {
                        gender = "male";
                    } else if (genderRadioGroup.getCheckedRadioButtonId() == R.id.femaleRadio) {
                        gender = "female";
                    } else
                        gender = "other";
                }

                if (dobEditText.getText().toString().length() > 0) {
                    if (dobEditText.getText().toString().trim().isEmpty()) {
                        dobEditText.setError("Enter a valid Birth Date");
                        isSafeToSignUp = false;
                    } else {
                        dobEditText.setError(null);
                        try {
                            Date birthDate = AppUtils.parseDate(dobEditText.getText().toString().trim(), "dd/MM/yyyy");
                            Date today = new Date();

                            // leverage calendar's features to calculate age correctly
                            Calendar birth = Calendar.getInstance(Locale.US);
                            birth.setTime(birthDate);
                            Calendar now = Calendar.getInstance(Locale.US);
                            now.setTime(today);

                            // Age is the year difference, minus one if this year's birthday is
                            // still ahead. For example, born in year Y, checked in year Y+18 in
                            // the same month but before the birth day: 18 - 1 = 17, which is
                            // rejected.
                            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

                            if (birth.get(Calendar.MONTH) > now.get(Calendar.MONTH) || birth.get(Calendar.MONTH) == now
                                    .get(Calendar.MONTH) && birth.get(Calendar.DATE) > now.get(Calendar.DATE)) {
                                age -= 1;
                            }
                            if (age < 18) {
                                dobEditText.setError("You have to be above 18 years to use this application.");
                                AppUtils.showAlert(this, "You have to be above 18 years to use this application.", "ALERT");
                                isSafeToSignUp = false;
                            }
                        } catch (Exception e) {
                            dobEditText.setError("Enter a valid Birth Date");
                            isSafeToSignUp = false;
                        }

                    }
                }
                AppConfig.load();
                // When the reference code is compulsory, an empty or whitespace-only code blocks
                // sign-up.
                if ((AppConstants.referenceCodeCompulsory.equals("") ? PrefsManager.getInstance().getString("IS_REFERENCE_CODE_COMPULSORY", "") : AppConstants.referenceCodeCompulsory).equalsIgnoreCase("1") && TextUtils.isEmpty(referenceEditText.getText().toString().trim())) {
                    referenceEditText.setError("Enter valid reference code");
                    isSafeToSignUp = false;
                }
                // For one package, any code containing "VIP" is rejected as not being a coach's
                // code.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")) {
                    String strRefCode = referenceEditText.getText().toString();
                    if (strRefCode.startsWith("VIP") || strRefCode.contains("VIP")) {
                        referenceEditText.setError("Enter Valid Reference Code Of Coach");
                        isSafeToSignUp = false;
                    }
                }
                if (isSafeToSignUp) {
                    // For the +91 country code the number must be exactly 10 characters; a
                    // 9-character entry stops here with no request.
                    if (countryCodePickerSignUp.getSelectedCountryCodeWithPlus().equals("+91")) {
                        if (phoneNumberEditText.getText().toString().length() != 10) {
                            phoneNumberEditText.setError("Enter a valid 10 digit phone number");
                            return;
                        }
                    }
                    isSignUpFlow = true;

                    // A number already proven through the login hand-off is signed up directly. If
                    // the hand-off came via Truecaller and the number was edited, Truecaller runs
                    // again first.
                    if (otpVerified) {
                        if (getIntent().getBooleanExtra("isTrueCaller", true) && !getIntent().getStringExtra("number").equalsIgnoreCase(phoneNumberEditText.getText().toString())) {
                            initTruecaller();
                        } else {
                            AppUtils.showWaitDialog(this);
                            authenticationService.signUp(firstName,
                                    lastName,
                                    gender,
                                    phoneNumberEditText.getText().toString(),
                                    emailEditText.getText().toString(),
                                    dobEditText.getText().toString().trim(),
                                    getIntent().getBooleanExtra("applyOffer", false) ? "1" : "0",
                                    referenceEditText.getText().toString(),
                                    countryCodePickerSignUp.getSelectedCountryCodeWithPlus());
                        }
                    } else {
                        // Otherwise the number is proven by SMS first, and setAuthState calls
                        // signUp once Firebase sign-in succeeds.
                        AppUtils.showWaitDialog(this);
                        verifyPhone(countryCodePickerSignUp.getSelectedCountryCodeWithPlus() + phoneNumberEditText.getText().toString());
                    }
                }
                break;
            case R.id.btnTerms:
                Intent webViewActivity = new Intent(ArcSignIn.this, ArcWebViewActivity.class);
                webViewActivity.putExtra("url", AppConstants.termsUrl);
                webViewActivity.putExtra("title", "Terms and Privacy Policy");
                startActivity(webViewActivity);
                break;
            case R.id.notAMemberBtn:
                // Reuses this activity's own intent, switched to sign-up without an offer, and
                // starts a new instance on top; this one is not finished.
                Intent intent = getIntent();
                intent.putExtra("isSignIn", false);
                intent.putExtra("applyOffer", false);
                startActivity(intent);
                break;
            case R.id.lblGetReferCode:
                // Three packages only disable the link. One package asks for confirmation and then
                // opens the get_referal_code resource in a browser. Others open the referral URL
                // directly, or put it as the recipient of a mail chooser, depending on the
                // WhatsApp flag.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.wetransformyou") || AppApplication.packageName.equalsIgnoreCase("com.ydl.g10") || AppApplication.packageName.equalsIgnoreCase("com.ydl.voltagefitness")) {
                    getReferCodeLabel.setClickable(false);
                } else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.evolvefitfamily")) {
                    DialogInterface.OnClickListener referalDialogclickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.get_referal_code)));
                                startActivity(browserIntent);
                            }
                        }
                    };
                    AppUtils.showOptionDialog(this, "Please note that the reference code will be given to you with in 24 hours", "Alert", "Request Code", "Cancel", referalDialogclickListener, true);

                } else {
                    AppConfig.load();
                    if ((AppConstants.whatsappReferenceCode.equals("") ? PrefsManager.getInstance().getString("IS_WHATSAPP_REFERENCE_CODE", "") : AppConstants.whatsappReferenceCode).equalsIgnoreCase("1")) {
                        AppConfig.load();
                        Uri uri = Uri.parse(AppConstants.referralCodeUrl.equals("") ? PrefsManager.getInstance().getString("GET_REFERAL_CODE_URL", "") : AppConstants.referralCodeUrl);
                        Intent getWhatsappReferCodeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(getWhatsappReferCodeIntent);
                    } else {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:"));
                        AppConfig.load();
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{(AppConstants.referralCodeUrl.equals("") ? PrefsManager.getInstance().getString("GET_REFERAL_CODE_URL", "") : AppConstants.referralCodeUrl)});
                        startActivity(Intent.createChooser(emailIntent, "Send mail"));
                    }
                }
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means server events that arrive while the
        // activity is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty multi-branch key shows the selected branch and the change-branch link.
        if(!getString(R.string.YDL_MULTI_BRANCH_KEY).equals("")) {
            AppUtils.showViews(changeBranchLayout);
            branchNameText.setText(new StringBuilder("Your selected branch is ").append(AppConstants.branch).toString());
        }
        if(AppApplication.isUniversalApp){
            AppUtils.hideViews(notAMemberButton,needHelpButton);
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorDO) {
        // Error events are shared across screens, so only those tagged with this class's name are
        // handled.
        if (errorDO.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            // An offer failure only restores the hidden screen and never touches login state.
            if (offerLoading) {
                offerLoading = false;
                AppUtils.showViews(mainContainer);
                return;
            }
            PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", false);
            // The server message is matched exactly, with its apostrophe written as an HTML
            // entity; any other wording falls to the retry dialog.
            if (errorDO.getMessage().equals("You don&#39;t have an account registered with us.")) {
                if (!AppApplication.isUniversalApp) {
                    AppConfig.load();
                    // Sign-up is allowed unless the setting is "0"; the phone, country and name
                    // move to a new sign-up instance marked as OTP-verified, so that form can skip
                    // another SMS.
                    if (!(AppConstants.canSignup.equals("") ? PrefsManager.getInstance().getString("CAN_SIGNUP", "") : AppConstants.canSignup).equals("0")) {
                        AppUtils.showInfoToast(this, "Fill your further details to complete your registration");
                        Intent intent = new Intent(this, ArcSignIn.class);
                        intent.putExtra("isSignIn", false);
                        intent.putExtra("otpVerfied", true);
                        intent.putExtra("trueCallerName", firstNameEditText.getText().toString().trim());
                        if (trueCallerVerified)
                            intent.putExtra("isTrueCaller", true);
                        else
                            intent.putExtra("isTrueCaller", false);
                        intent.putExtra("number", phoneEditText.getText().toString());
                        intent.putExtra("countryCode", countryCodePicker.getSelectedCountryCodeWithPlus());
                        intent.putExtra("countryNameCode", countryCodePicker.getSelectedCountryNameCode());
                        startActivity(intent);
                        return;
                    }
                }
                AppUtils.showOptionDialog(this, "You don't have an account registered with us. Please ask your trainer/admin to create your account", "", "Ok", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Restarts a fresh sign-in screen in a cleared task.
                        finish();
                        Intent intent = new Intent(ArcSignIn.this, ArcSignIn.class);
                        intent.putExtra("isSignIn", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ArcSignIn.this.startActivity(intent);
                    }
                }, true);
            } else {
                // Brings back the code-entry layout in place of message detection before offering
                // a retry.
                if (msgDetectionLayout.getVisibility() == View.VISIBLE) {
                    AppUtils.hideViews(msgDetectionLayout);
                    AppUtils.showViews(authCodeLayout);
                }
                AppUtils.showConfirmDialog(this, "Failed to Sign In", "Authentication Issue", "Retry", "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Retry repeats the same server call chosen by isSignInMode, without a new
                        // phone verification.
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            AppUtils.showWaitDialog(ArcSignIn.this);
                            if (isSignInMode) {
                                authenticationService.login(phoneEditText.getText().toString());
                            } else {
                                authenticationService.signUp(firstName,
                                        lastName,
                                        gender,
                                        phoneNumberEditText.getText().toString(),
                                        emailEditText.getText().toString(),
                                        dobEditText.getText().toString().trim(),
                                        getIntent().getBooleanExtra("applyOffer", false) ? "1" : "0",
                                        referenceEditText.getText().toString(), countryCodePickerSignUp.getSelectedCountryCodeWithPlus());
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Handles any AuthenticationDO posted while registered. The user is saved first, then this
     * activity is replaced in a cleared task by the next screen.
     */
    @Subscribe
    public void onSuccessEvent(AuthenticationDO authenticationDO) {
        AppUtils.dismissProgress(this);
        PrefsManager.getInstance().saveAuthenticatedUser(authenticationDO);
        // Multi-center builds need a payload: a non-empty one becomes the API key in both
        // preferences and AppConstants before going home, and a missing one sends the user to the
        // center list with "goToHome".
        if (AppApplication.isUniversalApp || AppApplication.packageName.equals("com.zaldeto.arccustomerapp") || getResources().getString(R.string.IS_MULTI_FC_LOGIN).equals("1")) {
            if (authenticationDO.getPayload() != null && !authenticationDO.getPayload().equals("")) {
                AppConfig.load();
                String payload = authenticationDO.getPayload();
                PrefsManager.getInstance().putString("APP_API_KEY", payload);
                AppConstants.apiKey = payload;
                AppConstants.apiKey = authenticationDO.getPayload();
                finish();
                Intent intent = new Intent(this, AppHomePageActitvity.class);
                intent.putExtra("signUpFlow", isSignUpFlow);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                finish();
                Intent intent = new Intent(this, FCListingActivity.class);
                intent.putExtra("goToHome",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            finish();
            Intent intent = new Intent(this, AppHomePageActitvity.class);
            intent.putExtra("signUpFlow", isSignUpFlow);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        }
    }

    /**
     * Event bus listener for offers
     */
    @Subscribe
    public void offerRecieved(OfferDO offerDO) {
        // Always restores the screen hidden by fetchOffer, even when the offer is then ignored.
        offerLoading = false;
        AppUtils.showViews(mainContainer);
        AppUtils.dismissProgress(this);
        // An offer whose primary GIF and image are both empty strings, or whose image equals one
        // fixed URL, is dropped and not cached.
        if (offerDO.getOfferPrimaryGif() != null && offerDO.getOfferPrimaryGif().equals("")
                && offerDO.getOfferPrimaryImg() != null && offerDO.getOfferPrimaryImg().equals("")) {
            return;
        } else if (offerDO.getOfferPrimaryImg().equals("https://images.pexels.com/photos/1954524/pexels-photo-1954524.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500")) {
            return;
        }
        // Cached globally so a later sign-up instance can show it in onCreate without fetching
        // again.
        AppApplication.offer = offerDO;
        if (isSignInMode) {
            //show offer dialog
            final String gifUrl = offerDO.getOfferPrimaryGif();
            final String gifSignInUrl = offerDO.getOfferPrimaryImg();
            final String gifUrlSignUp = offerDO.getOfferSecondaryGif();
            final String gifSignUpUrl = offerDO.getOfferSecondaryImg();
            final String gifBackGroundUrl = offerDO.getOfferBackgroundImg();
            // Sign-in mode shows a full-screen dialog that cannot be cancelled by back or outside
            // taps; it closes only through its own listeners.
            Dialog signUpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            signUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            signUpDialog.setCancelable(false);
            signUpDialog.setCanceledOnTouchOutside(false);
            signUpDialog.setContentView(R.layout.signin_signup_dialog);

            RelativeLayout signInRelativeLayout = signUpDialog.findViewById(R.id.logInRelative);

            ImageView imgProfileSignIn = signUpDialog.findViewById(R.id.logInImg);
            TextView txtHeaderSignIn = signUpDialog.findViewById(R.id.txtSignIn);
            RelativeLayout signUpRelativeLayout = signUpDialog.findViewById(R.id.signUpRelative);
            ImageView imgProfileSignUp = signUpDialog.findViewById(R.id.signUpImg);
            TextView txtHeaderSignUp = signUpDialog.findViewById(R.id.txtSignUp);
            ImageView backGroundImage = signUpDialog.findViewById(R.id.backgroundImg);
            ImageView imgClose = signUpDialog.findViewById(R.id.imgClose);

            AppUtils.setBoldFont(this, txtHeaderSignIn, txtHeaderSignUp);
            // Each image slot uses a URL only if it is non-blank and not a fixed base URL string;
            // otherwise the slot falls back or, for the background, is painted black.
            if (gifBackGroundUrl != null && !gifBackGroundUrl.trim().equalsIgnoreCase("") && !gifBackGroundUrl.trim().equalsIgnoreCase("https://www.fitnessplatform.example/static/")) {
                AppUtils.loadImage(this, backGroundImage, gifBackGroundUrl);
            } else {
                backGroundImage.setBackgroundColor(getResources().getColor(R.color.black));
            }
            // The sign-in tile is filled from the secondary GIF, falling back to the secondary
            // image. The sign-up tile below uses the primary GIF, falling back to the primary
            // image.
            if (gifUrlSignUp != null && !gifUrlSignUp.trim().equalsIgnoreCase("") && !gifUrlSignUp.trim().equalsIgnoreCase("https://www.fitnessplatform.example/static/")) {
                AppUtils.loadProfileBitmap(this, imgProfileSignIn, gifUrlSignUp);
            } else if (gifSignUpUrl != null && !gifSignUpUrl.trim().equalsIgnoreCase("") && !gifSignUpUrl.trim().equalsIgnoreCase("https://www.fitnessplatform.example/static/")) {
                AppUtils.loadImage(this, imgProfileSignIn, gifSignUpUrl);
            }
            if (gifUrl != null && !gifUrl.trim().equalsIgnoreCase("") && !gifUrl.trim().equalsIgnoreCase("https://www.fitnessplatform.example/static/")) {
                AppUtils.loadProfileBitmap(this, imgProfileSignUp, gifUrl);
            } else if (gifSignInUrl != null && !gifSignInUrl.trim().equalsIgnoreCase("") && !gifSignInUrl.trim().equalsIgnoreCase("https://www.fitnessplatform.example/static/")) {
                AppUtils.loadImage(this, imgProfileSignUp, gifSignInUrl);
            }
            // Click handling is delegated to separate listener classes that receive this activity,
            // and the dialog where it must be dismissed.
            signInRelativeLayout.setOnClickListener(new ArcDialogDismissListener(this, signUpDialog));

            signUpRelativeLayout.setOnClickListener(new ApplyOfferClickListener(this));
            imgClose.setOnClickListener(new ArcDialogCloseListener(this, signUpDialog));
            signUpDialog.show();
        } else if (!(offerDO.getOfferTitle().equals("") && AppApplication.offer.getOfferDescription().equals(""))) {
            AppUtils.showViews(offerCard);
            offerTitle.setText(offerDO.getOfferTitle());
            offerDescription.setText(offerDO.getOfferDescription());
        }
    }

}
