/*
 * Lets the user pick a start time, an end time and a repeat interval for either a posture or a
 * water reminder, then schedules a periodic WorkManager job from them. The "screenType" extra
 * picks the mode once in onCreate, which fills the shared durationArrayList, sets the matching
 * adapter and restores times saved in PrefsManager. On submit, onClick validates the times,
 * cancels the old unique work, writes the new choices to prefs and calls the matching schedule
 * method, which reads them back from prefs. The posture list uses the inner DurationListAdapter,
 * whose selectedPosition is also written by ReminderClickListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.postureReminder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.postureReminder.PostureReminderDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.waterintake.WaterReminderNotificationReceiver;
import com.zaldeto.arccustomerapp.view.dashboard.waterintake.adapter.PostureTimingAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for its own buttons and time fields, and onClick dispatches on the
 * view id.
 */
public class ReminderSettingActivity extends AppCompatActivity implements View.OnClickListener {


    public ImageButton backButton;
    public ImageView infoButton;
    public EditText etStartTime;
    public EditText etEndTime;
    public TextView reminderLabel;
    public RecyclerView durationList;
    public Button submitButton;

    /**
     * Only one of these is set, by whichever setup method onCreate chooses, and the other stays
     * null.
     */
    public DurationListAdapter postureAdapter;
    public PostureTimingAdapter waterAdapter;

    public PeriodicWorkRequest workRequest;
    public UUID postureWorkId;
    public UUID waterWorkId;


    public LinearLayoutManager layoutManager;
    /**
     * Holds the seven interval labels. The text of each label is what the row shows, what is
     * stored as the interval pref, and what the schedule switches match on, so all three must stay
     * identical.
     */
    public ArrayList<PostureReminderDO> durationArrayList = new ArrayList<>();

