/*
 * Shows the stored customer's profile and health questionnaire, lets them edit it and sends it
 * back to the server. onCreate binds the views, configures the fields and requests two things: the
 * goal/level plan, which this screen takes from an EventBus event, and the saved form.
 * onCustomerFormDetails then fills the fields and the "0"/"1" answer flags from the saved form,
 * and copies the name, email and picture URL into PrefsManager. Taps on the checkbox images flip
 * those flags, and the goal and level fields open a GoalLevelSheet whose pick comes back through
 * onSelected. The submit button validates the inputs and sends every value in one
 * addCustomerDetailsForm request; onFormSubmitted returns result code 124 with status 1. A cropped
 * profile picture is scaled, checked against a 5 MB limit and uploaded as Base64 text.
 */
package com.zaldeto.arccustomerapp.view.dashboard.bleedFit;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.AddChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.ChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.GoalLevelWorkoutPlanDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.CustomInputLayout;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.newMember.GoalLevelSheet;
import com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements.NewMeasurementMainActivity;
import com.zaldeto.arccustomerapp.viewModel.profile.api.CustomerFormDetailsCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.CustomerInfoFormCallback;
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
import androidx.core.widget.ImageViewCompat;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, as the GoalLevelSheet selection listener and as the
 * ProfileRepository listener, so all callbacks land on this one instance and work on its shared
 * fields rather than on passed-in state.
 */
public class CustomerInformationFormActivity extends AppCompatActivity implements View.OnClickListener, GoalLevelSheet.SelectionListener, ProfileRepository.ProfileListener{
   /**
    * firstName and lastName are filled from the name field only when the form is submitted, and
    * height is set at submit from whichever height field applies. goal holds the id picked in the
    * goal sheet, not its label, and starts empty.
    */
   public String firstName = "", lastName = "", height = "", goal = "";
    public LinearLayout mainContainer;
    /**
     * Wrappers around the inputs. setupFields switches dob, goal and level to label mode, so their
     * values are read with getLabelValue, while the typed fields are read with getValue.
     */
    public CustomInputLayout nameField, lastNameField, dobField, emailField, weightField, heightField,heightInchesField,heightInCmField, waistField, goalField, levelField;
    public ImageView userImage, imgPhysicalActivityPain, imgNonPhysicalActivityPain, imgAnyDizziness,
            imgAnyJointProblem, imgDoctorPrescritionForBP, imgSmoking, imgAlcohol, imgPregnancy, profileEditImage;
    /**
     * Labels styled in setupTextViews; some of them, with their inputs, are hidden for one
     * specific application package when the saved form arrives.
     */
    public TextView submitButton, lblFullBodyMeasure,lblDietDetails, lblExerciseRoutine,
            lblTakingAnyDrugPrescriptions, lblParq, lblHeartCondition, lblPhysicalActivityPain,
            lblNonPhysicalActivityPain, lblAnyDizziness, lblAnyJointProblem,
            lblDoctorPrescritionForBP, lblOtherReasonPhysicalActivity, lblAddInfo, lblSmoking, lblAlcohol, lblAnyMedicine, lblAnySurgery,
            lblAnyPreExisitingInjury, lblPregnancy, lblDailyTotalWater,headingLabel;

    /**
     * Free-text answers, sent at submit exactly as typed, without trimming.
     */
    public EditText etDietDetails, etExerciseRoutine,etTakingAnyDrugPrescriptions, etHeartCondition, etOtherReasonPhysicalActivity, etAnyMedicine, etAnySurgery,
            etAnyPreExisitingInjury, etDailyTotalWater;
    public View  div2, div3;
    /**
     * Each yes/no answer is kept as the string "0" or "1" and sent as-is with the form. The
     * matching image shows square_tick for "1" and square_outline for "0". They start at "0" and
     * are overwritten when the saved form arrives.
     */
    public String physicalPainFlag = "0", nonPhysicalPainFlag = "0", dizzinessFlag = "0",
            jointProblemFlag = "0", bpPrescriptionFlag = "0", smokingFlag = "0", alcoholFlag = "0",
            pregnancyFlag = "0";
    /**
     * Base64 text of the last cropped picture. It is assigned before the size check, so it holds
     * the latest encoding even when that picture's upload is refused.
     */
    public String imageBase64;
    public ImageButton backButton;
    /**
     * status becomes 1 only after a successful submit and goes back to the caller as the "status"
     * extra. resultCode 124 is the code set with that result, and the value onActivityResult
     * compares incoming result codes against.
     */
    public int status=0, resultCode=124;
    /**
     * Plan data handed to GoalLevelSheet. It stays null until the EventBus handler stores it, and
     * a sheet opened earlier receives that null.
     */
    public GoalLevelWorkoutPlanDO goalLevelPlan;
    /**
     * Picked image URI parked while READ_EXTERNAL_STORAGE is requested, so
     * onRequestPermissionsResult can start the crop with it.
     */
    public Uri photoUri;
    /**
     * Optional ids from the launching intent. They stay empty unless the intent carries non-empty
     * values, and both are sent with every submitted form.
     */
    public String challengeId="", taskId = "";
    /**
     * Rows of the yes/no questions; the pregnancy row is shown or hidden by gender, and all of
     * them are hidden for one specific package.
     */
    public RelativeLayout doctorPrescritionForBPLayout, anyJointProblemLayout, anyDizzinessLayout, nonPhysicalActivityPainLayout, physicalActivityPainLayout, pregnancyLayout, alcoholLayout , smokingLayout ;

