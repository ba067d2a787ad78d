/*
 * Shows one member's community profile. It covers the header, follow state, counts, body data and
 * a paged post list, plus a bottom sheet listing followers, following, post likers or referrals,
 * and picture upload on the user's own profile. onCreate wires the views and starts a profile load
 * and, when community is on, the first post page. Every request goes through loadData, which maps
 * an action string to a CommunityApi call. Results return through the CommunityCallback methods
 * and through EventBus handlers that are registered only between onStart and onStop. Click
 * handlers and result handlers share requestType, clickedPosition, the page counters and the
 * pending flags, so each result acts on whatever the last request left in them.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.ClientProfileDO;
import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.model.community.FriendRequestDO;
import com.zaldeto.arccustomerapp.model.community.PostLikeDO;
import com.zaldeto.arccustomerapp.model.community.PostReportDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerProfileDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.CustomerInformationFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.CoinBalanceActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.LeaderboardActivity;
import com.zaldeto.arccustomerapp.view.dashboard.childyogis.AddChildFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.ClientListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.PostListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.BodyPartAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileEditActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.YDLFormActivity;
import com.zaldeto.arccustomerapp.view.newMember.CompleteProfileActivity;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.zaldeto.arccustomerapp.viewModel.community.bo.ReferralListCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.api.UploadDataAltCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Receives CommunityCallback results only from requests whose CommunityApi got this activity as
 * callback. In loadData those are the profile, showPost and myReferralList paths, plus the two
 * profile reloads. Every other action reports back through the EventBus handlers.
 */
public class CommunityProfileActivity extends AppCompatActivity implements View.OnClickListener, CommunityApi.CommunityCallback {

    //Variable Declaration
    public String postFilter = "", requestType = "", clickedPostId = "", userPicUrl = "", coverUrl = "";
    /**
     * profileUserId and profileUserType come from the intent extras and name the profile on screen
     * for the life of the activity. clickedUserId and clickedUserType are taken from the last
     * tapped post and sent with likePost. campaignId and campaignName are copied from the profile
     * response, defaulting to empty. sizeUnit is the unit string written by isImageWithinLimit.
     */
    public String clickedUserId = "", clickedUserType = "", searchText = "", campaignId = "", campaignName = "", profileUserType, profileUserId="", sizeUnit;

    /**
     * Holds a picked image URI while READ_EXTERNAL_STORAGE is being requested, so that
     * onRequestPermissionsResult can start the crop with it afterwards.
     */
    private Uri pendingUri;
    /**
     * Both page counters are 1-based. postPage grows on scroll and onError steps it back.
     * clientPage is reset to 1 whenever a list opens or a search changes. totalPosts and
     * totalClients are the server totals that stop paging. clickedPosition indexes postsList after
     * a post action and clientsList after a sheet row action, so its meaning depends on which
     * adapter fired last. REQUEST_CODE_EDIT is the request code for the edit and information form
     * screens.
     */
    public int postPage = 1, clientPage = 1, totalPosts, totalClients, clickedPosition = 0, clickedIndex = 0, REQUEST_CODE_EDIT=124;
    /**
     * requestPending is set only by the header follow button and cancel text. When it is true, the
     * FriendRequestDO handler redraws the header; when false, it updates the tapped sheet row.
     * uploadingPic tells the BaseResponseDO handler that a success belongs to a picture upload
     * rather than a post deletion.
     */
    private boolean requestPending = false, uploadingPic = false;
    /**
     * Rounded size of the last checked image, in the unit held in sizeUnit; both are written by
     * isImageWithinLimit.
     */
    private float imageSizeValue;

    /**
     * The signed-in user's customer profile, stored by the CustomerProfileDO event handler. Until
     * that event arrives it is null, and the edit screen then opens without the data extra.
     */
    private CustomerProfileDO customerProfile;
    /**
     * Days ticked in the veg-days dialog. They are joined with commas and passed as the days
     * argument of every profile load, so MONDAY and FRIDAY go out as MONDAY,FRIDAY.
     */
    public ArrayList<String> selectedDays = new ArrayList<>();

    /**
     * Last post page response. Its total count is the base that removals subtract from. onCreate
     * starts it as an empty object, before any page has arrived.
     */
    private CommunityPostListDO postListData;
    /**
     * Accumulates every loaded post page in order. The adapter reads this same list, so each
     * change is followed by notifyDataSetChanged.
     */
    private ArrayList<CommunityPostListDO.AllPost> postsList;
    private ClientListAdapter clientsAdapter;
    /**
     * Rows of whichever list the bottom sheet currently shows. A first page clears it and later
     * pages append to it.
     */
    private ArrayList<CommunityClientListDO.AllClient> clientsList;
    private LinearLayoutManager clientsLayoutManager, postsLayoutManager;
    /**
     * Action of the list now in the sheet: postLikeList, followingList or followersList. Scroll
     * paging and search reuse it as the request type.
     */
    private String clientListType = "";
    /**
     * Kept so the previous watcher can be removed before a new one is added on each list response,
     * leaving one watcher on the search field at a time.
     */
    private TextWatcher clientSearchWatcher;
    // The user the last request was for (a tapped row's user for a row action), so RETRY replays it.
    private String requestUserId = "";

    /**
     * Static, so it is shared by every instance of this screen. It is split from the profile's
     * comma-separated veg days without trimming, so only exact entries such as MONDAY match the
     * dialog's contains checks.
     */
    private static List<String> vegDays;
    /**
     * encodedImage holds the Base64 JPEG about to be uploaded. uploadType is profilePic or
     * coverPic. The edit icon clicks set it, and the crop and result code read it to choose the
     * aspect ratio, target width and upload call.
     */
    private String encodedImage, uploadType = "";
    private Intent currentIntent;

    //Layout Declaration
    private CoordinatorLayout coordinatorLayout;
    private NestedScrollView scrollView;

    private RelativeLayout clientPicLayout, navBarLayout;
    private ImageView coverPicImage, userImage, followIcon,profileEditIcon, profileEditImg,editCoverIcon;
    private TextView nameTxt, memberCodeTxt, emailPhoneTxt, cancelTxt;

    private LinearLayout followLayout, requestLayout, communityLayout, meterLayout;
    private TextView followTxt;
    private View divider1;

    private TextView profileMeterTitleTxt, profileMeterDescTxt;
    private ProgressBar profileMeterBar;

    private TextView postCountTxt, followersCountTxt, followingCountTxt, checkInsCountTxt, checkInsLbl;
    private TextView postsLbl, followersLbl, followingLbl;
    private LinearLayout followersLayout, followingLayout, checkInsLayout;
    private View divider2;

    private LinearLayout genderDobLevelLayout, basicLayout, goalLayout;
    private TextView genderLbl, genderTxt, dobLbl, dobTxt, weightLbl, weightTxt, heightLbl, heightTxt, levelTxt, levelLbl, goalLbl, goalTxt;
    private View divider3View, divider4, analysisView;

    private LinearLayout divider3, workoutAnalysisLayout, cardioAnalysisLayout;
    private TextView workoutLbl, cardioLbl;

    private LinearLayout aboutLayout;
    private TextView emailLbl, emailTxt, phoneLbl, phoneTxt, memberIdNoLbl, memberIdTxt;
    private RecyclerView postsRecycler;
    private TextView noFeedsLbl;
    private ImageButton backBtn;
    private SpinKitView loadMorePostLoader;

    private LinearLayout campaignLayout, campaignPointLayout, rankLayout;
    private TextView pointTxt, pointLbl, rankTxt, rankLbl;
    private View rankView;

    //Layout Declaration For Gym
    private LinearLayout fitnessFormLayout, customFormLayout, physioFormLayout, vegDaysLayout, myReferralLayout;
    private TextView otherGymFormTxt, customFormTxt, physioFormTxt, vegDaysLbl, myReferralLbl;
    private View otherGymFormView, customFormView, physioFormView, vegDaysDivider;

    //Bottom Sheet Declaration
    private LinearLayout bottomSheetContainer;
    private NestedScrollView bottomScrollView;
    private TextView bottomSheetTitleTxt, noClientLbl;
    private ImageView bottomSheetCancelIcon;
    private TextInputLayout searchClientTil;
    private EditText searchClientEt;
    private RecyclerView clientsRecycler;
    private BottomSheetBehavior bottomSheetBehavior;
    private SpinKitView clientsLoader;
    /**
     * Blocks a second client page request while one is in flight. The client list success handler,
     * the error event and onStop clear it.
     */
    private boolean isLoadingMore = false;
    private PostListAdapter postsAdapter;
    private LinearLayout levelLayout;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // app-wide restriction switch is on.
        if(AppApplication.restrictScreenshot){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_client_profile);

