/*
 * RecyclerView adapter for a leaderboard that skips the first three clients: row N shows clients[N
 * + 3] with a profile picture, name, coin count and ordinal rank. getItemCount and
 * onBindViewHolder share that offset, and ClientProfileClickListener repeats it when a row is
 * tapped. A null or empty field falls back to a default picture, a blank name, "0" points or "--"
 * as the rank.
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
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {
    public Context context;
    /**
     * Stored by reference; indices 0 to 2 are never bound by this adapter.
     */
    public List<CommunityClientListDO.AllClient> clients;

    public LeaderboardAdapter(Context c, List<CommunityClientListDO.AllClient> clients) {
        this.context = c;
        this.clients = clients;
    }

    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.campagin_leaderboard_list_raw, parent, false);
        return new LeaderboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, final int position) {
        try {
            // The offset of 3 matches getItemCount. With 10 clients there are 7 rows: row 0 binds
            // clients[3] and row 6 binds clients[9].
            CommunityClientListDO.AllClient client = clients.get(position + 3);
            // Profile Image
            if (client.getClientProfilePic() != null && !client.getClientProfilePic().equalsIgnoreCase("")) {
                AppUtils.loadProfileImage(context, holder.profileImage, client.getClientProfilePic());
            } else {
                AppUtils.loadResourceImage(context, holder.profileImage, R.drawable.ic_user_color);
            }

            // Name
            if (client.getClientName() != null && !client.getClientName().equalsIgnoreCase("")) {
                holder.nameText.setText(client.getClientName());
            } else {
                holder.nameText.setText("");
            }

            // Points
            if (client.getMemberPoint() != null && !client.getMemberPoint().equalsIgnoreCase("")) {
                // For example, "120" shows "120 Coins"; an empty value shows "0" without the word.
                holder.pointsText.setText(client.getMemberPoint() + " Coins");
            } else {
                holder.pointsText.setText("0");
            }

            // Rank
            if (client.getMemberRank() != null && !client.getMemberRank().equalsIgnoreCase("")) {
                // The suffix depends on the exact rank string: "1", "21" and "31" get st; "2" and
                // "22" get nd; "3" and "23" get rd. Every other value gets th, so "11" shows
                // "11th" and "4" shows "4th".
                switch (client.getMemberRank()) {
                    case "1":
                    case "21":
                    case "31":
                        holder.rankText.setText(client.getMemberRank() + "st");
                        break;

                    case "2":
                    case "22":
                        holder.rankText.setText(client.getMemberRank() + "nd");
                        break;

                    case "3":
                    case "23":
                        holder.rankText.setText(client.getMemberRank() + "rd");
                        break;

                    default:
                        holder.rankText.setText(client.getMemberRank() + "th");
                        break;
                }
            } else {
                holder.rankText.setText("--");
            }

            // Stores the raw position, not position + 3; the click listener adds the offset.
            holder.container.setTag(Integer.valueOf(position));
            holder.container.setOnClickListener(new ClientProfileClickListener(this));

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // With 3 or fewer clients the list shows no rows, which also keeps position + 3 inside the
        // list.
        if (clients.size() > 3) {
            return clients.size() - 3;
        } else {
            return 0;
        }
    }

    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView profileImage;
        public TextView nameText;
        public TextView pointsText;
        public TextView rankText;

        public LeaderboardViewHolder(View v) {
            super(v);
            container = (LinearLayout) v.findViewById(R.id.container);
            profileImage = (ImageView) v.findViewById(R.id.profileImg);
            nameText = (TextView) v.findViewById(R.id.nameTxt);
            pointsText = (TextView) v.findViewById(R.id.pointsTxt);
            rankText = (TextView) v.findViewById(R.id.rankTxt);

            // Fonts are set once per holder, when it is created.
            AppUtils.setBoldFont(context, rankText);
            AppUtils.setSemiBoldFont(context, nameText);
            AppUtils.setRegularFont(context, pointsText);
        }
    }
}
