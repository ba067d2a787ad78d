/*
 * Shows a gym's live and weekly traffic. onCreate parses a JSON summary from the launching intent
 * into trafficData, requests per-session traffic details for the stored user and shows a wait
 * dialog. The response arrives through the EventBus subscribers, which are registered only between
 * onStart and onStop; they store sessionDetails (and trafficDetails when available) and call
 * populateTraffic. populateTraffic fills the line chart and check-in counts, wires the bar tooltip
 * and session menu, then calls refreshChart, which draws bars for the session at selectedIndex.
 * Choosing a session from the context menu changes selectedIndex and redraws only the bars.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDetailsDO;
import com.zaldeto.arccustomerapp.model.home.TrafficDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.SessionStatsDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.TrafficDetailsCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;
import com.db.chart.animation.Animation;
import com.db.chart.listener.OnEntryClickListener;
import com.db.chart.model.Bar;
import com.db.chart.model.BarSet;
import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.tooltip.Tooltip;
import com.db.chart.view.HorizontalBarChartView;
import com.db.chart.view.LineChartView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FCTrafficActivity extends AppCompatActivity {

    public TextView lastWeekHeader, trafficInfo, totalCountLabel;
    public TextView femalesCount, maleValue, femaleValue, malesCount, othersCount, otherValue, totalCount, sessionSortInfo;
    public HorizontalBarChartView barChart;
    public LineChartView lineChart;
    public FCTrafficDO trafficData;
    public TrafficDetailsDO trafficDetails;
    public RecyclerView sessionsList;
    public ImageButton backButton;
    public LinearLayout toolTip;
    public List<FCTrafficDetailsDO> sessionDetails;
    public List<String> sessionNames = new ArrayList<>();
    /**
     * Index into sessionDetails of the session whose bars are drawn; populateTraffic resets it to
     * 0 and onContextItemSelected changes it.
     */
    public int selectedIndex;
    public Button sessionButton;
    public RelativeLayout mainContainer;

    // runs when a chart animation has finished
    public final Runnable chartEndAction = new TrafficListener() {
        @Override
        public void run() {
            // Each finished animation schedules a NoOpRunnable 500 ms later. It runs on the
            // looper of the thread that ran this.
            new Handler().postDelayed(new NoOpRunnable(this), 500L);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the secure flag set, the window's content is kept out of screenshots and non-secure
        // displays.
        if(AppApplication.restrictScreenshot){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,   WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_fctraffic);
        sessionsList = findViewById(R.id.sessionsRV);
        LinearLayout sessionLayout = findViewById(R.id.sessionFilterLayout);
        sessionSortInfo = findViewById(R.id.sessionSortInfoL);
        sessionButton = findViewById(R.id.sessionTxt);
        totalCountLabel = findViewById(R.id.totalCountL);
        totalCount = findViewById(R.id.totalCount);
        mainContainer = findViewById(R.id.mainContainer);

        LinearLayout navbarViewId = findViewById(R.id.navBarLayout);
        backButton = findViewById(R.id.backBtn);
        NestedScrollView dataView = findViewById(R.id.dataLayout);
        barChart = findViewById(R.id.horizontalBarChart);
        lastWeekHeader = findViewById(R.id.lastWeekHeader);
        trafficInfo = findViewById(R.id.trafficInfo);
        femalesCount = findViewById(R.id.txtFemalesCount);
        malesCount = findViewById(R.id.txtMalesCount);
        othersCount = findViewById(R.id.txtOthersCount);

        lineChart = findViewById(R.id.chart);
        toolTip = findViewById(R.id.toolTip);

        femaleValue = findViewById(R.id.femaleValue);
        maleValue = findViewById(R.id.maleValue);
        otherValue = findViewById(R.id.otherValue);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // read the traffic data from the intent
        Gson gson = new Gson();

        Intent intent = getIntent();
        String arrayData = getIntent().getStringExtra("data");
        // populateTraffic reads this object first, so the summary must be in the "data" extra;
        // Gson returns null for a missing extra.
        trafficData = gson.fromJson(arrayData, FCTrafficDO.class);

        AppUtils.setBoldFont(FCTrafficActivity.this,malesCount,femalesCount,othersCount,lastWeekHeader,totalCount);
        AppUtils.setRegularFont(FCTrafficActivity.this,trafficInfo,totalCountLabel);
        AppUtils.setLightFont(FCTrafficActivity.this,sessionSortInfo);

        // API Call
        FitnessCenterRepository repository = new FitnessCenterRepository(FCTrafficActivity.this);

        // Falls back to "0" when no user id has been stored.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        FCInterface service = FitnessCenterRepository.service;
        // This screen updates only from the EventBus subscribers below; it never reads the call's
        // result directly.
        service.getTrafficDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", userId)
                .enqueue(new TrafficDetailsCallback(repository));
        AppUtils.showWaitDialog(FCTrafficActivity.this);

        // A zero duration hides the tooltip layout at once; it fades in only when a bar is tapped.
        toolTip.animate().alpha(0f).setDuration(0);
    }

    /**
     * Any exception thrown here is logged and ends the method, so a failure early on (for example
     * in parseLong) also skips the bar chart, the session menu and the session list set up further
     * down.
     */
    public final void populateTraffic() {
        try {
            // The count is compared as a string, so only the exact text "0" hides the line chart.
            if (!trafficData.getTotalCheckins().equals("0")) {

                //create array of count data
                float[] simpleArray = new float[trafficData.getListGymMeter().size()];
                String[] simpleLabelArray = new String[trafficData.getListGymMeter().size()];
                for(int index=0;index<trafficData.getListGymMeter().size();index++){
                    simpleArray[index] = trafficData.getListGymMeter().get(index);
                    // Empty labels keep the line chart's x axis free of text while still giving
                    // one point per gym meter value.
                    simpleLabelArray[index] = "";
                }

                // Creates a dataset with simple data and display values
                LineSet dataset = new LineSet(simpleLabelArray, simpleArray);
                dataset.setColor(android.graphics.Color.parseColor("#FFFFFF"));
                dataset.setThickness(3f);

                lineChart.addData(dataset);
                Animation lineAnimation = new Animation();
                lineAnimation.setEndAction(chartEndAction);
                lineChart.show(lineAnimation);

            } else {
                AppUtils.hideViews(lineChart);
            }

            malesCount.setText(trafficData.getTotalMaleCheckins());
            femalesCount.setText(trafficData.getTotalFemaleCheckins());
            // A null or empty other-count is shown as "0" rather than left blank.
            if (trafficData.getTotalOtherCheckins() != null && !trafficData.getTotalOtherCheckins().equalsIgnoreCase("")) {
                othersCount.setText(trafficData.getTotalOtherCheckins());
            } else {
                othersCount.setText("0");
            }
            totalCount.setText(trafficData.getTotalCheckins());



            // Pattern gives 12-hour time with an AM/PM marker in the default locale, e.g. "02:05
            // PM".
            SimpleDateFormat currentTimeFormat = new SimpleDateFormat("hh:mm aaa");


            // Timestamp takes milliseconds since the epoch, so the string from getCurrentTimestamp
            // is read as a millisecond count.
            long timeStamp = Long.parseLong(AppUtils.getCurrentTimestamp());
            Timestamp timestamp = new Timestamp(timeStamp);
            String currentTime = currentTimeFormat.format(new Date(timestamp.getTime()));
            if (!currentTime.equalsIgnoreCase("")) {
                trafficInfo.setText("* Above Live Gym Traffic calculated at " + currentTime);
            } else {
                trafficInfo.setText("* Above Live Gym Traffic calculated at " + trafficData.getTimeNow());
            }
            // Each fresh data set starts on the first session.
            selectedIndex = 0;
            Tooltip toolbar = new Tooltip(this);

            toolbar.setBackgroundColor(Color.parseColor("#f39c12"));
            toolbar.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f)).setDuration(150);
            toolbar.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f)).setDuration(150);

            barChart.setTooltip(toolbar);
            barChart.setOnEntryClickListener(new OnEntryClickListener() {
                @Override
                public void onClick(int setIndex, int entryIndex, Rect rect) {

                    // entryIndex matches the meter position because refreshChart adds one bar per
                    // meter entry in list order.
                    String male = sessionDetails.get(selectedIndex).getMeter().get(entryIndex).getMales();
                    String female = sessionDetails.get(selectedIndex).getMeter().get(entryIndex).getFemales();
                    String other = sessionDetails.get(selectedIndex).getMeter().get(entryIndex).getOthers();

                    maleValue.setText(male);
                    femaleValue.setText(female);
                    otherValue.setText(other);
                    toolTip.animate().alpha(1f).setDuration(200);
                }
            });

            barChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chart itself fades the tooltip layout out faster than it fades
                    // in.
                    toolTip.animate().alpha(0f).setDuration(100);
                }
            });

            // Relies on sessionDetails already being set; both success handlers assign it before
            // calling populateTraffic.
            refreshChart();

            for (int i = 0; i < sessionDetails.size(); i++) {
                // Names are appended in sessionDetails order, so a name's position in sessionNames
                // is that session's index, which onContextItemSelected uses.
                sessionNames.add(sessionDetails.get(i).getSession());
            }

            registerForContextMenu(sessionButton);
            sessionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openContextMenu(sessionButton);
                }
            });

            // When data came through the list-only event, trafficDetails is unset and the session
            // count row stays hidden.
            if (trafficDetails != null && trafficDetails.getSessionCounts() != null && trafficDetails.getSessionCounts().size() > 0) {

                AppUtils.showViews(sessionsList);
                sessionsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                SessionAdapter sessionAdapter = new SessionAdapter(this, trafficDetails.getSessionCounts());
                sessionsList.setAdapter(sessionAdapter);

            } else {
                AppUtils.hideViews(sessionsList);
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Draws one bar per day of the selected session and updates the sort button and hint to match
     * the session.
     */
    public final void refreshChart() {
        try {
            String sessionNm = sessionDetails.get(selectedIndex).getSession();
            // These three names are treated as the unfiltered view: the button reads "SORT" and
            // the hint invites sorting instead of naming a session.
            if (sessionNm.equals("Total") || sessionNm.equals("Over All") || sessionNm.equals("Reset")) {
                sessionButton.setText("SORT");
                sessionSortInfo.setText("Click Sort to Check Live Gym Traffic at different parts of the day");
            } else {
                sessionButton.setText(sessionNm);
                sessionSortInfo.setText("Traffic statistics are sorted by");
            }
            BarSet barSet = new BarSet();
            List<FCTrafficDetailsDO.Meter> days = sessionDetails.get(selectedIndex).getMeter();
            for (int i = 0; i < days.size(); i++) {
                // The count text is parsed as a float, e.g. "12" becomes 12f; non-numeric text
                // throws before the chart is cleared, so the previous bars stay on screen.
                Bar bar = new Bar(days.get(i).getDay(), Float.parseFloat(days.get(i).getTotalCheckins()));
                // Only the first five bars get set colours; bars from index 5 on keep the
                // library's default colour.
                if (i == 0) {
                    bar.setColor(Color.parseColor("#77c63d"));
                } else if (i == 1) {
                    bar.setColor(Color.parseColor("#27ae60"));
                } else if (i == 2) {
                    bar.setColor(Color.parseColor("#47bac1"));
                } else if (i == 3) {
                    bar.setColor(Color.parseColor("#16a085"));
                } else if (i == 4) {
                    bar.setColor(Color.parseColor("#3498db"));
                }
                barSet.addBar(bar);
            }
            // Clearing first keeps exactly one BarSet on the chart, so switching sessions replaces
            // the bars instead of stacking them.
            barChart.getData().clear();
            barChart.addData(barSet);
            barChart.setXLabels(AxisRenderer.LabelPosition.NONE);
            Animation barAnimation = new Animation();
            barAnimation.setEndAction(chartEndAction);
            barChart.show(barAnimation);
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Select Session");
        for (int i = 0; i < sessionNames.size(); i++) {
            // The item id is the position, but selection is resolved by title in
            // onContextItemSelected.
            menu.add(Menu.NONE, i, Menu.NONE, sessionNames.get(i));
        }
    }

    /**
     * Maps the chosen title back to its index in sessionNames and redraws only when it differs
     * from the current session. Example: with names ["Total", "Morning"] and selectedIndex 0,
     * choosing "Morning" sets 1 and returns true; choosing "Total" again returns false without
     * redrawing.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String sessionName = (String) item.getTitle();
        int index = Arrays.asList(sessionNames.toArray()).indexOf(sessionName);
        if (index == -1) {
            return false;
        }
        if (selectedIndex != index) {
            if (index == -1)
                index = 0;
            selectedIndex = index;
            refreshChart();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the wait dialog shown in onCreate in case no result event arrived before the
        // activity was destroyed.
        AppUtils.dismissProgress(FCTrafficActivity.this);
    }

    /*--------EVENTBUS----------*/
    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the activity is stopped are not delivered here, because the
        // subscription exists only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onErrorEvent(ErrorResponse result) {
        // Errors carry the class name they belong to; only those tagged with this activity's full
        // class name are handled, so other screens' failures are ignored.
        if (result.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(FCTrafficActivity.this);
            AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * EventBus matches this handler on the erased type List, so any posted List arrives here; an
     * empty list only closes the dialog and leaves the charts empty.
     */
    @Subscribe
    public void onSuccessEvent(List<FCTrafficDetailsDO> result) {
        AppUtils.dismissProgress(FCTrafficActivity.this);
        try {
            if (result.size() <= 0) {
                return;
            } else {
                FCTrafficDetailsDO traffic = result.get(0);
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
            return;
        }
        sessionDetails = result;
        populateTraffic();
    }

    @Subscribe
    public void onSuccessEvent(TrafficDetailsDO result) {
        AppUtils.dismissProgress(FCTrafficActivity.this);
        trafficDetails = result;
        sessionDetails = trafficDetails.getLastWeekTraffic();
        populateTraffic();
    }

    /**
     * Adapter for the horizontal row of session counts, one item per SessionStatsDO, each showing
     * a title and a count.
     */
    public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {

        public List<SessionStatsDO> sessionStats;
        public Context context;

        public SessionAdapter(Context context, List<SessionStatsDO> trafficDetails) {
            this.sessionStats = trafficDetails;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return sessionStats.size();
        }

        @Override
        public void onBindViewHolder(SessionViewHolder holder, int position) {
            // A failure binding one row is logged and leaves that row's views as they were.
            try {
                holder.titleView.setText(sessionStats.get(position).getTitle());
                holder.countView.setText(sessionStats.get(position).getCount());

            } catch (Exception e) {
                AppLog.logDebug(e.getLocalizedMessage());
            }
        }

        @Override
        public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_count_list_item, parent, false);
            return new SessionViewHolder(view);
        }

        public class SessionViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView countView;

            public SessionViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.title);
                countView = view.findViewById(R.id.count);
                LinearLayout container = view.findViewById(R.id.container);
                // Uses the adapter's context, which is available because both classes are inner
                // classes of the activity.
                AppUtils.setBoldFont(context,countView);
                AppUtils.setLightFont(context,titleView);
            }
        }
    }


    /** What runs when a chart's animation ends. */
    public interface TrafficListener extends Runnable {
    }
}
