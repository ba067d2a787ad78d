/*
 * Opens the community profile of the author of the note at position in the adapter's diary. A
 * CUSTOMER author opens the signed-in user's own profile, any other non-empty type opens that
 * note's user as a trainer, and a null or empty type does nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

/**
 * Click listener for profile of note author
 */
public class NoteAuthorProfileClickListener implements View.OnClickListener {
    public final DiaryDetailsActivity.NotesAdapter details;
    public final int position;

    public NoteAuthorProfileClickListener(final DiaryDetailsActivity.NotesAdapter details, int position) {
        this.details = details;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (details.diary.getNotes().get(position).getUserType() != null && !details.diary.getNotes().get(position).getUserType().equalsIgnoreCase("")) {
            // The match ignores case, so customer or Customer also qualify; for customers the id
            // comes from the stored USER_ID preference rather than from the note, with an empty
            // string when it is unset.
            if (details.diary.getNotes().get(position).getUserType().toUpperCase().equalsIgnoreCase("CUSTOMER")) {
                details.intent = new Intent(details.context, CommunityProfileActivity.class);
                details.intent.putExtra("profileUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                details.intent.putExtra("profileUserType", "Customer");
                details.context.startActivity(details.intent);
            } else {
                details.intent = new Intent(details.context, CommunityProfileActivity.class);
                details.intent.putExtra("profileUserId", details.diary.getNotes().get(position).getUserId());
                details.intent.putExtra("profileUserType", "Trainer");
                details.context.startActivity(details.intent);
            }
        }
    }
}
