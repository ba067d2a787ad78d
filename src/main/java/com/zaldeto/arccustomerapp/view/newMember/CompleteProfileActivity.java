/*
 * Runs the screen where a new member fills in name, birth date, email, height, weight, fitness
 * goal and level, and can replace the profile photo before the whole profile is sent to the
 * server. On create it starts two loads, one for the goal and level lists and one for the current
 * profile, and their results come back as EventBus events to the onSuccessEvent overloads while
 * the screen is between onStart and onStop. The profile result fills the fields and is kept in
 * customerProfile, so submit can re-send the fields this screen does not show. The photo path runs
 * through a permission check, a picked-image result, the cropper, scaling, a size check and a
 * Base64 upload; the upload event then reloads the profile with pendingAction set, so only the
 * picture is refreshed. A successful update arrives as the string OK and lets the user either
 * finish with a status result or move on to the wider edit screen.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.CustomerProfileDO;
import com.zaldeto.arccustomerapp.model.profile.GoalLevelWorkoutPlanDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.CustomInputLayout;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MedicalHistoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileEditActivity;
import com.zaldeto.arccustomerapp.viewModel.profile.api.GoalLevelPlanCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropImage;
import com.gun0912.tedpermission.TedPermission;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Acts both as the click handler for its own views and as the listener that GoalLevelSheet reports
 * choices to. Its public fields are the state shared by click handling, activity results and the
 * EventBus handlers below.
 */
public class CompleteProfileActivity extends AppCompatActivity implements View.OnClickListener, GoalLevelSheet.SelectionListener {

    /** The screen whose date-of-birth field a picked date goes to (DateSetListener). */
    public static class DateSelectionSource {
        public final CompleteProfileActivity outer;

        public DateSelectionSource(CompleteProfileActivity outer) {
            this.outer = outer;
        }
    }

    /** The screen a dismissed alert closes (ExitDialogListener). */
    public static class ExitAction {
        public final CompleteProfileActivity outer;

        public ExitAction(CompleteProfileActivity outer) {
            this.outer = outer;
        }
    }


    /**
     * Holds a picked image that still needs the storage permission, so onRequestPermissionsResult
     * can start cropping it once the request is answered.
     */
    public Uri pendingCropUri;

