/*
 * Checks the member's subscription list opened by the MY_SUBSCRIPTIONS deep link, and the freeze,
 * unfreeze and refresh actions on its first row. Setup signs in member 101 with freezing allowed,
 * waits for the first subscriptions request and lays the list out. freezeFor() goes through the
 * freeze form in order: the freeze button, the date field and its picker, then the number of days
 * and submit. Results are read back from the Store's subscriptions table, where row 9001 is the
 * plan shown.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

import static com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivityTest.layOut;
import static com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserSubscriptionsActivityTest extends ServerTestBase {

    private UserSubscriptionsActivity screen;

    @Before
    public void openMySubscriptions() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", true);
        // the centre's checklist lets members freeze (CanFreezeSubscription)
        AppApplication.canFreezeSubscription = true;
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "MY_SUBSCRIPTIONS", "", "", "", null, "");
        screen = Robolectric.buildActivity(UserSubscriptionsActivity.class, intent).setup().get();
        waitForRequests("customer-subscriptions/", 1);
        // Without a laid-out list no row holders exist for row() to reach.
        layOut(screen.subscriptionsRecyclerView);
    }

    private void freezeFor(String days) {
        row(screen.subscriptionsRecyclerView, 0, R.id.btnFreeze).performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        form.findViewById(R.id.etDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so 11 is December and the request later carries
        // 14/12/2026.
        picker.updateDate(2026, 11, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picked date reach the form before the days are typed and the form is
        // submitted.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.freezeNum)).setText(days);
        form.findViewById(R.id.txtSubmit).performClick();
    }

    @Test
    public void theMembersSubscriptionShowsAndFreezingIsStored() {
        String shown = text(screen.subscriptionsRecyclerView);
        assertTrue(shown, shown.contains("Gold Quarterly"));
        assertTrue(shown, shown.contains("01 Dec 2026 to 28 Feb 2027"));

        freezeFor("5");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("freeze-subscription/", 1);

        assertEquals("14/12/2026", lastRequest("freeze-subscription/").field("FreezeStartDate"));
        Map<String, Object> stored = Store.first("subscriptions", "SubscriptionId", "9001");
        assertEquals("True", stored.get("IsOnGoingFreeze"));
        // The stored row records an ongoing freeze and the 5 days, as strings.
        assertEquals("5", stored.get("OnGoingFreezeDays"));
    }

    @Test
    public void moreDaysThanThePlanAllowsAreRefusedBeforeAnyRequest() {
        freezeFor("20");

        String toast = text(ShadowToast.getLatestToast().getView());
        // Twenty days is more than the 15 the plan allows, so the form refuses it with a toast.
        assertTrue(toast, toast.contains("only 15 days are available"));
        // The check happens on the device, so the server never sees a freeze request.
        assertEquals(0, requests("freeze-subscription/"));
    }

    @Test
    public void aPlanBoughtAfterAnEmptyLoadShowsOnRefresh() {
        Map<String, Object> gold = Store.first("subscriptions", "SubscriptionId", "9001");
        Store.table("subscriptions").remove(gold);
        screen.onRefresh();
        // Request counts are totals since setup, so after this refresh the count reaches 3 and
        // after the next it reaches 4.
        waitForRequests("customer-subscriptions/", 3);
        assertEquals(View.VISIBLE, screen.noSubscriptionLayout.getVisibility());

        // The same row is put back, so the second refresh finds the plan again.
        Store.insert("subscriptions", gold);
        screen.onRefresh();
        waitForRequests("customer-subscriptions/", 4);
        assertEquals(View.VISIBLE, screen.subscriptionsRecyclerView.getVisibility());
        // The list has to come back, and the empty-state layout has to hide, after a load that
        // found nothing.
        assertEquals(View.GONE, screen.noSubscriptionLayout.getVisibility());
    }

    @Test
    public void aFrozenSubscriptionIsUnfrozen() {
        Store.first("subscriptions", "SubscriptionId", "9001").put("IsOnGoingFreeze", "True");
        screen.loadSubscriptions();
        // Waiting on the count already reached holds the test until that many requests have been
        // seen.
        waitForRequests("customer-subscriptions/", requests("customer-subscriptions/"));
        // The reload rebinds the rows, so the list is laid out again before the unfreeze button is
        // looked up.
        layOut(screen.subscriptionsRecyclerView);

        row(screen.subscriptionsRecyclerView, 0, R.id.btnUnfreeze).performClick();
        waitForRequests("unfreeze-subscription/", 1);

        assertEquals("False", Store.first("subscriptions", "SubscriptionId", "9001").get("IsOnGoingFreeze"));
    }
}
