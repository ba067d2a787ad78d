/*
 * Plays a board entry's video in the video screen, passing its URL as the "url" extra. The entry
 * is found by the position stored in the tapped view's tag, and the intent goes into the adapter's
 * shared commentIntent field.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoard;
import com.zaldeto.arccustomerapp.view.dashboard.general.FcGymVideoActivity;

public class BoardVideoClickListener implements View.OnClickListener
{
    public final ChallengeBoardAdapter adapter;

    public BoardVideoClickListener(ChallengeBoardAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        int position = (int) view.getTag();
        ChallengeBoard board = adapter.boards.get(position);
        // A null or empty video URL makes the tap do nothing.
        if (board.getVideo() == null || board.getVideo().equalsIgnoreCase(""))
        {
            return;
        }
        adapter.commentIntent = new Intent(adapter.context, FcGymVideoActivity.class);
        adapter.commentIntent.putExtra("url", board.getVideo());
        adapter.context.startActivity(adapter.commentIntent);
    }
}
