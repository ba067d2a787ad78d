/*
 * Handles taps on goal or speed rows: it reads the row position from the view tag and reports the
 * matching label and value to the host activity. The report applies only to the "goal" and "speed"
 * types; every tap dismisses the sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet;

import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.diet.CalorieGoalActivity;

public class GoalSpeedClickListener implements View.OnClickListener {

	public final GoalSpeedSheet.GoalSpeedAdapter adapter;

	public GoalSpeedClickListener(GoalSpeedSheet.GoalSpeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		int pos = (int) view.getTag();
		// The host listener is cast to CalorieGoalActivity, so only that activity can receive the
		// choice; the static sheet type is what gets reported.
		if (adapter.sheetType.equalsIgnoreCase("goal")) {
			((CalorieGoalActivity) adapter.sheet.listener).onOptionSelected(GoalSpeedSheet.sheetType, adapter.labels.get(pos), adapter.values.get(pos));
		} else if (GoalSpeedSheet.sheetType.equalsIgnoreCase("speed")) {
			((CalorieGoalActivity) adapter.sheet.listener).onOptionSelected(GoalSpeedSheet.sheetType, adapter.labels.get(pos), adapter.values.get(pos));
		}
		// Runs for every row tap, including when neither type matched.
		adapter.sheet.dismiss();
	}
}
