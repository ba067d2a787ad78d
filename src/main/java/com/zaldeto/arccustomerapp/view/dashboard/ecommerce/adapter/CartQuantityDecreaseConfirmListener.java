/*
 * Confirmation dialog callback used when the minus button is pressed at quantity 1. On Yes it asks
 * the cart activity to delete the whole cart line by cart id and product name, and any other
 * button just closes the dialog. The adapter's listener must be a CartProductListingActivity, or
 * the cast fails.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CartProductListingActivity;

public class CartQuantityDecreaseConfirmListener implements DialogInterface.OnClickListener {
    public final CartQuantityDecrementListener quantityDecrementListener;
    public final CartList cartItem;

    public CartQuantityDecreaseConfirmListener(CartQuantityDecrementListener cartQuantityDecrementListener, CartList cartList) {
        this.quantityDecrementListener = cartQuantityDecrementListener;
        this.cartItem = cartList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // BUTTON_POSITIVE is "Yes". Other buttons only close the dialog.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            ((CartProductListingActivity) quantityDecrementListener.adapter.listener).deleteCartProduct(cartItem.getCartId(), cartItem.getProductName());
            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
        }
    }
}
