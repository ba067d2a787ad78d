/*
 * Passes the tapped row's item, its id at the same index, and the adapter's selectedType to the
 * GoalLevelSheet listener, then dismisses the sheet. The row index comes from the view's tag, so
 * items and itemIds must stay index-aligned.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.view.View;

public class NewMemberTrainerClickListener implements View.OnClickListener {

    public final GoalLevelSheet.OptionAdapter holder;

    public NewMemberTrainerClickListener(GoalLevelSheet.OptionAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        int position = (int) v.getTag();

        holder.sheet.listener.onSelected(holder.items.get(position), holder.itemIds.get(position), holder.selectedType);
        holder.sheet.dismiss();

    }
}
