/*
 * Runs a fitness calculator screen whose title, visible inputs and result widgets depend on the
 * integer TOOL_TYPE extra read in onCreate (BMI, BMR, calorie intake, ideal weight, body fat, lean
 * body mass, RMR or TDEE). The user picks a gender card and an activity level (which arrives
 * through the bottom sheet callback) and fills in measurements. validateInputs then gates
 * calculateDailyCalories and calculateIdealWeight, which return lists of display strings. Between
 * onStart and onStop the activity receives EventBus events for weight-log success, errors and a
 * sponsored feed. The feed builds a horizontal paged carousel that auto-scrolls through a Runnable
 * posted on handler, and the activity pauses that carousel's video in onPause.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.model.home.CustomerAddWeightDO;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.CustomInputLayout;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.fragments.ActivityLevelBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.snackbar.Snackbar;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ActivityLevelBottomSheet.ActivityLevelListener so the activity-level sheet can report
 * the user's choice back into activityField.
 */
public class ToolActivity extends AppCompatActivity implements ActivityLevelBottomSheet.ActivityLevelListener {

    /**
     * Fallback for a missing TOOL_TYPE extra; 0 matches no switch case in onCreate, so it leads to
     * the "Page not found" alert.
     */
    public static final int DEFAULT_TOOL_TYPE = 0;
    public RecyclerView sponsoredRecyclerView;
    public RelativeLayout sponsoredFeedLayout;
    public RelativeLayout mainContainer;
    public CustomInputLayout heightInchesField;
    public CustomInputLayout heightCmField;
    public CustomInputLayout waistField;
    public CustomInputLayout waistInchesField;
    public CustomInputLayout waistCmField;
    public CustomInputLayout neckField;
    public CustomInputLayout neckInchesField;
    public CustomInputLayout neckCmField;
    public CustomInputLayout hipField;
    public CardView tdeeResultCard;
    public TextView tdeeResultText;
    public TextView tdeeUnitText;
    /**
     * Created once, on the first multi-item sponsored feed, and reused afterwards; onDestroy
     * removes it from handler if it was ever set.
     */
    public Runnable autoScrollRunnable;

    public Intent toolIntent;
    public TextView tipTitle;
    public LinearLayout addNewLayout;
    public TextView tipDescription;
    public CustomInputLayout heightField;
    public RelativeLayout tipLayout;
    public CustomInputLayout weightField;
    public CustomInputLayout activityField;
    public TextView navBarTitle;
    public CardView maleCard;
    public TextView viewHistoryLabel;
    public View divider1;
    public ImageView resultIcon;
    public TextView resultHeaderText;
    public TextView resultText;
    public TextView resultUnitText;
    public Button saveToLogsButton;
    public Button goBackButton;
    public CardView femaleCard;
    public TextView resultTipDescription;
    public LinearLayout resultLayout;
    public Button calculateButton;
    public CardView resultTipCard;
    public View divider2;
    public LinearLayout viewHistoryLayout;
    public ImageView maleTickIcon;
    public TextView bmiResultUnitText;
    public ImageView femaleTickIcon;
    public Button goToTrainersButton;
    public PageIndicatorView pageIndicator;
    public ArrayList<String> items = new ArrayList<>();
    /**
     * Starts as "male", so the gender checks in validateInputs and the formulas use male values
     * until a female card or a "female" intent extra changes it.
     */
    public String gender = "male";
    /**
     * Holds the TOOL_TYPE extra; values 1 to 8 select the layouts in onCreate, and only 5 adds the
     * neck, waist and hip checks in validateInputs.
     */
    public int toolType = 0;
    /**
     * Formats results to at most two decimals with no trailing zeros, e.g. 1666.254 becomes
     * "1666.25" and 71.0 becomes "71".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public CustomInputLayout ageField;
    public CustomInputLayout bodyFatField;
    public CardView bmrResultCard;
    public TextView bmrResultText;
    public TextView bmrUnitText;
    /**
     * Set by calculateDailyCalories to activity multiplier times BMR; it is kept here rather than
     * returned in the result list.
     */
    public double calorieResult = 0;
    /**
     * Written only by onActivityLevelSelected; the calculations read the multiplier back from
     * activityField's text instead.
     */
    public double selectedActivityValue = 0;
    /**
     * Cleared and then replaced by the event's own list on each sponsored-feed event.
     */
    public List<BlogsDO> sponsoredFeed = new ArrayList<>();
    /**
     * Created during activity construction, so it uses that thread's looper, which is the main
     * thread for activities; the auto-scroll Runnable runs on it.
     */
    public Handler handler = new Handler();
    /**
     * Index of the first visible carousel item, updated by the scroll listener and used by onPause
     * to find the video to pause.
     */
    public int currentPage = 0;

