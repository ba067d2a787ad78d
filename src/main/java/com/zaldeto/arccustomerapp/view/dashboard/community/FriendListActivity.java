/*
 * Shows the followers, following and pending requests of the user stored under USER_ID in one
 * shared list under three tabs, plus a bottom sheet that searches and pages through gym clients.
 * Tab switches, both search boxes, pull-to-refresh, scroll-to-bottom paging and row actions from
 * the two adapters all lead to loadFriendList, which maps a mode string to a CommunityApi call.
 * Results arrive as EventBus events, handled by the onSuccessEvent overloads and onErrorEvent,
 * which append rows, store server totals and clear the loading flag. The page counters, search
 * keyword, mode string and clicked row are fields shared by all these paths, so each path sets
 * them before it calls loadFriendList.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.model.community.FriendRequestDO;
import com.zaldeto.arccustomerapp.model.community.GymClientListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.ClientListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.GymClientListAdapter;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Implements the click and refresh listener interfaces itself, so onClick and onRefresh serve
 * every widget that onCreate registers with this.
 */
public class FriendListActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Mode passed to loadFriendList: a list mode (followersList, followingList, requestList,
     * gymFriendList) or an action mode such as Follow or Accept from an adapter callback. The
     * success handlers and the retry action read it again, so it must describe the latest request.
     */
    public String currentApiMode = "";
    /**
     * Set to true only by a gym-client row action; onSuccessEvent(FriendRequestDO) uses it to
     * decide whether clickedPosition indexes gymClientList or friendList.
     */
    public boolean isFriendRequestPending = false;
    /**
     * Each tab and the gym sheet keep their own page counter, starting at 1. Page 1 means the list
     * is cleared before loading and an empty reply shows the no-data text. The two totals come
     * from the server and bound scroll paging.
     */
    public int clickedPosition, totalFriends, totalGymClients, followersPage = 1, followingPage = 1, requestsPage = 1, gymPage = 1;
    /**
     * Blocks a second scroll-triggered page until a success event, an error event or onPause
     * clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Shared by the member search and the client search; whichever box changed last sets it.
     */
    public String searchKeyword = "";
    /**
     * selectedTab holds the label of the chosen tab and is first set to Followers in onCreate;
     * selectedUserId is the user of the last row action.
     */
    public String selectedUserId = "", selectedTab;
    /**
     * Status from the last row action; only the Accept and receivedCancel modes pass it on.
     */
    public int selectedStatus = 0;
    /**
     * One list backs all three tabs, so every tab change, search or refresh clears it before
     * loading.
     */
    public ArrayList<CommunityClientListDO.AllClient> friendList;
    /**
     * Rows of the bottom sheet; created late in onCreate, after the first followers load has
     * already been started.
     */
    public ArrayList<GymClientListDO.AllClient> gymClientList;
    // Declaring widgets
    public CoordinatorLayout mainContainer;
    public ImageButton backButton;
    public TextView navBarTitle, noDataText, noClientLabel, bottomSheetTitle;
    public EditText searchMemberEdit, searchClientEdit;
    public TabLayout tabLayout;
    public RelativeLayout findFriendLayout;
    public GymClientListAdapter clientListAdapter;

    // Animation widgets
    public SpinKitView loadMoreProgress, loadMoreLoader;
    /**
     * Read by the two scroll listeners to tell whether the last row is on screen.
     */
    public LinearLayoutManager gymLayoutManager, friendLayoutManager;

    public ClientListAdapter friendAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView friendListRecyclerView;
    public NestedScrollView scrollView, bottomScrollView;
    public TextInputLayout searchClientInputLayout;
    public LinearLayout bottomSheetContainer;
    public BottomSheetBehavior bottomSheetBehavior;
    public ImageView bottomSheetCancelImage;
    public RecyclerView clientListRecyclerView;

    // Implementing onRefresh()..
    @Override
    public void onRefresh() {
        // Both paging loaders are hidden because a refresh replaces the list rather than extending
        // it.
        AppUtils.hideViews(loadMoreLoader, loadMoreProgress);
        swipeRefreshLayout.setRefreshing(true);
        friendList.clear();
        friendAdapter.notifyDataSetChanged();
        // Only the three tab counters go back to 1; gymPage keeps its value.
        followersPage = 1;
        followingPage = 1;
        requestsPage = 1;
        // Each setText runs that box's TextWatcher, and with empty text both watchers start a load
        // of their own (the client box asks for gym page 1). The mode is therefore chosen again
        // below, just before the final load.
        searchClientEdit.setText("");
        searchMemberEdit.setText("");
        searchKeyword = "";
        // Maps the tab label to its list mode; a label matched by none of these keeps the mode the
        // watchers left.
        if (selectedTab.equalsIgnoreCase("Followers")) {
            currentApiMode = "followersList";
        } else if (selectedTab.equalsIgnoreCase("Following")) {
            currentApiMode = "followingList";
        } else if (selectedTab.equalsIgnoreCase("Requests")) {
            currentApiMode = "requestList";
        }
        loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
    }

    // Implementing loadFriendList()....
    public final void loadFriendList(String apiMode, int gymPage, String keyword, int statusPosition, String userId, int followingPage, int followersPage, int requestPage) {
        // A new CommunityApi is built on each call, while pending calls are held in its static
        // fields, so a call started by one instance can be cancelled from another.
        CommunityApi communityApi = new CommunityApi(this);
        // Cancelling only the first pending call found...
        if (CommunityApi.requestsCall != null) {
            CommunityApi.requestsCall.cancel();
            CommunityApi.requestsCall = null;
        } else if (CommunityApi.followingCall != null) {
            CommunityApi.followingCall.cancel();
            CommunityApi.followingCall = null;
        } else if (CommunityApi.followersCall != null) {
            CommunityApi.followersCall.cancel();
            CommunityApi.followersCall = null;
        } else if (CommunityApi.friendListCall != null) {
            CommunityApi.friendListCall.cancel();
            CommunityApi.friendListCall = null;
        }
        // This first chain handles the gym sheet and row actions, and the chain below handles tab
        // lists. Because modes are compared whole, ignoring case, the action mode Following never
        // matches the list mode followingList.
        if (apiMode.equalsIgnoreCase("gymFriendList")) {
            // Page 1 shows a blocking wait dialog and empties the sheet list; later pages only
            // show the small loader at the bottom.
            if (gymPage == 1) {
                AppUtils.showWaitDialog(this);
                gymClientList.clear();
                clientListAdapter.notifyDataSetChanged();
            } else {
                loadMoreLoader.setVisibility(View.VISIBLE);
            }
            communityApi.loadFriends(gymPage, keyword, "0");
        } else if (apiMode.equalsIgnoreCase("Follow") || apiMode.equalsIgnoreCase("requestCancel") || apiMode.equalsIgnoreCase("Follow Back")) {
            communityApi.sendFriendRequest(userId);
        } else if (apiMode.equalsIgnoreCase("Accept") || apiMode.equalsIgnoreCase("receivedCancel")) {
            communityApi.loadReceivedRequests(userId, statusPosition);
        } else if (apiMode.equalsIgnoreCase("Following")) {
            communityApi.unfriendUser(userId);
        }
        // Loading Following List Api...
        if (apiMode.equalsIgnoreCase("followingList")) {
            // The spinner is shown for every page, page 1 included; the CommunityClientListDO
            // handler hides it again.
            AppUtils.showViews(loadMoreProgress);
            // Both branches make the same call; page 1 only adds clearing the shared list so older
            // rows are not kept. The user id falls back to the string 0 when no USER_ID is stored.
            if (followingPage == 1) {
                friendList.clear();
                friendAdapter.notifyDataSetChanged();
                communityApi.loadFollowing(PrefsManager.getInstance().getString("USER_ID", "0"), followingPage, keyword);
            } else {
                communityApi.loadFollowing(PrefsManager.getInstance().getString("USER_ID", "0"), followingPage, keyword);
            }
        }
        // Loading Followers List Api...
        else if (apiMode.equalsIgnoreCase("followersList")) {
            AppUtils.showViews(loadMoreProgress);
            if (followersPage == 1) {
                friendList.clear();
                friendAdapter.notifyDataSetChanged();
                communityApi.loadFollowers(PrefsManager.getInstance().getString("USER_ID", "0"), followersPage, keyword);
            } else {
                communityApi.loadFollowers(PrefsManager.getInstance().getString("USER_ID", "0"), followersPage, keyword);
            }
        }
        // Loading Requests List Api...
        else if (apiMode.equalsIgnoreCase("requestList")) {
            AppUtils.showViews(loadMoreProgress);
            // Requests are fetched by page and keyword alone, without the stored user id.
            if (requestPage == 1) {
                friendList.clear();
                friendAdapter.notifyDataSetChanged();
                communityApi.loadFriendRequests(requestPage, keyword);
            } else {
                communityApi.loadFriendRequests(requestPage, keyword);
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // While the sheet is expanded, Back collapses it instead of closing the screen.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottomSheetCancelImg:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.relativeFindFriend:
                // Opening Find Friends always restarts the gym list at page 1 with no keyword. The
                // sheet itself is expanded later by onSuccessEvent(GymClientListDO), once rows
                // arrive.
                gymClientList.clear();
                clientListAdapter.notifyDataSetChanged();
                searchKeyword = "";
                gymPage = 1;
                currentApiMode = "gymFriendList";
                loadFriendList(currentApiMode, 1, "", selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
                // Clearing the box after the load runs its watcher, whose empty-text branch
                // repeats the page 1 load.
                searchClientEdit.setText("");
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything after setContentView runs in one try block, so a failure part way leaves the
        // later widgets unset and only logs the error.
        setContentView(R.layout.activity_friend_list);
        try {
            // Initializing Widgets....
            mainContainer = findViewById(R.id.mainContainer);
            swipeRefreshLayout = findViewById(R.id.refreshLayout);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            scrollView = findViewById(R.id.scrollView);
            navBarTitle = findViewById(R.id.navBarTitle);
            findFriendLayout = findViewById(R.id.relativeFindFriend);
            tabLayout = findViewById(R.id.tabLayout);
            searchMemberEdit = findViewById(R.id.searchMemberEt);
            friendListRecyclerView = findViewById(R.id.friendListRV);
            noDataText = findViewById(R.id.noDataTxt);
            loadMoreProgress = findViewById(R.id.loadMoreFriends);

            // Setting listeners and tabs..
            swipeRefreshLayout.setOnRefreshListener(this);
            backButton.setOnClickListener(this);
            findFriendLayout.setOnClickListener(this);
            // Pull-to-refresh stays off until a friend-list reply or an error event enables it.
            swipeRefreshLayout.setEnabled(false);
            // The first tab added becomes selected, but the tab listener is attached only after
            // the first load below, so this selection starts no load of its own.
            tabLayout.addTab(tabLayout.newTab().setText("Followers"));
            tabLayout.addTab(tabLayout.newTab().setText("Following"));
            tabLayout.addTab(tabLayout.newTab().setText("Requests"));

            // This value is overwritten with followersList before the first load.
            currentApiMode = getIntent().getStringExtra("apiMode");

            // Hiding <Find Friend Layout>  based on AppApplication.showFindNewFriendsOption value...
            if (AppApplication.showFindNewFriendsOption) {
                AppUtils.showViews(findFriendLayout);
            } else {
                AppUtils.hideViews(findFriendLayout);
            }

            // Initializing Recycler View...
            friendList = new ArrayList<>();
            // Friend-list row actions record the row, its status and its user, then send the
            // adapter's mode straight to loadFriendList. isFriendRequestPending is not set here,
            // so the reply normally updates friendList.
            friendAdapter = new ClientListAdapter(this, friendList, new ItemActionCallback() {
                @Override
                public void onAction(View view, String apiMode, String loginType) {

                }

                @Override
                public void onActionWithPosition(View view, int pos, String apiMode, int status) {
                    clickedPosition = pos;
                    currentApiMode = apiMode;
                    selectedStatus = status;
                    selectedUserId = friendList.get(pos).getClientUserId();
                    loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
                }
            });
            friendListRecyclerView.setAdapter(friendAdapter);
            friendLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            friendListRecyclerView.setLayoutManager(friendLayoutManager);
            // Nested scrolling is off so the outer NestedScrollView does the scrolling, which is
            // why paging is detected on scrollView rather than on the RecyclerView.
            friendListRecyclerView.setNestedScrollingEnabled(false);
            friendListRecyclerView.setHasFixedSize(true);

            // Scrolling Listener...
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The last child is the scroll content. The bottom counts as reached when
                    // scrollY is at least content height minus viewport height, for example
                    // scrollY 1200 or more with 2000 px of content in an 800 px view, and only
                    // while scrolling down.
                    View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                    if (view != null) {
                        if ((scrollY >= (view.getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) && (scrollY > oldScrollY)) {
                            int visibleItemCount = friendLayoutManager.getChildCount();
                            int totalItemCount = friendLayoutManager.getItemCount();
                            int pastVisibleItemCount = friendLayoutManager.findFirstVisibleItemPosition();
                            // Another page is requested only while fewer than totalFriends
                            // rows are held. With totalFriends 20, requests continue while 19 or
                            // fewer rows are loaded.
                            if (totalItemCount < totalFriends && !isLoadingMore) {
                                // The last laid-out row must be at or past the end: first visible
                                // 5 plus 15 visible rows against 20 items gives 20 >= 20, which
                                // passes.
                                if ((visibleItemCount + pastVisibleItemCount) >= totalItemCount) {
                                    isLoadingMore = true;
                                    // The tab label is turned back into its list mode, and only
                                    // that tab's counter advances.
                                    currentApiMode = selectedTab;
                                    if (currentApiMode.equalsIgnoreCase("Following")) {
                                        currentApiMode = "followingList";
                                        followingPage++;
                                    } else if (currentApiMode.equalsIgnoreCase("Followers")) {
                                        currentApiMode = "followersList";
                                        followersPage++;
                                    } else if (currentApiMode.equalsIgnoreCase("Requests")) {
                                        currentApiMode = "requestList";
                                        requestsPage++;
                                    }
                                    loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
                                }
                            }
                        }
                    }
                }
            });

            // Load data based on Tab-Navigation Selection...
            selectedTab = "Followers";
            currentApiMode = "followersList";
            loadFriendList("followersList", gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
            // Adding listeners to tab-navigation...
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Each branch clears the shared list, resets only the chosen tab's counter,
                    // empties the member search and loads page 1 for that tab.
                    if (tab.getText().toString().trim().equalsIgnoreCase("Followers")) {

                        friendList.clear();
                        friendAdapter.notifyDataSetChanged();
                        followersPage = 1;
                        // setText runs the member search watcher, which starts a load of its own
                        // before selectedTab is updated below.
                        searchMemberEdit.setText("");
                        // The keyword is taken from the member search box cleared just above.
                        searchKeyword = searchMemberEdit.getText().toString();
                        selectedTab = tab.getText().toString().trim();
                        currentApiMode = "followersList";
                        loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);

                    } else if (tab.getText().toString().trim().equalsIgnoreCase("Following")) {

                        friendList.clear();
                        friendAdapter.notifyDataSetChanged();
                        followingPage = 1;
                        searchMemberEdit.setText("");
                        searchKeyword = searchMemberEdit.getText().toString();
                        selectedTab = tab.getText().toString().trim();
                        currentApiMode = "followingList";
                        loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);

                    } else if (tab.getText().toString().trim().contains("Requests")) {
                        friendList.clear();
                        friendAdapter.notifyDataSetChanged();
                        requestsPage = 1;
                        searchMemberEdit.setText("");
                        searchKeyword = searchMemberEdit.getText().toString();
                        selectedTab = tab.getText().toString().trim();
                        currentApiMode = "requestList";
                        loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });


            // Based on search query
            searchMemberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // One typed character neither searches nor resets: "a" is ignored, while "ab"
                    // clears the list and searches the current tab from page 1. Emptying the box
                    // reloads the tab with no keyword.
                    if (s.length() >= 2) {
                        friendList.clear();
                        friendAdapter.notifyDataSetChanged();
                        searchKeyword = String.valueOf(s);
                        // The tab label selects the mode and which counter goes back to 1;
                        // contains lets a counted label such as Requests (3) still match.
                        currentApiMode = selectedTab;
                        if (currentApiMode.equalsIgnoreCase("Following")) {
                            currentApiMode = "followingList";
                            followingPage = 1;
                        } else if (currentApiMode.equalsIgnoreCase("Followers")) {
                            currentApiMode = "followersList";
                            followersPage = 1;
                        } else if (currentApiMode.contains("Requests")) {
                            currentApiMode = "requestList";
                            requestsPage = 1;
                        }

                        loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);

                    } else if (s.length() == 0) {
                        friendList.clear();
                        friendAdapter.notifyDataSetChanged();
                        searchKeyword = String.valueOf(s);
                        currentApiMode = selectedTab;
                        if (currentApiMode.equalsIgnoreCase("Following")) {
                            currentApiMode = "followingList";
                            followingPage = 1;
                        } else if (currentApiMode.equalsIgnoreCase("Followers")) {
                            currentApiMode = "followersList";
                            followersPage = 1;
                        } else if (currentApiMode.contains("Requests")) {
                            currentApiMode = "requestList";
                            requestsPage = 1;
                        }

                        loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // Bottom Sheet Widgets Initialization.....
            bottomSheetContainer = findViewById(R.id.bottomSheetContainer);
            bottomScrollView = findViewById(R.id.bottomScrolling);
            bottomSheetTitle = findViewById(R.id.bottomSheetTitleTxt);
            bottomSheetCancelImage = findViewById(R.id.bottomSheetCancelImg);
            searchClientInputLayout = findViewById(R.id.inputSearchClientTil);
            searchClientEdit = findViewById(R.id.searchClientEt);
            clientListRecyclerView = findViewById(R.id.clientListsRV);
            noClientLabel = findViewById(R.id.noClientLbl);
            loadMoreLoader = findViewById(R.id.loadMoreLoader);

            // Initialize bottom sheet....
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
            bottomSheetCancelImage.setOnClickListener(this);

            // Search based on query..
            searchClientEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same thresholds for the client search: two or more characters search gym
                    // clients from page 1, and empty text reloads them without a keyword.
                    if (s.length() >= 2) {
                        gymClientList.clear();
                        clientListAdapter.notifyDataSetChanged();
                        searchKeyword = String.valueOf(s);
                        gymPage = 1;
                        currentApiMode = "gymFriendList";
                        loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
                    } else if (s.length() == 0) {
                        gymClientList.clear();
                        clientListAdapter.notifyDataSetChanged();
                        searchKeyword = String.valueOf(s);
                        gymPage = 1;
                        currentApiMode = "gymFriendList";
                        loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The first followers load started above never touches this list, so creating it here
            // is early enough for the sheet.
            gymClientList = new ArrayList<>();
            // Gym row actions also set isFriendRequestPending, so the following FriendRequestDO
            // reply updates this list rather than friendList.
            clientListAdapter = new GymClientListAdapter(this, gymClientList, new ItemActionCallback() {
                @Override
                public void onAction(View view, String apiMode, String loginType) {

                }

                @Override
                public void onActionWithPosition(View view, int pos, String apiMode, int status) {
                    clickedPosition = pos;
                    currentApiMode = apiMode;
                    selectedStatus = status;
                    selectedUserId = gymClientList.get(pos).getClientUserId();
                    isFriendRequestPending = true;
                    loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
                }
            }, "0");
            clientListRecyclerView.setAdapter(clientListAdapter);
            gymLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            clientListRecyclerView.setLayoutManager(gymLayoutManager);
            clientListRecyclerView.setNestedScrollingEnabled(false);
            clientListRecyclerView.setHasFixedSize(true);

            // Implement ScrollView Listener...
            bottomScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                    if (view != null) {
                        // Same bottom test as the friend list, applied to the sheet's scroll view.
                        if ((scrollY >= (view.getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) && (scrollY > oldScrollY)) {
                            int visibleItemCount = gymLayoutManager.getChildCount();
                            int totalItemCount = gymLayoutManager.getItemCount();
                            int pastVisibleItemCount = gymLayoutManager.findFirstVisibleItemPosition();
                            // Same rule as the friend list, using totalGymClients: with 20
                            // clients, another page is requested while 19 or fewer are held.
                            if (totalItemCount < totalGymClients && !isLoadingMore) {
                                if ((visibleItemCount + pastVisibleItemCount) >= totalItemCount) {
                                    isLoadingMore = true;
                                    // Sheet paging always uses the gymFriendList mode and only
                                    // advances gymPage.
                                    currentApiMode = "gymFriendList";
                                    gymPage++;
                                    loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
                                }
                            }
                        }
                    }
                }
            });
            AppUtils.setBoldFont(this, navBarTitle);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any wait dialog still shown so it does not outlive the activity.
        AppUtils.dismissProgress(this);
    }


    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Errors are matched by class name, so error events meant for other screens are ignored
        // here.
        if (errorResponse.getClassName().equals(getClass().getName())) {
            isLoadingMore = false;
            AppUtils.dismissProgress(this);
            // Enables pull-to-refresh so the user can reload even when the very first load failed.
            swipeRefreshLayout.setEnabled(true);
            // RETRY re-sends using the field values current when it is tapped, not values captured
            // when the error arrived.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadFriendList(currentApiMode, gymPage, searchKeyword, selectedStatus, selectedUserId, followingPage, followersPage, requestsPage);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events reach this screen only between onStart or onResume and onPause. Unregistering again in onStop
        // makes EventBus log a warning, not throw.
        EventBus.getDefault().unregister(this);
        // A page that answers while paused is not delivered, so paging may ask again on return.
        isLoadingMore = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unregisters, so a resume that does not pass through onStart must register again.
        // The check avoids registering twice right after onStart, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop always unregistered earlier, so this registration does not meet an existing one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSuccessEvent(GymClientListDO gymClientListDO) {
        // Clears the paging flag and hides the loaders before the try, so a malformed reply still
        // lets paging run again.
        isLoadingMore = false;
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreLoader);
        try {
            isFriendRequestPending = false;
            bottomSheetTitle.setText("Find Friends");
            // An empty reply shows No result found only on page 1; an empty later page leaves the
            // rows already shown.
            if (gymClientListDO.getAllClients().size() == 0) {
                // No data found...
                if (gymPage == 1) {
                    AppUtils.showViews(noClientLabel);
                    noClientLabel.setText("No result found.");
                    AppUtils.hideViews(clientListRecyclerView);
                }
            } else {
                // Loading data to RecyclerView.....
                AppUtils.hideViews(noClientLabel);
                AppUtils.showViews(clientListRecyclerView, searchClientInputLayout, searchClientEdit);
                // The total arrives as a string; if it does not parse, the exception is logged and
                // none of this page's rows are added.
                totalGymClients = Integer.parseInt(gymClientListDO.getTotalClients());
                for (int i = 0; i < gymClientListDO.getAllClients().size(); i++) {
                    gymClientList.add(gymClientListDO.getAllClients().get(i));
                }
                clientListAdapter.notifyDataSetChanged();
                // The sheet opens only for a gym list reply, and a callback with empty bodies is
                // added on each such reply.
                if (currentApiMode.equalsIgnoreCase("gymFriendList")) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(View view, int newState) {

                        }

                        @Override
                        public void onSlide(View view, float slideOffset) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(FriendRequestDO friendRequestDO) {
        try {
            // true after a gym row action, otherwise the tab list is updated. clickedPosition
            // indexes the chosen list, and an out-of-range index is caught and logged.
            if (isFriendRequestPending) {
                gymClientList.get(clickedPosition).setMutualStatus(friendRequestDO.getMutualStatus());
                clientListAdapter.notifyDataSetChanged();
                isFriendRequestPending = false;
            } else {
                friendList.get(clickedPosition).setMutualStatus(friendRequestDO.getMutualStatus());
                friendAdapter.notifyDataSetChanged();
                isFriendRequestPending = false;
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(CommunityClientListDO communityClientListDO) {
        // Clears the paging flag, dialog and spinner before the try, so a reply that fails to
        // parse still unblocks paging.
        isLoadingMore = false;
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreProgress);
        try {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
            isFriendRequestPending = false;
            // The request count sets the third tab's label, index 2 being the Requests tab added
            // third in onCreate: a count of 3 gives Requests (3), while a blank count or 0
            // restores the plain label.
            if (communityClientListDO.getMemberRequestCount().trim() != null && !communityClientListDO.getMemberRequestCount().trim().equalsIgnoreCase("") && !communityClientListDO.getMemberRequestCount().trim().equalsIgnoreCase("0")) {
                tabLayout.getTabAt(2).setText("Requests" + " (" + communityClientListDO.getMemberRequestCount().trim() + ")");
            } else {
                tabLayout.getTabAt(2).setText("Requests");
            }
            if (communityClientListDO.getAllClients().size() == 0) {
                // No data found...
                if ((selectedTab.equalsIgnoreCase("Following") ? followingPage : selectedTab.equalsIgnoreCase("Followers") ? followersPage : requestsPage) == 1) {
                    AppUtils.showViews(noDataText);
                    if (currentApiMode.equalsIgnoreCase("followingList")) {
                        noDataText.setText("No Following found.");
                    } else if (currentApiMode.equalsIgnoreCase("followersList")) {
                        noDataText.setText("No Followers found.");
                    } else if (currentApiMode.equalsIgnoreCase("requestList")) {
                        noDataText.setText("No Requests found.");
                    }
                    AppUtils.hideViews(friendListRecyclerView, searchClientEdit);
                }
            } else {
                // Loading data to RecyclerView.....
                AppUtils.hideViews(noDataText);
                AppUtils.showViews(friendListRecyclerView);
                // totalFriends is replaced on each non-empty reply and bounds scroll paging. Rows
                // are appended, so page 1 relies on loadFriendList having cleared friendList
                // first.
                totalFriends = Integer.parseInt(communityClientListDO.getTotalClients());
                for (int i = 0; i < communityClientListDO.getAllClients().size(); i++) {
                    friendList.add(communityClientListDO.getAllClients().get(i));
                }
                friendAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
