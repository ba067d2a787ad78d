package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;

/**
 * The row callback of the exercise list's in-row set log (WorkoutLogAdapter, WorkoutSetsAdapter):
 * saving or deleting a set, and customising an exercise's targets. ExercisesActivity implements it.
 */
public interface SetLogListener {

    void onSetLogged(Context context, String poundage, String poundageUnit, String reps, String recordId, String recordDate,
                     String exerciseId, int workoutIndex, int setIndex);

    void onSetDeleted(Context context, String recordId, int workoutIndex, int setIndex);

    void onExerciseCustomized(Context context, String workoutExerciseId, String customMaxRep, String customMaxSet, String customMinRep,
                              String customMinSet, String customMinWeight, String customMaxWeight, String customWeightUnit,
                              String customRoundUnit, String description, String workoutId, boolean tempData, int reminderCount,
                              int adapterPosition);
}
