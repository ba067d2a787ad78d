package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements.NewMeasurementMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeasurementsListActivityTest extends ServerTestBase {

    private MeasurementsListActivity screen;

    @Before
    public void openFromTheSettingsMenu() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        screen = Robolectric.buildActivity(MeasurementsListActivity.class,
                new Intent().putExtra("screen", "settingAdapter")).setup().get();
        // Setup waits for the graph request so that every test starts with the graph data in
        // place.
        waitForRequests("measurement-graph/", 1);
    }

    /** The graphs come first; the log lists the member's measurements newest first. */
    @Test
    public void graphsThenTheLogNewestFirst() {
        assertEquals(5, screen.graphRecycler.getAdapter().getItemCount());
        assertEquals("Weight", screen.graphData.getMeasurementGraphs().get(0).getName());
        assertEquals(64, screen.graphData.getMeasurementGraphs().get(0).getGraphValues().get(1).getValue());

        screen.tabLayout.getTabAt(1).select();
        waitForRequests("client-show-measurement/", 1);

        assertEquals(2, screen.measurements.size());
        // The newest row's date arrives in dd/MM/yyyy form and heads the list because the log is
        // ordered newest first.
        assertEquals("01/12/2026", screen.measurements.get(0).getRecordDate());
    }

    /** Deleting a logged measurement removes it at the centre and from the list. */
    @Test
    public void deletedMeasurementLeavesTheLog() {
        screen.tabLayout.getTabAt(1).select();
        waitForRequests("client-show-measurement/", 1);
        RecyclerView log = screen.logRecycler;
        // measure(0, 0) passes UNSPECIFIED specs so the list sizes itself to its rows before it is
        // laid out at 1000 by 5000.
        log.measure(0, 0);
        log.layout(0, 0, 1000, 5000);
        // Row 0 is the newest measurement, id 2, so its delete link targets that row.
        log.getChildAt(0).findViewById(R.id.txtDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's positive click handler run and start the delete
        // before the test waits on it.
        shadowOf(Looper.getMainLooper()).idle();
        waitForRequests("delete-measurement/", 1);
        // A second log request shows the list was reloaded after the delete, which is why it then
        // holds only id 1.
        waitForRequests("client-show-measurement/", 2);

        assertEquals("2", lastRequest("delete-measurement/").field("MeasurementId"));
        assertEquals(1, Store.table("measurements").size());
        assertEquals(1, screen.measurements.size());
        assertEquals("1", screen.measurements.get(0).getMeasurementId());
    }

    /** Editing a logged measurement opens the form on its values and saves over it, keeping the values not changed. */
    @Test
    public void editedMeasurementIsSavedOverTheOldOne() {
        screen.tabLayout.getTabAt(1).select();
        waitForRequests("client-show-measurement/", 1);
        RecyclerView log = screen.logRecycler;
        log.measure(0, 0);
        log.layout(0, 0, 1000, 5000);
        log.getChildAt(0).findViewById(R.id.txtEditMeasurement).performClick();
        // The edit link starts the configurable form rather than the fixed one, and the captured
        // intent is reused to build it.
        Intent edit = nextStarted(screen);
        assertEquals(NewMeasurementMainActivity.class.getName(), className(edit));

        NewMeasurementMainActivity form = Robolectric.buildActivity(NewMeasurementMainActivity.class, edit).setup().get();
        waitForRequests("measurement-form/", 1);
        // The form's views are laid out so that the isShown check below reflects the form's actual
        // view tree.
        layOut(form.getWindow().getDecorView());
        assertEquals("64", form.weightEdit.getText().toString());
        assertTrue(form.inputEdits.get(0).isShown());
        assertEquals("77", form.inputEdits.get(0).getText().toString());
        form.weightEdit.setText("62");
        form.submitButton.performClick();
        waitForRequests("client-add-measurement/", 1);

        assertEquals("2", lastRequest("client-add-measurement/").field("MeasurementId"));
        // The table still has two rows, so the save overwrote id 2 instead of adding a third row.
        assertEquals(2, Store.table("measurements").size());
        Map<String, Object> saved = Store.first("measurements", "MeasurementId", "2");
        assertEquals("62", saved.get("WeightKG"));
        // Waist and heart rate were not touched in the form, so their old values 77 and 72 must be
        // sent again.
        assertEquals("77", saved.get("Waist"));
        assertEquals("72", saved.get("HeartRate"));
    }

    /** Each graph shows its current and last logged values under the chart. */
    @Test
    public void aGraphShowsItsCurrentAndLastLog() {
        // The base class's laidOut and text helpers read the first graph row as one string, so
        // both labels can be searched in it.
        String weight = text(laidOut(screen.graphRecycler).getChildAt(0));

        assertTrue(weight, weight.contains("Current Log : 64") && weight.contains("Last Log : 66"));
    }

    /** Scrolling to the end of the log again while its next page is on its way asks for that page once. */
    @Test
    public void scrollingAgainWhileAPageLoadsAsksOnce() {
        // Eleven copies of row 1, with ids 3 to 13, bring the table to 13 rows. That is more than
        // the first log request returns, so reaching the end of the list must fetch another page.
        for (int i = 3; i <= 13; i++) {
            Map<String, Object> row = new LinkedHashMap<>(Store.first("measurements", "MeasurementId", "1"));
            row.put("MeasurementId", String.valueOf(i));
            Store.insert("measurements", row);
        }
        screen.tabLayout.getTabAt(1).select();
        waitForRequests("client-show-measurement/", 1);
        // After the first scroll to the bottom, scrolling back to the top and down again reaches
        // the end a second time while the next page is still being fetched.
        NestedScrollView scroll = scrolledDown(screen.scrollView, 100000);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        waitForRequests("client-show-measurement/", 2);

        // Exactly two requests were made, so the repeated scroll did not add a third.
        assertEquals(2, requests("client-show-measurement/"));
        // Thirteen rows means both pages were combined with no row duplicated.
        assertEquals(13, screen.measurements.size());
    }

    /** Turning the reminder off cancels the reminder that was set, so it does not come. */
    @Test
    public void aReminderTurnedOffIsCancelled() throws Exception {
        // WorkManager is started through its startup provider before the reminder is set, because
        // the reminder is read back from WorkManager below.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zaldeto.arccustomerapp.androidx-startup");
        screen.reminderSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The bottom sheet is found by the empty tag it was shown with.
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("").getView();
        ((EditText) sheet.findViewById(R.id.selectDateEt)).setText(new SimpleDateFormat("dd-MM-yyyy")
                .format(new Date(System.currentTimeMillis() + 2L * 24 * 3600 * 1000)));
        ((EditText) sheet.findViewById(R.id.selectTimeEt)).setText("10:00 AM");
        // The date is two days ahead, so the chosen 10:00 AM is in the future whatever time the
        // test runs.
        sheet.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", false));
        screen.reminderSwitch.setChecked(false);

        List<WorkInfo> reminders = WorkManager.getInstance(screen).getWorkInfosByTag(MeasurementNotifReceiver.class.getName()).get();
        // Two entries are expected by the worker's class-name tag, and each must have left the
        // ENQUEUED state, so none of them would fire.
        assertEquals(2, reminders.size());
        for (WorkInfo reminder : reminders) {
            assertNotEquals(WorkInfo.State.ENQUEUED, reminder.getState());
        }
    }
}
