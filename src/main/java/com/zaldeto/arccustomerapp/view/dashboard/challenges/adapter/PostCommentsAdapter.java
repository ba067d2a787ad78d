/*
 * Shows a post's comments in a RecyclerView, with each top-level comment's replies nested in an
 * inner RecyclerView driven by SubCommentsAdapter. Both levels inflate the same post_comment_raw
 * layout: top-level rows fill the main-post views, while reply rows hide that section and fill the
 * reply section. Every tappable view gets its row position as a tag, plus a listener object from
 * this package that reads the row back through the public fields here. User delete, report and
 * reply actions end up in the one ItemActionCallback passed to the constructor, and the
 * sub-adapter adds the parent row.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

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
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.util.ArrayList;
import java.util.List;

public class PostCommentsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The backing list is read by position both here and by the click listeners. The row count is
     * its size, so changes to it need an adapter notification.
     */
    public ArrayList<ChallengePostCommentDO.AllComment> comments;
    /**
     * Receives delete, report and reply actions from both levels as an action name, such as
     * "deleteMainComment" or "reportSubComment", together with a row position and a parent
     * position that is 0 for top-level actions.
     */
    public ItemActionCallback listener;

    /**
     * Shared by all profile click listeners of both levels; each click replaces it with a new
     * Intent before starting the activity.
     */
    public Intent profileIntent;

    /**
     * Holds the popup opened most recently at either level; each menu-button click creates a new
     * one and overwrites it.
     */
    public PopupMenu popupMenu;

    public PostCommentsAdapter(Context context,
                               ArrayList<ChallengePostCommentDO.AllComment> comments,
                               ItemActionCallback listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MainCommentHolder.
        MainCommentHolder commentHolder = (MainCommentHolder) holder;

        // An exception anywhere in binding is logged, and the rest of the row's setup, including
        // its tags and listeners, is skipped.
        try {
            ChallengePostCommentDO.AllComment comment = comments.get(position);

            if (comment.getUserProfilePic() != null && !comment.getUserProfilePic().equalsIgnoreCase("")) {
                AppUtils.loadProfileImage(context, commentHolder.mainImage, comment.getUserProfilePic());
            } else {
                commentHolder.mainImage.setImageResource(R.drawable.ic_user_color);
            }

            // The name is trimmed before the check and before display; a null or blank name leaves
            // the text view untouched.
            if (comment.getUserName() != null && !comment.getUserName().trim().equalsIgnoreCase("")) {
                commentHolder.userNameText.setText(comment.getUserName().trim());
            }

            // Comment text is parsed as HTML. From API 24 (N) the compact mode separates block
            // elements with single line breaks, and older versions use the one-argument form, the
            // only one available there.
            if (comment.getComment() != null && !comment.getComment().trim().equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    commentHolder.commentText
                            .setText(Html.fromHtml(comment.getComment().trim(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    commentHolder.commentText.setText(Html.fromHtml(comment.getComment().trim()));
                }
            }

            // With no replies, the nested list is hidden but the reply divider stays visible. With
            // replies, both are shown and this row's position becomes the sub-adapter's
            // parentPosition.
            if (comments.get(position).getSubComments().size() == 0) {
                AppUtils.hideViews(commentHolder.subCommentList);

                AppUtils.showViews(commentHolder.replyPostView);
            } else {
                AppUtils.showViews(commentHolder.subCommentList, commentHolder.replyPostView);

                // A new sub-adapter and layout manager are set on every bind, so a reused holder
                // always lists the replies of its current row.
                SubCommentsAdapter subCommentsAdapter =
                        new SubCommentsAdapter(context, comment.getSubComments(), position);
                commentHolder.subCommentList.setLayoutManager(new LinearLayoutManager(context));
                // Declaring a fixed size lets the inner RecyclerView skip re-measuring itself when
                // its adapter content changes.
                commentHolder.subCommentList.setHasFixedSize(true);
                commentHolder.subCommentList.setAdapter(subCommentsAdapter);
            }

            // Tags are reset on every bind because holders are reused; each listener turns its tag
            // back into an index into comments.
            commentHolder.menuButton.setTag(position);
            // The holder is passed so the popup anchors on this row's own menu button.
            commentHolder.menuButton.setOnClickListener(new MainCommentMenuClickListener(this, commentHolder));

            commentHolder.mainImage.setTag(position);
            // The avatar and the name each open the author's profile through separate listener
            // classes that do the same work.
            commentHolder.mainImage.setOnClickListener(new MainCommentProfileClickListener(this));

            commentHolder.userNameText.setTag(position);
            commentHolder.userNameText.setOnClickListener(new MainCommentUserClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Top-level rows and reply rows both inflate post_comment_raw; each level shows only its
        // own section of it.
        View view = layoutInflater.inflate(R.layout.post_comment_raw, parent, false);
        return new MainCommentHolder(view);
    }

    /**
     * Adapter for the replies of one top-level comment, shown in that row's nested RecyclerView.
     * Positions it tags index subComments, not the outer comments list.
     */
    public class SubCommentsAdapter extends RecyclerView.Adapter {

        // Outer adapter, reached from the reply listener classes.
        public final PostCommentsAdapter postAdapter = PostCommentsAdapter.this;

        public Context context;
        public List<ChallengePostCommentDO.AllComment.SubComment> subComments;
        /**
         * Position of the owning top-level comment in comments, sent as the last callback argument
         * for reply delete and report.
         */
        public int parentPosition;

        public SubCommentsAdapter(Context context,
                                  List<ChallengePostCommentDO.AllComment.SubComment> subComments,
                                  int parentPosition) {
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
            // The cast holds because this adapter's onCreateViewHolder only returns
            // SubCommentHolder.
            SubCommentHolder commentHolder = (SubCommentHolder) holder;

            try {
                ChallengePostCommentDO.AllComment.SubComment comment = subComments.get(position);

                // The layout is shared with top-level rows, so every bind hides the main-post
                // section and shows the reply section.
                AppUtils.hideViews(commentHolder.mainPostLayout);
                AppUtils.showViews(commentHolder.replyPostLayout);

                // A null, empty or whitespace-only picture URL falls back to the default user
                // icon.
                if (comment.getUserProfilePic() != null && !comment.getUserProfilePic().trim().equalsIgnoreCase("")) {
                    AppUtils.loadProfileImage(context, commentHolder.replyImage, comment.getUserProfilePic());
                } else {
                    commentHolder.replyImage.setImageResource(R.drawable.ic_user_color);
                }

                if (comment.getUserName() != null && !comment.getUserName().trim().equalsIgnoreCase("")) {
                    commentHolder.replyNameText.setText(comment.getUserName().trim());
                }

                if (comment.getComment() != null && !comment.getComment().trim().equalsIgnoreCase("")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        commentHolder.replyCommentText
                                .setText(Html.fromHtml(comment.getComment().trim(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        commentHolder.replyCommentText.setText(Html.fromHtml(comment.getComment().trim()));
                    }
                }

                // Replies go one level deep: the nested list inside each reply row is always
                // hidden.
                AppUtils.hideViews(commentHolder.subCommentList);

                // Each tag is reset on every bind and indexes this sub-adapter's subComments.
                commentHolder.replyImage.setTag(position);
                commentHolder.replyImage.setOnClickListener(new SubCommentProfileClickListener(this));

                commentHolder.replyNameText.setTag(position);
                commentHolder.replyNameText.setOnClickListener(new SubCommentUserClickListener(this));

                commentHolder.replyMenuButton.setTag(position);
                // The holder is passed so the popup anchors on this reply's own menu button.
                commentHolder.replyMenuButton.setOnClickListener(new SubCommentMenuClickListener(this, commentHolder));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.post_comment_raw, parent, false);
            return new SubCommentHolder(view);
        }

        /**
         * Looks up the views of both sections of post_comment_raw once per holder; binding fills
         * only the reply section and hides the main-post layout.
         */
        public class SubCommentHolder extends RecyclerView.ViewHolder {

            public LinearLayout mainPostLayout, replyPostLayout;
            public RecyclerView subCommentList;
            public View mainPostView, replyPostView;

            public ImageView replyImage, replyMenuButton;

            public TextView mainTimeText, replyNameText,
                    replyTimeText, replyCommentText;

            public SubCommentHolder(View itemView) {
                super(itemView);

                mainPostLayout = itemView.findViewById(R.id.mainPost);
                ImageView mainImage = itemView.findViewById(R.id.mainUsrImage);
                TextView userNameText = itemView.findViewById(R.id.mainUserName);
                mainTimeText = itemView.findViewById(R.id.mainTime);
                TextView commentText = itemView.findViewById(R.id.mainPostComment);
                ImageView menuButton = itemView.findViewById(R.id.mainPostMenu);
                mainPostView = itemView.findViewById(R.id.viewMainPost);

                replyPostLayout = itemView.findViewById(R.id.replyPost);
                replyImage = itemView.findViewById(R.id.replyPostImg);
                replyNameText = itemView.findViewById(R.id.replyUserName);
                replyTimeText = itemView.findViewById(R.id.replyTime);
                replyMenuButton = itemView.findViewById(R.id.replyPostMenu);
                replyCommentText = itemView.findViewById(R.id.replyPostComment);
                replyPostView = itemView.findViewById(R.id.viewReplyPost);

                subCommentList = itemView.findViewById(R.id.subCommentRecycler);

                // Fonts are applied once, at creation, using the enclosing sub-adapter's context.
                AppUtils.setBoldFont(context, mainPostLayout, replyNameText);
                AppUtils.setRegularFont(context, mainTimeText, replyTimeText);
            }
        }
    }

    /**
     * Holds one top-level row's views: the main-post section, the reply divider that binding
     * shows, and the nested replies list.
     */
    public class MainCommentHolder extends RecyclerView.ViewHolder {

        public ImageView mainImage, menuButton;
        public TextView userNameText, mainTimeText, commentText,
                replyNameText, replyTimeText;
        public View mainPostView, replyPostView;
        public RecyclerView subCommentList;

        public MainCommentHolder(View itemView) {
            super(itemView);

            LinearLayout mainPostLayout = itemView.findViewById(R.id.mainPost);
            mainImage = itemView.findViewById(R.id.mainUsrImage);
            userNameText = itemView.findViewById(R.id.mainUserName);
            mainTimeText = itemView.findViewById(R.id.mainTime);
            commentText = itemView.findViewById(R.id.mainPostComment);
            menuButton = itemView.findViewById(R.id.mainPostMenu);
            mainPostView = itemView.findViewById(R.id.viewMainPost);

            LinearLayout replyPostLayout = itemView.findViewById(R.id.replyPost);
            ImageView replyImage = itemView.findViewById(R.id.replyPostImg);
            replyNameText = itemView.findViewById(R.id.replyUserName);
            replyTimeText = itemView.findViewById(R.id.replyTime);
            ImageView replyMenuButton = itemView.findViewById(R.id.replyPostMenu);
            TextView replyCommentText = itemView.findViewById(R.id.replyPostComment);
            replyPostView = itemView.findViewById(R.id.viewReplyPost);

            subCommentList = itemView.findViewById(R.id.subCommentRecycler);

            // context here is the outer adapter's field, reached because this is an inner class.
            AppUtils.setBoldFont(context, userNameText, replyNameText);
            AppUtils.setRegularFont(context, mainTimeText, replyTimeText);
        }
    }
}