    /**
     * Stores the raw multiplier, shows the level's name as the field label and writes the
     * multiplier into the edit text. calculateDailyCalories later parses it from there through
     * getDoubleValue.
     */
    @Override
    public void onActivityLevelSelected(double level, String levelName, double scalingFactor) {
        selectedActivityValue = level;
        activityField.setLabelValue(levelName);
        activityField.setEdtValue("" + level);
    }

    /**
     * Returns an empty list when validation fails, otherwise three strings: the formatted BMR, its
     * unit and a prompt line. The activity-adjusted total only goes into calorieResult.
     */
    public final ArrayList<String> calculateDailyCalories() {
        if (!validateInputs()) return new ArrayList<>();


        // Treats height as inches throughout. With the feet/inches field visible it adds
        // heightField.getInches() to the extra inches field; otherwise it converts the centimetre
        // field back to inches.
        double height = heightField.getVisibility() == View.VISIBLE ? heightField.getInches() + heightInchesField.getDoubleValue() : heightCmField.getCmToInches();
        double weight = weightField.getDoubleValue();
        double age = ageField.getDoubleValue();

        ArrayList<String> result = new ArrayList<>();

        boolean isMale = gender.equals("male");

        // Converts inches to cm with 2.54, then takes 6.25 per cm plus 10 per weight unit minus 5
        // per year. Example: 70 in, 70, age 30 gives 177.8 cm × 6.25 = 1111.25, plus 700, minus
        // 150 = 1661.25.
        double bmr = (height * 2.54 * 6.25) + (weight * 10) - (age * 5);

        // Gender offset applied after the shared terms: the example's 1661.25 becomes 1666.25 for
        // male and 1500.25 for female.
        if (isMale) bmr += 5;
        else bmr -= 161;

        // With a multiplier of 1.2 typed into activityField, the male example gives 1.2 × 1666.25
        // = 1999.5. An empty activity field parses as whatever getDoubleValue yields for it.
        calorieResult = (activityField.getDoubleValue() * bmr);

        result.add("" + decimalFormat.format(bmr));
        result.add("KCal/day");
        result.add("Click here to calculate your ideal daily calorie Intake");
        return result;
    }

    /**
     * Returns an empty list on failed validation, otherwise a single formatted weight string.
     */
    public final ArrayList<String> calculateIdealWeight() {
        if (!validateInputs()) return new ArrayList<>();


        double height = heightField.getVisibility() == View.VISIBLE ? heightField.getInches() + heightInchesField.getDoubleValue() : heightCmField.getCmToInches();

        // Base weight at 60 inches; heights at or below 60 inches return this base unchanged.
        double baseWeight = gender.equals("male") ? 52 : 49;
        double scalingFactor;

        // Adds a per-inch increment above 60 inches. Example: 70 in male is 52 + 10 × 1.9 = 71,
        // and 65 in female is 49 + 5 × 1.7 = 57.5.
        if (height > 60) {
            scalingFactor = (height - 60) * (gender.equals("male") ? 1.9 : 1.7);
            baseWeight += scalingFactor;
        }

        ArrayList<String> result = new ArrayList<>();

        result.add("" + decimalFormat.format(baseWeight));
        return result;
    }

