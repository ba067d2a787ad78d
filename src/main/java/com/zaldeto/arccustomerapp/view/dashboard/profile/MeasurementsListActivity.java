/*
 * Shows the signed-in user's body measurements in two tabs: "Graph" at index 0 and a paged "Log"
 * at index 1. Requests go through fetchMeasurements. Their results arrive in the @Subscribe
 * methods, which are registered only between onStart and onStop. The fields page, viewMode and
 * deleteId are shared state, so a Retry repeats the last kind of request. The reminder switch
 * schedules or cancels a one-time WorkManager job tagged "BODY_MEASUREMENT_REMINDER" and keeps its
 * on/off state and time in PrefsManager, which onResume and onReminderDone read to refresh the
 * reminder card.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.os.Bundle;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.model.profile.ShowMeasurementGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.OTMeasurementActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ReminderDialog;
import com.zaldeto.arccustomerapp.view.dashboard.profile.adapters.MeasurementGraphAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.adapters.MeasurementListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements.NewMeasurementMainActivity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;
import com.zaldeto.arccustomerapp.viewModel.profile.api.GenericResponseCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ShowMeasurementCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * Handles three kinds of input: clicks on the back button and the add row, changes of the reminder
 * switch, and the result of ReminderDialog through ReminderListener.
 */
public class MeasurementsListActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ReminderDialog.ReminderListener {

    public RelativeLayout mainContainer;
    public LinearLayout addMeasurementLayout;
    public TextView addMeasurementText, headingText, errorText, reminderMessageText, reminderText;
    public CardView reminderCard;
    public RecyclerView logRecycler, graphRecycler;
    public LinearLayoutManager layoutManager;
    public ProfileRepository profileRepository;
    /**
     * Backs the log adapter. It is created once in onCreate and afterwards only cleared or
     * appended to, so the adapter keeps seeing the same list and notifyDataSetChanged is enough to
     * refresh it.
     */
    public ArrayList<ClientsShowMeasurementDO.ClientMeasurements> measurements;
    /**
     * totalCount is the server's total for the log and bounds paging. page is 1-based and counts
     * log pages. selectedTab holds the tab position that onResume selects again.
     */
    public int totalCount, page = 1, selectedTab;
    public JSONArray logData = new JSONArray();
    /**
     * Set by a log row's delete action and passed on every fetch, but only the delete branch of
     * fetchMeasurements sends it.
     */
    public String deleteId = "";
    public MeasurementListAdapter logAdapter;
    public MeasurementGraphAdapter graphAdapter;
    public SpinKitView loadMoreSpinner;
    public Intent launchIntent;
    public NestedScrollView scrollView;
    public ImageButton backButton;
    public ShowMeasurementGraphDO graphData;
    /**
     * An empty value means log mode and "graph" means graph mode. It is kept so the Retry action
     * in onErrorEvent can repeat the same kind of request.
     */
    public String viewMode = "";
    public TabLayout tabLayout;
    public Switch reminderSwitch;
    /**
     * Stops the scroll listener from asking for another page while one is still loading. It is
     * reset by the success handler for log data, by onErrorEvent and by onResume.
     */
    private boolean isLoadingMore = false;


