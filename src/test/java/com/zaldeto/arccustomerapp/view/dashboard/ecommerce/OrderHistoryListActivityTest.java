/*
 * Robolectric tests of the list of a day's orders, with one shared fixture, orderPlacedToday().
 * That fixture signs in member 101, stores one pending paid order for product 102 with a slot
 * tomorrow, and is also used by the calendar test. The skip test opens the list for today's ISO
 * date, picks tomorrow in the skip sheet through its date listener, and checks the dispute request
 * and the order's new status. The filter test adds a delivered copy of the order, picks the second
 * status in the filter sheet, and expects a reload listing only that order. Two helpers find the
 * skip sheet and the status sheet once their views exist.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.DatePickerListener;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.DeliveryFilterSheet;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.OrderSkipBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderHistoryListActivityTest extends ServerTestBase {

    /**
     * Captured once, so the fixture's dates and the skip date are computed from the same day.
     */
    private final LocalDate today = LocalDate.now();
    private Map<String, Object> order;

    @Before
    public void memberWithAnOrderPlacedToday() {
        order = orderPlacedToday(today);
    }

    /** Member 101 signed in, with one order of a salad placed today for delivery tomorrow. */
    static Map<String, Object> orderPlacedToday(LocalDate today) {
        // Signing in here means callers such as the calendar test need no setup of their own.
        PrefsManager.getInstance().putString("USER_ID", "101");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("OrderId", "1");
        order.put("CustomerUserId", "101");
        order.put("ProductId", "102");
        order.put("ProductName", "Paneer Salad");
        order.put("ProductStoreId", "1");
        order.put("Quantity", "1");
        order.put("TotalPrice", "180");
        order.put("PaymentStatus", "PD");
        order.put("DeliveryStatus", "Pending");
        // OrderDate uses the display form with an English month name, while OrderDay holds the
        // same day in ISO form.
        order.put("OrderDate", today.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
        order.put("OrderDay", today.toString());
        order.put("CurrencyUnicode", "\u20b9");
        order.put("DeliveryDate", "");
        // Tomorrow's slot is the date that the calendar's pause test moves, and the date that the
        // skip test skips.
        order.put("SlotDate", today.plusDays(1).toString());
        Store.insert("shopOrders", order);
        return order;
    }

    /** The orders of a day are listed; skipping one for a date sends the skip and marks the order skipped. */
    @Test
    public void skippingADeliveryOfTheDaysOrder() {
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), OrderHistoryListActivity.class);
        // The ISO date passed here is sent back unchanged as the OrderDate field of the history
        // request.
        open.putExtra("orderDate", today.toString());
        OrderHistoryListActivity list = Robolectric.buildActivity(OrderHistoryListActivity.class, open).setup().get();
        waitForRequests("ecommerce/order-history-list/", 1);
        assertEquals(today.toString(), lastRequest("ecommerce/order-history-list/").field("OrderDate"));
        RecyclerView orders = list.findViewById(R.id.rvProduct);
        StoreListingActivityTest.layout(orders);
        assertEquals(1, orders.getAdapter().getItemCount());
        assertTrue(text(orders), text(orders).contains("Paneer Salad"));

        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblSkip).performClick();
        waitFor("the skip sheet", () -> sheet(list) != null);
        OrderSkipBottomSheet sheet = sheet(list);
        Calendar skipDay = Calendar.getInstance();
        // One day ahead of now, matching the order's SlotDate of today+1.
        skipDay.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH is already zero-based, so unlike the LocalDate helper in the calendar
        // test no minus one is needed here.
        new DatePickerListener(new OrderSkipBottomSheet.DatePickerOwner(sheet), Calendar.getInstance())
                .onDateSet(null, skipDay.get(Calendar.YEAR), skipDay.get(Calendar.MONTH), skipDay.get(Calendar.DAY_OF_MONTH));
        sheet.getView().findViewById(R.id.btnSubmit).performClick();
        waitForRequests("ecommerce/raise-order-dispute/", 1);

        assertEquals("SKIP", lastRequest("ecommerce/raise-order-dispute/").field("DisputeType"));
        assertEquals(today.plusDays(1).toString(), lastRequest("ecommerce/raise-order-dispute/").field("SkipDate"));
        assertEquals("102", lastRequest("ecommerce/raise-order-dispute/").field("ProductId"));
        // The order's status must read Skipped after the dispute call.
        assertEquals("Skipped", order.get("DeliveryStatus"));
    }

    /** A delivery status picked in the filter sheet reloads the list with only those orders. */
    @Test
    public void filteringByDeliveryStatus() {
        // A copy of today's order with id 2 and status Delivered, so the store holds one pending
        // and one delivered order.
        Map<String, Object> delivered = new LinkedHashMap<>(order);
        delivered.put("OrderId", "2");
        delivered.put("ProductName", "Grilled Chicken Bowl");
        delivered.put("DeliveryStatus", "Delivered");
        Store.insert("shopOrders", delivered);
        OrderHistoryListActivity list = Robolectric.buildActivity(OrderHistoryListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), OrderHistoryListActivity.class)).setup().get();
        waitForRequests("ecommerce/order-history-list/", 1);
        list.findViewById(R.id.imgFilter).performClick();
        waitFor("the status sheet", () -> statusSheet(list) != null);
        RecyclerView statuses = statusSheet(list).getView().findViewById(R.id.rvFilter);
        StoreListingActivityTest.layout(statuses);
        // The sheet offers two statuses, and position 1 is Delivered, the value the reload must
        // carry.
        assertEquals(2, statuses.getAdapter().getItemCount());
        statuses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        waitForRequests("ecommerce/order-history-list/", 2);

        assertEquals("Delivered", lastRequest("ecommerce/order-history-list/").field("DeliveryStatus"));
        RecyclerView orders = list.findViewById(R.id.rvProduct);
        StoreListingActivityTest.layout(orders);
        assertEquals(1, orders.getAdapter().getItemCount());
        assertTrue(text(orders), text(orders).contains("Grilled Chicken Bowl"));
    }

    /**
     * Returns the DeliveryFilterSheet once its view exists, or null, so waitFor can poll on it.
     */
    private static DeliveryFilterSheet statusSheet(OrderHistoryListActivity list) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeliveryFilterSheet && fragment.getView() != null) {
                return (DeliveryFilterSheet) fragment;
            }
        }
        return null;
    }

    /**
     * Same lookup for the OrderSkipBottomSheet opened by a row's Skip button.
     */
    private static OrderSkipBottomSheet sheet(OrderHistoryListActivity list) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderSkipBottomSheet && fragment.getView() != null) {
                return (OrderSkipBottomSheet) fragment;
            }
        }
        return null;
    }
}
