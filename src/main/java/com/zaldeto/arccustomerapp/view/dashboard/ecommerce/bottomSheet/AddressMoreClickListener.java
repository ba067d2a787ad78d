/*
 * Opens the edit/delete popup for an address row's overflow icon. On each tap it builds a new
 * PopupMenu anchored to the holder's icon, reads the row position from the tapped view's tag, and
 * passes that position's AddressDO to a fresh AddressMenuListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.AddressBottomSheet.AddressAdapter;

public class AddressMoreClickListener implements View.OnClickListener {

    public final AddressAdapter adapter;
    public final AddressAdapter.AddressViewHolder holder;

    public AddressMoreClickListener(AddressAdapter addressAdapter, AddressAdapter.AddressViewHolder addressViewHolder) {
        this.adapter = addressAdapter;
        this.holder = addressViewHolder;
    }

    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, this.holder.moreImage);
        popupMenu.inflate(R.menu.edit_delete_menu);
        // The tag is read at tap time, so the menu acts on the address bound to the row when it is
        // tapped.
        int intValue = ((Integer) view.getTag()).intValue();
        popupMenu.setOnMenuItemClickListener(new AddressMenuListener(this, this.adapter.addresses.get(intValue)));
        popupMenu.show();
    }
}
