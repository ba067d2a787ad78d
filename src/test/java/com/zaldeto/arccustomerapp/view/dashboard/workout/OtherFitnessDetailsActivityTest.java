/*
 * Tests of the details screen for a non-gym activity, reached the way a member reaches it. The
 * fitness tab is hosted as in FitnessTabFragmentTest, its first activity row is clicked, and the
 * started intent is checked before it builds the details screen. One test asserts on the
 * CategoryId request and the texts the response fills, with no check-out card while unchecked-in.
 * The other seeds an open check-in, confirms check-out, and checks that the row is closed, the
 * global flag is cleared and the summary opens.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class OtherFitnessDetailsActivityTest extends ServerTestBase {

    /**
     * Runs before each test: signs member 201 in and clears the global checked-in flag, which
     * checkOutOpensTheSummary sets.
     */
    @Before
    public void signedInAtNorth() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        AppApplication.isCheckedIn = false;
    }

    /** The member taps Yoga on the fitness tab and sees its next class. */
    private OtherFitnessDetailsActivity openYogaFromTheTab() {
        // Reuses FitnessTabFragmentTest's host, so the tab runs in the same bare activity as its
        // own tests.
        FitnessTabFragmentTest.Host host = Robolectric.buildActivity(FitnessTabFragmentTest.Host.class).setup().get();
        FitnessTabFragment tab = new FitnessTabFragment();
        Bundle arguments = new Bundle();
        arguments.putString("challengeId", "");
        arguments.putString("taskId", "");
        tab.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "tab").commitNow();
        waitForRequests("fitness-home-page/", 1);
        RecyclerView activities = tab.getView().findViewById(R.id.activitiesRV);
        // A layout pass binds the rows; without it findViewHolderForAdapterPosition(0) would
        // return no holder.
        activities.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        activities.layout(0, 0, 1000, 2000);
        // The click goes on the row's container view, and the intent it starts is read back below.
        activities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        Intent intent = nextStarted(host);
        // The intent is checked before it is used, so a wrong target fails here rather than when
        // the details screen is built.
        assertEquals(OtherFitnessDetailsActivity.class.getName(), className(intent));

        OtherFitnessDetailsActivity screen = Robolectric.buildActivity(OtherFitnessDetailsActivity.class, intent).setup().get();
        waitForRequests("other-fitness-details/", 1);
        return screen;
    }

    @Test
    public void showsTheActivityAndItsNextClass() {
        OtherFitnessDetailsActivity screen = openYogaFromTheTab();

        // 31 is the category of the first activity row, Yoga, in the stub's home-page data. It
        // reaches the details request through the row's intent.
        assertEquals("31", lastRequest("other-fitness-details/").field("CategoryId"));
        assertEquals("Yoga", ((TextView) screen.findViewById(R.id.navBarTitle)).getText().toString());
        // The next class shows as one string, with the time and the place joined by ", ".
        assertEquals("Tomorrow 7:00 AM, Studio 2", ((TextView) screen.findViewById(R.id.nextWODate)).getText().toString());
        // not checked in: no check-out card
        assertEquals(View.GONE, screen.findViewById(R.id.checkOutCard).getVisibility());
    }

    /** Checked in, the member checks out: the check-in is closed and the summary opens for it. */
    @Test
    public void checkOutOpensTheSummary() {
        Map<String, Object> open = new LinkedHashMap<>();
        open.put("CentreKey", "dev-api-key-0002");
        open.put("CustomerUserId", "201");
        open.put("CheckedInId", "9003");
        open.put("CheckInTime", "2026-12-15 06:30:00");
        open.put("CheckOutTime", "");
        Store.insert("checkins", open);
        // Only the flag is set, before the screen starts, so the check-out card is shown.
        AppApplication.isCheckedIn = true;
        OtherFitnessDetailsActivity screen = openYogaFromTheTab();

        screen.findViewById(R.id.checkOutBtn).performClick();
        // The confirmation is the latest dialog shown. Pressing its positive button is what sends
        // check-out/.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("check-out/", 1);

        assertFalse(String.valueOf(open.get("CheckOutTime")).isEmpty());
        // A completed check-out clears the global flag.
        assertFalse(AppApplication.isCheckedIn);
        Intent summary = nextStarted(screen);
        assertEquals(CheckoutActivity.class.getName(), className(summary));
        assertEquals("9003", summary.getStringExtra("checkInID"));
    }
}
