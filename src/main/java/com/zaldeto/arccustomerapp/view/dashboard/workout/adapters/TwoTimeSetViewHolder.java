/*
 * Holds the views of a list row with two distance inputs, a sets input and log and delete buttons.
 * It finds each view once when the row is created, so the adapter can bind values and attach
 * listeners without repeated lookups.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class TwoTimeSetViewHolder extends RecyclerView.ViewHolder {
        public EditText distanceInput;
        public EditText secondaryDistanceInput;
        public EditText setsInput;
        public ImageView logButton;
        public ImageView logDeleteButton;

        public TwoTimeSetViewHolder(View itemView) {
            // The superclass keeps itemView for the RecyclerView, and the lookups below search
            // within that row only.
            super(itemView);
            LinearLayout setContainer = (LinearLayout) itemView.findViewById(R.id.container);
            distanceInput = (EditText) itemView.findViewById(R.id.distanceL);
            secondaryDistanceInput = (EditText) itemView.findViewById(R.id.secDistanceL);
            setsInput = (EditText) itemView.findViewById(R.id.setsL);
            // A view missing from the layout leaves its field null, and callers would fail on
            // first use.
            logButton = (ImageView) itemView.findViewById(R.id.logBtn);
            logDeleteButton = (ImageView) itemView.findViewById(R.id.logDeleteBtn);
        }
    }
