/*
 * Hands a clap on a challenge board post to the hosting board activity. The tapped view's tag
 * gives the post's position in the adapter's boards list. The post id, that position and the
 * current clap count are written into the activity's fields, and then its addClap() is called.
 * addClap() therefore reads its inputs from those fields, not from arguments.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoard;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeBoardActivity;

import java.util.Objects;

public class BoardPostClickListener implements View.OnClickListener
{
    public final ChallengeBoardAdapter adapter;

    public BoardPostClickListener(ChallengeBoardAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        int position = (int) view.getTag();
        ChallengeBoard board = adapter.boards.get(position);
        String postId = board.getPostId();
        String claps = board.getClaps();
        // the action listener is the hosting board activity
        ChallengeBoardActivity activity = (ChallengeBoardActivity) adapter.actionListener;
        // A null action listener throws here, before the try block, so this failure is not caught
        // and logged by the handler below.
        Objects.requireNonNull(activity);
        try
        {
            // All three fields are set before addClap() runs. Exceptions from these steps are
            // logged, not rethrown.
            activity.postId = postId;
            activity.selectedPosition = position;
            activity.pendingClapCount = claps;
            activity.addClap();
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
