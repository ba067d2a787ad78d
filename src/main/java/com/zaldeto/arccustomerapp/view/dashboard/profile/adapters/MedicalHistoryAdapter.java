/*
 * Lists medical history items, each with a capitalised title and description and an icon: a check
 * or an empty circle, depending on whether the item's id is in selectedIds. A tap on a row is
 * handled by MedicalHistoryClickListener, which edits that same list. The list passed in is
 * therefore state shared between the adapter, the listener and whoever created the adapter. A
 * title or description that is null or empty is hidden.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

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
import com.zaldeto.arccustomerapp.model.profile.MedicalHistoryDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class MedicalHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MedicalHistoryDO.MedicalHistoryPointer> pointers;
    public List<String> selectedIds;
    /**
     * The interface declares no methods. MedicalHistoryClickListener casts this object to reach
     * the activity that stores the selection.
     */
    public SelectionListener listener;

    public Context context;

    public MedicalHistoryAdapter(Context context, List<MedicalHistoryDO.MedicalHistoryPointer> pointers, List<String> selectedIds, SelectionListener listener) {
        this.context = context;
        this.pointers = pointers;
        this.selectedIds = selectedIds;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return pointers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MedicalHistoryViewHolder viewHolder = (MedicalHistoryViewHolder) holder;
        try {
            MedicalHistoryDO.MedicalHistoryPointer pointer = pointers.get(position);
            // Visibility is reset to visible first because a recycled holder may have been hidden
            // for an earlier item that had no title.
            viewHolder.titleView.setVisibility(View.VISIBLE);
            // Only the first character is upper-cased, so "high blood pressure" becomes "High
            // blood pressure". The empty check keeps substring(0,1) away from an empty title.
            if (pointer.getTitle() != null && !pointer.getTitle().equalsIgnoreCase(""))
                viewHolder.titleView.setText(pointer.getTitle().substring(0,1).toUpperCase() + pointer.getTitle().substring(1));
            else
                viewHolder.titleView.setVisibility(View.GONE);

            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            if (pointer.getDescription() != null && !pointer.getDescription().equalsIgnoreCase(""))
                viewHolder.descriptionView.setText(pointer.getDescription().substring(0,1).toUpperCase() + pointer.getDescription().substring(1));
            else
                viewHolder.descriptionView.setVisibility(View.GONE);

            // The item's own isSelected flag sets the icon first, but the selectedIds check below
            // runs after it and decides what is finally shown.
            if (pointer.getIsSelected() != null && pointer.getIsSelected().equalsIgnoreCase("1")) {
                viewHolder.disclosureIcon.setImageResource(R.drawable.checkin_success);
                viewHolder.disclosureIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.colorPrimary)));
            } else {
                viewHolder.disclosureIcon.setImageResource(R.drawable.circle_outline);
                viewHolder.disclosureIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.lightBgGray)));
            }

            // contains compares with equals, so an item counts as selected only if its id string
            // is already in the shared list.
            if (selectedIds.contains(pointer.getId())) {
                viewHolder.disclosureIcon.setImageResource(R.drawable.checkin_success);
                viewHolder.disclosureIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
            } else {
                viewHolder.disclosureIcon.setImageResource(R.drawable.circle_outline);
                viewHolder.disclosureIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightBgGray)));
            }

            // The position goes into the tag for the click listener. A new listener is built on
            // each bind with this holder, so it tints the icon of the row it was bound to.
            viewHolder.container.setTag(position);
            viewHolder.container.setOnClickListener(new MedicalHistoryClickListener(this, viewHolder));
        }
        catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.medical_history_list_item, parent, false);
        return new MedicalHistoryViewHolder(itemView);
    }

    public class MedicalHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView, titleView;
        public RelativeLayout container;
        public ImageView disclosureIcon;
        public MedicalHistoryViewHolder(View itemView) {
            super(itemView);
            disclosureIcon = (ImageView) itemView.findViewById(R.id.disclosureIndicator);
            descriptionView = (TextView) itemView.findViewById(R.id.descriptionTxt);
            titleView = (TextView) itemView.findViewById(R.id.titleTxt);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            // Fonts are applied once when the holder is created, not on each bind.
            AppUtils.setRegularFont(context, descriptionView);
            AppUtils.setBoldFont(context, titleView);
        }
    }

    public interface SelectionListener {
    }
}
