/*
 * Turns a tap on a measurement card into an openImage call, using the position from the view's tag
 * and the URL stored at that position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.profile.MeasurementImageDO;

public class MeasurementImageClickListener implements View.OnClickListener {
    public final MeasurementImageAdapter adapter;

    public MeasurementImageClickListener(MeasurementImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be the Integer set during binding, or this cast fails.
        int position = ((Integer) view.getTag()).intValue();
        MeasurementImageDO mido = this.adapter.images.get(position);
        this.adapter.listener.openImage(this.adapter.context, mido.getImageUrl(), position);
    }
}
