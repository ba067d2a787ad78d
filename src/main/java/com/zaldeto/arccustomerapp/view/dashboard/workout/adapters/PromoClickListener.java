/*
 * Opens a promotion's deep link when its card is tapped, building the intent with
 * AppUtils.buildDeepLinkIntent from the tapped promotion and, for web links, a filled WebLinkDO.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.PromotionalDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class PromoClickListener implements View.OnClickListener {
    public final PromotionalAdapter adapter;
    public final PromotionalDO promo;

    public PromoClickListener(PromotionalAdapter adapter, PromotionalDO promo) {
        this.adapter = adapter;
        this.promo = promo;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        PromotionalDO promotionalDO = adapter.promotions.get(position);
        String link = promotionalDO.getLink();
        // A null or empty link does nothing; link types are compared case-insensitively.
        if (link != null && !link.equalsIgnoreCase("")) {
            WebLinkDO wldo = new WebLinkDO();
            // COMMUNITY_TAB leaves the WebLinkDO empty, and so does any other type besides WEB.
            if (link.equalsIgnoreCase("COMMUNITY_TAB")) {
            } else if (link.equalsIgnoreCase("WEB")) {
                // Web fields come from promo, the object given at construction, while link,
                // trainer, category and user type come from the tag's position.
                wldo.setBlogId(promo.getId());
                wldo.setWebURL(promo.getWebURL());
                wldo.setBlogBody(promo.getBlogBody());
                wldo.setBlogTitle(promo.getTitle());
                wldo.setBlogSubTitle(promo.getSubTitle());
                wldo.setAppendData(promo.getAppendData());
                wldo.setIsExternalLink(promo.getIsExternalLink());
            }

            Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, link, promotionalDO.getTrainerId(), promotionalDO.getCategoryId(), promotionalDO.getCustomerUserType(), wldo, "");
            // With no intent there is no navigation.
            if (intent != null)
                adapter.context.startActivity(intent);

        }
    }
}
