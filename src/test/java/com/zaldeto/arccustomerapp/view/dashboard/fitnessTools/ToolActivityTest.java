/*
 * Exercises the calculator screen for several tools, each chosen by a TOOL_TYPE extra and fed the
 * member's figures as string extras. BMI and TDEE are opened with a hand-built intent. Body fat
 * and BMR are reached as a member would reach them, through openFromTheToolsList, which edits
 * profile 101 in the server Store, opens the tools list from its deep link and clicks the named
 * row. Results are read from the result views or from the laid-out screen's text, and the BMI test
 * also saves to the weight logs.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ToolActivityTest extends ServerTestBase {

    @Test
    public void theBmiIsWorkedOutAndSavedToTheWeightLogs() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ToolActivity.class)
                .putExtra("TOOL_TYPE", 1).putExtra("age", "29").putExtra("gender", "Female").putExtra("weightKg", "70").putExtra("height", "5");
        ToolActivity screen = Robolectric.buildActivity(ToolActivity.class, intent).setup().get();
        // The height extra gives 5 feet and the inches field adds 10, making 70 inches.
        screen.heightInchesField.setEdtValue("10");

        screen.calculateButton.performClick();
        // 70 inches is 1.778 m, and 70 kg / 1.778² = 22.14, which falls in the Normal range.
        assertEquals("22.14", screen.resultText.getText().toString());
        assertEquals("Normal", screen.bmiResultUnitText.getText().toString());

        screen.saveToLogsButton.performClick();
        // Once the add-weight request has been seen, the main looper is idled so its answer can
        // raise the dialog checked below.
        waitForRequests("add-weight/", 1);
        ShadowLooper.idleMainLooper();
        assertEquals("70", lastRequest("add-weight/").field("Weight"));
        assertEquals("22.14", lastRequest("add-weight/").field("Bmi"));
        assertTrue(latestDialogText(), latestDialogText().contains("Successfully Logged"));
    }

    @Test
    public void theTdeeTakesTheActivityLevelPickedInItsSheet() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ToolActivity.class)
                .putExtra("TOOL_TYPE", 8).putExtra("age", "30").putExtra("weightKg", "80").putExtra("height", "5");
        ToolActivity screen = Robolectric.buildActivity(ToolActivity.class, intent).setup().get();
        screen.bodyFatField.setEdtValue("20");

        screen.activityField.editText.performClick();
        // The activity-level list appears on a sheet tagged DAYS_SHEET that is shown
        // asynchronously.
        waitFor("the activity levels", () -> sheet(screen) != null && sheet(screen).getView() != null);
        RecyclerView levels = sheet(screen).getView().findViewById(R.id.list);
        layOut(levels);
        // The first level carries the multiplier 1.2, which the field keeps as its value.
        levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        assertEquals("1.2", screen.activityField.getValue());

        screen.calculateButton.performClick();
        // Equals 1.2 × (370 + 21.6 × 64) = 1.2 × 1752.4, where 64 kg is the lean mass of 80 kg at
        // 20% body fat.
        assertEquals("2102.88", screen.resultText.getText().toString());
    }

    @Test
    public void theBodyFatIsWorkedOutFromTheWaistAndNeckInInches() {
        ToolActivity screen = openFromTheToolsList("Body Fat");
        screen.waistField.setEdtValue("34");
        screen.neckField.setEdtValue("15");

        screen.calculateButton.performClick();
        // The screen is laid out after calculating, so the text gathered reflects the result views
        // as shown.
        layOut(screen.mainContainer);
        String shown = text(screen.mainContainer);
        assertTrue(shown, shown.contains("Your body fat is\n17.1%\n"));
    }

    @Test
    public void theBmrShowsNoBmiUnit() {
        ToolActivity screen = openFromTheToolsList("Basal Metabolic Rate (BMR)");

        screen.calculateButton.performClick();
        layOut(screen.mainContainer);
        String shown = text(screen.mainContainer);
        // "KCal/day" follows the score directly, so no BMI category appears between them for this
        // tool.
        assertTrue(shown, shown.contains("Your BMR Score is\n1753.95\nKCal/day\nClick here"));
    }

    /** The member's own figures in their profile, then the tool's row in the fitness tools list, as the link opens it. */
    private ToolActivity openFromTheToolsList(String tool) {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        // The profile row is changed in place before the list opens, so the profile request
        // returns these figures: a male aged 35, 80 kg, height 5.9.
        Map<String, Object> profile = Store.first("profiles", "CustomerUserId", "101");
        profile.put("CustomerGender", "Male");
        profile.put("CustomerAge", "35");
        profile.put("CustomerWeightKg", "80");
        profile.put("CustomerHeight", "5.9");
        Intent link = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "FITNESS_TOOLS", "", "", "", null, "");
        FitnessToolsListActivity list = Robolectric.buildActivity(FitnessToolsListActivity.class, link).setup().get();
        waitForRequests("customer-profile/", 1);
        layOut(list.recyclerView);
        // The row is found by the tool's label in options, so the test does not depend on the
        // list's order.
        list.recyclerView.findViewHolderForAdapterPosition(list.options.indexOf(tool)).itemView.findViewById(R.id.container).performClick();
        return Robolectric.buildActivity(ToolActivity.class, nextStarted(list)).setup().get();
    }

    /**
     * Uses the same tag as the plan days sheet, but here the sheet holds the activity-level list.
     */
    private static Fragment sheet(ToolActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("DAYS_SHEET");
    }
}
