/*
 * Opens the add-note bottom sheet for the tapped diary row, looking the Diary up by the position
 * tag that DiaryAdapter set.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.view.dashboard.diary.AddNoteBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.diary.DiaryListActivity;

import java.util.Objects;

public class DiaryInfoListener implements View.OnClickListener {
    public final DiaryAdapter adapter;

    public DiaryInfoListener(DiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos=(int) v.getTag();
        Diary diary =adapter.diaries.get(pos);
        // Rows without a diary id are ignored.
        if (diary.getDiaryId()!=null&& !diary.getDiaryId().equalsIgnoreCase("")) {
            DiaryListActivity activity = (DiaryListActivity) adapter.listener;
            // Throws if the adapter was built with a null listener.
            Objects.requireNonNull(activity);
            // The diary reaches the sheet through a static field on AddNoteBottomSheet, which is
            // set before the sheet is created and shown.
            AddNoteBottomSheet.diary = diary;
            AddNoteBottomSheet bottomSheet = new AddNoteBottomSheet();
            bottomSheet.show(activity.getSupportFragmentManager(), "");
        }
    }
}
