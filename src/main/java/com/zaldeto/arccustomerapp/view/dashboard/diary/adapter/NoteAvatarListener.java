/*
 * Opens the community profile of a note's author when the avatar is tapped. The note is taken from
 * the NotesAdapter's diary at the position captured at bind.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.diary.Notes;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class NoteAvatarListener implements View.OnClickListener {
    public final DiaryAdapter.NotesAdapter adapter;
    public final int position;

    public NoteAvatarListener(DiaryAdapter.NotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null or empty user type makes the tap do nothing.
        if (adapter.diary.getNotes().get(position).getUserType() != null &&
                !adapter.diary.getNotes().get(position).getUserType().equalsIgnoreCase("")) {
            // A customer author opens the profile for the id stored under USER_ID in PrefsManager
            // (empty if absent), not the note's userId. Every other type opens the note's userId
            // as a trainer. The match ignores case.
            if (adapter.diary.getNotes().get(position).getUserType().toUpperCase().equalsIgnoreCase("CUSTOMER")) {
                // The intent is stored on the adapter's shared field, replacing the one from any
                // earlier tap.
                adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);
                adapter.intent.putExtra("profileUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                adapter.intent.putExtra("profileUserType", "Customer");
                adapter.context.startActivity(adapter.intent);
            } else {
                adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);
                adapter.intent.putExtra("profileUserId", adapter.diary.getNotes().get(position).getUserId());
                adapter.intent.putExtra("profileUserType", "Trainer");
                adapter.context.startActivity(adapter.intent);
            }
        }
    }
}