    /**
     * Checks every field in turn instead of stopping at the first failure, so all invalid fields
     * show their errors at once. Passing fields get clearError, which removes errors left over
     * from an earlier attempt.
     */
    public final boolean validateInputs() {
        boolean isValid = true;

        // A unit field is checked only while visible, so only the unit the user currently sees is
        // required; a hidden field's error is cleared.
        if (heightField.getVisibility() == View.VISIBLE && heightField.getInches() == 0) {
            heightField.showError("Invalid input");
            isValid = false;
        } else heightField.clearError();

        if (heightCmField.getVisibility() == View.VISIBLE && heightCmField.getCmToInches() == 0) {
            heightCmField.showError("Invalid input");
            isValid = false;
        } else heightCmField.clearError();

        if (weightField.getDoubleValue() == 0) {
            weightField.showError("Invalid input");
            isValid = false;
        } else weightField.clearError();

        if (ageField.getDoubleValue() == 0) {
            ageField.showError("Invalid input");
            isValid = false;
        } else ageField.clearError();

        // The activity level counts as missing when no label was chosen from the sheet; the check
        // is skipped when the tool hides the field.
        if (activityField.getLabelValue().equals("") && activityField.getVisibility() == View.VISIBLE) {
            activityField.showError("Invalid input");
            isValid = false;
        } else activityField.clearError();

        // The body fat field is flagged only when it is visible, has no label and reads zero; any
        // non-zero value passes.
        if (bodyFatField.getLabelValue().equals("") && bodyFatField.getVisibility() == View.VISIBLE) {
            if (bodyFatField.getDoubleValue() == 0) {
                bodyFatField.showError("Invalid input");
                isValid = false;
            } else bodyFatField.clearError();
        } else bodyFatField.clearError();

        // Because gender starts as "male" and the cards set a value, this branch only runs if
        // gender has been set to an empty string. In that case the body-fat measurements below are
        // not checked.
        if (gender.equals("")) {
            AppUtils.showAlert(ToolActivity.this, "Select your gender", "Error");
            // a missing gender only raises the alert; the inputs are still reported as valid
            isValid = true;
        } else if (toolType == 5) {

            // Body fat tool only: the neck and waist need a non-zero value in whichever unit is
            // visible, plus the hip for female users. The hip is read through getDoubleValue
            // without a visibility check.
            if (neckField.getVisibility() == View.VISIBLE && neckField.getInches() == 0) {
                neckField.showError("Invalid input");
                isValid = false;
            } else neckField.clearError();

            if (neckCmField.getVisibility() == View.VISIBLE && neckCmField.getCmToInches() == 0) {
                neckCmField.showError("Invalid input");
                isValid = false;
            } else neckCmField.clearError();

            if (waistField.getVisibility() == View.VISIBLE && waistField.getInches() == 0) {
                waistField.showError("Invalid input");
                isValid = false;
            } else waistField.clearError();

            if (waistCmField.getVisibility() == View.VISIBLE && waistCmField.getCmToInches() == 0) {
                waistCmField.showError("Invalid input");
                isValid = false;
            } else waistCmField.clearError();

            if (gender.equalsIgnoreCase("female")) {
                if (hipField.getDoubleValue() == 0) {
                    hipField.showError("Invalid input");
                    isValid = false;
                } else hipField.clearError();
            }
        }

        // False if any check above failed, except in the empty-gender branch, which overrides the
        // result.
        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of this window when the
        // application-wide restrictScreenshot flag is set; it is applied before setContentView.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // One layout serves every tool. The lookups below bind its views; the locals found here
        // (icons, headers) are never stored.
        setContentView(R.layout.activity_ideal_weight_tool);

        heightCmField = findViewById(R.id.heightFieldInCm);
        heightInchesField = findViewById(R.id.heightFieldInInches);

        mainContainer = findViewById(R.id.mainContainer);
       sponsoredFeedLayout= findViewById(R.id.horizontalSponsoredFeedLayout);
         sponsoredRecyclerView= findViewById(R.id.horizontalRV);
         pageIndicator= findViewById(R.id.pageIndicator);
        goToTrainersButton= findViewById(R.id.goToTrainers);

        bmiResultUnitText= findViewById(R.id.bmiResultUnitTxt);
        viewHistoryLayout= findViewById(R.id.viewHistoryLayout);
        TextView viewHistoryButton= findViewById(R.id.txtViewHistory);
        divider2 = findViewById(R.id.div2);
        resultTipCard= findViewById(R.id.resultTipView);
        calculateButton= findViewById(R.id.btnCalculate);
        resultLayout= findViewById(R.id.resultLayout);
        resultTipDescription= findViewById(R.id.resultTipDescription);
        ImageView resultTipIcon = findViewById(R.id.resultTipIcon);
        goBackButton= findViewById(R.id.goBack);
        saveToLogsButton= findViewById(R.id.saveToLogs);
        resultUnitText= findViewById(R.id.resultUnitTxt);
        resultText= findViewById(R.id.resultTxt);
        resultHeaderText= findViewById(R.id.resultTxtHEader);
        resultIcon= findViewById(R.id.resultIcon);
        divider1= findViewById(R.id.div1);
        femaleTickIcon= findViewById(R.id.femaleTick);
        ImageView femaleIcon = findViewById(R.id.femaleImg);
        maleTickIcon= findViewById(R.id.maleTick);
        ImageView maleIcon = findViewById(R.id.maleImg);
        femaleCard= findViewById(R.id.femaleBtn);
        maleCard= findViewById(R.id.maleBtn);
        ageField= findViewById(R.id.ageField);
        weightField= findViewById(R.id.weightField);
        heightField= findViewById(R.id.heightField);
        addNewLayout= findViewById(R.id.addNewLayout);
        activityField= findViewById(R.id.activityField);
        tipLayout= findViewById(R.id.tipLay);
        tipDescription= findViewById(R.id.tipDescription);
        tipTitle= findViewById(R.id.tipTitle);
        ImageView tipIcon = findViewById(R.id.tipIcon);
        navBarTitle= findViewById(R.id.navBarTitle);
        viewHistoryLabel= findViewById(R.id.lblViewHistory);
        waistField = findViewById(R.id.waistField);
        waistInchesField = findViewById(R.id.waistFieldInInches);
        waistCmField = findViewById(R.id.waistFieldInCm);
        neckField = findViewById(R.id.neckField);
        neckInchesField = findViewById(R.id.neckFieldInInches);
        neckCmField = findViewById(R.id.neckFieldInCm);
        hipField = findViewById(R.id.hipField);
        tdeeResultCard = findViewById(R.id.tdeeResultCV);
        TextView tdeeResultCardHeader = findViewById(R.id.tdeeResultTxtHEader);
        tdeeResultText = findViewById(R.id.tdeeResultTxt);
        tdeeUnitText = findViewById(R.id.tdeeResultUnitTxt);

        bmrResultCard = findViewById(R.id.bmrResultCV);
        ImageView bmrResultCardIcon = findViewById(R.id.bmrResultIcon);
        TextView bmrResultCardHeader = findViewById(R.id.bmrResultTxtHEader);
        bmrResultText = findViewById(R.id.bmrResultTxt);
        bmrUnitText = findViewById(R.id.bmrResultUnitTxt);
        TextView bmrResultUnitText = findViewById(R.id.bmrResultUnitTxt1);

        bodyFatField = findViewById(R.id.bodyFatField);

        AppUtils.setSemiBoldFont(this, navBarTitle, tipTitle, calculateButton, resultText, resultHeaderText, viewHistoryLabel);
        AppUtils.setBoldFont(this, tipDescription, resultUnitText);
        AppUtils.setRegularFont(this, goBackButton, resultTipDescription);

        // Hides result and optional sections by default; each tool's switch case then shows only
        // what it needs.
        AppUtils.hideViews(tipLayout, resultLayout, resultTipCard, viewHistoryLayout, viewHistoryLabel, waistField, neckField,
                hipField, tdeeResultCard, bmrResultCard);

        // The back arrow only finishes the activity, without any save or confirmation.
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());

