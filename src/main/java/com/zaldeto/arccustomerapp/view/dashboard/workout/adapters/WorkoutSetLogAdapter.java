/*
 * Shows a workout's set logs as a RecyclerView list with one row per SetLogDO; a single log-type
 * string given at construction picks the row layout for every position. getItemViewType turns that
 * string into a type number, onCreateViewHolder inflates the matching layout and holder class, and
 * onBindViewHolder hands each row to one bind method per type. Every bind method copies the set's
 * values into the row's inputs, then picks the log and delete button looks from a resource flag
 * and the set's record id. It then attaches text watchers, spinner listeners and click listeners
 * built with this adapter, which share its public fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view type uses its own holder class, and each bind method casts to exactly one of them.
 * The public fields below are the state that the watcher and listener objects receive through the
 * adapter reference passed to them.
 */
public class WorkoutSetLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, read the log-icon resource flag, resolve tint colours and build the
     * spinner adapters.
     */
    public Context context;
    /**
     * The caller's list is kept by reference, not copied, so rows always read the list's current
     * contents; positions index straight into it. It must not be null, because getItemCount reads
     * its size outside any try block.
     */
    public List<SetLogDO> setLogs;
    /**
     * Entries of the weight-unit spinner in type 1 rows. A set whose unit is missing or not found
     * in this list is shown with index 1 selected, so the second entry acts as the default.
     */
    public ArrayList<String> poundageUnits;
    /**
     * Rebuilt on every type 1 bind, so after a scroll it refers to the adapter of the row bound
     * most recently, not to one adapter for all rows.
     */
    public ArrayAdapter<String> poundageUnitAdapter;
    /**
     * Rebuilt in the type 14 and type 18 binds over speedValues, so it always holds the adapter of
     * the latest such bind.
     */
    public ArrayAdapter<String> speedValueAdapter;
    /**
     * Rebuilt on every type 4 bind over timeUnits.
     */
    public ArrayAdapter<String> timeUnitAdapter;
    /**
     * Holds the constructor's weightUnit argument under this name.
     */
    public String weightUnitOptions;
    public ActionCallback clickListener;
    /**
     * Entries of the time-unit spinner in type 4 rows; index 1 is the fallback selection there.
     */
    public ArrayList<String> timeUnits;
    /**
     * Reference time unit, set from the constructor's timeMeasure argument. Types 2, 6 and 7
     * restyle the log button through updateSetIcon when a set's time unit differs from it, and
     * type 21 only greys the tint.
     */
    public String timeUnit;
    public ArrayList<String> paceUnits;
    public String paceUnit;

    /**
     * Reference calories unit, compared only by type 2 rows and only when the set has a calories
     * value.
     */
    public String caloriesUnit;
    /**
     * Entries of the speed spinner in type 14 and type 18 rows. The set's trimmed speed value is
     * looked up in this list to choose the selection.
     */
    public ArrayList<String> speedValues;
    public String speedUnit;
    /**
     * One value for the whole adapter: every row gets the view type derived from it, so the list
     * never mixes layouts.
     */
    public String logType;
    /**
     * Reference distance unit, compared only in type 2 rows.
     */
    public String distanceUnit;
    public ArrayList<String> distanceUnits;
    public String secondaryUnit;
    /**
     * Reference weight unit, compared only in type 21 rows, where a mismatch greys the log
     * button's tint.
     */
    public String poundageUnit;

    /**
     * Stores the arguments in the public fields. The lists are stored by reference, so later
     * changes the caller makes to them are what the spinners and rows read on their next bind.
     */
    public WorkoutSetLogAdapter(Context context,
                                List<SetLogDO> setLogs,
                                ArrayList<String> poundageUnits,
                                ArrayList<String> distanceUnits,
                                ArrayList<String> timeUnits,
                                ArrayList<String> paceUnits,
                                String logType,
                                String category,
                                String timeMeasure,
                                String weightUnit,
                                String distanceUnit,
                                String speedUnit,
                                String caloriesUnit,
                                String secondaryUnit,
                                ActionCallback clickListener,
                                ArrayList<String> speedValues,
                                String poundageUnit,
                                String paceUnit) {
        this.context = context;
        this.setLogs = setLogs;
        this.poundageUnits = poundageUnits;
        this.distanceUnits = distanceUnits;
        this.timeUnits = timeUnits;
        this.paceUnits = paceUnits;
        this.logType = logType;
        this.distanceUnit = distanceUnit;
        this.speedUnit = speedUnit;
        // The time unit arrives as timeMeasure; the reference comparisons in the bind methods read
        // it from here.
        this.timeUnit = timeMeasure;
        // The weightUnit argument lands in weightUnitOptions, while the unit compared in type 21
        // rows comes from the separate poundageUnit argument.
        this.weightUnitOptions = weightUnit;
        this.caloriesUnit = caloriesUnit;
        this.secondaryUnit = secondaryUnit;
        this.clickListener = clickListener;
        this.speedValues = speedValues;
        this.poundageUnit = poundageUnit;
        this.paceUnit = paceUnit;
    }

    /**
     * The type depends only on logType and never on position, so all rows share one layout. A null
     * logType gives 1, and any value not listed falls through to 1 too: "8", "22", "01" or " 2"
     * with a space all give 1, since only exact digit strings match. The returned number reaches
     * onCreateViewHolder as its index and comes back from holder.getItemViewType() in
     * onBindViewHolder. Those three mappings must stay in step, or a bind method casts a holder of
     * the wrong class.
     */
    @Override
    public int getItemViewType(int position) {
        // log type "20" shares the reps-only row of type 3
        if (null == logType || logType.equalsIgnoreCase("1"))
            return 1;
        else if (logType.equalsIgnoreCase("2"))
            return 2;
        else if (logType.equalsIgnoreCase("3"))
            return 3;
        else if (logType.equalsIgnoreCase("20"))
            return 3;
        else if (logType.equalsIgnoreCase("4"))
            return 4;
        else if (logType.equalsIgnoreCase("5"))
            return 5;
        else if (logType.equalsIgnoreCase("6"))
            return 6;
        else if (logType.equalsIgnoreCase("7"))
            return 7;
        else if (logType.equalsIgnoreCase("9"))
            return 9;
        else if (logType.equalsIgnoreCase("10"))
            return 10;
        else if (logType.equalsIgnoreCase("11"))
            return 11;
        else if (logType.equalsIgnoreCase("12"))
            return 12;
        else if (logType.equalsIgnoreCase("13"))
            return 13;
        else if (logType.equalsIgnoreCase("14"))
            return 14;
        else if (logType.equalsIgnoreCase("15"))
            return 15;
        else if (logType.equalsIgnoreCase("16"))
            return 16;
        else if (logType.equalsIgnoreCase("17"))
            return 17;
        else if (logType.equalsIgnoreCase("18"))
            return 18;
        else if (logType.equalsIgnoreCase("19"))
            return 19;
        else if (logType.equalsIgnoreCase("21"))
            return 21;

        else return 1;
    }

    /**
     * The index is the view type returned by getItemViewType. Several types reuse one layout but
     * get distinct holder classes: 9 and 10 share a layout, 11, 12 and 13 share one, 15, 16 and 17
     * share one, and 4, 14 and 18 share one. Because each bind method casts to one holder class,
     * changing a class here without changing the matching bind makes that cast throw. The bind's
     * catch then logs it and leaves the row unfilled.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        if (index == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.wt_add_set_item, viewGroup, false);
            return new SetLogViewHolder(view);
        } else if (index == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.time_distance_set_def_type_raw, viewGroup, false);
            return new CaloriesSetViewHolder(view);
        } else if (index == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.only_reps_set_def_type_raw, viewGroup, false);
            return new RepsSetViewHolder(view);
        } else if (index == 20) {
            View view = LayoutInflater.from(context).inflate(R.layout.only_reps_set_def_type_raw, viewGroup, false);
            return new RepsSetViewHolder(view);
        } else if (index == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.only_time_set_def_type_raw, viewGroup, false);
            return new TimeSpinnerSetViewHolder(view);
        } else if (index == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.exercisename_reps_set_def_type_raw, viewGroup, false);
            return new ExerciseViewHolder(view);
        } else if (index == 6) {
            View view = LayoutInflater.from(context).inflate(R.layout.exercisename_time_set_def_type_raw, viewGroup, false);
            return new TimedExerciseViewHolder(view);
        } else if (index == 7) {
            View view = LayoutInflater.from(context).inflate(R.layout.exercisename_reps_time_set_def_type_raw, viewGroup, false);
            return new SetViewHolder(view);
        } else if (index == 9) {
            View view = LayoutInflater.from(context).inflate(R.layout.distance_distance_speed_sets_def_type_raw, viewGroup, false);
            return new DistanceSetViewHolder(view);
        } else if (index == 10) {
            View view = LayoutInflater.from(context).inflate(R.layout.distance_distance_speed_sets_def_type_raw, viewGroup, false);
            return new TwoTimeSetViewHolder(view);
        } else if (index == 11) {
            View view = LayoutInflater.from(context).inflate(R.layout.distance_time_pace_set_def_type_raw, viewGroup, false);
            return new DistanceTimePaceSetViewHolder(view);
        } else if (index == 12) {
            View view = LayoutInflater.from(context).inflate(R.layout.distance_time_pace_set_def_type_raw, viewGroup, false);
            return new PaceSetViewHolder(view);
        } else if (index == 13) {
            View view = LayoutInflater.from(context).inflate(R.layout.distance_time_pace_set_def_type_raw, viewGroup, false);
            return new DistancePaceSetsViewHolder(view);
        } else if (index == 14) {
            View view = LayoutInflater.from(context).inflate(R.layout.only_time_set_def_type_raw, viewGroup, false);
            return new TimeSetViewHolder(view);
        } else if (index == 15) {
            View view = LayoutInflater.from(context).inflate(R.layout.distance_time_def_type_raw, viewGroup, false);
            return new CardioViewHolder(view);
        } else if (index == 16) {
            View view = LayoutInflater.from(context).inflate(R.layout.distance_time_def_type_raw, viewGroup, false);
            return new TimeDistanceViewHolder(view);
        } else if (index == 17) {
            View view = LayoutInflater.from(context).inflate(R.layout.distance_time_def_type_raw, viewGroup, false);
            return new TimeDistanceSetViewHolder(view);
        } else if (index == 18) {
            View view = LayoutInflater.from(context).inflate(R.layout.only_time_set_def_type_raw, viewGroup, false);
            return new TimeSpinnerRowViewHolder(view);
        } else if (index == 19) {
            View view = LayoutInflater.from(context).inflate(R.layout.only_distance_set_def_type_raw, viewGroup, false);
            return new SetRowViewHolder(view);
        } else if (index == 21) {
            View view = LayoutInflater.from(context).inflate(R.layout.exercisename_weight_reps_time_set_def_type_raw, viewGroup, false);
            return new LogRowViewHolder(view);
        }
        // Any type number without a branch gets the same layout and holder class as type 1.
        View view = LayoutInflater.from(context).inflate(R.layout.wt_add_set_item, viewGroup, false);
        return new SetLogViewHolder(view);
    }

    /**
     * Dispatch uses the type the holder was created with rather than recomputing it from logType.
     * The whole step runs inside try, so a position past the end of setLogs or any exception
     * escaping a bind is only logged. In that case the row keeps whatever a recycled holder last
     * displayed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // This is the same object the bind methods later fetch again through
            // setLogs.get(position) when they read the record id.
            SetLogDO setLog = setLogs.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    bindPoundageRepsSet(holder, position, setLog);
                    break;
                case 2:
                    bindTimeDistanceSet(holder, position, setLog);
                    break;
                case 3:
                    bindRepsOnlySet(holder, position, setLog);
                    break;
                case 4:
                    bindTimeSpeedSpinnerSet(holder, position, setLog);
                    break;
                case 5:
                    bindExerciseRepsSet(holder, position, setLog);
                    break;
                case 6:
                    bindExerciseTimeSet(holder, position, setLog);
                    break;
                case 7:
                    bindExerciseRepsTimeSet(holder, position, setLog);
                    break;
                case 9:
                    bindDistanceSpeedSet(holder, position, setLog);
                    break;
                case 10:
                    bindTwoTimeSet(holder, position, setLog);
                    break;
                case 11:
                    bindDistanceTimePaceSet(holder, position, setLog);
                    break;
                case 12:
                    bindDistancePaceSet(holder, position, setLog);
                    break;
                case 13:
                    bindTimeDistancePaceSet(holder, position, setLog);
                    break;
                case 14:
                    bindSpeedSpinnerTimeSet(holder, position, setLog);
                    break;
                case 15:
                    bindDistancePaceTimeSet(holder, position, setLog);
                    break;
                case 16:
                    bindDistanceTimeSet(holder, position, setLog);
                    break;
                case 17:
                    bindTimePaceSet(holder, position, setLog);
                    break;
                case 18:
                    bindTimeSpeedSet(holder, position, setLog);
                    break;
                case 19:
                    bindDistanceOnlySet(holder, position, setLog);
                    break;
                case 20:
                    bindRepsOnlySet(holder, position, setLog);
                    break;
                case 21:
                    bindWeightRepsTimeSet(holder, position, setLog);
                    break;
                // A holder type with no case is left exactly as inflated, or as it was last bound
                // if it was recycled.
                default:
                    break;
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the row count follows whatever the list holds when
        // RecyclerView asks.
        return setLogs.size();
    }

    /**
     * Binds type 2 rows: time, distance and calories fields, button looks, unit checks, then
     * watchers and listeners. Like every bind method here, it clears each field before filling it
     * only from a non-null, non-empty value. That way a recycled row never shows the previous
     * set's number. If the holder isn't a CaloriesSetViewHolder, the cast throws and the catch
     * below logs it.
     */
    public final void bindTimeDistanceSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            CaloriesSetViewHolder setViewHolder = (CaloriesSetViewHolder) viewHolder;
            // Clearing first matters for sets with a null or empty time. Without it the field
            // would keep the text of the row this holder showed before.
            setViewHolder.time.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.time.setText(item.getTime());
            }
            setViewHolder.distance.setText("");
            if (null != item.getDistance() && !item.getDistance().equalsIgnoreCase("")) {
                setViewHolder.distance.setText(item.getDistance());
            }
            // Filled before the log button's look below: on a recycled holder setText runs the
            // watchers of its earlier binds, which recolour the button.
            setViewHolder.calories.setText("");
            if (null != item.getCalories() && !item.getCalories().equalsIgnoreCase("")) {
                setViewHolder.calories.setText(item.getCalories());
            }

            // The resource flag "1" selects the checkin_success image tinted log_diet_plan; any
            // other value selects new_log_icon tinted default_log_workout_plan. A saved set whose
            // units all match keeps this look, because the later steps only restyle unsaved sets
            // or unit mismatches.
            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            // A non-empty record id marks a saved set: the delete button is shown and the look
            // above stays. An unsaved set goes through updateSetIcon with its null or empty id and
            // gets the unsaved look. For example, with the flag "0" that is new_add_set_icon
            // tinted black, and the delete button is hidden.
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                // Because item is setLogs.get(position) from onBindViewHolder, this passes the
                // same record id that the condition above just tested.
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            // A set whose stored time unit differs, ignoring case, from the adapter's timeUnit is
            // restyled. For example, item "sec", adapter "min", record id "r1" and flag "0" give
            // new_log_icon tinted gray, while "MIN" against "min" changes nothing. A null item
            // unit skips the check. A null adapter unit with a non-null item unit always restyles,
            // since equalsIgnoreCase(null) is false.
            if (null != item.getTimeUnit() && !item.getTimeUnit().equalsIgnoreCase(timeUnit))
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());

            // Same rule for distance: a differing, non-null distance unit on the set reapplies
            // updateSetIcon, which greys a saved set's button.
            if (null != item.getDistanceUnit() && !item.getDistanceUnit().equalsIgnoreCase(distanceUnit))
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());

            // The calories unit only counts when the set holds a calories value, so an empty
            // calories entry never greys the button whatever its unit says.
            if (null != item.getCalories() && !item.getCalories().equalsIgnoreCase("")) {
                if (null != item.getCaloriesUnit() && !item.getCaloriesUnit().equalsIgnoreCase(caloriesUnit))
                    updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
            }
            // addTextChangedListener adds a watcher without removing any: after a holder has been
            // bound three times, each field carries three watchers. Each one holds the adapter,
            // the holder and the int position it was created with.
            setViewHolder.time.addTextChangedListener(new SetNoteWatcher(this, setViewHolder, position));
            setViewHolder.distance.addTextChangedListener(new ExerciseFieldWatcher(this, setViewHolder, position));
            setViewHolder.calories.addTextChangedListener(new CaloriesTextWatcher(this, setViewHolder, position));

            // The tag is replaced on every bind, so it always holds the position of the row this
            // holder currently shows.
            setViewHolder.logButton.setTag(Integer.valueOf(position));
            // setOnClickListener replaces the previous listener, so only the newest click listener
            // runs, unlike the accumulated text watchers.
            setViewHolder.logButton.setOnClickListener(new TimeSaveClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            // This delete listener gets only the adapter. Some other row types also hand their
            // delete listener the bound item.
            setViewHolder.deleteButton.setOnClickListener(new DeleteSetPromptClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    // Resets the log button's icon and tint depending on whether the set has a saved record.
    public final void updateSetIcon(ImageView button, String recordId) {
        try {
            // Four outcomes: saved with flag "1" gives checkin_success gray; saved with any other
            // flag gives new_log_icon gray; unsaved with flag "1" gives checkin_success gray;
            // unsaved otherwise gives new_add_set_icon black. With the flag "1" the result is
            // therefore the same for saved and unsaved sets. An empty record id counts as unsaved,
            // exactly as a null one does.
            if (null != recordId && !recordId.equalsIgnoreCase("")) {
                if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                    button.setImageResource(R.drawable.checkin_success);
                    button.setColorFilter(ContextCompat.getColor(context, R.color.gray));
                } else {
                    button.setImageResource(R.drawable.new_log_icon);
                    button.setColorFilter(ContextCompat.getColor(context, R.color.gray));
                }
            } else {
                // This branch is the unsaved look the bind methods rely on when a set has no
                // record id yet.
                if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                    button.setImageResource(R.drawable.checkin_success);
                    button.setColorFilter(ContextCompat.getColor(context, R.color.gray));
                } else {
                    button.setImageResource(R.drawable.new_add_set_icon);
                    button.setColorFilter(ContextCompat.getColor(context, R.color.black));
                }
            }
        } catch (Exception e) {
            // If resources or the button fail, the error is logged and the button keeps whatever
            // look it had before the call.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 9 rows: distance, secondary distance, and the reps value shown in the field named
     * sets. No unit comparisons run for this type.
     */
    public final void bindDistanceSpeedSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            DistanceSetViewHolder setViewHolder = (DistanceSetViewHolder) viewHolder;
            setViewHolder.distance.setText("");
            if (null != item.getDistance() && !item.getDistance().equalsIgnoreCase("")) {
                setViewHolder.distance.setText(item.getDistance());
            }
            setViewHolder.secondaryDistance.setText("");
            if (null != item.getSecondaryDistance() && !item.getSecondaryDistance().equalsIgnoreCase("")) {
                setViewHolder.secondaryDistance.setText(item.getSecondaryDistance());
            }
            setViewHolder.sets.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.sets.setText(item.getReps());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            // Unlike most row types, the delete button is never hidden here: an unsaved set gets
            // R.color.white as its image instead. The saved branch sets new_delete_icon
            // explicitly, which a recycled holder needs because the unsaved branch replaced the
            // image.
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
                setViewHolder.deleteButton.setImageResource(R.drawable.new_delete_icon);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                setViewHolder.deleteButton.setImageResource(R.color.white);
            }
            setViewHolder.distance.addTextChangedListener(new EditRecordTextWatcher(this, setViewHolder, position));
            setViewHolder.secondaryDistance.addTextChangedListener(new SecondaryDistanceWatcher(this, setViewHolder, position));
            setViewHolder.sets.addTextChangedListener(new DistanceSetRepsWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new SaveDistanceSetClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            // The delete listener receives the item as it was at bind time, in addition to the
            // position tag on the button.
            setViewHolder.deleteButton.setOnClickListener(new DeleteRecordClickListener(this, item));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 12 rows: distance into the field named distanceTime, pace into the pace field,
     * reps into sets.
     */
    public final void bindDistancePaceSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            PaceSetViewHolder setViewHolder = (PaceSetViewHolder) viewHolder;
            setViewHolder.distanceTime.setText("");
            if (null != item.getDistance() && !item.getDistance().equalsIgnoreCase("")) {
                setViewHolder.distanceTime.setText(item.getDistance());
            }
            // The layout is shared with types 11 and 13, so this row sets its own hint and numeric
            // input type on the pace field at bind time. Type 11 leaves them as inflated.
            setViewHolder.pace.setText("");
            setViewHolder.pace.setHint("00:00");
            setViewHolder.pace.setInputType(8224);
            if (null != item.getPace() && !item.getPace().equalsIgnoreCase("")) {
                setViewHolder.pace.setText(item.getPace());
            }
            setViewHolder.sets.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.sets.setText(item.getReps());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
                // The delete icon is set again on saved sets, although the unsaved branch here
                // hides the button rather than replacing its image.
                setViewHolder.deleteButton.setImageResource(R.drawable.new_delete_icon);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.distanceTime.addTextChangedListener(new LogFieldTextWatcher(this, setViewHolder, position));
            setViewHolder.pace.addTextChangedListener(new DistancePaceTextWatcher(this, setViewHolder, position));
            setViewHolder.sets.addTextChangedListener(new ExerciseDistanceWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new DistancePaceLogClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            // This delete listener is given the bound item as well as the adapter.
            setViewHolder.deleteButton.setOnClickListener(new DeleteDistancePaceRecordClickListener(this, item));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 16 rows: the distance field shows distance, and the field named time shows the
     * set's pace.
     */
    public final void bindDistanceTimeSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            TimeDistanceViewHolder setViewHolder = (TimeDistanceViewHolder) viewHolder;
            // The hints and text set in these first steps are replaced before the method ends.
            // What remains is a "0.0" hint on distance, a "00:00" hint on the time field, and the
            // time field's text set from the pace value or left empty.
            setViewHolder.distance.setHint("0.0");
            setViewHolder.time.setHint("0.0");
            setViewHolder.distance.setHint("0.0");
            setViewHolder.time.setText("0.0");
            setViewHolder.distance.setText("");
            if (null != item.getDistance() && !item.getDistance().equalsIgnoreCase("")) {
                setViewHolder.distance.setText(item.getDistance());
            }
            setViewHolder.time.setText("");
            setViewHolder.time.setHint("00:00");
            // Input type is set on every bind because the layout is shared with types 15 and 17,
            // which configure the same fields differently.
            setViewHolder.time.setInputType(8224);
            if (null != item.getPace() && !item.getPace().equalsIgnoreCase("")) {
                setViewHolder.time.setText(item.getPace());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.distance.addTextChangedListener(new DistanceFieldTextWatcher(this, setViewHolder, position));
            setViewHolder.time.addTextChangedListener(new SetRecordTextWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new PaceSaveClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            // The delete listener receives only the adapter; the row position is available through
            // the button's tag.
            setViewHolder.deleteButton.setOnClickListener(new DeleteDistanceSetClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 14 rows: the field named timeField holds the distance with a "0.0" hint, and the
     * spinner named timeSpinner lists speedValues.
     */
    public final void bindSpeedSpinnerTimeSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            TimeSetViewHolder setViewHolder = (TimeSetViewHolder) viewHolder;
            setViewHolder.timeField.setHint("0.0");
            // A new adapter over the shared speedValues list is built for every bind. It is set
            // before choosing a selection, because the selection index refers to this adapter's
            // items.
            speedValueAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, speedValues);
            setViewHolder.timeSpinner.setAdapter(speedValueAdapter);
            setViewHolder.timeField.setText("");
            if (null != item.getDistance() && !item.getDistance().equalsIgnoreCase("")) {
                setViewHolder.timeField.setText(item.getDistance());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            // The trimmed speed value's index is selected when the list holds it; otherwise index
            // 1. For example, with speedValues ["1","2","3"], " 3" selects index 2. "4", an empty
            // value or a null value selects index 1, showing "2". ArrayList.contains is
            // case-sensitive, unlike the equalsIgnoreCase checks used elsewhere.
            if (null != item.getSpeedValue() && !item.getSpeedValue().equalsIgnoreCase("")) {
                if (speedValues.contains(item.getSpeedValue().trim())) {
                    int indexOf = speedValues.indexOf(item.getSpeedValue().trim());
                    setViewHolder.timeSpinner.setSelection(indexOf);
                } else {
                    setViewHolder.timeSpinner.setSelection(1);
                }
            } else {
                setViewHolder.timeSpinner.setSelection(1);
            }
            // The selection listener gets the item and the position as bound, along with the
            // holder.
            setViewHolder.timeSpinner.setOnItemSelectedListener(new SpeedSelectionListener(this, item, setViewHolder, position));
            setViewHolder.timeField.addTextChangedListener(new DistanceTextWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new LogSpeedClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            setViewHolder.deleteButton.setOnClickListener(new DeleteTimeSetClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 11 rows: distance into distanceTimeField, the set's time into the field named
     * paceField, reps into setsField. The shared layout's hints and input types are left as
     * inflated.
     */
    public final void bindDistanceTimePaceSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            DistanceTimePaceSetViewHolder setViewHolder = (DistanceTimePaceSetViewHolder) viewHolder;
            setViewHolder.distanceTimeField.setText("");
            if (null != item.getDistance() && !item.getDistance().equalsIgnoreCase("")) {
                setViewHolder.distanceTimeField.setText(item.getDistance());
            }
            setViewHolder.paceField.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.paceField.setText(item.getTime());
            }
            setViewHolder.setsField.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.setsField.setText(item.getReps());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
                // Saved sets get the delete icon set explicitly, while unsaved sets have the
                // button hidden.
                setViewHolder.deleteButton.setImageResource(R.drawable.new_delete_icon);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.distanceTimeField.addTextChangedListener(new WorkoutLapWatcher(this, setViewHolder, position));
            setViewHolder.paceField.addTextChangedListener(new WorkoutTimeWatcher(this, setViewHolder, position));
            setViewHolder.setsField.addTextChangedListener(new WorkoutSetWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new SaveSetLogClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            // The confirming delete listener receives the bound item along with the adapter.
            setViewHolder.deleteButton.setOnClickListener(new DeleteSetConfirmClickListener(this, item));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 15 rows: distance and time, each with a "0.0" hint on the shared distance-time
     * layout. No unit comparisons run for this type.
     */
    public final void bindDistancePaceTimeSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            CardioViewHolder setViewHolder = (CardioViewHolder) viewHolder;
            setViewHolder.distanceField.setHint("0.0");
            setViewHolder.timeField.setHint("0.0");
            setViewHolder.distanceField.setText("");
            if (null != item.getDistance() && !item.getDistance().equalsIgnoreCase("")) {
                setViewHolder.distanceField.setText(item.getDistance());
            }
            setViewHolder.timeField.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.timeField.setText(item.getTime());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.distanceField.addTextChangedListener(new CardioDistanceWatcher(this, setViewHolder, position));
            setViewHolder.timeField.addTextChangedListener(new CardioLogWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new CardioLogSetClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            // The delete listener gets only the adapter.
            setViewHolder.deleteButton.setOnClickListener(new DeleteSetButtonListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 7 rows: exercise name, reps and time. This is the only name-bearing type here
     * that puts a watcher on the name field.
     */
    public final void bindExerciseRepsTimeSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            SetViewHolder setViewHolder = (SetViewHolder) viewHolder;
            setViewHolder.nameView.setText("");
            if (null != item.getExerciseName() && !item.getExerciseName().equalsIgnoreCase("")) {
                setViewHolder.nameView.setText(item.getExerciseName());
            }
            setViewHolder.repsField.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.repsField.setText(item.getReps());
            }
            setViewHolder.timeField.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.timeField.setText(item.getTime());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            // A differing time unit restyles the button through updateSetIcon, greying a saved set
            // exactly as in type 2.
            if (null != item.getTimeUnit() && !item.getTimeUnit().equalsIgnoreCase(timeUnit))
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());

            setViewHolder.nameView.addTextChangedListener(new LogSetTextWatcher(this, setViewHolder, position));
            setViewHolder.repsField.addTextChangedListener(new SetFieldTextWatcher(this, setViewHolder, position));
            setViewHolder.timeField.addTextChangedListener(new SetTimeFieldWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new ExerciseLogClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            setViewHolder.deleteButton.setOnClickListener(new DeleteSetClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 5 rows: exercise name and reps. Only the reps field gets a watcher; the name
     * field gets none, and no unit comparison runs.
     */
    public final void bindExerciseRepsSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            ExerciseViewHolder setViewHolder = (ExerciseViewHolder) viewHolder;
            setViewHolder.nameView.setText("");
            if (null != item.getExerciseName() && !item.getExerciseName().equalsIgnoreCase("")) {
                setViewHolder.nameView.setText(item.getExerciseName());
            }
            setViewHolder.repsField.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.repsField.setText(item.getReps());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.repsField.addTextChangedListener(new ExerciseRepsWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new LogRepsClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            setViewHolder.deleteButton.setOnClickListener(new DeleteExerciseRepsSetClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 6 rows: exercise name and time, with the time-unit check below. Only the time
     * field gets a watcher.
     */
    public final void bindExerciseTimeSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            TimedExerciseViewHolder setViewHolder = (TimedExerciseViewHolder) viewHolder;
            setViewHolder.nameView.setText("");
            if (null != item.getExerciseName() && !item.getExerciseName().equalsIgnoreCase("")) {
                setViewHolder.nameView.setText(item.getExerciseName());
            }
            setViewHolder.timeField.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.timeField.setText(item.getTime());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            // Same time-unit rule as types 2 and 7: a non-null unit that differs from timeUnit
            // reapplies updateSetIcon.
            if (null != item.getTimeUnit() && !item.getTimeUnit().equalsIgnoreCase(timeUnit))
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());

            setViewHolder.timeField.addTextChangedListener(new CardioValueWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new SaveTimeLogClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            setViewHolder.deleteButton.setOnClickListener(new DeleteExerciseTimeSetClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 21 rows: exercise name, reps, time, and the poundage value in the weight input.
     */
    public final void bindWeightRepsTimeSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            LogRowViewHolder setViewHolder = (LogRowViewHolder) viewHolder;
            setViewHolder.exerciseNameInput.setText("");
            if (null != item.getExerciseName() && !item.getExerciseName().equalsIgnoreCase("")) {
                setViewHolder.exerciseNameInput.setText(item.getExerciseName());
            }
            setViewHolder.repsInput.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.repsInput.setText(item.getReps());
            }
            setViewHolder.timeInput.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.timeInput.setText(item.getTime());
            }
            setViewHolder.weightInput.setText("");
            if (null != item.getPoundage() && !item.getPoundage().equalsIgnoreCase("")) {
                setViewHolder.weightInput.setText(item.getPoundage());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            // Unit mismatches here only change the tint to gray and keep the image already chosen,
            // unlike types that call updateSetIcon. For example, an unsaved set with flag "0"
            // first gets new_add_set_icon tinted black, then a differing poundage unit leaves that
            // image but tints it gray. Either check alone, or both together, gives the same gray
            // result.
            if (null != item.getTimeUnit() && !item.getTimeUnit().equalsIgnoreCase(timeUnit))
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.gray));

            if (null != item.getPoundageUnit() && !item.getPoundageUnit().equalsIgnoreCase(poundageUnit))
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.gray));

            // These watchers get the adapter and holder but no position. Name and weight share one
            // watcher class, and reps and time share the other.
            setViewHolder.exerciseNameInput.addTextChangedListener(new InputTintWatcher(this, setViewHolder));
            setViewHolder.weightInput.addTextChangedListener(new InputTintWatcher(this, setViewHolder));
            setViewHolder.repsInput.addTextChangedListener(new ValueTintWatcher(this, setViewHolder));
            setViewHolder.timeInput.addTextChangedListener(new ValueTintWatcher(this, setViewHolder));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new SaveWeightRepsTimeSetClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            setViewHolder.deleteButton.setOnClickListener(new DeleteWeightRepsTimeSetClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 19 rows: the set's distance is shown in the field named repsField, with a single
     * watcher on it.
     */
    public final void bindDistanceOnlySet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            SetRowViewHolder setViewHolder = (SetRowViewHolder) viewHolder;
            setViewHolder.repsField.setText("");
            if (null != item.getDistance() && !item.getDistance().equalsIgnoreCase("")) {
                setViewHolder.repsField.setText(item.getDistance());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.repsField.addTextChangedListener(new PaceTextWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new LogDistanceClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            // The delete listener gets only the adapter.
            setViewHolder.deleteButton.setOnClickListener(new DeleteSetRecordClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds rows of types 3 and 20: a set number and the reps value.
     */
    public final void bindRepsOnlySet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            RepsSetViewHolder setViewHolder = (RepsSetViewHolder) viewHolder;
            // The shown number is the adapter position plus one, not a value from the set.
            // Position 0 shows "1" and position 4 shows "5", so removing an earlier row renumbers
            // the rows after it once they are bound again.
            setViewHolder.setNo.setText(String.valueOf(position + 1));
            setViewHolder.reps.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.reps.setText(item.getReps());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.reps.addTextChangedListener(new SetFieldWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new SetLogClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            setViewHolder.deleteButton.setOnClickListener(new PendingSetDeleteListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 4 rows: a time value plus a spinner over timeUnits. Here the set's own time unit
     * is shown in the spinner instead of being compared to timeUnit.
     */
    public final void bindTimeSpeedSpinnerSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            TimeSpinnerSetViewHolder setViewHolder = (TimeSpinnerSetViewHolder) viewHolder;
            // A new adapter over the shared timeUnits list is installed before the selection below
            // is chosen, since the selection index refers to it.
            timeUnitAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, timeUnits);
            setViewHolder.spinnerTime.setAdapter(timeUnitAdapter);
            setViewHolder.time.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.time.setText(item.getTime());
            }
            // Same rule as the speed spinner: the trimmed unit's index if timeUnits holds it, else
            // index 1. For example, with ["sec","min","hr"], "hr " selects index 2, while "HR"
            // selects index 1, because contains is case-sensitive.
            if (null != item.getTimeUnit() && !item.getTimeUnit().equalsIgnoreCase("")) {
                if (timeUnits.contains(item.getTimeUnit().trim())) {
                    int indexOf = timeUnits.indexOf(item.getTimeUnit().trim());
                    setViewHolder.spinnerTime.setSelection(indexOf);
                } else {
                    setViewHolder.spinnerTime.setSelection(1);
                }
            } else {
                setViewHolder.spinnerTime.setSelection(1);
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            // The unit listener receives the item and position as bound.
            setViewHolder.spinnerTime.setOnItemSelectedListener(new TimeUnitSelectedListener(this, item, setViewHolder, position));
            setViewHolder.time.addTextChangedListener(new SetsTextWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new TimeLogClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            setViewHolder.deleteButton.setOnClickListener(new SetDeleteClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 13 rows: the set's time goes into the field named distanceTime, pace into the
     * pace field with its own hint and input type, and reps into sets.
     */
    public final void bindTimeDistancePaceSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            DistancePaceSetsViewHolder setViewHolder = (DistancePaceSetsViewHolder) viewHolder;
            setViewHolder.distanceTime.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.distanceTime.setText(item.getTime());
            }
            setViewHolder.pace.setText("");
            // Set at bind time because types 11 and 12 share this layout and configure the pace
            // field their own way.
            setViewHolder.pace.setHint("00:00");
            setViewHolder.pace.setInputType(8224);
            if (null != item.getPace() && !item.getPace().equalsIgnoreCase("")) {
                setViewHolder.pace.setText(item.getPace());
            }
            setViewHolder.sets.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.sets.setText(item.getReps());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
                setViewHolder.deleteButton.setImageResource(R.drawable.new_delete_icon);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.distanceTime.addTextChangedListener(new DistanceTimeRecordTextWatcher(this, setViewHolder, position));
            setViewHolder.pace.addTextChangedListener(new RepsFieldWatcher(this, setViewHolder, position));
            setViewHolder.sets.addTextChangedListener(new VariantFieldWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new SaveTimedSetClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            // This delete listener gets the bound item as well as the adapter.
            setViewHolder.deleteButton.setOnClickListener(new GuardedDeleteSetClickListener(this, item));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 17 rows: the set's time in the field named time with a "0.0" hint, and the set's
     * pace in the field named distance.
     */
    public final void bindTimePaceSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            TimeDistanceSetViewHolder setViewHolder = (TimeDistanceSetViewHolder) viewHolder;
            setViewHolder.time.setHint("0.0");
            setViewHolder.distance.setHint("0.0");
            setViewHolder.time.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.time.setText(item.getTime());
            }
            setViewHolder.distance.setText("");
            // These replace the "0.0" hint set on the same field just above, so the distance field
            // ends with a "00:00" hint and the same numeric input type used for pace in types 12,
            // 13 and 16.
            setViewHolder.distance.setHint("00:00");
            setViewHolder.distance.setInputType(8224);
            if (null != item.getPace() && !item.getPace().equalsIgnoreCase("")) {
                setViewHolder.distance.setText(item.getPace());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.time.addTextChangedListener(new TimeRecordTextWatcher(this, setViewHolder, position));
            setViewHolder.distance.addTextChangedListener(new DistanceRecordTextWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new PaceLogClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            setViewHolder.deleteButton.setOnClickListener(new DeleteTimePaceSetClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 18 rows: a time value with a "0.0" hint and a spinner over speedValues, using the
     * same selection rule as type 14.
     */
    public final void bindTimeSpeedSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            TimeSpinnerRowViewHolder setViewHolder = (TimeSpinnerRowViewHolder) viewHolder;
            setViewHolder.time.setHint("0.0");
            // Rebuilt on every bind and set before the selection, since setSelection indexes into
            // the adapter's items.
            speedValueAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, speedValues);
            setViewHolder.spinnerTime.setAdapter(speedValueAdapter);
            setViewHolder.time.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.time.setText(item.getTime());
            }
            // For example, with speedValues ["1","2","3"], a speed of "1" selects index 0; a
            // missing or unlisted speed selects index 1.
            if (null != item.getSpeedValue() && !item.getSpeedValue().equalsIgnoreCase("")) {
                if (speedValues.contains(item.getSpeedValue().trim())) {
                    int indexOf = speedValues.indexOf(item.getSpeedValue().trim());
                    setViewHolder.spinnerTime.setSelection(indexOf);
                } else {
                    setViewHolder.spinnerTime.setSelection(1);
                }
            } else {
                setViewHolder.spinnerTime.setSelection(1);
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            setViewHolder.spinnerTime.setOnItemSelectedListener(new SpeedSelectedListener(this, item, setViewHolder, position));
            setViewHolder.time.addTextChangedListener(new SpeedSetTimeWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new SpeedLogClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            setViewHolder.deleteButton.setOnClickListener(new DeleteTimeSpeedSetClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 10 rows: the set's time goes into distanceInput, its secondary time (read through
     * getSecondayTime) into secondaryDistanceInput, and reps into setsInput.
     */
    public final void bindTwoTimeSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            TwoTimeSetViewHolder setViewHolder = (TwoTimeSetViewHolder) viewHolder;
            setViewHolder.distanceInput.setText("");
            if (null != item.getTime() && !item.getTime().equalsIgnoreCase("")) {
                setViewHolder.distanceInput.setText(item.getTime());
            }
            setViewHolder.secondaryDistanceInput.setText("");
            if (null != item.getSecondayTime() && !item.getSecondayTime().equalsIgnoreCase("")) {
                setViewHolder.secondaryDistanceInput.setText(item.getSecondayTime());
            }
            setViewHolder.setsInput.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.setsInput.setText(item.getReps());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            // As in type 9, the delete button isn't hidden for unsaved sets: it gets R.color.white
            // as its image instead. The saved branch sets new_delete_icon back so a recycled
            // holder shows the delete icon again.
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.logDeleteButton);
                setViewHolder.logDeleteButton.setImageResource(R.drawable.new_delete_icon);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                setViewHolder.logDeleteButton.setImageResource(R.color.white);
            }
            setViewHolder.distanceInput.addTextChangedListener(new DurationTextWatcher(this, setViewHolder, position));
            setViewHolder.secondaryDistanceInput.addTextChangedListener(new SecondaryTimeWatcher(this, setViewHolder, position));
            setViewHolder.setsInput.addTextChangedListener(new WeightTextWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new LogSetClickListener(this, setViewHolder));

            setViewHolder.logDeleteButton.setTag(Integer.valueOf(position));
            // This delete listener is given the bound item along with the adapter.
            setViewHolder.logDeleteButton.setOnClickListener(new ValidSetDeleteClickListener(this, item));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds type 1 rows, also used for a null or unlisted logType: set number, weight with a unit
     * spinner over poundageUnits, and reps.
     */
    public final void bindPoundageRepsSet(RecyclerView.ViewHolder viewHolder, final int position, SetLogDO item) {
        try {
            SetLogViewHolder setViewHolder = (SetLogViewHolder) viewHolder;
            // The set number view is shown explicitly on each bind, then given position plus one,
            // so position 2 shows "3".
            AppUtils.showViews(setViewHolder.setNumber);
            setViewHolder.setNumber.setText(String.valueOf(position + 1));
            // A new adapter is built over the shared poundageUnits list and set before the
            // selection below, which indexes into it.
            poundageUnitAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, poundageUnits);
            setViewHolder.weightUnit.setAdapter(poundageUnitAdapter);
            setViewHolder.weightField.setText("");
            if (null != item.getPoundage() && !item.getPoundage().equalsIgnoreCase("")) {
                setViewHolder.weightField.setText(item.getPoundage());
            }
            setViewHolder.repsField.setText("");
            if (null != item.getReps() && !item.getReps().equalsIgnoreCase("")) {
                setViewHolder.repsField.setText(item.getReps());
            }

            if (context.getResources().getString(R.string.EXERCISE_TICKER_LOG_ICON).equalsIgnoreCase("1")) {
                setViewHolder.logButton.setImageResource(R.drawable.checkin_success);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.log_diet_plan));
            } else {
                setViewHolder.logButton.setImageResource(R.drawable.new_log_icon);
                setViewHolder.logButton.setColorFilter(ContextCompat.getColor(context, R.color.default_log_workout_plan));
            }
            if (null != item.getRecordId() && !item.getRecordId().equalsIgnoreCase("")) {
                AppUtils.showViews(setViewHolder.deleteButton);
            } else {
                updateSetIcon(setViewHolder.logButton, setLogs.get(position).getRecordId());
                AppUtils.hideViews(setViewHolder.deleteButton);
            }
            // The trimmed unit's index is selected when poundageUnits holds it, else index 1. For
            // example, with ["kg","lbs"], "lbs " selects index 1, and "KG" also ends up at index 1
            // ("lbs"), because contains compares case-sensitively.
            if (null != item.getPoundageUnit() && !item.getPoundageUnit().equalsIgnoreCase("")) {
                if (poundageUnits.contains(item.getPoundageUnit().trim())) {
                    int indexOf = poundageUnits.indexOf(item.getPoundageUnit().trim());
                    setViewHolder.weightUnit.setSelection(indexOf);
                } else {
                    setViewHolder.weightUnit.setSelection(1);
                }
            } else {
                setViewHolder.weightUnit.setSelection(1);
            }
            // The unit listener gets the bound item and position, so it refers to this row's set
            // as it was when bound.
            setViewHolder.weightUnit.setOnItemSelectedListener(new PoundageSelectedListener(this, item, setViewHolder, position));
            setViewHolder.weightField.addTextChangedListener(new WeightRecordTextWatcher(this, setViewHolder, position));
            setViewHolder.repsField.addTextChangedListener(new SetRepsWatcher(this, setViewHolder, position));

            setViewHolder.logButton.setTag(Integer.valueOf(position));
            setViewHolder.logButton.setOnClickListener(new WeightLogClickListener(this, setViewHolder));

            setViewHolder.deleteButton.setTag(Integer.valueOf(position));
            // The delete listener receives only the adapter; the row's position travels on the
            // button's tag, which is replaced on every bind.
            setViewHolder.deleteButton.setOnClickListener(new SetDeletePromptClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
