/*
 * Shows the post-workout checkout summary: the rules and tips, the coins earned, the recorded
 * workout's stats and exercises, the level banner, a sponsored feed and a feedback entry point.
 * onCreate binds the views, reads the intent extras, wires the click handlers, hides the optional
 * cards and requests the sponsored feed. Each onResume requests the checkout details again.
 * Results come back as EventBus events to the @Subscribe methods, which only receive them between
 * onStart and onStop. onSuccess then fills the screen from CheckoutDetailsDO. The static
 * feedbackDays list and several AppApplication flags hold state that is shared beyond this
 * instance.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.TrainersListDO;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutDetailsDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutExerciseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diary.DiaryListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.CalorieGoalActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.ExerciseGraphActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.CheckoutExerciseAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.TrackWOActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.SessionFeedbackCustomFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.bottomsheet.TrainersBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.CheckoutDetailsCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Registers as TrainersBottomSheet's selection listener; that sheet is opened from
 * onSuccessEvent(TrainersListDO) when trainers exist.
 */
public class CheckoutActivity extends AppCompatActivity implements TrainersBottomSheet.TrainersSelectionListener {

    /*UI Components*/
    public TextView checkoutTitle, performanceStatsButton, todayWOText, repsText, timeText, kgText, exerciseLabel, setsLabel, pointsEarnedText, uploadVideoButton;
    public TextView offersButton, rulesText, tipDescription, recordWOLabel, recordWOButton, todayWOTitle, clickToStartText, tipTitle, levelDescText;
    public RelativeLayout tipLayout;
    public ImageView crossButton, gymLogo, levelIcon;
    public SpinKitView loader;
    /*Collection Components*/
    public CardView fitnessProfileCard, exerciseGraphCard, todayWOCard;
    public RecyclerView exerciseRecycler, sponsoredFeedList;
    /*Global Components*/
    public String checkInId = "", challengeId = "", taskId = "", campaignId="";
    public RelativeLayout exerciseLabelLayout, exerciseStatsLayout;
    public LinearLayout mainLayout;
    public CardView pointsCard, levelCard, giveFeedbackCard;
    public View exerciseDivider;
    /**
     * Holds the last details received in onSuccess; it is assigned before the record-workout
     * listener is attached, so that listener always finds it set.
     */
    public CheckoutDetailsDO checkoutDetails;
    /**
     * Read once from the intent. It picks the two flags sent in onResume and, in onSuccess, hides
     * the record controls and changes the title.
     */
    public boolean performanceFlow = false;
    /**
     * Filled only by onSuccessEvent(SponsoredFeedDO), just before setupFeedList reads it.
     */
    public List<BlogsDO> sponsoredFeed;
    /**
     * Width of the default display in pixels, measured in onCreate and passed to BlogAdapter for
     * sizing feed items.
     */
    public int screenWidth;
    public View errorLayout, loaderLayout;
    /**
     * Static, so it outlives this activity and is shared by every instance; onSuccess replaces it
     * only when the server sends a non-blank day list, otherwise the previous value stays.
     */
    public static List<String> feedbackDays;

