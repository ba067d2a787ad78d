package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.Product;

/**
 * Toggles the row's checkbox and reports the new state to listItemListener. The holder and product are
 * fixed when the listener is created, not looked up by position.
 */
public class ProductCheckClickListener implements View.OnClickListener {

    public final ProductCartListAdapter adapter;
    public final ProductViewHolder holder;
    public final Product product;

    public ProductCheckClickListener(ProductCartListAdapter adapter, ProductViewHolder holder, Product product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The box is flipped first so that isChecked below reads the new state.
        holder.subscribeSelect.setChecked(!holder.subscribeSelect.isChecked());
        if (holder.subscribeSelect.isChecked()) {
            adapter.listItemListener.onItemSelected(product);
        } else {
            adapter.listItemListener.onItemRemoved(product);
        }
    }

}
