/*
 * Handles a successful fitness history read by rebuilding the activity's step values and redrawing
 * its chart. It clears stepValues, then passes every DataSet to readStepData, taking them from the
 * buckets when the response has any and otherwise from the flat data set list. It calls
 * updateChart in every case, even when both lists are empty.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import android.util.Log;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public class BucketsResultListener implements OnSuccessListener<DataReadResponse> {

    public final StepCountActivity activity;

    public BucketsResultListener(StepCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataReadResponse dataReadResponse) {
        // Clearing first keeps values from an earlier response out of this one.
        activity.stepValues.clear();
        // Bucketed reads, such as the daily buckets StepTotalListener asks for, arrive in
        // getBuckets. The flat getDataSets list is checked only when there are no buckets.
        if (dataReadResponse.getBuckets().size() > 0) {
            Log.i("StepCounter", "Number of Buckets: " + dataReadResponse.getBuckets().size());
            for (int i = 0; i < dataReadResponse.getBuckets().size(); i++) {
                List<DataSet> dataSets = dataReadResponse.getBuckets().get(i).getDataSets();
                Log.i("StepCounter", "Number of datasets for " + i + "is: " + dataSets.size());
                for (DataSet dataSet : dataSets) {
                    activity.readStepData(dataSet);
                }

            }
        }
        else if ( dataReadResponse.getDataSets().size() > 0) {
            // An un-bucketed read delivers its data sets directly, and each one goes through the
            // same readStepData path.
            Log.i("StepCounter", "Number of returned DataSets is: " + dataReadResponse.getDataSets().size());
            for ( int i = 0; i < dataReadResponse.getDataSets().size(); i++) {
                DataSet dataSet = dataReadResponse.getDataSets().get(i);
                activity.readStepData(dataSet);
            }
        }

        activity.updateChart();
    }
}
