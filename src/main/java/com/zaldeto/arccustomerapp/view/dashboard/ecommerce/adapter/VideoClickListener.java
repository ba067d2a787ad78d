/*
 * Opens an in-app web page for a product video tapped in the media list and passes the video URL
 * as the "url" extra. The row position comes from the view tag set at bind time.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.ProductMedium;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;

public class VideoClickListener implements View.OnClickListener {
    public final ProductMediumAdapter adapter;

    public VideoClickListener(ProductMediumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        ProductMedium medium = adapter.mediums.get(position);
        // A row with no video URL, null or empty, does nothing on tap, so container taps on
        // image-only rows are ignored.
        if (medium.getProductVideo() != null && !medium.getProductVideo().equalsIgnoreCase("")) {
            Intent intent = new Intent(adapter.context, ArcWebViewActivity.class);
            intent.putExtra("url", medium.getProductVideo());
            adapter.context.startActivity(intent);
        }
    }
}
