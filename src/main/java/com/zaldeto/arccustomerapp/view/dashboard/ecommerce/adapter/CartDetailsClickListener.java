/*
 * Opens the product details screen for a tapped cart row unless the app-wide product list type is
 * "2". It takes the row index from the clicked view's tag and the row data from the adapter's cart
 * list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductDetailsActivity;

public class CartDetailsClickListener implements View.OnClickListener {
    public final OrderHistoryAdapter adapter;

    public CartDetailsClickListener(OrderHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the Integer row index set when the row was bound; a missing tag makes
        // the unboxing throw.
        int position = (Integer) v.getTag();
        CartList bookingBean = adapter.cartLists.get(position);
        // Type "2" makes the tap do nothing, and a null type would throw here.
        if(!AppApplication.ecommerceProductListType.equalsIgnoreCase("2")){
            Intent intent = new Intent(adapter.context, CommerceProductDetailsActivity.class);
            intent.putExtra("storeId",bookingBean.getProductStoreId());
            intent.putExtra("productId",bookingBean.getProductId());
            intent.putExtra("productVariantId",bookingBean.getProductVariantId());
            adapter.context.startActivity(intent);
        }


    }
}
