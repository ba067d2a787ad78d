package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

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
        // The link must be non-null and parseable. If no app can handle it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getSocialLink()));
        adapter.context.startActivity(intent);
    }
}
