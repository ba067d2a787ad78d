/*
 * Shows the edit/delete popup for a measurement row, anchored to the row's more image. The chosen
 * item goes to a PopupMenuItemClickListener together with the row index and the clicked view.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;

public class ShowPopupMenuClickListener implements View.OnClickListener {
    public final MeasurementListAdapter adapter;
    public final MeasurementListAdapter.MeasurementViewHolder holder;

    public ShowPopupMenuClickListener(MeasurementListAdapter adapter, MeasurementListAdapter.MeasurementViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(adapter.context, holder.moreImage);
        menu.inflate(R.menu.edit_delete_menu);
        // Visibility is set on every open, so the edit item follows the current value of
        // disableMeasurementEdit.
        if (AppApplication.disableMeasurementEdit) {
            menu.getMenu().findItem(R.id.edit).setVisible(false);
        } else {
            menu.getMenu().findItem(R.id.edit).setVisible(true);
        }
        // The index comes from the clicked view's tag. The clicked view itself becomes the anchor
        // later passed along with a delete action.
        final int position = (int) view.getTag();
        menu.setOnMenuItemClickListener(new PopupMenuItemClickListener(this, position, view));
        menu.show();
    }
}
