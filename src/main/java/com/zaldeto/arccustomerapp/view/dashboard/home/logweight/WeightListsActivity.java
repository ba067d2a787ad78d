/*
 * Shows a customer's logged weight or BMI history as a paged list and a line chart, depending on
 * the "screenType" intent extra, and manages a daily weight-reminder job. Requests go out through
 * HomeRepository and homeApi in performRequest and loadGraph. Their results come back to the
 * @Subscribe methods, which EventBus delivers only while the activity is registered between
 * onStart and onStop. The list state is shared: clientMeasurements is the adapter's backing list,
 * and currentPageNumber, totalCount and isLoadingMore drive paging from the scroll listener. The
 * reminder switch, the days sheet and onReminderSet keep the WorkManager job tagged
 * LOG_WEIGHT_REMINDER and the matching PrefsManager keys in step.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.logweight;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.generic.AppFilterDO;
import com.zaldeto.arccustomerapp.model.home.CustomerAddWeightDO;
import com.zaldeto.arccustomerapp.model.home.CustomerWeightGraphDO;
import com.zaldeto.arccustomerapp.model.home.CustomerWeightListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.ToolActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ReminderDialog;
import com.zaldeto.arccustomerapp.view.dashboard.general.WeightAddBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.WeightAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.WeightGraphTrackCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.WeightListTrackCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.WeightGraphCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.WeightListCallback;
import com.db.chart.animation.Animation;
import com.db.chart.model.LineSet;
import com.db.chart.view.LineChartView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own listener for clicks, the add-weight sheet, the reminder dialog, the days sheet
 * and the reminder switch, so those components call back into this activity.
 */