        // Read after the views are bound and before the switch that configures them.
        toolType = getIntent().getIntExtra("TOOL_TYPE", DEFAULT_TOOL_TYPE);
        activityField.makeSelectable();
        activityField.showLabel();
        heightCmField.setChangeBtnTxt("Change to feet");
        heightField.setChangeBtnTxt("Change to cm");
        heightField.setEdtHintTxt("0.0");
        // The feet/inches height field is shown first and the cm variant hidden. Waist and neck
        // likewise hide their separate inches field and keep the main and cm fields for the unit
        // toggle.
        AppUtils.hideViews(heightCmField);

        waistCmField.setChangeBtnTxt("Change to inches");
        waistField.setChangeBtnTxt("Change to cm");
        waistField.setEdtHintTxt("0.0");
        AppUtils.hideViews(waistInchesField);

        neckCmField.setChangeBtnTxt("Change to inches");
        neckField.setChangeBtnTxt("Change to cm");
        neckField.setEdtHintTxt("0.0");
        AppUtils.hideViews(neckInchesField);

        // For one specific package name the height unit-toggle label is blanked.
        if (AppApplication.packageName.equalsIgnoreCase("com.example.partnerapp")) {
            heightField.setChangeBtnTxt("");
        }

        // A string resource of "1" switches the screen to centimetre-only height: the cm field is
        // shown, the feet/inches field hidden and its toggle label blanked.
        if (getResources().getString(R.string.HIDE_HEIGHT_FEET_INCH).equalsIgnoreCase("1")) {
            AppUtils.showViews(heightCmField);
            AppUtils.hideViews(heightField);
            heightCmField.setChangeBtnTxt("");
        }

