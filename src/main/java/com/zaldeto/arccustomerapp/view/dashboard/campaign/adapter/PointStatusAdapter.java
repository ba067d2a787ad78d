/*
 * RecyclerView adapter listing a customer's point status per campaign activity: the activity name,
 * daily points, earned coins and an earned or not-earned icon. Each row binds one
 * CampaignCustomerEarnedPointStatus from the statuses list, which is stored by reference. Any
 * exception while binding is logged and leaves the row partly filled.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerEarnedPointStatus;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class PointStatusAdapter extends RecyclerView.Adapter<PointStatusAdapter.PointStatusViewHolder> {
    public Context context;
    public ArrayList<CampaignCustomerEarnedPointStatus> statuses;

    public PointStatusAdapter(Context c, ArrayList<CampaignCustomerEarnedPointStatus> statuses) {
        this.context = c;
        this.statuses = statuses;
    }

    @NonNull
    @Override
    public PointStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.campaign_point_status_list_raw, parent, false);
        return new PointStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PointStatusViewHolder holder, final int position) {
        try {
            CampaignCustomerEarnedPointStatus status = statuses.get(position);
            // Activity Name
            if (status.getActivityName() != null && !status.getActivityName().equalsIgnoreCase("")) {
                holder.activityNameText.setText(status.getActivityName());
            } else {
                holder.activityNameText.setText("");
            }

            // Daily Points
            if (status.getDailyPoints() != null && !status.getDailyPoints().equalsIgnoreCase("")) {
                // A value of "5" shows "5 Coins"; null or empty shows "0 Coin".
                holder.pointsText.setText(status.getDailyPoints() + " Coins");
            } else {
                holder.pointsText.setText("0 Coin");
            }

            // Earned Coins
            if (status.getEarnedCoins() != null && !status.getEarnedCoins().equalsIgnoreCase("")) {
                // Same format as daily points: "12" becomes "12 Coins", and a missing value shows
                // "0 Coin".
                holder.earnedText.setText(status.getEarnedCoins() + " Coins");
            } else {
                holder.earnedText.setText("0 Coin");
            }

            // Status
            holder.statusImage.setVisibility(View.GONE);
            // Only the exact string "1" counts as earned; any other value, such as "0", shows the
            // other icon. A null flag throws here, and because the icon was set GONE just above,
            // it stays hidden after the catch.
            if (status.getIsEarned().equals("1")) {
                AppUtils.loadResourceImage(context, holder.statusImage, R.drawable.checkin_success);
            } else {
                AppUtils.loadResourceImage(context, holder.statusImage, R.drawable.log_delete_icon);
            }
            // The icon is made visible only after it has been chosen.
            holder.statusImage.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public class PointStatusViewHolder extends RecyclerView.ViewHolder {
        public TextView activityNameText;
        public TextView pointsText;
        public TextView earnedText;
        public ImageView statusImage;

        public PointStatusViewHolder(View v) {
            super(v);
            LinearLayout container = (LinearLayout) v.findViewById(R.id.container);
            activityNameText = (TextView) v.findViewById(R.id.activityName);
            pointsText = (TextView) v.findViewById(R.id.activityPoints);
            earnedText = (TextView) v.findViewById(R.id.earnedPoints);
            statusImage = (ImageView) v.findViewById(R.id.statusImg);

            // Fonts are applied once per created holder, not on each bind.
            AppUtils.setSemiBoldFont(context, activityNameText);
            AppUtils.setRegularFont(context, pointsText, earnedText);
        }
    }
}
