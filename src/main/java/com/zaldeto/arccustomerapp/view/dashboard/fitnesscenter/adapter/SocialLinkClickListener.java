/*
 * Opens a social link in any app that handles its URI. It looks up the entry at the tapped view's
 * tag position in the adapter's links, wraps its link in an ACTION_VIEW intent, and starts it from
 * the adapter's context.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class SocialLinkClickListener implements View.OnClickListener {
    public final SocialLinkAdapter adapter;

    public SocialLinkClickListener(SocialLinkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer position set by SocialLinkAdapter at bind time. The link string
        // is parsed as a URI without any checks.
        int position = (int) view.getTag();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adapter.links.get(position).getLink()));
        try {
            this.adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this link; ignore the tap.
        }
    }
}
