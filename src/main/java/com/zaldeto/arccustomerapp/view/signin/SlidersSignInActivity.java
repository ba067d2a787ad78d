/*
 * Runs the sign-in screen: an intro slider carousel above either a phone-number form or a
 * member-id and password form, picked by the "Type" intent extra. onCreate binds the views and
 * hides or labels them from app-wide flags and resource strings. It wires the click handlers,
 * starts a Truecaller profile request, and loads the sliders from cache or from a fitness-center
 * info request. Results come back through the Truecaller callback and through EventBus
 * subscribers, which only receive events between onStart and onStop. The shared flags
 * isFcInfoLoading, loginAttempted and trueCallerVerified tell onErrorEvent which request failed
 * and how to react.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.authentication.AuthenticationDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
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
import com.zaldeto.arccustomerapp.view.signin.adapter.IntroSliderAdapter;
import com.zaldeto.arccustomerapp.view.starter.FCListingActivity;
import com.zaldeto.arccustomerapp.viewModel.authentication.bo.AuthenticationService;
import com.zaldeto.arccustomerapp.viewModel.authentication.bo.LoggingLoginCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.rd.PageIndicatorView;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Its public view fields are assigned once, in onCreate, before any listener or subscriber reads
 * them; the anonymous listeners reach back into them through SlidersSignInActivity.this.
 */
public class SlidersSignInActivity extends AppCompatActivity  {
    public LinearLayout memberIdLayout;
    public EditText passwordInput;
    public EditText userIdInput;
    public CardView offerCard;
    public TextView offerDescription;
    public TextView offerText;
    public TextView signInButton;
    public PageIndicatorView sliderIndicator;
    public TextView notMemberButton;
    public TextView needHelpButton;
    public LinearLayout changeBranchLayout;
    public TextView changeBranchButton;
    public TextView branchNameText;
    public TextView phoneNoLabel;
    public TextInputLayout phoneNumberLayout;
    public EditText phoneNumberInput;
    public TextInputLayout countryCodeLayout;
    public EditText countryCodeInput;
    public TextView welcomeText;
    public RecyclerView introSliderList;
    public RelativeLayout mainContainer;
    public TextView appVersionLabel;
    public TextView copyrightLabel;
    public TextView termsPrivacyLabel;
    public TextView registerNowButton;
    public CountryCodePicker countryCodePicker;

