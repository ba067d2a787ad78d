/*
 * Works like HomeLinkClickListener, except that a link equal to "MANUAL" in any case is not turned
 * into an intent. Instead it goes to the adapter's listener through onAction, with the clicked
 * view and the task's link id. Tasks with a null link do nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class HomeLinkWithManualClickListener implements View.OnClickListener {
    public final TodayTaskAdapter adapter;

    public HomeLinkWithManualClickListener(TodayTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();


        HomePageDO.DailyCheckList task = adapter.items.get(position);
        if (task.getLink() != null) {

            if (task.getLink().equalsIgnoreCase("MANUAL")) {
                // The link id is passed as it is here, so the listener may receive null.
                adapter.listener.onAction(v, task.getLinkId(), "");
            } else {
                // Null link fields are replaced with empty strings before the intent is built, as
                // in HomeLinkClickListener.
                Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, task.getLink() != null ? task.getLink() : "", task.getLinkId() != null ? task.getLinkId() : "", task.getLinkSubId() != null ? task.getLinkSubId() : "", task.getCustomerUserType() != null ? task.getCustomerUserType() : "", new WebLinkDO(), "");
                // If no intent can be built for the link, the tap is ignored.
                if (intent != null) {
                    adapter.context.startActivity(intent);
                }
            }
        }
    }
}
