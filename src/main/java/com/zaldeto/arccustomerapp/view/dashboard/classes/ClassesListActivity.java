/*
 * Shows the classes for one day and category and lets the member book, cancel or mark attendance,
 * reloading the list after each result. The day comes from a week-mode calendar or, for one
 * package name, a four-day date strip, and selectedDate is sent with every request. Requests go
 * through ClassesBO and its results come back through the ClassesListener callbacks; subscription
 * results and errors arrive by EventBus, which is registered only between onStart and onStop.
 * Click callbacks store classId (and usePackage) in fields before calling bookAttendance or
 * cancelAttendance, which read those fields. onResume calls loadClassList, so the list reloads
 * every time the screen returns to the foreground.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.classes.CancelClassesDO;
import com.zaldeto.arccustomerapp.model.classes.ClassListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.AddSubscriptionDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.DietDateAdapter;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.CancelClassCallback;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Acts as the click handler, the ClassesBO listener, the listener for both class adapters and the
 * listener for the date strip, so every user action and network result is routed back into this
 * activity.
 */
public class ClassesListActivity extends AppCompatActivity implements View.OnClickListener, ClassesBO.ClassesListener, ClassListAdapter.ClassActionListener, ClassCardAdapter.ClassActionListener, DietDateAdapter.DateSelectListener {
    //region UI Fields
    public LinearLayout mainContainer;
    public SpinKitView loader;
    public ImageButton backButton;
    public TextView appointmentsLabel, dateLabel, noClassesLabel;
    public ImageView viewBookedButton;
    public MaterialCalendarView calendarView;
    public RecyclerView classesRecycler;
    public LinearLayout calendarLayout;
    public RecyclerView dateRecycler;
    public View calendarDivider;//endregion

    //region Variables
    public String selectedDate = "", displayDate = "", classId = "", categoryId = "";
    /**
     * Parallel lists filled in onCreate with four entries each: the same index in both refers to
     * the same day.
     */
    public ArrayList<String> weekdayNames, dates;
    public ClassesBO classesBO;
    /**
     * Holds the most recent result passed to onClassListLoaded.
     */
    public ClassListDO classList;
    /**
     * Set by onBookingChanged and read later by subscriptionAdded, when the asynchronous
     * subscription result arrives.
     */
    public boolean usePackage = false;
    /**
     * Date highlighted in the date strip. It comes from the intent extra or today, and
     * onDateSelected replaces it.
     */
    public String recordDate = "";
    //endregion

