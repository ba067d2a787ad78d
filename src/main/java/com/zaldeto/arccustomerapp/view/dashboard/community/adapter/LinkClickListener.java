/*
 * Opens the deep link of a tapped community notification. The notification's index comes from the
 * view's tag. Its link, link id, sub id and customer user type are passed to
 * AppUtils.buildDeepLinkIntent, and the resulting screen is started from the adapter's context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class LinkClickListener implements View.OnClickListener {
	public final CommunityNotificationAdapter adapter;

	public LinkClickListener(CommunityNotificationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// The tag must hold an Integer index into the adapter's notifications list; any other type
		// fails the cast.
		int i = (int) view.getTag();
		if (adapter.notifications.get(i).getLink() == null) {
			return;
		}
		String link = adapter.notifications.get(i).getLink();
		// An empty link does nothing, and when the builder gives back null no screen is started.
		if (link != null && !link.equalsIgnoreCase("")) {
			Intent buildDeepLinkIntent = AppUtils.buildDeepLinkIntent(adapter.context, link, adapter.notifications.get(i).getLinkId(), adapter.notifications.get(i).getLinkSubId(), adapter.notifications.get(i).getCustomerUserType(), new WebLinkDO(), "");
			if (buildDeepLinkIntent != null) {
				adapter.context.startActivity(buildDeepLinkIntent);
			}
		}
	}
}
