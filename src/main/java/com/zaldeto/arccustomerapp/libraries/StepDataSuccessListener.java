/*
 * Turns a Google Fit read response into one step total and passes it to the StepCounter's callback
 * as a string.
 */
package com.zaldeto.arccustomerapp.libraries;

import android.util.Log;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public class StepDataSuccessListener implements OnSuccessListener<DataReadResponse> {

    public final StepCounter stepCounter;

    public StepDataSuccessListener(StepCounter stepCount){
        this.stepCounter = stepCount;
    }

    @Override public void onSuccess(DataReadResponse dataReadResponse) {
        // Drops results of any earlier read so the sum covers only this response.
        this.stepCounter.values.clear();

        // Bucketed responses, as from the daily aggregate request, are read bucket by bucket. A
        // response without buckets falls back to its top-level data sets, and one with neither
        // leaves values empty.
        if (dataReadResponse.getBuckets().size() > 0) {
            Log.i("StepCounter",
                "Number of Buckets: " + dataReadResponse.getBuckets().size());
            for (int i = 0; i < dataReadResponse.getBuckets().size(); i++) {
                List<DataSet> dataSets = dataReadResponse.getBuckets().get(i).getDataSets();
                Log.i("StepCounter",
                    "Number of datasets for " + i + "is: " + dataSets.size());
                for (DataSet dataSet : dataSets) {
                    this.stepCounter.addDataSet(dataSet);
                }
            }
        } else if (dataReadResponse.getDataSets().size() > 0) {
            Log.i("StepCounter",
                "Number of returned DataSets is: " + dataReadResponse.getDataSets().size());
            for (DataSet dataSet : dataReadResponse.getDataSets()) {
                this.stepCounter.addDataSet(dataSet);
            }

        }

        float steps = 0;

        for (int i = 0; i < this.stepCounter.values.size(); i++) {
            steps += this.stepCounter.values.get(i);
        }

        AppLog.logError("Data12 "+steps);
        // Sends the float total as text, such as 1234.0 for 1234 steps, or 0.0 when no values were
        // collected.
        this.stepCounter.callback.onResult(""+steps);

    }
}
