/*
 * Shows the logged sets of one workout as RecyclerView rows, with one row layout and column set
 * chosen for the whole list by the logType string. getItemViewType turns that string into an
 * integer view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder sends each SetLogDO to the bind method for that type. Every bind method casts
 * the holder, sets a semi-bold font on the column headers, shows the header row only on the first
 * row, and fills each cell with "value unit", the bare value, or "--" when data is missing. The
 * three public fields hold all shared state and are read on every count, create and bind call.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

/**
 * RecyclerView adapter for previous set logs. It keeps no per-row state of its own, so whatever a
 * row shows comes from its SetLogDO, its position and logType at bind time.
 */
public class WorkoutLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by LayoutInflater when creating rows and passed to AppUtils.setSemiBoldFont when
     * binding. It must be non-null before the first row is created.
     */
    public Context context;
    /**
     * Rows in display order. The list index is the row position, and position 0 is the only row
     * that shows the header. getItemCount calls size() with no null check, so this list must not
     * be null while the adapter is attached.
     */
    public List<SetLogDO> items;
    /**
     * Selects one layout for every row, since getItemViewType ignores the position. It is compared
     * as text, case-insensitively, against "1" to "7" and "9" to "19". Null or any other text,
     * including "8", gives view type 1.
     */
    public String logType;

    /**
     * Stores the three references as given. Nothing is copied or checked here, so any later change
     * to the list or fields shows up on the next count or bind call.
     */
    public WorkoutLogAdapter(Context context, List<SetLogDO> items, String logType) {
        this.context = context;
        this.items = items;
        this.logType = logType;
    }


    // create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // Holds the new holder. Every switch branch, including default, assigns it before the
        // return.
        RecyclerView.ViewHolder vh;

        // Picks the layout and holder class from the view type given by getItemViewType. Several
        // types share one layout but get their own holder class, and the bind method for each type
        // then writes different header text into that same layout.
        switch (viewType) {
            case 1:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_reps_weight_previous_log, parent, false);
                // Type 1 is weight and reps per numbered set. The default branch below creates the
                // same layout and holder.
                vh = new WeightRepsSetRowHolder(view);
                break;
            }
            case 2:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_time_distance_set_previous_log, parent, false);
                // Type 2 shows time, distance and calories.
                vh = new TimeDistanceCalorieHolder(view);
                break;
            }
            case 3:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_only_reps_set_previous_log, parent, false);
                // Type 3 shows the set number and reps.
                vh = new SetNoRepsHolder(view);
                break;
            }
            case 4:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_only_time_set_previous_log, parent, false);
                // Type 4 shows time only. Type 19 inflates the same layout with a different holder
                // class and relabels its column as distance.
                vh = new TimeOnlyRowHolder(view);
                break;
            }
            case 5: //Name - Reps
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_name_reps_set_previous_log, parent, false);
                // Types 14, 15 and 16 reuse this two-column layout and replace its headers with
                // Distance plus Speed, Time or Pace.
                vh = new NameRepsCellHolder(view);
                break;
            }
            case 6: //Name - time
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_name_time_set_previous_log, parent, false);
                vh = new NameTimeHolder(view);
                break;
            }
            case 7:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_name_reps_time_set_previous_log, parent, false);
                // Type 9 inflates this same three-column layout with NameRepsTimeHolder, and types
                // 17 and 18 use it with other holder classes. Type 7 is the only one of these
                // whose bind method keeps the layout's own header text.
                vh = new NameRepsTimeRowHolder(view);
                break;
            }
            case 9:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_name_reps_time_set_previous_log, parent, false);
                vh = new NameRepsTimeHolder(view);
                break;
            }
            case 10:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_time_time_speed_set_previous_log, parent, false);
                // Types 10, 11 and 13 all use this four-column layout, each with its own holder
                // class. Their bind methods overwrite the headers, so the layout's header text
                // does not show.
                vh = new DistanceTimeSetCellHolder(view);
                break;
            }
            case 11:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_time_time_speed_set_previous_log, parent, false);
                vh = new DistanceTimeSetHolder(view);
                break;
            }
            case 12:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_reps_weight_previous_log, parent, false);
                // Type 12 reuses the weight/reps layout from type 1. bindDistancePaceSet relabels
                // its three columns as Distance, Pace and Set.
                vh = new WeightRepsSetHolder(view);
                break;
            }
            case 13:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_time_time_speed_set_previous_log, parent, false);
                vh = new DistanceTimeSetRowHolder(view);
                break;
            }
            case 14:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_name_reps_set_previous_log, parent, false);
                vh = new NameRepsItemHolder(view);
                break;
            }
            case 15:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_name_reps_set_previous_log, parent, false);
                vh = new NameRepsRowHolder(view);
                break;
            }

            case 16:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_name_reps_set_previous_log, parent, false);
                vh = new NameRepsHolder(view);
                break;
            }
            case 17:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_name_reps_time_set_previous_log, parent, false);
                vh = new NameRepsTimeCellHolder(view);
                break;
            }
            case 18:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_name_reps_time_set_previous_log, parent, false);
                vh = new NameRepsTimeItemHolder(view);
                break;
            }
            case 19:
            {
                View view = LayoutInflater.from(context).inflate(R.layout.show_only_time_set_previous_log, parent, false);
                vh = new TimeOnlyHolder(view);
                break;
            }
            default: {
                // Used for any view type not listed above, giving the same row as type 1.
                View view = LayoutInflater.from(context).inflate(R.layout.show_reps_weight_previous_log, parent, false);
                vh = new WeightRepsSetRowHolder(view);
            }
        }


        return vh;
    }

    /**
     * Binds a type 1 row: the set number from position, weight with its unit, and reps. Example:
     * position 2, poundage "40", unit "kg", reps null gives "3", "40 kg" and "--". If the holder
     * is not a WeightRepsSetRowHolder, the cast throws, and the catch below logs the error and
     * leaves the row unbound.
     */
    public final void bindRepsWeightSet(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            WeightRepsSetRowHolder viewHolder = (WeightRepsSetRowHolder) holder;
            // The set-number cell is shown on every bind before it is filled.
            AppUtils.showViews(((WeightRepsSetRowHolder) holder).setNo);
            AppUtils.setSemiBoldFont(context, viewHolder.setNoHeader, viewHolder.weightHeader, viewHolder.repsHeader);
            // Holders are recycled between positions, so both branches are needed. Without the
            // hide branch, a holder first bound at position 0 would keep its header when reused
            // lower in the list.
            if (position == 0) {
                AppUtils.showViews(viewHolder.weightRepsHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.weightRepsHeaderRow);
            }
            // Positions start at 0, so the displayed set number is one higher: position 0 shows
            // "1".
            viewHolder.setNo.setText(String.valueOf(position + 1));
            // Weight appears only when both the value and its unit are non-null and non-empty. If
            // either is missing, the cell shows "--" rather than a bare number or a lone unit.
            // Whitespace-only strings count as present and are shown as they are.
            if (object.getPoundage() != null && (!object.getPoundage().equalsIgnoreCase("")) && object.getPoundageUnit() != null && (!object.getPoundageUnit().equalsIgnoreCase(""))) {
                viewHolder.weight.setText(object.getPoundage() + " " + object.getPoundageUnit());
            } else {
                viewHolder.weight.setText("--");
            }
            if (object.getReps() != null && (!object.getReps().equalsIgnoreCase(""))) {
                viewHolder.reps.setText(object.getReps());
            } else {
                viewHolder.reps.setText("--");
            }
        } catch (Exception e) {
            // Any failure in this bind, such as a wrong holder type or a null SetLogDO, is logged
            // with its localized message and not rethrown. The row keeps whatever was set before
            // the failure.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 2 row with three independent cells, time, distance and calories, each shown as
     * "value unit". A cell falls back to "--" when either its value or its unit is null or empty.
     * Example: time "30", unit "min", distance "5", unit "" gives "30 min" and "--".
     */
    public final void bindTimeDistanceCalories(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            TimeDistanceCalorieHolder timeWeightRepHolder = (TimeDistanceCalorieHolder) holder;
            AppUtils.setSemiBoldFont(context, timeWeightRepHolder.timeHeader, timeWeightRepHolder.distanceHeader, timeWeightRepHolder.calorieHeader);
            if (position == 0) {
                AppUtils.showViews(timeWeightRepHolder.timeDistanceHeaderRow);
            } else {
                AppUtils.hideViews(timeWeightRepHolder.timeDistanceHeaderRow);
            }
            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                timeWeightRepHolder.time.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                timeWeightRepHolder.time.setText("--");
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase(""))&& object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                timeWeightRepHolder.distance.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                timeWeightRepHolder.distance.setText("--");
            }
            if (object.getCalories() != null && (!object.getCalories().equalsIgnoreCase(""))&& object.getCaloriesUnit() != null && (!object.getCaloriesUnit().equalsIgnoreCase(""))) {
                timeWeightRepHolder.calorie.setText(object.getCalories() +" "+object.getCaloriesUnit());
            } else {
                timeWeightRepHolder.calorie.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 3 row with set number and reps. The set number, position + 1, is written only
     * in the branch where reps are present. With empty reps, only the reps cell changes, to "--".
     */
    public final void bindRepsSet(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            SetNoRepsHolder viewHolder = (SetNoRepsHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.setNoHeader, viewHolder.repsHeader);
            if (position == 0) {
                AppUtils.showViews(viewHolder.repsHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.repsHeaderRow);
            }
            if (object.getReps() != null && (!object.getReps().equalsIgnoreCase(""))) {
                viewHolder.setNo.setText(String.valueOf(position + 1));
                viewHolder.reps.setText(object.getReps());
            } else {
                viewHolder.reps.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 4 row with one time cell, "time unit" or "--". The header row is toggled by
     * position, as in the other bind methods.
     */
    public final void bindTime(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            TimeOnlyRowHolder viewHolder = (TimeOnlyRowHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.timeHeader);
            if (position == 0) {
                AppUtils.showViews(viewHolder.timeHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.timeHeaderRow);
            }
            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                viewHolder.time.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 5 row with the exercise name and reps. Neither value takes a unit, so each
     * falls back to "--" only when it is null or empty.
     */
    public final void bindNameReps(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            NameRepsCellHolder viewHolder = (NameRepsCellHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.nameHeader, viewHolder.nameRepsHeader);
            if (position == 0) {
                AppUtils.showViews(viewHolder.nameRepsHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.nameRepsHeaderRow);
            }
            if (object.getExerciseName() != null && (!object.getExerciseName().equalsIgnoreCase(""))) {
                viewHolder.name.setText(object.getExerciseName());
            } else {
                viewHolder.name.setText("--");
            }
            if (object.getReps() != null && (!object.getReps().equalsIgnoreCase(""))) {
                viewHolder.reps.setText(object.getReps());
            } else {
                viewHolder.reps.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 6 row with the exercise name and "time unit". The holder local is final but has
     * no other role in this method.
     */
    public final void bindNameTime(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            final NameTimeHolder viewHolder = (NameTimeHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.nameHeader, viewHolder.nameTimeHeader);
            if (position == 0) {
                AppUtils.showViews(viewHolder.exerciseTimeHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.exerciseTimeHeaderRow);
            }
            if (object.getExerciseName() != null && (!object.getExerciseName().equalsIgnoreCase(""))) {
                viewHolder.name.setText(object.getExerciseName());
            } else {
                viewHolder.name.setText("--");
            }
            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                viewHolder.time.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 7 row with name, reps and time. It is the only three-column type that keeps the
     * layout's header text and only sets the headers' font.
     */
    public final void bindNameRepsTime(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            final NameRepsTimeRowHolder viewHolder = (NameRepsTimeRowHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.nameHeader, viewHolder.repsHeader, viewHolder.timeHeader);
            if (position == 0) {
                AppUtils.showViews(viewHolder.exerciseHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.exerciseHeaderRow);
            }
            if (object.getExerciseName() != null && (!object.getExerciseName().equalsIgnoreCase(""))) {
                viewHolder.name.setText(object.getExerciseName());
            } else {
                viewHolder.name.setText("--");
            }
            if (object.getReps() != null && (!object.getReps().equalsIgnoreCase(""))) {
                viewHolder.reps.setText(object.getReps());
            } else {
                viewHolder.reps.setText("--");
            }
            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                viewHolder.time.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 11 row with four columns. The time cell shows secondary distance with its
     * units, the secTime cell shows time with its unit, and the set cell shows reps. The headers
     * are rewritten on every bind, so a recycled holder never keeps labels from another row.
     */
    public final void bindDistanceSpeedTimeSpeedSet(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            DistanceTimeSetHolder viewHolder = (DistanceTimeSetHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.distanceHeader, viewHolder.timeHeader, viewHolder.secTimeHeader, viewHolder.setHeader);
            // The first header is always "(Fast)". The next two use the row's speed value when
            // there is one: speed "Medium" makes them "Distance \nSpeed (Medium)" and "Time
            // \nSpeed (Medium)". The "\n" splits each header over two lines.
            viewHolder.distanceHeader.setText("Distance \nSpeed (Fast)");
            if (object.getSpeedValue() != null && (!object.getSpeedValue().equalsIgnoreCase(""))) {
                viewHolder.timeHeader.setText("Distance \nSpeed (" + object.getSpeedValue() + ")");
            } else {
                viewHolder.timeHeader.setText("Distance \nSpeed (Fast)");
            }
            if (object.getSpeedValue() != null && (!object.getSpeedValue().equalsIgnoreCase(""))) {
                viewHolder.secTimeHeader.setText("Time \nSpeed (" + object.getSpeedValue() + ")");
            } else {
                viewHolder.secTimeHeader.setText("Time \nSpeed (Fast)");
            }
            viewHolder.setHeader.setText("Sets");
            if (position == 0) {
                AppUtils.showViews(viewHolder.exerciseHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.exerciseHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.distance.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.distance.setText("--");
            }

            // Secondary distance and its units are checked together like the primary pair, so a
            // value without units shows "--".
            if (object.getSecondaryDistance() != null && (!object.getSecondaryDistance().equalsIgnoreCase("")) && object.getSecondaryDistanceUnits()!= null && (!object.getSecondaryDistanceUnits().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getSecondaryDistance() + " " + object.getSecondaryDistanceUnits());
            } else {
                viewHolder.time.setText("--");
            }

            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                viewHolder.secTime.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                viewHolder.secTime.setText("--");
            }
            // The Sets column is filled from reps. It is the plain reps string, with no unit
            // added.
            if (object.getReps() != null && (!object.getReps().equalsIgnoreCase(""))) {
                viewHolder.set.setText(object.getReps());
            } else {
                viewHolder.set.setText("--");
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 10 row: distance, time, secondary time with its units, and reps as sets. Only
     * the third header depends on the row's speed value, and the first two always read "(Fast)".
     */
    public final void bindDistanceTimeSpeedSecondarySet(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            DistanceTimeSetCellHolder viewHolder = (DistanceTimeSetCellHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.distanceHeader, viewHolder.timeHeader, viewHolder.secTimeHeader, viewHolder.setHeader);
            viewHolder.distanceHeader.setText("Distance \nSpeed (Fast)");
            viewHolder.timeHeader.setText("Time \nSpeed (Fast)");
            if (object.getSpeedValue() != null && (!object.getSpeedValue().equalsIgnoreCase(""))) {
                viewHolder.secTimeHeader.setText("Time \nSpeed (" + object.getSpeedValue() + ")");
            } else {
                viewHolder.secTimeHeader.setText("Time \nSpeed (Fast)");
            }
            viewHolder.setHeader.setText("Sets");
            if (position == 0) {
                AppUtils.showViews(viewHolder.exerciseHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.exerciseHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.distance.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.distance.setText("--");
            }
            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                viewHolder.time.setText("--");
            }

            // Secondary time needs both getSecondayTime and getSecondayTimeUnits to be non-empty.
            // Example: "45" and "sec" give "45 sec", while "45" with null units gives "--".
            if (object.getSecondayTime() != null && (!object.getSecondayTime().equalsIgnoreCase("")) && object.getSecondayTimeUnits() != null && (!object.getSecondayTimeUnits().equalsIgnoreCase(""))) {
                viewHolder.secTime.setText(object.getSecondayTime() + " " + object.getSecondayTimeUnits());
            } else {
                viewHolder.secTime.setText("--");
            }
            if (object.getReps() != null && (!object.getReps().equalsIgnoreCase(""))) {
                viewHolder.set.setText(object.getReps());
            } else {
                viewHolder.set.setText("--");
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 18 row in the three-column name/reps/time layout but relabels it Distance, Time
     * and Speed. So the name cell gets "distance unit", the reps cell gets "time unit", and the
     * time cell gets the bare speed value.
     */
    public final void bindDistanceTimeSpeed(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            NameRepsTimeItemHolder viewHolder = (NameRepsTimeItemHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.nameHeader, viewHolder.repsHeader, viewHolder.timeHeader);
            ((NameRepsTimeItemHolder) holder).nameHeader.setText("Distance");
            ((NameRepsTimeItemHolder) holder).repsHeader.setText("Time");
            ((NameRepsTimeItemHolder) holder).timeHeader.setText("Speed");
            if (position == 0) {
                AppUtils.showViews(viewHolder.exerciseHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.exerciseHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.name.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.name.setText("--");
            }
            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                viewHolder.reps.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                viewHolder.reps.setText("--");
            }
            if (object.getSpeedValue() != null && (!object.getSpeedValue().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getSpeedValue());
            } else {
                viewHolder.time.setText("--");
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 17 row like type 18, but with Pace as the third column. The pace string is
     * shown as it is, with no unit, or "--" when null or empty.
     */
    public final void bindDistanceTimePace(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            NameRepsTimeCellHolder viewHolder = (NameRepsTimeCellHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.nameHeader, viewHolder.repsHeader, viewHolder.timeHeader);
            ((NameRepsTimeCellHolder) holder).nameHeader.setText("Distance");
            ((NameRepsTimeCellHolder) holder).repsHeader.setText("Time");
            ((NameRepsTimeCellHolder) holder).timeHeader.setText("Pace");
            if (position == 0) {
                AppUtils.showViews(viewHolder.exerciseHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.exerciseHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.name.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.name.setText("--");
            }

            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                viewHolder.reps.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                viewHolder.reps.setText("--");
            }
            if (object.getPace() != null && (!object.getPace().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getPace());
            } else {
                viewHolder.time.setText("--");
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 19 row: the time-only layout relabeled "Distance", with its single cell showing
     * "distance unit" or "--". Example: distance "2.5", unit "km" gives "2.5 km".
     */
    public final void bindDistance(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            TimeOnlyHolder viewHolder = (TimeOnlyHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.timeHeader);
            ((TimeOnlyHolder) holder).timeHeader.setText("Distance");
            if (position == 0) {
                AppUtils.showViews(viewHolder.timeHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.timeHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.time.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 14 row in the name/reps layout relabeled Distance and Speed. The name cell
     * shows "distance unit" and the reps cell shows the bare speed value.
     */
    public final void bindDistanceSpeed(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            NameRepsItemHolder viewHolder = (NameRepsItemHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.nameHeader, viewHolder.nameRepsHeader);
            ((NameRepsItemHolder) holder).nameHeader.setText("Distance");
            ((NameRepsItemHolder) holder).nameRepsHeader.setText("Speed");
            if (position == 0) {
                AppUtils.showViews(viewHolder.nameRepsHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.nameRepsHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.name.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.name.setText("--");
            }
            if (object.getSpeedValue() != null && (!object.getSpeedValue().equalsIgnoreCase(""))) {
                viewHolder.reps.setText(object.getSpeedValue());
            } else {
                viewHolder.reps.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 15 row in the name/reps layout relabeled Distance and Time. Each cell needs
     * both its value and its unit, or it shows "--".
     */
    public final void bindDistanceTime(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            NameRepsRowHolder viewHolder = (NameRepsRowHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.nameHeader, viewHolder.nameRepsHeader);
            ((NameRepsRowHolder) holder).nameHeader.setText("Distance");
            ((NameRepsRowHolder) holder).nameRepsHeader.setText("Time");
            if (position == 0) {
                AppUtils.showViews(viewHolder.nameRepsHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.nameRepsHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.name.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.name.setText("--");
            }
            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                viewHolder.reps.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                viewHolder.reps.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 16 row in the name/reps layout relabeled Distance and Pace. Pace has no unit,
     * so it shows whenever it is non-null and non-empty.
     */
    public final void bindDistancePace(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            NameRepsHolder viewHolder = (NameRepsHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.nameHeader, viewHolder.nameRepsHeader);
            ((NameRepsHolder) holder).nameHeader.setText("Distance");
            ((NameRepsHolder) holder).nameRepsHeader.setText("Pace");
            if (position == 0) {
                AppUtils.showViews(viewHolder.nameRepsHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.nameRepsHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.name.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.name.setText("--");
            }
            if (object.getPace() != null && (!object.getPace().equalsIgnoreCase(""))) {

                viewHolder.reps.setText(object.getPace());
            } else {
                viewHolder.reps.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 9 row. The first header is always "(Fast)" and the second uses the row's speed
     * value when present. The columns show primary distance, secondary distance and reps as sets.
     * Example: speed "Slow", distance "400 m", secondary "200 m" and reps "4" give header
     * "Distance \nSpeed(Slow)" and cells "400 m", "200 m" and "4".
     */
    public final void bindDistanceSpeedSet(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            NameRepsTimeHolder viewHolder = (NameRepsTimeHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.nameHeader, viewHolder.repsHeader, viewHolder.timeHeader);

            ((NameRepsTimeHolder) holder).nameHeader.setText("Distance \nSpeed (Fast)");
            if (object.getSpeedValue() != null && (!object.getSpeedValue().equalsIgnoreCase(""))) {
                ((NameRepsTimeHolder) holder).repsHeader.setText("Distance \nSpeed(" + object.getSpeedValue() + ")");
            } else {
                ((NameRepsTimeHolder) holder).repsHeader.setText("Distance \nSpeed(Fast)");
            }
            ((NameRepsTimeHolder) holder).timeHeader.setText("Sets");
            if (position == 0) {
                AppUtils.showViews(viewHolder.exerciseHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.exerciseHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.name.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.name.setText("--");
            }

            if (object.getSecondaryDistance() != null && (!object.getSecondaryDistance().equalsIgnoreCase("")) && object.getSecondaryDistanceUnits()!= null && (!object.getSecondaryDistanceUnits().equalsIgnoreCase(""))) {
                viewHolder.reps.setText(object.getSecondaryDistance() + " " + object.getSecondaryDistanceUnits());
            } else {
                viewHolder.reps.setText("--");
            }

            if (object.getReps() != null && (!object.getReps().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getReps());
            } else {
                viewHolder.time.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 12 row in the weight/reps layout. The set-number cell shows "distance unit"
     * instead of position + 1, the weight cell shows pace, and the reps cell shows reps under the
     * "Set" header.
     */
    public final void bindDistancePaceSet(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            WeightRepsSetHolder viewHolder = (WeightRepsSetHolder) holder;
            // The setNo cell is shown here as in type 1, because it holds the distance column for
            // this type.
            AppUtils.showViews(((WeightRepsSetHolder) holder).setNo);
            AppUtils.setSemiBoldFont(context, viewHolder.setNoHeader, viewHolder.weightHeader, viewHolder.repsHeader);
            ((WeightRepsSetHolder) holder).setNoHeader.setText("Distance");
            ((WeightRepsSetHolder) holder).weightHeader.setText("Pace");
            ((WeightRepsSetHolder) holder).repsHeader.setText("Set");


            if (position == 0) {
                AppUtils.showViews(viewHolder.weightRepsHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.weightRepsHeaderRow);
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.setNo.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.setNo.setText("--");
            }
            if (object.getPace() != null && (!object.getPace().equalsIgnoreCase(""))) {
                viewHolder.weight.setText(object.getPace());
            } else {
                viewHolder.weight.setText("--");
            }
            if (object.getReps() != null && (!object.getReps().equalsIgnoreCase(""))) {
                viewHolder.reps.setText(object.getReps());
            } else {
                viewHolder.reps.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a type 13 row with headers Distance, Time, Pace and Sets. Time is filled before
     * distance, but each writes its own cell, so the order has no effect.
     */
    public final void bindDistanceTimePaceSet(RecyclerView.ViewHolder holder, int position, SetLogDO object) {
        try {
            DistanceTimeSetRowHolder viewHolder = (DistanceTimeSetRowHolder) holder;
            AppUtils.setSemiBoldFont(context, viewHolder.distanceHeader, viewHolder.timeHeader, viewHolder.secTimeHeader, viewHolder.setHeader);
            ((DistanceTimeSetRowHolder) holder).distanceHeader.setText("Distance");
            ((DistanceTimeSetRowHolder) holder).timeHeader.setText("Time");
            ((DistanceTimeSetRowHolder) holder).secTimeHeader.setText("Pace");
            ((DistanceTimeSetRowHolder) holder).setHeader.setText("Sets");
            if (position == 0) {
                AppUtils.showViews(viewHolder.exerciseHeaderRow);
            } else {
                AppUtils.hideViews(viewHolder.exerciseHeaderRow);
            }
            if (object.getTime() != null && (!object.getTime().equalsIgnoreCase("")) && object.getTimeUnit() != null && (!object.getTimeUnit().equalsIgnoreCase(""))) {
                viewHolder.time.setText(object.getTime() + " " + object.getTimeUnit());
            } else {
                viewHolder.time.setText("--");
            }
            if (object.getDistance() != null && (!object.getDistance().equalsIgnoreCase("")) && object.getDistanceUnit() != null && (!object.getDistanceUnit().equalsIgnoreCase(""))) {
                viewHolder.distance.setText(object.getDistance() + " " + object.getDistanceUnit());
            } else {
                viewHolder.distance.setText("--");
            }
            if (object.getPace() != null && (!object.getPace().equalsIgnoreCase(""))) {
                viewHolder.secTime.setText(object.getPace());
            } else {
                viewHolder.secTime.setText("--");
            }
            if (object.getReps() != null && (!object.getReps().equalsIgnoreCase(""))) {
                viewHolder.set.setText(object.getReps());
            } else {
                viewHolder.set.setText("--");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    // return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Row count is the current list size. An empty list gives no rows, so no header row is
        // shown either.
        return items.size();
    }

    // Maps the log type string to a view type; unknown types fall back to 1
    @Override
    public int getItemViewType(int position) {
        // The position argument is never read, so every row gets the same type. Comparison is
        // case-insensitive but exact, so padded text like " 2" does not match and falls through to
        // 1.
        if (logType != null) {
            if (logType.equalsIgnoreCase("1")) {
                return 1;
            } else if (logType.equalsIgnoreCase("2")) {
                return 2;
            } else if (logType.equalsIgnoreCase("3")) {
                return 3;
            } else if (logType.equalsIgnoreCase("4")) {
                return 4;
            } else if (logType.equalsIgnoreCase("5")) {
                return 5;
            } else if (logType.equalsIgnoreCase("6")) {
                return 6;
            } else if (logType.equalsIgnoreCase("7")) {
                return 7;
            } else if (logType.equalsIgnoreCase("9")) {
                return 9;
            } else if (logType.equalsIgnoreCase("10")) {
                return 10;
            } else if (logType.equalsIgnoreCase("11")) {
                return 11;
            } else if (logType.equalsIgnoreCase("12")) {
                return 12;
            } else if (logType.equalsIgnoreCase("13")) {
                return 13;
            } else if (logType.equalsIgnoreCase("14")) {
                return 14;
            } else if (logType.equalsIgnoreCase("15")) {
                return 15;
            } else if (logType.equalsIgnoreCase("16")) {
                return 16;
            } else if (logType.equalsIgnoreCase("17")) {
                return 17;
            } else if (logType.equalsIgnoreCase("18")) {
                return 18;
            } else if (logType.equalsIgnoreCase("19")) {
                return 19;
            }
        }
        // Reached for null logType or any text not matched above, including "8". Type 1 gives the
        // weight/reps row.
        return 1;
    }

    /**
     * Looks up the item, then sends it to the bind method for the holder's view type. The numbers
     * in this switch must match onCreateViewHolder, because each bind method casts to the holder
     * class created for its number. A type with no case here, such as the default from
     * onCreateViewHolder, leaves the row unbound without an error.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // items.get throws for a position outside the list. The catch below logs this, so the
            // row keeps the content of its last bind.
            SetLogDO object = items.get(position);
            switch (holder.getItemViewType()) {
                case 1: {
                    bindRepsWeightSet(holder, position, object);
                    break;
                }
                case 2: {
                    bindTimeDistanceCalories(holder, position, object);
                    break;
                }
                case 3: {
                    bindRepsSet(holder, position, object);
                    break;
                }
                case 4: {
                    bindTime(holder, position, object);
                    break;
                }
                case 5: {
                    bindNameReps(holder, position, object);
                    break;
                }
                case 6: {
                    bindNameTime(holder, position, object);
                    break;
                }
                case 7: {
                    bindNameRepsTime(holder, position, object);
                    break;
                }
                case 9: {
                    // Type 9 is bound by bindDistanceSpeedSet, which casts to the
                    // NameRepsTimeHolder made for type 9 in onCreateViewHolder.
                    bindDistanceSpeedSet(holder, position, object);
                    break;
                }
                case 10: {
                    // Type 10 pairs with the DistanceTimeSetCellHolder made for it.
                    bindDistanceTimeSpeedSecondarySet(holder, position, object);
                    break;
                }
                case 11: {
                    // Type 11 pairs with DistanceTimeSetHolder.
                    bindDistanceSpeedTimeSpeedSet(holder, position, object);
                    break;
                }
                case 12: {
                    // Type 12 pairs with WeightRepsSetHolder in the weight/reps layout.
                    bindDistancePaceSet(holder, position, object);
                    break;
                }
                case 13: {
                    bindDistanceTimePaceSet(holder, position, object);
                    break;
                }
                case 14: {
                    bindDistanceSpeed(holder, position, object);
                    break;
                }
                case 15: {
                    bindDistanceTime(holder, position, object);
                    break;
                }
                case 16: {
                    bindDistancePace(holder, position, object);
                    break;
                }
                case 17: {
                    bindDistanceTimePace(holder, position, object);
                    break;
                }
                case 18: {
                    // Type 18 pairs with NameRepsTimeItemHolder, relabeled for distance, time and
                    // speed.
                    bindDistanceTimeSpeed(holder, position, object);
                    break;
                }
                case 19: {
                    // Type 19 pairs with TimeOnlyHolder, relabeled for distance.
                    bindDistance(holder, position, object);
                    break;
                }
            }

        } catch (Exception e) {
            // This catch covers failures outside the bind methods, since each bind method catches
            // its own. The main case is the lookup in the list.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
