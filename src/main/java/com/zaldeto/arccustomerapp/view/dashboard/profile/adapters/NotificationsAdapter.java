/*
 * Lists notifications with a title, a description and a date. Rows that carry a link get a
 * disclosure arrow, and the first highlightCount rows get a tinted background. Each row's tag
 * holds its position, which NotificationClickListener uses to open the linked screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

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
import com.zaldeto.arccustomerapp.model.profile.NotificationsDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<NotificationsDO> notifications;
    public int highlightCount = 0;
    /**
     * Scratch value rewritten on every bind, so it only ever holds the date of the row bound last.
     */
    public String displayDate = "";

    public NotificationsAdapter(Context context, List<NotificationsDO> notifications, int highlightCount) {
        this.notifications = notifications;
        this.context = context;
        this.highlightCount = highlightCount;
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        try {
            NotificationsDO ndo = this.notifications.get(position);
            viewHolder.descriptionView.setText(ndo.getDescription());
            // A null or empty timestamp falls back to the item's raw date string. Otherwise the
            // timestamp is formatted as a two-digit day, a short month name and a four-digit year.
            if (ndo.getTimeStamp() == null || ndo.getTimeStamp().equals("")) {
                this.displayDate = ndo.getDate();
            } else {
                this.displayDate = AppUtils.formatTimestamp(ndo.getTimeStamp(), "dd MMM yyyy");
            }
            // With an empty title, the date takes the title's place and the description stands
            // alone. Otherwise the date is appended to the description after a blank line.
            if (ndo.getTitle().equals("")) {
                viewHolder.titleView.setText(this.displayDate);
            } else {
                viewHolder.titleView.setText(ndo.getTitle());
                viewHolder.descriptionView.setText(ndo.getDescription() + "\n\n" + this.displayDate);
            }
            // The arrow depends only on whether a link is set, and is shown or hidden explicitly
            // on every bind because holders are recycled.
            if (ndo.getLink() == null || ndo.getLink().equals("")) {
                AppUtils.hideViews(viewHolder.disclosureIcon);
            } else {
                AppUtils.showViews(viewHolder.disclosureIcon);
            }
            viewHolder.container.setTag(Integer.valueOf(position));
            viewHolder.container.setOnClickListener(new NotificationClickListener(this));
            // the first highlightCount items get the highlight background
            if (this.highlightCount <= 0 || position >= this.highlightCount) {
                RelativeLayout relativeLayout = viewHolder.container;
                relativeLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
                return;
            }
            RelativeLayout relativeLayout = viewHolder.container;
            relativeLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.newlighbg));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView, titleView;
        public RelativeLayout container;
        public ImageView disclosureIcon;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.descriptionView = (TextView) itemView.findViewById(R.id.txtDescription);
            this.titleView = (TextView) itemView.findViewById(R.id.txtTitle);
            this.container = (RelativeLayout) itemView.findViewById(R.id.container);
            this.disclosureIcon = (ImageView) itemView.findViewById(R.id.disclosureIndicator);
            // Fonts are applied once when the holder is created, not on each bind.
            AppUtils.setRegularFont(NotificationsAdapter.this.context, this.descriptionView);
            AppUtils.setBoldFont(NotificationsAdapter.this.context, this.titleView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_rules_item, parent, false);
        return new NotificationViewHolder(itemView);
    }
}
