/*
 * Provides static helpers used across the app's screens: Glide image loading with a spinning
 * placeholder, full-screen and alert dialogs, styled toasts and snackbars, a mapping from link
 * type strings to screen Intents, error and data events posted on the default EventBus, and text
 * conversions for dates, heights, weights and durations. Two static fields hold state that callers
 * share. dialog keeps the full-screen dialog most recently built by showAccessRestrictedDialog,
 * showErrorDialog or showPaymentDialog, and progressDialog keeps the wait spinner, so
 * dismissDialog and dismissProgress act on whichever one was stored last. The error helpers turn a
 * response or message into an ErrorResponse, post it, and can then open showErrorDialog. Most
 * conversion helpers swallow parse failures and return "", null or a default instead of throwing.
 */
package com.zaldeto.arccustomerapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.generic.CheckList;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.network.response.ArrayResponseDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.AppointmentsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.BookAppointmentsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.CustomerInformationFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.OTMeasurementActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.CampaignDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.CoinBalanceActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.DailyCoinStatusActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.LeaderboardActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.ProductDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeBoardActivity;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeGivePeerPointsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengesDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengesLeaderBoardActivity;
import com.zaldeto.arccustomerapp.view.dashboard.childyogis.AddChildFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.classes.ClassesListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.AddCommunityPostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.FriendListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.PostImageDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.VfnProgramActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diary.AddDiaryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diary.DiaryDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diary.DiaryListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.CalorieGoalActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPdfActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.MyRecipesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.RecipeDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CartProductListingActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.EcommerceCategoryListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.OrderHistoryCalenderActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.StoreInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.StoreListingActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.FitnessToolsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.ClientTestimonials;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TransformationDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCRulesNoticesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.PlansActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainersListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.BodyPartAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.CustomScreenActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.CustomisedMealActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.ExerciseGraphActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.personalTraining.PTSubscriptionDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity;
import com.zaldeto.arccustomerapp.view.dashboard.postureReminder.ReminderSettingActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MedicalHistoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements.NewMeasurementMainActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.FeedbackActivity;
import com.zaldeto.arccustomerapp.view.dashboard.sleepTracker.SleepTrackerActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.VideoCallActivity;
import com.zaldeto.arccustomerapp.view.dashboard.waterintake.WaterIntakeActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutPdfActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.GiveReferralActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.YDLFormActivity;
import com.zaldeto.arccustomerapp.view.newMember.CompleteProfileActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.Gson;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * All members are static; being abstract, the class cannot be created with new.
 */
public abstract class AppUtils {

    /**
     * The one wait spinner shared by showProgress, dismissProgress and closeProgress. showProgress
     * reuses it while it is showing and replaces it otherwise, so only one spinner is tracked at a
     * time.
     */
    public static ProgressDialog progressDialog;
    /**
     * Holds the full-screen dialog most recently built by showAccessRestrictedDialog,
     * showErrorDialog or showPaymentDialog. Each of them overwrites it, so dismissDialog closes
     * only the latest one, and an earlier dialog that was never dismissed stays on screen.
     * showBlockedDialog uses its own local dialog, which is not stored here.
     */
    public static Dialog dialog;

    /**
     * Loads url as a bitmap, crops it to a circle and hands it, with the spinner, to
     * ProfileImageTarget, which puts the result into imgView. The memory cache is skipped, so each
     * call goes back to the disk cache or the network. A failed load shows the default profile
     * image.
     */
    public static void loadProfileImage(Context context,ImageView imgView,String url){
        // The placeholder is a spinner with a 1 px stroke and a 50 px radius. start() sets it
        // turning; without that call the placeholder does not animate.
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStrokeWidth(1F);
        progressDrawable.setCenterRadius(50 );
        progressDrawable.start();

        RequestOptions requestOptions = new RequestOptions().circleCrop().skipMemoryCache(true).placeholder(progressDrawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_profile_img)
                .priority(Priority.HIGH);

        // Glide.with(context) ties the request to the lifecycle of that context. With an Activity
        // that is already destroyed, Glide throws instead of loading.
        RequestBuilder requestBuilder = Glide.with(context).asBitmap();
        requestBuilder = requestBuilder.load(url);
        requestBuilder.apply(requestOptions).into(new ProfileImageTarget(imgView,progressDrawable,context,imgView));
    }

    public static void loadProfileImageWithOption(Context context,ImageView imgView,String url,Boolean cache){

        loadProfileImage(context,imgView,url);

    }

