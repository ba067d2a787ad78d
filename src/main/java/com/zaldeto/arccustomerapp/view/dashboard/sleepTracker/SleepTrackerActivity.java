/*
 * Shows the user's sleep history for a 30-day window and lets them log a new night's sleep.
 * onCreate binds the views, computes the date range and calls fetchSleepData, which queues a
 * network request whose callback wraps a SleepTrackerService pointing back at this activity.
 * displaySleepData takes the returned SleepTrackerDO and fills in today's total, the daily average
 * and a line chart with a tap marker. The add button opens SleepTimeBottomSheet, whose submit also
 * builds a service with this activity as its view.
 */
package com.zaldeto.arccustomerapp.view.dashboard.sleepTracker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.libraries.ChartMarkerView;
import com.zaldeto.arccustomerapp.model.sleepTracker.SleepTrackerDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.bottomSheet.SleepTimeBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.sleepTracker.bo.SleepTrackerLoadCallback;
import com.zaldeto.arccustomerapp.viewModel.sleepTracker.bo.SleepTrackerService;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class is the click listener for its own back and add buttons and the view given to every
 * SleepTrackerService it or the bottom sheet creates. The sheet's submit handler casts its
 * listener to this class, so the sheet can only submit when this activity hosts it.
 */
public class SleepTrackerActivity extends AppCompatActivity implements View.OnClickListener, SleepTimeBottomSheet.SleepTimeListener, SleepTrackerService.SleepTrackerView {

    /**
     * After onCreate this calendar stays moved 30 days into the past; nothing shown reads it
     * again.
     */
    public Calendar calendar;
    /**
     * Both strings are in yyyy-MM-dd form and stay empty until onCreate fills them, so
     * fetchSleepData must not run before that.
     */
    public String weekStartDate = "", weekEndDate = "";

    /**
     * Holds the last result given to displaySleepData.
     */
    public SleepTrackerDO sleepData;


