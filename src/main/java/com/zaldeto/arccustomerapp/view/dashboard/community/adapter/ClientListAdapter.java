/*
 * Lists community clients, each with a picture, a name and up to two action buttons whose label
 * and visibility follow the client's mutual status. Binding sets the label and then attaches fresh
 * listeners. The picture and name open the profile screen. The main button goes to
 * FollowButtonClickListener, which decides by the label text set here, and the cancel button goes
 * to ClientActionClickListener. Both action listeners report through the shared ItemActionCallback
 * with the row position.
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
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.util.ArrayList;

public class ClientListAdapter extends RecyclerView.Adapter {
	public Context context;
	public ArrayList<CommunityClientListDO.AllClient> clients;
	public ItemActionCallback callback;
	/**
	 * Written by ClientNameClickListener and ClientProfileClickListener on every tap; each tap
	 * replaces the previous intent before starting it.
	 */
	public Intent profileIntent;

	public ClientListAdapter(Context context, ArrayList<CommunityClientListDO.AllClient> clients, ItemActionCallback callback) {
		this.context = context;
		this.clients = clients;
		this.callback = callback;
	}

	@Override
	public int getItemCount() {
		return clients.size();
	}


	/**
	 * An inner class rather than a static one, so its constructor can use the adapter's context to
	 * set fonts.
	 */
	public class ClientViewHolder extends RecyclerView.ViewHolder {

		public ImageView profileImage;
		public TextView nameView;
		public TextView acceptView;
		public TextView cancelView;

		public ClientViewHolder(View view) {
			super(view);
			profileImage = view.findViewById(R.id.clientProfile);
			nameView = view.findViewById(R.id.userName);
			acceptView = view.findViewById(R.id.txtAccept);
			cancelView = view.findViewById(R.id.txtCancel);

			// All three labels get the regular font first and then the accept label is switched to
			// bold. Swapping these two calls would leave it regular.
			AppUtils.setRegularFont(context, nameView, acceptView, cancelView);
			AppUtils.setBoldFont(context, acceptView);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ClientViewHolder viewHolder = (ClientViewHolder) holder;
		final int pos = position;

		try {

			final CommunityClientListDO.AllClient client = clients.get(position);

			// A picture value that is null, empty, or exactly the fixed static base address with
			// no file name after it shows the default user icon. Any other value is loaded as an
			// image.
			if (client.getClientProfilePic() != null) {
				if (!client.getClientProfilePic().equalsIgnoreCase("") && !client.getClientProfilePic().equalsIgnoreCase("https://www.fitness-app.example/static/")) {
					AppUtils.loadProfileImage(context, viewHolder.profileImage, client.getClientProfilePic());
				} else {
					viewHolder.profileImage.setImageResource(R.drawable.ic_user_color);
				}
			} else {
				viewHolder.profileImage.setImageResource(R.drawable.ic_user_color);
			}

			if (client.getClientName() != null && !client.getClientName().trim().equalsIgnoreCase("")) {
				viewHolder.nameView.setText(client.getClientName());
			}

			// The label text set in this chain is what FollowButtonClickListener compares on tap,
			// so renaming a label changes which action is sent. "Requested" matches none of its
			// labels, so for that row only the cancel button sends anything.
			if (client.getMutualStatus() != null) {
				if (client.getMutualStatus().equalsIgnoreCase("Requested")) {

					viewHolder.acceptView.setText("Requested");
					AppUtils.showViews(viewHolder.acceptView, viewHolder.cancelView);

				} else if (client.getMutualStatus().equalsIgnoreCase("Received")) {

					// For "Received", both buttons show, and the "Accept" label makes the main
					// button report with flag 1.
					viewHolder.acceptView.setText("Accept");
					AppUtils.showViews(viewHolder.cancelView, viewHolder.acceptView);

				} else if (client.getMutualStatus().equalsIgnoreCase("FollowBack")) {

					viewHolder.acceptView.setText("Follow Back");
					AppUtils.showViews(viewHolder.acceptView);
					AppUtils.hideViews(viewHolder.cancelView);

				} else if (client.getMutualStatus().equalsIgnoreCase("Following")) {

					viewHolder.acceptView.setText("Following");
					AppUtils.showViews(viewHolder.acceptView);
					AppUtils.hideViews(viewHolder.cancelView);

				} else if (client.getMutualStatus().equalsIgnoreCase("SelfProfile") || client.getUserType().trim().equalsIgnoreCase("Gym")) {
					viewHolder.acceptView.setText("Following");
					AppUtils.hideViews(viewHolder.cancelView, viewHolder.acceptView);
				} else {
					// Both branches do the same thing, so "Follow" and any unrecognised status end
					// up with a single Follow button.
					if (client.getMutualStatus().equalsIgnoreCase("Follow")) {

						viewHolder.acceptView.setText("Follow");
						AppUtils.showViews(viewHolder.acceptView);
						AppUtils.hideViews(viewHolder.cancelView);

					} else {

						viewHolder.acceptView.setText("Follow");
						AppUtils.showViews(viewHolder.acceptView);
						AppUtils.hideViews(viewHolder.cancelView);
					}
				}
			} else {

				// A null status is shown the same way as "Follow".
				viewHolder.acceptView.setText("Follow");
				AppUtils.showViews(viewHolder.acceptView);
				AppUtils.hideViews(viewHolder.cancelView);

			}

			// Listeners are recreated on every bind with this row's position, so a recycled holder
			// never keeps an earlier row's index.
			viewHolder.profileImage.setOnClickListener(new ClientProfileClickListener(this, pos));
			viewHolder.nameView.setOnClickListener(new ClientNameClickListener(this, pos));

			viewHolder.acceptView.setOnClickListener(new FollowButtonClickListener(this, viewHolder, pos));
			// The cancel listener gets the client object itself and reads its status on click.
			viewHolder.cancelView.setOnClickListener(new ClientActionClickListener(this, client, pos));
		} catch (Exception error) {

			// A failure part way through binding is logged, and the row keeps whatever was set
			// before the exception.
			AppLog.logError(error.getLocalizedMessage());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.community_client_list, view, false);
		return new ClientViewHolder(itemView);
	}
}