        // All setup sits in one try block. An exception at any step is only logged, and everything
        // after it in onCreate, including the later listeners and adapters, is skipped.
        try{
            // Initialising the layout items
            coordinatorLayout = findViewById(R.id.mainContainer);
            scrollView = findViewById(R.id.scrolling);
            LinearLayout mainLayout = findViewById(R.id.linearMain);

            clientPicLayout = findViewById(R.id.clientPicRL);
            coverPicImage = findViewById(R.id.coverPic);
            editCoverIcon = findViewById(R.id.editCoverImg);
            userImage = findViewById(R.id.userImg);
            profileEditImg = findViewById(R.id.profileEditImg);
            nameTxt = findViewById(R.id.txtUserName);
            memberCodeTxt = findViewById(R.id.txtMemberId);
            emailPhoneTxt = findViewById(R.id.txtEmailPhone);

            followLayout = findViewById(R.id.linearFollow);
            requestLayout = findViewById(R.id.linearRequest);
            followIcon = findViewById(R.id.userFollow);
            followTxt = findViewById(R.id.txtFollow);
            cancelTxt = findViewById(R.id.txtCancel);
            divider1 = findViewById(R.id.div1);

            meterLayout = findViewById(R.id.meterLayout);
            profileMeterTitleTxt = findViewById(R.id.profileMeterTitle);
            profileMeterDescTxt = findViewById(R.id.profileMeterDescription);
            profileMeterBar = findViewById(R.id.profileMeter);

            communityLayout = findViewById(R.id.linearCommunity);

            LinearLayout noPostsCheckinsLayout = findViewById(R.id.linearNoPost);
            postCountTxt = findViewById(R.id.noPostTxt);
            postsLbl = findViewById(R.id.postsLbl);

            followersLayout = findViewById(R.id.linearFollowers);
            followersCountTxt = findViewById(R.id.followersTxt);
            followersLbl = findViewById(R.id.followersLbl);

            followingLayout = findViewById(R.id.linearFollowing);
            followingCountTxt = findViewById(R.id.followingTxt);
            followingLbl = findViewById(R.id.followingLbl);

            checkInsLayout = findViewById(R.id.linearCheckIns);
            checkInsCountTxt = findViewById(R.id.checkInsTxt);
            checkInsLbl = findViewById(R.id.checkInsLbl);

            divider2 = findViewById(R.id.div2);

            genderDobLevelLayout = findViewById(R.id.linearGenderDobLevel);
            LinearLayout genderLayout = findViewById(R.id.linearGender);
            genderTxt = findViewById(R.id.genderTxt);
            genderLbl = findViewById(R.id.genderLbl);
            LinearLayout dobLayout = findViewById(R.id.linearDob);
            dobTxt = findViewById(R.id.dobTxt);
            dobLbl = findViewById(R.id.dobLbl);
            goalLayout = findViewById(R.id.linearGoal);
            goalTxt = findViewById(R.id.goalTxt);
            goalLbl = findViewById(R.id.goalLbl);

            divider3View = findViewById(R.id.div3);
            basicLayout = findViewById(R.id.linearBasic);
            LinearLayout weightLayout = findViewById(R.id.linearWeight);
            weightTxt = findViewById(R.id.weightTxt);
            weightLbl = findViewById(R.id.weightLbl);
            LinearLayout heightLayout = findViewById(R.id.linearHeight);
            heightTxt = findViewById(R.id.heightTxt);
            heightLbl = findViewById(R.id.heightLbl);

            levelLayout = findViewById(R.id.linearLevel);
            levelTxt = findViewById(R.id.levelTxt);
            levelLbl = findViewById(R.id.levelLbl);
            levelLayout = findViewById(R.id.linearLevel);
            dobTxt = findViewById(R.id.dobTxt);
            dobLbl = findViewById(R.id.dobLbl);

            divider4 = findViewById(R.id.div4);

            divider3 = findViewById(R.id.anlysisLayout);
            workoutAnalysisLayout = findViewById(R.id.workoutAnlysisLayout);
            workoutLbl = findViewById(R.id.workoutLbl);
            cardioAnalysisLayout = findViewById(R.id.cardioAnlysisLayout);
            cardioLbl = findViewById(R.id.cardioLbl);
            analysisView = findViewById(R.id.analysisView);

            aboutLayout = findViewById(R.id.aboutLayout);
            TextView aboutLbl = findViewById(R.id.aboutLabel);
            emailLbl = findViewById(R.id.emailLabel);
            emailTxt = findViewById(R.id.email);
            phoneLbl = findViewById(R.id.phoneLabel);
            phoneTxt = findViewById(R.id.phone);
            memberIdNoLbl = findViewById(R.id.memberIdNoL);
            memberIdTxt = findViewById(R.id.memberId);

            postsRecycler = findViewById(R.id.clientPostRV);
            noFeedsLbl = findViewById(R.id.noFoundLbl);

            navBarLayout = findViewById(R.id.navBarLayout);
            backBtn = findViewById(R.id.backBtn);
            profileEditIcon = findViewById(R.id.profileEdit);
            loadMorePostLoader = findViewById(R.id.loadMorePost);

            campaignLayout = findViewById(R.id.campaignLayout);
            campaignPointLayout = findViewById(R.id.campaignPointLayout);
            pointTxt = findViewById(R.id.pointTxt);
            pointLbl = findViewById(R.id.pointLbl);
            rankLayout = findViewById(R.id.rankLayout);
            rankTxt = findViewById(R.id.rankTxt);
            rankLbl = findViewById(R.id.rankLbl);
            rankView = findViewById(R.id.rankView);
            // Both campaign taps open their screens only when the profile shown is the signed-in
            // user's own; see onClick.
            campaignPointLayout.setOnClickListener(this);
            rankLayout.setOnClickListener(this);


            //Initialising items for Gym
            fitnessFormLayout = findViewById(R.id.fitnessFormLayout);
            otherGymFormTxt = findViewById(R.id.lblOtherGymForm);
            otherGymFormView = findViewById(R.id.otherGymFormView);

            customFormLayout = findViewById(R.id.customFormLayout);
            customFormTxt = findViewById(R.id.lblCustomForm);
            customFormView = findViewById(R.id.customFormView);

            physioFormLayout = findViewById(R.id.physioFormLayout);
            physioFormTxt = findViewById(R.id.lblphysioForm);
            physioFormView = findViewById(R.id.physioFormView);
            vegDaysLayout = findViewById(R.id.vegDaysLayout);
            vegDaysLbl = findViewById(R.id.lblVegDays);
            vegDaysDivider = findViewById(R.id.divVegDays);

            myReferralLayout = findViewById(R.id.myReferralLayout);
            myReferralLbl = findViewById(R.id.lblMyReferral);
            myReferralLayout.setOnClickListener(this);
            myReferralLbl.setOnClickListener(this);

            fitnessFormLayout.setOnClickListener(this);
            otherGymFormTxt.setOnClickListener(this);
            customFormLayout.setOnClickListener(this);
            physioFormLayout.setOnClickListener(this);
            physioFormTxt.setOnClickListener(this);
            vegDaysLayout.setOnClickListener(this);

            // Setting OnClick Listeners
            coverPicImage.setOnClickListener(this);
            editCoverIcon.setOnClickListener(this);
            userImage.setOnClickListener(this);
            profileEditImg.setOnClickListener(this);
            requestLayout.setOnClickListener(this);
            cancelTxt.setOnClickListener(this);
            meterLayout.setOnClickListener(this);
            followersLayout.setOnClickListener(this);
            followingLayout.setOnClickListener(this);
            backBtn.setOnClickListener(this);
            profileEditIcon.setOnClickListener(this);
            workoutAnalysisLayout.setOnClickListener(this);
            cardioAnalysisLayout.setOnClickListener(this);
            // Initialising the Fonts
            applyFonts();
            // Hiding layouts which needs to be shown as per the code
            AppUtils.hideViews(clientPicLayout, editCoverIcon, profileEditImg, followLayout, cancelTxt, meterLayout, communityLayout, divider2, genderDobLevelLayout, divider3View, basicLayout,
                    divider4, postsRecycler, noFeedsLbl, navBarLayout, aboutLayout,
                    fitnessFormLayout, physioFormLayout,myReferralLayout, customFormLayout);
            // Every optional section starts hidden. bindClientProfile shows sections once the
            // profile arrives, depending on whether it is the user's own profile and on the
            // profile type.
            AppUtils.hideViews(divider3, analysisView, campaignLayout, rankView, vegDaysLayout);

            //Initialising items for Data Manager
            initDataManager();

            // Getting Data from Intent
            profileUserId = getIntent().getStringExtra("profileUserId");
            // If the profileUserId extra is absent, the field is null and the own-profile
            // equalsIgnoreCase check below throws when community is on, so the rest of setup is
            // skipped.
            profileUserType = getIntent().getStringExtra("profileUserType");
            AppLog.logError("Data "+profileUserId);

            // Calling the API for Profile Details
            requestType = "profile";
            // Only userId, userType and the joined days reach loadUserProfile. The post and client
            // arguments are ignored for the profile action, and the answer arrives in onProfile.
            loadData(requestType, profileUserId, postFilter, postPage, profileUserType ,"", "", "", searchText, clientPage, clickedIndex,profileUserId, TextUtils.join(",", selectedDays));

            // Initialising objects for Post List
            postListData = new CommunityPostListDO();

            // If Community Is allowed then Showing the Post List
            if(AppApplication.isCommunityAllowed){
                // The user's own profile asks for posts with an empty filter, while another
                // member's profile uses the active filter. Both start at page 1, which loadData
                // treats as a first load with the blocking progress dialog.
                if(profileUserId.equalsIgnoreCase(PrefsManager.getInstance().getString("USER_ID","0"))){
                    requestType = "showPost";
                    postFilter = "";
                    postPage = 1;
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType,"", "", "", searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }else{
                    requestType = "showPost";
                    postFilter = "active";
                    postPage = 1;
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType,"", "", "", searchText, clientPage, clickedIndex , profileUserId, TextUtils.join(",", selectedDays));
                }
            }

