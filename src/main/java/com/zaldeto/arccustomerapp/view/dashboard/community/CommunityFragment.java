/*
 * Runs the community feed screen. It shows a paged list of posts and a bottom sheet listing who
 * liked a post. It also handles category and status filters, notification badges, first-run
 * tooltips and a background video upload with a progress strip. Feed, like, delete, report, block,
 * liked-by and friend actions go through performRequest, which switches on a mode string and hands
 * the work to a new CommunityApi. Answers come back as EventBus events to the overloaded
 * onSuccessEvent handlers, or through listener callbacks set on the api object. Shared fields such
 * as mode, page, clientPage, selectedPosition and the posts and clients lists carry state from the
 * click or scroll that starts a request to the handler that applies its answer.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.libraries.ProgressRequestBody;
import com.zaldeto.arccustomerapp.model.community.ClientProfileDO;
import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityNotificationCountDO;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.model.community.FriendRequestDO;
import com.zaldeto.arccustomerapp.model.community.PostLikeDO;
import com.zaldeto.arccustomerapp.model.community.PostReportDO;
import com.zaldeto.arccustomerapp.model.community.PostUploadDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.ClientListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.PostListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.community.bottomSheet.CommunityCategoryBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityBaseResponseCallback;
import com.zaldeto.arccustomerapp.viewModel.community.interfaces.CommunityInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Acts as its own click, refresh, upload progress, post, community and category listener.
 * Callbacks from the filter sheet, the swipe layout, the upload body, CommunityApi and the
 * category sheet therefore all land on this one instance and share its fields.
 */
public class CommunityFragment extends Fragment implements View.OnClickListener, FilterSheet.FilterSelectListener, SwipeRefreshLayout.OnRefreshListener, ProgressRequestBody.ProgressListener, CommunityApi.PostListener, CommunityApi.CommunityCallback,CommunityCategoryBottomSheet.CategorySelectListener{

    /**
     * Static, so one flag is shared by every instance of this fragment. It is true from onStart or
     * onResume until onPause or onStop. The post list handler uses it to skip view updates that
     * arrive while the screen is not in front.
     */
    public static boolean resumed = false;

    /**
     * Set in onAttach to the host context and cleared in onDetach. The bottom sheet callback casts
     * it to AppHomePageActitvity to report sheet state changes.
     */
    public OnFragmentInteractionListener listener;
    public RelativeLayout notificationLayout, filterLayout, addPostLayout;
    public ImageView notificationImage, addPostImage;
    public TextView notificationCountText, clearFilterLabel;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView postScrollView;
    public TextView navBarTitle;
    public TextView newPostLabel;
    public RecyclerView postRecyclerView;
    public TextView noDataLabel;
    public SpinKitView postLoadMoreLoader;

    // bottom sheet
    public LinearLayout bottomSheetContainer;
    public NestedScrollView bottomScrollView;
    public TextView bottomSheetTitle;
    public ImageView bottomSheetCancelImage;
    public BottomSheetBehavior bottomSheetBehavior;
    public TextInputLayout searchClientInputLayout;
    public EditText searchClientEditText;
    public RecyclerView clientListRecyclerView;
    public TextView noClientLabel;
    public SpinKitView clientLoadMoreLoader;
    private TextWatcher clientSearchWatcher;

    /**
     * Request code for the add-post screen, which is started with startActivityForResult.
     * onActivityResult starts the video upload only when a RESULT_OK result comes back with this
     * same code.
     */
    public int requestCode = 10;
    /**
     * One-based page of the post feed. Refresh, filter, category and block reloads reset it to 1.
     * The feed scroll listener increments it before each load-more request.
     */
    public int page = 1;
    /**
     * One-based page of the liked-by client list in the bottom sheet. A new search resets it to 1,
     * and the bottom sheet scroll listener increments it.
     */
    public int clientPage = 1;
    /**
     * Gate shared by both scroll listeners, so that at most one load-more request is outstanding.
     * It is set before a next-page request and cleared by the post list and client list handlers
     * and in onPause.
     */
    private boolean isLoadingMore = false;
    /**
     * Server total taken from the last non-empty feed page, lowered by one for each post removed
     * locally. The feed scroll listener stops paging once the loaded item count reaches it.
     */
    public int totalPosts;
    public int totalClients;
    /**
     * Adapter position of the last tapped row. Both the post and the client list callbacks write
     * it. The like, delete, report and friend request handlers index into their own list with it.
     */
    public int selectedPosition;
    public String filterText = "";
    /**
     * Category id sent with every feed load; empty means no category filter. onCategorySelected
     * sets it and the clear label empties it.
     */
    public String categoryId = "";
    /**
     * Action name that performRequest switches on, such as showPost, likePost, deletePost,
     * reportPost, block, postLikeList or a friend action. Handlers read it later; for example, the
     * BaseResponseDO handler checks for block.
     */
    public String mode = "";
    public String postId = "";
    public String userId = "";
    public String userType = "";
    public String clientSearch = "";
    public String selectedClientId = "";
    public int selectedAction=0;
    /**
     * Feed items bound to postAdapter. onCreateView replaces this list before building the
     * adapter. Every later change clears, appends to or removes from the field's list in place and
     * then notifies the adapter.
     */
    public ArrayList<CommunityPostListDO.AllPost> posts = new ArrayList<>();
    public LinearLayoutManager postLayoutManager;
    public PostListAdapter postAdapter;
    public CommunityPostListDO postList;
    public CommunityCategoryListDO categoryList;
    public FloatingActionButton categoryFilterButton;

    /**
     * Choices handed to FilterSheet through its static filterOptions field when the filter button
     * is clicked. onCreateView adds Active, Pending and Clear.
     */
    public ArrayList<String> filterOptions = new ArrayList<>();
    /**
     * Liked-by rows bound to clientAdapter. It stays null until onCreateView creates it, and the
     * postLikeList branch of performRequest clears it for a first page.
     */
    public ArrayList<CommunityClientListDO.AllClient> clients;

    public LinearLayoutManager clientLayoutManager;
    public ClientListAdapter clientAdapter;
    /**
     * Reused for the friend list and add-post intents launched from onClick.
     */
    public Intent pendingIntent;

    // tool tip
    public SimpleTooltip tooltip;
    /**
     * Index of the last tooltip step shown or skipped. showNextTooltip increments it and shows
     * steps 1 to 4 in order.
     */
    public int tooltipStep = 0;
    public boolean tooltipRunning = false;

    // video picker and uploading
    public ImageView timelineImage;
    public LinearLayout uploadButtonLayout;
    public ImageView postUploadCancelImage;
    public TextView dismissUploadText;
    public TextView goToTimelineText;
    public RelativeLayout uploadProgressLayout;
    public TextView uploadProgressText;
    public ImageView postUploadImage;
    public ProgressBar uploadProgressBar;

