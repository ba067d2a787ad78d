/*
 * RecyclerView adapter that lists delivery slots for one store, showing each slot's name, time,
 * date and day and a Select or Selected button. The chosen slots live in storeSlotsDetails, a list
 * of one entry per store that is shared with SlotClickListener. A click writes the slot into that
 * list and calls notifyDataSetChanged. Binding then marks as Selected the row whose slot id, date
 * and day match the entry for deliverySlot's store. An exception while binding a row is logged and
 * leaves that row partly bound.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.DeliverySlot;
import com.zaldeto.arccustomerapp.model.ecommerce.Slot;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreSlotsListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SlotAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Rows to show; getItemCount and SlotClickListener both index into this list.
     */
    public List<Slot> slots;
    /**
     * Supplies the store id that selections are matched against.
     */
    public DeliverySlot deliverySlot;
    /**
     * The constructor replaces this default with the caller's list, which may be null.
     * SlotClickListener adds to that same object, so the caller sees the changes.
     */
    public List<StoreSlotsListDO.StoreSlotsDetails> storeSlotsDetails = new ArrayList<>();

    public SlotAdapter(Context context, List<Slot> slots, DeliverySlot deliverySlot, List<StoreSlotsListDO.StoreSlotsDetails> storeSlotsDetails) {
        this.context = context;
        this.slots = slots;
        this.deliverySlot = deliverySlot;
        this.storeSlotsDetails = storeSlotsDetails;
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SlotViewHolder.
        SlotViewHolder viewHolder = (SlotViewHolder) holder;
        try {
            Slot slot = slots.get(position);
            // Slot Name
            if (slot.getSlotName() != null && !slot.getSlotName().equalsIgnoreCase("")) {
                // Rows are recycled, so each label is shown or hidden on every bind rather than
                // only when data is missing.
                AppUtils.showViews(viewHolder.slotNameLabel);
                viewHolder.slotNameLabel.setText(slot.getSlotName());
            } else {
                AppUtils.hideViews(viewHolder.slotNameLabel);
            }

            // Slot Time
            if ((slot.getSlotStartTime() != null && !slot.getSlotStartTime().equalsIgnoreCase("")) && (slot.getSlotEndTime() != null && !slot.getSlotEndTime().equalsIgnoreCase(""))) {
                // With both times present the label reads "Time : 09:00 to 11:00"; with only one,
                // that time is shown alone; with neither, the label is hidden.
                AppUtils.showViews(viewHolder.slotTimeLabel);
                viewHolder.slotTimeLabel.setText("Time : " + slot.getSlotStartTime() + " to " + slot.getSlotEndTime());
            } else if ((slot.getSlotStartTime() != null && !slot.getSlotStartTime().equalsIgnoreCase(""))) {
                AppUtils.showViews(viewHolder.slotTimeLabel);
                viewHolder.slotTimeLabel.setText("Time : " + slot.getSlotStartTime());
            } else if ((slot.getSlotEndTime() != null && !slot.getSlotEndTime().equalsIgnoreCase(""))) {
                AppUtils.showViews(viewHolder.slotTimeLabel);
                viewHolder.slotTimeLabel.setText("Time : " + slot.getSlotEndTime());
            } else {
                AppUtils.hideViews(viewHolder.slotTimeLabel);
            }

            // SLOT DATE
            if (slot.getSlotDate() != null && !slot.getSlotDate().equalsIgnoreCase("")) {
                AppUtils.showViews(viewHolder.slotDateLabel);
                // Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws
                // IllegalArgumentException otherwise. The outer catch logs that, and the day label
                // and button below are then not bound.
                Date slotDate = Date.valueOf(slot.getSlotDate());
                String formattedDAte = AppUtils.formatDate(slotDate, "dd MMM yyyy");
                viewHolder.slotDateLabel.setText("Date : " + formattedDAte);
            } else {
                AppUtils.hideViews(viewHolder.slotDateLabel);
            }

            // SLOT DAY
            if (slot.getSlotDay() != null && !slot.getSlotDay().equalsIgnoreCase("")) {
                AppUtils.showViews(viewHolder.slotDayLabel);
                viewHolder.slotDayLabel.setText("Day : " + slot.getSlotDay());
            } else {
                AppUtils.hideViews(viewHolder.slotDayLabel);
            }

            // Each entry whose store id matches deliverySlot's store is compared with this slot.
            // If no entry has that store id, the button is not restyled in this bind.
            if (storeSlotsDetails != null && storeSlotsDetails.size() > 0) {
                for (int i = 0; i < storeSlotsDetails.size(); i++) {
                    // Comparisons here ignore case. Each entry's store id, slot id, date and day
                    // must be non-null, or the call throws into the catch below.
                    if (storeSlotsDetails.get(i).getStoreId().equalsIgnoreCase(this.deliverySlot.getStoreId())) {
                        // STORE IS SAME
                        if (storeSlotsDetails.get(i).getSlotId().equalsIgnoreCase(slot.getSlotId())) {
                            // SLOT ID is SAME
                            if (storeSlotsDetails.get(i).getSlotDate().equalsIgnoreCase(slot.getSlotDate()) && storeSlotsDetails.get(i).getSlotDay().equalsIgnoreCase(slot.getSlotDay())) {
                                // DATE AND DAY IS SAME
                                viewHolder.bookSlotLabel.setTextColor(context.getResources().getColor(R.color.white));
                                // Setting a background can replace the view's padding with the
                                // drawable's own, so the padding is set again after it.
                                viewHolder.bookSlotLabel.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                                viewHolder.bookSlotLabel.setPadding(20, 20, 20, 20);
                                // The cast needs the background resource to load as a
                                // GradientDrawable; setColor then replaces its fill colour.
                                GradientDrawable drawable = (GradientDrawable) viewHolder.bookSlotLabel.getBackground();
                                drawable.setColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
                                // Selected style: white text on the light primary fill.
                                viewHolder.bookSlotLabel.setText("Selected");
                            } else {
                                // Same store and slot id but a different date or day: unselected
                                // style, with primary text on white.
                                viewHolder.bookSlotLabel.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                viewHolder.bookSlotLabel.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                                viewHolder.bookSlotLabel.setPadding(20, 20, 20, 20);
                                GradientDrawable drawable = (GradientDrawable) viewHolder.bookSlotLabel.getBackground();
                                drawable.setColor(ContextCompat.getColor(context, R.color.white));
                                viewHolder.bookSlotLabel.setText("Select");
                            }
                        } else {
                            // Same store but a different slot id: unselected style.
                            viewHolder.bookSlotLabel.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            viewHolder.bookSlotLabel.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                            viewHolder.bookSlotLabel.setPadding(20, 20, 20, 20);
                            GradientDrawable drawable = (GradientDrawable) viewHolder.bookSlotLabel.getBackground();
                            drawable.setColor(ContextCompat.getColor(context, R.color.white));
                            viewHolder.bookSlotLabel.setText("Select");
                        }
                    }
                }
            } else {
                // No selections at all, so every row shows Select.
                viewHolder.bookSlotLabel.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                viewHolder.bookSlotLabel.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                viewHolder.bookSlotLabel.setPadding(20, 20, 20, 20);
                GradientDrawable drawable = (GradientDrawable) viewHolder.bookSlotLabel.getBackground();
                drawable.setColor(ContextCompat.getColor(context, R.color.white));
                viewHolder.bookSlotLabel.setText("Select");
            }


            // ON CLICK
            viewHolder.container.setTag(position);
            // The position tagged on the container lets SlotClickListener find this row's slot; a
            // new listener is created on each bind.
            viewHolder.container.setOnClickListener(new SlotClickListener(this));
        } catch (Exception e) {
            // Any failure, such as a bad date string, a null id or another drawable type, is only
            // logged, and the row keeps whatever was set before it.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.slots_details_list_raw, parent, false);
        return new SlotViewHolder(view);
    }

    /**
     * Non-static so it can use the adapter's context when setting fonts.
     */
    public class SlotViewHolder extends RecyclerView.ViewHolder {
        public TextView slotNameLabel, slotTimeLabel, slotDateLabel, slotDayLabel, bookSlotLabel;
        public CardView container;

        public SlotViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            bookSlotLabel = itemView.findViewById(R.id.lblBookSlot);
            slotNameLabel = itemView.findViewById(R.id.lblSlotName);
            slotTimeLabel = itemView.findViewById(R.id.lblSlotTime);
            slotDayLabel = itemView.findViewById(R.id.lblSlotDay);
            slotDateLabel = itemView.findViewById(R.id.lblSlotDate);

            // Fonts are set once per created holder, not on every bind.
            AppUtils.setSemiBoldFont(context, slotNameLabel);
            AppUtils.setRegularFont(context, slotTimeLabel, slotDayLabel, slotDateLabel);
        }
    }
}
