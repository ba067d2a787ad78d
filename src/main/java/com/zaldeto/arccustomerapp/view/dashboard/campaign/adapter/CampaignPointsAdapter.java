/*
 * Binds a list of campaign point entries to RecyclerView rows, each showing a signed, coloured
 * point amount with an optional description and date. onCreateViewHolder inflates the row layout
 * and builds a PointsViewHolder, which finds the three text views and sets their fonts once.
 * onBindViewHolder then fills those views from the entry at the row's position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerPoints;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class CampaignPointsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CampaignCustomerPoints> points;

    public CampaignPointsAdapter(Context context, List<CampaignCustomerPoints> points) {
        this.context = context;
        this.points = points;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor. That list is kept by
        // reference, not copied, so after changing it the caller must notify the adapter.
        return points.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns PointsViewHolder instances.
        PointsViewHolder holders = (PointsViewHolder) holder;
        try {
            CampaignCustomerPoints point = points.get(position);
            if (point.getActivityDes()!=null&&!point.getActivityDes().toString().equalsIgnoreCase("")){
                holders.descriptionText.setText(point.getActivityDes());
            }
            // A credit flag of "1" (case ignored) marks a gain, so 25 points shows as "+25" in
            // green; any other flag value shows "-25" in red. A null flag throws here, the catch
            // below logs it, and the rest of the row is left unset.
            if (point.getIsCredit().equalsIgnoreCase("1")){
                holders.pointText.setText("+"+point.getActivityPoint());
                holders.pointText.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else {
                holders.pointText.setText("-"+point.getActivityPoint());
                holders.pointText.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            if (point.getActivityDate()!=null&&!point.getActivityDate().equalsIgnoreCase("")){
                holders.dateText.setText(point.getActivityDate());
            }
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.campaign_points_list_raw, parent, false);
        return new PointsViewHolder(view);
    }

    public class PointsViewHolder extends RecyclerView.ViewHolder {

        public TextView pointText, descriptionText, dateText;

        /**
         * PointsViewHolder is an inner class, so it reads the adapter's context. Fonts are set
         * here, when the holder is created, rather than on every bind.
         */
        public PointsViewHolder( View itemView) {
            super(itemView);
            pointText=itemView.findViewById(R.id.pointTxt);
            descriptionText=itemView.findViewById(R.id.descriptionTxt);
            dateText=itemView.findViewById(R.id.dateTxt);
            AppUtils.setRegularFont(context,pointText,descriptionText);
            AppUtils.setLightFont(context,dateText);
        }
    }
}
