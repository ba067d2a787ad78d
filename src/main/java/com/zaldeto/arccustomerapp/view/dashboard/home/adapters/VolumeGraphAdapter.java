/*
 * Draws one line chart per VolumeGraph using MPAndroidChart, with one point per recorded value.
 * For each point it fills matching lists of entries, blank x labels, prefixes, suffixes and
 * formatted dates, all indexed by point number. The marker view uses these lists to label a tapped
 * point. Body-weight graphs plot reps on the y axis, and other graphs plot the recorded value.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.libraries.ChartMarkerView;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Use this class for Volume graph report
 */

public class VolumeGraphAdapter extends RecyclerView.Adapter {


    public List<WorkoutVolumeGraphDO.VolumeGraph> volumeGraphs;
    public Context context;
    /**
     * Shown as the row title when a graph has no name.
     */
    public String defaultName;


    public VolumeGraphAdapter( Context context, List<WorkoutVolumeGraphDO.VolumeGraph> volumeGraphs, String defaultName) {
        this.context = context;
        this.volumeGraphs = volumeGraphs;
        this.defaultName = defaultName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.measurement_graph_list_raw, parent, false);
        return new VolumeGraphViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        VolumeGraphViewHolder holder = (VolumeGraphViewHolder) viewHolder;

        try {


            holder.measurementLabel.setText(volumeGraphs.get(position).getName()==null?defaultName:volumeGraphs.get(position).getName());
            // The no-data label is hidden on every bind; no branch here shows it.
            AppUtils.hideViews(holder.noDataLabel);

            // The personal record line appears only for a non-null, non-empty value, prefixed with
            // "Personal record - ".
            if(volumeGraphs.get(position).getPr()!= null && !volumeGraphs.get(position).getPr().equalsIgnoreCase("")){

                AppUtils.showViews(holder.prLabel);
                holder.prLabel.setText("Personal record - "+volumeGraphs.get(position).getPr());
            }else AppUtils.hideViews(holder.prLabel);


            // These five lists must stay the same length, one element per point at index i,
            // because the marker view looks them up by the highlighted point's index.
            ArrayList<Entry> valsComp1 = new ArrayList();
            ArrayList<String> xVals = new ArrayList();
            ArrayList<String> prefix = new ArrayList();
            ArrayList<String> suffix = new ArrayList();
            ArrayList<String> previousDate = new ArrayList();

            boolean isBodyWeight =false;

            // Only the string "1" marks a body-weight graph; null or any other value plots
            // weights.
            if(volumeGraphs.get(position).getIsBodyWeight() !=null && volumeGraphs.get(position).getIsBodyWeight().equals("1"))
                isBodyWeight = true;


            for (int i = 0; i < volumeGraphs.get(position).getVolumeGraphValues().size(); i++) {

                WorkoutVolumeGraphDO.VolumeGraph.VolumeGraphValues volumeGraphValues = volumeGraphs.get(position).getVolumeGraphValues().get(i);

                Entry entry;


                if(isBodyWeight) {
                     // Body-weight points plot reps at x index i with no prefix; the suffix adds
                     // the weight in Kg only when it is above zero, and otherwise reads " RM PR".
                     entry = new Entry(volumeGraphValues.getReps(), i);
                     prefix.add("");
                     if(volumeGraphValues.getValue() !=null && volumeGraphValues.getValue()>0 )
                     suffix.add(" RM x "+volumeGraphValues.getValue()+" Kg PR");
                     else  suffix.add(" RM PR");

                }else{
                     // Weight points plot the value and always use the suffix " Kg PR"; the prefix
                     // shows reps followed by " RM x " unless reps are null or equal to "".
                     entry = new Entry(volumeGraphValues.getValue(), i);

                    suffix.add(" Kg PR");
                    if(volumeGraphValues.getReps() == null || volumeGraphValues.getReps().equals(""))
                        prefix.add("");
                    else
                        prefix.add(volumeGraphValues.getReps()+" RM x ");
                }


                valsComp1.add(entry);

                // Record dates arrive as dd/MM/yyyy and are reformatted as dd MMM yyyy for the
                // marker text.
                String date = AppUtils.formatDate(AppUtils.parseDate(volumeGraphValues.getRecordDate(), "dd/MM/yyyy"), "dd MMM yyyy");
                previousDate.add(date);

                // Each point gets an empty x label, so the axis shows no text, but this list still
                // needs one entry per point for LineData.
                xVals.add("");
            }

            LineDataSet set1 = new LineDataSet(valsComp1, "Measurement");
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setDrawHorizontalHighlightIndicator(true);
            set1.setDrawValues(false);
            set1.setColor(R.color.colorPrimary);
            set1.setCircleColor(R.color.colorAccent);
            set1.setLineWidth(1.5f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setFillAlpha(65);
            set1.setValueTextSize(10f);
            set1.setValueTypeface(Typeface.DEFAULT);
            set1.setHighLightColor(Color.RED);
            // This LineData constructor pairs the x label list with the data set by index.
            LineData data = new LineData(xVals, set1);

            holder.chart.getLegend().setEnabled(false);

            holder.chart.setTouchEnabled(true);
            holder.chart.setClickable(true);

            holder.chart.setPinchZoom(false);
            holder.chart.setDoubleTapToZoomEnabled(false);
            holder.chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            holder.chart.getAxisRight().setEnabled(false);
            // An empty description string clears the chart's default description text.
            holder.chart.setDescription("");
            holder.chart.getXAxis().setDrawGridLines(false);
            holder.chart.setData(data);
            holder.chart.getXAxis().setAvoidFirstLastClipping(true);
            holder.chart.setExtraOffsets(4f, 0, 4f, 1f);

            // The 1000 ms animation on both axes runs every time a row is bound, including when a
            // view is recycled.
            holder.chart.animateXY(1000,1000);

            holder.chart.setHighlightPerTapEnabled(true);



            // A new marker view is created on each bind and given the date, suffix and prefix
            // lists for this row's points.
            ChartMarkerView mv = new ChartMarkerView(context, R.layout.custom_chart_marker);

            mv.setLables(previousDate);
            mv.setSuffixes(suffix);
            mv.setPrefix(prefix);
            holder.chart.setMarkerView(mv);

            // The current and last log labels from the shared row layout are hidden for volume
            // graphs.
            AppUtils.hideViews(holder.currentLogLabel,holder.lastLogLabel);


        } catch (Exception e) {

            // After an error the chart may keep partial or earlier data, since only the message is
            // logged.
            AppLog.logError("voulme graph list adapter error: "+e.getLocalizedMessage());
        }

    }

    @Override
    public int getItemCount() {
        return volumeGraphs.size();
    }

    public class VolumeGraphViewHolder extends RecyclerView.ViewHolder {

        public TextView measurementLabel,noDataLabel,currentLogLabel,lastLogLabel,prLabel;
        public LineChart chart;

        public VolumeGraphViewHolder(View itemView) {
            super(itemView);

            LinearLayout container = itemView.findViewById(R.id.container);
            measurementLabel = itemView.findViewById(R.id.measurementLbl);
            chart = itemView.findViewById(R.id.chart);
            noDataLabel = itemView.findViewById(R.id.noDataLbl);

            currentLogLabel = itemView.findViewById(R.id.currentLogLbl);
            lastLogLabel = itemView.findViewById(R.id.lastLogLbl);
            prLabel = itemView.findViewById(R.id.prL);

            // Fonts are applied once per holder when it is created.
            AppUtils.setSemiBoldFont(context, measurementLabel);
            AppUtils.setRegularFont(context, noDataLabel,prLabel);
        }
    }
}
