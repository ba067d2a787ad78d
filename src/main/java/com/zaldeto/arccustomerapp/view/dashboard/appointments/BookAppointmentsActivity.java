/*
 * Shows a week-strip calendar and the appointment slots for one trainer on the chosen day, and
 * starts a booking or payment flow from there. onResume and every later refresh go through
 * fetchAppointments, which asks the AppointmentBookingRepository held in presenter for slots. The
 * repository reports back through the BookingListener callbacks here. onAppointmentSlotsLoaded
 * stores the comma-separated weekday list in the static availableDays. It then lists the slots
 * only when isAvailableToday finds the weekday of selectedDate in that list. A successful booking
 * either opens SubscriptionSummaryActivity, when the slot carries a membership plan, or reloads
 * the slots. Payment outcomes come back through onActivityResult as dialogs.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.bookAppointment.AppointmentMakePaymentDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter.AppointmentSlotsAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.zaldeto.arccustomerapp.viewModel.home.api.AppointmentBookingRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BookAppointmentsActivity extends AppCompatActivity
        implements View.OnClickListener,
        AppointmentBookingRepository.BookingListener, AppointmentSlotsAdapter.SlotsCallback {
    /**
     * The repository that issues the slot requests; onCreate sets its listener field to this
     * activity so results arrive at the callbacks below.
     */
    public AppointmentBookingRepository presenter;
    public ImageButton backButton;
    public ImageView myAppointmentsButton;

    public MaterialCalendarView calendarView;

    public SpinKitView loader;
    public RecyclerView appointmentsRecyclerView;
    public TextView noAppointmentsLabel;

    /**
     * Held as "yyyy-MM-dd"; onCreate starts it at today, every slot request sends it, and
     * isAvailableToday parses it with the same pattern, so both places must keep that format.
     */
    public String selectedDate = "";
    /**
     * Stays "" unless the launching intent carries a non-empty "trainerId"; it is passed to slot
     * requests, the slot adapter and every screen opened from here.
     */
    public String trainerId = "";

    public AppointmentSlotsDO slotsResponse;
    /**
     * Read by onBookingResult to build the summary screen's extras; it must be non-null when a
     * successful booking result arrives, or the exception is caught and logged and nothing opens.
     */
    public AppointmentSlotsDO.SlotsDO selectedSlot;

    /**
     * Static, so all instances share it; it is replaced only when a slots response has a non-empty
     * availability string and otherwise keeps its last value.
     */
    public static List<String> availableDays;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.myAppointmentBtn:
                // Forwards the same trainerId so the booked-appointments screen can receive it.
                Intent intent = new Intent(BookAppointmentsActivity.this, ViewBookedAppointmentSlotsActivity.class);
                intent.putExtra("trainerId", trainerId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointments);
        try {
            LinearLayout mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            TextView navBarTitle = findViewById(R.id.navBarTitle);
            myAppointmentsButton = findViewById(R.id.myAppointmentBtn);
            NestedScrollView scrollView = findViewById(R.id.scrollView);
            calendarView = findViewById(R.id.calendarView);
            loader = findViewById(R.id.loader);
            appointmentsRecyclerView = findViewById(R.id.rvAppointments);
            noAppointmentsLabel = findViewById(R.id.lblNoAppointments);

            backButton.setOnClickListener(this);
            myAppointmentsButton.setOnClickListener(this);


            final CalendarDay currentDay = CalendarDay.today();
            // WEEKS mode shows one week row, and today is set as both the visible and the selected
            // day to match the initial selectedDate.
            calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
            calendarView.setCurrentDate(currentDay);
            calendarView.setSelectedDate(currentDay);

            presenter = new AppointmentBookingRepository(this);
            // The listener must be set before any request is made; the first request comes from
            // onResume, which runs after onCreate.
            presenter.listener = this;

            calendarView.setOnDateChangedListener(new BookDateListener(this));

            // Today in the request format, the default when the user picks no other day.
            selectedDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");

            String curDate = AppUtils.formatDate(new Date(), "dd MMM yyyy");

            if (getIntent().getStringExtra("trainerId") != null && !getIntent().getStringExtra("trainerId").equalsIgnoreCase("")) {
                trainerId = getIntent().getStringExtra("trainerId");
            }

            // Both stay hidden until a slots response decides which one to show.
            AppUtils.hideViews(appointmentsRecyclerView, noAppointmentsLabel);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so slots booked or paid elsewhere show up
        // without a manual refresh.
        fetchAppointments();
    }

    public final void fetchAppointments() {
        // Only the loader is visible while the request runs; onAppointmentSlotsLoaded or onError
        // hides it again.
        AppUtils.showViews(loader);
        AppUtils.hideViews(appointmentsRecyclerView, noAppointmentsLabel);

        // The response goes to onAppointmentSlotsLoaded and a failure goes to onError.
        presenter.loadAppointmentSlots(trainerId, selectedDate, AppUtils.getCurrentTimestamp());
    }

    @Override
    public void onAppointmentDatesLoaded(AppointmentsListDO response) {
        //Do nothing
    }

    @Override
    public void onAppointmentSlotsLoaded(AppointmentSlotsDO response) {
        AppUtils.hideViews(loader);
        AppUtils.dismissProgress(BookAppointmentsActivity.this);
        try {
            slotsResponse = response;
            // With a null or empty availability string nothing more happens: the list and label
            // stay hidden as fetchAppointments left them, and availableDays keeps the previous
            // response's days.
            if (slotsResponse.getIsAvailability() != null && !slotsResponse.getIsAvailability().equalsIgnoreCase("")) {
                try {
                    // Splits on commas with no trimming or case change, so "monday,friday" gives
                    // ["monday", "friday"], and an entry such as " friday" or "Friday" will never
                    // match isAvailableToday's lowercase names.
                    availableDays = Arrays.asList(slotsResponse.getIsAvailability().split("\\,"));
                    // Whether slots are listed depends on the weekday of selectedDate.
                    if (isAvailableToday()) {
                        AppUtils.hideViews(noAppointmentsLabel);
                        AppUtils.showViews(appointmentsRecyclerView);
                        // A new adapter is built for every response, and this activity is passed
                        // as its SlotsCallback.
                        AppointmentSlotsAdapter adapter = new AppointmentSlotsAdapter(this, slotsResponse.getSlotDates(), this, selectedDate, trainerId);
                        appointmentsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        appointmentsRecyclerView.setHasFixedSize(true);
                        appointmentsRecyclerView.setNestedScrollingEnabled(false);
                        appointmentsRecyclerView.setAdapter(adapter);
                    } else {
                        AppUtils.hideViews(appointmentsRecyclerView);
                        AppUtils.showViews(noAppointmentsLabel);
                    }
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onAppointmentCancelled(BaseResponseDO response) {
        AppUtils.dismissProgress(BookAppointmentsActivity.this);
        // Reloads the slot list after a cancellation so the freed slot is shown again.
        fetchAppointments();
    }

    @Override
    public void onError(String errorMessage) {
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loader);
        // errorMessage names the failed request; the slot list's callback names it
        // "check-yd-features/". A refused booking has shown the server's message already.
        if ("check-yd-features/".equals(errorMessage))
            AppUtils.showErrorToast(this, "Unable to load data");
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to a lowercase name and looks it
     * up in availableDays. For example, day 4 gives "wednesday", which is found in ["monday",
     * "wednesday"], so the result is true.
     */
    public final boolean isAvailableToday() {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(AppUtils.parseDate(selectedDate, "yyyy-MM-dd"));
            int day = c.get(Calendar.DAY_OF_WEEK);
            // Sunday is the default because value 1 is the only one no branch below matches.
            String curDay = "sunday";
            if (day == 2) {
                curDay = "monday";
            } else if (day == 3) {
                curDay = "tuesday";
            } else if (day == 4) {
                curDay = "wednesday";
            } else if (day == 5) {
                curDay = "thursday";
            } else if (day == 6) {
                curDay = "friday";
            } else if (day == 7) {
                curDay = "saturday";
            }
            // A null or empty list gives false, and so does a date that fails to parse, through
            // the catch below.
            if (availableDays != null && availableDays.size() > 0) {
                if (availableDays.contains(curDay)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
        return false;
    }

    @Override
    public void onBookingResult(final boolean bookingStatus, final String message, final String appointmentId) {
        AppUtils.dismissProgress(this);
        try {
            // On success, the plan check below picks the next step; on failure, only a toast is
            // shown.
            if (bookingStatus) {
                String startTime = "", endTime = "";
                // Each time is formatted as "hh:mm aa" only when its timestamp is present;
                // otherwise it stays "".
                if (selectedSlot.getStartTimeStamp() != null && !selectedSlot.getStartTimeStamp().equalsIgnoreCase("")) {
                    startTime = AppUtils.formatTime(selectedSlot.getStartTimeStamp(), "hh:mm aa");
                }
                if (selectedSlot.getEndTimeStamp() != null && !selectedSlot.getEndTimeStamp().equalsIgnoreCase("")) {
                    endTime = AppUtils.formatTime(selectedSlot.getEndTimeStamp(), "hh:mm aa");
                }

                // A slot with a membership plan still needs payment, so the summary screen gets
                // the slot, plan, price, the new appointmentId, the trainer and the date.
                if (selectedSlot.getMembershipPlanId() != null && !selectedSlot.getMembershipPlanId().equalsIgnoreCase("")) {
                    Intent intent = new Intent(BookAppointmentsActivity.this, SubscriptionSummaryActivity.class);
                    intent.putExtra("slotId", selectedSlot.getSlotId());
                    intent.putExtra("membershipPlanId", selectedSlot.getMembershipPlanId());
                    intent.putExtra("slotPrice", selectedSlot.getSlotPrice());
                    intent.putExtra("appointmentId", appointmentId);
                    intent.putExtra("trainerId", trainerId);
                    intent.putExtra("recordDate", selectedDate);
                    // Both formatted times must be non-empty; if either is missing, the slot's raw
                    // start and end times are sent as a pair instead.
                    if (startTime != null && !startTime.equalsIgnoreCase("") && endTime != null && !endTime.equalsIgnoreCase("")) {
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);
                    } else {
                        intent.putExtra("startTime", selectedSlot.getSlotStartTime());
                        intent.putExtra("endTime", selectedSlot.getSlotEndTime());
                    }
                    intent.putExtra("screenType", "appointmentSlotBooking");
                    startActivity(intent);
                } else {
                    // Without a plan no payment step follows, so the slot list is reloaded.
                    fetchAppointments();
                }
            } else {
                // The server's message is preferred, and the fixed text is used only when it is
                // null or empty.
                if (message != null && !message.equalsIgnoreCase("")) {
                    AppUtils.showErrorToast(this, message);
                } else {
                    AppUtils.showErrorToast(this, "Something went wrong while booking your appointment");
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onPaymentMade(AppointmentMakePaymentDO response) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 555 is handled. A "status" of 1 counts as success, and any other value,
        // including the default of 0 when the extra is absent, takes the failure dialog.
        if (resultCode == 555) {
            int reponse = data.getIntExtra("status", 0);
            if (reponse == 1) {
                // Of the callbacks passed, only the second click listener does anything: it
                // dismisses the shared AppUtils.dialog. The status value itself is also passed
                // along.
                AppUtils.showPaymentDialogSimple(this,
                        R.drawable.payment_success,
                        "THANK YOU!!!",
                        "Your transaction was successful.",
                        "DONE",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.dialog.dismiss();
                            }
                        },
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        },
                        reponse,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }
                );
            } else {
                // On failure, both of the first two click listeners dismiss the shared
                // AppUtils.dialog, and the remaining callbacks are empty.
                AppUtils.showPaymentDialogSimple(
                        this, R.drawable.payment_error,
                        "OOPS!!!",
                        "Your transaction failed.",
                        "RETRY",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.dialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.dialog.dismiss();
                            }
                        },
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        },
                        reponse,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }
                );
            }
        }

    }
}
