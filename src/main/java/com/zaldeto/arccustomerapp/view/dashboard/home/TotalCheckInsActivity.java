/*
 * Shows a month calendar of workout check-ins for one body part, workout category or workout type,
 * marks recorded and missed days, and lists the sessions logged on a chosen day. loadCheckIns asks
 * ProfileRepository for stats over the startDate to endDate range, which setCurrentMonth derives
 * from the shared calendar field. Results come back as EventBus events to onSuccessEvent or
 * onErrorEvent, and these arrive only while the activity is registered between onStart and onStop.
 * onSuccessEvent stores the stats in detailedStats and rebuilds the day decorators, and when
 * goToLastRecordDate is set it opens the day of the log's first entry. Day taps in the calendar or
 * the date picker go through listSessionsOn, which refills selectedSessions, the list that
 * CheckInsAdapter shows; a sponsored feed is loaded alongside and shown as a horizontal carousel
 * by successResponse.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.profile.DetailedStatsDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.snackbar.Snackbar;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/************************************
 Activity    : TotalCheckInsActivity.java
 Layout      : activity_total_check_ins.xml
 Functions   : loadCheckIns, setCurrentMonth, onCreate, onErrorEvent, onSuccessEvent
 *************************************/
public class TotalCheckInsActivity extends AppCompatActivity {
    /**
     * Index of the log entry that onSuccessEvent opens as the selected day when goToLastRecordDate
     * is set.
     */
    public static final int ZERO_INDEX = 0;

    public RelativeLayout sponsoredFeedLayout;
    public PageIndicatorView pageIndicatorView;
    public RecyclerView sponsoredRecyclerView;
    public TextView navTitleText;
    public TextView selectedDateText;
    public TextView sessionLogLabel;
    public ImageView dateImage;
    public ImageButton backButton;
    public ImageView infoImage;
    public LinearLayout mainContainer;
    public MaterialCalendarView calendarView;
    public RecyclerView checkInRecyclerView;
    public TextView noDataLabel;

    /**
     * Filter sent with every stats request; nothing in this class changes it from "All".
     */
    public String filter = "All";
    /**
     * Request keys read from the intent in onCreate; loadCheckIns uses the first that applies, in
     * the order bodyPartId, then a non-empty categoryId, then workoutType.
     */
    public String workoutType;
    public String bodyPartId;
    public String categoryId;

    /**
     * Days with a titled (recorded) or untitled (missed) log entry, rebuilt from scratch on each
     * onSuccessEvent and copied into the calendar decorators.
     */
    public ArrayList<CalendarDay> recordedDays = new ArrayList<>();
    public ArrayList<CalendarDay> missedDays = new ArrayList<>();
    public CheckInsAdapter checkInsAdapter;
    public DetailedStatsDO detailedStats;
    /**
     * The same list object backs checkInsAdapter, so after it is cleared or refilled the adapter
     * must be notified or reattached before the list view changes.
     */
    public ArrayList<DetailedStatsDO.BodyPartSessionsLog> selectedSessions = new ArrayList<>();
    /**
     * Read from the intent in onCreate and set back to false after the first successful load, so
     * later reloads keep the user's position.
     */
    public boolean goToLastRecordDate = false;
    /**
     * Holds the month being viewed; setCurrentMonth moves its day of month to the first day and
     * then to the last, so each call leaves it on the month's last day.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Inclusive yyyy-MM-dd bounds of the month sent with every request; empty until
     * setCurrentMonth first runs in onCreate.
     */
    public String startDate = "";
    public String endDate = "";
    public TextView missedInfoLabel, recordedInfoLabel, infoLabel;
    public View missedBackground, recordedBackground;
    /**
     * Carousel auto-advance task, created once and reposted on handler; currentPosition is the
     * carousel item last seen first on screen, kept by the scroll listener and used by onPause to
     * find the playing video.
     */
    public Runnable autoScrollTask;
    public int currentPosition = 0;
    /**
     * Created while the activity is constructed on the main thread, so posted tasks run on that
     * thread's looper.
     */
    public Handler handler = new Handler();

