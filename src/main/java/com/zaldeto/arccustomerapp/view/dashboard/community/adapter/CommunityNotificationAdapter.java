/*
 * Binds community notifications to rows of R.layout.community_notif_item in a RecyclerView. Each
 * bind shows or hides the title, description, date, disclosure indicator and image by whether the
 * matching field is non-null and non-empty. It highlights the row if its position falls below the
 * unread count given at construction, and hands taps to a LinkClickListener built from this
 * adapter, with the row's position stored as the container's tag. The list is used as passed, so
 * the caller must notify the adapter after changing it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.CommunityNotificationDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class CommunityNotificationAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Number of leading items drawn as unread; 0 or less highlights none.
     */
    public int unreadCount = 0;
    public ArrayList<CommunityNotificationDO.NotificationList> notifications;

    public CommunityNotificationAdapter(Context context, ArrayList<CommunityNotificationDO.NotificationList> notifications, int unreadCount) {
        this.context = context;
        this.notifications = notifications;
        this.unreadCount = unreadCount;
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NotificationViewHolder.
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        CommunityNotificationDO.NotificationList notification = this.notifications.get(position);
        // Each field sets visibility in both branches because holders are recycled; without the
        // hide branch a row could keep a view shown for an earlier notification.
        if (notification.getNotificationTitle() != null && !notification.getNotificationTitle().equals("")) {
            AppUtils.showViews(viewHolder.titleText);
            viewHolder.titleText.setText(notification.getNotificationTitle());
        } else {
            AppUtils.hideViews(viewHolder.titleText);
        }
        if (notification.getNotificationDescription() != null && !notification.getNotificationDescription().equalsIgnoreCase("")) {
            AppUtils.showViews(viewHolder.descriptionText);
            viewHolder.descriptionText.setText(notification.getNotificationDescription());
        } else {
            AppUtils.hideViews(viewHolder.descriptionText);
        }
        // The date prefers timeStamp, formatted with the pattern dd MMM yyyy; when it is missing,
        // createdAt is shown unformatted, and with neither the date is hidden.
        if (notification.getTimeStamp() != null && !notification.getTimeStamp().equals("")) {
            AppUtils.showViews(viewHolder.dateText);
            viewHolder.dateText.setText(com.zaldeto.arccustomerapp.utils.AppUtils.formatTimestamp(notification.getTimeStamp(), "dd MMM yyyy"));
        } else if (notification.getCreatedAt() != null && !notification.getCreatedAt().equalsIgnoreCase("")) {
            AppUtils.showViews(viewHolder.dateText);
            viewHolder.dateText.setText(notification.getCreatedAt());
        } else {
            AppUtils.hideViews(viewHolder.dateText);
        }
        // The link is not opened here; its presence only decides whether the disclosure indicator
        // shows.
        if (notification.getLink() != null && !notification.getLink().equals("")) {
            AppUtils.showViews(viewHolder.disclosureImage);
        } else {
            AppUtils.hideViews(viewHolder.disclosureImage);
        }
        if (notification.getImageUrl() != null && !notification.getImageUrl().equals("")) {
            AppUtils.showViews(viewHolder.image);
            com.zaldeto.arccustomerapp.utils.AppUtils.loadImage(this.context, viewHolder.image, notification.getImageUrl());
        } else {
            AppUtils.hideViews(viewHolder.image);
        }
        // The first unreadCount items are highlighted as unread
        if (unreadCount > 0 && position < unreadCount) {
            // Example: with unreadCount 3, positions 0, 1 and 2 get the newlighbg colour and
            // position 3 onward gets white; setting white explicitly clears the highlight from
            // recycled rows.
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(this.context, R.color.newlighbg));
        } else {
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
        }

        // A new click listener is made on every bind, and the position is stored as an Integer tag
        // on the container.
        viewHolder.container.setTag(Integer.valueOf(position));
        viewHolder.container.setOnClickListener(new LinkClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.community_notif_item, parent, false);
        return new NotificationViewHolder(itemView);
    }

    /**
     * Inner class so it can use the adapter's context to set fonts once per created view:
     * semi-bold title, regular description, light date.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descriptionText;
        public TextView dateText;
        public ImageView disclosureImage;
        public ImageView image;
        public RelativeLayout container;

        public NotificationViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.txtTitle);
            this.descriptionText = (TextView) view.findViewById(R.id.txtDescription);
            this.dateText = (TextView) view.findViewById(R.id.txtDate);
            this.disclosureImage = (ImageView) view.findViewById(R.id.disclosureIndicator);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.container = (RelativeLayout) view.findViewById(R.id.container);
            AppUtils.setRegularFont(context, descriptionText);
            AppUtils.setLightFont(context, dateText);
            AppUtils.setSemiBoldFont(context, titleText);
        }
    }
}
