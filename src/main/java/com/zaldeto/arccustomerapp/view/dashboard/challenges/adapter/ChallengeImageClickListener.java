/*
 * Opens ZoomImageActivity for a tapped task's image. The view's tag gives the row position, the
 * task at that position in the adapter list supplies the image URL, and the URL is sent under the
 * "url" extra.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;

public class ChallengeImageClickListener implements View.OnClickListener {
    public final ChallengeTaskAdapter adapter;

    public ChallengeImageClickListener(ChallengeTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        ChallengeTaskListDO.ChallengeTask model = adapter.tasks.get(position);
        Intent intent = new Intent(adapter.context,ZoomImageActivity.class);
        intent.putExtra("url", model.getViewImage());
        adapter.context.startActivity(intent);
    }
}
