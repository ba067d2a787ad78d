/*
 * Opens today's class schedule for member 101 through the BROWSE_CLASSES deep link before each
 * test. The tests book and cancel a place, check that a full class takes no booking, and list the
 * booked classes. Row 0 is expected to be Morning yoga with 10 free slots and row 1 a full class,
 * as the server data provides. The counts of 2 after booking and 1 after cancelling show member
 * 101 holds one booking to begin with.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClassesListActivityTest extends ServerTestBase {

    private ClassesListActivity screen;

    /** Member 101 browses today's classes, as the home's deep link opens them. */
    @Before
    public void openTheSchedule() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // Limited booking is switched off so the ordinary booking path applies.
        AppApplication.isLimitedClassBooking = false;
        screen = Robolectric.buildActivity(ClassesListActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "BROWSE_CLASSES", "", "", "", null, "")).setup().get();
        waitForRequests("class-listing/", 1);
        // RecyclerView creates view holders only on layout. Without this,
        // findViewHolderForAdapterPosition returns null and row() throws.
        layOut(screen.classesRecycler);
    }

    /**
     * Reads one TextView from the row at the given adapter position. The list must be laid out
     * first.
     */
    private TextView row(int position, int id) {
        return screen.classesRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private List<Map<String, Object>> myPlaces() {
        return Store.where("class_bookings", "CustomerUserId", "101");
    }

    @Test
    public void aMemberBooksAClassAndCancelsTheAttendance() {
        assertTrue(text(screen.classesRecycler).contains("Morning yoga"));
        assertEquals("10 slots remaining", row(0, R.id.lblPendingSlots).getText().toString());
        row(0, R.id.lblJoinBatch).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("add-attended-class/", 1);
        // The expected date uses the same yyyy-MM-dd pattern as the request, so the booking is for
        // today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, lastRequest("add-attended-class/").field("ClassDate"));
        assertEquals(2, myPlaces().size());

        // A second class-listing/ request refreshes the list after booking, and the rows are laid
        // out again so row 0 shows "Booked".
        waitForRequests("class-listing/", 2);
        layOut(screen.classesRecycler);
        assertEquals("Booked", row(0, R.id.lblJoinBatch).getText().toString());
        // Cancelling goes through the delete icon on the same row and its confirmation dialog.
        screen.classesRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgAttendDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("cancel-attended-class/", 1);
        assertEquals(1, myPlaces().size());
    }

    @Test
    public void aFullClassTakesNoBooking() {
        // Row 1 is the full class; its join label already reads "Class is Full".
        assertEquals("Class is Full", row(1, R.id.lblJoinBatch).getText().toString());
        row(1, R.id.lblJoinBatch).performClick();
        // No dialog at all means the tap on a full class was ignored rather than asking to
        // confirm.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bookedClassesListTheMembersPlaces() {
        screen.viewBookedButton.performClick();
        // The intent the button started builds the booked classes screen. That screen's own
        // listing request is the second class-listing/ request of this test.
        ViewBookedClasses booked = Robolectric.buildActivity(ViewBookedClasses.class, nextStarted(screen)).setup().get();
        waitForRequests("class-listing/", 2);
        layOut(booked.bookedClassesList);
        assertEquals(1, booked.bookedClasses.size());
        assertTrue(text(booked.bookedClassesList).contains("Morning yoga"));
    }
}
