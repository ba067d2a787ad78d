/*
 * Lists the sessions from a PtSubscriptionSessionListDO reply as read-only rows showing a title
 * and a record time. The list passed in is used directly as the data source. getItemCount reads
 * its size, and onBindViewHolder reads each entry and hides either text when it is blank.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.personalTraining.PtSubscriptionSessionListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class PtSessionLogAdapter extends RecyclerView.Adapter {

    //region DECLARATION
    public Context context;
    public List<PtSubscriptionSessionListDO.PTSession> sessions;
    //endregion DECLARATION

    //region CONSTRUCTOR
    public PtSessionLogAdapter(Context context, List<PtSubscriptionSessionListDO.PTSession> workouts) {
        this.context = context;
        this.sessions = workouts;
    }
    //endregion CONSTRUCTOR

    //region DEFAULT METHODS
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row inflates the recorded-log layout with attachToRoot false, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ptsession_recorded_log_list_raw, viewGroup, false);
        return new SessionLogViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SessionLogViewHolder.
        SessionLogViewHolder sessionLogViewHolder = (SessionLogViewHolder) holder;
        try {
            PtSubscriptionSessionListDO.PTSession sessionData = sessions.get(position);
            // A title that is empty after trimming hides its view. Otherwise the untrimmed title
            // is shown and the view is made visible again, because a recycled holder may have been
            // hidden for an earlier row.
            if (sessionData.getTitle().trim() != null && !sessionData.getTitle().trim().equalsIgnoreCase("")) {
                sessionLogViewHolder.titleText.setText(sessionData.getTitle());
                sessionLogViewHolder.titleText.setVisibility(View.VISIBLE);
            } else {
                AppUtils.hideViews(sessionLogViewHolder.titleText);
            }
            // Record time follows the same rule: for example, a time made only of spaces trims to
            // empty and hides the time view.
            if (sessionData.getRecordTime().trim() != null && !sessionData.getRecordTime().trim().equalsIgnoreCase("")) {
                sessionLogViewHolder.timeText.setText(sessionData.getRecordTime());
                sessionLogViewHolder.timeText.setVisibility(View.VISIBLE);
            } else {
                AppUtils.hideViews(sessionLogViewHolder.timeText);
            }
        } catch (Exception e) {
            // Any exception while binding is logged, and the row keeps whatever the holder last
            // displayed.
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    //endregion DEFAULT METHODS

    //region VIEW HOLDER
    public class SessionLogViewHolder extends RecyclerView.ViewHolder {

        //region DECLARATION
        public TextView titleText, timeText;
        //endregion DECLARATION

        //region VIEW HOLDER
        public SessionLogViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txtTitle);
            timeText = itemView.findViewById(R.id.txtTime);
        }
        //endregion VIEW HOLDER
    }
    //endregion VIEW HOLDER
}
