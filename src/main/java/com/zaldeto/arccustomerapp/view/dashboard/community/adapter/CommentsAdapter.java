/*
 * Binds a list of post comments to rows inflated from one comment layout, and nests a second
 * adapter inside a row for that comment's replies. Top-level rows fill the main part of the
 * layout. Reply rows reuse the same layout but hide the main part and show only the reply part. On
 * each bind, the row position is stored as a tag on the tappable views, and the separate click
 * listener classes read that tag to find the item. Those listeners also write the adapter's public
 * intent and popupMenu fields, so both hold whatever the latest click created.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The list is held by reference, not copied. The row count and every listener lookup read it
     * directly, so rows show changes to it only after this adapter is notified.
     */
    public ArrayList<PostCommentsListDO.AllComment> comments;
    public ItemActionCallback listener;
    /**
     * Set by MainCommentMenuClickListener on each menu tap, so it refers only to the most recently
     * opened menu.
     */
    public PopupMenu popupMenu;
    /**
     * Scratch field that the profile click listeners overwrite just before starting an activity.
     */
    public Intent intent;

    public CommentsAdapter(Context ctx, ArrayList<PostCommentsListDO.AllComment> comments, ItemActionCallback listener) {
        this.context = ctx;
        this.comments = comments;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows. The list itself must be non-null, because size() is called
        // on it directly.
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CommentViewHolder.
        final CommentViewHolder viewHolder = (CommentViewHolder) holder;
        // Any exception during binding is logged and swallowed instead of crashing the list.
        // Examples are a null sub-comment list, which throws NullPointerException at the size
        // check. The row keeps whatever was bound before the failure.
        try {
            PostCommentsListDO.AllComment item = comments.get(position);
            // A null or empty picture URL gets the default user icon. The URL is not trimmed here,
            // so a whitespace-only value still goes to the image loader.
            if (item.getUserProfilePic() != null && !item.getUserProfilePic().equalsIgnoreCase("")) {
                AppUtils.loadProfileImage(context, viewHolder.mainUserImage, item.getUserProfilePic());
            } else {
                viewHolder.mainUserImage.setImageResource(R.drawable.ic_user_color);
            }
            // Only a non-blank name is written, and it is trimmed first.
            if (item.getUserName() != null && !item.getUserName().trim().equalsIgnoreCase(""))
                viewHolder.userName.setText(item.getUserName().trim());
            if (item.getComment() != null && !item.getComment().trim().equalsIgnoreCase("")) {
                // The comment text is parsed as HTML. From API level 24 (N) the compact mode flag
                // is passed; older versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    viewHolder.comment.setText(Html.fromHtml(item.getComment().trim(), Html.FROM_HTML_MODE_COMPACT));
                else
                    viewHolder.comment.setText(Html.fromHtml(item.getComment().trim()));
            }

            // With no replies, the nested list is hidden. Otherwise a new SubCommentsAdapter and
            // layout manager are attached on every bind, and this row's position is passed as the
            // parent position. The reply part stays visible in both branches.
            if (comments.get(position).getSubComments().size() == 0) {
                AppUtils.hideViews(viewHolder.subCommentRecycler);
                AppUtils.showViews(viewHolder.replyPostView);
            } else {
                AppUtils.showViews(viewHolder.subCommentRecycler, viewHolder.replyPostView);
                SubCommentsAdapter subCommentAdapter = new SubCommentsAdapter(context, item.getSubComments(), position);
                viewHolder.subCommentRecycler.setLayoutManager(new LinearLayoutManager(context));
                // Tells the nested RecyclerView that adapter changes do not alter its own size, so
                // it can skip a full layout pass on item changes.
                viewHolder.subCommentRecycler.setHasFixedSize(true);
                viewHolder.subCommentRecycler.setAdapter(subCommentAdapter);
            }
            // Tags are reset on every bind so a recycled holder reports its current position. New
            // listener objects are made each time and replace the ones from the previous bind.
            viewHolder.menu.setTag(position);
            viewHolder.menu.setOnClickListener(new MainCommentMenuClickListener(this, viewHolder));
            viewHolder.mainUserImage.setTag(position);
            viewHolder.mainUserImage.setOnClickListener(new CommentProfileClickListener(this));
            viewHolder.userName.setTag(position);
            viewHolder.userName.setOnClickListener(new CommentAuthorClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row view itself, while the
        // parent still supplies layout parameters.
        View view = inflater.inflate(R.layout.post_comment_raw, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Inner (non-static) class so that its constructor can use the adapter's context to apply
     * fonts.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView mainUserImage, menu;
        public TextView userName, time, comment;
        public TextView replyUserName, replyTime;
        public View mainPostView, replyPostView;
        public RecyclerView subCommentRecycler;

        public CommentViewHolder(View view) {
            super(view);
            LinearLayout mainPost = view.findViewById(R.id.mainPost);
            mainUserImage = view.findViewById(R.id.mainUsrImage);
            userName = view.findViewById(R.id.mainUserName);
            time = view.findViewById(R.id.mainTime);
            comment = view.findViewById(R.id.mainPostComment);
            menu = view.findViewById(R.id.mainPostMenu);
            mainPostView = view.findViewById(R.id.viewMainPost);
            LinearLayout replyPost = view.findViewById(R.id.replyPost);
            ImageView replyImage = view.findViewById(R.id.replyPostImg);
            replyUserName = view.findViewById(R.id.replyUserName);
            replyTime = view.findViewById(R.id.replyTime);
            ImageView replyMenu = view.findViewById(R.id.replyPostMenu);
            TextView replyComment = view.findViewById(R.id.replyPostComment);
            replyPostView = view.findViewById(R.id.viewReplyPost);
            subCommentRecycler = view.findViewById(R.id.subCommentRecycler);
            // Fonts are set once, when the holder is created, not on each bind.
            AppUtils.setBoldFont(context, userName, replyUserName);
            AppUtils.setRegularFont(context, time, replyTime);
        }
    }


    /**
     * Shows the replies of one top-level comment, using the same row layout as the outer adapter.
     * It is an inner class, so it can reach the enclosing adapter.
     */
    public class SubCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Gives listeners that receive only this reply adapter a path to the enclosing
         * CommentsAdapter and its fields.
         */
        public final CommentsAdapter commentsAdapter = CommentsAdapter.this;
        public Context context;
        public List<PostCommentsListDO.AllComment.SubComment> subComments;
        /**
         * Position of the owning top-level comment in the outer list, captured when the outer row
         * was bound.
         */
        public int parentPosition;

        public SubCommentsAdapter(Context context, List<PostCommentsListDO.AllComment.SubComment> subComments, int parentPosition) {
            this.context = context;
            this.subComments = subComments;
            this.parentPosition = parentPosition;
        }

        @Override
        public int getItemCount() {
            return subComments.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder here only returns a SubCommentViewHolder.
            final SubCommentViewHolder viewHolder = (SubCommentViewHolder) holder;
            try {
                PostCommentsListDO.AllComment.SubComment item = subComments.get(position);
                // Hiding the main part and showing the reply part turns the shared layout into a
                // reply row.
                AppUtils.hideViews(viewHolder.mainPost);
                AppUtils.showViews(viewHolder.replyPost);
                // Unlike the top-level row, the picture URL is trimmed before the empty check, so
                // a whitespace-only URL gets the default icon.
                if (item.getUserProfilePic() != null && !item.getUserProfilePic().trim().equalsIgnoreCase(""))
                    AppUtils.loadProfileImage(context, viewHolder.replyImage, item.getUserProfilePic());
                else
                    viewHolder.replyImage.setImageResource(R.drawable.ic_user_color);
                if (item.getUserName() != null && !item.getUserName().trim().equalsIgnoreCase(""))
                    viewHolder.replyUserName.setText(item.getUserName().trim());
                if (item.getComment() != null && !item.getComment().trim().equalsIgnoreCase("")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        viewHolder.replyComment.setText(Html.fromHtml(item.getComment().trim(), Html.FROM_HTML_MODE_COMPACT));
                    else
                        viewHolder.replyComment.setText(Html.fromHtml(item.getComment().trim()));
                }

                // The nested list inside a reply row is always hidden, so replies are shown only
                // one level deep.
                AppUtils.hideViews(viewHolder.subCommentRecycler);
                // These tags hold the position within this reply list, not the outer list. The
                // outer position is available through parentPosition on this adapter.
                viewHolder.replyImage.setTag(position);
                viewHolder.replyImage.setOnClickListener(new ReplyProfileClickListener(this));
                viewHolder.replyUserName.setTag(position);
                viewHolder.replyUserName.setOnClickListener(new ReplyUserClickListener(this));
                viewHolder.replyMenu.setTag(position);
                // The menu listener also gets the holder, so it can anchor a popup to this row's
                // reply menu icon.
                viewHolder.replyMenu.setOnClickListener(new CommentMenuClickListener(this, viewHolder));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.post_comment_raw, parent, false);
            return new SubCommentViewHolder(view);
        }

        /**
         * Keeps references to the reply-part views and to the main-part container, so binding can
         * hide the container.
         */
        public class SubCommentViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout replyPost, mainPost;
            public ImageView replyImage, replyMenu;
            public TextView mainTime;
            public TextView replyUserName, replyTime, replyComment;
            public View mainPostView, replyPostView;
            public RecyclerView subCommentRecycler;

            public SubCommentViewHolder(View view) {
                super(view);
                mainPost = view.findViewById(R.id.mainPost);
                ImageView mainUserImage = view.findViewById(R.id.mainUsrImage);
                TextView mainUserName = view.findViewById(R.id.mainUserName);
                mainTime = view.findViewById(R.id.mainTime);
                TextView mainComment = view.findViewById(R.id.mainPostComment);
                ImageView mainMenu = view.findViewById(R.id.mainPostMenu);
                mainPostView = view.findViewById(R.id.viewMainPost);
                replyPost = view.findViewById(R.id.replyPost);
                replyImage = view.findViewById(R.id.replyPostImg);
                replyUserName = view.findViewById(R.id.replyUserName);
                replyTime = view.findViewById(R.id.replyTime);
                replyMenu = view.findViewById(R.id.replyPostMenu);
                replyComment = view.findViewById(R.id.replyPostComment);
                replyPostView = view.findViewById(R.id.viewReplyPost);
                subCommentRecycler = view.findViewById(R.id.subCommentRecycler);
                AppUtils.setBoldFont(context, mainPost, replyUserName);
                AppUtils.setRegularFont(context, mainTime, replyTime);
            }
        }
    }
}
