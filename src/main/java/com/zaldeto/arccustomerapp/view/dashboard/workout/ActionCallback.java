package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Context;

/**
 * The set-row callback of WorkoutSetLogAdapter (its clickListener): delete a logged set, or save a
 * set with its values and units. ExerciseLogActivity and AutoPlayExerciseScreenActivity implement it.
 */
public interface ActionCallback {

    void onDeleteSet(Context context, String recordId, int position);

    void onSaveSet(Context context, int position, String weightValue, String weightUnits, String weightUnitCode, String timeValue,
                   String timeUnits, String weightUnitValue, String distanceValue, String repsValue, String strFlg, String timeUnitCode,
                   String distanceAmount, String distanceUnits, String distanceUnitCode, String caloriesAmount, String caloriesUnitValue,
                   String caloriesUnitCode, String speedUnit, String bundle, String context1, String timeAmount, String distanceUnitValue,
                   String strRecordId, String strEtSecondaryDistanceUnit, String tvNoSpeedUnits, String distanceAmount2);
}