    /************************************
     Function Name        : loadCheckIns
     Functionality        : Reusable method to load Check Ins
     Parameter            : @param -
     Return               : void
     *************************************/
    public final void loadCheckIns() {
        // Loading detailed stats
        ProfileRepository profileRepository = new ProfileRepository(TotalCheckInsActivity.this);
        // The checks run in a fixed order: when bodyPartId is set, the category and type are
        // ignored, and an empty categoryId falls through to the workout type request.
        if (bodyPartId != null) {
            profileRepository.loadDetailedStats(bodyPartId,filter,startDate,endDate);
        } else if (categoryId != null && !categoryId.isEmpty()){
            profileRepository.loadCategoryStats(categoryId,filter,startDate,endDate);
        } else {
            profileRepository.loadDetailedWoStats(workoutType,filter,startDate,endDate);
        }
        // The progress dialog is dismissed by onSuccessEvent, onErrorEvent or onDestroy; the
        // request itself is issued before the dialog appears.
        AppUtils.showProgress(TotalCheckInsActivity.this, "Please wait...", true);
    }

    /************************************
     Function Name        : setCurrentMonth
     Functionality        : Reusable method to set current month on calendar view
     Parameter            : @param loadMonthStats - boolean
     Return               : void
     *************************************/
    public final void setCurrentMonth(boolean loadMonthStats) {
        // Clears the shown day, the session list and all decorators, because the old month's
        // markings and selection no longer apply; onSuccessEvent adds the markings again for the
        // new range.
        try {
            selectedDateText.setText("");
            selectedSessions.clear();
            calendarView.removeDecorators();
            // Derives the month range from calendar. In a 30-day month the minimum and maximum day
            // give startDate yyyy-MM-01 and endDate yyyy-MM-30, and a leap-year February ends on
            // the 29th. Year and month are whatever calendar held before the call.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            startDate = AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            endDate = AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            // onCreate passes false because it attaches the month listener first and then calls
            // loadCheckIns itself; month changes pass true.
            if (loadMonthStats)
                loadCheckIns();
            AppLog.logError("Calendar Date2 " + startDate + "--" + endDate);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /************************************
     Function Name        : onCreate
     Functionality        : onCreate activity
     Parameter            : @param savedInstanceState - Bundle
     Return               : void
     *************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AppApplication.restrictScreenshot is set, FLAG_SECURE keeps the window out of
        // screenshots and the recent-apps preview.
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_total_check_ins);
        try {
            sponsoredFeedLayout = findViewById(R.id.horizontalSponsoredFeedLayout);
            pageIndicatorView = findViewById(R.id.pageIndicator);
            sponsoredRecyclerView = findViewById(R.id.horizontalRV);
            navTitleText = findViewById(R.id.navTitleTxt);
            selectedDateText = findViewById(R.id.dateSelectedTxt);
            TextView navBarTitle = findViewById(R.id.navBarTitle);
            dateImage = (ImageView) findViewById(R.id.dateImg);
            ImageView sessionLogImage = findViewById(R.id.titleImg);
            RelativeLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            infoImage = findViewById(R.id.infoImg);
            mainContainer = findViewById(R.id.mainContainer);
            calendarView = findViewById(R.id.calendarView);
            sessionLogLabel = findViewById(R.id.sessionLogLbl);
            checkInRecyclerView = findViewById(R.id.checkInRV);
            noDataLabel = findViewById(R.id.noDataLbl);
            workoutType = getIntent().getStringExtra("type");
            // Defaults to true, so callers that omit the extra still get the jump to the first log
            // entry after the first load.
            goToLastRecordDate = getIntent().getBooleanExtra("goToLastRecordDate", true);

            // The session label and date text start visible with no-data hidden; onSuccessEvent
            // hides the list and the no-data label again while no date text is set.
            AppUtils.showViews(sessionLogLabel, selectedDateText);
            AppUtils.hideViews(noDataLabel);

            AppUtils.setBoldFont(this, sessionLogLabel, navTitleText);
            AppUtils.setRegularFont(this, noDataLabel);
            AppUtils.setSemiBoldFont(this, selectedDateText);

            // The adapter wraps selectedSessions itself, so what it shows is whatever that list
            // holds at bind time.
            checkInsAdapter = new CheckInsAdapter(selectedSessions, this);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Opens a translucent colour-code legend that closes on a tap in its container or
            // outside it. The legend labels are stored in fields so their fonts can be set after
            // the layout is inflated.
            infoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialog = new Dialog(TotalCheckInsActivity.this, android.R.style.Theme_Translucent);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentView(R.layout.color_code_dialog_layout);

                    missedInfoLabel = dialog.findViewById(R.id.workoutMissedInfoL);
                    missedBackground = dialog.findViewById(R.id.missedWOBg);
                    recordedInfoLabel = dialog.findViewById(R.id.workoutRecordedInfoL);
                    recordedBackground = dialog.findViewById(R.id.recordedWOBg);
                    infoLabel = dialog.findViewById(R.id.infoL);

                    View dailogContainer = dialog.findViewById(R.id.dailogContainer);
                    dailogContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    AppUtils.setSemiBoldFont(TotalCheckInsActivity.this, missedInfoLabel, recordedInfoLabel);
                    AppUtils.setSemiBoldFont(TotalCheckInsActivity.this, infoLabel);
                    dialog.show();

                }
            });

            // Opens a date picker that starts at today and is capped at today, so future days
            // cannot be chosen; below API N the tap does nothing.
            dateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long todayDate = System.currentTimeMillis();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Calendar calendar = Calendar.getInstance();
                        // The picker gets its own local Calendar, separate from the activity's
                        // field, so choosing a day here does not by itself change the requested
                        // range.
                        DatePickerDialog datePicker = new DatePickerDialog(TotalCheckInsActivity.this,
                                R.style.CustomDatePickerDialogTheme, new CheckInDateSetListener(this, calendar),
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        datePicker.getDatePicker().setMaxDate(todayDate);
                        datePicker.show();
                    }
                }

                // Receives the chosen day from the picker; it keeps the click listener and the
                // calendar it was built with.
                class CheckInDateSetListener implements DatePickerDialog.OnDateSetListener {

                    View.OnClickListener listener;
                    Calendar calendar;

                    public CheckInDateSetListener(View.OnClickListener listener, Calendar calendar) {
                        this.listener = listener;
                        this.calendar = calendar;
                    }

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so it is incremented for the
                        // dd-MM-yyyy text: January arrives as 0 and is written as 1.
                        // CalendarDay.from below takes the zero-based month unchanged.
                        String selectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                        java.util.Date formSelectedDate = AppUtils.parseDate(selectedDate, "dd-MM-yyyy");
                        calendar.set(year, month, dayOfMonth);
                        // Marks the day in the calendar and moves the calendar view to that day's
                        // month before listing its sessions.
                        calendarView.setSelectedDate(CalendarDay.from(year, month, dayOfMonth));
                        calendarView.setCurrentDate(CalendarDay.from(year, month, dayOfMonth));
                        listSessionsOn(formSelectedDate);
                    }


                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Calendar calendar1 = Calendar.getInstance();
                calendarView.setSelected(true);
            }
            calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                    // Goes through a yyyy-MM-dd string because java.sql.Date.valueOf accepts only
                    // that form and throws IllegalArgumentException for any other, so this format
                    // must stay as it is.
                    listSessionsOn(Date.valueOf(AppUtils.formatDate(date.getDate(), "yyyy-MM-dd")));
                }
            });
            // categoryId is read only when no body part id is given, so it stays null when one is;
            // workoutType was already read above and is read again here.
            bodyPartId = getIntent().getStringExtra("bodyPartId"); // body part id
            if (bodyPartId == null) {
                workoutType = getIntent().getStringExtra("type"); // workout type
                categoryId = getIntent().getStringExtra("catId"); // workout category Id
            }
            // Round-trips today through yyyy-MM-dd to drop the time of day before calendar takes
            // it as the month to show.
            java.util.Date todayDate = AppUtils.parseDate(AppUtils.formatDate(new java.util.Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
            calendar.setTime(todayDate);
            setCurrentMonth(false);

            calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
                @Override
                public void onMonthChanged(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date) {
                    // Calendar.MONTH and CalendarDay months are both zero-based.
                    // setCurrentMonth then resets the day of month.
                    calendar.set(Calendar.MONTH, date.getMonth());
                    calendar.set(Calendar.YEAR, date.getYear());
                    // Loads the new month at once; setCurrentMonth also clears the old day
                    // selection and list first.
                    setCurrentMonth(true);
                }
            });
            // Initial request for the current month; its result reaches onSuccessEvent or
            // onErrorEvent, which receive events only while registered between onStart and onStop.
            loadCheckIns();
            HomeRepository homeRepository = new HomeRepository(TotalCheckInsActivity.this, getClass().getName());
            // The screen name also works as a key: successResponse ignores any feed whose screen
            // name differs.
            homeRepository.loadSponsoredFeeds("StatsSecondaryScreen");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /** Lists the sessions logged on the day (any time of it), or shows the no-data label when there are none. */
    private void listSessionsOn(java.util.Date formSelectedDate) {
        // Searches only detailedStats as last received; no new request is made here.
        selectedSessions.clear();
        String selectedDate = AppUtils.formatDate(formSelectedDate, "yyyy-MM-dd");
        selectedDateText.setText(AppUtils.formatDate(formSelectedDate, "dd MMM yyyy"));
        if (detailedStats != null && detailedStats.getBodyPartSessionsLog().size() > 0) {
            for (int i = 0; i < detailedStats.getBodyPartSessionsLog().size(); i++) {
                // Each log date is parsed with an English pattern, so day and month names parse
                // whatever the device locale is, and is then reduced to yyyy-MM-dd. Entries at
                // 07:30 AM and 09:15 PM on the same day both give that day's key and both match.
                if (detailedStats.getBodyPartSessionsLog().get(i).getLogDate().trim() != null && AppUtils.formatDate(AppUtils.parseDate(detailedStats.getBodyPartSessionsLog().get(i).getLogDate(), "EEEE dd MMM yyyy hh:mm a", Locale.ENGLISH), "yyyy-MM-dd").equals(selectedDate)) {
                    selectedSessions.add(detailedStats.getBodyPartSessionsLog().get(i));
                }
            }
        }

        // With matches the list is reattached to the adapter; otherwise the list is hidden and the
        // no-data label is shown. The date text stays visible in both cases.
        if (selectedSessions.size() > 0) {
            AppUtils.hideViews(noDataLabel);
            AppUtils.showViews(sessionLogLabel, checkInRecyclerView, selectedDateText);
            checkInRecyclerView.setLayoutManager(new LinearLayoutManager(TotalCheckInsActivity.this));
            checkInRecyclerView.setAdapter(checkInsAdapter);
            checkInRecyclerView.setNestedScrollingEnabled(false);
        } else {
            AppUtils.hideViews(checkInRecyclerView);
            AppUtils.showViews(sessionLogLabel, noDataLabel, selectedDateText);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog still shown for a pending request, so it is not left
        // attached to a finished activity's window.
        AppUtils.dismissProgress(TotalCheckInsActivity.this);
    }


    @SuppressWarnings("unused")
    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Only errors tagged with this activity's class name are handled, so failures posted for
        // other screens are ignored.
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(TotalCheckInsActivity.this);
            AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses the video in the carousel item at currentPosition. Any exception, such as a
            // missing adapter before the feed arrives or no view for that position, is only
            // logged.
            if (sponsoredRecyclerView.getAdapter().getItemCount() > 0) {
                View itemCount = sponsoredRecyclerView.getLayoutManager().findViewByPosition(currentPosition);
                PlayerView playerView = itemCount.findViewById(R.id.videoView);
                if (playerView.getPlayer() != null)
                    ((SimpleExoPlayer) playerView.getPlayer()).setPlayWhenReady(false);
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a first successful load has set detailedStats, so the first resume
        // after onCreate does not repeat the request that onCreate already made.
        if (detailedStats != null) {
            loadCheckIns();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //Bus Subscribers
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //Bus UnSubscribers
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSuccessEvent(DetailedStatsDO detailedStatsDO) {
        // Stored before the try block, so listSessionsOn and onResume see the new stats even if
        // building the markings fails.
        detailedStats = detailedStatsDO;
        try {
            // Both day lists are rebuilt from this response alone.
            recordedDays.clear();
            missedDays.clear();
            if (detailedStats.getBodyPartSessionsLog().size() > 0) {
                for (int i = 0; i < detailedStats.getBodyPartSessionsLog().size(); i++) {
                    if (detailedStats.getBodyPartSessionsLog().get(i).getLogDate().trim() != null) {
                        java.util.Date dates = AppUtils.parseDate(detailedStats.getBodyPartSessionsLog().get(i).getLogDate(), "EEEE dd MMM yyyy hh:mm a", Locale.ENGLISH);
                        CalendarDay day = null;
                        // CalendarDay.from(Calendar) is used only on API N and above; otherwise
                        // day stays null when it is added to a list.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(dates);
                            day = CalendarDay.from(cal);
                        }
                        // A non-empty title counts as a recorded workout and an empty one as a
                        // missed workout. Each entry adds a new decorator built from a copy of the
                        // days collected so far, so later decorators also cover earlier days.
                        if (!detailedStats.getBodyPartSessionsLog().get(i).getTitle().equals("")) {
                            recordedDays.add(day);
                            calendarView.addDecorator(new RecordedDayDecorator(recordedDays, TotalCheckInsActivity.this, R.color.white));
                        } else {
                            missedDays.add(day);
                            calendarView.addDecorator(new MissedDayDecorator(missedDays, TotalCheckInsActivity.this, R.color.white));
                        }
                    }
                }
            }
            // selectedSessions still holds whatever was last listed, which is empty after
            // setCurrentMonth; the adapter is notified because it shares that list.
            if (selectedSessions.size() > 0) {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(sessionLogLabel, checkInRecyclerView);
                checkInsAdapter.notifyDataSetChanged();
            } else {
                AppUtils.hideViews(checkInRecyclerView);
                AppUtils.showViews(sessionLogLabel, noDataLabel);
            }
            AppUtils.dismissProgress(TotalCheckInsActivity.this);

            // On the first load only, opens the day of the entry at ZERO_INDEX. Its sessions are
            // collected as in listSessionsOn, the list or the no-data label is shown, and the
            // calendar selects and scrolls to that day. The flag is then cleared even when the log
            // was empty, so later loads never jump.
            if (goToLastRecordDate) {
                java.util.Date selectedDate = null;
                if (detailedStats.getBodyPartSessionsLog().size() > 0) {
                    selectedDate = AppUtils.parseDate(detailedStats.getBodyPartSessionsLog().get(ZERO_INDEX).getLogDate(), "EEEE dd MMM yyyy hh:mm a", Locale.ENGLISH);
                    String selectedToParse = AppUtils.formatDate(selectedDate, "yyyy-MM-dd");
                    selectedDateText.setText(AppUtils.formatDate(selectedDate, "dd MMM yyyy"));
                    Calendar dateCalendar = Calendar.getInstance();
                    dateCalendar.setTime(selectedDate);
                    selectedSessions.clear();
                    if (detailedStats.getBodyPartSessionsLog().size() > 0) {
                        for (int i = 0; i < detailedStats.getBodyPartSessionsLog().size(); i++) {
                            if (detailedStats.getBodyPartSessionsLog().get(i).getLogDate().trim() != null && AppUtils.formatDate(AppUtils.parseDate(detailedStats.getBodyPartSessionsLog().get(i).getLogDate(), "EEEE dd MMM yyyy hh:mm a", Locale.ENGLISH), "yyyy-MM-dd").equals(selectedToParse)) {
                                selectedSessions.add(detailedStats.getBodyPartSessionsLog().get(i));
                            }
                        }
                    }
                    checkInsAdapter.notifyDataSetChanged();
                    if (selectedSessions.size() > 0) {
                        AppUtils.hideViews(noDataLabel);
                        AppUtils.showViews(sessionLogLabel);
                        AppUtils.showViews(sessionLogLabel, checkInRecyclerView, selectedDateText);
                        checkInRecyclerView.setLayoutManager(new LinearLayoutManager(TotalCheckInsActivity.this, RecyclerView.VERTICAL, false));
                        checkInRecyclerView.setAdapter(checkInsAdapter);
                        checkInRecyclerView.setNestedScrollingEnabled(false);
                    } else {
                        AppUtils.hideViews(checkInRecyclerView);
                        AppUtils.showViews(sessionLogLabel, noDataLabel, selectedDateText);
                    }
                    calendarView.setSelected(true);
                    calendarView.setSelectedDate(CalendarDay.from(dateCalendar));
                    calendarView.setCurrentDate(CalendarDay.from(dateCalendar));
                }
                goToLastRecordDate = false;
            }
            // While no day has been chosen, neither the list nor the no-data label is shown, only
            // the session label.
            if (selectedDateText.getText().toString().equalsIgnoreCase("")) {
                AppUtils.hideViews(checkInRecyclerView, noDataLabel);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /************************************
     Class Name     :   CheckInsAdapter
     Extends        :   RecyclerView.Adapter
     Functionality  :   class used to manage check ins list items
     Dependencies   :   ArrayList
     *************************************/
    public class CheckInsAdapter extends RecyclerView.Adapter {
        /**
         * Holds the list passed in by reference, so rows always come from the current contents of
         * selectedSessions.
         */
        public List<DetailedStatsDO.BodyPartSessionsLog> sessions;
        public Context context;

        public CheckInsAdapter(List<DetailedStatsDO.BodyPartSessionsLog> session, Context context) {
            sessions = session;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detailed_stats_list_item, parent, false);
            return new SessionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SessionViewHolder vh = (SessionViewHolder) holder;
            try {
                // An empty description falls back to the raw log date text, so each row still
                // shows a second line.
                if (!sessions.get(position).getDescription().isEmpty()) {
                    vh.descriptionText.setText(sessions.get(position).getDescription());
                } else {
                    vh.descriptionText.setText(sessions.get(position).getLogDate());
                }
                // An entry without a title is a missed day: the row shows a prompt to record the
                // workout and hides the icon, while titled entries show both.
                if (!sessions.get(position).getTitle().isEmpty()) {
                    vh.titleText.setText(sessions.get(position).getTitle());
                    AppUtils.showViews(vh.titleText);
                    AppUtils.showViews(vh.iconImage);
                } else {

                    AppUtils.showViews(vh.titleText);
                    vh.titleText.setText("Record your workout now");
                    AppUtils.hideViews(vh.iconImage);

                }

                // The row position is kept as the container's tag, and a CheckInClickListener
                // built with this adapter handles taps.
                vh.container.setTag(position);
                vh.container.setOnClickListener(new CheckInClickListener(CheckInsAdapter.this));


            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }


        /**
         * Looks up the row views and applies fonts once per inflated row, so rebinding only sets
         * text and visibility.
         */
        public class SessionViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView descriptionText;
            public RelativeLayout container;
            public ImageView iconImage;

            public SessionViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.title);
                descriptionText = (TextView) itemView.findViewById(R.id.description);
                container = (RelativeLayout) itemView.findViewById(R.id.container);
                iconImage = (ImageView) itemView.findViewById(R.id.img);
                AppUtils.setBoldFont(context, titleText);
                AppUtils.setRegularFont(context, descriptionText);

            }
        }
    }

    /**
     * Marks every day in its set with white text on the recorded-day background.
     */
    public class RecordedDayDecorator implements DayViewDecorator {

        public final Drawable recordedDrawable;
        public final HashSet<CalendarDay> recordedDays;

        public RecordedDayDecorator(Collection<CalendarDay> recordedDays, Context context, int color) {
            // Copies the given days into a HashSet so that shouldDecorate, which runs for each
            // visible day, is a hash lookup; later changes to the source list do not affect this
            // set.
            this.recordedDays = new HashSet<>(recordedDays);
            recordedDrawable = ContextCompat.getDrawable(context, R.drawable.recorded_wo_calendar_day);
            Drawable selectedDrawable = ContextCompat.getDrawable(context, R.drawable.calendar_selected_day);

        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return recordedDays.contains(day);
        }

        @Override
        public void decorate(DayViewFacade facade) {
            facade.addSpan(new ForegroundColorSpan(Color.WHITE));
            facade.setBackgroundDrawable(recordedDrawable);


        }
    }

    /**
     * Works the same way as RecordedDayDecorator, but with the missed-day background.
     */
    public class MissedDayDecorator implements DayViewDecorator {

        public final Drawable missedDrawable;
        public final HashSet<CalendarDay> missedDays;

        public MissedDayDecorator(Collection<CalendarDay> missedDays, Context context, int color) {
            this.missedDays = new HashSet<>(missedDays);
            missedDrawable = ContextCompat.getDrawable(context, R.drawable.missed_wo_calendar_day);

            Drawable selectedDrawable = ContextCompat.getDrawable(context, R.drawable.calendar_selected_day);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return missedDays.contains(day);
        }

        @Override
        public void decorate(DayViewFacade facade) {
            facade.addSpan(new ForegroundColorSpan(Color.WHITE));
            facade.setBackgroundDrawable(missedDrawable);

        }
    }

    @Subscribe
    public void successResponse(SponsoredFeedDO sponsoredFeedDO) {
        try {
            // Feeds for other screens are ignored; a null or empty feed hides the whole carousel
            // area.
            if (sponsoredFeedDO.getScreenName().equals("StatsSecondaryScreen")) {
                if (sponsoredFeedDO.getSponsoredFeed() != null && sponsoredFeedDO.getSponsoredFeed().size() > 0) {
                    AppUtils.showViews(sponsoredFeedLayout);
                    sponsoredRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    BlogAdapter blogAdapter = new BlogAdapter(TotalCheckInsActivity.this, sponsoredFeedDO.getSponsoredFeed(), true, 0, false, new ResultCallback() {
                        @Override
                        public void onResult(int position, String what, String where) {

                        }
                    });
                    sponsoredRecyclerView.setAdapter(blogAdapter);
                    // Paging extras apply only to more than one item: snap-to-item scrolling, a
                    // page indicator sized to the item count, and an auto-advance task. A single
                    // item hides the indicator.
                    if (sponsoredFeedDO.getSponsoredFeed().size() > 1) {
                        AppUtils.showViews(pageIndicatorView);
                        sponsoredRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        new PagerSnapHelper().attachToRecyclerView(sponsoredRecyclerView);
                        pageIndicatorView.setCount(blogAdapter.getItemCount());
                        // Both callbacks keep currentPosition on the first visible item, so the
                        // indicator follows swipes and onPause finds the right video.
                        sponsoredRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                currentPosition = ((LinearLayoutManager)
                                        recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicatorView.setSelection(currentPosition);

                            }

                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    currentPosition = ((LinearLayoutManager)
                                            recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                    pageIndicatorView.setSelection(currentPosition);
                                }
                            }
                        });

                        // Removing any pending run before posting leaves a single scheduled task
                        // when feeds arrive more than once; the task is created only once and
                        // first runs after 3000 ms.
                        if (autoScrollTask != null)
                            handler.removeCallbacks(autoScrollTask);

                        if (autoScrollTask == null)
                            autoScrollTask = new CarouselAdvanceTask(TotalCheckInsActivity.this);
                        handler.postDelayed(autoScrollTask, 3000);
                    } else
                        AppUtils.hideViews(pageIndicatorView);
                } else
                    AppUtils.hideViews(sponsoredFeedLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
