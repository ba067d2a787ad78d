/*
 * Plays a tapped task's video by starting FcGymVideoActivity. The view's tag gives the row
 * position, the task at that position in the adapter list supplies the video URL, and the URL is
 * sent under the "url" extra.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.view.dashboard.general.FcGymVideoActivity;

public class ChallengeVideoClickListener implements View.OnClickListener {
    public final ChallengeTaskAdapter adapter;

    public ChallengeVideoClickListener(ChallengeTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        ChallengeTaskListDO.ChallengeTask model = adapter.tasks.get(position);
        Intent intent = new Intent(adapter.context,FcGymVideoActivity.class);
        intent.putExtra("url",model.getViewVideo());
        adapter.context.startActivity(intent);
    }
}