    /**
     * Interval count passed to PeriodicWorkRequest.Builder. Its unit is hours when hours is true
     * and minutes otherwise.
     */
    public long intervalValue = 0;
    public boolean hours = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reminder_setting);

        try {

            backButton = (ImageButton) findViewById(R.id.backBtn);
            infoButton = (ImageView) findViewById(R.id.imginfo);
            reminderLabel = (TextView) findViewById(R.id.lblPostureReminder);
            TextView txtTimings = (TextView) findViewById(R.id.txtTimings);
            etStartTime = (EditText) findViewById(R.id.etStartTime);
            etEndTime = (EditText) findViewById(R.id.etEndTime);
            durationList = (RecyclerView) findViewById(R.id.rvDuration);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            submitButton = (Button) findViewById(R.id.btnSubmit);


            backButton.setOnClickListener(this);
            infoButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);

            etStartTime.setOnClickListener(this);
            etEndTime.setOnClickListener(this);


            // A "waterIntake" extra, in any letter case, selects water mode. A missing or
            // different value falls through to posture mode, and the null check keeps
            // equalsIgnoreCase from being called on null.
            if (getIntent().getStringExtra("screenType") != null && getIntent().getStringExtra("screenType")
                    .equalsIgnoreCase("waterIntake")) {

                reminderLabel.setText("Water Reminder");
                setupWaterList();

                // An empty saved time, which the cancel methods write, leaves the field blank, so
                // validateTimes will ask for it.
                if (!PrefsManager.getInstance().getString("LOG_WATER_REMINDER_START_TIME", "").equalsIgnoreCase("")) {
                    etStartTime.setText(PrefsManager.getInstance().getString("LOG_WATER_REMINDER_START_TIME", ""));
                }

                if (!PrefsManager.getInstance().getString("LOG_WATER_REMINDER_END_TIME", "").equalsIgnoreCase("")) {
                    etEndTime.setText(PrefsManager.getInstance().getString("LOG_WATER_REMINDER_END_TIME", ""));
                }


            } else {


                setupPostureList();


                if (!PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_START_TIME", "").equalsIgnoreCase("")) {
                    etStartTime.setText(PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_START_TIME", ""));
                }

                if (!PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_END_TIME", "").equalsIgnoreCase("")) {
                    etEndTime.setText(PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_END_TIME", ""));
                }
            }


        } catch (Exception e) {
            // Setup stops at the first exception, and the activity stays open with whatever was
            // set up before it.
            e.getLocalizedMessage();

        }
    }


    /**
     * Builds the seven labels and preselects the one saved under LOG_POSTURE_REMINDER_INTERVAL.
     */
    public final void setupPostureList() {
        try {
            durationArrayList.add(new PostureReminderDO("Never"));
            durationArrayList.add(new PostureReminderDO("Every 20 Minutes"));
            durationArrayList.add(new PostureReminderDO("Every 30 Minutes"));
            durationArrayList.add(new PostureReminderDO("Every 60 Minutes"));
            durationArrayList.add(new PostureReminderDO("Every 2 Hours"));
            durationArrayList.add(new PostureReminderDO("Every 3 Hours"));
            durationArrayList.add(new PostureReminderDO("Every 4 Hours"));

            // indexOf compares entries with PostureReminderDO.equals and returns -1 when no label
            // matches, which DurationListAdapter treats as no selection. Example: a saved "Every
            // 30 Minutes" gives 2, provided equals compares durations.
            int selectedNumber = durationArrayList.indexOf(new PostureReminderDO(PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_INTERVAL", "")));
            postureAdapter = new DurationListAdapter(ReminderSettingActivity.this, durationArrayList, selectedNumber);
            layoutManager = new LinearLayoutManager(ReminderSettingActivity.this, LinearLayoutManager.VERTICAL, false);
            durationList.setLayoutManager(layoutManager);
            durationList.setNestedScrollingEnabled(false);
            // The RecyclerView's own size does not depend on its contents, so item changes need no
            // relayout of the list itself.
            durationList.setHasFixedSize(true);
            durationList.setAdapter(postureAdapter);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * Shows the interval labels with a check mark on one row. selectedPosition alone decides which
     * row is checked, and ReminderClickListener updates it on a tap.
     */
    public class DurationListAdapter extends RecyclerView.Adapter<DurationListAdapter.DurationViewHolder> {

        public Context context;
        public List<PostureReminderDO> arrayList;
        public int selectedPosition = 0;


        public DurationListAdapter(Context context, List<PostureReminderDO> list, int selectedPosition) {
            this.context = context;
            this.arrayList = list;
            this.selectedPosition = selectedPosition;
        }

        /**
         * Returns the label at selectedPosition, or null when it is -1 (no selection).
         */
        public PostureReminderDO getSelectedItem() {
            if (selectedPosition != -1)
                return arrayList.get(selectedPosition);
            else
                return null;
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Sets the row label, then lets the holder show or hide its check from selectedPosition. A
         * null or empty duration leaves the label text unchanged.
         */
        @Override
        public void onBindViewHolder(DurationViewHolder holder, final int position) {
            try {
                PostureReminderDO durationDO = arrayList.get(position);
                if (durationDO.getDuration() != null && !durationDO.getDuration().equalsIgnoreCase(""))
                    holder.lblDuration.setText(durationDO.getDuration());

                PostureReminderDO item = arrayList.get(position);

                // This runs on every bind, so a row rebound after notifyItemChanged picks up the
                // new selectedPosition.
                holder.bindSelection();
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }


        @Override
        public DurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // With attachToRoot false, RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.posture_reminder_timing_list_raw, parent, false);
            DurationViewHolder rcv = new DurationViewHolder(itemLayoutView);
            return rcv;


        }


        /**
         * Holds one row's label and check icon, and decides in bindSelection whether the check is
         * shown.
         */
        public class DurationViewHolder extends RecyclerView.ViewHolder {

            public TextView lblDuration;
            public ImageView checkIcon;
            // Enclosing adapter, used by the row click listener
            public final DurationListAdapter adapter = DurationListAdapter.this;

            public DurationViewHolder(View itemView) {
                super(itemView);
                LinearLayout container = (LinearLayout) itemView.findViewById(R.id.container);
                lblDuration = (TextView) itemView.findViewById(R.id.lblDuration);
                checkIcon = (ImageView) itemView.findViewById(R.id.logPeriod);

                // The font is set once per created view rather than on each bind, and recycled
                // rows keep it.
                AppUtils.setRegularFont(context, lblDuration);
            }

            /**
             * Shows the check only when selectedPosition equals this row's adapter position, and
             * -1 (INVALID_POSITION) hides it on every row. Example: selectedPosition 2 shows the
             * check on the third row only.
             */
            public void bindSelection() {
                if (selectedPosition == android.widget.AdapterView.INVALID_POSITION) {
                    AppUtils.hideViews(checkIcon);

                } else if (selectedPosition == getAdapterPosition()) {
                    AppUtils.showViews(checkIcon);
                } else {
                    AppUtils.hideViews(checkIcon);
                }
                // A new listener is attached on each bind and replaces the previous one on this
                // itemView.
                itemView.setOnClickListener(new ReminderClickListener(this));
            }
        }
    }

    /**
     * Cancels the work scheduled under the unique name "PostureReminder", from any opening of the
     * screen. Clearing the prefs makes the next opening of the screen show empty times and no selection.
     */
    public void cancelPostureReminder() {
        try {
            // Cancels by the unique work name that schedulePostureReminder passes to
            // enqueueUniquePeriodicWork, and that method uses the same string as the tag.
            WorkManagerImpl
                    .getInstance(this)
                    .cancelUniqueWork("PostureReminder");


            // In this class LOG_POSTURE_REMINDER is only ever written false, here. An empty
            // interval matches no case in the schedule switch.
            PrefsManager.getInstance().putBoolean("LOG_POSTURE_REMINDER", false);
            PrefsManager.getInstance().putString("LOG_POSTURE_REMINDER_INTERVAL", "");
            PrefsManager.getInstance().putString("LOG_POSTURE_REMINDER_START_TIME", "");
            PrefsManager.getInstance().putString("LOG_POSTURE_REMINDER_END_TIME", "");


        } catch (Exception e) {

            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Water counterpart of cancelPostureReminder: the same steps with the unique name
     * "WaterReminder" and the LOG_WATER_* keys.
     */
    public void cancelWaterReminder() {
        try {
            // Uses the same unique name "WaterReminder" that scheduleWaterReminder enqueues under.
            WorkManagerImpl
                    .getInstance(this)
                    .cancelUniqueWork("WaterReminder");


            PrefsManager.getInstance().putBoolean("LOG_WATER_REMINDER", false);
            PrefsManager.getInstance().putString("LOG_WATER_REMINDER_INTERVAL", "");
            PrefsManager.getInstance().putString("LOG_WATER_REMINDER_START_TIME", "");
            PrefsManager.getInstance().putString("LOG_WATER_REMINDER_END_TIME", "");


        } catch (Exception e) {

            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Reads the interval and start time from prefs, computes the first delay, enqueues a periodic
     * reminder under the unique name "PostureReminder", shows a toast and closes the screen.
     * onClick must write the prefs before calling it.
     */
    public final void schedulePostureReminder() {
        // KEEP leaves any pending work of the same name in place and drops the new request, which
        // is why onClick cancels the unique work before calling this method.
        ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.KEEP;
        // After a failed run, WorkManager retries with a delay that grows linearly from the 10000
        // ms set below: 10 s, then 20 s, then 30 s.
        BackoffPolicy btf = BackoffPolicy.LINEAR;
        try {
            Calendar cal = Calendar.getInstance();

            long nowLong = cal.getTimeInMillis();

            Date d = null;
            // "hh:mm aa" reads the text that showTimePicker writes. Example: "01:05 PM" parses to
            // 13:05, so getHours returns 13.
            SimpleDateFormat sm = new SimpleDateFormat("hh:mm aa");
            // An empty or unparsable start time throws here, and the catch below only logs it, so
            // nothing is scheduled and the screen stays open.
            d = sm.parse(PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_START_TIME", ""));
            cal.setTime(new Date());
            cal.set(Calendar.HOUR_OF_DAY, d.getHours());
            cal.set(Calendar.MINUTE, d.getMinutes());
            // The start moves to tomorrow at the chosen time, whatever the current time is.
            // Example: at 10:00 with a 09:00 start, cal becomes tomorrow at 09:00 and the delay is
            // 23 hours; with an 11:00 start it is 25 hours.
            cal.add(Calendar.DATE, 1);


            // startLong is captured here, before any later change to cal, and it feeds the initial
            // delay in both request branches.
            long startLong = cal.getTimeInMillis();


            AppLog.logError("Posture DataReminder " + cal.getTimeInMillis() + "--" + d.toString());

            AppLog.logError("Posture Start Time-" + PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_START_TIME", ""));
            AppLog.logError("Posture Millisecond--" + cal.get(Calendar.DATE) + "--" + cal.get(Calendar.MONTH) + "--" + cal.get(Calendar.YEAR));
            AppLog.logError("Posture Millisecond" + startLong + "--" + nowLong + "--" + cal.getTimeInMillis());


            // Maps the stored label to a count and a unit. A label not listed here leaves
            // intervalValue and hours as they were.
            switch (PrefsManager.getInstance().getString("LOG_POSTURE_REMINDER_INTERVAL", "")) {
                case "Never":
                    intervalValue = 0;
                    // "Never" cancels again, which clears the prefs that onClick has just written.
                    cancelPostureReminder();
                    break;
                case "Every 20 Minutes":
                    intervalValue = 20;
                    break;
                case "Every 30 Minutes":
                    intervalValue = 30;
                    break;
                case "Every 60 Minutes":
                    intervalValue = 60;
                    break;
                case "Every 2 Hours":
                    hours = true;
                    intervalValue = 2;
                    break;
                case "Every 3 Hours":
                    hours = true;
                    intervalValue = 3;
                    break;
                case "Every 4 Hours":
                    hours = true;
                    intervalValue = 4;
                    break;


            }

            if (cal.before(Calendar.getInstance())) {
                cal.add(Calendar.DATE, 7);
            }

            AppLog.logDebug("Date pr " + cal.get(Calendar.DATE));


            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            // Not requiring charging is WorkManager's default, and no other constraint is set.
            Constraints constraints = constraintsBuilder.setRequiresCharging(false).build();

            // hours decides the TimeUnit: "Every 3 Hours" gives a 3-hour period, while "Every 20
            // Minutes" takes the branch below with a 20-minute period. The initial delay postpones
            // the first run to the computed start, and later runs follow the period.
            if (hours) {
                workRequest =
                        new PeriodicWorkRequest.Builder(PostureReminderNotificationReceiver.class, intervalValue, TimeUnit.HOURS)
                                .addTag("PostureReminder")
                                .setInitialDelay(startLong - nowLong, TimeUnit.MILLISECONDS)
                                .setConstraints(constraints)
                                .setBackoffCriteria(btf, 10000, TimeUnit.MILLISECONDS)
                                .build();
                WorkManagerImpl
                        .getInstance(this)
                        .enqueueUniquePeriodicWork(
                                "PostureReminder",
                                policy,
                                workRequest
                        );
            } else if (intervalValue > 0) {

                // The minute branch requires intervalValue above 0, so when hours is false,
                // "Never" or an unknown label enqueues nothing.
                workRequest =
                        new PeriodicWorkRequest.Builder(PostureReminderNotificationReceiver.class, intervalValue, TimeUnit.MINUTES)
                                .addTag("PostureReminder")
                                .setInitialDelay(startLong - nowLong, TimeUnit.MILLISECONDS)
                                .setConstraints(constraints)
                                .setBackoffCriteria(btf, 10000, TimeUnit.MILLISECONDS)
                                .build();
                WorkManagerImpl
                        .getInstance(this)
                        .enqueueUniquePeriodicWork(
                                "PostureReminder",
                                policy,
                                workRequest
                        );

            }

            // The id of the request just built ("Never" builds none).
            if (this.workRequest != null) this.postureWorkId = this.workRequest.getId();


            // The toast follows the adapter's current selection, not the stored pref.
            if (postureAdapter.getSelectedItem().getDuration().equals("Never") || postureAdapter.getSelectedItem().getDuration().equals("")) {
                AppUtils.showCustomToast(this, "Reminders are deactivated", Toast.LENGTH_LONG, Color.RED);
            } else {
                AppUtils.showCustomToast(this, "Reminders have been activated", Toast.LENGTH_LONG, getResources().getColor(R.color.openColor));
            }

            // finish runs only when every step above succeeded. An exception skips it and the
            // screen stays open.
            finish();

        } catch (Exception noe) {
            String timeExceptionError = "Posture Error ";
            Log.e(timeExceptionError, noe.getLocalizedMessage());
        }

    }

    /**
     * Uses the same labels as setupPostureList but preselects LOG_WATER_REMINDER_INTERVAL and
     * shows them through PostureTimingAdapter. onCreate calls only one of the two setups, so the
     * shared list holds seven entries.
     */
    public final void setupWaterList() {
        try {

            durationArrayList.add(new PostureReminderDO("Never"));
            durationArrayList.add(new PostureReminderDO("Every 20 Minutes"));
            durationArrayList.add(new PostureReminderDO("Every 30 Minutes"));
            durationArrayList.add(new PostureReminderDO("Every 60 Minutes"));
            durationArrayList.add(new PostureReminderDO("Every 2 Hours"));
            durationArrayList.add(new PostureReminderDO("Every 3 Hours"));
            durationArrayList.add(new PostureReminderDO("Every 4 Hours"));

            // indexOf gives -1 when no label equals the saved interval, and that value is passed
            // to PostureTimingAdapter as is.
            int selectedNumber = durationArrayList.indexOf(new PostureReminderDO(PrefsManager.getInstance().getString("LOG_WATER_REMINDER_INTERVAL", "")));
            waterAdapter = new PostureTimingAdapter(ReminderSettingActivity.this, durationArrayList, selectedNumber);
            layoutManager = new LinearLayoutManager(ReminderSettingActivity.this, LinearLayoutManager.VERTICAL, false);
            durationList.setLayoutManager(layoutManager);
            durationList.setNestedScrollingEnabled(false);
            durationList.setHasFixedSize(true);
            durationList.setAdapter(waterAdapter);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }


    /**
     * Water counterpart of schedulePostureReminder. It follows the same delay and interval rules,
     * using the LOG_WATER_* prefs, WaterReminderNotificationReceiver and the unique name
     * "WaterReminder".
     */
    public final void scheduleWaterReminder() {
        ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.KEEP;
        BackoffPolicy btf = BackoffPolicy.LINEAR;
        try {
            Calendar cal = Calendar.getInstance();

            long nowLong = cal.getTimeInMillis();

            Date d = null;
            SimpleDateFormat sm = new SimpleDateFormat("hh:mm aa");
            // A parse failure here sends control to the catch, which leaves nothing enqueued and
            // the screen open.
            d = sm.parse(PrefsManager.getInstance().getString("LOG_WATER_REMINDER_START_TIME", ""));
            cal.setTime(new Date());
            cal.set(Calendar.HOUR_OF_DAY, d.getHours());
            cal.set(Calendar.MINUTE, d.getMinutes());
            // The start again lands tomorrow. Example: at 22:30 with a 07:00 start, cal is
            // tomorrow at 07:00 and the delay is about 8.5 hours.
            cal.add(Calendar.DATE, 1);


            long startLong = cal.getTimeInMillis();


            AppLog.logError("Water DataReminder " + cal.getTimeInMillis() + "--" + d.toString());

            AppLog.logError("Water Start Time-" + PrefsManager.getInstance().getString("LOG_WATER_REMINDER_START_TIME", ""));
            AppLog.logError("Water Millisecond--" + cal.get(Calendar.DATE) + "--" + cal.get(Calendar.MONTH) + "--" + cal.get(Calendar.YEAR));
            AppLog.logError("Water Millisecond" + startLong + "--" + nowLong + "--" + cal.getTimeInMillis());


            switch (PrefsManager.getInstance().getString("LOG_WATER_REMINDER_INTERVAL", "")) {
                case "Never":
                    intervalValue = 0;
                    // As in the posture method, "Never" clears the water prefs that onClick has
                    // just stored.
                    cancelWaterReminder();
                    break;
                case "Every 20 Minutes":
                    intervalValue = 20;
                    break;
                case "Every 30 Minutes":
                    intervalValue = 30;
                    break;
                case "Every 60 Minutes":
                    intervalValue = 60;
                    break;
                case "Every 2 Hours":
                    hours = true;
                    intervalValue = 2;
                    break;
                case "Every 3 Hours":
                    hours = true;
                    intervalValue = 3;
                    break;
                case "Every 4 Hours":
                    hours = true;
                    intervalValue = 4;
                    break;


            }

            if (cal.before(Calendar.getInstance())) {
                cal.add(Calendar.DATE, 7);
            }

            AppLog.logDebug("Date pr " + cal.get(Calendar.DATE));


            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            Constraints constraints = constraintsBuilder.setRequiresCharging(false).build();

            if (hours) {
                workRequest =
                        new PeriodicWorkRequest.Builder(WaterReminderNotificationReceiver.class, intervalValue, TimeUnit.HOURS)
                                .addTag("WaterReminder")
                                .setInitialDelay(startLong - nowLong, TimeUnit.MILLISECONDS)
                                .setConstraints(constraints)
                                .setBackoffCriteria(btf, 10000, TimeUnit.MILLISECONDS)
                                .build();
                // The unique name matches the one cancelWaterReminder cancels, and KEEP keeps any
                // pending work of that name.
                WorkManagerImpl
                        .getInstance(this)
                        .enqueueUniquePeriodicWork(
                                "WaterReminder",
                                policy,
                                workRequest
                        );
            } else if (intervalValue > 0) {

                workRequest =
                        new PeriodicWorkRequest.Builder(WaterReminderNotificationReceiver.class, intervalValue, TimeUnit.MINUTES)
                                .addTag("WaterReminder")
                                .setInitialDelay(startLong - nowLong, TimeUnit.MILLISECONDS)
                                .setConstraints(constraints)
                                .setBackoffCriteria(btf, 10000, TimeUnit.MILLISECONDS)
                                .build();
                WorkManagerImpl
                        .getInstance(this)
                        .enqueueUniquePeriodicWork(
                                "WaterReminder",
                                policy,
                                workRequest
                        );

            }

            // The id of the request just built ("Never" builds none).
            if (this.workRequest != null) this.waterWorkId = this.workRequest.getId();


            // The toast checks the item selected in waterAdapter, which is a PostureTimingAdapter.
            if (waterAdapter.getSelectedItem().getDuration().equals("Never") || waterAdapter.getSelectedItem().getDuration().equals("")) {
                AppUtils.showCustomToast(this, "Reminders are deactivated", Toast.LENGTH_LONG, Color.RED);
            } else {
                AppUtils.showCustomToast(this, "Reminders have been activated", Toast.LENGTH_LONG, getResources().getColor(R.color.openColor));
            }

            finish();

        } catch (Exception noe) {
            String timeExceptionError = "Water Error ";
            Log.e(timeExceptionError, noe.getLocalizedMessage());
        }

    }


    /**
     * Opens a 12-hour picker starting at the current time. It writes the chosen time as "hh:mm AM"
     * or "hh:mm PM" into the start field when fromTime is true, and into the end field otherwise.
     */
    public final void showTimePicker(final boolean fromTime) {
        // Get Current Time
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(ReminderSettingActivity.this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        // Display Selected time in textbox
                        String timeSet = "";
                        // Hours 0 to 11 are AM and hours 12 to 23 are PM.
                        if (hourOfDay < 12) {
                            timeSet = "AM";
                        } else {
                            timeSet = "PM";
                        }

                        String aTime = "";
                        // Only hours above 12 are shifted, so noon stays 12 and midnight stays 00.
                        // Example: 13:05 gives "01:05 PM", 12:30 gives "12:30 PM", and 0:15 gives
                        // "00:15 AM".
                        if (hourOfDay > 12) {
                            hourOfDay -= 12;
                            aTime = String.format("%02d:%02d", +hourOfDay, +minute)
                                    + " " + timeSet;
                        } else
                            aTime = String.format("%02d:%02d", +hourOfDay, +minute)
                                    + " " + timeSet;

                        if (fromTime) {
                            etStartTime.setText(aTime);
                        } else {
                            etEndTime.setText(aTime);
                        }
                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    /**
     * Returns true only when both fields are filled, both parse as "hh:mm a", and the start is not
     * after the end on the same day. Each failure shows its own toast.
     */
    public final boolean validateTimes() {
        if (etStartTime.getText().toString().equals("")) {
            AppUtils.showCustomToast(this, "Please enter start time", Toast.LENGTH_LONG, getResources().getColor(R.color.closeColor));
            return false;
        }

        if (etEndTime.getText().toString().equals("")) {
            AppUtils.showCustomToast(this, "Please enter end time", Toast.LENGTH_LONG, getResources().getColor(R.color.closeColor));
            return false;
        }


        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        Date now = new Date();

        Calendar localCalendar = Calendar.getInstance();

        Date timeStart = new Date();
        Date timeEnd = new Date();

        try {
            Date dateStart = dateFormat.parse(etStartTime.getText().toString());

            // Only the hour and minute are copied onto today's date, so both times are compared on
            // the same day.
            localCalendar.setTime(now);
            localCalendar.set(Calendar.HOUR_OF_DAY, dateStart.getHours());
            localCalendar.set(Calendar.MINUTE, dateStart.getMinutes());
            timeStart = localCalendar.getTime();

            Date dateEnd = dateFormat.parse(etEndTime.getText().toString());

            localCalendar.setTime(now);
            localCalendar.set(Calendar.HOUR_OF_DAY, dateEnd.getHours());
            localCalendar.set(Calendar.MINUTE, dateEnd.getMinutes());
            timeEnd = localCalendar.getTime();

            // Equal times pass, and an end earlier in the day fails, so a range across midnight is
            // rejected. Example: a 10:00 PM start and a 06:00 AM end compare 22:00 against 06:00
            // and return false.
            if (timeStart.after(timeEnd)) {
                AppUtils.showCustomToast(this, "Please enter valid end time", Toast.LENGTH_LONG, getResources().getColor(R.color.closeColor));
                return false;
            }
        } catch (ParseException e) {
            // An unparsable time is printed and rejected.
            e.printStackTrace();
            AppUtils.showCustomToast(this, "Please enter valid time", Toast.LENGTH_LONG, getResources().getColor(R.color.closeColor));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {


            case R.id.etStartTime:
                showTimePicker(true);
                break;

            case R.id.etEndTime:
                showTimePicker(false);
                break;

            case R.id.backBtn:
                finish();
                break;

            case R.id.imginfo:
                AppUtils.showAlert(this, getResources().getString(R.string.info_about_reminders), "Alert");
                break;
            case R.id.btnSubmit:


                try {

                    // Nothing is cancelled or stored unless both times are valid.
                    if (validateTimes()) {


                        if (getIntent().getStringExtra("screenType") != null && getIntent().getStringExtra("screenType")
                                .equalsIgnoreCase("waterIntake")) {

                            // Cancelling first matters because the schedule uses the KEEP policy,
                            // so a still-queued "WaterReminder" would otherwise keep the old
                            // settings. The cancel also clears the prefs, which are rewritten just
                            // below.
                            cancelWaterReminder();
                            // The prefs must be written before scheduleWaterReminder, which reads
                            // the interval and start time back from them. The end time is read
                            // back only by onCreate.
                            PrefsManager.getInstance().putString("LOG_WATER_REMINDER_INTERVAL", waterAdapter.getSelectedItem().getDuration());
                            PrefsManager.getInstance().putString("LOG_WATER_REMINDER_START_TIME", etStartTime.getText().toString().trim());
                            PrefsManager.getInstance().putString("LOG_WATER_REMINDER_END_TIME", etEndTime.getText().toString().trim());


                            scheduleWaterReminder();

                        } else {

                            // As in the water branch, cancelling the unique work first lets the
                            // new request replace the old one under KEEP.
                            cancelPostureReminder();
                            PrefsManager.getInstance().putString("LOG_POSTURE_REMINDER_INTERVAL", postureAdapter.getSelectedItem().getDuration());
                            PrefsManager.getInstance().putString("LOG_POSTURE_REMINDER_START_TIME", etStartTime.getText().toString().trim());
                            PrefsManager.getInstance().putString("LOG_POSTURE_REMINDER_END_TIME", etEndTime.getText().toString().trim());


                            // schedulePostureReminder reads the values stored just above, so this
                            // call must stay after the puts.
                            schedulePostureReminder();
                        }

                    }

                } catch (Exception e) {
                    // An exception anywhere in submit is logged, and the screen stays open.
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;
        }
    }
}
