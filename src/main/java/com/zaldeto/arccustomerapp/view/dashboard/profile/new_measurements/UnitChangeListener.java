/*
 * Switches the measurement rows between centimetres and inches when the measurement-type radio
 * changes. It stores the chosen button's text in the static heightUnit, then relabels each row
 * whose hint holds the other unit. Each non-empty numeric value is divided or multiplied by 2.54
 * and formatted with decimalFormat. Only the inputLayouts/inputEdits rows are touched; the extra
 * rows are left as they are.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public final class UnitChangeListener implements RadioGroup.OnCheckedChangeListener
{
    public final NewMeasurementMainActivity activity;
    
    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        // The checked id is looked up in measurementTypeGroup, so this listener assumes it is
        // attached to that group.
        final RadioButton radioButton = (RadioButton)this.activity.measurementTypeGroup.findViewById(n);
        // This is updated before the loop, so SubmitClickListener later strips the newly chosen
        // unit from the hints.
        NewMeasurementMainActivity.heightUnit = radioButton.getText().toString();
        // Relabel each field and convert its numeric value between cm and inches
        for (int i = 0; i < this.activity.inputEdits.size(); ++i) {
            // Converts only when the hint still says "cm" and the chosen button mentions "inches",
            // so choosing the current unit again leaves values unchanged.
            if (Objects.requireNonNull(this.activity.inputLayouts.get(i).getHint()).toString().contains("cm") && radioButton.getText().toString().contains("inches")) {
                final TextInputLayout textInputLayout = this.activity.inputLayouts.get(i);
                final StringBuilder sb = new StringBuilder();
                // The new label is built from the edit's own hint with "cm" replaced by "inches".
                sb.append(Objects.requireNonNull(this.activity.inputEdits.get(i).getHint()).toString().replace("cm", "inches"));
                sb.append("");
                textInputLayout.setHint(sb.toString());
                // Empty or non-numeric text keeps its value. For example, 76.2 cm becomes 76.2 /
                // 2.54 = 30 inches, then goes through decimalFormat.
                if (!Objects.requireNonNull(this.activity.inputEdits.get(i).getText()).toString().isEmpty() && this.activity.isNumericString(Objects.requireNonNull(this.activity.inputEdits.get(i).getText()).toString())) {
                    this.activity.inputEdits.get(i).setText(this.activity.decimalFormat.format(Double.parseDouble(Objects.requireNonNull(this.activity.inputEdits.get(i).getText()).toString()) / 2.54));
                }
            }
            if (Objects.requireNonNull(this.activity.inputLayouts.get(i).getHint()).toString().contains("inches") && radioButton.getText().toString().contains("cm")) {
                final TextInputLayout textInputLayout = this.activity.inputLayouts.get(i);
                final StringBuilder sb = new StringBuilder();
                sb.append(Objects.requireNonNull(this.activity.inputLayouts.get(i).getHint()).toString().replace("inches", "cm"));
                sb.append("");
                textInputLayout.setHint(sb.toString());
                if (!Objects.requireNonNull(this.activity.inputEdits.get(i).getText()).toString().isEmpty() && this.activity.isNumericString(Objects.requireNonNull(this.activity.inputEdits.get(i).getText()).toString())) {
                    // For example, 30 inches becomes 30 × 2.54 = 76.2 cm. Each toggle re-formats
                    // the value, so repeated switching can accumulate rounding from decimalFormat.
                    this.activity.inputEdits.get(i).setText(this.activity.decimalFormat.format(Double.parseDouble(Objects.requireNonNull(this.activity.inputEdits.get(i).getText()).toString()) * 2.54));
                }
            }
        }
    }
    
    public UnitChangeListener(final NewMeasurementMainActivity activity) {
        this.activity = activity;
    }
}
