/*
 * Shows a form for editing the customer's profile and sends the changes back through
 * ProfileRepository. onCreate binds and styles the views, hides sections based on string-resource
 * flags, fills the two spinners and asks the repository to load the profile behind a wait dialog.
 * Results come back over EventBus only while the screen is started. A CustomerProfileDO fills the
 * form and is kept for its email and mobile, a String "OK" confirms a saved update, and an
 * ErrorResponse tagged with this class's name reports a failure. The back key, the back button and
 * the success dialog each finish with result code 124 and a "status" extra that is 1 only after a
 * confirmed update.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.CustomerProfileDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * The caller reads result code 124 and the integer "status" extra to learn whether the profile was
 * saved; the views are public fields bound in onCreate and are null before it runs.
 */
public class ProfileEditActivity extends AppCompatActivity {


    public Spinner levelSpinner;

    public Spinner occupationSpinner;
    public TextView levelHeader;
    public TextView emergencyRelationLabel;
    public TextView emergencyEmailLabel;
    public TextView emergencyPhoneLabel;
    public TextView emergencyLastNameLabel;
    public TextView emergencyFirstNameLabel;

    public TextView countryLabel;

    public TextView stateLabel;

    public TextView cityLabel;

    public TextView pincodeLabel;

    public TextView landmarkLabel;
    public TextView address2Label;
    public TextView address1Label;
    public TextView genderLabel;
    public TextView heightLabel;
    public TextView weightLabel;
    public TextView lastNameLabel;
    public TextView firstNameLabel;
    public TextView goalLabel;
    public TextView screenTitle;

    public EditText lastNameField;
    public EditText firstNameField;
    public RelativeLayout mainContainer;
    public TextView additionalDetailsHeader;
    public EditText emergencyRelationField;
    public EditText emergencyEmailField;
    public EditText emergencyPhoneField;
    public TextView emergencyHeader;

    public EditText countryField;
    public EditText stateField;
    public EditText cityField;
    public EditText pincodeField;
    public EditText landmarkField;
    public EditText address2Field;
    public EditText address1Field;
    public RadioButton maleRadio;
    public RadioButton femaleRadio, otherRadio;

    public TextView addressHeader;

    public RadioGroup genderGroup;
    public EditText dobField;
    public EditText heightField;
    public EditText weightField;
    public EditText goalField;
    public TextView dobLabel;
    public TextView basicDetailsHeader;
    public TextView goalHeader;
    public ImageButton backButton;
    public Button submitButton;
    /**
     * Null until the load result reaches onSuccessEvent(CustomerProfileDO); the submit path reads
     * the email and mobile from it, and a submit before then fails in its try block and shows the
     * "Unable to update profile" toast.
     */
    public CustomerProfileDO customerProfile;
    public EditText emergencyFirstNameField;
    public EditText emergencyLastNameField;
    /**
     * Scratch values refilled from the form on each valid submit and handed straight to
     * updateWholeProfile; only weight and level start as empty strings, and the others start null.
     */
    public String firstName, lastName, email, mobile, height, weight = "", gender, birthDate, address1, address2, city, landmark, state, pincode, country, emergencyFirstName,
            emergencyLastName, emergencyPhone, emergencyEmail, emergencyRelation, employmentCode, goal, level = "", extraInfo;
    public Calendar calendar;

    public static final int defaultStatus = 0;
    /**
     * Stays at defaultStatus (0) unless the user accepts the success dialog, which sets it to 1
     * just before finishing.
     */
    public int resultStatus = defaultStatus;


