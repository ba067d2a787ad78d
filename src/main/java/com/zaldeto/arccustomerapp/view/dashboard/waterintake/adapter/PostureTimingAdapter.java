/*
 * Binds a list of PostureReminderDO items to rows that show a duration, with a status icon visible
 * on at most one selected row. The selected index is shared state: the view holder reads it to
 * decide visibility, and TimingClickListener writes it when a row is tapped. getSelectedItem
 * returns the item at that index.
 */
package com.zaldeto.arccustomerapp.view.dashboard.waterintake.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.postureReminder.PostureReminderDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class PostureTimingAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PostureReminderDO> items;
    /**
     * Index of the selected row, where -1 means none. It is written by TimingClickListener.
     */
    public int selectedPosition = 0;

    public PostureTimingAdapter(Context context, List<PostureReminderDO> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }



    public PostureReminderDO getSelectedItem () {
        // Any value other than -1 must be a valid index into items.
        if (selectedPosition != -1)  return items.get(selectedPosition);
        else return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater .inflate(R.layout.posture_reminder_timing_list_raw, viewGroup, false);
        return new TimingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final TimingViewHolder holder = (TimingViewHolder) viewHolder;
        try {
            PostureReminderDO prdo = items.get(i);
            // The null check comes first so that equalsIgnoreCase is never called on null.
            if (prdo.getDuration() != null && !prdo.getDuration().equalsIgnoreCase("")) {
                holder.durationText.setText(prdo.getDuration());
            }
            prdo = items.get(i);
            // Every bind recomputes icon visibility and attaches a fresh click listener.
            holder.refreshSelection();
        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    public class TimingViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, reachable from the click listener
        final PostureTimingAdapter adapter = PostureTimingAdapter.this;
        public TextView durationText;
        public ImageView statusIcon;

        public TimingViewHolder(View itemView) {
            super(itemView);
            LinearLayout container = itemView.findViewById(R.id.container);
            durationText = itemView.findViewById(R.id.lblDuration);
            statusIcon = itemView.findViewById(R.id.logPeriod);
            AppUtils.setRegularFont(context, durationText);
        }

        /**
         * The icon is shown only on the row whose adapter position equals selectedPosition. For
         * example, a value of 2 shows it on the third row and hides it everywhere else.
         */
        public void refreshSelection () {
            if (selectedPosition == -1) {
                AppUtils.hideViews(statusIcon);
            } else if (selectedPosition == getAdapterPosition()) {
                AppUtils.showViews(statusIcon);
            } else {
                AppUtils.hideViews(statusIcon);
            }
            itemView.setOnClickListener(new TimingClickListener(TimingViewHolder.this));
        }
    }
}