    public RelativeLayout friendRelativeLayout;
    public CoordinatorLayout mainContainer;
    public TextView filterLabel;
    public RelativeLayout headerLayout;
    public ImageView friendButton;
    public TextView memberRequestCountText;

    /**
     * Static entry point used by the list callbacks, scroll listeners, retry action and search
     * watcher. It passes the mode, pages, ids and search text to performRequest on the given
     * fragment instance.
     */
    public static void startRequest(CommunityFragment object, String mode, int page, String filterText, String postId, String userId, String userType, String clientSearch, int clientPage, int actionType, String selectedClientId) {
        object.performRequest(mode, page, postId, userId, userType, clientSearch, clientPage, actionType, selectedClientId);
    }

    /**
     * Called by FilterSheet with the chosen option. The choice is stored in filterText, the feed
     * is emptied so the adapter shows nothing stale, and page 1 is requested again in showPost
     * mode.
     */
    @Override
    public void onFilterSelected(String type) {
        posts.clear();
        postAdapter.notifyDataSetChanged();
        filterText = type;
        page = 1;
        mode = "showPost";
        performRequest(mode, page, this.postId, this.userId, this.userType, this.clientSearch, this.clientPage,this.selectedAction,this.selectedClientId);
    }

    /**
     * Both load-more spinners are hidden so that only the pull-to-refresh indicator remains. posts
     * is cleared before performRequest, so its page-1 check sees an empty list and shows the
     * blocking progress dialog as well. filterText is reset but categoryId is kept, so a chosen
     * category stays applied.
     */
    @Override
    public void onRefresh() {
        AppUtils.hideViews(postLoadMoreLoader, clientLoadMoreLoader);
        refreshLayout.setRefreshing(true);
        posts.clear();
        postAdapter.notifyDataSetChanged();
        filterText = "";
        page = 1;
        mode = "showPost";

        performRequest(mode, page, this.postId, this.userId, this.userType, this.clientSearch, this.clientPage,this.selectedAction,this.selectedClientId);
    }

