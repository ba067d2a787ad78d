/*
 * Covers the macros calculator, which splits a calorie figure into carbs, protein and fats by the
 * diet type chosen on a bottom sheet and saves the result as a calorie budget. The first test
 * reaches it from the diet plan screen of a member with no plan. Sheets are found through the
 * fragment manager under an empty tag: first the diet-type list and, for its fourth row, the
 * custom split form. Two more tests open the calculator directly with screenType "calculator" and
 * check a lone decimal point in the calorie field and in a custom split.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test in the class runs under Robolectric's native graphics mode.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MacrosCalculatorActivityTest extends ServerTestBase {

    @Test
    public void aMemberWithoutAPlanWorksOutTheMacrosAndStartsTracking() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // Emptying the diet_plans table leaves member 101 without a plan, the case in which the
        // plan screen offers the calculate-macros button.
        Store.table("diet_plans").clear();
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIET_PLAN", "", "", "", null, "");
        DietPlanActivity plan = Robolectric.buildActivity(DietPlanActivity.class, intent).setup().get();
        waitForRequests("trainer-diet-days/", 1);
        plan.calculateMacrosButton.performClick();
        MacrosCalculatorActivity screen = Robolectric.buildActivity(MacrosCalculatorActivity.class, nextStarted(plan)).setup().get();

        screen.caloriesInput.setText("2000");
        screen.dietTypeView.performClick();
        // The sheet is shown through a fragment transaction, so the test polls until it is
        // attached and has a view.
        waitFor("the diet types", () -> sheet(screen) != null && sheet(screen).getView() != null);
        RecyclerView types = sheet(screen).getView().findViewById(R.id.rvDietType);
        layOut(types);
        // Row 2 is the Zone split: 40% carbs, 30% protein, 30% fats.
        types.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.container).performClick();
        // Lets the work queued by the selection reach the screen before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Zone Diet (40 C : 30 P : 30 F)", screen.dietTypeView.getText().toString());
        // At 4 kcal per gram of carbs and protein and 9 per gram of fat, 2000 × 0.40 / 4 = 200 g
        // carbs, 2000 × 0.30 / 4 = 150 g protein, and 2000 × 0.30 / 9 = 66.67 g fats.
        assertEquals("200 gm", screen.carbsView.getText().toString());
        assertEquals("150 gm", screen.proteinView.getText().toString());
        assertEquals("66.67 gm", screen.fatsView.getText().toString());

        screen.saveButton.performClick();
        waitForRequests("add-calorie-budget/", 1);
        // The saved goal is read back from the server's diet_goals table, where numbers are kept
        // as strings such as "2000.0".
        Map<String, Object> goal = Store.first("diet_goals", "CustomerUserId", "101");
        assertEquals("1", goal.get("DirectTracking"));
        assertEquals("2000.0", goal.get("TotalCalorieBudget"));
        assertEquals("150.0", goal.get("Protiens"));
        assertEquals("200.0", goal.get("Carbs"));
        // 2000 * 30 / 100 is integer arithmetic giving 600; only the division by 9.0 is done in
        // double, giving 66.666…, which is compared within 0.001 rather than as a string.
        assertEquals(2000 * 30 / 100 / 9.0, Double.parseDouble((String) goal.get("Fats")), 0.001);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the success dialog queues the next start, so the looper is idled before
        // checking that the diet plan screen opens.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DietPlanActivity.class.getName(), className(nextStarted(screen)));
    }

    /** A lone decimal point typed first in the calorie field clears the results. */
    @Test
    public void aLoneDecimalPointClearsTheMacros() {
        MacrosCalculatorActivity screen = Robolectric.buildActivity(MacrosCalculatorActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), MacrosCalculatorActivity.class).putExtra("screenType", "calculator")).setup().get();
        screen.caloriesInput.setText("2000");
        // The text watcher sees "2000" first, so this checks that a lone "." resets calories to 0
        // rather than keeping the earlier value.
        screen.caloriesInput.setText(".");
        assertEquals(0.0, screen.calories, 0.0);
    }

    /** A lone decimal point in a custom split is refused with the field's own message. */
    @Test
    public void aLoneDecimalPointIsRefusedInACustomSplit() {
        MacrosCalculatorActivity screen = Robolectric.buildActivity(MacrosCalculatorActivity.class, new Intent(
                ApplicationProvider.getApplicationContext(), MacrosCalculatorActivity.class).putExtra("screenType", "calculator")).setup().get();
        screen.dietTypeView.performClick();
        waitFor("the diet types", () -> sheet(screen) != null && sheet(screen).getView() != null);
        RecyclerView types = sheet(screen).getView().findViewById(R.id.rvDietType);
        layOut(types);
        // Row 3 replaces the diet-type sheet with the custom split form, which is found under the
        // same empty tag.
        types.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.container).performClick();
        waitFor("the custom split", () -> sheet(screen) instanceof CustomDietTypeSheet && sheet(screen).getView() != null);
        View form = sheet(screen).getView();
        ((EditText) form.findViewById(R.id.etCarbs)).setText("40");
        ((EditText) form.findViewById(R.id.etFats)).setText("30");
        EditText protein = form.findViewById(R.id.etProtein);
        // Carbs and fats are valid, so the error can come only from the protein field.
        protein.setText(".");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter valid Protein", protein.getError().toString());
    }

    /**
     * Both sheets are added under the empty tag, so this returns whichever one is attached, or
     * null.
     */
    private static Fragment sheet(MacrosCalculatorActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("");
    }
}
