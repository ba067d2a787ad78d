/*
 * Turns a tap on an offer or product card into a deep link. It reads the item at the position in
 * the view's tag, builds an intent with AppUtils.buildDeepLinkIntent and starts it only when an
 * intent comes back. A null or empty link does nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.OfferProductList;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class OfferClickListener implements View.OnClickListener
{
    // Variable Declaration

    public final OfferListAdapter adapter;

    public OfferClickListener(OfferListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        int pos = (int) view.getTag();
        OfferProductList offer = adapter.offers.get(pos);

        String redirectLink = offer.getLink();
        if(redirectLink != null && !redirectLink.equalsIgnoreCase(""))
        {
            WebLinkDO wldo = new WebLinkDO();
            // Only a link equal to WEB, ignoring case, fills the WebLinkDO with the item's id,
            // URL, body, titles, append data and external-link flag; any other link passes it
            // empty.
            if(!redirectLink.equalsIgnoreCase("COMMUNITY_TAB") && redirectLink.equalsIgnoreCase("WEB"))
            {
                wldo.setBlogId(offer.getId());
                wldo.setWebURL(offer.getWebUrl());
                wldo.setBlogBody(offer.getBody());
                wldo.setBlogTitle(offer.getTitle());
                wldo.setBlogSubTitle(offer.getSubTitle());
                wldo.setAppendData(offer.getAppendData());
                wldo.setIsExternalLink(offer.getIsExternalLink());
            }
            Intent dIntent = AppUtils.buildDeepLinkIntent(adapter.context,redirectLink,offer.getId(),offer.getLinkSubId(), offer.getCustomerUserType(),wldo,"");

            if (null != dIntent)
            {
                adapter.context.startActivity(dIntent);
            }
        }
    }
}
