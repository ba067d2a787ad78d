/*
 * Shows the customer's workout plan as a list of plan days with creator details, notes, a PDF link
 * and weekly reminders, or an empty state offering ways to get, create or track a plan. onCreate
 * binds views, uses app-wide flags and resource switches to decide which buttons appear, then
 * calls loadWorkoutDays, which asks WorkoutRepository for the days. The result arrives as a
 * WODaysDO or an ErrorResponse through the default EventBus, which is registered only between
 * onStart and onStop. bindPlanData fills DaysAdapter and copies each day's name and value into two
 * parallel lists. scheduleReminders turns those lists into one weekly alarm per day, with request
 * codes 0 to n-1 and the count stored in PrefsManager, so cancelReminders can later rebuild and
 * cancel the same alarms.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.WODaysDO;
import com.zaldeto.arccustomerapp.model.workout.create.ExercisesListDO;
import com.zaldeto.arccustomerapp.model.workout.create.WeightTimeRoundListDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.PlansActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.fragments.DaysBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.general.ReminderDialog;
import com.zaldeto.arccustomerapp.view.dashboard.home.MyActivitiesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;
import com.zaldeto.arccustomerapp.viewModel.workout.service.CreateWorkoutPlanCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Also acts as the reminder dialog's listener, the days bottom sheet's listener and the repository
 * callback, so those components report back to this screen directly.
 */
