/*
 * Logs one meal for today and opens the diet calendar. It checks that the month's request starts
 * on the first day of the month and that today is the only highlighted date. It also checks that
 * tapping today's cell opens the diet plan for that date. dayView finds the cell by walking the
 * calendar's view tree and reading each visible cell's date through reflection.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

public class DietCalendarActivityTest extends ServerTestBase {

    @Test
    public void theMonthsLoggedDaysAreHighlightedAndADayOpensItsPlan() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("CentreKey", "dev-api-key-0001");
        record.put("CustomerUserId", "101");
        record.put("RecordId", "801");
        record.put("MealId", "701");
        record.put("RecordDate", AppUtils.formatDate(new Date(), "dd/MM/yyyy"));
        record.put("Calories", "300");
        Store.insert("diet_records", record);

        // An empty intent is enough, because the calendar opens on the current month.
        DietCalendarActivity screen = Robolectric.buildActivity(DietCalendarActivity.class, new Intent()).setup().get();
        waitForRequests("customer-diet-logs/", 1);
        // Idles the main looper so the dates returned by the server are highlighted before the
        // list is read.
        ShadowLooper.idleMainLooper();

        Calendar today = Calendar.getInstance();
        today.set(Calendar.DAY_OF_MONTH, 1);
        // Today moved to the 1st of its month is the FilterStartDate the request must carry.
        assertEquals(AppUtils.formatDate(today.getTime(), "yyyy-MM-dd"), lastRequest("customer-diet-logs/").field("FilterStartDate"));
        CalendarDay day = CalendarDay.today();
        assertEquals(1, screen.highlightedDates.size());
        assertEquals(day, screen.highlightedDates.get(0));

        // A real click on the drawn cell, found by its date, and not a direct call into the
        // screen's listener.
        dayView(screen.calendarView, day).performClick();
        Intent plan = nextStarted(screen);
        assertEquals(DietPlanActivity.class.getName(), className(plan));
        assertEquals(AppUtils.formatDate(new Date(), "yyyy-MM-dd"), plan.getStringExtra("recordDate"));
        // The plan opens for the tapped date in yyyy-MM-dd and is told it was opened from the
        // analysis path.
        assertEquals("dietAnalysis", plan.getStringExtra("screenType"));
    }

    /** The calendar's shown cell for a day (its day views are the library's own, package-private). */
    private static View dayView(View view, CalendarDay day) {
        // Only a visible cell can match, so a hidden cell carrying the same date is never
        // returned.
        if (view.getClass().getSimpleName().equals("DayView") && view.getVisibility() == View.VISIBLE) {
            try {
                // getDate is looked up by name, and setAccessible lets the invoke succeed even
                // though the cell's class is not public.
                Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                return day.equals(getDate.invoke(view)) ? view : null;
            } catch (ReflectiveOperationException e) {
                // A cell without a readable date fails the test; it is not skipped.
                throw new AssertionError(e);
            }
        }
        // Searches the children depth-first and in order, so the first match wins. Null means no
        // visible cell for the day exists anywhere in the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
