package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CartProductListingActivity;

/**
 * Handles the Yes/No answer to the delete-from-cart prompt.
 */
public class CartDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CartDeleteClickListener clickListener;
    public final CartList cartItem;

    public CartDeleteConfirmListener(CartDeleteClickListener cartDeleteClickListener, CartList cartList) {
        this.clickListener = cartDeleteClickListener;
        this.cartItem = cartList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // BUTTON_POSITIVE is the "Yes" button. Any other button only closes the dialog.
        // The cast needs the adapter's listener to be a CartProductListingActivity.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            ((CartProductListingActivity) clickListener.adapter.listener).deleteCartProduct(cartItem.getCartId(), cartItem.getProductName());
            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
        }
    }
}
