/*
 * Slot row click callback that records the tapped slot as the chosen slot for the adapter's store,
 * then redraws the list. It overwrites the slot id, date, day and times of the first
 * storeSlotsDetails entry whose store id equals deliverySlot's store id. If there is no such entry
 * it appends a new one, so each store keeps one selection. notifyDataSetChanged then rebinds every
 * row, and SlotAdapter marks the matching row Selected.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.Slot;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreSlotsListDO;

public class SlotClickListener implements View.OnClickListener {
    public final SlotAdapter adapter;

    public SlotClickListener(SlotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The container's tag holds the row position that SlotAdapter set during binding.
        int position = (Integer) v.getTag();
        Slot slot = adapter.slots.get(position);

        if (adapter.storeSlotsDetails != null && adapter.storeSlotsDetails.size() > 0) {
            boolean isAvailable = false;
            int availableIndex = 0;

            for (int i = 0; i < adapter.storeSlotsDetails.size(); i++) {
                // Matching here is case-sensitive, unlike the case-insensitive store id match in
                // SlotAdapter.
                if (adapter.storeSlotsDetails.get(i).getStoreId().equals(adapter.deliverySlot.getStoreId())) {
                    isAvailable = true;
                    availableIndex = i;
                    // Stops at the first matching entry, so only that one is updated.
                    break;
                }
            }

            if (isAvailable) {
                adapter.storeSlotsDetails.get(availableIndex).setSlotId(slot.getSlotId());
                adapter.storeSlotsDetails.get(availableIndex).setSlotDate(slot.getSlotDate());
                adapter.storeSlotsDetails.get(availableIndex).setSlotDay(slot.getSlotDay());
                adapter.storeSlotsDetails.get(availableIndex).setSlotStartTime(slot.getSlotStartTime());
                adapter.storeSlotsDetails.get(availableIndex).setSlotEndTime(slot.getSlotEndTime());
            } else {
                // Constructor argument order: store id, slot id, date, day, start time, end time.
                StoreSlotsListDO.StoreSlotsDetails details = new StoreSlotsListDO.StoreSlotsDetails(
                        adapter.deliverySlot.getStoreId(),
                        slot.getSlotId(),
                        slot.getSlotDate(),
                        slot.getSlotDay(),
                        slot.getSlotStartTime(),
                        slot.getSlotEndTime()
                );
                adapter.storeSlotsDetails.add(details);
            }

        } else {
            // No selections yet, so the list starts with this store's entry.
            StoreSlotsListDO.StoreSlotsDetails details = new StoreSlotsListDO.StoreSlotsDetails(
                    adapter.deliverySlot.getStoreId(),
                    slot.getSlotId(),
                    slot.getSlotDate(),
                    slot.getSlotDay(),
                    slot.getSlotStartTime(),
                    slot.getSlotEndTime()
            );
            adapter.storeSlotsDetails.add(details);
        }

        // A full refresh also turns the previously selected row back to Select.
        adapter.notifyDataSetChanged();
    }

}
