/*
 * Shares a post's text through the system chooser as plain text, followed by an invitation message
 * that names the app and ends with a link to it. The post is found by the position stored in the
 * clicked view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.R;

public class SharePostClickListener implements View.OnClickListener {
    public final PostListAdapter adapter;

    public SharePostClickListener(PostListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        String shareAppLink = adapter.context.getResources().getString(R.string.lbl_share_app_link);
        String appLink = shareAppLink;
        // Fall back to the Play Store link of this package when no share link is configured
        if (shareAppLink.equals("")) {
            shareAppLink = "https://play.google.com/store/apps/details?id=";
            appLink = shareAppLink + adapter.context.getPackageName();
        }
        Context context = adapter.context;
        String shareBody = context.getString(R.string.lbl_share_app_msg, context.getResources().getString(R.string.app_name)) + " " + appLink;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, adapter.posts.get(pos).getPost() + "\n\n" + shareBody);
        adapter.context.startActivity(Intent.createChooser(sendIntent, "SHARE VIA"));
    }
}
