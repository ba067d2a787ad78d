package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ydlforms.FormBaseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select question: one checkbox row per option.
 */
public class MultiSelectAdapter extends RecyclerView.Adapter {


    /**
     * Each question's adapter keeps its own question and selection.
     */
    public final List<String> selectedValues = new ArrayList<>();

    public FormBaseDO.FormDataDO formData;


    public MultiSelectAdapter(Context context, FormBaseDO.FormDataDO formData) {
        this.formData = formData;
        // Starts from the stored answers, so toggling a box of a question shown again keeps them.
        if (formData.getValue() != null && !formData.getValue().trim().equals("")) {
            for (String part : formData.getValue().split(",")) {
                selectedValues.add(part.trim());
            }
        }
    }

    @Override
    public int getItemCount() {
        return formData.getOptions().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MultiSelectViewHolder holder = (MultiSelectViewHolder) viewHolder;


        try {
            FormBaseDO.FormDataDO.OptionsDO data = formData.getOptions().get(position);

            // An empty or null label hides the label view rather than showing blank text.
            if (data.getOptionLabel() != null && !data.getOptionLabel().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.label);
                holder.label.setText(data.getOptionLabel());
            } else {
                AppUtils.hideViews(holder.label);
            }

            // Detach the listener so that setChecked below does not trigger it
            holder.checkBox.setOnCheckedChangeListener(null);

            // selectedValues holds the stored answers, so a null stored value leaves the box unchecked.
            if (selectedValues.contains(data.getOptionValue())) { // Restore the checked state from the stored value
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // The tag must be set before the listener is attached, because the listener reads the
            // position from it.
            holder.checkBox.setTag(position);

            holder.checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(this, holder));

        } catch (Exception error) {
            AppLog.logError(error.getLocalizedMessage());
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_multiple_select_list_raw, parent, false);
        return new MultiSelectViewHolder(view);
    }
}
