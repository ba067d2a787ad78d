/*
 * Stores the chosen option of a single-choice question. When the radio group's selection changes,
 * it finds the option whose label matches the checked button's text and saves that option's value
 * into the question.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.adapter;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zaldeto.arccustomerapp.model.ydlforms.FormBaseDO;

import java.util.Objects;

public class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final RadioGroup group;
    public final FormBaseDO.FormDataDO formData;

    public RadioChangeListener(RadioSelectAdapter radioSelectAdapter, RadioGroup group, FormBaseDO.FormDataDO formData) {
        this.group = group;
        this.formData = formData;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        this.group.getCheckedRadioButtonId();
        RadioButton radioButton = group.findViewById(checkedId);

        // Matching is done by label, and the loop does not stop at a match, so if two options
        // share a label the last one wins.
        for (int i = 0; i < formData.getOptions().size(); i++) {
            if (Objects.equals(radioButton.getText(),
                    formData.getOptions().get(i).getOptionLabel())) {

                formData.setValue(formData.getOptions().get(i).getOptionValue());
            }
        }
    }
}
