package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import android.util.Log;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public class BucketsResultListener implements OnSuccessListener<com.google.android.gms.fitness.result.b> {

    public final StepCountActivity activity;

    public BucketsResultListener(StepCountActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the previous values first, so a response with no data leaves the chart empty. Buckets
     * take precedence, and plain data sets are read only when there are no buckets. The chart is
     * redrawn in every case.
     */
    @Override
    public void onSuccess(com.google.android.gms.fitness.result.b dataReadResponse) {
        activity.stepValues.clear();
        if (dataReadResponse.a().size() > 0) {
            Log.i("StepCounter", "Number of Buckets: " + dataReadResponse.a().size());
            for (int i = 0; i < dataReadResponse.a().size(); i++) {
                List<DataSet> dataSets = ((Bucket) dataReadResponse.a().get(i)).e;
                Log.i("StepCounter", "Number of datasets for " + i + "is: " + dataSets.size());
                for (DataSet dataSet : dataSets) {
                    activity.readStepData(dataSet);
                }

            }
        }
        else if ( dataReadResponse.b().size() > 0) {
            Log.i("StepCounter", "Number of returned DataSets is: " + dataReadResponse.b().size());
            for ( int i = 0; i < dataReadResponse.b().size(); i++) {
                DataSet dataSet = (DataSet) dataReadResponse.b().get(i);
                activity.readStepData(dataSet);
            }
        }

        activity.updateChart();
    }
}
