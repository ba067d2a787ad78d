package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.SocialLinks;

public class SocialLinkClickListener implements View.OnClickListener {

    public final SocialLinksAdapter adapter;

    public SocialLinkClickListener(SocialLinksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        SocialLinks item = adapter.links.get(position);
        // The link must be non-null and parseable. A link no app can handle is ignored.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getSocialLink()));
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this link; ignore the tap.
        }
    }
}
