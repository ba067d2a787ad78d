/*
 * Opens the add-set card prefilled with a tapped set row's reps, weight and time, and records that
 * row's id in the activity's logId.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SetRowClickListener implements View.OnClickListener {
    public final LogWOActivity.SetLogAdapter holder;
    public SetRowClickListener(LogWOActivity.SetLogAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The row position comes from the view tag, which the adapter sets as an Integer. A
        // missing tag would fail when unboxed for get.
        Integer pos = (Integer) v.getTag();
        holder.activity.logId = holder.setLogs.get(pos).getRecordId();
        LogWOActivity mActivity = holder.activity;
        SetLogDO data = holder.setLogs.get(pos);
        AppUtils.showViews(mActivity.addSetCard);
        // Each field is filled straight from the row's SetLogDO getters, so the card shows exactly
        // the stored values for that set.
        mActivity.etReps.setText(data.getReps());
        mActivity.etWeight.setText(data.getPoundage());
        mActivity.etTime.setText(data.getTime());
    }
}
