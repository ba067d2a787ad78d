/*
 * Calculates macro grams from a calorie value and a percentage split, and can store them as the
 * customer's diet goal. Tapping the diet type opens DietTypeSheet on the four presets from
 * loadData, while CustomDietTypeSheet writes its percentages and label directly into this
 * activity's fields before calling updateMacros. updateMacros derives grams, updateMacroViews
 * writes them to the text views and rebuilds macroItems, and drawPieChart reads macroItems back
 * for the chart. The save button posts the grams through DietService and is hidden when the
 * screenType extra is "calculator".
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO;
import com.zaldeto.arccustomerapp.model.fitnesstools.CalculateMacros;
import com.zaldeto.arccustomerapp.model.fitnesstools.DietTypeDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a daily calorie target and a carbs/protein/fats percentage split into grams, and shows
 * them as text and a pie chart. Of the DietService callbacks, only onDietGoalAdded and onApiError
 * act.
 */
public class MacrosCalculatorActivity extends AppCompatActivity implements View.OnClickListener, DietTypeSheet.DietTypeSheetListener, DietService.DietListener, CustomDietTypeSheet.CustomDietListener {
    public LinearLayout mainContainer;
    public ImageButton backButton;
    public TextView proteinView,carbsView,fatsView,dietTypeView;
    public Button saveButton;
    public EditText caloriesInput;
    public PieChart pieChart;
    /**
     * Doubles, so gram values keep fractions; all start at 0 until calories and a split are set.
     */
    public double carbsGrams = 0,fatsGrams = 0,proteinGrams = 0,calories = 0;
    /**
     * Whole-number percentages of calories per macro, written by the diet type sheets; all 0 keeps
     * the chart hidden.
     */
    public int carbsPercent = 0, fatsPercent = 0, proteinPercent = 0;
    /**
     * Rounds to at most two decimals; the shown grams and macroItems values both use it, so the
     * chart works from the rounded grams.
     */
    public DecimalFormat gramFormat = new DecimalFormat("#.##");
    public static final int initialIndex = 0;
    public ArrayList<DietTypeDO> dietTypes = new ArrayList<>();
    /**
     * Refilled by updateMacroViews in the fixed order Protein, Carbs, Fats, which decides each
     * slice's color in drawPieChart.
     */
    public ArrayList<CalculateMacros> macroItems = new ArrayList<>();
    public CalculateMacros macros;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_macros_calculator);
        try{
            mainContainer = findViewById(R.id.mainContainer);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            TextView title = findViewById(R.id.navBarTitle);
            pieChart = findViewById(R.id.calBreakdownChart);
            LinearLayout layoutDiff = findViewById(R.id.layoutDiff);
            proteinView = findViewById(R.id.txtProtein);
            TextView lblProtein = findViewById(R.id.lblProtein);
            carbsView = findViewById(R.id.txtCarbs);
            TextView lblCarbs = findViewById(R.id.lblCarbs);
            fatsView = findViewById(R.id.txtFats);
            TextView lblFats = findViewById(R.id.lblFats);
            caloriesInput = findViewById(R.id.etCalories);
            dietTypeView = findViewById(R.id.txtDietType);
            saveButton = findViewById(R.id.saveToLogs);

            backButton.setOnClickListener(this);
            dietTypeView.setOnClickListener(this);
            saveButton.setOnClickListener(this);

            // The chart stays hidden until both calories and a split are set.
            AppUtils.hideViews(pieChart);

            // The screenType extra must be present; "calculator" hides saving and any other value
            // shows it.
            if(getIntent().getStringExtra("screenType").equalsIgnoreCase("calculator"))
            {
                AppUtils.hideViews(saveButton);
            }
            else
            AppUtils.showViews(saveButton);



            // Concatenating the 0 doubles shows "0.0 gm" at first, while later updates show "0 gm"
            // for zero values.
            carbsView.setText(carbsGrams + " gm");
            fatsView.setText(fatsGrams + " gm");
            proteinView.setText(proteinGrams + " gm");

            // loadData appends to dietTypes, so it is meant to run once per activity instance.
            loadData();
            caloriesInput.addTextChangedListener(new MacrosTextWatcher(this));
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void loadData() {
        try{
            DietTypeDO dietType;
            // Each preset holds its label plus carbs, protein and fats percentages in the label's
            // order, and each preset's three add up to 100.
            dietType = new DietTypeDO("Keto/Atkin Diet (5 C : 35 P : 60 F)",5,35,60);
            dietTypes.add(dietType);

            dietType = new DietTypeDO("Low Carb Diet (25 C : 35 P : 40 F)",25,35,40);
            dietTypes.add(dietType);

            dietType = new DietTypeDO("Zone Diet (40 C : 30 P : 30 F)",40,30,30);
            dietTypes.add(dietType);

            // Custom carries a zero split here; its real values come from CustomDietTypeSheet
            // writing the percent fields.
            dietType = new DietTypeDO("Custom", 0, 0, 0);
            dietTypes.add(dietType);

        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.backBtn:
                finish();
                break;

            case R.id.txtDietType:
                // DietTypeSheet reads its options from a static field, so the list is set before
                // the sheet is created and shown.
                DietTypeSheet.dietTypes = dietTypes;
                DietTypeSheet dietTypeSheet = new DietTypeSheet();
                dietTypeSheet.show(getSupportFragmentManager(),"");
                break;

            case R.id.saveToLogs:
                saveCalorieGoal();
                break;
        }
    }

    /**
     * Sends the calories and the computed protein, fats and carbs grams. The reply arrives in
     * onDietGoalAdded or onApiError, and both dismiss the wait dialog.
     */
    public final void saveCalorieGoal() {
        // The reply arrives asynchronously, so the dialog stays up until a callback dismisses it.
        AppUtils.showWaitDialog(this);
        DietService diet = new DietService(this);
        diet.listener = this;
        // Calories and grams go as String.valueOf of the doubles, so unrounded: fats at Zone and
        // 2000 kcal are sent as 66.66666666666667, not the 66.67 shown.
        diet.addDietGoal("","","",String.valueOf(calories),"",String.valueOf(proteinGrams),String.valueOf(fatsGrams),"",String.valueOf(carbsGrams),"","","","","1");
    }

    @Override
    public void onDietGoalAdded(BaseResponseDO response) {
        AppUtils.dismissProgress(this);
        try{

            AppUtils.showConfirmDialog(this, "Your target has been set. Now let's start tracking your meals", "Successful", "Ok", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // After the confirmation the user lands on DietPlanActivity with screen set to
                    // calorieGoal, and this screen is closed.
                    Intent start = new Intent(MacrosCalculatorActivity.this, DietPlanActivity.class);
                    start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    start.putExtra("screen","calorieGoal");
                    startActivity(start);
                    finish();
                }
            });
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onApiError(String error) {
        AppUtils.dismissProgress(this);
        try{
            // The retry resends whatever values are current at tap time, and saveCalorieGoal shows
            // the wait dialog again.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveCalorieGoal();
                }
            });
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Each macro's share of calories is divided by its kcal per gram, 9 for fats and 4 for carbs
     * and protein. For Zone at 2000 kcal: fats 2000*30/100/9 = 66.67 g, carbs 2000*40/100/4 = 200
     * g, protein 2000*30/100/4 = 150 g. Calories is a double, so no integer truncation occurs.
     */
    public final void updateMacros()
    {
        try
        {
            if(calories > 0)
            {
                fatsGrams = (calories * fatsPercent) / 100 / 9;
                carbsGrams = (calories * carbsPercent) / 100 / 4;
                proteinGrams = (calories * proteinPercent) / 100 / 4;

                updateMacroViews();
            }
            else
            {
                // Zero or negative calories clear every value and hide the chart.
                resetMacros();
            }

        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void resetMacros()
    {
        try{
            // Only calories and grams are reset, so the chosen percentages stay and are reused
            // when a new calorie value comes in.
            calories = 0;
            carbsGrams = 0;
            fatsGrams = 0;
            proteinGrams = 0;
            AppUtils.hideViews(pieChart);
            updateMacroViews();
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Slices are each macro's calories (grams times 4, or 9 for fats), so with percent values on
     * they show the chosen calorie split. Zone at 2000 kcal reads 30% protein, 40% carbs and 30% fats.
     */
    public final void drawPieChart()
    {
        try{
            Float newVal;
            ArrayList<Entry> mealEntries = new ArrayList<>();
            ArrayList<String> mealLabels = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();

            for(int i = 0; i < macroItems.size(); i++)
            {
                // Values come from macroItems as formatted strings, so they are parsed back with
                // gramFormat, and an empty string counts as 0.
                if(macroItems.get(i).getValue().equalsIgnoreCase(""))
                    newVal = Float.valueOf("0");
                else
                    newVal = gramFormat.parse(macroItems.get(i).getValue()).floatValue();
                if(newVal == null)
                    newVal = 0f;
                // Converts grams back to calories, matched by the exact label "Fats". For Zone at
                // 2000 kcal: 66.67*9 = 600.03, 200*4 = 800 and 150*4 = 600, so the slices show
                // 30.0%, 40.0% and 30.0%.
                mealEntries.add(new Entry(newVal * (macroItems.get(i).getLabel().equals("Fats") ? 9 : 4),i));
                mealLabels.add(macroItems.get(i).getLabel());
            }

            ValueFormatter percentageFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // With percent values on, the value given is the slice's share, shown to one
                    // decimal with a percent sign.
                    DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.0");
                    try{
                        return decimalFormat.format(value) + "%";
                    }
                    catch (Exception e)
                    {
                        return "0%";
                    }
                }
            };

            // Slice i takes the i-th color from this array, in the Protein, Carbs, Fats order of
            // macroItems.
            String[] androidColors = getResources().getStringArray(R.array.macros_pie_chart);
            for(int i = 0; i < androidColors.length; i++)
            {
                colors.add(Color.parseColor(androidColors[i]));
            }

            PieDataSet dataSet = new PieDataSet(mealEntries, "");
            dataSet.setSliceSpace(0.4f);

            dataSet.setColors(colors);

            PieData data = new PieData(mealLabels, dataSet);
            data.setValueTextSize(14f);
            data.setValueTypeface(Typeface.DEFAULT);
            data.setValueTextColor(Color.parseColor("#FFFFFF"));
            dataSet.setValueFormatter(percentageFormatter);
            // The double prints with its fraction, so 2000 calories reads "2000.0 Kcal".
            if(calories > 0)
                pieChart.setCenterText(String.valueOf(calories) + " Kcal");
            else
                pieChart.setCenterText("");
            pieChart.highlightValues(null);
            pieChart.setCenterTextSize(18f);
            pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
            pieChart.setTransparentCircleRadius(.75f);
            pieChart.setDrawSlicesUnderHole(true);
            pieChart.setUsePercentValues(true);
            pieChart.setRotationEnabled(false);
            pieChart.setTransparentCircleRadius(43f);
            pieChart.getLegend().setEnabled(false);

            pieChart.setDescription("");
            pieChart.animateXY(1000, 1000);
            pieChart.setClickable(false);
            pieChart.setOnClickListener(null);
            pieChart.setData(data);

            pieChart.invalidate();
            // The chart is shown only after its data has been set, so it never appears empty.
            AppUtils.showViews(pieChart);


        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    public final void updateMacroViews()
    {
        try
        {
            // Cleared first, so each call leaves exactly three items: Protein, Carbs, Fats, in
            // that order.
            macroItems.clear();
            // A value at or below 0 shows "0 gm" and stores "0", which drawPieChart reads as 0.
            if(proteinGrams > 0)
            {
                proteinView.setText(gramFormat.format(proteinGrams) + " gm");
                macros = new CalculateMacros(gramFormat.format(proteinGrams),"Protein");
                macroItems.add(macros);
            }
            else
            {
                proteinView.setText("0 gm");
                macros = new CalculateMacros("0","Protein");
                macroItems.add(macros);
            }
            if(carbsGrams > 0)
            {
                carbsView.setText(gramFormat.format(carbsGrams) + " gm");
                macros = new CalculateMacros(gramFormat.format(carbsGrams),"Carbs");
                macroItems.add(macros);
            }
            else
            {
                carbsView.setText("0 gm");
                macros = new CalculateMacros("0","Carbs");
                macroItems.add(macros);
            }
            if(fatsGrams > 0)
            {
                fatsView.setText(gramFormat.format(fatsGrams) + " gm");
                macros = new CalculateMacros(gramFormat.format(fatsGrams),"Fats");
                macroItems.add(macros);
            }

            else
            {
                fatsView.setText("0 gm");
                macros = new CalculateMacros("0","Fats");
                macroItems.add(macros);
            }

            // The chart needs calories and at least one non-zero percentage, so an all-zero split
            // keeps it hidden even with calories set.
            if((proteinPercent > 0 || carbsPercent > 0 || fatsPercent > 0) && calories > 0)
            {
                drawPieChart();
            }
            else
            {
                AppUtils.hideViews(pieChart);
            }

        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onCategoriesLoaded(DietCategoryDO response) {

    }

    @Override
    public void onDietPlanAnalysed(DietPlanAnalysisDO response) {

    }

    @Override
    public void onDietItemsLoaded(DietItemListDO response) {

    }

    @Override
    public void onMealLogged(RecordMealItemDO response) {

    }

    @Override
    public void onFoodItemAdded(BaseResponseDO response) {

    }

    @Override
    public void onRequestCompleted(BaseResponseDO response) {

    }

    @Override
    public void onRecordDeleted(BaseResponseDO response) {

    }

    @Override
    public void onDietDaysLoaded(List<String> response) {

    }

    @Override
    public void onMealItemUnitsLoaded(MealItemUnitsDO response) {

    }

    @Override
    public void onFoodItemDeleted(BaseResponseDO response) {

    }
}
