/*
 * Handles taps on borderless banner images bound by bindBoarderlessBanner. It finds the tapped
 * entry through the position tag and, for a non-empty type, sends six tab types to the adapter's
 * tabListener, copies link fields for WEB entries, then builds and starts a deep-link intent when
 * one is returned.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SecondaryBlogClickListener implements View.OnClickListener {

    public final com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter adapter;


    public SecondaryBlogClickListener(BlogAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        BlogsDO blog = adapter.blogs.get(position);
        String type = blog.getType();

        // A null or empty type means the tap is ignored.
        if (type != null && !type.equalsIgnoreCase("")) {
            WebLinkDO webLink = new WebLinkDO();
            if (type.equalsIgnoreCase("COMMUNITY_TAB") ||
                    type.equalsIgnoreCase("PT_TAB") ||
                    type.equalsIgnoreCase("SERVICE_TAB") ||
                    type.equalsIgnoreCase("COACH_TAB") ||
                    type.equalsIgnoreCase("SHOP_TAB") ||
                    type.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                // Tab callbacks get the position, the type as given, and an empty third argument.
                adapter.tabListener.onResult(position,type,"");
            } else if (type.equalsIgnoreCase("WEB")) {
                webLink.setBlogId(blog.getBlogId());
                webLink.setWebURL(blog.getWebURL());
                webLink.setBlogBody(blog.getBlogBody());
                webLink.setBlogTitle(blog.getBlogTitle());
                webLink.setBlogSubTitle(blog.getBlogSubTitle());
                webLink.setAppendData(blog.getAppendData());
                webLink.setIsExternalLink(blog.getIsExternalLink());
            }

            // The same intent step runs for tab types, WEB and any other non-empty type.
            Intent intent = AppUtils.buildDeepLinkIntent(adapter.context, type, blog.getBlogId(), blog.getCategory(), blog.getCustomerUserType(), webLink, "");
            if (intent != null)
                adapter.context.startActivity(intent);



        }
    }
}
