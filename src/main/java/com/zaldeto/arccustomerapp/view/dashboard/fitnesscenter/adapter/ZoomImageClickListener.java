/*
 * Opens ZoomImageActivity for a tapped promo image and passes the promo's image value under the
 * extra key "url". The promo is found by the position tag that PromoAdapter sets on the image view
 * at bind time.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.FCClientDO;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;

public class ZoomImageClickListener implements View.OnClickListener {
    public final PromoAdapter adapter;

    public ZoomImageClickListener(PromoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer position tag; the index must still be valid in the adapter's current
        // items list.
        int position = (int) view.getTag();

        FCClientDO promo = adapter.items.get(position);

        Intent intent = new Intent(adapter.context, ZoomImageActivity.class);
        intent.putExtra("url", promo.getImage());
        adapter.context.startActivity(intent);
    }
}
