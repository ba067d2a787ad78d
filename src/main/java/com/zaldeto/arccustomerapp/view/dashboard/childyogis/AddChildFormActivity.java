/*
 * Lets a user enter or edit details for one or two children and send them to the profile API. On
 * creation the screen binds its views, hides the second-child block and requests any saved form;
 * onChildForm then uses the result to fill the fields. The submit click validates the visible
 * fields and converts birth dates from dd-MM-yyyy to yyyy-MM-dd. It stores the dates and chosen
 * genders in fields that submitChildForm reads when building the request. Both network calls show
 * a wait dialog and report back through the ProfileListener methods, which dismiss it on load, add
 * and error.
 */
package com.zaldeto.arccustomerapp.view.dashboard.childyogis;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.AddChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.ChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.viewModel.profile.api.AddChildFormCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ShowChildFormCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The activity is both the click handler for its own views and the listener that ProfileRepository
 * calls back with results, so one instance owns all form state.
 */
public class AddChildFormActivity extends AppCompatActivity implements View.OnClickListener,
        ProfileRepository.ProfileListener {

    /**
     * Layout
     */
    public LinearLayout mainContainer, secondChildLayout;
    public ImageButton backButton;
    public EditText referenceCode, firstChildName, firstChildLocation, firstChildDob,
            secondChildName, secondChildDob;
    public RadioGroup firstChildGenderGroup, secondChildGenderGroup;
    public RadioButton firstMaleRadio, firstFemaleRadio, secondMaleRadio,
            secondFemaleRadio;
    public TextView secondChildLabel, removeLabel;
    public Button submitButton;

    /**
     * Others
     */
    public static final int unsetId = 0;
    public ChildFormDO childForm;
    /**
     * Read from the "editForm" intent extra; it only decides whether a failed request offers a
     * retry snackbar.
     */
    public boolean editMode = false;
    /**
     * Gender values are "Male", "Female" or empty, and the formatted dates are yyyy-MM-dd. The
     * submit click fills these and submitChildForm sends them, so they hold whatever the last
     * validation produced.
     */
    public String firstChildGender = "", firstChildDobFormatted = "",
    secondChildGender = "", secondChildDobFormatted = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app-wide flag is on, FLAG_SECURE keeps this window out of screenshots and
        // non-secure displays.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_add_child_form);

        // Any exception while binding views or wiring listeners is only logged, so the rest of the
        // setup, including the load request, is skipped.
        try {
            /**
             * Layout Binding
             */
            mainContainer = findViewById(R.id.mainContainer);
            LinearLayout navbar = findViewById(R.id.navBarLayout);

            backButton = findViewById(R.id.backBtn);

            referenceCode = findViewById(R.id.etRefrenceCode);

            firstChildName = findViewById(R.id.etFirstChildName);
            firstChildLocation = findViewById(R.id.etFirstChildLocation);
            firstChildDob = findViewById(R.id.etFirstChildDOB);
            firstChildGenderGroup = findViewById(R.id.firstChildRg);
            firstMaleRadio = findViewById(R.id.firstMaleRb);
            firstFemaleRadio = findViewById(R.id.firstFemaleRb);

            secondChildLabel = findViewById(R.id.lblSecondChild);
            secondChildLayout = findViewById(R.id.secondChildLayout);
            removeLabel = findViewById(R.id.lblRemove);

            secondChildName = findViewById(R.id.etSecondChildName);
            secondChildDob = findViewById(R.id.etSecondChildDOB);
            secondChildGenderGroup = findViewById(R.id.secondChildRg);
            secondMaleRadio = findViewById(R.id.secondMaleRb);
            secondFemaleRadio = findViewById(R.id.secondFemaleRb);

            submitButton = findViewById(R.id.btnSubmit);

            // The second child starts hidden; onChildForm shows it again if the saved form has a
            // second name, so this must run before loadChildForm.
            AppUtils.hideViews(secondChildLayout);

            /**
             * Click Listeners
             */
            backButton.setOnClickListener(this);
            firstChildDob.setOnClickListener(this);
            secondChildLabel.setOnClickListener(this);
            removeLabel.setOnClickListener(this);
            secondChildDob.setOnClickListener(this);
            submitButton.setOnClickListener(this);

            editMode = getIntent().getBooleanExtra("editForm", false);

            // Submit puts a gender error on the female radio button; choosing either option clears
            // the error from both buttons.
            firstChildGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    firstMaleRadio.setError(null);
                    firstFemaleRadio.setError(null);
                }
            });

            secondChildGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    secondMaleRadio.setError(null);
                    secondFemaleRadio.setError(null);
                }
            });

            // The saved form is requested whether or not the screen was opened in edit mode.
            loadChildForm();
        }
        catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id, so each clickable view registered in onCreate needs a
        // matching case here.
        switch (view.getId()){
            case R.id.backBtn:
                finish();
                break;

            // Opening the second-child block clears old errors and the stored gender, but it keeps
            // any radio selection, which submit reads again.
            case R.id.lblSecondChild:
                AppUtils.hideViews(secondChildLabel);
                AppUtils.showViews(secondChildLayout);
                secondChildName.setError(null);
                secondChildDob.setError(null);
                secondChildGender = "";
                secondMaleRadio.setError(null);
                secondFemaleRadio.setError(null);
                break;

            // Removing the second child clears its text fields and gender so nothing of it is sent
            // unless the block is opened again.
            case R.id.lblRemove:
                AppUtils.showViews(secondChildLabel);
                AppUtils.hideViews(secondChildLayout);
                secondChildName.setText("");
                secondChildDob.setText("");
                secondChildGender = "";
                break;

            // The birth-date fields are filled only through the picker; clearing the error first
            // stops a stale message from showing over the dialog.
            case R.id.etFirstChildDOB:
                firstChildDob.setError(null);
                showDatePicker(true);
                break;

            case R.id.etSecondChildDOB:
                secondChildDob.setError(null);
                showDatePicker(false);
                break;

            case R.id.btnSubmit:
                boolean isValid = true;
                AppUtils.hideKeyboard(this, mainContainer);

                // Each failed check sets isValid to false but still runs, so every invalid field
                // gets its error on the same tap.
                if(firstChildName.getText().toString().trim().length() < 2
                        && firstChildName.getText().toString().trim().isEmpty()) {
                    isValid = false;
                    firstChildName.setError("Enter a valid Child Name");
                } else {
                    firstChildName.setError(null);
                }

                if(firstChildLocation.getText().toString().trim().length() < 2
                        && firstChildLocation.getText().toString().trim().isEmpty()) {
                    isValid = false;
                    firstChildLocation.setError("Enter a valid Location");
                } else {
                    firstChildLocation.setError(null);
                }

                if (firstChildDob.getText().toString().trim().isEmpty()){
                    isValid = false;
                    firstChildDob.setError("Enter a valid Birth Date");
                    AppUtils.showErrorToast(this,"Enter a valid Birth Date");
                } else {
                    firstChildDob.setError(null);
                    // The picker writes dates as dd-MM-yyyy and the API receives yyyy-MM-dd; for
                    // example "05-03-2020" becomes "2020-03-05".
                    firstChildDobFormatted = AppUtils.formatDate(AppUtils.parseDate
                                    (firstChildDob.getText().toString(), "dd-MM-yyyy"),
                            "yyyy-MM-dd");
                }

                // A negative checked id means no radio button in the group is selected.
                if(firstChildGenderGroup.getCheckedRadioButtonId()<0){
                    isValid = false;
                    firstFemaleRadio.setError("Please select a Gender");
                } else {
                    firstMaleRadio.setError(null);
                    firstFemaleRadio.setError(null);

                    // Any checked id other than the male button counts as "Female".
                    if (firstChildGenderGroup.getCheckedRadioButtonId()== R.id.firstMaleRb){
                        firstChildGender = "Male";
                    } else {
                        firstChildGender = "Female";
                    }
                }

                // The second child is only checked while its block is shown.
                if (secondChildLayout.getVisibility()==View.VISIBLE) {
                    if (secondChildName.getText().toString().trim().length() < 2
                            && secondChildName.getText().toString().trim().isEmpty()) {
                        isValid = false;
                        secondChildName.setError("Enter a valid Child Name");
                    } else {
                        secondChildName.setError(null);
                    }

                    if (secondChildDob.getText().toString().trim().isEmpty()) {
                        isValid = false;
                        secondChildDob.setError("Enter a valid Birth Date");
                        AppUtils.showErrorToast(this, "Enter a valid Birth Date");
                    } else {
                        secondChildDob.setError(null);
                        secondChildDobFormatted = AppUtils.formatDate(AppUtils.parseDate
                                        (secondChildDob.getText().toString(), "dd-MM-yyyy"),
                                "yyyy-MM-dd");
                    }

                    if (secondChildGenderGroup.getCheckedRadioButtonId() < 0) {
                        isValid = false;
                        secondFemaleRadio.setError("Please select a Gender");
                    } else {
                        secondMaleRadio.setError(null);
                        secondFemaleRadio.setError(null);

                        if (secondChildGenderGroup.getCheckedRadioButtonId()== R.id.secondMaleRb) {
                            secondChildGender = "Male";
                        } else {
                            secondChildGender = "Female";
                        }
                    }
                } else {
                    // When the block is hidden, its text fields and gender are emptied before
                    // sending.
                    secondChildName.setText("");
                    secondChildDob.setText("");
                    secondChildGender = "";
                }

                // The request goes out only when every check above passed; otherwise the field
                // errors stay on screen.
                if (isValid){
                    submitChildForm();
                }
                break;
        }
    }

    /**
     * The wait dialog shown here is dismissed by onError or onAddChildForm. Setting the listener
     * routes AddChildFormCallback's result back to this activity. Both user and profile ids fall
     * back to "0" when missing from preferences.
     */
    public final void submitChildForm() {
        AppUtils.showWaitDialog(this);
        ProfileRepository repository = new ProfileRepository(this);
        repository.listener = this;
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        ProfileInterface api = ProfileRepository.profileInterface;
        // The second-child values are always passed; they are empty strings when that block was
        // removed or never filled.
        api.addChildForm(AppConstants.apiKey, "application/x-www-form-urlencoded", userId,
                PrefsManager.getInstance().getString("PROFILE_ID", "0"),
                referenceCode.getText().toString(),
                firstChildName.getText().toString(), firstChildLocation.getText().toString(),
                firstChildDobFormatted, firstChildGender,
                secondChildName.getText().toString(), secondChildDobFormatted,
                secondChildGender).enqueue(new AddChildFormCallback(repository));
    }

    /**
     * Uses the same shared profileInterface and saved ids as submitChildForm;
     * ShowChildFormCallback delivers the result to onChildForm or onError through the repository
     * listener.
     */
    public final void loadChildForm() {
        AppUtils.showWaitDialog(this);
        ProfileRepository repository = new ProfileRepository(this);
        repository.listener = this;
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        ProfileInterface api = ProfileRepository.profileInterface;
        api.showChildForm(AppConstants.apiKey, "application/x-www-form-urlencoded", userId,
                PrefsManager.getInstance().getString("PROFILE_ID", "0"))
                .enqueue(new ShowChildFormCallback(repository));
    }

    /**
     * isFirst picks which birth-date field receives the chosen date. The dialog opens on today's
     * date.
     */
    public final void showDatePicker(boolean isFirst) {
        try {
            AppUtils.hideKeyboard(this, mainContainer);
            final Calendar c = Calendar.getInstance();
            DatePickerDialog dp = new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            // DatePicker months are zero-based like Calendar.MONTH, so the value
                            // goes in unchanged; choosing 5 March 2020 gives month 2 and the text
                            // "05-03-2020".
                            c.set(Calendar.YEAR, year);
                            c.set(Calendar.MONTH, month);
                            c.set(Calendar.DATE, day);
                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                            if (isFirst){
                                firstChildDob.setText(formatter.format(c.getTime()));
                            } else {
                                secondChildDob.setText(formatter.format(c.getTime()));
                            }
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
            // The latest date that can be picked is one day after the moment the dialog opens,
            // which blocks dates further in the future.
            dp.getDatePicker().setMaxDate(c.getTimeInMillis() + TimeUnit.DAYS.toMillis(1));
            dp.show();
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String message) {
        AppUtils.dismissProgress(this);
        // Outside edit mode a failure only closes the wait dialog and shows nothing more.
        if (editMode) {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data",
                    0,
                    "RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The message decides what RETRY repeats: a message equal to
                            // "view-child-yogi-form/", ignoring case, reloads the form, and any
                            // other message resubmits it.
                            if (message.equalsIgnoreCase("view-child-yogi-form/")){
                                loadChildForm();
                            } else {
                                submitChildForm();
                            }
                        }
                    });
        }
    }

    @Override
    public void onAddChildForm(AddChildFormDO achfdo) {
        AppUtils.dismissProgress(this);
        try {
            // The empty negative label passed here leaves the user with the "Ok" choice; the
            // listener acts only on the positive button.
            AppUtils.showConfirmDialog(this, "Form uploaded successfully", "Success",
                    "Ok", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(which== DialogInterface.BUTTON_POSITIVE){
                                // When the app-wide flag is already set, the screen just closes.
                                // Otherwise the subscriptions screen is started first and the flag
                                // is set, so only the first successful submit in a run leads
                                // there.
                                if (AppApplication.childFormFilled){
                                    AppApplication.childFormFilled = true;
                                    finish();
                                }
                                else {
                                    startActivity(new Intent(
                                            AddChildFormActivity.this,
                                            UserSubscriptionsActivity.class));
                                    AppApplication.childFormFilled = true;
                                    finish();
                                }
                            }
                        }
                    });
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Saved values are copied into the fields only when non-null and non-empty, so an empty server
     * field leaves what the user already sees.
     */
    @Override
    public void onChildForm(ChildFormDO cfdo) {
        AppUtils.dismissProgress(this);
        try {
            childForm = cfdo;

            if (childForm.getChildLocation()!=null &&
                    !childForm.getChildLocation().equalsIgnoreCase("")){
                firstChildLocation.setText(childForm.getChildLocation());
            }

            if (childForm.getChildOneName()!=null &&
                    !childForm.getChildOneName().equalsIgnoreCase("")){
                firstChildName.setText(childForm.getChildOneName());
            }

            if (childForm.getChildOneDOB()!=null &&
                    !childForm.getChildOneDOB().equalsIgnoreCase("")){
                // The saved birth date is shown as the server sent it; submit later parses this
                // field with the dd-MM-yyyy pattern.
                firstChildDob.setText(childForm.getChildOneDOB());
            }

            if (childForm.getChildOneGender()!=null &&
                    !childForm.getChildOneGender().equalsIgnoreCase("")){
                // Only "female" (any case) checks the female button; any other value, or no value,
                // checks the male button.
                if (childForm.getChildOneGender().equalsIgnoreCase("female")){
                    firstFemaleRadio.setChecked(true);
                } else {
                    firstMaleRadio.setChecked(true);
                }
            } else {
                firstMaleRadio.setChecked(true);
            }

            // A saved second name is what opens the second-child block. Without one the block is
            // hidden and its fields are emptied, just as the remove link does.
            if (childForm.getChildTwoName()!=null &&
                    !childForm.getChildTwoName().equalsIgnoreCase("")){
                AppUtils.showViews(secondChildLayout);
                secondChildName.setText(childForm.getChildTwoName());
                if (childForm.getChildTwoDOB()!=null &&
                        !childForm.getChildTwoDOB().equalsIgnoreCase("")){
                    secondChildDob.setText(childForm.getChildTwoDOB());
                }

                if (childForm.getChildTwoGender()!=null &&
                        !childForm.getChildTwoGender().equalsIgnoreCase("")){
                    if (childForm.getChildTwoGender().equalsIgnoreCase("female")){
                        secondFemaleRadio.setChecked(true);
                    } else {
                        secondMaleRadio.setChecked(true);
                    }
                } else {
                    secondMaleRadio.setChecked(true);
                }
            } else {
                AppUtils.hideViews(secondChildLayout);
                secondChildName.setText("");
                secondChildDob.setText("");
                secondChildGender = "";
            }
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * This screen only makes the show and add child form requests, so the other listener callbacks
     * are left empty.
     */
    @Override
    public void onCustomerFormDetails(CustomerFormDetailsDO cfddo) {

    }

    @Override
    public void onWorkoutVolumeGraph(WorkoutVolumeGraphDO wvgdo) {

    }

    @Override
    public void onPhysiotherapyForm(PhysiotheraphyFormDetailsDO pfddo) {

    }

    @Override
    public void onFormSubmitted(BaseResponseDO brdo) {

    }

    /**
     * Failed responses sent here are ignored; the wait dialog is closed only through onError,
     * onAddChildForm or onChildForm.
     */
    @Override
    public void onFailedResponse(BaseResponseDO brdo) {

    }
}
