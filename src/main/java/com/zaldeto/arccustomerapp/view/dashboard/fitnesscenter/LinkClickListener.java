/*
 * Opens the tapped social link in whichever app handles ACTION_VIEW for its URL.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class LinkClickListener implements View.OnClickListener {
    public final FCInfoActivity.SocialLinksAdapter linkHolder;

    public LinkClickListener(FCInfoActivity.SocialLinksAdapter socialLinksAdapter) {
        this.linkHolder = socialLinksAdapter;
    }

    @Override
    public void onClick(View view) {
        // The position tag picks the link. Uri.parse does not validate it, and startActivity
        // throws if no app can handle the resulting URI.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.linkHolder.socialLinks.get(((Integer) view.getTag()).intValue()).getLink()));
        this.linkHolder.context.startActivity(intent);
    }
}
