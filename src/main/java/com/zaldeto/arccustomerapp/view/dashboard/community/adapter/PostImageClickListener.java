/*
 * Opens PostImageDetailsActivity for the post at the captured position, passing the whole post as
 * "postData" and an index from the tapped view, as a string, as "postPosition".
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.view.dashboard.community.PostImageDetailsActivity;

public class PostImageClickListener implements View.OnClickListener {
    public final PostListAdapter adapter;
    public final int position;

    public PostImageClickListener(PostListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The index comes from the view's tag under the key R.string.app_name, which must hold an
        // Integer, or the cast and unboxing throw.
        int pos = ((Integer) view.getTag(R.string.app_name)).intValue();
        adapter.intent = new Intent(this.adapter.context, PostImageDetailsActivity.class);
        adapter.intent.putExtra("postData", this.adapter.posts.get(this.position));
        adapter.intent.putExtra("postPosition", String.valueOf(pos));
        this.adapter.context.startActivity(this.adapter.intent);
    }
}
