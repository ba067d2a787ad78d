/*
 * Opens the subscribe screen for a tapped product row. The row's tag gives the position in the
 * adapter's products. That whole Product goes into the intent under productDetails, and the
 * activity is started from the adapter's context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.Product;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.EcommerceSubscribeProductActivity;

public class ProductSubscribeClickListener implements View.OnClickListener {

    public final ProductCartListAdapter adapter;

    public ProductSubscribeClickListener(ProductCartListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();

        Product product = adapter.products.get(position);
        Intent intent = new Intent(adapter.context, EcommerceSubscribeProductActivity.class);
        intent.putExtra("productDetails", product);
        adapter.context.startActivity(intent);

    }

}