    /**
     * Needs the views already bound, so onCreate calls it only after every findViewById; headers
     * and the submit button get the bold font, labels and input fields the regular one.
     */
    public final void initViews() {
        AppUtils.setBoldFont(this, screenTitle,additionalDetailsHeader,basicDetailsHeader,emergencyHeader,goalHeader,addressHeader,submitButton);
        AppUtils.setRegularFont(this, goalLabel, firstNameLabel, lastNameLabel, heightLabel, weightLabel, dobLabel, genderLabel, genderLabel, address1Label, address2Label, landmarkLabel, pincodeLabel, cityLabel, stateLabel, countryLabel,
                emergencyFirstNameLabel, emergencyLastNameLabel, emergencyPhoneLabel, emergencyEmailLabel, emergencyRelationLabel);
        AppUtils.setRegularFont(this, firstNameField, lastNameField, landmarkField, emergencyFirstNameField, emergencyLastNameField, goalField, heightField, weightField, dobField, address1Field,
                address2Field, pincodeField, cityField, stateField, countryField, emergencyPhoneField, emergencyEmailField, emergencyRelationField);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // getCurrentFocus() is null when no view has focus; that NullPointerException and any
            // other failure here is swallowed so that leaving the screen never fails on the
            // keyboard step.
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
        // Same result as the back button: code 124 with status 0, or 1 if an update was confirmed
        // earlier.
        Intent intent = new Intent();
        intent.putExtra("status", resultStatus);
        setResult(124, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the
        // application-wide switch is on.
        if (AppApplication.restrictScreenshot) {
            Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Any exception during setup is logged and swallowed, leaving the screen with whatever was
        // bound and wired before it.
        try {
            setContentView(R.layout.activity_profile_edit);

            levelSpinner = findViewById(R.id.levelSpinner);
            levelHeader = findViewById(R.id.levelHEader);
            emergencyRelationLabel = findViewById(R.id.eContactPersonRelationLabel);
            emergencyEmailLabel = findViewById(R.id.eContactPersonEmail);
            emergencyPhoneLabel = findViewById(R.id.edtEmergencyPhoneLabel);
            emergencyLastNameLabel = findViewById(R.id.eContactPersonLName);
            emergencyFirstNameLabel = findViewById(R.id.eContactPersonFName);
            countryLabel = findViewById(R.id.enterCountryLabel);
            stateLabel = findViewById(R.id.enterStateLabel);
            cityLabel = findViewById(R.id.enterCityLabel);
            pincodeLabel = findViewById(R.id.enterPinCodeLabel);
            landmarkLabel = findViewById(R.id.enterLandLabel);
            address2Label = findViewById(R.id.enterAdd2Label);
            address1Label = findViewById(R.id.enterAdd1Label);
            genderLabel = findViewById(R.id.enterGenderLabel);
            dobLabel = findViewById(R.id.enterDOBLabel);
            weightLabel = findViewById(R.id.enterWeightLabel);
            heightLabel = findViewById(R.id.enterHeightLabel);
            lastNameLabel = findViewById(R.id.enterLNameLabel);
            firstNameLabel = findViewById(R.id.enterFNameLabel);
            goalLabel = findViewById(R.id.enterGoalLabel);
            screenTitle = findViewById(R.id.screenTitle);

            occupationSpinner = findViewById(R.id.occupationSpinner);
            emergencyLastNameField = findViewById(R.id.edtEmergencyLName);
            emergencyFirstNameField = findViewById(R.id.edtEmergencyFName);
            landmarkField = findViewById(R.id.edtLandmark);
            lastNameField = findViewById(R.id.enterLName);
            firstNameField = findViewById(R.id.enterFName);
            submitButton = findViewById(R.id.btnSubmit);
            mainContainer = findViewById(R.id.mainContainer);
            additionalDetailsHeader = findViewById(R.id.additionalDetailsHeader);
            emergencyRelationField = findViewById(R.id.edtEmergencyRelation);
            emergencyEmailField = findViewById(R.id.edtEmergencyEmail);
            emergencyPhoneField = findViewById(R.id.edtEmergencyPhone);
            emergencyHeader = findViewById(R.id.emergencyHeader);
            countryField = findViewById(R.id.edtCountry);
            stateField = findViewById(R.id.edtState);
            cityField = findViewById(R.id.edtCity);
            pincodeField = findViewById(R.id.edtPincode);
            address2Field = findViewById(R.id.edtAddress2);
            address1Field = findViewById(R.id.edtAddress1);
            addressHeader = findViewById(R.id.addressHEader);
            genderGroup = findViewById(R.id.genderRadioGroup);
            femaleRadio = findViewById(R.id.femaleRadio);
            maleRadio = findViewById(R.id.maleRadio);
            otherRadio = findViewById(R.id.otherRadio);
            dobField = findViewById(R.id.enterDOBTxt);
            weightField = findViewById(R.id.enterWeightTxt);
            heightField = findViewById(R.id.enterHeightTxt);
            basicDetailsHeader = findViewById(R.id.basicDetailsHeader);
            goalField = findViewById(R.id.enterGoalTxt);
            goalHeader = findViewById(R.id.goalHeader);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);


            // Must follow the findViewById calls, since the font helpers receive these fields.
            initViews();

            //hide the optional sections for e-commerce or academy configurations
            if (getResources().getString(R.string.SHOW_ECOMMERCE_HOME_PAGE).equalsIgnoreCase("1") || getResources().getString(R.string.IS_ACADEMY).equalsIgnoreCase("1")) {
                // With either flag at "1" only names, birth date and gender stay visible; the
                // occupation spinner is hidden too, so the default adapter selection is what gets
                // mapped to an employment code on submit.
                AppUtils.hideViews(goalHeader, goalLabel, goalField, heightLabel, heightField, levelHeader, levelSpinner, weightLabel, weightField, addressHeader, address1Label, address1Field,
                        address2Label, address2Field, landmarkLabel, landmarkField, cityLabel, cityField, stateLabel, stateField, countryLabel, countryField, pincodeLabel, pincodeField, emergencyHeader,
                        emergencyFirstNameLabel, emergencyFirstNameField, emergencyLastNameLabel, emergencyLastNameField, emergencyPhoneLabel, emergencyPhoneField, emergencyEmailLabel,
                        emergencyEmailField, emergencyRelationLabel, emergencyRelationField, additionalDetailsHeader, occupationSpinner);
            }

            // Checked separately from the flags above, so the pincode can be hidden in the full
            // layout as well.
            if(getResources().getString(R.string.HIDE_PINCODE).equalsIgnoreCase("1")){
                AppUtils.hideViews(pincodeLabel,pincodeField);
            }


            // Every check runs even after an earlier one fails, so all invalid fields show their
            // errors at once; the request is sent only if validationStatus is still true at the
            // end.
            submitButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    //validation rules start
                    boolean validationStatus = true;
                    //hide keyboard
                    try {
                        // Same null-focus guard as in onBackPressed: an exception while hiding the
                        // keyboard must not stop the validation.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {

                    }
                    //check first name
                    if (firstNameField.getText().length() < 2 && firstNameField.getText().toString().equals("")) {
                        // Both conditions on the if must hold, so only an empty field fails here
                        // and a single letter passes; the last-name check below works the same
                        // way.
                        firstNameField.setError("Enter a valid First Name");
                        validationStatus = false;
                    } else {
                        firstNameField.setError(null);
                    }
                    //check last name
                    if (lastNameField.getText().length() < 2 && lastNameField.getText().toString().equals("")) {
                        lastNameField.setError("Enter a valid Last Name");
                        validationStatus = false;
                    } else {
                        lastNameField.setError(null);
                    }

                    //check gender error
                    if (genderGroup.getCheckedRadioButtonId() < 0) {
                        // getCheckedRadioButtonId() returns -1 when nothing is checked, and the
                        // error is set on all three buttons because the group itself cannot show
                        // one.
                        femaleRadio.setError("Please select a gender");
                        maleRadio.setError("Please select a gender");
                        otherRadio.setError("Please select a gender");
                        validationStatus = false;
                    } else {
                        maleRadio.setError(null);
                        femaleRadio.setError(null);
                        otherRadio.setError(null);
                        // This capitalised value is not the one sent: once validation passes, the
                        // submit block sets gender again in lowercase from the buttons.
                        if (genderGroup.getCheckedRadioButtonId() == R.id.maleRadio) {
                            gender = "Male";
                        } else if (genderGroup.getCheckedRadioButtonId() == R.id.femaleRadio) {
                            gender = "Female";
                        } else {
                            gender = "Other";
                        }
                    }
                    // check age validation
                    if (dobField.getText().length() < 1) {
                        // An empty date shows both the field error and a toast; the field is
                        // filled by the date picker, not typed.
                        dobField.setError("Enter a valid Birth Date");
                        AppUtils.showErrorToast(ProfileEditActivity.this, "Enter a valid Birth Date");
                        validationStatus = false;
                    } else {
                        dobField.setError(null);
                        try {
                            // The text must be in MM/dd/yyyy form; a null or unparsable date makes
                            // the Calendar steps throw, and the catch below reports it as an
                            // invalid date.
                            String userAge = dobField.getText().toString().trim();
                            Date dob = AppUtils.parseDate(userAge, "MM/dd/yyyy");
                            Date currentDate = new Date();
                            Calendar calendarDob = Calendar.getInstance(Locale.US);
                            calendarDob.setTime(dob);

                            Calendar calendarCurrentDate = Calendar.getInstance(Locale.US);
                            calendarCurrentDate.setTime(currentDate);

                            int year1 = calendarCurrentDate.get(Calendar.YEAR);
                            int year2 = calendarDob.get(Calendar.YEAR);
                            // The year difference is reduced by one when this year's birthday is
                            // still ahead. Example: a year gap of 18, born on day 15 of the
                            // current month, today day 10, so 18 - 1 = 17 and the check below
                            // fails.
                            int age = year1 - year2;
                            if (calendarDob.get(Calendar.MONTH) > calendarCurrentDate.get(Calendar.MONTH)
                                    || (calendarDob.get(Calendar.MONTH) == calendarCurrentDate.get(Calendar.MONTH)
                                    && calendarDob.get(Calendar.DAY_OF_MONTH) > calendarCurrentDate.get(Calendar.DAY_OF_MONTH))) {
                                age--;
                            }

                            //check age should be >= 18 years
                            if (age < 18) {
                                // A future date gives a negative age and lands here too.
                                dobField.setError("Please enter a valid Birth Date.");
                                AppUtils.showErrorToast(ProfileEditActivity.this, "Please enter a valid Birth Date.");
                                validationStatus = false;

                            }
                        } catch (Exception e) {
                            // Covers parse failures and anything thrown by the Calendar steps,
                            // with the same message as an empty field.
                            dobField.setError("Enter a valid Birth Date");
                            AppUtils.showErrorToast(ProfileEditActivity.this, "Enter a valid Birth Date");
                            validationStatus = false;
                        }
                    }

                    //check app configuration
                    if (getResources().getString(R.string.SHOW_ECOMMERCE_HOME_PAGE).equalsIgnoreCase("0")) {
                        // Runs only when SHOW_ECOMMERCE_HOME_PAGE is "0", so with IS_ACADEMY alone
                        // at "1" these hidden fields are still checked; empty optional fields are
                        // never errors, and only non-empty ones are checked.
                        if (!(heightField.getText().length() == 0)) {
                            String heightString = heightField.getText().toString().trim();
                            // A unit suffix is allowed: "5.8 ft" becomes "5.8" and parses to 5.8,
                            // while "5'8" fails to parse, leaves heightValue null and is rejected.
                            if (heightString.contains("ft")) {
                                heightString = heightField.getText().toString().replace("ft", "").trim();
                            }
                            Double heightValue = null;
                            try {
                                heightValue = Double.parseDouble(heightString);
                            } catch (Exception e) {
                                AppLog.logError(e.getLocalizedMessage());
                            }
                            if (heightValue == null) {
                                heightField.setError("Enter a valid height");
                                validationStatus = false;
                            } else {
                                heightField.setError(null);
                            }
                        }
                        //check weight
                        if (!(weightField.getText().length() == 0)) {
                            // A parse failure leaves weight at 0, so unparsable text and an
                            // entered zero are both rejected by the check below.
                            double weight = 0;
                            try {
                                weight = Double.parseDouble(weightField.getText().toString());
                            } catch (Exception e) {
                                AppLog.logError(e.getLocalizedMessage());
                            }
                            if (weight == 0) {
                                weightField.setError("Enter a valid weight");
                                validationStatus = false;
                            } else {
                                weightField.setError(null);
                            }

                        }
                        //check address 1
                        if (!(address1Field.getText().length() == 0)) {
                            // A non-empty entry here just has any error left from an earlier tap
                            // cleared; city, state, country and pincode below follow the same
                            // shape.
                            if (address1Field.getText().length() == 0) {
                                address1Field.setError("Enter a valid input");
                                validationStatus = false;
                            } else {
                                address1Field.setError(null);
                            }

                        }
                        //check city
                        if (!(cityField.getText().length() == 0)) {
                            if (cityField.getText().length() == 0) {
                                cityField.setError("Enter a valid city");
                                validationStatus = false;
                            } else {
                                cityField.setError(null);
                            }

                        }
                        //check state
                        if (!(stateField.getText().length() == 0)) {
                            if (stateField.getText().length() == 0) {
                                stateField.setError("Enter a valid state");
                                validationStatus = false;
                            } else {
                                stateField.setError(null);
                            }

                        }
                        //check country
                        if (!(countryField.getText().length() == 0)) {
                            if (countryField.getText().length() == 0) {
                                countryField.setError("Enter a valid country");
                                validationStatus = false;
                            } else {
                                countryField.setError(null);
                            }

                        }
                        //check email
                        if (!(emergencyEmailField.getText().length() == 0)) {

                            // Uses the platform's Patterns.EMAIL_ADDRESS matcher on the untrimmed
                            // text, so surrounding spaces make it fail.
                            if (!(Patterns.EMAIL_ADDRESS.matcher(emergencyEmailField.getText()).matches())) {
                                emergencyEmailField.setError("Enter a valid email");
                                validationStatus = false;
                            } else {
                                emergencyEmailField.setError(null);
                            }

                        }
                        //check pin code
                        if (!(pincodeField.getText().length() == 0)) {
                            if (pincodeField.getText().length() == 0) {
                                pincodeField.setError("Enter a valid pincode");
                                validationStatus = false;
                            } else {
                                pincodeField.setError(null);
                            }

                        }
                        //check phone
                        if (!(emergencyPhoneField.getText().toString().equals(""))) {
                            // The text is trimmed before AppUtils.isNumeric decides, so
                            // surrounding spaces alone do not fail it.
                            if (!(AppUtils.isNumeric(emergencyPhoneField.getText().toString().trim()))) {
                                emergencyPhoneField.setError("Enter a valid Phone Number");
                                validationStatus = false;
                            } else {
                                emergencyPhoneField.setError(null);
                            }

                        }
                    }

                    //validation rules end
                    if (validationStatus) {
                        // Any exception while gathering values, such as a null customerProfile or
                        // an empty spinner, is logged, shows a toast and returns before anything
                        // is sent.
                        try {
                            firstName = firstNameField.getText().toString().trim();
                            lastName = lastNameField.getText().toString().trim();
                            // Email and mobile are not editable on this screen. They come from the
                            // profile delivered to onSuccessEvent, so customerProfile must already
                            // be set. A null email or mobile is sent as null, which leaves it as stored.
                            email = customerProfile.getCustomerEmail() == null ? null : customerProfile.getCustomerEmail().trim();
                            mobile = customerProfile.getCustomerMobile() == null ? null : customerProfile.getCustomerMobile().trim();
                            height = heightField.getText().toString().trim();
                            weight = weightField.getText().toString().trim();
                            // Chosen again from the buttons, in lowercase, replacing the
                            // capitalised value set during validation; the gender check above
                            // guarantees one is checked.
                            if (maleRadio.isChecked()) {
                                gender = "male";
                            } else if (femaleRadio.isChecked()) {
                                gender = "female";
                            } else {
                                gender = "other";
                            }
                            birthDate = dobField.getText().toString().trim();
                            address1 = address1Field.getText().toString().trim();
                            address2 = address2Field.getText().toString().trim();
                            landmark = landmarkField.getText().toString().trim();
                            city = cityField.getText().toString().trim();
                            state = stateField.getText().toString().trim();
                            pincode = pincodeField.getText().toString().trim();
                            country = countryField.getText().toString().trim();

                            emergencyFirstName = emergencyFirstNameField.getText().toString().trim();
                            emergencyLastName = emergencyLastNameField.getText().toString().trim();
                            emergencyPhone = emergencyPhoneField.getText().toString().trim();
                            emergencyEmail = emergencyEmailField.getText().toString().trim();
                            emergencyRelation = emergencyRelationField.getText().toString().trim();

                            // Always sent as an empty string from this screen.
                            extraInfo = "";
                            goal = goalField.getText().toString().trim();
                            //create employment code
                            switch (occupationSpinner.getSelectedItem().toString().toLowerCase()) {
                                case "student":
                                    employmentCode = "ST";
                                    break;
                                case "working professional":
                                    employmentCode = "WK";
                                    break;
                                case "not working":
                                    employmentCode = "NWK";
                                    break;
                                case "self employed":
                                    employmentCode = "SE";
                                    break;
                                case "housewife":
                                    employmentCode = "HW";
                                    break;
                                case "working":
                                    employmentCode = "WK";
                                    break;
                                case "not_working":
                                    employmentCode = "NWK";
                                    break;
                                case "self_employed":
                                    employmentCode = "SE";
                                    break;
                                default:
                                    employmentCode = "UK";
                                    break;
                            }
                            // Sent as the lowercased spinner text, not as a code, so the load
                            // handler's level names must match this array's entries.
                            level = levelSpinner.getSelectedItem().toString().toLowerCase();
                        } catch (Exception e) {
                            AppLog.logError(e.getLocalizedMessage());
                            AppUtils.showErrorToast(ProfileEditActivity.this, "Unable to update profile");
                            return;
                        }
                        //put data on API call
                        ProfileRepository profileRepository = new ProfileRepository(ProfileEditActivity.this);
                        // The birth date goes twice, as its MM/dd/yyyy text and as epoch
                        // milliseconds from parsing the same text; it parsed during validation, so
                        // parseDate succeeds here. The null argument sits between the emergency
                        // relation and the employment code.
                        profileRepository.updateWholeProfile(firstName, lastName, email, mobile, gender, birthDate, String.valueOf(AppUtils.parseDate(birthDate, "MM/dd/yyyy").getTime()), address1, address2, landmark, city, state,
                                pincode, country, emergencyFirstName, emergencyLastName, emergencyPhone, emergencyEmail, emergencyRelation, null,
                                employmentCode, extraInfo, goal, level, height, weight, "");
                        // Dismissed by the String success handler or by an error tagged with this
                        // class; an error tagged with another class name leaves it showing.
                        AppUtils.showWaitDialog(ProfileEditActivity.this);
                    }
                }
            });

