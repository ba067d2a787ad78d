/*
 * Shows body parts in a RecyclerView and lets the user select several of them. Binding shows each
 * part's name and a filled or outlined indicator, chosen by whether its id is in selectedIds. It
 * also shows male, female and other check-in counts with a summary line. Tapping a card goes to
 * BodyPartClickListener, which edits selectedIds and selectedNames and reports them through
 * SelectionListener. Both lists are shared between binding and the click listener, so every rebind
 * reflects the current selection.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.BodyPartDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BodyPartAdapter extends RecyclerView.Adapter<BodyPartAdapter.BodyPartViewHolder>
{
    public List<BodyPartDO> bodyParts;
    public Context context;
    public SelectionListener listener;
    /**
     * selectedIds and selectedNames are filled and emptied together by the click listener; binding
     * reads only selectedIds.
     */
    public List<String> selectedIds = new ArrayList<>();
    public List<String> selectedNames = new ArrayList<>();

    public BodyPartAdapter(List<BodyPartDO> bodyParts, Context context, SelectionListener listener)
    {
        this.bodyParts = bodyParts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return bodyParts.size();
    }

    @Override
    public void onBindViewHolder(BodyPartAdapter.BodyPartViewHolder holder, int position)
    {
        try
        {
            BodyPartDO bpdo = bodyParts.get(position);
            holder.dayNameLabel.setText(bpdo.getBodyPartName());
            // BodyPartClickListener reads this tag back to find the tapped item, so it is set on
            // every bind to keep a recycled card tied to its current row.
            holder.card.setTag(Integer.valueOf(position));
            // Both the image and its tint are set in each branch, so a recycled holder does not
            // keep the previous row's selected look.
            if (selectedIds.contains(bpdo.getBodyPartId()))
            {
                holder.indicator.setImageResource(R.drawable.checkin_success);
                holder.indicator.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
            }
            else
            {
                holder.indicator.setImageResource(R.drawable.circle_outline);
                holder.indicator.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightBgGray)));
            }
            holder.card.setOnClickListener(new BodyPartClickListener(this, holder));
            // These views are shown first and may be hidden by the checks below, so a recycled
            // holder whose views were hidden before becomes visible again when allowed.
            AppUtils.showViews(holder.trafficLayout, holder.totalInfoView);
            holder.malePercentView.setText(bpdo.getMaleCheckins());
            holder.femalePercentView.setText(bpdo.getFemaleCheckins());
            holder.otherPercentView.setText(bpdo.getOtherCheckIns());
            // The counts arrive as strings and are summed as integers; for example "3", "2" and
            // "0" give 5. A non-numeric or null count throws, and the catch below leaves the row
            // as bound up to this point.
            int total = Integer.parseInt(bpdo.getMaleCheckins()) + Integer.parseInt(bpdo.getFemaleCheckins()) + Integer.parseInt(bpdo.getOtherCheckIns());
            if (total > 0)
            {
                // The summary wording depends on the IS_YOGA and IS_PHYSIO_THERAPHY string flags,
                // checked in that order, so yoga wording wins when both are "1".
                if (context.getResources().getString(R.string.IS_YOGA).equalsIgnoreCase("1"))
                {
                    holder.totalInfoView.setText("Total " + total + " are doing " + bpdo.getBodyPartName() + " yoga");
                    AppUtils.showViews(holder.totalInfoView);
                }
                else if (context.getResources().getString(R.string.IS_PHYSIO_THERAPHY).equalsIgnoreCase("1"))
                {
                    holder.totalInfoView.setText("Total " + total + " are doing " + bpdo.getBodyPartName() + " exercise");
                    AppUtils.showViews(holder.totalInfoView);
                }
                else
                {
                    holder.totalInfoView.setText("Total " + total + " are doing " + bpdo.getBodyPartName() + " workout");
                    AppUtils.showViews(holder.totalInfoView);
                }
            }
            else
            {
                AppUtils.hideViews(holder.totalInfoView);
            }
            // Either global flag hides both the counts and the summary, overriding the visibility
            // chosen above.
            if (AppApplication.isTrafficHidden || AppApplication.isGenderStatsHidden)
            {
                AppUtils.hideViews(holder.trafficLayout, holder.totalInfoView);
            }
        }
        catch (Exception ex)
        {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public BodyPartAdapter.BodyPartViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.body_part_wo_list_item, parent, false);
        return new BodyPartViewHolder(view);
    }

    public class BodyPartViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Field initialisers run after super(view) has set itemView, so these lookups are done
         * before the constructor body applies fonts.
         */
        public RelativeLayout card = this.itemView.findViewById(R.id.dayCard);
        public TextView dayNameLabel = this.itemView.findViewById(R.id.workoutDayNameLabel);
        public ImageView indicator = this.itemView.findViewById(R.id.disclosureIndicator);
        public RelativeLayout trafficLayout = this.itemView.findViewById(R.id.currentTrafficLayout);
        public TextView femalePercentView = this.itemView.findViewById(R.id.femalePercent);
        public TextView malePercentView;
        public TextView otherPercentView;
        public TextView totalInfoView;

        public BodyPartViewHolder(View view)
        {
            super(view);
            ImageView femaleIcon = this.itemView.findViewById(R.id.femaleIcon);
            this.malePercentView = this.itemView.findViewById(R.id.malePercent);
            ImageView maleIcon = this.itemView.findViewById(R.id.maleIcon);
            ImageView otherIcon = this.itemView.findViewById(R.id.otherIcon);
            this.otherPercentView = this.itemView.findViewById(R.id.otherGenderPercent);
            this.totalInfoView = this.itemView.findViewById(R.id.totalInfo);
            // context is the enclosing adapter's field, reachable because the holder is an inner
            // class.
            AppUtils.setRegularFont(context, this.dayNameLabel, null, this.malePercentView, this.femalePercentView, this.otherPercentView, this.totalInfoView);
        }
    }

    public interface SelectionListener
    {
        void onSelectionChanged(String ids, String names);
    }
}