    /**
     * Written as a side effect by isImageSizeValid: the byte size of the last encoded picture,
     * rounded to two decimals, and its unit "kb", "mb" or "gb".
     */
    public String imageSizeUnit;
    public float imageSize;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the application-wide switch on, FLAG_SECURE keeps this window out of screenshots
        // and non-secure displays. It is set before setContentView, so it applies from the first
        // frame.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_customer_information_form);
        // Any exception while binding or configuring views is only logged, so a failure part way
        // leaves the later listeners and requests unset while the screen stays open.
        try{
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            NestedScrollView scrollView = findViewById(R.id.scrollView);
            headingLabel = findViewById(R.id.lblScreenHeading);
            userImage = findViewById(R.id.userImg);
            profileEditImage = findViewById(R.id.profileEditImg);
            nameField = findViewById(R.id.nameField);
            lastNameField = findViewById(R.id.lastNameField);
            dobField = findViewById(R.id.dobField);
            emailField = findViewById(R.id.emailField);
            weightField = findViewById(R.id.weightField);
            heightField = findViewById(R.id.heightField);
            heightInchesField=findViewById(R.id.heightFieldInInches);
            heightInCmField= findViewById(R.id.heightFieldInCm);
            waistField = findViewById(R.id.waistField);
            goalField = findViewById(R.id.fitnessGoalField);
            levelField = findViewById(R.id.fitnessLevelField);
            lblFullBodyMeasure = findViewById(R.id.lblFullBodyMeasure);
            lblDietDetails = findViewById(R.id.lblDietDetails);
            etDietDetails = findViewById(R.id.etDietDetails);
            lblExerciseRoutine = findViewById(R.id.lblExerciseRoutine);
            etExerciseRoutine = findViewById(R.id.etExerciseRoutine);
            lblTakingAnyDrugPrescriptions = findViewById(R.id.lblTakingAnyDrugPrescriptions);
            etTakingAnyDrugPrescriptions = findViewById(R.id.etTakingAnyDrugPrescriptions);
            lblParq = findViewById(R.id.lblParq);
            lblHeartCondition = findViewById(R.id.lblHeartCondition);
            etHeartCondition = findViewById(R.id.etHeartCondition);
            physicalActivityPainLayout = findViewById(R.id.physicalActivityPainLayout);
            lblPhysicalActivityPain = findViewById(R.id.lblPhysicalActivityPain);
            imgPhysicalActivityPain = findViewById(R.id.imgPhysicalActivityPain);
            nonPhysicalActivityPainLayout = findViewById(R.id.nonPhysicalActivityPainLayout);
            lblNonPhysicalActivityPain = findViewById(R.id.lblNonPhysicalActivityPain);
            imgNonPhysicalActivityPain = findViewById(R.id.imgNonPhysicalActivityPain);
            anyDizzinessLayout = findViewById(R.id.anyDizzinessLayout);
            lblAnyDizziness = findViewById(R.id.lblAnyDizziness);
            imgAnyDizziness = findViewById(R.id.imgAnyDizziness);
            anyJointProblemLayout = findViewById(R.id.anyJointProblemLayout);
            lblAnyJointProblem = findViewById(R.id.lblAnyJointProblem);
            imgAnyJointProblem = findViewById(R.id.imgAnyJointProblem);
            doctorPrescritionForBPLayout = findViewById(R.id.doctorPrescritionForBPLayout);
            lblDoctorPrescritionForBP = findViewById(R.id.lblDoctorPrescritionForBP);
            imgDoctorPrescritionForBP = findViewById(R.id.imgDoctorPrescritionForBP);
            lblOtherReasonPhysicalActivity = findViewById(R.id.lblOtherReasonPhysicalActivity);
            etOtherReasonPhysicalActivity = findViewById(R.id.etOtherReasonPhysicalActivity);
            lblAddInfo = findViewById(R.id.lblAddInfo);
            smokingLayout = findViewById(R.id.smokingLayout);
            lblSmoking = findViewById(R.id.lblSmoking);
            imgSmoking = findViewById(R.id.imgSmoking);
            alcoholLayout = findViewById(R.id.alcoholLayout);
            lblAlcohol = findViewById(R.id.lblSmoking);
            imgAlcohol = findViewById(R.id.imgAlcohol);
            lblAnyMedicine = findViewById(R.id.lblAnyMedicine);
            etAnyMedicine = findViewById(R.id.etAnyMedicine);
            lblAnySurgery = findViewById(R.id.lblAnySurgery);
            etAnySurgery = findViewById(R.id.etAnySurgery);
            pregnancyLayout = findViewById(R.id.pregnancyLayout);
            lblPregnancy = findViewById(R.id.lblPregnancy);
            imgPregnancy = findViewById(R.id.imgPregnancy);
            lblAnyPreExisitingInjury = findViewById(R.id.lblAnyPreExisitingInjury);
            etAnyPreExisitingInjury = findViewById(R.id.etAnyPreExisitingInjury);
            lblDailyTotalWater = findViewById(R.id.lblDailyTotalWater);
            etDailyTotalWater = findViewById(R.id.etDailyTotalWater);
            div2 = findViewById(R.id.div2);
            div3 = findViewById(R.id.div3);
            submitButton = findViewById(R.id.btnSubmit);

            // Only these views and the checkbox images below route through onClick; goal, level,
            // dob and the height unit buttons get their own listeners further down.
            backButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            profileEditImage.setOnClickListener(this);
            lblFullBodyMeasure.setOnClickListener(this);

            // The checkbox images share onClick, and each case there flips only its own flag and
            // image.
            imgPhysicalActivityPain.setOnClickListener(this);
            imgNonPhysicalActivityPain.setOnClickListener(this);
            imgAnyDizziness.setOnClickListener(this);
            imgAnyJointProblem.setOnClickListener(this);
            imgSmoking.setOnClickListener(this);
            imgAlcohol.setOnClickListener(this);
            imgDoctorPrescritionForBP.setOnClickListener(this);
            imgPregnancy.setOnClickListener(this);

            // Each extra is read again for every check. A missing or empty value leaves the field
            // at its empty default, which is then sent as an empty string.
            if (getIntent().getStringExtra("challengeId") != null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase(""))
                challengeId = getIntent().getStringExtra("challengeId");

            if (getIntent().getStringExtra("taskId") != null && !getIntent().getStringExtra("taskId").equalsIgnoreCase(""))
                taskId = getIntent().getStringExtra("taskId");

            // Fonts and field setup run before any request is made, so replies fill fields that
            // are already configured.
            setupTextViews();
            setupFields();
            // The wait dialog opened here is closed by either onSuccessEvent handler, when an
            // event of its type arrives.
            AppUtils.showWaitDialog(this);
            // The plan request is given a repository whose listener is not set here, unlike the
            // one built in fetchCustomerDetails. This screen takes the plan from a
            // GoalLevelWorkoutPlanDO event in onSuccessEvent.
            ProfileRepository api= new ProfileRepository(this);
            ProfileInterface profileApi = ProfileRepository.profileApi;
            profileApi.getLevelGoalForPlan(AppConstants.apiKey, "application/x-www-form-urlencoded").enqueue(new GoalLevelPlanCallback(api));
            fetchCustomerDetails();

            // setupFields has already passed this activity to setListener on the goal and level
            // fields; these calls pass separate listeners that hide the keyboard and open the
            // sheet with the "goal" or "level" type.
            goalField.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The keyboard change is wrapped so that a failure only logs and the sheet
                        // still opens.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception ex) {
                        AppLog.logDebug(ex.getLocalizedMessage());
                    }
                    // The "goal" type string comes back in onSelected and decides which field and
                    // value are updated.
                    GoalLevelSheet.newInstance(goalLevelPlan, "goal").show(getSupportFragmentManager(), "");
                }
            });
            levelField.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception ex) {
                        AppLog.logDebug(ex.getLocalizedMessage());
                    }
                    GoalLevelSheet.newInstance(goalLevelPlan, "level").show(getSupportFragmentManager(), "");
                }
            });
            // The two height layouts swap visibility: the ft field's button shows the cm field,
            // and the cm field's button brings the ft field back. Submit checks which one is
            // visible, so this swap decides the unit that gets sent.
            heightField.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.showViews(heightInCmField);
                    AppUtils.hideViews(heightField);
                }
            });
            heightInCmField.setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.hideViews(heightInCmField);
                    AppUtils.showViews(heightField);
                }
            });
            // The date of birth is only set through the picker, since setupFields puts this field
            // in date and label mode.
            dobField.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception ex) {
                        AppLog.logDebug(ex.getLocalizedMessage());
                    }
                    // The picker opens at today's date, and the same Calendar is also handed to
                    // DatePickerListener.
                    final Calendar c = Calendar.getInstance();
                    DatePickerDialog dpd = new DatePickerDialog(CustomerInformationFormActivity.this, R.style.CustomDatePickerDialogTheme, new DatePickerListener(CustomerInformationFormActivity.this,c), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    // 86400000 ms is one day, so the latest selectable date is one day after now;
                    // dates that give an age under 18 are rejected at submit, not here.
                    dpd.getDatePicker().setMaxDate(c.getTimeInMillis() + (86400000));
                    dpd.show();
                }
            });

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Requests the saved form for the USER_ID in PrefsManager, with "0" when none is stored. The
     * repository's listener is this activity, so the reply can reach onCustomerFormDetails; the
     * fields are filled later, in that callback, not when this method returns.
     */
    public final void fetchCustomerDetails(){
        ProfileRepository api= new ProfileRepository(this);
        api.listener = this;
        String userId = PrefsManager.getInstance().getString("USER_ID","0");
        ProfileInterface profileApi = ProfileRepository.profileApi;
        profileApi.getCustomerDetailForm(AppConstants.apiKey, "application/x-www-form-urlencoded", userId).enqueue(new CustomerFormDetailsCallback(api));
    }

    @Override
    public void onSelected(String value, String id, String type) {
        if (type.equalsIgnoreCase("goal")){
            goal=id;
            goalField.setLabelValue(value);
        }
        else
            levelField.setLabelValue(value);
    }

    @Override
    public void onFormSubmitted(final BaseResponseDO response) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showOptionDialog(this, "Form has been updated", "Successful", "OK", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    status=1;
                    Intent intent = new Intent();
                    intent.putExtra("status", status);
                    setResult(124, intent);
                    finish();
                }
            }, true);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onCustomerFormDetails(CustomerFormDetailsDO cfddo){
        try{
            // For one specific application package, the diet, exercise and questionnaire views are
            // hidden and only the basic profile fields remain.
            if (AppApplication.packageName.equals("com.ydl.bms")){
                AppUtils.hideViews(lblDietDetails, etDietDetails, lblExerciseRoutine,
                        etExerciseRoutine, lblTakingAnyDrugPrescriptions, etTakingAnyDrugPrescriptions,
                        div2,lblParq, lblHeartCondition, etHeartCondition, physicalActivityPainLayout,
                        nonPhysicalActivityPainLayout, anyDizzinessLayout, anyJointProblemLayout,
                        doctorPrescritionForBPLayout, lblOtherReasonPhysicalActivity, etOtherReasonPhysicalActivity, div3, lblAddInfo,
                        smokingLayout, alcoholLayout, lblAnyMedicine, etAnyMedicine, lblAnySurgery, etAnySurgery, pregnancyLayout, lblAnyPreExisitingInjury,
                        etAnyPreExisitingInjury,lblDailyTotalWater,etDailyTotalWater);
            }
            // The email is stored before any check, while the email field further down is filled
            // only when the value is non-blank.
            PrefsManager.getInstance().putString("USER_EMAIL", cfddo.getCustomerEmail());
            // Both parts must be non-blank to store USER_NAME as "first last" with each part
            // trimmed; the field then shows the untrimmed parts joined by one space. Otherwise
            // only the first name is shown and stored, also as USER_F_NAME.
            if (cfddo.getCustomerFirstName() != null && !cfddo.getCustomerFirstName().trim().equalsIgnoreCase("")
                    && cfddo.getCustomerLastName() != null && !cfddo.getCustomerLastName().trim().equalsIgnoreCase("")){
                PrefsManager.getInstance().putString("USER_NAME", cfddo.getCustomerFirstName().trim()+" "+cfddo.getCustomerLastName().trim());
                nameField.setEdtValue(cfddo.getCustomerFirstName()+" "+cfddo.getCustomerLastName());
            } else {
                nameField.setEdtValue(cfddo.getCustomerFirstName());
                PrefsManager.getInstance().putString("USER_F_NAME", cfddo.getCustomerFirstName());
                PrefsManager.getInstance().putString("USER_NAME", cfddo.getCustomerFirstName().trim());
            }
            // A blank value, or the fixed static base URL with no file after it, counts as no
            // picture: the bundled user icon is shown and USER_DP_URL keeps its earlier value.
            if (!cfddo.getCustomerProfilePic().trim().equals("") && !cfddo.getCustomerProfilePic().trim().equals("https://www.appvendor.example/static/")) {
                PrefsManager.getInstance().putString("USER_DP_URL", cfddo.getCustomerProfilePic().trim());
                // The trimmed URL stored here is what the crop flow reads back to restore the
                // picture when an upload is refused.
                AppUtils.loadProfileImage(this, userImage, cfddo.getCustomerProfilePic().trim());
            } else
                AppUtils.loadResourceImage(this, userImage, R.drawable.ic_user_color);
            // A "kg" suffix is stripped before display, so "72 kg" shows as "72". Values without
            // "kg" are shown unchanged and untrimmed.
            if (cfddo.getCustomerWeight()!= null && !cfddo.getCustomerWeight().trim().equalsIgnoreCase("")) {
                if (cfddo.getCustomerWeight().trim().contains("kg"))
                    weightField.setEdtValue(cfddo.getCustomerWeight().replace("kg","").trim());
                else
                    weightField.setEdtValue(cfddo.getCustomerWeight());
            }

            // Height is routed by suffix and by package. A value with "ft" loses the suffix and
            // goes to the cm field for the specific package, or to the ft field otherwise. Without
            // "ft", the specific package removes every dot before filling the cm field, and other
            // packages show the value as received.
            if (cfddo.getCustomerHeight() != null && !cfddo.getCustomerHeight().trim().equalsIgnoreCase("")) {
                if (cfddo.getCustomerHeight().trim().contains("ft")){
                    if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")){
                        heightInCmField.setEdtValue(cfddo.getCustomerHeight().replace("ft","").trim());
                    }
                    else
                        heightField.setEdtValue(cfddo.getCustomerHeight().replace("ft","").trim());
                }
                else {
                    if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")){
                        heightInCmField.setEdtValue(cfddo.getCustomerHeight().replace(".",""));
                    }
                    else
                        heightField.setEdtValue(cfddo.getCustomerHeight());
                }
            }

            if (cfddo.getCustomerWaist() != null && !cfddo.getCustomerWaist().trim().equalsIgnoreCase("")) {
                waistField.setEdtValue(cfddo.getCustomerWaist());
            }

            // Goal and level arrive as label text. Setting the goal label here does not set the
            // goal id, so the id sent at submit stays empty unless a goal is picked in the sheet.
            if (cfddo.getCustomerLevel() != null && !cfddo.getCustomerLevel().trim().equalsIgnoreCase(""))
                levelField.setLabelValue(cfddo.getCustomerLevel());
            if (cfddo.getCustomerGoal() != null && !cfddo.getCustomerGoal().trim().equalsIgnoreCase(""))
                goalField.setLabelValue(cfddo.getCustomerGoal());
            if (cfddo.getCustomerDOB() != null && !cfddo.getCustomerDOB().trim().equalsIgnoreCase(""))
                dobField.setLabelValue(cfddo.getCustomerDOB());
            if (cfddo.getCustomerEmail() != null && !cfddo.getCustomerEmail().trim().equalsIgnoreCase(""))
                emailField.setEdtValue(cfddo.getCustomerEmail());
            // Free-text answers are set only when non-blank, so a blank reply leaves each input as
            // it was.
            if (cfddo.getDietDetails() !=null && !cfddo.getDietDetails().trim().equalsIgnoreCase(""))
                etDietDetails.setText(cfddo.getDietDetails());
            if (cfddo.getExerciseRoutine() !=null && !cfddo.getExerciseRoutine().trim().equalsIgnoreCase(""))
                etExerciseRoutine.setText(cfddo.getExerciseRoutine());
            if (cfddo.getTakingAnyDrugPrescriptions() !=null && !cfddo.getTakingAnyDrugPrescriptions().trim().equalsIgnoreCase(""))
                etTakingAnyDrugPrescriptions.setText(cfddo.getTakingAnyDrugPrescriptions());
            if (cfddo.getHeartCondition() !=null && !cfddo.getHeartCondition().trim().equalsIgnoreCase(""))
                etHeartCondition.setText(cfddo.getHeartCondition());
            if (cfddo.getHeartCondition() !=null && !cfddo.getHeartCondition().trim().equalsIgnoreCase(""))
                etHeartCondition.setText(cfddo.getHeartCondition());
            // A saved answer of exactly "0" unchecks the box; any other value, including an empty
            // one, checks it and sets the flag to "1". The tint is the same primary colour in both
            // states; only the image changes.
            if (cfddo.getPhysicalActivityPain().equalsIgnoreCase("0")) {
                physicalPainFlag = "0";
                imgPhysicalActivityPain.setImageResource(R.drawable.square_outline);
                ImageViewCompat.setImageTintList(imgPhysicalActivityPain, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            } else {
                physicalPainFlag = "1";
                imgPhysicalActivityPain.setImageResource(R.drawable.square_tick);
                ImageViewCompat.setImageTintList(imgPhysicalActivityPain, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            }
            if (cfddo.getNonPhysicalActivityPain().equalsIgnoreCase("0")) {
                nonPhysicalPainFlag = "0";
                imgNonPhysicalActivityPain.setImageResource(R.drawable.square_outline);
                ImageViewCompat.setImageTintList(imgNonPhysicalActivityPain, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            } else {
                nonPhysicalPainFlag = "1";
                imgNonPhysicalActivityPain.setImageResource(R.drawable.square_tick);
                ImageViewCompat.setImageTintList(imgNonPhysicalActivityPain, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            }
            if (cfddo.getAnyDizziness().equalsIgnoreCase("0")) {
                dizzinessFlag = "0";
                imgAnyDizziness.setImageResource(R.drawable.square_outline);
                ImageViewCompat.setImageTintList(imgAnyDizziness, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            } else {
                dizzinessFlag = "1";
                imgAnyDizziness.setImageResource(R.drawable.square_tick);
                ImageViewCompat.setImageTintList(imgAnyDizziness, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            }
            if (cfddo.getAnyJointProblem().equalsIgnoreCase("0")) {
                jointProblemFlag = "0";
                imgAnyJointProblem.setImageResource(R.drawable.square_outline);
                ImageViewCompat.setImageTintList(imgAnyJointProblem, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            } else {
                jointProblemFlag = "1";
                imgAnyJointProblem.setImageResource(R.drawable.square_tick);
                ImageViewCompat.setImageTintList(imgAnyJointProblem, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            }
            if (cfddo.getDoctorPrescritionForBP().equalsIgnoreCase("0")) {
                bpPrescriptionFlag = "0";
                imgDoctorPrescritionForBP.setImageResource(R.drawable.square_outline);
                ImageViewCompat.setImageTintList(imgDoctorPrescritionForBP, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            } else {
                bpPrescriptionFlag = "1";
                imgDoctorPrescritionForBP.setImageResource(R.drawable.square_tick);
                ImageViewCompat.setImageTintList(imgDoctorPrescritionForBP, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            }
            if (cfddo.getOtherReasonPhysicalActivity() !=null && !cfddo.getOtherReasonPhysicalActivity().trim().equalsIgnoreCase(""))
                etOtherReasonPhysicalActivity.setText(cfddo.getOtherReasonPhysicalActivity());
            // Smoking and alcohol follow the same "0"-or-anything-else rule as the questions
            // above.
            if (cfddo.getSmoking().equalsIgnoreCase("0")) {
                smokingFlag = "0";
                imgSmoking.setImageResource(R.drawable.square_outline);
                ImageViewCompat.setImageTintList(imgSmoking, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            } else {
                smokingFlag = "1";
                imgSmoking.setImageResource(R.drawable.square_tick);
                ImageViewCompat.setImageTintList(imgSmoking, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            }
            if (cfddo.getAlcohol().equalsIgnoreCase("0")) {
                alcoholFlag = "0";
                imgAlcohol.setImageResource(R.drawable.square_outline);
                ImageViewCompat.setImageTintList(imgAlcohol, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            } else {
                alcoholFlag = "1";
                imgAlcohol.setImageResource(R.drawable.square_tick);
                ImageViewCompat.setImageTintList(imgAlcohol, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
            }
            if (cfddo.getAnyMedicine() !=null && !cfddo.getAnyMedicine().trim().equalsIgnoreCase(""))
                etAnyMedicine.setText(cfddo.getAnyMedicine());
            if (cfddo.getAnySurgery() !=null && !cfddo.getAnySurgery().trim().equalsIgnoreCase(""))
                etAnySurgery.setText(cfddo.getAnySurgery());
            // Gender "male", in any case, hides the pregnancy row and forces its flag to "0", so
            // that answer is sent as "0". Any other value, including an empty one, shows the row
            // and loads the saved answer.
            if (cfddo.getCustomerGender().equalsIgnoreCase("male")){
                AppUtils.hideViews(pregnancyLayout);
                pregnancyFlag = "0";
            }
            else {
                AppUtils.showViews(pregnancyLayout);
                if (cfddo.getPregnancy().equalsIgnoreCase("0")) {
                    pregnancyFlag = "0";
                    imgPregnancy.setImageResource(R.drawable.square_outline);
                    ImageViewCompat.setImageTintList(imgPregnancy, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                } else {
                    pregnancyFlag = "1";
                    imgPregnancy.setImageResource(R.drawable.square_tick);
                    ImageViewCompat.setImageTintList(imgPregnancy, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                }
            }

            if (cfddo.getAnyPreExisitingInjury() !=null && !cfddo.getAnyPreExisitingInjury().trim().equalsIgnoreCase(""))
                etAnyPreExisitingInjury.setText(cfddo.getAnyPreExisitingInjury());
            if (cfddo.getWaterIntake() !=null && !cfddo.getWaterIntake().trim().equalsIgnoreCase(""))
                etDailyTotalWater.setText(cfddo.getWaterIntake());
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }


    /**
     * Sets input types, hints, label modes and the starting height unit. It runs before the saved
     * form is requested, and it decides which height field is visible when onCustomerFormDetails
     * fills one of them.
     */
    public final void setupFields() {
        nameField.setType(1);
        lastNameField.setType(1);

        heightInCmField.setType(2);
        // Decimal number input for height, waist and weight, whose values submit later checks
        // through parseOrZero.
        heightField.setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        waistField.setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        weightField.setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Email keyboard variant; the address itself is checked at submit with
        // Patterns.EMAIL_ADDRESS.
        emailField.setType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);


        // Empty hints for the name, email, goal and level fields, while height and waist below get
        // "0.0" as their hint.
        nameField.setEdtHintTxt("");
        lastNameField.setEdtHintTxt("");
        emailField.setEdtHintTxt("");
        goalField.setEdtHintTxt("");
        levelField.setEdtHintTxt("");

        // Each height field's button text names the unit of the other field, matching the swap
        // listeners set in onCreate.
        heightInCmField.setChangeBtnTxt("Change to feet");
        heightField.setChangeBtnTxt("Change to cm");
        heightField.setEdtHintTxt("0.0");
        waistField.setEdtHintTxt("0.0");
        // dob, goal and level become label fields whose values come from the date picker or a
        // sheet rather than from typing.
        dobField.enableDateMode();
        dobField.enableLabelMode();
        goalField.enableLabelMode();
        goalField.setListener(this);
        levelField.enableLabelMode();
        levelField.setListener(this);
        // The specific package shows only the cm field and hides its change button, so cm is the
        // only height input there. Other packages start on the ft field with the cm field hidden.
        if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")) {
            AppUtils.showViews(heightInCmField);
            AppUtils.hideViews(heightField,heightInchesField);
            heightInCmField.changeButton.setVisibility(View.GONE);
            heightInCmField.setEdtHintTxt("0");
        } else
            AppUtils.hideViews(heightInCmField);
    }

    /**
     * Bold for the heading and submit button, semi-bold for the three section labels, regular for
     * the question labels.
     */
    public final void setupTextViews() {
        AppUtils.setBoldFont(this, headingLabel, submitButton);
        AppUtils.setSemiBoldFont(this, lblFullBodyMeasure, lblParq, lblAddInfo);
        AppUtils.setRegularFont(this, lblDietDetails, lblExerciseRoutine, lblTakingAnyDrugPrescriptions, lblHeartCondition, lblPhysicalActivityPain,
                lblNonPhysicalActivityPain, lblAnyDizziness, lblAnyJointProblem, lblDoctorPrescritionForBP, lblOtherReasonPhysicalActivity,
                lblSmoking, lblAlcohol, lblAnyMedicine, lblAnySurgery, lblPregnancy, lblAnyPreExisitingInjury, lblDailyTotalWater);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the @Subscribe handlers run only
        // while the screen is started; an event posted while it is stopped is not delivered to it.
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
        // Closes any wait dialog AppUtils still shows for this activity when the activity goes
        // away.
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The cropped result returns to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public final void startCrop(Uri imageUri) {
        // Crop options: no guidelines, no auto zoom, multi-touch enabled and a free aspect ratio,
        // with the crop button titled "Next".
        CropImage.ActivityBuilder cropImage = CropImage.activity(imageUri)
                .setCropMenuCropButtonTitle("Next")
                .setActivityTitle("Crop Image")
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setAutoZoomEnabled(false)
                .setMultiTouchEnabled(true)
                .setFixAspectRatio(false);
        startActivityForResult(cropImage.getIntent(this), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == this.resultCode) {
                data.getIntExtra("status", 0);
            }
            // PICK_IMAGE_CHOOSER_REQUEST_CODE carries the picked image. When the check on its URI
            // passes, the URI is parked in photoUri and cropping waits for the READ_EXTERNAL_STORAGE
            // grant in onRequestPermissionsResult. Otherwise cropping starts straight away.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
                // Reads the chosen image's URI out of the returned data before deciding whether a
                // storage permission is needed first.
                Uri imageUri = CropImage.getPickImageResultUriContent(this, data);
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    photoUri = imageUri;
                    // Request code 0 is passed, but onRequestPermissionsResult handles every code
                    // alike and relies on photoUri being set here.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else
                    startCrop(imageUri);
            }
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE is the crop screen started by startCrop.
            // CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE is treated as a crop failure and only shows a
            // toast.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The result is read before the result code is checked; on RESULT_OK its URI is
                // the cropped image.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    try {
                        // The full-size cropped bitmap is decoded first. An IOException here skips
                        // display, encoding and upload and only prints the stack trace.
                        final Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        // createScaledBitmap makes it 500 px wide in the crop's proportions.
                        // This scaled copy is the one that gets encoded and uploaded.
                        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, 500, bmp.getHeight() * 500 / bmp.getWidth(), true);
                        // Encoding and upload run inside onResourceReady, so they happen only
                        // after Glide has loaded the cropped image; if that load never completes,
                        // nothing is encoded or uploaded.
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(resultUri);
                        requestBuilder.into(new BitmapImageViewTarget(userImage) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // super shows the plain bitmap first; the circular drawable set
                                // below then replaces it.
                                super.onResourceReady(resource, transition);
                                try {
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    // JPEG at quality 100. Base64.DEFAULT wraps the text with line
                                    // breaks, and that wrapped string is what uploadPic receives.
                                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                                    imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                    Resources res = getResources();
                                    // The on-screen picture is built from the bitmap Glide loaded
                                    // from resultUri, not from the 500 px wide copy that is uploaded.
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(res, resource);
                                    circularBitmapDrawable.setCircular(true);
                                    userImage.setImageDrawable(circularBitmapDrawable);
                                    // The size check measures the JPEG bytes, not the longer
                                    // Base64 text. For example, 3,145,728 bytes is 3.00 mb and
                                    // passes, while 6,291,456 bytes is 6.00 mb and fails.
                                    if (isImageSizeValid(CustomerInformationFormActivity.this, byteArray)) {
                                        AppUtils.showWaitDialog(CustomerInformationFormActivity.this);
                                        // A separate repository created with "UPLOAD_PIC" performs
                                        // the upload, and the wait dialog is shown before it
                                        // starts.
                                        ProfileRepository pr = new ProfileRepository(CustomerInformationFormActivity.this, "UPLOAD_PIC");
                                        pr.uploadPic(imageBase64, ".jpg");
                                    } else {
                                        // When the size is refused, the cropped picture already on
                                        // screen is replaced by the stored USER_DP_URL picture if
                                        // one is stored; with none stored, the cropped picture
                                        // stays visible though it was not uploaded.
                                        if (!PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equalsIgnoreCase(""))
                                            AppUtils.loadProfileImage(CustomerInformationFormActivity.this, userImage, PrefsManager.getInstance().getString("USER_DP_URL", ""));
                                        AppUtils.showCancelableOptionDialog(CustomerInformationFormActivity.this, "Image size should not exceed more than 5 MB.", "Alert",
                                                "Ok", "", new FinishClickListener(CustomerInformationFormActivity.this), false, false);
                                    }
                                } catch (Exception ex) {
                                    AppLog.logError(ex.getLocalizedMessage());
                                }
                            }
                        });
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.profileEditImg:
                // Asks for photo and camera permissions through TedPermission; what happens after
                // a grant or a denial is up to CustomerInfoPermissionHandler.
                CustomerInfoPermissionHandler tedpermissionlistener = new CustomerInfoPermissionHandler(this);
                // From Android 13 (TIRAMISU) image access is requested as READ_MEDIA_IMAGES, and
                // on older versions as READ_EXTERNAL_STORAGE; CAMERA is requested in both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    TedPermission.Builder builder = TedPermission.with(this);
                    builder.setPermissionListener(tedpermissionlistener);
                    builder.setDeniedTitle("Permission denied");
                    builder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
                    builder.setGotoSettingButtonText("Go To Settings");
                    builder.setPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA});
                    builder.check();
                } else {
                    TedPermission.Builder builder = TedPermission.with(this);
                    builder.setPermissionListener(tedpermissionlistener);
                    builder.setDeniedTitle("Permission denied");
                    builder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
                    builder.setGotoSettingButtonText("Go To Settings");
                    builder.setPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                    builder.check();
                }
                break;
            case R.id.lblFullBodyMeasure:
                // Opens the measurement screen in "addMeasurement" mode with startActivity, so no
                // result comes back to this form from it.
                Intent i = new Intent(this, NewMeasurementMainActivity.class);
                i.putExtra("mode", "addMeasurement");
                startActivity(i);
                break;
            case R.id.imgPhysicalActivityPain:
                // Any value other than "1" counts as unchecked here, so after a tap the flag is
                // always exactly "0" or "1".
                if (physicalPainFlag.equalsIgnoreCase("1")) {
                    physicalPainFlag = "0";
                    imgPhysicalActivityPain.setImageResource(R.drawable.square_outline);
                    imgPhysicalActivityPain.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                } else {
                    physicalPainFlag = "1";
                    imgPhysicalActivityPain.setImageResource(R.drawable.square_tick);
                    imgPhysicalActivityPain.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                }
                break;
            case R.id.imgNonPhysicalActivityPain:
                if (nonPhysicalPainFlag.equalsIgnoreCase("1")) {
                    nonPhysicalPainFlag = "0";
                    imgNonPhysicalActivityPain.setImageResource(R.drawable.square_outline);
                    imgNonPhysicalActivityPain.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                } else {
                    nonPhysicalPainFlag = "1";
                    imgNonPhysicalActivityPain.setImageResource(R.drawable.square_tick);
                    imgNonPhysicalActivityPain.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                }
                break;
            case R.id.imgAnyDizziness:
                if (dizzinessFlag.equalsIgnoreCase("1")) {
                    dizzinessFlag = "0";
                    imgAnyDizziness.setImageResource(R.drawable.square_outline);
                    imgAnyDizziness.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                } else {
                    dizzinessFlag = "1";
                    imgAnyDizziness.setImageResource(R.drawable.square_tick);
                    imgAnyDizziness.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                }
                break;
            case R.id.imgAnyJointProblem:
                if (jointProblemFlag.equalsIgnoreCase("1")) {
                    jointProblemFlag = "0";
                    imgAnyJointProblem.setImageResource(R.drawable.square_outline);
                    imgAnyJointProblem.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                } else {
                    jointProblemFlag = "1";
                    imgAnyJointProblem.setImageResource(R.drawable.square_tick);
                    imgAnyJointProblem.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                }
                break;
            case R.id.imgDoctorPrescritionForBP:
                if (bpPrescriptionFlag.equalsIgnoreCase("1")) {
                    bpPrescriptionFlag = "0";
                    imgDoctorPrescritionForBP.setImageResource(R.drawable.square_outline);
                    imgDoctorPrescritionForBP.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                } else {
                    bpPrescriptionFlag = "1";
                    imgDoctorPrescritionForBP.setImageResource(R.drawable.square_tick);
                    imgDoctorPrescritionForBP.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                }
                break;
            case R.id.imgSmoking:
                if (smokingFlag.equalsIgnoreCase("1")) {
                    smokingFlag = "0";
                    imgSmoking.setImageResource(R.drawable.square_outline);
                    imgSmoking.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                } else {
                    smokingFlag = "1";
                    imgSmoking.setImageResource(R.drawable.square_tick);
                    imgSmoking.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                }
                break;
            case R.id.imgAlcohol:
                if (alcoholFlag.equalsIgnoreCase("1")) {
                    alcoholFlag = "0";
                    imgAlcohol.setImageResource(R.drawable.square_outline);
                    imgAlcohol.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                } else {
                    alcoholFlag = "1";
                    imgAlcohol.setImageResource(R.drawable.square_tick);
                    imgAlcohol.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                }
                break;
            case R.id.imgPregnancy:
                if (pregnancyFlag.equalsIgnoreCase("1")) {
                    pregnancyFlag = "0";
                    imgPregnancy.setImageResource(R.drawable.square_outline);
                    imgPregnancy.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                } else {
                    pregnancyFlag = "1";
                    imgPregnancy.setImageResource(R.drawable.square_tick);
                    imgPregnancy.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary)));
                }
                break;
            case R.id.fitnessGoalField:
                // These cases open the same goal and level sheets for clicks that reach this
                // shared handler with those view ids.
                try {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception ex) {
                    AppLog.logDebug(ex.getLocalizedMessage());
                }
                GoalLevelSheet.newInstance(goalLevelPlan,"goal").show(getSupportFragmentManager(), "");
                break;
            case R.id.fitnessLevelField:
                try {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } catch (Exception ex) {
                    AppLog.logDebug(ex.getLocalizedMessage());
                }
                GoalLevelSheet.newInstance(goalLevelPlan,"level").show(getSupportFragmentManager(), "");
                break;
            case R.id.btnSubmit:
                AppUtils.hideKeyboard(this, mainContainer);
                // All checks run even after one fails, so every invalid field shows its error
                // together; allFlag alone decides whether the request is sent.
                boolean allFlag = true;
                // Both conditions must hold, so this error shows only for an empty name; a
                // one-letter name goes on to AppUtils.isValidName.
                if (nameField.getValue().trim().length() < 2 && TextUtils.isEmpty(nameField.getValue().toString().trim())) {
                    nameField.showError("Enter a valid Full Name");
                    allFlag = false;
                } else if (AppUtils.isValidName(nameField.getValue().trim())) {
                    nameField.showError(null);
                } else {
                    nameField.showError("Enter a valid last name. The name can contain only alphabets and apostrophe.");
                    allFlag = false;
                }
                // The birth date must be non-empty, must parse and must give an age of at least
                // 18.
                if (TextUtils.isEmpty(dobField.getLabelValue().toString().trim())) {
                    dobField.showError("Enter a valid Birth Date");
                    allFlag = false;
                    AppUtils.showSnackbar(mainContainer,"Enter a valid Birth Date",Snackbar.LENGTH_SHORT);
                } else {
                    dobField.showError(null);
                    try {
                        // The label is read as dd/MM/yyyy, as DatePickerListener writes it. A parse
                        // failure lands in the catch below and blocks submission.
                        Date dob = AppUtils.parseDate(dobField.getLabelValue().toString().trim(), "dd/MM/yyyy");
                        Date today = new Date();
                        Calendar dobCal = Calendar.getInstance(Locale.US);
                        dobCal.setTime(dob);
                        Calendar todayCal = Calendar.getInstance(Locale.US);
                        todayCal.setTime(today);
                        // Age is the year difference, reduced by one if this year's birthday has
                        // not come yet. For example, born 15/06/2000 and checked on 01/05/2018
                        // gives 18 - 1 = 17, which is rejected as under 18.
                        int age = todayCal.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR);
                        if (dobCal.get(Calendar.MONTH) > todayCal.get(Calendar.MONTH) || (dobCal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH) && dobCal.get(Calendar.DAY_OF_MONTH) > todayCal.get(Calendar.DAY_OF_MONTH)))
                            age--;

                        // Age 18 exactly passes; 17 or less fails with its own error and snackbar.
                        if (age < 18) {
                            allFlag = false;
                            dobField.showError("Please enter a valid Birth Date.");
                            AppUtils.showSnackbar(mainContainer,"Please enter a valid Birth Date.",Snackbar.LENGTH_SHORT);
                        }
                    } catch (Exception ex) {
                        allFlag = false;
                        dobField.showError("Enter a valid Birth Date");
                        AppUtils.showSnackbar(mainContainer,"Enter a valid Birth Date",Snackbar.LENGTH_SHORT);
                    }
                }
                // Email is optional: an empty value skips the check, and a non-empty value must
                // match Patterns.EMAIL_ADDRESS.
                if (!emailField.getValue().trim().toString().equalsIgnoreCase("")) {
                    boolean isEmailValid = Patterns.EMAIL_ADDRESS.matcher(emailField.getValue().toString().trim()).matches();
                    if (isEmailValid)
                        emailField.showError(null);
                    else {
                        emailField.showError("Enter a valid Email Id");
                        allFlag = false;
                    }
                }

                // Weight is required in every package; blank, zero or unparsable text fails.
                if (weightField.getValue().trim().equalsIgnoreCase("")){
                    weightField.showError("Enter a valid weight");
                    allFlag = false;
                }
                else {
                    // A value that parses to zero, such as "0.00", counts as missing. Text that
                    // does not parse as a number counts as missing too.
                    if (parseOrZero(weightField.getValue()) != 0.00)
                        weightField.showError(null);
                    else {
                        weightField.showError("Enter a valid weight");
                        allFlag = false;
                    }
                }

                    // Waist is required only outside the specific package, with the same blank,
                    // zero and unparsable rules as weight.
                    if (!AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")){
                        if (waistField.getValue().trim().equalsIgnoreCase("")){
                            waistField.showError("Enter a valid waist");
                            allFlag = false;
                        }
                        else {
                            if (parseOrZero(waistField.getValue()) != 0.00)
                                waistField.showError(null);
                            else {
                                waistField.showError("Enter a valid waist");
                                allFlag = false;
                            }
                        }

                    }

                // height is chosen in this order: the cm field for the specific package, then the
                // ft field when visible, else a value derived from the cm field. It is computed
                // even when validation failed, but only sent when allFlag holds.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")){
                        height=heightInCmField.getValue().trim();

                }
                else if (heightField.getVisibility()==View.VISIBLE) {
                    height=heightField.getValue().trim();
                }
                else {
                    // The value from getCmToInches is divided by 12 and formatted with at most two
                    // decimals and a dot separator, whatever the device locale: 66 gives "5.5" and
                    // 70 gives "5.83".
                    double heightInInches = heightInCmField.getCmToInches() / 12.0;
                    DecimalFormat df=new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
                    height=String.valueOf(df.format(heightInInches));
                }

                if (allFlag) {
                    // The first word is sent as firstName and the rest, after the first run of
                    // spaces, as lastName, so a three-word name keeps its last two words. A single
                    // word becomes firstName with an empty lastName.
                    if (nameField.getValue().trim().contains(" ")) {
                        String fullName = nameField.getValue().trim();
                        String[] splittedName = fullName.split("\\s+", 2);
                        firstName = splittedName[0];
                        lastName = splittedName[1];
                    }
                    else {
                        firstName = nameField.getValue().trim();
                        lastName = "";
                    }
                    // A fresh repository with this activity as listener, so that the reply to this
                    // request can reach onFormSubmitted.
                    ProfileRepository prfApi= new ProfileRepository(this);
                    prfApi.listener = this;
                    ProfileInterface profileApi = ProfileRepository.profileApi;
                    // Arguments are positional and must keep this order. Level is sent as its
                    // label text, goal as the id from onSelected, the date of birth as dd/MM/yyyy
                    // label text, and each checkbox answer as its "0"/"1" string.
                    profileApi.addCustomerDetailsForm(AppConstants.apiKey,
                            "application/x-www-form-urlencoded",
                            PrefsManager.getInstance().getString("USER_ID", "0"),
                            firstName,
                            lastName,
                            dobField.getLabelValue().toString().trim(),
                            AppUtils.getCurrentTimestamp(),
                            emailField.getValue().toString().trim(),
                            weightField.getValue().toString().trim(), height,
                            waistField.getValue().toString().trim(),
                            goal, levelField.getLabelValue().toString().trim(),
                            etDietDetails.getText().toString(),
                            etExerciseRoutine.getText().toString(),
                            etTakingAnyDrugPrescriptions.getText().toString(),
                            etHeartCondition.getText().toString(),
                            physicalPainFlag, nonPhysicalPainFlag,
                            dizzinessFlag, jointProblemFlag,
                            bpPrescriptionFlag,
                            etOtherReasonPhysicalActivity.getText().toString(),
                            smokingFlag, alcoholFlag,
                            etAnyMedicine.getText().toString(),
                            etAnySurgery.getText().toString(),
                            pregnancyFlag,
                            etAnyPreExisitingInjury.getText().toString(),
                            "",
                            etDailyTotalWater.getText().toString(),
                            challengeId,
                            taskId
                    ).enqueue(new CustomerInfoFormCallback(prfApi));
                    // The wait dialog is shown after the request is queued; onFormSubmitted
                    // dismisses it on success.
                    AppUtils.showWaitDialog(this);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (photoUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCrop(photoUri);
        } else
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
    }

    /**
     * Turns text into a number for the weight and waist checks; text Double.parseDouble rejects
     * yields 0, which those checks treat as missing.
     */
    private static double parseOrZero(String value) {
        try {
            // Double.parseDouble ignores surrounding spaces and accepts exponents, so " 7" and
            // "7e1" both count as non-zero values.
            return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    // Accepts images up to 5 MB
    public static boolean isImageSizeValid(CustomerInformationFormActivity context, byte[] imageByteArray) {
        // The byte count is converted with binary units, 1 kb = 1024 bytes, and rounded to two
        // decimals through a US-format DecimalFormat, so the dot separator parses back with
        // Float.parseFloat.
        long length = imageByteArray.length;
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        // A byte array length is at most Integer.MAX_VALUE, below the terabyte bound, so one of
        // the three branches always sets imageSize and imageSizeUnit. For example, 512,000 bytes
        // gives 500.00 kb.
        if (length < sizeMb) {
            context.imageSize = Float.parseFloat(df.format(length / sizeKb));
            context.imageSizeUnit = "kb";
        } else if (length < sizeGb) {
            context.imageSize = Float.parseFloat(df.format(length / sizeMb));
            context.imageSizeUnit = "mb";
        } else if (length < sizeTerra) {
            context.imageSize = Float.parseFloat(df.format(length / sizeGb));
            context.imageSizeUnit = "gb";
        }
        // Anything under 1 mb passes, and gb always fails. In mb, the rounded value must be at
        // most 5, so 5,243,000 bytes, about 5.0001 mb, rounds to 5.00 and still passes.
        if (context.imageSizeUnit.equalsIgnoreCase("gb"))
            return false;
        return context.imageSizeUnit.equalsIgnoreCase("kb") || (context.imageSizeUnit.contains("mb") && context.imageSize <= 5);
    }

    @Subscribe
    public void onSuccessEvent(GoalLevelWorkoutPlanDO goalLevelWorkoutPlan){
        AppUtils.dismissProgress(this);
        try {
            goalLevelPlan=goalLevelWorkoutPlan;
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO base){
        AppUtils.dismissProgress(this);
    }

    /**
     * ProfileListener callbacks this screen does not act on; each one is left empty.
     */
    @Override
    public void onWorkoutVolumeGraph(WorkoutVolumeGraphDO wvgdo){}

    @Override
    public void onFailedResponse(BaseResponseDO base){}

    @Override
    public void onError(String error){}

    @Override
    public void onAddChildForm(AddChildFormDO acfdo){}

    @Override
    public void onChildForm(ChildFormDO cfdo){}

    @Override
    public void onPhysiotherapyForm(PhysiotheraphyFormDetailsDO pfddo){}
}
