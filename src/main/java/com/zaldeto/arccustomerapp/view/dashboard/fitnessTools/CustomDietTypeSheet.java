/*
 * Collects a custom carbs, protein and fats percentage split in a bottom sheet and pushes it into
 * the host MacrosCalculatorActivity. onAttach picks the host as listener, and the submit handler
 * validates the three fields, writes the percentages and a diet label onto that activity, has it
 * recompute grams through updateMacros, then closes the sheet. The listener reference is held only
 * between onAttach and onDetach.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CustomDietTypeSheet extends BottomSheetDialogFragment {
    public CustomDietListener listener;
    public EditText proteinInput,carbsInput,fatsInput;
    public Button submitButton;

    // Marker for hosts that receive the custom macro split
    public interface CustomDietListener {
    }

    /**
     * Resolves the host: a parent fragment is used when present, else the Activity context, and
     * whichever it is must implement CustomDietListener or the cast throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();

        if (parent != null) {

            listener = (CustomDietListener) parent;

        } else {

            listener = (CustomDietListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_diet_type_sheet, container, false);
        try{
            TextView title = view.findViewById(R.id.navBarTitle);
            proteinInput = view.findViewById(R.id.etProtein);
            carbsInput = view.findViewById(R.id.etCarbs);
            fatsInput = view.findViewById(R.id.etFats);
            submitButton = view.findViewById(R.id.btnSubmit);

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three fields are checked without stopping at the first failure, so every
                    // bad field shows its error at once, and a field that now passes clears the
                    // error left by an earlier submit.
                    boolean flag = true;
                    if (!AppUtils.isInteger(carbsInput.getText().toString())) {
                        carbsInput.setError("Enter valid Carbs");
                        flag = false;
                    } else {
                        carbsInput.setError(null);
                    }
                    if (!AppUtils.isInteger(proteinInput.getText().toString())) {
                        proteinInput.setError("Enter valid Protein");
                        flag = false;
                    } else {
                        proteinInput.setError(null);
                    }
                    if (!AppUtils.isInteger(fatsInput.getText().toString())) {
                        fatsInput.setError("Enter valid Fats");
                        flag = false;
                    } else {
                        fatsInput.setError(null);
                    }

                    if (!flag)
                        return;

                    // Parsing runs only after all three fields have passed AppUtils.isInteger.
                    int proteins = Integer.parseInt(proteinInput.getText().toString());
                    int carbs = Integer.parseInt(carbsInput.getText().toString());
                    int fats = Integer.parseInt(fatsInput.getText().toString());
                    // The listener must be a MacrosCalculatorActivity, because the interface
                    // declares no methods and the values are written straight into that activity's
                    // public fields.
                    MacrosCalculatorActivity activity = (MacrosCalculatorActivity) listener;
                    try {
                        activity.carbsPercent = carbs;
                        activity.proteinPercent = proteins;
                        activity.fatsPercent = fats;
                        // The label follows the presets' carbs, protein, fats order: carbs 40,
                        // protein 30 and fats 30 give "Custom (40 C : 30 P : 30 F)".
                        activity.dietTypeView.setText("");
                        activity.dietTypeView.append("Custom (");
                        activity.dietTypeView.append(activity.carbsPercent + " C : ");
                        activity.dietTypeView.append(activity.proteinPercent + " P : ");
                        activity.dietTypeView.append(activity.fatsPercent + " F)");
                        // Grams are recomputed from the activity's current calories with the new
                        // split; with calories at 0 the activity resets its views instead.
                        activity.updateMacros();
                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }
                    // The sheet closes even when updating the activity threw, since that failure
                    // is only logged.
                    dismiss();
                }
            });

        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }


        return view;
    }


    @Override
    public void onDetach() {
        // Clearing the reference after detach keeps the sheet from holding on to its host.
        listener = null;
        super.onDetach();
    }
}
