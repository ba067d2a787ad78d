/*
 * Success callback for a step count read. It shows the total on the fragment and feeds it to the
 * daily checks. It reports the total to HomeRepository with the fragment's challenge and owner,
 * then calls showDatePicker. The check and report stages have their own try blocks, so a failure
 * in either does not stop the later steps.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.util.Log;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Date;
import java.util.Objects;

public class StepCountSuccessListener implements OnSuccessListener {
    public final HomeFragment homeFragment;

    public StepCountSuccessListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        DataSet value = (DataSet) o;
        // Only the first data point's step field is read; an empty data set counts as zero steps.
        long total = value.isEmpty()
                ? 0
                : value.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
        HomeFragment fragment = homeFragment;
        Objects.requireNonNull(fragment);
        try {
            fragment.menuText.setText(total + "");
            if (fragment.homePage != null) {
                // The target is appended only when it is set and not "0": 4200 steps with target
                // "10000" shows "4200/10000", and with target "0" just "4200".
                if (fragment.homePage.getStepsTarget() != null && !fragment.homePage.getStepsTarget().equalsIgnoreCase("")
                        && !fragment.homePage.getStepsTarget().equalsIgnoreCase("0")) {
                    fragment.priceText.setText(total + "/" + fragment.homePage.getStepsTarget());
                } else {
                    fragment.priceText.setText(total + "");
                }
            } else {
                fragment.priceText.setText(total + "");
            }

            // total came from an int, so narrowing it back loses nothing.
            int steps = (int) total;
            try {
                // dailyCheckMode is set to the step count before loadDailyChecks is called.
                fragment.dailyCheckMode = steps;
                fragment.loadDailyChecks();
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
            try {
                String date = AppUtils.formatDate(new Date(), "dd/MM/yyyy");
                // Zero steps are still reported because the check is >= 0.
                if (total >= 0) {
                    HomeRepository homeRepository = new HomeRepository(fragment.getContext());
                    String timeStamp = AppUtils.getCurrentTimestamp();
                    homeRepository.loadStepCount(date, timeStamp, String.valueOf(total),
                            fragment.challengeId, fragment.ownerType);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
            fragment.showDatePicker();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        // This log sits outside the outer try, so the total is logged even if updating the views
        // failed.
        Log.i("StepCounter", "Total steps: " + total);
    }
}
