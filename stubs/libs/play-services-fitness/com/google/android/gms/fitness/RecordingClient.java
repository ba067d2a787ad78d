// Stand-in for Google Play services Fitness (not served by any registry): subscribing to a data
// type asks the platform to keep recording it. Nothing records here (the step history is the one
// a test set on HistoryClient), so a subscription only succeeds.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecordingClient {

    RecordingClient() {
    }

    public Task<Void> subscribe(DataType dataType) {
        if (dataType == null) {
            throw new NullPointerException("Must call setDataType");
        }
        return Tasks.forResult(null);
    }
}
