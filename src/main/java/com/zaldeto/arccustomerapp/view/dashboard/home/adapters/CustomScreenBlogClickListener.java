/*
 * Routes a tap on a blog row by the entry's type string. A tab type is reported back to the
 * adapter's listener with the row position. A WEB type has its blog fields copied into a
 * WebLinkDO. In both cases a deep-link intent is then built from the same entry and started,
 * unless the builder returns null.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class CustomScreenBlogClickListener implements View.OnClickListener {

    public final CustomScreenBlogAdapter adapter;

    public CustomScreenBlogClickListener(CustomScreenBlogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The tag is the row position set in CustomScreenBlogAdapter.onBindViewHolder.
        final int position = (int) view.getTag();

        BlogsDO blogsDO = adapter.items.get(position);
        String redirectTo = blogsDO.getType();
        // A row with a null or empty type does nothing on tap.
        if (redirectTo != null && !redirectTo.equalsIgnoreCase("")) {
            // This object is filled only on the WEB branch; every other type passes it to the
            // intent builder with its fields left unset.
            WebLinkDO webLinkDO = new WebLinkDO();
            if (redirectTo.equalsIgnoreCase("COMMUNITY_TAB") || redirectTo.equalsIgnoreCase("PT_TAB") || redirectTo.equalsIgnoreCase("SERVICE_TAB") || redirectTo.equalsIgnoreCase("COACH_TAB") || redirectTo.equalsIgnoreCase("SHOP_TAB") || redirectTo.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                // There is no return after this call, so tab types also go on to build and start a
                // deep-link intent below.
                adapter.listener.onResult(position, redirectTo, "");
            } else if (redirectTo.equalsIgnoreCase("WEB")) {
                webLinkDO.setBlogId(blogsDO.getBlogId());
                webLinkDO.setWebURL(blogsDO.getWebURL());
                webLinkDO.setBlogBody(blogsDO.getBlogBody());
                webLinkDO.setBlogTitle(blogsDO.getBlogTitle());
                webLinkDO.setBlogSubTitle(blogsDO.getBlogSubTitle());
                webLinkDO.setAppendData(blogsDO.getAppendData());
                webLinkDO.setIsExternalLink(blogsDO.getIsExternalLink());
            }
            // The intent is built for every non-empty type, with an empty string as the last
            // argument.
            Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, redirectTo, blogsDO.getBlogId(), blogsDO.getCategory(), blogsDO.getCustomerUserType(), webLinkDO, "");
            // A null result means no screen is opened.
            if (intent != null) {
                adapter.context.startActivity(intent);
            }
        }
    }
}
