/*
 * RecyclerView adapter that shows one row per branch name string, each inflated from
 * fc_listing_item. onCreateViewHolder inflates the row, and the inner ViewHolder looks up its
 * views and applies fonts. onBindViewHolder fills the texts, adjusts the header according to the
 * running package name, tags the row layout with its position and attaches a BranchClickListener.
 * That listener reads the public context and headerEnabled fields directly, so the context passed
 * in must be an Activity.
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
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class BranchListAdapter extends
        RecyclerView.Adapter {

    /**
     * Backing list whose size is the item count; a null list makes getItemCount throw.
     */
    public List<String> branches;
    public Context context;

    /**
     * Not used for display here; it is passed on to BranchClickListener to choose between the home
     * page and the splash screen.
     */
    public boolean headerEnabled= false;



    public BranchListAdapter(Context context, List<String> branchList, boolean headerEnabled) {

        this.context = context;
        this.branches = branchList;
        this.headerEnabled = headerEnabled;

    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates this inner ViewHolder type.
        ViewHolder viewItemCustome = (ViewHolder) holder;
        // Any exception during binding, including one from a null package name, is logged instead
        // of crashing, which can leave the row partly filled.
        try {


            // Header handling depends on the application package name. One package shows the
            // header with the main-branch title, two others hide it, and any other package leaves
            // it as the layout defines.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.livefitlife")){
                AppUtils.showViews(viewItemCustome.headerText);
                viewItemCustome.headerText.setText(context.getResources().getString(R.string.lfl_main_branch_header_title));
            }else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.zone360")){
                AppUtils.hideViews(viewItemCustome.headerText);
                viewItemCustome.headerText.setText(context.getResources().getString(R.string.lfl_main_branch_header_title));
                viewItemCustome.titleText.setText("The Zone 360");
            }else if (AppApplication.packageName.equalsIgnoreCase("com.ydl.cncthefitnessclub")){
                AppUtils.hideViews(viewItemCustome.headerText);
                viewItemCustome.headerText.setText(context.getResources().getString(R.string.lfl_main_branch_header_title));
                viewItemCustome.titleText.setText("CNC The Fitness Club");
            }

            // This runs after the package checks, so every row's title ends up as the app_name
            // resource.
            viewItemCustome.titleText.setText(context.getText(R.string.app_name));
            viewItemCustome.branchText.setText(branches.get(position));



            // BranchClickListener.onClick reads this position back; a new listener is created on
            // each bind.
            viewItemCustome.listItemLayout.setTag(position);
            viewItemCustome.listItemLayout.setOnClickListener(new BranchClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that layout params are resolved.
        itemView = mInflater.inflate(R.layout.fc_listing_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * A non-static inner class, so it can use the adapter's context when applying fonts.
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
