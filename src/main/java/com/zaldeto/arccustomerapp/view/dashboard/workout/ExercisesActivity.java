/*
 * Loads a user's workout exercises from the server in one of four modes (performance logs,
 * exercises still to log, a personalized day plan, or a plain list by body-part ids) and binds the
 * result either as a horizontal pager or a vertical list. Results arrive partly through repository
 * callback interfaces and partly through EventBus subscribers, which are only registered between
 * onStart and onStop. While the user is checked in, the screen logs the workout against the
 * check-in id. In exercise-log apps it fetches each exercise's set logs one request at a time
 * before building the log adapter. Several fields are shared between a user action and its later
 * callback: selectedPosition/selectedSetPosition for set edits, pendingAddWoIndex for the add
 * sheet, and logAddSuccess for the log chain.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.PromotionalDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.terms.TermsDO;
import com.zaldeto.arccustomerapp.model.generic.AppFilterDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.BodyPartDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutDO;
import com.zaldeto.arccustomerapp.model.workout.ExercisesDO;
import com.zaldeto.arccustomerapp.model.workout.RecordDO;
import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.create.AddExercisePlainDO;
import com.zaldeto.arccustomerapp.model.workout.create.ExercisesListDO;
import com.zaldeto.arccustomerapp.model.workout.create.WeightTimeRoundListDO;
import com.zaldeto.arccustomerapp.model.workout.logs.ExercisesLogDO;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diary.DiaryListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ExerciseFilterFragment;
import com.zaldeto.arccustomerapp.view.dashboard.general.GenericAlertDialog;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.ExerciseListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.HorizontalExerciseListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.PromotionalAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.SetLogListener;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.WorkoutLogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.create.AddExerciseSheet;
import com.zaldeto.arccustomerapp.view.dashboard.workout.create.SearchExercisesActivity;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.workout.service.ExercisesCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.ExercisesToLogCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.LoggedExercisesCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.PersonalizedExercisesCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.RecordExerciseCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.zaldeto.arccustomerapp.viewModel.workout.interfaces.WorkoutInterface;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class ExercisesActivity extends AppCompatActivity
        implements ExerciseFilterFragment.ExerciseFilterListener, GenericAlertDialog.AlertActionListener,
        WorkoutRepository.RecordCallback, ExerciseListAdapter.ExerciseActionListener, WorkoutRepository.WorkoutCallback,
        AddExerciseSheet.AddExerciseListener {
    // ── UI ────────────────────────────────────────────────────────────────────
    public TextView
            pageTitle,
            btnConfirm,
            promoText,
            promoBtn,
            promoDescription,
            promoCategory,
            exercisesTitle,
            btnLogMore,
            txtNote,
            txtNoteTitle;

    /**
     * showAssessmentImg holds the assessment picture or a placeholder, set in
     * onSuccess(ExercisesDO) only on assessment screens.
     */
    public ImageView promoImage, filterImage, promoIcon, showAssessmentImg;
    /**
     * exercisesRecycler is the horizontal, page-snapping exercise pager used for the HORIZONTAL
     * view type. verticalExercisesRecycler is the list used for every other view type.
     * horizontalRV is the promotions carousel.
     */
    public RecyclerView exercisesRecycler, verticalExercisesRecycler, horizontalRV;
    public TextView startWorkout;
    public PageIndicatorView pageIndicator;

    /**
     * These cards start hidden in onCreate and are revealed by the binding and check-in code once
     * data or state allows.
     */
    public CardView promoLayout, checkOutLayout, verticalExercisesLayout, showAssessmentCV;
    public RelativeLayout horizontalSponsoredFeedLayout, startWorkoutLayout;
    /**
     * Only assigned when the sequential log chain in loadNextExerciseLog finishes. onRecordLoaded
     * and onResponse notify it, so set callbacks rely on that chain having run.
     */
    public WorkoutLogAdapter exercisesAdapter;

    // ── Data ──────────────────────────────────────────────────────────────────
    public ExercisesDO exercisesDo;
    /**
     * Filled by onSuccess(TermsDO). onConfirm and onClose read its alert texts, so they assume the
     * terms response has arrived.
     */
    public TermsDO termsDo;
    /**
     * Cached weight/time/round lookup for the add-exercise sheet. Null means it has not been
     * fetched yet, and showAddExerciseSheet fetches it first.
     */
    public WeightTimeRoundListDO weightTimeRoundListDO;
    // ── State ─────────────────────────────────────────────────────────────────
    public Handler handler = new Handler();
    public Handler promoHandler = new Handler();
    /**
     * Set by scheduleRefresh to 0 for an immediate update or 60 for a one-minute wait, then
     * multiplied by 1000 for postDelayed.
     */
    public int delayInSeconds = 0;
    /**
     * ids is a comma-separated list of body-part ids. An empty string means none were passed, and
     * onSuccess derives them from the loaded workouts. checkInID empty means no check-in, and
     * several calls then fall back to AppApplication.checkInId.
     */
    public String ids = "", categoryId = "", checkInID = "", challengeId = "", taskId = "";
    /**
     * Together with isPerformance these flags choose the endpoint in reloadAdapter. isLogMore only
     * matters when isPerformance is also true.
     */
    public boolean isPersonalized = false, isLogMore = false;
    public CardView noLogsLayout;
    public io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip tooltip;
    /**
     * filters and bodyPartFilters are comma-separated selections that are sent with every reload.
     * dayValue and dayId identify the personalized day and are forwarded to the add and search
     * screens.
     */
    public String filters = "", bodyPartFilters = "", dayValue = "";
    /**
     * Index of the first visible page in the horizontal pager, tracked by its scroll listener.
     */
    public int scrollPosition = 0;
    /**
     * From the "performanceFlow" extra. When true, onCreate skips the initial load because
     * onResume reloads performance screens on every resume.
     */
    public boolean isPerformance = false;
    /**
     * Remember which workout and which set a pending record or delete request targets, so that
     * onRecordLoaded or onResponse can update that set. Both handlers reset them to 0 afterwards.
     */
    public int selectedPosition = 0, selectedSetPosition = 0;
    public LinearLayout note, checkInLayout, uploadVideoLayout;
    public TextView noLogsText, time_cout, timeTxt;
    public ImageButton backBtn;
    public String dayId = "";
    /**
     * Comma-separated customer workout exercise ids, built in onSuccess only when no ids extra was
     * given, and passed to the search screen as "exerciseIds".
     */
    public String allIds = "";
    public FloatingActionButton fab;
    /**
     * Created once in bindExerciseList and reused. Its earlier post is removed before reposting so
     * repeated binds do not stack several timers.
     */
    public Runnable promoRunnable;
    /**
     * First visible promotion index, kept in step with the page indicator by the carousel's scroll
     * listener.
     */
    public int currentPage = 0;
    /**
     * Index of the next workout whose log the chain should fetch, which equals the number of
     * onLogLoaded calls completed. When it reaches the workout count, the chain builds the
     * adapter.
     */
    public int logAddSuccess = 0;
    /**
     * Index of the workout waiting for the add sheet while the round lookup loads. -1 means no
     * sheet is waiting.
     */
    public int pendingAddWoIndex = -1;

    /**
     * Starts an automatic check-in: it replaces the activity's timer handler, shows a progress
     * dialog, and sends the current timestamp together with today's date formatted as
     * year-month-day in the device locale.
     */
    public static void startCheckin(ExercisesActivity exercisesActivity) {
        exercisesActivity.handler = new Handler();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        AppUtils.showProgress(exercisesActivity, "Please wait...", Boolean.valueOf(true));
        new FitnessCenterRepository(exercisesActivity).autoCheckin(AppUtils.getCurrentTimestamp(), date);
    }

    /**
     * Called when the user accepts the workout terms alert. It records acceptance for the WORKOUT
     * terms type with the value "1", then shows the terms' positive message with an empty action
     * string.
     */
    @Override
    public void onConfirm() {
        new FitnessCenterRepository(this).acceptTerms("WORKOUT", "1");
        String body = termsDo.getAlertPositive();
        String subscribeAction = "";
        AppUtils.showAlert(this,body,subscribeAction);
    }

    /**
     * Called when the terms alert is closed without accepting. It shows the terms' negative
     * message with two choices: the positive button reopens the same terms alert from termsDo, and
     * any other button closes this screen.
     */
    @Override
    public void onClose() {
        AppUtils.showCancelableOptionDialog(this, termsDo.getAlertnegative(), "Alert", "View & Accept", "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    GenericAlertDialog
                            .newInstance(termsDo.getAlertTitle(), termsDo.getAlertDescription(), termsDo.getAlertButtonText())
                            .show(getSupportFragmentManager(), "ALERT_SHEET");
                } else {
                    finish();
                }
            }
        }, true, false);
    }

    /**
     * Result of an addSetData request started by onSetLogged. It stores the server's record id on
     * the set chosen there, redraws only that workout's row, and clears the indices. For example,
     * logging set 1 of workout 2 sets the indices to 2 and 1, so the id lands on that exact set.
     */
    @Override
    public void onRecordLoaded(RecordDO recordDO) {
        exercisesDo.getWorkouts().get(selectedPosition).getCurrentRecordLogs().get(selectedSetPosition).setRecordId(recordDO.getRecordId());
        exercisesAdapter.notifyItemChanged(selectedPosition);
        selectedPosition = 0;
        selectedSetPosition = 0;
    }

    /**
     * Only the progress dialog is dismissed. The values onSetLogged already wrote into the local
     * set stay as they are.
     */
    @Override
    public void onRecordError(String apiName) {
        AppUtils.dismissProgress(this);
    }

    /**
     * Called by the add sheet with the edited values. It sends them to addExercise for the workout
     * at position, together with the personalized day, a fixed "1" and blank strings for the
     * unused fields. The repository reports back through this activity as its workout callback.
     */
    @Override
    public void onExerciseAdded(AddExercisePlainDO plainDO, int position) {
        WorkoutRepository repo = new WorkoutRepository(this);
        repo.workoutCallback = this;
        repo.addExercise(exercisesDo.getWorkouts().get(position).getCustomerWorkoutId(),
                exercisesDo.getWorkouts().get(position).getCustomerWorkoutExerciseId(),
                dayValue,
                dayId,
                plainDO.getMinReps(),
                plainDO.getSets(),
                "",
                "",
                "1",
                plainDO.getMaxReps(),
                plainDO.getMinWeight(),
                plainDO.getMaxWeight(),
                plainDO.getWeightUnit(),
                "",
                position
        );

        AppUtils.showWaitDialog(this);
    }

    /**
     * Stores both selections, switches the filter icon between its applied and not-applied images
     * depending on whether either selection is non-empty, and reloads the list with them.
     */
    @Override
    public void onMultiFilterApplied(String selectedFilters, String selectedBodyPartFilters) {
        filters = selectedFilters;
        bodyPartFilters = selectedBodyPartFilters;
        if (TextUtils.isEmpty(filters) && TextUtils.isEmpty(bodyPartFilters)) {
            filterImage.setImageResource(R.drawable.filter_not_applied);
        } else {
            filterImage.setImageResource(R.drawable.filter_applied);
        }
        reloadAdapter();
    }

    /**
     * On success the list is reloaded so the removed exercise disappears. On failure only a toast
     * is shown and the list is left unchanged.
     */
    @Override
    public void onExerciseRemoved(boolean bIsSuccess, int position) {
        if (bIsSuccess) {
            AppUtils.showCustomToast(this, "Exercise has been removed", Toast.LENGTH_LONG, getResources().getColor(R.color.openColor));
            reloadAdapter();
        } else {
            AppUtils.showCustomToast(this, "Something went wrong", Toast.LENGTH_LONG, getResources().getColor(R.color.openColor));
        }
    }

    /**
     * Single-filter variant: it replaces only the name filters. bodyPartFilters keeps its previous
     * value and is still sent by reloadAdapter.
     */
    @Override
    public void onSingleFilterApplied(String selectedFilters) {
        filters = selectedFilters;
        if (TextUtils.isEmpty(filters)) {
            filterImage.setImageResource(R.drawable.filter_not_applied);
        } else {
            filterImage.setImageResource(R.drawable.filter_applied);
        }
        reloadAdapter();
    }

    /**
     * Result of deleteRecord started by onSetDeleted. It removes the set at the remembered indices
     * from that workout's current logs and redraws that row, so it relies on onSetDeleted having
     * set both indices.
     */
    @Override
    public void onResponse(BaseResponseDO baseResponseDO) {
        exercisesDo.getWorkouts().get(selectedPosition).getCurrentRecordLogs().remove(selectedSetPosition);
        exercisesAdapter.notifyItemChanged(selectedPosition);
        selectedPosition = 0;
        selectedSetPosition = 0;
    }

    /**
     * Picks one of four endpoints. Performance plus log-more uses getExercisesToLog with ids;
     * performance alone uses getExercises with ids and the check-in id; personalized uses
     * getPersonlizedExercises with the day and check-in id; anything else uses getWorkouts with
     * ids. Performance takes precedence, so a screen that is both performance and personalized
     * uses a performance endpoint. Each request also sends the current filters, and the data is
     * bound when an ExercisesDO event reaches onSuccess.
     */
    public final void reloadAdapter() {
        AppUtils.showProgress(this, "Please wait...", Boolean.valueOf(true));
        WorkoutRepository workoutRepository = new WorkoutRepository(this);
        if (isPerformance) {
            AppLog.logError("Data Called");
            if (isLogMore) {
                AppLog.logError("Data1 Called");
                String selectedIds = this.ids;
                String selectedFilters = this.filters;
                String selectedBodyParts = this.bodyPartFilters;
                // The static service is called directly, and the repository instance serves only
                // as the target handed to the callback object. The user id falls back to "0" when
                // none is stored.
                WorkoutInterface workoutInterface = WorkoutRepository.workoutService;
                String authHeader = AppConstants.apiKey;
                PrefsManager prefsManager = PrefsManager.getInstance();
                workoutInterface.getExercisesToLog(authHeader, "application/x-www-form-urlencoded", prefsManager.getString("USER_ID", "0"), selectedIds, selectedFilters, selectedBodyParts).enqueue(new ExercisesToLogCallback(workoutRepository));
            } else {
                AppLog.logError("Data2 Called");
                String selectedIds = this.ids;
                String selectedCheckInId = this.checkInID;
                String selectedFilters = this.filters;
                String selectedBodyParts = this.bodyPartFilters;
                WorkoutInterface workoutInterface = WorkoutRepository.workoutService;
                String authHeader = AppConstants.apiKey;
                PrefsManager prefsManager = PrefsManager.getInstance();
                workoutInterface.getExercises(authHeader, "application/x-www-form-urlencoded", prefsManager.getString("USER_ID", "0"), selectedIds, selectedCheckInId, selectedFilters, selectedBodyParts).enqueue(new LoggedExercisesCallback(workoutRepository));
            }
        } else if (isPersonalized) {
            AppLog.logError("Data3 Called");
            String selectedDay = this.dayValue;
            String selectedCheckInId = this.checkInID;
            String selectedFilters = this.filters;
            String selectedBodyParts = this.bodyPartFilters;
            WorkoutInterface workoutInterface = WorkoutRepository.workoutService;
            String authHeader = AppConstants.apiKey;
            PrefsManager prefsManager = PrefsManager.getInstance();
            workoutInterface.getPersonlizedExercises(authHeader, "application/x-www-form-urlencoded", prefsManager.getString("USER_ID", "0"), selectedDay, selectedCheckInId, selectedFilters, selectedBodyParts).enqueue(new PersonalizedExercisesCallback(workoutRepository));
        } else {
            AppLog.logError("Data4 Called");
            String selectedIds = this.ids;
            String selectedFilters = this.filters;
            String selectedBodyParts = this.bodyPartFilters;
            WorkoutInterface workoutInterface = WorkoutRepository.workoutService;
            String authHeader = AppConstants.apiKey;
            PrefsManager prefsManager = PrefsManager.getInstance();
            workoutInterface.getWorkouts(authHeader, "application/x-www-form-urlencoded", prefsManager.getString("USER_ID", "0"), selectedIds, selectedFilters, selectedBodyParts).enqueue(new ExercisesCallback(workoutRepository));
        }
    }

    /**
     * One step of the sequential log chain. It finds the first workout whose exercise id matches
     * the log (ignoring case) and copies the units and set logs onto it. An empty or missing log
     * list becomes a single blank SetLogDO, so the row still has one set to fill in. The workout
     * is then marked for recording, and the next fetch is started.
     */
    @Override
    public void onLogLoaded(ExercisesLogDO exercisesLogDO) {
        try {
            AppUtils.dismissProgress(this);
            if (exercisesDo.getWorkouts() != null && exercisesDo.getWorkouts().size() > 0) {
                for (int i = 0; i < exercisesDo.getWorkouts().size(); i++) {
                    if (exercisesDo.getWorkouts().get(i).getCustomerWorkoutExerciseId().equalsIgnoreCase(exercisesLogDO.getExerciseDetails().getCustomerWorkoutExerciseId())) {
                        exercisesDo.getWorkouts().get(i).setPoundageUnits(exercisesLogDO.getPoundageUnits());
                        if (exercisesLogDO.getCurrentRecordLogs() == null || exercisesLogDO.getCurrentRecordLogs().size() <= 0) {
                            exercisesDo.getWorkouts().get(i).getCurrentRecordLogs().clear();
                            exercisesDo.getWorkouts().get(i).getCurrentRecordLogs().add(new SetLogDO());
                        } else {
                            exercisesDo.getWorkouts().get(i).setCurrentRecordLogs(exercisesLogDO.getCurrentRecordLogs());
                        }
                        exercisesDo.getWorkouts().get(i).setAddRecord(true);
                        break;
                    }
                }
            }
            // The counter advances even when no workout matched, so the chain still moves to the
            // next index. If anything above throws, the counter is not advanced and no further
            // fetch is started.
            logAddSuccess++;
            loadNextExerciseLog();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Adjusts the filter icon, the empty-state card, the check-in and upload links and the start
     * button to match the loaded data and the current mode. Both bind methods call it after
     * setting up their lists.
     */
    public final void updateViewVisibility() {
        try {
            // Non-performance screens show the check-out card and start the elapsed-time update
            // right away while a check-in is active.
            if (!isPerformance && AppApplication.isCheckedIn) {
                scheduleRefresh(true);
            }
            // The icon is hidden when the server offers no name filters and no body-part filters.
            // The body-part list is read without a null check here, and any exception is caught
            // below.
            if (TextUtils.isEmpty(exercisesDo.getFilters()) && exercisesDo.getBodyPartFilters().size() <= 0) {
                AppUtils.hideViews(filterImage);
            } else {
                AppUtils.showViews(filterImage);
                // Filters the server reports as already applied are copied into the local fields,
                // so the next reload sends the same selection back.
                if (!TextUtils.isEmpty(exercisesDo.getAppliedFilters()) || !TextUtils.isEmpty(exercisesDo.getAppliedBodyPartFilters())) {
                    filters = exercisesDo.getAppliedFilters();
                    bodyPartFilters = exercisesDo.getAppliedBodyPartFilters();
                    filterImage.setImageResource(R.drawable.filter_applied);
                } else {
                    filterImage.setImageResource(R.drawable.filter_not_applied);
                }
                showFilterTooltipOnce();
            }

            // The performance log view always shows the empty-state card, because it also holds
            // the log-more button. Only its label and message change with whether any logs exist.
            if (isPerformance && !isLogMore) {

                if (exercisesDo.getWorkouts() != null && exercisesDo.getWorkouts().size() == 0) {
                    AppUtils.showViews(noLogsLayout);
                    AppUtils.showViews(noLogsText);
                    noLogsText.setText("No log data available");
                    btnLogMore.setText("Log Exercises Now");
                } else {
                    AppUtils.showViews(noLogsLayout);
                    AppUtils.hideViews(noLogsText);
                    btnLogMore.setText("Log More Exercises Now");
                }
            } else {
                // In every other mode the card appears only when there are no workouts. The
                // log-more button is then hidden, and a VERTICAL layout also hides its list card.
                if (exercisesDo.getWorkouts() == null || (exercisesDo.getWorkouts() != null && exercisesDo.getWorkouts().size() == 0)) {
                    AppUtils.showViews(noLogsLayout, noLogsText);
                    noLogsText.setText("No exercises found");
                    AppUtils.hideViews(btnLogMore);
                    if (exercisesDo.getExerciseViewType().equals("VERTICAL")) {
                        AppUtils.hideViews(verticalExercisesLayout);
                    }
                } else {

                    AppUtils.hideViews(noLogsLayout);
                    if (exercisesDo.getExerciseViewType().equals("VERTICAL")) {
                        AppUtils.showViews(verticalExercisesLayout);
                    }
                }
            }

            // The check-in report link appears only on performance screens. The video upload link
            // also requires the app-level upload permission.
            if (isPerformance) {
                AppUtils.showViews(checkInLayout);
                if (AppApplication.canUploadVideo) {
                    AppUtils.showViews(uploadVideoLayout);
                } else {
                    AppUtils.hideViews(uploadVideoLayout);
                }
            } else AppUtils.hideViews(checkInLayout, uploadVideoLayout);

            // For limited workout apps whose app code equals the value compared here, the filter
            // icon and start button are always hidden, even if earlier steps showed them.
            if (AppApplication.isLimitedWorkoutApp && AppApplication.appCode.equalsIgnoreCase("10")) {
                AppUtils.hideViews(filterImage, startWorkoutLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Caches the lookup. If showAddExerciseSheet was waiting for it, that call is repeated, and
     * this time it finds the cache filled and opens the sheet.
     */
    @Override
    public void onWeightTimeRoundLoaded(WeightTimeRoundListDO roundListDO) {
        weightTimeRoundListDO = roundListDO;
        if (pendingAddWoIndex != -1) {
            showAddExerciseSheet(pendingAddWoIndex);
        }
    }


    /**
     * Two-step flow. Without the lookup, it records the index and requests the lookup;
     * onWeightTimeRoundLoaded then calls back in. With the lookup, it opens the sheet prefilled
     * with the workout's current sets, reps, weight range and unit, and onExerciseAdded later
     * receives the same index.
     */
    public void showAddExerciseSheet(int index) {
        pendingAddWoIndex = index;

        if (weightTimeRoundListDO == null) {
            WorkoutRepository workoutRepository = new WorkoutRepository(this);
            workoutRepository.workoutCallback = this;
            workoutRepository.getWeightTimeRoundList();
        } else {
            WorkoutDO workoutDO = exercisesDo.getWorkouts().get(index);

            AddExerciseSheet.newInstance(
                    new AddExercisePlainDO(
                            workoutDO.getCustomerWorkoutExercise(),
                            workoutDO.getCustomerWorkoutExerciseSets(),
                            workoutDO.getCustomerWorkoutExerciseReps(),
                            workoutDO.getCustomerWorkoutExerciseMaxReps(),
                            workoutDO.getCustomerMinWeight(),
                            workoutDO.getCustomerMaxWeight(),
                            workoutDO.getCustomerWeightUnit()
                    ), weightTimeRoundListDO, index).show(getSupportFragmentManager(), "FILTER_SHEET");

            // Cleared after opening so a later lookup response does not open the sheet a second
            // time.
            pendingAddWoIndex = -1;
        }
    }

    /**
     * Fetches set logs one workout at a time; each onLogLoaded bumps the counter and calls back
     * in. With three workouts, the counter goes 0, 1, 2 while requesting each log, and at 3 the
     * adapter is built. The workout list must be non-null on entry because its size is read first.
     * An empty checkInID falls back to the app-wide check-in id.
     */
    public final void loadNextExerciseLog() {
        if (logAddSuccess < exercisesDo.getWorkouts().size()) {
            AppUtils.showWaitDialog(this);
            WorkoutRepository workoutRepository = new WorkoutRepository(this, getClass().getName());
            workoutRepository.recordCallback = this;
            workoutRepository.getExerciseLog("".equals(checkInID) ? AppApplication.checkInId : checkInID, exercisesDo.getWorkouts().get(logAddSuccess).getCustomerWorkoutExerciseId(),
                    exercisesDo.getWorkouts().get(logAddSuccess).getCustomerWorkoutId());
        } else {
            // The adapter gets the app-wide check-in id on plain screens and the screen's own id
            // on performance or log-more screens. Detail viewing is enabled only when the server
            // flag is exactly "1".
            List<WorkoutDO> items = new ArrayList<>();
            if (exercisesDo.getWorkouts() != null)
                items = exercisesDo.getWorkouts();
            exercisesAdapter = new WorkoutLogAdapter(this,
                    items,
                    !isPerformance && !isLogMore ? AppApplication.checkInId : checkInID,
                    exercisesDo.getCanViewExerciseDetails() != null &&
                            exercisesDo.getCanViewExerciseDetails().equals("1") ? true : false,
                    isPersonalized,
                    isPerformance,
                    exercisesDo.getExerciseRoundInfoList(),
                    new SetLogListener() {
                        // Writes the entered weight, reps and unit into the in-memory set,
                        // remembers both indices for onRecordLoaded, and posts the values with the
                        // set's id to addSetData. The check-in id sent is the screen's own field,
                        // with no app-wide fallback. The long run of empty strings fills request
                        // fields this screen does not use.
                        @Override
                        public void onSetLogged(Context context, String poundage, String
                                poundageUnit, String
                                                        reps, String note, String roundTags,
                                                String
                                                        exerciseId, int wuorkoutIndex, int setIndex) {
                            selectedPosition = wuorkoutIndex;
                            selectedSetPosition = setIndex;
                            SetLogDO setLogDO = exercisesDo.getWorkouts().get(wuorkoutIndex).getCurrentRecordLogs().get(setIndex);
                            setLogDO.setPoundage(poundage);
                            setLogDO.setReps(reps);
                            setLogDO.setPoundageUnit(poundageUnit);
                            exercisesDo.getWorkouts().get(wuorkoutIndex).getCurrentRecordLogs().set(setIndex, setLogDO);
                            String currentCheckInId = checkInID;
                            String setId = exercisesDo.getWorkouts().get(wuorkoutIndex).getCurrentRecordLogs().get(setIndex).getSetId();
                            WorkoutRepository workoutRepository = new WorkoutRepository(ExercisesActivity.this, ExercisesActivity.this.getClass().getName());
                            workoutRepository.recordCallback = ExercisesActivity.this;
                            WorkoutInterface workoutInterface = WorkoutRepository.workoutService;
                            String authHeader = AppConstants.apiKey;
                            PrefsManager prefsManager = PrefsManager.getInstance();
                            workoutInterface.addSetData(authHeader, "application/x-www-form-urlencoded", prefsManager.getString("USER_ID", "0"), exerciseId, note, reps, poundage, "", currentCheckInId,
                                    "", poundageUnit, "", "", "", "", "", setId, "", "", "", "", "", "", "", "")
                                    .enqueue(new RecordExerciseCallback(workoutRepository));
                        }

                        @Override
                        public void onExerciseCustomized(Context context, String workoutExerciseId, String customMaxRep, String customMaxSet, String customMinRep, String customMinSet, String customMinWeight, String customMaxWeight, String customWeightUnit, String customRoundUnit, String description, String workoutId, boolean tempData, int reminderCount, int adapterPosition) {

                        }


                        // The indices are stored before the delete request so that onResponse can
                        // remove the matching set from the local list when it succeeds.
                        @Override
                        public void onSetDeleted(Context context, String setId, int
                                wuorkoutIndex, int setIndex) {
                            selectedPosition = wuorkoutIndex;
                            selectedSetPosition = setIndex;
                            WorkoutRepository workoutRepository = new WorkoutRepository(ExercisesActivity.this, ExercisesActivity.this.getClass().getName());
                            workoutRepository.recordCallback = ExercisesActivity.this;
                            workoutRepository.deleteRecord(setId);
                            AppUtils.showWaitDialog(ExercisesActivity.this);
                        }

                    });
            verticalExercisesRecycler.setAdapter(exercisesAdapter);
        }

    }

    /**
     * Rebuilds rows after the check-in state changes, since the adapters take the check-in id when
     * they are constructed. The horizontal pager keeps its adapter but has its view pool cleared
     * and every item rebound. The vertical list always gets a new ExerciseListAdapter, which
     * replaces whatever adapter it held before, including a WorkoutLogAdapter.
     */
    public final void refreshAdapters() {
        try {
            if (exercisesRecycler != null && exercisesRecycler.getAdapter() != null) {
                RecyclerView.Adapter adapter = exercisesRecycler.getAdapter();
                RecyclerView.LayoutManager layoutManager = exercisesRecycler.getLayoutManager();
                // Clearing the recycled pool before swapping in the same adapter means cached item
                // views are not reused with their old bindings. The layout manager is set again
                // afterwards to keep the same orientation.
                exercisesRecycler.getRecycledViewPool().clear();
                exercisesRecycler.swapAdapter(adapter, false);
                exercisesRecycler.setLayoutManager(layoutManager);
                adapter.notifyDataSetChanged();
            }
            if (verticalExercisesRecycler != null && verticalExercisesRecycler.getAdapter() != null) {

                List<WorkoutDO> items = new ArrayList<>();
                if (exercisesDo.getWorkouts() != null)
                    items = exercisesDo.getWorkouts();

                ExerciseListAdapter verticalExerciseAdapter = new ExerciseListAdapter(this, items,
                        !isPerformance && !isLogMore ? AppApplication.checkInId : checkInID,
                        exercisesDo.getCanViewExerciseDetails() != null &&
                                exercisesDo.getCanViewExerciseDetails().equals("1") ? true : false,
                        isPersonalized,
                        isPerformance,
                        exercisesDo.getExerciseRoundInfoList(),
                        this,
                        (getIntent().getStringExtra("screenType")==null ? "" : getIntent().getStringExtra("screenType")));
                verticalExercisesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                verticalExercisesRecycler.setHasFixedSize(true);
                verticalExercisesRecycler.setNestedScrollingEnabled(false);
                verticalExercisesRecycler.setAdapter(verticalExerciseAdapter);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Binds the vertical layout. It shows the promotions carousel, groups personalized workouts by
     * round, and shows day notes. It then runs updateViewVisibility and chooses between a plain
     * ExerciseListAdapter and the sequential log chain, depending on check-in state and app type.
     */
    public final void bindExerciseList() {
        try {
            if (exercisesDo.getPromotions() != null && exercisesDo.getPromotions().size() > 0) {
                AppUtils.showViews(horizontalSponsoredFeedLayout);
                LinearLayoutManager lmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                horizontalRV.setLayoutManager(lmanager);
                PromotionalAdapter promotionalAdapter = new PromotionalAdapter(this, exercisesDo.getPromotions());
                horizontalRV.setAdapter(promotionalAdapter);
                // Paging, the indicator and auto-scroll are set up only when there are at least
                // two promotions. A single promotion hides the indicator.
                if (exercisesDo.getPromotions().size() > 1) {
                    AppUtils.showViews(pageIndicator);
                    horizontalRV.setItemAnimator(new DefaultItemAnimator());
                    PagerSnapHelper snapHelper = new PagerSnapHelper();
                    // Any existing fling listener is cleared first, because
                    // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has
                    // one, and this method can run again on a reload.
                    horizontalRV.setOnFlingListener(null);
                    snapHelper.attachToRecyclerView(horizontalRV);
                    pageIndicator.setCount(promotionalAdapter.getItemCount());
                    horizontalRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView rv, int state) {
                            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                                // The page is read only after scrolling settles and on each scroll
                                // step, so the indicator follows the first visible card.
                                currentPage = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(currentPage);
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView rv, int dx, int dy) {
                            currentPage = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(currentPage);
                        }
                    });
                    if (promoRunnable != null) promoHandler.removeCallbacks(promoRunnable);
                    if (promoRunnable == null) {
                        promoRunnable = new ExercisesAutoScrollTask(this);
                    }
                    promoHandler.postDelayed(promoRunnable, 3000);
                } else AppUtils.hideViews(pageIndicator);
            } else AppUtils.hideViews(horizontalSponsoredFeedLayout);

            // Online training apps never show the carousel, whatever the promotions list holds.
            if (AppApplication.isOnlineTrainingApp) {
                AppUtils.hideViews(horizontalSponsoredFeedLayout);
            }


            // Regroups personalized workouts by round, and only when there are at least two
            // rounds. Rounds are sorted by name with case-sensitive compareTo, and then the first
            // round named "Warm Up" (any case) is moved to the front. For example, Round 2, Warm
            // Up, Round 1 becomes Warm Up, Round 1, Round 2.
            if (isPersonalized) {
                ArrayList<WorkoutDO> woList = new ArrayList<>();
                if (exercisesDo.getExerciseRoundInfoList() != null && exercisesDo.getExerciseRoundInfoList().size() > 1) {
                    /*
                     * A: Sort the rounds by name
                     * */
                    Collections.sort(exercisesDo.getExerciseRoundInfoList(), new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            ExercisesDO.RoundInfo x1 = (ExercisesDO.RoundInfo) o1;
                            ExercisesDO.RoundInfo x2 = (ExercisesDO.RoundInfo) o2;
                            return x1.getRoundName().compareTo(x2.getRoundName());
                        }
                    });
                    /*
                     * B: Set Warm up Round at top-most of List if available
                     * */
                    for (int i = 0; i < exercisesDo.getExerciseRoundInfoList().size(); i++) {
                        if (exercisesDo.getExerciseRoundInfoList().get(i).getRoundName() != null && exercisesDo.getExerciseRoundInfoList().get(i).getRoundName().equalsIgnoreCase("Warm Up")) {
                            ExercisesDO.RoundInfo roundInfo = exercisesDo.getExerciseRoundInfoList().get(i);
                            exercisesDo.getExerciseRoundInfoList().remove(exercisesDo.getExerciseRoundInfoList().get(i));
                            exercisesDo.getExerciseRoundInfoList().add(0, roundInfo);
                            break;
                        }
                    }
                    /*
                     *C: Iterate over Rounds
                     * */
                    for (int j = 0; j < exercisesDo.getExerciseRoundInfoList().size(); j++) {
                        // Round names are trimmed, but each workout's round unit is compared as
                        // stored and case-sensitively. A workout matches only when its unit equals
                        // the trimmed name exactly.
                        String roundIndexVal = exercisesDo.getExerciseRoundInfoList().get(j).getRoundName().trim();
                        boolean isFirstRoundWO = true;
                        /*
                         *D: Iterate Over Workouts
                         * */
                        for (int i = 0; i < exercisesDo.getWorkouts().size(); i++) {
                            // Units made only of blanks are stored back as an empty string. Other
                            // units keep any surrounding spaces, so " Round 1" would not match
                            // "Round 1".
                            if (exercisesDo.getWorkouts().get(i).getCustomerRoundUnit().trim().equalsIgnoreCase("")) {
                                exercisesDo.getWorkouts().get(i).setCustomerRoundUnit("");
                            }
                            // Each round collects its workouts in their original order, and the
                            // first of them is flagged as a header, for example [Warm Up:
                            // A(header), B], [Round 1: C(header)]. Workouts whose unit matches no
                            // round are left out of the new list entirely.
                            if (roundIndexVal.equals(exercisesDo.getWorkouts().get(i).getCustomerRoundUnit())) {
                                /*
                                 * E: Mark the first workout of the matching round as its header
                                 * */
                                if (isFirstRoundWO) {
                                    exercisesDo.getWorkouts().get(i).setHeader(true);
                                    isFirstRoundWO = false;
                                }
                                woList.add(exercisesDo.getWorkouts().get(i));
                            }
                        }
                    }
                    /*
                     * F: Replace the workouts with the list grouped by round
                     * */
                    exercisesDo.setWorkouts(woList);
                }
            }
            // Notes appear only for personalized days with non-empty notes. Personalized days
            // without notes leave the note layout in whatever state it already had.
            if (isPersonalized) {
                if (exercisesDo.getDayNotes() != null && !exercisesDo.getDayNotes().equalsIgnoreCase("")) {
                    AppUtils.showViews(note);
                    txtNote.setText(exercisesDo.getDayNotes());
                }
            } else {
                AppUtils.hideViews(note);
            }
            // This card is shown or hidden by the workout count here, and updateViewVisibility may
            // change it again afterwards.
            if (exercisesDo.getWorkouts().size() > 0) {
                AppUtils.showViews(verticalExercisesLayout);
            } else {
                AppUtils.hideViews(verticalExercisesLayout);
            }

            // The vertical layout hides the horizontal pager, the mirror image of
            // bindHorizontalExercises.
            AppUtils.hideViews(exercisesRecycler);

            verticalExercisesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            verticalExercisesRecycler.setNestedScrollingEnabled(false);

            updateViewVisibility();

            // Adapter choice. When not checked in, an exercise-log app with a check-in id runs the
            // log chain, and every other case gets a plain list. When checked in, an exercise-log
            // app runs the log chain and any other app gets a plain list. With an empty workout
            // list the chain is not started and no adapter is attached here.
            if (!AppApplication.isCheckedIn) {
                if (AppApplication.isExerciseLogApp) {
                    if (checkInID == null || checkInID.equalsIgnoreCase("")) {
                        ExerciseListAdapter adapter = new ExerciseListAdapter(this, exercisesDo.getWorkouts() == null ? new ArrayList<>() : exercisesDo.getWorkouts(),
                                !isPerformance && !isLogMore ? AppApplication.checkInId : checkInID,
                                exercisesDo.getCanViewExerciseDetails() != null &&
                                        exercisesDo.getCanViewExerciseDetails().equals("1") ? true : false,
                                isPersonalized,
                                isPerformance,
                                exercisesDo.getExerciseRoundInfoList(),
                                this,
                                (getIntent().getStringExtra("screenType")==null ? "" :getIntent().getStringExtra("screenType")));
                        verticalExercisesRecycler.setAdapter(adapter);
                    } else {
                        if (exercisesDo.getWorkouts() != null && exercisesDo.getWorkouts().size() > 0) {
                            logAddSuccess = 0;
                            loadNextExerciseLog();
                        }
                    }

                } else {
                    ExerciseListAdapter adapter = new ExerciseListAdapter(this, exercisesDo.getWorkouts() == null ? new ArrayList<>() : exercisesDo.getWorkouts(),
                            !isPerformance && !isLogMore ? AppApplication.checkInId : checkInID,
                            exercisesDo.getCanViewExerciseDetails() != null &&
                                    exercisesDo.getCanViewExerciseDetails().equals("1") ? true : false,
                            isPersonalized,
                            isPerformance,
                            exercisesDo.getExerciseRoundInfoList(),
                            this,
                            (getIntent().getStringExtra("screenType")==null ? "" :getIntent().getStringExtra("screenType")));
                    verticalExercisesRecycler.setAdapter(adapter);
                }
            } else {
                if (AppApplication.isExerciseLogApp) {
                    // While checked in, the logs are loaded one by one through the sequential
                    // chain, which falls back to the app's check-in id when none was passed in.
                    if (exercisesDo.getWorkouts() != null && exercisesDo.getWorkouts().size() > 0) {
                        logAddSuccess = 0;
                        loadNextExerciseLog();
                    }
                } else {
                    ExerciseListAdapter adapter = new ExerciseListAdapter(this, exercisesDo.getWorkouts() == null ? new ArrayList<>() : exercisesDo.getWorkouts(),
                            !isPerformance && !isLogMore ? AppApplication.checkInId : checkInID,
                            exercisesDo.getCanViewExerciseDetails() != null &&
                                    exercisesDo.getCanViewExerciseDetails().equals("1") ? true : false,
                            isPersonalized,
                            isPerformance,
                            exercisesDo.getExerciseRoundInfoList(),
                            this,
                            (getIntent().getStringExtra("screenType")==null ? "" :getIntent().getStringExtra("screenType")));
                    verticalExercisesRecycler.setAdapter(adapter);
                }
            }


        } catch (Exception ex) {
            AppLog.logError("R:// " + ex.getLocalizedMessage());
        }
    }

    /**
     * Binds the HORIZONTAL layout. It hides the vertical card, sizes the pager from the screen
     * width, snaps one page at a time, and keeps the promotion card in step with the visible
     * exercise.
     */
    public final void bindHorizontalExercises() {
        try {
            AppUtils.hideViews(verticalExercisesLayout);
            AppUtils.showViews(exercisesRecycler);
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);

            // The full display width in pixels is passed to the adapter together with the mode
            // flags. The button label is "Log Exercise" while checked in on a non-performance
            // screen, and "View Logs" otherwise.
            int width = metrics.widthPixels;
            exercisesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            HorizontalExerciseListAdapter horizontalExercisesAdapter = new HorizontalExerciseListAdapter(this, exercisesDo.getWorkouts() == null ? new ArrayList<>() : exercisesDo.getWorkouts(),
                    width,
                    isPersonalized,
                    (AppApplication.isCheckedIn || isPerformance),
                    AppApplication.isCheckedIn && !isPerformance ? "Log Exercise" : "View Logs",
                    !isPerformance && !isLogMore ? AppApplication.checkInId : checkInID
                    );
            exercisesRecycler.setAdapter(horizontalExercisesAdapter);
            exercisesRecycler.setItemAnimator(new DefaultItemAnimator());
            exercisesRecycler.scrollToPosition(0);
            // The fling listener is cleared before attaching a new PagerSnapHelper, because
            // attaching fails when one is already set, for example on a reload.
            exercisesRecycler.setOnFlingListener(null);
            new PagerSnapHelper()
                    .attachToRecyclerView(exercisesRecycler);
            // The promotion with the same index as the exercise page is shown, starting with page
            // 0. updatePromotion handles indexes beyond the promotions list.
            updatePromotion(0);
            scrollPosition = 0;
            exercisesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int state) {
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        // The promotion changes only once scrolling settles. onScrolled below
                        // tracks the position without touching the promotion card.
                        scrollPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                        updatePromotion(scrollPosition);
                    }
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    scrollPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                }
            });

            updateViewVisibility();
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Request code 123 is the one the add button uses to open the search screen. The list is
     * reloaded only when that screen returns OK with its exerciseAdded flag set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            boolean isExerciseAdded = data.getBooleanExtra("exerciseAdded", false);
            if (isExerciseAdded) {
                reloadAdapter();
            }
        }
    }

    /**
     * Ends the check-in. It clears the global check-in and session state and the local check-in
     * id, and shows the start button again for exercise-log and online-training apps. It rebuilds
     * the adapters so rows lose the check-in, then opens the checkout summary with the challenge
     * ids.
     */
    @Subscribe
    public void onCheckout(CheckoutDO checkoutDO) {
        AppUtils.dismissProgress(this);
        try {
            AppApplication.isCheckedIn = false;
            AppApplication.lastUpdate = null;
            AppUtils.hideViews(checkOutLayout);

            AppApplication.isSessionActive = false;
            AppApplication.lastSessionId = "";
            AppApplication.sessionRecorded = checkoutDO.getSessionRecorded();
            // Both ids are cleared before refreshAdapters, because the new adapters read the
            // check-in id when they are constructed.
            checkInID = "";
            AppApplication.checkInId = "";

            if (AppApplication.isExerciseLogApp || AppApplication.isOnlineTrainingApp) {
                AppUtils.showViews(startWorkoutLayout);
            }
            refreshAdapters();

            Intent checkoutScreen = new Intent(ExercisesActivity.this, CheckoutActivity.class);
            checkoutScreen.putExtra("checkInID", checkoutDO.getCheckInId());
            checkoutScreen.putExtra("challengeId", challengeId);
            checkoutScreen.putExtra("taskId", taskId);
            String rulesChallenge = "";
            // Rules and tips are joined with newlines, for example rules A and B give "A\nB". Each
            // extra is added only when its list is non-empty, so the checkout screen receives no
            // key for an empty list.
            for (String s : checkoutDO.getRules()) {
                rulesChallenge += (!rulesChallenge.equals("") ? "\n" + s : s);
            }
            String tipsChallenge = "";
            for (String s : checkoutDO.getTips()) {
                tipsChallenge += (!tipsChallenge.equals("") ? "\n" + s : s);
            }
            if (checkoutDO.getRules().size() > 0) {
                checkoutScreen.putExtra("rules", rulesChallenge);
            }
            if (checkoutDO.getTips().size() > 0) {
                checkoutScreen.putExtra("tips", tipsChallenge);
            }
            startActivity(checkoutScreen);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Binds views and reads the launch extras that choose the mode, hides every optional section,
     * and wires the buttons. It then starts the first load for non-performance screens and
     * requests the workout terms. Any exception during setup is logged and the remaining steps are
     * skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the window content from appearing in screenshots and screen
        // recordings.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_exercises);
        try {
            promoLayout = (CardView) findViewById(R.id.promoLayout);
            promoIcon = (ImageView) findViewById(R.id.promoterPic);
            LinearLayout  promoTxtLayout = (LinearLayout) findViewById(R.id.upgradeTxtLayout);
            promoBtn = (TextView) findViewById(R.id.promoBtn);
            promoDescription = (TextView) findViewById(R.id.promoTxtInfo);
            promoText = (TextView) findViewById(R.id.promoTxtTitle);
            promoCategory = (TextView) findViewById(R.id.promoTxtSubtitle);
            promoImage = (ImageView) findViewById(R.id.promoImage);
            checkOutLayout = (CardView) findViewById(R.id.checkOutCard);
            btnConfirm = (TextView) findViewById(R.id.checkOutBtn);
            time_cout = (TextView) findViewById(R.id.txtWorkoutTime);
            timeTxt = (TextView) findViewById(R.id.woTimeInfoL);
            LinearLayout level1 = (LinearLayout) findViewById(R.id.level1);
            exercisesRecycler = (RecyclerView) findViewById(R.id.exercisesRV);
            LinearLayout backBtnLayout = (LinearLayout) findViewById(R.id.backBtnLayout);
            pageTitle = (TextView) findViewById(R.id.navBarTitle);
            backBtn = (ImageButton) findViewById(R.id.backBtn);
            filterImage = (ImageView) findViewById(R.id.btnFilter);
            noLogsLayout = (CardView) findViewById(R.id.noLogsLayout);
            noLogsText = (TextView) findViewById(R.id.txtNoLogsLabel);
            btnLogMore = (TextView) findViewById(R.id.btnLogMoreExercise);
            verticalExercisesRecycler = (RecyclerView) findViewById(R.id.verticalExercisesRV);
            horizontalSponsoredFeedLayout = (RelativeLayout) findViewById(R.id.horizontalSponsoredFeedLayout);
            pageIndicator = (PageIndicatorView) findViewById(R.id.pageIndicator);
            horizontalRV = (RecyclerView) findViewById(R.id.horizontalRV);
            verticalExercisesLayout = (CardView) findViewById(R.id.verticalExercisesLayout);
            exercisesTitle = (TextView) findViewById(R.id.txtExercisesTitle);
            startWorkoutLayout = (RelativeLayout) findViewById(R.id.startWorkoutLayout);
            startWorkout = (TextView) findViewById(R.id.startWorkoutBtn);
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            //add button
            fab = (FloatingActionButton) findViewById(R.id.fabAddExercise);
            note = (LinearLayout) findViewById(R.id.noteLayout);
            txtNoteTitle = (TextView) findViewById(R.id.lblNoteTitle);
            txtNote = (TextView) findViewById(R.id.lblNote);
            //check-in
            checkInLayout = (LinearLayout) findViewById(R.id.checkInReportLayout);
            TextView lblCheckIn = (TextView) findViewById(R.id.lblCheckIn);
            uploadVideoLayout = (LinearLayout) findViewById(R.id.uploadWOVideoLayout);
            TextView txtUploadWoVideo = (TextView) findViewById(R.id.lblUploadWOVideo);
            showAssessmentCV = (CardView) findViewById(R.id.showAssessmentCV);
            showAssessmentImg = (ImageView) findViewById(R.id.showAssessmentImg);

            if (getIntent().getStringExtra("title") != null) {
                getIntent().getStringExtra("title");
            }

            // dayId is read only when dayValue is present, so the two stay paired.
            if (getIntent().getStringExtra("dayValue") != null) {
                dayValue = getIntent().getStringExtra("dayValue");
                dayId = getIntent().getStringExtra("dayId");
            }


            if (getIntent().getStringExtra("ids") != null) {
                ids = getIntent().getStringExtra("ids");
            } else if (getIntent().getStringExtra("bodyPartId") != null) {
                // the QR scanners send the scanned body part under this name
                ids = getIntent().getStringExtra("bodyPartId");
            }

            // Without an explicit check-in id, the screen takes the app-wide one, which is empty
            // when the user is not checked in.
            if (getIntent().getStringExtra("checkInID") != null) {
                checkInID = getIntent().getStringExtra("checkInID");
            } else {
                checkInID = AppApplication.checkInId;
            }

            isPerformance = getIntent().getBooleanExtra("performanceFlow", false);
            isPersonalized = getIntent().getBooleanExtra("isPersonalized", false);
            getIntent().getBooleanExtra("makeSilentCall", false);

            if (getIntent().getStringExtra("categoryId") != null) {
                categoryId = getIntent().getStringExtra("categoryId");
            }
            if (getIntent().getStringExtra("categoryType") != null) {
                getIntent().getStringExtra("categoryType");
            }
            if (getIntent().getStringExtra("challengeId") != null) {
                challengeId = getIntent().getStringExtra("challengeId");
            }
            if (getIntent().getStringExtra("taskId") != null) {
                taskId = getIntent().getStringExtra("taskId");
            }
            // Any screenType extra, including the assessment type, relabels the start button as
            // "Start".
            if (getIntent().getStringExtra("screenType") != null) {


                startWorkout.setText("Start");

            }
            isLogMore = getIntent().getBooleanExtra("logMoreExerciseFlow", false);

            // Everything optional starts hidden. The binding methods and the check-in state reveal
            // what applies once data arrives.
            AppUtils.hideViews(promoLayout, checkOutLayout, filterImage, noLogsLayout, horizontalSponsoredFeedLayout, verticalExercisesLayout, startWorkoutLayout, showAssessmentCV);
            // The add button appears only on personalized plans in apps that are not exercise-log
            // apps and that allow direct tracking.
            if (isPersonalized && !AppApplication.isExerciseLogApp && AppApplication.canTrackDirectly) {
                AppUtils.showViews(fab);
            } else {
                AppUtils.hideViews(fab);
            }
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.showConfirmDialog(ExercisesActivity.this, getResources().getString(R.string.lbl_checkout_record_workout_plan), "Check Out", "Yes", "No", new ExercisesConfirmListener(ExercisesActivity.this));
                }
            });
            filterImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterSheet();
                }
            });

            // Opens a new copy of this screen in performance and log-more mode with the same
            // check-in and body parts, so its reloadAdapter uses the exercises-to-log endpoint.
            btnLogMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExercisesActivity.this, ExercisesActivity.class);
                    intent.putExtra("logMoreExerciseFlow", true);
                    intent.putExtra("performanceFlow", true);
                    intent.putExtra("checkInID", checkInID);
                    intent.putExtra("ids", ids);
                    startActivity(intent);
                }
            });
            // For the one package name compared here, a confirmation dialog comes first. Every
            // other package starts the check-in immediately.
            startWorkoutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getPackageName().equalsIgnoreCase("com.example.partnerapp")) {
                        AppUtils.showCancelableOptionDialog(ExercisesActivity.this, "Are you going for workout?", "Alert", "Yes", "No", new ExercisesPositiveClickListener(ExercisesActivity.this), true, true);
                    } else {
                        startCheckin(ExercisesActivity.this);
                    }


                }
            });
            //Add new exercise opens search sheet
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the personalized day and the exercise ids collected in onSuccess.
                    // Request code 123 ties the result to onActivityResult.
                    Intent intent = new Intent(ExercisesActivity.this, SearchExercisesActivity.class);
                    intent.putExtra("dayId", dayId);
                    intent.putExtra("dayValue", dayValue);
                    intent.putExtra("exerciseIds", allIds);
                    startActivityForResult(intent, 123);
                }
            });

            // The report opens only when a check-in id exists. Otherwise tapping does nothing.
            checkInLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkInID != null && !checkInID.equalsIgnoreCase("")) {
                        Intent intent = new Intent(ExercisesActivity.this, CheckoutActivity.class);
                        intent.putExtra("checkInID", checkInID);
                        intent.putExtra("performanceFlow", isPerformance);
                        startActivity(intent);
                    }
                }
            });
            // Opens the workout diary for the current check-in id.
            uploadVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExercisesActivity.this, DiaryListActivity.class);
                    intent.putExtra("checkInId", checkInID);
                    intent.putExtra("diaryType", "WORKOUT");
                    startActivity(intent);
                }
            });
            // Performance screens skip this load because onResume reloads them every time. Loading
            // here as well would send the request twice.
            if (!isPerformance) {
                reloadAdapter();
            }

            // The start button shows for exercise-log and online-training apps outside performance
            // mode. The academy check after it can hide it again, so the order of these two blocks
            // matters.
            if ((AppApplication.isExerciseLogApp || AppApplication.isOnlineTrainingApp) && !isPerformance) {
                AppUtils.showViews(startWorkoutLayout);
            }
            if (getResources().getString(R.string.IS_ACADEMY).equalsIgnoreCase("1")) {
                AppUtils.hideViews(startWorkoutLayout);
            }
            // The response is handled by onSuccess(TermsDO), which shows the terms alert when it
            // has a title and a description.
            new FitnessCenterRepository(this).getTerms("WORKOUT");
            //setting fonts
            AppUtils.setBoldFont(this, pageTitle, btnConfirm, time_cout, btnLogMore, exercisesTitle, txtNoteTitle);
            AppUtils.setRegularFont(this, noLogsText);
            AppUtils.setLightFont(this, timeTxt, txtNote);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Removes the pending promotion post so the auto-scroll task does not run after the activity
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
        if (promoRunnable != null) {
            promoHandler.removeCallbacks(promoRunnable);
        }
    }

    /**
     * Any error event only dismisses the progress dialog and logs the message, and the screen
     * keeps its current state.
     */
    @Subscribe
    public void onError(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(this);
        AppLog.logError(errorResponse.getMessage());
    }

    /**
     * On each resume, a checked-in non-performance screen restarts the elapsed-time update and
     * logs the workout again. Performance screens, or any screen when the app-wide refresh flag is
     * set, reload their list. Personalized screens switch between the start button and the
     * check-out card.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isPerformance)
            if (AppApplication.isCheckedIn) {
                scheduleRefresh(true);
            }
        // The app-wide flag is cleared before reloading, so a single request from another screen
        // causes only one reload.
        if (isPerformance || AppApplication.refreshOnResume) {
            AppApplication.refreshOnResume = false;
            reloadAdapter();
        }

        if (isPersonalized) {
            if (!AppApplication.isCheckedIn) {
                AppUtils.hideViews(checkOutLayout);
                AppUtils.showViews(startWorkoutLayout);
            } else {
                AppUtils.hideViews(startWorkoutLayout);
                AppUtils.showViews(checkOutLayout);
                // The workout time is hidden only when the string resource equals "0".
                if (getResources().getString(R.string.HIDE_EXERCISE_WORKOUT_TIME).equalsIgnoreCase("0")) {
                    AppUtils.hideViews(time_cout);
                } else {
                    AppUtils.showViews(time_cout);
                }
            }
        }

        if (AppApplication.isCheckedIn && !isPerformance) {
            WorkoutRepository workoutRepository = new WorkoutRepository(this);
            // An empty local check-in id falls back to the app-wide one. A wait dialog is shown
            // for the logging request.
            workoutRepository.logWorkout(checkInID.equals("") ? AppApplication.checkInId : checkInID,
                    ids, categoryId, challengeId, taskId);
            AppUtils.showWaitDialog(this);
        }
    }

    /**
     * Registering in onStart and unregistering in onStop means EventBus events posted while the
     * screen is stopped are not delivered to it.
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
     * Main data entry point. It stores the list, binds it horizontally only for the exact view
     * type "HORIZONTAL" and vertically for anything else, and sets up the assessment card. It then
     * derives body-part and exercise ids when none were passed and logs the workout if the user is
     * checked in.
     */
    @Subscribe
    public void onSuccess(ExercisesDO exercisesDO) {
        try {
            AppUtils.dismissProgress(this);
            this.exercisesDo = exercisesDO;
            if (exercisesDO.getExerciseViewType().equals("HORIZONTAL")) {
                bindHorizontalExercises();
            } else {
                bindExerciseList();
            }
            // The assessment card is shown only on non-personalized screens whose screenType is
            // "assessment" in any case, and only when the app allows assessments.
            if (!isPersonalized && "assessment".equalsIgnoreCase(this.getIntent().getStringExtra("screenType"))) {
                if (AppApplication.showAssessment) {
                    AppUtils.showViews(showAssessmentCV);
                    // With workouts, the start button follows the check-in state. With none, it
                    // stays hidden.
                    if (exercisesDO.getWorkouts() != null && exercisesDO.getWorkouts().size() > 0) {
                        if (AppApplication.isCheckedIn) {
                            AppUtils.hideViews(startWorkoutLayout);
                        } else {
                            AppUtils.showViews(startWorkoutLayout);
                        }
                    } else {
                        AppUtils.hideViews(startWorkoutLayout);
                    }
                    // The image is loaded only when the path is non-empty and not the fixed string
                    // it is compared against. Otherwise the placeholder is shown.
                    if (exercisesDO.getAssessmentImage() != null && !exercisesDO.getAssessmentImage().equalsIgnoreCase("") && !exercisesDO.getAssessmentImage().equalsIgnoreCase("https://www.app-host.example/static/")) {
                        AppUtils.loadImage(ExercisesActivity.this, showAssessmentImg, exercisesDO.getAssessmentImage());

                    } else {
                        showAssessmentImg.setImageResource(R.drawable.image_placeholder);
                    }
                } else {
                    AppUtils.hideViews(showAssessmentCV);
                }

            } else {
                AppUtils.hideViews(showAssessmentCV);
            }
            // Ids are derived for checked-in non-performance screens and for all personalized
            // screens. Only the first group also logs the workout.
            if ((AppApplication.isCheckedIn && !isPerformance)

                    ||

                    (isPersonalized)) {
                // Runs only when no ids were passed in. allIds is therefore filled only in that
                // case and stays empty on screens opened with ids.
                if (ids.equals("")) {
                    ArrayList<String> allInts = new ArrayList<>();
                    ArrayList<String> allIdInts = new ArrayList<>();
                    for (int iCount = 0; iCount < exercisesDo.getWorkouts().size(); iCount++) {
                        allInts.add(exercisesDo.getWorkouts().get(iCount).getCustomerWorkoutExerciseBodyPartId());
                        allIdInts.add((exercisesDo.getWorkouts().get(iCount).getCustomerWorkoutExerciseId()));
                    }
                    HashSet<String> primes = new HashSet<>(allInts);
                    HashSet<String> primesIDs = new HashSet<>(allIdInts);
                    // HashSet.toString gives "[3, 5]"; stripping the brackets and the spaces after
                    // the commas leaves "3,5". Order follows the set, not the workout list, and
                    // repeated body parts appear once.
                    ids = primes.toString().replaceAll("\\[|\\]", "").replaceAll(", ", ",");

                    // Built the same way as ids, but from exercise ids, giving a deduplicated
                    // comma-separated list for the search screen.
                    allIds = primesIDs.toString().replaceAll("\\[|\\]", "").replaceAll(", ", ",");
                }

                if (AppApplication.isCheckedIn && !isPerformance) {
                    WorkoutRepository workoutRepository = new WorkoutRepository(this);
                    workoutRepository.logWorkout(checkInID.equals("") ? AppApplication.checkInId : checkInID,
                            ids, categoryId, challengeId, taskId);
                    AppUtils.showWaitDialog(this);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    /**
     * Any base response dismisses the progress dialog. The status is compared with "success"
     * exactly, and only for logging.
     */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO baseResponseDo) {
        AppUtils.dismissProgress(this);
        if (baseResponseDo.getStatus().equals("success")) {
            AppLog.logError("WO Logged!");
        }
    }

    /**
     * Shows the filter hint anchored under the filter icon and stores the preference flag straight
     * after, so the hint appears once until that preference is cleared.
     */
    public final void showFilterTooltipOnce() {
        PrefsManager instance = PrefsManager.getInstance();
        boolean isTooltipShown = instance.getBoolean("IS_WO_FILTER_TOOLTIP_SHOWN", false);
        if (!isTooltipShown) {
            tooltip = new io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.Builder(this)
                    .anchorView(filterImage)
                    .text("Click to filter exercises")
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .transparentOverlay(true)
                    .backgroundColor(Color.parseColor("#00A4FF"))
                    .arrowColor(Color.parseColor("#00A4FF"))
                    .textColor(Color.WHITE)
                    .dismissOnInsideTouch(false)
                    .build();
            tooltip.show();
            PrefsManager.getInstance().putBoolean("IS_WO_FILTER_TOOLTIP_SHOWN", true);
        }
    }


    /**
     * Stores the terms and shows their alert when both title and description are non-empty. The
     * alert reports back through onConfirm or onClose, since this activity implements its action
     * listener.
     */
    @Subscribe
    public void onSuccess(TermsDO termsDO) {
        try {
            this.termsDo = termsDO;
            if (!termsDo.getAlertTitle().isEmpty() && !termsDo.getAlertDescription().isEmpty()) {
                GenericAlertDialog
                        .newInstance(termsDo.getAlertTitle(), termsDo.getAlertDescription(), termsDo.getAlertButtonText())
                        .show(getSupportFragmentManager(), "ALERT_SHEET");
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * A log response posted as an event only dismisses the progress dialog. The log itself is
     * handled by onLogLoaded through the repository callback.
     */
    @Subscribe
    public void onSuccessEvent(ExercisesLogDO exercisesLogDO) {
        AppUtils.dismissProgress(this);
    }

    /**
     * While checked in, it shows the check-out card, hides the start button for exercise-log and
     * online-training apps, and posts the elapsed-time update after 0 or 60 seconds. When not
     * checked in, it reverses those views and posts nothing.
     */
    public final void scheduleRefresh(boolean immediate) {
        try {
            if (AppApplication.isCheckedIn) {
                AppUtils.showViews(checkOutLayout);
                if (AppApplication.isExerciseLogApp || AppApplication.isOnlineTrainingApp) {
                    AppUtils.hideViews(startWorkoutLayout);
                }
                if (!(getResources().getString(R.string.HIDE_EXERCISE_WORKOUT_TIME).equalsIgnoreCase("0")))
                    AppUtils.showViews(time_cout);
                else AppUtils.hideViews(time_cout);
            }

            if (!immediate) {
                delayInSeconds = 60;
            } else {
                delayInSeconds = 0;
            }
            if (AppApplication.isCheckedIn) {
                // The handler was created on the main thread, so runOnUiThread runs the updater
                // directly when the post fires.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new ExercisesElapsedTimeUpdater(ExercisesActivity.this));
                    }
                }, delayInSeconds * 1000);
            } else {
                if (!AppApplication.isCheckedIn) {
                    AppUtils.hideViews(checkOutLayout);
                    if (AppApplication.isExerciseLogApp || AppApplication.isOnlineTrainingApp) {
                        AppUtils.showViews(startWorkoutLayout);
                    }
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * A set change triggers a full reload only when the adapter reports the exercise as complete.
     */
    @Override
    public void onSetUpdated(boolean isComplete, int position) {
        if (isComplete)
            reloadAdapter();
    }

    /**
     * Handles a successful check-in. It stores the new id locally and app-wide, starts the timer
     * text at "0 mins", rebuilds the vertical list, and may open auto-play. It then derives ids if
     * needed, logs the workout, and, for exercise-log apps, starts the sequential log chain.
     */
    @Subscribe
    public void onSuccessEvent(CheckinDO checking) {
        try {
            AppUtils.dismissProgress(this);
            AppUtils.hideViews(startWorkoutLayout);
            checkInID = checking.getCheckedInId();
            AppApplication.checkInId = checking.getCheckedInId();
            AppApplication.isCheckedIn = true;
            AppApplication.lastUpdate = new Date();
            time_cout.setText("0 mins");
            AppUtils.showViews(checkOutLayout);
            if ((getResources().getString(R.string.HIDE_EXERCISE_WORKOUT_TIME).equalsIgnoreCase("0")))
                AppUtils.hideViews(time_cout);
            else AppUtils.showViews(time_cout);
            // Only an existing vertical adapter is rebuilt. The horizontal pager is rebound inside
            // refreshAdapters when it has an adapter.
            if (verticalExercisesRecycler != null) {
                if (verticalExercisesRecycler.getAdapter() != null) {
                    refreshAdapters();
                }
            }
            // Auto-play starts only when the server flag is "1". It receives the whole workout
            // list and the new check-in id, or an empty string if that id is null.
            if (exercisesDo.getCanAutoPlay() != null && exercisesDo.getCanAutoPlay().equalsIgnoreCase("1")) {
                Intent intent = new Intent(this, AutoPlayExerciseScreenActivity.class);
                intent.putExtra("exerciseList", (Serializable) exercisesDo.getWorkouts());
                intent.putExtra("checkInId", checking.getCheckedInId()==null ? "" : checking.getCheckedInId());
                intent.putExtra("canAutoPlay",true);
                intent.putExtra("screenType", (getIntent().getStringExtra("screenType")==null ? "" : getIntent().getStringExtra("screenType")));
                startActivity(intent);
            }
            // Unlike onSuccess, this derives only body-part ids and leaves allIds unchanged.
            if (ids.equals("")) {
                ArrayList<String> allInts = new ArrayList<>();
                for (int iCount = 0; iCount < exercisesDo.getWorkouts().size(); iCount++) {
                    allInts.add(exercisesDo.getWorkouts().get(iCount).getCustomerWorkoutExerciseBodyPartId());
                }
                HashSet<String> primes = new HashSet<>(allInts);
                ids = primes.toString().replaceAll("\\[|\\]", "").replaceAll(", ", ",");
            }

            WorkoutRepository workoutRepository = new WorkoutRepository(this);
            workoutRepository.logWorkout(checkInID.equals("") ? AppApplication.checkInId : checkInID,
                    ids, categoryId, challengeId, taskId);
            AppUtils.showWaitDialog(this);
            if (AppApplication.isExerciseLogApp) {
                if (exercisesDo.getWorkouts() != null && exercisesDo.getWorkouts().size() > 0) {
                    logAddSuccess = 0;
                    loadNextExerciseLog();
                }
            }

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    /**
     * Shows the promotion matching an exercise page, clamping the index. With 3 promotions, index
     * 5 becomes 0, index 3 becomes 2, and index 1 stays 1. An empty list returns without changing
     * the card, and a null list hides it.
     */
    public final void updatePromotion(int position) {
        try {

            if (exercisesDo.getPromotions() != null && exercisesDo.getPromotions().size() == 0) {
                return;
            }
            if (exercisesDo.getPromotions() == null || exercisesDo.getPromotions().size() <= position) {
                if (exercisesDo.getPromotions() != null && exercisesDo.getPromotions().size() < position) {
                    position = 0;
                } else if (exercisesDo.getPromotions() != null && exercisesDo.getPromotions().size() == position) {
                    position--;
                } else {
                    AppUtils.hideViews(promoLayout);
                    return;
                }
            }
            AppUtils.showViews(promoLayout);
            PromotionalDO promo = this.exercisesDo.getPromotions().get(position);

            String title = promo.getTitle();
            String description = promo.getDescription();
            String imagePath = promo.getImageUrl();
            // The card is hidden when title, description and image path are all empty, even though
            // a promotion exists at that index.
            if (title.equals("") && description.equals("") && imagePath.equals("")) {
                AppUtils.hideViews(promoLayout);
            } else {
                AppUtils.showViews(promoLayout);
                if (promo.getActionTitle().equals("")) {
                    AppUtils.hideViews(promoBtn);
                } else {
                    AppUtils.showViews(promoBtn);
                }
                promoBtn.setText(promo.getActionTitle());
                AppUtils.loadImage(this, promoImage, promo.getImageUrl());
                promoText.setText(promo.getTitle());
                promoCategory.setText(promo.getSubTitle());
                promoDescription.setText(promo.getDescription());
                // The small icon appears only when the promotion has a picture path.
                if (promo.getSmallPic().equals("")) {
                    AppUtils.hideViews(promoIcon);
                } else {
                    AppUtils.showViews(promoIcon);
                    AppUtils.loadProfileImage(this, promoIcon, promo.getSmallPic());
                }

                // A click listener is set only when the promotion has a link. A promotion without
                // one leaves any listener set for an earlier promotion in place.
                if (!promo.getLink().equals(""))
                    promoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String redirectData = promo.getLink();


                            if (redirectData != null && !redirectData.equalsIgnoreCase("")) {
                                WebLinkDO blogDO = new WebLinkDO();
                                // For "WEB" links the deep-link data carries the promotion's
                                // article fields. Other link types pass an empty WebLinkDO, and
                                // the intent is started only when the helper returns one.
                                if (!redirectData.equalsIgnoreCase("COMMUNITY_TAB") && redirectData.equalsIgnoreCase("WEB")) {
                                    blogDO.setBlogId(promo.getId());
                                    blogDO.setWebURL(promo.getWebURL());
                                    blogDO.setBlogBody(promo.getBlogBody());
                                    blogDO.setBlogTitle(promo.getTitle());
                                    blogDO.setBlogSubTitle(promo.getSubTitle());
                                    blogDO.setAppendData(promo.getAppendData());
                                    blogDO.setIsExternalLink(promo.getIsExternalLink());
                                }
                                Intent intent = AppUtils.buildDeepLinkIntent(ExercisesActivity.this, redirectData, promo.getTrainerId(), promo.getCategoryId(), promo.getCustomerUserType(), blogDO, "");
                                if (intent != null)
                                    ExercisesActivity.this.startActivity(intent);
                            }
                        }
                    });
            }

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Builds the filter sheet items. Body-part entries are added only when there are at least two
     * body parts, and they are preselected from the server's applied body-part list. Name filters
     * come from the server's comma list and are preselected from the local filters. For example,
     * server filters "Cardio,Strength" with local "Strength" select only Strength.
     */
    public void showFilterSheet() {
        ArrayList<AppFilterDO> filterList = new ArrayList<>();
        if (exercisesDo.getBodyPartFilters() != null && exercisesDo.getBodyPartFilters().size() > 1) {
            List<String> list = Arrays.asList(exercisesDo.getAppliedBodyPartFilters().split(","));
            for (int i = 0; i < exercisesDo.getBodyPartFilters().size(); i++) {
                BodyPartDO bodyPartDO = exercisesDo.getBodyPartFilters().get(i);
                AppFilterDO appFilterDO = new AppFilterDO(bodyPartDO.getBodyPartName(),
                        false,
                        bodyPartDO.getBodyPartId(),
                        true);
                if (list.contains(bodyPartDO.getBodyPartId())) {
                    appFilterDO.setSelected(true);
                }
                filterList.add(appFilterDO);
            }
        }

        // An empty server filter string splits into one empty entry, which is added as an item
        // with a blank title.
        String[] exFilters = exercisesDo.getFilters().split(",");
        List<String> list = Arrays.asList(this.filters.split(","));

        for (int i = 0; i < exFilters.length; i++) {
            AppFilterDO filterDO = new AppFilterDO(exFilters[i], false);

            if (list.contains(filterDO.getTitle()))
                filterDO.setSelected(true);
            filterList.add(filterDO);
        }

        // Show The Bottom Sheet
        ExerciseFilterFragment.exerciseFilterItems = filterList;
        ExerciseFilterFragment.hasBodyPartFilters = true;
        new ExerciseFilterFragment().show(getSupportFragmentManager(), "FILTER_SHEET");
    }

    @Override
    public void onWorkoutDetails(BaseWorkoutDO baseWorkoutDO) {
    }

    @Override
    public void onExercisesLoaded(ExercisesListDO exercisesListDO) {
    }

    @Override
    public void onStatusChanged(boolean isSuccess) {
    }

    @Override
    public void onExerciseAdded(boolean isSuccess, int position) {
    }

    /**
     * A repository error only dismisses the progress dialog. Any pending indices or sheet state
     * stay as they were.
     */
    @Override
    public void onError(String message) {
        AppUtils.dismissProgress(this);
    }

}
