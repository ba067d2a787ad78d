/*
 * Covers PersonalRecordsActivity for member 201 at one centre: the first page of records, the
 * body-part filter dialog, paging on scroll and a date range. Each case opens the screen through
 * open(), which waits for the first personal-records request and drains the main looper. A case
 * then reads either the records field or the text of the laid-out list. Extra exercise_logs rows
 * put into the Store before the screen opens drive the two paging cases.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalRecords;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalRecordsActivityTest extends ServerTestBase {

    @Before
    public void signedInAtNorth() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
    }

    /**
     * Returns only after the first page has been requested and its reply has been applied on the
     * main thread.
     */
    private PersonalRecordsActivity open() {
        PersonalRecordsActivity screen = Robolectric.buildActivity(PersonalRecordsActivity.class).setup().get();
        waitForRequests("personal-records/", 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Measures the list 1000 px wide with an unspecified height and lays it out 8000 px tall. That
     * way every row is bound as a child before text() reads them.
     */
    private static String listed(PersonalRecordsActivity screen) {
        RecyclerView list = screen.findViewById(R.id.personalRecordRV);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 8000);
        return text(list);
    }

    /** Each set that beat the member's heaviest earlier set is a record, newest first. */
    @Test
    public void listsTheMembersRecords() {
        PersonalRecordsActivity screen = open();

        // The first request asks for page 1.
        assertEquals("1", lastRequest("personal-records/").field("PageNo"));
        String shown = listed(screen);
        // Squat appears above Bench press, which is the newest-first order.
        assertTrue(shown, shown.indexOf("Squat") < shown.indexOf("Bench press"));
        // All three weights are shown, one for each of the three records held.
        assertTrue(shown, shown.contains("60 Kg") && shown.contains("45 Kg") && shown.contains("40 Kg"));
        assertEquals(3, screen.records.size());
    }

    /** The body-part filter, chosen in its dialog, narrows the records to that body part. */
    @Test
    public void bodyPartFilterNarrowsTheRecords() {
        PersonalRecordsActivity screen = open();
        // The filter icon first loads body parts through recorded-workout-list, and only then
        // shows its dialog.
        screen.findViewById(R.id.filterImg).performClick();
        waitForRequests("recorded-workout-list/", 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The dialog is the only fragment on this screen, so it sits at index 0.
        Fragment dialog = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView parts = dialog.getView().findViewById(R.id.list);
        // Laid out the same way as listed(), so the body-part rows exist as children to search.
        parts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        parts.layout(0, 0, 1000, 2000);
        // Clicks every row whose text contains Legs, not just the first one found.
        for (int i = 0; i < parts.getChildCount(); i++) {
            if (text(parts.getChildAt(i)).contains("Legs")) {
                parts.getChildAt(i).performClick();
            }
        }
        dialog.getView().findViewById(R.id.btnSubmit).performClick();
        waitForRequests("personal-records/", 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The choice goes out as BodyPartIds, which the case expects to be 3 for Legs.
        assertEquals("3", lastRequest("personal-records/").field("BodyPartIds"));
        String shown = listed(screen);
        assertTrue(shown, shown.contains("Squat"));
        assertFalse(shown, shown.contains("Bench press"));
    }

    /** Scrolling to the end loads the next page while records remain. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Twelve sets for exercise 501, with RecordIds 751 to 7512 and poundage 51 to 62; with the
        // three records already seeded, that makes 15.
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> set = new LinkedHashMap<>();
            set.put("CentreKey", "dev-api-key-0002");
            set.put("CustomerUserId", "201");
            set.put("ExerciseId", "501");
            set.put("CheckedInId", "9002");
            set.put("RecordId", "75" + i);
            set.put("RecordDate", "2026-12-14");
            set.put("Reps", "5");
            set.put("Poundage", String.valueOf(50 + i));
            set.put("PoundageUnit", "Kg");
            Store.insert("exercise_logs", set);
        }
        PersonalRecordsActivity screen = open();
        // Only the first page, 10 records, is loaded on opening.
        assertEquals(10, screen.records.size());

        // Scrolling the outer NestedScrollView to its end is what asks for the next page.
        NestedScrollView scroll = scrolledDown(screen.findViewById(R.id.scrollView), 100000);
        waitForRequests("personal-records/", 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("2", lastRequest("personal-records/").field("PageNo"));
        // Page 2 brings the remaining 5 records: 10 + 5 = 15.
        assertEquals(15, screen.records.size());
    }

    /** Scrolling to the end again while the next page is on its way asks for no further page. */
    @Test
    public void scrollingAgainWhileAPageLoadsAsksOnce() {
        for (int i = 1; i <= 12; i++) {
            // Copies the member's first log row so the centre, member, exercise and unit fields
            // match, then overrides the fields of the set itself.
            Map<String, Object> set = new LinkedHashMap<>(Store.first("exercise_logs", "CustomerUserId", "201"));
            set.put("CheckedInId", "9002");
            set.put("RecordId", "75" + i);
            set.put("RecordDate", "2026-12-14");
            set.put("Reps", "5");
            set.put("Poundage", String.valueOf(50 + i));
            Store.insert("exercise_logs", set);
        }
        PersonalRecordsActivity screen = open();
        NestedScrollView scroll = scrolledDown(screen.findViewById(R.id.scrollView), 100000);
        // Goes back up and down to the end again before page 2 has been handled; this second trip
        // must add no request.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        waitForRequests("personal-records/", 2);

        // Exactly two requests: the opening page and one next page.
        assertEquals(2, requests("personal-records/"));
    }

    /** A date range from the range dialog keeps only the records set within it, and says so above the list. */
    @Test
    public void dateRangeNarrowsTheRecords() {
        PersonalRecordsActivity screen = open();
        // Called the way the range dialog would call it, with the same day as both start and end.
        screen.onDateRangeSelected("2026-12-14", "2026-12-14", true);
        waitForRequests("personal-records/", 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("2026-12-14", lastRequest("personal-records/").field("StartDate"));
        // Only one record, the Squat, was set on that day.
        assertEquals(1, screen.records.size());
        assertEquals("Squat", screen.records.get(0).getExerciseName());
        // The label above the list repeats both ends of the range.
        assertEquals("Selected Date from 2026-12-14 to 2026-12-14", screen.selectedFilterText.getText().toString());
    }
}
