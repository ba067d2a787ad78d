/*
 * Starts the product details activity for a tapped product row. It uses the Integer position tag
 * set during binding to fetch the Product from the adapter's list, and forwards the store, product
 * and variant ids as extras under the same keys the cart listener uses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.Product;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductDetailsActivity;

public class ProductClickListener implements View.OnClickListener{

    public final ProductAdapter adapter;

    public ProductClickListener(ProductAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        Product item=adapter.products.get(position);
        Intent intent = new Intent(adapter.context,CommerceProductDetailsActivity.class);
        intent.putExtra("storeId",item.getStoreId());
        intent.putExtra("productId",item.getProductId());
        intent.putExtra("productVariantId",item.getProductVarientId());
        adapter.context.startActivity(intent);
    }
}
