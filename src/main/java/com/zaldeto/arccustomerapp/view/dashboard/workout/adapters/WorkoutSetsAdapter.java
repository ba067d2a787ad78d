/*
 * Binds a fixed number of weight-and-reps set rows for one workout. Each bind rebuilds the shared
 * unit lists from the workout's poundage units and fills the row from the current record log at
 * the same position when one exists. It then attaches listeners carrying the adapter and the row.
 * The row count comes from itemCount, not from the logs, so rows beyond the log list get cleared
 * fields but no icon or delete-button setup. Any exception during binding is caught and printed,
 * leaving the row partly bound.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.ExercisesDO;
import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkoutSetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ExercisesDO.RoundInfo> roundInfos;
    public Context context;
    public WorkoutDO workout;
    /**
     * Returned as-is by getItemCount; a null value would throw on unboxing.
     */
    public Integer itemCount;
    /**
     * Rebuilt on every bind and shared by all rows. The first entry is always the "Select"
     * placeholder, so the workout's unit i sits at index i+1.
     */
    public ArrayList<String> unitNames = new ArrayList<>();
    public ArrayList<String> unitValues = new ArrayList<>();
    public SetLogListener utils;
    public int loggingMode;

    /**
     * Only the context, workout, round list, item count, listener and logging mode are kept; the
     * other arguments are not stored.
     */
    public WorkoutSetsAdapter(final Context context, WorkoutDO workout, String cardioTab,
                              boolean isReps,
                              boolean loggingRequired,
                              boolean addSetRequired,
                              List<ExercisesDO.RoundInfo> roundInfos,
                              Integer itemCount,
                              SetLogListener utils,
                              int loggingMode) {
        this.context = context;
        this.workout = workout;
        this.roundInfos = roundInfos;
        this.itemCount = itemCount;
        this.utils = utils;
        this.loggingMode = loggingMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same wt_add_set_item layout, whatever viewType is.
        LayoutInflater inflater = LayoutInflater.from(context);
        View cell = inflater.inflate(R.layout.wt_add_set_item, parent, false);
        return new SetViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder wholeRow, int position) {
        SetViewHolder row = (SetViewHolder) wholeRow;
        try {
            // Clearing first stops units from earlier binds piling up, since the lists are adapter
            // fields rather than per row.
            unitNames.clear();
            unitValues.clear();
            unitNames.add("Select");
            unitValues.add("Select");
            // Fields are emptied before filling so a recycled row does not show another set's
            // values.
            row.repsField.setText("");
            row.weightField.setText("");
            // String.valueOf turns a null unit name or value into the text "null" rather than
            // throwing.
            for (int i = 0; i < workout.getPoundageUnits().size(); i++) {
                if (workout.getPoundageUnits().size() != 0) {
                    unitNames.add(String.valueOf(workout.getPoundageUnits().get(i).getUnitName()));
                    unitValues.add(String.valueOf(workout.getPoundageUnits().get(i).getUnitValue()));
                }
            }
            // The spinner shows unitNames; unitValues stays index-aligned with it but is not
            // handed to the spinner.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_dropdown_item, unitNames);
            row.unitSpinner.setAdapter(adapter);
            // Only positions with a matching current record log are filled; with 2 logs and
            // itemCount 4, rows 2 and 3 keep empty fields.
            if (workout.getCurrentRecordLogs().size() > position) {
                if (workout.getCurrentRecordLogs().get(position).getPoundage() != null && !workout.getCurrentRecordLogs().get(position).getPoundage().equalsIgnoreCase("")) {
                    row.weightField.setText(workout.getCurrentRecordLogs().get(position).getPoundage());
                }

                // The unit is trimmed and must match a name exactly, because contains and indexOf
                // are case-sensitive; otherwise the spinner keeps its default selection.
                if (workout.getCurrentRecordLogs().get(position).getPoundageUnit() != null &&
                        !workout.getCurrentRecordLogs().get(position).getPoundageUnit().equalsIgnoreCase("") &&
                        unitNames.contains(workout.getCurrentRecordLogs().get(position).getPoundageUnit().trim())) {
                    int pos = unitNames.indexOf(workout.getCurrentRecordLogs().get(position).getPoundageUnit().trim());
                    row.unitSpinner.setSelection(pos);
                }

                if (workout.getCurrentRecordLogs().get(position).getReps() != null && !workout.getCurrentRecordLogs().get(position).getReps().equalsIgnoreCase("")) {
                    row.repsField.setText(workout.getCurrentRecordLogs().get(position).getReps());
                }
                // A logged row starts with the log icon and a visible delete button; the check
                // below switches both for a log without a record id.
                row.logButton.setImageResource(R.drawable.new_log_icon);
                row.deleteButton.setVisibility(View.VISIBLE);
                // A null or empty record id marks an unsaved log: add icon, spinner forced to
                // index 1, the first real unit after "Select", and delete hidden. This overrides
                // any unit selected above.
                if (workout.getCurrentRecordLogs().get(position).getRecordId() == null || workout.getCurrentRecordLogs().get(position).getRecordId().equalsIgnoreCase("")) {
                    row.logButton.setImageResource(R.drawable.new_add_set_icon);
                    row.unitSpinner.setSelection(1);
                    AppUtils.hideViews(row.deleteButton);
                }
            }

            // Listeners are built on each bind with the current position and row.
            row.unitSpinner.setOnItemSelectedListener(new PoundageUnitSelectListener(this, position, row));

            row.weightField.addTextChangedListener(new GrayTintTextWatcher(this, row));

            row.repsField.addTextChangedListener(new FieldTintWatcher(this, row));

            // Each tag holds the position the click listeners read back at tap time.
            row.repsField.setTag(position);
            row.repsField.setOnEditorActionListener(new RepsEditorActionListener(this, row, position));

            row.logButton.setTag(position);
            row.logButton.setOnClickListener(new SaveSetClickListener(this, row));

            row.deleteButton.setTag(position);
            row.deleteButton.setOnClickListener(new DeleteLogClickListener(this));

        } catch (Exception e) {
            // Any failure, such as a null unit or log list, is printed and the row is left as far
            // as binding got.
            System.out.println("R:// crash report: " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter instance.
     */
    public class SetViewHolder extends RecyclerView.ViewHolder {
        public EditText weightField;
        public Spinner unitSpinner;
        public EditText repsField;
        public ImageView logButton;
        public ImageView deleteButton;

        public SetViewHolder(View itemView) {
            super(itemView);
            LinearLayout mainRow = itemView.findViewById(R.id.mainContainer);
            TextView setNumLabel = itemView.findViewById(R.id.setNoL);
            weightField = itemView.findViewById(R.id.weightL);
            unitSpinner = itemView.findViewById(R.id.spinnerWeight);
            repsField = itemView.findViewById(R.id.repsL);
            logButton = itemView.findViewById(R.id.logBtn);
            deleteButton = itemView.findViewById(R.id.logDeleteBtn);
        }
    }
}
