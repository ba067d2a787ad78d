/*
 * Shows today's water intake, progress toward a daily target, the daily average and a chart of
 * recent days, and lets the user add or remove one glass at a time. onCreate binds the views and
 * fixes a date range from today back 30 days. onResume calls fetchWaterIntake on every return to
 * the screen, and showTracker is the WaterIntakeView method that receives the tracker data and
 * renders it. showTracker also derives the glassQuantity, consumption, targetPercent and progress
 * fields that the click handlers and the next render read. logWaterIntake sends a signed litre
 * amount for today's date, tagged with any challenge and task ids taken from the launching intent.
 */
package com.zaldeto.arccustomerapp.view.dashboard.waterintake;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.libraries.ChartMarkerView;
import com.zaldeto.arccustomerapp.model.waterIntake.WaterIntakeTrackerDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.postureReminder.ReminderSettingActivity;
import com.zaldeto.arccustomerapp.viewModel.waterintake.bo.WaterIntakeLoadCallback;
import com.zaldeto.arccustomerapp.viewModel.waterintake.bo.WaterIntakeLogCallback;
import com.zaldeto.arccustomerapp.viewModel.waterintake.bo.WaterIntakeService;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own click listener for every tappable view, as the callback for WaterIntakeSheet,
 * and as the view that WaterIntakeService reports to.
 */
public class WaterIntakeActivity extends AppCompatActivity implements View.OnClickListener, WaterIntakeSheet.WaterIntakeCallback, WaterIntakeService.WaterIntakeView {

