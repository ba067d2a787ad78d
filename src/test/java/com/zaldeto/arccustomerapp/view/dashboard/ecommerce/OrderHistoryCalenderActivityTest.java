/*
 * Robolectric tests of the order-history calendar, opened by deep link after the list test's
 * fixture stores one order for member 101 placed today. openOrderHistory() waits for the history
 * call and lays out the calendar so its day views exist. One test walks the view tree for day
 * labels that carry a colour span, expects only today's date, and taps it to open the list for
 * that ISO date. The other drives the pause sheet through its date listeners: an end before the
 * start is refused with an error and no request, and a valid range sends the number of days and
 * moves the order's slot date.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.general.DateSetListener;
import com.zaldeto.arccustomerapp.view.dashboard.general.EndDateSetListener;
import com.zaldeto.arccustomerapp.view.dashboard.general.PauseDateRangeDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class OrderHistoryCalenderActivityTest extends ServerTestBase {

    /**
     * Captured once per test so the fixture, the picks and the asserts all use the same day.
     */
    private final LocalDate today = LocalDate.now();
    private Map<String, Object> order;

    @Before
    public void memberWithAnOrderPlacedToday() {
        order = OrderHistoryListActivityTest.orderPlacedToday(today);
    }

    private OrderHistoryCalenderActivity openOrderHistory() {
        Intent open = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "ECOMMERCE_ORDER_HISTORY", "", "", "", null, "");
        OrderHistoryCalenderActivity calendar = Robolectric.buildActivity(OrderHistoryCalenderActivity.class, open).setup().get();
        waitForRequests("ecommerce/order-history-list/", 1);
        // The calendar must be laid out first, otherwise markedDays would find no day views to
        // walk.
        StoreListingActivityTest.layout(calendar.calendarView);
        return calendar;
    }

    /** The days the member ordered on are marked on the calendar; tapping one opens that day's orders. */
    @Test
    public void theOrderedDayIsMarkedAndOpensItsOrders() {
        OrderHistoryCalenderActivity calendar = openOrderHistory();
        List<CheckedTextView> marked = new ArrayList<>();
        markedDays(calendar.calendarView, marked);
        assertFalse("no day is marked", marked.isEmpty());
        for (CheckedTextView day : marked) {
            // Each marked label must show today's day number, because the only order was placed
            // today.
            assertEquals(String.valueOf(today.getDayOfMonth()), day.getText().toString());
        }

        marked.get(0).performClick();
        Intent list = nextStarted(calendar);
        assertEquals(OrderHistoryListActivity.class.getName(), className(list));
        assertEquals(today.toString(), list.getStringExtra("orderDate"));
    }

    /** A pause whose end is before its start is refused in the sheet; a right one moves the coming deliveries by its days. */
    @Test
    public void pausingMovesTheComingDeliveries() {
        OrderHistoryCalenderActivity calendar = openOrderHistory();
        calendar.findViewById(R.id.rescheduleOrders).performClick();
        waitFor("the pause sheet", () -> pauseSheet(calendar) != null);
        PauseDateRangeDialog sheet = pauseSheet(calendar);
        // Start today+3 and end today+1: an end before the start, which the sheet must refuse.
        pick(new DateSetListener(sheet, Calendar.getInstance()), today.plusDays(3));
        pick(new EndDateSetListener(sheet, Calendar.getInstance()), today.plusDays(1));
        sheet.submitButton.performClick();
        // Idling the main looper runs queued UI work, so the error is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(sheet.endDateInput.getError());
        assertEquals(0, requests("ecommerce/reschedule-delivery-dates/"));

        pick(new DateSetListener(sheet, Calendar.getInstance()), today.plusDays(1));
        pick(new EndDateSetListener(sheet, Calendar.getInstance()), today.plusDays(3));
        sheet.submitButton.performClick();
        waitForRequests("ecommerce/reschedule-delivery-dates/", 1);

        // Counted inclusively, today+1 to today+3 is 3 days, and the order's slot date of today+1
        // moves by 3 to today+4.
        assertEquals("3", lastRequest("ecommerce/reschedule-delivery-dates/").field("SkipDays"));
        assertEquals(today.plusDays(4).toString(), order.get("SlotDate"));
    }

    /**
     * Calls the listener directly with a null picker view. The month is reduced by one because
     * OnDateSetListener takes zero-based months.
     */
    private static void pick(android.app.DatePickerDialog.OnDateSetListener listener, LocalDate date) {
        listener.onDateSet(null, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    /** The calendar's day views that carry the order decorator's text colour. */
    private static void markedDays(View view, List<CheckedTextView> out) {
        // Depth-first walk: a CheckedTextView counts as marked when its text is Spanned and holds
        // at least one ForegroundColorSpan. Every ViewGroup's children are visited in turn.
        if (view instanceof CheckedTextView && ((CheckedTextView) view).getText() instanceof Spanned) {
            Spanned label = (Spanned) ((CheckedTextView) view).getText();
            if (label.getSpans(0, label.length(), ForegroundColorSpan.class).length > 0) {
                out.add((CheckedTextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                markedDays(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the PauseDateRangeDialog once its view exists, or null, so waitFor can poll on it.
     */
    private static PauseDateRangeDialog pauseSheet(OrderHistoryCalenderActivity calendar) {
        for (Fragment fragment : calendar.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PauseDateRangeDialog && fragment.getView() != null) {
                return (PauseDateRangeDialog) fragment;
            }
        }
        return null;
    }
}