    /**
     * Called by ReminderDialog with the chosen date and time. The two are joined and parsed with
     * the pattern "dd-MM-yyyy hh:mm aa". If parsing fails, the ParseException is caught and
     * nothing is stored or scheduled.
     */
    @Override
    public void onReminderSet(String measurementTime, String measurementDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
            Date date = sdf.parse(measurementDate + " " + measurementTime);
            date.toString();
            // The time is stored before the card text is built, because the text below reads it
            // back from PrefsManager.
            PrefsManager.getInstance().putString("BODY_MEASUREMENT_REMINDER_TIME", measurementDate + " " + measurementTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // scheduleReminder parses the same strings again and computes the delay itself. The
            // Calendar set up above is not passed to it.
            scheduleReminder(measurementDate, measurementTime);
            reminderMessageText.setText("Reminders Enabled");
            reminderText.setText("You will be notified at " + PrefsManager.getInstance().getString("BODY_MEASUREMENT_REMINDER_TIME", "") + " on your selected day");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // An empty mode loads the log list, "graph" loads the graphs, any other mode deletes the given measurement
    public final void fetchMeasurements(final int page, String mode, String deleteId) {
        // Called from the tab listener, the scroll listener, onResume, the Retry action and the
        // BaseResponseDO handler. Any exception is only logged.
        try {
            errorText.setVisibility(View.GONE);
            // A new repository is made on every call and handed to the callbacks below.
            profileRepository = new ProfileRepository(MeasurementsListActivity.this);
            if (mode.equalsIgnoreCase("")) {
                // The first page uses the blocking progress dialog and later pages use the inline
                // spinner. onSuccessEvent for log data undoes whichever one was shown, using the
                // same page test.
                if (page == 1) {
                    AppUtils.showProgress(this, "Please wait...", true);
                    logData = profileRepository.getClientMeasurement(page);
                } else {
                    loadMoreSpinner.setVisibility(View.VISIBLE);
                    logData = profileRepository.getClientMeasurement(page);
                }
            } else if (mode.equalsIgnoreCase("graph")) {
                AppUtils.showProgress(this, "Please wait...", true);
                // Falls back to "0" when no user id is stored.
                String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                ProfileInterface profileApi = ProfileRepository.profileApi;
                profileApi.showMeasurementGraph(AppConstants.apiKey, "application/x-www-form-urlencoded", userId)
                        .enqueue(new ShowMeasurementCallback(profileRepository));
            } else {
                // Delete branch: when a BaseResponseDO arrives, its subscriber reloads the log
                // from page 1.
                AppUtils.showProgress(this, "Please wait...", true);
                ProfileInterface profileApi = ProfileRepository.profileApi;
                profileApi.deleteMeasurement(AppConstants.apiKey, "application/x-www-form-urlencoded", deleteId)
                        .enqueue(new GenericResponseCallback(profileRepository));
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public void cancelReminder() {
        WorkManager workManager = WorkManager.getInstance(this);
        OneTimeWorkRequest reminderRequest = new OneTimeWorkRequest.Builder(MeasurementNotifReceiver.class)
                .build();
        workManager.enqueue(reminderRequest);
        workManager.cancelWorkById(reminderRequest.getId());
        // Cancels every job carrying the tag that scheduleReminder adds, which removes a pending
        // reminder.
        workManager.cancelAllWorkByTag("BODY_MEASUREMENT_REMINDER");
        // Clearing both preferences makes onResume and onReminderDone show the disabled card and
        // uncheck the switch.
        PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", false);
        PrefsManager.getInstance().putString("BODY_MEASUREMENT_REMINDER_TIME", "");
    }

    /**
     * Schedules one reminder job to run at the given date and time, using the same pattern as
     * onReminderSet. Any failure, including a parse error, is only logged, and then the
     * preferences are left unchanged.
     */
    public final void scheduleReminder(String measurementDate, String measurementTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
            Date date = sdf.parse(measurementDate + " " + measurementTime);
            Log.e("Measurement Date", date.toString());
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            calendar.setTime(date);
            long alertTime = calendar.getTimeInMillis();
            // The delay is the chosen moment minus the current time. For example, a time two hours
            // ahead gives 7,200,000 ms.
            long duration = alertTime - currentTime;
            Log.e("Measurement Milisecond", currentTime + "--" + alertTime + "--" + duration);
            Constraints constraints = new Constraints.Builder()
                    .setRequiresCharging(false)
                    .build();
            OneTimeWorkRequest reminderRequest = new OneTimeWorkRequest.Builder(MeasurementNotifReceiver.class)
                    .setConstraints(constraints)
                    .setInitialDelay(duration, TimeUnit.MILLISECONDS)
                    .addTag("BODY_MEASUREMENT_REMINDER")
                    .build();
            WorkManager workManager = WorkManager.getInstance(MeasurementsListActivity.this);
            workManager.enqueue(reminderRequest);
            // These preferences are the only record of the reminder that the UI reads back.
            PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", true);
            PrefsManager.getInstance().putString("BODY_MEASUREMENT_REMINDER_TIME", measurementDate + " " + measurementTime);
            // The observer is tied to this activity's lifecycle and only logs each state change of
            // the job.
            workManager.getWorkInfoByIdLiveData(reminderRequest.getId()).observe(MeasurementsListActivity.this, new Observer() {
                @Override
                public void onChanged(Object workStatus) {
                    Log.e("Measurement Status", ((WorkInfo) workStatus).getState().name());
                }
            });
        } catch (Exception e) {
            Log.e("Measurement Error ", e.getLocalizedMessage());
        }
    }

    /**
     * Turning the switch on opens the reminder dialog. Turning it off cancels the reminder.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // onResume and onReminderDone call setChecked(true) when a reminder is stored. This
            // check keeps those calls from opening the dialog again.
            if (!PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", false)) {
                DialogFragment dialogFragment = ReminderDialog.newInstance("measurementReminder");
                // The dialog cannot be dismissed by tapping outside it, so it always ends through
                // its own buttons. onReminderDone then syncs the switch with the stored state.
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(), "");
            }
        } else {
            // This also runs when onResume or onReminderDone unchecks a switch that was on.
            cancelReminder();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                // When the screen was opened from a notification, Back goes to the home page if a
                // user id is stored, otherwise to sign-in with "isSignIn" set to true. In all
                // other cases Back just closes the screen.
                if (getIntent().getStringExtra("screen") != null && getIntent().getStringExtra("screen").trim().equalsIgnoreCase("notification")) {
                    if (!PrefsManager.getInstance().getString("USER_ID", "").equals("")) {
                        startActivity(new Intent(MeasurementsListActivity.this, AppHomePageActitvity.class));
                        finish();
                    } else {
                        Intent intent = new Intent(MeasurementsListActivity.this, ArcSignIn.class);
                        intent.putExtra("isSignIn", true);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.linearAddMeasurement:
                // The same flag that picks the measurement screen here also hides the reminder
                // card in onCreate.
                if (AppApplication.useOtMeasurement)
                    launchIntent = new Intent(MeasurementsListActivity.this, OTMeasurementActivity.class);
                else
                    launchIntent = new Intent(MeasurementsListActivity.this, NewMeasurementMainActivity.class);
                launchIntent.putExtra("mode", "addMeasurement");
                startActivity(launchIntent);
                break;
        }
    }

    /**
     * Binds the views, sets up the tabs, the adapter, the paging scroll listener and the click
     * handlers. It does not load data itself; onResume does that. Any exception during setup is
     * only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_show_measurement_list);
        try {
            mainContainer = findViewById(R.id.mainContainer);
            headingText = findViewById(R.id.txtScreenHeading);
            addMeasurementLayout = findViewById(R.id.linearAddMeasurement);
            addMeasurementText = findViewById(R.id.txtAddMeasurement);
            errorText = findViewById(R.id.txtError);
            backButton = findViewById(R.id.backBtn);

            logRecycler = findViewById(R.id.recyclerClientShowMeasurement);
            scrollView = findViewById(R.id.scrolling);
            loadMoreSpinner = findViewById(R.id.loadMoreLoader);

            graphRecycler = findViewById(R.id.measurementGraphRV);
            reminderCard = findViewById(R.id.measurementReminderCV);
            RelativeLayout reminderLayout = findViewById(R.id.measurementReminderRL);
            reminderMessageText = findViewById(R.id.lblReminderMsg);
            reminderText = findViewById(R.id.lblReminder);
            reminderSwitch = findViewById(R.id.remiderStatusTB);
            tabLayout = findViewById(R.id.tabLayout);

            if (AppApplication.useOtMeasurement) {
                AppUtils.hideViews(reminderCard);
            }
            // When the IS_RUNNING string resource is "1", both the tabs and the reminder card are
            // hidden.
            if (getResources().getString(R.string.IS_RUNNING).equalsIgnoreCase("1")) {
                AppUtils.hideViews(tabLayout,reminderCard);
            }
            AppUtils.showViews(addMeasurementLayout);
            // The Graph tab is added first, so it normally becomes the selected tab and
            // selectedTab starts at 0.
            tabLayout.addTab(tabLayout.newTab().setText("Graph"));
            tabLayout.addTab(tabLayout.newTab().setText("Log"));
            selectedTab = tabLayout.getSelectedTabPosition();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    selectedTab = tabLayout.getSelectedTabPosition();
                    // The tab is identified by its text, not by its position.
                    if (tab.getText().toString().trim().equalsIgnoreCase("Graph")) {
                        AppUtils.hideViews(errorText, logRecycler);
                        viewMode = "graph";
                        // Graphs are fetched only when nothing is cached yet. Otherwise the cached
                        // adapter is shown again.
                        if (graphData == null || graphData.getMeasurementGraphs().size() <= 0) {
                            viewMode = "graph";
                            fetchMeasurements(page, viewMode, deleteId);
                        } else {
                            AppUtils.showViews(graphRecycler);
                        }
                    } else {
                        viewMode = "";
                        AppUtils.hideViews(errorText, graphRecycler);
                        // The log is reloaded from page 1 only when it is empty. Otherwise the
                        // rows already loaded are shown.
                        if (measurements == null || measurements.size() <= 0) {
                            measurements.clear();
                            viewMode = "";
                            page = 1;
                            fetchMeasurements(page, viewMode, deleteId);
                        } else {
                            AppUtils.showViews(logRecycler);
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            reminderSwitch.setOnCheckedChangeListener(this);
            backButton.setOnClickListener(this);
            addMeasurementLayout.setOnClickListener(this);
            measurements = new ArrayList<>();
            // The row callback keeps the record id, so the "Yes" answer of the confirmation can
            // send it with the delete request. MeasurementDeleteListener is given this callback
            // object, whose activity field leads back to the screen.
            logAdapter = new MeasurementListAdapter(MeasurementsListActivity.this, measurements, logData, new DeleteDialogListener() {
                @Override
                public void onAction(View view, String dataRecordId, String callFrom) {
                    deleteId = dataRecordId;
                    AppUtils.showCancelableOptionDialog(MeasurementsListActivity.this, "Are you sure you want to delete this measurement?", "Delete", "Yes", "No", new MeasurementDeleteListener(this), true, false);
                }

                @Override
                public void onActionWithPosition(View view, int dataRecordId, String callFrom, int selectedTabPosition) {

                }
            });
            logRecycler.setAdapter(logAdapter);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            logRecycler.setLayoutManager(layoutManager);
            // The log sits inside the NestedScrollView, so paging is driven by that view's scroll
            // events and not by RecyclerView scrolling.
            logRecycler.setHasFixedSize(true);
            AppUtils.setBoldFont(MeasurementsListActivity.this, headingText, addMeasurementText, reminderMessageText);
            AppUtils.setRegularFont(MeasurementsListActivity.this, reminderText);

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Load the next page once the bottom of the content is reached while scrolling down
                    if (v.getChildAt(v.getChildCount() - 1) != null
                            && scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()
                            && scrollY > oldScrollY) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        // Loading stops once the held item count reaches totalCount. For
                        // example, with totalCount 20, no page is requested after 20 items are
                        // loaded.
                        if (totalItemCount < totalCount && !isLoadingMore) {
                            // Asks for the next page once the last held item is reached. For
                            // example, with 10 items held, the first visible at position 4 and 6
                            // items laid out, 4 + 6 >= 10 requests page 2.
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                isLoadingMore = true;
                                page++;
                                viewMode = "";
                                fetchMeasurements(page, viewMode, deleteId);
                            }
                        }
                    }

                }
            });

            // Opening from a notification cancels the reminder, so the following onResume shows
            // the switch off.
            if (getIntent().getStringExtra("screen") != null && getIntent().getStringExtra("screen").trim().equalsIgnoreCase("notification")) {
                cancelReminder();
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any progress dialog that is still open so it does not outlive the activity.
        AppUtils.dismissProgress(MeasurementsListActivity.this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        // Only errors tagged with this class name are handled. Retry repeats the request described
        // by the current page, viewMode and deleteId.
        if (response.getClassName().equals(getClass().getName())) {
            isLoadingMore = false;
            AppUtils.dismissProgress(MeasurementsListActivity.this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fetchMeasurements(page, viewMode, deleteId);
                }
            });
        }
    }

    /**
     * Receives the same ErrorResponse events as onErrorEvent and does nothing with them.
     */
    @Subscribe
    public void errorResponse(ErrorResponse errorResponse) {}

    /**
     * Reloads the current tab on every return to the screen, so a measurement added elsewhere is
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        isLoadingMore = false;
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
        // If the tab is already selected, TabLayout calls onTabReselected, which is empty. The
        // explicit fetches below therefore do the loading.
        tab.select();
        if (tab.getText().toString().equalsIgnoreCase("Log")) {
            // The log is cleared and restarted from page 1 so pages are not appended twice.
            measurements.clear();
            viewMode = "";
            page = 1;
            fetchMeasurements(page, viewMode, deleteId);
        } else {
            viewMode = "graph";
            fetchMeasurements(page, viewMode, deleteId);
            AppUtils.hideViews(logRecycler);
            AppUtils.showViews(graphRecycler);
        }

        // The reminder card and switch follow the stored preferences. Turning the switch on here
        // does not open the dialog, because of the check in onCheckedChanged.
        if (PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", false)) {
            reminderMessageText.setText("Reminders Enabled");
            reminderText.setText("You will be notified at " + PrefsManager.getInstance().getString("BODY_MEASUREMENT_REMINDER_TIME", "") + " on your selected day");
            reminderSwitch.setChecked(true);
        } else {
            reminderMessageText.setText(getResources().getString(R.string.lbl_measurement_reminder_enable));
            reminderText.setText("You will be notified on your chosen day at your chosen time");
            reminderSwitch.setChecked(false);
        }
    }

    /**
     * The subscriber methods receive events only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles one page of log data. Rows are appended to the shared list, so page 2 follows page
     * 1.
     */
    @Subscribe
    public void onSuccessEvent(ClientsShowMeasurementDO showMeasurementDO) {
        isLoadingMore = false;
        if (page == 1) {
            AppUtils.dismissProgress(MeasurementsListActivity.this);
        } else {
            loadMoreSpinner.setVisibility(View.GONE);
        }
        try {
            if (showMeasurementDO.getClientMeasurementsArrayList().size() != 0) {
                AppUtils.showViews(logRecycler);
                // The total arrives as a string. A value that is not a number throws, and the
                // exception is caught below, so the rows of that page are not added.
                totalCount = Integer.parseInt(showMeasurementDO.getTotalCount());
                for (int i = 0; i < showMeasurementDO.getClientMeasurementsArrayList().size(); i++) {
                    measurements.add(showMeasurementDO.getClientMeasurementsArrayList().get(i));
                }
                logAdapter.notifyDataSetChanged();
            } else {
                // An empty first page shows a message. An empty later page only hides the message
                // and keeps the rows already shown.
                if (page == 1) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("No data available");
                    logAdapter.notifyDataSetChanged();
                } else {
                    errorText.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    /**
     * Called after the reminder dialog closes. It syncs the card with whatever the dialog stored,
     * including unchecking the switch if no reminder was saved.
     */
    @Override
    public void onReminderDone() {
        if (PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", false)) {
            reminderMessageText.setText("Reminders Enabled");
            reminderText.setText("You will be notified at " + PrefsManager.getInstance().getString("BODY_MEASUREMENT_REMINDER_TIME", "") + " on your selected day");
            reminderSwitch.setChecked(true);
        } else {
            reminderMessageText.setText(getResources().getString(R.string.lbl_measurement_reminder_enable));
            reminderText.setText("You will be notified on your chosen day at your chosen time");
            reminderSwitch.setChecked(false);
        }
    }

    /**
     * After a delete, this switches to log mode and reloads from page 1, so the removed row
     * disappears.
     */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO brdo) {
        try {
            measurements.clear();
            viewMode = "";
            page = 1;
            fetchMeasurements( page, viewMode, deleteId);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Handles graph data. The data is cached in graphData, so switching back to the Graph tab does
     * not fetch again while it holds graphs.
     */
    @Subscribe
    public void onSuccessEvent(ShowMeasurementGraphDO data) {
        AppUtils.dismissProgress(MeasurementsListActivity.this);
        try {
            graphData = data;
            if (data.getMeasurementGraphs().size() > 0) {
                AppUtils.hideViews(errorText, logRecycler);
                AppUtils.showViews(graphRecycler);
                // A new adapter is built for each response instead of updating the old one.
                graphAdapter = new MeasurementGraphAdapter(MeasurementsListActivity.this, data.getMeasurementGraphs());
                graphRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                graphRecycler.setNestedScrollingEnabled(false);
                graphRecycler.setHasFixedSize(true);
                graphRecycler.setAdapter(graphAdapter);
            } else {
                // An empty result shows a message and hides both lists.
                errorText.setText("No data found");
                AppUtils.showViews(errorText);
                AppUtils.hideViews(graphRecycler,logRecycler);
            }

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /** The log rows' action callback; the delete confirmation acts on its activity. */
    public abstract class DeleteDialogListener implements ItemActionCallback {
        /**
         * Set when the object is created, so every row callback made in onCreate refers to this
         * activity.
         */
        public final MeasurementsListActivity activity = MeasurementsListActivity.this;
    }
}
