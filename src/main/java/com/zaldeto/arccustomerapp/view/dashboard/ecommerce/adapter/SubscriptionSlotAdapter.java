/*
 * Lists the delivery time slots for one delivery day and marks which one is chosen. Each row shows
 * the slot's time range and a button reading Selected or Select. The button label comes from
 * searching selectedSlots for an entry with deliverySlot's day and the row's slot id. A tap goes
 * to SubscriptionSlotClickListener, which edits selectedSlots through this adapter's public fields
 * and then calls notifyDataSetChanged, so every row is bound again from the updated list.
 * selectedSlots can also hold entries for other days.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionDeliverySlot;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSelectedStoreListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlot;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class SubscriptionSlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The day being shown. Its slot day is the key that both binding and tapping use to find this
     * day's entry in selectedSlots.
     */
    public SubscriptionDeliverySlot deliverySlot;
    public Context context;
    /**
     * One row per slot; it must be non-null.
     */
    public List<SubscriptionSlot> slots;
    /**
     * This is the caller's list instance, not a copy. Changes made by SubscriptionSlotClickListener are
     * visible to whoever passed it in.
     */
    public List<SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList> selectedSlots;

    public SubscriptionSlotAdapter(Context context, List<SubscriptionSlot> slots, SubscriptionDeliverySlot deliverySlot,
                        List<SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList> selectedSlots) {
        super();
        this.context = context;
        this.slots = slots;
        this.deliverySlot = deliverySlot;
        this.selectedSlots = selectedSlots;
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder item, int position) {
        final SlotViewHolder holder = (SlotViewHolder) item;

        try {
            SubscriptionSlot slot = slots.get(position);
            // With both times the label reads "Time : start to end", with only one it shows just
            // that time, and with neither it is hidden. For example, 09:00 and 11:00 show "Time :
            // 09:00 to 11:00".
            if (slot.getSlotStartTime() != null && !slot.getSlotStartTime().equalsIgnoreCase("") && slot.getSlotEndTime
                    () != null && !slot.getSlotEndTime().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.slotTimeView);
                holder.slotTimeView.setText("Time : " + slot.getSlotStartTime() + " to " + slot.getSlotEndTime());
            } else if (slot.getSlotStartTime() != null && !slot.getSlotStartTime().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.slotTimeView);
                holder.slotTimeView.setText("Time : " + slot.getSlotStartTime());
            } else if (slot.getSlotEndTime() != null && !slot.getSlotEndTime().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.slotTimeView);
                holder.slotTimeView.setText("Time : " + slot.getSlotEndTime());
            } else {
                AppUtils.hideViews(holder.slotTimeView);
            }

            // The button is restyled on every bind because holders are reused and may still carry
            // another row's Selected look.
            if (selectedSlots != null && selectedSlots.size() > 0) {
                // Each entry rewrites the button, so only the break keeps Selected from being
                // undone by a later entry. For example, with entries Mon/s1 and Tue/s2, day Tue
                // and slot s2: Mon sets Select, then Tue with s2 sets Selected and stops. If no
                // entry matches, the last write is Select.
                for (int index = 0; index < selectedSlots.size(); index++) {
                    if (selectedSlots.get(index).getSlotDay().equalsIgnoreCase(deliverySlot.getSlotDay())) {
                        if (selectedSlots.get(index).getSlotId().equalsIgnoreCase(slot.getSlotId())) {
                            holder.bookSlotButton.setTextColor(context.getResources().getColor(R.color.white));
                            // setBackgroundResource can replace the view's padding with the
                            // drawable's own, so the padding is set again after it. mutate gives
                            // this view its own drawable before setColor, so the fill colour does
                            // not spread to other views using the same resource.
                            holder.bookSlotButton.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                            holder.bookSlotButton.setPadding(20, 20, 20, 20);
                            ((GradientDrawable) holder.bookSlotButton.getBackground().mutate()).setColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
                            holder.bookSlotButton.setText("Selected");
                            break;
                        } else {
                            holder.bookSlotButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            holder.bookSlotButton.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                            holder.bookSlotButton.setPadding(20, 20, 20, 20);
                            ((GradientDrawable) holder.bookSlotButton.getBackground().mutate()).setColor(ContextCompat.getColor(context, R.color.white));
                            holder.bookSlotButton.setText("Select");
                        }
                    } else {
                        holder.bookSlotButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        holder.bookSlotButton.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                        holder.bookSlotButton.setPadding(20, 20, 20, 20);
                        ((GradientDrawable) holder.bookSlotButton.getBackground().mutate()).setColor(ContextCompat.getColor(context, R.color.white));
                        holder.bookSlotButton.setText("Select");
                    }
                }
            } else {
                // With no selections at all, every slot shows Select.
                holder.bookSlotButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.bookSlotButton.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                holder.bookSlotButton.setPadding(20, 20, 20, 20);
                ((GradientDrawable) holder.bookSlotButton.getBackground().mutate()).setColor(ContextCompat.getColor(context, R.color.white));
                holder.bookSlotButton.setText("Select");
            }

            // The tag gives SubscriptionSlotClickListener this row's position, and it is refreshed on each
            // bind.
            holder.container.setTag(position);
            // A new listener is created on each bind and holds only this adapter; the slot is
            // found later from the tag.
            holder.container.setOnClickListener(new SubscriptionSlotClickListener(this));
        } catch (Exception e) {
            // A failure is only logged, leaving the row partly bound. Examples are a background
            // that is not a GradientDrawable, or an entry with a null day or id.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subscription_slots_details_list_raw, parent, false);
        return new SlotViewHolder(view);
    }

    public class SlotViewHolder extends RecyclerView.ViewHolder {

        public CardView container;
        public TextView bookSlotButton, slotTimeView;

        public SlotViewHolder(View view) {
            super(view);
            container = (CardView) view.findViewById(R.id.container);
            bookSlotButton = (TextView) view.findViewById(R.id.lblBookSlot);
            slotTimeView = (TextView) view.findViewById(R.id.lblSlotTime);
            // Only the time label gets the regular font; the button is left as inflated apart from
            // the styling done on bind.
            AppUtils.setRegularFont(context, slotTimeView);
        }
    }

}
