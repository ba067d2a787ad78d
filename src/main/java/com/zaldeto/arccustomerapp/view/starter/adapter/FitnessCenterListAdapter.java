/*
 * RecyclerView adapter that lists FCListDO fitness centers using the same fc_listing_item row as
 * the branch list. Each bound row shows the center's title and locality, with a corporate-branch
 * header for one package name. The row layout is tagged with its position and given a
 * FitnessCenterClickListener, which reads fitnessCenters, context and headerEnabled from this
 * adapter to store the chosen center and navigate.
 */
package com.zaldeto.arccustomerapp.view.starter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class FitnessCenterListAdapter extends
        RecyclerView.Adapter {

    /**
     * Backing list; its size is the item count, and the click listener indexes it by the tagged
     * position.
     */
    public List<FCListDO> fitnessCenters;
    public Context context;

    public boolean headerEnabled= false;


    public FitnessCenterListAdapter(Context context, List<FCListDO> fitnessCenterList, boolean headerEnabled) {
        this.context = context;
        this.fitnessCenters = fitnessCenterList;
        this.headerEnabled = headerEnabled;

    }

    @Override
    public int getItemCount() {
        return fitnessCenters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this inner ViewHolder.
        ViewHolder viewItemCustome = (ViewHolder) holder;
        // Binding errors, such as a null package name or null field values, are logged rather than
        // thrown.
        try {


            // The header is shown with a corporate-branch title for one package name only; for any
            // other package its visibility is left as inflated.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.livefitlife")){
                AppUtils.showViews(viewItemCustome.headerText);
                viewItemCustome.headerText.setText(context.getResources().getString(R.string.lfl_corporate_branch_header_title));
            }

            viewItemCustome.titleText.setText(fitnessCenters.get(position).getTitle());
            viewItemCustome.branchText.setText(fitnessCenters.get(position).getFitnessLocality());



            // FitnessCenterClickListener.onClick reads this position back to pick the item from
            // fitnessCenters.
            viewItemCustome.listItemLayout.setTag(position);
            viewItemCustome.listItemLayout.setOnClickListener(new FitnessCenterClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView;
        // Inflation uses the parent's context, while the ViewHolder's font setup uses the
        // adapter's stored context.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_listing_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * A non-static inner class, so its constructor can reach the adapter's context for fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, branchText, headerText;
        public LinearLayout listItemLayout;
        public ViewHolder(View itemView) {
            super(itemView);

            headerText = (TextView) itemView.findViewById(R.id.headerTitle);
            titleText = (TextView) itemView.findViewById(R.id.titleTxt);
            branchText = (TextView) itemView.findViewById(R.id.branchTxt);
            listItemLayout = (LinearLayout) itemView.findViewById(R.id.listItem);

            AppUtils.setBoldFont(context, titleText);
            AppUtils.setRegularFont(context, branchText);
        }
    }
}
