/*
 * Handles taps on a promo card. It reads the row index stored in the tapped view's tag and looks
 * up that promo in the owning PromoAdapter's list. If the promo has a non-empty link, it builds a
 * deep-link intent through AppUtils and starts it from the adapter's context. For a link value of
 * WEB, the web-page fields come from the FCClientDO given to the constructor, not from the list
 * entry.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.FCClientDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class LinkClickListener implements View.OnClickListener {

    public final FCClientDO client;
    public final PromoAdapter adapter;

    public LinkClickListener(PromoAdapter adapter, FCClientDO client) {
        this.adapter = adapter;
        this.client = client;
    }

    @Override
    public void onClick(View view) {
        // The tag must be the Integer that PromoAdapter stored on the card at bind time. The cast
        // unboxes it and fails on any other tag.
        int position = (int) view.getTag();

        FCClientDO promo = this.adapter.items.get(position);

        String link = promo.getLink();

        if (link != null && !link.equalsIgnoreCase("")) {
            // A WebLinkDO is always passed along; it stays empty unless the link is WEB, compared
            // ignoring case.
            final WebLinkDO webLink = new WebLinkDO();
            // Only web links carry the promo's content along
            if (!link.equalsIgnoreCase("COMMUNITY_TAB")) {
                if (link.equalsIgnoreCase("WEB")) {
                    webLink.setBlogId(this.client.getId());
                    webLink.setWebURL(this.client.getWebURL());
                    webLink.setBlogBody(this.client.getBody());
                    webLink.setBlogTitle(this.client.getTitle());
                    webLink.setBlogSubTitle(this.client.getSubTitle());
                    webLink.setAppendData(this.client.getAppendData());
                    webLink.setIsExternalLink(this.client.getIsExternalLink());
                }
            }
            // Trainer, category and user type come from the list entry at the tapped position.
            // buildDeepLinkIntent may return null, and then the tap does nothing.
            Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, link, promo.getTrainerId(), promo.getCategoryId(), promo.getCustomerUserType(), webLink, "");
            if (intent != null) adapter.context.startActivity(intent);
        }
    }
}
