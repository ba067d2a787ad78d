/*
 * RecyclerView adapter that shows each WorkoutDO as one row built from the same item layout. A
 * header row also shows a round banner above the exercise. onBindViewHolder fills the title, the
 * sets/reps/weight/time texts, a sets summary and a media thumbnail, each depending on the
 * editable and showMedia flags. Taps on the title, the more-options button and the image area go
 * to listener objects that receive this adapter; the row's position is stored in each view's tag.
 * launchExercise opens AutoPlayExerciseScreenActivity for one row. The whole bind is wrapped in a
 * try, so any failure is only logged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.ExercisesDO;
import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.workout.AutoPlayExerciseScreenActivity;

import java.util.List;

public class ExerciseListAdapter extends RecyclerView.Adapter {
    /**
     * Forwarded unchanged as the screenType extra in the intent built by launchExercise.
     */
    public String screenType = "";
    /**
     * Backing list for this adapter: the row count and every bound row are read from it by index,
     * and the positions stored in view tags index into it.
     */
    public List<WorkoutDO> workouts;
    public Context context;
    /**
     * Sent with each launched exercise as the checkInId extra.
     */
    public String checkInId;
    /**
     * When false, the media area is hidden on every row and no image is loaded.
     */
    public boolean showMedia;
    /**
     * Together with the app-wide flags, decides whether the more-options button is shown; on its
     * own, decides whether the sets, reps, weight and time texts are filled.
     */
    public boolean editable = false;
    /**
     * Only its size is read: with at most one entry, each row gets the per-row sets summary in
     * onBindViewHolder.
     */
    public List<ExercisesDO.RoundInfo> rounds;
    public ExerciseActionListener actionListener;

    public Intent launchIntent;

    /**
     * Keeps references to the passed list and rounds rather than copies, so later changes to them
     * appear once the caller notifies the adapter.
     */
    public ExerciseListAdapter(
            Context context,
            List<WorkoutDO> workouts,
            String checkInId,
            boolean showMedia,
            boolean editable,
            boolean reverseList,
            List<ExercisesDO.RoundInfo> rounds,
            ExerciseActionListener actionListener,
            String screenType
    ) {
        this.workouts = workouts;
        this.context = context;
        this.checkInId = checkInId;
        this.showMedia = showMedia;
        this.editable = editable;
        this.rounds = rounds;
        this.actionListener = actionListener;
        this.screenType = screenType;
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    /**
     * Opens the exercise player for the row at mPosition and passes the whole WorkoutDO as the
     * exerciseData extra, which means WorkoutDO must be Serializable or Parcelable for putExtra to
     * accept it.
     */
    public final void launchExercise(int mPosition) {
        WorkoutDO workoutData = workouts.get(mPosition);
        Intent launchIntent = new Intent(context, AutoPlayExerciseScreenActivity.class);
        launchIntent.putExtra("exerciseData", workoutData);
        launchIntent.putExtra("checkInId", checkInId);
        // Auto play is always off when an exercise is started from this list.
        launchIntent.putExtra("canAutoPlay", false);
        launchIntent.putExtra("setType", workoutData.getSetType());
        launchIntent.putExtra("screenType", screenType);
        context.startActivity(launchIntent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vertical_exercise_list_item, parent, false);
        return new ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ExerciseViewHolder instances.
        ExerciseViewHolder mHolder = (ExerciseViewHolder) holder;
        // Any exception below is caught and logged, for example a null sets string or a GIF path
        // with no dot. The row is then left partly bound and keeps whatever the recycled views
        // showed before.
        try {
            WorkoutDO workout = workouts.get(position);
            if (workout.isHeader()) {
                // A round unit that is null or blank falls through to the generic title.
                if (workout.getCustomerRoundUnit() != null && !workout.getCustomerRoundUnit().trim().equalsIgnoreCase("")) {
                    mHolder.getRoundTitle().setText(workout.getCustomerRoundUnit());
                    // The sets value is compared after trimming, so "1" or " 1 " gives "1 Set" and
                    // "4" gives "4 Sets".
                    if (workout.getCustomerWorkoutExerciseSets().trim().equalsIgnoreCase("1")) {
                        mHolder.getRoundSetTitle()
                                .setText(workout.getCustomerWorkoutExerciseSets().trim() + " Set");
                    } else {
                        mHolder.getRoundSetTitle()
                                .setText(workout.getCustomerWorkoutExerciseSets().trim() + " Sets");
                    }

                } else {
                    // Fallback banner for a header row that has no round unit.
                    mHolder.getRoundTitle().setText("Regular/Uncategorized Exercises");
                    if (workout.getCustomerWorkoutExerciseSets().trim().equalsIgnoreCase("1")) {
                        mHolder.getRoundSetTitle()
                                .setText(workout.getCustomerWorkoutExerciseSets().trim() + " Set");
                    } else {
                        mHolder.getRoundSetTitle()
                                .setText(workout.getCustomerWorkoutExerciseSets().trim() + " Sets");
                    }

                }

                mHolder.getRoundLayout().setVisibility(View.VISIBLE);

            } else {
                // Non-header rows must hide the banner explicitly, because a recycled holder may
                // still show one from a header row.
                mHolder.getRoundLayout().setVisibility(View.GONE);
            }
            // The click listeners read this tag back to find which workout was tapped.
            mHolder.getTitleLayout().setTag(position);
            mHolder.getTitleText().setText(workouts.get(position).getCustomerWorkoutExercise());
            // A new listener is built on every bind and given the adapter, not the row.
            mHolder.getTitleLayout().setOnClickListener(new WorkoutExerciseClickListener(this));
            // Shown only when the list is editable, AppApplication.isRestrictedApp is false and
            // AppApplication.canCreateWoPlan is true.
            if (editable && !AppApplication.isRestrictedApp && AppApplication.canCreateWoPlan) {
                AppUtils.showViews(mHolder.getMoreOptionsButton());
            } else {
                AppUtils.hideViews(mHolder.getMoreOptionsButton());
            }
            mHolder.getMoreOptionsButton().setTag(position);

            mHolder.getMoreOptionsButton().setOnClickListener(new ExerciseOptionsClickListener(this, mHolder));
            // The detail texts are filled only in editable mode.
            if (editable) {
                AppUtils.showViews(mHolder.getDetailsLayout());
                mHolder.getWorkoutSets().setText(workout.getCustomerWorkoutExerciseSets());
                // Reps need both values non-null, otherwise the text is "--". "8" and "12" give "8
                // to 12", "10" and "10" give "10", and "8" with a blank max gives "8". Only the
                // max value is trimmed in the range form.
                if (workout.getCustomerWorkoutExerciseReps() != null && workout.getCustomerWorkoutExerciseMaxReps() != null) {
                    if (!workout.getCustomerWorkoutExerciseReps().trim().equalsIgnoreCase("") && !workout.getCustomerWorkoutExerciseMaxReps().trim().equalsIgnoreCase("")) {
                        if (!workout.getCustomerWorkoutExerciseReps().trim().equals(workout.getCustomerWorkoutExerciseMaxReps().trim())) {
                            mHolder.getWorkoutReps().setText(workout.getCustomerWorkoutExerciseReps() + " to " + workout.getCustomerWorkoutExerciseMaxReps().trim());
                        } else if (workout.getCustomerWorkoutExerciseReps().trim().equals(workout.getCustomerWorkoutExerciseMaxReps().trim())) {
                            mHolder.getWorkoutReps().setText(workout.getCustomerWorkoutExerciseReps());

                        } else {
                            mHolder.getWorkoutReps().setText("--");
                        }
                    } else if (!workout.getCustomerWorkoutExerciseReps().trim().equalsIgnoreCase("")) {
                        mHolder.getWorkoutReps().setText(workout.getCustomerWorkoutExerciseReps().trim());
                    } else if (!workout.getCustomerWorkoutExerciseMaxReps().trim().equalsIgnoreCase("")) {
                        mHolder.getWorkoutReps().setText(workout.getCustomerWorkoutExerciseMaxReps().trim());

                    } else {
                        mHolder.getWorkoutReps().setText("--");
                    }
                } else {
                    mHolder.getWorkoutReps().setText("--");
                }


                // Weight needs min, max and unit all non-null, otherwise the text is "--", so a
                // missing unit hides even valid weights. "20", "30", "kg" give "20 to 30 kg", and
                // equal values give "20 kg".
                if (workout.getCustomerMinWeight() != null && workout.getCustomerMaxWeight() != null && workout.getCustomerWeightUnit() != null) {
                    if (!workout.getCustomerMinWeight().trim().equalsIgnoreCase("") && !workout.getCustomerMaxWeight().trim().equalsIgnoreCase("")) {
                        if (!workout.getCustomerMinWeight().trim().equals(workout.getCustomerMaxWeight().trim())) {
                            mHolder.getWorkoutWeight().setText(workout.getCustomerMinWeight() + " to " + workout.getCustomerMaxWeight().trim() + " " + workout.getCustomerWeightUnit());
                        } else if (workout.getCustomerMinWeight().trim().equals(workout.getCustomerMaxWeight().trim())) {
                            mHolder.getWorkoutWeight().setText(workout.getCustomerMinWeight() + " " + workout.getCustomerWeightUnit());
                        } else {
                            mHolder.getWorkoutWeight().setText("--");
                        }
                    } else if (!workout.getCustomerMinWeight().trim().equalsIgnoreCase("")) {
                        mHolder.getWorkoutWeight().setText(workout.getCustomerMinWeight().trim() + " " + workout.getCustomerWeightUnit());
                    } else if (!workout.getCustomerMaxWeight().trim().equalsIgnoreCase("")) {
                        mHolder.getWorkoutWeight().setText(workout.getCustomerMaxWeight().trim() + " " + workout.getCustomerWeightUnit());

                    } else {
                        mHolder.getWorkoutWeight().setText("--");
                    }
                } else {
                    mHolder.getWorkoutWeight().setText("--");
                }


                mHolder.getWorkoutTime().setText(workout.getCustomerWorkoutExerciseTime());
            } else {
                AppUtils.hideViews(mHolder.getDetailsLayout());
            }

            // The field is cleared first because the step below appends to it and the holder may
            // be recycled.
            mHolder.getRoundDetails().setText("");
            // Showing Round info for vertical list
            if (rounds.size() <= 1) {
                if (!mHolder.getWorkoutSets().getText().toString().trim().equalsIgnoreCase("")) {
                    if (mHolder.getRoundDetails().getText().toString().trim().equalsIgnoreCase("")) {
                        mHolder.getRoundDetails().append(mHolder.getWorkoutSets().getText().toString() + " Sets");
                    } else {
                        mHolder.getRoundDetails().append(Html.fromHtml("&nbsp;-- " + mHolder.getWorkoutSets().getText().toString() + " Sets"));
                    }

                }


            }
            // In editable mode the summary is hidden only when it is empty; in other modes it is
            // always hidden.
            if (editable) {
                if (mHolder.getRoundDetails().getText().toString().trim().equalsIgnoreCase("")) {
                    mHolder.getRoundDetails().setVisibility(View.GONE);
                }
            } else {
                mHolder.getRoundDetails().setVisibility(View.GONE);
            }


            // This runs after the editable branch, so the details layout ends up hidden on every
            // bound row whatever editable is.
            mHolder.getDetailsLayout().setVisibility(View.GONE);


            // Media sources are tried in this order: in-app video, third-party link, YouTube link,
            // exercise image, GIF field, then the placeholder. The play button shows only for the
            // three video sources.
            if (showMedia) {
                AppUtils.showViews(mHolder.imageLayout);
                // An in-app video shows its stored thumbnail, or the placeholder if there is none.
                if (workout.getInAppVideoUrl() != null && !workout.getInAppVideoUrl().equals("")) {
                    AppUtils.showViews(mHolder.playButton);
                    if (workout.getVideoThumbnail() != null && !workout.getVideoThumbnail().equals("")) {
                        AppUtils.loadImageSimple(context, mHolder.exerciseImage, workout.getVideoThumbnail());

                    } else {
                        mHolder.exerciseImage.setImageResource(R.drawable.image_placeholder);
                    }
                } else if (workout.getThirdPartyVideoLink() != null && !workout.getThirdPartyVideoLink().equals("")) {
                    AppUtils.showViews(mHolder.playButton);
                    if (workout.getThirdPartyVideoLink() != null && !workout.getThirdPartyVideoLink().equals("")) {
                        AppUtils.loadImageSimple(context, mHolder.exerciseImage, workout.getThirdPartyVideoLink());
                    } else {
                        mHolder.exerciseImage.setImageResource(R.drawable.image_placeholder);
                    }
                } else if (workout.getYoutubeVideoLink() != null && !workout.getYoutubeVideoLink().equals("")) {
                    AppUtils.showViews(mHolder.playButton);
                    if (workout.getYoutubeVideoLink() != null && !workout.getYoutubeVideoLink().equals("")) {
                        String youtubeImg = AppUtils.getYoutubeThumbnail(workout.getYoutubeVideoLink());
                        AppUtils.loadImageWithOption(context, mHolder.exerciseImage, youtubeImg, true);
                    } else {
                        mHolder.exerciseImage.setImageResource(R.drawable.image_placeholder);
                    }
                } else if (workout.getExerciseImage() != null && !workout.getExerciseImage().equals("")) {
                    AppUtils.hideViews(mHolder.playButton);
                    AppUtils.loadImageSimple(context, mHolder.exerciseImage, workout.getExerciseImage());
                } else if (workout.getExerciseGif() != null && !workout.getExerciseGif().equals("")) {

                    // Still images in the GIF field are loaded as images, anything else as an animation
                    if (workout.getExerciseGif().substring(workout.getExerciseGif().lastIndexOf(".")).equalsIgnoreCase(".jpg") || workout.getExerciseGif().substring(workout.getExerciseGif().lastIndexOf(".")).equalsIgnoreCase(".jpeg") || workout.getExerciseGif().substring(workout.getExerciseGif().lastIndexOf(".")).equalsIgnoreCase(".png")) {
                        // Reached when the text after the last dot is .jpg, .jpeg or .png in any
                        // letter case, such as "squat.PNG". A path with no dot makes substring(-1)
                        // throw before this test runs, and the catch logs it.
                        AppUtils.hideViews(mHolder.playButton);
                        AppUtils.loadImageWithOption(context, mHolder.exerciseImage, workout.getExerciseGif(), true);
                    } else {
                        // Any other extension, such as ".gif", is loaded through
                        // AppUtils.loadProfileBitmap.
                        AppUtils.hideViews(mHolder.playButton);
                        AppUtils.loadProfileBitmap(context, mHolder.exerciseImage, workout.getExerciseGif());
                    }
                } else {
                    // No media field is set, so the placeholder is shown without a play button.
                    AppUtils.hideViews(mHolder.playButton);
                    mHolder.exerciseImage.setImageResource(R.drawable.image_placeholder);
                }

            } else {
                AppUtils.hideViews(mHolder.imageLayout);
            }
            // The tag and listener are set even when the media area is hidden.
            mHolder.imageLayout.setTag(position);
            mHolder.imageLayout.setOnClickListener(new ExerciseDetailsClickListener(this));
        } catch (Exception ex) {
            // Only the message is logged, and getLocalizedMessage may return null for exceptions
            // created without one.
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Declares no methods; the adapter only stores an instance of it.
     */
    public interface ExerciseActionListener {
    }

    /**
     * A non-static inner class, so it can use the adapter's context field for fonts. All views are
     * looked up once here and reused on every bind.
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout detailsLayout;
        public TextView titleText, workoutSets, workoutReps, workoutWeight, workoutTime, roundDetails;
        public TextView roundTitle, roundSetTitle, setsLabel, repsLabel, weightLabel, timeLabel;
        public RelativeLayout roundLayout;

        public RelativeLayout titleLayout, imageLayout;
        public ImageView moreOptionsButton;

        public ImageView exerciseImage;
        public ImageView playButton;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            detailsLayout = itemView.findViewById(R.id.setDetailsLayout);


            LinearLayout timeLayout = itemView.findViewById(R.id.timeLayout);
            workoutTime = itemView.findViewById(R.id.workoutTime);
            timeLabel = itemView.findViewById(R.id.timeLabel);

            LinearLayout repsLayout = itemView.findViewById(R.id.repsLayout);
            workoutReps = itemView.findViewById(R.id.workoutreps);
            repsLabel = itemView.findViewById(R.id.repsLabel);

            LinearLayout repsWeightLayout = itemView.findViewById(R.id.repsWeight);
            weightLabel = itemView.findViewById(R.id.weightLabel);
            workoutWeight = itemView.findViewById(R.id.workoutWeight);


            LinearLayout setsLayout = itemView.findViewById(R.id.setsLayout);
            workoutSets = itemView.findViewById(R.id.workoutSets);
            setsLabel = itemView.findViewById(R.id.setsLabel);
            titleText = itemView.findViewById(R.id.titleTxt);
            roundLayout = itemView.findViewById(R.id.relativeRound);
            roundTitle = itemView.findViewById(R.id.titleRound);
            roundSetTitle = itemView.findViewById(R.id.titleRoundSet);
            roundDetails = itemView.findViewById(R.id.titleRoundDetails);


            titleLayout = itemView.findViewById(R.id.titleLay);
            moreOptionsButton = itemView.findViewById(R.id.btnMoreOptions);

            imageLayout = itemView.findViewById(R.id.imageLay);
            exerciseImage = itemView.findViewById(R.id.exerciseImg);
            playButton = itemView.findViewById(R.id.playImg);
            // Starts hidden; onBindViewHolder shows it only when showMedia is true.
            AppUtils.hideViews(imageLayout);

            // The fonts use the enclosing adapter's context, so the holder can only be built by an
            // adapter instance.
            AppUtils.setRegularFont(context, titleText);
            AppUtils.setRegularFont(context, repsLabel, timeLabel, setsLabel, weightLabel);
            AppUtils.setSemiBoldFont(context, workoutSets, workoutTime, workoutReps, workoutWeight);
            AppUtils.setBoldFont(context, roundTitle, roundSetTitle);
            AppUtils.setLightFont(context, roundDetails);

        }


        public TextView getRoundTitle() {
            return roundTitle;
        }

        public TextView getRoundSetTitle() {
            return roundSetTitle;
        }

        public TextView getWorkoutSets() {
            return workoutSets;
        }

        public TextView getWorkoutReps() {
            return workoutReps;
        }

        public TextView getWorkoutWeight() {
            return workoutWeight;
        }

        public TextView getWorkoutTime() {
            return workoutTime;
        }


        public TextView getRoundDetails() {
            return roundDetails;
        }

        public RelativeLayout getRoundLayout() {
            return roundLayout;
        }


        public RelativeLayout getTitleLayout() {
            return titleLayout;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public ImageView getMoreOptionsButton() {
            return moreOptionsButton;
        }

        public LinearLayout getDetailsLayout() {
            return detailsLayout;
        }


    }

}
