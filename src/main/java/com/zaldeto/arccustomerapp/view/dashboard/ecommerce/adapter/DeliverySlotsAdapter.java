/*
 * Shows one expandable row per delivery day, and each row nests its own vertical RecyclerView of
 * that day's slots. The public expandedPosition is the state shared with SlotToggleListener, which
 * is attached to each row's container. That listener writes the field and calls
 * notifyDataSetChanged, and onBindViewHolder then shows the slot list and the up arrow only on the
 * row whose position matches. The selected stores list is not read here; it is only handed to each
 * nested slot adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionDeliverySlot;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSelectedStoreListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class DeliverySlotsAdapter extends RecyclerView.Adapter<DeliverySlotsAdapter.DeliverySlotsViewHolder> {

    public Context context;
    public List<SubscriptionDeliverySlot> slots;
    /**
     * Passed unchanged to every SubscriptionSlotAdapter created during binding.
     */
    public List<SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList> selectedStores;
    // 555555555 means no row is expanded
    public int expandedPosition = 555555555;

    public DeliverySlotsAdapter(Context context, List<SubscriptionDeliverySlot> slots,
                                List<SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList> selectedStores) {
        this.context = context;
        this.slots = slots;
        this.selectedStores = selectedStores;
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public void onBindViewHolder(DeliverySlotsViewHolder holder, int position) {
        try {
            SubscriptionDeliverySlot item = slots.get(position);

            // The day label is hidden when missing, so a recycled row does not keep an earlier
            // day's text.
            if(item.getSlotDay() != null && ! item.getSlotDay().equalsIgnoreCase("")){
                AppUtils.showViews(holder.dayText);
                holder.dayText.setText(item.getSlotDay());
            } else{
                AppUtils.hideViews(holder.dayText);
            }

            // A day with slots gets a new SubscriptionSlotAdapter on every bind, given the day item and the
            // selected stores.
            if(item.getSlots() != null && item.getSlots().size() > 0){
                AppUtils.hideViews(holder.noDataText);
                AppUtils.showViews(holder.slotsList,holder.arrowIcon);
                // Layout manager, nested scrolling and fixed size are set again on each bind
                // because the holder may be reused. With nested scrolling off, the outer list
                // handles scrolling.
                holder.slotsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                holder.slotsList.setNestedScrollingEnabled(false);
                holder.slotsList.setHasFixedSize(true);
                SubscriptionSlotAdapter adapter = new SubscriptionSlotAdapter(context,item.getSlots(),item,selectedStores);
                holder.slotsList.setAdapter(adapter);
            } else{
                AppUtils.hideViews(holder.slotsList,holder.arrowIcon);
                AppUtils.showViews(holder.noDataText);
                // A day whose slot list is null or empty hides the arrow and shows a fixed message
                // instead.
                holder.noDataText.setText("No slots available");
            }

            holder.container.setTag(position);
            // The tag and a new toggle listener are set on every bind, so the listener holds the
            // holder it was created with.
            holder.container.setOnClickListener(new SlotToggleListener(this, holder));

            // This check runs after the slot setup above and overrides its showViews call, so a
            // day with slots stays collapsed unless it is the expanded position. While
            // expandedPosition holds its sentinel, every row is collapsed.
            if(expandedPosition == position){
                holder.arrowIcon.setImageResource(R.drawable.chevron_up_black1);
                AppUtils.showViews(holder.slotsList);
            } else {
                holder.arrowIcon.setImageResource(R.drawable.chevron_down_black1);
                AppUtils.hideViews(holder.slotsList);
            }

        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public DeliverySlotsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.subscription_delivery_slots_list_raw, parent, false);
        DeliverySlotsViewHolder viewHolder = new DeliverySlotsViewHolder(itemView);
        return viewHolder;
    }

    public class DeliverySlotsViewHolder extends RecyclerView.ViewHolder {

        public TextView dayText;
        public RecyclerView slotsList;
        public LinearLayout container;
        public TextView noDataText;
        public ImageView arrowIcon;

        public DeliverySlotsViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout)itemView.findViewById(R.id.container);
            dayText = (TextView) itemView.findViewById(R.id.txtDay);
            slotsList = (RecyclerView)itemView.findViewById(R.id.recyclerSlots);
            noDataText = (TextView)itemView.findViewById(R.id.lblNoData);
            arrowIcon = (ImageView)itemView.findViewById(R.id.imgArrow);
        }
    }
}