    //region Events
    @Override
    public void onClassCancelled(CancelClassesDO cancelClassesDO) {
        // Dismissed before the try block, so the dialog closes even if building the alert throws.
        AppUtils.dismissProgress(this);
        try{
            String message = getResources().getString(R.string.class_book_cancel);
            AppUtils.showAlert(this, message, "Success");
            loadClassList();
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * With limited class booking, a package booking goes straight to attendance and any other
     * booking only shows success and reloads. Otherwise a non-package booking first creates a FREE
     * subscription, and subscriptionAdded continues from there.
     */
    @Override
    public void onBookingChanged(String classId, String memberId, boolean isUsePackage, String categoryId) {
        try{
            // Both values are stored in fields: bookAttendance reads classId, and
            // subscriptionAdded reads usePackage after the asynchronous subscription call.
            this.classId = classId;
            this.usePackage = isUsePackage;
            if(AppApplication.isLimitedClassBooking){
                try{
                    if(isUsePackage){
                        bookAttendance();
                    }else{
                        String message = getResources().getString(R.string.classes_book_success);
                        AppUtils.showAlert(this, message, "Success");
                        loadClassList();
                    }
                }catch (Exception ex){
                    AppLog.logError(ex.getLocalizedMessage());
                }
            }else{
                if(isUsePackage){
                    bookAttendance();
                }else{
                    AppUtils.showWaitDialog(this);
                    // Every optional argument is an empty string; the wait dialog shown just
                    // before is dismissed in subscriptionAdded or onErrorEvent.
                    FitnessCenterRepository repository = new FitnessCenterRepository(this);
                    repository.addSubscription(memberId, "", "",
                            classId, "FREE", categoryId,
                            AppUtils.getCurrentTimestamp(),
                            "", "",
                            "", "",
                            "", "",
                            "");
                }
            }
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * EventBus handler, delivered only while the activity is registered between onStart and
     * onStop. On the path from onBookingChanged, addSubscription is reached only when isUsePackage
     * is false, so usePackage is false here: the handler shows the success alert and reloads.
     */
    @Subscribe
    public void subscriptionAdded(AddSubscriptionDO addSubscriptionDO){
        AppUtils.dismissProgress(this);
        try{
            if(usePackage){
                bookAttendance();
            }else{
                String message = getResources().getString(R.string.classes_book_success);
                AppUtils.showAlert(this, message, "Success");
                loadClassList();
            }
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * The date argument is ignored in this and the three callbacks below; the requests use
     * selectedDate instead.
     */
    @Override
    public void onCancelClick(String classId, String date) {
        try{
            this.classId = classId;
            cancelAttendance();
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Marking attendance takes the same request as booking.
     */
    @Override
    public void onAttendanceMarked(String classId, String date) {
        try{
            this.classId = classId;
            bookAttendance();
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onBookClick(String classId, String date) {
        try{
            this.classId = classId;
            bookAttendance();
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Deleting attendance takes the same request as cancelling.
     */
    @Override
    public void onAttendanceDeleted(String classId, String date) {
        try{
            this.classId = classId;
            cancelAttendance();
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }
    //endregion

    @Override
    public void onAttendedClassAdded(BaseResponseDO baseResponseDO) {
        // On success the list is reloaded so the adapter reflects the new attendance state.
        AppUtils.dismissProgress(this);
        try{
            AppUtils.showInfoToast(this, getResources().getString(R.string.class_attendance_successful));
            loadClassList();
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onAttendedClassCancelled(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(this);
        try{
            AppUtils.showInfoToast(this, getResources().getString(R.string.class_attendance_cancel));
            loadClassList();
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Reads the classId and selectedDate fields, so callers must set classId first. The dialog is
     * dismissed by onAttendedClassAdded, onError5 or onErrorEvent.
     */
    public final void bookAttendance(){
        AppUtils.showWaitDialog(this);
        try{
            classesBO.addAttendedClass(classId, selectedDate, AppUtils.getCurrentTimestamp());
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Same pattern as bookAttendance; the result arrives in onAttendedClassCancelled.
     */
    public final void cancelAttendance(){
        AppUtils.showWaitDialog(this);
        try{
            classesBO.cancelAttendedClass(classId, selectedDate, AppUtils.getCurrentTimestamp());
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Called by the date strip with a yyyy-MM-dd string taken from the dates list. Updating
     * recordDate keeps the chosen day highlighted when onClassListLoaded rebuilds the strip;
     * displayDate is not changed here.
     */
    @Override
    public void onDateSelected(String date) {
        try{
            this.recordDate = date;
            this.selectedDate = date;
            loadClassList();
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    //region Network Requests
    public final void loadClassList(){
        // The loader stays visible, and the list and empty label stay hidden, until
        // onClassListLoaded decides which one to show.
        AppUtils.showViews(loader);
        AppUtils.hideViews(classesRecycler, noClassesLabel);
        classesBO.getClassesList(selectedDate, "", AppUtils.getCurrentTimestamp(), categoryId);
    }
    //endregion

    //region Button Handling
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id; only the back and booked-classes buttons are
        // registered with this listener.
        switch (view.getId()){
            case R.id.backBtn:{
                finish();
            }
            break;

            case R.id.viewBookedClassesBtn:{
                try{
                    Intent classIntent = new Intent(this, ViewBookedClasses.class);
                    // Passes the same category on, so the booked-classes screen works with the
                    // category shown here.
                    classIntent.putExtra("categoryId", categoryId);
                    startActivity(classIntent);
                }catch (Exception ex){
                    String message = ex.getLocalizedMessage();
                }
            }
            break;
        }
    }
    //endregion

    //region Default Functions
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_list);
        try{
            mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
            RelativeLayout navbarLayout = (RelativeLayout) findViewById(R.id.navBarLayout);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            TextView titleLabel = (TextView) findViewById(R.id.lblTitle);
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
            loader = (SpinKitView) findViewById(R.id.loader);
            appointmentsLabel = (TextView) findViewById(R.id.lblAppointments);
            dateLabel = (TextView) findViewById(R.id.lblDate);
            classesRecycler = (RecyclerView) findViewById(R.id.rvClasses);
            noClassesLabel = (TextView) findViewById(R.id.lblNoClasses);
            viewBookedButton = (ImageView) findViewById(R.id.viewBookedClassesBtn);
            calendarLayout = (LinearLayout) findViewById(R.id.calendarViewLyt);
            dateRecycler = (RecyclerView) findViewById(R.id.rvDate);
            calendarDivider = findViewById(R.id.divViewCalender);

            backButton.setOnClickListener(this);
            viewBookedButton.setOnClickListener(this);

            // For this package name the booked-classes button is hidden, and the date strip is
            // used instead of the calendar.
            if(AppApplication.packageName.equalsIgnoreCase("com.ydl.benefitfitnessstudio")){
                AppUtils.hideViews(viewBookedButton);
            }
            // Dates and weekday labels for the next four days, used by the date strip
            weekdayNames = new ArrayList<>();
            dates = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("EEE");
            // For example, starting on a Friday gives Fri, Sat, Sun and Mon with their yyyy-MM-dd
            // dates; Calendar.add carries over month and year ends.
            for (int i=0;i<4;i++){
                dates.add(sdfDate.format(calendar.getTime()));
                weekdayNames.add(sdf.format(calendar.getTime()));
                calendar.add(Calendar.DATE, 1);
            }

            // The extra is used only when it is present and non-empty; otherwise today's date, in
            // the same format as the dates list, is highlighted.
            if((getIntent().getStringExtra("recordDate") != null) && !(getIntent().getStringExtra("recordDate").equalsIgnoreCase(""))){
                recordDate = getIntent().getStringExtra("recordDate");
            }else{
                recordDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            }

            CalendarDay calendarDay = CalendarDay.today();
            // Week mode limits the calendar to a single row around today.
            MaterialCalendarView.StateBuilder modeBuilder = calendarView.state().edit();
            modeBuilder.setCalendarDisplayMode(CalendarMode.WEEKS);
            modeBuilder.commit();
            calendarView.setCurrentDate(calendarDay);
            calendarView.setSelectedDate(calendarDay);


            // The listener is set here, before any request; the first loadClassList runs in
            // onResume, after onCreate.
            classesBO = new ClassesBO(this);
            classesBO.listener = this;

            calendarView.setOnDateChangedListener(new CalendarDateSelectedListener(this));
            // Requests always start with today's date; the recordDate extra affects only the date
            // strip highlight.
            selectedDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            displayDate = AppUtils.formatDate(new Date(), "dd MMM yyyy");
            // categoryId stays empty unless the extra holds a non-empty value.
            if((getIntent().getStringExtra("categoryId") != null) && !(getIntent().getStringExtra("categoryId").equalsIgnoreCase(""))){
                categoryId = getIntent().getStringExtra("categoryId");
            }

            // These views stay hidden until the first list result arrives.
            AppUtils.hideViews(appointmentsLabel, dateLabel, classesRecycler, noClassesLabel, calendarView, calendarDivider);
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open if the screen is destroyed while a request is pending.
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse){
        // ErrorResponse events carry a class name, so errors posted for other screens are ignored
        // here.
        if(errorResponse.getClassName().equals(this.getClass().getName())){
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives a new screen its first load and refreshes the list after returning from the
        // booked-classes screen.
        loadClassList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the EventBus handlers run only while the
        // activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    //endregion

    @Override
    public void onClassListLoaded(ClassListDO classListDO) {
        // Hides the loader shown by loadClassList and closes any wait dialog left open by a
        // booking or cancel request.
        AppUtils.hideViews(loader);
        AppUtils.dismissProgress(this);
        try{
            classList = classListDO;
            // This build shows a four-day date strip instead of the calendar
            if(AppApplication.packageName.equalsIgnoreCase("com.ydl.benefitfitnessstudio")){
                AppUtils.hideViews(calendarView);
                AppUtils.showViews(calendarLayout, dateRecycler, calendarDivider);
                // The strip adapter is rebuilt on every load with recordDate as the highlighted
                // day; a span of 4 fits the four dates on one row.
                DietDateAdapter dietDateAdapter = new DietDateAdapter(this, weekdayNames, dates, recordDate, this);
                dateRecycler.setLayoutManager(new GridLayoutManager(this, 4));
                dateRecycler.setHasFixedSize(true);
                dateRecycler.setNestedScrollingEnabled(false);
                dateRecycler.setAdapter(dietDateAdapter);
            }else{
                AppUtils.showViews(calendarView, calendarDivider);
            }

            // displayDate is set once in onCreate as today in dd MMM yyyy form.
            if((displayDate != null) && !(displayDate.equalsIgnoreCase(""))){
                dateLabel.setText(displayDate);
                AppUtils.showViews(dateLabel);
            }else{
                AppUtils.hideViews(dateLabel);
            }
            AppUtils.hideViews(appointmentsLabel, dateLabel);

            // A null or empty class list shows the empty label instead of the list.
            if((classList.getClassList() != null) && (classList.getClassList().size() > 0)){
                AppUtils.hideViews(noClassesLabel);
                AppUtils.showViews(classesRecycler);
                // Both adapters receive the same data, selectedDate and this activity as their
                // action listener; only their layout differs by package.
                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.benefitfitnessstudio")){
                    ClassCardAdapter classListAdapter = new ClassCardAdapter(this, classList.getClassList(), this, selectedDate);
                    classesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    classesRecycler.setHasFixedSize(true);
                    classesRecycler.setNestedScrollingEnabled(false);
                    classesRecycler.setAdapter(classListAdapter);
                }else{
                    ClassListAdapter classListAdapter = new ClassListAdapter(this, classList.getClassList(), this, selectedDate);
                    classesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    classesRecycler.setHasFixedSize(true);
                    classesRecycler.setNestedScrollingEnabled(false);
                    classesRecycler.setAdapter(classListAdapter);
                }
            }else{
                AppUtils.hideViews(classesRecycler);
                AppUtils.showViews(noClassesLabel);
            }
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onError5(String action) {
        AppUtils.dismissProgress(this);
        try{
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(action.equalsIgnoreCase("CancelAttendedClass")){
                        cancelAttendance();
                    }else if(action.equalsIgnoreCase("AddAttendedClass")){
                        bookAttendance();
                    }else{
                        loadClassList();
                    }
                }
            });
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void cancelBooking(String id, String date, String bookingId) {                        //cancel booked class
        try {
            String currentTimestamp = AppUtils.getCurrentTimestamp();
            Objects.requireNonNull(classesBO);
            ClassesBO.classesService.cancelClass(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), bookingId, currentTimestamp, id, date).enqueue(new CancelClassCallback(classesBO));
            AppUtils.showWaitDialog(this);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
