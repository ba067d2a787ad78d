/*
 * Updates the shared selectedSlots list when a slot row is tapped, then redraws every row. The
 * tapped slot is found through the position stored in the row's tag, and only the first entry for
 * the adapter's delivery day is acted on. The list is changed in place, so the caller that passed
 * it to the adapter sees the change.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSelectedStoreListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlot;

public class SubscriptionSlotClickListener implements View.OnClickListener {

    public final SubscriptionSlotAdapter adapter;

    public SubscriptionSlotClickListener(SubscriptionSlotAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        SubscriptionSlot slot = adapter.slots.get(position);

        if (adapter.selectedSlots != null && adapter.selectedSlots.size() > 0) {
            // Only one slot per delivery day: tapping the selected slot deselects it, another slot replaces it
            boolean isSlotFound = false, isAnotherSlotFound = false;
            int selectedPosition = 0;
            // The break stops the search at the first entry whose day equals the delivery day, so
            // entries for other days are never touched. selectedPosition is read only when one of
            // the two flags is set.
            for (int index = 0; index < adapter.selectedSlots.size(); index++) {
                if (adapter.selectedSlots.get(index).getSlotDay().equals(adapter.deliverySlot.getSlotDay())) {
                    if (adapter.selectedSlots.get(index).getSlotId().equals(slot.getSlotId())) {
                        isSlotFound = true;
                        selectedPosition = index;
                    } else {
                        isAnotherSlotFound = true;
                        selectedPosition = index;
                    }
                    break;
                }
            }
            if (isSlotFound) {
                adapter.selectedSlots.remove(selectedPosition);
            } else if (isAnotherSlotFound) {
                // The existing entry object is edited rather than replaced, so its place in the
                // list stays the same. The day is written again with the value it already had.
                adapter.selectedSlots.get(selectedPosition).setSlotId(slot.getSlotId());
                adapter.selectedSlots.get(selectedPosition).setSlotDay(adapter.deliverySlot.getSlotDay());
                adapter.selectedSlots.get(selectedPosition).setSlotStartTime(slot.getSlotStartTime());
                adapter.selectedSlots.get(selectedPosition).setSlotEndTime(slot.getSlotEndTime());
            } else {
                SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList selectedStore = new SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList(
                        adapter.deliverySlot.getSlotDay(), slot
                        .getSlotId(), slot.getSlotStartTime(), slot
                        .getSlotEndTime());
                // No entry exists for this day yet, so a new one is appended. For example, with
                // Mon/s1 stored and day Tue, tapping s3 gives Mon/s1 and Tue/s3.
                adapter.selectedSlots.add(selectedStore);
            }
        } else {
            // An empty list simply gets the tapped slot as its first entry.
            SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList selectedStore = new SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList(
                    adapter.deliverySlot.getSlotDay(), slot
                    .getSlotId(), slot.getSlotStartTime(), slot
                    .getSlotEndTime());
            adapter.selectedSlots.add(selectedStore);
        }
        // Every row is rebound, so both the newly chosen and the previously chosen button change
        // label.
        adapter.notifyDataSetChanged();
    }

}
