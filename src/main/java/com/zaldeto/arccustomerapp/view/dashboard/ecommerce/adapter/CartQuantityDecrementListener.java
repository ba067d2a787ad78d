/*
 * Cart row minus button callback. It reads the quantity shown in the row. At 1 it asks to delete
 * the line through CartQuantityDecreaseConfirmListener. Above 1 it lowers the shown number by one
 * and sends the new quantity through the cart activity's view model, showing a wait dialog first.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CartProductListingActivity;

public class CartQuantityDecrementListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartAdapter.CartViewHolder viewHolder;

    public CartQuantityDecrementListener(CartAdapter cartAdapter, CartAdapter.CartViewHolder cartViewHolder) {
        this.adapter = cartAdapter;
        this.viewHolder = cartViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the row position as an Integer, or unboxing fails.
        int position = (Integer) v.getTag();
        final CartList item = adapter.items.get(position);

        // Empty quantity text does nothing; non-numeric text makes parseInt throw, and that call
        // is outside the try below.
        if (!viewHolder.quantityText.getText().toString().equalsIgnoreCase("")) {
            if (Integer.parseInt(viewHolder.quantityText.getText().toString()) == 1) {
                // SHOW DIALOG TO CONFIRM DELETE
                AppUtils.showCancelableOptionDialog(adapter.context, "Are you " + "sure want to delete this product from cart?", "Alert", "Yes", "No", new CartQuantityDecreaseConfirmListener(this, item), true, false);
            } else {
                // DECREASE QUANTITY
                int qty = Integer.parseInt(viewHolder.quantityText.getText().toString());
                qty -= 1;

                // The label changes before the request, and its text is what gets sent: "3"
                // becomes "2", and addToCart receives "2".
                viewHolder.quantityText.setText(String.valueOf(qty));

                // SEND UPDATED QUANTITY TO SERVER
                CartProductListingActivity activity = (CartProductListingActivity) adapter.listener;
                AppUtils.showWaitDialog(activity);
                try {
                    activity.deletedProductName = item.getProductName();
                    activity.cartViewModel.addToCart(item.getProductId(), item.getProductVariantId(), viewHolder.quantityText.getText().toString(), item.getCartId());
                } catch (Exception e) {
                    // Request failures are only logged; the label keeps the lowered number, and
                    // nothing here closes the wait dialog.
                    AppLog.logError(e.getLocalizedMessage());
                }
            }
        }
    }
}
