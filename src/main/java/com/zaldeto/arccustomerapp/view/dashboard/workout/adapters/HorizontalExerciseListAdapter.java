/*
 * Binds WorkoutDO items to exercise_list_item cards. On each bind it sets the log button's
 * visibility and, when parentWidth is non-zero, resizes the card. It then fills the title, type,
 * body part and optional set details, and picks one media source for the thumbnail. The card and
 * the log button are tagged with the row index, which OpenWorkoutDetailsClickListener and
 * OpenLogClickListener read back through this adapter. Any exception during a bind is logged,
 * leaving that row only partly updated.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

/**
 * Exercise cards with a media thumbnail, optional set details and a log button whose label can be
 * set.
 */
public class HorizontalExerciseListAdapter extends RecyclerView.Adapter {

    /**
     * Used for image loading and for the fonts set in the view holder. Inflation uses the parent's
     * context instead.
     */
    public Context context;
    /**
     * The list is held by reference, and getItemCount reads its size on every call. A null list
     * therefore throws there rather than in a bind.
     */
    public List<WorkoutDO> workouts;
    /**
     * Base width for each card. 0 leaves the card's inflated layout params untouched.
     */
    public int parentWidth;
    public boolean showGoToLog;
    public boolean showSetDetails;
    public String logButtonText = "Log Exercise";
    public String extraInfo;

    /**
     * This form leaves extraInfo null. Both constructors replace the "Log Exercise" default with
     * btnTxt, even when btnTxt is null.
     */
    public HorizontalExerciseListAdapter(Context context, List<WorkoutDO> workouts, int parentWidth, boolean showDetails, boolean showGoToLog, String btnTxt) {
        this.workouts = workouts;
        this.context = context;
        this.parentWidth = parentWidth;
        this.showGoToLog = showGoToLog;
        this.showSetDetails = showDetails;
        this.logButtonText = btnTxt;
    }

