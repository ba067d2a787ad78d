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

/**
 * Sends workout requests through one shared service and returns each result asynchronously. Each
 * call hands this repository to its own callback class, which reports through workoutCallback or
 * recordCallback.
 */
public class WorkoutRepository {

    /**
     * Static, so constructing any repository replaces the context seen by every instance.
     */
    public static Context context;
    public String className;
    public static WorkoutInterface workoutService;
    /**
     * Only searchExercises stores its call here. Being static, a search from any instance replaces
     * the previous one.
     */
    public static Call<BaseResponseDO> currentCall;
    public WorkoutCallback workoutCallback;
    public RecordCallback recordCallback;

    static {
        // Created once when the class loads and shared by all instances.
        workoutService = RetrofitClient.getRetrofit().create(WorkoutInterface.class);
    }

    public interface WorkoutCallback {
        void onExercisesLoaded(ExercisesListDO exercisesListDO);

        void onWeightTimeRoundLoaded(WeightTimeRoundListDO weightTimeRoundListDO);

        void onError7(String message7);

        void onWorkoutDetails(BaseWorkoutDO baseWorkoutDO);

        /**
         * position is the value the caller gave addExerciseToDay; it travels with the request's
         * callback instead of being sent to the server.
         */
        void onExerciseAdded(boolean status, int position);

        void onSetUpdated(boolean status, int position);

        void onStatusChanged(boolean status);

    }

    public interface RecordCallback {
        void onRecordLoaded(RecordDO recordDO);

        void onLogLoaded(ExercisesLogDO exercisesLogDO);

        void onError7(String message);

        void onResponse(BaseResponseDO body);
    }

    public WorkoutRepository(Context context, String className) {
        this.context = context;
        this.className = className;
    }

    /**
     * className defaults to the runtime class name of the given context; a null context throws
     * here.
     */
    public WorkoutRepository(Context context) {
        this.context = context;
        this.className = context.getClass().getName();
    }

    public void addExerciseToDay(String day, String exercise, String exercise_updates, String reps, String roundType, String roundValue,
                                 String workOnType, String workValue, String restType, String restValue, String workoutType, String endTime,
                                 String leeway, String originalExercise, int position) {
        // Every request sends the auth header, a form-urlencoded content type and the saved user
        // id, which falls back to "0" when none is stored. position goes only to the callback.
        workoutService.addExerciseInDay(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), day, exercise, exercise_updates, reps, roundType,
                roundValue, workOnType, workValue, restType, restValue, workoutType, endTime, leeway, originalExercise)
                .enqueue(new SingleCustomerWorkoutCallback(this, position));
    }

    public void searchExercises(String key, String limit, String page, String workout_id, int position) {
        // Unlike the other requests, position is sent to the server here. The argument order also
        // differs from the parameters: workout_id and position come before limit and page.
        currentCall = workoutService.searchExercises(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance()
                .getString("USER_ID", "0"), key, workout_id, position, limit, page);
        currentCall.enqueue(new SearchExerciseCallback(this));
    }

    public void getWorkoutLogDetails(String dayId, String weId, String timeIn) {
        // weId is passed before dayId, the reverse of this method's parameter order.
        workoutService.getWOLogDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0")
                , weId, dayId, timeIn).enqueue(new ExerciseLogsCallback(this));
    }

    public void getRecordedWorkouts() {
        workoutService.recordWOList(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"))
                .enqueue(new BaseWorkoutSelectCallback(this));
    }

    public void getWorkoutDays() {
        AppLog.logDebug("Customer Id is " + PrefsManager.getInstance().getString("USER_ID", "0"));
        workoutService.getWorkoutDays(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0")).enqueue(new WoDaysCallback(this));
    }

    public void getOfDetails(String userWorkoutId, String workoutId) {
        workoutService.getOFDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0")
                , userWorkoutId, workoutId).enqueue(new OtherFitnessCallback(this));
    }

    public void logWorkout(String date, String caloriesBurn, String timeSpend, String intensity, String notes) {
        workoutService.logWO(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), date,
                caloriesBurn, timeSpend, intensity, notes).enqueue(new LogWorkoutCallback(this));
    }

    /**
     * All set fields are forwarded unchanged as strings in this order; any reordering must match
     * the service interface's parameter order.
     */
    public void addSet(String workout_uu_id, String exercise_id, String updated_exercise_id, String exercise_count, String exercise_type, String round_value,
                       String round_type, String work_on_value, String work_on_type, String rest_duration_value,
                       String rest_duration_type, String dropset_original_value, String dropset_original_type,
                       String drop_set_value, String drop_set_type, String recommend_dropset_value, String recommend_dropset_type,
                       String comment, String single_hand, String weight_per_rep, String rpe, String rir) {
        workoutService.addSetData(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance()
                .getString("USER_ID", "0"), workout_uu_id, exercise_id, updated_exercise_id,
                exercise_count, exercise_type, round_value, round_type, work_on_value, work_on_type, rest_duration_value,
                rest_duration_type, dropset_original_value, dropset_original_type, drop_set_value, drop_set_type, recommend_dropset_value,
                recommend_dropset_type, comment, single_hand, weight_per_rep, rpe, rir)
                .enqueue(new AddSetCallback(this));
    }

    public void deleteSet(String id) {
        workoutService.deleteSet(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"), id).
                enqueue(new DeleteRecordCallback(this));
    }

    public void getWeightTimeRoundUnits() {
        workoutService.getWeightTimeRoundUnit(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0")).
                enqueue(new WeightTimeRoundCallback(this));

    }


}
