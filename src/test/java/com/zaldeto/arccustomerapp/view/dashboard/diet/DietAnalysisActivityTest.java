/*
 * Seeds a calorie goal and two meals logged today for member 101, then opens the diet analysis
 * screen through its deep link. It checks the week's figures, the chart and the link to the diet
 * calendar. The before-method writes every record before the screen is built, so the first
 * analysis request already sees them.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DietAnalysisActivityTest extends ServerTestBase {

    /**
     * Writes one record into diet_records. The RecordId is the meal id prefixed with 7, so each
     * call gets a distinct id, and the date is today in dd/MM/yyyy.
     */
    private static void logged(String mealId, String calories, String protein) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("CentreKey", "dev-api-key-0001");
        record.put("CustomerUserId", "101");
        record.put("RecordId", "7" + mealId);
        record.put("MealId", mealId);
        record.put("RecordDate", AppUtils.formatDate(new Date(), "dd/MM/yyyy"));
        record.put("Calories", calories);
        record.put("Protiens", protein);
        Store.insert("diet_records", record);
    }

    @Before
    public void signedInWithAGoalAndTodaysMeals() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Map<String, Object> goal = new LinkedHashMap<>();
        goal.put("CentreKey", "dev-api-key-0001");
        goal.put("CustomerUserId", "101");
        // The current weight of 72 is above the target of 68, which the screen labels as weight
        // loss.
        goal.put("CurrentWeight", "72");
        goal.put("TargetWeight", "68");
        goal.put("TotalCalorieBudget", "1500");
        Store.insert("diet_goals", goal);
        logged("701", "300", "10");
        logged("702", "450", "20");
    }

    @Test
    public void theWeeksFiguresShowAndTheLogsOpenTheCalendar() {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIET_ANALYSIS", "", "", "", null, "");
        DietAnalysisActivity screen = Robolectric.buildActivity(DietAnalysisActivity.class, intent).setup().get();
        waitForRequests("customer-diet-plan-analysis/", 1);

        // The analysis is requested once on opening, and its EndDate must be today in yyyy-MM-dd.
        assertEquals(AppUtils.formatDate(new Date(), "yyyy-MM-dd"), lastRequest("customer-diet-plan-analysis/").field("EndDate"));
        assertEquals("Weight loss", screen.goalValue.getText().toString());
        assertEquals("1500 kcal", screen.dailyTargetValue.getText().toString());
        // Consumed is the sum of the two records: 300 + 450 = 750.
        assertEquals("750 kcal", screen.caloriesConsumedValue.getText().toString());
        assertEquals("Calories Deficit", screen.calDeficitSurplusLabel.getText().toString());
        // 9750 is seven days of the 1500 budget, which is 10500, less the 750 eaten. Eating below
        // the target is labelled a deficit.
        assertEquals("9750 kcal", screen.calDeficitSurplusValue.getText().toString());
        assertEquals("2", screen.mealsLoggedValue.getText().toString());
        // Two meals are logged but only one day, because both records carry today's date.
        assertEquals("1", screen.daysLoggedValue.getText().toString());
        assertEquals(View.VISIBLE, screen.analysisReport.getVisibility());
        // The chart has one x value for each day of the week, 7 in all.
        assertEquals(7, screen.calChart.getData().getXValCount());

        screen.dietLogLayout.performClick();
        assertEquals(DietCalendarActivity.class.getName(), className(nextStarted(screen)));
    }
}
