/*
 * Issues the workout screens' network requests through one Retrofit-generated WorkoutInterface,
 * which the static block builds once when the class is first used. Each request method sends the
 * shared API key, a form-encoded content type and the stored USER_ID, then enqueues the call with
 * a callback object that is handed this repository. The outcome therefore arrives asynchronously
 * in that callback object and is never returned. Many public methods are alternate names that
 * forward to a single request method, so different screens share one implementation of each
 * request.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.RecordDO;
import com.zaldeto.arccustomerapp.model.workout.create.ExercisesListDO;
import com.zaldeto.arccustomerapp.model.workout.create.WeightTimeRoundListDO;
import com.zaldeto.arccustomerapp.model.workout.logs.ExercisesLogDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.workout.interfaces.WorkoutInterface;

import retrofit2.Call;

public class WorkoutRepository {

    /**
     * This field is static even though the constructors assign it through this, so all
     * repositories share the most recently supplied context, and each new repository replaces it
     * for every other one.
     */
    public static Context context;
    public String className;
    /**
     * The static block builds this service, and workoutInterface and workoutApi below are set to
     * the same instance; reassigning any one of these public fields leaves the other names
     * pointing at the old service.
     */
    public static WorkoutInterface workoutService;
    /** The same service under the names some callers use. */
    public static WorkoutInterface workoutInterface;
    public static WorkoutInterface workoutApi;
    /**
     * Only searchExercises assigns this, overwriting it on each call, so it holds the latest
     * search request; because it is static, every repository shares it.
     */
    public static Call<BaseResponseDO> currentCall;
    /**
     * Neither constructor sets these listener fields, so they stay null until a caller assigns
     * them directly.
     */
    public WorkoutCallback workoutCallback;
    public RecordCallback recordCallback;

    static {
        // This runs once, the first time the class is used; if RetrofitClient.getRetrofit() throws
        // here, class initialization fails.
        workoutService = RetrofitClient.getRetrofit().create(WorkoutInterface.class);
        workoutInterface = workoutService;
        workoutApi = workoutService;
    }

    /**
     * Implementers must supply every method except onExerciseAdded and onExerciseRemoved, whose
     * default bodies do nothing.
     */
    public interface WorkoutCallback {
        void onExercisesLoaded(ExercisesListDO exercisesListDO);

        void onWeightTimeRoundLoaded(WeightTimeRoundListDO weightTimeRoundListDO);

        void onError(String message);

        void onWorkoutDetails(BaseWorkoutDO baseWorkoutDO);

        default void onExerciseAdded(boolean status, int position) {
        }

        /**
         * The result of addExerciseToDay. position is the value the caller gave it; it travels
         * with the request's callback instead of being sent to the server.
         */
        void onSetUpdated(boolean status, int position);

        void onStatusChanged(boolean status);

        /** An exercise removed from a plan day (DeleteSingleWorkoutCallback). */
        default void onExerciseRemoved(boolean status, int position) {
        }

    }

    public interface RecordCallback {
        void onRecordLoaded(RecordDO recordDO);

        void onLogLoaded(ExercisesLogDO exercisesLogDO);

        void onRecordError(String apiName);

        void onResponse(BaseResponseDO body);
    }

    /**
     * A null context is accepted and stores null in the shared static field; otherwise the
     * application context is kept instead of the caller's own context.
     */
    public WorkoutRepository(Context context, String className) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.className = className;
    }

    /**
     * Unlike the two-argument form, a null context throws NullPointerException here; className
     * becomes the caller's fully qualified runtime class name.
     */
    public WorkoutRepository(Context context) {
        this.context = context.getApplicationContext();
        this.className = context.getClass().getName();
    }

    public void addExerciseToDay(String customerWorkoutId, String exerciseId, String dayValue, String dayId, String minReps, String sets,
                                 String roundType, String roundValue, String isCustomized, String maxReps, String minWeight, String maxWeight,
                                 String weightUnit, String notes, int position) {
        // USER_ID is read from PrefsManager on every request, so a change of stored user applies
        // from the next call; an absent id is sent as "0".
        workoutService.addExerciseInDay(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"),
                customerWorkoutId, exerciseId, dayValue, dayId, minReps, sets, roundType, roundValue, isCustomized, maxReps, minWeight,
                maxWeight, weightUnit, notes)
                .enqueue(new SingleCustomerWorkoutCallback(this, position));
    }

    public void searchExercises(String key, String exerciseFilter, String bodyPartFilter, String dayValue, int page) {
        // The service receives key, then dayValue, then page, then the two filters, which differs
        // from this method's parameter order.
        currentCall = workoutService.searchExercises(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance()
                .getString("USER_ID", "0"), key, dayValue, page, exerciseFilter, bodyPartFilter);
        // The call is stored before it is enqueued, so currentCall refers to the request that is
        // now in flight.
        currentCall.enqueue(new SearchExerciseCallback(this));
    }

    /**
     * The service takes weId before dayId, the reverse of this method's order; for example,
     * getExerciseLog(checkIn, exercise, workout) reaches the service as (exercise, checkIn,
     * workout).
     */
    public void getWorkoutLogDetails(String dayId, String weId, String timeIn) {
        // dayId is the check-in id, weId the exercise id and timeIn the customer workout id.
        workoutService.getWOLogDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0")
                , weId, dayId, timeIn).enqueue(new ExerciseLogsCallback(this));
    }

    public void getRecordedWorkouts() {
        workoutService.recordWOList(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"))
                .enqueue(new BaseWorkoutSelectCallback(this));
    }

    public void getWorkoutDays() {
        // This log line and the request below each read PrefsManager separately.
        AppLog.logDebug("Customer Id is " + PrefsManager.getInstance().getString("USER_ID", "0"));
        workoutService.getWorkoutDays(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0")).enqueue(new WoDaysCallback(this));
    }

    /**
     * fetchCategory reaches this method with its categoryId as userWorkoutId and its checkInId as
     * workoutId.
     */
    public void getOfDetails(String userWorkoutId, String workoutId) {
        workoutService.getOFDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0")
                , userWorkoutId, workoutId).enqueue(new OtherFitnessCallback(this));
    }

    /**
     * The five ids are sent as given, in this order, after the user id.
     */
    public void logWorkout(String checkInId, String bodyPartIds, String categoryId, String challengeId, String taskId) {
        workoutService.logWO(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), checkInId,
                bodyPartIds, categoryId, challengeId, taskId).enqueue(new LogWorkoutCallback(this));
    }

    /**
     * All set fields are forwarded unchanged as strings in this order (the interface's record-exercise
     * fields); any reordering must match the service interface's parameter order.
     */
    public void addSet(String exerciseId, String recordId, String reps, String poundage, String time, String checkInId,
                       String category, String poundageUnit, String timeUnit, String distance, String calories,
                       String distanceUnit, String caloriesUnit, String setId, String speedUnit, String secondaryDistance,
                       String sets, String secondaryDistanceUnit, String paceUnit, String speed, String pace, String setType) {
        // The 22 set values follow the user id, and AddSetCallback receives the outcome.
        workoutService.addSetData(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance()
                .getString("USER_ID", "0"), exerciseId, recordId, reps, poundage, time, checkInId, category, poundageUnit,
                timeUnit, distance, calories, distanceUnit, caloriesUnit, setId, speedUnit, secondaryDistance, sets,
                secondaryDistanceUnit, paceUnit, speed, pace, setType)
                .enqueue(new AddSetCallback(this));
    }

    /**
     * deleteRecord and deleteExerciseLog also end here, so one service method removes an entry by
     * id for all three names, and each result goes to DeleteRecordCallback.
     */
    public void deleteSet(String id) {
        workoutService.deleteSet(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"), id).
                enqueue(new DeleteRecordCallback(this));
    }

    /**
     * getWeightTimeRoundList forwards to this method.
     */
    public void getWeightTimeRoundUnits() {
        workoutService.getWeightTimeRoundUnit(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0")).
                enqueue(new WeightTimeRoundCallback(this));

    }

    /** ExercisesActivity's name for addExerciseToDay. */
    public void addExercise(String customerWorkoutId, String exerciseId, String dayValue, String dayId, String minReps, String sets,
                            String roundType, String roundValue, String isCustomized, String maxReps, String minWeight, String maxWeight,
                            String weightUnit, String notes, int position) {
        addExerciseToDay(customerWorkoutId, exerciseId, dayValue, dayId, minReps, sets, roundType, roundValue, isCustomized, maxReps,
                minWeight, maxWeight, weightUnit, notes, position);
    }

    /**
     * This is an alias of deleteSet, and recordId is sent as the id to delete.
     */
    public void deleteRecord(String recordId) {
        deleteSet(recordId);
    }

    public void deleteExerciseLog(String recordId) {
        deleteSet(recordId);
    }

    /**
     * This takes the same argument order as getWorkoutLogDetails, which swaps the first two
     * arguments before calling the service.
     */
    public void getExerciseLog(String checkInId, String exerciseId, String customerWorkoutId) {
        getWorkoutLogDetails(checkInId, exerciseId, customerWorkoutId);
    }

    /**
     * This is identical to getExerciseLog, under another name.
     */
    public void fetchExerciseLogs(String checkInId, String exerciseId, String customerWorkoutId) {
        getWorkoutLogDetails(checkInId, exerciseId, customerWorkoutId);
    }

    /**
     * This is an alias of getWorkoutDays, which enqueues WoDaysCallback.
     */
    public void fetchWorkoutDays() {
        getWorkoutDays();
    }

    public void getWeightTimeRoundList() {
        getWeightTimeRoundUnits();
    }

    /** AutoPlayExerciseScreenActivity's name for addSet. */
    public void saveExerciseLog(String exerciseId, String recordId, String reps, String poundage, String time, String checkInId,
                                String category, String poundageUnit, String timeUnit, String distance, String calories,
                                String distanceUnit, String caloriesUnit, String setId, String speedUnit, String secondaryDistance,
                                String sets, String secondaryDistanceUnit, String paceUnit, String speed, String pace, String setType) {
        addSet(exerciseId, recordId, reps, poundage, time, checkInId, category, poundageUnit, timeUnit, distance, calories,
                distanceUnit, caloriesUnit, setId, speedUnit, secondaryDistance, sets, secondaryDistanceUnit, paceUnit, speed, pace, setType);
    }

    /** The body parts and other activities (a BaseWorkoutDO event). */
    public void getWorkouts() {
        workoutService.getBodyParts(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"))
                .enqueue(new BaseWorkoutCallback(this));
    }

    /** One other-activity category (an OtherFitnessWODO event). */
    public void fetchCategory(String categoryId, String checkInId) {
        // The parameter names shift here: categoryId becomes getOfDetails' userWorkoutId, and
        // checkInId becomes its workoutId.
        getOfDetails(categoryId, checkInId);
    }
}
