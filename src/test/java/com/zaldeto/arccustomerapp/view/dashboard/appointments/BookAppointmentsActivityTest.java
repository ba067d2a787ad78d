/*
 * Drives a trainer's consultation calendar for member 101 against a stub server. Setup opens
 * trainer 61's slots by deep link and waits for the first slot load. slot lays out the slot list
 * and returns a view from one row, and confirm presses the latest alert's positive button and
 * drains the main looper. Most steps are therefore a click, a confirm, and then a wait on the
 * matching endpoint. Tests cover booking, cancelling, refused bookings, paid slots and the
 * booked-appointments list, and they check the stub Store as well as the screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.payment.MakeAppointmentSlotPaymentActivity;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookAppointmentsActivityTest extends ServerTestBase {

    /**
     * The activity built in setup; slot and confirm read from it.
     */
    private BookAppointmentsActivity screen;

    /** Member 101 opens Vikram's (trainer 61) consultation calendar, as a deep link does. */
    @Before
    public void openTheTrainersCalendar() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        screen = Robolectric.buildActivity(BookAppointmentsActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "CONSULTATION_CALENDAR", "61", "", "", null, "")).setup().get();
        // The count passed to waitForRequests runs over the whole test, so a later 2 for this path
        // means one more slot load.
        waitForRequests("trainer-appointment-slots/", 1);
    }

    private View slot(int position, int id) {
        RecyclerView slots = screen.appointmentsRecyclerView;
        // Rows exist only after layout, so findViewHolderForAdapterPosition is called on a
        // laid-out list.
        layOut(slots);
        return slots.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted to the main looper, such as the request the confirm
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMemberBooksAFreeSlotAndCancelsIt() {
        assertTrue(text(screen.appointmentsRecyclerView).contains("FREE"));
        // Row 0 is the free slot, and its book label starts the booking once the dialog is
        // confirmed.
        slot(0, R.id.lblBookSlot).performClick();
        confirm();
        waitForRequests("add-trainer-appointment/", 1);
        assertEquals("61", lastRequest("add-trainer-appointment/").field("TrainerId"));
        // The booking is for today, so today is formatted in the dd/MM/yyyy text the Store keeps.
        Map<String, Object> booked = Store.first("appointments", "Date", new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()));
        assertEquals("101", booked.get("CustomerUserId"));

        // The list reloads: the slot is now the member's, with a cancel button.
        waitForRequests("trainer-appointment-slots/", 2);
        // After the second slot load, row 0 is the member's own booking and its label reads Booked
        // instead of offering to book.
        assertEquals("Booked", ((android.widget.TextView) slot(0, R.id.lblBookSlot)).getText().toString());
        slot(0, R.id.lblBookCancel).performClick();
        confirm();
        waitForRequests("delete-trainer-appointment/", 1);
        // A cancel deletes first and then reloads the list, which makes this the third slot load.
        // After it, the record looked up by its RecordId must be gone.
        waitForRequests("trainer-appointment-slots/", 3);
        assertNull(Store.first("appointments", "RecordId", booked.get("RecordId").toString()));
    }

    /** Another member took the slot after the list loaded: the server refuses and says so. */
    @Test
    public void aSlotTakenMeanwhileIsRefused() {
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
        // This booking of S1 for today by member 102 is added after the list loaded. Row 0 still
        // shows S1 free, while the server already holds it.
        Store.insert("appointments", new java.util.LinkedHashMap<>(Map.of("CentreKey", "dev-api-key-0001", "CustomerUserId", "102",
                "RecordId", "A8", "TrainerId", "61", "SlotId", "S1", "Date", today)));
        slot(0, R.id.lblBookSlot).performClick();
        confirm();
        waitForRequests("add-trainer-appointment/", 1);
        assertTrue(text(ShadowToast.getLatestToast().getView()).contains("This slot is already booked"));
        // Only one record exists for today, so the refused request added nothing.
        assertEquals(1, Store.where("appointments", "Date", today).size());
    }

    @Test
    public void aPaidSlotGoesToTheSummaryOfItsPlan() {
        // Row 2 is a paid slot, S3 under plan 502. Confirming it starts the plan summary instead
        // of booking.
        slot(2, R.id.lblBookSlot).performClick();
        confirm();
        Intent summary = nextStarted(screen);
        assertEquals(SubscriptionSummaryActivity.class.getName(), className(summary));
        assertEquals("S3", summary.getStringExtra("slotId"));
        assertEquals("502", summary.getStringExtra("membershipPlanId"));
        assertEquals("61", summary.getStringExtra("trainerId"));
        assertEquals("appointmentSlotBooking", summary.getStringExtra("screenType"));
        // No booking request goes out for a paid slot; the summary screen takes over from here.
        assertEquals(0, requests("add-trainer-appointment/"));
    }

    /** The gateway's success is reported to the server and handed back as paid (555, status 1). */
    @Test
    public void aPaidSlotsPaymentIsRecorded() {
        // The payment screen is built directly with the extras it reads, so no trip through the
        // summary is needed.
        Intent pay = new Intent(ApplicationProvider.getApplicationContext(), MakeAppointmentSlotPaymentActivity.class)
                .putExtra("gatewayKey", "rzp_test").putExtra("price", "500").putExtra("currencyName", "INR")
                .putExtra("transactionId", "TXN9001").putExtra("transactionNo", "TXN9001").putExtra("trainerId", "61")
                .putExtra("recordDate", "2026-12-20").putExtra("membershipId", "502").putExtra("slotId", "S3")
                .putExtra("startTime", "06:00 PM").putExtra("endTime", "07:00 PM").putExtra("appointmentId", "");
        MakeAppointmentSlotPaymentActivity payment = Robolectric.buildActivity(MakeAppointmentSlotPaymentActivity.class, pay).setup().get();
        // The gateway's success callback is called by hand with payment id pay_1.
        payment.onPaymentSuccess("pay_1");
        waitForRequests("make-paid-appointment-slot/", 1);
        // The stored payment row for S3 is marked PD once the server has recorded it.
        assertEquals("PD", Store.first("appointment_payments", "SlotId", "S3").get("PaymentStatus"));
        assertEquals(555, shadowOf(payment).getResultCode());
        assertEquals(1, shadowOf(payment).getResultIntent().getIntExtra("status", 0));
    }

    /** The date filter keeps the bookings of its range and says which range it shows. */
    @Test
    public void myAppointmentsFilterByDates() {
        screen.myAppointmentsButton.performClick();
        // Robolectric does not launch the started activity, so the intent taken from nextStarted
        // is built into the list screen here.
        ViewBookedAppointmentSlotsActivity booked = Robolectric.buildActivity(ViewBookedAppointmentSlotsActivity.class, nextStarted(screen)).setup().get();
        waitForRequests("view-booked-paid-appointment-slot/", 1);
        // The seeded data holds one booking for this member before any filter is applied.
        assertEquals(1, booked.appointments.size());
        java.time.LocalDate today = java.time.LocalDate.now();
        // LocalDate.toString gives yyyy-MM-dd dates. The range runs from today to seven days on,
        // and the seeded booking falls outside it, so the list empties.
        booked.onDatesSelected(today.toString(), today.plusDays(7).toString());
        waitForRequests("view-booked-paid-appointment-slot/", 2);
        assertEquals(0, booked.appointments.size());
        assertEquals(View.VISIBLE, booked.noDataLabel.getVisibility());
        // Once a filter applies, the label reports the range it shows.
        assertTrue(booked.filterDateLabel.getText().toString().startsWith("Showing from"));
    }

    @Test
    public void myAppointmentsListsTheBookingsAndCancelsOne() {
        // This adds member 101's booking A9 of slot S2 at 08:00 AM. With it the list holds two
        // bookings, and A9 sits at position 1.
        Store.insert("appointments", new java.util.LinkedHashMap<>(Map.of("CentreKey", "dev-api-key-0001", "CustomerUserId", "101",
                "RecordId", "A9", "TrainerId", "61", "TrainerUserId", "6101", "SlotId", "S2", "DaysFromToday", 3.0,
                "AppointmentStartTime", "08:00 AM", "AppointmentEndTime", "08:30 AM")));
        screen.myAppointmentsButton.performClick();
        ViewBookedAppointmentSlotsActivity booked = Robolectric.buildActivity(ViewBookedAppointmentSlotsActivity.class, nextStarted(screen)).setup().get();
        waitForRequests("view-booked-paid-appointment-slot/", 1);
        layOut(booked.checkInRecyclerView);
        assertEquals(2, booked.appointments.size());
        String list = text(booked.checkInRecyclerView);
        assertTrue(list.contains("08:00 AM"));

        // The cancel label on row 1, booking A9, is clicked and then confirmed.
        booked.checkInRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lblBookCancel).performClick();
        confirm();
        waitForRequests("delete-trainer-appointment/", 1);
        // After the delete the list reloads, which leaves the one seeded booking.
        waitForRequests("view-booked-paid-appointment-slot/", 2);
        assertNull(Store.first("appointments", "RecordId", "A9"));
        assertEquals(1, booked.appointments.size());
    }

    /** The slots follow the weekday of the picked date: a day the trainer does not work shows none. */
    @Test
    public void aDayTheTrainerDoesNotWorkShowsNoSlots() {
        // The trainer's availability becomes today's weekday name in lower case, for example
        // MONDAY becomes monday. Tomorrow therefore falls on a day the trainer does not work.
        Store.first("appointment_trainers", "TrainerId", "61").put("Availability", java.time.LocalDate.now().getDayOfWeek().name().toLowerCase());
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DATE, 1);
        // Tomorrow is picked through the calendar's date listener, which starts the second slot
        // load.
        new BookDateListener(screen).onDateSelected(screen.calendarView, CalendarDay.from(tomorrow), true);
        waitForRequests("trainer-appointment-slots/", 2);

        // With no slots, the empty label shows and the list is hidden.
        assertEquals(View.VISIBLE, screen.noAppointmentsLabel.getVisibility());
        assertEquals(View.GONE, screen.appointmentsRecyclerView.getVisibility());
    }
}
