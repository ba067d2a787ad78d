/*
 * Shows a task's description in an alert titled "Description" when a row's view is tapped. The
 * tapped view's tag must hold the row position as an Integer, which indexes the adapter's task
 * list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ChallengeDescriptionClickListener implements View.OnClickListener {
    public final ChallengeTaskAdapter adapter;

    public ChallengeDescriptionClickListener(ChallengeTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        ChallengeTaskListDO.ChallengeTask model = adapter.tasks.get(position);
        AppUtils.showAlert(adapter.context, model.getViewDescription(), "Description");
    }
}