    /**
     * Same as the other constructor, but also stores extraInfo.
     */
    public HorizontalExerciseListAdapter(Context context, List<WorkoutDO> workouts, int parentWidth, boolean showDetails, boolean showGoToLog, String btnTxt, String extraInfo) {
        this.workouts = workouts;
        this.context = context;
        this.parentWidth = parentWidth;
        this.showGoToLog = showGoToLog;
        this.showSetDetails = showDetails;
        this.logButtonText = btnTxt;
        this.extraInfo = extraInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. viewType is ignored,
        // so every row uses one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exercise_list_item, parent, false);
        return new ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {

        // The cast holds because onCreateViewHolder only ever returns ExerciseViewHolder.
        ExerciseViewHolder holder = (ExerciseViewHolder) holder_;

        // Any failure is caught inside onBindViewHolder. Views set before the failure keep their
        // new state, and the rest keep whatever the recycled row showed before.
        try{

            int width = 0;

            // showGoToLog is applied right after this, so it alone decides whether the log button
            // is visible.
            if(AppApplication.showWorkoutLog){
                AppUtils.showViews(holder.goToLog);
            } else{
                AppUtils.hideViews(holder.goToLog);
            }

            if(showGoToLog){
                AppUtils.showViews(holder.goToLog);
            } else {
                AppUtils.hideViews(holder.goToLog);
            }

            // Hidden first and re-shown by whichever media branch below matches.
            AppUtils.hideViews(holder.workoutImage);

            // An out-of-range position throws here and is caught below, before any text is
            // changed.
            WorkoutDO workout = workouts.get(position);

            // Integer division truncates before scaling. parentWidth 1080 gives 1080 - 10*20 =
            // 880, not 864. The result is about 80% of the parent width.
            width = this.parentWidth - (this.parentWidth / 100 * 20);

            // A parentWidth of 0 keeps the card's inflated layout params. The margins are raw
            // pixels.
            if(parentWidth != 0) {

                LinearLayout.LayoutParams cardViewParam = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 16 px margins on each side add 32 px around a card. With parentWidth 1080,
                // the card and its margins take 912 px.
                cardViewParam.setMargins(16, 16, 16, 16);

                holder.cardView.setLayoutParams(cardViewParam);
            }

            // Both visibility states are set explicitly, because a recycled holder may still show
            // the previous row's details.
            if(showSetDetails){
                AppUtils.showViews(holder.setDetailsLayout);
                // Null values from the getters show as empty text.
                holder.workoutSets.setText(workout.getCustomerWorkoutExerciseSets());
                holder.workoutReps.setText(workout.getCustomerWorkoutExerciseReps());
                holder.workoutTime.setText(workout.getCustomerWorkoutExerciseTime());
            } else {
                AppUtils.hideViews(holder.setDetailsLayout);
            }

            holder.workoutTitle.setText(workout.getCustomerWorkoutExercise());
            holder.workoutType.setText(workout.getCustomerWorkoutExerciseType());
            holder.workoutMuscle.setText(workout.getCustomerWorkoutExerciseBodyPart());

            // The row index is stored on the card because the listener receives only the adapter.
            holder.cardView.setTag(position);

            // A new listener is created on every bind. It finds the row from the card's tag, not
            // from a captured position.
            holder.cardView.setOnClickListener(new OpenWorkoutDetailsClickListener(this));

            // Media priority: in-app video, third-party link, YouTube link, GIF, static image,
            // then placeholder. Only the three video sources show the play icon.
            if(workout.getInAppVideoUrl() != null && !workout.getInAppVideoUrl().equalsIgnoreCase("")){

                AppUtils.showViews(holder.workoutImage, holder.playImage);

                // For in-app video only the thumbnail is loaded, never the video URL. Without a
                // thumbnail the placeholder is shown.
                if(workout.getVideoThumbnail() != null && !workout.getVideoThumbnail().equalsIgnoreCase("")) {
                    AppUtils.loadImage(context, holder.workoutImage, workout.getVideoThumbnail());
                }else
                    holder.workoutImage.setImageResource(R.drawable.image_placeholder);

            } else if(workout.getThirdPartyVideoLink() != null && !workout.getThirdPartyVideoLink().equals("")){

                AppUtils.showViews(holder.workoutImage, holder.playImage);

                if(workout.getThirdPartyVideoLink() != null && !workout.getThirdPartyVideoLink().equals("")) {
                    // The third-party link itself is passed as the image to load.
                    AppUtils.loadImage(context, holder.workoutImage, workout.getThirdPartyVideoLink());
                }else
                    holder.workoutImage.setImageResource(R.drawable.image_placeholder);

            } else if( workout.getYoutubeVideoLink() != null && !workout.getYoutubeVideoLink().equals("")){

                AppUtils.showViews(holder.workoutImage, holder.playImage);

                if(workout.getYoutubeVideoLink() != null && !workout.getYoutubeVideoLink().equals("")) {
                    // For YouTube, a thumbnail URL derived from the video link is loaded instead
                    // of the link.
                    String youtubeThumbnail = AppUtils.getYoutubeThumbnail(workout.getYoutubeVideoLink());
                    AppUtils.loadImage(context, holder.workoutImage, youtubeThumbnail);
                }else
                    holder.workoutImage.setImageResource(R.drawable.image_placeholder);

            } else if( workout.getExerciseGif() != null && !workout.getExerciseGif().equals("")){

                // The play icon is hidden explicitly, since a recycled holder may have shown it
                // for a video row.
                AppUtils.showViews(holder.workoutImage);
                AppUtils.hideViews(holder.playImage);

                // GIFs go through loadProfileBitmap rather than loadImage.
                AppUtils.loadProfileBitmap(context, holder.workoutImage, workout.getExerciseGif());

            }  else if( workout.getExerciseImage() != null && !workout.getExerciseImage().equals("")){

                AppUtils.showViews(holder.workoutImage);
                AppUtils.hideViews(holder.playImage);

                AppUtils.loadImage(context, holder.workoutImage, workout.getExerciseImage());

            } else {

                // In this branch workoutImage stays hidden, because only the media branches above
                // re-show it after the earlier hide.
                AppUtils.hideViews(holder.playImage);

                holder.workoutImage.setImageResource(R.drawable.image_placeholder);

            }

            // The tag is set again on every bind so a recycled button points at its new row.
            holder.goToLog.setTag(position);
            // A null logButtonText shows as empty text.
            holder.goToLog.setText(logButtonText);
            holder.goToLog.setOnClickListener(new OpenLogClickListener(this));

        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * The row count follows the list directly. Changes to the list reach the screen only after the
     * adapter's notify methods are called.
     */
    @Override
    public int getItemCount() {
        return workouts.size();
    }

    /**
     * The holder is an inner class so its constructor can read the adapter's context for fonts.
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView workoutImage;
        public TextView workoutTitle;
        public TextView workoutType;
        public TextView workoutMuscle;
        public TextView goToLog;
        public ImageView playImage;

        public LinearLayout setDetailsLayout;
        public TextView workoutTime;
        public TextView workoutReps;
        public TextView workoutSets;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            goToLog = itemView.findViewById(R.id.goToLog);
            setDetailsLayout = (LinearLayout) itemView.findViewById(R.id.setDetailsLayout);

            LinearLayout timeLayout = (LinearLayout) itemView.findViewById(R.id.timeLayout);
            workoutTime = (TextView) itemView.findViewById(R.id.workoutTime);
            TextView timeLabel = (TextView) itemView.findViewById(R.id.timeLabel);

            LinearLayout repsLayout = (LinearLayout) itemView.findViewById(R.id.repsLayout);
            workoutReps = (TextView) itemView.findViewById(R.id.workoutreps);
            TextView repsLabel = (TextView) itemView.findViewById(R.id.repsLabel);

            LinearLayout setsLayout = (LinearLayout) itemView.findViewById(R.id.setsLayout);
            workoutSets = (TextView) itemView.findViewById(R.id.workoutSets);
            TextView setsLabel = (TextView) itemView.findViewById(R.id.setsLabel);

            workoutMuscle = itemView.findViewById(R.id.workoutMuscle);
            workoutType = itemView.findViewById(R.id.workoutType);
            workoutTitle = itemView.findViewById(R.id.workoutTitle);
            workoutImage = itemView.findViewById(R.id.woImg);
            RelativeLayout imageLay = (RelativeLayout) itemView.findViewById(R.id.imageLay);
            playImage = itemView.findViewById(R.id.playImg);

            // Fonts are applied once when the holder is created, not on each bind.
            AppUtils.setBoldFont(context, workoutTitle);
            AppUtils.setRegularFont(context, workoutType, workoutMuscle, goToLog, workoutSets, workoutTime, workoutReps);
        }
    }

}
