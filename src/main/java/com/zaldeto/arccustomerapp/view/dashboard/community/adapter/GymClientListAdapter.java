/*
 * Binds gym clients to rows of R.layout.community_client_list, each with a picture, name, action
 * label and cancel label. Bind turns the client's mutual status into the action label's text and
 * both labels' visibility. It then attaches four listeners built from this adapter and the row's
 * position: image and name open the profile, and the action and cancel labels go through
 * GymClientFollowClickListener and ClientRequestCancelClickListener, which report to
 * actionHandler. The mode string can hide both labels on every row.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.GymClientListDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.util.ArrayList;

public class GymClientListAdapter extends RecyclerView.Adapter {

    /**
     * When equal to "1" (case-insensitive), bind hides the action and cancel labels on every row;
     * null or any other value leaves the status result.
     */
    public String mode;
    public Context context;
    /**
     * Shared by the profile click listeners, which overwrite it on each tap before starting the
     * activity.
     */
    public Intent profileIntent;
    public ArrayList<GymClientListDO.AllClient> clients;
    public ItemActionCallback actionHandler;

    public GymClientListAdapter(Context context, ArrayList<GymClientListDO.AllClient> clients, ItemActionCallback actionHandler, String mode) {
        this.context = context;
        this.clients = clients;
        this.actionHandler = actionHandler;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return this.clients.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClientViewHolder viewHolder = (ClientViewHolder) holder;
        // An exception while binding is caught and logged, so one bad item does not stop the list
        // from drawing; the row keeps whatever was set before the throw.
        try {
            GymClientListDO.AllClient followingList = this.clients.get(position);
            // Uses the bundled ic_user_color icon when the picture is null, empty or exactly one
            // fixed URL string; otherwise the trimmed URL is loaded.
            if (followingList.getClientProfilePic() == null || followingList.getClientProfilePic().equalsIgnoreCase("") || followingList.getClientProfilePic().equalsIgnoreCase("https://www.backend.example/static/")) {
                viewHolder.profileImage.setImageResource(R.drawable.ic_user_color);
            } else {
                com.zaldeto.arccustomerapp.utils.AppUtils.loadProfileImage(this.context, viewHolder.profileImage, followingList.getClientProfilePic().trim());
            }
            // A null or whitespace-only name sets empty text rather than leaving a recycled row's
            // old name.
            if (followingList.getClientName() == null || followingList.getClientName().trim().equalsIgnoreCase("")) {
                viewHolder.nameText.setText("");
            } else {
                viewHolder.nameText.setText(followingList.getClientName());
            }
            // Status maps to label as follows: empty becomes Follow, Requested becomes Requested
            // plus cancel, Received becomes Accept plus cancel, and FollowBack becomes Follow
            // Back. These labels are matched by GymClientFollowClickListener, so change both
            // together.
            if (followingList.getMutualStatus() == null || followingList.getMutualStatus().trim().equalsIgnoreCase("")) {
                viewHolder.actionText.setText("Follow");
                AppUtils.showViews(viewHolder.actionText);
                AppUtils.hideViews(viewHolder.cancelText);
            } else if (followingList.getMutualStatus().equalsIgnoreCase("Requested")) {
                viewHolder.actionText.setText("Requested");
                AppUtils.showViews(viewHolder.cancelText, viewHolder.actionText);
            } else if (followingList.getMutualStatus().equalsIgnoreCase("Received")) {
                viewHolder.actionText.setText("Accept");
                AppUtils.showViews(viewHolder.cancelText, viewHolder.actionText);
            } else if (followingList.getMutualStatus().equalsIgnoreCase("FollowBack")) {
                viewHolder.actionText.setText("Follow Back");
                AppUtils.showViews(viewHolder.actionText);
                AppUtils.hideViews(viewHolder.cancelText);
            } else if (followingList.getMutualStatus().equalsIgnoreCase("Following")) {
                viewHolder.actionText.setText("Following");
                AppUtils.showViews(viewHolder.actionText);
                AppUtils.hideViews(viewHolder.cancelText);
            } else if (followingList.getMutualStatus().equalsIgnoreCase("SelfProfile") || followingList.getUserType().trim().equalsIgnoreCase("Gym")) {
                // No follow actions on one's own profile or on the gym
                viewHolder.actionText.setText("Following");
                // This branch is reached only when the status matches none of the five above, so a
                // gym with status "Following" still shows Following. A gym with an unknown status,
                // or any "SelfProfile" row, hides both labels, while a null or blank status shows
                // Follow from the first branch.
                AppUtils.hideViews(viewHolder.cancelText, viewHolder.actionText);
            } else if (followingList.getMutualStatus().equalsIgnoreCase("Follow")) {
                viewHolder.actionText.setText("Follow");
                AppUtils.showViews(viewHolder.actionText);
                AppUtils.hideViews(viewHolder.cancelText);
            } else {
                // Any other status falls back to the Follow label, like an empty or "Follow"
                // status.
                viewHolder.actionText.setText("Follow");
                AppUtils.showViews(viewHolder.actionText);
                AppUtils.hideViews(viewHolder.cancelText);
            }
            // Applied after the status branches so it overrides them.
            if (this.mode != null && this.mode.equalsIgnoreCase("1")) {
                AppUtils.hideViews(viewHolder.cancelText, viewHolder.actionText);
            }
            // Listeners are recreated on every bind so a recycled row acts on the position it was
            // last bound to.
            viewHolder.profileImage.setOnClickListener(new ClientImageClickListener(this, position));
            viewHolder.nameText.setOnClickListener(new GymClientNameClickListener(this, position));
            viewHolder.actionText.setOnClickListener(new GymClientFollowClickListener(this, viewHolder, position));
            // Cancel gets the client object itself, so it reads the status as of this bind.
            viewHolder.cancelText.setOnClickListener(new ClientRequestCancelClickListener(this, followingList, position));
        } catch (Exception exception) {
            com.zaldeto.arccustomerapp.utils.AppLog.logError(exception.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.community_client_list, parent, false);
        return new ClientViewHolder(itemView);
    }

    /**
     * Inner class so its constructor can reach the adapter's context for fonts; the action label
     * gets the regular font with the others and then the bold one, which is applied second.
     */
    public class ClientViewHolder extends RecyclerView.ViewHolder {
         public ImageView profileImage;
         public TextView cancelText;
         public TextView actionText;
         public TextView nameText;

         public ClientViewHolder(View view) {
            super(view);
            this.profileImage = (ImageView) view.findViewById(R.id.clientProfile);
            this.nameText = (TextView) view.findViewById(R.id.userName);
            this.actionText = (TextView) view.findViewById(R.id.txtAccept);
            this.cancelText = (TextView) view.findViewById(R.id.txtCancel);
            AppUtils.setRegularFont(GymClientListAdapter.this.context, this.nameText, this.actionText, this.cancelText);
            AppUtils.setBoldFont(GymClientListAdapter.this.context, this.actionText);
        }
    }
}
