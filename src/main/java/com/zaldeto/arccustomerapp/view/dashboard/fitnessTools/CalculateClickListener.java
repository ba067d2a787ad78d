/*
 * Turns the inputs on ToolActivity into a result for the fitness tool that activity.toolType
 * selects (1 to 8), and shows that result on the activity's views. Each case builds a list of
 * strings and stores it in activity.items. Item 0 is the figure and item 1, when present, is the
 * unit or a label. An empty list makes onClick return early, so failed validation leaves the input
 * form showing. When a case finishes, the shared tail swaps the input layout for the result
 * layout, requests sponsored feeds if none are held, and hides the keyboard.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;

import java.util.ArrayList;

public class CalculateClickListener implements View.OnClickListener {

    /**
     * Host screen whose fields supply every input and receive every output; the listener reads and
     * writes them directly.
     */
    public final ToolActivity activity;

    public CalculateClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Feet plus inches height, only set when the imperial height fields are shown
        double heightTotalInches = 0.0;

        // Cases that return early skip the shared tail after the switch, so the result layout only
        // appears when a case produced items or toolType matched no case.
        switch (activity.toolType) {
            // BMI Tools
            case 1:
                ArrayList<String> list;

                // Invalid input yields an empty list, which the size check after the branch turns
                // into an early return.
                if (!activity.validateInputs())
                    list = new ArrayList<>();
                else {
                    double heightInches = 0, heightCm = 0;

                    // Visibility of the imperial height field decides the unit system: visible
                    // means feet and inches were entered, otherwise the metric field is read.
                    if (activity.heightField.getVisibility() == View.VISIBLE) {
                        heightInches = activity.heightField.getInches() + activity.heightInchesField.getDoubleValue();
                    } else {
                        heightCm = activity.heightCmField.getCmToInches();
                        // Both branches must produce inches because the next steps convert with
                        // 0.0254 metres per inch.
                        heightInches = heightCm;
                    }


                    double bodyWeight = activity.weightField.getDoubleValue();
                    double bmiResult = 0.0;
                    // Example: 69 total inches gives 69 × 0.0254 = 1.7526 m.
                    double bodyHeight = heightInches * 0.0254;

                    list = new ArrayList<>();
                    // BMI is kg / m² rounded to two decimals; 70 kg at 1.7526 m gives 70 / 3.0716
                    // ≈ 22.79, which falls in Normal. Because of this rounding, values such as
                    // 24.995 become 25.0, so the gaps between the category bounds below are never
                    // hit.
                    bmiResult = Math.round((bodyWeight / (bodyHeight * bodyHeight)) * 100.0) / 100.0;

                    list.add("" + activity.decimalFormat.format(bmiResult));

                    // Calculate Ideal Weight
                    String idealWeight = "";
                    // The ideal weight is the first entry of the same list that case 4 displays,
                    // and it is parsed as a number in the advice branches.
                    ArrayList<String> calculateIdealWeight = activity.calculateIdealWeight();
                    if (calculateIdealWeight.size() > 0) {
                        idealWeight = calculateIdealWeight.get(0);
                    }

                    // BMI category and weight advice
                    if (bmiResult < 18.5) {
                        list.add("Underweight");
                        double weightToBeGained = Double.parseDouble(idealWeight) - activity.weightField.getDoubleValue();
                        // The gain advice is only added when the ideal weight is at least the
                        // current weight, so an Underweight result may carry just two items.
                        if (!(weightToBeGained < 0))
                            list.add("Your ideal weight should be " + idealWeight + ". You need to gain " + activity.decimalFormat.format(weightToBeGained) + " Kgs to become healthy");
                    } else if (bmiResult >= 18.5 && bmiResult <= 24.99) {
                        // Normal adds no advice, leaving two items, so the tip card is not shown
                        // for it.
                        list.add("Normal");
                    } else if (bmiResult >= 25 && bmiResult <= 29.99) {
                        list.add("Over weight");
                        double weightToBeLost = activity.weightField.getDoubleValue() - Double.parseDouble(idealWeight);
                        list.add("Your ideal weight should be " + idealWeight + ". You need to lose " + activity.decimalFormat.format(weightToBeLost) + " Kgs to become healthy");
                    } else if (bmiResult >= 30 && bmiResult <= 35.0) {
                        list.add("Obesity");
                        double weightToBeLost = activity.weightField.getDoubleValue() - Double.parseDouble(idealWeight);
                        list.add("Your ideal weight should be " + idealWeight + ". You need to lose " + activity.decimalFormat.format(weightToBeLost) + " Kgs to become healthy");
                    } else {
                        list.add("Severe Obesity");
                        double weightToBeLost = activity.weightField.getDoubleValue() - Double.parseDouble(idealWeight);
                        list.add("Your ideal weight should be " + idealWeight + ". You need to lose " + activity.decimalFormat.format(weightToBeLost) + " Kgs to become healthy");
                    }
                }
                activity.items = list;

                // An empty list returns here before any view or the shared tail changes.
                if (activity.items.size() == 0)
                    return;

                activity.resultHeaderText.setText("Your BMI Score is");
                activity.resultText.setText(activity.items.get(0));
                // For BMI, item 1 is the category label, not a unit.
                activity.bmiResultUnitText.setText(activity.items.get(1));

                AppUtils.hideViews(activity.tdeeResultCard, activity.bmrResultCard);

                // A third item exists only when advice text was added. The history views are
                // hidden while the tip is shown, and ResetResultsClickListener shows the label
                // again for tool 1.
                if (activity.items.size() > 2) {
                    activity.resultTipDescription.setText(activity.items.get(2));
                    AppUtils.showViews(activity.resultTipCard);
                    AppUtils.hideViews(activity.viewHistoryLayout, activity.viewHistoryLabel);
                }
                break;

            // BMR Tools
            case 2:
                // The activity computes BMR itself; an empty list from it aborts like a validation
                // failure.
                list = activity.calculateDailyCalories();

                activity.items = list;
                if (activity.items.size() == 0)
                    return;

                activity.resultHeaderText.setText("Your BMR Score is");
                activity.resultText.setText(activity.items.get(0));
                activity.bmrResultText.setText(activity.items.get(0));
                activity.resultUnitText.setText(activity.items.get(1));
                activity.bmrUnitText.setText(activity.items.get(1));

                if (activity.items.size() > 2) {
                    activity.resultTipDescription.setText(activity.items.get(2));
                    AppUtils.showViews(activity.resultTipCard);
                    // Tapping the BMR tip card launches another tool through ToolLaunchListener.
                    activity.resultTipCard.setOnClickListener(new ToolLaunchListener(activity));
                }

                // For one specific application package, the BMR result is shown in the paired BMR
                // and TDEE cards instead of the plain result row.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.skinaawellness")) {
                    AppUtils.hideViews(activity.resultIcon, activity.resultHeaderText, activity.resultText, activity.resultUnitText);
                    AppUtils.showViews(activity.tdeeResultCard, activity.bmrResultCard);

                    // The TDEE card shows whatever activity.calorieResult currently holds; case 8
                    // of this listener writes that field.
                    activity.tdeeResultText.setText(String.valueOf(activity.decimalFormat.format(activity.calorieResult)));
                    activity.tdeeUnitText.setText("KCal/day");
                } else {
                    // Setting BMI result view visibility
                    AppUtils.showViews(activity.resultIcon, activity.resultHeaderText, activity.resultText, activity.resultUnitText);
                    AppUtils.hideViews(activity.tdeeResultCard, activity.bmrResultCard);
                }
                break;

            // Daily Calories
            case 3:
                if (!activity.validateInputs())
                    list = new ArrayList<>();
                else {
                    list = new ArrayList<>();
                    // Daily calories are the first BMR figure scaled by the activity factor; for
                    // example, 1600 × 1.2 = 1920 Kcal/day.
                    double dailyCaloriesResult = Double.parseDouble(activity.calculateDailyCalories().get(0));
                    double adjustedCalories = dailyCaloriesResult * activity.activityField.getDoubleValue();
                    list.add("" + activity.decimalFormat.format(adjustedCalories));
                    list.add("Kcal/day");
                }

                activity.items = list;
                if (activity.items.size() == 0)
                    return;

                AppUtils.hideViews(activity.tdeeResultCard, activity.bmrResultCard);

                activity.resultHeaderText.setText("Your recommended daily calorie intake is");
                activity.resultText.setText(activity.items.get(0));
                activity.resultUnitText.setText(activity.items.get(1));
                break;

            // Ideal Weight
            case 4:
                // The activity both computes and validates ideal weight; only its first item is
                // shown, with a fixed Kgs unit.
                list = activity.calculateIdealWeight();

                activity.items = list;
                if (activity.items.size() == 0)
                    return;

                AppUtils.hideViews(activity.tdeeResultCard, activity.bmrResultCard);

                activity.resultHeaderText.setText("Your ideal body weight is");
                activity.resultText.setText(activity.items.get(0));
                activity.resultUnitText.setText("Kgs");
                break;

            // Body Fat
            case 5:
                if (!activity.validateInputs())
                    list = new ArrayList<>();
                else {

                    double bodyHeight = 0.0, bodyWaist;
                    // Body-fat formulas need centimetres, so imperial inputs are multiplied by
                    // 2.54. For example, 70 inches becomes 177.8 cm.
                    if (activity.heightField.getVisibility() == View.VISIBLE) {
                        bodyHeight = activity.heightField.getInches() + activity.heightInchesField.getDoubleValue();
                        bodyHeight = bodyHeight * 2.54;
                    } else {
                        bodyHeight = activity.heightCmField.getDoubleValue();
                    }

                    if (activity.waistField.getVisibility() == View.VISIBLE) {
                        // The waist and the neck are both in cm.
                        bodyWaist = activity.waistField.getDoubleValue() * 2.54;
                    } else {
                        bodyWaist = activity.waistCmField.getDoubleValue();
                    }

                    double bodyNeck;
                    if (activity.neckField.getVisibility() == View.VISIBLE) {
                        bodyNeck = activity.neckField.getDoubleValue() * 2.54;
                    } else {
                        bodyNeck = activity.neckCmField.getDoubleValue();
                    }

                    AppLog.logError("Waist Calculation " + bodyWaist + "--" + bodyNeck);

                    double bodyWeight = activity.weightField.getDoubleValue();
                    double bodyHip = activity.hipField.getDoubleValue();
                    double bodyFat;
                    // These log10 formulas give body density. Example for a male with waist 85,
                    // neck 38 and height 178: 1.0324 − 0.19077 × log10(47) + 0.15456 × log10(178)
                    // ≈ 1.0324 − 0.3190 + 0.3478 = 1.0612.
                    if (activity.gender.equals("male")) {
                        bodyFat = 1.0324 - 0.19077 * Math.log10(bodyWaist - bodyNeck) + 0.15456 * Math.log10(bodyHeight);
                    } else {
                        // The female formula adds hip to the waist term; hipField is taken in cm, as
                        // the waist and neck terms are.
                        bodyFat = 1.29579 - 0.35004 * Math.log10(bodyHip + bodyWaist - bodyNeck) + 0.22100 * Math.log10(bodyHeight);
                    }

                    // Converts density to a fat percentage; 495 / 1.0612 − 450 ≈ 16.5.
                    bodyFat = (495.0 / bodyFat) - 450;

                    AppLog.logError("Body Fat " + bodyFat + "--" + bodyWaist + "--" + bodyNeck + "--" + Math.log10((bodyWaist - bodyNeck)) + "--" + Math.log10(bodyHeight) + "--" + bodyHeight);
                    // These strings feed only the debug log and do not affect the result.
                    String feetPart = String.valueOf(activity.heightField.getInches());
                    String inchesPart = String.valueOf(activity.heightInchesField.getDoubleValue());
                    String totalInches = String.valueOf(activity.heightField.getInches() + activity.heightInchesField.getDoubleValue());

                    AppLog.logError("Body Fat1 " + feetPart + "--" + inchesPart + "--" + totalInches);

                    list = new ArrayList<>();
                    list.add("" + activity.decimalFormat.format(bodyFat));
                }

                activity.items = list;
                if (activity.items.size() == 0)
                    return;

                AppUtils.hideViews(activity.tdeeResultCard, activity.bmrResultCard);

                activity.resultHeaderText.setText("Your body fat is");
                // A waist no larger than the neck sends log10 to NaN or −Infinity, which yields
                // "NaN" or a non-positive figure. Such results are shown as 0% instead.
                if (activity.items.get(0) != null && !activity.items.get(0).toUpperCase().equalsIgnoreCase("NAN") && Double.parseDouble(activity.items.get(0)) > 0) {
                    activity.resultText.setText(activity.items.get(0) + "%");
                } else {
                    activity.resultText.setText("0%");
                }

                activity.resultUnitText.setText("");
                break;

            // Lean Body Mass
            case 6:
                if (!activity.validateInputs())
                    list = new ArrayList<>();
                else {

                    double bodyHeight = 0;
                    // heightTotalInches is set here only so the debug log below can show it
                    // alongside the centimetre value.
                    if (activity.heightField.getVisibility() == View.VISIBLE) {
                        heightTotalInches = activity.heightField.getInches() + activity.heightInchesField.getDoubleValue();
                        bodyHeight = heightTotalInches * 2.54;
                    } else {
                        bodyHeight = activity.heightCmField.getDoubleValue();
                    }

                    double bodyWeight = activity.weightField.getDoubleValue();
                    double leanBodyMass, key;

                    // Example for a male, 70 kg and 175 cm: 0.407 × 70 + 0.267 × 175 − 19.2 =
                    // 28.49 + 46.725 − 19.2 ≈ 56.0.
                    if (activity.gender.equals("male")) {
                        key = 19.2;   // MALE
                        leanBodyMass = (0.407 * bodyWeight) + (0.267 * bodyHeight) - key;
                    } else {
                        key = 48.3;   // FEMALE
                        leanBodyMass = (0.252 * bodyWeight) + (0.473 * bodyHeight) - key;
                    }

                    AppLog.logError("Height " + bodyHeight + "--" + heightTotalInches);
                    AppLog.logError("Lean Body Mass " + leanBodyMass);

                    list = new ArrayList<>();
                    list.add("" + activity.decimalFormat.format(leanBodyMass));
                }

                activity.items = list;
                if (activity.items.size() == 0)
                    return;

                AppUtils.hideViews(activity.tdeeResultCard, activity.bmrResultCard);

                activity.resultHeaderText.setText("Your Lean Body Mass is");
                activity.resultText.setText(activity.items.get(0));
                activity.resultUnitText.setText("");
                break;

            // Metabolic Rate
            case 7:
                if (!activity.validateInputs())
                    list = new ArrayList<>();
                else {

                    double bodyHeight = 0;
                    if (activity.heightField.getVisibility() == View.VISIBLE) {
                        heightTotalInches = activity.heightField.getInches() + activity.heightInchesField.getDoubleValue();
                        bodyHeight = heightTotalInches * 2.54;
                    } else {
                        bodyHeight = activity.heightCmField.getDoubleValue();
                    }

                    double bodyWeight = activity.weightField.getDoubleValue();
                    double bodyAge = activity.ageField.getDoubleValue();
                    double metabolicRate, age, bmr;
                    if (activity.gender.equals("male")) {
                        // Example for a male, 70 kg and 175 cm: 88.362 + 937.79 + 839.825 ≈
                        // 1865.98 before the age term.
                        bmr = 88.362 + (13.397 * bodyWeight) + (4.799 * bodyHeight);
                        age = 5.677; //MALE
                    } else {
                        bmr = 447.593 + (9.247 * bodyWeight) + (3.098 * bodyHeight);
                        age = 4.330;    // FEMALE
                    }
                    // The age term is subtracted per year; at age 30 the male result becomes
                    // 1865.98 − 170.31 ≈ 1695.67 Kcal/day.
                    metabolicRate = bmr - (age * bodyAge);

                    AppLog.logError("Height " + bodyHeight + "--" + heightTotalInches);
                    AppLog.logError("Resting Metabolic Rate " + metabolicRate);

                    list = new ArrayList<>();
                    list.add("" + activity.decimalFormat.format(metabolicRate));
                    list.add("Kcal/day");
                }
                activity.items = list;
                if (activity.items.size() == 0)
                    return;

                AppUtils.hideViews(activity.tdeeResultCard, activity.bmrResultCard);

                activity.resultHeaderText.setText("Resting Metabolic Rate is");
                activity.resultText.setText(activity.items.get(0));
                activity.resultUnitText.setText(activity.items.get(1));
                break;

            // Total Daily Energy Expenditure Rate
            case 8:
                if (!activity.validateInputs())
                    list = new ArrayList<>();
                else {
                    double bodyHeight = 0, feetPart = 0, inchesPart = 0;
                    if (activity.heightField.getVisibility() == View.VISIBLE) {
                        feetPart = activity.heightField.getInches();
                        inchesPart = activity.heightInchesField.getDoubleValue();
                        bodyHeight = feetPart + inchesPart;
                    } else {
                        bodyHeight = activity.heightCmField.getDoubleValue();
                    }

                    double bodyWeight = activity.weightField.getDoubleValue();
                    double bodyAge = activity.ageField.getDoubleValue();
                    double fat = activity.bodyFatField.getDoubleValue();

                    double lbm, bmr;
                    // Lean mass is the non-fat share of body weight; 70 kg at 20 % fat gives 56
                    // kg.
                    lbm = (bodyWeight * (100 - fat)) / 100;
                    AppLog.logError("Data LBM " + lbm);

                    // 370 + 21.6 × 56 = 1579.6 Kcal/day for the example above.
                    bmr = 370 + (21.6 * lbm);
                    AppLog.logError("Data BMR " + bmr);

                    // Stored on the activity so the BMR screen's TDEE card can show it. With an
                    // activity value of 1.2 the example gives 1895.52.
                    activity.calorieResult = (bmr * activity.selectedActivityValue);
                    AppLog.logError("Data TDEE " + activity.calorieResult);

                    list = new ArrayList<>();
                    list.add("" + activity.decimalFormat.format(activity.calorieResult));
                    // An empty second item keeps the list at two entries, because items.get(1) is
                    // read below.
                    list.add("");
                }
                activity.items = list;
                if (activity.items.size() == 0)
                    return;

                AppUtils.hideViews(activity.tdeeResultCard, activity.bmrResultCard);

                activity.resultHeaderText.setText("TDEE is");
                activity.resultText.setText(activity.items.get(0));
                activity.resultUnitText.setText(activity.items.get(1));

                break;

            // An unknown toolType shows an alert but does not return, so the shared tail below
            // still runs.
            default:
                AppUtils.showAlert(activity, "Page not found", "Alert");
                break;
        }

        // This tail runs only when a case produced items or no case matched.
        AppUtils.hideViews(activity.addNewLayout);
        AppUtils.showViews(activity.resultLayout, activity.sponsoredFeedLayout);

        // Sponsored feeds are requested only when the activity holds none yet. The wait dialog
        // appears once the load has started.
        if (activity.sponsoredFeed.size() == 0) {
            HomeRepository repository = new HomeRepository(activity, activity.getClass().getName());
            repository.loadSponsoredFeeds("FitnessTools");
            AppUtils.showWaitDialog(activity);
        }

        AppUtils.hideKeyboard(activity, activity.mainContainer);
    }
}
