/*
 * Gives immediate feedback when a post's like button is tapped. It flips the like icon and shows
 * the count one higher or lower, then passes the tap to the adapter's action handler as a
 * "likePost" action. Only the views change here; the post's liked flag and count stay as they
 * were.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.R;

public class LikeClickListener implements View.OnClickListener {

    public final PostListAdapter.PostViewHolder holder;
    public final PostListAdapter adapter;
    public final int position;

    public LikeClickListener(PostListAdapter postListAdapter, int position, PostListAdapter.PostViewHolder holder) {
        this.holder = holder;
        this.adapter = postListAdapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Update the like icon and count locally before the callback handles the request
        if (adapter.posts.get(position).getLikedPost() != null && adapter.posts.get(position).getLikedPost().trim().equalsIgnoreCase("0")) {
            // A trimmed flag of "0" means not yet liked, so the count goes up. For example, "4"
            // shows "5 Likes" and "0" shows "1 Like". A null count counts as 0.
            holder.likeIcon.setImageResource(R.drawable.post_like);
            int count = (adapter.posts.get(position).getLikesCount() == null ? 0 : Integer.parseInt(adapter.posts.get(position).getLikesCount())) + 1;
            if (count == 1)
                holder.likeCount.setText(String.valueOf(count) + " Like");
            else
                holder.likeCount.setText(String.valueOf(count) + " Likes");
        } else if (adapter.posts.get(position).getLikedPost() != null && adapter.posts.get(position).getLikedPost().trim().equalsIgnoreCase("1")) {
            // A flag of "1" means already liked, so the count goes down; for example, "2" shows "1
            // Like". A count that is not a number makes parseInt throw NumberFormatException
            // before the handler is called.
            holder.likeIcon.setImageResource(R.drawable.ic_heart_black);
            int count = (adapter.posts.get(position).getLikesCount() == null ? 0 : Integer.parseInt(adapter.posts.get(position).getLikesCount())) - 1;
            if (count == 1)
                holder.likeCount.setText(String.valueOf(count) + " Like");
            else
                holder.likeCount.setText(String.valueOf(count) + " Likes");
        } else {
            // A null or any other flag value is handled the same way as the liked case.
            holder.likeIcon.setImageResource(R.drawable.ic_heart_black);
            int count = (adapter.posts.get(position).getLikesCount() == null ? 0 : Integer.parseInt(adapter.posts.get(position).getLikesCount())) - 1;
            if (count == 1)
                holder.likeCount.setText(String.valueOf(count) + " Like");
            else
                holder.likeCount.setText(String.valueOf(count) + " Likes");
        }
        adapter.actionHandler.onActionWithPosition(v, position, "likePost", 0);
    }
}
