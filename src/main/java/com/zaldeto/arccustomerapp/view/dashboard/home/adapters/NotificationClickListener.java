/*
 * Handles a tap on a notification card by finding its entry from the position stored in the view's
 * tag. A null or empty link does nothing. Any of ten fixed tab names, matched without regard to
 * case, is passed to the adapter's callback with the position, link and link id. Any other link
 * becomes a deep-link intent built from the entry's ids and user type, which is started only if
 * the builder returns one.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class NotificationClickListener implements View.OnClickListener{
    public final NotificationAdapter adapter;

    public NotificationClickListener(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = (Integer) view.getTag();
        Notifications note = adapter.notifications.get(pos);
        String link = note.getLink();
        if(link!=null && !link.equalsIgnoreCase("")){
            // For example, "shop_tab" matches SHOP_TAB and goes to the callback instead of the
            // deep-link builder.
            if(link.equalsIgnoreCase("COMMUNITY_TAB")
                    || link.equalsIgnoreCase("PT_TAB")
                    || link.equalsIgnoreCase("SERVICE_TAB")
                    || link.equalsIgnoreCase("COACH_TAB")
                    || link.equalsIgnoreCase("SHOP_TAB")
                    || link.equalsIgnoreCase("PLANS_TAB")
                    || link.equalsIgnoreCase("TESTIMONIALS_TAB")
                    || link.equalsIgnoreCase("HOW_IT_STARTS_TAB")
                    || link.equalsIgnoreCase("FREE_TRIAL")
                    || link.equalsIgnoreCase("MY_ACCOUNT_TAB")){
                adapter.clickListener.onResult(pos,link,note.getLinkId());
            }else {
                Intent deepLinkIntent = AppUtils.buildDeepLinkIntent(adapter.context, link,
                        note.getLinkId(), note.getLinkSubId(), note.getCustomerUserType(), new WebLinkDO(), "");
                if (deepLinkIntent != null) {
                    adapter.context.startActivity(deepLinkIntent);
                }
            }
        }
    }
}
