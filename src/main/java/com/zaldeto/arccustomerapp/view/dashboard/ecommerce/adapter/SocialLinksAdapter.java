/*
 * Lists social links, each as an icon with an optional name. Every row container carries its
 * position as a tag and a SocialLinkClickListener, which looks the entry up in the public links
 * list and opens its link with a view intent. An error during a bind is logged, and the row is
 * left partly filled.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.SocialLinks;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class SocialLinksAdapter extends RecyclerView.Adapter<SocialLinksAdapter.SocialLinksViewHolder> {

    public Context context;
    public List<SocialLinks> links;

    public SocialLinksAdapter(Context context, List<SocialLinks> links) {
        this.context = context;
        this.links = links;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    public void onBindViewHolder(SocialLinksViewHolder holder, int position) {
        try {
            SocialLinks item = links.get(position);
            AppUtils.loadImage(context, holder.socialImage, item.getSocialImage());
            // The name is hidden when null or empty, so a recycled row does not show an earlier
            // link's name.
            if (item.getSocialName() != null && !item.getSocialName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.socialNameText);
                holder.socialNameText.setText(item.getSocialName());
            } else {
                AppUtils.hideViews(holder.socialNameText);
            }

            holder.container.setTag(position);
            // A new click listener is attached on each bind, and it reads the position tag set
            // just above.
            holder.container.setOnClickListener(new SocialLinkClickListener(this));

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public SocialLinksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the holder's font setup uses the adapter's
        // context.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.facilities_row_item, parent, false);
        SocialLinksViewHolder viewHolder = new SocialLinksViewHolder(itemView);
        return viewHolder;
    }

    public class SocialLinksViewHolder extends RecyclerView.ViewHolder {

        public ImageView socialImage;
        public TextView socialNameText;
        public LinearLayout container;

        public SocialLinksViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            socialImage = (ImageView) itemView.findViewById(R.id.image);
            socialNameText = (TextView) itemView.findViewById(R.id.title);
            // The regular font is applied once per holder at creation, so binds never need to set
            // it again.
            AppUtils.setRegularFont(context,socialNameText);
        }
    }
}
