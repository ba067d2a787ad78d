/*
 * Handles a tap on a row of the quality sheet: the row's tag gives its position, that row's
 * quality value goes to the sheet's listener, and the sheet is dismissed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet;

import android.view.View;

import com.zaldeto.arccustomerapp.model.home.VideoQualityDO;

public class VideoQualityClickListener implements View.OnClickListener {
    public final VideoQualitySheet.VideoQualityAdapter adapter;

    public VideoQualityClickListener(VideoQualitySheet.VideoQualityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be the Integer position set in onBindViewHolder.
        int selected = (Integer) view.getTag();
        VideoQualityDO qualityDO = adapter.qualities.get(selected);

        adapter.sheet.listener.onQualitySelected(qualityDO.getQualityValue());
        adapter.sheet.dismiss();
    }
}
