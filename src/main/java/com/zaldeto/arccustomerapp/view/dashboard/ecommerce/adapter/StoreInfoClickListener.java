/*
 * Store row click callback that opens StoreInfoActivity for the tapped store, passing the store's
 * id under the "storeId" extra.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.StoresList;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.StoreInfoActivity;

public class StoreInfoClickListener implements View.OnClickListener {
    public final StoresAdapter adapter;

    public StoreInfoClickListener(StoresAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the row position as an Integer; a null tag fails on
        // unboxing.
        int position = (Integer) v.getTag();
        StoresList store = adapter.stores.get(position);
        Intent intent = new Intent(adapter.context, StoreInfoActivity.class);
        intent.putExtra("storeId", store.getStoreId());
        adapter.context.startActivity(intent);
    }
}
