/*
 * Holds the checkbox and label of one option row in the multi-select list, looked up once from the
 * inflated row layout.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class MultiSelectViewHolder extends RecyclerView.ViewHolder {

    public CheckBox checkBox;
    public TextView label;

    public MultiSelectViewHolder(View view) {
        super(view);

        RelativeLayout layout = view.findViewById(R.id.choiceAnswersLayout);
        // The cast requires the row's view with this id to be a CheckBox.
        checkBox = (CheckBox) view.findViewById(R.id.cbMultiSelectAnswer);
        label = view.findViewById(R.id.lblChoiceAnswerName);
    }


}