    public LineChart sleepChart;
    public TextView sleepCountText, avgTimeAsleepText;
    public LinearLayout sleepStagesLayout;
    public ImageButton backButton;
    public FloatingActionButton addSleepFab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_tracker);

        // If any lookup or setup step throws, the error is only logged and fetchSleepData is never
        // reached, so no data loads.
        try {
            RelativeLayout mainLayout = findViewById(R.id.mainContainer);

            RelativeLayout navBar = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);

            sleepCountText = findViewById(R.id.sleepCount);

            TextView lblTimeAsleep = (TextView) findViewById(R.id.lblTimeAsleep);
            final TextView sleepStages = (TextView) findViewById(R.id.sleepStages);
            avgTimeAsleepText = (TextView) findViewById(R.id.avgTimeAsleepL);
            sleepStagesLayout = (LinearLayout) findViewById(R.id.sleepStagesLayout);

            sleepChart = findViewById(R.id.chart);
            addSleepFab = findViewById(R.id.fabAddSleepTime);

            backButton.setOnClickListener(SleepTrackerActivity.this);

            addSleepFab.setOnClickListener(SleepTrackerActivity.this);

            calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            weekEndDate = sdf.format(calendar.getTime());
            AppLog.logError("Data2 weekEndDate " + weekEndDate);
            // Moving back 30 days makes the range cover today and the 30 days before it, both ends
            // inclusive as formatted strings.
            calendar.add(Calendar.DATE, (-30));
            weekStartDate = sdf.format(calendar.getTime());
            AppLog.logError("Data1 weekStartDate " + weekStartDate);

            // Called only after both range ends are set, because fetchSleepData reads them.
            fetchSleepData();

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Renders one result in three independent parts: today's total, the average line and the
     * chart. One try block covers all three, so a parse error in an earlier part is logged and
     * skips every later part.
     */
    public void displaySleepData(SleepTrackerDO sleepData) {
        // Runs outside the try so the wait dialog from fetchSleepData or the sheet's submit closes
        // even when rendering fails.
        AppUtils.dismissProgress(SleepTrackerActivity.this);
        try {
            this.sleepData = sleepData;
            if (this.sleepData.getTodaysSleepMinutes() != null && !this.sleepData.getTodaysSleepMinutes().equalsIgnoreCase("") && !this.sleepData.getTodaysSleepMinutes().equalsIgnoreCase("none")) {
                // Example: "452.6" becomes 452.6f, rounds to 453 and is shown through
                // AppUtils.formatDuration; a value of 0 or below shows "0" instead.
                float todaySleepMinutes = Float.parseFloat(this.sleepData.getTodaysSleepMinutes());

                int min = Math.round(todaySleepMinutes);
                if (todaySleepMinutes > 0) {
                    String minText = AppUtils.formatDuration(min);
                    sleepCountText.setText(minText);
                }else {
                    sleepCountText.setText("0");
                }
            } else {
                // Null, empty or "none" (any case) all mean no entry for today and show a
                // placeholder.
                sleepCountText.setText(" -- ");
            }
            // The average text is parsed as a double and rounded to whole minutes for display.
            if (this.sleepData.getAverageSleepMinutes() != null && !this.sleepData.getAverageSleepMinutes().equalsIgnoreCase("")) {
                double avgSleep = Double.parseDouble(this.sleepData.getAverageSleepMinutes());
                if(avgSleep > 0){
                    AppUtils.showViews(avgTimeAsleepText);
                    // The view is shown first and hidden again if rounding gives 0. For example,
                    // 0.3 passes the check above but rounds to 0, so the line ends up hidden.
                    int avgMin = (int) Math.round(avgSleep);
                    String minText = AppUtils.formatDuration(avgMin);
                    if(avgMin > 0){
                        avgTimeAsleepText.setText("Your daily average sleep duration is " + minText);
                    }
                    else{
                        AppUtils.hideViews(avgTimeAsleepText);
                    }
                }else {
                    AppUtils.hideViews(avgTimeAsleepText);
                }
            } else {
                AppUtils.hideViews(avgTimeAsleepText);
            }
            // The chart is built only for two or more days; with zero or one day the stages layout
            // and chart keep whatever state they had before.
            if (this.sleepData.getAnalysis() != null && this.sleepData.getAnalysis().size() > 1) {
                AppUtils.showViews(sleepStagesLayout);
                ArrayList<Entry> chartValues = new ArrayList<>();
                ArrayList<String> dates = new ArrayList<>();
                ArrayList<String> suffixes = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                ArrayList<String> prefixes = new ArrayList<>();

                // The five lists are index-aligned so the marker can look up the date and suffix
                // of the tapped point by its index.
                for (int index = 0; index < this.sleepData.getAnalysis().size(); index++) {
                    SleepTrackerDO.Analysis sleepTrackerData = this.sleepData.getAnalysis().get(index);
                    try {
                        // A total that is not a number throws here before anything is added, so
                        // that day is skipped and the lists stay aligned.
                        Float sleepH = Float.valueOf(sleepTrackerData.getTotalSleepMinutes());
                        int days = Math.round(sleepH.intValue());
                        final int hours = days / 60;  //since both are ints, you get an int
                        final int minutes = days % 60;
                        // Example: 455 minutes gives hours 7 and minutes 35, so the point is
                        // plotted at 7 on the y axis at x index `index`. The 35 minutes appear
                        // only in the marker text " Hr 35 Min". The marker's prefix is empty, so
                        // any hour number there comes from ChartMarkerView.
                        Entry value = new Entry(hours, index);
                        String suff = " Hr "+ String.format("%d Min", minutes);
                        prefixes.add("");
                        suffixes.add(suff);
                        chartValues.add(value);
                        // Converts the server's dd/MM/yyyy date into the dd MMM yyyy text the
                        // marker shows.
                        dates.add(AppUtils.formatDate(AppUtils.parseDate(sleepTrackerData.getDate(),"dd/MM/yyyy"),"dd MMM yyyy"));
                        // Every x label is empty, so the x axis shows no date text and dates
                        // appear only in the marker.
                        labels.add("");
                    } catch (NumberFormatException e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }
                }

                LineDataSet lineDataSet = new LineDataSet(chartValues, "Time Asleep");
                lineDataSet.setDrawVerticalHighlightIndicator(true);
                lineDataSet.setDrawHorizontalHighlightIndicator(true);
                lineDataSet.setDrawValues(false);
                lineDataSet.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
                lineDataSet.setCircleColor(ContextCompat.getColor(this, R.color.colorAccent));
                lineDataSet.setLineWidth(1.5f);
                lineDataSet.setCircleRadius(3f);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setFillAlpha(65);
                lineDataSet.setValueTextSize(10f);
                lineDataSet.setValueTypeface(Typeface.DEFAULT);
                lineDataSet.setHighLightColor(Color.RED);


                // This LineData constructor takes x labels plus the data set; the x index of each
                // Entry points into the labels list.
                LineData data = new LineData(labels, lineDataSet);
                sleepChart.getLegend().setEnabled(false);
                sleepChart.setTouchEnabled(true);
                sleepChart.setClickable(true);
                sleepChart.setPinchZoom(false);
                sleepChart.setDoubleTapToZoomEnabled(false);


                sleepChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                sleepChart.getAxisRight().setEnabled(false);
                sleepChart.setDescription("");
                sleepChart.getXAxis().setDrawGridLines(false);
                sleepChart.setData(data);
                sleepChart.getXAxis().setAvoidFirstLastClipping(true);
                sleepChart.setExtraOffsets(4, 0, 4, 1);
                sleepChart.animateXY(1000, 1000);

                sleepChart.setHighlightPerTapEnabled(true);


                // The marker gets the same index-aligned dates, suffixes and prefixes built in the
                // loop, so tapping point i shows entry i's date and duration.
                ChartMarkerView mv = new ChartMarkerView(this, R.layout.custom_chart_marker);
                mv.setLables(dates);
                mv.setSuffixes(suffixes);
                mv.setPrefix(prefixes);

                sleepChart.setMarkerView(mv);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Reads weekStartDate and weekEndDate at call time and sends them with the user id to the
     * sleepTracker endpoint. The reply goes to a SleepTrackerLoadCallback around a service whose
     * view is this activity. A wait dialog is shown first and is closed in displaySleepData.
     */
    public final void fetchSleepData() {
        AppUtils.showWaitDialog(SleepTrackerActivity.this);
        String startDate = weekStartDate;
        String endDate = weekEndDate;
        SleepTrackerService sleepTrackerService = new SleepTrackerService(this);
        sleepTrackerService.view = SleepTrackerActivity.this;
        String clientParam = AppUtils.getClientParam();
        // If no USER_ID is stored, the id "0" is sent.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        SleepTrackerService.sleepTrackerInterface.sleepTracker(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, startDate, endDate, clientParam)
                .enqueue(new SleepTrackerLoadCallback(sleepTrackerService));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.fabAddSleepTime:
                SleepTimeBottomSheet dialogFragment = new SleepTimeBottomSheet();
                // A non-cancelable sheet can't be dismissed by tapping outside or pressing back,
                // so it closes only through its own cancel or submit buttons.
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
        }
    }
}
