/*
 * Shows community winners as rows with a rank image, a profile picture, a name and a coin total,
 * and makes each row open that client's profile. Creating a holder inflates the row and sets its
 * fonts. Binding loads both images through AppUtils, using bundled drawables when a URL is null.
 * It then tags the row container with its position and attaches a CommunityClientClickListener
 * that holds this adapter. On a tap, that listener uses the tag to find the client in clients and
 * uses context to start the profile activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class CommunityWinnerAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CommunityClientListDO.AllClient> clients;

    public CommunityWinnerAdapter(Context context, List<CommunityClientListDO.AllClient> clients) {
        this.context = context;
        this.clients = clients;
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        WinnerViewHolder holders = (WinnerViewHolder) holder;
        try {
            CommunityClientListDO.AllClient client = clients.get(position);
            // Only null triggers the cup icon; any other value, empty or not, goes to
            // loadProfileImage.
            if (client.getRankImg()!=null){
                AppUtils.loadProfileImage(context,holders.winnerImage,client.getRankImg());
            } else {
                AppUtils.loadResourceImage(context,holders.winnerImage,R.drawable.cup_icon);
            }
            if (client.getClientProfilePic()!=null){
                AppUtils.loadProfileImage(context,holders.profileImage,client.getClientProfilePic());
            } else {
                AppUtils.loadResourceImage(context,holders.profileImage,R.drawable.ic_user_color);
            }
            // Null names and point totals become empty text, so a recycled row does not keep the
            // previous client's values.
            String name = client.getClientName()!=null?client.getClientName():"";
            holders.nameText.setText(name);

            // A member point of 120 shows as "120 Coins"; the suffix is added only when the value
            // is non-null.
            String points = client.getMemberPoint()!=null?client.getMemberPoint()+" Coins":"";
            holders.pointsText.setText(points);

            // The tag is reset on every bind because holders move between positions; the listener
            // reads it when the row is clicked.
            holders.container.setTag(position);
            // A new listener is made on each bind; it keeps only this adapter, so it reads
            // whatever clients holds when clicked.
            holders.container.setOnClickListener(new CommunityClientClickListener(this));
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.campaign_winner_list_raw, parent, false);
        return new WinnerViewHolder(view);
    }

    public class WinnerViewHolder extends RecyclerView.ViewHolder {

        public ImageView winnerImage, profileImage;
        public TextView nameText, pointsText;
        public LinearLayout container;

        public WinnerViewHolder( View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.container);
            winnerImage=itemView.findViewById(R.id.winnerImg);
            profileImage=itemView.findViewById(R.id.profileImg);
            nameText=itemView.findViewById(R.id.txtClientName);
            pointsText=itemView.findViewById(R.id.txtClientPoints);
            AppUtils.setSemiBoldFont(context,nameText);
            AppUtils.setRegularFont(context,pointsText);
        }
    }
}
