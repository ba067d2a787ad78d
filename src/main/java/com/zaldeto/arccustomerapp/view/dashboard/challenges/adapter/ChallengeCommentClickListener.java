/*
 * Opens the comment screen for one board post. The clicked view's tag gives the row position, and
 * the post at that position supplies its id. ChallengePostCommentActivity is then started with the
 * adapter's challenge id, that post id and the position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoard;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengePostCommentActivity;

public class ChallengeCommentClickListener implements View.OnClickListener {
    public final ChallengeBoardAdapter adapter;

    public ChallengeCommentClickListener(ChallengeBoardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        ChallengeBoard ch = adapter.boards.get(pos);

        adapter.commentIntent = new Intent(adapter.context, ChallengePostCommentActivity.class);
        adapter.commentIntent.putExtra("challengeId",adapter.challengeId);
        adapter.commentIntent.putExtra("postId",ch.getPostId());
        // The position is sent as a String extra, so the receiving activity must read it as a
        // string.
        adapter.commentIntent.putExtra("postPosition",String.valueOf(pos));
        adapter.context.startActivity(adapter.commentIntent);

    }
}
