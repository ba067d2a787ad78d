/*
 * Binds a list of community posts to post_list_item rows in a RecyclerView. Each row gets the
 * author, date, caption, media, like and comment counts, and a preview of the first recent comment
 * and its first reply. The screenName passed in decides how the status label behaves, and together
 * with an app-wide flag it decides whether comment views appear at all. Each bind attaches a fresh
 * set of click listeners, each given this adapter and the row position, so they can reach the post
 * list, context and actionHandler through its public fields. Views are shown, hidden or refilled
 * field by field, so a recycled row keeps old values for any field a bind skips.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import java.util.ArrayList;

public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.PostViewHolder> {

    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the most recently
     * inflated row, not to any particular bound item.
     */
    public View inflatedView;
    public Intent intent;

    public Context context;
    /**
     * Compared case-insensitively with "myTimeline", "clientProfile" and "communityFragment"; any
     * other value hides the status label. It must be non-null, because the comparisons call
     * methods on it.
     */
    public String screenName;
    /**
     * The caller's list is stored as is, not copied, and is read directly by getItemCount and
     * onBindViewHolder, so changes to it need a notify call on this adapter to appear.
     */
    public ArrayList<CommunityPostListDO.AllPost> posts;
    public PopupMenu popupMenu;

    public ItemActionCallback actionHandler;

    public PostListAdapter(Context context, ArrayList<CommunityPostListDO.AllPost> posts, ItemActionCallback actionHandler, String screenName)
    {
        this.context = context;
        this.posts = posts;
        this.actionHandler = actionHandler;
        this.screenName = screenName;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; with true,
        // inflate would return the parent instead of the row.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.post_list_item, parent, false);
        return new PostViewHolder(inflatedView);
    }

    @Override
    public int getItemCount()
    {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, final int position)
    {
        // An exception anywhere below is only logged. Views set before it keep their new values,
        // and the rest keep whatever the recycled holder showed before.
        try {

            final CommunityPostListDO.AllPost post = posts.get(position);

            // The avatar is loaded only when its URL is non-null, non-blank after trimming and not
            // equal to the fixed static URL checked here; otherwise the bundled ic_user_color
            // placeholder is shown.
            if (post.getUserProfilePic() != null && (!post.getUserProfilePic().trim().equalsIgnoreCase("")) &&
                    (!post.getUserProfilePic().trim().equalsIgnoreCase("https://www.gymportal.example/static/"))) {
                AppUtils.loadProfileImageWithOption(context, holder.profileImage, post.getUserProfilePic(), false);
            } else {
                holder.profileImage.setImageResource(R.drawable.ic_user_color);
            }

            // There is no else branch, so a post with a null or blank name leaves the name view
            // showing its previous text.
            if (post.getUserName() != null && (!post.getUserName().trim().equalsIgnoreCase(""))) {
                holder.clientName.setText(post.getUserName());
            }

            // A timestamp wins over the creation date and is formatted as an abbreviated month,
            // two-digit day and four-digit year. Its emptiness check does not trim, unlike the
            // fallback's, and the fallback is shown exactly as stored. If both are missing, the
            // date view is left untouched.
            if ((post.getTimeStamp() != null) && (!post.getTimeStamp().equals(""))) {
                holder.postDate.setText(AppUtils.formatTimestamp(post.getTimeStamp(), "MMM dd yyyy"));
            } else if (post.getPostCreatedAt() != null && !post.getPostCreatedAt().trim().equalsIgnoreCase("")) {
                holder.postDate.setText(post.getPostCreatedAt());
            }

            if (screenName.equalsIgnoreCase("myTimeline") || screenName.equalsIgnoreCase("clientProfile")) {

                // The signed-in user's id falls back to "0" when none is stored. The status label
                // appears only on posts whose userId matches it, ignoring case.
                String userID = PrefsManager.getInstance().getString("USER_ID", "0");
                if (userID.equalsIgnoreCase(post.getUserId())) {
                    AppUtils.showViews(holder.postStatus);
                    // Published posts get a green "Active" tag and unpublished ones a red "In
                    // review" tag.
                    if (post.getIsPostPublished()) {
                        holder.postStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.appGreen));
                        holder.postStatus.setText("Active");
                    } else {
                        holder.postStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.meterRed));
                        holder.postStatus.setText("In review");
                    }
                } else {
                    AppUtils.hideViews(holder.postStatus);
                }

            } else if (screenName.equalsIgnoreCase("communityFragment")) {

                // In the community feed only trainer posts get the label. getUserType is trimmed
                // directly, so a null type throws and ends the bind in the catch below.
                if (post.getUserType().trim().equalsIgnoreCase("Trainer")) {
                    AppUtils.showViews(holder.postStatus);
                    holder.postStatus.setText(context.getResources().getString(R.string.lbl_community_trainer));
                    holder.postStatus.setBackgroundResource(R.drawable.rounded_corners);
                    // The padding is in pixels, 20 on each side.
                    holder.postStatus.setPadding(20, 20, 20, 20);
                    // The cast works only while rounded_corners inflates to a GradientDrawable.
                    // Recoloring it to #42A5F5 then gives a blue rounded tag.
                    GradientDrawable drawable = (GradientDrawable) holder.postStatus.getBackground();
                    drawable.setColor(Color.parseColor("#42A5F5"));

                    // The label is fully built first, then hidden if either the app-level flag is
                    // set or the HIDE_TRAINER_LABEL_IN_COMMUNITY_POST_LIST resource equals "1", so
                    // either switch suppresses it.
                    if ((AppApplication.hideTrainerLabel) || (context.getResources().getString(R.string.HIDE_TRAINER_LABEL_IN_COMMUNITY_POST_LIST).equals("1"))) {
                        AppUtils.hideViews(holder.postStatus);
                    }
                } else {
                    AppUtils.hideViews(holder.postStatus);
                }

            } else {
                AppUtils.hideViews(holder.postStatus);
            }

            if (post.getPostText() != null && (!post.getPostText().trim().equalsIgnoreCase(""))) {
                // Html.fromHtml with a mode flag needs API 24 (N), so older devices use the
                // single-argument form. On that path the Spanned result is joined with the two
                // spaces into a plain String, so HTML styling is dropped and only the text stays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.postCaption.setText(Html.fromHtml(post.getPostText() + "  ", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.postCaption.setText(Html.fromHtml(post.getPostText()) + "  ");
                }
                AppUtils.showViews(holder.postCaption);
            } else {
                AppUtils.hideViews(holder.postCaption);
            }

            // The media container is shown up front so a row hidden earlier for a text-only post
            // can reappear; the final else hides it again when the post has neither a video nor an
            // image.
            AppUtils.showViews(holder.postImageContainer);
            // A video URL only switches on the play icon. The picture loaded is still the
            // getPost() value, shown as the thumbnail.
            if ((post.getVideoUrl() != null) && (!post.getVideoUrl().trim().equalsIgnoreCase(""))
                    && (!post.getVideoUrl().trim().equalsIgnoreCase("https://www.gymportal.example/static/"))) {
                AppUtils.showViews(holder.playIcon);
                AppUtils.loadImageWithOption(context, holder.postImage, post.getPost().trim(), false);
            } else if ((post.getPost() != null) && (!post.getPost().trim().equalsIgnoreCase(""))
                    && (!post.getPost().trim().equalsIgnoreCase("https://www.gymportal.example/static/"))) {
                AppUtils.hideViews(holder.playIcon);
                AppUtils.showViews(holder.postImage);
                AppUtils.loadImageWithOption(context, holder.postImage, post.getPost().trim(), false);
            } else {
                AppUtils.hideViews(holder.postImageContainer);
            }

            // Only a likedPost of "1" shows the post_like heart; "0", null or any other value
            // shows the black heart.
            if ((post.getLikedPost() != null) && (post.getLikedPost().trim().equalsIgnoreCase("0"))) {
                holder.likeIcon.setImageResource(R.drawable.ic_heart_black);
            } else if (post.getLikedPost() != null && (post.getLikedPost().trim().equalsIgnoreCase("1"))) {
                holder.likeIcon.setImageResource(R.drawable.post_like);
            } else {
                holder.likeIcon.setImageResource(R.drawable.ic_heart_black);
            }

            // Counts are strings. Exactly "1" gets the singular word, null becomes "0 Likes", and
            // anything else is printed as given, so "12" gives "12 Likes".
            if (post.getLikesCount() == null) {
                holder.likeCount.setText("0 Likes");
            } else if (post.getLikesCount().equalsIgnoreCase("1")) {
                holder.likeCount.setText(post.getLikesCount() + " Like");
            } else {
                holder.likeCount.setText(post.getLikesCount() + " Likes");
            }

            // The same rule applies to comments: "1" gives "1 Comment" and null gives "0
            // Comments".
            if (post.getCommentsCount() == null) {
                holder.commentCount.setText("0 Comments");
            } else if (post.getCommentsCount().equalsIgnoreCase("1")) {
                holder.commentCount.setText(post.getCommentsCount() + " Comment");
            } else {
                holder.commentCount.setText(post.getCommentsCount() + " Comments");
            }

            // Only the first recent comment is previewed. A null or empty list hides both the
            // comment and the reply previews.
            if (post.getRecentComment() == null) {
                AppUtils.hideViews(holder.userCommentContainer, holder.replyCommentContainer);
            } else if (post.getRecentComment().size() != 0) {

                AppUtils.showViews(holder.userCommentContainer);

                // A missing avatar, name or message is reset to the placeholder or an empty
                // string, so a recycled row does not keep an earlier post's comment.
                if (post.getRecentComment().get(0).getUserProfilePic() != null && (!post.getRecentComment().get(0).getUserProfilePic().trim().equalsIgnoreCase(""))) {
                    AppUtils.loadProfileImageWithOption(context, holder.userCommentImage, post.getRecentComment().get(0).getUserProfilePic().trim(), false);
                } else {
                    holder.userCommentImage.setImageResource(R.drawable.ic_user_color);
                }

                if (post.getRecentComment().get(0).getUserName() != null && (!post.getRecentComment().get(0).getUserName().trim().equalsIgnoreCase(""))) {
                    holder.userCommentName.setText(post.getRecentComment().get(0).getUserName());
                } else {
                    holder.userCommentName.setText("");
                }

                if (post.getRecentComment().get(0).getComment() != null && (!post.getRecentComment().get(0).getComment().trim().equalsIgnoreCase(""))) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.userCommentMessage.setText(Html.fromHtml(post.getRecentComment().get(0).getComment(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        holder.userCommentMessage.setText(Html.fromHtml(post.getRecentComment().get(0).getComment()));
                    }
                } else {
                    holder.userCommentMessage.setText("");
                }

                // The reply preview shows the first sub-comment of that first comment. It appears
                // only when the sub-comment list is non-empty and its first entry has a non-blank
                // id; every other case hides the reply container.
                if (post.getRecentComment().get(0).getSubComments() == null) {
                    AppUtils.hideViews(holder.replyCommentContainer);
                } else if (post.getRecentComment().get(0).getSubComments().size() > 0) {
                    if ((post.getRecentComment().get(0).getSubComments().get(0).getSubCommentId()) != null && (!post.getRecentComment().get(0).getSubComments().get(0).getSubCommentId().trim().equalsIgnoreCase(""))) {
                        AppUtils.showViews(holder.replyCommentContainer);

                        if (post.getRecentComment().get(0).getSubComments().get(0).getUserProfilePic() != null && (!post.getRecentComment().get(0).getSubComments().get(0).getUserProfilePic().trim().equalsIgnoreCase(""))) {
                            AppUtils.loadProfileImageWithOption(context, holder.replyImage, post.getRecentComment().get(0).getSubComments().get(0).getUserProfilePic(), false);
                        } else {
                            holder.replyImage.setImageResource(R.drawable.ic_user_color);
                        }

                        if ((post.getRecentComment().get(0).getSubComments().get(0).getUserName() != null) && (!post.getRecentComment().get(0).getSubComments().get(0).getUserName().trim().equalsIgnoreCase(""))) {
                            holder.replyName.setText(post.getRecentComment().get(0).getSubComments().get(0).getUserName());
                        } else {
                            holder.replyName.setText("");
                        }

                        if ((post.getRecentComment().get(0).getSubComments().get(0).getComment() != null) && (!post.getRecentComment().get(0).getSubComments().get(0).getComment().trim().equalsIgnoreCase(""))) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                holder.replyMessage.setText(Html.fromHtml(post.getRecentComment().get(0).getSubComments().get(0).getComment(), Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                holder.replyMessage.setText(Html.fromHtml(post.getRecentComment().get(0).getSubComments().get(0).getComment()));
                            }
                        } else {
                            holder.replyMessage.setText("");
                        }

                    } else {
                        AppUtils.hideViews(holder.replyCommentContainer);
                    }
                }
                else
                {
                    AppUtils.hideViews(holder.replyCommentContainer);
                }

            } else {
                AppUtils.hideViews(holder.userCommentContainer, holder.replyCommentContainer);
            }

            // The action button shows whenever its text is non-null and not exactly empty. This
            // check does not trim, so whitespace-only text still shows the button.
            if (post.getButtonText() != null && (!post.getButtonText().equalsIgnoreCase(""))) {
                AppUtils.showViews(holder.buttonText);
                holder.buttonText.setText(post.getButtonText());
            } else {
                AppUtils.hideViews(holder.buttonText);
            }

            // Without comments the option bar only holds like and share
            if ((screenName.equalsIgnoreCase("myTimeline") || screenName.equalsIgnoreCase("clientProfile") || screenName.equalsIgnoreCase("communityFragment")) && (!AppApplication.showCommentsInCommunity)) {
                // This runs after the preview sections above, so on these three screens it
                // overrides any container they made visible.
                AppUtils.hideViews(holder.userCommentContainer, holder.replyCommentContainer, holder.commentContainer);
                holder.optionsContainer.setWeightSum(2f);
            }

            // Listeners are recreated on every bind and capture the position at bind time. If the
            // list changes without a rebind, they point at the old index.
            holder.buttonText.setOnClickListener(new PostLinkClickListener(this, position));

            holder.profileImage.setOnClickListener(new PostAuthorProfileClickListener(this, position));

            holder.clientName.setOnClickListener(new PostAuthorProfileOpener(this, position));

            holder.postMenuIcon.setOnClickListener(new PostOptionsClickListener(this, holder, post, position));

            // The position is stored under the R.string.app_name id used as a tag key, so it does
            // not clash with a plain setTag value on this view.
            holder.postImage.setTag(R.string.app_name, position);
            holder.postImage.setOnClickListener(new PostImageClickListener(this, position));

            holder.likeIcon.setOnClickListener(new LikeClickListener(this, position, holder));

            holder.likeCount.setOnClickListener(new LikeListClickListener(this, position));

            holder.commentContainer.setTag(position);
            holder.commentContainer.setOnClickListener(new CommentButtonClickListener(this, position));

            holder.shareContainer.setTag(position);
            // SharePostClickListener gets no position argument, so the row position tagged on the
            // container just above is the only row reference the click carries.
            holder.shareContainer.setOnClickListener(new SharePostClickListener(this));

            holder.userCommentImage.setOnClickListener(new RecentCommentProfileClickListener(this, position));

            holder.userCommentName.setOnClickListener(new RecentCommentUserClickListener(this, position));

            holder.userCommentMessage.setTag(position);
            holder.userCommentMessage.setOnClickListener(new PostCommentsClickListener(this, position));

            holder.replyImage.setOnClickListener(new SubCommentProfileClickListener(this, position));

            holder.replyName.setOnClickListener(new SubCommentUserClickListener(this, position));

            holder.replyMessage.setTag(position);
            holder.replyMessage.setOnClickListener(new PostCommentsOpenClickListener(this, position));

        } catch (Exception e) {
            // Only the localized message is logged, and it can be null for some exceptions; the
            // stack trace is not kept.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * An inner, non-static class, so its constructor can use the adapter's context for fonts. All
     * view lookups happen once per inflated row, and binding only reuses the stored references.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        public ImageView profileImage;
        public TextView clientName;
        public ImageView postMenuIcon;

        public TextView postDate;
        public TextView postStatus;

        public TextView postCaption;

        public RelativeLayout postImageContainer;
        public ImageView playIcon;
        public ImageView postImage;

        public LinearLayout shareContainer;

        public ImageView likeIcon;
        public TextView likeCount;

        public LinearLayout commentContainer;
        public TextView commentCount;

        public RelativeLayout userCommentContainer;
        public ImageView userCommentImage;
        public TextView userCommentName;
        public TextView userCommentMessage;

        public RelativeLayout replyCommentContainer;
        public ImageView replyImage;
        public TextView replyName;
        public TextView replyMessage;

        public LinearLayout optionsContainer;

        public TextView buttonText;

        public PostViewHolder(View itemView) {
            super(itemView);

            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.container);

            profileImage = (ImageView) itemView.findViewById(R.id.clienProfile);
            RelativeLayout clientRelative = (RelativeLayout) itemView.findViewById(R.id.clientRelative);
            clientName = (TextView) itemView.findViewById(R.id.clientNameTxt);
            postMenuIcon = (ImageView) itemView.findViewById(R.id.postMenu);

            RelativeLayout postRelative = (RelativeLayout) itemView.findViewById(R.id.postRelative);
            postDate = (TextView) itemView.findViewById(R.id.postDateTxt);
            postStatus = (TextView) itemView.findViewById(R.id.postStatus);

            postCaption = (TextView) itemView.findViewById(R.id.postCaption);

            postImageContainer = (RelativeLayout) itemView.findViewById(R.id.postImgRelative);
            playIcon = (ImageView) itemView.findViewById(R.id.playImg);
            postImage = (ImageView) itemView.findViewById(R.id.postImg);

            LinearLayout likeRelative = (LinearLayout) itemView.findViewById(R.id.likeRelative);
            likeIcon = (ImageView) itemView.findViewById(R.id.postLikeImg);
            likeCount = (TextView) itemView.findViewById(R.id.postLikeCountTxt);

            commentContainer = (LinearLayout) itemView.findViewById(R.id.commentRelative);
            ImageView commentImage = (ImageView) itemView.findViewById(R.id.postCommentImg);
            commentCount = (TextView) itemView.findViewById(R.id.postCommentCountTxt);

            userCommentContainer = (RelativeLayout) itemView.findViewById(R.id.userCommentRelative);
            userCommentImage = (ImageView) itemView.findViewById(R.id.userCommentImg);
            userCommentName = (TextView) itemView.findViewById(R.id.userCommentNameTxt);
            userCommentMessage = (TextView) itemView.findViewById(R.id.userCommentMsgTxt);

            replyCommentContainer = (RelativeLayout) itemView.findViewById(R.id.rplyCommentRelative);
            replyImage = (ImageView) itemView.findViewById(R.id.rplyCommentImg);
            replyName = (TextView) itemView.findViewById(R.id.rplyCommentNameTxt);
            replyMessage = (TextView) itemView.findViewById(R.id.rplyCommentMsgTxt);

            shareContainer = (LinearLayout) itemView.findViewById(R.id.linearShare);

            optionsContainer = (LinearLayout) itemView.findViewById(R.id.lytOptions);

            buttonText = (TextView) itemView.findViewById(R.id.btnTxt);

            // Fonts are applied when the holder is created, not on each bind, so they stay fixed
            // for the life of the row.
            AppUtils.setBoldFont(context, clientName, likeCount, commentCount, userCommentName, replyName);
            AppUtils.setRegularFont(context, postDate);
            AppUtils.setSemiBoldFont(context, postStatus, buttonText);

        }
    }

}
