/*
 * Shows a paged feed of community posts for the signed-in customer, plus a bottom sheet that lists
 * who liked a post and lets the user act on those people. fetchData picks one CommunityApi call by
 * an action string. Post pages come back through the CommunityCallback methods onPostList and
 * onError. Results for likes, deletes, reports, friend actions, notification counts and likes
 * lists arrive as EventBus events, handled by the onSuccessEvent overloads and onErrorEvent.
 * Shared fields such as currentAction, pageNumber, likesPageNumber, selectedPosition and
 * isLoadingMore link a request to the handler of its reply, and changes made on other screens are
 * read from AppApplication statics in onResume.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.ClientProfileDO;
import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityNotificationCountDO;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.model.community.FriendRequestDO;
import com.zaldeto.arccustomerapp.model.community.PostLikeDO;
import com.zaldeto.arccustomerapp.model.community.PostReportDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.ClientListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.PostListAdapter;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Serves as its own click, filter, refresh and API callback listener, so the listener wiring in
 * onCreate passes this in each case.
 */
public class TimelinePostActivity extends AppCompatActivity implements View.OnClickListener, FilterSheet.FilterSelectListener,
        SwipeRefreshLayout.OnRefreshListener, CommunityApi.CommunityCallback {
    /**
     * Static, so every instance of this screen shares it. It is set true in onStart and onResume
     * and false in onPause and onStop. onPostList reads it to decide whether to render a page now
     * or hold it in pendingPostList.
     */
    public static boolean isActive;
    /**
     * Filled from the "goBack2Home" intent extra. When true, both the back key and the back button
     * finish this screen and start AppHomePageActitvity as a new task with the old task cleared,
     * instead of only finishing.
     */
    public boolean goBackToHome = false;

    public CoordinatorLayout mainContainer;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout headerLayout, notificationLayout;
    public ImageButton backButton,filterButton;
    public ImageView friendButton, notificationImage,addPostImage;
    public TextView memberRequestCountLabel, notificationCountLabel,navTitle,addPostLabel,noDataLabel;

    public RelativeLayout addPostLayout;
    public RecyclerView postListView;
    public NestedScrollView postScrollView;

    /**
     * Holds the latest page response. Its total count string is lowered by one in place when a
     * post is deleted, reported or removed on another screen, and the new value is copied into
     * totalPosts.
     */
    public CommunityPostListDO postListResponse;
    /** A page that answered while the screen was in the background, shown on resume. */
    private CommunityPostListDO pendingPostList;

    /**
     * currentAction keeps the action string last passed to fetchData, so the RETRY in onErrorEvent
     * can repeat it. The selected* ids and user type come from the last post or client adapter
     * callback.
     */
    public String filterText = "",currentAction = "",selectedPostId = "",selectedUserId = "",selectedUserType = "";
    /**
     * totalPosts is the server total taken from the latest non-empty page. pageNumber starts at 1,
     * only the scroll listener raises it, and filter and refresh set it back to 1.
     */
    public int totalPosts,pageNumber = 1;
    /**
     * Stops both scroll listeners from asking for another page before the previous one has
     * answered. onPostList, onError, onErrorEvent, the likes-list event and onPause clear it.
     */
    private boolean isLoadingMore = false;

    public Intent intent;
    public PostListAdapter postAdapter;
    public ArrayList<CommunityPostListDO.AllPost> posts;
    /**
     * Handed to FilterSheet through its static field just before the sheet is shown; onCreate
     * fills it.
     */
    public ArrayList<String> filterOptions = new ArrayList<>();
    public LinearLayoutManager postLayoutManager;
    public SpinKitView postLoader;

    /* Bottom Sheet Objects */
    public LinearLayout bottomSheetContainer;
    public NestedScrollView bottomScrollView;
    public TextView bottomSheetTitle;
    public ImageView bottomSheetCancelBtn;
    /**
     * Expanded when a non-empty likes page arrives; the cancel image or the back key collapses it.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public EditText searchClientInput;
    /**
     * Kept so that the watcher added by the last likes response can be removed before a new one is
     * attached. Without the removal, watchers would pile up and one keystroke would start several
     * requests.
     */
    private TextWatcher searchClientWatcher;
    public TextInputLayout searchClientLayout;
    /**
     * The post adapter and the client adapter both set selectedPosition, so its meaning depends on
     * which one set it last. The like, delete and report handlers index posts with it, and the
     * friend handler indexes clients. likesPageNumber pages the likes list, and totalClients is
     * the total from the latest non-empty likes page.
     */
    public int selectedPosition,likesPageNumber = 1,totalClients;
    public RecyclerView clientListView;
    public ArrayList<CommunityClientListDO.AllClient> clients;
    public ClientListAdapter clientAdapter;
    public LinearLayoutManager clientLayoutManager;
    public SpinKitView clientLoader;
    public TextView noClientLabel;
    /**
     * searchKeyword is the likes search term sent with each likes request. The client adapter
     * callback fills selectedClientId and selectedClientIndex for friend actions.
     */
    public String searchKeyword = "",selectedClientId = "";public int selectedClientIndex = 0;
    /**
     * Compares type case-insensitively and makes at most one CommunityApi call. Each branch uses
     * only the arguments it needs, which is why every caller passes the full set of state fields.
     * An unknown type makes no call. Any exception is logged and swallowed, so loaders and
     * progress are left as they were.
     */
    public final void fetchData(String type, int pageNo, String filter, String postId, String userId, String userType, String searchKeyword ,
                           int clientPage, int clIndex, String clientId){
        try {
            // A new CommunityApi is built for each request. Only the showPost branch sets its
            // callback to this screen, so replies to the other calls reach the screen through the
            // EventBus handlers instead.
            CommunityApi api = new CommunityApi(this);
                // Cancel any request still in flight before starting a new one
                if (CommunityApi.postLikeCall != null) {
                    CommunityApi.postLikeCall.cancel();
                    CommunityApi.postLikeCall = null;
                }

            if(type.equalsIgnoreCase("showPost")){
                // The first page shows the blocking progress dialog and hides the loader under the
                // list. Later pages dismiss the dialog and show that loader instead, so scrolling
                // isn't blocked.
                if(pageNo == 1){
                    AppUtils.hideViews(postLoader);
                    AppUtils.showProgress(this,"Please wait...",Boolean.TRUE);
                    api.callback = TimelinePostActivity.this;
                    // Posts are asked for by the stored USER_ID preference, or "0" when none is
                    // stored, with user type "Customer".
                    api.loadPostList(pageNo,filter, PrefsManager.getInstance().getString("USER_ID","0"),"Customer");
                }
                else{
                    AppUtils.dismissProgress(this);
                    AppUtils.showViews(postLoader);
                    api.callback = TimelinePostActivity.this;
                    api.loadPostList(pageNo,filter,
                            PrefsManager.getInstance().getString("USER_ID","0"),"Customer");
                }
            }else if(type.equalsIgnoreCase("likePost")){
                api.likePost(postId,userType,userId);
            }else if(type.equalsIgnoreCase("deletePost")){
                api.deletePost(postId);
            }else if(type.equalsIgnoreCase("reportPost")){
                api.reportPost(postId);
            }else if(type.equalsIgnoreCase("postLikeList")){
                // Page 1 of the likes list empties the client list first, so a new post or a new
                // search term does not append to the names already shown. Later pages append under
                // a visible loader.
                if(clientPage == 1){
                    AppUtils.hideViews(clientLoader);
                    clients.clear();
                    clientAdapter.notifyDataSetChanged();
                    api.loadPostLikes(postId,clientPage,searchKeyword);
                }else{
                    AppUtils.showViews(clientLoader);
                    api.loadPostLikes(postId,clientPage,searchKeyword);
                }
            }else if(type.equalsIgnoreCase("Follow") || type.equalsIgnoreCase("requestCancel") ||
                    type.equalsIgnoreCase("Follow Back")){
                api.sendFriendRequest(clientId);
            }else if(type.equalsIgnoreCase("Accept") || type.equalsIgnoreCase("receivedCancel")){
                api.loadReceivedRequests(clientId,clIndex);
            }else if(type.equalsIgnoreCase("Following"))
                api.unfriendUser(clientId);
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError() {
        isLoadingMore = false;
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onPostList(CommunityPostListDO postList) {
        isLoadingMore = false;
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        // isActive is static and cleared in onPause and onStop. A response that lands while the
        // screen is in the background is kept and shown by onResume.
        if (isActive) {
            AppUtils.dismissProgress(this);
            AppUtils.hideViews(postLoader, clientLoader);
            try {
                postListResponse = postList;
                // onCreate hides the header and title; they are shown here once pageNumber is 1.
                if(pageNumber == 1) AppUtils.showViews(headerLayout, navTitle);

                // The badge shows only a count that is not blank and not "0". For example, " 0 "
                // trims to "0" and hides it, while "3" shows 3.
                if(postListResponse.getUnreadNotificationCount() != null &&
                        !postListResponse.getUnreadNotificationCount().trim().equalsIgnoreCase("") &&
                        !postListResponse.getUnreadNotificationCount().trim().equalsIgnoreCase("0")){
                    AppUtils.showViews(notificationCountLabel);
                    notificationCountLabel.setText(postListResponse.getUnreadNotificationCount());
                }
                else AppUtils.hideViews(notificationCountLabel);

                if(postListResponse.getMemberRequestCount() != null &&
                        !postListResponse.getMemberRequestCount().trim().equalsIgnoreCase("") &&
                        !postListResponse.getMemberRequestCount().trim().equalsIgnoreCase("0")){
                    AppUtils.showViews(memberRequestCountLabel);
                    memberRequestCountLabel.setText(postListResponse.getMemberRequestCount());
                }
                else AppUtils.hideViews(memberRequestCountLabel);


                // An empty first page shows "No feeds available." in place of the list. An empty
                // later page changes nothing, so the posts already loaded stay on screen.
                if(postList.getAllPost().size() == 0){
                    if(pageNumber == 1){
                        AppUtils.showViews(noDataLabel);
                        noDataLabel.setText("No feeds available.");
                        AppUtils.hideViews(postListView);
                    }
                }
                else {
                    AppUtils.hideViews(noDataLabel);
                    AppUtils.showViews(postListView);
                    // totalPosts sets when the scroll listener stops paging. If getTotalCount does
                    // not parse as an int, the catch logs it and this page's posts are not
                    // appended.
                    totalPosts = Integer.parseInt(postList.getTotalCount());

                    for (int i = 0; i < postList.getAllPost().size(); i++)
                        posts.add(postList.getAllPost().get(i));
                    postAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else pendingPostList = postList;
    }

    @Override
    public void onProfile(ClientProfileDO profile) { }

    @Override
    public void onCategories(CommunityCategoryListDO categoryList) {

    }

    @Override
    public void onClientList(CommunityClientListDO clientList) {

    }

    @Override
    public void onFilterSelected(String action) {
        posts.clear();
        filterText = action;
        if(!action.equalsIgnoreCase("")) filterButton.setImageResource(R.drawable.filter_applied);
        else  filterButton.setImageResource(R.drawable.filter_not_applied);
        pageNumber = 1;
        currentAction = "showPost";
        fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
    }

    @Override
    public void onRefresh() {
        AppUtils.hideViews(clientLoader);
        refreshLayout.setRefreshing(true);
        posts.clear();
        filterText = "";
        pageNumber = 1;
        currentAction = "showPost";
        fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
    }

    @Override
    public void onBackPressed() {
        try{
            if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            else if(goBackToHome) {
                this.finish();
                intent = new Intent(this, AppHomePageActitvity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            else super.onBackPressed();
        }catch (Exception e){AppLog.logError(e.getLocalizedMessage());}
    }

    @Override
    public void onClick(View view) {
        // Routes by view id. Three views open the post composer and three open the notification
        // screen. Clicks from views without a case, such as the member request count label, reach
        // default and do nothing.
        switch(view.getId()){
            case R.id.addPostImg:
            case R.id.addPostRelative:
            case R.id.newPostLbl:
                intent = new Intent(this, AddCommunityPostActivity.class);
                // Opens the composer in add mode, marked as coming from "myTimeline", with empty
                // type and action.
                intent.putExtra("screen","myTimeline");
                intent.putExtra("mode","add");
                intent.putExtra("type","");
                intent.putExtra("action","");
                startActivity(intent);
                break;
            case R.id.backBtn:
                if(goBackToHome) {
                    this.finish();
                    intent = new Intent(this, AppHomePageActitvity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                else finish();
                break;
            case R.id.filterBtn:
                // FilterSheet reads its options from a static field, so the field is set before
                // the sheet is created.
                FilterSheet.filterOptions = filterOptions;
                new FilterSheet().show(getSupportFragmentManager(),"");
                break;
            case R.id.friendBtn:
                intent = new Intent(this,FriendListActivity.class);
                // "Following" as apiMode chooses which list FriendListActivity shows.
                intent.putExtra("apiMode","Following");
                startActivity(intent);
                break;
            case R.id.notificationImg:
            case R.id.notificationCountTxt:
            case R.id.notificationRelative:
                startActivity(new Intent(TimelinePostActivity.this,CommunityNotificationActivity.class));
                break;
            case R.id.bottomSheetCancelImg:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline_post);

        try {
            mainContainer = findViewById(R.id.mainContainer);
            refreshLayout = findViewById(R.id.refreshLayout);
            headerLayout = findViewById(R.id.relativeHeader);
            backButton = findViewById(R.id.backBtn);
            friendButton = findViewById(R.id.friendBtn);
            memberRequestCountLabel = findViewById(R.id.memberRequestCountTxt);
            notificationLayout = findViewById(R.id.notificationRelative);
            notificationImage = findViewById(R.id.notificationImg);
            notificationCountLabel = findViewById(R.id.notificationCountTxt);
            filterButton = findViewById(R.id.filterBtn);
            refreshLayout = findViewById(R.id.refreshLayout);

            LinearLayout container = findViewById(R.id.container);
            postScrollView = findViewById(R.id.scoller);

            navTitle = findViewById(R.id.navBarTitle);
            addPostLayout = findViewById(R.id.addPostRelative);
            addPostImage = findViewById(R.id.addPostImg);
            addPostLabel = findViewById(R.id.newPostLbl);
            postListView = findViewById(R.id.recyclerviewPostList);
            noDataLabel = findViewById(R.id.noDataLbl);
            postLoader = findViewById(R.id.loadMorePost);

            refreshLayout.setOnRefreshListener(this);
            backButton.setOnClickListener(this);
            memberRequestCountLabel.setOnClickListener(this);
            friendButton.setOnClickListener(this);
            notificationLayout.setOnClickListener(this);
            notificationImage.setOnClickListener(this);
            notificationCountLabel.setOnClickListener(this);
            filterButton.setOnClickListener(this);

            addPostLayout.setOnClickListener(this);
            addPostImage.setOnClickListener(this);
            addPostLabel.setOnClickListener(this);

            // These views stay hidden until onPostList decides which of them to show.
            AppUtils.hideViews(headerLayout,notificationCountLabel, memberRequestCountLabel, navTitle,
                    addPostLayout, postListView, noDataLabel);
            AppUtils.setBoldFont(this,navTitle);
            AppUtils.setRegularFont(this,addPostLabel);

            // The extra defaults to false when it is absent.
            goBackToHome = getIntent().getBooleanExtra("goBack2Home",false);

            // Swipe refresh stays off until onPostList, onError or onErrorEvent turns it on. No
            // refresh can start before the first page request has returned.
            refreshLayout.setEnabled(false);

            // onFilterSelected receives whatever FilterSheet passes back for these options.
            filterOptions.add("Active");
            filterOptions.add("Pending");
            filterOptions.add("Clear");

            currentAction = "showPost";
            fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                    searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);

            postListResponse = new CommunityPostListDO();
            posts = new ArrayList<>();
            // Post adapter callback: data is the action name and position indexes posts. The
            // post's id, user id and user type are stored in fields before fetchData, so the event
            // handlers and RETRY can use them later.
            postAdapter = new PostListAdapter(this,posts, new ItemActionCallback() {
                @Override
                public void onAction(View v, String data, String action) {

                }

                @Override
                public void onActionWithPosition(View v, int position, String data,int imgPosition) {
                    selectedPosition = position;
                    currentAction = data;
                    selectedPostId = posts.get(position).getPostId();
                    selectedUserId = posts.get(selectedPosition).getUserId();
                    selectedUserType = posts.get(selectedPosition).getUserType();
                    // For a likes list the search box is emptied first. When the box held text,
                    // clearing it runs the watcher added by an earlier likes response. That
                    // watcher sets likesPageNumber to 1 and requests page 1 itself.
                    if(data.equalsIgnoreCase("postLikeList")) {
                        searchClientInput.setText("");
                        fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,
                                selectedUserType,searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
                    }
                    else fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                            searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
                }
            },"myTimeline");
            postLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

            postListView.setAdapter(postAdapter);
            postListView.setLayoutManager(postLayoutManager);
            // With nested scrolling off, the outer NestedScrollView does the scrolling. That is
            // why paging listens on postScrollView and not on the RecyclerView.
            postListView.setHasFixedSize(true);
            postListView.setNestedScrollingEnabled(false);
            // Load the next page once the list is scrolled to its bottom
            postScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The largest scrollY is the height of the last child minus the scroll view's
                    // height. For example, content 3000 tall in a view 1000 tall gives 2000. The
                    // check fires only when scrolling down (scrollY greater than oldScrollY) and
                    // reaching that value or beyond.
                    if(nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null){
                        if ( scrollY >= ( nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight()
                                - nestedScrollView.getMeasuredHeight() ) &&
                                scrollY > oldScrollY ) {
                            int visibleItemCount = postLayoutManager.getChildCount();
                            int totalItemCount = postLayoutManager.getItemCount();
                            int pastVisibleItems = postLayoutManager.findFirstVisibleItemPosition();
                            // Another page is requested only while fewer than totalPosts items are
                            // loaded and the last loaded item is visible. For example, with
                            // totalPosts 25, 20 loaded items pass (20 <= 24) and 25 stop.
                            if ((totalItemCount <= totalPosts - 1) && !isLoadingMore)
                                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                    isLoadingMore = true;
                                    pageNumber++;
                                    currentAction = "showPost";
                                    fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                                            searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
                                }
                        }
                    }
                }
            });

            /* Bottom Sheet Declarations */
            bottomSheetContainer = findViewById(R.id.bottomSheetContainer);
            bottomScrollView = findViewById(R.id.bottomScrolling);
            bottomSheetTitle = findViewById(R.id.bottomSheetTitleTxt);
            bottomSheetCancelBtn = findViewById(R.id.bottomSheetCancelImg);
            searchClientLayout = findViewById(R.id.inputSearchClientTil);
            searchClientInput = findViewById(R.id.searchClientEt);
            clientListView = findViewById(R.id.clientListsRV);
            noClientLabel = findViewById(R.id.noClientLbl);
            clientLoader = findViewById(R.id.loadMoreLoader);
            // BottomSheetBehavior.from throws unless the container is a child of a
            // CoordinatorLayout that has a bottom sheet behavior. If it throws here, the catch
            // ends setup before the client list is built.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
            bottomSheetCancelBtn.setOnClickListener(this);

            clients = new ArrayList<>();
            // Client adapter callback: data is the friend action, position indexes clients, and
            // index becomes selectedClientIndex. It overwrites selectedPosition with the client's
            // position, which the FriendRequestDO handler reads back to update that row.
            clientAdapter = new ClientListAdapter(this,clients, new ItemActionCallback() {
                @Override
                public void onAction(View v, String data, String action) {

                }

                @Override
                public void onActionWithPosition(View v, int position, String data,int index) {
                    selectedPosition = position;
                    currentAction = data;
                    selectedClientIndex = index;
                    selectedClientId = clients.get(position).getClientUserId();

                    fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                            searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
                }
            });
            clientListView.setAdapter(clientAdapter);
            clientLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            clientListView.setLayoutManager(clientLayoutManager);
            clientListView.setNestedScrollingEnabled(false);
            clientListView.setHasFixedSize(true);

            // Uses the same bottom-of-content test as the post list, applied to the likes sheet
            // and likesPageNumber.
            bottomScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null){
                        if ( scrollY >= ( nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight()
                                - nestedScrollView.getMeasuredHeight() ) &&
                                scrollY > oldScrollY ) {
                            int visibleItemCount = clientLayoutManager.getChildCount();
                            int totalItemCount = clientLayoutManager.getItemCount();
                            int pastVisibleItems = clientLayoutManager.findFirstVisibleItemPosition();
                            // Likes paging stops at totalClients items. With totalClients 20,
                            // 19 loaded items request another page and 20 do not.
                            if ((totalItemCount < totalClients) && !isLoadingMore)
                                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                    isLoadingMore = true;
                                    currentAction = "postLikeList";
                                    likesPageNumber++;
                                    fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                                            searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
                                }
                        }
                    }
                }
            });
        }
        catch (Exception e){
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response){
        if(response.getClassName().equals(getClass().getName())) {
            isLoadingMore = false;
            AppUtils.dismissProgress(this);
            refreshLayout.setEnabled(true);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                                    searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        isActive = false;
        // A likes page that answers while paused is not delivered, so paging may ask again on return.
        isLoadingMore = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has already registered when onResume follows it, so this check avoids
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isActive = true;
        if (pendingPostList != null) {
            CommunityPostListDO postList = pendingPostList;
            pendingPostList = null;
            onPostList(postList);
        }
        new CommunityApi(TimelinePostActivity.this).loadNotificationCount();

        // Apply changes made to a post on another screen
        if(AppApplication.lastPostIndex != null){
            // If the id does not match, the shared fields are left set and the check runs again on
            // the next resume.
            if(AppApplication.lastAction.equalsIgnoreCase("likePost")){
                if(posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getPostId().trim().
                        equalsIgnoreCase(AppApplication.lastPostId)){
                    posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setLikesCount(AppApplication.lastLikesCount);
                    posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setLikedPost(AppApplication.lastLiked);
                    postAdapter.notifyDataSetChanged();
                    AppApplication.lastAction = "";
                    AppApplication.lastPostId = "";
                    AppApplication.lastLiked = "";
                    AppApplication.lastLikesCount = "";
                    AppApplication.lastPostIndex = "";
                }
            }else if(AppApplication.lastAction.equalsIgnoreCase("removePost")){
                if(posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getPostId().trim().
                        equalsIgnoreCase(AppApplication.lastPostId)){
                    posts.remove(Integer.parseInt(AppApplication.lastPostIndex));
                    // The total drops by one from the response's count string, the same way as
                    // after a delete or report here.
                    totalPosts = (Integer.parseInt(postListResponse.getTotalCount())) - 1;
                    postListResponse.setTotalCount(String.valueOf(totalPosts));
                    postAdapter.notifyDataSetChanged();
                    AppApplication.lastPostIndex = "";
                    AppApplication.lastPostId = "";
                    AppApplication.lastAction = "";
                    if(posts.size() == 0){
                        AppUtils.hideViews(postListView);
                        AppUtils.showViews(noDataLabel);
                    }
                }
            }else if(AppApplication.lastAction.equalsIgnoreCase("addMainComment")){
                if(posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getPostId().trim().
                        equalsIgnoreCase(AppApplication.lastPostId)){
                    posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setCommentsCount(AppApplication.lastCommentsCount);
                    postAdapter.notifyDataSetChanged();
                    AppApplication.lastAction = "";
                    AppApplication.lastPostId = "";
                    AppApplication.lastPostIndex = "";
                    AppApplication.lastCommentsCount = "";
                }
            }else if(AppApplication.lastAction.equalsIgnoreCase("deleteMainComment") ||
                    AppApplication.lastAction.equalsIgnoreCase("reportMainComment")){
                // The post's first recent comment is dropped only if it is the one deleted or
                // reported. The comment count is updated either way, with no post id check.
                if(posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment() != null){
                    if(posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().size()>0){
                        if(posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getCommentId()
                                .equalsIgnoreCase(AppApplication.lastCommentId))
                            posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setRecentComment(null);
                    }
                }
                posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setCommentsCount(String.valueOf(AppApplication.lastCommentsCount));
                postAdapter.notifyDataSetChanged();
                AppApplication.lastAction = "";
                AppApplication.lastPostId = "";
                AppApplication.lastCommentId = "";
                AppApplication.lastPostIndex = "";
                AppApplication.lastCommentsCount = "";
            }else if(AppApplication.lastAction.equalsIgnoreCase("deleteSubComment") ||
                    AppApplication.lastAction.equalsIgnoreCase("reportSubComment")){
                // The first recent comment's sub-comments are cleared only when its first
                // sub-comment has lastCommentId. The count is updated either way.
                if(posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment() != null &&
                        posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().size() > 0 &&
                        posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments() != null){
                    if(posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).
                            getSubComments().size() > 0 &&
                            posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).
                            getSubComments().get(0).getSubCommentId().equalsIgnoreCase(AppApplication.lastCommentId))
                        posts.get(Integer.parseInt(AppApplication.lastPostIndex)).getRecentComment().get(0).getSubComments().clear();
                }
                posts.get(Integer.parseInt(AppApplication.lastPostIndex)).setCommentsCount(String.valueOf(AppApplication.lastCommentsCount));
                postAdapter.notifyDataSetChanged();
                AppApplication.lastAction = "";
                AppApplication.lastPostId = "";
                AppApplication.lastCommentId = "";
                AppApplication.lastPostIndex = "";
                AppApplication.lastCommentsCount = "";
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        isActive = false;
    }

    @Subscribe
    public void onSuccessEvent(PostLikeDO postLikeDO){
        AppUtils.dismissProgress(this);
        try{
            posts.get(selectedPosition).setLikedPost(String.valueOf(postLikeDO.getIsLiked()));
            posts.get(selectedPosition).setLikesCount(postLikeDO.getLikesCount());
            postAdapter.notifyDataSetChanged();
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());}
    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO baseResponseDO){
        AppUtils.dismissProgress(this);
        try{
            posts.remove(selectedPosition);
            postAdapter.notifyDataSetChanged();
            totalPosts = (Integer.parseInt(postListResponse.getTotalCount())) - 1;
            postListResponse.setTotalCount(String.valueOf(totalPosts));
            if(posts.size() == 0){
                AppUtils.hideViews(postListView);
                AppUtils.showViews(noDataLabel);
            }
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());}
    }

    @Subscribe
    public void onSuccessEvent(PostReportDO postReportDO){
        AppUtils.dismissProgress(this);
        try{
            posts.remove(selectedPosition);
            postAdapter.notifyDataSetChanged();
            totalPosts = (Integer.parseInt(postListResponse.getTotalCount())) - 1;
            postListResponse.setTotalCount(String.valueOf(totalPosts));
            if(posts.size() == 0){
                AppUtils.hideViews(postListView);
                AppUtils.showViews(noDataLabel);
            }
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());}
    }

    @Subscribe
    public void onSuccessEvent(FriendRequestDO friendRequestDO){
        try{
            clients.get(selectedPosition).setMutualStatus(friendRequestDO.getMutualStatus());
            clientAdapter.notifyDataSetChanged();
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(CommunityNotificationCountDO notificationCountDO){
        try{
            if(notificationCountDO.getNotificationCount() != null &&
                    !notificationCountDO.getNotificationCount().trim().equalsIgnoreCase("") &&
                    !notificationCountDO.getNotificationCount().trim().equalsIgnoreCase("0")){
                AppUtils.showViews(notificationCountLabel);
                notificationCountLabel.setText(notificationCountDO.getNotificationCount());
            }
            else AppUtils.hideViews(notificationCountLabel);

            if(notificationCountDO.getFriendRequestsCount() != null &&
                    !notificationCountDO.getFriendRequestsCount().trim().equalsIgnoreCase("") &&
                    !notificationCountDO.getFriendRequestsCount().trim().equalsIgnoreCase("0")){
                AppUtils.showViews(memberRequestCountLabel);
                memberRequestCountLabel.setText(notificationCountDO.getFriendRequestsCount());
            }
            else AppUtils.hideViews(memberRequestCountLabel);
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());}
    }

    @Subscribe
    public void onSuccessEvent(CommunityClientListDO clientListDO){
        isLoadingMore = false;
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(clientLoader);

        try{
            bottomSheetTitle.setText("Liked by");
            searchClientInput.removeTextChangedListener(searchClientWatcher);
            searchClientWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A search starts at two or more characters and again when the box becomes
                    // empty; one character does nothing. For example, "a" waits, "an" requests
                    // page 1 for "an", and clearing the box requests page 1 with an empty keyword.
                    if(s.length() >= 2){
                        clients.clear();
                        clientAdapter.notifyDataSetChanged();
                        searchKeyword = String.valueOf(s);
                        likesPageNumber = 1;
                        currentAction = "postLikeList";
                        fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                                searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
                    }else if(s.length() == 0){
                        clients.clear();
                        clientAdapter.notifyDataSetChanged();
                        searchKeyword = String.valueOf(s);
                        likesPageNumber = 1;
                        currentAction = "postLikeList";
                        fetchData(currentAction,pageNumber,filterText,selectedPostId,selectedUserId,selectedUserType,
                                searchKeyword,likesPageNumber,selectedClientIndex,selectedClientId);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            searchClientInput.addTextChangedListener(searchClientWatcher);

            // An empty first page shows "No result found." and this response does not expand the
            // sheet. An empty later page changes nothing.
            if(clientListDO.getAllClients().size() == 0){
                if(likesPageNumber == 1){
                    AppUtils.showViews(noClientLabel);
                    noClientLabel.setText("No result found.");
                    AppUtils.hideViews(clientListView);
                }
            }
            else {
                AppUtils.hideViews(noClientLabel);
                AppUtils.showViews(clientListView, searchClientLayout, searchClientInput);
                // totalClients sets when the sheet's scroll listener stops paging. If the value
                // does not parse, the catch skips adding this page.
                totalClients = Integer.parseInt(clientListDO.getTotalClients());

                for (int i = 0; i < clientListDO.getAllClients().size(); i++)
                    clients.add(clientListDO.getAllClients().get(i));
                clientAdapter.notifyDataSetChanged();

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View view, int i) {

                    }

                    @Override
                    public void onSlide(@NonNull View view, float v) {

                    }
                });
            }
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