            // Ends the screen with the same result as the back key, but does not hide the keyboard
            // first.
            backButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    Intent intent = new Intent();
                    intent.putExtra("status", resultStatus);
                    setResult(124, intent);
                    finish();
                }
            });

            // Opens a date picker each time the birth-date field is tapped, starting on today's
            // date.
            dobField.setOnClickListener(new DateSelectListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Get Current Date
                    final Calendar c = Calendar.getInstance();

                    // ProfileDateSetListener gets this listener, whose activity field points back
                    // to the screen, and the calendar c used for the starting date.
                    DatePickerDialog dateClickListener = new DatePickerDialog(ProfileEditActivity.this, R.style.CustomDatePickerDialogTheme, new ProfileDateSetListener(this, c), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH));

                    //set max date
                    dateClickListener.getDatePicker().setMaxDate(c.getTimeInMillis() + 86400000);
                    dateClickListener.show();

                    dateClickListener.show();


                }
            });

            calendar = Calendar.getInstance();

            // The position of each entry in R.array.occupation must match the indexes chosen in
            // onSuccessEvent (0 for unknown, 1 to 5 for the known occupations, 6 for anything
            // else).
            ArrayAdapter<CharSequence> occupationAdapter = ArrayAdapter.createFromResource(ProfileEditActivity.this, R.array.occupation, android.R.layout.simple_spinner_item);
            occupationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            occupationSpinner.setAdapter(occupationAdapter);

            // This local adapter's name hides the String field level only inside onCreate; submit
            // still writes the selected text into the field.
            ArrayAdapter<CharSequence> level = ArrayAdapter.createFromResource(ProfileEditActivity.this, R.array.level, android.R.layout.simple_spinner_item);
            level.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            levelSpinner.setAdapter(level);

            // The profile arrives through onSuccessEvent(CustomerProfileDO), and the wait dialog
            // is shown right after the request is started.
            ProfileRepository profileRepository = new ProfileRepository(ProfileEditActivity.this);
            profileRepository.loadProfile();
            AppUtils.showWaitDialog(ProfileEditActivity.this);

        } catch (
                Exception e) {
            // Setup errors are only logged, so a failed layout or binding leaves the activity open
            // without any message to the user.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a wait dialog that may still be showing so it does not outlive the activity.
        AppUtils.dismissProgress(ProfileEditActivity.this);
    }

    @Override
    public void onStart() {
       super.onStart();
        // Pairs with the unregister in onStop, so results posted while the screen is stopped are
        // not delivered to these subscribers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
       super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSuccessEvent(CustomerProfileDO profileDO) {
        AppUtils.dismissProgress(ProfileEditActivity.this);
        customerProfile = profileDO;
        // Blank or null values never overwrite a field. Any other exception is logged and leaves
        // the remaining fields unfilled.
        try {
            if (profileDO.getMotivationStatus() != null && !profileDO.getMotivationStatus().trim().equalsIgnoreCase("")) {
                goalField.setText(profileDO.getMotivationStatus());
            }
            if (profileDO.getCustomerFirstName() != null && !profileDO.getCustomerFirstName().trim().equalsIgnoreCase("")) {
                firstNameField.setText(profileDO.getCustomerFirstName());
            }
            if (profileDO.getCustomerLastName() != null && !profileDO.getCustomerLastName().trim().equalsIgnoreCase("")) {
                lastNameField.setText(profileDO.getCustomerLastName());
            }
            if (profileDO.getCustomerHeight() != null && !profileDO.getCustomerHeight().trim().equalsIgnoreCase("")) {
                // Only the "ft" text is removed, so "5.8 ft" shows as "5.8 " with a trailing
                // space, which the submit check trims.
                heightField.setText(profileDO.getCustomerHeight().replace("ft", ""));
            }
            if (profileDO.getCustomerWeightKg() != null && !profileDO.getCustomerWeightKg().trim().equalsIgnoreCase("")) {
                // Only "kg" is removed, so "70kg" shows as "70"; the submit check parses the field
                // text without trimming it first.
                weightField.setText(profileDO.getCustomerWeightKg().replace("kg", ""));
            }
            if (profileDO.getCustomerDOB() != null && !profileDO.getCustomerDOB().trim().equalsIgnoreCase("")) {
                dobField.setText(profileDO.getCustomerDOB());
            }

            // Compared without case; any other non-null value checks Other, and null leaves the
            // group as it was.
            if ("male".equalsIgnoreCase(profileDO.getCustomerGender())) {
                maleRadio.setChecked(true);

            } else if ("female".equalsIgnoreCase(profileDO.getCustomerGender())) {

                femaleRadio.setChecked(true);
            } else if (profileDO.getCustomerGender() != null) {
                otherRadio.setChecked(true);
            }
            if (profileDO.getCustomerStreetAddr1() != null && !profileDO.getCustomerStreetAddr1().trim().equalsIgnoreCase("")) {
                address1Field.setText(profileDO.getCustomerStreetAddr1());
            }
            if (profileDO.getCustomerStreetAddr2() != null && !profileDO.getCustomerStreetAddr2().trim().equalsIgnoreCase("")) {
                address2Field.setText(profileDO.getCustomerStreetAddr2());
            }
            if (profileDO.getCustomerLandmark() != null && !profileDO.getCustomerLandmark().trim().equalsIgnoreCase("")) {
                landmarkField.setText(profileDO.getCustomerLandmark());
            }
            if (profileDO.getCustomerPincode() != null && !profileDO.getCustomerPincode().trim().equalsIgnoreCase("")) {
                pincodeField.setText(profileDO.getCustomerPincode());
            }
            if (profileDO.getCustomerCity() != null && !profileDO.getCustomerCity().trim().equalsIgnoreCase("")) {
                cityField.setText(profileDO.getCustomerCity());
            }
            if (profileDO.getCustomerState() != null && !profileDO.getCustomerState().trim().equalsIgnoreCase("")) {
                stateField.setText(profileDO.getCustomerState());
            }
            if (profileDO.getCustomerCountry() != null && !profileDO.getCustomerCountry().trim().equalsIgnoreCase("")) {
                countryField.setText(profileDO.getCustomerCountry());
            }
            if (profileDO.getCustomerEmergencyFirstName() != null && !profileDO.getCustomerEmergencyFirstName().trim().equalsIgnoreCase("")) {
                emergencyFirstNameField.setText(profileDO.getCustomerEmergencyFirstName());
            }
            if (profileDO.getCustomerEmergencyLastName() != null && !profileDO.getCustomerEmergencyLastName().trim().equalsIgnoreCase("")) {
                emergencyLastNameField.setText(profileDO.getCustomerEmergencyLastName());
            }
            if (profileDO.getCustomerEmergencyEmail() != null && !profileDO.getCustomerEmergencyEmail().trim().equalsIgnoreCase("")) {
                emergencyEmailField.setText(profileDO.getCustomerEmergencyEmail());
            }
            if (profileDO.getCustomerEmergencyPhoneNo() != null && !profileDO.getCustomerEmergencyPhoneNo().trim().equalsIgnoreCase("")) {
                emergencyPhoneField.setText(profileDO.getCustomerEmergencyPhoneNo());
            }
            if (profileDO.getCustomerEmergencyRelation() != null && !profileDO.getCustomerEmergencyRelation().trim().equalsIgnoreCase("")) {
                emergencyRelationField.setText(profileDO.getCustomerEmergencyRelation());
            }

            // A null status becomes "unknown" and selects position 0; full names, underscore forms
            // and the two-or-three-letter codes sent on submit all map to positions 1 to 5, and
            // any unrecognised value selects 6.
            switch (Objects.toString(profileDO.getCustomerEmploymentStatus(), "unknown").toLowerCase()) {
                case "student":
                    occupationSpinner.setSelection(1);
                    break;
                case "working professional":
                    occupationSpinner.setSelection(2);
                    break;
                case "not working":
                    occupationSpinner.setSelection(3);
                    break;
                case "self employed":
                    occupationSpinner.setSelection(4);
                    break;
                case "housewife":
                    occupationSpinner.setSelection(5);
                    break;
                case "house wife":
                    occupationSpinner.setSelection(5);
                    break;
                case "wk":
                    occupationSpinner.setSelection(2);
                    break;
                case "working":
                    occupationSpinner.setSelection(2);
                    break;
                case "se":
                    occupationSpinner.setSelection(4);
                    break;
                case "hw":
                    occupationSpinner.setSelection(5);
                    break;
                case "st":
                    occupationSpinner.setSelection(1);
                    break;
                case "not_working":
                    occupationSpinner.setSelection(3);
                    break;
                case "nwk":
                    occupationSpinner.setSelection(3);
                    break;
                case "self_employed":
                    occupationSpinner.setSelection(4);
                    break;
                case "unknown":
                    occupationSpinner.setSelection(0);
                    break;
                case "uk":
                    occupationSpinner.setSelection(0);
                    break;
                default:
                    occupationSpinner.setSelection(6);
            }

            //set level

            int levelPosition = -1;
            // Two steps: the name becomes 0 to 3 here and then a spinner position below;
            // "advanced" and "advance" both end at position 3, and an unknown or null level leaves
            // levelPosition at -1 and the spinner on its current item.
            switch (Objects.toString(profileDO.getCustomerLevel(), "").toLowerCase()) {
                case "beginner":
                    levelPosition = 0;
                    break;
                case "intermediate":
                    levelPosition = 1;
                    break;
                case "advanced":
                    levelPosition = 2;
                    break;
                case "advance":
                    levelPosition = 3;
                    break;
            }

            // Spinner position 0 is never chosen here: beginner selects 1, intermediate 2, and
            // both advanced spellings 3.
            switch (levelPosition) {
                case 0:
                    levelSpinner.setSelection(1);
                    break;
                case 1:
                    levelSpinner.setSelection(2);
                    break;
                case 2:
                    levelSpinner.setSelection(3);
                    break;
                case 3:
                    levelSpinner.setSelection(3);
                    break;

            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(String response) {
        AppUtils.dismissProgress(ProfileEditActivity.this);
        if (response.equals("OK")) {
            AppUtils.showConfirmDialog(this, "Profile has been updated", "Successful", "OK", "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting the dialog is the only place resultStatus becomes 1, so
                            // the caller sees status 1 only after the user acknowledges the
                            // update.
                            resultStatus = 1;
                            Intent intent = new Intent();
                            intent.putExtra("status", resultStatus);
                            setResult(124, intent);
                            finish();
                        }
                    });
        }

    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Compared with this class's fully qualified name, so errors tagged for other screens are
        // ignored and leave the wait dialog as it is; the same message is shown for every matching
        // error.
        if (errorResponse.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(ProfileEditActivity.this);
            AppUtils.showSnackbar(mainContainer, "Failed to update profile", Snackbar.LENGTH_LONG);
        }
    }



    /** The birth-date field's click listener; the picked date is written to its activity. */
    public abstract class DateSelectListener implements android.view.View.OnClickListener {
        /**
         * Gives code that holds only the listener a way to reach the screen that created it,
         * captured when the listener is made.
         */
        public final ProfileEditActivity activity = ProfileEditActivity.this;
    }
}
