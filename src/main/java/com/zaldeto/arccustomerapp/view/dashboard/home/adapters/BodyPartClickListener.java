/*
 * Opens TotalCheckInsActivity for the tapped body part, passing its id and name, but only when the
 * adapter's analysis type is "wtAnalysis" after trimming; for any other type the tap does nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;

public class BodyPartClickListener implements View.OnClickListener {

    public final BodyPartAnalysisAdapter adapter;

    public BodyPartClickListener(BodyPartAnalysisAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer position set in onBindViewHolder, and the cast unboxes it.
        int position = (int) v.getTag();
        if (adapter.analysisType.trim().equalsIgnoreCase("wtAnalysis")) {
            Intent checkins = new Intent(adapter.context, TotalCheckInsActivity.class);
            // The target activity receives the extras "bodyPartId" and "displayName".
            checkins.putExtra("bodyPartId", adapter.bodyParts.get(position).getBodyPartId());
            checkins.putExtra("displayName", adapter.bodyParts.get(position).getBodyPartName());
            adapter.context.startActivity(checkins);
        }
    }
}
