/*
 * Handles taps on TodayTaskAdapter rows: it finds the daily checklist item from the position tag
 * and starts the intent built by AppUtils.buildDeepLinkIntent for that item's link. Items without
 * a link, and links for which the builder returns null, are ignored.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class HomeLinkClickListener implements View.OnClickListener {
    public final TodayTaskAdapter adapter;

    public HomeLinkClickListener(TodayTaskAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        // The tag is expected to be the Integer row position set while binding.
        int position = (int) v.getTag();

        HomePageDO.DailyCheckList task = adapter.items.get(position);
        if (task.getLink() != null) {
            // A null link id, sub id or user type becomes an empty string before the call, and an
            // empty WebLinkDO and an empty string fill the last two arguments.
            Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, task.getLink() != null ? task.getLink() : "", task.getLinkId() != null ? task.getLinkId() : "", task.getLinkSubId() != null ? task.getLinkSubId() : "", task.getCustomerUserType() != null ? task.getCustomerUserType() : "", new WebLinkDO(), "");
            // The builder can return null, in which case nothing is started.
            if (intent != null) {
                adapter.context.startActivity(intent);
            }

        }
    }
}
