/*
 * Does the same as the avatar listener for taps on a note's author name. It builds a
 * CommunityProfileActivity intent from the note's user type and starts it from the NotesAdapter's
 * context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.diary.Notes;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class NoteNameListener implements View.OnClickListener {
    public final DiaryAdapter.NotesAdapter adapter;
    public final int position;

    public NoteNameListener(DiaryAdapter.NotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        {
            // A null or empty user type makes the tap do nothing.
            if (adapter.diary.getNotes().get(position).getUserType() != null &&
                    !adapter.diary.getNotes().get(position).getUserType().equalsIgnoreCase("")) {
                // The comparison ignores case, so customer, Customer and CUSTOMER all take this
                // branch.
                if (adapter.diary.getNotes().get(position).getUserType().toUpperCase().equalsIgnoreCase("CUSTOMER")) {
                    adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);
                    {
                        PrefsManager inst = PrefsManager.getInstance();
                        // Falls back to an empty id when no USER_ID is stored, so the profile
                        // screen then receives an empty string.
                        String user_id = inst.getString("USER_ID", "");
                        adapter.intent.putExtra("profileUserId", user_id);
                    }
                    adapter.intent.putExtra("profileUserType", "Customer");
                    adapter.context.startActivity(adapter.intent);
                } else {
                    // Any other non-empty type, not only a trainer one, is sent as Trainer with
                    // the note's own userId.
                    adapter.intent = new Intent(adapter.context, CommunityProfileActivity.class);
                    adapter.intent.putExtra("profileUserId", adapter.diary.getNotes().get(position).getUserId());
                    adapter.intent.putExtra("profileUserType", "Trainer");
                    adapter.context.startActivity(adapter.intent);
                }
            }
        }
    }
}