            // Initialising Posts List
            postsList = new ArrayList<>();
            postsAdapter = new PostListAdapter(this, postsList, new ItemActionCallback() {
                @Override
                public void onAction(View view, String action, String id) {
                }

                @Override
                public void onActionWithPosition(View view, int position, String action, int status) {
                    // Records which post was acted on. The like, delete and report results later
                    // edit postsList at clickedPosition, so tapping another post before a result
                    // arrives retargets that result. The adapter's action string becomes the
                    // request type passed to loadData.
                    clickedPosition = position;
                    requestType = action;
                    clickedPostId = postsList.get(clickedPosition).getPostId();
                    clickedUserId = postsList.get(clickedPosition).getUserId();
                    clickedUserType = postsList.get(clickedPosition).getUserType();
                    loadData(requestType,profileUserId,postFilter,postPage, profileUserType, clickedPostId , clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }
            }, "clientProfile");

            postsLayoutManager = new LinearLayoutManager(CommunityProfileActivity.this);
            postsRecycler.setAdapter(postsAdapter);
            postsRecycler.setLayoutManager(postsLayoutManager);
            postsRecycler.setHasFixedSize(true);
            // With nested scrolling off, the NestedScrollView scrolls the whole page, and post
            // paging is detected from its scroll rather than the RecyclerView's.
            postsRecycler.setNestedScrollingEnabled(false);

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom counts as reached when scrollY is at least the content height
                    // minus the viewport height, and only while scrolling down. For example, 3000
                    // px of content in an 1800 px view triggers at scrollY 1200.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                            // Pages only while fewer posts are loaded than the server total: with
                            // totalPosts 25 and 20 loaded, 20 <= 24 passes, and at 25 loaded it
                            // stops. The loader visibility check stops a second request while a
                            // later page is loading, because loadData shows that loader for every
                            // page above 1.
                            if (postsLayoutManager.getItemCount() <= totalPosts-1) {
                                if (postsLayoutManager.getChildCount() + postsLayoutManager.findFirstVisibleItemPosition() >= postsLayoutManager.getItemCount() && loadMorePostLoader.getVisibility() != View.VISIBLE) {
                                    requestType = "showPost";
                                    // postPage is advanced before the request. onError steps it
                                    // back if this page fails, so the same page is asked for
                                    // again.
                                    postPage += 1;
                                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                                }
                            }
                        }
                    }

                }
            });

            bottomSheetContainer = findViewById(R.id.bottomSheetContainer);
            bottomScrollView = findViewById(R.id.bottomScrolling);
            bottomSheetTitleTxt = findViewById(R.id.bottomSheetTitleTxt);
            bottomSheetCancelIcon = findViewById(R.id.bottomSheetCancelImg);
            searchClientTil = findViewById(R.id.inputSearchClientTil);
            searchClientEt = findViewById(R.id.searchClientEt);
            clientsRecycler = findViewById(R.id.clientListsRV);
            noClientLbl = findViewById(R.id.noClientLbl);
            clientsLoader = findViewById(R.id.loadMoreLoader);

            // Behavior of the sheet container. Non-empty list responses expand it, and the back
            // key and the cancel icon collapse it.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);

            bottomSheetCancelIcon.setOnClickListener(this);

            clientsList = new ArrayList<>();
            clientsAdapter = new ClientListAdapter(CommunityProfileActivity.this, clientsList, new ItemActionCallback() {
                @Override
                public void onAction(View view, String action, String id) {
                }

                @Override
                public void onActionWithPosition(View view, int position, String action, int status) {
                    // status becomes clickedIndex. The tapped row's user is the target of the
                    // request, while profileUserId keeps the profile owner.
                    clickedPosition = position;
                    requestType = action;
                    clickedIndex = status;
                    String rowUserId = clientsList.get(clickedPosition).getClientUserId();
                    // Passing the row's user as both userId and profileId points
                    // sendFriendRequest, loadReceivedRequests and unfriendUser at that row.
                    // requestPending stays false, so the FriendRequestDO result updates the row
                    // rather than the header.
                    loadData(requestType, rowUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, rowUserId, TextUtils.join(",", selectedDays));
                }
            });
            clientsRecycler.setAdapter(clientsAdapter);
            clientsLayoutManager = new LinearLayoutManager(CommunityProfileActivity.this);
            clientsRecycler.setLayoutManager(clientsLayoutManager);
            clientsRecycler.setNestedScrollingEnabled(false);
            clientsRecycler.setHasFixedSize(true);

            bottomScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                            // With totalClients 30, twenty loaded rows pass (20 < 30) and the next
                            // client page is requested.
                            if (clientsLayoutManager.getItemCount() < totalClients && !isLoadingMore) {
                                if (clientsLayoutManager.getChildCount() + clientsLayoutManager.findFirstVisibleItemPosition() >= clientsLayoutManager.getItemCount()) {
                                    // Set before the request so that further scroll events at the
                                    // bottom do not repeat it while the page is loading.
                                    isLoadingMore = true;
                                    // Paging reuses the action of the list currently shown,
                                    // remembered in clientListType, so followers keep paging as
                                    // followers.
                                    requestType = clientListType;
                                    clientPage += 1;
                                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                                }
                            }
                        }
                    }

                }
            });

        }catch(Exception e){
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing here and unsubscribing in onStop means the EventBus handlers run only while
        // the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // A client page that answers while stopped is not delivered, so paging may ask again on return.
        isLoadingMore = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still tied to this activity so that it does not outlive
        // the screen.
        AppUtils.dismissProgress(this);
    }

    /**
     * Applies the app's font weights to views already found in onCreate, so it has to run after
     * the findViewById calls.
     */
    private void applyFonts(){
        // Setting Bold Fonts
        AppUtils.setBoldFont(this, nameTxt, followTxt, cancelTxt, postCountTxt, followersCountTxt, followingCountTxt, checkInsCountTxt,
                genderTxt, dobTxt, weightTxt, heightTxt, levelTxt, goalTxt, pointTxt, rankTxt);
        // Setting Medium Fonts
        AppUtils.setSemiBoldFont(this, postsLbl, followersLbl, followingLbl, checkInsLbl,
                genderLbl, dobLbl, weightLbl, heightLbl, levelLbl, goalLbl, pointLbl,rankLbl);
        // Setting Regular Fonts
        AppUtils.setRegularFont(this, emailLbl, emailTxt, phoneLbl, phoneTxt, memberIdNoLbl, memberIdTxt, memberCodeTxt, emailPhoneTxt);
        // Setting SemiBold Fonts
        AppUtils.setSemiBoldFont(this, workoutLbl, cardioLbl, otherGymFormTxt, customFormTxt, physioFormTxt, myReferralLbl, vegDaysLbl);
    }

    /**
     * Single entry point for every request. It stores userId for RETRY, then cancels at most one
     * shared CommunityApi call: the first non-null of the like, followers, following and profile
     * calls, in that order. It then runs up to three independent action checks on a fresh
     * CommunityApi. For the list actions, page 1 clears the rows first, and later pages show only
     * the small loader.
     */
    public void loadData(String action,String userId, String postFilter, int postCount, String userType, String postId, String clickedUserId, String clickedUserType, String searchText, int clientPage, int clickedIndex, String profileId, String days){
        requestUserId = userId;
        if(CommunityApi.postLikeCall != null){
            CommunityApi.postLikeCall.cancel();
            CommunityApi.postLikeCall = null;
        }else if(CommunityApi.followersCall != null){
            CommunityApi.followersCall.cancel();
            CommunityApi.followersCall = null;
        }else if(CommunityApi.followingCall != null){
            CommunityApi.followingCall.cancel();
            CommunityApi.followingCall = null;
        }else if(CommunityApi.profileCall != null){
            CommunityApi.profileCall.cancel();
            CommunityApi.profileCall = null;
        }

        CommunityApi communityApi = new CommunityApi(this);
        // The profile load and the first post page show a blocking progress dialog. Later post
        // pages show the small loader instead, which the scroll listener also uses to tell that a
        // request is in flight.
        if(action.equalsIgnoreCase("profile")){
            AppUtils.showProgress(this, "Please wait...", true);
            communityApi.callback = this;
            communityApi.loadUserProfile(userId, userType, days);
        }else if(action.equalsIgnoreCase("showPost")){
            if(postCount == 1){
                AppUtils.showProgress(this, "Please wait...", true);
                communityApi.callback = this;
                communityApi.loadPostList(postCount, postFilter, userId, userType);
            }else{
                AppUtils.showViews(loadMorePostLoader);
                communityApi.callback = this;
                communityApi.loadPostList(postCount, postFilter, userId, userType);
            }
        }

        // Post actions send the clicked post's id. likePost also sends the owner's id and type
        // taken from the last tapped post.
        if(action.equalsIgnoreCase("likePost")){
            communityApi.likePost(postId, clickedUserType, clickedUserId);
        }else if(action.equalsIgnoreCase("deletePost")){
            communityApi.deletePost(postId);
        }else if(action.equalsIgnoreCase("reportPost")){
            communityApi.reportPost(postId);
        }else if(action.equalsIgnoreCase("postLikeList")){
            // Remembered so that scrolling and search ask for more likers of the same post. Unlike
            // the follower lists, this branch reads the field clientPage rather than the argument.
            clientListType = action;
            // The first page check uses the activity's current page
            if(this.clientPage == 1){
                clientsList.clear();
                clientsAdapter.notifyDataSetChanged();
                communityApi.loadPostLikes(postId, clientPage, searchText);
            }else{
                AppUtils.showViews(clientsLoader);
                communityApi.loadPostLikes(postId, clientPage, searchText);
            }
        }else if(action.equalsIgnoreCase("Follow") || action.equalsIgnoreCase("requestCancel") || action.equalsIgnoreCase("Follow Back")){
            communityApi.sendFriendRequest(userId);
        }else if(action.equalsIgnoreCase("Accept") || action.equalsIgnoreCase("receivedCancel")){
            communityApi.loadReceivedRequests(profileId, clickedIndex);
        }else if(action.equalsIgnoreCase("Following")){
            // Tapping a Following label unfollows the user in profileId: the profile owner from
            // the header, or the row user from the sheet.
            communityApi.unfriendUser(profileId);
        }

        if(action.equalsIgnoreCase("followingList")){
            clientListType = action;
            // For these two lists the clientPage argument decides the first page, so the search
            // watcher's literal 1 always clears and reloads.
            if(clientPage == 1){
                clientsList.clear();
                clientsAdapter.notifyDataSetChanged();
                communityApi.loadFollowing(userId, clientPage, searchText);
            }else{
                AppUtils.showViews(clientsLoader);
                communityApi.loadFollowing(userId, clientPage, searchText);
            }
        }else if(action.equalsIgnoreCase("followersList")){
            clientListType = action;
            if(clientPage == 1){
                clientsList.clear();
                clientsAdapter.notifyDataSetChanged();
                communityApi.loadFollowers(userId, clientPage, searchText);
            }else{
                AppUtils.showViews(clientsLoader);
                communityApi.loadFollowers(userId, clientPage, searchText);
            }
        }else if(action.equalsIgnoreCase("myReferralList")){
            // Referrals always use the signed-in user's id from preferences rather than
            // profileUserId, and they carry searchText. The call is stored in profileCall so the
            // next loadData can cancel it. onClientList, which titles the sheet My Referrals,
            // renders the rows.
            AppUtils.showWaitDialog(this);
            communityApi.callback = this;
            CommunityApi.profileCall = CommunityApi.service.myReferralList(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), searchText);
            CommunityApi.profileCall.enqueue(new ReferralListCallback(communityApi));
        }
    }

    /**
     * Requests the customer profile through ProfileRepository. customerProfile is filled only by
     * the CustomerProfileDO event handler, and the edit screen uses it.
     */
    private void initDataManager(){
        ProfileRepository repo = new ProfileRepository(this);
        repo.loadProfile();
    }

    /**
     * Fills the screen from a profile response and decides which sections show. Visibility is
     * applied in layers: individual fields first, then community on or off, then own profile
     * versus customer, trainer or gym. A later rule therefore overrides an earlier one for the
     * same view. Any exception is logged, and the views not yet reached keep their previous state.
     */
    @SuppressLint("SetTextI18n")
    private void bindClientProfile(ClientProfileDO clientProfileDO) {
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMorePostLoader);
        try{
            // Setting profile data
            if(!clientProfileDO.getUserCoverPic().equalsIgnoreCase("") && !clientProfileDO.getUserCoverPic().equalsIgnoreCase("https://www.yourdigitallift.com/static/")){
                AppUtils.loadImage(this, coverPicImage, clientProfileDO.getUserCoverPic());
                coverUrl = clientProfileDO.getUserCoverPic().trim();
                if(clientProfileDO.getUserId().trim().equalsIgnoreCase(PrefsManager.getInstance().getString("USER_ID", ""))){
                    PrefsManager.getInstance().putString("USER_COVER_URL", clientProfileDO.getUserCoverPic().trim());
                }
            }

            // Same check for the profile picture, with a placeholder icon when none exists. The
            // URL is kept in userPicUrl so a tap can open the zoom screen.
            if(!clientProfileDO.getUserProfilePic().equalsIgnoreCase("") && !clientProfileDO.getUserProfilePic().equalsIgnoreCase("https://www.yourdigitallift.com/static/")){
                 AppUtils.loadProfileImage(this, userImage, clientProfileDO.getUserProfilePic());
                 userPicUrl = clientProfileDO.getUserProfilePic();
                if(clientProfileDO.getUserId().trim().equalsIgnoreCase(PrefsManager.getInstance().getString("USER_ID", ""))){
                    PrefsManager.getInstance().putString("USER_DP_URL", clientProfileDO.getUserProfilePic().trim());
                }
            }else{
                userImage.setImageResource(R.drawable.ic_user_color);
            }

            // Setting veg days
            if(AppApplication.packageName.equalsIgnoreCase("com.ydl.paushtikkswitch")){
                AppUtils.showViews(vegDaysLayout);
                if(clientProfileDO.getVegDays() != null && !clientProfileDO.getVegDays().equalsIgnoreCase("")) {
                    try {
                        vegDays = Arrays.asList( clientProfileDO.getVegDays().split("\\,"));
                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                    }
                }
            }else{
                AppUtils.hideViews(vegDaysLayout);
            }

            nameTxt.setText(clientProfileDO.getUserName());
            followersCountTxt.setText(clientProfileDO.getUserFollowersCount());
            followingCountTxt.setText(clientProfileDO.getUserFollowingCount());
            checkInsCountTxt.setText(clientProfileDO.getUserCheckins());
            // The post count is taken from totalPosts, which the post list response sets. It shows
            // 0 if the profile arrives before the first post page.
            postCountTxt.setText(String.valueOf(totalPosts));

            // When a last check-in date exists, the check-ins slot shows that date and its label
            // instead of the count.
            if(clientProfileDO.getLastCheckInDate() != null){
                checkInsLbl.setText("Last Check-In");
                checkInsCountTxt.setText(clientProfileDO.getLastCheckInDate());
            }

            // The user's own profile gets no follow button. For others, mutualStatus picks the
            // label, colour, icon and cancel text, and onClick later reads that label to choose
            // the action. For example, Received shows Accept plus cancel, so a tap sends Accept
            // and cancel sends receivedCancel.
            if(clientProfileDO.getUserId().equalsIgnoreCase(PrefsManager.getInstance().getString("USER_ID", "0"))){
                AppUtils.hideViews(followLayout);
            }else{
                if(clientProfileDO.getMutualStatus().equalsIgnoreCase("Requested")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Requested");
                    AppUtils.showViews(followLayout);
                    AppUtils.showViews(cancelTxt);

                }else if(clientProfileDO.getMutualStatus().equalsIgnoreCase("Received")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Accept");
                    AppUtils.showViews(followLayout);
                    AppUtils.showViews(cancelTxt);
                }else if(clientProfileDO.getMutualStatus().equalsIgnoreCase("FollowBack")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Follow Back");
                    AppUtils.showViews(followLayout);
                    AppUtils.hideViews(cancelTxt);
                }else if(clientProfileDO.getMutualStatus().equalsIgnoreCase("Following")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    followIcon.setImageResource(R.drawable.following);
                    followTxt.setText("Following");
                    AppUtils.showViews(followLayout);
                    AppUtils.hideViews(cancelTxt);
                }else if(clientProfileDO.getMutualStatus().equalsIgnoreCase("SelfProfile")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Accept");
                    AppUtils.hideViews(followLayout, cancelTxt);
                }else if(clientProfileDO.getMutualStatus().equalsIgnoreCase("Follow")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Follow");
                    AppUtils.showViews(followLayout);
                    AppUtils.hideViews(cancelTxt);
                }else{
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Follow");
                    AppUtils.showViews(followLayout);
                    AppUtils.hideViews(cancelTxt);
                }
            }


            //Basic Info Set
            if(clientProfileDO.getCustomerGoal().trim() != null && !clientProfileDO.getCustomerGoal().trim().equalsIgnoreCase("")){
                goalTxt.setText(clientProfileDO.getCustomerGoal().trim());
            }else{
                goalTxt.setText("--");
            }
            if(clientProfileDO.getCustomerWeight().trim() != null && !clientProfileDO.getCustomerWeight().trim().equalsIgnoreCase("") && !clientProfileDO.getCustomerWeight().trim().equalsIgnoreCase("0")){
                weightTxt.setText(clientProfileDO.getCustomerWeight().trim()+" kg");
            }else{
                weightTxt.setText("--");
            }
            // Height joins the feet and inch strings with a dot: 5 and 7 give 5.7 ft, 5 alone
            // gives 5.0 ft, and 7 inches alone gives 0.7 ft. Feet of 0 fall through to the
            // inch-only case. One app package prints cm instead, so feet of 170 alone shows 170
            // cm.
            if(clientProfileDO.getCustomerHeightFeet().trim() != null && !clientProfileDO.getCustomerHeightFeet().trim().equalsIgnoreCase("")
                    && !clientProfileDO.getCustomerHeightFeet().trim().equalsIgnoreCase("0") && clientProfileDO.getCustomerHeightInch().trim() != null
                    && !clientProfileDO.getCustomerHeightInch().trim().equalsIgnoreCase("")){
                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")){
                    heightTxt.setText(clientProfileDO.getCustomerHeightFeet().trim()+"."+clientProfileDO.getCustomerHeightInch().trim()+" cm");
                }else{
                    heightTxt.setText(clientProfileDO.getCustomerHeightFeet().trim()+"."+clientProfileDO.getCustomerHeightInch().trim()+" ft");
                }
            }else if(clientProfileDO.getCustomerHeightFeet().trim() != null && !clientProfileDO.getCustomerHeightFeet().trim().equalsIgnoreCase("")
                    && !clientProfileDO.getCustomerHeightFeet().trim().equalsIgnoreCase("0")){
                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")){
                    heightTxt.setText(clientProfileDO.getCustomerHeightFeet().trim()+" cm");
                }else{
                    heightTxt.setText(clientProfileDO.getCustomerHeightFeet().trim()+".0 ft");
                }
            }else if(clientProfileDO.getCustomerHeightInch().trim() != null && !clientProfileDO.getCustomerHeightInch().trim().equalsIgnoreCase("")
                    && !clientProfileDO.getCustomerHeightInch().trim().equalsIgnoreCase("0")){
                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")){
                    heightTxt.setText(clientProfileDO.getCustomerHeightFeet().trim()+" cm");
                }else {
                    heightTxt.setText("0." + clientProfileDO.getCustomerHeightInch().trim()+ " ft");
                }
            }else{
                heightTxt.setText("--");
            }

            // Setting about info
            if(clientProfileDO.getCustomerMemberId().trim() != null && !clientProfileDO.getCustomerMemberId().trim().equalsIgnoreCase("")){
                memberCodeTxt.setText("Member Code: "+clientProfileDO.getCustomerMemberId().trim());
                memberIdTxt.setText(clientProfileDO.getCustomerMemberId().trim());
            }else{
                memberIdTxt.setText("--");
                AppUtils.hideViews(memberCodeTxt);
            }

            if(clientProfileDO.getCustomerEmailId().trim() != null && !clientProfileDO.getCustomerEmailId().trim().equalsIgnoreCase("")){
                emailTxt.setText(clientProfileDO.getCustomerEmailId().trim());
            }else{
                emailTxt.setText("--");
            }

            if(clientProfileDO.getCustomerPhoneNo().trim() != null && !clientProfileDO.getCustomerPhoneNo().trim().equalsIgnoreCase("")){
                phoneTxt.setText(clientProfileDO.getCustomerPhoneNo().trim());
            }else{
                phoneTxt.setText("--");
            }
            // The header contact line joins phone and email as phone - email, falls back to
            // whichever one exists, or is hidden when neither does.
            if(clientProfileDO.getCustomerPhoneNo().trim() != null && !clientProfileDO.getCustomerPhoneNo().trim().equalsIgnoreCase("") &&
                    clientProfileDO.getCustomerEmailId().trim() != null && !clientProfileDO.getCustomerEmailId().trim().equalsIgnoreCase("")){
                emailPhoneTxt.setText(clientProfileDO.getCustomerPhoneNo().trim()+" - "+clientProfileDO.getCustomerEmailId());
            }else if(clientProfileDO.getCustomerPhoneNo().trim() != null && !clientProfileDO.getCustomerPhoneNo().trim().equalsIgnoreCase("")){
                emailPhoneTxt.setText(clientProfileDO.getCustomerPhoneNo().trim());
            }else if(clientProfileDO.getCustomerEmailId().trim() != null && !clientProfileDO.getCustomerEmailId().trim().equalsIgnoreCase("")){
                emailPhoneTxt.setText(clientProfileDO.getCustomerEmailId().trim());
            }else{
                AppUtils.hideViews(emailPhoneTxt);
            }

            // Setting Extra Info
            if(!clientProfileDO.getUserGender().equalsIgnoreCase("")){
                genderTxt.setText(clientProfileDO.getUserGender());
            }else{
                genderTxt.setText("--");
            }

            // A timestamp takes priority over the DOB string and is shown as month and day only in
            // MMM dd form; an empty DOB falls back to --.
            if(clientProfileDO.getTimeStamp() != null && !clientProfileDO.getTimeStamp().equalsIgnoreCase("")){
                dobTxt.setText(AppUtils.formatTimestamp (clientProfileDO.getTimeStamp(), "MMM dd"));
            }else if(!clientProfileDO.getUserDOB().equalsIgnoreCase("")){
                dobTxt.setText(clientProfileDO.getUserDOB());
            }else{
                dobTxt.setText("--");
            }

            if(!clientProfileDO.getUserLevel().equalsIgnoreCase("") && !clientProfileDO.getUserLevel().equalsIgnoreCase("--")){
                levelTxt.setText(clientProfileDO.getUserLevel());
            }else{
                levelTxt.setText("--");
            }

            // One app package hides the level row whatever level value came back.
            if(AppApplication.packageName.equalsIgnoreCase("com.ydl.aasp")){
                AppUtils.hideViews(levelLayout);
            }

            // The campaign section appears when either points or rank is present, with 0 or --
            // filling the missing one. The id and name are kept for the leaderboard and coin
            // screens.
            campaignId = (clientProfileDO.getCampaignId() == null)? "":clientProfileDO.getCampaignId();
            campaignName = (clientProfileDO.getCampaignName() == null)? "":clientProfileDO.getCampaignName();
            if((clientProfileDO.getCampaignPoints() != null && !clientProfileDO.getCampaignPoints().equalsIgnoreCase("")) || (clientProfileDO.getCampaignRanks() != null && !clientProfileDO.getCampaignRanks().equalsIgnoreCase(""))){
                AppUtils.showViews(campaignLayout, rankView);
                pointTxt.setText((clientProfileDO.getCampaignPoints() != null && !clientProfileDO.getCampaignPoints().equalsIgnoreCase(""))? clientProfileDO.getCampaignPoints():"0");
                rankTxt.setText((clientProfileDO.getCampaignRanks() != null && !clientProfileDO.getCampaignRanks().equalsIgnoreCase(""))?clientProfileDO.getCampaignRanks():"--");
            }else{
                AppUtils.hideViews(campaignLayout, rankView);
            }

            // Community on shows the compact header line, counts and follow row, and hides the
            // about block. Community off shows the about block and hides those.
            if(AppApplication.isCommunityAllowed){
                AppUtils.hideViews(aboutLayout);
                AppUtils.showViews(memberCodeTxt, emailPhoneTxt, communityLayout, divider2, followLayout);
            }else{
                AppUtils.showViews(aboutLayout);
                AppUtils.hideViews(memberCodeTxt, emailPhoneTxt, communityLayout, divider2, followLayout, cancelTxt);
            }

            // The own-profile test uses the id from the intent against USER_ID. The default "0"
            // keeps a missing id from matching.
            if(profileUserId.equalsIgnoreCase(PrefsManager.getInstance().getString("USER_ID", "0"))){
                //Viewing Layouts For Own Profile
                AppUtils.showViews(navBarLayout, clientPicLayout, editCoverIcon, profileEditImg, divider1, genderDobLevelLayout, divider3View, basicLayout, divider4);
                // The user's own profile never shows the follow row or cancel text, whatever the
                // community rule above set.
                AppUtils.hideViews(followLayout, cancelTxt);
                // Gym brand apps hide the meter and edit icon. E-commerce or academy settings, and
                // one app package, hide the fitness rows and set the counts row weight sum to 0.75
                // after hiding check-ins. Otherwise the meter shows below 100%: 80 gives Your
                // Profile is 80% complete with the bar at 80. A non-numeric percent throws, and
                // the catch stops the rest of the binding.
                if(AppApplication.isGymBrandApp){
                    AppUtils.hideViews(meterLayout, profileEditIcon);
                }else if(getResources().getString(R.string.SHOW_ECOMMERCE_HOME_PAGE).equalsIgnoreCase("1") || getResources().getString(R.string.IS_ACADEMY).equalsIgnoreCase("1")
                        || AppApplication.packageName.equalsIgnoreCase("com.ydl.aasp")){
                    AppUtils.hideViews(meterLayout, genderDobLevelLayout, divider3View, basicLayout, divider4, divider3, analysisView, checkInsLayout);
                    communityLayout.setWeightSum(0.75f);
                }else{
                    AppUtils.showViews(profileEditIcon);
                    if(clientProfileDO.getProfileMeterPercent() != null && !clientProfileDO.getProfileMeterPercent().equals("") && Integer.parseInt(clientProfileDO.getProfileMeterPercent()) < 100){
                        AppUtils.showViews(meterLayout);
                        profileMeterTitleTxt.setText("Your Profile is "+clientProfileDO.getProfileMeterPercent() + "% complete");
                        profileMeterDescTxt.setText(clientProfileDO.getProfileMeterMsg());
                        profileMeterBar.setProgress(Integer.parseInt(clientProfileDO.getProfileMeterPercent()));
                    }else{
                        AppUtils.hideViews(meterLayout);
                    }
                }

                if(getResources().getString(R.string.VIEW_MY_REFERRALS_PROFILE).equalsIgnoreCase("1")){
                    AppUtils.showViews(myReferralLayout);
                }else{
                    AppUtils.hideViews(myReferralLayout);
                }

                if(AppApplication.canViewPhysioForm){
                    AppUtils.showViews(physioFormLayout);
                }else{
                    AppUtils.hideViews(physioFormLayout);
                }

                if(AppApplication.showCustomClientForm){
                    AppUtils.showViews(customFormLayout);
                }else{
                    AppUtils.hideViews(customFormLayout);
                }
                // The PARQ flag toggles the fitness form row. The edit icon is shown again a few
                // steps below whichever branch runs.
                if(AppApplication.viewParqForm){
                    AppUtils.showViews(fitnessFormLayout);
                    AppUtils.hideViews(profileEditIcon);
                }else{
                    AppUtils.showViews(profileEditIcon);
                    AppUtils.hideViews(fitnessFormLayout);
                }

                // In one app package the fitness form row is relabelled as the child form; its tap
                // opens the child form in edit mode.
                if(getPackageName().equalsIgnoreCase("com.ydl.childyogis")){
                    AppUtils.showViews(fitnessFormLayout);
                    otherGymFormTxt.setText("View Child Form");
                }
                    AppUtils.hideViews(divider3, analysisView);

                AppUtils.showViews(profileEditIcon);

                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.nikishagloballearningschool")){
                    AppUtils.hideViews(checkInsLayout, goalLayout, basicLayout, divider4, meterLayout);
                    communityLayout.setWeightSum(0.75f);
                    genderDobLevelLayout.setWeightSum(0.6f);
                }
            }else if(profileUserType.equalsIgnoreCase("customer")){
                //Viewing Layouts For Customer
                AppUtils.showViews(navBarLayout, clientPicLayout, followLayout, divider1, communityLayout, divider2, genderDobLevelLayout, divider3View);
                // Another customer's profile hides contact details, weight and height, edit
                // controls and the meter, keeping the follow row, counts and the gender, dob and
                // level row.
                AppUtils.hideViews(memberCodeTxt, emailPhoneTxt, basicLayout, divider4, editCoverIcon, profileEditImg, profileEditIcon, memberCodeTxt, emailPhoneTxt, meterLayout);
                AppUtils.hideViews(fitnessFormLayout, physioFormLayout,myReferralLayout);

                // The analysis shortcuts appear per flag: the offers flag shows the weight
                // analysis entry and the cardio flag shows cardio. With neither flag, the whole
                // analysis block stays hidden.
                if(AppApplication.allowOffersFlag || AppApplication.isCardioAllowed ){
                    AppUtils.showViews(divider3, analysisView);
                    if(AppApplication.allowOffersFlag){
                        workoutLbl.setText(getResources().getString(R.string.lbl_weight_analysis));
                        AppUtils.showViews(workoutAnalysisLayout);
                    }else{
                        AppUtils.hideViews(workoutAnalysisLayout);
                    }

                    if(AppApplication.isCardioAllowed){
                        AppUtils.showViews(cardioAnalysisLayout);
                    }else{
                        AppUtils.hideViews(cardioAnalysisLayout);
                    }

                }else{
                    AppUtils.hideViews(divider3, analysisView);
                }

                if(getResources().getString(R.string.SHOW_ECOMMERCE_HOME_PAGE).equalsIgnoreCase("1") || getResources().getString(R.string.IS_ACADEMY).equalsIgnoreCase("1")
                        || AppApplication.packageName.equalsIgnoreCase("com.ydl.aasp")){
                    AppUtils.hideViews(meterLayout, genderDobLevelLayout, divider3View, basicLayout, divider4, divider3, analysisView, checkInsLayout);
                    communityLayout.setWeightSum(0.75f);
                }

                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.nikishagloballearningschool")){
                    AppUtils.hideViews(checkInsLayout, goalLayout, basicLayout, divider4);
                    communityLayout.setWeightSum(0.75f);
                    genderDobLevelLayout.setWeightSum(0.6f);
                }
            }else if(profileUserType.equalsIgnoreCase("trainer")){
                //Viewing Layouts For Trainer
                AppUtils.showViews(navBarLayout, clientPicLayout, followLayout, divider1, communityLayout, divider2);
                // Trainer profiles keep the follow row and counts but hide all personal rows, form
                // rows and analysis entries.
                AppUtils.hideViews(memberCodeTxt, emailPhoneTxt, genderDobLevelLayout, divider3View, basicLayout, divider4, editCoverIcon, profileEditImg, profileEditIcon, memberCodeTxt, emailPhoneTxt, meterLayout);
                AppUtils.hideViews(fitnessFormLayout, physioFormLayout, myReferralLayout);
                AppUtils.hideViews(divider3, analysisView);
            }else if(profileUserType.equalsIgnoreCase("gym")){
                // Gym profiles show only the picture area and one divider; follow, counts,
                // personal rows and edit controls are all hidden.
                AppUtils.showViews(navBarLayout, clientPicLayout, divider4);
                AppUtils.hideViews(memberCodeTxt, emailPhoneTxt, followLayout, divider1, communityLayout, divider2, genderDobLevelLayout, divider3View, basicLayout, editCoverIcon, profileEditImg, profileEditIcon, memberCodeTxt, emailPhoneTxt, followLayout, cancelTxt, meterLayout);
                AppUtils.hideViews(fitnessFormLayout, physioFormLayout, myReferralLayout);
                AppUtils.hideViews(divider3, analysisView);
            }

        }catch (Exception e){
            try {
                AppLog.logError(e.getLocalizedMessage());
            }catch (Exception ae){
                AppLog.logError(ae.getLocalizedMessage());
            }
        }
    }

    /**
     * Asks for image and camera permission through TedPermission. Android 13 and later request
     * READ_MEDIA_IMAGES, earlier versions READ_EXTERNAL_STORAGE. The chooser opens from the
     * granted callback; the denied callback shows a snackbar instead.
     */
    private void checkPermissionsAndPickImage(final View v){
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                onSelectImageClick(v);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                AppUtils.showSnackbar(coordinatorLayout, "Permission denied!", Snackbar.LENGTH_LONG);
            }

        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            TedPermission.with(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
                    .check();
        } else {
            TedPermission.with(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .check();
        }
    }

    /**
     * Opens the cropper library's source chooser. The pick returns to onActivityResult under
     * PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    public void onSelectImageClick(View view){
        startActivityForResult(CropImage.getPickImageChooserIntent(this), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Starts the crop screen for the current uploadType. Both types share the same options, except
     * that cover adds the 16:9 ratio. Any other uploadType value starts nothing, and the chain
     * ends here.
     */
    private void startImageCrop(Uri imageUri){
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.OFF;
        if(uploadType.equalsIgnoreCase("profilePic")) {
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(imageUri)
                    .setCropMenuCropButtonTitle("Next")
                    .setActivityTitle("Crop Image")
                    .setGuidelines(guidelines)
                    .setAutoZoomEnabled(false)
                    .setMultiTouchEnabled(true)
                    .setFixAspectRatio(false);
            startActivityForResult(cropBuilder.getIntent(this), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }else if(uploadType.equalsIgnoreCase("coverPic")) {
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(imageUri)
                    .setCropMenuCropButtonTitle("Next")
                    .setActivityTitle("Crop Image")
                    .setGuidelines(guidelines)
                    .setAutoZoomEnabled(false)
                    .setMultiTouchEnabled(true)
                    .setFixAspectRatio(false);
            // Cover pictures are cropped to a 16:9 ratio
            cropBuilder.setAspectRatio(16, 9);
            startActivityForResult(cropBuilder.getIntent(this), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if(resultCode == REQUEST_CODE_EDIT && data.getIntExtra("status", 0) == 1){
                // Reloading the profile data
                AppUtils.showProgress(this, "Please wait...", true);
                CommunityApi communityApi = new CommunityApi(this);
                communityApi.callback = this;
                communityApi.loadUserProfile(profileUserId, profileUserType, TextUtils.join(",", selectedDays));
            }
            // When CropImage.isReadExternalStoragePermissionsRequired returns true for the picked URI, the URI is kept in
            // pendingUri and READ_EXTERNAL_STORAGE is requested. Cropping then resumes in
            // onRequestPermissionsResult.
            if(requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK){
                Uri imageUri = CropImage.getPickImageResultUriContent(this, data);
                if(CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)){
                    pendingUri = imageUri;
                    //noinspection NewApi
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }else{
                    startImageCrop(imageUri);
                }
            }
            // The crop result reuses uploadType to pick the target image, width and upload call.
            // The library's error code shows a toast, and any other result code skips both
            // branches.
            if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if(resultCode == Activity.RESULT_OK){
                    if(uploadType.equalsIgnoreCase("profilePic")){
                        Uri resultUri = result.getUri();
                        try {
                            // The upload uses a separately decoded copy scaled to 500 px wide in
                            // the crop's proportions, while Glide loads the cropped URI only for
                            // display. The encoding and upload run inside Glide's ready callback,
                            // so nothing is sent if Glide never delivers the bitmap.
                            Bitmap croppedImageBitmapOriginal = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                            // Width is fixed at 500 px and the height follows by integer math, so
                            // a 1000x800 crop becomes 500x400.
                            Bitmap croppedImageBitmap = Bitmap.createScaledBitmap(croppedImageBitmapOriginal, 500, croppedImageBitmapOriginal.getHeight() * 500 / croppedImageBitmapOriginal.getWidth(), true);
                            Glide
                                    .with(this)
                                    .asBitmap()
                                    .load(resultUri)
                                    .into(new BitmapImageViewTarget(userImage) {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            super.onResourceReady(resource, transition);
                                            try{
                                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                                // Encoded as JPEG at quality 100 and then Base64.
                                                // The size check below measures the JPEG bytes, not
                                                // the longer Base64 text.
                                                croppedImageBitmap.compress(Bitmap.CompressFormat.JPEG,100, bytes);
                                                byte[] byteArray = bytes.toByteArray();
                                                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                                RoundedBitmapDrawable roundedBitmapDrawable =
                                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                                roundedBitmapDrawable.setCircular(true);
                                                userImage.setImageDrawable(roundedBitmapDrawable);
                                                // Over the limit, the picture reverts to the cached
                                                // URL when preferences hold one, and an alert
                                                // appears instead of an upload.
                                                if(isImageWithinLimit(byteArray)){
                                                    AppUtils.showWaitDialog(CommunityProfileActivity.this);
                                                    // The UPLOAD_PIC tag lets onErrorEvent recognise an
                                                    // upload failure. uploadingPic makes the next
                                                    // BaseResponseDO reload the profile instead of
                                                    // removing a post.
                                                    ProfileRepository profileRepo = new ProfileRepository(CommunityProfileActivity.this, "UPLOAD_PIC");
                                                    profileRepo.uploadPic(encodedImage,".jpg");
                                                    uploadingPic = true;
                                                }else{
                                                    if(!PrefsManager.getInstance().getString("USER_DP_URL", "").trim().equalsIgnoreCase("")){
                                                        AppUtils.loadProfileImage(CommunityProfileActivity.this, userImage, PrefsManager.getInstance().getString("USER_DP_URL", ""));
                                                    }
                                                    AppUtils.showCancelableOptionDialog(CommunityProfileActivity.this, "Image size should not exceed more than 5 MB.", "Alert", "Ok", "", new ConfirmExitListener(CommunityProfileActivity.this), false, false);
                                                }

                                            }catch (Exception e){
                                                AppLog.logError(e.getLocalizedMessage());
                                            }

                                        }
                                    });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else if(uploadType.equalsIgnoreCase("coverPic")){
                        Uri resultUri = result.getUri();
                        try {
                            Bitmap croppedImageBitmapOriginal = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                            // Cover uploads are scaled to 700 px wide, keeping the 16:9 crop's
                            // proportions.
                            Bitmap croppedImageBitmap = Bitmap.createScaledBitmap(croppedImageBitmapOriginal, 700, croppedImageBitmapOriginal.getHeight() * 700 / croppedImageBitmapOriginal.getWidth(), true);
                            // The 700 px copy built above is what gets uploaded; a 1600x900 crop
                            // becomes 700x393 after integer division. Glide loads the crop URI
                            // only to draw it.
                            Glide
                                    .with(this)
                                    .asBitmap()
                                    .load(resultUri)
                                    .into(new BitmapImageViewTarget(coverPicImage) {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            super.onResourceReady(resource, transition);
                                            try{
                                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                                croppedImageBitmap.compress(Bitmap.CompressFormat.JPEG,100, bytes);
                                                byte[] byteArray = bytes.toByteArray();
                                                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                                RoundedBitmapDrawable roundedBitmapDrawable =
                                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                                // Not circular, so the cover keeps the rectangular
                                                // 16:9 crop, unlike the round profile picture.
                                                roundedBitmapDrawable.setCircular(false);
                                                coverPicImage.setImageDrawable(roundedBitmapDrawable);
                                                if(isImageWithinLimit(byteArray)){
                                                    AppUtils.showWaitDialog(CommunityProfileActivity.this);
                                                    ProfileRepository repo = new ProfileRepository(CommunityProfileActivity.this, "UPLOAD_PIC");
                                                    // Cover uploads call the repository's static
                                                    // profileInterface directly with the signed-in
                                                    // user's id. The repository is wrapped in the
                                                    // callback so results follow the same UPLOAD_PIC
                                                    // route as profile pictures.
                                                    ProfileRepository.profileInterface.uploadCoverPic(AppConstants.apiKey, "application/x-www-form-urlencoded", encodedImage, "jpg", PrefsManager.getInstance().getString("USER_ID", "0")).enqueue(new UploadDataAltCallback(repo));
                                                    uploadingPic = true;
                                                }else{
                                                    if(!PrefsManager.getInstance().getString("USER_COVER_URL", "").trim().equalsIgnoreCase("")){
                                                        AppUtils.loadImage(CommunityProfileActivity.this, coverPicImage, PrefsManager.getInstance().getString("USER_COVER_URL", ""));
                                                    }
                                                    AppUtils.showCancelableOptionDialog(CommunityProfileActivity.this, "Image size should not exceed more than 5 MB.", "Alert", "Ok", "", new CancelExitListener(CommunityProfileActivity.this), false, false);
                                                }

                                            }catch (Exception e){
                                                AppLog.logError(e.getLocalizedMessage());
                                            }

                                        }
                                    });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                    Toast.makeText(this, "Somethiing went wrong...", Toast.LENGTH_LONG).show();
                }
            }
        }catch(Exception e){
            AppLog.logDebug(e.getLocalizedMessage());
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cropping resumes only when a URI is stored and the first result is granted. Any other
        // outcome shows the cancel toast, including a permission request that did not come from
        // the picker.
        if (pendingUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startImageCrop(pendingUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies changes made on other screens to the cached posts. Those screens leave lastAction,
     * lastPostIndex, lastPostId and counts in AppApplication statics. The like, remove and
     * comment-add branches first check that the post at the index still has the stored id. Handled
     * fields are reset to empty strings, and an empty or out-of-range index throws and is only
     * logged.
     */
    @Override
    public void onResume(){
        super.onResume();
        try{
            if(AppApplication.lastPostIndex != null){
                if(AppApplication.lastAction.equalsIgnoreCase("likePost")){
                    if(postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getPostId().trim().equalsIgnoreCase(AppApplication.lastPostId)){
                        postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).setLikesCount(AppApplication.lastLikesCount);
                        postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).setLikedPost(AppApplication.lastLiked);
                        postsAdapter.notifyDataSetChanged();
                        AppApplication.lastAction = "";
                        AppApplication.lastPostId = "";
                        AppApplication.lastLiked = "";
                        AppApplication.lastLikesCount = "";
                        AppApplication.lastPostIndex = "";
                    }
                }else if(AppApplication.lastAction.equalsIgnoreCase("removePost")){
                    if(postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getPostId().trim().equalsIgnoreCase(AppApplication.lastPostId)){
                        // Removal lowers the total taken from postListData and shows it in the
                        // post counter, so a total of 12 becomes 11.
                        postsList.remove(Integer.parseInt(AppApplication.lastPostIndex));
                        totalPosts = Integer.parseInt(postListData.getTotalCount());
                        totalPosts -= 1;
                        postListData.setTotalCount(String.valueOf(totalPosts));
                        postCountTxt.setText(String.valueOf(totalPosts));

                        postsAdapter.notifyDataSetChanged();
                        AppApplication.lastPostIndex = "";
                        AppApplication.lastPostId = "";
                        AppApplication.lastAction = "";

                        // The empty-state swap runs after every removal, so removing the last post
                        // shows the no-feeds label in place of the list.
                        if(postsList.size() == 0){
                            AppUtils.hideViews(postsRecycler);
                            AppUtils.showViews(noFeedsLbl);
                        }else{
                            AppUtils.showViews(postsRecycler);
                            AppUtils.hideViews(noFeedsLbl);
                        }
                    }
                }else if(AppApplication.lastAction.equalsIgnoreCase("addMainComment")){
                    if(postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getPostId().trim().equalsIgnoreCase(AppApplication.lastPostId)){
                        postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).setCommentsCount(AppApplication.lastCommentsCount);
                        postsAdapter.notifyDataSetChanged();
                        AppApplication.lastAction = "";
                        AppApplication.lastPostId = "";
                        AppApplication.lastPostIndex = "";
                        AppApplication.lastCommentsCount = "";
                    }
                }else if(AppApplication.lastAction.equalsIgnoreCase("deleteMainComment") || AppApplication.lastAction.equalsIgnoreCase("reportMainComment")){
                    // The preview comment is dropped only when it is the deleted or reported one.
                    // The comment count is updated either way, and no post id check runs here.
                    if(postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment() != null && postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().size() > 0){
                        if(postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getCommentId().equalsIgnoreCase(AppApplication.lastCommentId)){
                            postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).setRecentComment(null);
                        }
                    }
                    postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).setCommentsCount(String.valueOf(AppApplication.lastCommentsCount));
                    postsAdapter.notifyDataSetChanged();
                    AppApplication.lastAction = "";
                    AppApplication.lastPostId = "";
                    AppApplication.lastCommentId = "";
                    AppApplication.lastPostIndex = "";
                    AppApplication.lastCommentsCount = "";
                }else if(AppApplication.lastAction.equalsIgnoreCase("deleteSubComment") || AppApplication.lastAction.equalsIgnoreCase("reportSubComment")){
                    // For a sub-comment, the first reply under the preview comment is compared,
                    // and all of that comment's replies are cleared when it matches.
                    if(postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment() != null && postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().size() > 0 && postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments() != null && postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments().size() > 0){
                        if(postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments().get(0).getSubCommentId().equalsIgnoreCase(AppApplication.lastCommentId)){
                            postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments().clear();
                        }
                    }
                    postsList.get(Integer.parseInt(AppApplication.lastPostIndex)).setCommentsCount(String.valueOf(AppApplication.lastCommentsCount));
                    postsAdapter.notifyDataSetChanged();
                    AppApplication.lastAction = "";
                    AppApplication.lastPostId = "";
                    AppApplication.lastCommentId = "";
                    AppApplication.lastPostIndex = "";
                    AppApplication.lastCommentsCount = "";
                }
            }
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onBackPressed() {
        try{
            // Back first collapses an expanded sheet and hides the keyboard; only a back press
            // with the sheet not expanded leaves the screen.
            if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                AppUtils.hideKeyboard(CommunityProfileActivity.this, bottomSheetContainer);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }else {
                super.onBackPressed();
            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click listener set in onCreate by view id. The veg-days case builds its
        // dialog inline.
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.cardioAnlysisLayout:
                currentIntent = new Intent(this, BodyPartAnalysisActivity.class);
                currentIntent.putExtra("customerUserId", profileUserId);
                currentIntent.putExtra("BodyPartsOnly", true);
                currentIntent.putExtra("screen", "cardioAnalysis");
                startActivity(currentIntent);
                break;
            case R.id.workoutAnlysisLayout:
                currentIntent = new Intent(this, BodyPartAnalysisActivity.class);
                currentIntent.putExtra("customerUserId", profileUserId);
                currentIntent.putExtra("BodyPartsOnly", true);
                // When the running setting is 1, the analysis screen opens in running mode instead
                // of weight analysis.
                if(getResources().getString(R.string.IS_RUNNING).equalsIgnoreCase("1")){
                    currentIntent.putExtra("screen", "runningAnalysis");
                }else{
                    currentIntent.putExtra("screen", "wtAnalysis");
                }
                startActivity(currentIntent);
                break;
            case R.id.linearFollowers:
                // The displayed count text is the guard: a count of 0 shows a snackbar instead of
                // an empty sheet. Otherwise the list restarts at page 1 with the search field
                // emptied.
                if(!followersCountTxt.getText().toString().trim().equalsIgnoreCase("0")) {
                    clientsList.clear();
                    clientsAdapter.notifyDataSetChanged();
                    clientPage = 1;
                    searchClientEt.setText("");
                    requestType = "followersList";
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }else{
                    AppUtils.showSnackbar(coordinatorLayout, "OOPS! "+nameTxt.getText().toString().trim()+" has no followers yet", Snackbar.LENGTH_LONG);
                }
                break;
            case R.id.linearFollowing:
                if(!followingCountTxt.getText().toString().trim().equalsIgnoreCase("0")) {
                    clientsList.clear();
                    clientsAdapter.notifyDataSetChanged();
                    clientPage = 1;
                    searchClientEt.setText("");
                    requestType = "followingList";
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }else{
                    AppUtils.showSnackbar(coordinatorLayout, "OOPS! "+nameTxt.getText().toString().trim()+" is yet to follow a member", Snackbar.LENGTH_LONG);
                }
                break;
            case R.id.userImg:
                // The zoom screen opens only after bindClientProfile has stored a picture URL;
                // until then a tap does nothing.
                if(!userPicUrl.equalsIgnoreCase("")){
                    currentIntent = new Intent(this, ZoomImageActivity.class);
                    currentIntent.putExtra("url", userPicUrl);
                    startActivity(currentIntent);
                }
                break;
            case R.id.coverPic:
                if(!coverUrl.equalsIgnoreCase("")){
                    currentIntent = new Intent(this, ZoomImageActivity.class);
                    currentIntent.putExtra("url", coverUrl);
                    startActivity(currentIntent);
                }
                break;
            case R.id.profileEditImg:
                // uploadType set here is read through the whole pick, crop and upload chain, so it
                // is set before the permission check starts.
                uploadType = "profilePic";
                checkPermissionsAndPickImage(v);
                break;
            case R.id.editCoverImg:
                uploadType = "coverPic";
                checkPermissionsAndPickImage(v);
                break;
            case R.id.rankLayout:
                 // Leaderboard and coin balance open only when the profile shown matches the
                 // signed-in user id from preferences.
                 if(profileUserId.equalsIgnoreCase(PrefsManager.getInstance().getString("USER_ID", ""))){
                    currentIntent = new Intent(this, LeaderboardActivity.class);
                    currentIntent.putExtra("campaignId", (campaignId == null)? "":campaignId);
                    currentIntent.putExtra("campaignName", (campaignName != null) ? campaignName : "");
                    currentIntent.putExtra("screenType", "leaderboard");
                    startActivity(currentIntent);
                }
                break;
            case R.id.campaignPointLayout:
                 if(profileUserId.equalsIgnoreCase(PrefsManager.getInstance().getString("USER_ID", ""))){
                    currentIntent = new Intent(this, CoinBalanceActivity.class);
                    currentIntent.putExtra("campaignId", (campaignId == null)? "":campaignId);
                    currentIntent.putExtra("campaignName", (campaignName != null) ? campaignName : "");
                    startActivity(currentIntent);
                }
                break;
            case R.id.linearRequest:
                // The action comes from the label that bindClientProfile or the FriendRequestDO
                // handler last wrote: Follow, Follow Back, Following to unfollow, or Accept. A
                // Requested label matches nothing here, since cancelling belongs to the cancel
                // text. requestPending routes the result to this header.
                if(followTxt.getText().toString().trim().equalsIgnoreCase("Follow")){
                    requestType = "Follow";
                    requestPending = true;
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }else if(followTxt.getText().toString().trim().equalsIgnoreCase("Follow Back")){
                    requestType = "Follow Back";
                    requestPending = true;
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }else if(followTxt.getText().toString().trim().equalsIgnoreCase("Following")){
                    requestType = "Following";
                    clickedIndex = 1;
                    requestPending = true;
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }else if(followTxt.getText().toString().trim().equalsIgnoreCase("Accept")){
                    clickedIndex = 1;
                    requestType = "Accept";
                    requestPending = true;
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }
                break;
            case R.id.txtCancel:
                // Cancel sends requestCancel for an outgoing request and receivedCancel for an
                // incoming one; other labels do nothing.
                if(followTxt.getText().toString().trim().equalsIgnoreCase("Requested")){
                    requestType = "requestCancel";
                    requestPending = true;
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }else if(followTxt.getText().toString().trim().equalsIgnoreCase("Accept")){
                    requestType = "receivedCancel";
                    requestPending = true;
                    loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                }
                break;
            case R.id.meterLayout:
                currentIntent = new Intent(this, CompleteProfileActivity.class);
                startActivity(currentIntent);
                break;
            case R.id.bottomSheetCancelImg:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;

            case R.id.profileEdit:
                currentIntent = new Intent(CommunityProfileActivity.this, ProfileEditActivity.class);
                if(customerProfile != null){
                    currentIntent.putExtra("data", new Gson().toJson(customerProfile));
                }
                startActivityForResult(currentIntent, REQUEST_CODE_EDIT);
                break;

            case R.id.fitnessFormLayout:
            case R.id.lblOtherGymForm:
                // One app package opens the child form in edit mode. Otherwise isNotExpired
                // chooses between the form screen and the customer information form, and the
                // latter is started for result.
                if(getPackageName().equalsIgnoreCase("com.ydl.childyogis")){
                    currentIntent = new Intent(CommunityProfileActivity.this, AddChildFormActivity.class);
                    currentIntent.putExtra("editForm", true);
                    startActivity(currentIntent);
                }else {
                    if (AppApplication.isNotExpired) {
                        Intent openClientFormIntent = new Intent(CommunityProfileActivity.this, YDLFormActivity.class);
                        startActivity(openClientFormIntent);
                    } else {
                        currentIntent = new Intent(CommunityProfileActivity.this, CustomerInformationFormActivity.class);
                        startActivityForResult(currentIntent, REQUEST_CODE_EDIT);
                    }
                }
                break;

            case R.id.physioFormLayout:
            case R.id.lblphysioForm:
                startActivity(new Intent(CommunityProfileActivity.this, PhysiotherapyAssessmentActivity.class));
                break;
            case R.id.customFormLayout:
                // Opens the custom client form with today's date in yyyy-MM-dd form, and only
                // while the flag that showed the row is still set.
                if(AppApplication.showCustomClientForm) {
                    currentIntent = new Intent(CommunityProfileActivity.this, YDLFormActivity.class);
                    currentIntent.putExtra("formType", "CUSTOM_CLIENT_FORM");
                    currentIntent.putExtra("recordDate", AppUtils.formatDate(new Date(), "yyyy-MM-dd"));
                    startActivity(currentIntent);
                }
                break;

            case R.id.vegDaysLayout:
                try{
                    // selectedDays is emptied every time the dialog opens. The listeners are attached
                    // before the boxes are pre-checked from vegDays, so the saved days go back into
                    // selectedDays. The contains checks need exact upper-case English day names.
                    selectedDays.clear();
                    // The dialog is built fresh on each tap and is not cancelable, so it closes
                    // only through its done or cancel text.
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View mView = inflater.inflate(R.layout.custom_select_workout_days, null);
                    mBuilder.setView(mView);
                    mBuilder.setCancelable(false);
                    final AlertDialog mDialog = mBuilder.create();

                    RelativeLayout mainLayout = mView.findViewById(R.id.mainView);
                    TextView mondayTxt = mView.findViewById(R.id.txtMonday);
                    final CheckBox mondayCheck = mView.findViewById(R.id.chkMonday);
                    TextView tuesdayTxt = mView.findViewById(R.id.txtTuesday);
                    final CheckBox tuesdayCheck = mView.findViewById(R.id.chkTuesday);
                    TextView wednesdayTxt = mView.findViewById(R.id.txtWednesday);
                    final CheckBox wednesdayCheck = mView.findViewById(R.id.chkWednesdsday);
                    TextView thursdayTxt = mView.findViewById(R.id.txtThursday);
                    final CheckBox thursdayCheck = mView.findViewById(R.id.chkThursday);
                    TextView fridayTxt = mView.findViewById(R.id.txtFriday);
                    final CheckBox fridayCheck = mView.findViewById(R.id.chkFriday);
                    TextView saturdayTxt = mView.findViewById(R.id.txtSatudrday);
                    final CheckBox saturdayCheck = mView.findViewById(R.id.chkSaturday);
                    TextView sundayTxt = mView.findViewById(R.id.txtSunday);
                    final CheckBox sundayCheck = mView.findViewById(R.id.chkSunday);
                    TextView submitTxt = mView.findViewById(R.id.txtDone);
                    TextView cancelTxt = mView.findViewById(R.id.txtCancel);

                    mondayCheck.setOnCheckedChangeListener(new MondayCheckedListener(this, mondayCheck));
                    tuesdayCheck.setOnCheckedChangeListener(new TuesdayCheckedListener(this, tuesdayCheck));
                    wednesdayCheck.setOnCheckedChangeListener(new WednesdayCheckedListener(this, wednesdayCheck));
                    thursdayCheck.setOnCheckedChangeListener(new ThursdayCheckedListener(this, thursdayCheck));
                    fridayCheck.setOnCheckedChangeListener(new FridayCheckedListener(this, fridayCheck));
                    saturdayCheck.setOnCheckedChangeListener(new SaturdayCheckedListener(this, saturdayCheck));
                    sundayCheck.setOnCheckedChangeListener(new SundayCheckedListener(this, sundayCheck));

                    if(vegDays != null && vegDays.size() > 0){
                        if(vegDays.contains("MONDAY")){
                            mondayCheck.setChecked(true);
                        }
                        if(vegDays.contains("TUESDAY")){
                            tuesdayCheck.setChecked(true);
                        }
                        if(vegDays.contains("WEDNESDAY")){
                            wednesdayCheck.setChecked(true);
                        }
                        if(vegDays.contains("THURSDAY")){
                            thursdayCheck.setChecked(true);
                        }
                        if(vegDays.contains("FRIDAY")){
                            fridayCheck.setChecked(true);
                        }
                        if(vegDays.contains("SATURDAY")){
                            saturdayCheck.setChecked(true);
                        }
                        if(vegDays.contains("SUNDAY")){
                            sundayCheck.setChecked(true);
                        }
                    }

                    submitTxt.setOnClickListener(new VegDaysSubmitListener(this, mDialog));
                    cancelTxt.setOnClickListener(new DismissDialogListener(this, mDialog));

                    mDialog.show();
                }catch (Exception e){
                    AppLog.logError(e.getLocalizedMessage());
                }
                break;
            case R.id.lblMyReferral:
            case R.id.myReferralLayout:
                // Referrals do not page. The rows are cleared and the search text reset so that
                // the request returns the unfiltered list.
                clientsList.clear();
                clientsAdapter.notifyDataSetChanged();
                requestType = "myReferralList";
                searchClientEt.setText("");
                searchText = "";
                loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                break;
        }
    }

    @Subscribe
    public void onSuccessEvent(CustomerProfileDO customerProfileDO){
        // Dismisses the progress dialog and keeps the signed-in user's customer profile for the
        // edit screen's data extra.
        AppUtils.dismissProgress(this);
        customerProfile = customerProfileDO;
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse error){
        // Errors are routed by class name. This activity's own name gets a RETRY snackbar that
        // replays requestType for requestUserId, so a sheet row action retries for the row user.
        // UPLOAD_PIC failures clear uploadingPic so the next success is not mistaken for an
        // upload. Other names are ignored here.
        if(error.getClassName().equals(getClass().getName())){
            isLoadingMore = false;
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(coordinatorLayout, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(requestType, requestUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, clientPage, clickedIndex, requestUserId, TextUtils.join(",", selectedDays));
                    requestPending = false;
                }
            });
        }else if(error.getClassName().equals("UPLOAD_PIC")){
            uploadingPic = false;
            AppUtils.showSnackbar(coordinatorLayout, "Failed to update Profile Picture", Snackbar.LENGTH_LONG);
        }
    }

    // Event Bus Functions
    @Subscribe
    public void onSuccessEvent(BaseResponseDO baseResponseDO){
        AppUtils.dismissProgress(this);
        try{
            // A BaseResponseDO is either an upload success, when uploadingPic is set, which
            // reloads the profile to show the new picture, or a post deletion, which removes the
            // post at clickedPosition. The deletion also records removePost in AppApplication, the
            // same way other screens report one.
            if(uploadingPic){
                uploadingPic = false;
                CommunityApi communityApi = new CommunityApi(this);
                communityApi.callback = this;
                communityApi.loadUserProfile(profileUserId, profileUserType, TextUtils.join(",", selectedDays));
            }else{
                AppApplication.lastPostId = clickedPostId;
                postsList.remove(clickedPosition);
                postsAdapter.notifyDataSetChanged();
                // The total drops by one, so 12 becomes 11. A missing total throws and is only
                // logged, after the row is already removed.
                totalPosts = Integer.parseInt(postListData.getTotalCount());
                totalPosts -= 1;
                postListData.setTotalCount(String.valueOf(totalPosts));
                AppApplication.lastPostIndex = String.valueOf(clickedPosition);
                AppApplication.lastAction = "removePost";
                if(postsList.size() == 0){
                    AppUtils.hideViews(postsRecycler);
                    AppUtils.showViews(noFeedsLbl);
                    noFeedsLbl.setText("No feeds available.");
                }
            }

        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(PostReportDO postReportDO){
        // A reported post leaves this list the same way as a deleted one, and removePost is
        // recorded with its index and id.
        AppUtils.dismissProgress(this);
        try{
            AppApplication.lastPostId = clickedPostId;
            postsList.remove(clickedPosition);
            postsAdapter.notifyDataSetChanged();
            totalPosts = Integer.parseInt(postListData.getTotalCount());
            totalPosts -= 1;
            postListData.setTotalCount(String.valueOf(totalPosts));
            if(postsList.size() == 0){
                AppUtils.hideViews(postsRecycler);
                AppUtils.showViews(noFeedsLbl);
                noFeedsLbl.setText("No feeds available.");
            }
            AppApplication.lastPostIndex = String.valueOf(clickedPosition);
            AppApplication.lastAction = "removePost";
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(final CommunityClientListDO communityClientListDO){
        // A client page has arrived: paging unlocks, the loaders hide and the sheet title follows
        // requestType; other request types keep the old title.
        isLoadingMore = false;
        AppUtils.dismissProgress(this);
        View[] views = {clientsLoader};
        AppUtils.hideViews(views);
        try{
            if(requestType.equalsIgnoreCase("postLikeList")){
                bottomSheetTitleTxt.setText("Liked by");
            }else if(requestType.equalsIgnoreCase("followersList")){
                bottomSheetTitleTxt.setText("Followers");
            }else if(requestType.equalsIgnoreCase("followingList")){
                bottomSheetTitleTxt.setText("Following");
            }

            // The watcher is rebuilt for every page, with the old one removed first. Two or more
            // characters start a search and an empty field resets; a single character does
            // nothing, so typing ab searches for ab. Both cases request page 1 and reuse
            // clientListType.
            searchClientEt.removeTextChangedListener(clientSearchWatcher);
            clientSearchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.length() >= 2){
                        clientsList.clear();
                        clientsAdapter.notifyDataSetChanged();
                        searchText = String.valueOf(s);
                        clientPage = 1;
                        requestType = clientListType;
                        loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId,clickedUserId, clickedUserType, searchText, 1, clickedIndex,profileUserId, TextUtils.join(",", selectedDays));
                    }
                    else if(s.length() == 0){
                        clientsList.clear();
                        clientsAdapter.notifyDataSetChanged();
                        searchText = String.valueOf(s);
                        clientPage = 1;
                        requestType = clientListType;
                        loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, 1, clickedIndex,profileUserId, TextUtils.join(",", selectedDays));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            searchClientEt.addTextChangedListener(clientSearchWatcher);

            // An empty later page changes nothing, so the rows already shown stay. An empty first
            // page swaps the list for No result found.
            if(communityClientListDO.getAllClients().size() == 0){
                if(clientPage == 1){
                    AppUtils.showViews(noClientLbl);
                    noClientLbl.setText("No result found.");
                    AppUtils.hideViews(clientsRecycler);
                }
            }else{
                AppUtils.hideViews(noClientLbl);
                AppUtils.showViews(clientsRecycler, searchClientTil, searchClientEt);
                // The server total caps paging in the sheet's scroll listener.
                totalClients = Integer.parseInt(communityClientListDO.getTotalClients());
                for(int s = 0; s < communityClientListDO.getAllClients().size(); s++){
                    clientsList.add(communityClientListDO.getAllClients().get(s));
                }
                clientsAdapter.notifyDataSetChanged();
                // Each non-empty page expands the sheet, including later pages while it is already
                // open.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull  View bottomSheet, int newState) {
                    }

                    @Override
                    public void onSlide(@NonNull  View bottomSheet, float slideOffset) {

                    }
                });
            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(FriendRequestDO friendRequestDO){
        // Header actions set requestPending and get the same status-to-label mapping as
        // bindClientProfile, after which the flag is cleared. Otherwise the new status is stored
        // on the sheet row at clickedPosition for the adapter to redraw.
        try{
            if(requestPending){
                if(friendRequestDO.getMutualStatus().equalsIgnoreCase("Requested")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);

                    followTxt.setText("Requested");
                    AppUtils.showViews(followLayout);
                    AppUtils.showViews(cancelTxt);
                    requestPending = false;
                }else if(friendRequestDO.getMutualStatus().equalsIgnoreCase("Received")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Accept");
                    AppUtils.showViews(followLayout);
                    AppUtils.showViews(cancelTxt);
                    requestPending = false;
                }else if(friendRequestDO.getMutualStatus().equalsIgnoreCase("FollowBack")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Follow Back");
                    AppUtils.showViews(followLayout);
                    AppUtils.hideViews(cancelTxt);
                    requestPending = false;
                }else if(friendRequestDO.getMutualStatus().equalsIgnoreCase("Following")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                    followIcon.setImageResource(R.drawable.following);
                    followTxt.setText("Following");
                    AppUtils.showViews(followLayout);
                    AppUtils.hideViews(cancelTxt);
                    requestPending = false;
                }else if(friendRequestDO.getMutualStatus().equalsIgnoreCase("SelfProfile")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Accept");
                    AppUtils.hideViews(followLayout, cancelTxt);
                    requestPending = false;
                }else if(friendRequestDO.getMutualStatus().equalsIgnoreCase("Follow")){
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Follow");
                    AppUtils.showViews(followLayout);
                    AppUtils.hideViews(cancelTxt);
                    requestPending = false;
                }else{
                    followIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                    followTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    followIcon.setImageResource(R.drawable.follow);
                    followTxt.setText("Follow");
                    AppUtils.showViews(followLayout);
                    AppUtils.hideViews(cancelTxt);
                    requestPending = false;
                }
            }else{
                clientsList.get(clickedPosition).setMutualStatus(friendRequestDO.getMutualStatus());
                clientsAdapter.notifyDataSetChanged();
            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(PostLikeDO postLikeDO){
        AppUtils.dismissProgress(this);
        try {
            // Overwrites the liked flag and like count of the post at clickedPosition. A tap on
            // another post before this arrives moves clickedPosition, and the update lands there.
            postsList.get(clickedPosition).setLikedPost(String.valueOf(postLikeDO.getIsLiked()));
            postsList.get(clickedPosition).setLikesCount(postLikeDO.getLikesCount());
            postsAdapter.notifyDataSetChanged();
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Converts the byte length to kb, mb or gb with two decimals. It accepts any kb value, mb
     * values up to 5.00, and no gb value. 500000 bytes is 488.28 kb and passes, 3000000 bytes is
     * 2.86 mb and passes, and 6000000 bytes is 5.72 mb and fails. Rounding lets 5247000 bytes
     * (5.00 mb) pass.
     */
    private boolean isImageWithinLimit(byte[] image){
        long imageLength = image.length;

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        if(imageLength < sizeMb){
            imageSizeValue = Float.parseFloat(df.format(imageLength/sizeKb));
            sizeUnit = "kb";
        }else if(imageLength < sizeGb){
            imageSizeValue = Float.parseFloat(df.format(imageLength/sizeMb));
            sizeUnit = "mb";
        }else if(imageLength < sizeTerra){
            imageSizeValue = Float.parseFloat(df.format(imageLength/sizeGb));
            sizeUnit = "gb";
        }

        if(sizeUnit.equalsIgnoreCase("gb")){
            return false;
        }else if(sizeUnit.equalsIgnoreCase("kb")){
            return true;
        }else if(sizeUnit.contains("mb")){
            if(imageSizeValue > 5.0){
                return false;
            }else{
                return true;
            }
        }else{
            return false;
        }
    }

    /**
     * Left empty; this screen never requests categories.
     */
    @Override
    public void onCategories(CommunityCategoryListDO communityCategoryListDO) {

    }

    @Override
    public void onClientList(CommunityClientListDO communityClientListDO) {
        // Renders the referral list into the shared sheet. Unlike the follower lists it never
        // pages, and searching with two or more characters, or clearing the field, reruns
        // myReferralList from scratch.
        AppUtils.dismissProgress(this);
        try{
            bottomSheetTitleTxt.setText("My Referrals");
            searchClientEt.removeTextChangedListener(clientSearchWatcher);
            clientSearchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.length() >= 2){
                        clientsList.clear();
                        clientsAdapter.notifyDataSetChanged();
                        searchText = String.valueOf(s);
                        clientPage = 1;
                        requestType = "myReferralList";
                        loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, 1, clickedIndex, profileUserId, TextUtils.join(",", selectedDays));
                    }
                    else if(s.length() == 0){
                        clientsList.clear();
                        clientsAdapter.notifyDataSetChanged();
                        searchText = String.valueOf(s);
                        clientPage = 1;
                        requestType = "myReferralList";
                        loadData(requestType, profileUserId, postFilter, postPage, profileUserType, clickedPostId, clickedUserId, clickedUserType, searchText, 1, clickedIndex,profileUserId, TextUtils.join(",", selectedDays));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            searchClientEt.addTextChangedListener(clientSearchWatcher);

            // A null or empty result shows No result found instead of the list.
            if(communityClientListDO.getAllClients() != null && communityClientListDO.getAllClients().size() > 0){
                AppUtils.showViews(clientsRecycler);
                AppUtils.hideViews(noClientLbl);
                for(int s = 0; s < communityClientListDO.getAllClients().size(); s++){
                    clientsList.add(communityClientListDO.getAllClients().get(s));
                }
            }else{
                AppUtils.showViews(noClientLbl);
                noClientLbl.setText("No result found.");
                AppUtils.hideViews(clientsRecycler);
            }

            clientsAdapter.notifyDataSetChanged();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull  View bottomSheet, int newState) {
                }

                @Override
                public void onSlide(@NonNull  View bottomSheet, float slideOffset) {

                }
            });
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onProfile(ClientProfileDO clientProfileDO) {
        // Profile loads from onCreate, from the edit return and after a picture upload all end
        // here.
        bindClientProfile(clientProfileDO);
    }

    @Override
    public void onPostList(CommunityPostListDO communityPostListDO) {
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMorePostLoader);
        try{
                // Each page replaces postListData but appends its posts to postsList. An empty
                // later page leaves the list unchanged, and only an empty first page shows the
                // no-feeds label.
                postListData = communityPostListDO;
                if(communityPostListDO.getAllPost().size() == 0){
                    if(postPage == 1){
                        AppUtils.showViews(noFeedsLbl);
                        noFeedsLbl.setText("No feeds available.");
                        AppUtils.hideViews(postsRecycler);
                    }
                }else{
                    AppUtils.hideViews(noFeedsLbl);
                    AppUtils.showViews(postsRecycler);
                    totalPosts = Integer.parseInt(communityPostListDO.getTotalCount());
                    postCountTxt.setText(String.valueOf(totalPosts));
                    for(int s = 0; s < communityPostListDO.getAllPost().size(); s++){
                        postsList.add(communityPostListDO.getAllPost().get(s));
                    }
                    postsAdapter.notifyDataSetChanged();
                }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError() {
        // A failed later post page is handed back, so the next scroll asks for it again.
        if(loadMorePostLoader.getVisibility() == View.VISIBLE){
            AppUtils.hideViews(loadMorePostLoader);
            postPage -= 1;
        }
    }
}
