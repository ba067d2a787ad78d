/*
 * Opens the product details screen for a tapped cart row. It reads the row position from the
 * view's tag and looks up the CartList in the adapter's shared items list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductDetailsActivity;

public class CartProductClickListener implements View.OnClickListener {

    public final CartAdapter adapter;

    public CartProductClickListener(CartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        CartList item = adapter.items.get(position);

        // Navigation happens only when the app-wide product list type is not "2"; in that mode the
        // tap does nothing. The store, product and variant ids are passed as intent extras under
        // fixed keys.
        if(! AppApplication.ecommerceProductListType.equalsIgnoreCase("2")){
            Intent intent = new Intent(adapter.context, CommerceProductDetailsActivity.class);
            intent.putExtra("storeId",item.getProductStoreId());
            intent.putExtra("productId",item.getProductId());
            intent.putExtra("productVariantId",item.getProductVariantId());
            adapter.context.startActivity(intent);
        }

    }
}
