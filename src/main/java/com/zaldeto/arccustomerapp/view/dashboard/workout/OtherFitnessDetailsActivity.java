/*
 * Shows one fitness category's details: a header image, the next scheduled session, a feed list, a
 * horizontal exercise carousel with a promotion card tied to it, and check-in and check-out
 * controls. onCreate reads the intent extras, wires the click handlers and calls fetchDetails. The
 * results come back as EventBus events: successResponse stores the details and runs
 * bindWorkoutData, and onCheckout resets the check-in state and opens CheckoutActivity. Check-in
 * status lives in static AppApplication fields that the QR-scan result, onResume, scheduleTimer
 * and onCheckout all read or write. Events reach this screen only between onStart and onStop.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.PromotionalDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutDO;
import com.zaldeto.arccustomerapp.model.workout.OtherFitnessWODO;
import com.zaldeto.arccustomerapp.model.workout.logs.OtherFitnessLogDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.BodyStatsDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.HorizontalExerciseListAdapter;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds its views in public fields so collaborators constructed with this activity, such as
 * OtherFitnessDetailsDialogListener and OtherFitnessDurationUpdater, can reach them.
 */
public class OtherFitnessDetailsActivity extends AppCompatActivity {
    public CardView otherFitnessCard;
    public ImageView headerImage, promoImage, promoterPic, timerImage;
    public TextView title, navBarTitle, promoTitle, promoSubtitle, promoInfo, promoButton, listTitle, checkInTime,
            workoutTime, nextWorkoutDate, nextWorkoutLabel, checkOutButton, timerButton, timerHeader;
    public ImageButton backButton;
    public RelativeLayout mainContainer, notCheckedInLayout;
    /**
     * Set from the "categoryId" extra, so it is null if the extra is absent. It is sent to the
     * repository and passed on as "catId" when the card is tapped.
     */
    public String categoryId = "";
    public RecyclerView feedRecyclerView;
    /**
     * Starts as the "checkInID" extra and is replaced by AppApplication.checkInId after a QR scan
     * returns result code 0.
     */
    public String checkInId = "";
    public CardView checkOutCard;
    public RecyclerView exercisesRecyclerView;
    public String workoutName = "", workoutImageUrl = "";
    /**
     * Index of the first visible exercise card. showPromotion uses it as an index into the
     * promotions list, so card n shows promotion n.
     */
    public int currentPosition = 0;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted by
     * scheduleTimer run on the main looper.
     */
    public Handler timerHandler = new Handler();
    /**
     * Null until the first OtherFitnessWODO event arrives. Every method that reads it sits inside
     * a try block, so an early call only logs an error.
     */
    public OtherFitnessWODO workoutDetails;
    public CardView promoLayout;
    public CardView nextWorkoutLayout;
    /**
     * Either 0 or 60, chosen by scheduleTimer's argument, then multiplied by 1000 to get the post
     * delay in milliseconds.
     */
    public int timerDelaySeconds = 0;
    public SpinKitView loadingSpinner;
    public Handler stopTimerHandler = new Handler();
    public EditText hoursInput;
    public EditText minutesInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before the content view exists, so the whole window is excluded from
        // screenshots and screen recording while the global flag is on.
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        // Any exception during setup is logged and leaves the screen partly wired, for example
        // with no click listeners if a later lookup fails.
        try {
            setContentView(R.layout.activity_other_fitness_details);
            // Keeps the soft keyboard closed on entry even though the screen contains the hours
            // and minutes fields.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            loadingSpinner = findViewById(R.id.spinKitView);
            LinearLayout enterTimeLayout = findViewById(R.id.enterTimeLayout);
            minutesInput = findViewById(R.id.etMins);
            hoursInput = findViewById(R.id.etHrs);
            promoLayout = findViewById(R.id.promoLayout);
            promoterPic = findViewById(R.id.promoterPic);
            LinearLayout upgradeTextLayout = findViewById(R.id.upgradeTxtLayout);
            promoButton = findViewById(R.id.promoBtn);
            promoInfo = findViewById(R.id.promoTxtInfo);
            promoTitle = findViewById(R.id.promoTxtTitle);
            promoSubtitle = findViewById(R.id.promoTxtSubtitle);
            promoImage = findViewById(R.id.promoImage);
            exercisesRecyclerView = findViewById(R.id.exercisesRV);
            CardView timerCard = findViewById(R.id.timerCard);
            timerButton = findViewById(R.id.timerBtn);
            TextView timeTxt = findViewById(R.id.timeTxt);
            timerHeader = findViewById(R.id.timerHeaderTxt);
            timerImage = findViewById(R.id.timerImg);
            nextWorkoutLayout = findViewById(R.id.nextWOLayout);
            mainContainer = findViewById(R.id.mainContainer);
            feedRecyclerView = findViewById(R.id.recyclerView);
            listTitle = findViewById(R.id.listTitle);
            checkOutCard = findViewById(R.id.checkOutCard);
            checkOutButton = findViewById(R.id.checkOutBtn);
            workoutTime = findViewById(R.id.txtWorkoutTime);
            TextView woTimeLabel = findViewById(R.id.woTimeInfoL);
            LinearLayout level1 = findViewById(R.id.level1);
            checkInTime = findViewById(R.id.txtCheckInTime);
            TextView checkInTimeLabel = findViewById(R.id.checKinTimeInfoL);
            CardView lastWorkoutLayout = findViewById(R.id.lastWOLayout);
            nextWorkoutDate = findViewById(R.id.nextWODate);
            nextWorkoutLabel = findViewById(R.id.nextWOL);
            otherFitnessCard = findViewById(R.id.OFCard);
            title = findViewById(R.id.title);
            headerImage = findViewById(R.id.image);
            navBarTitle = findViewById(R.id.navBarTitle);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            notCheckedInLayout = findViewById(R.id.notCheckedInLayout);
            ImageView qrImg = findViewById(R.id.scanImg);

            categoryId = getIntent().getStringExtra("categoryId");
            try{
                // Missing extras give null. setText(null) shows an empty title, and the null URL
                // is handed to AppUtils.loadImage.
                workoutName = getIntent().getStringExtra("name");
                workoutImageUrl = getIntent().getStringExtra("image");
            }catch (Exception e){}

            boolean performanceFlow = getIntent().getBooleanExtra("performanceFlow", false);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });


            checkOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation outcome is handled by OtherFitnessDetailsDialogListener,
                    // which is given this activity so it can act on its fields and methods.
                    AppUtils.showConfirmDialog(OtherFitnessDetailsActivity.this, "Checkout and record session as completed?", "Check Out", "Yes", "No", new OtherFitnessDetailsDialogListener(OtherFitnessDetailsActivity.this));
                }
            });

            AppUtils.loadImage(OtherFitnessDetailsActivity.this, headerImage, workoutImageUrl);

            title.setText(workoutName);

            // The title text is set and then hidden at once, so the header shows only the image.
            AppUtils.hideViews(title);

            checkInId = getIntent().getStringExtra("checkInID");

            notCheckedInLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OtherFitnessDetailsActivity.this, QRScanner.class);
                    intent.putExtra("from", "LogWO");
                    // Request code 9001 is the one onActivityResult checks. The "from" extra value
                    // "LogWO" tells the scanner which screen launched it.
                    startActivityForResult(intent, 9001);
                }
            });

            timerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        // The button's label doubles as its state. The match is exact and
                        // case-sensitive, and the stop branch returns before any input is read.
                        if(timerButton.getText().toString().equals("STOP TIMER"))
                        {
                            // Stopping swaps the spinner and button for the timer image and
                            // relabels the header with the recorded-time string.
                            AppUtils.hideViews(loadingSpinner, timerButton);
                            AppUtils.showViews(timerImage);
                            timerHeader.setText(getResources().getString(R.string.lbl_workout_recorded_time));
                            stopTimerHandler.removeCallbacks(null);
                            return;
                        }
                        // When both fields are empty, a snackbar asks for valid input and nothing
                        // else happens.
                        if (TextUtils.isEmpty(hoursInput.getText().toString()) && TextUtils.isEmpty(minutesInput.getText().toString()))
                        {
                            if(hoursInput.getText().toString().equals("") && minutesInput.getText().toString().equals(""))
                            {
                                AppUtils.showSnackbar(mainContainer, "Enter valid input", Snackbar.LENGTH_LONG);
                                return;
                            }
                        }
                        else {
                            // When at least one field has text, both go through Integer.parseInt.
                            // For example, hours "2" with minutes empty makes parseInt("") throw,
                            // the outer catch logs it, and both fields keep their text.
                            int hours = 0;
                            if(TextUtils.isEmpty(hoursInput.getText().toString()) && !TextUtils.isDigitsOnly(hoursInput.getText()))
                            {
                                hoursInput.setError("Enter valid input");
                                return;
                            }
                            hours = Integer.parseInt(hoursInput.getText().toString());
                            int minutes = 0;
                            if(TextUtils.isEmpty(minutesInput.getText().toString()) && !TextUtils.isDigitsOnly(minutesInput.getText()))
                            {
                                minutesInput.setError("Enter valid input");
                                return;
                            }
                            minutes = Integer.parseInt(minutesInput.getText().toString());
                            //date formatter
                            try {
                                // Formatting and then reparsing with this minute-precision pattern
                                // drops seconds and milliseconds. For example, 10:42:37 becomes
                                // 10:42:00, and adding 1 hour and 30 minutes gives 12:12.
                                final SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                                final Date startDate = df.parse(df.format(new java.util.Date()));
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(startDate);
                                calendar.add(Calendar.HOUR, hours);
                                calendar.add(Calendar.MINUTE, minutes);
                                Date date = calendar.getTime();
                                // The inputs are cleared only after the date arithmetic succeeds.
                                hoursInput.setText("");
                                minutesInput.setText("");

                            } catch (Exception e) {
                                AppLog.logError(e.getLocalizedMessage());
                            }
                        }
                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }
                }
            });

            // Starts the details request. The screen is filled later, when successResponse handles
            // the OtherFitnessWODO event.
            fetchDetails();

            otherFitnessCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the body-stats screen for the same category, passing the workout name
                    // as its title.
                    Intent intent = new Intent(OtherFitnessDetailsActivity.this, BodyStatsDetailsActivity.class);
                    intent.putExtra("title", workoutName);
                    intent.putExtra("catId", categoryId);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Asks the repository for this category's details using the current check-in id, then shows a
     * wait dialog. Each subscriber method below dismisses that dialog when its event type arrives.
     */
    public final void fetchDetails() {
        new WorkoutRepository(this, this.getClass().getName()).getOfDetails(
                categoryId, checkInId);
        AppUtils.showWaitDialog(this);
    }

    /**
     * Rebinds the carousel's existing adapter so every card is rebuilt. If no adapter was set (no
     * workouts), the cast gives null, notifyDataSetChanged throws, and the error is only logged.
     */
    public final void refreshExercisesList() {
        try {
            if (exercisesRecyclerView == null)
                return;
            HorizontalExerciseListAdapter adapter = (HorizontalExerciseListAdapter) exercisesRecyclerView.getAdapter();
            RecyclerView.LayoutManager lmr = exercisesRecyclerView.getLayoutManager();
            // Clearing the recycled view pool stops stale view holders from being reused, and
            // swapAdapter with false discards the attached ones too. The layout manager is saved
            // first and set again afterwards.
            exercisesRecyclerView.getRecycledViewPool().clear();
            exercisesRecyclerView.swapAdapter(adapter, false);
            exercisesRecyclerView.setLayoutManager(lmr);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Copies workoutDetails into the views. Each optional section is shown only when its string is
     * non-empty. A null string throws on equals, and the catch then skips every step after it,
     * including the carousel and the promotion.
     */
    public final void bindWorkoutData() {
        try {
            if (!workoutDetails.getScreenTitle().equals("")) {
                AppUtils.showViews(navBarTitle);
                navBarTitle.setText(workoutDetails.getScreenTitle());
            }

            if (!workoutDetails.getNextSchedule().equals("")) {
                AppUtils.showViews(nextWorkoutLayout);
                if (workoutDetails.getNextScheduleTitle() != null && !workoutDetails.getNextScheduleTitle().equals(""))
                    nextWorkoutLabel.setText(workoutDetails.getNextScheduleTitle());
                // The two-argument Html.fromHtml needs API 24 (N). Older devices use the
                // one-argument form.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    nextWorkoutDate.setText(Html.fromHtml(workoutDetails.getNextSchedule(),Html.FROM_HTML_MODE_COMPACT));
                }
                else {
                    nextWorkoutDate.setText(Html.fromHtml(workoutDetails.getNextSchedule()));
                }
            } else
                AppUtils.hideViews(nextWorkoutLayout);

            // Shows the check-out card only while the global check-in flag is set.
            if (!AppApplication.isCheckedIn)
                AppUtils.hideViews(checkOutCard);
            else
                AppUtils.showViews(checkOutCard);

            listTitle.setText(workoutDetails.getListTitle());

            feedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            feedRecyclerView.setAdapter(new BlogAdapter(this, workoutDetails.getFeeds(), false, 0));
            // Turning off nested scrolling lets the feed scroll with its parent instead of on its
            // own.
            feedRecyclerView.setNestedScrollingEnabled(false);

            // Passing true posts the first check-in duration update with no delay.
            scheduleTimer(true);

            if (workoutDetails.getWorkouts() != null) {
                //layout workouts
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                // The screen width in pixels is passed to the adapter along with the workouts.
                wm.getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                exercisesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                exercisesRecyclerView.setAdapter(new HorizontalExerciseListAdapter(OtherFitnessDetailsActivity.this, workoutDetails.getWorkouts(), width, false, true, "View Logs"));
                AppUtils.showViews(exercisesRecyclerView);
                exercisesRecyclerView.setItemAnimator(new DefaultItemAnimator());
                exercisesRecyclerView.scrollToPosition(0);
                final PagerSnapHelper snapHelper = new PagerSnapHelper();
                // A PagerSnapHelper throws IllegalStateException if the RecyclerView already has a
                // fling listener, which happens when bindWorkoutData runs again after a refetch.
                // Clearing the listener first lets the helper attach each time.
                exercisesRecyclerView.setOnFlingListener(null);
                snapHelper.attachToRecyclerView(exercisesRecyclerView);
                // Resets the promotion index for a fresh carousel. When there are no workouts it
                // keeps its previous value.
                currentPosition = 0;
                exercisesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // State 0 is SCROLL_STATE_IDLE. Once a fling has snapped to a card, the
                        // promotion for that card is shown.
                        if (newState == 0) {
                            currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            showPromotion(currentPosition);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // This keeps currentPosition tracking the first visible item during the
                        // scroll. It is shared with showPromotion.
                        currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    }
                });
            } else {
                AppUtils.hideViews(exercisesRecyclerView);
            }

            // Shows the promotion for the current card. On a first bind with workouts that is
            // index 0.
            showPromotion(currentPosition);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Posts the next check-in duration update, immediately or after 60 seconds (60 × 1000 = 60000
     * ms). It posts only while checked in and hides the check-out card otherwise.
     */
    public final void scheduleTimer(boolean instant) {
        try {

            if (AppApplication.isCheckedIn)
                AppUtils.showViews(checkOutCard);

            if (!instant)
                timerDelaySeconds = 60;
            else
                timerDelaySeconds = 0;
            // updates the check-in duration on the UI thread after the delay
            if (AppApplication.isCheckedIn)
                timerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // timerHandler already runs on the main looper, so runOnUiThread runs the
                        // updater at once inside this callback.
                        runOnUiThread(new OtherFitnessDurationUpdater(OtherFitnessDetailsActivity.this));
                    }
                }, timerDelaySeconds * 1000);
            else
                AppUtils.hideViews(checkOutCard);

        } catch (Exception e) {
            // Failures here are logged at debug level, unlike the error-level logging elsewhere.
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Shows the promotion matching a carousel index. An index past the end hides the card: with 3
     * promotions, index 3 or more hides it. The card is also hidden when title, description and
     * image URL are all empty.
     */
    public final void showPromotion(int currentPosition) {
        try {
            if (workoutDetails.getPromotions() != null && workoutDetails.getPromotions().size() > currentPosition) {
                AppUtils.showViews(promoLayout);
                final PromotionalDO promotion = workoutDetails.getPromotions().get(currentPosition);

                if (promotion.getTitle().equals("") && promotion.getDescription().equals("") && promotion.getImageUrl().equals("")) {
                    AppUtils.hideViews(promoLayout);
                    return;
                } else
                    AppUtils.showViews(promoLayout);

                // The action button is hidden when its label is empty, but its text is still set
                // below.
                if (promotion.getActionTitle().equals(""))
                    AppUtils.hideViews(promoButton);
                else
                    AppUtils.showViews(promoButton);

                promoButton.setText(promotion.getActionTitle());
                AppUtils.loadImage(OtherFitnessDetailsActivity.this, promoImage, promotion.getImageUrl());
                promoTitle.setText(promotion.getTitle());
                promoSubtitle.setText(promotion.getSubTitle());
                promoInfo.setText(promotion.getDescription());
                // The small promoter picture is loaded through loadProfileImage only when its URL
                // is non-empty.
                if (promotion.getSmallPic().equals(""))
                    AppUtils.hideViews(promoterPic);
                else {
                    AppUtils.showViews(promoterPic);
                    AppUtils.loadProfileImage(OtherFitnessDetailsActivity.this, promoterPic, promotion.getSmallPic());
                }

                // The click handler is replaced each time, and cleared when there is no link, so a
                // tap never follows the link of a promotion shown earlier.
                if (!promotion.getLink().equals("")) {
                    promoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String Target = promotion.getLink();
                            if (Target == null || Target.equalsIgnoreCase("")) return;
                            WebLinkDO wdo = new WebLinkDO();
                            // The web-link object is filled only when the target is "WEB". Every
                            // other target passes an empty WebLinkDO.
                            if (!Target.equalsIgnoreCase("COMMUNITY_TAB") && Target.equalsIgnoreCase("WEB")) {
                                wdo.setBlogId(promotion.getId());
                                wdo.setWebURL(promotion.getWebURL());
                                wdo.setBlogBody(promotion.getBlogBody());
                                wdo.setBlogTitle(promotion.getTitle());
                                wdo.setBlogSubTitle(promotion.getSubTitle());
                                wdo.setAppendData(promotion.getAppendData());
                                wdo.setIsExternalLink(promotion.getIsExternalLink());
                            }
                            // buildDeepLinkIntent can return null for a target it cannot handle,
                            // and then the tap does nothing.
                            Intent intent = AppUtils.buildDeepLinkIntent(
                                    OtherFitnessDetailsActivity.this, Target, promotion.getTrainerId(), promotion.getCategoryId(), promotion.getCustomerUserType(), wdo, "");
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    promoLayout.setOnClickListener(null);
                }
            } else {
                AppUtils.hideViews(promoLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the scanner launched with code 9001. Result code 0 marks the QR code as
        // scanned globally, takes the global check-in id and refetches the details.
        if (requestCode == 9001) {
            if (resultCode == 0) {
                AppApplication.qrScanned = true;
                checkInId = AppApplication.checkInId;
                fetchDetails();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the scan prompt follows check-ins or check-outs made on
        // other screens.
        if (!AppApplication.isCheckedIn) {
            AppUtils.showViews(notCheckedInLayout);
        } else {
            AppUtils.hideViews(notCheckedInLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses playback in the feed rows currently attached as children. Before the first
            // bind the adapter is null, and the exception is logged at debug level.
            if (feedRecyclerView.getAdapter().getItemCount() > 0) {
                for (int i = 0; i < feedRecyclerView.getChildCount(); i++) {
                    PlayerView playerView = feedRecyclerView.getChildAt(i).findViewById(R.id.videoView);
                    if (playerView != null && playerView.getPlayer() != null)
                        playerView.getPlayer().setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keep the bus from holding a stopped
        // activity. Events posted while it is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void successResponse(OtherFitnessWODO workoutDetails) {
        try {
            AppUtils.dismissProgress(this);
            this.workoutDetails = workoutDetails;
            bindWorkoutData();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void successResponse(OtherFitnessLogDO checkOutDO) {
        try {
            AppUtils.dismissProgress(this);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onCheckout(CheckoutDO checkoutDO) {
        AppUtils.dismissProgress(this);
        try {
            // Rebuilds the exercise cards before the global flags below are cleared.
            refreshExercisesList();

            // Clearing these shared fields lets onResume and scheduleTimer, here and on other
            // screens, treat the user as checked out.
            AppApplication.isCheckedIn = false;
            AppApplication.lastUpdate = null;
            AppUtils.hideViews(checkOutCard);
            AppApplication.timerActive = false;
            AppApplication.lastCheckoutMessage = "";
            AppApplication.sessionRecorded = checkoutDO.getSessionRecorded();
            AppApplication.checkInId = checkoutDO.getCheckInId();
            Intent intent = new Intent(OtherFitnessDetailsActivity.this, CheckoutActivity.class);
            intent.putExtra("checkInID", checkoutDO.getCheckInId());
            // Rules and tips are joined with newlines, so ["A", "B"] becomes "A\nB". Each extra is
            // added only when its list is non-empty.
            String joinedRules = "";
            for (String s: checkoutDO.getRules()){
                joinedRules += (joinedRules != "" ? "\n" + s : s);
            }
            String joinedTips = "";
            for (String s: checkoutDO.getTips()){
                joinedTips += (joinedTips != "" ? "\n" + s : s);
            }
            if (checkoutDO.getRules().size() > 0)
                intent.putExtra("rules", joinedRules);
            if (checkoutDO.getTips().size() > 0)
                intent.putExtra("tips", joinedTips);
            startActivity(intent);
            // Shows the scan prompt again, since the user is no longer checked in.
            AppUtils.showViews(notCheckedInLayout);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorDO) {

        AppUtils.dismissProgress(this);
    }
}
