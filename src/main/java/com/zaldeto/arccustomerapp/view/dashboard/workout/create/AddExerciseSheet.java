/*
 * Bottom sheet where the user fills in sets, reps, a weight range and a weight unit for one
 * exercise, then hands the edited exercise back to its host. newInstance packs the exercise, the
 * unit list as a Gson JSON string and the list position into the fragment arguments. onAttach
 * picks the host listener and onCreateView binds the views. onViewCreated unpacks the arguments,
 * fills the unit spinner and the inputs, and wires the submit button. On submit each field is
 * checked and accepted values are written into the exercise held by the sheet; only a fully valid
 * form calls onExerciseAdded with the original position and dismisses the sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.create;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.create.AddExercisePlainDO;
import com.zaldeto.arccustomerapp.model.workout.create.WeightTimeRoundListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AddExerciseSheet extends BottomSheetDialogFragment  {

    public TextView nameLabel,headerLabel,optionalLabel;
    public Button submitButton;

    public int position=0;

    /**
     * Unit list decoded from the JSON argument in onViewCreated; its order sets the order of
     * unitNames and unitValues.
     */
    public WeightTimeRoundListDO weightUnits;

    public AddExercisePlainDO exercise;

    /**
     * Parallel lists filled from weightUnits: index i in unitNames is the label shown in the
     * spinner, and index i in unitValues is the value stored on the exercise when that label is
     * chosen.
     */
    public ArrayList<String> unitValues = new ArrayList<>();
    public ArrayList<String> unitNames = new ArrayList<>();

    // These are the views of weight and reps inside the sheet
    public EditText setsInput,minRepsInput,maxRepsInput,minWeightInput,maxWeightInput;
    public Spinner weightUnitSpinner;
    public ArrayAdapter<String> unitAdapter;

    // The listener variable and interface for the same
    public AddExerciseListener listener;
    /**
     * Callback the host must implement; onAttach casts the parent fragment or the activity to it,
     * so a host without it fails with a ClassCastException at attach time.
     */
    public interface AddExerciseListener{
        void onExerciseAdded(AddExercisePlainDO exerciseDO,int position);
    }

    public AddExerciseSheet(){}

    /**
     * Builds the sheet through arguments so the values survive the system recreating the fragment;
     * the exercise must be Serializable, and the unit list travels as a JSON string. The keys
     * "item_count", "unit" and "Pos" must match the ones read back in onViewCreated.
     */
    public static AddExerciseSheet newInstance(AddExercisePlainDO exerciseDO,
                                               WeightTimeRoundListDO weightTimeRoundList, int position){
        AddExerciseSheet fragment = new AddExerciseSheet();
        Bundle b = new Bundle();
        b.putSerializable("item_count",exerciseDO);
        b.putString("unit", new Gson().toJson(weightTimeRoundList));
        b.putInt("Pos",position);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When there is a parent fragment, it takes priority over the activity as the receiver of
        // the result.
        Fragment parent = getParentFragment();
        if (parent!=null){
            listener = (AddExerciseListener) parent; // The listener will be provided by the parent fragment
        }else{ // In the case parent is activity for fragment
            listener = (AddExerciseListener) context; // The listener will be provided by the activity
        }
    }

    @Override
    public void onDetach() {
        // The listener is the parent, so it is cleared when the fragment is detached
        listener =null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_exercise_sheet,container,false);
        optionalLabel = v.findViewById(R.id.txtOptionalL);
        nameLabel = v.findViewById(R.id.txtName);
        headerLabel = v.findViewById(R.id.sheetHeaderL);
        LinearLayout containerLayout = v.findViewById(R.id.container);
        submitButton = v.findViewById(R.id.btnSubmit);

        weightUnitSpinner = v.findViewById(R.id.spinnerWeight);
        maxWeightInput = v.findViewById(R.id.etMaxWeight);
        minWeightInput = v.findViewById(R.id.etMinWeight);

        LinearLayout repsLayout = v.findViewById(R.id.linearReps);
        maxRepsInput = v.findViewById(R.id.etMaxReps);
        minRepsInput = v.findViewById(R.id.etMinReps);
        setsInput = v.findViewById(R.id.etSets);

        // Setting fonts to the views
        AppUtils.setBoldFont(getContext(),headerLabel);
        AppUtils.setRegularFont(getContext(),nameLabel);
        AppUtils.setSemiBoldFont(getContext(),optionalLabel,submitButton);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Any exception in this setup is caught and logged, so setup stops at the failing step and
        // the sheet stays open.
        try{
            // We first need to format the units to use in the adapter
            String units = getArguments().getString("unit");

            // Unit request from Json string to data object and loading into units
            weightUnits = new Gson().fromJson(units, WeightTimeRoundListDO.class);

            position = getArguments().getInt("Pos");

            // Copies each unit's name and value in the same order, so a spinner label and its
            // stored value share an index for the lookup on submit.
            for (int i=0;i<weightUnits.getWeightUnit().size();i++){
                unitNames.add(weightUnits.getWeightUnit().get(i).getUnitName());
                unitValues.add(weightUnits.getWeightUnit().get(i).getUnitValue());
            }

            unitAdapter = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    unitNames);
            weightUnitSpinner.setAdapter(unitAdapter);
            // The first unit in the list is the default selection.
            weightUnitSpinner.setSelection(0);

            exercise = (AddExercisePlainDO) getArguments().getSerializable("item_count");
            nameLabel.setText(exercise.getName());

            // An empty sets value is shown as the default of 3, while the reps and weight fields
            // are shown as they arrive, empty strings included.
            setsInput.setText(exercise.getSets().equals("")?"3":exercise.getSets());
            minRepsInput.setText(exercise.getMinReps());
            maxRepsInput.setText(exercise.getMaxReps());
            minWeightInput.setText(exercise.getMinWeight());
            maxWeightInput.setText(exercise.getMaxWeight());

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isValid tracks sets, reps and max weight; finalResponse is the overall
                    // result, and it also turns false when a min weight is given but is not
                    // numeric.
                    boolean isValid,finalResponse;

                    // Sets are mandatory
                    if (setsInput.getText().toString().trim().length()>0
                            && TextUtils.isDigitsOnly(setsInput.getText().toString().trim())){
                        exercise.setSets(setsInput.getText().toString().trim());
                        setsInput.setError(null);
                        isValid = true;
                    }else{
                        setsInput.setError("Invalid value");
                        isValid = false;
                    }

                    // Reps are optional: an empty field is skipped and keeps whatever value the
                    // exercise already had, while a non-empty field must be digits only.
                    if (minRepsInput.getText().toString().trim().length()>0){
                        if (TextUtils.isDigitsOnly(minRepsInput.getText().toString().trim())){
                            exercise.setMinReps(minRepsInput.getText().toString().trim());
                            minRepsInput.setError(null);
                        }else{
                            minRepsInput.setError("Invalid value");
                            isValid = false;
                        }
                    }

                    if (maxRepsInput.getText().toString().trim().length()>0){
                        if (TextUtils.isDigitsOnly(maxRepsInput.getText().toString().trim())){
                            exercise.setMaxReps(maxRepsInput.getText().toString().trim());
                            maxRepsInput.setError(null);
                        }else{
                            maxRepsInput.setError("Invalid value");
                            isValid = false;
                        }
                    }

                    // Weight is optional too; when min weight is empty, max weight and the unit
                    // selection are not read at all and finalResponse is just isValid.
                    if (minWeightInput.getText().toString().trim().length()>0){
                        if (!TextUtils.isDigitsOnly(minWeightInput.getText().toString().trim())){
                            minWeightInput.setError("Invalid value");
                            finalResponse = false;
                        }else{
                            exercise.setMinWeight(minWeightInput.getText().toString().trim());
                            minWeightInput.setError(null);

                            // Max weight and unit are only taken when a valid min weight is given
                            if (maxWeightInput.getText().toString().trim().length()>0){
                                if (TextUtils.isDigitsOnly(maxWeightInput.getText().toString().trim())){
                                    exercise.setMaxWeight(maxWeightInput.getText().toString().trim());
                                    maxWeightInput.setError(null);
                                }else{
                                    maxWeightInput.setError("Invalid value");
                                    isValid = false;
                                }
                            }

                            // Maps the selected spinner label back to its stored value by name,
                            // ignoring case. With names ["Kg","Lbs"] and values ["1","2"],
                            // choosing "Lbs" stores "2"; if several names match, the last one
                            // wins.
                            for (int i = 0; i< unitNames.size(); i++){
                                if (weightUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(unitNames.get(i))){
                                    exercise.setWeightUnit(unitValues.get(i));
                                }
                            }
                            // Copied here, after the max weight check, so an invalid max weight
                            // also blocks submission.
                            finalResponse = isValid;
                        }
                    }else{
                        finalResponse = isValid;
                    }

                    // Only a fully valid form reaches the listener, which receives the exercise
                    // held by this sheet with the accepted values applied.
                    if (finalResponse){
                        listener.onExerciseAdded(exercise, position);
                        dismiss();
                    }
                }
            });
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
