/*
 * Binds a list of FCNoticesDO to RecyclerView rows, each with a bold title, a regular-weight
 * description and a light-weight date. The adapter keeps the list and context it was given, and
 * getItemCount reads the list's current size, so the list can change as long as the adapter is
 * notified. onCreateViewHolder inflates the fc_rules_item layout, and the holder sets fonts once
 * when it is created. onBindViewHolder then fills the texts for each position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCNoticesDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class NoticesAdapter extends RecyclerView.Adapter {

    public List<FCNoticesDO> notices;
    public Context context;

    public NoticesAdapter(Context context, List<FCNoticesDO> notices) {
        this.notices = notices;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
        // Any exception while binding is logged, and the row keeps whatever it showed before.
        try {
            FCNoticesDO userNoticesDO = notices.get(position);
            viewHolder.title.setText(userNoticesDO.getNoticeTitle());
            viewHolder.description.setText(userNoticesDO.getNoticeDescription());
            // A null, empty or whitespace-only date hides the date view. Otherwise the view is
            // shown again, because a recycled holder may have hidden it for an earlier row; for
            // example, a date of "  " trims to "" and is hidden.
            if (userNoticesDO.getNoticeDate() == null || userNoticesDO.getNoticeDate().trim().equalsIgnoreCase("")) {
                AppUtils.hideViews(viewHolder.date);
            } else {
                AppUtils.showViews(viewHolder.date);
                viewHolder.date.setText(userNoticesDO.getNoticeDate());
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_rules_item, parent, false);
        return new NoticeViewHolder(itemView);
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's context when it sets
     * fonts.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView description;
        public TextView date;

        public NoticeViewHolder(View v) {
            super(v);
            description = v.findViewById(R.id.txtDescription);
            title = v.findViewById(R.id.txtTitle);
            date = v.findViewById(R.id.txtDate);

            AppUtils.setRegularFont(context, description);
            AppUtils.setBoldFont(context, title);
            AppUtils.setLightFont(context, date);
        }
    }
}