        // Allows decimal weights such as 72.5.
        weightField.setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Pre-fills fields from optional string extras; a null or empty extra leaves the field
        // untouched, and the "height" extra goes into the feet/inches field.
        if (getIntent().getStringExtra("weightKg") != null && !getIntent().getStringExtra("weightKg").equalsIgnoreCase(""))
            weightField.setEdtValue(getIntent().getStringExtra("weightKg"));
        if (getIntent().getStringExtra("height") != null && !getIntent().getStringExtra("height").equalsIgnoreCase(""))
            heightField.setEdtValue(getIntent().getStringExtra("height"));

        if (getIntent().getStringExtra("age") != null && !getIntent().getStringExtra("age").equalsIgnoreCase(""))
            ageField.setEdtValue(getIntent().getStringExtra("age"));
        if (getIntent().getStringExtra("waist") != null && !getIntent().getStringExtra("waist").equalsIgnoreCase(""))
            waistField.setEdtValue(getIntent().getStringExtra("waist"));
        // Any non-empty gender extra other than "female" (any case) selects male. The chosen card
        // is raised to elevation 8 and shows its tick, and the other card is flattened.
        if (getIntent().getStringExtra("gender") != null && !getIntent().getStringExtra("gender").equalsIgnoreCase("")) {
            if(getIntent().getStringExtra("gender").equalsIgnoreCase("female")){
                gender="female";
                femaleCard.setCardElevation(8);
                maleCard.setCardElevation(0);
                AppUtils.hideViews(maleTickIcon);
                AppUtils.showViews(femaleTickIcon);
            } else {
                gender="male";
                maleCard.setCardElevation(8);
                femaleCard.setCardElevation(0);
                AppUtils.hideViews(femaleTickIcon);
                AppUtils.showViews(maleTickIcon);
            }
        }
        // Configures the layout per tool. Only case 1 shows the history label and save button, and
        // only cases 5 and 8 show extra inputs (waist/neck/hip and activity/body fat). Case 5 sets
        // hip visibility from the gender known at this point.
        switch (toolType) {
            case 1:
                AppUtils.hideViews(activityField, viewHistoryLayout, resultUnitText, viewHistoryLabel, waistField, neckField,
                        hipField, tdeeResultCard, bmrResultCard, bodyFatField);
                AppUtils.showViews(tipLayout, bmiResultUnitText, saveToLogsButton);
                AppUtils.loadResourceImage(ToolActivity.this,resultIcon, R.drawable.bmi_icon);

                AppUtils.showViews(viewHistoryLabel);

                tipTitle.setText("What is BMI?");
                tipDescription.setText(getResources().getString(R.string.lbl_bmi_descriptions));
                navBarTitle.setText("BMI Calculator");
                break;
            case 2:
                AppUtils.loadResourceImage(ToolActivity.this,resultIcon, R.drawable.bmr_icon);
                AppUtils.showViews(tipLayout);
                AppUtils.hideViews(saveToLogsButton, activityField, waistField, neckField,
                        hipField, tdeeResultCard, bmrResultCard, bodyFatField);

                tipTitle.setText("What is BMR?");

                tipDescription.setText(getResources().getString(R.string.lbl_bmr_descriptions));
                navBarTitle.setText("BMR Calculator");

                if (AppApplication.packageName.equalsIgnoreCase("com.example.partnerapp"))
                    AppUtils.showViews(activityField);
                break;
            case 3:
                AppUtils.loadResourceImage(ToolActivity.this,resultIcon, R.drawable.calorie_calculator);
                AppUtils.hideViews(saveToLogsButton, waistField, neckField, hipField, tdeeResultCard, bmrResultCard, bodyFatField);
                navBarTitle.setText("Calorie Intake Calculator");
                break;
            case 4:
                AppUtils.loadResourceImage(ToolActivity.this,resultIcon, R.drawable.bmi_icon);
                AppUtils.hideViews(saveToLogsButton, activityField, waistField, neckField,
                        hipField, tdeeResultCard, bmrResultCard, bodyFatField);
                navBarTitle.setText("Ideal Weight Calculator");
                break;
            case 5:
                AppUtils.loadResourceImage(ToolActivity.this,resultIcon, R.drawable.calorie_calculator);
                AppUtils.hideViews(saveToLogsButton, activityField, tdeeResultCard, bmrResultCard, bodyFatField);
                AppUtils.showViews(waistField, neckField);
                if (gender.equalsIgnoreCase("female"))
                    AppUtils.showViews(hipField);
                else AppUtils.hideViews(hipField);
                navBarTitle.setText("Body Fat Calculator");
                break;
            case 6:
                AppUtils.loadResourceImage(ToolActivity.this,resultIcon, R.drawable.calorie_calculator);
                AppUtils.hideViews(saveToLogsButton, activityField, waistField, neckField,
                        hipField, tdeeResultCard, bmrResultCard, bodyFatField);
                navBarTitle.setText("Lean Body Mass Calculator");
                break;
            case 7:
                AppUtils.loadResourceImage(ToolActivity.this,resultIcon, R.drawable.bmr_icon);
                AppUtils.showViews(tipLayout);
                AppUtils.hideViews(saveToLogsButton, activityField, waistField, neckField,
                        hipField, tdeeResultCard, bmrResultCard, bodyFatField);

                tipTitle.setText("What is RMR?");
                tipDescription.setText("RMR is the abbreviation of resting metabolic rate. This parameter tells how many calories are required by your body to perform the most basic functions (to keep itself alive) while resting.");

                navBarTitle.setText("RMR Calculator");
                break;
            case 8:
                AppUtils.loadResourceImage(ToolActivity.this,resultIcon, R.drawable.bmi_icon);
                AppUtils.showViews(activityField, bodyFatField, tipLayout);
                AppUtils.hideViews(saveToLogsButton, waistField, neckField,
                        hipField, tdeeResultCard, bmrResultCard);
                navBarTitle.setText("TDEE Calculator");

                tipTitle.setText("What is TDEE?");
                tipDescription.setText(getResources().getString(R.string.lbl_tdee_descriptions));
                break;
            default:
                // Unknown tool types, including the default 0, still get the listeners below, and
                // the form stays usable behind the alert.
                AppUtils.showAlert(this, "Page not found", "Alert");
                break;
        }