public class WorkoutDaysActivity extends AppCompatActivity implements
        ReminderDialog.ReminderListener, DaysBottomSheet.DaysSelectedListener,
        WorkoutRepository.WorkoutCallback {
    public TextView navBarTitle, getPlanButton, emptyLabel,createdByNameLabel,createdByLabel,planAssignedDateLabel,emptyHeaderLabel, trackDirectlyButton,
            planTitleLabel,trackDirectlyOrLabel,noteLabel,noteTitleLabel,createPlanButton,firstOrLabel,planPdfLabel;

    public RecyclerView workoutDaysRecycler;
    public ImageButton backButton;
    /**
     * Filled from the "categoryId" and "checkInID" intent extras in onCreate; each stays empty
     * when its extra is absent.
     */
    public String categoryId = "", checkInId = "";
    /**
     * Read from the "makeSilentCall" boolean extra, false when the extra is missing.
     */
    public boolean makeSilentCall = false;
    /**
     * Set only when the loaded plan was not created by the gym. While it is empty, tapping the
     * creator row opens the fitness center info screen instead of a trainer profile.
     */
    public String trainerId = "";
    public LinearLayout emptyLayout,noteLayout,planDetailsLayout,createdByLayout;
    /**
     * Latest plan response, null until the first WODaysDO arrives. The PDF link reads it, and that
     * link is shown only after bindPlanData finds a non-empty PDF URL.
     */
    public WODaysDO planData;
    public ImageView optionsImage, reminderImage,trainerImage;
    /**
     * Parallel lists, one entry per plan day in adapter order. dayOfWeekList picks each alarm's
     * weekday and dayValueList supplies the "workoutName" extra of the alarm at the same index.
     */
    public ArrayList<String> dayOfWeekList = new ArrayList<>(),dayValueList = new ArrayList<>();
    /**
     * Holds the PendingIntent of the most recently scheduled alarm.
     */
    public PendingIntent reminderIntent;
    public RelativeLayout upgradeMembershipLayout;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Gains one entry per alarm on every scheduleReminders run.
     */
    public ArrayList<PendingIntent> reminderIntents = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_all_workouts);

        // find views by id
        optionsImage = findViewById(R.id.otherImg);
        reminderImage = findViewById(R.id.reminderImg);
        emptyHeaderLabel = findViewById(R.id.emptyHeaderL);
        navBarTitle = findViewById(R.id.navBarTitle);
        emptyLayout = findViewById(R.id.emptyLayout);
        getPlanButton = findViewById(R.id.btnGetPlan);
        emptyLabel = findViewById(R.id.emptyL);
        createdByLayout = findViewById(R.id.createdByLayout);
        planDetailsLayout = findViewById(R.id.planDetailsLayout);
        createdByNameLabel = findViewById(R.id.txtCreatedBy);
        trainerImage = findViewById(R.id.dp);
        createdByLabel = findViewById(R.id.createdByL);
        planAssignedDateLabel = findViewById(R.id.planAssignedDate);
        planTitleLabel = findViewById(R.id.planTitleL);
        RelativeLayout mainContainer = findViewById(R.id.mainContainer);
        workoutDaysRecycler = findViewById(R.id.workoutDayRecyler);
        RelativeLayout navBarLayout = findViewById(R.id.navBarLayout);
        backButton = findViewById(R.id.backBtn);
        createPlanButton = findViewById(R.id.btnCreatePlan);
        trackDirectlyButton = findViewById(R.id.btnTrackDirectly);
        firstOrLabel = findViewById(R.id.firstORtxtL);
        trackDirectlyOrLabel = findViewById(R.id.trackDirectlyORL);
        upgradeMembershipLayout = findViewById(R.id.upgradeMembrshipLay);
        noteLayout = findViewById(R.id.noteLayout);
        noteTitleLabel = findViewById(R.id.lblNoteTitle);
        noteLabel = findViewById(R.id.lblNote);
        planPdfLabel = findViewById(R.id.lblPlanPdf);
        // Underlines the PDF label so it reads as a link. It stays hidden until bindPlanData finds
        // a PDF URL.
        planPdfLabel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        //set fonts
        AppUtils.setBoldFont(this, planTitleLabel,
                getPlanButton, emptyHeaderLabel,noteTitleLabel,trackDirectlyButton);

        AppUtils.setRegularFont(this, planAssignedDateLabel, createdByLabel,createdByNameLabel,emptyLabel);

        AppUtils.setLightFont(this, noteLabel);
        // hide views
        AppUtils.hideViews(planDetailsLayout, emptyLayout,navBarTitle, optionsImage,reminderImage,noteLayout,planPdfLabel);

        // Resource switches are compared with "1" ignoring case, and any other value counts as
        // off.
        if (getResources().getString(R.string.DISABLE_WORKOUT_BTN_GET_PLAN).equalsIgnoreCase("1")) {
            AppUtils.hideViews(getPlanButton);
        } else {
            AppUtils.showViews(getPlanButton);
        }
        // Apps that cannot create plans get the generic empty text and lose the create option
        // together with its "or" separator.
        if (!AppApplication.canCreateWoPlan) {
            emptyLabel.setText(getResources().getString(R.string.lbl_no_workout_plan_available));
            AppUtils.hideViews(firstOrLabel, createPlanButton);
        } else {
            emptyLabel.setText(getResources().getString(R.string.lbl_no_customized_workout_plan_available));
        }

        // Runs after the create-plan check, so a membership app always gets this text and a
        // visible create button, now labelled to get a customized plan, even when plan creation is
        // off.
        if (AppApplication.isMembershipApp) {
            emptyLabel.setText("No plan available. Please use below options to start tracking your exercises routine");
            AppUtils.showViews(firstOrLabel, createPlanButton);
            createPlanButton.setText(getResources().getString(R.string.lbl_get_customized_workout_plan));

        }


        // click listeners
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened from a notification, this screen has no earlier screen in the task. Back
                // therefore goes to the home page when a USER_ID is stored, or to sign-in when it
                // is empty, and finishes either way; otherwise back simply finishes.
                if (getIntent().getStringExtra("screen") != null && getIntent().getStringExtra("screen").trim().equalsIgnoreCase("notification")) {
                    if(!PrefsManager.getInstance().getString("USER_ID", "").equals("")) {
                        Intent intent = new Intent(WorkoutDaysActivity.this, AppHomePageActitvity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent = new Intent(WorkoutDaysActivity.this, ArcSignIn.class);
                        intent.putExtra("isSignIn",true);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    finish();
                }
            }
        });

        if (getIntent().getStringExtra("categoryId") != null)
            categoryId = getIntent().getStringExtra("categoryId");

        if (getIntent().getStringExtra("checkInID") != null)
            checkInId = getIntent().getStringExtra("checkInID");

        makeSilentCall = getIntent().getBooleanExtra("makeSilentCall", false);

        createdByLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // trainerId is empty for gym-created plans or before any plan loads, so the creator
               // row falls back to the fitness center info screen.
               if(trainerId.equals("")){
                   startActivity(new Intent(WorkoutDaysActivity.this,FCInfoActivity.class));
               }else{
                  Intent intent = new Intent(WorkoutDaysActivity.this,TrainerProfileActivity.class);
                  intent.putExtra("TrainerId",trainerId);
                  startActivity(intent);
               }
            }
        });

        createPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership apps send the user to the membership list with the app-wide trainer
                // id and an empty category. Other apps open the days bottom sheet, created with 7,
                // whose choice arrives in onDaysSelected.
                if(AppApplication.isMembershipApp){
                    Intent membershipIntent = new Intent(WorkoutDaysActivity.this, FCMembershipsActivity.class);
                    membershipIntent.putExtra("trainerId", AppApplication.otTrainerId);
                    membershipIntent.putExtra("categoryId", "");
                    membershipIntent.putExtra("isFromSignUp", true);
                    startActivity(membershipIntent);
                }else {
                    DaysBottomSheet.newInstance(7).show(getSupportFragmentManager(), "DAYS_SHEET");
                }
            }
        });

        upgradeMembershipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is shown only for membership apps without a subscription (see
                // onResume), so a tap does nothing in other apps.
                if(AppApplication.isMembershipApp){
                    Intent membershipIntent = new Intent(WorkoutDaysActivity.this, FCMembershipsActivity.class);
                    membershipIntent.putExtra("trainerId", AppApplication.otTrainerId);
                    membershipIntent.putExtra("categoryId", "");
                    membershipIntent.putExtra("isFromSignUp", true);
                    startActivity(membershipIntent);
                }
            }
        });

        trackDirectlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership apps, online-training apps and two specific package names open the
                // workout tracker with category "1"; every other app opens the activities screen.
                if(AppApplication.isMembershipApp||AppApplication.packageName.equalsIgnoreCase("com.example.coachone")||AppApplication.packageName.equalsIgnoreCase("com.ydl.rubiowellness")||AppApplication.isOnlineTrainingApp){
                    Intent intent = new Intent(WorkoutDaysActivity.this, WorkoutActivity.class);
                    intent.putExtra("categoryId", "1");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(WorkoutDaysActivity.this, MyActivitiesActivity.class);
                    startActivity(intent);
                }
            }
        });

        getPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One specific package name sends the user to memberships. Everyone else picks a
                // plan, launched with request code 1 so that onActivityResult reloads the days
                // when it returns RESULT_OK.
                if(AppApplication.packageName.equalsIgnoreCase("com.example.coachtwo")){
                    Intent membershipIntent = new Intent(WorkoutDaysActivity.this, FCMembershipsActivity.class);
                    membershipIntent.putExtra("trainerId", AppApplication.otTrainerId);
                    membershipIntent.putExtra("categoryId", "");
                    membershipIntent.putExtra("isFromSignUp", true);
                    startActivity(membershipIntent);
                }else {
                    Intent intent = new Intent(WorkoutDaysActivity.this, PlansActivity.class);
                    intent.putExtra("Type", "WORKOUT_PLANS");
                    startActivityForResult(intent, 1);
                }
            }
        });

        optionsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(WorkoutDaysActivity.this, optionsImage);
                //Inflating the Popup using xml file
                popup.inflate(R.menu.wo_plan_menu);

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new WorkoutDaysMenuListener(WorkoutDaysActivity.this));
                popup.show();
            }
        });

        reminderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored reminder flag chooses the dialog. When reminders are on, it shows the
                // saved time with a Disable button handled by WorkoutDaysConfirmListener; when
                // they are off, it offers Enable, handled by WorkoutDaysLogWeightListener.
                if (PrefsManager.getInstance().getBoolean("WORKOUT_PLAN_REMINDER", false)) {

                    String reminderMessage = "You will be notified at " + PrefsManager.getInstance().getString("WORKOUT_PLAN_REMINDER_TIME", "") + " on your workout day\n\nTo disable the reminder click on disable button.";

                    // The yoga check runs first, so when both resource flags are "1" the yoga
                    // wording wins over the exercise wording.
                    if(getResources().getString(R.string.IS_YOGA).equalsIgnoreCase("1")){
                        reminderMessage = "You will be notified at " + PrefsManager.getInstance().getString("WORKOUT_PLAN_REMINDER_TIME", "") + " on your yoga day\n\nTo disable the reminder click on disable button.";
                    }


                    else if(getResources().getString(R.string.IS_PHYSIO_THERAPHY).equalsIgnoreCase("1")){
                        reminderMessage = "You will be notified at " + PrefsManager.getInstance().getString("WORKOUT_PLAN_REMINDER_TIME", "") + " on your exercise day\n\nTo disable the reminder click on disable button.";
                    }



                    AppUtils.showCancelableOptionDialog(WorkoutDaysActivity.this, reminderMessage, "Reminders Enabled", "Disable", "Cancel", new WorkoutDaysConfirmListener(WorkoutDaysActivity.this), true, false);

                } else {
                    AppUtils.showCancelableOptionDialog(WorkoutDaysActivity.this, getResources().getString(R.string.lbl_notified_workout_day_chosen_time), getResources().getString(R.string.lbl_enable_workout_reminders), "Enable", "Cancel", new WorkoutDaysLogWeightListener(WorkoutDaysActivity.this), true, false);
                }
            }
        });

        planPdfLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // planData is non-null here because this label becomes visible only from
                // bindPlanData.
                browserIntent.setData(Uri.parse(planData.getPdfUrl()));
                startActivity(Intent.createChooser(browserIntent, getResources().getString(R.string.lbl_plan_pdf)));
            }
        });

        // load workout days
        loadWorkoutDays();

        // These three checks run in order and each can override the one before. canTrackDirectly
        // false hides the option, the resource flag set to "1" shows it again, and one package
        // name shows the button alone without the "or" separator.
        if (!AppApplication.canTrackDirectly) {
            AppUtils.hideViews(trackDirectlyOrLabel, trackDirectlyButton);
        }

        if (getResources().getString(R.string.SHOW_DIRECTLY_TRACK_WORKOUT_PLAN).equalsIgnoreCase("1")) {
            AppUtils.showViews(trackDirectlyOrLabel, trackDirectlyButton);
        }

        if(AppApplication.packageName.equalsIgnoreCase("com.ydl.rubiowellness")){
            AppUtils.showViews(trackDirectlyButton);
        }
    }

    /**
     * Shows the wait dialog and starts the request. WorkoutRepository is given this class's name,
     * which onErrorEvent compares so it reacts only to errors from this screen; the dialog is
     * dismissed in workOutsReceived or onErrorEvent.
     */
    public final void loadWorkoutDays() {
        AppUtils.showWaitDialog(this);
        new WorkoutRepository(this, getClass().getName()).getWorkoutDays();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 belongs only to the plans screen launched from the get-plan button.
        if (requestCode == 1 && resultCode == RESULT_OK
        ) {
            loadWorkoutDays();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the bell icon on every return to the screen, because reminder dialogs and
        // other screens can change the stored flag in the meantime.
        updateReminderIcon();

        if(AppApplication.isMembershipApp && !AppApplication.isSubscribed){
            AppUtils.showViews(upgradeMembershipLayout);
        }else{
            AppUtils.hideViews(upgradeMembershipLayout);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribers receive events only while the activity is started, so a response posted
        // after onStop is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the plan-days response. Every step sits inside one try, so an exception, such as a
     * null field, is only logged and leaves the remaining views unchanged.
     */
    @Subscribe
    public void workOutsReceived(WODaysDO response) {
        try {
            AppUtils.dismissProgress(this);
            planData = response;
            bindPlanData();

           // A null getIsCreatedByGym hides the creator section entirely. "1" shows the gym's name
           // and logo; any other value shows the trainer's name and photo and records the trainer
           // id for the creator-row click.
           if(response.getIsCreatedByGym()!=null) {
               AppUtils.showViews(planDetailsLayout);
               if (response.getIsCreatedByGym().equals("1")) {
                   //trainer is gym
                   createdByNameLabel.setText(AppConstants.gymName);
                   AppUtils.loadProfileImage(WorkoutDaysActivity.this, trainerImage, AppConstants.gymLogoUrl);

               } else {
                   //plan created by a trainer
                   createdByNameLabel.setText(response.getTrainerName());
                   trainerId = response.getTrainerId();
                   AppUtils.loadProfileImage(WorkoutDaysActivity.this, trainerImage, response.getDp());
               }

               // Example: plan "Strength" assigned on "12 Mar" reads "Strength was assigned to you
               // on 12 Mar".
               planAssignedDateLabel.setText(response.getPlanName() + " was assigned to you on " + response.getAssignedDate());
           }else {
               AppUtils.hideViews(planDetailsLayout);
           }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Rebuilds the whole list from planData on each call. It makes a new adapter rather than
     * updating the old one, so a reload replaces every row.
     */
    public final void bindPlanData() {
        try {
            // The PDF link and the note appear only for non-null, non-empty values; the empty
            // string counts as absent.
            if ((planData.getPdfUrl() != null) && (!planData.getPdfUrl().equalsIgnoreCase(""))) {
                AppUtils.showViews(planPdfLabel);
            } else {
                AppUtils.hideViews(planPdfLabel);
            }

            if ((planData.getNotes() != null) && (!planData.getNotes().equalsIgnoreCase(""))) {
                AppUtils.showViews(noteLayout);
                noteLabel.setText(planData.getNotes());
            } else {
                AppUtils.hideViews(noteLayout);
            }


            List<WODaysDO.DaysObject> daysData = planData.getCustomerWorkoutData();
            // A null plan id is passed to the adapter as an empty string.
            DaysAdapter workoutsAdapter = new DaysAdapter(daysData, WorkoutDaysActivity.this,((planData.getPlanId()!=null) ? planData.getPlanId() : ""));
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(AppApplication.appContext);
            workoutDaysRecycler.setLayoutManager(mLayoutManager);
            workoutDaysRecycler.setItemAnimator(new DefaultItemAnimator());
            workoutDaysRecycler.setNestedScrollingEnabled(false);
            workoutDaysRecycler.setAdapter(workoutsAdapter);
            workoutsAdapter.notifyDataSetChanged();

            // With at least one day the list, title and menu and bell icons are shown; with none,
            // the empty state returns and the PDF link is hidden again.
            if (daysData.size() > 0) {
                AppUtils.showViews(workoutDaysRecycler, navBarTitle, optionsImage,reminderImage);
                AppUtils.hideViews(emptyLayout);

                if (getResources().getString(R.string.DISABLE_CHANGE_WORKOUT).equalsIgnoreCase("1")) {
                    AppUtils.hideViews(optionsImage);
                } else {
                    AppUtils.showViews(optionsImage);
                }

                // Cleared first so that a reload does not append to the previous plan's days;
                // index i in both lists must match adapter position i.
                dayOfWeekList.clear();
                dayValueList.clear();
               for(int i=0;i<daysData.size();i++){
                   dayOfWeekList.add(daysData.get(i).getDayOfWeek());
                   dayValueList.add(daysData.get(i).getDayOfWeekValue());
                }



                // When reminders are on, old alarms are cancelled using the previous count, and
                // the flag that cancelReminders clears is then set again so scheduling below still
                // runs. Example: an old 4-day plan and a new 3-day plan cancel codes 0 to 3,
                // schedule codes 0 to 2 and store 3.
                if (PrefsManager.getInstance().getBoolean("WORKOUT_PLAN_REMINDER", false)) {
                    cancelReminders();
                    PrefsManager.getInstance().putBoolean("WORKOUT_PLAN_REMINDER", true);
                }

                if (PrefsManager.getInstance().getBoolean("WORKOUT_PLAN_REMINDER", false)) {
                    scheduleReminders();
                }

            } else {
                AppUtils.showViews(emptyLayout);
                AppUtils.hideViews(workoutDaysRecycler, navBarTitle,optionsImage,reminderImage, planPdfLabel);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Rebuilds each stored alarm's PendingIntent, with the same receiver and request codes 0 to
     * count-1, and cancels it. Extras take no part in PendingIntent matching, so the workout name
     * is not needed here. With a stored count of 0, nothing is cancelled and the flag is left as
     * it is.
     */
    public void cancelReminders() {
        if (PrefsManager.getInstance().getInt("NO_OF_WORKOUT_PLAN_REMINDER", 0) > 0) {
            AlarmManager[] alarmManager = new AlarmManager[PrefsManager.getInstance().getInt("NO_OF_WORKOUT_PLAN_REMINDER", 0)];

            for (int i = 0; i < PrefsManager.getInstance().getInt("NO_OF_WORKOUT_PLAN_REMINDER", 0); i++) {
                alarmManager[i] = (AlarmManager) getSystemService(ALARM_SERVICE);
                Intent intent = new Intent(getApplicationContext(), WorkoutReminderNotificationReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), i, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager[i].cancel(pendingIntent);
            }

            // Clears the flag and the count together so the bell shows off and a later cancel
            // finds nothing to do.
            PrefsManager.getInstance().putBoolean("WORKOUT_PLAN_REMINDER", false);
            PrefsManager.getInstance().putInt("NO_OF_WORKOUT_PLAN_REMINDER", 0);
        }
        updateReminderIcon();
    }

    @Override
    public void onReminderDone() {
        updateReminderIcon();
    }

    @Override
    public void onReminderSet(String alarmTime, String alarmDay) {
        PrefsManager.getInstance().putString("WORKOUT_PLAN_REMINDER_TIME", alarmTime);
        scheduleReminders();
    }

    /**
     * Sets one repeating weekly alarm per plan day at the saved reminder time. Request code i ties
     * the alarm to list index i, and FLAG_UPDATE_CURRENT replaces the extras of an existing alarm
     * with that code. With an empty list nothing is scheduled and the stored state is left
     * unchanged.
     */
    public final void scheduleReminders() {

        AlarmManager[] alarmManager = new AlarmManager[dayOfWeekList.size()];
        Intent[] intentArray = new Intent[dayOfWeekList.size()];

        if (dayOfWeekList.size() > 0) {
            for (int i = 0; i < dayOfWeekList.size(); i++) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // "hh:mm aa" is a 12-hour time with an AM/PM marker, parsed in the default
                    // locale. "07:30 PM" yields hour 19 and minute 30 below; an empty or
                    // unparsable stored time throws ParseException, and that day is skipped.
                    SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
                    Date time = format.parse(PrefsManager.getInstance().getString("WORKOUT_PLAN_REMINDER_TIME", ""));
                        // Full, three-letter and some case variants of each weekday are accepted.
                        // A name that matches no case leaves the calendar on today's weekday.
                        switch (dayOfWeekList.get(i)) {
                            case "Sunday": case "SUNDAY": case "sunday": case "sun": case "Sun": case "SUN":
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                                break;
                            case "Monday": case "MONDAY": case "monday": case "mon": case "Mon": case "MON":
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                                break;
                            case "Tuesday": case "TUESDAY": case "tuesday": case "tue": case "Tue": case "TUE":
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                                break;

                            case "Wednesday": case "WEDNESDAY": case "wednesday": case "wed": case "Wed": case "WED":
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                                break;

                            case "Thursday": case "THURSDAY": case "thursday": case "thu": case "Thu": case "THU":
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                                break;

                            case "Friday": case "FRIDAY": case "friday": case "fri": case "Fri": case "FRI":
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                                break;

                            case "Saturday": case "SATURDAY": case "saturday": case "sat": case "Sat": case "SAT":
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                                break;
                        }


                    // getHours returns the 24-hour value, so PM times land in the afternoon or
                    // evening. Seconds are zeroed so the alarm fires on the minute.
                    calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
                    calendar.set(Calendar.MINUTE, time.getMinutes());
                    calendar.set(Calendar.SECOND, 0);

                    // a time already passed this week starts next week
                    if (calendar.before(Calendar.getInstance()))
                        calendar.add(Calendar.DATE, 7);

                    intentArray[i] = new Intent(getApplicationContext(), WorkoutReminderNotificationReceiver.class);
                    intentArray[i].putExtra("workoutName",dayValueList.get(i));
                    reminderIntent = PendingIntent.getBroadcast(getApplicationContext(), i, intentArray[i], PendingIntent.FLAG_IMMUTABLE |PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager[i] = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // RTC_WAKEUP fires on wall-clock time even while the device sleeps, and
                    // INTERVAL_DAY * 7 repeats the alarm weekly on the same weekday.
                    alarmManager[i].setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, reminderIntent);
                    reminderIntents.add(reminderIntent);
                    System.out.println("D:// " +calendar.getTimeInMillis()+" "+calendar.get(Calendar.DATE) + " " + calendar.get(Calendar.DAY_OF_WEEK) + " " + calendar.get(Calendar.HOUR_OF_DAY) + " " + calendar.get(Calendar.MINUTE) + " " + calendar.get(Calendar.SECOND));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The stored count is the list size, including days skipped by a parse error, so
            // cancelReminders covers every request code from 0 to size-1.
            PrefsManager.getInstance().putBoolean("WORKOUT_PLAN_REMINDER", true);
            PrefsManager.getInstance().putInt("NO_OF_WORKOUT_PLAN_REMINDER", dayOfWeekList.size());
            updateReminderIcon();
        }
    }

    /**
     * The bell shows the "on" drawable only while the stored reminder flag is true.
     */
    public final void updateReminderIcon() {
        if (PrefsManager.getInstance().getBoolean("WORKOUT_PLAN_REMINDER", false)) {
            reminderImage.setImageResource(R.drawable.remider_on_icon);
        } else {
            reminderImage.setImageResource(R.drawable.notification_icon);
        }
    }

    @Subscribe()
    public void onErrorEvent(ErrorResponse errorResponse) {
        try {
            // Errors posted for other classes are ignored. Only a failure of this screen's own
            // request, tagged in loadWorkoutDays, closes the wait dialog and switches to the empty
            // state.
            if (errorResponse.getClassName().equals(getClass().getName())) {
                AppUtils.dismissProgress(this);
                AppUtils.hideViews(workoutDaysRecycler, navBarTitle,optionsImage,reminderImage,noteLayout, planPdfLabel);
                AppUtils.showViews(emptyLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * This screen does not use these repository callbacks, so they are left empty.
     */
    @Override
    public void onExercisesLoaded(ExercisesListDO response) {

    }

    @Override
    public void onWeightTimeRoundLoaded(WeightTimeRoundListDO response) {

    }

    @Override
    public void onExerciseAdded(boolean isSuccess, int code) {

    }

    @Override
    public void onSetUpdated(boolean isSuccess, int code) {

    }

    @Override
    public void onStatusChanged(boolean isSuccess) {
        // Reached after a plan creation started in onDaysSelected. Success shows a toast and
        // reloads the days so the new plan appears; failure shows an alert.
        if (isSuccess) {
            AppUtils.showCustomToast(this, getResources().getString(R.string.lbl_workout_plan_created), Toast.LENGTH_LONG, getResources().getColor(R.color.openColor));
            loadWorkoutDays();
        } else {
            AppUtils.showAlert(this, "Failed to create your plan", "Alert");
        }
    }

    @Override
    public void onError(String message) {
        AppUtils.showAlert(this, "Something went wrong. Please try again", "Alert");

    }

    /**
     * Sends a create-plan request with the user id (defaulting to "0"), the workout-days label,
     * the number of days as text and the selected day string. The repository gets this activity as
     * its callback so the response handler can report to onStatusChanged or onError.
     */
    @Override
    public void onDaysSelected(String day, int days) {
        WorkoutRepository workoutRepository = new WorkoutRepository(this);
        workoutRepository.workoutCallback = this;
        WorkoutRepository.workoutApi.createWOPlan(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"), getResources().getString(R.string.lbl_workout_days),
                "" + days, day, "3", "3")
                .enqueue(new CreateWorkoutPlanCallback(workoutRepository));
        AppUtils.showWaitDialog(this);
    }

    @Override
    public void onWorkoutDetails(BaseWorkoutDO weightTimeRoundsDO) {

    }

    /**
     * Binds each plan day to a card. It is an inner class, so it can reach the activity's methods;
     * every bind runs inside a try that only logs a failure, leaving that row partly filled.
     */
    public class DaysAdapter extends RecyclerView.Adapter {
        public final WorkoutDaysActivity activity = WorkoutDaysActivity.this;
        public Context context;
        public List<WODaysDO.DaysObject> days;
        public String planId;

        public DaysAdapter(List<WODaysDO.DaysObject> daysList, Context context, String planId) {
            this.days = daysList;
            this.context = context;
            this.planId = planId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.workout_day_list_item, parent, false);
            return new DayViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DayViewHolder dayHolder = (DayViewHolder) holder;
            try {
                WODaysDO.DaysObject dayObject = days.get(position);

                // For one package name, the day's weekday is stored as a position from 1 (Sunday)
                // to 7 (Saturday), the same numbers Calendar uses. An unknown name gets 0, for
                // example "Mon" gives 2.
                if (context.getPackageName().equalsIgnoreCase("com.example.coachtwo")) {
                    try {
                        switch (dayObject.getDayOfWeek().toUpperCase()) {
                            case "SUN":
                            case "SUNDAY":
                                dayObject.setDayPos(1);
                                break;
                            case "MON":
                            case "MONDAY":
                                dayObject.setDayPos(2);
                                break;
                            case "TUE":
                            case "TUESDAY":
                                dayObject.setDayPos(3);
                                break;
                            case "WED":
                            case "WEDNESDAY":
                                dayObject.setDayPos(4);
                                break;
                            case "THU":
                            case "THURSDAY":
                                dayObject.setDayPos(5);
                                break;
                            case "FRI":
                            case "FRIDAY":
                                dayObject.setDayPos(6);
                                break;
                            case "SAT":
                            case "SATURDAY":
                                dayObject.setDayPos(7);
                                break;
                            default:
                                dayObject.setDayPos(0);
                                break;
                        }
                    } catch (Exception ex) {
                        AppLog.logError(ex.getLocalizedMessage());
                    }
                }

                //set day name
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.yourfitnessbuddy")) {
                    dayHolder.dayNameLabel.setText(dayObject.getDayOfWeek().toUpperCase());

                } else {
                    dayHolder.dayNameLabel.setText("DAY " + (position + 1) + " - Your preferred day is " + dayObject.getDayOfWeek().toUpperCase() + " ");
                }
                //set workout name
                dayHolder.workoutNameLabel.setText(dayObject.getCustomerWorkoutNames());


                if (context.getResources().getString(R.string.BLOCK_OTHER_DAY_EXERCISE).equalsIgnoreCase("1")) {
                    // "EEEE" and "EEE" give today's full and short weekday names in English. Only a
                    // plan day whose name equals either, ignoring case, stays unlocked, and any
                    // other name shows the lock message.
                    String dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
                    String shortDayOfTheWeek = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date());
                    if (!dayOfTheWeek.equalsIgnoreCase(dayObject.getDayOfWeek()) && !shortDayOfTheWeek.equalsIgnoreCase(dayObject.getDayOfWeek())) {
                        AppUtils.showViews(dayHolder.blockMessageLabel);
                        dayHolder.blockMessageLabel.setTextColor(context.getResources().getColor(R.color.red));
                        dayHolder.blockMessageLabel.setText("This "+getApplicationContext().getResources().getString(R.string.lbl_workout_prefix)+" is locked. It will unlock itself on "+dayObject.getDayOfWeek()+".");
                    } else {
                        AppUtils.hideViews(dayHolder.blockMessageLabel);
                    }
                } else {
                    AppUtils.hideViews(dayHolder.blockMessageLabel);
                }

                // The day note is shown with a "Note: " prefix only when it is non-null and
                // non-empty; otherwise the label is hidden so a recycled row does not keep an old
                // note.
                if((dayObject.getNotes()!=null)&&(!dayObject.getNotes().equalsIgnoreCase(""))) {
                    AppUtils.showViews(dayHolder.noteLabel);
                    dayHolder.noteLabel.setText("Note: " + dayObject.getNotes());
                }else {
                    AppUtils.hideViews(dayHolder.noteLabel);
                }
                // set tag and click listener on workout card
                dayHolder.dayCard.setTag(position);
                dayHolder.dayCard.setOnClickListener(new WorkoutDayClickListener(DaysAdapter.this, dayObject));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty instead of throwing.
            return days == null ? 0 : days.size();
        }

        /**
         * Looks up the row's views once per created holder and sets their fonts here, so
         * onBindViewHolder only has to change text and visibility.
         */
        public class DayViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout dayCard;
            public TextView restDayLabel,noteLabel, workoutNameLabel,blockMessageLabel,dayNameLabel;

            public DayViewHolder(View itemView) {
                super(itemView);
                //find views by id
                dayCard = itemView.findViewById(R.id.dayCard);
                ImageView disOpen = itemView.findViewById(R.id.disclosureIndicator);
                restDayLabel = itemView.findViewById(R.id.restDayLabel);
                noteLabel = itemView.findViewById(R.id.lblNote);
                workoutNameLabel = itemView.findViewById(R.id.workoutName);
                blockMessageLabel = itemView.findViewById(R.id.lblBlockMsg);
                dayNameLabel = itemView.findViewById(R.id.workoutDayNameLabel);

                // set font
                AppUtils.setRegularFont(context, dayNameLabel,restDayLabel,noteLabel);
                AppUtils.setBoldFont(context, workoutNameLabel);
            }
        }
    }
}
