/*
 * Toggles one body part in the adapter's selection when its card is tapped. The position comes
 * from the card's tag, which is set during binding. The part's id and name are removed from or
 * added to the adapter's parallel selection lists. The indicator image and tint change in place
 * without a rebind, and the listener gets both lists joined with commas.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.BodyPartDO;

public class BodyPartClickListener implements View.OnClickListener
{
    public final BodyPartAdapter adapter;
    public final BodyPartAdapter.BodyPartViewHolder holder;

    public BodyPartClickListener(BodyPartAdapter adapter, BodyPartAdapter.BodyPartViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        int position = (Integer) view.getTag();
        BodyPartDO bpdo = adapter.bodyParts.get(position);
        ImageView disclosureIndicator = view.findViewById(R.id.disclosureIndicator);
        if (adapter.selectedIds.contains(bpdo.getBodyPartId())) {
            // Each list is searched on its own with indexOf, so if two parts share a name, the
            // first matching name is removed.
            adapter.selectedIds.remove(adapter.selectedIds.indexOf(bpdo.getBodyPartId()));
            adapter.selectedNames.remove(adapter.selectedNames.indexOf(bpdo.getBodyPartName()));
            if (disclosureIndicator != null) {
                disclosureIndicator.setImageResource(R.drawable.circle_outline);
            }
            holder.indicator.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(adapter.context, R.color.lightBgGray)));
        } else {
            adapter.selectedIds.add(bpdo.getBodyPartId());
            adapter.selectedNames.add(bpdo.getBodyPartName());
            if (disclosureIndicator != null) {
                disclosureIndicator.setImageResource(R.drawable.checkin_success);
            }
            holder.indicator.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(adapter.context, R.color.colorPrimary)));
        }
        // For example, selecting ids "4" and then "9" reports "4,9"; clearing every selection
        // reports two empty strings.
        adapter.listener.onSelectionChanged(TextUtils.join(",", adapter.selectedIds), TextUtils.join(",", adapter.selectedNames));
    }
}
