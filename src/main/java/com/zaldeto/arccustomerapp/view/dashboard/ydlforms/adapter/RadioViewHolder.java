/*
 * Holds the container that the radio adapter clears of old radio groups and fills with a new one
 * on each bind.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class RadioViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;

    public RadioViewHolder(View view) {
        super(view);
        layout = view.findViewById(R.id.choiceAnswersLayout);
    }


}
