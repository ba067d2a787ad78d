package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;

import java.util.Date;

/**
 * Saves the BMI tool's result to the member's weight logs: today's date, the entered weight and
 * height, and the calculated BMI (items' first entry). The answer arrives as a CustomerAddWeightDO
 * event in ToolActivity.
 */
public class SaveLogsClickListener implements View.OnClickListener {
    public final ToolActivity activity;

    public SaveLogsClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String bmi = activity.items.isEmpty() ? "" : activity.items.get(0);
        AppUtils.showProgress(activity, "Please wait...", true);
        new HomeRepository(activity).addWeight(AppUtils.formatDate(new Date(), "dd/MM/yyyy"), "", "", "", "", "", AppUtils.getCurrentTimestamp(), "kg", activity.weightField.getValue(),
                "", "", "", "", "", "", "", "", activity.heightField.getValue(),
                "", "", bmi, "", "", "", "", "", "",
                "", "", "", "");
    }
}
