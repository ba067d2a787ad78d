/*
 * Opens the full-screen viewer for a row's media: video links go to FcGymVideoActivity and image
 * links go to ZoomImageActivity, both passed as the "url" extra.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.view.dashboard.general.FcGymVideoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;

public class DiaryMediaListener implements View.OnClickListener {
    public final DiaryAdapter adapter;

    public DiaryMediaListener(DiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos=(int) v.getTag();
        Diary diary =adapter.diaries.get(pos);
        // Checks video before image, the same order DiaryAdapter uses to pick the preview, so the
        // screen opened matches the preview shown; rows with neither link do nothing.
        if (diary.getVideoLink()!=null&&!diary.getVideoLink().equalsIgnoreCase("")) {
            Intent intent = new Intent(adapter.context, FcGymVideoActivity.class);
            intent.putExtra("url", diary.getVideoLink());
            adapter.context.startActivity(intent);
        } else if (diary.getImageLink()!=null&&!diary.getImageLink().equalsIgnoreCase("")) {
            Intent intent = new Intent(adapter.context, ZoomImageActivity.class);
            intent.putExtra("url", diary.getImageLink());
            adapter.context.startActivity(intent);
        }
    }
}
