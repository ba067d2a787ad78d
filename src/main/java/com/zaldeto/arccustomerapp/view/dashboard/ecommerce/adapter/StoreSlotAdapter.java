/*
 * Lists delivery stores, each with a collapsible inner list of its delivery slots. Binding builds
 * a nested slot list per store, then applies the shared expanded position so that at most one
 * store row shows its slots. The toggle listener changes that position and asks for a full rebind.
 * The shared store-slot list is handed to every inner slot adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.model.ecommerce.DeliverySlot;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreSlotsListDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreSlotAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DeliverySlot> deliverySlots;
    /**
     * Starts as an empty list but is replaced by the constructor argument.
     */
    public List<StoreSlotsListDO.StoreSlotsDetails> storeSlots = new ArrayList<>();
    // 555555555 marks that no store row is expanded
    public int expandedPosition = 555555555;

    public StoreSlotAdapter(Context context, List<DeliverySlot> deliverySlots, List<StoreSlotsListDO.StoreSlotsDetails> storeSlots) {
        this.context = context;
        this.deliverySlots = deliverySlots;
        this.storeSlots = storeSlots;
    }

    @Override
    public int getItemCount() {
        return deliverySlots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoreSlotViewHolder viewHolder = (StoreSlotViewHolder) holder;
        try {
            DeliverySlot slot = deliverySlots.get(position);
            if (slot.getStoreName() != null && !slot.getStoreName().equalsIgnoreCase("")) {
                AppUtils.showViews(viewHolder.storeName);
                viewHolder.storeName.setText(slot.getStoreName());
            } else {
                AppUtils.hideViews(viewHolder.storeName);
            }

            // A store with a null or empty slot list shows "No slots available" and no arrow
            // instead.
            if (slot.getSlots() != null && slot.getSlots().size() > 0) {
                AppUtils.hideViews(viewHolder.noDataText);
                AppUtils.showViews(viewHolder.slotsRecycler, viewHolder.arrowImage);
                // The inner list is laid out vertically with nested scrolling off, so it scrolls
                // with the outer list rather than on its own.
                viewHolder.slotsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                viewHolder.slotsRecycler.setNestedScrollingEnabled(false);
                viewHolder.slotsRecycler.setHasFixedSize(true);
                // Sorting happens in place on the store's own list, on every bind, by the slots'
                // natural order, before the inner adapter sees the list.
                Collections.sort(slot.getSlots());
                // A new inner adapter is built on every bind and given the sorted slots, their
                // parent store entry and the shared store-slot list.
                SlotAdapter slotAdapter = new SlotAdapter(context, slot.getSlots(), slot, storeSlots);
                viewHolder.slotsRecycler.setAdapter(slotAdapter);
            } else {
                AppUtils.hideViews(viewHolder.slotsRecycler, viewHolder.arrowImage);
                AppUtils.showViews(viewHolder.noDataText);
                viewHolder.noDataText.setText("No slots available");
            }

            viewHolder.container.setTag(position);
            viewHolder.container.setOnClickListener(new SlotToggleClickListener(this, viewHolder));

            // This check runs after the slot setup above, so on a collapsed row it hides the slot
            // list shown there. For example, with expandedPosition 2 only row 2 shows an up arrow
            // and its slots.
            if (expandedPosition == position) {
                viewHolder.arrowImage.setImageResource(R.drawable.chevron_up_black1);
                AppUtils.showViews(viewHolder.slotsRecycler);
            } else {
                viewHolder.arrowImage.setImageResource(R.drawable.chevron_down_black1);
                AppUtils.hideViews(viewHolder.slotsRecycler);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_delivery_slots_list_raw, parent, false);
        return new StoreSlotViewHolder(view);
    }

    public class StoreSlotViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView storeName;
        public RecyclerView slotsRecycler;
        public TextView noDataText;
        public ImageView arrowImage;

        public StoreSlotViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            storeName = itemView.findViewById(R.id.txtStoreName);
            slotsRecycler = itemView.findViewById(R.id.recyclerSlots);
            noDataText = itemView.findViewById(R.id.lblNoData);
            arrowImage = itemView.findViewById(R.id.imgArrow);
        }
    }
}
