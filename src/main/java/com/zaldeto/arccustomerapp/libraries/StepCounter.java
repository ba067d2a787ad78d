/*
 * Reads the signed-in user's daily step totals from the Google Fit history API for a date range
 * and reports their sum as a string through a callback. fetchStepData builds the range and request
 * and attaches StepDataSuccessListener and StepReadFailureListener on the main thread. The success
 * listener clears values, passes each returned data set to addDataSet, then sums values and calls
 * the callback, so values is state shared between this class and that listener.
 */
package com.zaldeto.arccustomerapp.libraries;

import android.content.Context;
import android.util.Log;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class StepCounter {

    public Context context;
    public String startDate = "";
    public String endDate = "";
    public StepCountCallback callback;


    public StepCounter(Context ctx, String startDate, String endDate, StepCountCallback callBack) {
        this.context = ctx;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callBack;
    }

    /**
     * Step values collected from data sets, one per field of each data point, or a single 0 for an
     * empty set; only the success listener clears and sums it.
     */
    public ArrayList<Float> values = new ArrayList<Float>();

    public interface StepCountCallback {
        public void onResult(String result);
    }


    /**
     * Logs each data point and appends every field value as a float to values. An empty data set
     * still adds 0, so each data set contributes at least one entry.
     */
    public final void addDataSet(DataSet dataSet) {
        Log.i("StepCounter", "Data returned for Data type: " + dataSet.getDataType().getName());
        DateFormat dateFormat = DateFormat.getTimeInstance();

        for (DataPoint dp : dataSet.getDataPoints()) {
            Log.i("StepCounter", "Data point:");
            Log.i("StepCounter", "\tType: " + dp.getDataType().getName());
            Log.i("StepCounter", "\tStart: " + dateFormat.format(dp.getStartTime(
                TimeUnit.MILLISECONDS)));
            Log.i("StepCounter", "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)));
            for (Field field : dp.getDataType().getFields()) {
                Log.i("StepCounter",
                    "\tField: " + field.getName() + " Value: " + dp.getValue(field));
                values.add(dp.getValue(field).asFloat());
            }
        }

        if(dataSet.getDataPoints().size() == 0)
            values.add(0f);
    }

    public Task<DataReadResponse> fetchStepData() {

        long startTime;
        long endTime;


        ArrayList<Long> dates = new ArrayList<>();


        // With both dates empty, the range runs from midnight yesterday to midnight today, with
        // hour, minute and second zeroed. A call at 15:00 therefore covers the whole previous day.
        if (startDate.equalsIgnoreCase("") && endDate.equalsIgnoreCase("")) {
            Calendar cal = Calendar.getInstance();
            Date now = new Date();
            cal.setTime(now);

            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            endTime = cal.getTimeInMillis();
            cal.add(Calendar.DAY_OF_YEAR, -1);
            startTime = cal.getTimeInMillis();
        } else {
            // Both dates are expected in yyyy-MM-dd form, and the range ends at the instant parsed
            // for endDate.
            startTime = AppUtils.parseDate(startDate, "yyyy-MM-dd").getTime();
            endTime = AppUtils.parseDate(endDate, "yyyy-MM-dd").getTime();
        }


        java.text.DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i("StepCounter", "Range Start: " + dateFormat.format(startTime));
        Log.i("StepCounter", "Range End: " + dateFormat.format(endTime));

        dates.add(startTime);
        dates.add(endTime);

        AppUtils.daysBetween(new Timestamp(dates.get(0)),
            new Timestamp(dates.get(1)));


        long startTimeD7 = dates.get(0);
        long endTimeD7 =  dates.get(1);


            // Aggregates raw step deltas into one bucket per day, so a two-day range yields two
            // buckets for the success listener to sum.
            DataReadRequest readRequest = new DataReadRequest.Builder().aggregate(DataType.TYPE_STEP_COUNT_DELTA,
                DataType.AGGREGATE_STEP_COUNT_DELTA).bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTimeD7, endTimeD7, TimeUnit.MILLISECONDS).build();


        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this.context);
        // Throws NullPointerException when no Google account has signed in, before any read
        // request is sent.
        Objects.requireNonNull(googleSignInAccount, "null reference");

        Task<DataReadResponse> task = Fitness.getHistoryClient(this.context, googleSignInAccount)
            .readData(readRequest);
        // Both listeners run on the main thread, so the callback may touch views. The task is also
        // returned so callers can chain on it.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new StepDataSuccessListener(this));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new StepReadFailureListener(this));
        return task;

    }

}
