/*
 * Opens AddDiaryActivity in Edit mode for the adapter's diary and passes the diary object as the
 * diaryData extra; the intent is kept in the adapter's shared intent field before the activity
 * starts.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for diary edit
 */
public class EditDiaryClickListener implements View.OnClickListener {
    public final DiaryDetailsActivity.NotesAdapter details;

    public EditDiaryClickListener(final DiaryDetailsActivity.NotesAdapter details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        details.intent = new Intent(details.context, AddDiaryActivity.class);
        details.intent.putExtra("mode", "Edit");
        details.intent.putExtra("diaryData", details.diary);
        details.context.startActivity(details.intent);
    }
}
