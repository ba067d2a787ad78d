/*
 * Sends the measurement form when submit is tapped. It first sets the three unit radio groups to
 * their default buttons. It then copies the typed text from both row lists into pendingLabels,
 * keyed by API parameter name through pendingValues. Finally it fires one add-measurement request,
 * filling each named parameter from pendingLabels or from dedicated views. Parameters whose key
 * never appeared in the form are sent as "", except the image fields, which fall back to the
 * activity's static image values. The reply goes to SubmitCallback.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements;

import android.view.View;
import android.widget.RadioButton;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import java.util.Map;
import java.util.Objects;

public final class SubmitClickListener implements View.OnClickListener
{
    public final CustomFormCallback callback;
    
    /**
     * The radio resets happen before any field is read. If checked-change listeners are registered
     * on these groups, they run first.
     */
    @Override
    public final void onClick(final View view) {
        ((RadioButton) this.callback.activity.measurementTypeGroup.findViewById(R.id.radioOne)).setChecked(true);
        ((RadioButton) this.callback.activity.heightUnitGroup.findViewById(R.id.rbFeetInchesUnit)).setChecked(true);
        ((RadioButton) this.callback.activity.weightUnitGroup.findViewById(R.id.rbWeightKgUnit)).setChecked(true);
        // Hints read "<field> in <unit>"; strip the unit part to get the field name
        for (int index = 0; index < this.callback.activity.inputLayouts.size(); ++index) {
            // This turns the label back into the field name. For "Waist in cm" with heightUnit
            // "cm": removing " in " gives "Waistcm", then removing "cm" gives "Waist". It matches
            // only while heightUnit equals the unit text in the current hint. A null hint throws,
            // and nothing here catches it.
            final String replace = Objects.requireNonNull(this.callback.activity.inputLayouts.get(index).getHint()).toString().replace(" in ", "").replace(NewMeasurementMainActivity.heightUnit, "").trim();
            // Hints that do not map back to a known field name are skipped, so their values are
            // never sent.
            if (this.callback.activity.pendingValues.containsKey(replace)) {
                if (this.callback.activity.inputEdits.get(index).getText() != null) {
                    // The map is keyed by the API parameter name, the same key the request below
                    // looks up.
                    this.callback.activity.pendingLabels.put(this.callback.activity.pendingValues.get(replace), Objects.requireNonNull(this.callback.activity.inputEdits.get(index).getText()).toString());
                }
                else {
                    // Null text is recorded as an empty value so the parameter is still present.
                    this.callback.activity.pendingLabels.put(this.callback.activity.pendingValues.get(replace), "");
                }
            }
        }
        for (int index = 0; index < this.callback.activity.extraLayouts.size(); ++index) {
            // Extra rows were labelled with the bare field name, so trimming alone recovers the
            // key.
            final String trim = Objects.requireNonNull(this.callback.activity.extraLayouts.get(index).getHint()).toString().trim();
            if (this.callback.activity.pendingValues.containsKey(trim)) {
                if (this.callback.activity.extraEdits.get(index).getText() != null) {
                    this.callback.activity.pendingLabels.put(this.callback.activity.pendingValues.get(trim), Objects.requireNonNull(this.callback.activity.extraEdits.get(index).getText()).toString());
                }
                else {
                    this.callback.activity.pendingLabels.put(this.callback.activity.pendingValues.get(trim), "");
                }
            }
        }
        // Logs every collected parameter and value before sending.
        for (final Map.Entry<String, String> entry : this.callback.activity.pendingLabels.entrySet()) {
            System.out.println(new StringBuilder("DATA  : ")
                    .append(entry.getKey())
                    .append(" / ")
                    .append(entry.getValue()).toString());
        }


        // Arguments are positional and must keep the order the api method declares. The user id
        // comes from preferences with "" as default. The measurement id is "" unless an existing
        // measurement is being edited. Height, weight, date and note come from their own views,
        // not from pendingLabels. The timestamp is taken at send time. Map.getOrDefault needs
        // Android API 24 or later. Retrofit delivers the reply asynchronously to SubmitCallback.
        this.callback.activity.api.getClientAddMeasurement(AppConstants.apiKey,"application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", ""), "", (this.callback.activity.existingMeasurement != null) ? this.callback.activity.existingMeasurement.getMeasurementId() : "", this.callback.activity.heightFeetEdit.getText().toString(), this.callback.activity.heightInchesEdit.getText().toString(), this.callback.activity.weightEdit.getText().toString(), this.callback.activity.pendingLabels.getOrDefault("HeartRate", ""), this.callback.activity.pendingLabels.getOrDefault("BodyFat", ""), this.callback.activity.pendingLabels.getOrDefault("BloodPressure", ""), this.callback.activity.pendingLabels.getOrDefault("Bust", ""), this.callback.activity.pendingLabels.getOrDefault("Chest", ""), this.callback.activity.pendingLabels.getOrDefault("Waist", ""), this.callback.activity.pendingLabels.getOrDefault("Hips", ""), this.callback.activity.pendingLabels.getOrDefault("Midway", ""), this.callback.activity.pendingLabels.getOrDefault("Thighs", ""), this.callback.activity.pendingLabels.getOrDefault("Knees", ""), this.callback.activity.pendingLabels.getOrDefault("Calves", ""), this.callback.activity.pendingLabels.getOrDefault("UpperArm", ""), this.callback.activity.pendingLabels.getOrDefault("Forearm", ""), this.callback.activity.dateText.getText().toString(), AppUtils.getCurrentTimestamp(), this.callback.activity.pendingLabels.getOrDefault("Neck", ""), this.callback.activity.pendingLabels.getOrDefault("Shoulder", ""), this.callback.activity.pendingLabels.getOrDefault("Wrist", ""), this.callback.activity.pendingLabels.getOrDefault("UpperAbdomen", ""), this.callback.activity.pendingLabels.getOrDefault("LowerAbdomen", ""), this.callback.activity.pendingLabels.getOrDefault("BMI", ""), this.callback.activity.pendingLabels.getOrDefault("BMR", ""), this.callback.activity.pendingLabels.getOrDefault("VisceralFat", ""), this.callback.activity.pendingLabels.getOrDefault("SubCutaneousFat", ""), this.callback.activity.pendingLabels.getOrDefault("BodyMetabolicAge", ""), this.callback.activity.pendingLabels.getOrDefault("MuscleMass", ""), this.callback.activity.pendingLabels.getOrDefault("CreatedBy", ""), this.callback.activity.pendingLabels.getOrDefault("MeasureUnit", ""), this.callback.activity.pendingLabels.getOrDefault("WeeklyImage", NewMeasurementMainActivity.imageOneBase64), this.callback.activity.pendingLabels.getOrDefault("Extension", NewMeasurementMainActivity.imageOneExtension), this.callback.activity.noteEdit.getText().toString(), this.callback.activity.pendingLabels.getOrDefault("1KPR", ""), this.callback.activity.pendingLabels.getOrDefault("3KPR", ""), this.callback.activity.pendingLabels.getOrDefault("5KPR", ""), this.callback.activity.pendingLabels.getOrDefault("10KPR", ""), this.callback.activity.pendingLabels.getOrDefault("ImageTwo", NewMeasurementMainActivity.imageTwoBase64), this.callback.activity.pendingLabels.getOrDefault("ImageTwoExtension", NewMeasurementMainActivity.imageTwoExtension), this.callback.activity.pendingLabels.getOrDefault("ImageThree", NewMeasurementMainActivity.imageThreeBase64), this.callback.activity.pendingLabels.getOrDefault("ImageThreeExtension", NewMeasurementMainActivity.imageThreeExtension), this.callback.activity.pendingLabels.getOrDefault("ExcessWeight", ""), this.callback.activity.pendingLabels.getOrDefault("UpperMeasurement", ""), this.callback.activity.pendingLabels.getOrDefault("MiddleMeasurement", ""), this.callback.activity.pendingLabels.getOrDefault("LowerMeasurement", ""), this.callback.activity.pendingLabels.getOrDefault("WeightLoss", ""), this.callback.activity.pendingLabels.getOrDefault("CmsLoss", ""), this.callback.activity.pendingLabels.getOrDefault("AnkleLeft", ""), this.callback.activity.pendingLabels.getOrDefault("AnkleRight", ""), this.callback.activity.pendingLabels.getOrDefault("ThighLeft", ""), this.callback.activity.pendingLabels.getOrDefault("ThighRight", ""), this.callback.activity.pendingLabels.getOrDefault("KneeLeft", ""), this.callback.activity.pendingLabels.getOrDefault("KneeRight", ""), this.callback.activity.pendingLabels.getOrDefault("CalfLeft", ""), this.callback.activity.pendingLabels.getOrDefault("CalfRight", ""), this.callback.activity.pendingLabels.getOrDefault("WristLeft", ""), this.callback.activity.pendingLabels.getOrDefault("WristRight", ""), this.callback.activity.pendingLabels.getOrDefault("FBS", ""), this.callback.activity.pendingLabels.getOrDefault("PPBS1", ""), this.callback.activity.pendingLabels.getOrDefault("PPBS2", ""), this.callback.activity.pendingLabels.getOrDefault("PPBS3", ""), this.callback.activity.pendingLabels.getOrDefault("RBS1", ""), this.callback.activity.pendingLabels.getOrDefault("RBS2", ""), NewMeasurementMainActivity.taskId, NewMeasurementMainActivity.challengeId).enqueue(new SubmitCallback(this.callback));
    }
    
    public SubmitClickListener(final CustomFormCallback callback) {
        this.callback = callback;
    }
}
