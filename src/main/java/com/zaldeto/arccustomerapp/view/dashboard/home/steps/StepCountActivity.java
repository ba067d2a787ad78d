/*
 * Shows step history for the last signed-in Google account. It subscribes that account to
 * cumulative step recording and reads today's step total from the Fitness history client. The
 * results arrive on listener objects that each receive this activity. That is why stepCountText,
 * chart, stepValues and the helper methods are public. readStepData appends one total per data set
 * to stepValues, and updateChart redraws the chart from all values collected so far.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.db.chart.model.LineSet;
import com.db.chart.view.LineChartView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

/************************************
 Activity    : StepCountActivity.java
 Layout      : activity_step_count.xml
 Functions   : onCreate, getDateRange, readStepData, updateChart
 Step history from Google Fit (opened from the home's step card): today's total, then the steps of
 each of the last seven days as a chart.
 *************************************/
public class StepCountActivity extends AppCompatActivity {

    public interface StepCountActivityCallback {
    }

    public TextView stepCountText;
    public LineChartView chart;
    /**
     * Values are only appended, so the chart draws them in the order the data sets were read.
     */
    public ArrayList<Float> stepValues = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_count);
        stepCountText = findViewById(R.id.stepCountTxt);
        chart = findViewById(R.id.chart);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The progress dialog is shown before the asynchronous Fitness calls start.
        AppUtils.showProgress(this, "Please wait...", true);
        Fitness.getRecordingClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addOnCompleteListener(new TaskCompleteListener(this))
                .addOnFailureListener(new TaskFailureListener(this));
        Task<DataSet> dailyTotal = Fitness.getHistoryClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA);
        // Both listeners run on the main thread, so they can update views directly.
        dailyTotal.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new StepTotalListener(this));
        dailyTotal.addOnFailureListener(TaskExecutors.MAIN_THREAD, new StepCountFailureListener(this));
    }

    /** The start of the day six days ago and now, in epoch milliseconds. */
    public ArrayList<Long> getDateRange() {
        Calendar start = Calendar.getInstance();
        // The end of the range is taken before the calendar is moved back.
        long now = start.getTimeInMillis();
        // If now is Thursday 15:30, the start becomes the Friday before at 00:00:00.000. The range
        // then covers seven calendar days, the last of which is the partial current day.
        start.add(Calendar.DAY_OF_YEAR, -6);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        ArrayList<Long> range = new ArrayList<>();
        range.add(start.getTimeInMillis());
        range.add(now);
        return range;
    }

    /** One value a day: the steps of the day's data set (0 when it holds none). */
    public void readStepData(DataSet dataSet) {
        // Step counts are summed as ints into a float. Points of 1200 and 800 add one value, 2000,
        // and a data set with no points adds 0.
        float steps = 0;
        for (DataPoint point : dataSet.getDataPoints()) {
            steps += point.getValue(Field.FIELD_STEPS).asInt();
        }
        stepValues.add(steps);
    }

    public void updateChart() {
        // One empty label is made per value, so labels and values always have the same length.
        String[] labels = new String[stepValues.size()];
        float[] values = new float[stepValues.size()];
        for (int i = 0; i < values.length; i++) {
            labels[i] = "";
            values[i] = stepValues.get(i);
        }
        // The old data is cleared and the chart reset first, so repeated calls show one line
        // instead of stacking line sets.
        if (chart.getData() != null) {
            chart.getData().clear();
            chart.reset();
        }
        // All values are drawn as a single line, 3 units thick, in the "#1565C0" colour.
        chart.addData(new LineSet(labels, values).setColor(Color.parseColor("#1565C0")).setThickness(3));
        chart.show();
    }
}