public class WeightListsActivity extends AppCompatActivity implements
        View.OnClickListener, WeightAddBottomSheet.WeightAddListener, ReminderDialog.ReminderListener, ReminderDaysSheet.DaysSheetListener, CompoundButton.OnCheckedChangeListener {

    //UI Components
    public ImageButton backButton;

    /**
     * currentPage shows the value of the first listed entry, not a page number. weightUnitLabel
     * shows "Kg" on the weight screen and nothing for BMI. reminderMessageLabel and reminderLabel
     * describe the saved reminder state.
     */
    public TextView errorLabel, currentPage, weightUnitLabel, currentWeightLabel, reminderMessageLabel, reminderLabel;


    public RecyclerView weightRecycler;

    public Switch reminderSwitch;

    //Chart Components
    public LineChartView weightChart;
    public RelativeLayout weightContainer;

    //Weight List Components
    public ArrayList<CustomerWeightListDO.ClientMeasurement> clientMeasurements;

    public FloatingActionButton addWeightButton;
    /**
     * A new sheet is created each time the add button is pressed on the weight screen.
     */
    public WeightAddBottomSheet weightEntryFragment;
    public WeightAdapter weightListAdapter;
    /**
     * startDate and endDate stay empty in the code shown and are only passed through to
     * performRequest. lastRequestedDate holds the last date sent by a row action and is reused as
     * dateString on later requests. requestAction is what the error snackbar's retry resends.
     */
    public String requestAction = "",startDate = "",endDate = "",lastRequestedDate = "";
    public LinearLayoutManager layoutManager;

    /**
     * currentPageNumber is 1-based and goes back to 1 whenever the list is rebuilt. totalCount is
     * the server's total, parsed in showWeightList and compared with the adapter's item count to
     * decide whether more pages exist.
     */
    public int currentPageNumber = 1, totalCount;
    /**
     * Set when a next-page request is sent and cleared only when a CustomerWeightListDO arrives,
     * so further scrolling can't send a second request for the same page meanwhile.
     */
    private boolean isLoadingMore = false;
    public CardView reminderCard;
    /**
     * Starts as this activity's own launching intent in onCreate and is replaced by the
     * ToolActivity intent when BMI entry is opened.
     */
    public Intent pendingIntent = null;


    public final Runnable graphAnimationEnd = new Runnable() {
        @Override
        public void run() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500L);
        }
    };
    public LinearLayout targetLayout;

    public TextView targetHeaderLabel, targetWeightLabel;

    /**
     * Schedules the reminder as work repeating every day, with the first run at the next
     * occurrence of the picked time; only the time string is used to compute the delay.
     */
    @Override
    public void onReminderSet(String mSelectedTime, String mSelectedDay) {
        try {
            Calendar calendar = Calendar.getInstance();
            long current = calendar.getTimeInMillis();
            // The "hh:mm aa" pattern expects a 12-hour time with an AM/PM marker, such as "07:30
            // PM". A string that doesn't parse throws ParseException and ends in the catch below,
            // so nothing is scheduled or saved.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
            Date regDate = sdf.parse(mSelectedTime);
            Log.e("Log Weight Date ",regDate.toString() );
            // Only hour and minute are copied from the parsed time onto today's date. Seconds are
            // zeroed so the delay lands on the minute.
            calendar.set(Calendar.HOUR_OF_DAY,regDate.getHours());
            calendar.set(Calendar.MINUTE,regDate.getMinutes());
            calendar.set(Calendar.SECOND,0);
            // Using <= means a time equal to now also moves to tomorrow, which keeps the initial
            // delay positive.
            if (calendar.getTimeInMillis() <= current) {
                calendar.add(Calendar.DATE, 1);
            }
            calendar.getTimeInMillis();
            // Example: "07:30 PM" picked at 20:00 gives 19:30 today, which is already past, so a
            // day is added and the delay is 23.5 hours, 84,600,000 ms.
            long difference  = calendar.getTimeInMillis()- current;
            Log.e("Log Weight Millisecond",calendar.get(Calendar.DATE) + "--" + calendar.get(Calendar.MONTH) + "--" + calendar.get(Calendar.YEAR));
            Log.e("Log Weight Millisecond",difference + "--" + current + "--" + calendar.getTimeInMillis());


            //WorkManager
            Constraints constraints = new Constraints.Builder().setRequiresCharging(false).build();
            // Charging isn't required, so the reminder can run on battery. The job repeats every
            // day after the initial delay, and the tag lets onCheckedChanged cancel all reminder
            // work at once.
            WorkRequest notificationWork = new PeriodicWorkRequest.Builder(LogWeightReminderNotificationReceiver.class, 1, TimeUnit.DAYS)
                    .setInitialDelay(difference, TimeUnit.MILLISECONDS)
                    .addTag("LOG_WEIGHT_REMINDER")
                    .setConstraints(constraints)
                    .build();

            WorkManagerImpl.getInstance(this).enqueue(notificationWork);
            // The flag and time are written right after enqueueing. onResume and onReminderDone
            // read them back to render the card text and the switch.
            PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", true);
            PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_TIME", mSelectedTime);

            // This no-argument lookup returns null if WorkManager wasn't initialized. The
            // exception thrown then is caught below and only logged, after the work and prefs have
            // already been stored.
            WorkManagerImpl instance = WorkManagerImpl.getInstance();

            if (instance == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most "
                        + "likely cause is that you disabled WorkManagerInitializer in your manifest "
                        + "but forgot to call WorkManager#initialize in your Application#onCreate or a "
                        + "ContentProvider.");
            } else {
                // The job's status is observed for as long as this activity's lifecycle allows,
                // and updates are handed to WorkStatusObserver.
                instance.getWorkInfoByIdLiveData(notificationWork.getId()).observe(this, new WorkStatusObserver(this));
            }
        } catch (Exception e) {
            Log.e("Log Weight Error ",e.getLocalizedMessage());
        }
    }

    public final void performRequest(String requestAction, String startDate, String endDate, int pageNumber, String dateString) {
        try {
            errorLabel.setVisibility(View.GONE);
            AppUtils.showProgress(this, "Please wait...", true);
            HomeRepository homeRepository = new HomeRepository(this);
            // So endDate goes in as the first argument and startDate as the ninth, with the
            // current timestamp seventh and every other field empty.
            if (requestAction.equalsIgnoreCase("add")) {
                // WeightAddBottomSheet passes the weight as startDate and the day (dd/MM/yyyy) as endDate.
                homeRepository.addWeight(endDate, "", "", "", "", "", AppUtils.getCurrentTimestamp(), "", startDate,
                        "","","","", "","","","","",
                        "","","","", "","","","","",
                        "","","","");
            }
            else if (requestAction.equalsIgnoreCase("show")) {
                // Both show branches take the user id from prefs, falling back to "0", and send
                // pageNumber. Weight and BMI use different endpoints and callbacks.
                if (getIntent().getStringExtra("screenType").equalsIgnoreCase("weight")) {
                    String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                    HomeRepository.homeApi.showWeightList(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, pageNumber)
                            .enqueue(new WeightListCallback(homeRepository));
                }
                else if (getIntent().getStringExtra("screenType").equalsIgnoreCase("bmi")) {
                    String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                    HomeRepository.homeApi.showCustomerBmiList(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, pageNumber)
                            .enqueue(new WeightListTrackCallback(homeRepository));
                }
            } else if (requestAction.equalsIgnoreCase("delete")) {
                if (getIntent().getStringExtra("screenType").equalsIgnoreCase("weight")) {
                    // dateString identifies the entry to remove, and the second argument tells the
                    // repository whether it is a weight or a BMI record.
                    homeRepository.deleteWeight(dateString,"weight");
                } else if (getIntent().getStringExtra("screenType").equalsIgnoreCase("bmi")) {
                    homeRepository.deleteWeight(dateString,"bmi");
                }
            }
        } catch (Exception e) {
            // Any exception here is only logged; the progress dialog shown above is not dismissed
            // in this path.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the whole graph series for the current screen type, with no page number and no
     * progress dialog. It runs from onCreate and again after each add or generic success, so the
     * chart is refetched after a change.
     */
    public final void loadGraph() {
        HomeRepository homeRepository = new HomeRepository(this);
        if (getIntent().getStringExtra("screenType").equalsIgnoreCase("weight")) {
            String userId = PrefsManager.getInstance().getString("USER_ID", "0");
            HomeRepository.homeApi.showWeightGraphList(AppConstants.apiKey, "application/x-www-form-urlencoded", userId)
                    .enqueue(new WeightGraphCallback(homeRepository));
        }
        else if (getIntent().getStringExtra("screenType").equalsIgnoreCase("bmi")) {
            String userId = PrefsManager.getInstance().getString("USER_ID", "0");
            HomeRepository.homeApi.showBmiGraphList(AppConstants.apiKey, "application/x-www-form-urlencoded", userId)
                    .enqueue(new WeightGraphTrackCallback(homeRepository));
        }
    }

    /**
     * Applies the app's regular and bold fonts to the header and reminder labels, so it must run
     * after the views are looked up in onCreate.
     */
    public final void styleHeaders() {
        AppUtils.setRegularFont(this,currentWeightLabel,
                targetHeaderLabel
        );
        AppUtils.setBoldFont(this,currentPage,weightUnitLabel,
                reminderMessageLabel,
                targetWeightLabel
        );
        AppUtils.setRegularFont(this,reminderLabel
        );
    }

    /**
     * Appends one page of results to clientMeasurements rather than replacing it, so callers clear
     * the list and reset the page number before asking for page 1.
     */
    public final void showWeightList(CustomerWeightListDO customerWeightList) {
        try {
            // An empty page shows the "No data found." state only on page 1. On later pages it
            // leaves the rows already shown as they are.
            if (customerWeightList.getClientMeasurements().size() == 0) {
                if (currentPageNumber == 1) {
                    errorLabel.setVisibility(View.VISIBLE);
                    errorLabel.setText("No data found.");
                    currentPage.setText("--");
                    weightUnitLabel.setText("");
                    AppUtils.hideViews(weightRecycler);
                }
            } else {
                weightRecycler.setVisibility(View.VISIBLE);
                // totalCount arrives as a string. If it isn't numeric, the exception is caught
                // below before any row of this page is appended.
                totalCount = Integer.parseInt(customerWeightList.getTotalCount());
                for (int i = 0; i < customerWeightList.getClientMeasurements().size(); i++) {
                    clientMeasurements.add(customerWeightList.getClientMeasurements().get(i));
                }
                if (getIntent().getStringExtra("screenType").equalsIgnoreCase("weight")) {
                    if (clientMeasurements.size() > 0) {
                        // The header shows entry 0 of the accumulated list, which comes from page
                        // 1, so later pages don't change it. Both screens read getWeightKG; only
                        // the unit label differs.
                        currentPage.setText(clientMeasurements.get(0).getWeightKG());
                        weightUnitLabel.setText("Kg");
                    } else {
                        currentPage.setText("--");
                        weightUnitLabel.setText("");
                    }
                } else {
                    if (clientMeasurements.size() > 0) {
                        currentPage.setText(clientMeasurements.get(0).getWeightKG());
                        weightUnitLabel.setText("");
                    } else {
                        currentPage.setText("--");
                        weightUnitLabel.setText("");
                    }
                }

                // When the response has no target, the row is hidden only if no target was shown
                // before. A target set earlier by the graph response or an earlier page therefore
                // stays visible.
                if (customerWeightList.getTargetWeight() == null || customerWeightList.getTargetWeight().equals("")) {
                    if (targetWeightLabel.getText().toString().equals("")) {
                        AppUtils.hideViews(targetLayout);
                    }
                } else {
                    AppUtils.showViews(targetLayout);
                    targetWeightLabel.setText(customerWeightList.getTargetWeight() + " Kg");
                }

                // The adapter holds this same list, so a full refresh is enough to show the
                // appended rows.
                weightListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Also fires when onResume or onReminderDone call setChecked and the state actually changes,
     * so both branches run from code as well as from a tap.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked)
        {
            // The saved-reminder check keeps the days sheet from reopening when onResume restores
            // the switch to on for an existing reminder.
            if (!PrefsManager.getInstance().getBoolean("LOG_WEIGHT_REMINDER",false)) {
                ReminderDaysSheet dialogFragment;
                // The days list is a static field on ReminderDaysSheet. It is rebuilt here with
                // all seven days unselected before each show, and maxCount 1 is passed as the
                // sheet's argument.
                ReminderDaysSheet.reminderDays = new ArrayList<>();
                ReminderDaysSheet.reminderDays.add(new AppFilterDO("Monday", false));
                ReminderDaysSheet.reminderDays.add(new AppFilterDO("Tuesday", false));
                ReminderDaysSheet.reminderDays.add(new AppFilterDO("Wednesday", false));
                ReminderDaysSheet.reminderDays.add(new AppFilterDO("Thursday", false));
                ReminderDaysSheet.reminderDays.add(new AppFilterDO("Friday", false));
                ReminderDaysSheet.reminderDays.add(new AppFilterDO("Saturday", false));
                ReminderDaysSheet.reminderDays.add(new AppFilterDO("Sunday", false));
                Bundle arguments = new Bundle();
                arguments.putInt("maxCount", 1);
                dialogFragment = new ReminderDaysSheet();
                dialogFragment.setArguments(arguments);
                dialogFragment.show(getSupportFragmentManager(), "DAYS_SHEET");
            }
        }
        else
        {
            // Turning the switch off cancels every job with the reminder tag and clears the flag,
            // time and day prefs, so the card shows the disabled text on the next resume.
            WorkManagerImpl instance = WorkManagerImpl.getInstance(this);
            instance.cancelAllWorkByTag("LOG_WEIGHT_REMINDER");

            PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", false);
            PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_TIME", "");
            PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_DAY", "");
        }
    }

    /**
     * Only the back button and the add button are wired to this handler in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.fabAddWeight:
                // On the weight screen this opens a fresh entry sheet. On the BMI screen it starts
                // ToolActivity with TOOL_TYPE 1 and the clear-top and clear-task flags.
                if(getIntent().getStringExtra("screenType").equalsIgnoreCase("weight")) {
                    weightEntryFragment = new WeightAddBottomSheet();
                    weightEntryFragment.show(getSupportFragmentManager(), "");
                }
                else if(getIntent().getStringExtra("screenType").equalsIgnoreCase("bmi")) {
                    pendingIntent = new Intent(this, ToolActivity.class);
                    pendingIntent.putExtra("TOOL_TYPE", 1);
                    pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(pendingIntent);
                }
                break;
        }
    }

    /**
     * Binds the views and sets up the reminder card, the list, paging and the graph. The list
     * itself is first fetched in onResume, which follows onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_lists);

        LinearLayout navbar = (LinearLayout) findViewById(R.id.navBarLayout);
        final LinearLayout reminderHeader = (LinearLayout) findViewById(R.id.reminderTitle);
        LinearLayout chartLayout = (LinearLayout) findViewById(R.id.linearChart);
        targetLayout = (LinearLayout) findViewById(R.id.targetLay);
        targetHeaderLabel = (TextView) findViewById(R.id.weightTargetHeaderL);
        targetWeightLabel = (TextView) findViewById(R.id.weightTargetL);
        try {
            weightContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            RelativeLayout chartContainer = (RelativeLayout) findViewById(R.id.relativeGraph);
            weightChart = (LineChartView) findViewById(R.id.chart);
            currentPage = (TextView) findViewById(R.id.weightL);
            weightUnitLabel = (TextView) findViewById(R.id.weightUnitL);
            currentWeightLabel = (TextView) findViewById(R.id.currentWeightL);
            weightRecycler = (RecyclerView) findViewById(R.id.recyclerWeightList);
            errorLabel = (TextView) findViewById(R.id.errorL);
            addWeightButton = (FloatingActionButton) findViewById(R.id.fabAddWeight);
            reminderCard = (CardView) findViewById(R.id.logWeightReminderCV);
            RelativeLayout logReminderHeader = (RelativeLayout) findViewById(R.id.logWeightReminderRL);
            reminderMessageLabel = (TextView) findViewById(R.id.lblReminderMsg);
            reminderLabel = (TextView) findViewById(R.id.lblReminder);
            reminderSwitch = (Switch) findViewById(R.id.remiderStatusTB);
            reminderSwitch.setOnCheckedChangeListener(this);

            backButton.setOnClickListener(this);
            addWeightButton.setOnClickListener(this);
            pendingIntent = getIntent();
            styleHeaders();
            // The reminder card is hidden by default. It is shown only on the weight screen, and
            // only when the app's package name differs from the one checked here.
            AppUtils.hideViews(reminderCard,reminderCard);
            if(getIntent().getStringExtra("screenType").equalsIgnoreCase("weight")) {
                currentWeightLabel.setText("Last Logged Weight");
                if (!AppApplication.packageName.equalsIgnoreCase("com.example.partnerapp")) {
                    AppUtils.showViews(reminderCard);
                }
            }
            else if(getIntent().getStringExtra("screenType").equalsIgnoreCase("bmi")) {
                currentWeightLabel.setText("Last Logged BMI");
                AppUtils.hideViews(reminderCard,targetLayout);
            }
            // Created once and handed to the adapter as its backing list. Other methods clear and
            // append to it in place, so it must not be reassigned.
            clientMeasurements = new ArrayList<>();
            weightListAdapter = new WeightAdapter(this, clientMeasurements, getIntent().getStringExtra("screenType"), new ItemActionCallback() {
                @Override
                public void onAction(View v, String param, String action) {
                    // Row actions arrive with a date string. It is saved as lastRequestedDate and
                    // passed on as dateString, so a delete from a row goes through
                    // performRequest's delete branch.
                    lastRequestedDate = param;
                    performRequest(action, startDate, endDate, currentPageNumber, param);
                }

                @Override
                public void onActionWithPosition(View view, int position, String action, int clientId) {

                }
            });
            weightRecycler.setAdapter(weightListAdapter);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            weightRecycler.setLayoutManager(layoutManager);
            weightRecycler.setHasFixedSize(true);
            weightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Skips paging before the first page has arrived or when nothing was found.
                    if (clientMeasurements.size() == 0) {
                    } else {
                        // Load the next page once the end of the list is reached
                        if (!recyclerView.canScrollVertically(1) && recyclerView.getAdapter().getItemCount() != totalCount && !isLoadingMore) {
                            // canScrollVertically(1) returning false means the bottom has been
                            // reached. Example: with totalCount 25 and 20 rows loaded, the next
                            // page is requested; once 25 rows are loaded, no further request is
                            // sent.
                            isLoadingMore = true;
                            currentPageNumber = currentPageNumber + 1;
                            requestAction = "show";
                            performRequest(requestAction, startDate, endDate, currentPageNumber, lastRequestedDate);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            });
            // The graph is loaded once here; it is reloaded only by the add and generic success
            // handlers.
            loadGraph();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Closes any open progress dialog so it isn't left attached to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }


    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Errors are matched by class name, so failures raised for other screens are ignored here.
        if (errorResponse.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            // Retry resends requestAction with the current page and lastRequestedDate. The code
            // shown only ever sets requestAction to "show", so retry refetches the list, and
            // isLoadingMore stays set until that list arrives.
            AppUtils.showSnackbarWithAction(weightContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performRequest(requestAction, startDate, endDate, currentPageNumber, lastRequestedDate);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the loaded rows and refetches page 1, so paging restarts from the
        // top.
        clientMeasurements.clear();
        requestAction = "show";
        currentPageNumber = 1;
        performRequest(requestAction, startDate, endDate, currentPageNumber, lastRequestedDate);
        // The reminder card text and the switch are restored from prefs. setChecked may trigger
        // onCheckedChanged when the state changes.
        if (getIntent().getStringExtra("screenType").equalsIgnoreCase("weight")) {
            if (PrefsManager.getInstance().getBoolean("LOG_WEIGHT_REMINDER", false)) {
                reminderMessageLabel.setText("Reminders Enabled");
                // The text combines the saved day and time, for example "You will be notified at
                // Monday, 07:30 PM".
                reminderLabel.setText("You will be notified at " + PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_DAY", "") + ", " + PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_TIME", ""));
                reminderSwitch.setChecked(true);
            } else {
                reminderMessageLabel.setText(getResources().getString(R.string.lbl_enable_weight_reminder));
                reminderLabel.setText("You will be notified on your chosen day & time every week");
                reminderSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop mean responses posted while the activity
        // is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a weight is added, list page 1 and the graph are reloaded. The progress dialog is
     * closed first, but performRequest shows it again for the refetch.
     */
    @Subscribe
    public void onSuccessEvent(CustomerAddWeightDO customerAddWeightDO) {
        AppUtils.dismissProgress(this);
        try {
            requestAction = "show";
            currentPageNumber = 1;
            clientMeasurements.clear();
            performRequest(requestAction, startDate, endDate, currentPageNumber, lastRequestedDate);
            loadGraph();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Called back from the reminder dialog and decides by the saved flag. If no reminder is saved,
     * the prefs are cleared and the switch is turned off; if it was on, this runs
     * onCheckedChanged's off branch, which cancels the tagged work.
     */
    @Override
    public void onReminderDone() {
        if (getIntent().getStringExtra("screenType").equalsIgnoreCase("weight")) {
            if (PrefsManager.getInstance().getBoolean("LOG_WEIGHT_REMINDER", false)) {
                reminderMessageLabel.setText("Reminders Enabled");
                reminderLabel.setText("You will be notified at " + PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_DAY", "") + ", " + PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_TIME", ""));
                reminderSwitch.setChecked(true);
            } else {
                reminderMessageLabel.setText(getResources().getString(R.string.lbl_enable_weight_reminder));
                reminderLabel.setText("You will be notified on your chosen day & time every week");
                PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", false);
                PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_DAY", "");
                PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_TIME", "");
                reminderSwitch.setChecked(false);
            }
        }
    }

    /**
     * Any generic response gets the same handling as an add: list page 1 and the graph are
     * reloaded from scratch.
     */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(this);
        try {
            requestAction = "show";
            currentPageNumber = 1;
            clientMeasurements.clear();
            performRequest(requestAction, startDate, endDate, currentPageNumber, lastRequestedDate);
            loadGraph();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * isLoadingMore is cleared before anything else, so the next page can be requested even if
     * showing this one fails.
     */
    @Subscribe
    public void onSuccessEvent(CustomerWeightListDO customerWeightList) {
        isLoadingMore = false;
        AppUtils.dismissProgress(this);
        try {
            showWeightList(customerWeightList);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Draws the graph series. The progress dialog is not touched because loadGraph never shows
     * one.
     */
    @Subscribe
    public void onSuccessEvent(CustomerWeightGraphDO customerWeightGraphDO) {
        try {
            if (customerWeightGraphDO.getWeightGraph().size() == 0) {
                AppUtils.hideViews(weightChart);
            } else {
                AppUtils.showViews(weightChart);
                // Labels and values are sized to the series. Entries with a null weight keep value
                // 0 and a null label.
                String[] labels = new String[customerWeightGraphDO.getWeightGraph().size()];
                float[] values = new float[customerWeightGraphDO.getWeightGraph().size()];
                // add values to list
                for (int i = 0; i < customerWeightGraphDO.getWeightGraph().size(); i++) {
                    if (customerWeightGraphDO.getWeightGraph().get(i).getWeightKG() != null) {
                        // Values are truncated to whole numbers before plotting, so 72.8 is drawn
                        // as 72.
                        values[i] = customerWeightGraphDO.getWeightGraph().get(i).getWeightKG().intValue();
                        labels[i] = "";
                    }
                }

                //Data
                LineSet dataset = new LineSet(labels, values);
                dataset.setColor(Color.parseColor("#FFFFFF"));

                dataset.setThickness(3);

                //Add Data to chart
                if((weightChart.getData()) != null)
                {
                    // The previous data is cleared and the chart reset, so a reload after an add
                    // replaces the line instead of drawing a second one.
                    weightChart.getData().clear();
                    weightChart.reset();
                }
                weightChart.clearAnimation();
                weightChart.addData(dataset);

                // Chart Config
                Animation weightAnimation = new Animation();
                // graphAnimationEnd runs when the chart's show animation finishes.
                weightAnimation.setEndAction(graphAnimationEnd);
                weightChart.show(weightAnimation);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        // The target is handled outside the try, so it still updates if drawing the chart failed.
        // It follows the same keep-if-already-shown rule as showWeightList.
        if (customerWeightGraphDO.getTargetWeight() == null || customerWeightGraphDO.getTargetWeight().equals("")) {
            if (targetWeightLabel.getText().toString().equals("")) {
                AppUtils.hideViews(targetLayout);
            }
        } else {
            AppUtils.showViews(targetLayout);
            targetWeightLabel.setText(customerWeightGraphDO.getTargetWeight() + " Kg");
        }

    }

    /**
     * A list posted as an event only closes the progress dialog.
     */
    @Subscribe
    public void onSuccessEvent(List<Object> objects) {
        AppUtils.dismissProgress(this);
    }

}
