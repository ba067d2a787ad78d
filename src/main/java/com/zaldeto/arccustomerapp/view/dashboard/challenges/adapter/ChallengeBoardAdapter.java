/*
 * Binds challenge board posts to RecyclerView rows. onCreateViewHolder inflates a row layout and
 * the view holder caches its views. onBindViewHolder then fills each row from the ChallengeBoard
 * at that position, showing or hiding the status badge, media, description, task, upload date,
 * clap count and comment count. Each clickable view gets the row position as its tag and a
 * listener object that holds this adapter, so the listeners read boards, context, challengeId and
 * actionListener back through its public fields. The formattedDate and formattedTime fields are
 * shared scratch state that every bind resets before use.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoard;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.borjabravo.readmoretextview.ReadMoreTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChallengeBoardAdapter extends RecyclerView.Adapter<ChallengeBoardAdapter.ChallengeBoardViewHolder> {

    public Context context;
    /**
     * Backing list that this adapter and the click listeners index by position; getItemCount
     * reports its size, so it must not be null.
     */
    public ArrayList<ChallengeBoard> boards;
    /**
     * Has no methods of its own; DeletePostClickListener casts it to ChallengeBoardActivity in
     * order to delete a post.
     */
    public ActionListener actionListener;
    /**
     * A source of "0" hides the delete icon and the status badge on every row. challengeId is
     * passed on to the comment screen. formattedDate and formattedTime carry the current row's
     * upload text between the steps of one bind.
     */
    public String source, formattedDate = "", challengeId = "",formattedTime="";
    /**
     * Written by ChallengeCommentClickListener each time a comment area is tapped.
     */
    public Intent commentIntent;

    public ChallengeBoardAdapter(Context context, ArrayList<ChallengeBoard> boards, ActionListener actionListener, String source, String challengeId) {
        this.context = context;
        this.boards = boards;
        this.actionListener = actionListener;
        this.source = source;
        this.challengeId = challengeId;
    }

    /**
     * Looks up each row view once, so binds of recycled rows reuse these references.
     */
    public class ChallengeBoardViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout challengeImageLayout, commentLayout;
        public ImageView profileImage, deleteImage, challengeImage, playIcon;
        public TextView userName, status, clapCount, date, taskName, commentCount;
        public ReadMoreTextView description;

        public ChallengeBoardViewHolder(View view) {
            super(view);

            LinearLayout layout = view.findViewById(R.id.container);
            profileImage = view.findViewById(R.id.imgProfile);
            userName = view.findViewById(R.id.lblUserName);
            status = view.findViewById(R.id.lblStatus);
            deleteImage = view.findViewById(R.id.imgDelete);
            challengeImageLayout = view.findViewById(R.id.lytChallengeImg);
            challengeImage = view.findViewById(R.id.imgChallenge);
            playIcon = view.findViewById(R.id.imgPlay);
            description = view.findViewById(R.id.lblDescription);
            clapCount = view.findViewById(R.id.lblClap);
            date = view.findViewById(R.id.lblDate);
            taskName = view.findViewById(R.id.lblTaskNameTime);
            commentLayout = view.findViewById(R.id.commentRelative);
            ImageView commentImg = view.findViewById(R.id.postCommentImg);
            commentCount = view.findViewById(R.id.postCommentCountTxt);

        }
    }

    @Override
    public void onBindViewHolder(ChallengeBoardViewHolder holder, final int position) {
        try {
            ChallengeBoard ch = boards.get(position);
            // The date and time fields outlive a single bind, so they are cleared first; otherwise
            // a row without a timestamp or time would show the previous row's values.
            formattedDate = "";
            formattedTime = "";

            // A picture URL equal to the bare static folder address, with no file name, is treated
            // like a missing picture and shows the default avatar.
            if (ch.getUserProfilePic() != null && !ch.getUserProfilePic().equalsIgnoreCase("") && !ch.getUserProfilePic().equalsIgnoreCase("https://www.fitness-platform.example/static/")) {
                AppUtils.loadProfileImage(context, holder.profileImage, ch.getUserProfilePic());
            } else {
                holder.profileImage.setImageResource(R.drawable.ic_user_color);
            }

            if (ch.getUserName() != null && !ch.getUserName().equalsIgnoreCase("")) {
                holder.userName.setText(ch.getUserName());
            } else {
                holder.userName.setText("");
            }

            // the review status is shown only on the current user's own posts
            if (ch.getStatus() != null && !ch.getStatus().equalsIgnoreCase("")) {
                // When no user id is stored, the default "0" is compared, so the badge then shows
                // only if the post's user id is also "0".
                if (PrefsManager.getInstance().getString("USER_ID", "0").equalsIgnoreCase(ch.getUserId())) {
                    AppUtils.showViews(holder.status);
                    // Any status other than Active, with case ignored, is shown as In review.
                    if (ch.getStatus().equalsIgnoreCase("Active")) {
                        holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.appGreen));
                        holder.status.setText("Active");
                    } else {
                        holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.meterRed));
                        holder.status.setText("In review");
                    }
                }else
                {
                    AppUtils.hideViews(holder.status);
                }
            } else {
                AppUtils.hideViews(holder.status);
            }

            // Runs after the status branch, so for source "0" the badge is hidden even on the
            // user's own posts.
            if (source != null && source.equalsIgnoreCase("0")) {
                AppUtils.hideViews(holder.deleteImage, holder.status);
            }

            // A video takes precedence over an image. With a video URL the play icon shows; a URL
            // matching the YouTube pattern below gets a thumbnail from getYoutubeThumbnail, and
            // any other video URL is loaded straight into the image view.
            if (ch.getVideo() != null && !ch.getVideo().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.challengeImageLayout, holder.playIcon, holder.challengeImage);

                if (ch.getVideo().equalsIgnoreCase("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) {
                    String imageUrl = AppUtils.getYoutubeThumbnail(ch.getVideo());
                    AppUtils.loadImage(context, holder.challengeImage, imageUrl);
                } else if (ch.getVideo().matches("^((?:https?:)?\\/\\/)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be))(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/)?)([\\w\\-]+)(\\S+)?$")) {
                    String imageUrl = AppUtils.getYoutubeThumbnail(ch.getVideo());
                    AppUtils.loadImage(context, holder.challengeImage, imageUrl);
                } else {
                    AppUtils.loadImage(context, holder.challengeImage, ch.getVideo());
                }
            } else {
                // Image-only posts hide the play icon explicitly, because a recycled row may still
                // show it from a video post.
                if (ch.getImage() != null && !ch.getImage().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.challengeImageLayout, holder.challengeImage);
                    AppUtils.hideViews(holder.playIcon);
                    AppUtils.loadImage(context, holder.challengeImage, ch.getImage());
                } else {
                    AppUtils.hideViews(holder.challengeImageLayout);
                }
            }

            if (ch.getDescription() != null && !ch.getDescription().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.description);
                holder.description.setText(ch.getDescription());
            } else {
                AppUtils.hideViews(holder.description);
            }

            // A task name of "None" is treated like an absent task and hides the label.
            if (ch.getTaskName() != null && !ch.getTaskName().equalsIgnoreCase("") && !ch.getTaskName().equalsIgnoreCase("None")) {
                AppUtils.showViews(holder.taskName);
                holder.taskName.setText("Task : " + ch.getTaskName());
            } else {
                AppUtils.hideViews(holder.taskName);
            }

            if (ch.getTimeStamp() != null && !ch.getTimeStamp().equalsIgnoreCase("")) {
                formattedDate = AppUtils.formatTimestamp(ch.getTimeStamp(), "dd MMM yyyy");
            }
            // Turns a 24-hour "HH:mm:ss" time into hour, minute and an AM/PM marker, prefixed with
            // a comma. For example, "14:05:00" becomes ", 14:05 PM" in an English locale. If
            // parsing fails, formattedTime stays empty and only the date is shown.
            if (ch.getHrsTime() != null && !ch.getHrsTime().equalsIgnoreCase("")) {
                try{
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    Date date = sdf.parse(ch.getHrsTime());
                    formattedTime =new SimpleDateFormat("kk:mm aa").format(date);
                    if (!formattedTime.equalsIgnoreCase(""))
                    {
                        formattedTime=", "+formattedTime;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Prefers the formatted timestamp and falls back to the raw date string. The time
            // suffix is appended in both cases, and the label is hidden only when neither date
            // exists.
            if (formattedDate != null && !formattedDate.equalsIgnoreCase("")) {
                AppUtils.showViews(holder.date);
                holder.date.setText("Uploaded on " + formattedDate+formattedTime);
            } else {
                if (ch.getDate() != null && !ch.getDate().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.date);
                    holder.date.setText("Uploaded on " + ch.getDate()+formattedTime);
                } else {
                    AppUtils.hideViews(holder.date);
                }
            }

            // The clap count is always visible and shows "0" when the value is missing.
            if (ch.getClaps() != null && !ch.getClaps().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.clapCount);
                holder.clapCount.setText(ch.getClaps());
            } else {
                AppUtils.showViews(holder.clapCount);
                holder.clapCount.setText("0");
            }
            if (ch.getComments()!=null   && !ch.getComments().equalsIgnoreCase("")){
                // Only the exact string "1" takes the singular label. Any other stored count,
                // including "0", is pluralised, while a missing count shows "0 Comment".
                if (ch.getComments().equalsIgnoreCase("1")){
                    holder.commentCount.setText(ch.getComments()+" Comment");
                }else {
                    holder.commentCount.setText(ch.getComments() + " Comments");
                }
            }else {
                holder.commentCount.setText("0 Comment");
            }

            // For one specific application package, the clap count and the whole comment area are
            // hidden after their texts have been set.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.fitnesschoiceclub")){
                AppUtils.hideViews(holder.clapCount,holder.commentCount,holder.commentLayout);
            }

            // Each clickable view stores the bound position as its tag; the listener classes read
            // it back and index boards with it. A new listener object is created on every bind.
            holder.profileImage.setTag(position);
            holder.profileImage.setOnClickListener(new BoardProfileClickListener(this));

            holder.userName.setTag(position);
            holder.userName.setOnClickListener(new BoardAvatarClickListener(this));

            holder.challengeImageLayout.setTag(position);
            holder.challengeImageLayout.setOnClickListener(new BoardVideoClickListener(this));

            holder.clapCount.setTag(position);
            holder.clapCount.setOnClickListener(new BoardPostClickListener(this));

            holder.deleteImage.setTag(position);
            holder.deleteImage.setOnClickListener(new ChallengeDeleteClickListener(this));

            holder.commentLayout.setTag(position);
            holder.commentLayout.setOnClickListener(new ChallengeCommentClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public ChallengeBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_challenge_board_list_raw, parent, false);

        return new ChallengeBoardViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return boards.size();
    }

    /**
     * Marker type with no methods; callers pass an object that DeletePostClickListener casts to
     * ChallengeBoardActivity.
     */
    public interface ActionListener {
    }

}
