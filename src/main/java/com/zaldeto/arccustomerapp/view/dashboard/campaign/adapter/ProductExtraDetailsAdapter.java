/*
 * Lists title/value pairs of extra product details and hides any row missing either part. Each
 * bind reads the entry at its position. It either shows the row container and fills both text
 * views, or hides the container. Holders set their fonts once, when they are created.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.campaign.ProductExtraDetails;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class ProductExtraDetailsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ProductExtraDetails> details;

    public ProductExtraDetailsAdapter(Context context, ArrayList<ProductExtraDetails> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ExtraDetailsViewHolder holders = (ExtraDetailsViewHolder) holder;
        try {
            // This local variable shadows the list field, which is why the list is reached through
            // this.details.
            ProductExtraDetails details = this.details.get(position);
            // Title and value must both be non-null and non-empty: title "Weight" with value ""
            // hides the row. The show call in this branch is needed because a recycled holder may
            // have been hidden for an earlier entry.
            if (details.getTitle()!=null&&!details.getTitle().equalsIgnoreCase("")&&
                    details.getValue()!=null&&!details.getValue().equalsIgnoreCase("")){
                AppUtils.showViews(holders.container);
                holders.titleText.setText(details.getTitle());
                holders.valueText.setText(details.getValue());
            } else {
                AppUtils.hideViews(holders.container);
            }

        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.product_extra_details_list_raw, parent, false);
        return new ExtraDetailsViewHolder(view);
    }

    public class ExtraDetailsViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView valueText, titleText;

        public ExtraDetailsViewHolder( View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.container);
            valueText=itemView.findViewById(R.id.txtValue);
            titleText=itemView.findViewById(R.id.txtTitle);
            AppUtils.setSemiBoldFont(context,valueText);
            AppUtils.setRegularFont(context,titleText);
            // setLightFont runs after the other two font calls and covers both views, so its font
            // is the last one applied to each.
            AppUtils.setLightFont(context,titleText,valueText);
        }
    }
}
