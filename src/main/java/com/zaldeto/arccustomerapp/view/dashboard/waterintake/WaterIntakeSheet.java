/*
 * Shows a bottom sheet that asks for a water quantity and a unit, checks the input, and hands the
 * amount in litres to a callback. The callback comes from the parent fragment if there is one,
 * otherwise from the host activity, and is held only between onAttach and onDetach. The unit
 * labels live in a static list that newInstance fills. The submit handler compares the selected
 * label against that list's exact text to pick a branch.
 */
package com.zaldeto.arccustomerapp.view.dashboard.waterintake;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class WaterIntakeSheet extends BottomSheetDialogFragment {

    public EditText quantityInput;
    public Spinner unitSpinner;
    public Button submitButton, cancelButton;
    public WaterIntakeCallback callback;
    public interface WaterIntakeCallback {
        void logWaterIntake(String glassQuantity, boolean isManualEntry);
    }

    public static List<String> unitOptions;

    public static WaterIntakeSheet newInstance () {
        // Each call replaces the shared list with a new one. The submit handler matches these
        // exact labels, so any label change must be made in both places.
        unitOptions = new ArrayList<>();
        unitOptions.add("Select Unit");
        unitOptions.add("millilitres");
        unitOptions.add("litre");
        return new WaterIntakeSheet();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes priority over the activity. Whichever host is used must
        // implement WaterIntakeCallback, or the cast throws.
        if (getParentFragment() != null)
            callback = (WaterIntakeCallback) getParentFragment();
        else callback = (WaterIntakeCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_weight_intake_sheet, container, false);
        // If any lookup or setup step throws, the error is logged and the view is still returned,
        // possibly without an adapter or listeners.
        try {
            quantityInput = view.findViewById(R.id.etQty);
            unitSpinner = view.findViewById(R.id.spQtyUnit);
            submitButton = view.findViewById(R.id.btnSubmit);
            cancelButton = view.findViewById(R.id.btnCancel);
            // A sheet the system restores without newInstance finds no list, so it is filled here.
            if (unitOptions == null) {
                newInstance();
            }
            ArrayAdapter adapter = new ArrayAdapter(
                getContext(), android.R.layout.simple_spinner_dropdown_item, unitOptions);
            unitSpinner.setAdapter(adapter);

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank or whitespace-only text is rejected before any parsing, so parseDouble
                    // never sees an empty string.
                    if (quantityInput.getText().toString().trim().isEmpty()) {
                        quantityInput.setError("Enter a valid quantity");
                    } else if (!AppUtils.isDecimal(quantityInput.getText().toString())
                            || Double.parseDouble(quantityInput.getText().toString()) == 0) {
                        quantityInput.setError("Enter a valid quantity");
                    } else if (unitSpinner.getSelectedItem().toString().equals("Select Unit")) {
                        markSpinnerError(unitSpinner);
                    } else if (unitSpinner.getSelectedItem().toString().equals("litre")) {
                        // Litres are passed on as the raw typed text, and true marks the entry as
                        // manual.
                        callback.logWaterIntake(quantityInput.getText().toString(), true);
                        dismiss();
                    } else {
                        // millilitres are passed on as litres
                        double value = Double.parseDouble(quantityInput.getText().toString())/1000;
                        // Zero was already rejected above, so this fails only for a negative
                        // amount. For example, 250 becomes 0.25 and is sent as "0.25".
                        if (value > 0) {
                            callback.logWaterIntake(String.valueOf(value), true);
                            dismiss();
                        } else {
                            quantityInput.setError("Enter a valid quantity");
                        }
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared so the sheet keeps no reference to a host it is no longer attached to.
        callback = null;
        super.onDetach();
    }

    /**
     * Only has an effect when the spinner's selected view is a TextView. It focuses the spinner,
     * sets an error on that view and colours its text red.
     */
    public final void markSpinnerError(Spinner spinner) {
        View selectedView = spinner.getSelectedView();
        if (selectedView != null && selectedView instanceof TextView) {
            spinner.requestFocus();
            TextView selectedTextView = (TextView) selectedView;
            selectedTextView.setError("error");
            selectedTextView.setTextColor(Color.RED);
        }
    }

}
