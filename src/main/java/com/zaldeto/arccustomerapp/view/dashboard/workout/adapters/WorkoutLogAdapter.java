/*
 * Turns a list of WorkoutDO exercises into RecyclerView rows, and each row holds a nested list of
 * set logs driven by a WorkoutSetsAdapter. For header entries, binding first fills a round banner.
 * In edit mode it then writes planned sets, reps, weight and time into detail text views, reads
 * them back into a one-line summary, and pads the exercise's current record logs up to the planned
 * set count. The editMode and showRounds flags, fixed at construction, decide which parts stay
 * visible. Click listeners on the title and the add button receive this adapter and the WorkoutDO.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.ExercisesDO;
import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

/**
 * Extends the raw adapter type, so onBindViewHolder must cast its holder; the cast holds because
 * onCreateViewHolder only ever returns LogViewHolder.
 */
public class WorkoutLogAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Only its size is read here, to decide whether the summary starts with the set count, and it
     * is handed on to every nested adapter; a null list makes binding throw, which the catch only
     * logs.
     */
    public List<ExercisesDO.RoundInfo> rounds;
    /**
     * In edit mode rows fill the planned details, show the summary, nested list and add button,
     * and pad logs to the planned set count; otherwise the summary is hidden.
     */
    public boolean editMode = false;
    /**
     * Read only outside edit mode: when true, the nested list, add button and log header appear
     * for exercises that already have logs.
     */
    public boolean showRounds = false;
    /**
     * Not read by this adapter; passed unchanged to each nested WorkoutSetsAdapter, as are title
     * and callback.
     */
    public boolean expanded;
    /**
     * One WorkoutDO per row; each one's current record logs list is grown in place during
     * edit-mode binding.
     */
    public List<WorkoutDO> workouts;
    public SetLogListener callback;
    public Intent intent;
    public String title;

    /**
     * Stores the lists by reference, so later changes to workouts change getItemCount and what
     * rows bind.
     */
    public WorkoutLogAdapter(Context context, List<WorkoutDO> workouts, String title, boolean expanded, boolean editMode, boolean showRounds, List<ExercisesDO.RoundInfo> rounds, SetLogListener callback) {
        this.workouts = workouts;
        this.context = context;
        this.title = title;
        this.expanded = expanded;
        this.editMode = editMode;
        this.showRounds = showRounds;
        this.rounds = rounds;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_exercise_log_list_item, parent, false);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, final int position) {

        LogViewHolder holder = (LogViewHolder) holder_;

        // Any exception is only logged. Binding then stops partway, so this row keeps whatever
        // state was set before the failure.
        try{

            final WorkoutDO workout = workouts.get(position);

            // Header rows show a round banner above the exercise and all other rows hide it; both
            // branches are needed because a recycled holder keeps the previous row's visibility.
            if(workout.isHeader()){

                // A non-blank round unit becomes the banner title; a null or blank one falls back
                // to the uncategorized label.
                if(workout.getCustomerRoundUnit() != null && !workout.getCustomerRoundUnit().trim().equalsIgnoreCase("")){

                    LogViewHolder.getTitleRound(holder).setText(workout.getCustomerRoundUnit());

                    // Singular only for exactly "1" after trimming: "1" gives "1 Set", "3" gives
                    // "3 Sets"; a null set count throws here and is only logged.
                    if(workout.getCustomerWorkoutExerciseSets().trim().equalsIgnoreCase("1"))
                        LogViewHolder.getTitleRoundSet(holder).setText(workout.getCustomerWorkoutExerciseSets().trim()+" Set");
                    else
                        LogViewHolder.getTitleRoundSet(holder).setText(workout.getCustomerWorkoutExerciseSets().trim()+" Sets");

                }else{

                    LogViewHolder.getTitleRound(holder).setText("Regular/Uncategorized Exercises");

                    if(workout.getCustomerWorkoutExerciseSets().trim().equalsIgnoreCase("1"))
                        LogViewHolder.getTitleRoundSet(holder).setText(workout.getCustomerWorkoutExerciseSets().trim()+" Set");
                    else
                        LogViewHolder.getTitleRoundSet(holder).setText(workout.getCustomerWorkoutExerciseSets().trim()+" Sets");

                }

                LogViewHolder.getRelativeRound(holder).setVisibility(View.VISIBLE);

            }else{
                LogViewHolder.getRelativeRound(holder).setVisibility(View.GONE);
            }

            LogViewHolder.getTitleTxt(holder).setTag(position);
            LogViewHolder.getTitleTxt(holder).setText(workouts.get(position).getCustomerWorkoutExercise());
            // A new listener is attached on every bind, replacing the old one, so a recycled title
            // acts on the exercise it now shows.
            LogViewHolder.getTitleTxt(holder).setOnClickListener(new WorkoutSetClickListener(this, workout, holder));

            if(editMode){

                AppUtils.showViews(LogViewHolder.getSetDetailsLayout(holder));

                // Copied untrimmed; the summary below reads the set count back from this view.
                LogViewHolder.getWorkoutSets(holder).setText(workout.getCustomerWorkoutExerciseSets());

                // With both bounds non-null and non-blank, different values give a range and equal
                // ones a single value: "8" and "12" give "8 to 12", "10" and "10" give "10". If
                // one is blank the other is shown alone; if both are blank or either is null,
                // "--".
                if(workout.getCustomerWorkoutExerciseReps() != null && workout.getCustomerWorkoutExerciseMaxReps() != null){

                    if(!workout.getCustomerWorkoutExerciseReps().trim().equalsIgnoreCase("") && !workout.getCustomerWorkoutExerciseMaxReps().trim().equalsIgnoreCase("")) {

                        if(!workout.getCustomerWorkoutExerciseReps().trim().equals(workout.getCustomerWorkoutExerciseMaxReps().trim())){

                            LogViewHolder.getWorkoutReps(holder).setText(workout.getCustomerWorkoutExerciseReps()+ " to "+workout.getCustomerWorkoutExerciseMaxReps().trim());

                        }else if(workout.getCustomerWorkoutExerciseReps().trim().equals(workout.getCustomerWorkoutExerciseMaxReps().trim())) {

                            LogViewHolder.getWorkoutReps(holder).setText(workout.getCustomerWorkoutExerciseReps());

                        }else{
                            LogViewHolder.getWorkoutReps(holder).setText("--");
                        }

                    }else{
                        if(!workout.getCustomerWorkoutExerciseReps().trim().equalsIgnoreCase(""))
                            LogViewHolder.getWorkoutReps(holder).setText(workout.getCustomerWorkoutExerciseReps().trim());
                        else if(!workout.getCustomerWorkoutExerciseMaxReps().trim().equalsIgnoreCase(""))
                            LogViewHolder.getWorkoutReps(holder).setText(workout.getCustomerWorkoutExerciseMaxReps().trim());
                        else
                            LogViewHolder.getWorkoutReps(holder).setText("--");
                    }

                }else{
                    LogViewHolder.getWorkoutReps(holder).setText("--");
                }

                // Weight follows the reps rules with the unit appended, and also falls back to
                // "--" when the unit is null: "20", "25", "kg" gives "20 to 25 kg"; "20", blank,
                // "kg" gives "20 kg".
                if(workout.getCustomerMinWeight() != null && workout.getCustomerMaxWeight() != null && workout.getCustomerWeightUnit() != null){

                    if(!workout.getCustomerMinWeight().trim().equalsIgnoreCase("") && !workout.getCustomerMaxWeight().trim().equalsIgnoreCase("")) {

                        if(!workout.getCustomerMinWeight().trim().equals(workout.getCustomerMaxWeight().trim())){

                            LogViewHolder.getWorkoutWeight(holder).setText(workout.getCustomerMinWeight()+ " to "+workout.getCustomerMaxWeight().trim()+" "+workout.getCustomerWeightUnit());

                        }else if(workout.getCustomerMinWeight().trim().equals(workout.getCustomerMaxWeight().trim())) {

                            LogViewHolder.getWorkoutWeight(holder).setText(workout.getCustomerMinWeight()+" "+workout.getCustomerWeightUnit());

                        }else{
                            LogViewHolder.getWorkoutWeight(holder).setText("--");
                        }

                    }else{
                        if(!workout.getCustomerMinWeight().trim().equalsIgnoreCase(""))
                            LogViewHolder.getWorkoutWeight(holder).setText(workout.getCustomerMinWeight().trim()+" "+workout.getCustomerWeightUnit());
                        else if(!workout.getCustomerMaxWeight().trim().equalsIgnoreCase(""))
                            LogViewHolder.getWorkoutWeight(holder).setText(workout.getCustomerMaxWeight().trim()+" "+workout.getCustomerWeightUnit());
                        else
                            LogViewHolder.getWorkoutWeight(holder).setText("--");
                    }

                }else{
                    LogViewHolder.getWorkoutWeight(holder).setText("--");
                }

                // Shown as stored with no blank check; a null leaves the view empty, which the
                // summary then skips.
                LogViewHolder.getWorkoutTime(holder).setText(workout.getCustomerWorkoutExerciseTime());

            }else{
                // Outside edit mode the detail views are not rewritten, so the summary below reads
                // whatever text they already hold; that summary is hidden later in this mode.
                AppUtils.hideViews(LogViewHolder.getSetDetailsLayout(holder));
            }

            // Clearing first matters because the summary is built by append; without it a recycled
            // holder would keep the previous row's segments.
            LogViewHolder.getTitleRoundDetails(holder).setText(""); // reset the textview

            // Sets join the summary only when there is at most one round and the reps text is not
            // "--". The first segment is appended bare. Later segments get an "&nbsp;-- " prefix,
            // which fromHtml turns into a non-breaking space before the separator. Example: "3
            // Sets -- 8 to 12 Reps -- 20 kg Weight".
            if(rounds.size() <= 1 && !LogViewHolder.getWorkoutSets(holder).getText().toString().trim().equalsIgnoreCase("") && !LogViewHolder.getWorkoutReps(holder).getText().toString().trim().equalsIgnoreCase("--")){
                if(LogViewHolder.getTitleRoundDetails(holder).getText().toString().trim().equalsIgnoreCase("")){
                    LogViewHolder.getTitleRoundDetails(holder).append(LogViewHolder.getWorkoutSets(holder).getText().toString()+ " Sets");
                }else {
                    LogViewHolder.getTitleRoundDetails(holder).append(Html.fromHtml("&nbsp;-- " + LogViewHolder.getWorkoutSets(holder).getText().toString() + " Sets"));
                }
            }

            // Reps, weight and time each join only when their view text is neither blank nor "--",
            // with the same bare-first, prefixed-later pattern, so any of them can open the line
            // when earlier segments are absent.
            if(!LogViewHolder.getWorkoutReps(holder).getText().toString().trim().equalsIgnoreCase("") && !LogViewHolder.getWorkoutReps(holder).getText().toString().trim().equalsIgnoreCase("--")){
                if(LogViewHolder.getTitleRoundDetails(holder).getText().toString().trim().equalsIgnoreCase("")){
                    LogViewHolder.getTitleRoundDetails(holder).append(LogViewHolder.getWorkoutReps(holder).getText().toString()+ " Reps");
                }else {
                    LogViewHolder.getTitleRoundDetails(holder).append(Html.fromHtml("&nbsp;-- " + LogViewHolder.getWorkoutReps(holder).getText().toString() + " Reps"));
                }
            }

            if(!LogViewHolder.getWorkoutWeight(holder).getText().toString().trim().equalsIgnoreCase("") && !LogViewHolder.getWorkoutWeight(holder).getText().toString().trim().equalsIgnoreCase("--")){
                if(LogViewHolder.getTitleRoundDetails(holder).getText().toString().trim().equalsIgnoreCase("")){
                    LogViewHolder.getTitleRoundDetails(holder).append(LogViewHolder.getWorkoutWeight(holder).getText().toString()+ " Weight");
                }else {
                    LogViewHolder.getTitleRoundDetails(holder).append(Html.fromHtml("&nbsp;-- " + LogViewHolder.getWorkoutWeight(holder).getText().toString() + " Weight"));
                }
            }

            if(!LogViewHolder.getWorkoutTime(holder).getText().toString().trim().equalsIgnoreCase("") && !LogViewHolder.getWorkoutTime(holder).getText().toString().trim().equalsIgnoreCase("--")){
                if(LogViewHolder.getTitleRoundDetails(holder).getText().toString().trim().equalsIgnoreCase("")){
                    LogViewHolder.getTitleRoundDetails(holder).append(LogViewHolder.getWorkoutTime(holder).getText().toString()+ " Time");
                }else {
                    LogViewHolder.getTitleRoundDetails(holder).append(Html.fromHtml("&nbsp;-- " + LogViewHolder.getWorkoutTime(holder).getText().toString() + " Time"));
                }
            }

            // Pads the exercise's own log list with empty SetLogDO entries up to the planned set
            // count: sets "4" with one log gives rem 3 and a list of four. A null or non-numeric
            // count, including " 4" with its space, throws NumberFormatException and gives 0, and
            // more logs than sets gives a negative rem; neither changes the list. Because the list
            // itself grows, later binds of the same exercise compute 0.
            if(editMode) {
                int rem;
                try {
                    rem = Integer.valueOf(workout.getCustomerWorkoutExerciseSets()) - workout.getCurrentRecordLogs().size();
                } catch (NumberFormatException e) {
                    rem = 0;
                }
                if(rem > 0){
                    for(int i=0 ;i<rem;i++){
                        workout.getCurrentRecordLogs().add(new SetLogDO());
                    }
                }
            }

            // Built fresh on each bind, after the padding, so the nested list receives the padded
            // log count along with this row's position.
            WorkoutSetsAdapter adapter = new WorkoutSetsAdapter(context, workout, this.title, expanded, editMode, showRounds, this.rounds, workout.getCurrentRecordLogs().size(), callback, position);
            // Layout manager and adapter are set again on each bind because the holder may be
            // recycled; nested scrolling is off so the inner list does not scroll apart from the
            // outer one.
            LogViewHolder.getExerciseLogRV(holder).setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            LogViewHolder.getExerciseLogRV(holder).setNestedScrollingEnabled(false);
            LogViewHolder.getExerciseLogRV(holder).setHasFixedSize(true);
            LogViewHolder.getExerciseLogRV(holder).setAdapter(adapter);

            // The add button's listener receives this adapter, the exercise and the row position,
            // and replaces any listener from an earlier bind.
            LogViewHolder.getAddNewSetBtn(holder).setOnClickListener(new AddSetClickListener(this, workout, position));

            // Outside edit mode the nested list, add button and log header appear only when
            // showRounds is true and the exercise already has logs; the summary is always hidden.
            if(!editMode) {

                if(this.showRounds) {

                    if(workout.getCurrentRecordLogs().size() > 0){
                        LogViewHolder.getExerciseLogRV(holder).setVisibility(View.VISIBLE);
                        LogViewHolder.getAddNewSetBtn(holder).setVisibility(View.VISIBLE);
                        LogViewHolder.getWtExerciseLogHeader(holder).setVisibility(View.VISIBLE);
                    }else{
                        LogViewHolder.getExerciseLogRV(holder).setVisibility(View.GONE);
                        LogViewHolder.getAddNewSetBtn(holder).setVisibility(View.GONE);
                        LogViewHolder.getWtExerciseLogHeader(holder).setVisibility(View.GONE);
                    }

                } else{
                    LogViewHolder.getExerciseLogRV(holder).setVisibility(View.GONE);
                    LogViewHolder.getAddNewSetBtn(holder).setVisibility(View.GONE);
                    LogViewHolder.getWtExerciseLogHeader(holder).setVisibility(View.GONE);
                }

                LogViewHolder.getTitleRoundDetails(holder).setVisibility(View.GONE);


            } else {
                // In edit mode the summary shows only if some segment was appended, and the nested
                // list and add button always show; the log header keeps whatever visibility the
                // holder last had.
                if(LogViewHolder.getTitleRoundDetails(holder).getText().toString().trim().equalsIgnoreCase(""))
                    LogViewHolder.getTitleRoundDetails(holder).setVisibility(View.GONE);
                else
                    LogViewHolder.getTitleRoundDetails(holder).setVisibility(View.VISIBLE);
                LogViewHolder.getExerciseLogRV(holder).setVisibility(View.VISIBLE);
                LogViewHolder.getAddNewSetBtn(holder).setVisibility(View.VISIBLE);
            }

            // Runs last in both modes, so the detail block that edit mode showed above ends up
            // hidden; its text views serve only as the source of the summary.
            LogViewHolder.getSetDetailsLayout(holder).setVisibility(View.GONE);

        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Counts every WorkoutDO, header entries included, because a header is an ordinary row
        // with its banner shown.
        return workouts.size();
    }

    /**
     * Looks up each row view once per inflation and applies fonts; the adapter reaches the fields
     * through the static getters below.
     */
    public static class LogViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTxt;
        public TextView addNewSetBtn;
        public RelativeLayout relativeRound;
        public TextView titleRound;
        public TextView titleRoundSet;
        public TextView titleRoundDetails;
        public RecyclerView exerciseLogRV;
        public LinearLayout wtExerciseLogHeader;

        public TextView weightLbl;
        public TextView weightUnitLbl;
        public TextView repsLbl;

        public LinearLayout setDetailsLayout;
        public TextView workoutTime;
        public TextView workoutReps;
        public TextView workoutSets;
        public TextView timeLabel;
        public TextView repsLabel;
        public TextView setsLabel;
        public TextView weightLabel;
        public TextView workoutWeight;

        public LogViewHolder(View itemView) {
            super(itemView);
            setDetailsLayout = (LinearLayout) itemView.findViewById(R.id.setDetailsLayout);

            LinearLayout timeLayout = (LinearLayout) itemView.findViewById(R.id.timeLayout);
            workoutTime = (TextView) itemView.findViewById(R.id.workoutTime);
            timeLabel = (TextView) itemView.findViewById(R.id.timeLabel);

            LinearLayout repsLayout = (LinearLayout) itemView.findViewById(R.id.repsLayout);
            workoutReps = (TextView) itemView.findViewById(R.id.workoutreps);
            repsLabel = (TextView) itemView.findViewById(R.id.repsLabel);

            LinearLayout weightLayout = (LinearLayout) itemView.findViewById(R.id.repsWeight);
            weightLabel = (TextView) itemView.findViewById(R.id.weightLabel);
            workoutWeight = (TextView) itemView.findViewById(R.id.workoutWeight);

            LinearLayout setsLayout = (LinearLayout) itemView.findViewById(R.id.setsLayout);
            workoutSets = (TextView) itemView.findViewById(R.id.workoutSets);
            setsLabel = (TextView) itemView.findViewById(R.id.setsLabel);

            titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
            relativeRound = (RelativeLayout) itemView.findViewById(R.id.relativeRound);
            titleRound = (TextView) itemView.findViewById(R.id.titleRound);
            titleRoundSet = (TextView) itemView.findViewById(R.id.titleRoundSet);
            titleRoundDetails = (TextView) itemView.findViewById(R.id.titleRoundDetails);
            exerciseLogRV = (RecyclerView) itemView.findViewById(R.id.exerciseLogRV);

            wtExerciseLogHeader = (LinearLayout) itemView.findViewById(R.id.wtExerciseLogHeader);
            weightLbl = (TextView) itemView.findViewById(R.id.weightLbl);
            weightUnitLbl = (TextView) itemView.findViewById(R.id.weightUnitLbl);
            repsLbl = (TextView) itemView.findViewById(R.id.repsLbl);

            TextView addUpdateLbl = (TextView) itemView.findViewById(R.id.addUpdateLbl);
            addNewSetBtn = (TextView) itemView.findViewById(R.id.addNewSetBtn);

            // Fonts are set here rather than in onBindViewHolder, so each inflated row is styled
            // once and keeps that styling when recycled.
            AppUtils.setRegularFont(itemView.getContext(), titleTxt);
            AppUtils.setRegularFont(itemView.getContext(), repsLabel, timeLabel, setsLabel, weightLabel);
            AppUtils.setSemiBoldFont(itemView.getContext(), workoutSets, workoutTime, workoutReps, workoutWeight);
            AppUtils.setBoldFont(itemView.getContext(), titleRound, titleRoundSet, addNewSetBtn);
            AppUtils.setSemiBoldFont(itemView.getContext(), titleRoundDetails);
            AppUtils.setSemiBoldFont(itemView.getContext(), weightLbl, weightUnitLbl, repsLbl);
        }

        /**
         * Each static getter returns the named field of the holder passed in, with no null check.
         */
        public static TextView getWorkoutTime(LogViewHolder holder) {
            return holder.workoutTime;
        }

        public static TextView getTitleRoundDetails(LogViewHolder holder) {
            return holder.titleRoundDetails;
        }

        public static RecyclerView getExerciseLogRV(LogViewHolder holder) {
            return holder.exerciseLogRV;
        }

        public static TextView getAddNewSetBtn(LogViewHolder holder) {
            return holder.addNewSetBtn;
        }

        public static LinearLayout getWtExerciseLogHeader(LogViewHolder holder) {
            return holder.wtExerciseLogHeader;
        }

        public static RelativeLayout getRelativeRound(LogViewHolder holder) {
            return holder.relativeRound;
        }

        public static TextView getTitleRound(LogViewHolder holder) {
            return holder.titleRound;
        }

        public static TextView getTitleRoundSet(LogViewHolder holder) {
            return holder.titleRoundSet;
        }

        public static TextView getTitleTxt(LogViewHolder holder) {
            return holder.titleTxt;
        }

        public static TextView getWorkoutReps(LogViewHolder holder) {
            return holder.workoutReps;
        }

        public static TextView getWorkoutWeight(LogViewHolder holder) {
            return holder.workoutWeight;
        }

        public static LinearLayout getSetDetailsLayout(LogViewHolder holder) {
            return holder.setDetailsLayout;
        }

        public static TextView getWorkoutSets(LogViewHolder holder) {
            return holder.workoutSets;
        }
    }

}