    /**
     * Loads url as a bitmap straight into imgView, uncropped, with the spinner as placeholder.
     * ImageTarget is attached as the listener and is given the same spinner. Unlike
     * loadProfileImage, no error drawable is set here.
     */
    public static void loadProfileBitmap(Context context,ImageView imgView,String url){

        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStrokeWidth(1F);
        progressDrawable.setCenterRadius(50 );
        progressDrawable.start();

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(progressDrawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        RequestBuilder requestBuilder = Glide.with(context).asBitmap();
        requestBuilder = requestBuilder.load(url);
        RequestBuilder bitmapRequest = ((RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)).apply(requestOptions);
        bitmapRequest.listener( new ImageTarget(progressDrawable));
        bitmapRequest.into(imgView);

    }

    public static void loadImageSimple(Context context,ImageView imgView,String url){
        loadImage(context,imgView,url);
    }
    public static void loadImageWithOption(Context context, ImageView imgView, String image, Boolean status){
        loadImage(context,imgView,image);
    }

    /**
     * Loads url as a Drawable rather than a Bitmap, with the spinner as placeholder. ImageTarget,
     * given the same spinner, listens for the outcome. DiskCacheStrategy.ALL keeps both the
     * fetched data and the decoded result on disk for later loads.
     */
    public static void loadImage(Context context,ImageView imgView,String url){
        CircularProgressDrawable progress = new CircularProgressDrawable(context);
        progress.setStrokeWidth(1F);
        progress.setCenterRadius(50 );
        progress.start();

        RequestOptions requestOptions = new RequestOptions()
        .placeholder(progress)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        RequestBuilder requestBuilder = Glide.with(context).asDrawable();
        requestBuilder = requestBuilder.load(url);
        RequestBuilder imageRequest = requestBuilder.apply(requestOptions);
        imageRequest.listener(new ImageTarget(progress));
        imageRequest.into(imgView);
    }

    /**
     * Opens a full-screen dialog on the login_access_restricted layout. The drawable goes into the
     * image view, the three strings into the two titles and the description, and the contact
     * button gets a ContactUsClickListener built from context. isCancelable controls both
     * back-press and outside-touch dismissal, and dismissListener runs however the dialog closes.
     * The dialog is stored in the shared dialog field. Any failure, such as a view missing from
     * the layout, is only logged at debug level.
     */
    public static void showAccessRestrictedDialog(Context context, boolean isCancelable, int drawable, String title1, String title2,String description, DialogInterface.OnDismissListener dismissListener) {
        try {
            dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);

            dialog.setContentView(R.layout.login_access_restricted_dialog_layout);


            final Button btnOk = (Button) dialog.findViewById(R.id.btnContactUs);

            final TextView txtTitle1 = (TextView) dialog.findViewById(R.id.txtTitle1);
            final TextView txtTitle2 = (TextView) dialog.findViewById(R.id.txtTitle2);

            final TextView txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);


            final ImageView btnCancel = (ImageView) dialog.findViewById(R.id.image);
            btnCancel.setImageResource(drawable);

            txtTitle1.setText(title1);
            txtTitle2.setText(title2);

            txtDescription.setText(description);

            // The white window background replaces the dark background of the fullscreen theme
            // chosen above.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
            dialog.setOnDismissListener(dismissListener);


            btnOk.setOnClickListener(new ContactUsClickListener(context));

            dialog.show();

        }catch (Exception ex){
            AppLog.logDebug(ex.getLocalizedMessage());
        }
    }

    /**
     * Maps a link type to an Intent for its screen and copies the ids into that screen's extras;
     * the caller starts it. What id, id2 and id3 mean depends on the case: ONLINE_TRAINERS reads
     * id as trainer and id2 as category, while MEMBERSHIP reads them the other way round. date is
     * read only by MY_PROGRAMS. An unknown type returns null, as do POST, PROFILE, VIDEO and
     * PTSUBSCRIPTION without the id they need. A null type, or a null id where a case calls
     * equalsIgnoreCase or trim on it, throws NullPointerException.
     */
    public static Intent buildDeepLinkIntent(Context context,String type,String id,String id2,String id3,WebLinkDO webLinkDO,String date){
        // Screens that are Kotlin classes or come with their own areas are named by class name
        // (setClassName), so this switch builds without them; the intent is the same.
        Intent intent = null;

        switch (type){
            // The calling screen is finished first, so context must be an Activity or the cast
            // throws ClassCastException. The two flags start the home page in a fresh task and
            // clear every older activity.
            case "RESTARTAPP":
                ((Activity)context).finish();
                intent = new Intent().setClassName(context, "com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            case "CONTACT":
                intent = new Intent(context, ContactActivity.class);
                break;

            case "ABOUT_US":
                intent = new Intent(context, FCInfoActivity.class);
                break;
            // Check-in and check-out both land on the home page, with the challenge and task ids
            // carried as extras instead of opening a screen of their own.
            case "CHECKED_IN":
            case "CHECKED_OUT":
                intent = new Intent().setClassName(context, "com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity");
                intent.putExtra("challengeId",id);
                intent.putExtra("taskId",id2);
                break;
            case "RECIPE_LIST":
                intent = new Intent(context, MyRecipesActivity.class);
                break;
            case "MEDICAL_HISTORY":
                intent = new Intent(context, MedicalHistoryActivity.class);
                intent.putExtra("Type","");
                break;

            case "HYDRATION":
                intent = new Intent(context, WaterIntakeActivity.class);
                intent.putExtra("challengeId",id);
                intent.putExtra("taskId",id2);
                break;

            // The four course-list cases share CourseListActivity and differ only in two string
            // flags. showBoughtCourses is "1" for the user's own items (MY_*) and "0" for the
            // catalogue listings; isWorkshop is "1" for workshops and "0" for courses.
            case "MY_WORKSHOP":
                intent = new Intent(context, CourseListActivity.class);
                intent.putExtra("categoryId",id);
                intent.putExtra("showBoughtCourses","1");
                intent.putExtra("isWorkshop","1");
                break;

            case "MY_COURSES":

                intent = new Intent(context, CourseListActivity.class);
                intent.putExtra("categoryId",id);
                intent.putExtra("showBoughtCourses","1");
                intent.putExtra("isWorkshop","0");
                break;

            case "CHALLENGE_PEER_POINT":
                intent = new Intent(context, ChallengeGivePeerPointsActivity.class);
                intent.putExtra("challengeId",id);
                intent.putExtra("taskId",id2);
                break;

            // The same id is sent as both categoryId and challengeId; id2 becomes the task id.
            case "TRACK_WORKOUT":
                intent = new Intent(context, WorkoutActivity.class);
                intent.putExtra("categoryId",id);
                intent.putExtra("challengeId",id);
                intent.putExtra("taskId",id2);
                break;

            case "ADD_DIARY":
                intent = new Intent(context, AddDiaryActivity.class);
                break;
            case "DIARY_LISTING":
                intent = new Intent(context, DiaryListActivity.class);
                break;
            case "DIARY_DETAILS":
                intent = new Intent(context, DiaryDetailsActivity.class);
                intent.putExtra("diaryId",id);
                break;
            // Both live-session types open the video call screen, with id as the room name and id2
            // as the subject.
            case "VIDEO_CALL":
            case "JOIN_LIVE_SESSION":
                intent = new Intent(context, VideoCallActivity.class);
                intent.putExtra("roomName",id);
                intent.putExtra("subject",id2);
                break;
            // AppApplication.isGymBrandApp picks the measurement screen. Either screen receives
            // the same mode and challenge extras.
            case "ADD_MEASUREMENT":
                if (AppApplication.isGymBrandApp)   {
                    intent = new Intent(context, OTMeasurementActivity.class);

                }   else    {
                    intent = new Intent(context, NewMeasurementMainActivity.class);

                }
                intent.putExtra("mode","addMeasurement");
                intent.putExtra("challengeId",id);
                intent.putExtra("taskId",id2);
                break;

            case "ADD_CHALLENGE_POST":
                intent = new Intent(context, AddDiaryActivity.class);
                intent.putExtra("screenType","challenge");
                intent.putExtra("challengeId",id);
                intent.putExtra("taskId",id2);
                break;
            case "ADD_CHALLENGE_POST_VIA_CAMERA":
                intent = new Intent(context, AddDiaryActivity.class);
                intent.putExtra("screenType","challenge");
                intent.putExtra("challengeId",id);
                intent.putExtra("link","ADD_CHALLENGE_POST_VIA_CAMERA");
                intent.putExtra("taskId",id2);
                break;
            case "UPLOAD_VIDEO":
                intent = new Intent(context, AddDiaryActivity.class);
                intent.putExtra("screenType","challenge");
                intent.putExtra("challengeId",id);
                intent.putExtra("link","UPLOAD_VIDEO");
                intent.putExtra("taskId",id2);
                break;
            // AppApplication.isNotExpired picks between the two form screens. Both receive the
            // same challenge and task ids.
            case "VIEW_PARQ_FORM":
                if(AppApplication.isNotExpired){
                    intent = new Intent(context, YDLFormActivity.class);
                }   else    {
                    intent = new Intent(context, CustomerInformationFormActivity.class);
                }

                intent.putExtra("challengeId",id);
                intent.putExtra("taskId",id2);
                break;
            case "TRAINERS_LIST":
                intent = new Intent(context, TrainersListActivity.class);
                intent.putExtra("filterId",id);
                intent.putExtra("filterValue",id2);
                break;
            case "EXERCISE_VOLUME_GRAPHS":
                intent = new Intent(context, ExerciseGraphActivity.class);
                break;
            case "PHYSIO_FORM":
                intent = new Intent(context, PhysiotherapyAssessmentActivity.class);
                break;
            case "POSTURE_REMINDER":
                intent = new Intent(context, ReminderSettingActivity.class);
                break;
            case "SINGLE_CALCULATOR":
                intent = new Intent(context, CalorieGoalActivity.class);
                intent.putExtra("screenType","homeCalculate");
                intent.putExtra("saveApiCall",false);
                break;
            case "ADD_CHILD_YOGI_FORM":
                intent = new Intent(context, AddChildFormActivity.class);
                break;
            case "DIET_ANALYSIS":
                intent = new Intent(context, DietAnalysisActivity.class);
                break;
            case "DIET_PLAN":
                intent = new Intent(context, DietPlanActivity.class);
                intent.putExtra("screen","homeNotification");
                intent.putExtra("challengeId",id);
                intent.putExtra("taskId",id2);
                break;
            case "SHOW_ONLY_PDF_DIET_PLAN":
                intent = new Intent(context, DietPdfActivity.class);
                break;
            case "WORKOUT_ANALYSIS":
                intent = new Intent(context, BodyPartAnalysisActivity.class);
                intent.putExtra("customerUserId",PrefsManager.getInstance().getString("USER_ID", ""));
                intent.putExtra("BodyPartsOnly",true);
                intent.putExtra("screen","wtAnalysis");
                break;
            case "BODYPART_REPORTS":
                intent = new Intent(context, ProfileStatisticsActivity.class);
                intent.putExtra("BodyPartsOnly",true);
                break;
            case "FITNESS_RULES":
                intent = new Intent(context, FCRulesNoticesActivity.class);
                intent.putExtra("type","RULES");
                break;
            // categoryId is added only when id2 is non-empty, so the profile screen then sees no
            // key at all rather than an empty string. id2 must not be null.
            case "TRAINER_PROFILE":
                intent = new Intent(context, TrainerProfileActivity.class);

                if(!id2.equalsIgnoreCase("")){
                    intent.putExtra("categoryId",id2);
                }

                intent.putExtra("TrainerId",id);
                break;
            case "GIVE_REFERRAL":
                intent = new Intent(context, GiveReferralActivity.class);
                break;
            case "COMPLETE_PROFILE":
                intent = new Intent(context, CompleteProfileActivity.class);
                break;
            case "SLEEP_TRACKER":
                intent = new Intent(context, SleepTrackerActivity.class);
                break;
            case "ECOMMERCE_CART_LIST":
                intent = new Intent(context, CartProductListingActivity.class);
                break;
            case "ECOMMERCE_STORE_DETAILS":
                intent = new Intent(context, StoreInfoActivity.class);
                intent.putExtra("storeId",id);
                break;
            case "ECOMMERCE_ORDER_HISTORY":
                intent = new Intent(context, OrderHistoryCalenderActivity.class);
                break;
            case "ECOMMERCE_STORE_LIST":
                intent = new Intent(context, StoreListingActivity.class);
                break;
            case "ECOMMERCE_PRODUCT_LIST":
                intent = new Intent(context, CommerceProductListActivity.class);
                intent.putExtra("storeId",id);
                intent.putExtra("categoryId",id2);
                break;
            case "ECOMMERCE_PRODUCT_DETAILS":
                intent = new Intent(context, CommerceProductDetailsActivity.class);
                intent.putExtra("productId",id);
                intent.putExtra("productVariantId",id2);
                break;
            case "ECOMMERCE_CATEGORY_LIST":
                intent = new Intent(context, EcommerceCategoryListActivity.class);
                intent.putExtra("storeId",id);
                break;
            case "STEPS":
                intent = new Intent().setClassName(context, "com.zaldeto.arccustomerapp.view.dashboard.home.steps.StepCountActivity");
                break;

            case "FEEDBACK":
                intent = new Intent(context, FeedbackActivity.class);
                break;
            // With an empty id this case leaves intent null, so the method returns null and no
            // screen opens.
            case "POST":
                if(!id.equalsIgnoreCase("")){
                    intent = new Intent(context, PostImageDetailsActivity.class);
                    intent.putExtra("PostId",id );
                }
                break;
            case "OPEN_IMAGE":
                intent = new Intent(context, ZoomImageActivity.class);
                intent.putExtra("url",id);
                break;
            case "OFFERS":
                intent = new Intent(context, OffersActivity.class);
                break;
            case "WORKOUT_REPORTS":
                intent = new Intent(context, ProfileStatisticsActivity.class);
                intent.putExtra("BodyPartsOnly",false);
                break;
            case "CARDIO_ANALYSIS":
                intent = new Intent(context, BodyPartAnalysisActivity.class);
                intent.putExtra("customerUserId",PrefsManager.getInstance().getString("USER_ID", ""));
                intent.putExtra("BodyPartsOnly",true);
                intent.putExtra("screen","cardioAnalysis");
                break;
            case "LOG_WEIGHT":
                intent = new Intent(context, WeightListsActivity.class);
                intent.putExtra("screenType","weight");
                break;
            case "FITNESS_NOTICES":
                intent = new Intent(context, FCRulesNoticesActivity.class);
                intent.putExtra("type","NOTICES");
                break;
            // Unlike most cases, this one tolerates a null id. A null or blank id gives a null
            // intent.
            case "VIDEO":
                if(id!=null && !id.trim().equalsIgnoreCase("")){
                    intent = new Intent().setClassName(context, "com.zaldeto.arccustomerapp.view.dashboard.general.FcGymVideoActivity");
                    intent.putExtra("url", id);
                }
                break;
            case "MEASUREMENT_LIST":
                intent = new Intent(context, MeasurementsListActivity.class);

                intent.putExtra("screen", "homeFragment");

                break;
            case "LOG_GOAL":
                intent = new Intent(context, GoalListsActivity.class);
                break;

            // An empty id makes type default to TOTAL_CHECKINS. goToLastRecordDate is set to true
            // in every case here.
            case "TOTAL_CHECKINS":
                intent = new Intent(context, TotalCheckInsActivity.class);
                if(!id.equalsIgnoreCase("")){
                    intent.putExtra("type",id);
                }else{
                    intent.putExtra("type","TOTAL_CHECKINS");
                }
                intent.putExtra("goToLastRecordDate",true);
                break;

            case "ADD_POST":
                intent = new Intent(context, AddCommunityPostActivity.class);
                intent.putExtra("mode","add");
                intent.putExtra("type","");
                intent.putExtra("action","");
                intent.putExtra("screen","communityFragment");
                break;
            // Both the user id (id) and the user type (id3) are required. If either is empty the
            // result is null, and both must be non-null.
            case "PROFILE":
                if(!id.equalsIgnoreCase("") && !id3.equalsIgnoreCase("")){
                    intent = new Intent(context, CommunityProfileActivity.class);
                    intent.putExtra("profileUserId",id);
                    intent.putExtra("profileUserType",id3);
                }
                break;
            case "FRIEND_REQUEST":
                intent = new Intent(context, FriendListActivity.class);
                break;
            // id is the trainer and id2 the category. Only the type extra separates the online and
            // offline variants.
            case "ONLINE_TRAINERS":
                intent = new Intent(context, SubscriptionCategoryActivity.class);
                intent.putExtra("trainerId", id);
                intent.putExtra("categoryId", id2);
                intent.putExtra("type","Online");
                break;
            case "OFFLINE_TRAINERS":
                intent = new Intent(context, SubscriptionCategoryActivity.class);
                intent.putExtra("trainerId", id);
                intent.putExtra("categoryId", id2);
                intent.putExtra("type","Offline");
                break;
            // This case and the non-empty branch of SUBSCRIPTION_DETAILS send the same six extras.
            // id becomes the plan, id2 the subscription and id3 the trainer, with coupons enabled
            // and the sign-up flag off.
            case "SUBSCRIPTION_SUMMARY":
                intent = new Intent(context, SubscriptionSummaryActivity.class);
                intent.putExtra("membershipPlanId", id);
                intent.putExtra("isFromSignUp", false);
                intent.putExtra("enableCoupon", true);
                intent.putExtra("subscriptionId", id2);
                intent.putExtra("trainerId", id3);
                intent.putExtra("navBarTitle","Payment Details");
                break;
            // An empty id means no particular plan, so the user's subscription list opens instead
            // of the payment summary.
            case "SUBSCRIPTION_DETAILS":
                if(id.equalsIgnoreCase("")){
                    intent = new Intent(context, UserSubscriptionsActivity.class);
                }   else   {
                    intent = new Intent(context, SubscriptionSummaryActivity.class);
                    intent.putExtra("membershipPlanId", id);
                    intent.putExtra("isFromSignUp", false);
                    intent.putExtra("enableCoupon", true);
                    intent.putExtra("subscriptionId", id2);
                    intent.putExtra("trainerId", id3);
                    intent.putExtra("navBarTitle","Payment Details");
                }

                break;
            // Because of trim(), a blank id counts as empty and yields null. A null id throws.
            case "PTSUBSCRIPTION":
                if (!id.trim().equalsIgnoreCase("")) {
                    intent = new Intent(context, PTSubscriptionDetailsActivity.class);
                    intent.putExtra("subscriptionId", id);
                }
                break;
            case "MY_SUBSCRIPTIONS":
                intent = new Intent(context, UserSubscriptionsActivity.class);
                break;
            case "OWN_PROGRAM_LIST":
                intent = new Intent(context, VfnProgramActivity.class);
                break;
            case "ASSESSMENT":
                intent = new Intent(context, ExercisesActivity.class);
                intent.putExtra("title","assessment");
                intent.putExtra("screenType","assessment");
                intent.putExtra("ids",id);
                intent.putExtra("isPersonalized",false);
                intent.putExtra("makeSilentCall",true);
                break;
            case "WORKOUT_PLAN":
                intent = new Intent(context, WorkoutDaysActivity.class);
                // The check-in id comes from AppApplication.checkInId, not from the arguments.
                intent.putExtra("checkInID",AppApplication.checkInId);
                intent.putExtra("makeSilentCall",true);
                intent.putExtra("screenType","homeNotificationAdapter");
                break;
            case "SHOW_ONLY_WORKOUT_PLAN_PDF":
                intent = new Intent(context, WorkoutPdfActivity.class);
                break;
            case "COURSES_LISTING":
                intent = new Intent(context, CourseListActivity.class);
                intent.putExtra("categoryId",id);
                intent.putExtra("showBoughtCourses","0");
                intent.putExtra("isWorkshop","0");
                break;
            case "WORKSHOP_LISTING":
                intent = new Intent(context, CourseListActivity.class);
                intent.putExtra("categoryId",id);
                intent.putExtra("showBoughtCourses","0");
                intent.putExtra("isWorkshop","1");
                break;
            case "COURSE_DETAILS":
                intent = new Intent().setClassName(context, "com.zaldeto.arccustomerapp.view.dashboard.course.CourseDetailsActivity");
                intent.putExtra("courseId",id);
                break;
            case "LESSONS":
                intent = new Intent().setClassName(context, "com.zaldeto.arccustomerapp.view.dashboard.course.LessonsActivity");
                intent.putExtra("courseId",id);
                break;
            case "FITNESS_TOOLS":
                intent = new Intent(context, FitnessToolsListActivity.class);
                break;

            // Builds an implicit view intent for id as a URI. Starting it when no installed app
            // handles the URI throws ActivityNotFoundException, which the starter has to handle.
            case "EXTERNAL_WEB":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                break;

            // Here id is the trainer and id2 the optional category, which is added only when
            // non-empty. id2 must not be null.
            case "SERVICE_SUBSCRIPTIONS":
            case "SUBSCRIPTIONS":
                intent = new Intent(context, FCMembershipsActivity.class);

                if(!id2.equalsIgnoreCase("")){
                    intent.putExtra("categoryId",id2);
                }

                intent.putExtra("trainerId",id);
                break;
            case "FREE_WORKOUT":
                intent = new Intent(context, PlansActivity.class );
                intent.putExtra("Type", "WORKOUT_PLANS");
                intent.putExtra("FreePlan",true);
                break;
            case "FREE_DIET":
                intent = new Intent(context, PlansActivity.class );
                intent.putExtra("Type", "DIET_PLANS");
                intent.putExtra("FreePlan",true);
                break;
            case "SHOW_MY_RECIPE_LIST":
                intent = new Intent(context, MyRecipesActivity.class );
                intent.putExtra("isSelfAdded", "1");
                break;
            case "BROWSE_CLASSES":
                intent = new Intent(context, ClassesListActivity.class);
                intent.putExtra("categoryId",id);
                intent.putExtra("isWorkshop","0");
                break;

            // The own-board variant below differs only by itSelf "1" instead of "0". id2 is passed
            // through unchanged as showTabLayout.
            case "CHALLENGE_BOARD_LIST":
                intent = new Intent(context, ChallengeBoardActivity.class );
                intent.putExtra("challengeId", id);
                intent.putExtra("showTabLayout", id2);
                intent.putExtra("itSelf", "0");
                break;

            case "CHALLENGE_OWN_BOARD_LIST":
                intent = new Intent(context, ChallengeBoardActivity.class );
                intent.putExtra("challengeId", id);
                intent.putExtra("showTabLayout", id2);
                intent.putExtra("itSelf", "1");
                break;

            case "CHALLENGE_LEADERBOARD":
                intent = new Intent(context, ChallengesLeaderBoardActivity.class );
                intent.putExtra("challengeId", id);
                intent.putExtra("showTabLayout", id2);
                break;

            case "LEADERBOARD":
                intent = new Intent(context, LeaderboardActivity.class );
                intent.putExtra("campaignId", id);
                intent.putExtra("campaignName", id2);
                intent.putExtra("screenType", "leaderboard");
                break;
            // WEB has three outcomes: the raw id in the in-app web view, an external browser
            // intent, or the in-app web view with the blog body and title. webLinkDO must be
            // non-null whenever this case runs, because a null or empty id skips straight to the
            // else branch, which reads its URL.
            case "WEB":
                intent = null;
                // A plain id without a configured web link opens that id directly
                if ((id != null) && !id.equalsIgnoreCase("") && ((webLinkDO.getWebURL() == null) || (webLinkDO.getWebURL()).equalsIgnoreCase(""))) {
                    intent = new Intent(context, ArcWebViewActivity.class);
                    intent.putExtra("url", id);
                } else {
                    String webUrlComplete = webLinkDO.getWebURL();
                    // When appendData is "1", a query string is added with the USER_ID preference
                    // (with "0" passed as default), the blog id and the API key. A second '?' is
                    // appended, so the configured URL must not already carry a query.
                    // getAppendData must not return null.
                    if (webLinkDO.getAppendData().equals("1")) {
                        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                        String query = "?CustomerUserId=" + userId + "&Id=" + webLinkDO.getBlogId() + "&Auth=" + AppConstants.apiKey;

                        webUrlComplete = webUrlComplete.concat(query);
                    }
                    // Only an isExternalLink of "1" leaves the app; null or any other value opens
                    // the in-app web view. If building the external intent throws, the error is
                    // logged and the method returns null.
                    if (webLinkDO.getIsExternalLink() != null && webLinkDO.getIsExternalLink().equals(("1"))) {
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlComplete));
                        } catch (Exception ex) {
                            AppLog.logError(ex.getLocalizedMessage());
                        }

                    } else {
                        intent = new Intent(context, ArcWebViewActivity.class);
                        intent.putExtra("url", webUrlComplete);
                        intent.putExtra("body", webLinkDO.getBlogBody());
                        intent.putExtra("title", webLinkDO.getBlogTitle());
                    }
                }
                break;
            case "CHALLENGE_LIST":
                intent = new Intent(context, ChallengeListActivity.class );
                break;
            case "CHALLENGE_DETAILS":
                intent = new Intent(context, ChallengesDetailsActivity.class);
                intent.putExtra("challengeId", id);
                intent.putExtra("showTabLayout", id2);
                break;
            case "APPOINTMENTS":
                intent = new Intent(context, AppointmentsActivity.class);
                break;
            case "CONSULTATION_CALENDAR":
                intent = new Intent(context, BookAppointmentsActivity.class);
                intent.putExtra("trainerId", id);
                break;
            case "CAMPAIGN_FEEDBACK":
                intent = new Intent(context, FeedbackActivity.class );
                break;
            // The order differs here: id is the category and id2 the trainer, each added only when
            // non-empty.
            case "MEMBERSHIP":
            case "SERVICES":
                intent = new Intent(context, SubscriptionCategoryActivity.class);

                if(!id.equalsIgnoreCase("")){
                    intent.putExtra("categoryId",id);
                }

                if(!id2.equalsIgnoreCase("")){
                    intent.putExtra("trainerId",id2);
                }
                break;
            case "CAMPAIGN_DETAILS":
                intent = new Intent(context, CampaignDetailsActivity.class );
                intent.putExtra("campaignId",id);
                intent.putExtra("campaignSubId",id2);
                break;
            // Three product-related types open the same details screen, with only the product id.
            case "PRODUCT_DETAILS":
            case "EXPIRED_PRODUCT_OFFER":
            case "CLAM_PRODUCT":
                intent = new Intent(context, ProductDetailsActivity.class );
                intent.putExtra("productId",id);
                break;
            case "CAMPAIGN_WINNER":
                intent = new Intent(context, LeaderboardActivity.class );
                intent.putExtra("campaignId",id);
                intent.putExtra("screenType","winner");
                break;
            case "CUSTOMER_POINTS_EARNED":
                intent = new Intent(context, CoinBalanceActivity.class );
                intent.putExtra("campaignId",id);
                intent.putExtra("campaignName",id2);
                break;
            case "CUSTOMER_POINT_DAILY_STATUS":
                intent = new Intent(context, DailyCoinStatusActivity.class );
                intent.putExtra("campaignId",id);
                break;
            case "CUSTOM_CLIENT_FORM":
                intent = new Intent(context, YDLFormActivity.class);
                intent.putExtra("formType","CUSTOM_CLIENT_FORM");
                break;
            // id is passed as both formId and challengeId.
            case "YDL_FORM":
                intent = new Intent(context, YDLFormActivity.class);
                intent.putExtra("formId",id);
                intent.putExtra("challengeId",id);
                intent.putExtra("taskId",id2);
                break;
            case "CUSTOM_SCREEN":
                intent = new Intent(context, CustomScreenActivity.class);
                intent.putExtra("screenType",id);
                break;
            // A null id is allowed here; the screen then gets no trainerId extra.
            case "TRANSFORMATIONS":
            case "TRANSFORMATION":
                intent = new Intent(context, ClientTestimonials.class);
                if(id!=null){
                    intent.putExtra("trainerId",id);
                }

                break;
            case "TRANSFORMATION_DETAILS":
                intent = new Intent(context, TransformationDetailsActivity.class);
                intent.putExtra("trainerId",id);
                break;

            // The programme id comes from the date argument, not from id.
            case "MY_PROGRAMS":
                intent = new Intent(context, VfnProgramActivity.class);
                intent.putExtra("programId",date);
                break;

            case "CUSTOMISED_MEAL_SUPPORT":
                intent = new Intent(context, CustomisedMealActivity.class);
                intent.putExtra("storeId",id);
                break;

            case "RECIPE_DETAILS":
                intent = new Intent(context, RecipeDetailsActivity.class);
                intent.putExtra("recipeId",id);
                break;


        }
        // Null when no case matched or when a case needed an id it did not get, so the result must
        // be checked before starting it.
        return intent;
    }

    /**
     * Plays the default notification sound once through a Ringtone. Any failure is caught and
     * printed rather than thrown, including the null Ringtone returned when no sound is available.
     */
    public static void playNotificationSound(Context context) {
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, uri);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the response as an ErrorResponse tagged with className, using the application context
     * and showing no dialog.
     */
    public static void postBaseResponseEvent(BaseResponseDO response,String className) {

        try {
            postErrorFromResponse(response,className, AppApplication.appContext,false);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Turns a BaseResponseDO into an ErrorResponse by a JSON round trip. Gson writes the response,
     * org.json adds className, and Gson reads the result back as ErrorResponse, so fields whose
     * JSON names match carry over and unknown ones are ignored. The event is posted before any
     * dialog opens, so subscribers get it even if the dialog fails. With showErrorDialog, a
     * status_code of exactly "500" shows the server-error page and any other code the
     * page-not-found page. A null status_code throws after posting and is only logged.
     */
    public static void postErrorFromResponse(BaseResponseDO response,String className, Context context, boolean showErrorDialog) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(response);
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("className", className);
            ErrorResponse eResponse = gson.fromJson(jsonObject.toString(), ErrorResponse.class);

            EventBus.getDefault().post(eResponse);

            if(showErrorDialog){
                if(eResponse.getStatus_code().equals("500")){
                    showErrorDialog(context, ErrorType.SERVER_ERROR);
                }   else    {
                    showErrorDialog(context, ErrorType.PAGE_NOT_FOUND);
                }
            }

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Wraps a plain message in a fixed error JSON (status "error", code "400", empty extra_param)
     * and posts the parsed ErrorResponse. Double quotes become '.' and colons become '_' so the
     * text cannot close the JSON string: He said: "no" becomes He said_ .no. after the
     * replacements. Other characters, such as a backslash, are not escaped. A parse failure or a
     * null message is only logged, and no event is posted.
     */
    public static void postApiErrorMessage(String msg) {
        try {
            Gson gson = new Gson();
            msg = "{\n" +
                    "\"status\": \"error\",\n" +
                    "\"status_code\": \"400\",\n" +
                    "\"message\": \""+ msg.replace('\"','.').replace(':','_') +"\",\n" +
                    "\"extra_param\": \"\"\n" +
                    "}";
            AppLog.logError("API error msg: "+msg);
            ErrorResponse response = gson.fromJson(msg, ErrorResponse.class);
            EventBus.getDefault().post(response);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Same as postApiErrorWithClass with the application context and no dialog.
     */
    public static void postApiError(String message,String className) {

        try {
            Context c = AppApplication.appContext;
            postApiErrorWithClass(message, className, c,false);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Like postApiErrorMessage, but className is added to the JSON as it is, so a quote inside it
     * makes parsing fail, which is only logged. With showError, the fixed "400" code leads to the
     * page-not-found dialog.
     */
    public static void postApiErrorWithClass(String message,String className, Context context, boolean showError) {
        try {

            Gson gson = new Gson();

            message = "{\n" +
                    "\"status\": \"error\",\n" +
                    "\"className\": \""+ className +"\",\n" +
                    "\"status_code\": \"400\",\n" +
                    "\"message\": \""+ message.replace('\"','.').replace(':','_') +"\",\n" +
                    "\"extra_param\": \"\"\n" +
                    "}";
            AppLog.logError("API error msg: "+message);
            ErrorResponse response = gson.fromJson(message, ErrorResponse.class);
            EventBus.getDefault().post(response);

            if(showError){
                if(response.getStatus_code().equals("500")){
                    showErrorDialog(context, ErrorType.SERVER_ERROR);
                }   else    {
                    showErrorDialog(context, ErrorType.PAGE_NOT_FOUND);
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Copies object into a fresh instance of className by a Gson round trip and posts that copy.
     * Subscribers registered for className therefore receive it even when object is of another
     * type with matching field names. Serialization or mapping errors are logged and nothing is
     * posted.
     */
    public static void postObjectEvent(Class className, Object object) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(object);
            EventBus.getDefault().post(gson.fromJson(json, className));
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * object must serialize into the shape of ArrayResponseDO. Its objectsArray is written back to
     * JSON and read as type, which may be a parameterized type such as a list, and the result is
     * posted. A null objectsArray fails at size(), which is caught and logged with no event. The
     * first toJson call sits outside the try, so its exceptions reach the caller.
     */
    public static void postArrayEvent(Type type,Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        try {

            ArrayResponseDO response = gson.fromJson(json, ArrayResponseDO.class);
            AppLog.logError("cojunt is"+ response.getObjectsArray().size());
            String arrayResponse = gson.toJson(response.getObjectsArray());
            AppLog.logError(arrayResponse);
            EventBus.getDefault().post(gson.fromJson(arrayResponse,type));
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Looks up the bold font once and applies it to each TextView among views. Other views and
     * null entries are skipped, since instanceof is false for them. ResourcesCompat.getFont throws
     * if the font resource is missing.
     */
    public static void setBoldFont(Context context, View... views) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.opensans_bold);
        for (View view : views) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeface);
            }
            if (view instanceof Button) {
                Button btnView = (Button) view;
                btnView.setTypeface(typeface);
            }

            if (view instanceof EditText) {
                EditText textView = (EditText) view;
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * Same pattern as setBoldFont, with the light font.
     */
    public static void setLightFont(Context context, View... views) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.opensans_light);
        for (View view : views) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeface);
            }
            if (view instanceof Button) {
                Button btnView = (Button) view;
                btnView.setTypeface(typeface);
            }

            if (view instanceof EditText) {
                EditText textView = (EditText) view;
                textView.setTypeface(typeface);
            }
        }
    }


    /**
     * Appends imgCount dot images to paramLayout with 4 px side margins, then highlights the one
     * at currentPos; for example, 3 and 1 give three dots with the middle one highlighted.
     * Existing children are kept, so a second call on the same layout adds another set. A
     * currentPos outside 0..imgCount-1 throws after every dot has been added; the error is logged
     * and no dot is highlighted. A negative imgCount fails at the array and adds nothing.
     */
    public static void showPageIndicator(Context paramActivity, LinearLayout paramLayout, int imgCount, int currentPos) {
        try {

            ImageView[] imgarray = new ImageView[imgCount];
            for (int i = 0; i < imgCount; i++) {
                imgarray[i] = new ImageView(paramActivity);

                imgarray[i].setImageDrawable(paramActivity.getResources().getDrawable(R.drawable.page_indictor_unhigligjted));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.setMargins(4, 0, 4, 0);
                paramLayout.addView(imgarray[i], params);


            }

            imgarray[currentPos].setImageDrawable(paramActivity.getResources().getDrawable(R.drawable.page_indicator_higlighted));

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Same pattern as setBoldFont, with the regular font.
     */
    public static void setRegularFont(Context context, View... views) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.opensans_regular);
        for (View view : views) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeface);
            }
            if (view instanceof Button) {
                Button btnView = (Button) view;
                btnView.setTypeface(typeface);
            }

            if (view instanceof EditText) {
                EditText textView = (EditText) view;
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * Same pattern as setBoldFont, with the semibold font; showCustomToast uses it for its
     * message.
     */
    public static void setSemiBoldFont(Context context, View... views) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.opensans_semibold);
        for (View view : views) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(typeface);
            }
            if (view instanceof Button) {
                Button btnView = (Button) view;
                btnView.setTypeface(typeface);
            }

            if (view instanceof EditText) {
                EditText textView = (EditText) view;
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * With a null listener, the OK button simply closes the dialog.
     */
    public static void showAlert(Context context, String message, String title) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle(title)
                .setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * The negative button is added only for a non-empty optionNegative, and it only dismisses;
     * optionNegative must not be null. Back press can cancel the dialog without calling listener.
     */
    public static void showConfirmDialog(Context context, String message, String title,String optionPositive,String optionNegative,DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(optionPositive,
                        listener);
        if(!optionNegative.isEmpty()){
            builder.setNegativeButton(optionNegative, null);
        }
        builder.setCancelable(true);

        builder.show();
    }

    /**
     * With darkNegative true, the negative button also calls listener, which tells the buttons
     * apart by its which argument (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). With
     * false, the negative button only dismisses.
     */
    public static void showOptionDialog(Context context, String message, String title,String optionPositive,String optionNegative,DialogInterface.OnClickListener listener,boolean darkNegative) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(optionPositive,
                        listener);
        if(!optionNegative.isEmpty()){
            builder.setNegativeButton(optionNegative, darkNegative ? listener : null);
        }
        builder.setCancelable(true);

        builder.show();
    }

    /**
     * As showOptionDialog, except that cancelable decides whether back press or an outside touch
     * can close the dialog.
     */
    public static void showCancelableOptionDialog(Context context, String message, String title,String optionPositive,String optionNegative,DialogInterface.OnClickListener listener,boolean darkNegative, boolean cancelable) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(optionPositive,
                        listener);
        if(!optionNegative.isEmpty()){
            builder.setNegativeButton(optionNegative, darkNegative ? listener : null);
        }
        builder.setCancelable(cancelable);

        builder.show();
    }

    /**
     * Shows a full-screen, non-cancellable error page from generic_error_layout and stores it in
     * the shared dialog field. Only SERVER_ERROR replaces the title and message; any other type
     * keeps the text from the layout. The back image gets a BackClickListener for context and is
     * the only control wired up here. Failures are logged at debug level.
     */
    public static void showErrorDialog(final Context context, ErrorType errorType) {
        try {
            dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.generic_error_layout);


            final ImageView btnOk = (ImageView) dialog.findViewById(R.id.backBtn);

            final TextView txtMessage = (TextView) dialog.findViewById(R.id.statusDescrptnTxt);
            final TextView statusText = (TextView) dialog.findViewById(R.id.statusTxt);

            final ImageView statusImg = (ImageView) dialog.findViewById(R.id.statusImg);

            if(errorType == ErrorType.SERVER_ERROR){
                statusText.setText("Unable to connect with server");
                txtMessage.setText("Server seems to be down. Please try again after some time.");
            }


            AppUtils.setBoldFont(context, statusText);
            AppUtils.setRegularFont(context, txtMessage);

            btnOk.setOnClickListener(new BackClickListener(context));

            dialog.show();

        }catch (Exception ex){
            AppLog.logDebug(ex.getLocalizedMessage());
        }
    }


    /**
     * Returns only the whole feet of a centimetre height, as text. For "170", 170 / 2.54 = 66.93
     * inches and floor(66.93 / 12) = 5, so the result is "5". An empty or null value gives "0",
     * and non-numeric text throws NumberFormatException.
     */
    public static String cmToFeet(String value) {

        System.out.println("ALEX CTOF MY CENTIMETER : " + value);


        int feet = 0;
        int inch = 0;
        if (!TextUtils.isEmpty(value)) {
            double cmToFeet = Double.parseDouble(value) /2.54;
            feet = (int) Math.floor((cmToFeet) / 12);
            System.out.println("ALEX TOTAL CENTIMETER TO FEET : " + (cmToFeet -(feet*12)));
            inch = (int) Math.ceil((cmToFeet -(feet*12)));
        }
        System.out.println("ALEX ALL CTOF : " + feet + " : "+inch);
        System.out.println("ALEX  MY CONVERTED FEET : " + feet);
        return Integer.toString(feet);

    }

    /**
     * Returns the inch remainder that goes with cmToFeet, rounded up. For "170", 66.93 - 60 =
     * 6.93, which ceil turns into "7". Because of the rounding up the result can be 12: "182"
     * gives 71.65 - 60 = 11.65, so "12" beside 5 feet. An empty or null value gives "0".
     */
    public static String cmToInches(String value) {

        System.out.println("ALEX CTOI MY CENTIMETER : " + value);

        int feet = 0;
        int inch = 0;

        if (!TextUtils.isEmpty(value)) {
            double cmToFeet = Double.parseDouble(value) /2.54;

            feet = (int) Math.floor((cmToFeet) / 12);

            System.out.println("ALEX TOTAL CENTIMETER TO INCHES : " + (cmToFeet -(feet*12)));

            inch = (int) Math.ceil((cmToFeet -(feet*12)));
        }
        System.out.println("ALEX ALL CTOI : " + feet + " : "+inch);
        System.out.println("ALEX MY CONVERTED INCHES: " + inch);
        return Integer.toString(inch);

    }


    /**
     * Shows a long toast on the errorToast colour via showCustomToast.
     */
    public static void showErrorToast(Context context, String message){
        showCustomToast(context,message,Toast.LENGTH_LONG, ContextCompat.getColor(context, R.color.errorToast));
    }

    /**
     * Passes "" as status, so the form-button label tied to a non-empty status does not apply. The
     * other package rule in showPaymentDialog still can.
     */
    public static void showPaymentDialogSimple(Context context,int drawable,String errorCode,String errorMsg, String btnTitle,View.OnClickListener btnEvent,View.OnClickListener btnCancel,DialogInterface.OnDismissListener dismissListener,int status,View.OnClickListener viewPaymentDetailsBtnClick) {
        showPaymentDialog(context,drawable,errorCode,errorMsg,btnTitle,"",btnEvent,btnCancel,dismissListener,status,viewPaymentDetailsBtnClick);
    }

    /**
     * duration is in minutes. 125 gives "2 Hr 5 Min", with minutes not zero-padded, and 45 gives
     * "0 Hr 45 Min". Negative input gives negative parts: -75 gives "-1 Hr -15 Min".
     */
    public static String formatDuration(int duration) {
        try {
            int hours = duration / 60;
            int minutes = duration % 60;

            System.out.printf("%d:%02d", hours, minutes);
            return String.valueOf(hours)+" Hr "+String.valueOf(minutes)+" Min";
        }catch(Exception ex){
            ex.getLocalizedMessage();
        }

        return "";
    }

    /**
     * Builds the full-screen payment result dialog from payment_dialog and stores it in the shared
     * dialog field. drawable, errorCode and errorMsg fill the status image, title and description.
     * btnEvent, btnCancel and viewPaymentDetailsBtnClick go to the done, cancel and details
     * buttons, and the contact button gets a ContactClickListener. The done button ends up
     * labelled btnTitle, except when the form-label rule further down applies.
     */
    public static void showPaymentDialog(final Context context, int drawable, String errorCode, String errorMsg, String btnTitle,String status, final View.OnClickListener btnEvent, final View.OnClickListener btnCancel, DialogInterface.OnDismissListener dismissListener,int paymentStatus,View.OnClickListener viewPaymentDetailsBtnClick) {
        try {
            dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.payment_dialog);


            ImageView statusImg = (ImageView) dialog.findViewById(R.id.statusImg);
            TextView statusText = (TextView) dialog.findViewById(R.id.statusTxt);
            TextView statusDescriptionText = (TextView) dialog.findViewById(R.id.statusDescrptnTxt);
            TextView amountText = (TextView) dialog.findViewById(R.id.txtAmtPaid);
            TextView dateText = (TextView) dialog.findViewById(R.id.dateTxt);
            TextView timeText = (TextView) dialog.findViewById(R.id.timeTxt);
            TextView transactionTxt = (TextView) dialog.findViewById(R.id.transactionIDTxt);
            CardView successCardLayout = (CardView)  dialog.findViewById(R.id.successCardView);
            TextView errorTxnIdText = (TextView) dialog.findViewById(R.id.errorTxnId);
            TextView errorDescriptionText = (TextView) dialog.findViewById(R.id.errorDescription);
            TextView contactBtn =  (TextView)  dialog.findViewById(R.id.contactBtn);
            TextView contactLine1 =  (TextView)  dialog.findViewById(R.id.contactLine1);
            TextView contactLine2 =  (TextView)  dialog.findViewById(R.id.contactLine2);
            LinearLayout errorCardLayout = (LinearLayout) dialog.findViewById(R.id.errorCardView);

            NestedScrollView paymentStatusLayout = (NestedScrollView) dialog.findViewById(R.id.paymentStatusLayout);


            Button btnCancelMessage = (Button) dialog.findViewById(R.id.cancelBtn);

            Button btnOkMessage = (Button) dialog.findViewById(R.id.doneBtn);

            LinearLayout paymentStatusButtonLayout = (LinearLayout)  dialog.findViewById(R.id.paymentStatusButtonLayout);

            ImageView gobackBtn = (ImageView) dialog.findViewById(R.id.gobackBtn);
            TextView viewPaymentDetailsBtn = (TextView) dialog.findViewById(R.id.viewPaymentDetailsBtn);

            if( paymentStatus == 1){
                btnOkMessage.setText("GO TO HOME");
                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.bodytransformationbyk10") && status!=null && !status.equals("")){
                    btnOkMessage.setText("Fill your form now");
                }
                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.fitandlift")){
                    btnOkMessage.setText("Fill your form now");
                }
            }   else    {
                btnOkMessage.setText("RE-TRY PAYMENT");
            }


            gobackBtn.setVisibility(View.GONE);

            statusText.setText(errorCode);
            statusDescriptionText.setText(errorMsg);

            AppUtils.setBoldFont(context, statusText, btnOkMessage, contactBtn);
            AppUtils.setRegularFont(context, statusDescriptionText, contactLine1, contactLine2);

            contactBtn.setOnClickListener(new ContactClickListener(context));
            btnOkMessage.setText(btnTitle);
            // && binds tighter than ||, so the first package needs a non-empty status while the
            // second applies whatever status is. Both also need paymentStatus 1.
            if(paymentStatus == 1 && (AppApplication.packageName.equalsIgnoreCase("com.ydl.bodytransformationbyk10") && status!=null && !status.equals("") || AppApplication.packageName.equalsIgnoreCase("com.ydl.fitandlift"))){
                btnOkMessage.setText("Fill your form now >");
            }
            statusImg.setImageResource(drawable);
            btnOkMessage.setOnClickListener(btnEvent);
            btnCancelMessage.setOnClickListener(btnCancel);
            viewPaymentDetailsBtn.setOnClickListener(viewPaymentDetailsBtnClick);

            // Only when btnTitle is exactly "RETRY" is the details button hidden and the back
            // arrow shown, wired to the same btnCancel listener.
            if(btnOkMessage.getText().toString().equals("RETRY")){
                viewPaymentDetailsBtn.setVisibility(View.GONE);
                gobackBtn.setVisibility(View.VISIBLE);
                gobackBtn.setOnClickListener(btnCancel);
            }

            dialog.setOnDismissListener(dismissListener);
            dialog.show();

        }catch (Error e){
            // Only java.lang.Error is caught here. An exception raised while building the dialog,
            // such as one from a missing view, reaches the caller.
            AppLog.logError("payment dialog error: "+e.getLocalizedMessage());
            showErrorToast(context, "Something went wrong");
        }
    }

    /**
     * timestamp is epoch milliseconds as text, and the output uses the default locale and time
     * zone. A non-numeric timestamp or a bad pattern leaves the result "", which is logged and
     * returned.
     */
    public static String formatTimestamp(String timestamp, String format) {

        String dateString = "";
        try {
            SimpleDateFormat sfd = new SimpleDateFormat(format);
            Date date = new Date(Long.parseLong(timestamp));
            dateString = sfd.format(date);
        } catch (Exception ex) {

        }
        AppLog.logError("Converted Date "+dateString);
        return dateString;

    }
    /**
     * Shows a cancellable spinner with a fixed message through showProgress.
     */
    public static void showWaitDialog(Context context){
        showProgress(context, "Please wait...",true);
    }

    /**
     * Gives the same result as formatTimestamp, because the Timestamp step carries the same
     * milliseconds into the Date.
     */
    public static String formatTime(String timestamp, String format) {

        String dateString = "";
        try {
            SimpleDateFormat sfd = new SimpleDateFormat(format);
            long today = Long.parseLong(timestamp);
            Timestamp ts = new Timestamp(today);
            Date date = new Date(ts.getTime());
            dateString = sfd.format(date);
        } catch (Exception ex) {

        }
        AppLog.logError("Converted Time "+dateString);
        return dateString;

    }

    /**
     * If the stored spinner is showing, only its message and cancelable flag change. Otherwise a
     * new ProgressDialog is made from context and stored, replacing the reference to any hidden
     * one. Errors, such as a context whose window is gone, are logged.
     */
    public static void showProgress(Context context, String message, Boolean isCancelable) {

        try {
            // Updating the showing dialog in place keeps a second spinner from stacking over the
            // first.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setMessage(message);
                progressDialog.setCancelable(isCancelable);
                progressDialog.show();
            } else {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(isCancelable);
                progressDialog.show();
            }

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }
    /**
     * Disables every given view; a null entry throws NullPointerException.
     */
    public static void disableViews(View... v) {
        for (View mView : v) {
            mView.setEnabled(false);
        }
    }

    /**
     * Colours the action text red by reaching into the Snackbar's first child, cast to
     * SnackbarContentLayout, and centres the message in white. The cast depends on the Material
     * library's internal view layout; a different layout there would throw ClassCastException.
     */
    public static void showSnackbar(View view, String message, int length) {

        Snackbar snackbar = Snackbar.make(view, message, length);
        ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.RED);
        snackbar.show();


        TextView textView = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

    }
    /**
     * setElevation takes pixels, so 0.5 is half a pixel whatever the screen density.
     */
    public static void elevateViews(View... v) {
        for (View mView : v) {
            mView.setElevation(new Float(0.5));
        }
    }
    /**
     * Uses the same styling as showSnackbar, plus an action button showing actionTitle that runs
     * onClickListener.
     */
    public static void showSnackbarWithAction(View view, String message, int length,String actionTitle, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar.make(view, message, length);
        ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.RED);
        snackbar.setAction(actionTitle, onClickListener);
        snackbar.show();

        TextView textView = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

    }

    /**
     * Returns the text after youtu.be/, watch?v=, /videos/ or embed/, up to the first #, & or ?,
     * or "error" when none of these appears. For example, ...watch?v=abc123&t=10 gives abc123. The
     * match can be empty, as in watch?v=&x, which returns "". A null url throws.
     */
    public static String extractYoutubeId(String url) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);

        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }
    }


    /**
     * Shows a short toast on the openColor background.
     */
    public static void showInfoToast(Context context, String message){
        showCustomToast(context,message,Toast.LENGTH_SHORT,ContextCompat.getColor(context, R.color.openColor));
    }


    /**
     * Shows a blocking notice only when checkList reports the center or membership flag as "0", or
     * the customer as blocked ("1"); otherwise it returns without a dialog. A non-empty blockedMsg
     * replaces the built-in text. Both action buttons are hidden, so the dialog closes only by
     * back press or an outside touch, after which the ExitOnDismissListener runs. The dialog is
     * local, so dismissDialog does not close it. The flag getters must not return null.
     */
    public static void showBlockedDialog(final Context context, CheckList checkList) {


        boolean showAlert = false;
        String message = "";

        // The center and membership checks come first. The customer-blocked check runs only when
        // neither of them is "0".
        if(checkList.getIsCenterActive().equals("0") || checkList.getIsYDmembership().equals("0")){
            showAlert = true;
            message = "Seems like the Gym has deactivated the app. Contact the Gym manager to learn more.";
            if(checkList.getBlockedMsg()!=null){
                if(!checkList.getBlockedMsg().equals("")){
                    message = checkList.getBlockedMsg();
                }
            }
        }else if(checkList.getIsCustomerBlocked().equals("1")){
            showAlert = true;
            message = "Seems like the Gym has deactivated the app. Contact the Gym manager to learn more.";
            if(checkList.getBlockedMsg()!=null){
                if(!checkList.getBlockedMsg().equals("")){
                    message = checkList.getBlockedMsg();
                }
            }
        }

        if(!showAlert){
            return;
        }

        DialogInterface.OnDismissListener dismissListener = new ExitOnDismissListener();

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(R.layout.custom_dailog_layout);


        final ImageView btnCancel = (ImageView) dialog.findViewById(R.id.image);
        final TextView txtTitle1 = (TextView) dialog.findViewById(R.id.txtTitle1);
        final TextView txtTitle2 = (TextView) dialog.findViewById(R.id.txtTitle2);
        final TextView txtDesc = (TextView) dialog.findViewById(R.id.txtDescription);
        final TextView btnPositive = (TextView) dialog.findViewById(R.id.btnPositive);
        final TextView btnNegative = (TextView) dialog.findViewById(R.id.btnNegative);



        btnCancel.setImageResource(R.drawable.error_page_not_found);

        txtTitle1.setText("OOPS!");
        txtTitle2.setText("Something went wrong");
        txtDesc.setText(message);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));

        hideViews(btnNegative, btnPositive);

        dialog.setOnDismissListener(dismissListener);

        dialog.show();

    }



    /**
     * Shows a toast for the given duration on the openColor background.
     */
    public static void showToastWithDuration(Context context, String message, int duration){
        showCustomToast(context,message,duration,ContextCompat.getColor(context, R.color.openColor));
    }

    /**
     * Multiplies a pack size with unit by qty and shows the total in a readable unit. Spaces are
     * removed and the text upper-cased, then the first matching unit token is stripped in the
     * order KG, ML, L, GRAMS, GRAM, GM, G. ML must come before L and KG before G, because "500ML"
     * also contains L and "1KG" also contains G. Text with no unit token is multiplied as is and
     * shown with an empty unit after a space. On any parse failure the partly cleaned weight is
     * returned: "500 g" with qty "x" returns "500".
     */
    public static String formatWeightTotal(String weight,String qty){

        try {
            String result = "";
            weight = weight.replaceAll("\\s","");
            weight = weight.toUpperCase();
            String unit = "";

            boolean isTypeKg = true;

            if (weight.contains("KG")) {
                weight = weight.replace("KG", "");
                isTypeKg = true;
                unit="kg";
            }

            else if (weight.contains("ML")) {
                weight = weight.replace("ML", "");
                isTypeKg = false;
                unit="l";
            }
            else if (weight.contains("L")) {
                weight = weight.replace("L", "");
                isTypeKg = true;
                unit="l";
            }
            else if (weight.contains("GRAMS")) {
                weight = weight.replace("GRAMS", "");
                isTypeKg = false;
                unit="kg";
            }
            else if (weight.contains("GRAM")) {
                weight = weight.replace("GRAM", "");
                isTypeKg = false;
                unit="kg";
            }
            else if (weight.contains("GM")) {
                weight = weight.replace("GM", "");
                isTypeKg = false;
                unit="kg";
            }
            else if (weight.contains("G")) {
                weight = weight.replace("G", "");
                isTypeKg = false;
                unit="kg";
            }

            // With "500 g" and qty "3", 500 × 3 = 1500, and dividing by 1000 gives 1.5, shown as
            // "1.5 kg". With qty "1", the 0.5 is scaled back to 500 and shown as "500 g".
            Double kg = Double.parseDouble(weight);
            Integer quantity = Integer.parseInt(qty);

            Double cr = kg * quantity;

            // Gram and millilitre amounts are shown in the larger unit once they reach 1000
            if(!isTypeKg){
                cr = cr/1000;
                if(cr<1){
                    cr = cr*1000;
                    if(unit.equals("kg")){
                        unit = unit.replace("kg","g");
                    }
                    if(unit.equals("l")){
                        unit = unit.replace("l","ml");
                    }
                }
            }

            // Double.toString gives "500.0" or "1.5", and the regex drops only a trailing ".0", so
            // whole numbers lose it while others keep their digits. Values of ten million or more
            // come out in exponent form such as "1.0E7", which the regex leaves as is.
            result = cr.toString();
            result = result.replaceAll("\\.0$","");
            result = result+" "+unit;

            return result;
        }catch(Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
            return weight;

        }
    }



    /**
     * Draws a toast from app_toast_layout at the top, stretched across the width, with bgColor
     * behind the semibold msg. Whitespace-only text shows nothing, and a null msg throws
     * NullPointerException.
     */
    public static void showCustomToast(Context context, String msg, int duration,int bgColor)
    {
        if(msg.trim().length()>0){
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP,0,0);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customeToast = inflater.inflate(R.layout.app_toast_layout, null);

            LinearLayout container = customeToast.findViewById(R.id.container);
            container.setBackgroundColor(bgColor);


            TextView messageText = (TextView) customeToast.findViewById(R.id.toastMsg);
            AppUtils.setSemiBoldFont(context, messageText);
            messageText.setText(msg);
            toast.setView(customeToast);
            toast.show();
        }

    }

    /**
     * null or "" become the default symbol in the code. Any other value, even whitespace, is
     * returned unchanged.
     */
    public static String getCurrencySymbol(String symbol){
        if(symbol!=null) {
            if (symbol.equalsIgnoreCase("")) {
                symbol = "\u20b9";
            }

        }else{
            symbol = "\u20b9";
        }

        return symbol;
    }

    /**
     * Counts showings per featureName in preferences and shows the tooltip while the count is
     * below i. i is therefore how many times it may ever appear: i = 1 shows it once and i = 0
     * never. The count goes up right after show(), before the user dismisses it. The tooltip
     * closes only on a tap inside it.
     */
    public static void showTooltipOnce(final Context context, View widget, String title, String featureName, final int i) {
        int id = PrefsManager.getInstance().getInt(featureName,0);
        AppLog.logDebug(featureName+" "+id);
        if(id<i) {
            new SimpleTooltip.Builder(context)
                    .anchorView(widget)
                    .text(title)
                    .backgroundColor(Color.parseColor("#00A4FF"))
                    .arrowColor(Color.parseColor("#00A4FF"))
                    .textColor(Color.WHITE)
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .transparentOverlay(false)
                    .dismissOnOutsideTouch(false)
                    .dismissOnInsideTouch(true)
                    .build()
                    .show();
            PrefsManager.getInstance().putInt(featureName, id + 1);
        }
    }

    /**
     * Returns the current local time in 12-hour form with AM/PM, such as "02:05 PM". The AM/PM
     * text follows the default locale.
     */
    public static String getCurrentTime(){
        String formattedTime="";
        try{
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            Calendar cal = Calendar.getInstance();
            formattedTime = timeFormat.format(cal.getTime());
        }catch (Exception exception){
            formattedTime="";
        }

        return formattedTime;
    }

    public static void showViews(View... v) {
        for (View mView : v) {
            mView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the current time in epoch milliseconds as a decimal string. The Date-to-Calendar
     * step keeps the same instant.
     */
    public static String getCurrentTimestamp(){
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String unformattedTime = String.valueOf(calendar.getTimeInMillis());
        AppLog.logError("Date "+date.toString()+"--"+calendar.getTimeInMillis()+"--"+unformattedTime);

        return unformattedTime;
    }

    /**
     * Empty or null names count as valid, so presence has to be checked elsewhere. Otherwise only
     * ASCII letters, whitespace and apostrophes pass: a name with an apostrophe passes, while one
     * with a hyphen, digit or accented letter fails.
     */
    public static boolean isValidName(String name) {
        if (!TextUtils.isEmpty(name)) {
            String PATTERN =  "^[ A-Za-z\\s']+$"  ;
            Pattern pattern = Pattern.compile(PATTERN);
            Matcher matcher = pattern.matcher(name);

            return matcher.matches();
        } else {
            return true;
        }
    }

    /**
     * Delegates with the device's formatting locale and returns null on failure, like the overload
     * below.
     */
    public static Date parseDate(String date,String format){
        return parseDate(date, format, Locale.getDefault(Locale.Category.FORMAT));
    }

    /** As parseDate(date, format), for text whose day and month names are in the given locale's language. */
    public static Date parseDate(String date, String format, Locale locale){
        // SimpleDateFormat is lenient by default, so an out-of-range field such as day 32 rolls
        // into the next month. parse reads only a leading match, so trailing text is ignored. A
        // null date, an invalid pattern or unreadable text all end in null.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
            Date parsedDate = formatter.parse(date);
            return  parsedDate;
        } catch (Exception e) {
        }

        return null;
    }

    public static boolean isNumeric(String str)
    {

        // True only for non-empty text made entirely of digits. A sign or decimal point fails, so
        // "-5" and "3.5" are false.
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }

    /** True when the text parses as a double, so text such as a lone "." is refused before it is parsed. */
    public static boolean isDecimal(String str) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3",
            // "NaN" and "Infinity", so those count too. A null argument throws
            // NullPointerException, which this catch does not handle.
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True when the text parses as an int. */
    public static boolean isInteger(String str) {
        try {
            // parseInt accepts a leading + or -. Surrounding whitespace, values outside the int
            // range and null all raise NumberFormatException and so return false.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Counts calendar days from startDate to endDate, ignoring the time of day; the result is
     * negative when endDate is before startDate. For example, 23:00 on one day to 01:00 two days
     * later gives 2, and the same pair reversed gives -2. The two ends are swapped first so the
     * counting below always runs forward.
     */
    public static int daysBetween(Timestamp startDate, Timestamp endDate) {
        boolean isReversed = endDate.before(startDate);
        if (isReversed) {
            Timestamp temp = endDate;
            endDate = startDate;
            startDate = temp;
        }
        GregorianCalendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(startDate);
        int days = 0;
        // Truncating both ends to midnight makes the count depend on dates alone, so 23:59 and
        // 00:01 the next day are 1 day apart.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        GregorianCalendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(endDate);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);
        // Within one year the DAY_OF_YEAR difference is exact and needs no loop.
        if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            if (isReversed) {
                return (endCalendar.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR)) * -1;
            }
            return endCalendar.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR);
        }
        // Across years the days are counted one by one
        while (endCalendar.after(startCalendar)) {
            startCalendar.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        return isReversed ? days * -1 : days;
    }

    /**
     * Decides whether a task may be done now. It returns true when
     * AppApplication.restrictTaskWithTime is off, when either bound is empty, or when a time
     * cannot be parsed. Otherwise both times are placed on today (for one package, on the day in
     * dateTime) and now must fall strictly between them; that package checks only the start.
     * Example: "09:00 AM" to "11:00 AM" is true at 10:15 and false at 11:00:30. An end earlier
     * than the start, as in an overnight window, is never met.
     */
    public static boolean isWithinTimeWindow(String startTimeString,String endTimeString,String dateTime){
        boolean within = true;

        try {

            Date dateValue = new Date();
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.benefitfitnessstudio")) {
                dateValue = parseDate(dateTime,"yyyy-MM-dd");
            }


            // The pattern reads 12-hour times, so the AM/PM marker is required and must match the
            // default locale's text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
            if(!AppApplication.restrictTaskWithTime){
                return within;
            }

            if (startTimeString == null || startTimeString.equalsIgnoreCase("")){
                return within;
            }

            if (endTimeString == null || endTimeString.equalsIgnoreCase("")){
                return within;
            }


            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateValue);

            Date time1 = dateFormat.parse(startTimeString);

            // Only the hour and minute of the parsed times are copied; the calendar keeps the day
            // taken from dateValue.
            calendar.set(Calendar.HOUR_OF_DAY, time1.getHours());
            calendar.set(Calendar.MINUTE, time1.getMinutes());
            calendar.set(Calendar.SECOND, 0);
            Date startTime = calendar.getTime();

            Date time2 = dateFormat.parse(endTimeString);

            calendar.set(Calendar.HOUR_OF_DAY, time2.getHours());
            calendar.set(Calendar.MINUTE, time2.getMinutes());
            calendar.set(Calendar.SECOND, 0);
            Date endTime = calendar.getTime();

            Date currentTime = new Date();

            AppLog.logError("Start " + startTime + "\nEnd " + endTime + "\nCurrent "+currentTime);

            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.benefitfitnessstudio")) {
                // For this package the window has no end, so any moment after the start passes.
                if (currentTime.after(startTime)) {
                    return true;
                } else {
                    return false;
                }
            }



            // Both bounds are exclusive.
            if (currentTime.after(startTime) && currentTime.before(endTime)) {
                return true;
            }
            else {
                return false;
            }
        } catch (ParseException e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return within;
    }

    /**
     * Parses and re-formats with the same pattern, which normalises the text: a lenient overflow
     * is rolled over, and a one-digit field comes back zero-padded where the pattern asks for two
     * digits. Unparseable text gives "".
     */
    public static String reformatDate(String dateTime,String format){
        try {
            Date dateValue = parseDate(dateTime,format);
            return formatDate(dateValue,format);
        } catch (Exception ex) {

        }
        return "";
    }

    /**
     * Builds the thumbnail link from the id found by extractYoutubeId. It returns "" when no id is
     * found or the id is empty.
     */
    public static String getYoutubeThumbnail(String url){
        String thumbnail = "";
        String videoId = extractYoutubeId(url);
        if (!videoId.equalsIgnoreCase("") && !videoId.equalsIgnoreCase("error")) {
            thumbnail = "http://img.youtube.com/vi/" + videoId + "/0.jpg";
        }

        return thumbnail;
    }

    /**
     * Formats with the default locale and time zone. A null date or an invalid pattern gives "".
     */
    public static String formatDate(Date dateTime,String format){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

            String date = simpleDateFormat.format(dateTime);
            return date.toString();
        } catch (Exception ex) {

        }
        return "";
    }

    /**
     * Reads a height written as feet.inches, where the part after the point is whole inches, not a
     * fraction. "5.7" is 5 ft 7 in = 67 in × 2.54 = 170.18, and "5.10" is 70 in = 177.8. Text with
     * no point, or with more than one point, is read as feet only: "6" gives 182.88 and "5.7.2"
     * gives 152.4. ".5" is read as 5 inches, giving 12.7. Empty, null or a zero result returns "",
     * and non-numeric parts throw NumberFormatException.
     */
    public static String feetAndInchesToCm(String value) {
        // DecimalFormat keeps at most two fraction digits, rounding half-even, and uses the
        // default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("##.##");
        double cm = 0;
        String cmValue = "";

        if (value != null && !value.equalsIgnoreCase("")) {
            String[] arr = value.split("\\.");
            double feet = 0;
            double inches =0;
            if (arr.length == 2) {
                if (arr[0]!=null && !arr[0].equalsIgnoreCase("") && !arr[0].equalsIgnoreCase("")) {
                    feet = Double.parseDouble(arr[0]);
                }

                if (arr[1]!=null && !arr[1].equalsIgnoreCase("") && !arr[1].equalsIgnoreCase("")) {
                    inches = Double.parseDouble(arr[1]);
                }

            }   else   {

                if (arr[0]!=null && !arr[0].equalsIgnoreCase("") && !arr[0].equalsIgnoreCase("")) {
                    feet = Double.parseDouble(arr[0]);
                }

            }


            inches = inches + (feet * 12);
            cm = inches * 2.54;

            if (cm > 0) {
                cmValue = df.format(cm);
            }

            AppLog.logError("Height FeetAndInch To Cm "+cmValue);
        }


        return cmValue;
    }

    /**
     * Reports whether the login type is anything other than the two member-id logins. A non-empty
     * AppConstants.loginType takes precedence; only when it is "" is the stored FC_LOGIN_TYPE
     * preference read. An empty or unknown type counts as not a member-id login.
     */
    public static boolean isNotMemberIdLogin() {
        AppConfig.getInstance();
        String loginType = "";
        if (AppConstants.loginType.equals("")) {
            loginType = PrefsManager.getInstance().getString("FC_LOGIN_TYPE", "");
        } else {
            loginType = AppConstants.loginType;
        }

        switch (loginType) {
            case "SLIDER_MEMBER_ID_LOGIN":
            case "MEMBER_ID_LOGIN":
                return false;
            default:
                return true;
        }
    }

    /**
     * Builds an int from the day of the month and the time to the second ("ddHHmmss"), plus a
     * random 0–9. Day 15 at 08:30:45 gives 15083045 plus 0 to 9, and the largest value, 31235959 +
     * 9, fits in an int. Two calls in the same second produce the same value with a chance of 1 in
     * 10, and the same day of the month and time in another month gives the same base.
     */
    public static int generateRandomId() {
        Date now = new Date();
        Integer id = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now));

        Random rand = new Random();
        Integer random = rand.nextInt(10);

        id = id + random;
        return id;
    }

    static {
        new SecureRandom();
    }

    /**
     * Hides the soft keyboard attached to view's window. A null view or context is caught and
     * logged.
     */
    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch(Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Dismisses the dialog stored in the shared field. When none was ever built, the
     * NullPointerException is logged at debug level.
     */
    public static void dismissDialog() {
        try {
            dialog.dismiss();
        }catch (NullPointerException npe){
            AppLog.logDebug(npe.getLocalizedMessage());
        }catch(Exception ex){
            AppLog.logDebug(ex.getLocalizedMessage());
        }

    }

    /**
     * Dismisses the stored spinner when it is showing; errors are logged.
     */
    public static void dismissProgress(Context context) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            } else {
                progressDialog = new ProgressDialog(context);
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }
    /**
     * GONE removes the views from layout as well as hiding them; a null entry throws.
     */
    public static void hideViews(View... v) {
        for (View mView : v) {
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * True only when a default network exists and reports itself connected; with no default
     * network the info is null and the result is false. Requires the ACCESS_NETWORK_STATE
     * permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    // A gif by its link (BlogAdapter): loaded as a drawable, which animates.
    public static void loadResourceImage(Context context,ImageView imgView,String url){
        loadImage(context,imgView,url);
    }

    /**
     * Loads a drawable resource as a circular bitmap and passes it to CircularImageTarget, along
     * with the spinner and the view. As in loadProfileImage, the memory cache is skipped.
     */
    public static void loadResourceImage(Context context,ImageView imgView,int id){
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStrokeWidth(1F);
        progressDrawable.setCenterRadius(50 );
        progressDrawable.start();

        RequestOptions requestOptions = new RequestOptions().circleCrop().skipMemoryCache(true).placeholder(progressDrawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        RequestBuilder requestBuilder = Glide.with(context).asBitmap();
        // load(resource id) keys the image by the app version and the current night mode.
        requestBuilder = requestBuilder.load(id);

        requestBuilder.apply(requestOptions).
                into(new CircularImageTarget(progressDrawable,context,imgView));




    }

    /**
     * Closes the spinner using the application context, for code that has no context at hand.
     */
    public static void closeProgress() {
        dismissProgress(AppApplication.appContext);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. context must be an Activity, since without FLAG_ACTIVITY_NEW_TASK a start from
     * another kind of context throws.
     */
    public static void callPhoneNo(Context context, String phoneNo) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo)));
    }

    /**
     * Returns today's date in yyyy-MM-dd form, in the default time zone.
     */
    public static String getCurrentDate() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    public static String getClientParam() {
        return AppConstants.CLIENT_ID;
    }

    public static String getFitnessCenterId() {
        return AppConstants.centerId;
    }

    /**
     * The time from start to end (both "yyyy-MM-dd HH:mm:ss") as "HH:mm:ss" from one hour on,
     * otherwise "mm:ss"; "" when either cannot be read.
     */
    public static String getTimeDifference(String startTime, String endTime) {
        Date start = parseDate(startTime, "yyyy-MM-dd HH:mm:ss");
        Date end = parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
        if (start == null || end == null) {
            return "";
        }
        // Math.max clamps an end before the start to zero, and integer division drops the
        // milliseconds. For example, 3725 s gives hours 1 and so "01:02:05", 125 s gives "02:05",
        // and a reversed pair gives "00:00".
        long seconds = Math.max(0, (end.getTime() - start.getTime()) / 1000);
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

}