        // Each handler object is built around this activity instance. They are attached after the
        // switch, so they apply to every tool type.
        maleCard.setOnClickListener(new GenderMaleClickListener(this));

        femaleCard.setOnClickListener(new GenderFemaleClickListener(this));

        heightField.setButtonListener(new HeightToCmClickListener(this));

        heightCmField.setButtonListener(new HeightToFeetClickListener(this));

        waistField.setButtonListener(new WaistToCmClickListener(this));

        waistCmField.setButtonListener(new WaistToInchesClickListener(this));

        neckField.setButtonListener(new NeckToCmClickListener(this));

        neckCmField.setButtonListener(new NeckToInchesClickListener(this));

        activityField.setListener(new DaysSheetClickListener(this));

        calculateButton.setOnClickListener(new CalculateClickListener(this));

        goBackButton.setOnClickListener(new ResetResultsClickListener(this));

        goToTrainersButton.setOnClickListener(new TrainersClickListener(this));

        viewHistoryLayout.setOnClickListener(new BmiWeightLogListener(this));

        viewHistoryLabel.setOnClickListener(new WeightLogListener(this));

        saveToLogsButton.setOnClickListener(new SaveLogsClickListener(this));

    }

    @Override
    public void onDestroy() {
        // Dismisses any progress dialog still showing for this activity and stops the auto-scroll
        // callback so it doesn't keep firing after destruction.
        super.onDestroy();
        AppUtils.dismissProgress(this);

        if (autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Errors are published to every subscriber, so only those tagged with this activity's
        // class name are handled here.
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);

        }
    }


    @Override
    public void onPause() {
        super.onPause();

       try{
           // Pauses playback of the video in the carousel item at currentPage. Any exception, such
           // as when no adapter is set yet or that item has no laid-out view, is caught and only
           // logged.
           if ((sponsoredRecyclerView.getAdapter().getItemCount() > 0)) {
               PlayerView playerView = sponsoredRecyclerView.getLayoutManager().findViewByPosition(currentPage)
                       .findViewById(R.id.videoView);
               if (playerView.getPlayer() != null) {
                   ((SimpleExoPlayer) playerView.getPlayer()).setPlayWhenReady(false);
               }
           }

       }catch (Exception e){
           AppLog.logDebug(e.getLocalizedMessage());
       }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the activity is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onSuccessEvent(CustomerAddWeightDO customerAddWeightDO) {

        // Reached after a weight log is saved. Confirming the dialog hides the save button, so the
        // same result can't be logged again from this screen.
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showOptionDialog(this, "Successfully Logged", "Alert",
                    "Ok", "", (dialogInterface, i) -> AppUtils.hideViews(saveToLogsButton), false);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

    @Subscribe
    public void onSuccessEvent(SponsoredFeedDO sponsoredFeedDO) {

        try {
            AppUtils.dismissProgress(this);
            // Feeds requested for other screens are ignored after the progress dialog is
            // dismissed.
            if (!sponsoredFeedDO.getScreenName().equals("FitnessTools"))
                return;

            // The list is emptied before the new data is checked, so an empty or null feed leaves
            // it empty and hides the carousel.
            sponsoredFeed.clear();
            if ((sponsoredFeedDO.getSponsoredFeed() != null) && sponsoredFeedDO.getSponsoredFeed().size() > 0) {
                sponsoredFeed = sponsoredFeedDO.getSponsoredFeed();
                AppUtils.showViews(sponsoredFeedLayout);
                // Sets a fresh horizontal layout manager and adapter on each accepted event; the
                // adapter's callback does nothing.
                sponsoredRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                BlogAdapter blogAdapter = new BlogAdapter(this, sponsoredFeedDO.getSponsoredFeed(), true, 0, false, (code, errorMsg, result) -> {

                });

                sponsoredRecyclerView.setAdapter(blogAdapter);


                // Paging, the indicator and auto-scroll are set up only for two or more items; a
                // single item is shown without the indicator.
                if (sponsoredFeedDO.getSponsoredFeed().size() > 1) {
                    AppUtils.showViews(pageIndicator);
                    sponsoredRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    // Snaps each fling to exactly one item, so findFirstVisibleItemPosition
                    // matches the displayed page.
                    new PagerSnapHelper().attachToRecyclerView(sponsoredRecyclerView);

                    pageIndicator.setCount(blogAdapter.getItemCount());

                    // Both callbacks keep currentPage and the indicator in step: onScrolled during
                    // movement, and the idle state once snapping settles.
                    sponsoredRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                currentPage = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(currentPage);
                            }
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            currentPage = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(currentPage);
                        }
                    });


                    // Removing any pending post before reposting keeps a single auto-scroll chain
                    // running when the feed arrives more than once.
                    if (autoScrollRunnable != null) {
                        handler.removeCallbacks(autoScrollRunnable);
                    }

                    // AutoScrollTask receives this activity and is created only once, so later
                    // events reuse the same Runnable.
                    if (autoScrollRunnable == null) {
                        autoScrollRunnable = new AutoScrollTask(this);
                    }


                    // The first auto-scroll step runs 3000 ms after the feed is shown.
                    handler.postDelayed(autoScrollRunnable, 3000);
                } else {
                    AppUtils.hideViews(pageIndicator);
                }
            } else {
                // Hides the whole sponsored section when the event carries no items.
                AppUtils.hideViews(sponsoredFeedLayout);
            }
        } catch (Exception e) {
            // Any failure while building the carousel is logged, and the form keeps working.
            AppLog.logError(e.getLocalizedMessage());

        }

    }


}