    /**
     * Must run after sponsoredFeed is set. It builds a vertical list, turns off nested scrolling
     * so the list does not scroll apart from its parent, and then makes the list visible.
     */
    public final void setupFeedList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sponsoredFeedList.setLayoutManager(layoutManager);
        sponsoredFeedList.setNestedScrollingEnabled(false);
        sponsoredFeedList.setAdapter(new BlogAdapter(this, sponsoredFeed, false, screenWidth));
        AppUtils.showViews(sponsoredFeedList);
    }

    public final boolean isFeedbackDay(){
        try {
            // The device's current weekday becomes an upper-case English name, which must equal an
            // entry of feedbackDays exactly, because List.contains compares with equals.
            String currentDay = "";

            // Calendar.getInstance uses the device's default time zone, so the "today" checked
            // here follows the phone's clock.
            Calendar calendar = Calendar.getInstance();
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    currentDay = "SUNDAY";
                    break;
                case Calendar.MONDAY:
                    currentDay = "MONDAY";
                    break;
                case Calendar.TUESDAY:
                    currentDay = "TUESDAY";
                    break;
                case Calendar.WEDNESDAY:
                    currentDay = "WEDNESDAY";
                    break;
                case Calendar.THURSDAY:
                    currentDay = "THURSDAY";
                    break;
                case Calendar.FRIDAY:
                    currentDay = "FRIDAY";
                    break;
                case Calendar.SATURDAY:
                    currentDay = "SATURDAY";
                    break;
            }

            // A null or empty day list means no feedback day. Example: feedbackDays
            // ["MONDAY","FRIDAY"] on a Friday gives currentDay "FRIDAY" and returns true.
            if(feedbackDays != null && feedbackDays.size() > 0){
                return feedbackDays.contains(currentDay);
            }else{
                return false;
            }
        }catch (Exception e){
            AppLog.logDebug(e.getLocalizedMessage());
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen width is read from the application context's WindowManager before the layout
        // is inflated, so it does not depend on any view having been measured.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        setContentView(R.layout.activity_checkout);

        /*UI initialization*/
        errorLayout = findViewById(R.id.errorLayout);
        loaderLayout = findViewById(R.id.loaderLayout);
        RelativeLayout mainContainer = findViewById(R.id.mainContainer);
        NestedScrollView nestedScrollView = findViewById(R.id.workoutsLayout);
        sponsoredFeedList = findViewById(R.id.blogList);
        loader = findViewById(R.id.loader);
        crossButton = findViewById(R.id.crossBtn);
        recordWOButton = findViewById(R.id.btnRecordWO);
        recordWOLabel = findViewById(R.id.recordWOL);
        clickToStartText = findViewById(R.id.txtClickToStartWO);
        tipDescription = findViewById(R.id.tipDescription);
        LinearLayout rulesNTipsLayout = findViewById(R.id.rulesNTipsLayout);
        rulesText = findViewById(R.id.rulesTxt);
        tipLayout = findViewById(R.id.tipLay);
        tipTitle = findViewById(R.id.tipTitle);
        ImageView iconTip = findViewById(R.id.tipIcon);
        crossButton = findViewById(R.id.crossBtn);
        performanceStatsButton = findViewById(R.id.bntPerformanceStats);
        todayWOCard = findViewById(R.id.todayWOCard);
        todayWOText = findViewById(R.id.todayWO);
        todayWOTitle = findViewById(R.id.todayWOTitle);
        checkoutTitle = findViewById(R.id.checkoutTitle);
        exerciseStatsLayout = findViewById(R.id.exerciseStatsRL);
        repsText = findViewById(R.id.txtReps);
        kgText = findViewById(R.id.txtKg);
        timeText = findViewById(R.id.txtTime);
        exerciseRecycler = findViewById(R.id.exerciseRV);
        exerciseLabelLayout = findViewById(R.id.exerciseLblLayout);
        exerciseLabel = findViewById(R.id.lblExercise);
        setsLabel = findViewById(R.id.lblSets);
        exerciseDivider = findViewById(R.id.exerciseDiv);
        pointsCard = findViewById(R.id.pointsCard);
        pointsEarnedText = findViewById(R.id.pointEarnedL);
        offersButton = findViewById(R.id.stepTxt);
        gymLogo = findViewById(R.id.gymLogo);
        uploadVideoButton = findViewById(R.id.btnUploadWOVideo);
        fitnessProfileCard = findViewById(R.id.fitnessProfileCV);
        exerciseGraphCard = findViewById(R.id.exerciseGraphCV);
        levelCard = findViewById(R.id.lytLevel);
        mainLayout = findViewById(R.id.linearMain);
        levelIcon = findViewById(R.id.imgLevel);
        levelDescText = findViewById(R.id.lblLevelDesc);
        giveFeedbackCard = findViewById(R.id.giveFeedbackCard);


        /*Data initialization*/
        Intent intent = getIntent();
        // Each extra has its own try block, so a failure reading one still lets the others be
        // read.
        try {
            checkInId = intent.getStringExtra("checkInID");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        try {
            challengeId = intent.getStringExtra("challengeId");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        try {
            taskId = intent.getStringExtra("taskId");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        // Defaults to false, which in onResume sends performanceFlow "0" and autoCheckout "1".
        performanceFlow = intent.getBooleanExtra("performanceFlow", false);

        // Only changes the title here; onResume builds its own autoCheckout flag from
        // performanceFlow instead of this extra.
        boolean autoCheckout = intent.getBooleanExtra("autocheckout", false);

        if (autoCheckout) {
            checkoutTitle.setText(getResources().getString(R.string.lbl_amazing_last_workout));
        }

        /*On-click functions*/
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        performanceStatsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckoutActivity.this, ProfileStatisticsActivity.class);
                startActivity(intent);
            }
        });

        offersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckoutActivity.this, OffersActivity.class);
                intent.putExtra("campaignId", campaignId==null ? "" : campaignId);
                startActivity(intent);
            }
        });

        uploadVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen before starting the diary, so checkout is not left on the
                // back stack. The check-in id goes under the key "checkInId", which is spelled
                // differently from the "checkInID" key read in onCreate.
                finish();
                Intent intent = new Intent(CheckoutActivity.this, DiaryListActivity.class);
                intent.putExtra("checkInId", checkInId);
                intent.putExtra("diaryType", "WORKOUT");
                startActivity(intent);
            }
        });

        exerciseGraphCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckoutActivity.this, ExerciseGraphActivity.class);
                startActivity(intent);
            }
        });

        fitnessProfileCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckoutActivity.this, CalorieGoalActivity.class);
                intent.putExtra("screenType", "homeCalculate");
                intent.putExtra("saveApiCall", false);
                startActivity(intent);
            }
        });

        // Shows a progress dialog and requests trainers with empty arguments. The dialog is
        // dismissed when onSuccessEvent(TrainersListDO) or onError receives an event.
        giveFeedbackCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.showProgress(CheckoutActivity.this, "Please wait...", true);
                FitnessCenterRepository fcRepository;
                fcRepository = new FitnessCenterRepository(CheckoutActivity.this);
                fcRepository.getAllTrainers("", "","");
            }
        });

        /*Font initialization*/
        AppUtils.setBoldFont(this, tipTitle, checkoutTitle, todayWOText, performanceStatsButton,
                recordWOButton, uploadVideoButton, offersButton);
        AppUtils.setRegularFont(this, rulesText, tipDescription, recordWOLabel, pointsEarnedText);
        AppUtils.setSemiBoldFont(this, timeText, repsText, kgText, exerciseLabel, setsLabel, levelDescText);

        // Optional cards start hidden, and only the checks below or onSuccess reveal them, so
        // nothing shows before its data or flag allows it.
        AppUtils.hideViews(todayWOCard, pointsCard, gymLogo, fitnessProfileCard, exerciseGraphCard,levelCard, giveFeedbackCard);

        /*Check if logo is available*/
        if (getApplication().getPackageName().equalsIgnoreCase("com.example.coachapp")) {
            if(AppApplication.fcInfo != null) {
                if (!AppApplication.fcInfo.getFitnessCenterLogo().equalsIgnoreCase("")) {
                    AppUtils.showViews(gymLogo);
                    AppUtils.loadImage(this, gymLogo, AppApplication.fcInfo.getFitnessCenterLogo());
                }else{
                    AppUtils.showViews(gymLogo);
                    gymLogo.setImageResource(R.mipmap.ic_launcher);
                }
            }else{
                AppUtils.showViews(gymLogo);
                gymLogo.setImageResource(R.mipmap.ic_launcher);
            }
        }else{
            AppUtils.hideViews(gymLogo);
        }

        /*App specific customization*/
        if (AppApplication.showAssessment) {
            if (AppApplication.viewParqForm) {
                AppUtils.showViews(fitnessProfileCard);
            } else {
                AppUtils.hideViews(fitnessProfileCard);
            }
        } else {
            AppUtils.hideViews(fitnessProfileCard);
        }

        // The graph card needs both the volume-graph flag and the IS_YOGA string resource equal to
        // "0" (compared ignoring case).
        if (AppApplication.showExerciseVolumeGraph && getResources().getString(R.string.IS_YOGA).equalsIgnoreCase("0")) {
            AppUtils.showViews(exerciseGraphCard);
        } else {
            AppUtils.hideViews(exerciseGraphCard);
        }

        // Tags the request with "Checkout". onSuccessEvent(SponsoredFeedDO) checks that tag, so
        // feed events meant for other screens on the same bus are ignored.
        HomeRepository homeRepository = new HomeRepository(this, getClass().getName());
        homeRepository.loadSponsoredFeeds("Checkout");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still showing, since the activity is going away.
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onError(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(this);
        AppLog.logDebug(errorResponse.getMessage());
    }

    @Override
    public void onPause() {
        super.onPause();

        /*Pause the visible feed video*/
        try {
            // Pauses only the player in the first visible feed row. Before the feed arrives the
            // list has no adapter, so this throws and is caught; the same happens when that row
            // has no videoView.
            if (sponsoredFeedList.getAdapter().getItemCount()>0) {
                LinearLayoutManager lm = (LinearLayoutManager) sponsoredFeedList.getLayoutManager();
                int currentPlayerPosition = lm.findFirstVisibleItemPosition();
                View view = sponsoredFeedList.getLayoutManager().findViewByPosition(currentPlayerPosition);
                PlayerView videoView = view.findViewById(R.id.videoView);
                if (videoView.getPlayer() != null) {
                    videoView.getPlayer().setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from TrackWOActivity fetches fresh details and
        // onSuccess rebuilds the screen.
        AppUtils.showWaitDialog(this);
        FitnessCenterRepository fcRepository;
        fcRepository = new FitnessCenterRepository(CheckoutActivity.this);
        // Uses the field, and reads the intent extra again only when the field is null.
        String checkInId = this.checkInId;
        if(checkInId == null){
            checkInId = getIntent().getStringExtra("checkInID");
        }
        // The two flags are always opposite. performanceFlow true sends "1" and "0"; false sends
        // "0" and "1".
        String performanceFlow = this.performanceFlow ? "1" : "0";
        String autoCheckout = this.performanceFlow ? "0" : "1";
        // Falls back to "0" when no user id is stored in preferences.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        FCInterface fcInterface = FitnessCenterRepository.service;
        // The request is enqueued asynchronously and its result is handled by
        // CheckoutDetailsCallback around the repository. The details reach onSuccess as a
        // CheckoutDetailsDO event.
        fcInterface.checkoutDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, checkInId,
                AppConstants.CLIENT_ID, performanceFlow, autoCheckout).enqueue(new CheckoutDetailsCallback(fcRepository));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means non-sticky events posted while the
        // activity is stopped are never delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe
    public void onSuccess(CheckoutDetailsDO data) {
        try {
            AppUtils.dismissProgress(CheckoutActivity.this);
            // Stores the recorded-session text globally; the check further down reads it back to
            // choose between the record and change prompts.
            AppApplication.sessionRecorded = data.getSessionRecorded();

            checkoutDetails = data;

            // Rules and tips are joined with newlines and shown only when the app is not the
            // online-training variant. Example: rules ["A","B"] become "A\nB".
            if (!AppApplication.isOnlineTrainingApp) {

                String rules = "";
                String tips = "";

                for (String s : data.getRules()) {
                    rules += rules != "" ? "\n" + s : s;
                }

                for (String s : data.getTips()) {
                    tips += tips != "" ? "\n" + s : s;
                }
                // Clears the globally kept rules text every time details arrive.
                AppApplication.lastRulesText = "";

                if (!rules.equals(""))
                    rulesText.setText(rules);
                if (!tips.equals(""))
                    tipDescription.setText(tips);

                // Rules text is only shown here and never hidden, while the tip layout is toggled
                // both ways depending on whether any tips came back.
                if (!rules.equals(""))
                    AppUtils.showViews(rulesText);

                if(!tips.equals("")){
                    AppUtils.showViews(tipLayout);
                }else{
                    AppUtils.hideViews(tipLayout);
                }
            }

            // Normalises a missing or blank campaign id to "", which the offers button then passes
            // on.
            if (data.getCampaignId() != null && !data.getCampaignId().equalsIgnoreCase("")){
                campaignId = data.getCampaignId();
            }else{
                campaignId="";
            }

            // The points card shows when either the point message or the button text is non-blank,
            // but the earned line needs the point message itself. Example: pointMsg "20" gives
            // "You have earned 20 coins".
            if ((data.getPointMsg() != null && !data.getPointMsg().equalsIgnoreCase("")) || (data.getButtonTxt() != null && !data.getButtonTxt().equalsIgnoreCase(""))) {
                AppUtils.showViews(pointsCard);

                if (data.getPointMsg() != null && !data.getPointMsg().equalsIgnoreCase("")) {
                    AppUtils.showViews(pointsEarnedText);
                    pointsEarnedText.setText("You have earned " + data.getPointMsg() + " coins");
                } else {
                    AppUtils.hideViews(pointsEarnedText);
                }

            } else {
                AppUtils.hideViews(pointsCard);
            }

            // An empty string or "0" means no workout was recorded, so today's card is hidden and
            // the button offers to record one. Any other value is shown as today's workout, and
            // the button offers to change it.
            if (AppApplication.sessionRecorded.equals("") || AppApplication.sessionRecorded.equals("0")) {
                AppUtils.hideViews(todayWOCard);
                recordWOLabel.setText(getResources().getString(R.string.lbl_missed_workout));
                recordWOButton.setText(getResources().getString(R.string.lbl_record_workout_now));
            } else {
                AppUtils.showViews(todayWOCard);
                todayWOText.setText(AppApplication.sessionRecorded);
                recordWOLabel.setText(getResources().getString(R.string.lbl_change_your_workout_now));
                recordWOButton.setText(getResources().getString(R.string.lbl_change_your_recorded_workout));

                // When a total time is present (outside the sample package), a loader shows for
                // 3000 ms before the stats appear. Kg and PR texts are hidden one by one when
                // blank.
                if(data.getTotalTime()!=null && !data.getTotalTime().equalsIgnoreCase("") && !(AppApplication.packageName.equals("com.zaldeto.arccustomerapp//TEMP"))){
                    AppUtils.showViews(loader, clickToStartText);
                    AppUtils.hideViews(todayWOTitle, todayWOText, exerciseStatsLayout, exerciseRecycler, exerciseLabelLayout, exerciseDivider);
                    // Handler() binds to the current thread's Looper, so this path needs onSuccess
                    // to run on a Looper thread. The runnable is not removed on destroy and runs
                    // 3000 ms later regardless.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.hideViews(loader, clickToStartText);
                            AppUtils.showViews(todayWOTitle, todayWOText, exerciseStatsLayout);

                            timeText.setText(data.getTotalTime());
                            if(data.getTotalKg() != null && !data.getTotalKg().equalsIgnoreCase("")){
                                kgText.setText(data.getTotalKg());
                            }else{
                                AppUtils.hideViews(kgText);
                            }

                            if(data.getTotalPR() != null && !data.getTotalPR().equalsIgnoreCase("")){
                                repsText.setText(data.getTotalPR());
                            }else{
                                AppUtils.hideViews(repsText);
                            }

                            if(data.getCheckoutExerciseDOS() != null && data.getCheckoutExerciseDOS().size()>0){
                                AppUtils.showViews(exerciseRecycler, exerciseLabelLayout, exerciseDivider);
                                exerciseRecycler.setLayoutManager(new LinearLayoutManager(CheckoutActivity.this, LinearLayoutManager.VERTICAL, false));
                                exerciseRecycler.setHasFixedSize(true);
                                exerciseRecycler.setNestedScrollingEnabled(false);
                                // Only the first exercise decides whether the sets column header
                                // is shown, so a blank best set there hides the header for the
                                // whole list.
                                if(data.getCheckoutExerciseDOS().get(0).getBestSet()==null || data.getCheckoutExerciseDOS().get(0).getBestSet().equals("")){
                                    AppUtils.hideViews(setsLabel);
                                }
                                exerciseRecycler.setAdapter(new CheckoutExerciseAdapter(CheckoutActivity.this, data.getCheckoutExerciseDOS()));
                            }else{
                                AppUtils.hideViews(exerciseRecycler, exerciseLabelLayout, exerciseDivider);
                            }
                        }
                    }, 3000);
                }else{
                    AppUtils.hideViews(exerciseStatsLayout);
                    AppUtils.hideViews(exerciseRecycler, exerciseLabelLayout, exerciseDivider);
                }

                if(AppApplication.packageName.equals("com.zaldeto.arccustomerapp//TEMP")){
                    /*Sample workout stats for the TEMP build*/
                    AppUtils.showViews(loader, clickToStartText);
                    AppUtils.hideViews(todayWOTitle, todayWOText);
                    // The branch above is skipped for this package, so only this runnable fills
                    // the stats here. It uses the same 3000 ms delay and three fixed rows.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.hideViews(loader, clickToStartText);
                            AppUtils.showViews(todayWOTitle, todayWOText, exerciseStatsLayout);

                            AppUtils.showViews(exerciseRecycler, exerciseLabelLayout, exerciseDivider);
                            timeText.setText("47 mins");
                            kgText.setText("105 Kg");
                            repsText.setText("3 PRs");
                            ArrayList<CheckoutExerciseDO> checkoutExerciseDOS = new ArrayList<>();
                            CheckoutExerciseDO checkoutExerciseDO = new CheckoutExerciseDO();
                            checkoutExerciseDO.setExerciseName("4 x Flat Dumbbell Press");
                            checkoutExerciseDO.setBestSet("12Reps x 50Kg");
                            CheckoutExerciseDO checkoutExerciseDO1 = new CheckoutExerciseDO();
                            checkoutExerciseDO1.setExerciseName("4 x Incline Dumbbell Press");
                            checkoutExerciseDO1.setBestSet("7Reps x 35Kg");
                            CheckoutExerciseDO checkoutExerciseDO2 = new CheckoutExerciseDO();
                            checkoutExerciseDO2.setExerciseName("4 x Dumbbell pullover");
                            checkoutExerciseDO2.setBestSet("7Reps x 20Kg");
                            checkoutExerciseDOS.add(checkoutExerciseDO);
                            checkoutExerciseDOS.add(checkoutExerciseDO1);
                            checkoutExerciseDOS.add(checkoutExerciseDO2);
                            exerciseRecycler.setLayoutManager(new LinearLayoutManager(CheckoutActivity.this, LinearLayoutManager.VERTICAL, false));
                            exerciseRecycler.setHasFixedSize(true);
                            exerciseRecycler.setNestedScrollingEnabled(false);
                            exerciseRecycler.setAdapter(new CheckoutExerciseAdapter(CheckoutActivity.this, checkoutExerciseDOS));
                        }
                    }, 3000);
                }
            }

            // The listener is attached again on each onSuccess, replacing the previous one. It
            // passes the check-in id from the server details rather than the intent's id.
            recordWOButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CheckoutActivity.this, TrackWOActivity.class);
                    intent.putExtra("checkInID", checkoutDetails.getCheckInId());
                    intent.putExtra("challengeId", challengeId);
                    intent.putExtra("taskId", taskId);
                    startActivity(intent);
                }
            });

            // Video upload visibility follows a global flag, so it can change between resumes.
            if (AppApplication.canUploadVideo) {
                AppUtils.showViews(uploadVideoButton);
            } else {
                AppUtils.hideViews(uploadVideoButton);
            }

            // One specific package hides the stats texts and the record controls whatever the
            // server returned.
            if (AppApplication.packageName.equals("com.example.pacerapp")) {
                AppUtils.hideViews(kgText, repsText, timeText, recordWOLabel, recordWOButton);
            }

            // Runs after the sections above, so in the performance flow it overrides both the
            // record prompts and the auto-checkout title set in onCreate.
            if (performanceFlow) {
                AppUtils.hideViews(recordWOLabel, recordWOButton);
                checkoutTitle.setText(getResources().getString(R.string.lbl_workout_report));
            }

            if(data.getLevelInfo() != null){
                if(data.getLevelInfo().getText() != null && !data.getLevelInfo().getText().equalsIgnoreCase("")){
                    AppUtils.showViews(levelCard);
                    levelDescText.setText(data.getLevelInfo().getText());
                }else{
                    AppUtils.hideViews(levelCard);
                }

                // The icon loads only when it is non-blank and differs from one fixed URL value;
                // otherwise it is hidden.
                if(data.getLevelInfo().getIcon() != null && (!data.getLevelInfo().getIcon().equalsIgnoreCase("") && !data.getLevelInfo().getIcon().equalsIgnoreCase("https://www.studio.example/static/"))) {
                    AppUtils.showViews(levelIcon);
                    AppUtils.loadImage(this, levelIcon, data.getLevelInfo().getIcon());
                }else{
                    AppUtils.hideViews(levelIcon);
                }

                if(data.getLevelInfo().getBgColor() != null && !data.getLevelInfo().getBgColor().equalsIgnoreCase("")){
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException otherwise. That exception drops to the outer catch,
                    // skipping the feedback section.
                    mainLayout.setBackgroundColor(Color.parseColor(data.getLevelInfo().getBgColor()));
                }else{
                    mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }

            }else{
                AppUtils.hideViews(levelCard);
            }

            if(data.getShowGiveFeedback() != null && !data.getShowGiveFeedback().equalsIgnoreCase("")){
                try {
                    // Splits on commas without trimming. "MONDAY,FRIDAY" gives
                    // ["MONDAY","FRIDAY"], so the server must send exact upper-case day names with
                    // no spaces.
                    feedbackDays = Arrays.asList(data.getShowGiveFeedback().split("\\,"));
                    if(isFeedbackDay()){
                        AppUtils.showViews(giveFeedbackCard);
                    }else{
                        AppUtils.hideViews(giveFeedbackCard);
                    }
                }catch (Exception e){
                    AppLog.logError(e.getLocalizedMessage());
                }
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Subscribe
    public void onSuccessEvent(TrainersListDO data) {
        AppUtils.dismissProgress(CheckoutActivity.this);
        try {
            if (data.getTrainers() != null && data.getTrainers().size() > 0) {
                // Hands the list over through the sheet's static field rather than fragment
                // arguments, so it must be set before show.
                TrainersBottomSheet.trainers = data.getTrainers();
                TrainersBottomSheet bottomSheetFragment = new TrainersBottomSheet();
                bottomSheetFragment.setCancelable(false);
                bottomSheetFragment.show(getSupportFragmentManager(),
                        "");
            }else{
                Intent ratingIntent = new Intent(CheckoutActivity.this, SessionFeedbackCustomFormActivity.class);
                ratingIntent.putExtra("checkInId", checkInId);
                ratingIntent.putExtra("trainerUserId", "");
                startActivity(ratingIntent);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(SponsoredFeedDO data){
        try{
            if(data.getScreenName().equals("Checkout")){
                if(data.getSponsoredFeed() != null && data.getSponsoredFeed().size()>0){
                    sponsoredFeed = data.getSponsoredFeed();
                    setupFeedList();
                }
            }
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
