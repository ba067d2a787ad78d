/*
 * Handles a tap on a challenge task row. Unless the user is subscribed, the only result is an
 * alert. For subscribed users, a manual task that is not yet done asks for confirmation when the
 * current time is inside the task's window. Other tasks that are not completed and are inside
 * their window open a deep link built from the task's link fields. Completed tasks show a limit
 * alert.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class TaskClickListener implements View.OnClickListener
{
    public final ChallengeTaskAdapter adapter;
    /**
     * The task captured when the row was bound. onClick checks type, completion and time window on
     * this object, not on the list entry.
     */
    public final ChallengeTaskListDO.ChallengeTask task;

    public TaskClickListener(ChallengeTaskAdapter adapter, ChallengeTaskListDO.ChallengeTask task)
    {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View view)
    {
        // The local task, read at the tag's position, shadows the field and supplies the link
        // fields. Both refer to the same item only while the list is unchanged since binding.
        int position = (int) view.getTag();
        ChallengeTaskListDO.ChallengeTask task = adapter.tasks.get(position);

        if (AppApplication.isSubscribed)
        {
            // Only the exact type Manual takes this branch. Every other type goes down the
            // deep-link path below.
            if (this.task.getTaskType().equals("Manual"))
            {
                //manual type
                if (!this.task.getIsCompleted().equals("0"))
                {
                    //task participation limit has been exceeded
                    AppUtils.showAlert(adapter.context, "Task perform limit has been exceeded.", "Alert");
                    return;
                }

                // The confirmation dialog is offered only inside the task's start and end time
                // window; outside it, an alert is shown instead.
                if (AppUtils.isWithinTimeWindow(this.task.getTaskStartTime(), this.task.getTaskEndTime(), ""))
                {
                    String message = "Are you sure you want to track the task?";
                    if (this.task.getTaskName() != null && !this.task.getTaskName().equalsIgnoreCase(""))
                    {
                        message = "Are you sure you want to track the " + this.task.getTaskName() + " task?";
                    }
                    // The Ok action is handled by ChallengeConfirmClickListener, which is given
                    // this listener.
                    AppUtils.showCancelableOptionDialog(adapter.context, message, "Alert", "Ok", "Cancel",
                            new ChallengeConfirmClickListener(this), true, true);
                }
                else
                {
                    AppUtils.showAlert(adapter.context, "Please track your task in a given time duration!", "Alert");
                }
            }
            else
            {
                // Here only "0" counts as not completed, and any other value shows the limit
                // alert. A tap outside the time window does nothing.
                if (this.task.getIsCompleted().equals("0"))
                {
                    //redirect to link
                    if (AppUtils.isWithinTimeWindow(this.task.getTaskStartTime(), this.task.getTaskEndTime(), ""))
                    {
                        // A null link ends the tap without any message.
                        if (task.getLink() == null)
                        {
                            //no link is available to proceed
                            return;
                        }
                        WebLinkDO webLink = new WebLinkDO();
                        // Blog and web fields are copied only for WEB links. Other link kinds pass
                        // an empty WebLinkDO.
                        if (task.getLink().equalsIgnoreCase("WEB"))
                        {
                            webLink.setBlogId(task.getBlogId());
                            webLink.setWebURL(task.getWebURL());
                            webLink.setBlogBody(task.getBlogBody());
                            webLink.setBlogTitle(task.getBlogTitle());
                            webLink.setBlogSubTitle(task.getBlogSubTitle());
                            webLink.setAppendData(task.getAppendData());
                            webLink.setIsExternalLink(task.getIsExternalLink());
                        }

                        // Null link fields become empty strings before the intent is built. The
                        // link itself is already known to be non-null at this point.
                        String link = task.getLink() != null ? task.getLink() : "";
                        String linkId = task.getLinkId() != null ? task.getLinkId() : "";
                        String linkSubId = task.getLinkSubId() != null ? task.getLinkSubId() : "";
                        String customerUserType = task.getCustomerUserType() != null ? task.getCustomerUserType() : "";
                        String programId = task.getProgramId() != null ? task.getProgramId() : "";

                        Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, link, linkId, linkSubId,
                                customerUserType, webLink, programId);

                        // When buildDeepLinkIntent returns null, nothing is launched.
                        if (intent != null)
                        {
                            // Post and diary links are not launched when the list entry is marked
                            // completed with "1".
                            if ((task.getLink().equalsIgnoreCase("ADD_CHALLENGE_POST") ||
                                    task.getLink().equalsIgnoreCase("ADD_DIARY")) &&
                                    task.getIsCompleted().equals("1"))
                            {
                                return;
                            }
                            adapter.context.startActivity(intent);
                        }
                    }
                }
                else
                {
                    //task participation limit has been exceeded
                    AppUtils.showAlert(adapter.context, "Task perform limit has been exceeded.", "Alert");
                }
            }
        }
        else
        {
            // Unsubscribed users get this alert for every task type.
            AppUtils.showAlert(adapter.context, "Buy the subscription to participate into the challenge.", "Alert");
        }
    }
}