    /**
     * Hides the whole upload strip and tells the user the upload was cancelled.
     */
    @Override
    public void onLoadFailed() {
        AppUtils.hideViews(uploadProgressLayout);
        Toast.makeText(getActivity(), "Upload has been cancelled.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Answer to loadCategories, started from the category button. It dismisses the progress dialog
     * shown there and caches the list in categoryList, so later clicks open the sheet without a
     * request. It then shows the sheet on the child fragment manager.
     */
    @Override
    public void onCategories(CommunityCategoryListDO listDO) {
        AppUtils.dismissProgress(getActivity());
        try {
            categoryList=listDO;
            CommunityCategoryBottomSheet.newInstance(listDO).show(getChildFragmentManager(),"");
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Moves the upload strip to its finished state. The bar is forced to 100, the cancel icon is
     * hidden and the dismiss and timeline buttons are shown. The returned post is not added to the
     * feed.
     */
    @Override
    public void onPostLoaded(CommunityPostListDO.AllPost post) {
        AppUtils.showViews(uploadButtonLayout);
        AppUtils.hideViews(postUploadCancelImage);
        uploadProgressBar.setProgress(100);
        uploadProgressText.setText("Upload completed. Your post is in review.");
    }

    /**
     * Shows the failure state of the upload strip. The buttons row appears with its timeline link
     * hidden, which leaves only the dismiss action, and the cancel icon is hidden.
     */
    @Override
    public void onComplete() {
        try {
            AppUtils.showViews(uploadButtonLayout);
            AppUtils.hideViews(goToTimelineText);
            AppUtils.hideViews(postUploadCancelImage);
            uploadProgressText.setText("Failed to upload");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Each call builds a new CommunityApi and dispatches on mode, compared without case. A mode
     * that matches no branch sends nothing. Any exception thrown while dispatching is logged and
     * the request is dropped.
     */
    public final void performRequest(final String mode, final int page, final String postId, final String userId, final String userType, final String searchKeyword, final int clientPage, final int actionType, final String clientId) {
        try {
            CommunityApi communityApi = new CommunityApi(getActivity());
            // Before a request of any mode, an in-flight like call is cancelled and its static
            // handle cleared, so only the latest like call stays active.
            if (CommunityApi.postLikeCall != null) {
                CommunityApi.postLikeCall.cancel();
                CommunityApi.postLikeCall = null;
            }

            if (mode.equalsIgnoreCase("showPost")) {
                if (page == 1) {
                    AppUtils.hideViews(postLoadMoreLoader);
                    // A first page shows a blocking progress dialog unless a pull-to-refresh is
                    // already showing and the feed still has rows. Example: the first load from
                    // onCreateView has refreshing false, so the dialog shows. onRefresh clears
                    // posts first, so size 0 shows it too.
                    if (!refreshLayout.isRefreshing() || posts.size() == 0) {
                        AppUtils.showProgress(getActivity(), "Please wait...", true);
                    }
                    communityApi.loadHomePosts(page,categoryId);
                } else {
                    // Later pages show only the small spinner under the list, which the post list
                    // handler hides.
                    AppUtils.showViews(postLoadMoreLoader);
                    communityApi.loadHomePosts(page,categoryId);
                }
            } else if (mode.equalsIgnoreCase("likePost")) {
                communityApi.likePost(postId, userType, userId);
            } else if (mode.equalsIgnoreCase("deletePost")) {
                communityApi.deletePost(postId);
            } else if (mode.equalsIgnoreCase("reportPost")) {
                communityApi.reportPost(postId);
            }else if(mode.equalsIgnoreCase("block")){
                // Block uses the static service directly instead of a CommunityApi method. It
                // sends the other user's id and the stored USER_ID, or "0" when none is saved,
                // form-encoded. The answer goes through a CommunityBaseResponseCallback built on
                // the api object.
                CommunityInterface api = CommunityApi.service;
                Call<BaseResponseDO> call = api.block(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, PrefsManager.getInstance().getString("USER_ID", "0"));
                call.enqueue(new CommunityBaseResponseCallback(communityApi));
            } else if (mode.equalsIgnoreCase("postLikeList")) {

                // The page test reads the field clientPage while the request sends the parameter;
                // every caller passes the field, so the two agree. A first page empties the client
                // list, so a new search does not append to old rows.
                if (this.clientPage == 1) {
                    AppUtils.hideViews(clientLoadMoreLoader);
                    clients.clear();
                    clientAdapter.notifyDataSetChanged();
                    communityApi.loadPostLikes(postId,clientPage,searchKeyword);
                } else {
                    AppUtils.showViews(clientLoadMoreLoader);
                    communityApi.loadPostLikes(postId,clientPage,searchKeyword);
                }
            }
            else if (mode.equalsIgnoreCase("Follow") || mode.equalsIgnoreCase("requestCancel") || mode.equalsIgnoreCase("Follow Back")) {
                // Follow, requestCancel and Follow Back all send the same friend request call for
                // the client id. The FriendRequestDO handler then writes the returned mutual
                // status into the row.
                communityApi.sendFriendRequest(clientId);
            }
            else if (mode.equalsIgnoreCase("Accept") || mode.equalsIgnoreCase("receivedCancel")) {
                // Accept and receivedCancel share one call. The actionType from the row callback
                // is passed along with the client id.
                communityApi.loadReceivedRequests(clientId,actionType);
            }
            else if (mode.equalsIgnoreCase("Following")) {
                // The Following action sends an unfriend call for the client id.
                communityApi.unfriendUser(clientId);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * A cancelled result returns at once. Only RESULT_OK with this fragment's requestCode starts
     * uploadVideo. The returned intent must carry the trimmed video path and the extras that
     * startUpload reads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        try {
            // user cancelled request for video upload
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
                uploadVideo(intent);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Throws a RuntimeException when the host does not implement OnFragmentInteractionListener.
     * listener is therefore set for as long as the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * One handler serves every clickable view. Several ids share a branch, so the icon, label and
     * container of one control behave the same.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notificationImg  :
            case R.id.notificationCountTxt :
            case R.id.notificationRelative:
                startActivity(new Intent(getActivity(), CommunityNotificationActivity.class));
                break;

            case R.id.filterBtn:
                // FilterSheet reads its options from a static field, so the list is assigned
                // before the sheet is created. The sheet is shown on the activity's fragment
                // manager.
                FilterSheet.filterOptions = filterOptions;
                FilterSheet filterSheet = new FilterSheet();
                filterSheet.show(getActivity().getSupportFragmentManager(), "");
                break;

            case R.id.memberRequestCountTxt :
            case R.id.friendBtn :
                // The request count badge and the friend button both open the friend list in
                // Following mode.
                pendingIntent  = new Intent(getActivity(), FriendListActivity.class);
                pendingIntent.putExtra("apiMode","Following");
                startActivity(pendingIntent);
                break;

            case R.id.addPostImg :
            case R.id.addPostRelative :
            case R.id.newPostLbl:
                // Only one video upload may run at a time: while AppApplication.isVideoUploading
                // is set, an alert is shown instead. Otherwise the add-post screen opens for a
                // result with requestCode. Its OK result comes back through onActivityResult to
                // uploadVideo.
                if (!AppApplication.isVideoUploading) {
                    pendingIntent = new Intent(getActivity(), AddCommunityPostActivity.class);
                    pendingIntent.putExtra("screen", "communityFragment");
                    pendingIntent.putExtra("mode","add");
                    pendingIntent.putExtra("type", "");
                    pendingIntent.putExtra("action", "");
                    startActivityForResult(pendingIntent, requestCode);
                } else {
                    AppUtils.showAlert(getActivity(), "Please wait till your previous post is uploaded completely", "");
                }
                break;

            case R.id.timelineImg :
                startActivity(new Intent(getActivity(), TimelinePostActivity.class));
                break;

            case R.id.postUploadCancelImg:
                // Asks before cancelling. On Yes, the static in-flight video call is cancelled and
                // its handle cleared; No only dismisses the dialog.
                AppUtils.showCancelableOptionDialog(getActivity(), "Are you sure want to cancel?", "Cancel", "Yes", "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // cancel upload
                            new CommunityApi(getActivity());
                            if (CommunityApi.videoPostCall != null) {
                                CommunityApi.videoPostCall.cancel();
                                CommunityApi.videoPostCall = null;
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                }, true, false);
                break;

            case R.id.fabCategoryFilter:
                // Uses the cached categories when present. Otherwise it shows a progress dialog
                // and loads them with this fragment as callback, and onCategories opens the sheet
                // when they arrive.
                if(categoryList!=null)
                    CommunityCategoryBottomSheet.newInstance(categoryList).show(getChildFragmentManager(),"");
                else {
                    try {
                        AppUtils.showProgress(getActivity(), "Please wait...", true);
                        CommunityApi api = new CommunityApi(getActivity());
                        api.callback = this;
                        api.loadCategories();
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
                break;
            case R.id.bottomSheetCancelImg:
                // collapse the bottom sheet
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.lblClear:
                // Clearing the category filter empties the feed and reloads page 1 without a
                // category id. When the response then has no category type, the post list handler
                // hides the filter strip.
                categoryId = "";
                page = 1;
                posts.clear();
                postAdapter.notifyDataSetChanged();
                mode = "showPost";
                performRequest(mode, page, this.postId, this.userId, this.userType, this.clientSearch, this.clientPage,this.selectedAction,this.selectedClientId);
                break;

        }
    }

    /**
     * Finds the views, wires click listeners and starts the first feed load. It then builds the
     * post and client adapters and the two paging scroll listeners. Everything runs in one try
     * block, so an exception part way through leaves later views unbound and is only logged. The
     * inflated view is returned either way.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);

        try {
            uploadButtonLayout = (LinearLayout) view.findViewById(R.id.uploadButtonLayout);
            timelineImage = (ImageView) view.findViewById(R.id.timelineImg);
            postUploadCancelImage = (ImageView) view.findViewById(R.id.postUploadCancelImg);
            dismissUploadText = (TextView) view.findViewById(R.id.btnDimissUpload);
            goToTimelineText = (TextView) view.findViewById(R.id.goToTimeline);

            RelativeLayout uploadingLayout = (RelativeLayout) view.findViewById(R.id.uploadingLayout);
            uploadProgressLayout = (RelativeLayout) view.findViewById(R.id.uploadProgressLayout);
            uploadProgressText = (TextView) view.findViewById(R.id.uploadProgressTxt);
            postUploadImage = (ImageView) view.findViewById(R.id.postUploadImg);
            uploadProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            friendRelativeLayout = (RelativeLayout) view.findViewById(R.id.friendRelative);
            mainContainer = (CoordinatorLayout) view.findViewById(R.id.mainContainer);
            headerLayout = (RelativeLayout) view.findViewById(R.id.relativeHeader);
            friendButton = (ImageView) view.findViewById(R.id.friendBtn);
            memberRequestCountText = (TextView) view.findViewById(R.id.memberRequestCountTxt);
            notificationLayout = (RelativeLayout) view.findViewById(R.id.notificationRelative);
            notificationImage = (ImageView) view.findViewById(R.id.notificationImg);
            notificationCountText = (TextView) view.findViewById(R.id.notificationCountTxt);
            refreshLayout = view.findViewById(R.id.refreshLayout);
            ViewGroup container1 = (ViewGroup) view.findViewById(R.id.container);
            postScrollView = (NestedScrollView) view.findViewById(R.id.scoller);
            navBarTitle = (TextView) view.findViewById(R.id.navBarTitle);
            addPostLayout = (RelativeLayout) view.findViewById(R.id.addPostRelative);
            addPostImage = (ImageView) view.findViewById(R.id.addPostImg);
            newPostLabel = (TextView) view.findViewById(R.id.newPostLbl);
            postRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerviewPostList);
            noDataLabel = (TextView) view.findViewById(R.id.noDataLbl);
            postLoadMoreLoader = (SpinKitView) view.findViewById(R.id.loadMorePost);
            filterLayout = (RelativeLayout) view.findViewById(R.id.lytFilter);
            filterLabel = (TextView) view.findViewById(R.id.lblFilter);
            clearFilterLabel = (TextView) view.findViewById(R.id.lblClear);
            categoryFilterButton = view.findViewById(R.id.fabCategoryFilter);

            memberRequestCountText.setOnClickListener(this);
            friendButton.setOnClickListener(this);
            notificationLayout.setOnClickListener(this);
            notificationImage.setOnClickListener(this);
            notificationCountText.setOnClickListener(this);
            addPostLayout.setOnClickListener(this);
            addPostImage.setOnClickListener(this);
            newPostLabel.setOnClickListener(this);
            refreshLayout.setOnRefreshListener(this);
            timelineImage.setOnClickListener(this);
            postUploadCancelImage.setOnClickListener(this);
            categoryFilterButton.setOnClickListener(this);
            clearFilterLabel.setOnClickListener(this);

            // Badges, the feed list, the empty label and the category button start hidden. The
            // response handlers show them as data arrives.
            AppUtils.hideViews(notificationCountText, memberRequestCountText, postRecyclerView, noDataLabel,categoryFilterButton);
            AppUtils.setBoldFont(getActivity(), navBarTitle);
            AppUtils.setSemiBoldFont(getActivity(), newPostLabel);
            filterOptions.add("Active");
            filterOptions.add("Pending");
            filterOptions.add("Clear");
            navBarTitle.setText(getResources().getString(R.string.lbl_community_heading));
            // Pull-to-refresh stays off until the first feed answer or error arrives; both of
            // those handlers enable it.
            refreshLayout.setEnabled(false);
            mode = "showPost";
            // The first load is sent before posts and postAdapter are replaced below. Its answer
            // is applied by onSuccessEvent to whatever list the field holds when it runs.
            performRequest(mode, page, this.postId, this.userId, this.userType, this.clientSearch, this.clientPage,this.selectedAction,this.selectedClientId);
            postList = new CommunityPostListDO();
            posts = new ArrayList<>();
            postAdapter = new PostListAdapter(view.getContext(), posts, new ItemActionCallback() {
                @Override
                public void onAction(View view, String mode, String data) {

                }

                // Handles row actions from the feed. data is the action name and becomes mode. The
                // post's id, user id and user type are stored, so the request and the later like,
                // delete and report handlers can use them together with selectedPosition.
                @Override
                public void onActionWithPosition(View view, int position, String data, int actionType) {
                    selectedPosition = position;
                    mode = data;
                    postId = posts.get(position).getPostId();
                    userId = posts.get(selectedPosition).getUserId();
                    userType = posts.get(selectedPosition).getUserType();

                    // Opening the liked-by list clears the search box first. If a search watcher
                    // from an earlier liked-by answer is attached, this empty text runs its
                    // zero-length branch, which also clears the clients and requests page 1.
                    if (mode.equalsIgnoreCase("postLikeList")) {
                        searchClientEditText.setText("");
                    }

                    startRequest(CommunityFragment.this, mode, page, filterText, postId, userId, userType, clientSearch, clientPage,selectedAction,selectedClientId);
                }
            }, "communityFragment");

            postLayoutManager = new LinearLayoutManager(getActivity());
            postRecyclerView.setLayoutManager(postLayoutManager);
            postRecyclerView.setHasFixedSize(true);
            // Paging is detected on postScrollView below rather than on this RecyclerView, whose
            // nested scrolling is turned off.
            postRecyclerView.setNestedScrollingEnabled(false);
            postRecyclerView.setAdapter(postAdapter);

            // load the next page of posts when scrolled to the bottom
            postScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The last child of the scroll view holds the content. Its height minus the
                    // viewport height is the largest scroll offset, so the test passes only on a
                    // downward scroll at the very bottom. Example: content of 3000 px in a 1200 px
                    // viewport gives 1800, so scrollY 1800 moving down qualifies.
                    if (v.getChildAt(v.getChildCount() - 1) != null && scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                            && scrollY > oldScrollY) {

                        int visibleitemcount = postLayoutManager.getChildCount();
                        int totalitemcount = postLayoutManager.getItemCount();
                        int pastvisibleitems = postLayoutManager.findFirstVisibleItemPosition();

                        // More posts exist while fewer than totalPosts rows are loaded. With
                        // totalPosts 25, 20 rows pass because 20 <= 24, and 25 rows stop paging.
                        // The inner test requires the last loaded row to be on screen.
                        // isLoadingMore keeps a second page from being requested before the first
                        // returns.
                        if (totalitemcount <= totalPosts-1 && !isLoadingMore) {
                            if ((visibleitemcount + pastvisibleitems) >= totalitemcount) {
                                isLoadingMore = true;
                                mode = "showPost";
                                ++page;
                                startRequest(CommunityFragment.this, mode, page, filterText, postId, userId, userType, clientSearch, clientPage, selectedAction,selectedClientId);
                            }
                        }
                    }
                }
            });

            bottomSheetContainer = (LinearLayout) view.findViewById(R.id.bottomSheetContainer);
            bottomScrollView = (NestedScrollView) view.findViewById(R.id.bottomScrolling);
            bottomSheetTitle = (TextView) view.findViewById(R.id.bottomSheetTitleTxt);
            bottomSheetCancelImage = (ImageView) view.findViewById(R.id.bottomSheetCancelImg);
            searchClientInputLayout = (TextInputLayout) view.findViewById(R.id.inputSearchClientTil);
            searchClientEditText = (EditText) view.findViewById(R.id.searchClientEt);
            clientListRecyclerView = (RecyclerView) view.findViewById(R.id.clientListsRV);
            noClientLabel = (TextView) view.findViewById(R.id.noClientLbl);
            clientLoadMoreLoader = (SpinKitView) view.findViewById(R.id.loadMoreLoader);

            // The behaviour comes from the container's layout parameters. The cancel image
            // collapses it in onClick, and the client list handler expands it.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
            bottomSheetCancelImage.setOnClickListener(this);

            clients = new ArrayList<>();
            clientAdapter = new ClientListAdapter(getActivity(), clients, new ItemActionCallback() {
                @Override
                public void onAction(View view, String mode, String data) {

                }

                // Handles row actions from the liked-by list. data is the friend action name and
                // becomes mode. actionType goes into selectedAction and the row's client user id
                // into selectedClientId. selectedPosition is overwritten here too, and the
                // FriendRequestDO handler indexes clients with it.
                @Override
                public void onActionWithPosition(View view, int position, String data, int actionType) {
                    selectedPosition = position;
                    mode = data;
                    selectedAction=actionType;
                    selectedClientId = clients.get(position).getClientUserId();

                    startRequest(CommunityFragment.this, mode, page, filterText, postId, userId, userType, clientSearch, clientPage,selectedAction,selectedClientId);
                }
            });
            clientListRecyclerView.setAdapter(clientAdapter);

            clientLayoutManager = new LinearLayoutManager(getActivity());
            clientListRecyclerView.setLayoutManager(clientLayoutManager);
            clientListRecyclerView.setNestedScrollingEnabled(false);
            clientListRecyclerView.setHasFixedSize(true);
            // Uses the same bottom detection as the feed. It pages the liked-by list in
            // postLikeList mode with the current search text, and shares isLoadingMore with the
            // feed listener.
            bottomScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (v.getChildAt(v.getChildCount() - 1) != null && scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                            && scrollY > oldScrollY) {

                        int visibleitemcount = clientLayoutManager.getChildCount();
                        int totalitemcount = clientLayoutManager.getItemCount();
                        int pastvisibleitems = clientLayoutManager.findFirstVisibleItemPosition();

                        // Example: with totalClients 30 and 20 rows loaded, 20 < 30 loads the next
                        // page. With all 30 rows loaded, paging stops.
                        if (totalitemcount < totalClients && !isLoadingMore) {
                            if ((visibleitemcount + pastvisibleitems) >= totalitemcount) {
                                isLoadingMore = true;
                                mode = "postLikeList";
                                ++clientPage;
                                startRequest(CommunityFragment.this, mode, page, filterText, postId, userId, userType, clientSearch, clientPage,selectedAction,selectedClientId);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * ErrorResponse events carry a class name, and only those naming this fragment's class are
     * handled. The handler dismisses the dialog and enables refresh. RETRY replays the current
     * mode and paging fields. Example: if a load-more for page 3 fails, page is already 3, so
     * RETRY requests page 3 again.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(getActivity());
            refreshLayout.setEnabled(true);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startRequest(CommunityFragment.this, mode, page, filterText, postId, userId, userType, clientSearch, clientPage, selectedAction,selectedClientId);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops EventBus answers while paused. onResume registers again,
        // because onStart is not called when the fragment was only paused.
        EventBus.getDefault().unregister(this);
        resumed = false;
        // A page that answers while paused is not delivered, so paging may ask again on return.
        isLoadingMore = false;
    }

    /**
     * Each return refreshes the notification and friend request badges. It then applies at most
     * one pending change, described by the AppApplication last* fields, to the feed row at
     * lastPostIndex, which is stored as a string and parsed at each use.
     */
    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice. When resuming after onStart the
        // fragment is already registered and this is skipped; after a plain pause it registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        resumed = true;

        AppUtils.hideKeyboard(getActivity(), mainContainer);
        CommunityApi communityApi = new CommunityApi(getContext());
        communityApi.loadNotificationCount();

        // After a branch clears these fields, lastAction is empty. An empty action matches no
        // branch below, so later resumes leave posts untouched.
        if (AppApplication.lastPostIndex != null ){

            // A pending like is copied into the row only when the post at the stored index still
            // has the stored id, compared trimmed and without case. Only that row is redrawn.
            if (AppApplication.lastAction.equalsIgnoreCase("likePost")){

                if (posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getPostId().trim().equalsIgnoreCase(AppApplication.lastPostId)){
                    posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setLikesCount(AppApplication.lastLikesCount);
                    posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setLikedPost(AppApplication.lastLiked);

                    postAdapter.notifyItemChanged(Integer.parseInt(AppApplication.lastPostIndex));

                    AppApplication.lastAction = "";
                    AppApplication.lastPostId = "";
                    AppApplication.lastLiked = "";
                    AppApplication.lastLikesCount = "";
                    AppApplication.lastPostIndex = "";
                }

            }else if (AppApplication.lastAction.equalsIgnoreCase("removePost")){

                // The row is removed and the server total is lowered by one through postList, so
                // the paging limit follows the shorter list. Example: a total of "12" becomes 11
                // and is written back as "11". An emptied feed then shows the no-feeds label.
                if (posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getPostId().trim().equalsIgnoreCase(AppApplication.lastPostId)){
                    posts.remove(Integer.parseInt(AppApplication.lastPostIndex));

                    totalPosts = Integer.parseInt(postList.getTotalCount());
                    --totalPosts;
                    postList.setTotalCount(String.valueOf(totalPosts));
                    postAdapter.notifyDataSetChanged();
                    AppApplication.lastPostIndex = "";
                    AppApplication.lastPostId = "";
                    AppApplication.lastAction = "";

                    if (posts.size() == 0){
                        AppUtils.hideViews(postRecyclerView);
                        noDataLabel.setText("No feeds found");
                        AppUtils.showViews(noDataLabel);
                    }
                }

            }else if (AppApplication.lastAction.equalsIgnoreCase("addMainComment")){

                // A new main comment only updates the comment count of the matching row, again
                // checked by post id, and redraws that row.
                if (posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getPostId().trim().equalsIgnoreCase(AppApplication.lastPostId)){
                    posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setCommentsCount(AppApplication.lastCommentsCount);
                    postAdapter.notifyItemChanged(Integer.parseInt(AppApplication.lastPostIndex));

                    AppApplication.lastAction = "";
                    AppApplication.lastPostId = "";
                    AppApplication.lastPostIndex = "";
                    AppApplication.lastCommentsCount = "";
                }


            }else if (AppApplication.lastAction.equalsIgnoreCase("deleteMainComment") || AppApplication.lastAction.equalsIgnoreCase("reportMainComment")){

                // These branches do not compare post ids. If the row's first recent comment is the
                // one removed, the recent comment is set to null so the card stops showing it. The
                // comment count is applied in every case.
                if (posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment() != null && posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().size() > 0) {
                    if (posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getCommentId().equalsIgnoreCase(AppApplication.lastCommentId)) {
                        posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setRecentComment(null);
                    }
                }

                posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setCommentsCount(String.valueOf(AppApplication.lastCommentsCount));
                postAdapter.notifyItemChanged(Integer.parseInt(AppApplication.lastPostIndex));

                AppApplication.lastAction = "";
                AppApplication.lastPostId = "";
                AppApplication.lastCommentId = "";
                AppApplication.lastPostIndex = "";
                AppApplication.lastCommentsCount = "";

            }else if (AppApplication.lastAction.equalsIgnoreCase("deleteSubComment") || AppApplication.lastAction.equalsIgnoreCase("reportSubComment")){

                // Applies the same rule one level down: the sub comments of the first recent
                // comment are cleared only when the first sub comment has the stored id. Every
                // null and size check runs before any get(0). A post with no recent comment or no
                // sub comments is therefore left unchanged apart from its count.
                if (posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment() != null && posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().size() > 0 && posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments() != null && posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments().size() > 0) {
                    if (posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments().get(0).getSubCommentId().equalsIgnoreCase(AppApplication.lastCommentId)) {
                        posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments().clear();
                    }
                }
                posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setCommentsCount(String.valueOf(AppApplication.lastCommentsCount));
                postAdapter.notifyItemChanged(Integer.parseInt(AppApplication.lastPostIndex));

                AppApplication.lastAction = "";
                AppApplication.lastPostId = "";
                AppApplication.lastCommentId = "";
                AppApplication.lastPostIndex = "";
                AppApplication.lastCommentsCount = "";
            }
        }
    }

    /**
     * Registers for the EventBus answers delivered to the onSuccessEvent, onErrorEvent and
     * startUpload handlers, and marks the screen as showing.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        resumed = false;
    }

    /**
     * Handles one feed page. The loading gate and refresh indicator are reset before the resumed
     * check, so an answer that arrives while the screen is not showing still frees paging and
     * stops the spinner.
     */
    @Subscribe
    public void onSuccessEvent(CommunityPostListDO postList) {
        isLoadingMore = false;
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);

        if (!resumed) {
            return;
        }

        AppUtils.dismissProgress(getActivity());
        AppUtils.hideViews(clientLoadMoreLoader, postLoadMoreLoader);

        try {
            this.postList = postList;

            // Two string resources act as switches. The category button shows only when
            // SHOW_COMMUNITY_CATEGORY is "1". DISABLE_ADD_POST set to "1" hides the add-post and
            // timeline controls, even on a first page where the header was just shown.
            if(getResources().getString(R.string.SHOW_COMMUNITY_CATEGORY).equalsIgnoreCase("1"))
                AppUtils.showViews(categoryFilterButton);
            else
                AppUtils.hideViews(categoryFilterButton);

            if (page == 1) {
                AppUtils.showViews(headerLayout, navBarTitle, addPostLayout);
            }

            if (getResources().getString(R.string.DISABLE_ADD_POST).equalsIgnoreCase("1")) {
                AppUtils.hideViews(addPostLayout, timelineImage);
            }

            // The response's category type drives the filter strip, and a non-empty value becomes
            // part of the label text.
            if (this.postList.getCategoryType() != null && !this.postList.getCategoryType().equalsIgnoreCase("")) {
                AppUtils.showViews(filterLayout);
                filterLabel.setText("Showing only " + this.postList.getCategoryType());
            } else {
                AppUtils.hideViews(filterLayout);
            }


            // A badge shows only for a count that is present, not blank and not "0" after
            // trimming. The notification count handler uses the same rule.
            if (this.postList.getUnreadNotificationCount() != null && !this.postList.getUnreadNotificationCount().trim().equalsIgnoreCase("") && !this.postList.getUnreadNotificationCount().trim().equalsIgnoreCase("0")) {
                AppUtils.showViews(notificationCountText);
                notificationCountText.setText(this.postList.getUnreadNotificationCount());
            } else {
                AppUtils.hideViews(notificationCountText);
            }

            if (this.postList.getMemberRequestCount() != null && !this.postList.getMemberRequestCount().trim().equalsIgnoreCase("") && !this.postList.getMemberRequestCount().trim().equalsIgnoreCase("0")) {
                AppUtils.showViews(memberRequestCountText);
                memberRequestCountText.setText(this.postList.getMemberRequestCount());
            } else {
                AppUtils.hideViews(memberRequestCountText);
            }

            // An empty page means no data only on page 1; an empty later page leaves the loaded
            // rows alone. A non-empty page sets totalPosts from its total count, and its rows are
            // appended to posts.
            if (postList.getAllPost().size() == 0) {
                if (page == 1) {
                    AppUtils.showViews(noDataLabel);
                    noDataLabel.setText("No feeds available.");
                    AppUtils.hideViews(postRecyclerView);
                }
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(postRecyclerView);
                totalPosts = Integer.parseInt(postList.getTotalCount());
                for (int i = 0; i < postList.getAllPost().size(); i++) {
                    posts.add(postList.getAllPost().get(i));
                }
                postAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }


    }

    /**
     * Loads a bitmap of the video at trimmedVideoPath through Glide, center-cropped to 500 by 500
     * with no disk cache. The bitmap is shown in the upload strip and turned into a Base64 JPEG
     * thumbnail. The upload starts only from onResourceReady, so if Glide cannot produce the
     * bitmap, no upload is sent.
     */
    public final void uploadVideo(final Intent data) {
        RequestBuilder<Bitmap> thumbnail = Glide.with(this).asBitmap()
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).centerCrop().dontAnimate().override(500, 500));
        thumbnail = thumbnail.load(data.getStringExtra("trimmedVideoPath"));

        thumbnail.into(new BitmapImageViewTarget(postUploadImage) {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                super.onResourceReady(bitmap, transition);

                postUploadImage.setImageBitmap(bitmap);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 100 keeps the thumbnail at full JPEG quality. Base64.DEFAULT output
                // contains line breaks, and that text is what startUpload sends as the image.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                String encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                startUpload(data, encodedImage);
            }
        });
    }

    /**
     * Reads the path, extension, caption and category from the intent extras and wraps the video
     * file in a ProgressRequestBody that reports to onProgress. The file is sent as the PostVideo
     * form part with the thumbnail, caption, category and current timestamp. A missing path makes
     * new File throw; that is logged and nothing is sent.
     */
    private void startUpload(Intent data, String encodedImage) {
        try {
            String filePath = data.getStringExtra("trimmedVideoPath");
            String extension = data.getStringExtra("extension");
            String caption = data.getStringExtra("caption");
            String postId = data.getStringExtra("postId");
            String catId = data.getStringExtra("categoryId");

            File file = new File(filePath);

            // upload video
            ProgressRequestBody body = new ProgressRequestBody(file, "video/*", this);
            MultipartBody.Part videoFile = MultipartBody.Part.createFormData("PostVideo", file.getName(), body);

            CommunityApi communityApi = new CommunityApi(getActivity());
            // Setting listener routes the post result to this fragment's PostListener methods. The
            // progress strip is shown only after the call has been issued.
            communityApi.listener = this;
            communityApi.uploadVideoPost(encodedImage, extension, caption, videoFile, catId, AppUtils.getCurrentTimestamp());
            showUploadProgress();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Advances the first-run tour. If the feed is empty, page 1 is reloaded first. While
     * IS_ADD_POST_TOOLTIP_SHOWN, the last tip's flag, is unset, the step counter moves on. Steps 1
     * to 4 anchor tips on the timeline icon, the friend area, the notification area and the
     * add-post area; steps above 4 show nothing.
     */
    public void showNextTooltip() {
        tooltipRunning = false;

        if (posts.size() == 0) {
            mode = "showPost";
            page = 1;
            performRequest(mode, page, this.postId, this.userId, this.userType, this.clientSearch, this.clientPage,this.selectedAction,this.selectedClientId);
        }

        if (!PrefsManager.getInstance().getBoolean("IS_ADD_POST_TOOLTIP_SHOWN", false)) {
            tooltipStep += 1;

            switch (tooltipStep) {
                case 1:
                    showTooltip("View your community timeline\n" + "\n" + "Click to view next tip", timelineImage, "IS_MY_TIMELINE_TOOLTIP_SHOWN");
                    break;

                case 2:
                    showTooltip("Find new friends, manage your follow requests and much more\n" +
                            "\n" + "Click to view next tip", friendRelativeLayout, "IS_FRIEND_LIST_TOOLTIP_SHOWN");
                    break;

                case 3:
                    showTooltip("View your community and post related notifications here" + "\n" + "\n" + "Click to view next tip", notificationLayout, "IS_COMMUNITY_NOTIFICATION_TOOLTIP_SHOWN");
                    break;

                case 4:
                    showTooltip("Post your workout pictures and videos in community\n" + "\n" + "Click to dismiss tip", addPostLayout, "IS_ADD_POST_TOOLTIP_SHOWN");
                    break;

            }
        }
    }

    /**
     * Resets the upload strip to its starting state: visible, progress 1 and empty text. The
     * cancel icon and buttons row are hidden until onProgress or a result callback shows them.
     * Dismiss hides the strip; the timeline link hides it and opens the timeline screen.
     */
    public final void showUploadProgress() {
        try {
            AppUtils.hideViews(postUploadCancelImage);
            AppUtils.showViews(uploadProgressLayout);
            AppUtils.hideViews(uploadButtonLayout);
            uploadProgressText.setText("");
            uploadProgressBar.setProgress(1);
            AppUtils.setSemiBoldFont(getActivity(), dismissUploadText, goToTimelineText);
            AppUtils.setRegularFont(getActivity(), uploadProgressText);

            dismissUploadText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.hideViews(uploadProgressLayout);
                }
            });

            goToTimelineText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.hideViews(uploadProgressLayout);
                    startActivity(new Intent(getActivity(), TimelinePostActivity.class));
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * EventBus route to the same upload. The event's fields are copied into an Intent under the
     * extra names that startUpload reads, so the event goes through the same thumbnail and upload
     * steps as an add-post result.
     */
    @Subscribe
    public void startUpload(PostUploadDO postUploadDO) {
        Intent data = new Intent();
        data.putExtra("trimmedVideoPath", postUploadDO.getTrimmedVideoPath());
        data.putExtra("encodeUrl", postUploadDO.getEncodeUrl());
        data.putExtra("extension", postUploadDO.getExtension());
        data.putExtra("caption", postUploadDO.getCaption());
        data.putExtra("postId", postUploadDO.getPostId());
        uploadVideo(data);
    }

    /**
     * A tip whose preference key is already true is skipped by calling showNextTooltip, which
     * moves to the next step. Example: with the first two keys set, a call at step 0 passes
     * through steps 1 and 2 and shows step 3. Otherwise the tip is shown after a 150 ms delay,
     * ignoring touches inside and outside, and its key is stored as true so later calls skip it.
     */
    public final void showTooltip(final String message, final View anchor, final String callToAction) {
        if (!PrefsManager.getInstance().getBoolean(callToAction, false)) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SimpleTooltip.Builder builder = new SimpleTooltip.Builder(getActivity())
                            .anchorView(anchor)
                            .text(message)
                            .gravity(Gravity.BOTTOM)
                            .animated(true)
                            .transparentOverlay(true)
                            .backgroundColor(Color.parseColor("#00A4FF"))
                            .arrowColor(Color.parseColor("#00A4FF"))
                            .textColor(Color.WHITE)
                            .dismissOnInsideTouch(false)
                            .dismissOnOutsideTouch(false)
                            .onDismissListener(new ListenerHolder(CommunityFragment.this));
                    tooltip = builder.build();
                    tooltip.show();
                    PrefsManager.getInstance().putBoolean(callToAction, true);
                }
            }, 150);

        } else {
            showNextTooltip();
        }
    }

    /**
     * Receives the upload percentage. The cancel icon appears once progress is reported, and the
     * text and bar show the value; for example, 42 gives "Uploading post... 42 %".
     */
    @Override
    public void onProgress(int percentage) {
        try {
            AppUtils.showViews(postUploadCancelImage);
            uploadProgressText.setText("Uploading post... " + percentage + " %");
            uploadProgressBar.setProgress(percentage);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * This screen leaves several CommunityCallback methods empty: onProfile, onError, onPostList
     * and onClientList.
     */
    @Override
    public void onProfile(ClientProfileDO clientProfileDO) {

    }

    /**
     * Applies a like answer to the row at selectedPosition, which the feed callback set when the
     * like was tapped. isLiked is stored in string form, and only that row is redrawn.
     */
    @Subscribe
    public void onSuccessEvent(PostLikeDO postLikeDO) {
        AppUtils.dismissProgress(getActivity());

        try {
            posts.get(selectedPosition).setLikedPost(String.valueOf(postLikeDO.getIsLiked()));
            posts.get(selectedPosition).setLikesCount(postLikeDO.getLikesCount());

            postAdapter.notifyItemChanged(selectedPosition);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Several actions share this handler, so mode decides its meaning. After a block, the whole
     * feed is reloaded from page 1. Any other mode removes the row at selectedPosition and lowers
     * the total by one, as the removePost branch in onResume does. An empty feed then swaps the
     * list for the no-data label, keeping whatever text it last had.
     */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(getActivity());

        try {
            if(mode.equalsIgnoreCase("block")){
                filterText = "";
                page = 1;
                posts.clear();
                postAdapter.notifyDataSetChanged();
                mode = "showPost";
                performRequest(mode, page, this.postId, this.userId, this.userType, this.clientSearch, this.clientPage,this.selectedAction,this.selectedClientId);
            }else {
                posts.remove(selectedPosition);
                postAdapter.notifyItemRemoved(selectedPosition);

                totalPosts = Integer.parseInt(postList.getTotalCount());
                --totalPosts;
                postList.setTotalCount(String.valueOf(totalPosts));
            }

            if (posts.size() == 0) {
                AppUtils.hideViews(postRecyclerView);
                AppUtils.showViews(noDataLabel);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * A reported post is removed from the feed in the same way as a deleted one, and the stored
     * total is lowered so paging stays in step.
     */
    @Subscribe
    public void onSuccessEvent(PostReportDO postReportDO) {
        AppUtils.dismissProgress(getActivity());

        try {
            posts.remove(selectedPosition);
            postAdapter.notifyItemRemoved(selectedPosition);

            totalPosts = Integer.parseInt(postList.getTotalCount());
            --totalPosts;
            postList.setTotalCount(String.valueOf(totalPosts));

            if (posts.size() == 0) {
                AppUtils.hideViews(postRecyclerView);
                AppUtils.showViews(noDataLabel);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Writes the returned mutual status into the client row at selectedPosition and redraws the
     * whole list.
     */
    @Subscribe
    public void onSuccessEvent(FriendRequestDO friendRequestDO) {
        try {
            clients.get(selectedPosition).setMutualStatus(friendRequestDO.getMutualStatus());
            clientAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Handles a liked-by page: clears the loading gate and spinners, titles the sheet, installs
     * the search watcher and appends the rows.
     */
    @Subscribe
    public void onSuccessEvent(CommunityClientListDO communityClientListDO) {

        isLoadingMore = false;
        AppUtils.dismissProgress(getActivity());
        AppUtils.hideViews(clientLoadMoreLoader, postLoadMoreLoader);

        try {
            bottomSheetTitle.setText("Liked by");

            // The previous watcher is removed before a new one is added. Each response therefore
            // leaves exactly one watcher on the search box, and a keystroke sends one request.
            searchClientEditText.removeTextChangedListener(clientSearchWatcher);
            clientSearchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // A search runs for two or more characters or for an empty box, each time from
                    // client page 1 on a cleared list; a single character sends nothing. Example:
                    // typing a and then ab sends one search for "ab". Deleting both letters loads
                    // the full list again.
                    if (charSequence.length() >= 2) {
                        clients.clear();
                        clientAdapter.notifyDataSetChanged();

                        clientSearch = String.valueOf(charSequence);
                        clientPage = 1;
                        mode = "postLikeList";
                        startRequest(CommunityFragment.this, mode, page, filterText, postId, userId, userType, clientSearch, clientPage,selectedAction,selectedClientId);
                    } else if (charSequence.length() == 0) {
                        clients.clear();
                        clientAdapter.notifyDataSetChanged();

                        clientSearch = String.valueOf(charSequence);
                        clientPage = 1;
                        mode = "postLikeList";
                        startRequest(CommunityFragment.this, mode, page, filterText, postId, userId, userType, clientSearch, clientPage,selectedAction,selectedClientId);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };
            searchClientEditText.addTextChangedListener(clientSearchWatcher);

            // An empty first page shows the no-result label, while an empty later page changes
            // nothing. A non-empty page sets totalClients from the response, appends the rows and
            // expands the sheet.
            if (communityClientListDO.getAllClients().size() == 0) {
                if (clientPage == 1) {
                    AppUtils.showViews(noClientLabel);
                    noClientLabel.setText("No result found.");
                    AppUtils.hideViews(clientListRecyclerView);
                }
            } else {
                AppUtils.hideViews(noClientLabel);
                AppUtils.showViews(clientListRecyclerView, searchClientInputLayout, searchClientEditText);

                totalClients = Integer.parseInt(communityClientListDO.getTotalClients());

                for (int i = 0; i < communityClientListDO.getAllClients().size(); i++) {
                    clients.add(communityClientListDO.getAllClients().get(i));
                }

                clientAdapter.notifyDataSetChanged();
                // expand the bottom sheet
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                // On each listed state change, the host activity receives the behaviour's current
                // state and the behaviour object.
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // dragging, settling, expanded, collapsed and hidden states
                        switch (newState) {
                            case 1:
                                ((AppHomePageActitvity) listener).setSheetState(bottomSheetBehavior.getState(), bottomSheetBehavior);
                                break;

                            case 2:
                                ((AppHomePageActitvity) listener).setSheetState(bottomSheetBehavior.getState(), bottomSheetBehavior);
                                break;

                            case 3:
                                ((AppHomePageActitvity) listener).setSheetState(bottomSheetBehavior.getState(), bottomSheetBehavior);
                                break;

                            case 4:
                                ((AppHomePageActitvity) listener).setSheetState(bottomSheetBehavior.getState(), bottomSheetBehavior);
                                break;

                            case 5:
                                ((AppHomePageActitvity) listener).setSheetState(bottomSheetBehavior.getState(), bottomSheetBehavior);
                                break;
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Answer to the loadNotificationCount call made in onResume. It updates both badges using the
     * same present, non-blank, non-zero rule as the feed handler.
     */
    @Subscribe
    public void onSuccessEvent(CommunityNotificationCountDO communityNotificationCountDO) {
        try {

            if (communityNotificationCountDO.getNotificationCount() != null && !communityNotificationCountDO.getNotificationCount().trim().equalsIgnoreCase("") && !communityNotificationCountDO.getNotificationCount().trim().equalsIgnoreCase("0")) {
                AppUtils.showViews(notificationCountText);
                notificationCountText.setText(communityNotificationCountDO.getNotificationCount());
            } else {
                AppUtils.hideViews(notificationCountText);
            }

            if (communityNotificationCountDO.getFriendRequestsCount() != null && !communityNotificationCountDO.getFriendRequestsCount().trim().equalsIgnoreCase("") && !communityNotificationCountDO.getFriendRequestsCount().trim().equalsIgnoreCase("0")) {
                AppUtils.showViews(memberRequestCountText);
                memberRequestCountText.setText(communityNotificationCountDO.getFriendRequestsCount());
            } else {
                AppUtils.hideViews(memberRequestCountText);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Called by the category sheet with the chosen id. The id is stored for every later feed load,
     * the feed is emptied and page 1 is requested.
     */
    @Override
    public void onCategorySelected(String id, String displayValue) {
        this.categoryId = id;
        this.page = 1;
        posts.clear();
        postAdapter.notifyDataSetChanged();
        mode = "showPost";
        startRequest(this, mode, page, filterText, postId, userId, userType, clientSearch, clientPage,selectedAction,selectedClientId);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onPostList(CommunityPostListDO communityPostListDO) {

    }

    @Override
    public void onClientList(CommunityClientListDO communityClientListDO) {

    }

    /**
     * Empty interface that the host must implement; onAttach enforces this.
     */
    public interface OnFragmentInteractionListener {
    }
}
