/*
 * Opens the screen a notification links to when its row is tapped, building a deep-link intent
 * from the notification's link type, ids and customer user type.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.model.profile.NotificationsDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class NotificationClickListener implements View.OnClickListener {
    public final NotificationsAdapter adapter;

    public NotificationClickListener(NotificationsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        NotificationsDO ndo = this.adapter.notifications.get(position);
        String type = ndo.getLink();
        // A null or empty link and the COMMUNITY_TAB type, in any letter case, do nothing. A null
        // intent from the builder is also ignored, so no activity starts.
        if (type != null && !type.equalsIgnoreCase("") && !type.equalsIgnoreCase("COMMUNITY_TAB")) {
            Intent intent = AppUtils.buildDeepLinkIntent(this.adapter.context, type, ndo.getLinkId(), ndo.getLinkSubId(), ndo.getCustomerUserType(), new WebLinkDO(), "");
            if (intent != null) {
                this.adapter.context.startActivity(intent);
            }
        }
    }
}
