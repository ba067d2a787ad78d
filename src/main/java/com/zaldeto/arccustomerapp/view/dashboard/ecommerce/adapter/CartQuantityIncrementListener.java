/*
 * Cart row plus button callback. It raises the quantity shown in the row by one and sends the new
 * value through the cart activity's view model, showing a wait dialog first. No upper limit is
 * checked here.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CartProductListingActivity;

public class CartQuantityIncrementListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final CartAdapter.CartViewHolder viewHolder;

    public CartQuantityIncrementListener(CartAdapter cartAdapter, CartAdapter.CartViewHolder cartViewHolder) {
        this.adapter = cartAdapter;
        this.viewHolder = cartViewHolder;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        final CartList item = adapter.items.get(position);

        // Empty text is ignored; non-numeric text makes parseInt throw outside the try.
        if (!viewHolder.quantityText.getText().toString().equalsIgnoreCase("")) {

            // INCREASE QUANTITY
            int qty = Integer.parseInt(viewHolder.quantityText.getText().toString());
            qty += 1;

            // For example, "4" becomes "5", and the label text "5" is what addToCart receives.
            viewHolder.quantityText.setText(String.valueOf(qty));

            // SEND UPDATED QUANTITY TO SERVER
            CartProductListingActivity activity = (CartProductListingActivity) adapter.listener;
            AppUtils.showWaitDialog(activity);
            try {
                activity.deletedProductName = item.getProductName();
                activity.cartViewModel.addToCart(item.getProductId(), item.getProductVariantId(), viewHolder.quantityText.getText().toString(), item.getCartId());
            } catch (Exception e) {
                // Failures are only logged; the label keeps the raised number, and the wait dialog
                // is not closed here.
                AppLog.logError(e.getLocalizedMessage());
            }
        }
    }
}