    public ImageButton backButton;
    public ImageView reminderImage;
    public Switch reminderSwitch;
    public TextView reminderMessageLabel, reminderLabel;
    public LinearLayout dailyIntakeLayout;
    public TextView waterText;
    public LineChart chart;
    public TextView averageIntakeLabel;
    public FloatingActionButton addWeightButton;
    public ImageView addWaterImage;
    public ImageView subtractWaterImage;
    public TextView waterUnitLabel;
    public ImageView moreImage;
    /**
     * glassQuantity is in millilitres. onClick divides it by 1000 to get litres, and showTracker
     * compares it against consumption times 1000. challengeId and taskId stay empty unless the
     * intent supplies non-empty values.
     */
    public String startDate = "", endDate = "", glassQuantity = "250", challengeId = "", taskId = "";
    public Calendar calendar;
    public ProgressBar waterProgressBar;
    public TextView waterTargetLabel;
    /**
     * consumption is in litres and is never negative here, because showTracker stores 0 for any
     * value containing a minus sign. targetPercent is capped at 100 once the target is met or
     * passed.
     */
    public double consumption = 0, targetPercent = 0;
    public int progress = 0;
    public WaterIntakeTrackerDO trackerData;
    /**
     * tooltipShown is per activity instance, so only the first tracker response after creation
     * asks for the reminder tooltip.
     */
    public boolean isManualEntry = false, tooltipShown = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.reminderImg:
                Intent intent = new Intent(this, ReminderSettingActivity.class);
                intent.putExtra("screenType", "waterIntake");
                startActivity(intent);
                break;
            case R.id.fabAddWeight:
                DialogFragment fragment = WaterIntakeSheet.newInstance();
                // A non-cancelable sheet cannot be dismissed by back press or an outside touch, so
                // the sheet itself has to close.
                fragment.setCancelable(false);
                fragment.show(WaterIntakeActivity.this.getSupportFragmentManager(), "");
                break;
            case R.id.imgAddWaterIntake:
                try {
                    // Converts one glass from millilitres to litres. For example, "250" becomes
                    // 0.25 and is sent as "0.25". If glassQuantity is not numeric, the parse
                    // throws, the error is logged and nothing is sent.
                    double qty = Double.parseDouble(glassQuantity) / 1000;
                    logWaterIntake(String.valueOf(qty), true);
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;
            case R.id.imgSubtractWaterIntake:
                try {
                    double qty = Double.parseDouble(glassQuantity) / 1000;
                    // Removal sends the same litre amount with a leading minus, so a 250 ml glass
                    // is sent as "-0.25".
                    logWaterIntake("-" + String.valueOf(qty), false);
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;
            case R.id.imgMore:
                try {
                    // The popup is anchored to the overflow icon. Its only handled item opens the
                    // same non-cancelable entry sheet as the floating button.
                    PopupMenu popup = new PopupMenu(this, moreImage);
                    popup.inflate(R.menu.manually_water_intake_menu);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.enterLog:
                                    DialogFragment fragment = WaterIntakeSheet.newInstance();
                                    fragment.setCancelable(false);
                                    fragment.show(WaterIntakeActivity.this.getSupportFragmentManager(), "");
                                    break;
                            }
                            return false;
                        }
                    });
                    popup.show();
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_intake);

        // Every step shares one try block. If anything throws, the remaining setup is skipped and
        // any later field stays null.
        try {
            RelativeLayout mainContainer = findViewById(R.id.mainContainer);
            RelativeLayout navBarlayout = findViewById(R.id.navBarLayout);

            backButton = findViewById(R.id.backBtn);
            reminderImage = findViewById(R.id.reminderImg);

            waterText = findViewById(R.id.waterTxt);
            TextView waterTextLabel = findViewById(R.id.waterL);
            waterUnitLabel = findViewById(R.id.lblWaterUnit);
            dailyIntakeLayout = findViewById(R.id.dailyIntakeLayout);
            TextView dailyIntakeLabel = findViewById(R.id.dailyIntakeL);
            chart = findViewById(R.id.chart);
            averageIntakeLabel = findViewById(R.id.avgIntakeL);
            CardView waterReminderCard = findViewById(R.id.waterReminderCV);
            reminderSwitch = findViewById(R.id.remiderStatusTB);
            reminderMessageLabel = findViewById(R.id.lblReminderMsg);
            reminderLabel = findViewById(R.id.lblReminder);

            addWeightButton = findViewById(R.id.fabAddWeight);
            addWaterImage = findViewById(R.id.imgAddWaterIntake);
            subtractWaterImage = findViewById(R.id.imgSubtractWaterIntake);
            moreImage = findViewById(R.id.imgMore);
            waterProgressBar = findViewById(R.id.waterProgressBar);
            waterTargetLabel = findViewById(R.id.waterTargetLabel);

            backButton.setOnClickListener(this);
            reminderImage.setOnClickListener(this);
            addWeightButton.setOnClickListener(this);
            addWaterImage.setOnClickListener(this);
            subtractWaterImage.setOnClickListener(this);
            moreImage.setOnClickListener(this);

            // The target label starts hidden, and showTracker shows it only when the response
            // carries a target.
            AppUtils.hideViews(addWeightButton, waterTargetLabel);

            // The extras are copied only when they are present and non-empty, so logWaterIntake
            // otherwise sends empty strings for both.
            if (getIntent().getStringExtra("challengeId") != null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase("")) {
                challengeId = getIntent().getStringExtra("challengeId");
            }
            if (getIntent().getStringExtra("taskId") != null && !getIntent().getStringExtra("taskId").equalsIgnoreCase("")) {
                taskId = getIntent().getStringExtra("taskId");
            }

            // The listener only swaps label text. Both states show the same interval line, and
            // nothing here saves the switch state or schedules reminders.
            reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        reminderMessageLabel.setText("Reminders Enabled");
                        reminderLabel.setText("You will be notified every 30 mins");
                    } else {
                        reminderMessageLabel.setText("Enable Water Intake Reminders");
                        reminderLabel.setText("You will be notified every 30 mins");
                    }
                }
            });

            // This initial text matches the switch's unchecked state.
            reminderMessageLabel.setText("Enable Water Intake Reminders");
            reminderLabel.setText("You will be notified every 30 mins");

            calendar = Calendar.getInstance();

            // The pattern uses the default locale. endDate is today; calendar is then moved back
            // 30 days for startDate and keeps that earlier date afterwards.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            endDate = df.format(calendar.getTime());
            AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
            AppLog.logError("Data2 weekEndDate " + endDate);
            calendar.add(Calendar.DATE, -30);
            startDate = df.format(calendar.getTime());
            AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");
            AppLog.logError("Data1 weekStartDate " + startDate);

            // The bar runs from 0 to 100 to match the percentage in progress. The secondary
            // progress is full so the whole ring shows as a track behind the main progress.
            Drawable drawable = getResources().getDrawable(R.drawable.circular_progress_bar);
            waterProgressBar.setProgress(0);   // Main Progress
            waterProgressBar.setSecondaryProgress(100); // Secondary Progress
            waterProgressBar.setMax(100); // Maximum Progress
            waterProgressBar.setProgressDrawable(drawable);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows a wait dialog that showTracker dismisses. The user id comes from preferences and falls
     * back to "0". The request is queued asynchronously with the range computed in onCreate, so
     * results always cover the last 30 days up to the day the activity was created.
     */
    public final void fetchWaterIntake() {
        AppUtils.showWaitDialog(this);
        WaterIntakeService service = new WaterIntakeService(this);
        service.view = this;
        WaterIntakeService.apiInterface.waterIntakeTracker(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), startDate, endDate, AppUtils.getCurrentTimestamp())
                .enqueue(new WaterIntakeLoadCallback(service));
    }

    /**
     * Runs the whole render inside one try block. A non-numeric field from the server throws, and
     * every section after it is skipped.
     */
    @Override
    public void showTracker(WaterIntakeTrackerDO trackerData) {
        AppUtils.dismissProgress(this);
        try {
            this.trackerData = trackerData;

            // The preference key is passed along with the view so AppUtils can apply its own
            // once-only check across sessions.
            if (!tooltipShown) {
                tooltipShown = true;
                AppUtils.showTooltipOnce(WaterIntakeActivity.this, reminderImage, "Click here to set reminders", "IS_WATER_REMINDER_TOOLTIP_SHOWN", 1);
            }
            if (this.trackerData.getWaterLogQuantityMsg() != null && !this.trackerData.getWaterLogQuantityMsg().equalsIgnoreCase("")) {
                waterUnitLabel.setText(this.trackerData.getWaterLogQuantityMsg());
            } else {
                waterUnitLabel.setText(getResources().getString(R.string.lbl_quantity_of_water));
            }
            // The server's glass size replaces the local one, with 250 ml as the fallback, and
            // both add and subtract use it afterwards.
            if (this.trackerData.getWaterLogQuantity() != null && !this.trackerData.getWaterLogQuantity().equalsIgnoreCase("")) {
                glassQuantity = this.trackerData.getWaterLogQuantity();
            } else {
                glassQuantity = "250";
            }

            // An empty or "none" consumption shows a placeholder and disables subtract.
            // consumption is not reset in that case, so the target check below uses the value from
            // the last response that had one, or 0 initially.
            if (this.trackerData.getCurrentConsumption() != null && !this.trackerData.getCurrentConsumption().equalsIgnoreCase("") && !this.trackerData.getCurrentConsumption().equalsIgnoreCase("none")) {
                subtractWaterImage.setOnClickListener(this);
                // Chooses the plural suffix: exactly 1 gives "litre", and any other value,
                // including 0.5, gives "litres".
                String str = Double.parseDouble(this.trackerData.getCurrentConsumption()) == 1 ? "" : "s";
                // A negative total, which can follow a removal past zero, is displayed and stored
                // as 0.
                if (this.trackerData.getCurrentConsumption().contains("-")) {
                    waterText.setText("0");
                    consumption = 0;
                } else {
                    waterText.setText(this.trackerData.getCurrentConsumption() + " litre" + str);
                    consumption = Double.parseDouble(this.trackerData.getCurrentConsumption());
                }
                // Subtract stays enabled only when at least one glass is already logged. For
                // example, 0.5 litres becomes 500, which is at least 250, so subtract is enabled;
                // 0.2 litres becomes 200, so it is greyed and its listener removed. A negative
                // total also disables it.
                double limitVal = Double.parseDouble(this.trackerData.getCurrentConsumption()) * 1000;
                if (limitVal >= Double.parseDouble(glassQuantity)) {
                    addWaterImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.blue)));
                    subtractWaterImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.blue)));
                    subtractWaterImage.setOnClickListener(this);
                } else {
                    addWaterImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.blue)));
                    subtractWaterImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray)));
                    subtractWaterImage.setOnClickListener(null);
                }
            } else {
                waterText.setText(" -- ");
                addWaterImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.blue)));
                subtractWaterImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray)));
                subtractWaterImage.setOnClickListener(null);
            }

            // For example, consumption 1.5 against a target of 2 gives (1.5 × 100) / 2 = 75, so
            // the ring shows 75. The division only runs when consumption is below the target, so a
            // target of 0 always takes an "achieved" branch rather than dividing by zero.
            if (this.trackerData.getWaterTarget() != null && !this.trackerData.getWaterTarget().equalsIgnoreCase("")) {
                double challengeTarget = Double.parseDouble(this.trackerData.getWaterTarget());
                AppUtils.showViews(waterProgressBar, waterTargetLabel);
                String str = Double.parseDouble(this.trackerData.getWaterTarget()) == 1 ? "" : "s";
                if (consumption == challengeTarget) {
                    waterTargetLabel.setText("Daily target of " + this.trackerData.getWaterTarget() + " litre" + str + " has been achieved!");
                    targetPercent = 100;
                    progress = (int) Math.round(targetPercent);
                    waterProgressBar.setProgress(progress);
                } else if (consumption > challengeTarget) {
                    waterTargetLabel.setText("Daily target of " + this.trackerData.getWaterTarget() + " litre" + str + " has been achieved!");
                    targetPercent = 100;
                    progress = (int) Math.round(targetPercent);
                    waterProgressBar.setProgress(progress);
                } else {
                    waterTargetLabel.setText("Daily Target " + this.trackerData.getWaterTarget() + " litre" + str);
                    targetPercent = (consumption * 100) / challengeTarget;
                    progress = (int) Math.round(targetPercent);
                    waterProgressBar.setProgress(progress);
                }
            } else {
                // With no target, the ring and label are hidden and the percentage is cleared. The
                // progress field keeps its last value.
                targetPercent = 0;
                AppUtils.hideViews(waterProgressBar, waterTargetLabel);
            }

            // The average label is shown only for a positive value. A missing, empty or zero
            // average hides it.
            if (this.trackerData.getAverageConsumption() != null && !this.trackerData.getAverageConsumption().equalsIgnoreCase("")) {
                double avgConsumption = Double.parseDouble(this.trackerData.getAverageConsumption());
                if (avgConsumption > 0) {
                    AppUtils.showViews(averageIntakeLabel);
                    averageIntakeLabel.setText("Your daily average water intake is " + this.trackerData.getAverageConsumption() + " litres");
                } else {
                    AppUtils.hideViews(averageIntakeLabel);
                }
            } else {
                AppUtils.hideViews(averageIntakeLabel);
            }


            // The chart needs at least two points. With zero or one point, the layout's visibility
            // is left as it was.
            if (this.trackerData.getAnalysis() != null && this.trackerData.getAnalysis().size() > 1) {
                AppUtils.showViews(dailyIntakeLayout);
                ArrayList<Entry> yVals = new ArrayList<>();
                final ArrayList<String> xLabels = new ArrayList<String>();
                final ArrayList<String> suffixes = new ArrayList<String>();
                final ArrayList<String> prefix = new ArrayList<String>();

                final ArrayList<String> labels = new ArrayList<>();

                Entry temp;
                for (int i = 0; i < this.trackerData.getAnalysis().size(); i++) {
                    WaterIntakeTrackerDO.Analysis trackerAnalysis = this.trackerData.getAnalysis().get(i);
                    // Uses the chart library's value-and-index entry form, so point i sits at x
                    // index i in server order.
                    temp = new Entry(trackerAnalysis.getTotalConsumption(), i);
                    prefix.add("");
                    suffixes.add(" litres");
                    yVals.add(temp);
                    // Server dates in dd/MM/yyyy are reformatted to dd MMM yyyy for the marker
                    // popup.
                    String formattedDate = AppUtils.formatDate(AppUtils.parseDate(trackerAnalysis.getDate(), "dd/MM/yyyy"), "dd MMM yyyy");
                    labels.add(formattedDate);
                    // The axis labels are blank, so no dates appear under the axis; the dates are
                    // shown only through the marker. labels, prefix and suffixes get one element
                    // per entry, so index i in each list matches point i.
                    xLabels.add("");
                }

                LineDataSet set = new LineDataSet(yVals, "Water Intake");

                set.setDrawVerticalHighlightIndicator(true);
                set.setDrawHorizontalHighlightIndicator(true);
                set.setDrawValues(false);
                set.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
                set.setCircleColor(ContextCompat.getColor(this, R.color.colorAccent));
                set.setLineWidth(1.5f);
                set.setCircleRadius(3f);
                set.setDrawCircleHole(false);
                set.setFillAlpha(65);
                set.setValueTextSize(10f);
                set.setValueTypeface(Typeface.DEFAULT);
                set.setHighLightColor(Color.RED);

                // The x label list must have one entry per point, which the loop above guarantees.
                LineData data = new LineData(xLabels, set);
                chart.getLegend().setEnabled(false);
                chart.setTouchEnabled(true);
                chart.setClickable(true);
                chart.setPinchZoom(false);
                chart.setDoubleTapToZoomEnabled(false);
                chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                chart.getAxisRight().setEnabled(false);
                chart.setDescription("");
                chart.getXAxis().setDrawGridLines(false);
                chart.setData(data);
                chart.getXAxis().setAvoidFirstLastClipping(true);
                chart.setExtraOffsets(4f, 0f, 4f, 1f);
                chart.animateXY(1000, 1000);
                chart.setHighlightPerTapEnabled(true);

                // The marker receives the index-aligned lists built in the loop so a tapped point
                // can show its date and unit.
                ChartMarkerView mv = new ChartMarkerView(this, R.layout.custom_chart_marker);
                mv.setLables(labels);
                mv.setSuffixes(suffixes);
                mv.setPrefix(prefix);

                chart.setMarkerView(mv);

            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The parameter shadows the field, so the stored glass size is unchanged. The date uses
     * dd/MM/yyyy, unlike the yyyy-MM-dd range sent by fetchWaterIntake, and is always today's date
     * on the device.
     */
    public void logWaterIntake(String glassQuantity, boolean isManualEntry) {
        try {
            this.isManualEntry = isManualEntry;
            AppLog.logError("Water Intake Qty " + glassQuantity);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String date = simpleDateFormat.format(new Date());

            AppUtils.showWaitDialog(this);
            WaterIntakeService service = new WaterIntakeService(this);
            service.view = this;
            WaterIntakeService.apiInterface.logWaterIntake(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), glassQuantity, date, AppUtils.getCurrentTimestamp(), challengeId, taskId)
                    .enqueue(new WaterIntakeLogCallback(service));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Refreshing on every resume reloads the tracker after returning from the entry sheet's host
     * or the reminder settings screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchWaterIntake();
        // A stored reminder start time is treated as reminders being on, and the icon is switched
        // to match.
        if (PrefsManager.getInstance().getString("LOG_WATER_REMINDER_START_TIME", "").equalsIgnoreCase("")) {
            reminderImage.setImageResource(R.drawable.notification_icon);
        } else {
            reminderImage.setImageResource(R.drawable.remider_on_icon);
        }
    }
}