    /**
     * Holds the JPEG bytes of the latest scaled crop, Base64 encoded. It is set before the size
     * check, so it holds that crop even when the crop is rejected as too large.
     */
    public String base64Image;
    /**
     * Only the upload event sets this to updateProfilePic. While it holds that value, the next
     * profile event refreshes just the picture and then resets it to empty, so typed fields are
     * not overwritten with server values.
     */
    public String pendingAction = "";
    public LinearLayout mainContainer;
    public ImageButton backButton;
    public TextView headingLabel;
    public ImageView userImg;
    public ImageView profileEditImg;
    public CustomInputLayout firstNameField, lastNameField, dobField, emailField, weightField, heightField, heightFieldCm, goalField, levelField;
    public TextView additionalLabel, medicalHistoryLabel, submitButton;
    public CustomerProfileDO customerProfile;
    public GoalLevelWorkoutPlanDO workoutPlan;
    /**
     * Serves as the request code for the profile edit screen and also as the result code this
     * screen sets on success, so a caller reads 124 rather than RESULT_OK.
     */
    public int editRequestCode = 124;
    /**
     * Becomes 1 only when the user confirms the success dialog, and is then returned in the status
     * extra.
     */
    public int resultStatus = 0;
    /**
     * Holds the goal as the item string from the sheet, which is what submit sends, while the
     * field itself only shows the label.
     */
    public String goalValue = "";
    /**
     * Holds the height in feet as text, rebuilt on every submit tap from whichever height field is
     * visible.
     */
    public String heightValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prevent screenshot
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_complete_profile);
        //Views
        mainContainer = findViewById(R.id.mainContainer);
        //Scroll View
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        //Heading
        headingLabel = findViewById(R.id.lblScreenHeading);
        //Images
        userImg = findViewById(R.id.userImg);
        profileEditImg = findViewById(R.id.profileEditImg);
        //Editext
        firstNameField = findViewById(R.id.firstNameField);
        lastNameField = findViewById(R.id.lastNameField);
        dobField = findViewById(R.id.dobField);
        emailField = findViewById(R.id.emailField);
        weightField = findViewById(R.id.weightField);
        heightField = findViewById(R.id.heightField);
        CustomInputLayout heightInInchesField = findViewById(R.id.heightFieldInInches);
        heightFieldCm = findViewById(R.id.heightFieldInCm);
        goalField = findViewById(R.id.fitnessGoalField);
        levelField = findViewById(R.id.fitnessLevelField);
        //TextViews
        additionalLabel = findViewById(R.id.lblAdditional);
        medicalHistoryLabel = findViewById(R.id.lblAddMedicalHistory);
        //Button
        submitButton = findViewById(R.id.btnSubmit);

        //ListenerS
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        additionalLabel.setOnClickListener(this);
        medicalHistoryLabel.setOnClickListener(this);
        profileEditImg.setOnClickListener(this);
        dobField.setOnClickListener(this);

        /*--------------------------TYPE-FACES------------------------*/
        AppUtils.setBoldFont(this, headingLabel, submitButton);
        AppUtils.setSemiBoldFont(this, additionalLabel, medicalHistoryLabel);
        /*-------------------------------------Custom Edittext with Label------------------------------*/
        firstNameField.setType(InputType.TYPE_CLASS_TEXT);
        lastNameField.setType(InputType.TYPE_CLASS_TEXT);
        heightFieldCm.setType(InputType.TYPE_CLASS_NUMBER);
        // Feet accept decimals such as 5.8, while the cm field takes whole numbers only.
        heightField.setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        weightField.setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        emailField.setType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        /*-------------------------------------Custom Edittext SECOND-----------------------------*/
        firstNameField.setEdtHintTxt("");
        lastNameField.setEdtHintTxt("");
        emailField.setEdtHintTxt("");
        goalField.setEdtHintTxt("");
        levelField.setEdtHintTxt("");
        heightFieldCm.setChangeBtnTxt("Change to feet");
        heightField.setChangeBtnTxt("Change to cm");
        heightField.setEdtHintTxt("0.0");
        // setup date picker for birth day
        dobField.setupDate();
        dobField.setupSelector();
        goalField.setupSelector();
        goalField.setListener(this);
        levelField.setupSelector();
        levelField.setListener(this);
        // hide height in cm view
        AppUtils.hideViews(heightFieldCm);
        /**
         *   View Setup
         * */
        // Display Loader
        AppUtils.showWaitDialog(this);
        // load goals and levels for the plan
        ProfileRepository goalLevelRepository = new ProfileRepository(this);
        ProfileInterface profileInterface = ProfileRepository.profileInterface;
        String accessToken = AppConstants.apiKey;
        // The goal and level fetch goes straight through the repository's static interface, with
        // the app API key as the token. The sheets later read the plan that
        // onSuccessEvent(GoalLevelWorkoutPlanDO) stores.
        profileInterface.getLevelGoalForPlan(accessToken, "application/x-www-form-urlencoded")
                .enqueue(new GoalLevelPlanCallback(goalLevelRepository));
        new ProfileRepository(this).loadProfile();
        // pendingAction is still empty during onCreate, so this second wait dialog is always shown
        // here.
        if (!pendingAction.equalsIgnoreCase("updateProfilePic")) {
            // Display Loader
            AppUtils.showWaitDialog(this);
        }
        // Set listener for change height
        heightField.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide height in feet view and show in cm
                AppUtils.showViews(heightFieldCm);
                AppUtils.hideViews(heightField);
            }
        });
        // Set listener for change height
        heightFieldCm.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide height in cm view and show in height
                AppUtils.hideViews(heightFieldCm);
                AppUtils.showViews(heightField);
            }
        });
        // The sheet is built from workoutPlan as stored by the plan event, which stays null until
        // that event arrives. The type string passed here, goal or level, is what onSelected
        // branches on.
        goalField.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // hide keyboard
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    AppLog.logDebug(e.getLocalizedMessage());
                }
                GoalLevelSheet.newInstance(workoutPlan, "goal").show(getSupportFragmentManager(), "");
            }
        });
        levelField.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // hide keyboard
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    AppLog.logDebug(e.getLocalizedMessage());
                }
                GoalLevelSheet.newInstance(workoutPlan, "level").show(getSupportFragmentManager(), "");
            }
        });
        dobField.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // hide keyboard
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception e) {
                    AppLog.logDebug(e.getLocalizedMessage());
                }
                // The picker opens on today's date, and DateSetListener receives this same
                // Calendar along with the wrapper that points at this screen.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(CompleteProfileActivity.this,
                        R.style.CustomDatePickerDialogTheme,
                        new DateSetListener(new DateSelectionSource(CompleteProfileActivity.this), calendar),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                // Limit the selectable dates to one day after now
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis() + 86400000L);
                datePickerDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so each click target registered in onCreate needs a case here;
        // an id with no case does nothing.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.btnSubmit:
                // Every check runs even after one fails, so all invalid fields show their errors
                // in a single tap; verify only records whether any check failed.
                boolean verify = true;
                // check for first name
                if (firstNameField.getValue().trim().length() < 2 && TextUtils.isEmpty(firstNameField.getValue().toString().trim())) {
                    firstNameField.setError("Enter a valid First Name");
                    verify = false;
                } else if (AppUtils.isValidName(firstNameField.getValue().trim())) {
                    firstNameField.setError(null);
                } else {
                    firstNameField.setError("Enter a valid first name. The name can contain only alphabets and apostrophe.");
                    verify = false;
                }

                // check for last name
                if (lastNameField.getValue().trim().length() < 2 && TextUtils.isEmpty(lastNameField.getValue().toString().trim())) {
                    lastNameField.setError("Enter a valid Last Name");
                    verify = false;
                } else if (AppUtils.isValidName(lastNameField.getValue().trim())) {
                    lastNameField.setError(null);
                } else {
                    lastNameField.setError("Enter a valid last name. The name can contain only alphabets and apostrophe.");
                    verify = false;
                }

                // check for DOB
                if (TextUtils.isEmpty(dobField.getLabelValue().toString().trim())) {
                    dobField.setError("Enter a valid Birth Date");
                    // Show error msg
                    AppUtils.showSnackbar(mainContainer, "Enter a valid Birth Date", Snackbar.LENGTH_SHORT);
                    verify = false;
                } else {
                    dobField.setError(null);
                    try {
                        // The label must parse as MM/dd/yyyy; a parse failure falls into the catch
                        // and shows the same message as an empty date.
                        Date enteredDOB = AppUtils.parseDate(dobField.getLabelValue().toString().trim(), "MM/dd/yyyy");
                        Date today = new Date();
                        Calendar birthDate = Calendar.getInstance(Locale.US);
                        birthDate.setTime(enteredDOB);
                        // Initialize Calendar with current date
                        Calendar currentDate = Calendar.getInstance(Locale.US);
                        currentDate.setTime(today);
                        // Calculate age
                        int age = currentDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
                        if (birthDate.get(Calendar.MONTH) > currentDate.get(Calendar.MONTH)
                                || (birthDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)
                                && birthDate.get(Calendar.DAY_OF_MONTH) > currentDate.get(Calendar.DAY_OF_MONTH))) {
                            age--;
                        }
                        if (age < 18) {
                            dobField.setError("Please enter a valid Birth Date.");
                            // Show error msg
                            AppUtils.showSnackbar(mainContainer, "Please enter a valid Birth Date.", Snackbar.LENGTH_SHORT);
                            verify = false;
                        }
                    } catch (Exception ex) {
                        dobField.setError("Enter a valid Birth Date");
                        // Show error msg
                        AppUtils.showSnackbar(mainContainer, "Enter a valid Birth Date", Snackbar.LENGTH_SHORT);
                        verify = false;
                    }
                }
                // check for Email id
                if (emailField.getValue().trim().toString().equalsIgnoreCase("")) {
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getValue().toString().trim()).matches()) {
                    emailField.setError("Enter a valid Email Id");
                    verify = false;
                } else {
                    emailField.setError(null);
                }

                // check for valid height if show in feet
                if (heightField.getVisibility() == View.VISIBLE) {
                    heightValue = heightField.getValue().trim();
                } else {
                    // get height in inches
                    double inches = heightFieldCm.getCmToInches();
                    // get height in cm and convert it to inches
                    double feet = inches / 12.0;
                    DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
                    heightValue = String.valueOf(df.format(feet));
                }

                if (verify) {
                    // Requires the profile event to have arrived. Fields not on this screen
                    // (address, emergency contact, employment and so on) are re-sent from
                    // customerProfile so the whole-profile update keeps them. Level is sent as its
                    // display label, goal as the item chosen in the sheet, and the timestamp is
                    // the birth date's, which the profile load reads back as the DOB.
                    new ProfileRepository(this).updateWholeProfile(firstNameField.getValue().toString().trim(),
                            lastNameField.getValue().toString().trim(),
                            emailField.getValue().toString().trim(),
                            customerProfile.getCustomerMobile().toString().trim(),
                            customerProfile.getCustomerGender().toString().trim(),
                            dobField.getLabelValue().toString().trim(),
                            String.valueOf(AppUtils.parseDate(dobField.getLabelValue().toString().trim(), "MM/dd/yyyy").getTime()),
                            customerProfile.getCustomerStreetAddr1().toString().trim(),
                            customerProfile.getCustomerStreetAddr2().toString().trim(),
                            customerProfile.getCustomerLandmark().toString().trim(),
                            customerProfile.getCustomerCity().toString().trim(),
                            customerProfile.getCustomerState().toString().trim(),
                            customerProfile.getCustomerPincode().toString().trim(),
                            customerProfile.getCustomerCountry().toString().trim(),
                            customerProfile.getCustomerEmergencyFirstName().toString().trim(),
                            customerProfile.getCustomerEmergencyLastName().toString().trim(),
                            customerProfile.getCustomerEmergencyPhoneNo().toString().trim(),
                            customerProfile.getCustomerEmergencyEmail().toString().trim(),
                            customerProfile.getCustomerEmergencyRelation().toString().trim(),
                            customerProfile.getCustomerSourceOfPromo().toString().trim(),
                            customerProfile.getCustomerEmploymentStatus().toString().trim(),
                            customerProfile.getCustomerOrganizationName().toString().trim(),
                            customerProfile.getMotivationStatus().toString().trim(),
                            levelField.getLabelValue().toString().trim(),
                            heightValue,
                            weightField.getValue().toString().trim(),
                            goalValue
                    );
                    // Display Loader
                    AppUtils.showWaitDialog(this);
                }
                break;

            case R.id.lblAddMedicalHistory: // taking user to medical history
                // Opened without waiting for a result, and the Type extra is always empty from
                // here.
                Intent intent = new Intent(this, MedicalHistoryActivity.class);
                intent.putExtra("Type", "");
                startActivity(intent);
                break;
            // open profile edit screen to add additional details
            case R.id.lblAdditional:
                // Its result comes back through onActivityResult, keyed by editRequestCode.
                startActivityForResult(new Intent(this, ProfileEditActivity.class), editRequestCode);
                break;
            case R.id.profileEditImg:
                // One callback serves both branches. They differ only in the storage permission,
                // READ_MEDIA_IMAGES from TIRAMISU on and READ_EXTERNAL_STORAGE below it, each
                // requested together with CAMERA.
                PermissionCallback permissionCallback = new PermissionCallback(this);
                // block to granted permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    TedPermission.Builder permissionBuilder = TedPermission.with(this);
                    permissionBuilder.setPermissionListener(permissionCallback);
                    permissionBuilder.setDeniedTitle("Permission denied");
                    permissionBuilder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
                    permissionBuilder.setGotoSettingButtonText("Go To Settings");
                    permissionBuilder.setPermissions(new String[]{READ_MEDIA_IMAGES, CAMERA});
                    permissionBuilder.check();
                } else {
                    TedPermission.Builder permissionBuilder = TedPermission.with(this);
                    permissionBuilder.setPermissionListener(permissionCallback);
                    permissionBuilder.setDeniedTitle("Permission denied");
                    permissionBuilder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
                    permissionBuilder.setGotoSettingButtonText("Go To Settings");
                    permissionBuilder.setPermissions(new String[]{READ_EXTERNAL_STORAGE, CAMERA});
                    permissionBuilder.check();
                }
                break;
        }
    }

    /**
     * Called directly after a pick, or later from onRequestPermissionsResult once access is
     * granted; the cropper's result returns through onActivityResult under its own request code.
     */
    public final void startCropping(@NonNull Uri uri) {

        // configure the crop options and launch the cropping activity
        CropImage.ActivityBuilder cropRequest = CropImage.activity(uri)
                .setCropMenuCropButtonTitle("Next")
                .setActivityTitle("Crop Image")
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setAutoZoomEnabled(false)
                .setMultiTouchEnabled(true)
                .setFixAspectRatio(false);
        // The request code must match the crop-result check in onActivityResult.
        startActivityForResult(cropRequest.getIntent(CompleteProfileActivity.this), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Written by isFileSizeAllowed as the size rounded to two decimals, in the unit held by
     * fileSizeUnit. They keep the values of the last checked image between calls.
     */
    public float fileSizeValue;
    public String fileSizeUnit;

    /**
     * Scales the byte count to kb, mb or gb, the largest unit it reaches, then always allows kb,
     * allows mb only up to 5.00, and never allows gb. Example: 3,145,728 bytes is 3.00 mb and
     * passes, 6,291,456 bytes is 6.00 mb and fails, and 5,245,000 bytes rounds to 5.00 mb and
     * passes because the rounded value is what gets compared.
     */
    public static boolean isFileSizeAllowed(CompleteProfileActivity activity, byte[] size) {
        float len = size.length;
        DecimalFormat twoDForm = new DecimalFormat("0.00");

        float KB = 1024.0f;
        float MB = KB * KB;
        float GB = MB * KB;
        float TB = GB * KB;

        // A Java byte array holds fewer than two gigabytes, so the length is always below TB and
        // one of the three branches always sets fileSizeUnit before it is read.
        if (len < MB) {
            activity.fileSizeValue = Float.parseFloat(twoDForm.format(len / KB));
            activity.fileSizeUnit = "kb";

        } else if (len < GB) {
            activity.fileSizeValue = Float.parseFloat(twoDForm.format(len / MB));
            activity.fileSizeUnit = "mb";

        } else if (len < TB) {
            activity.fileSizeValue = Float.parseFloat(twoDForm.format(len / GB));
            activity.fileSizeUnit = "gb";

        }

        if (activity.fileSizeUnit.equalsIgnoreCase("gb")) {
            return false;
        } else {
            if (activity.fileSizeUnit.equalsIgnoreCase("kb")) {
                return true;
            }

            return activity.fileSizeUnit.contains("mb") && activity.fileSizeValue <= 5;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Here editRequestCode is compared with the result code, which is the same value the
            // success dialog below passes to setResult.
            if (resultCode == editRequestCode) {
                data.getIntExtra("status", 0);
            }
            // picked image
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUriContent(this, data);
                // check whether a permission is needed to read the picked image
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    pendingCropUri = imageUri;
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 0);
                } else {
                    // no permissions required or already granted, can start cropping
                    startCropping(imageUri);
                }
            }
            // A crop result with RESULT_OK carries the cropped image URI;
            // CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE is the error case.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // this is where the cropped path is retrieved
                if (resultCode == RESULT_OK) {
                    Uri croppedUri = result.getUri();
                    try {
                        Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), croppedUri);
                        // The crop is scaled to 500 px wide, keeping its proportions.
                        int nh = bitmapImage.getHeight() * 500 / bitmapImage.getWidth();
                        int nw = 500;
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapImage, nw, nh, true);

                        // using glide to fetch image and bind to image view
                        BitmapImageViewTarget imageTarget = new BitmapImageViewTarget(userImg) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                super.onResourceReady(bitmap, transition);
                                try {
                                    // store bitmap to convert it to base64
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // The 5 MB limit is checked against these quality-100 JPEG
                                    // bytes of the 500 px wide image, not against the original file.
                                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                    byte[] imageBytes = baos.toByteArray();
                                    base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                                    // set bitmap in image view
                                    RoundedBitmapDrawable roundedBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                    roundedBitmapDrawable.setCircular(true);
                                    userImg.setImageDrawable(roundedBitmapDrawable);
                                    if (isFileSizeAllowed(CompleteProfileActivity.this, imageBytes)) {
                                        AppUtils.showWaitDialog(CompleteProfileActivity.this);
                                        String ext = ".jpg";
                                        // The extension is always .jpg, to match the JPEG
                                        // compression above. onSuccessEvent(BaseResponseDO),
                                        // marked as the upload callback, then reloads the profile.
                                        new ProfileRepository(CompleteProfileActivity.this, "UPLOAD_PIC").uploadPic(base64Image, ext);
                                    } else {
                                        // The rejected image has already been put in the view, so
                                        // the last saved picture URL, if there is one, is reloaded
                                        // over it before the alert shows.
                                        if (!PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equalsIgnoreCase("")) {
                                            AppUtils.loadProfileImage(CompleteProfileActivity.this, userImg, PrefsManager.getInstance().getString("USER_DP_URL", ""));
                                        }
                                        AppUtils.showCancelableOptionDialog(CompleteProfileActivity.this,
                                                "Image size should not exceed more than 5 MB.",
                                                "Alert", "Ok", "",
                                                new ExitDialogListener(new ExitAction(CompleteProfileActivity.this)),
                                                false, false
                                        );
                                    }

                                } catch (Exception e) {
                                    AppLog.logError(e.getLocalizedMessage());
                                }
                            }
                        };
                        // glide callback
                        RequestBuilder<Bitmap> bitmapBuilder = Glide.with(this).asBitmap();
                        bitmapBuilder.load(croppedUri);
                        bitmapBuilder.into(imageTarget);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, "Somethiing went wrong...", Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open, so it does not outlive the activity.
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Acts on pendingCropUri whatever request code arrives. The only requestPermissions call
        // on this screen asks for a single permission, so the first grant result decides.
        Uri imageUri = pendingCropUri;
        if (imageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropping(imageUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so the loads started in onCreate are received
        // only while the screen is started. An event posted while the screen is stopped is not
        // delivered to these non-sticky subscribers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Get Goals n levels list
     */
    @Subscribe
    public void onSuccessEvent(GoalLevelWorkoutPlanDO workoutPlan) {
        // EventBus picks among the onSuccessEvent overloads by the type of the posted object. This
        // one keeps the plan that the goal and level sheets are built from.
        AppUtils.dismissProgress(this);
        try {
            this.workoutPlan = workoutPlan;
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(CustomerProfileDO customerProfile) {
        AppUtils.dismissProgress(this);
        // Stored before anything else, so submit can use it even if filling the fields below
        // throws.
        this.customerProfile = customerProfile;
        try {
            // After an upload, only the picture is refreshed and the flag is cleared. Otherwise
            // the same picture rule runs, and then each non-blank server value fills its own
            // field.
            if (pendingAction.equalsIgnoreCase("updateProfilePic")) {
                //setting profile image
                if (customerProfile.getCustomerProfilePic().trim().equals("") || customerProfile.getCustomerProfilePic().trim().equals("https://www.fitness-portal.example/static/")) {
                    AppUtils.loadResourceImage(this, userImg, R.drawable.ic_user_color);
                } else {
                    PrefsManager.getInstance().putString("USER_DP_URL", customerProfile.getCustomerProfilePic().trim());
                    AppUtils.loadProfileImage(this, userImg, customerProfile.getCustomerProfilePic().trim());
                }
                pendingAction = "";
            } else {
                /**
                 * First, set the profile image
                 */
                if (customerProfile.getCustomerProfilePic().trim().equals("") || customerProfile.getCustomerProfilePic().trim().equals("https://www.fitness-portal.example/static/")) {
                    AppUtils.loadResourceImage(this, userImg, R.drawable.ic_user_color);
                } else {
                    PrefsManager.getInstance().putString("USER_DP_URL", customerProfile.getCustomerProfilePic().trim());
                    AppUtils.loadProfileImage(this, userImg, customerProfile.getCustomerProfilePic().trim());
                }
                if (customerProfile.getCustomerFirstName() != null && !customerProfile.getCustomerFirstName().trim().equalsIgnoreCase("")) {
                    PrefsManager.getInstance().putString("USER_F_NAME", customerProfile.getCustomerFirstName().trim());
                    firstNameField.setEdtValue(customerProfile.getCustomerFirstName());
                }
                if (customerProfile.getCustomerLastName() != null && !customerProfile.getCustomerLastName().trim().equalsIgnoreCase("")) {
                    lastNameField.setEdtValue(customerProfile.getCustomerLastName());
                }
                if (customerProfile.getCustomerEmail() != null && !customerProfile.getCustomerEmail().trim().equalsIgnoreCase("")) {
                    emailField.setEdtValue(customerProfile.getCustomerEmail());
                }
                // The stored timestamp takes priority over the DOB string, and is formatted to the
                // same MM/dd/yyyy pattern that submit parses.
                if (customerProfile.getTimeStamp() != null && !customerProfile.getTimeStamp().equalsIgnoreCase("")) {
                    String dob = AppUtils.formatTimestamp(customerProfile.getTimeStamp(), "MM/dd/yyyy");
                    dobField.setLabelValue(dob);
                } else if (customerProfile.getCustomerDOB() != null && !customerProfile.getCustomerDOB().trim().equalsIgnoreCase("")) {
                    dobField.setLabelValue(customerProfile.getCustomerDOB());
                }
                if (customerProfile.getCustomerWeightKg() != null && !customerProfile.getCustomerWeightKg().trim().equalsIgnoreCase("")) {
                    // Units are stripped for editing, so a stored 72 kg becomes 72 and 5.8 ft
                    // becomes 5.8; values without the unit are shown as they were sent.
                    if (customerProfile.getCustomerWeightKg().trim().contains("kg")) {
                        weightField.setEdtValue(customerProfile.getCustomerWeightKg().replace("kg", "").trim());
                    } else {
                        weightField.setEdtValue(customerProfile.getCustomerWeightKg());
                    }
                }
                if (customerProfile.getCustomerHeight() != null && !customerProfile.getCustomerHeight().trim().equalsIgnoreCase("")) {
                    if (customerProfile.getCustomerHeight().trim().contains("ft")) {
                        heightField.setEdtValue(customerProfile.getCustomerHeight().replace("ft", "").trim());
                    } else {
                        heightField.setEdtValue(customerProfile.getCustomerHeight());
                    }
                }
                // Level and goal go in as labels only; goalValue, which submit sends, is set only
                // by onSelected.
                if (customerProfile.getCustomerLevel() != null && !customerProfile.getCustomerLevel().trim().equalsIgnoreCase("")) {
                    levelField.setLabelValue(customerProfile.getCustomerLevel());
                }
                if (customerProfile.getCustomerGoal() != null && !customerProfile.getCustomerGoal().trim().equalsIgnoreCase("")) {
                    goalField.setLabelValue(customerProfile.getCustomerGoal());
                }
                /**
                 * Save the user name in preferences
                 */
                if (customerProfile.getCustomerFirstName() != null && !customerProfile.getCustomerFirstName().trim().equalsIgnoreCase("")
                        && customerProfile.getCustomerLastName() != null && !customerProfile.getCustomerLastName().trim().equalsIgnoreCase("")) {
                    PrefsManager.getInstance().putString("USER_NAME", customerProfile.getCustomerFirstName().trim() + " " + customerProfile.getCustomerLastName().trim());
                } else {
                    PrefsManager.getInstance().putString("USER_NAME", customerProfile.getCustomerFirstName().trim());
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }

    }

    /*
     * File uploading callback
     * */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO baseResponseDO) {
        // pendingAction is set before reloading, so the profile event that follows refreshes only
        // the photo and leaves any edits in the fields intact.
        AppUtils.dismissProgress(this);
        pendingAction = "updateProfilePic";
        new ProfileRepository(this).loadProfile();
        if (!pendingAction.equalsIgnoreCase("updateProfilePic")) {
            // Display Loader
            AppUtils.showWaitDialog(this);
        }
    }

    /**
     * Update Callback
     */
    @Subscribe
    public void onSuccessEvent(String message) {
        // Only the exact string OK opens the dialog; any other message just closes the wait
        // dialog. Because this handler takes String, any String posted on the default bus while
        // the screen is started arrives here.
        AppUtils.dismissProgress(this);
        if (message.equals("OK")) {
            AppUtils.showOptionDialog(this, "Profile has been updated", "Successful",
                    "OK", "Add More Details", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // The positive button returns status 1 under result code
                                // editRequestCode, and the other button opens the wider edit
                                // screen for more details.
                                resultStatus = 1;
                                Intent intent = new Intent();
                                intent.putExtra("status", resultStatus);
                                setResult(editRequestCode, intent);
                                finish();
                            } else {
                                startActivityForResult(new Intent(CompleteProfileActivity.this, ProfileEditActivity.class), editRequestCode);
                            }
                        }
                    }, true);
        }
    }

    @Override
    public void onSelected(String label, String item, String type) {
        // Any type other than goal is treated as level. For a level only the label is kept, while
        // for a goal the item is also saved for submit.
        if (type.equalsIgnoreCase("goal")) {
            this.goalValue = item;
            this.goalField.setLabelValue(label);
        } else {
            this.levelField.setLabelValue(label);
        }
    }
}
