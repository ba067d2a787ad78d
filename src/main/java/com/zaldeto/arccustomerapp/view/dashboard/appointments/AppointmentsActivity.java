/*
 * Shows a month calendar of the user's appointments with each day coloured by status, and lists
 * the recorded appointments for the selected date. onCreate sets calendar to the start of today,
 * and setMonthRange turns its month into startDate and endDate, which loadAppointments sends to
 * AppointmentBookingRepository. The repository answers through onAppointmentDatesLoaded, which
 * sorts days into bookable, recorded and missed lists and attaches decorators to colour them. Join
 * calls joinSession, whose slot reply opens SlotSelectSheetFragment, and a successful booking
 * reloads the month. Each request opens a wait dialog that the reply callbacks close.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.bookAppointment.AppointmentMakePaymentDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter.AppointmentsAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.AppointmentBookingRepository;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

public class AppointmentsActivity extends AppCompatActivity implements View.OnClickListener, AppointmentBookingRepository.BookingListener, AppointmentsAdapter.AppointmentListener, SlotSelectSheetFragment.SlotSelectListener {

    public AppointmentsAdapter appointmentsAdapter;
    public ImageButton backButton;
    public ImageView infoImage;
    public TextView lblAppointments, lblJoin, lblDate, lblNoAppointmet;
    public RecyclerView appointmentsRecycler;
    public AppointmentBookingRepository presenter;
    /**
     * selectedDate is compared as dd/MM/yyyy text with appointment dates and is only read in the
     * code here; selectedRecordId is reset to empty when Join is tapped.
     */
    public String selectedDate = "", selectedRecordId = "";
    /**
     * allAppointments holds the latest month reply; dayAppointments is the part of it for
     * selectedDate that already has a record id, and is the list the adapter shows.
     */
    public ArrayList<AppointmentsListDO.Appointment> allAppointments = new ArrayList<>(), dayAppointments = new ArrayList<>();
    public MaterialCalendarView calendarView;
    /**
     * Cursor for the displayed month; setMonthRange moves its day of month, so after each call it
     * sits on the month's last day.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Days grouped by status and rebuilt on each reply; each decorator copies its list when it is
     * built.
     */
    public ArrayList<CalendarDay> recordedDays = new ArrayList<>(), bookableDays = new ArrayList<>(), missedDays = new ArrayList<>();
    /**
     * Month bounds as yyyy-MM-dd, sent with every load; they stay empty until setMonthRange first
     * runs.
     */
    public String startDate = "", endDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointments);
        // Any failure while binding views or starting the load is logged and swallowed, which can
        // leave the screen partly set up.
        try {
            LinearLayout mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
            RelativeLayout navBarLayout = (RelativeLayout) findViewById(R.id.navBarLayout);
            this.backButton = (ImageButton) findViewById(R.id.backBtn);
            this.infoImage = (ImageView) findViewById(R.id.infoImg);
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            this.calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
            this.lblAppointments = (TextView) findViewById(R.id.lblAppointments);
            this.lblJoin = (TextView) findViewById(R.id.lblJoin);
            this.lblDate = (TextView) findViewById(R.id.lblDate);
            this.appointmentsRecycler = (RecyclerView) findViewById(R.id.appointmentsRV);
            this.lblNoAppointmet = (TextView) findViewById(R.id.lblNoAppointments);
            this.backButton.setOnClickListener(this);
            this.infoImage.setOnClickListener(this);
            this.lblJoin.setOnClickListener(this);
            // Result views start hidden; showAppointmentsForDate reveals the right ones once data
            // arrives.
            AppUtils.hideViews(this.lblDate, this.appointmentsRecycler, this.lblNoAppointmet, this.lblJoin, this.lblAppointments);
            this.calendarView.setOnDateChangedListener(new AppointmentsDateListener(this));
            this.presenter = new AppointmentBookingRepository(this);
            // Replies come back through listener, so it is set before loadAppointments sends the
            // first request.
            this.presenter.listener = this;
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so a clock time of
            // 14:35 becomes 00:00 on the same date.
            Date startOfTheDay = AppUtils.parseDate(AppUtils.formatDate(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
            this.calendar.setTime(startOfTheDay);
            // false only computes the bounds, since onCreate calls loadAppointments itself at its
            // end.
            setMonthRange(false);
            this.calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
                @Override
                public void onMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
                    // Both count months from 0.
                    AppointmentsActivity.this.calendar.set(Calendar.MONTH, calendarDay.getMonth());
                    // Month first, then year; setMonthRange(true) then rebuilds the bounds and
                    // requests the new month.
                    AppointmentsActivity.this.calendar.set(Calendar.YEAR, calendarDay.getYear());
                    AppointmentsActivity.this.setMonthRange(true);
                }
            });
            loadAppointments();
        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    @Override
    public void onAppointmentDatesLoaded(AppointmentsListDO appoints) {
        try {
            // Everything below is rebuilt from this reply alone, so colours from the previous
            // month do not carry over into the lists.
            this.allAppointments.clear();
            this.allAppointments.addAll(appoints.getAppointments());
            this.recordedDays.clear();
            this.bookableDays.clear();
            this.missedDays.clear();
            if (this.allAppointments.size() > 0) {
                // Status comes from two fields: canBook "1" with an empty record id is bookable, a
                // record id with canBook "0" is recorded, and canBook "0" with an empty record id
                // is missed; any other mix, such as canBook "1" with a record id, gets no colour.
                for (int i = 0; i < this.allAppointments.size(); i++) {
                    if (this.allAppointments.get(i).getDate().trim() != null) {
                        // Reply dates are dd/MM/yyyy text and are turned into a CalendarDay for
                        // the decorators.
                        Date localDate = AppUtils.parseDate(this.allAppointments.get(i).getDate(), "dd/MM/yyyy");
                        CalendarDay calendarDay = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Calendar dayCalendar = Calendar.getInstance();
                            dayCalendar.setTime(localDate);
                            calendarDay = CalendarDay.from(dayCalendar);
                        }
                        this.calendarView.invalidateDecorators();
                        if (this.allAppointments.get(i).getCanBook().equals("1") && this.allAppointments.get(i).getRecordId().equalsIgnoreCase("")) {
                            this.bookableDays.add(calendarDay);
                            // A decorator is added for each matching appointment, each holding a
                            // copy of the list as it stands, so together they cover every day in
                            // the list.
                            this.calendarView.addDecorator(new YetToRecordDecorator(this.bookableDays, this, R.color.white));
                        } else if (!this.allAppointments.get(i).getRecordId().equals("") && this.allAppointments.get(i).getCanBook().equalsIgnoreCase("0")) {
                            this.recordedDays.add(calendarDay);
                            this.calendarView.addDecorator(new RecordedDecorator(this.recordedDays, this, R.color.white));
                        } else if (this.allAppointments.get(i).getCanBook().equalsIgnoreCase("0") && this.allAppointments.get(i).getRecordId().equals("")) {
                            this.missedDays.add(calendarDay);
                            this.calendarView.addDecorator(new MissedDecorator(this.missedDays, this, R.color.white));
                        }
                    }
                }
                // Once all days are sorted, the list for the current selectedDate is refreshed,
                // which also closes the wait dialog.
                showAppointmentsForDate();
            } else {
                // An empty month gives nothing to colour, so only the wait dialog is closed and
                // the day list on screen is left as it was.
                AppUtils.dismissProgress(this);
            }
        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    @Override
    public void onAppointmentSlotsLoaded(AppointmentSlotsDO appointmentSlots) {
        AppUtils.dismissProgress(this);
        ArrayList<AppointmentSlotsDO.SlotsDO> arrayList = new ArrayList<>();
        arrayList.addAll(appointmentSlots.getSlotDates());
        // The slots reach the sheet through its static slots field rather than arguments, so the
        // field is set before show and each reply replaces it.
        SlotSelectSheetFragment.slots = arrayList;
        SlotSelectSheetFragment slotSelectSheetFragment = new SlotSelectSheetFragment();
        slotSelectSheetFragment.setCancelable(true);
        slotSelectSheetFragment.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onError(String errorMsg) {
        // An error only closes the wait dialog; nothing is shown and the lists keep their previous
        // contents.
        AppUtils.dismissProgress(this);
    }

    public final void loadAppointments() {
        // Sends whatever bounds setMonthRange last stored, along with the current timestamp; the
        // answer arrives in onAppointmentDatesLoaded or onError.
        this.presenter.loadAppointmentDates(startDate, endDate, AppUtils.getCurrentTimestamp());
        AppUtils.showWaitDialog(this);
    }

    /**
     * Moves this.calendar to the first and then the last day of its month and stores both as
     * yyyy-MM-dd. For a 30-day month that gives day 01 to day 30.
     * z requests a reload.
     */
    public final void setMonthRange(boolean z) {
        try {
            // Old colours are cleared first, so the new month stays blank until its reply adds
            // decorators again.
            this.calendarView.removeDecorators();
            // Day of month goes to its actual minimum and then its actual maximum; for a 31-day
            // month that gives day 01 and day 31, for a 28-day February day 01 and day 28.
            this.calendar.set(Calendar.DAY_OF_MONTH, this.calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            this.startDate = AppUtils.formatDate(this.calendar.getTime(), "yyyy-MM-dd");
            this.calendar.set(Calendar.DAY_OF_MONTH, this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            this.endDate = AppUtils.formatDate(this.calendar.getTime(), "yyyy-MM-dd");
            // onCreate passes false and loads on its own; the month listener passes true.
            if (z) {
                loadAppointments();
            }
            AppLog.logError("Calendar Date2 " + this.startDate + "--" + this.endDate);
        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    @Override
    public void onBookingResult(boolean booked, String msg, String recordId) {
        AppUtils.dismissProgress(this);
        // A booking reloads the whole month so the new record recolours its day and updates the
        // list; a failure shows the server message, or a fixed one when that is null or empty.
        if (booked) {
            loadAppointments();
        } else if (msg != null && !msg.equalsIgnoreCase("")) {
            AppUtils.showErrorToast(this, msg);
        } else {
            AppUtils.showErrorToast(this, "Something went wrong while booking your appointment");
        }
    }

    public final void showAppointmentsForDate() {
        AppUtils.dismissProgress(this);
        // Join and the list are hidden on every refresh and come back only when a matching
        // appointment qualifies.
        AppUtils.hideViews(this.appointmentsRecycler, this.lblJoin);
        this.dayAppointments.clear();
        for (int i = 0; i < this.allAppointments.size(); i++) {
            // Case-insensitive text equality, so selectedDate must use the same dd/MM/yyyy text as
            // the reply; if nothing matches, the no-appointments label is shown.
            if (this.selectedDate.equalsIgnoreCase(this.allAppointments.get(i).getDate())) {
                // Join is offered only for a bookable day with no record yet.
                if (this.allAppointments.get(i).getCanBook().equalsIgnoreCase("1") && this.allAppointments.get(i).getRecordId().equals("")) {
                    if (AppApplication.packageName.equalsIgnoreCase("com.ydl.runwithaman")) {
                        // this app does not offer joining on the current day
                        String currentDate = AppUtils.formatDate(new Date(), "dd/MM/yyyy");
                        if (currentDate.equalsIgnoreCase(this.selectedDate)) {
                            AppUtils.hideViews(this.lblJoin);

                        } else {
                            AppUtils.showViews(this.lblJoin);
                        }
                    } else {
                        AppUtils.showViews(this.lblJoin);
                    }
                }
                // Only appointments that already have a record id are listed, so a day that is
                // only bookable shows the no-appointments label together with Join.
                if (!this.allAppointments.get(i).getRecordId().equals("")) {
                    this.dayAppointments.add(this.allAppointments.get(i));
                }
            }
        }
        if (this.dayAppointments.size() > 0) {
            AppUtils.hideViews(this.lblNoAppointmet);
            AppUtils.showViews(this.lblAppointments, this.lblDate, this.appointmentsRecycler);
            AppointmentsActivity appointmentsActivity = this;
            // A new adapter is built on each refresh, with this activity as both context and
            // listener and the selected date passed along.
            this.appointmentsAdapter = new AppointmentsAdapter(appointmentsActivity, this.dayAppointments, appointmentsActivity, this.selectedDate);
            // Not reversed.
            this.appointmentsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.appointmentsRecycler.setAdapter(this.appointmentsAdapter);
            // Scrolling is left to the enclosing NestedScrollView.
            this.appointmentsRecycler.setNestedScrollingEnabled(false);
            this.appointmentsAdapter.notifyDataSetChanged();
        } else {
            AppUtils.hideViews(this.appointmentsRecycler, this.lblDate);
            AppUtils.showViews(this.lblNoAppointmet, this.lblAppointments);
        }
    }

    @Override
    public void onAppointmentCancelled(BaseResponseDO basicResponse) {
    }

    @Override
    public void onPaymentMade(AppointmentMakePaymentDO makePaymentDO) {
    }

    public final void joinSession(String str) {
        AppUtils.showWaitDialog(this);
        // The selected date is reformatted from dd/MM/yyyy to yyyy-MM-dd for the slot request.
        String date = AppUtils.formatDate(AppUtils.parseDate(str, "dd/MM/yyyy"), "yyyy-MM-dd");
        // The trainer id comes from the shared AppApplication field; the answer arrives in
        // onAppointmentSlotsLoaded or onError.
        this.presenter.loadAppointmentSlots(AppApplication.otTrainerId, date, AppUtils.getCurrentTimestamp());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // backBtn finishes the screen, infoImg opens the colour legend dialog, lblJoin starts the
        // join flow with the record id cleared, and any other id is ignored.
        if (id != R.id.backBtn) {
            if (id != R.id.infoImg) {
                if (id == R.id.lblJoin) {
                    this.selectedRecordId = "";
                    joinSession(this.selectedDate);
                    return;
                }
                return;
            }
            // A translucent dialog that closes on back or outside touch; taps on its container go
            // to DismissDialogListener.
            Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.appointment_color_code_dialog_layout);
            dialog.findViewById(R.id.dailogContainer).setOnClickListener(new DismissDialogListener(this, dialog));
            dialog.show();
            return;
        }
        finish();
    }

    /**
     * Paints each day in its set with the yet-to-record background and white text; the set is a
     * copy, so later changes to bookableDays do not reach it.
     */
    public class YetToRecordDecorator implements DayViewDecorator {
        public final Drawable drawable;

        public final HashSet<CalendarDay> dates;

        public YetToRecordDecorator(Collection<CalendarDay> dates, Context context, int i) {
            this.dates = new HashSet<>(dates);
            this.drawable = ContextCompat.getDrawable(context, R.drawable.yet_to_record_day);
            ContextCompat.getDrawable(context, R.drawable.calendar_selected_day);
        }

        @Override
        public void decorate(DayViewFacade mVar) {
            mVar.addSpan(new ForegroundColorSpan(Color.WHITE));
            mVar.setBackgroundDrawable(this.drawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Called for each visible day, so a hash lookup keeps the check cheap as the set
            // grows.
            return this.dates.contains(day);
        }
    }

    /**
     * Same pattern as YetToRecordDecorator, with the recorded-day background over a copy of
     * recordedDays.
     */
    public class RecordedDecorator implements DayViewDecorator {
        public final Drawable drawable;

        public final HashSet<CalendarDay> dates;

        public RecordedDecorator(Collection<CalendarDay> dates, Context context, int i) {
            this.dates = new HashSet<>(dates);
            this.drawable = ContextCompat.getDrawable(context, R.drawable.recorded_wo_calendar_day);
            ContextCompat.getDrawable(context, R.drawable.calendar_selected_day);
        }

        @Override
        public void decorate(DayViewFacade mVar) {
            mVar.addSpan(new ForegroundColorSpan(Color.WHITE));
            mVar.setBackgroundDrawable(this.drawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return this.dates.contains(day);
        }
    }

    /**
     * Same pattern as YetToRecordDecorator, with the missed-day background over a copy of
     * missedDays.
     */
    public class MissedDecorator implements DayViewDecorator {

        public final Drawable drawable;

        public final HashSet<CalendarDay> dates;

        public MissedDecorator(Collection<CalendarDay> dates, Context context, int i) {

            this.dates = new HashSet<>(dates);
            this.drawable = ContextCompat.getDrawable(context, R.drawable.missed_wo_calendar_day);
            ContextCompat.getDrawable(context, R.drawable.calendar_selected_day);
        }

        @Override
        public void decorate(DayViewFacade mVar) {
            mVar.addSpan(new ForegroundColorSpan(Color.WHITE));
            mVar.setBackgroundDrawable(this.drawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return this.dates.contains(day);
        }
    }

}
