/*
 * Keeps a multi-select question's answer in step with its checkboxes. Each toggle adds or removes
 * the tapped option's value in the adapter's selection, then stores that selection joined by
 * commas.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.adapter;

import android.text.TextUtils;
import android.widget.CompoundButton;

import java.util.List;

public class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener{

    public final MultiSelectAdapter adapter;
    public final MultiSelectViewHolder holder;

    public CheckBoxChangeListener(MultiSelectAdapter multiSelectAdapter, MultiSelectViewHolder holder) {
        this.adapter = multiSelectAdapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When a checkbox is toggled, this is the position of the checkbox that was tapped.
        Integer position = (Integer) holder.checkBox.getTag();

        // The selection of this question's adapter.
        List<String> localList = adapter.selectedValues;
        // An empty list just gains the value. Otherwise a present value is removed and an absent
        // one is added, so each tap flips that option's membership.
        if (localList.size() > 0) {
            if (localList.contains (adapter.formData.getOptions().get(position).getOptionValue())) {
                localList.remove(adapter.formData.getOptions().get(position).getOptionValue());
            } else {
                localList.add(adapter.formData.getOptions().get(position).getOptionValue());
            }
        } else {
            localList.add(adapter.formData.getOptions().get(position).getOptionValue());
        }
        // For example, selecting values a and then c stores "a,c", and clearing both stores an
        // empty string.
        adapter.formData.setValue(TextUtils.join(",", localList));
    }
}
