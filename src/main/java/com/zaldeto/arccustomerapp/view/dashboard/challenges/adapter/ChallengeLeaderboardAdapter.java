/*
 * Binds leaderboard entries to RecyclerView rows. For each ChallengeLeader it shows a crown when
 * that member is the player of the day, the profile picture or a placeholder, the name, the points
 * with a claps label, and the rank with an English ordinal suffix. The row container carries its
 * position as a tag for a LeaderProfileClickListener, which is given this adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeLeader;
import com.zaldeto.arccustomerapp.model.challenges.ChallengesLeaderBoardDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class ChallengeLeaderboardAdapter extends RecyclerView.Adapter<ChallengeLeaderboardAdapter.LeaderboardViewHolder> {

    public Context context;
    public List<ChallengeLeader> leaders;
    /**
     * May be null or have no member id; the crown is then hidden on every row.
     */
    public ChallengesLeaderBoardDO.PlayerOfTheDay playerOfTheDay;

    public ChallengeLeaderboardAdapter(Context context, List<ChallengeLeader> leaders, ChallengesLeaderBoardDO.PlayerOfTheDay playerOfTheDay) {
        this.context = context;
        this.leaders = leaders;
        this.playerOfTheDay = playerOfTheDay;
    }

    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public ImageView profileImage, crownImage;
        public TextView nameText, pointsText, rankText;

        public LeaderboardViewHolder(View view) {
            super(view);

            layout = view.findViewById(R.id.container);
            profileImage = view.findViewById(R.id.profileImg);
            crownImage = view.findViewById(R.id.crownImg);
            nameText = view.findViewById(R.id.nameTxt);
            pointsText = view.findViewById(R.id.pointsTxt);
            rankText = view.findViewById(R.id.rankTxt);

        }
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, final int position) {
        try {
            ChallengeLeader leader = leaders.get(position);

            // the crown is shown only for the player of the day
            if (leader.getMemberUserId() != null && !leader.getMemberUserId().equalsIgnoreCase("")) {
                // Every branch sets the crown's visibility explicitly, because a recycled row may
                // still show it from an earlier player-of-the-day row.
                if (playerOfTheDay != null && playerOfTheDay.getMemberUserId() != null && !playerOfTheDay.getMemberUserId().equalsIgnoreCase("")) {
                    // Ids are compared with case-sensitive equals, unlike the case-insensitive
                    // empty checks around it.
                    if ((leader.getMemberUserId().equals(playerOfTheDay.getMemberUserId()))) {
                        AppUtils.showViews(holder.crownImage);
                    } else {
                        AppUtils.hideViews(holder.crownImage);
                    }
                } else {
                    AppUtils.hideViews(holder.crownImage);
                }
            } else {
                AppUtils.hideViews(holder.crownImage);
            }

            if (leader.getMemberProfilePic() != null && !leader.getMemberProfilePic().equalsIgnoreCase("")) {
                AppUtils.loadImage(context, holder.profileImage, leader.getMemberProfilePic());
            } else {
                holder.profileImage.setImageResource(R.drawable.image_placeholder);
            }

            if (leader.getMemberName() != null && !leader.getMemberName().equalsIgnoreCase("")) {
                holder.nameText.setText(leader.getMemberName());
            } else {
                holder.nameText.setText("");
            }

            if (leader.getMemberPoint() != null && !leader.getMemberPoint().equalsIgnoreCase("")) {
                // With a value, the text is the points plus a space and the claps label, such as
                // "120 " followed by that label. A missing value shows a bare "0" with no label.
                holder.pointsText.setText(leader.getMemberPoint() + " " + context.getResources().getString(R.string.lbl_claps));
            } else {
                holder.pointsText.setText("0");
            }

            if (leader.getMemberRank() != null && !leader.getMemberRank().equalsIgnoreCase("")) {
                // Only the ranks listed here get st, nd or rd: "1", "21" and "31" take st, "2" and
                // "22" take nd, and "3" and "23" take rd. Every other string, such as "4" or "11",
                // takes th.
                switch (leader.getMemberRank()) {
                    case "1":
                    case "21":
                    case "31":
                        holder.rankText.setText(leader.getMemberRank() + "st");
                        break;
                    case "2":
                    case "22":
                        holder.rankText.setText(leader.getMemberRank() + "nd");
                        break;
                    case "3":
                    case "23":
                        holder.rankText.setText(leader.getMemberRank() + "rd");
                        break;
                    default:
                        holder.rankText.setText(leader.getMemberRank() + "th");
                        break;
                }
            } else {
                // A missing rank shows two dashes instead of a number.
                holder.rankText.setText("--");
            }

            holder.layout.setTag(position);
            holder.layout.setOnClickListener(new LeaderProfileClickListener(this));

        } catch (Exception e) {
            // Any exception is logged and leaves the row partly bound.
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.challenges_leaderboard_list_raw, parent, false);

        return new LeaderboardViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return leaders.size();
    }

}
