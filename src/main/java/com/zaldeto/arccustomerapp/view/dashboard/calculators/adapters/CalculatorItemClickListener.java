/*
 * Opens ArcWebViewActivity for the tapped calculator card. It reads the card's position from the
 * view tag set by CalculatorsAdapter and sends the calculatorBodies entry at that index, plus an
 * isCalculator extra of "1".
 */
package com.zaldeto.arccustomerapp.view.dashboard.calculators.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;

public class CalculatorItemClickListener implements View.OnClickListener {

    public final CalculatorsAdapter adapter;

    public CalculatorItemClickListener(CalculatorsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; any other tag makes this cast fail.
        int position = (int) v.getTag();
        Intent intent = new Intent(adapter.context, ArcWebViewActivity.class);
        intent.putExtra("body", AppConstants.calculatorBodies[position]);
        intent.putExtra("isCalculator", "1");
        adapter.context.startActivity(intent);
    }

}
