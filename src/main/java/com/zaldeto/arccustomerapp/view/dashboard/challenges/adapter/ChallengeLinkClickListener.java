/*
 * Handles a tap on a task's link. If the current time lies within the task's start and end times,
 * it records the task through the board activity and then opens the link as a deep-link intent.
 * Outside that window it shows an alert instead. The tapped view's tag holds the row position in
 * the adapter's task list. Tracking runs before navigation, and a tracking failure is logged
 * without stopping the link from opening.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeBoardActivity;

public class ChallengeLinkClickListener implements View.OnClickListener {
    public final ChallengeTaskAdapter adapter;

    public ChallengeLinkClickListener(ChallengeTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        ChallengeTaskListDO.ChallengeTask model = adapter.tasks.get(position);
        String startTime = model.getTaskStartTime();
        String endTime = model.getTaskEndTime();
        String timeForApiCheck = "";
        if (AppUtils.isWithinTimeWindow(startTime, endTime, timeForApiCheck)) {
            // Both the link and the web URL value must be present; if either is null, nothing
            // happens, not even tracking.
            if (model.getLink() != null && model.getWebURL() != null ) {
                // The WebLinkDO is always passed to the intent builder, but it is filled with blog
                // fields only when the web URL value equals "WEB", ignoring case; otherwise it
                // goes out empty.
                WebLinkDO webLink = new WebLinkDO();
                if (model.getWebURL().equalsIgnoreCase("WEB")) {
                    webLink.setBlogId(model.getBlogId());
                    webLink.setWebURL(model.getWebURL());
                    webLink.setBlogBody(model.getBlogBody());
                    webLink.setBlogTitle(model.getBlogTitle());
                    webLink.setBlogSubTitle(model.getBlogSubTitle());
                    webLink.setAppendData(model.getAppendData());
                    webLink.setIsExternalLink(model.getIsExternalLink());
                }

                // Same null-or-empty id guard as the confirm dialog; the id is stored on the
                // activity because trackChallengeTask reads it from there.
                if (model.getTaskId() != null &&
                        !model.getTaskId().equalsIgnoreCase("")) {
                    ChallengeTaskAdapter.OnTaskClickListener listener = adapter.clickListener;
                    String taskId = model.getTaskId();
                    ChallengeBoardActivity activity = (ChallengeBoardActivity) listener;
                    try {
                        activity.taskId = taskId;
                        activity.trackChallengeTask();
                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }
                }
                // Each nullable field is replaced with an empty string before the intent is built,
                // so the builder never receives null strings.
                Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, model.getLink() != null ? model.getLink() : "",
                        model.getLinkId() != null ? model.getLinkId() : "",
                        model.getLinkSubId() != null ? model.getLinkSubId() : "",
                        model.getCustomerUserType() != null ? model.getCustomerUserType() : "",
                        webLink,
                        model.getProgramId() != null ? model.getProgramId() : "");
                // A null intent from the builder means no screen opens, although the task has
                // already been tracked by this point.
                if (intent != null) adapter.context.startActivity(intent);
            }
        } else {
            AppUtils.showAlert(adapter.context, "Please track your task in a given time duration!", "Alert");
        }
    }
}
