/*
 * Lists the user's booked appointments, optionally narrowed to a date range. Every fresh load
 * clears the shared appointments list, notifies the adapter, resets page to 1 and calls
 * fetchAppointments. fetchAppointments shows a wait dialog and asks the repository for
 * appointments between startDate and endDate. onAppointmentDatesLoaded then appends only the
 * entries that have a start time, an end time and a date, and refreshes the adapter. The range
 * arrives from WorkoutReportBottomSheet through onDatesSelected, and the clear label resets it.
 * Failures of this request offer a retry snackbar.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter.BookedAppointmentsAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.bottomsheet.WorkoutReportBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.home.api.AppointmentBookingRepository;

import java.util.ArrayList;
import java.util.Date;

public class ViewBookedAppointmentSlotsActivity
        extends AppCompatActivity
        implements View.OnClickListener, AppointmentBookingRepository.BookingListener, BookedAppointmentsAdapter.BookedAppointmentsCallback, WorkoutReportBottomSheet.DatesListener {

    public LinearLayout mainContainer;
    public ImageButton backButton;
    public ImageView dateImage;
    public NestedScrollView scrollView;

    public TextView noDataLabel, filterDateLabel, clearFilterLabel;

    public RecyclerView checkInRecyclerView;

    /**
     * The raw last response, kept alongside the filtered appointments list.
     */
    public AppointmentsListDO appointmentsList;

    public RelativeLayout filterLayout;

    public AppointmentBookingRepository presenter;
    /**
     * Both are "yyyy-MM-dd" or both are ""; the filter banner appears only when both are
     * non-empty.
     */
    public String startDate = "";
    public String endDate = "";
    /**
     * The same instance is handed to the adapter. Responses are appended to it and it is never
     * replaced, so each path that starts a fresh load clears it first, or old rows would be
     * repeated.
     */
    public ArrayList<AppointmentsListDO.Appointment> appointments = new ArrayList<>();
    public BookedAppointmentsAdapter adapter;
    /**
     * Reset to 1 for every fresh load; only page 1 lets an empty result show the no-data label.
     */
    public int page = 1;
    public LinearLayoutManager layoutManager;

    @Override
    public void onAppointmentDatesLoaded(AppointmentsListDO response) {
        AppUtils.dismissProgress(ViewBookedAppointmentSlotsActivity.this);
        try {
            appointmentsList = response;
            if (startDate != null && !startDate.equalsIgnoreCase("") && endDate != null && !endDate.equalsIgnoreCase("")) {
                AppUtils.showViews(filterLayout);
                String selectedStartDate = "", selectedEndDate = "";
                // Converts each bound from "yyyy-MM-dd" to "dd MMM, yyyy" for the banner text.
                selectedStartDate = AppUtils.formatDate(AppUtils.parseDate(startDate, "yyyy-MM-dd"), "dd MMM, yyyy");
                selectedEndDate = AppUtils.formatDate(AppUtils.parseDate(endDate, "yyyy-MM-dd"), "dd MMM, yyyy");
                filterDateLabel.setText("Showing from " + selectedStartDate + " to " + selectedEndDate);
            } else {
                AppUtils.hideViews(filterLayout);
            }
            // A null appointment list throws here, and the exception is caught and logged, leaving
            // the views as they were.
            if (appointmentsList.getAppointments().size() == 0) {
                if (page == 1) {
                    AppUtils.hideViews(checkInRecyclerView);
                    AppUtils.showViews(noDataLabel);
                }
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(checkInRecyclerView);
                // Entries with a null or empty start time, end time or date are dropped, so a
                // non-empty response can still leave nothing to show.
                for (int i = 0; i < response.getAppointments().size(); i++) {
                    if (response.getAppointments().get(i).getAppointmentStartTime() != null && !response.getAppointments().get(i).getAppointmentStartTime().equalsIgnoreCase("") &&
                            response.getAppointments().get(i).getAppointmentEndTime() != null && !response.getAppointments().get(i).getAppointmentEndTime().equalsIgnoreCase("") &&
                            response.getAppointments().get(i).getDate() != null && !response.getAppointments().get(i).getDate().equalsIgnoreCase("")) {
                        appointments.add(response.getAppointments().get(i));
                    }
                }
                // The label is needed here too, for a first page whose entries were all dropped by
                // the filter above.
                if (appointments.size() == 0) {
                    if (page == 1) {
                        AppUtils.hideViews(checkInRecyclerView);
                        AppUtils.showViews(noDataLabel);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onAppointmentCancelled(BaseResponseDO response) {
        AppUtils.dismissProgress(ViewBookedAppointmentSlotsActivity.this);
        // Clears and reloads from page 1 so the cancelled appointment disappears from the list.
        appointments.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        fetchAppointments();
    }

    @Override
    public void onAppointmentSlotsLoaded(AppointmentSlotsDO response) {

    }

    @Override
    public void onPaymentMade(AppointmentMakePaymentDO response) {

    }

    @Override
    public void onError(String apiName) {
        try {
            // Only a failure of this request is handled, and its RETRY action calls
            // fetchAppointments again; errors for any other API name are ignored.
            if (apiName.equals("view-booked-paid-appointment-slot/")) {
                AppUtils.dismissProgress(ViewBookedAppointmentSlotsActivity.this);
                AppUtils.showSnackbarWithAction(
                        mainContainer,
                        "Unable to load data",
                        0,
                        "RETRY",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                fetchAppointments();
                            }
                        });
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDatesSelected(String fromDate, String toDate) {
        startDate = fromDate;
        endDate = toDate;
        appointments.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        fetchAppointments();


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dateImg:
                // The sheet is shown with an empty tag, and the chosen range comes back through
                // onDatesSelected.
                WorkoutReportBottomSheet workoutReportBottomSheet = new WorkoutReportBottomSheet();
                workoutReportBottomSheet.show(getSupportFragmentManager(),
                        "");
                break;

            case R.id.backBtn:
                finish();
                break;
            // Clearing both dates removes the filter; the reload then hides the banner because the
            // dates are empty.
            case R.id.lblClear:
                startDate = "";
                endDate = "";
                appointments.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                fetchAppointments();
                break;
        }
    }

    /**
     * Shows the wait dialog before the request; onAppointmentDatesLoaded and onError dismiss it.
     */
    public final void fetchAppointments() {
        try {
            AppUtils.showWaitDialog(ViewBookedAppointmentSlotsActivity.this);
            presenter.loadAppointmentDates(startDate, endDate, AppUtils.getCurrentTimestamp());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restricting screenshot if its set true
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_view_booked_appointment_slots);
        try {

            scrollView = findViewById(R.id.scrollView);
            noDataLabel = findViewById(R.id.noDataLbl);
            checkInRecyclerView = findViewById(R.id.checkInRV);
            TextView sessionLog = findViewById(R.id.sessionLogLbl);
            backButton = findViewById(R.id.backBtn);
            mainContainer = findViewById(R.id.mainContainer);
            dateImage = findViewById(R.id.dateImg);
            filterLayout = findViewById(R.id.lyfFilter);
            filterDateLabel = findViewById(R.id.lblFilterDate);
            clearFilterLabel = findViewById(R.id.lblClear);

            backButton.setOnClickListener(this);
            clearFilterLabel.setOnClickListener(this);
            dateImage.setOnClickListener(this);


            presenter = new AppointmentBookingRepository(this);
            presenter.listener = this;
            AppUtils.hideViews(filterLayout);
            String curDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");

            // The adapter reads the shared appointments list directly, so each change only needs
            // notifyDataSetChanged.
            adapter = new BookedAppointmentsAdapter(this, appointments, this);
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            checkInRecyclerView.setLayoutManager(layoutManager);
            checkInRecyclerView.setHasFixedSize(true);
            checkInRecyclerView.setAdapter(adapter);
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // Fires when scrolled to the bottom. For example, with a content child
                        // 2000 px tall in an 800 px view, any scrollY of 1200 or more qualifies,
                        // and only while scrolling down.
                        if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) {
                            if (scrollY > oldScrollY) {
                                int visibleItemCount = layoutManager.getChildCount();
                                int totalItemCount = layoutManager.getItemCount();
                                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                                if (totalItemCount <= -1) {
                                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                        //Load more data
                                        page = page + 1;
                                        fetchAppointments();
                                    }
                                }
                            }
                        }
                    }
                }
            });

            if (getIntent().getStringExtra("trainerId") != null && !getIntent().getStringExtra("trainerId").equalsIgnoreCase("")) {
                String trainerId = getIntent().getStringExtra("trainerId");
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public void onBookingResult(boolean bookingStatus, String message, String appointmentId) {

    }

    public static final int FIRST_INDEX = 0;

    @Override
    public void onResume() {
        super.onResume();
        appointments.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        fetchAppointments();
    }
}
