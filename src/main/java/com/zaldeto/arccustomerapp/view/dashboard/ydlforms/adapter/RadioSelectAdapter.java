/*
 * Shows a single-choice question as one list row holding a radio group built in code. Each bind
 * creates one radio button per option and checks the one whose value equals the stored answer. It
 * then replaces any earlier group in the row's layout and attaches a listener that writes later
 * choices back into the question.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ydlforms.FormBaseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;

public class RadioSelectAdapter extends RecyclerView.Adapter {


    public Context context;
    public FormBaseDO.FormDataDO formData;


    public RadioSelectAdapter(Context context, FormBaseDO.FormDataDO formData) {
        this.context = context;
        this.formData = formData;
    }

    public final void addRadioButtons(Context context, FormBaseDO.FormDataDO formData, LinearLayout layout) {
        System.out.println("RADIO FUNCTION EXECUTED : " + formData.getOptions().size());

        RadioButton[] rb = new RadioButton[formData.getOptions().size()];
        RadioGroup rg = new RadioGroup(context); //create the RadioGroup
        rg.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
        rg.setOrientation(RadioGroup.VERTICAL);
        for(int i = 0; i<formData.getOptions().size(); i++){
            rb[i]  = new RadioButton(context);
            rb[i].setText(formData.getOptions().get(i).getOptionLabel());
            // Ids are the option index plus 100, so the third option gets 102. The listener looks
            // buttons up by these ids.
            rb[i].setId(i + 100);

            // A null stored answer leaves every button unchecked.
            if (formData.getOptions().get(i).getOptionValue().equals(formData.getValue())){
                rb[i].setChecked(true);
            }
            rg.addView(rb[i]);

            System.out.println("RADIO FUNCTION EXECUTED : " + formData.getOptions().size() + " -> " + i);
        }

        // Walks backwards so that removals do not shift the indexes still to visit. This drops any
        // group left from a previous bind of a recycled row.
        for (int c = layout.getChildCount() - 1; c >= 0; c--) {
            if (layout.getChildAt(c) instanceof RadioGroup) {
                layout.removeViewAt(c);
            }
        }
        layout.addView(rg);

        // The listener is attached after the stored answer is checked, so restoring that answer
        // does not fire it.
        rg.setOnCheckedChangeListener(new RadioChangeListener(this, rg, formData));
    }


    @Override
    public int getItemCount() {
        // Always one row, since the whole question is the single item.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        RadioViewHolder holder = (RadioViewHolder) viewHolder;


        try {
            addRadioButtons(context, formData, holder.layout);
        } catch (Exception error) {
            try {
                error.printStackTrace();
            } catch (Exception innerError) {
                AppLog.logError(innerError.getLocalizedMessage());
            }
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(this.context)
                        .inflate(R.layout.layout_radio_select_list_raw, parent, false);
        return new RadioViewHolder(view);
    }
}