    /**
     * Set to true only when showSignUpDialog starts an offer request, and cleared by offerRecieved
     * or onErrorEvent; while it is true, an error only reveals mainContainer and shows no alert.
     */
    public boolean isFcInfoLoading = false;
    public static final int initialIndex = 0;
    /**
     * Adapter index of the first visible slide, kept current by the scroll listener from
     * setupSliders; pauseSliderVideo uses it to find the page whose player to stop.
     */
    public int currentSliderPosition = initialIndex;
    /**
     * Created in onCreate; the Truecaller success callback uses it to log in with the shared phone
     * number.
     */
    public AuthenticationService authController;
    /**
     * Replaced in onCreate by the "Type" extra, which is null when the extra is absent, so every
     * check tests for null first; only "SLIDER_MEMBER_ID_LOGIN" selects the member-id form, and
     * any other value selects the phone form.
     */
    public String loginType = "";
    /**
     * Read from the "makeOfferCall" extra with true as the default, so a plain launch goes through
     * showSignUpDialog.
     */
    public boolean makeOfferCall = true;
    /**
     * True only after Truecaller has shared a profile; the failure and verification-required
     * callbacks and an unusable SDK reset it to false.
     */
    public boolean trueCallerVerified = false;
    /**
     * Filled from the shared Truecaller profile and passed to the registration screen when the
     * server reports no account for the number.
     */
    public String trueCallerPhone="", trueCallerName = "";

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliders_sign_in);
        // All setup runs in one try, so an exception in any step is logged and the later steps are
        // skipped, which leaves the screen only partly configured.
        try {
            this.memberIdLayout = (LinearLayout) this.findViewById(R.id.memberIdLayout);
            TextInputLayout passwordLayout = (TextInputLayout) this.findViewById(R.id.etPasswordLayout);
            this.passwordInput = (EditText) this.findViewById(R.id.etPassword);
            TextInputLayout userIdLayout = (TextInputLayout) this.findViewById(R.id.etUserIdLayout);
            this.userIdInput = (EditText) this.findViewById(R.id.etUserId);

            this.offerCard = findViewById(R.id.offerLayout);
            this.offerDescription = findViewById(R.id.offerDescription);
            this.offerText = findViewById(R.id.offerTxt);
            this.signInButton = findViewById(R.id.btnSigin);
            this.sliderIndicator = findViewById(R.id.pageIndicator);
            this.notMemberButton = findViewById(R.id.notAMemberBtn);
            this.needHelpButton = findViewById(R.id.needHelpBtn);
            this.changeBranchLayout = findViewById(R.id.changeBranchLayout);
            this.changeBranchButton = findViewById(R.id.changeBranchBtn);
            this.branchNameText = findViewById(R.id.branchName);
            this.phoneNoLabel = findViewById(R.id.phoneNoUseLabel);
            this.phoneNumberLayout = findViewById(R.id.etPhoneNoLayout);
            this.phoneNumberInput = findViewById(R.id.etPhoneNumber);
            this.countryCodeLayout = findViewById(R.id.etCountryCodeLayout);
            this.countryCodeInput = findViewById(R.id.etCountryCode);
            this.welcomeText = findViewById(R.id.welcomeTxt);
            this.introSliderList = findViewById(R.id.recyclerView);
            this.mainContainer = findViewById(R.id.mainContainer);
            this.appVersionLabel = findViewById(R.id.appVersionLbl);
            this.copyrightLabel = findViewById(R.id.copyrightLbl);
            this.termsPrivacyLabel = findViewById(R.id.termsPrivacyLbl);
            this.registerNowButton = findViewById(R.id.lblRegisterNow);
            this.countryCodePicker=findViewById(R.id.ccpCountryCode);
            this.authController = new AuthenticationService(this);
            // AppConstants.name is the cached fitness-center name written by
            // onSuccessEvent(FCInfoDO); one package uses its own app_name resource instead.
            if(AppApplication.packageName.equalsIgnoreCase("com.ydl.livefitlife")) {
                this.welcomeText.setText("Welcome to " + getApplicationContext().getResources().getString(R.string.app_name));
            }else{
                this.welcomeText.setText("Welcome to " + AppConstants.name);
            }

            // The default country comes from a resource code so each build can preselect its own
            // region; a shared Truecaller profile can change it later.
            countryCodePicker.setCountryForNameCode(getResources().getString(R.string.SIGN_IN_ISD_COUNTRY_NAME_CODE));
            AppUtils.hideViews(this.offerCard, this.welcomeText);
            AppConfig.getInstance();
            // Falls back to the stored value when the sign-up flag has not been loaded yet
            String canSignUP = AppConstants.canSignup.equals("") ? PrefsManager.getInstance().getString("CAN_SIGNUP", "") : AppConstants.canSignup;
            // Only the exact value "0" hides the sign-up entry points; an empty or unknown value
            // keeps them visible.
            if (canSignUP.equals("0")) {
                AppUtils.hideViews(this.notMemberButton, this.registerNowButton);
            }
            if (AppApplication.isUniversalApp) {
                AppUtils.hideViews(this.needHelpButton, this.notMemberButton);
            }
            if (!AppApplication.showAboutUs) {
                AppUtils.hideViews(this.needHelpButton);
            }

            // Starts the Truecaller profile request early; if the SDK opens its own screen, the
            // result comes back through onActivityResult and then trueCallerCallback.
            initTruecaller();

            AppUtils.setBoldFont(this, this.signInButton, this.changeBranchButton, this.welcomeText, this.offerText);
            AppUtils.setLightFont(this, this.phoneNoLabel);
            AppUtils.setRegularFont(this, this.phoneNumberInput, this.notMemberButton, this.offerDescription, this.needHelpButton);
            try {
                // Intent.getStringExtra returns null rather than throwing when "Type" is missing,
                // so loginType can still end up null here.
                this.loginType = getIntent().getStringExtra("Type");
            } catch (Exception e) {
            }
            this.makeOfferCall = getIntent().getBooleanExtra("makeOfferCall", true);
            this.signInButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Member-id flow: user id and password must be non-blank after trimming, and
                    // the untrimmed password must be longer than 3 characters, so "abc" is
                    // rejected and "abcd" is sent.
                    if (loginType != null && loginType.equals("SLIDER_MEMBER_ID_LOGIN")) {
                        if (!SlidersSignInActivity.this.userIdInput.getText().toString().trim().isEmpty()) {
                            if (!SlidersSignInActivity.this.passwordInput.getText().toString().trim().isEmpty()) {
                                int passwordLength = SlidersSignInActivity.this.passwordInput.getText().toString().length();
                                if (passwordLength > 3) {
                                    AuthenticationService authenticationService = new AuthenticationService(SlidersSignInActivity.this);

                                    String id = SlidersSignInActivity.this.userIdInput.getText().toString();
                                    String password = SlidersSignInActivity.this.passwordInput.getText().toString();
                                    String key = AppConstants.apiKey;
                                    String format = "application/x-www-form-urlencoded";
                                    // The request runs asynchronously with a callback wrapping a
                                    // fresh AuthenticationService; the result arrives as an
                                    // AuthenticationDO or ErrorResponse event, and either handler
                                    // dismisses the wait dialog shown next.
                                    AuthenticationService.authenticationApi.loginMember(key, format, id, password).enqueue(new LoggingLoginCallback(authenticationService));
                                    AppUtils.showWaitDialog(SlidersSignInActivity.this);
                                    // Makes onErrorEvent report a failure as wrong credentials
                                    // rather than as a server error.
                                    loginAttempted = true;
                                } else {
                                    SlidersSignInActivity.this.passwordInput.setError("Enter a valid password");
                                    return;
                                }
                            } else {
                                SlidersSignInActivity.this.passwordInput.setError("Enter a valid password");
                                return;
                            }
                        } else {
                            SlidersSignInActivity.this.userIdInput.setError("Enter a valid User Id");
                            return;
                        }
                    } else if (!countryCodePicker.getSelectedCountryCodeWithPlus().equalsIgnoreCase("")) {
                        Boolean phoneNoCheck = AppUtils.isNumeric(phoneNumberInput.getText().toString().trim());
                        if (phoneNoCheck) {
                            if(countryCodePicker.getSelectedCountryCodeWithPlus().equals("+91")){
                                int phoneNumberLength = SlidersSignInActivity.this.phoneNumberInput.getText().toString().length();
                                // For "+91" the number must be exactly 10 characters long, so a
                                // 9-digit entry such as 987654321 stops here with an error; other
                                // country codes have no length check.
                                if(phoneNumberLength!=10){
                                    SlidersSignInActivity.this.phoneNumberInput.setError("Enter a valid 10 digit phone number");
                                    return;
                                }
                            }
                            // Hands OTP verification to ArcSignIn with the number, the dial code
                            // (e.g. "+91") and the country name code; this screen stays in the
                            // back stack.
                            Intent intent = new Intent(SlidersSignInActivity.this, ArcSignIn.class);
                            intent.putExtra("isSignIn", true);
                            intent.putExtra("isOtpFlow", true);
                            intent.putExtra("isSliderVerifiedTrueCaller", true);
                            intent.putExtra("phone", phoneNumberInput.getText().toString().trim());
                            intent.putExtra("countryCode", countryCodePicker.getSelectedCountryCodeWithPlus());
                            intent.putExtra("countryNameCode", countryCodePicker.getSelectedCountryNameCode());
                            SlidersSignInActivity.this.startActivity(intent);
                        } else {
                            SlidersSignInActivity.this.phoneNumberInput.setError("Enter a valid phone number.");
                            return;
                        }

                    }else {
                        // Reached only when the picker returns an empty dial code.
                        AppUtils.showErrorToast(SlidersSignInActivity.this,"Select valid country code");
                    }
                }
            });

            registerNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the visible slide's video so it does not keep playing under the next
                    // screen or dialog.
                    pauseSliderVideo();
                    if (loginType != null && loginType.equals("SLIDER_MEMBER_ID_LOGIN")) {
                        // In member-id mode this button offers a call to AppConstants.fcPhone; a
                        // null or blank number shows a toast instead of dialing.
                        AppUtils.showConfirmDialog(SlidersSignInActivity.this, "Contact your fitness center for renewing your password",
                                "Forgot Password", "Contact Now", "", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String mobileNo = AppConstants.fcPhone;
                                        if (mobileNo != null && !mobileNo.trim().equals("")) {
                                            AppUtils.callPhoneNo(SlidersSignInActivity.this, mobileNo);
                                        } else {
                                            AppUtils.showErrorToast(SlidersSignInActivity.this, "Contact Number Not Available");
                                        }
                                    }
                                });
                    } else {
                        // In phone mode it opens ArcSignIn for registration (isSignIn false).
                        Intent intent = new Intent(SlidersSignInActivity.this, ArcSignIn.class);
                        intent.putExtra("isSignIn", false);
                        SlidersSignInActivity.this.startActivity(intent);
                    }
                }
            });

            notMemberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pauseSliderVideo();
                    // Same behavior as registerNowButton; in member-id mode onCreate labels this
                    // button "Forgot Password", which matches the dialog it shows.
                    if (loginType != null && loginType.equals("SLIDER_MEMBER_ID_LOGIN")) {
                        AppUtils.showConfirmDialog(SlidersSignInActivity.this, "Contact your fitness center for renewing your password",
                                "Forgot Password", "Contact Now", "", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String mobileNo = AppConstants.fcPhone;
                                        if (mobileNo != null && !mobileNo.trim().equals("")) {
                                            AppUtils.callPhoneNo(SlidersSignInActivity.this, mobileNo);
                                        } else {
                                            AppUtils.showErrorToast(SlidersSignInActivity.this, "Contact Number Not Available");
                                        }
                                    }
                                });
                    } else {
                        Intent intent = new Intent(SlidersSignInActivity.this, ArcSignIn.class);
                        intent.putExtra("isSignIn", false);
                        SlidersSignInActivity.this.startActivity(intent);
                    }
                }
            });

            needHelpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pauseSliderVideo();
                    Intent intent = new Intent(SlidersSignInActivity.this, FCInfoActivity.class);
                    // The isFromSignUp extra tells FCInfoActivity it was opened from the sign-in
                    // flow.
                    intent.putExtra("isFromSignUp", true);
                    SlidersSignInActivity.this.startActivity(intent);
                }
            });

            this.changeBranchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onResume rereads AppConstants.branch each time this screen comes back, so
                    // the branch label shows whatever value is current then.
                    SlidersSignInActivity.this.startActivity(new Intent(SlidersSignInActivity.this, FCListingActivity.class));
                }
            });

            this.offerCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pauseSliderVideo();
                    // The card opens registration with applyOffer set.
                    Intent intent = new Intent(SlidersSignInActivity.this, ArcSignIn.class);
                    intent.putExtra("isSignIn", false);
                    intent.putExtra("applyOffer", true);
                    SlidersSignInActivity.this.startActivity(intent);
                }
            });

            this.termsPrivacyLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SlidersSignInActivity.this, ArcWebViewActivity.class);
                    intent.putExtra("url", AppConstants.termsPrivacyUrl);
                    intent.putExtra("title", "Terms and Privacy Policy");
                    SlidersSignInActivity.this.startActivity(intent);
                }
            });

            // The version label comes from the installed package's versionName; if the lookup
            // fails, the label keeps its layout text.
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
                String version = pInfo.versionName;

                this.appVersionLabel.setText("App Version " + version);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (this.copyrightLabel.getText().toString() != null && !this.copyrightLabel.getText().toString().equalsIgnoreCase("")) {
                AppUtils.showViews(this.copyrightLabel);
            } else {
                AppUtils.hideViews(this.copyrightLabel);
            }

            // A default label; the login-mode and package checks below may overwrite it.
            this.notMemberButton.setText("New to " + this.getResources().getString(R.string.app_name)+ "? "+this.getResources().getString(R.string.lbl_sign_up_now));

            // Cached sliders are shown at once. Otherwise fitness-center info is requested with a
            // wait dialog, and onSuccessEvent(FCInfoDO) builds the carousel when the info arrives.
            if (AppApplication.introSliders != null) {
                setupSliders();
            } else {
                FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(this);
                fitnessCenterRepository.getFitnessCenterInfo(true);
                AppUtils.showWaitDialog(this);
            }

            // For one package the form starts hidden behind a login choice dialog. The
            // makeOfferCall step below runs later and can show mainContainer again.
            if(AppApplication.packageName.equalsIgnoreCase("com.ydl.livefitlife")){
                AppUtils.hideViews(mainContainer);
                showLoginDialog(this);
            }

            // showSignUpDialog either shows its dialog and reveals mainContainer, or requests an
            // offer; in that case offerRecieved or onErrorEvent reveals the container later.
            if (makeOfferCall) {
                AppUtils.hideViews(this.mainContainer);
                showSignUpDialog();
            } else {
                AppUtils.showViews(this.mainContainer);
            }

            // Member-id mode swaps the phone fields for the id and password fields and masks the
            // password input.
            if (this.loginType != null && this.loginType.equals("SLIDER_MEMBER_ID_LOGIN")) {
                AppUtils.showViews(this.memberIdLayout);
                AppUtils.hideViews(this.phoneNumberLayout, this.countryCodeLayout, this.phoneNoLabel, this.registerNowButton,this.countryCodePicker);
                this.notMemberButton.setText("Forgot Password");
                this.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
            } else {
                // Phone mode hides the separate country-code text layout because countryCodePicker
                // supplies the dial code.
                AppUtils.showViews(this.phoneNumberLayout, this.phoneNumberInput, this.countryCodePicker, this.countryCodeInput,this.phoneNoLabel);
                AppUtils.hideViews(this.memberIdLayout, this.registerNowButton,this.countryCodeLayout);
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.holistichealthnutrition")){
                    this.notMemberButton.setText(this.getResources().getString(R.string.lbl_sign_up_now));

                }else{
                    this.notMemberButton.setText("New to " + this.getResources().getString(R.string.app_name)+ "? "+this.getResources().getString(R.string.lbl_sign_up_now));

                }
            }

            // Runs last, so across all of onCreate registerNowButton ends up visible only for this
            // one package and hidden for every other.
            if (AppApplication.packageName.equals("com.ydl.bodytransformationbyk10")) {
                AppUtils.showViews(this.registerNowButton);
                this.notMemberButton.setText("New to FIT STUDIO?");
                this.registerNowButton.setText(this.getResources().getString(R.string.lbl_sign_up_now));
            } else {
                AppUtils.hideViews(this.registerNowButton);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Truecaller profile callbacks; only a successful share goes on to login, and the other two
     * reset the verification state.
     */
    public final ITrueCallback trueCallerCallback = new ITrueCallback() {

        @Override
        public void onSuccessProfileShared(final TrueProfile trueProfile) {
            trueCallerVerified = true;

            if (trueProfile.firstName != null || trueProfile.lastName != null) {
                // First and last name are joined with a single space and kept for the registration
                // screen.
                trueCallerName = trueProfile.firstName + " " + trueProfile.lastName;
            }
            if (trueProfile.phoneNumber != null && !trueProfile.phoneNumber.equalsIgnoreCase("")) {
                // String.replace removes every "+91" and then the result is trimmed, so
                // "+919876543210" becomes "9876543210"; this value fills the phone input and is
                // used for login.
                trueCallerPhone = trueProfile.phoneNumber.replace("+91","").trim();
                phoneNumberInput.setText(trueCallerPhone);
            }
            if (trueProfile.countryCode != null && !trueProfile.countryCode.equalsIgnoreCase("")) {
                // The profile's country code is treated as a name code for the picker, and the
                // picker's dial code is what onErrorEvent forwards later.
                countryCodePicker.setCountryForNameCode(trueProfile.countryCode);
            }
            // Runs even when no phone was shared, in which case trueCallerPhone keeps its earlier
            // value; the outcome comes back as an AuthenticationDO or an ErrorResponse event.
            authController.login(trueCallerPhone);
        }

        @Override
        public void onFailureProfileShared(final TrueError trueError) {
            AppLog.logError("Profile Error " + trueError);
            trueCallerVerified = false;
            // Clears the SDK so a later initTruecaller starts from a fresh instance.
            TruecallerSDK.clear();
        }

        @Override
        public void onVerificationRequired(final TrueError trueError) {
            trueCallerVerified = false;
            TruecallerSDK.clear();
        }
    };

    /**
     * Builds the SDK scope around trueCallerCallback, using the primary and white colors for the
     * button and the same PrivacyPolicy resource for both the privacy and the terms URLs. It
     * requests the user profile only when the SDK reports itself usable; otherwise it resets the
     * verified flag and clears the SDK. Exceptions are logged and the screen carries on without
     * Truecaller.
     */
    public final void initTruecaller() {

        try {
            final TruecallerSdkScope trueScope = new TruecallerSdkScope.Builder(this, trueCallerCallback)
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
                    .build();
            TruecallerSDK.init(trueScope);
            if(TruecallerSDK.getInstance().isUsable()) {
                TruecallerSDK.getInstance().getUserProfile(SlidersSignInActivity.this);
            }else{
                trueCallerVerified = false;
                TruecallerSDK.clear();
            }
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
            e.printStackTrace();
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Truecaller profile request
        if (requestCode == 100) {
            // Hands the result back to the SDK, which then calls one of trueCallerCallback's
            // methods.
            TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
        }
    }

    /**
     * When SHOW_SIGN_UP_DIALOG is "1", it builds a full-screen, non-cancelable sign-in or sign-up
     * dialog right away from the cached AppApplication.offer. Any other value starts an offer
     * request and sets isFcInfoLoading, and the response is then handled by offerRecieved, or by
     * onErrorEvent on failure.
     */
    public final void showSignUpDialog() {
        if (this.getString(R.string.SHOW_SIGN_UP_DIALOG).equals("1")) {
            try {
                AppUtils.showViews(this.mainContainer);
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside taps do not close the dialog, so closing it is left to
                // the click handlers attached below.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.signin_signup_dialog);
                RelativeLayout logInLayout = (RelativeLayout) dialog.findViewById(R.id.logInRelative);
                ImageView logInImage = (ImageView) dialog.findViewById(R.id.logInImg);
                TextView signInText = (TextView) dialog.findViewById(R.id.txtSignIn);
                RelativeLayout signUpLayout = (RelativeLayout) dialog.findViewById(R.id.signUpRelative);
                ImageView signUpImage = (ImageView) dialog.findViewById(R.id.signUpImg);
                TextView signUpText = (TextView) dialog.findViewById(R.id.txtSignUp);
                ImageView closeImage = (ImageView) dialog.findViewById(R.id.imgClose);
                ImageView backgroundImage = (ImageView) dialog.findViewById(R.id.backgroundImg);
                AppUtils.setBoldFont(this, signInText, signUpText);
                if (AppApplication.offer != null) {
                    // The offer's image is used only when its background field is non-null,
                    // non-blank and not the bare static base path; any other case, including no
                    // cached offer, falls back to the bundled drawable.
                    if (AppApplication.offer.getOfferBackgroundImg() != null && !AppApplication.offer.getOfferBackgroundImg().trim().equalsIgnoreCase("") && !AppApplication.offer.getOfferBackgroundImg().trim().equalsIgnoreCase("https://www.studio.example/static/")) {
                        AppUtils.loadImage(this,backgroundImage, AppApplication.offer.getOfferPrimaryImg());
                    } else {
                        backgroundImage.setImageResource(R.drawable.sign_up_dialog_bg_img);
                    }
                } else {
                    backgroundImage.setImageResource(R.drawable.sign_up_dialog_bg_img);
                }

                // The three listener classes receive this activity, and two of them also receive
                // the dialog.
                logInLayout.setOnClickListener(new SlidersDialogDismissListener(this, dialog));
                signUpLayout.setOnClickListener(new SlidersApplyOfferListener(this));
                closeImage.setOnClickListener(new SlidersDialogCloseListener(this, dialog));
                dialog.show();
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else {
            FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(this);
            fitnessCenterRepository.getFCOffer();
            AppUtils.showWaitDialog(this);
            // Tells onErrorEvent that a failure now belongs to the offer request, so it should
            // reveal the screen silently.
            this.isFcInfoLoading = true;
        }
    }

    @Subscribe
    public void offerRecieved(OfferDO offer) {
        try {
            this.isFcInfoLoading = false;
            AppUtils.dismissProgress(this);
            AppUtils.showViews(this.mainContainer);
            // Returns early only when the GIF and the image are both non-null empty strings; a
            // null GIF with an empty image passes on to the next check.
            if (offer.getOfferPrimaryGif() != null && offer.getOfferPrimaryGif().equals("") && offer.getOfferPrimaryImg() != null && offer.getOfferPrimaryImg().equals("")) {
                return;
            }
            // Placeholder offer image means there is no real offer to show
            if (offer.getOfferPrimaryImg().equals("https://images.pexels.com/photos/1954524/pexels-photo-1954524.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500")) {
                return;
            }
            // Cached so that showSignUpDialog can use this offer's images on later launches.
            AppApplication.offer = offer;
            showOfferDialog(this, offer.getOfferPrimaryGif(), offer.getOfferPrimaryImg(), offer.getOfferSecondaryGif(), offer.getOfferSecondaryImg());
            // Pauses the slide video so it does not play behind the full-screen offer dialog.
            pauseSliderVideo();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers are active only from onStart to onStop, so a reply posted while the screen
        // is stopped does not reach this activity.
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
        // Closes any wait dialog that is still open and releases the Truecaller SDK along with the
        // activity.
        AppUtils.dismissProgress(this);
        TruecallerSDK.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseSliderVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The branch row is shown only when YDL_MULTI_BRANCH_KEY is non-empty, and it is rebuilt
        // on every resume so a branch changed on another screen appears at once.
        if (!this.getString(R.string.YDL_MULTI_BRANCH_KEY).equals("")) {
            AppUtils.showViews(changeBranchLayout);
            this.branchNameText.setText("Your selected branch is " + AppConstants.branch);
        } else {
            AppUtils.hideViews(changeBranchLayout);
        }
    }

    /**
     * Stops the player on the current slide without releasing it. A missing adapter before
     * setupSliders, a null view for a slide that is not laid out, or a slide without a videoView
     * all throw, and the exception is logged at debug level and ignored.
     */
    public final void pauseSliderVideo() {
        try {
            if (this.introSliderList.getAdapter().getItemCount() > 0) {
                View view = this.introSliderList.getLayoutManager().findViewByPosition(this.currentSliderPosition);
                PlayerView video = (PlayerView) view.findViewById(R.id.videoView);
                if (video.getPlayer() != null) {
                    ((SimpleExoPlayer) video.getPlayer()).setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Lays the slides out horizontally, and PagerSnapHelper settles each swipe on a single page.
     * The page indicator appears only for more than one slide: 3 slides give a 3-dot indicator,
     * and a single slide hides it.
     */
    public final void setupSliders() {
        this.introSliderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.introSliderList.setAdapter(new IntroSliderAdapter(this, AppApplication.introSliders));
        this.introSliderList.setItemAnimator(new DefaultItemAnimator());
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this.introSliderList);
        if (AppApplication.introSliders != null) {
            if (AppApplication.introSliders.size() > 1) {
                this.sliderIndicator.setCount(AppApplication.introSliders.size());
                AppUtils.showViews(this.sliderIndicator);
            } else {
                AppUtils.hideViews(this.sliderIndicator);
            }
        }

        this.introSliderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // findFirstVisibleItemPosition counts partly visible pages, so during a swipe from
                // page 0 to page 1 the position stays 0 until page 0 leaves the screen. The idle
                // callback then fixes the final value.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    currentSliderPosition = layoutManager.findFirstVisibleItemPosition();
                    sliderIndicator.setSelection(currentSliderPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Updating on every scroll step too lets the indicator follow the swipe before it
                // settles.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                currentSliderPosition = layoutManager.findFirstVisibleItemPosition();
                sliderIndicator.setSelection(currentSliderPosition);
            }
        });
    }

    /**
     * Offers two choices in a non-cancelable dialog: sign in dismisses the dialog, and corporate
     * login finishes this screen and starts FCListingActivity as a new task with the old back
     * stack cleared.
     */
    public final void showLoginDialog(final Context context) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.custom_ligin_dialog);
        RelativeLayout mainLayout = (RelativeLayout) dialog.findViewById(R.id.mainContainer);
        TextView signInBtn = (TextView) dialog.findViewById(R.id.btnSigin);
        TextView corporateLoginBtn = (TextView) dialog.findViewById(R.id.btnCorporationLogin);

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        corporateLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(context, FCListingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    // Not subscribed: onSuccessEvent below handles the same login event (both used to run, saving
    // the member twice and opening the dashboard twice).
    public void onDataRecieved(AuthenticationDO authentication) {
        AppUtils.dismissProgress(this);
        try {
            // Clears the member-id flag, saves the member and opens the home page as a fresh task;
            // any exception is swallowed silently.
            this.loginAttempted = false;
            PrefsManager.getInstance().saveAuthenticatedUser(authentication);
            this.finish();
            Intent intent = new Intent(this, AppHomePageActitvity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onSuccessEvent(AuthenticationDO authentication) {
        AppUtils.dismissProgress(this);
        PrefsManager.getInstance().saveAuthenticatedUser(authentication);

        // Universal builds, the app's own base package and builds with IS_MULTI_FC_LOGIN "1"
        // depend on the payload. A null or empty payload means no center is chosen yet, so the
        // user goes to FCListingActivity with goToHome set.
        if (AppApplication.isUniversalApp || AppApplication.packageName.equals("com.zaldeto.arccustomerapp") || this.getResources().getString(R.string.IS_MULTI_FC_LOGIN).equals("1")) {
            if (authentication.getPayload() == null || authentication.getPayload().equals("")) {
                this.finish();
                Intent intent = new Intent(this, FCListingActivity.class);
                intent.putExtra("goToHome", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            } else {
                AppConfig.getInstance();
                String payload = authentication.getPayload();
                // The payload is saved as APP_API_KEY and set as AppConstants.apiKey before the
                // home page opens, so both the saved value and the in-memory value hold it.
                PrefsManager.getInstance().putString("APP_API_KEY", payload);
                AppConstants.apiKey = payload;
                AppConstants.apiKey = authentication.getPayload();
                this.finish();
                Intent intent = new Intent(this, AppHomePageActitvity.class);
                intent.putExtra("signUpFlow", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            }
        } else {
            // Single-center builds go straight to the home page.
            this.finish();
            Intent intent = new Intent(this, AppHomePageActitvity.class);
            intent.putExtra("signUpFlow", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
    }

    /**
     * For each side, the GIF is loaded as a bitmap when it qualifies, and otherwise the static
     * image is loaded. A value qualifies only if it is non-null, non-blank and not the bare static
     * base path; if neither does, the layout's default image stays. Primary assets go to the
     * sign-up side and secondary assets to the log-in side.
     */
    public final void showOfferDialog(final Context context, String offerPrimaryGif, String offerPrimaryImg, String offerSecondaryGif, String offerSecondaryImg) {
        try {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.signin_signup_dialog);
            RelativeLayout logInLayout = (RelativeLayout) dialog.findViewById(R.id.logInRelative);
            ImageView logInImage = (ImageView) dialog.findViewById(R.id.logInImg);
            TextView signInText = (TextView) dialog.findViewById(R.id.txtSignIn);
            RelativeLayout signUpLayout = (RelativeLayout) dialog.findViewById(R.id.signUpRelative);
            ImageView signUpImage = (ImageView) dialog.findViewById(R.id.signUpImg);
            TextView signUpText = (TextView) dialog.findViewById(R.id.txtSignUp);
            ImageView closeImage = (ImageView) dialog.findViewById(R.id.imgClose);
            AppUtils.setBoldFont(context, signInText, signUpText);
            if (offerPrimaryGif != null && !offerPrimaryGif.trim().equalsIgnoreCase("") && !offerPrimaryGif.trim().equalsIgnoreCase("https://www.studio.example/static/")) {
                AppUtils.loadProfileBitmap(context, signUpImage, offerPrimaryGif);
            } else {
                if (offerPrimaryImg != null && !offerPrimaryImg.trim().equalsIgnoreCase("") && !offerPrimaryImg.trim().equalsIgnoreCase("https://www.studio.example/static/")) {
                    AppUtils.loadImage(context, signUpImage, offerPrimaryImg);
                }
            }
            if (offerSecondaryGif != null && !offerSecondaryGif.trim().equalsIgnoreCase("") && !offerSecondaryGif.trim().equalsIgnoreCase("https://www.studio.example/static/")) {
                AppUtils.loadProfileBitmap(context, logInImage, offerSecondaryGif);
            } else {
                if (offerSecondaryImg != null && !offerSecondaryImg.trim().equalsIgnoreCase("") && !offerSecondaryImg.trim().equalsIgnoreCase("https://www.studio.example/static/")) {
                    AppUtils.loadImage(context, logInImage, offerSecondaryImg);
                }
            }

            logInLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            signUpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens registration with the offer applied, passing makeOfferCall false.
                    Intent intent = new Intent(SlidersSignInActivity.this, ArcSignIn.class);
                    intent.putExtra("isSignIn", false);
                    intent.putExtra("makeOfferCall", false);
                    intent.putExtra("applyOffer", true);
                    SlidersSignInActivity.this.startActivity(intent);
                }
            });
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(FCInfoDO fcInfo) {
        try {
            AppApplication.fcInfo = fcInfo;
            AppConfig.getInstance();
            String FCName = fcInfo.getFitnessCenterName();
            PrefsManager.getInstance().putString("FC_NAME", FCName);
            AppConstants.name = FCName;
            AppConfig.getInstance();
            String FCLogo = fcInfo.getFitnessCenterLogo();
            PrefsManager.getInstance().putString("FC_IMAGE", FCLogo);
            AppConstants.image = FCLogo;
            AppConfig.getInstance();
            String FCLat = fcInfo.getFitnessCenterLat();
            PrefsManager.getInstance().putString("FC_LAT", FCLat);
            AppConstants.lat = FCLat;
            AppConfig.getInstance();
            String FCLng = fcInfo.getFitnessCenterLng();
            PrefsManager.getInstance().putString("FC_LNG", FCLng);
            AppConstants.lng = FCLng;
            AppConfig.getInstance();
            String loginType = fcInfo.getLoginType();
            PrefsManager.getInstance().putString("FC_LOGIN_TYPE", loginType);
            AppConstants.loginType = loginType;
            AppConfig.getInstance();
            String canSignUP = fcInfo.getCanSignUp();
            PrefsManager.getInstance().putString("CAN_SIGNUP", canSignUP);
            AppConstants.canSignup = canSignUP;
            AppConfig.getInstance();
            String referenceCodeCompulsory = fcInfo.getIsReferenceCodeCompulsory();
            PrefsManager.getInstance().putString("IS_REFERENCE_CODE_COMPULSORY", referenceCodeCompulsory);
            AppConstants.referenceCodeCompulsory = referenceCodeCompulsory;
            AppConfig.getInstance();
            String whatsappReferenceCode = fcInfo.getIsWhtasAppReferenceCode();
            PrefsManager.getInstance().putString("IS_WHATSAPP_REFERENCE_CODE", whatsappReferenceCode);
            AppConstants.whatsappReferenceCode = whatsappReferenceCode;
            AppConfig.getInstance();
            String referralCodeUrl = fcInfo.getGetReferalCodeURL();
            PrefsManager.getInstance().putString("GET_REFERAL_CODE_URL", referralCodeUrl);
            AppConstants.referralCodeUrl = referralCodeUrl;
            // The slider list is replaced here, but the carousel is built only if it has no
            // adapter yet. A second delivery therefore does not rebuild a carousel that is already
            // shown.
            AppApplication.introSliders = fcInfo.getIntroSliders();
            PrefsManager.getInstance().putString("TERM_MESSAGE", fcInfo.getTermsMessage());
            PrefsManager.getInstance().putString("FITNESS_CENTER_PRIVACY_TERM_URL", fcInfo.getFitnessCenterPrivacyTermsURL());
            PrefsManager.getInstance().putString("FITNESS_CENTER_TERM_USER_URL", fcInfo.getFitnessCenterTermsUserURL());
            PrefsManager.getInstance().putString("YDL_TERMS", fcInfo.getyDLTermsURL());
            if (this.introSliderList.getAdapter() == null) {
                setupSliders();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        if (response.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            if (this.isFcInfoLoading){
                this.isFcInfoLoading = false;
                AppUtils.showViews(mainContainer);
                return;
            } else if (loginAttempted) {
                AppUtils.showAlert(this, "Wrong password or user id", "Alert");
            }else if(!trueCallerVerified){
                AppUtils.showAlert(this, "Something went wrong!", "Server Error");
            }


            // A failed Truecaller login marks the user as logged out. The exact no-account
            // message, matched in its HTML-escaped form, leads either to registration or to the
            // admin notice.
            if(trueCallerVerified) {
                PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", false);
                if (response.getMessage().equals("You don&#39;t have an account registered with us.")) {
                    if (!AppApplication.isUniversalApp) {
                        AppConfig.getInstance();
                        // Uses the same sign-up fallback as onCreate: the static value if it was
                        // loaded, otherwise the stored CAN_SIGNUP; only "0" blocks
                        // self-registration.
                        String canSignUP = AppConstants.canSignup.equals("") ? PrefsManager.getInstance().getString("CAN_SIGNUP", "") : AppConstants.canSignup;
                        if (!canSignUP.equals("0")) {
                            AppUtils.showInfoToast(this, "Fill your further details to complete your registration");
                            // Opens registration with the OTP step marked as done and the
                            // Truecaller name, number, dial code and country name code prefilled.
                            Intent intent = new Intent(this, ArcSignIn.class);
                            intent.putExtra("isSignIn", false);
                            intent.putExtra("otpVerfied", true);
                            intent.putExtra("trueCallerName", trueCallerName);
                            // This runs inside the trueCallerVerified block, so it puts true.
                            if (trueCallerVerified)
                                intent.putExtra("isTrueCaller", true);
                            else
                                intent.putExtra("isTrueCaller", false);
                            intent.putExtra("number", trueCallerPhone);
                            intent.putExtra("countryCode", countryCodePicker.getSelectedCountryCodeWithPlus());
                            intent.putExtra("countryNameCode", countryCodePicker.getSelectedCountryNameCode());
                            startActivity(intent);
                            return;
                        }
                    }
                    // Reached by universal builds and by builds where sign-up is disabled.
                    // Confirming finishes this screen and restarts ArcSignIn in sign-in mode as a
                    // fresh task.
                    AppUtils.showOptionDialog(this, "You don't have an account registered with us. Please ask your trainer/admin to create your account", "", "Ok", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            Intent intent = new Intent(SlidersSignInActivity.this, ArcSignIn.class);
                            intent.putExtra("isSignIn", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }, true);
                }
            }
        }
    }

    /**
     * Set to true when a member-id login request is sent, and read by onErrorEvent to choose the
     * wrong-credentials alert.
     */
    public boolean loginAttempted = false;

    /**
     * Holders of this screen for the contact-dialog listeners (SlidersContactListener,
     * SlidersSupportListener).
     */
    public static class FcContactAction {
        /**
         * Holds a public reference to the sign-in activity, set from outside this class.
         */
        public SlidersSignInActivity outer;
    }

    public static class SupportContactAction {
        /**
         * Has the same single-field shape as FcContactAction: one public reference to the
         * activity.
         */
        public SlidersSignInActivity outer;
    }
}
