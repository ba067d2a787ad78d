/*
 * Toggles a medical history item in the adapter's shared selectedIds list when its row is tapped,
 * and updates the row's icon and tint to match. It then writes the whole selection, as one joined
 * string, into the activity that owns the adapter's listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.profile.MedicalHistoryDO;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MedicalHistoryActivity;

import java.util.List;

public class MedicalHistoryClickListener implements View.OnClickListener {
    public final MedicalHistoryAdapter adapter;
    public final MedicalHistoryAdapter.MedicalHistoryViewHolder holder;

    public MedicalHistoryClickListener(MedicalHistoryAdapter adapter, MedicalHistoryAdapter.MedicalHistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        MedicalHistoryDO.MedicalHistoryPointer pointer = this.adapter.pointers.get(position);
        ImageView disclosureView = (ImageView) view.findViewById(R.id.disclosureIndicator);
        // Removal is by the index of the first match. Because an id is added only when it is
        // absent, this path keeps each id in the list at most once.
        if (this.adapter.selectedIds.contains(pointer.getId())) {
            List<String> list = this.adapter.selectedIds;
            list.remove(list.indexOf(pointer.getId()));
            // The icon image is found inside the tapped view, while the tint goes to the holder
            // captured at bind time; both are the same row's icon.
            if (disclosureView != null) {
                disclosureView.setImageResource(R.drawable.circle_outline);
            }
            this.holder.disclosureIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.adapter.context, R.color.lightBgGray)));
        } else {
            this.adapter.selectedIds.add(pointer.getId());
            if (disclosureView != null) {
                disclosureView.setImageResource(R.drawable.checkin_success);
            }
            this.holder.disclosureIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.adapter.context, R.color.colorPrimary)));
        }
        // The cast needs the adapter's listener to be a
        // MedicalHistoryActivity.HistorySelectionListener, or it throws. With ids "3" and "7"
        // selected, the stored string is "3,7".
        MedicalHistoryAdapter.SelectionListener selectionListener = this.adapter.listener;
        // the activity keeps the selected ids as one comma separated string
        ((MedicalHistoryActivity.HistorySelectionListener) selectionListener).outer.selectedPointerIds = TextUtils.join(",", this.adapter.selectedIds).trim();
    }
}
