/*
 * Shows a list of FitnessCenterSocialLinkDO entries as icon rows from facilities_row_item. The
 * showTitle flag shows or hides the titles for the whole list. A tap on a row's container goes to
 * SocialLinkClickListener, which reads the row position from the container's tag and opens that
 * entry's link through the public links and context fields. Binding runs inside a try block that
 * logs any exception.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FitnessCenterSocialLinkDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class SocialLinkAdapter extends RecyclerView.Adapter {

    public List<FitnessCenterSocialLinkDO> links;
    public Context context;
    public boolean showTitle;

    /**
     * Takes the list before the context, the reverse of the other adapters here, so arguments must
     * be passed in this order.
     */
    public SocialLinkAdapter(List<FitnessCenterSocialLinkDO> links, Context context, boolean showTitle) {
        this.links = links;
        this.context = context;
        this.showTitle = showTitle;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SocialLinkAdapter.SocialLinkViewHolder viewHolder = (SocialLinkAdapter.SocialLinkViewHolder) holder;
        try {
            // The icon is loaded from the entry's social image on every bind.
            AppUtils.loadImage(this.context, viewHolder.icon, links.get(position).getSocialImage());
            // The title text is set only when the name is non-empty; an empty name leaves the text
            // view as it was.
            if (!links.get(position).getSocialName().equals("")) {
                viewHolder.title.setText(links.get(position).getSocialName());
            }

            // A row named exactly "Whatsapp", matched case-sensitively, is hidden when the running
            // package matches one of three package names. Only the last of those package
            // comparisons ignores case.
            if (links.get(position).getSocialName().equals("Whatsapp") &&
                    (AppApplication.packageName.equals("com.ydl.fitfamilycoach") ||
                    AppApplication.packageName.equals("com.ydl.newlife") ||
                    AppApplication.packageName.equalsIgnoreCase("com.ydl.h2hcommunity"))
            ) {
                AppUtils.hideViews(viewHolder.container);
            }

            // The flag is fixed at construction and applies to every row, whether or not a name
            // was set.
            if (showTitle) {AppUtils.showViews(viewHolder.title);} else {AppUtils.hideViews(viewHolder.title);}

            // SocialLinkClickListener reads this position back to look up the tapped entry in
            // links.
            viewHolder.container.setTag(position);
            viewHolder.container.setOnClickListener(new SocialLinkClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.facilities_row_item, parent, false);
        return new SocialLinkAdapter.SocialLinkViewHolder(itemView);
    }

    /**
     * An inner class, so the constructor can use the adapter's context to set the title font once.
     */
    public class SocialLinkViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView icon;
        public LinearLayout container;

        public SocialLinkViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            icon = v.findViewById(R.id.image);
            container = v.findViewById(R.id.container);
            AppUtils.setRegularFont(context,  title);
        }
    }

}
