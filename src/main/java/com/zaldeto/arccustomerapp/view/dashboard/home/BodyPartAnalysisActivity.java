/*
 * Shows a breakdown of a customer's logged sessions as a pie chart with summary cards, in one of
 * three modes picked by the intent's "screen" extra: weight ("wtAnalysis"), cardio
 * ("cardioAnalysis"), or running for any other value. onCreate, onDateRangeSelected and the reset
 * action each request a report through ProfileRepository and show a wait dialog. A WorkoutReportDO
 * that arrives on the EventBus goes to renderReport, which rebuilds the parallel chart lists and
 * the totals. Tapping a slice calls updateSummary with that slice's index, and updateSummary reads
 * filteredSessions at the same index, so slice order and list order must match. Exercise graph
 * pages arrive through onWorkoutVolumeGraph and are added to volumeGraphs, the list behind
 * volumeGraphAdapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.AddChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.ChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutReportDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.PauseDateRangeDialog;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BodyPartAnalysisAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.VolumeGraphAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.DetailedStatsActivity;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click handler, the date-range dialog's listener and a
 * ProfileRepository.ProfileListener. Its public fields are mutable screen state shared by the
 * lifecycle methods, the network and bus callbacks and the chart's selection listener.
 */
public class BodyPartAnalysisActivity extends AppCompatActivity implements View.OnClickListener, PauseDateRangeDialog.DateRangeListener, ProfileRepository.ProfileListener {
    /**
     * Id of the customer whose reports are loaded. onCreate takes it from the "customerUserId"
     * extra, and onClick compares it with the stored USER_ID to decide whether the workout card
     * opens DetailedStatsActivity.
     */
    public String customerUserId = "";
    public TextView filterLabel, resetButton, graphHeaderText, totalWorkoutLabel, totalSetsLabel,
        totalRepsLabel, totalVolumeLabel, totalWorkoutText, totalSetsText, totalRepsText, totalVolumeText,
        graphEmptyText, headerText, errorText;
    public PieChart pieChart;
    public RecyclerView bodyPartList, graphList;
    public RelativeLayout resetFilterLayout, mainContainer, navBarLayout;
    public NestedScrollView dataLayout;
    public ImageView filterButton;
    /**
     * Copy of the "screen" extra, read by onClick and passed to BodyPartAnalysisAdapter. The other
     * methods read the extra from the intent again instead.
     */
    public String screenType;
    public LinearLayout totalCountLayout, totalSetsLayout, totalWorkoutLayout;
    public ImageButton backButton;
    /**
     * Range passed to every report load. Both values are empty until a range is chosen, and the
     * reset action empties them again.
     */
    public String startDate = "";
    public String endDate = "";
    /**
     * Decides whether renderReport shows the reset row with its "start to end" label.
     */
    public boolean hasDateFilter = false;
    /**
     * Sums over the kept sessions, rebuilt from zero by each renderReport call. In cardio mode the
     * reps, sets and volume sums are shown as hours, kcal and km.
     */
    public float totalReps = 0, totalSets = 0, totalVolume = 0;
    public int totalSessions = 0;
    public List<WorkoutReportDO.BodyPartSession> bodyPartSessions = new ArrayList<>();
    /**
     * bodyPartNames, sessionCounts, sliceColors and pieEntries are parallel lists. Index i in each
     * describes the same slice, and pieEntries uses i as the entry's x-index.
     */
    public ArrayList bodyPartNames = new ArrayList();
    public List<Integer> sessionCounts = new ArrayList<>();
    public ArrayList sliceColors = new ArrayList<>();
    public ArrayList pieEntries = new ArrayList<>();
    /**
     * Sessions with at least one customer session, in response order. A slice's x-index is its
     * index in this list, and both updateSummary and the workout card rely on that.
     */
    public ArrayList<WorkoutReportDO.BodyPartSession> filteredSessions = new ArrayList<>();
    /**
     * Passed to BodyPartAnalysisAdapter. Nothing in this class changes it from "Total".
     */
    public String selectedPeriod = "Total";
    public List<String> periodOptions = new ArrayList<>();
    public CardView totalWorkoutCard, totalSetsCard, totalRepsCard, totalVolumeCard;
    /**
     * Index of the selected slice as a string, or empty while the totals are shown. Only the
     * weight branch of updateSummary sets it, and onClick parses it back into an index into
     * filteredSessions.
     */
    public String selectedSessionPosition = "";
    /**
     * Graph page counter. Page 1 replaces volumeGraphs, later pages are appended to it, and an
     * empty first page shows the empty message.
     */
    public int pageNumber = 1;
    /**
     * The layout manager actually attached to graphList, kept so the scroll listener can read its
     * item counts.
     */
    public LinearLayoutManager graphLayoutManager;
    public WorkoutVolumeGraphDO volumeGraphData;
    /**
     * Backing list shared with volumeGraphAdapter. It is changed in place and each change is
     * followed by notifyDataSetChanged, so the adapter keeps working from the same list object.
     */
    public List<WorkoutVolumeGraphDO.VolumeGraph> volumeGraphs = new ArrayList<>();
    /**
     * Formats slice labels with one decimal place and a percent sign. Because the chart uses
     * setUsePercentValues(true), the value passed in is the slice's share, so session counts of 3
     * and 1 print as 75.0% and 25.0%.
     */
    public com.github.mikephil.charting.formatter.ValueFormatter percentFormatter = new com.github.mikephil.charting.formatter.ValueFormatter() {
        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.0");
            // If formatting fails, the label falls back to "0%" instead of staying empty.
            try {
                return decimalFormat.format(value) + "%";
            } catch (Exception e) {
                return "0%";
            }
        }
    };
    /**
     * Created in onCreate after the first report load has been started. onWorkoutVolumeGraph,
     * updateSummary and the reset action call notifyDataSetChanged on it.
     */
    public VolumeGraphAdapter volumeGraphAdapter;
    public View graphView;
    /**
     * Used as the ignored position when updateSummary is called with isTotal true, and as the
     * x-index of the placeholder slice.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Receives one page of exercise graphs and either shows the empty message or adds the rows to
     * volumeGraphs. Any exception is logged and clears the header text.
     */
    @Override
    public void onWorkoutVolumeGraph(WorkoutVolumeGraphDO workoutVolumeGraphDO) {
        try {
            volumeGraphData = workoutVolumeGraphDO;
            // Only an empty first page counts as having no graphs. For example, an empty page 2
            // takes the else branch and keeps the rows already loaded.
            if (workoutVolumeGraphDO.getVolumeGraphs().size() == 0 && pageNumber == 1) {
                AppUtils.hideViews(graphList, graphHeaderText);
                AppUtils.showViews(graphEmptyText);
                graphHeaderText.setText("");
                graphEmptyText.setText("No exercise graphs found. Log your sets on check-in to view graphs here.");
            } else {
                AppUtils.hideViews(graphEmptyText);
                AppUtils.showViews(graphList, graphHeaderText);
                graphHeaderText.setText("Exercise max weight graphs");
                // The count is parsed before the list is touched. A non-numeric count throws
                // NumberFormatException, which skips both the clear and the append and ends in the
                // catch below.
                int totalCount = Integer.parseInt(workoutVolumeGraphDO.getTotalCount());
                // The first page replaces earlier results. Pages 2 and higher are appended after
                // the rows already shown.
                if (pageNumber == 1) {
                    volumeGraphs.clear();
                }
                volumeGraphs.addAll(workoutVolumeGraphDO.getVolumeGraphs());
                volumeGraphAdapter.notifyDataSetChanged();
            }
            // Posted with a 100 ms delay on a Handler for the current thread's Looper, so it runs
            // on a later turn of the message loop, after the visibility and adapter changes above.
            new Handler().postDelayed(new ScrollToTopRunnable(this), 100);
        } catch (Exception e) {
            graphHeaderText.setText("");
            AppLog.logError("graph error " + e.getMessage());
        }
    }
 /**
  * Stores the chosen range, then starts the report load for the current mode and shows the wait
  * dialog, which onSuccessEvent or onErrorEvent dismisses. The third argument becomes
  * hasDateFilter, which decides in renderReport whether the reset row is shown. Every branch needs
  * the intent's "screen" extra to be non-null.
  */
 @Override
    public void onDateRangeSelected(String from, String until, boolean filter) {
        this.startDate = from;
        this.endDate = until;
        this.hasDateFilter = filter;

        // Each branch creates a new ProfileRepository with this activity as its listener and
        // passes the same range and customer id. Only the load method and the header text differ.
        if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {

            headerText.setText(getResources().getString(R.string.lbl_weight_analysis));
            ProfileRepository profileRepository = new ProfileRepository(this);
            profileRepository.loadWoReport(startDate, endDate, customerUserId);
            AppUtils.showWaitDialog(BodyPartAnalysisActivity.this);

        } else if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
            headerText.setText("Cardio Analysis");

            ProfileRepository profileRepository = new ProfileRepository(this);
            profileRepository.loadCardioReport(startDate, endDate, customerUserId);
            AppUtils.showWaitDialog(BodyPartAnalysisActivity.this);
        } else {
            // Any other "screen" value loads the running report, under the weight-analysis header
            // string.
            headerText.setText(getResources().getString(R.string.lbl_weight_analysis));
            ProfileRepository profileRepository = new ProfileRepository(this);
            profileRepository.loadRunningReport(startDate, endDate, customerUserId);
            AppUtils.showWaitDialog(BodyPartAnalysisActivity.this);

        }
    }

    
    /**
     * Fills the summary cards either with the totals built by renderReport (isTotal true, position
     * ignored) or with the session at position in filteredSessions, which is the tapped slice's
     * x-index. Labels and units depend on the mode. Weight shows reps, sets, kg volume and
     * workouts. Cardio reuses the reps, sets and volume fields as hours, kcal and km. Running
     * shows workouts and km in the first two cards and hides the other two. Any exception is
     * logged and can leave the cards partly updated.
     */
    public final void updateSummary(boolean isTotal, int position) {
        try {
            if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
                totalWorkoutLabel.setText(getResources().getString(R.string.lbl_total_workout));
                totalSetsLabel.setText("Total Sets");
                totalRepsLabel.setText("Total Reps");
                totalVolumeLabel.setText("Total Volume");

                if (isTotal) {
                    selectedSessionPosition = "";
                    // The totals are floats, so String.valueOf prints a decimal part: 42 reps show
                    // as "42.0", and a volume of 1250 shows as "1250.0 Kg".
                    totalRepsText.setText(String.valueOf(totalReps));
                    totalSetsText.setText(String.valueOf(totalSets));
                    totalVolumeText.setText(String.valueOf(totalVolume) + " Kg");
                    totalWorkoutText.setText(String.valueOf(totalSessions));
                    pieChart.setCenterText("");
                    graphHeaderText.setText("");
                    // Going back to the totals also empties the exercise graph list and hides the
                    // graph section, so no graph rows from an earlier selection stay visible.
                    volumeGraphs.clear();
                    volumeGraphAdapter.notifyDataSetChanged();

                    AppUtils.hideViews(graphHeaderText, graphList);
                    AppUtils.hideViews(graphEmptyText);


                } else {
                    // Stored so that a later tap on the workout card opens details for this body
                    // part.
                    selectedSessionPosition = position + "";
                    // position is the pie entry's x-index. It equals this list's index because
                    // renderReport adds to filteredSessions and sessionCounts in the same loop
                    // step.
                    WorkoutReportDO.BodyPartSession session = filteredSessions.get(position);
                    String bodyPartId = "";
                    if (session.getBodyPartId() != null && !session.getBodyPartId().trim().equalsIgnoreCase("")) {
                        bodyPartId = session.getBodyPartId();
                    }

                    // Any of these fields may be null on a session. The card then shows 0, so a
                    // value from an earlier selection is not left behind.
                    if (session.getTotalReps() != null) {
                        totalRepsText.setText(String.valueOf(session.getTotalReps()));
                    } else {
                        totalRepsText.setText("0");
                    }

                    if (session.getTotalSets() != null) {
                        totalSetsText.setText(String.valueOf(session.getTotalSets()));
                    } else {
                        totalSetsText.setText("0");
                    }

                    if (session.getTotalVolume() != null) {
                        totalVolumeText.setText(session.getTotalVolume() + " Kg");
                    } else {
                        totalVolumeText.setText("0 Kg");
                    }

                    if (session.getCustomerSessions() != null) {
                        totalWorkoutText.setText(String.valueOf(session.getCustomerSessions()));
                    } else {
                        totalWorkoutText.setText("0");
                    }
                    // The selected body part's name is drawn in the chart's hole until another
                    // slice is picked or the selection is cleared.
                    pieChart.setCenterText(session.getBodyPartName());


                    if (customerUserId.equalsIgnoreCase(PrefsManager.getInstance().getString("USER_ID", ""))) {

                    }

                }
            } else if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
                // In cardio mode the same four cards are relabelled: the reps card shows time, the
                // sets card calories and the volume card distance.
                totalWorkoutLabel.setText("Total Sessions");
                totalSetsLabel.setText("Calories Burned");
                totalRepsLabel.setText("Total Time");
                totalVolumeLabel.setText("Total Distance");
                // updateSummary hides the graph section in cardio and running modes, both for the
                // totals and for a selected slice.
                AppUtils.hideViews(graphView, graphList, graphEmptyText, graphHeaderText);
                if (isTotal) {
                    totalRepsText.setText(String.valueOf(totalReps) + " hr");
                    totalSetsText.setText(String.valueOf(totalSets) + " kcal");
                    totalVolumeText.setText(String.valueOf(totalVolume) + " km");
                    totalWorkoutText.setText(String.valueOf(totalSessions));
                    pieChart.setCenterText("");
                } else {
                    WorkoutReportDO.BodyPartSession session = filteredSessions.get(position);
                    if (session.getTotalReps() != null) {
                        // Session values are joined to their unit directly, so they appear in
                        // their own string form. Null fields fall back to zero with the same unit.
                        totalRepsText.setText(session.getTotalReps() + " hr");
                    } else {
                        totalRepsText.setText("0 hr");
                    }

                    if (session.getTotalSets() != null) {
                        totalSetsText.setText(session.getTotalSets() + " kcal");
                    } else {
                        totalSetsText.setText("0 kcal");
                    }

                    if (session.getTotalVolume() != null) {
                        totalVolumeText.setText(session.getTotalVolume() + " Km");
                    } else {
                        totalVolumeText.setText("0 km");
                    }

                    if (session.getCustomerSessions() != null) {
                        totalWorkoutText.setText(String.valueOf(session.getCustomerSessions()));
                    } else {
                        totalWorkoutText.setText("0");
                    }


                    pieChart.setCenterText(session.getBodyPartName());

                }
            } else {
                totalWorkoutLabel.setText(getResources().getString(R.string.lbl_total_workout));
                // Running mode puts distance, taken from the volume sum, into the sets card.
                totalSetsLabel.setText("Total Distance");
                AppUtils.hideViews(graphView, graphList, graphEmptyText, graphHeaderText);
                if (isTotal) {
                    totalWorkoutText.setText(String.valueOf(totalSessions));
                    totalSetsText.setText(String.valueOf(totalVolume) + " km");
                    pieChart.setCenterText("");
                } else {
                    WorkoutReportDO.BodyPartSession session = filteredSessions.get(position);
                    if (session.getCustomerSessions() != null) {
                        totalWorkoutText.setText(String.valueOf(session.getCustomerSessions()));
                    } else {
                        totalWorkoutText.setText("0");
                    }

                    if (session.getTotalVolume() != null) {
                        totalSetsText.setText(session.getTotalVolume() + " km");
                    } else {
                        totalSetsText.setText("0 km");
                    }
                    pieChart.setCenterText(session.getBodyPartName());
                }
                // Runs after either branch, so in running mode only the workout and distance cards
                // are shown.
                AppUtils.hideViews(totalRepsCard, totalVolumeCard);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Applies bold, regular and semi-bold typefaces through AppUtils to the header, values, labels
     * and reset text. onCreate calls it once, after the views are bound.
     */
    public final void applyFonts() {
        AppUtils.setBoldFont(this, headerText, totalSetsLayout, totalWorkoutText, resetButton,
                totalSetsText, totalRepsText, totalVolumeText, graphHeaderText);
        AppUtils.setRegularFont(this, filterLabel, graphEmptyText);
        AppUtils.setSemiBoldFont(this, totalWorkoutLabel, totalSetsLabel, totalRepsLabel, totalVolumeLabel);
    }

    /**
     * Rebuilds the whole screen from one report. It resets every list and total, then walks the
     * response and keeps only sessions with a positive customer session count. For each kept
     * session it sums reps, sets and volume (skipping nulls), picks a colour and fills the
     * parallel lists. It then builds the pie entries, adds a placeholder slice when nothing was
     * kept, shows the totals, switches between the data and empty states, and configures the
     * chart. Any exception is logged and leaves the screen as far as it got.
     */
    public final void renderReport(WorkoutReportDO workoutReportDO) {
        try {
            AppUtils.showViews(headerText);
            List<String> selectedDate = new ArrayList<>();

            // The reset row reflects the range passed to onDateRangeSelected. For an unfiltered
            // load it is hidden.
            if (hasDateFilter) {
                AppUtils.showViews(resetFilterLayout);
                hasDateFilter = true;
                filterLabel.setText(startDate + " to " + endDate);
            } else {
                AppUtils.hideViews(resetFilterLayout);
                hasDateFilter = false;
            }

            // Clearing first stops a second report from adding onto the first. All the parallel
            // lists must start empty so their indices stay aligned.
            bodyPartSessions.clear();
            pieEntries.clear();
            bodyPartNames.clear();
            sessionCounts.clear();
            sliceColors.clear();
            filteredSessions.clear();
            totalReps = 0;
            totalSets = 0;
            totalVolume = 0;
            totalSessions = 0;
            // An empty session list skips the loop and leads to the placeholder slice further
            // down.
            if (!(workoutReportDO.getBodyPartSession().size() > 0)) {
            } else {
                // i indexes the full response, so a skipped body part still uses up its palette
                // slot. For sessions of 3, 0 and 1, the kept parts get x-indices 0 and 1 but take
                // the colours of cases 0 and 2.
                for (int i = 0; i < workoutReportDO.getBodyPartSession().size(); i++) {
                    // Body parts with zero sessions are left out of the chart, the totals and
                    // filteredSessions.
                    if (workoutReportDO.getBodyPartSession().get(i).getCustomerSessions() > 0) {
                        filteredSessions.add(workoutReportDO.getBodyPartSession().get(i));
                        if (workoutReportDO.getBodyPartSession().get(i).getTotalReps() != null) {
                            totalReps += workoutReportDO.getBodyPartSession().get(i).getTotalReps();
                        }
                        if (workoutReportDO.getBodyPartSession().get(i).getTotalSets() != null) {
                            totalSets += workoutReportDO.getBodyPartSession().get(i).getTotalSets();
                        }
                        if (workoutReportDO.getBodyPartSession().get(i).getTotalVolume() != null) {
                            totalVolume += workoutReportDO.getBodyPartSession().get(i).getTotalVolume();
                        }
                        if (Integer.parseInt(String.valueOf(workoutReportDO.getBodyPartSession().get(i).getCustomerSessions())) != 0) {
                            totalSessions += workoutReportDO.getBodyPartSession().get(i).getCustomerSessions();
                        }

                        // Slice colour depends on the position and on the branded app variant
                        switch (i) {
                            // Cases 0 to 11 each give one colour per branch, and positions 12 and
                            // above share the default colour. The chosen colour is written onto
                            // the session object and then added to sliceColors.
                            case 0:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#2D1E08"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#89060C"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#FF9A88"));
                                }
                                break;
                            case 1:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#715F3B"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#241C1C"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#F27CB3"));
                                }
                                break;

                            case 2:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#503D15"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#DB1213"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#FF8181"));
                                }
                                break;
                            case 3:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#110A02"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#330404"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#2F4858"));
                                }
                                break;

                            case 4:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#281A07"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#590303"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#62557D"));
                                }
                                break;
                            case 5:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#4D402D"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#0D0909"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#41506E"));
                                }
                                break;

                            case 6:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#423219"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#C45050"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#8881CB"));
                                }
                                break;

                            case 7:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#695735"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#140101"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#C25E6B"));
                                }
                                break;

                            case 8:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#867758"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#9B3030"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#C65261"));
                                }
                                break;

                            case 9:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#000005"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#453E3E"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#00D3DC"));
                                }
                                break;
                            case 10:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#01000E"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#E03636"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#6064E6"));
                                }
                                break;
                            case 11:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#272634"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#522A2A"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#518071"));
                                }
                                break;
                            default:
                                if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.fitspunk")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#968F84"));
                                } else if (getApplicationContext().getPackageName().equalsIgnoreCase("com.ydl.getfitwithtrainer")) {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#342929"));
                                } else {
                                    workoutReportDO.getBodyPartSession().get(i).setColorCode(Color.parseColor("#FF9A88"));
                                }
                                break;
                        }

                        // Appended in the same step as filteredSessions, so sliceColors[k],
                        // bodyPartNames[k] and sessionCounts[k] all describe filteredSessions[k].
                        sliceColors.add(workoutReportDO.getBodyPartSession().get(i).getColorCode());

                        bodyPartNames.add(workoutReportDO.getBodyPartSession().get(i).getBodyPartName());
                        sessionCounts.add(workoutReportDO.getBodyPartSession().get(i).getCustomerSessions());
                    }
                }
            }
            // Each entry's value is the raw session count and its x-index is the list position.
            // The chart turns the counts into percentages.
            for (int i = 0; i < sessionCounts.size(); i++) {

                pieEntries.add(new com.github.mikephil.charting.data.Entry(sessionCounts.get(i), i));
            }
            try {
                // Placeholder slice so the chart still has data when nothing was logged
                if (pieEntries.size() == 0) {
                    // This slice has an empty name and a value of 0 at DEFAULT_INDEX, so
                    // bodyPartNames is no longer empty when the chart is built below.
                    sliceColors.add(Color.parseColor("#FF9A88"));

                    bodyPartNames.add("");
                    sessionCounts.add(0);
                    pieEntries.add(new com.github.mikephil.charting.data.Entry(sessionCounts.get(0), DEFAULT_INDEX));
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());

            }
            try {
                // Shows the totals just computed, so a slice selected for an earlier report is not
                // carried over.
                updateSummary(true, DEFAULT_INDEX);
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());

            }

            // When sessions were kept, the list adapter is rebuilt from filteredSessions,
            // selectedPeriod and screenType. Otherwise the mode's empty message is set both on
            // errorText and as the chart's no-data text.
            if (filteredSessions.size() > 0) {
                AppUtils.showViews(
                        mainContainer,
                        navBarLayout,
                        filterButton,
                        pieChart,
                        totalCountLayout,
                        bodyPartList);
                AppUtils.hideViews(pieChart, errorText);
                bodyPartList.setLayoutManager(new LinearLayoutManager(this));
                RecyclerView.Adapter<BodyPartAnalysisAdapter.BodyPartViewHolder> adapter = new BodyPartAnalysisAdapter(
                        this, filteredSessions, selectedPeriod, screenType);
                bodyPartList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                AppUtils.hideViews(bodyPartList, errorText);
                AppUtils.showViews(mainContainer, navBarLayout, filterButton, totalCountLayout, pieChart, errorText);
                // Weight and running modes share the same string resource for the empty message,
                // while cardio uses a fixed message.
                if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
                    errorText.setText(getResources().getString(R.string.lbl_no_workout_analysis));
                    pieChart.setNoDataText(
                            getResources().getString(R.string.lbl_no_workout_analysis));
                } else if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
                    errorText.setText("No data found for cardio analysis");
                    pieChart.setNoDataText("No data found for cardio analysis");
                } else {
                    errorText.setText(getResources().getString(R.string.lbl_no_workout_analysis));
                    pieChart.setNoDataText(
                            getResources().getString(R.string.lbl_no_workout_analysis));
                }

            }

            // Builds the data set from the parallel lists. Slice colours come from sliceColors in
            // order, x-values come from bodyPartNames, and the value labels use percentFormatter
            // in size 14 bold white.
            if (bodyPartNames.size() > 0) {
                AppUtils.showViews(pieChart);
                com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(
                        pieEntries, "");
                dataSet.setSliceSpace(0.4f);
                dataSet.setColors(sliceColors);
                com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData(bodyPartNames, dataSet);
                data.setValueTextSize(14f);
                data.setValueTypeface(Typeface.DEFAULT_BOLD);
                data.setValueTextColor(Color.parseColor("#FFFFFF"));
                dataSet.setValueFormatter(percentFormatter);

                pieChart.setCenterText("");
                pieChart.setCenterTextSize(18f);
                pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
                pieChart.setTransparentCircleRadius(.43f);
                pieChart.setDrawSlicesUnderHole(true);
                // With percent values on, the formatter receives each slice's share of the total
                // sessions instead of the raw count.
                pieChart.setUsePercentValues(true);
                pieChart.setRotationEnabled(false);
                // setTransparentCircleRadius is called twice, and this later call with 43 is the
                // one that takes effect.
                pieChart.setTransparentCircleRadius(43f);

                pieChart.getLegend().setEnabled(false);
                pieChart.setDescription("");
                // animateXY plays a one-second animation on both axes every time a report is
                // rendered.
                pieChart.animateXY(1000, 1000);
                pieChart.setOnChartValueSelectedListener(
                        new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
                            @Override
                            public void onValueSelected(
                                    com.github.mikephil.charting.data.Entry entry,
                                    int dataSetIndex,
                                    com.github.mikephil.charting.highlight.Highlight highlight) {
                                // getXIndex gives the slice's position in sessionCounts, which is
                                // also its index in filteredSessions. With Chest at 3 and Back at
                                // 1, tapping the Back slice passes 1.
                                int position = entry.getXIndex();
                                entry.getVal();
                                updateSummary(false, position);
                            }

                            @Override
                            public void onNothingSelected() {
                                // Clearing the selection returns the cards to the totals, and the
                                // position argument is ignored in that case.
                                updateSummary(true, BodyPartAnalysisActivity.DEFAULT_INDEX);
                            }
                        });
                // The data is set after all options and the listener, and invalidate then makes
                // the chart redraw with the new slices.
                pieChart.setData(data);
                pieChart.invalidate();
            } else {
                // Empty state: all four values show "--" and the mode's empty message is set. The
                // reset row follows hasDateFilter, so a range that returned no data can still be
                // cleared.
                AppUtils.hideViews(bodyPartList, resetFilterLayout);
                AppUtils.showViews(mainContainer, navBarLayout, filterButton, pieChart, totalCountLayout, errorText);
                totalRepsText.setText("--");
                totalSetsText.setText("--");
                totalVolumeText.setText("--");
                totalWorkoutText.setText("--");
                if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
                    errorText.setText(getResources().getString(R.string.lbl_no_workout_analysis));
                    pieChart.setNoDataText(
                            getResources().getString(R.string.lbl_no_workout_analysis));
                } else if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
                    errorText.setText("No data found for cardio analysis");
                    pieChart.setNoDataText("No data found for cardio analysis");
                } else {
                    errorText.setText(getResources().getString(R.string.lbl_no_workout_analysis));
                    pieChart.setNoDataText(
                            getResources().getString(R.string.lbl_no_workout_analysis));
                }

                if (hasDateFilter) {
                    AppUtils.showViews(resetFilterLayout);
                    filterLabel.setText(startDate + " to " + endDate);
                } else {
                    AppUtils.hideViews(resetFilterLayout);
                }

            }
            AppUtils.hideViews(bodyPartList);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

    /**
     * Handles taps by view id. Back finishes the activity, the filter icon opens the date-range
     * dialog, the workout card may open DetailedStatsActivity, and the reset text clears the range
     * and reloads. The sets, reps and volume cards are registered in onCreate but match no case,
     * so tapping them does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.filterBtn:
                // onDateRangeSelected is this activity's DateRangeListener method; it stores a
                // chosen range and reloads the report.
                new PauseDateRangeDialog().show(getSupportFragmentManager(), "");
                break;
            case R.id.totalWorkoutCV:
                // Details open only for the signed-in user's own data (a trimmed, case-insensitive
                // id match) in weight or running mode. Otherwise the tap is ignored.
                if (PrefsManager.getInstance().getString("USER_ID", "").trim().equalsIgnoreCase(customerUserId)
                    && (screenType.trim().equalsIgnoreCase("wtAnalysis") || screenType.trim().equalsIgnoreCase("runningAnalysis"))) {
                    Intent intent = new Intent(this, DetailedStatsActivity.class);

                    // With no slice selected, the details screen gets type TOTAL_CHECKINS. With a
                    // slice selected, it gets that body part's id and name from filteredSessions
                    // at the stored index.
                    if (selectedSessionPosition.equals("")) {
                        intent.putExtra("type", "TOTAL_CHECKINS");
                    } else {
                        WorkoutReportDO.BodyPartSession session =
                                filteredSessions.get(Integer.parseInt(selectedSessionPosition));
                        intent.putExtra("bodyPartId", session.getBodyPartId());
                        intent.putExtra("displayName", session.getBodyPartName());
                    }

                    startActivity(intent);
                }
                break;

            case R.id.txtReset:
                // Clearing the range before the load makes the reload request the unfiltered
                // report, and hasDateFilter false hides the reset row when the report renders.
                startDate = "";
                endDate = "";
                hasDateFilter = false;
                // Passing null removes any slice highlight, so the chart shows no selection after
                // the reload.
                pieChart.highlightValues(null);
                if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
                    headerText.setText(getResources().getString(R.string.lbl_weight_analysis));
                    ProfileRepository profileRepository = new ProfileRepository(this);
                    profileRepository.loadWoReport(startDate, endDate, customerUserId);
                    AppUtils.showWaitDialog(BodyPartAnalysisActivity.this);
                    // In weight mode the exercise graphs are also cleared and the graph section is
                    // hidden.
                    volumeGraphs.clear();
                    volumeGraphAdapter.notifyDataSetChanged();
                    AppUtils.hideViews(graphList, graphEmptyText, graphHeaderText);
                } else if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
                    headerText.setText("Cardio Analysis");
                    ProfileRepository profileRepository = new ProfileRepository(this);
                    profileRepository.loadCardioReport(startDate, endDate, customerUserId);
                    AppUtils.showWaitDialog(BodyPartAnalysisActivity.this);
                } else {
                    headerText.setText(getResources().getString(R.string.lbl_weight_analysis));
                    ProfileRepository profileRepository = new ProfileRepository(this);
                    profileRepository.loadRunningReport(startDate, endDate, customerUserId);
                    AppUtils.showWaitDialog(BodyPartAnalysisActivity.this);

                }
                break;
        }
    }

    /**
     * Binds the views, sets up click handling, reads the "screen" and "customerUserId" extras and
     * starts the first report load. It then sets up the graph list adapter and the scroll
     * listener. Everything after setContentView runs inside one try, so a failure such as a
     * missing view or extra is logged and the rest of the setup is skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_part_analysis);

        try {
            mainContainer = findViewById(R.id.mainContainer);
            dataLayout = findViewById(R.id.dataLayout);
            headerText = findViewById(R.id.newbodyPartLayoutHeader);
            resetFilterLayout = findViewById(R.id.resetFilterRelative);
            filterLabel = findViewById(R.id.txtSelectFilter);
            resetButton = findViewById(R.id.txtReset);
            pieChart = findViewById(R.id.piechart);
            totalCountLayout = findViewById(R.id.linearTotalCount);
            totalWorkoutCard = findViewById(R.id.totalWorkoutCV);
            totalWorkoutLayout = findViewById(R.id.linearTotalWorkout);
            totalWorkoutText = findViewById(R.id.txtTotalWorkout);
            totalWorkoutLabel = findViewById(R.id.lblTotalorkout);
            totalSetsCard = findViewById(R.id.totalSetsCV);
            totalSetsLayout = findViewById(R.id.linearTotalSets);
            totalSetsText = findViewById(R.id.txtTotalSets);
            totalSetsLabel = findViewById(R.id.lblTotalSets);
            totalRepsCard = findViewById(R.id.totalRepsCV);
            LinearLayout totalRepsLayout = findViewById(R.id.linearTotalReps);
            totalRepsText = findViewById(R.id.txtTotalReps);
            totalRepsLabel = findViewById(R.id.lblTotalReps);
            totalVolumeCard = findViewById(R.id.totalVolumeCV);
            LinearLayout totalVolumeLayout = findViewById(R.id.linearTotalVolume);
            totalVolumeText = findViewById(R.id.txtTotalVolume);
            totalVolumeLabel = findViewById(R.id.lblTotalVolume);
            bodyPartList = findViewById(R.id.bodyPartRV);
            errorText = findViewById(R.id.errorTxt);
            LinearLayout emptyLayout = findViewById(R.id.emptyLayout);
            navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            filterButton = findViewById(R.id.filterBtn);
            graphList = findViewById(R.id.graphRV);
            graphEmptyText = findViewById(R.id.graphNoLblTxt);
            graphView = findViewById(R.id.graphView);
            graphHeaderText = findViewById(R.id.graphHEaderTxt);

            graphList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            graphList.setNestedScrollingEnabled(false);
            graphList.setHasFixedSize(true);
            backButton.setOnClickListener(this);
            filterButton.setOnClickListener(this);
            resetButton.setOnClickListener(this);
            totalWorkoutCard.setOnClickListener(this);
            totalSetsCard.setOnClickListener(this);
            totalRepsCard.setOnClickListener(this);
            totalVolumeCard.setOnClickListener(this);

            boolean bodyPartsOnly =
                    getIntent().getBooleanExtra("BodyPartsOnly", false);

            screenType = getIntent().getStringExtra("screen");
            customerUserId = getIntent().getStringExtra("customerUserId");

            // The data views start hidden, and renderReport shows the right ones when the report
            // arrives.
            AppUtils.hideViews(headerText, resetFilterLayout, totalCountLayout, bodyPartList, errorText, pieChart, graphEmptyText);

            // On a new instance hasDateFilter is still false at this point, so this hides the
            // reset row.
            if (hasDateFilter) {
                AppUtils.showViews(resetFilterLayout);
                hasDateFilter = true;
                filterLabel.setText(startDate + " To " + endDate);
            } else {
                AppUtils.hideViews(resetFilterLayout);
                hasDateFilter = false;
            }


            // The first load always uses the empty start and end dates from the field
            // initialisers.
            if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
                headerText.setText(getResources().getString(R.string.lbl_weight_analysis));

                ProfileRepository profileRepository = new ProfileRepository(this);
                profileRepository.loadWoReport(startDate, endDate, customerUserId);
                AppUtils.showWaitDialog(BodyPartAnalysisActivity.this);
            } else if (this.getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
                headerText.setText("Cardio Analysis");
                // Cardio mode also recolours the workout card with black text on a white
                // background.
                totalWorkoutText.setTextColor(Color.parseColor("#000000"));
                totalWorkoutLabel.setTextColor(Color.parseColor("#000000"));
                totalWorkoutLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                ProfileRepository profileRepository = new ProfileRepository(this);
                profileRepository.loadCardioReport(startDate, endDate, customerUserId);
                AppUtils.showWaitDialog(BodyPartAnalysisActivity.this);
            } else {
                headerText.setText(getResources().getString(R.string.lbl_weight_analysis));
                ProfileRepository profileRepository = new ProfileRepository(this);
                profileRepository.loadRunningReport(startDate, endDate, customerUserId);
                AppUtils.showWaitDialog(BodyPartAnalysisActivity.this);

            }
            periodOptions.add("Total");
            periodOptions.add("This Week");
            periodOptions.add("This Month");
            periodOptions.add("Last Week");
            periodOptions.add("Last Month");

            applyFonts();
            // The adapter receives volumeGraphs itself, so later clear and addAll calls change
            // what it shows. The chart's current centre text is cast to String and passed along as
            // well.
            volumeGraphAdapter = new VolumeGraphAdapter(this, volumeGraphs, (String) pieChart.getCenterText());
            graphList.setAdapter(volumeGraphAdapter);
            // This second layout manager replaces the one set earlier and is kept in
            // graphLayoutManager, which the scroll listener queries.
            graphLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            graphList.setLayoutManager(graphLayoutManager);
            graphList.setHasFixedSize(true);
            graphList.setNestedScrollingEnabled(false);

            // Advances the graph page counter when the scroll view reaches its bottom
            dataLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                // Acts only when scrolling down and the bottom of the last child has been reached.
                // For a child 2400 px tall in a 1600 px viewport, that means scrollY of 800 or
                // more. It then reads the graph list's visible, total and first-visible counts to
                // decide whether to advance pageNumber.
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // getChildAt returns null when the scroll view has no child, and the height
                    // test is then skipped.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                            int visibleItemCount = graphLayoutManager.getChildCount();
                            int totalItemCount = graphLayoutManager.getItemCount();
                            int pastVisibleItems = graphLayoutManager.findFirstVisibleItemPosition();
                            if (totalItemCount < totalItemCount - 1) {
                                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                    pageNumber++;
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

    /**
     * Unregisters from the EventBus again when the activity is destroyed. Registration itself
     * happens in onStart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Error events carry the class name of the screen that made the request. Only errors for this
     * activity dismiss the wait dialog and show the "Failed to load data" snackbar, so errors
     * posted for other screens are ignored here.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        if (errorResponse.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbar(mainContainer, "Failed to load data",
                    Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registering in onStart and unregistering in onStop means events reach this activity only
     * while it is started. A report posted while it is stopped is not rendered by it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives any WorkoutReportDO posted while the activity is registered. Unlike onErrorEvent,
     * it does not check which screen made the request. The wait dialog is dismissed before
     * rendering, so it closes even if renderReport logs an exception.
     */
    @Subscribe
    public void onSuccessEvent(WorkoutReportDO workoutReportDO) {
        AppUtils.dismissProgress(this);
        renderReport(workoutReportDO);
    }

    /**
     * The ProfileListener callbacks from here on have empty bodies, so form, child-form and
     * physiotherapy results, failed responses and error messages passed through this interface
     * leave the screen unchanged.
     */
    @Override
    public void onFormSubmitted(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onCustomerFormDetails(CustomerFormDetailsDO customerFormDetailsDO) {

    }

    @Override
    public void onAddChildForm(AddChildFormDO addChildForm) {

    }

    @Override
    public void onChildForm(ChildFormDO childFormDO) {

    }

    @Override
    public void onPhysiotherapyForm(PhysiotheraphyFormDetailsDO formDetails) {

    }

    @Override
    public void onFailedResponse(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onError(String errorMessage) {

    }

}
