/*
 * Receives a fitness DataSet and takes the step total from its first data point, or 0 when the set
 * is empty. It shows the total on the owner fragment's steps label, sends it with today's date to
 * HomeRepository.updateStepCount, then asks the fragment to refresh its step data. Errors in the
 * label and network steps are caught and logged rather than thrown.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.util.Log;

import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;

import java.util.Date;

public class StepCountSuccessListener implements com.google.android.gms.tasks.g {

    private final static String TAG = "StepCounter";
    public final CourseHomeFragment owner;

    public StepCountSuccessListener(final CourseHomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void a(final Object o) {
        DataSet dataSet = (DataSet) o;
        // Only the first data point is read; an empty set yields 0 instead of an error.
        long total = dataSet.isEmpty()
                ? 0
                : ((DataPoint) dataSet.M0().get(0)).N0(com.google.android.gms.fitness.data.d.g).L0();

        try {
            HomePageDO homePageData = owner.homePageData;
            if (homePageData != null) {
                // The target is shown only when it is non-null, not blank and not "0". For 4200
                // steps and a target of "8000" the label reads 4200/8000; otherwise it reads just
                // 4200.
                if (homePageData.getStepsTarget() != null && !owner.homePageData.getStepsTarget().equalsIgnoreCase("")
                        && !owner.homePageData.getStepsTarget().equalsIgnoreCase("0")) {
                    owner.stepsCountLabel.setText(total + "/" + owner.homePageData.getStepsTarget());
                } else {
                    owner.stepsCountLabel.setText("" + total);
                }
            } else {
                owner.stepsCountLabel.setText("" + total);
            }
            try {
                // The date is sent as dd/MM/yyyy with the current timestamp, and calories and
                // distance come from the owner's current fields. A failure here is logged, and
                // refreshStepData still runs afterwards.
                String date = AppUtils.formatDate(new Date(), "dd/MM/yyyy");
                if (total >= 0) {
                    new HomeRepository(owner.getContext()).updateStepCount(date, AppUtils.getCurrentTimestamp(),
                            String.valueOf(total), owner.caloriesBurned, owner.distanceCovered);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
            owner.refreshStepData();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

        Log.i(TAG, "Total steps: " + total);
    }

}
