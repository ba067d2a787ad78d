package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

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
        screen.heightInchesField.setEdtValue("10");

        screen.calculateButton.performClick();
        assertEquals("22.14", screen.resultText.getText().toString());
        assertEquals("Normal", screen.bmiResultUnitText.getText().toString());

        screen.saveToLogsButton.performClick();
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
        waitFor("the activity levels", () -> sheet(screen) != null && sheet(screen).getView() != null);
        RecyclerView levels = sheet(screen).getView().findViewById(R.id.list);
        layOut(levels);
        levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        assertEquals("1.2", screen.activityField.getValue());

        screen.calculateButton.performClick();
        assertEquals("2102.88", screen.resultText.getText().toString());
    }

    private static Fragment sheet(ToolActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("DAYS_SHEET");
    }
}
