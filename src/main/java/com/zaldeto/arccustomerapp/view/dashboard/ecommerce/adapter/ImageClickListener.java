/*
 * Opens a full-screen zoom view for a product image tapped in the media list. The row position
 * comes from the tapped view's tag, which the media adapter sets at bind time. The image URL is
 * passed along under the "url" extra.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.ProductMedium;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;

public class ImageClickListener implements View.OnClickListener {
    public final ProductMediumAdapter adapter;

    public ImageClickListener(ProductMediumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        ProductMedium medium = adapter.mediums.get(position);
        // A row whose image URL is null or empty does nothing on tap.
        if (medium.getProductImg() != null && !medium.getProductImg().equalsIgnoreCase("")) {
            Intent intent = new Intent(adapter.context, ZoomImageActivity.class);
            intent.putExtra("url", medium.getProductImg());
            adapter.context.startActivity(intent);
        }
    }
}
