/*
 * Confirms a post deletion. The clicked view's tag gives the row position, and the post at that
 * position is captured. A cancelable Yes/No alert is then shown, and its button clicks go to a
 * DeletePostClickListener holding this listener and that post.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoard;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ChallengeDeleteClickListener implements View.OnClickListener {
    public final ChallengeBoardAdapter adapter;


    public ChallengeDeleteClickListener(ChallengeBoardAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        ChallengeBoard board = adapter.boards.get(pos);


        AppUtils.showCancelableOptionDialog(adapter.context,
                adapter.context.getResources().getString(R.string.challenge_alert_delete_msg), "Alert",
                "Yes",
                "No",
                new DeletePostClickListener(this, board), true, true);

    }


}
