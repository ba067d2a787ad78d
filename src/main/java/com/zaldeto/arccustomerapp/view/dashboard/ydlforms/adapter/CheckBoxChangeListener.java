package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.adapter;

import android.text.TextUtils;
import android.widget.CompoundButton;

import java.util.List;

/**
 * Toggles one option in the shared selection list and writes the list back to the question as
 * comma-joined values.
 */
public class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener{

    public final MultiSelectViewHolder holder;

    public CheckBoxChangeListener(MultiSelectAdapter multiSelectAdapter, MultiSelectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When a checkbox is toggled, this is the position of the checkbox that was tapped.
        Integer position = (Integer) holder.checkBox.getTag();

        // This list is static, so every multi-select question shares it.
        List<String> localList = MultiSelectAdapter.selectedValues;
        if (localList.size() > 0) {
            if (localList.contains (MultiSelectAdapter.formData.getOptions().get(position).getOptionValue())) {
                localList.remove(MultiSelectAdapter.formData.getOptions().get(position).getOptionValue());
            } else {
                localList.add(MultiSelectAdapter.formData.getOptions().get(position).getOptionValue());
            }
        } else {
            localList.add(MultiSelectAdapter.formData.getOptions().get(position).getOptionValue());
        }
        // For example, a list of "a" then "b" is stored as "a,b". Order follows the order of taps.
        MultiSelectAdapter.formData.setValue(TextUtils.join(",", localList));
    }
}
