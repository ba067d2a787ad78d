/*
 * Receives a step DataSet, shows the step value of its first point in the activity's text view,
 * then starts a history read of step counts bucketed by day over the activity's date range. The
 * read's result goes to BucketsResultListener, which refills the step values and chart, and
 * failures go to ReadDataFailureListener. The total shown and the chart are therefore updated at
 * two different times.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import android.util.Log;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class StepTotalListener implements OnSuccessListener<DataSet> {

    public final StepCountActivity activity;

    public StepTotalListener(StepCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataSet dataSet) {
        long total = 0L;

        // An empty set shows 0. Otherwise only the first data point's FIELD_STEPS value is read,
        // and any later points are ignored.
        if (dataSet.isEmpty()) {
            total = 0;
        } else {
            total = dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
        }
        activity.stepCountText.setText("" + total);

        // The list needs at least two entries, the start at index 0 and the end at index 1. A
        // shorter list throws IndexOutOfBoundsException.
        ArrayList<Long> dates = activity.getDateRange();

        AppUtils.daysBetween(new Timestamp(dates.get(0)), new Timestamp(dates.get(1)));

        long startTime = dates.get(0);
        long endTime = dates.get(1);

        DataReadRequest.Builder builder = new DataReadRequest.Builder();
        // Aggregating step deltas into one-day buckets makes the response arrive in getBuckets,
        // the branch BucketsResultListener tries first. A three-day range gives about three
        // buckets.
        builder.aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA);
        builder.bucketByTime(1, TimeUnit.DAYS);
        // getDateRange returns epoch milliseconds.
        builder.setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS);
        DataReadRequest dataReadRequest = builder.build();

        // The read uses the Google account last signed in for this activity.
        Task<DataReadResponse> response =
                Fitness.getHistoryClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).readData(dataReadRequest);
        // Both listeners run on the main thread, so BucketsResultListener can update the
        // activity's views directly.
        Executor executor = TaskExecutors.MAIN_THREAD;
        response.addOnSuccessListener(executor, new BucketsResultListener(activity));
        response.addOnFailureListener(executor, new ReadDataFailureListener(activity));

        // This logs as soon as the read is queued, before its result arrives.
        Log.i("StepCounter", "Total steps: " + total);
    }
}
