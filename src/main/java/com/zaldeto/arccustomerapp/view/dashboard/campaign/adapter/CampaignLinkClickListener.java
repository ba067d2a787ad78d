/*
 * Click handler for campaign rows. It reads the position stored in the clicked view's tag, builds
 * a deep-link Intent from that campaign's link fields through AppUtils, and starts it from the
 * adapter's context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.campaign.CampaignDetail;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class CampaignLinkClickListener implements View.OnClickListener {
    public final CampaignAdapter adapter;

    public CampaignLinkClickListener(CampaignAdapter adp) {
        this.adapter = adp;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer set in onBindViewHolder; a missing tag throws
        // NullPointerException.
        int position = ((Integer) v.getTag()).intValue();
        CampaignDetail campaignDO = adapter.campaigns.get(position);
        // A campaign with a null link does nothing on tap.
        if (campaignDO.getLink() != null) {
            Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, campaignDO.getLink(),
                    campaignDO.getLinkId(), campaignDO.getLinkSubId(),
                    campaignDO.getCustomerUserType(), new WebLinkDO(), "");
            // A null Intent starts nothing.
            if (intent != null) {
                adapter.context.startActivity(intent);
            }
        }
    }
}
