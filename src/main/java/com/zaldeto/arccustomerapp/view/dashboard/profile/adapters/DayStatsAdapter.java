/*
 * Shows one row for each entry of AppConstants.WEEK_DAYS, and marks each row done or not done by
 * whether that day appears in the caller's selected days. The row count comes from the week-day
 * list, not from selectedDays, so the selection only decides which icon each row gets. The general
 * flag picks which row layout is inflated, and binding is the same for both layouts.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.Arrays;
import java.util.List;

public class DayStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Read only in onCreateViewHolder to pick the row layout. Both layouts must contain dayTxt and
     * isDoneImg, because the holder looks up both ids in whichever layout was inflated.
     */
    public boolean general;
    public List<String> selectedDays;

    public DayStatsAdapter(Context context, boolean general, List<String> selectedDays) {
        this.context = context;
        this.general = general;
        this.selectedDays = selectedDays;
    }

    @Override
    public int getItemCount() {
        return AppConstants.WEEK_DAYS.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayStatsViewHolder viewHolder = (DayStatsViewHolder) holder;
        viewHolder.dayView.setText(AppConstants.WEEK_DAYS[position]);
        String day = AppConstants.WEEK_DAYS[position];
        // Matching uses equals on each element, so a selected day counts only if its text is
        // exactly the week-day string, letter case included. An empty selection gives every row
        // the cross icon.
        if (Arrays.asList(this.selectedDays.toArray()).contains(day)) {
            viewHolder.isDoneView.setImageResource(R.drawable.checkin_success);
        } else {
            viewHolder.isDoneView.setImageResource(R.drawable.check_cross_filled_round);
        }
    }

    public class DayStatsViewHolder extends RecyclerView.ViewHolder {
        public ImageView isDoneView;
        public TextView dayView;

        public DayStatsViewHolder(View itemView) {
            super(itemView);
            this.dayView = (TextView) itemView.findViewById(R.id.dayTxt);
            this.isDoneView = (ImageView) itemView.findViewById(R.id.isDoneImg);
            AppUtils.setRegularFont(DayStatsAdapter.this.context, this.dayView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;
        if (this.general) {
            itemView = inflater.inflate(R.layout.stats_wo_day_item_general, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.stats_wo_day_item, parent, false);
        }
        return new DayStatsViewHolder(itemView);
    }
}
