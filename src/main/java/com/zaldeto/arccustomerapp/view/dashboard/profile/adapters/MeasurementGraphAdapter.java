/*
 * Renders one card per measurement, with a line chart of its recorded values and the newest and
 * previous values as text below it. Binding turns the value list into chart entries in list order,
 * using the list index as the x position. It hands the record dates to a ChartMarkerView rather
 * than showing them as axis labels. When the running app's package name matches one partner build,
 * the values are also formatted as hh:mm:ss and passed to the marker as suffixes. Rows with no
 * values show a no-data label instead of the chart.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.libraries.ChartMarkerView;
import com.zaldeto.arccustomerapp.model.profile.ShowMeasurementGraphDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class MeasurementGraphAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public List<ShowMeasurementGraphDO.MeasurementGraph> graphs;

    public MeasurementGraphAdapter(Context context, List<ShowMeasurementGraphDO.MeasurementGraph>graphs) {
        this.context = context;
        this.graphs = graphs;
    }

    @Override
    public int getItemCount() {
        return graphs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MeasurementGraphViewHolder viewHolder = (MeasurementGraphViewHolder) holder;
        // Any exception during binding is only logged, so a row that fails partway keeps whatever
        // its recycled views last showed.
        try {
            viewHolder.nameView.setText(graphs.get(position).getName() == null ? "" : graphs.get(position).getName());
            // A null or empty value list goes to the else branch, which shows the no-data label
            // and hides the chart and both log labels.
            if (graphs.get(position).getGraphValues() != null && graphs.get(position).getGraphValues().size() > 0) {
                ArrayList<Entry> entries = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                ArrayList<String> prefix = new ArrayList<>();
                ArrayList<String> suffixes = new ArrayList<>();
                for (int i=0;i<graphs.get(position).getGraphValues().size();i++) {
                    // The x value is the index i, so points are evenly spaced no matter how far
                    // apart their record dates are.
                    entries.add(new Entry(graphs.get(position).getGraphValues().get(i).getValue(), i));
                    labels.add(graphs.get(position).getGraphValues().get(i).getRecordDate());
                    // this app shows the values as durations in seconds, formatted hh:mm:ss
                    if (AppApplication.packageName.equals("com.example.partnerapp")) {
                        // Worked example: 3725 seconds gives 3725 / 3600 = 1 hour, (3725 % 3600) /
                        // 60 = 2 minutes and 3725 % 60 = 5 seconds, formatted as 01:02:05.
                        int total_sec = graphs.get(position).getGraphValues().get(i).getValue();
                        int hours = total_sec / 3600;
                        int minutes = (total_sec % 3600) / 60;
                        int seconds = total_sec % 60;
                        String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                        suffixes.add(timeString);
                    }
                    // Adding one empty string per entry keeps this list as long as the entries. It
                    // serves as the chart's x values and, in the partner build, as the marker
                    // prefixes.
                    prefix.add("");
                }

                LineDataSet dataset = new LineDataSet(entries, "Measurement");
                dataset.setDrawVerticalHighlightIndicator(true);
                dataset.setDrawHorizontalHighlightIndicator(true);
                dataset.setDrawValues(false);
                dataset.setColor(R.color.colorPrimary);
                dataset.setCircleColor(R.color.colorAccent);

                dataset.setLineWidth(1f);
                dataset.setCircleRadius(3f);
                dataset.setDrawCircleHole(false);
                dataset.setFillAlpha(65);
                dataset.setHighLightColor(Color.RED);

                // x labels stay empty; the record dates are shown by the marker
                LineData data = new LineData(prefix, dataset);
                viewHolder.chart.getLegend().setEnabled(false);
                viewHolder.chart.setTouchEnabled(true);
                viewHolder.chart.setClickable(true);

                viewHolder.chart.setPinchZoom(false);
                viewHolder.chart.setDoubleTapToZoomEnabled(false);
                viewHolder.chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                viewHolder.chart.getAxisRight().setEnabled(false);
                viewHolder.chart.setDescription("");

                viewHolder.chart.getXAxis().setDrawGridLines(false);

                viewHolder.chart.setData(data);
                viewHolder.chart.getXAxis().setAvoidFirstLastClipping(true);
                viewHolder.chart.setExtraOffsets(4,0,4,1);
                viewHolder.chart.animateXY(1000, 1000);
                viewHolder.chart.setHighlightPerTapEnabled(true);
                // The marker receives the record dates in the same order as the chart entries.
                ChartMarkerView mv = new ChartMarkerView(context, R.layout.custom_chart_marker);
                mv.setLables(labels);
                // Only the partner build passes the formatted time suffixes and the prefixes to
                // the marker. Other builds leave the marker with just the labels.
                if (AppApplication.packageName.equals("com.example.partnerapp")) {
                    mv.setValueIgnorance(true);
                    mv.setSuffixes(suffixes);
                    mv.setPrefix(prefix);
                }
                viewHolder.chart.setMarkerView(mv);
                // lastLogView is hidden here and shown again below only when there are at least
                // two values. noDataView is hidden because a recycled row may still be showing it.
                AppUtils.hideViews(viewHolder.lastLogView);
                AppUtils.hideViews(viewHolder.noDataView);
                AppUtils.showViews(viewHolder.chart);

                int count = graphs.get(position).getGraphValues().size();
                // With values [70, 72, 75], count is 3, so Current Log shows the last value, 75,
                // and Last Log shows the one before it, 72.
                if (count > 1) {
                    AppUtils.showViews(viewHolder.currentLogView);
                    AppUtils.showViews(viewHolder.lastLogView);
                    viewHolder.currentLogView.setText("Current Log : "+graphs.get(position).getGraphValues().get(count-1).getValue());
                    viewHolder.lastLogView.setText("Last Log : "+graphs.get(position).getGraphValues().get(count-2).getValue());
                }
                else {
                    AppUtils.showViews(viewHolder.currentLogView);
                    viewHolder.currentLogView.setText("Current Log : "+graphs.get(position).getGraphValues().get(count-1).getValue());
                    AppUtils.hideViews(viewHolder.lastLogView);
                }
            }
            else {
                AppUtils.showViews(viewHolder.noDataView);
                AppUtils.hideViews(viewHolder.chart, viewHolder.currentLogView, viewHolder.lastLogView);
            }
        }
        catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public class MeasurementGraphViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, noDataView, currentLogView, lastLogView;
        public LineChart chart;

        public MeasurementGraphViewHolder(View itemView) {
            super(itemView);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.container);
            nameView = (TextView) itemView.findViewById(R.id.measurementLbl);
            chart = (LineChart) itemView.findViewById(R.id.chart);
            noDataView = (TextView) itemView.findViewById(R.id.noDataLbl);
            currentLogView = (TextView) itemView.findViewById(R.id.currentLogLbl);
            lastLogView = (TextView) itemView.findViewById(R.id.lastLogLbl);
            // Fonts are applied once when the holder is created, not on each bind.
            AppUtils.setBoldFont(context, nameView);
            AppUtils.setRegularFont(context, noDataView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.measurement_graph_list_raw, parent, false);
        return new MeasurementGraphViewHolder(itemView);
    }

}
