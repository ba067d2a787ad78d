/*
 * Cart row delete button callback. It finds the row's cart item by the Integer position held in
 * the clicked view's tag and asks the user to confirm before anything is deleted.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class CartDeleteClickListener implements View.OnClickListener {
    public final CartAdapter adapter;

    public CartDeleteClickListener(CartAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        final CartList cartItem = adapter.items.get(position);

        // The Yes/No dialog passes the item to CartDeleteConfirmListener, which does the delete.
        AppUtils.showCancelableOptionDialog(adapter.context, "Are you " + "sure want to delete this product from cart?", "Alert", "Yes", "No", new CartDeleteConfirmListener(this, cartItem), true, false);
    }
}
