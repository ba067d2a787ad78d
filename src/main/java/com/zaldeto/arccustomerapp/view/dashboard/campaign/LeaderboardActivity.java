/*
 * Shows a campaign's leaderboard or its winners, chosen by the "screenType" intent extra, with the
 * top three entries on a podium. In leaderboard mode the RecyclerView holds every loaded entry.
 * Leaderboard pages are requested through CampaignRepository's static service with a
 * CampaignLeaderboardCallback, and results come back to onLeaderboard. Winners come from
 * fetchCampaignWinner and arrive in onCampaignWinner. The fields page, totalRecord, isLoadingMore
 * and clientList are shared by the scroll listener, the loaders and the callbacks to drive paging.
 * Failures reach onRequestFailed or an EventBus ErrorResponse, and both offer a RETRY snackbar
 * that reloads.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.campaign.CampaginLeaderboardDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerEarnedPointStatusDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerPointsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignDetailsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignWinnerDO;
import com.zaldeto.arccustomerapp.model.campaign.ProductDetailsDO;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter.LeaderboardAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.CampaignLeaderboardCallback;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.CampaignRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the back button and the three podium slots, the pull-to-refresh
 * listener, and the repository listener for both requests. Of the CampaignListener callbacks, only
 * onLeaderboard, onCampaignWinner and onRequestFailed do any work here.
 */
public class LeaderboardActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CampaignRepository.CampaignListener {
    public TextView titleLabel;
    public TextView rankText;
    public ImageButton backButton;
    public RelativeLayout mainContainer;

    public LinearLayout topLayout, secondLayout, firstLayout, thirdLayout;
    public ImageView secondImage, firstImage, thirdImage;
    public TextView secondNameText, secondPointsText, firstNameText, firstPointsText, thirdNameText, thirdPointsText, secondLabel, firstLabel, thirdLabel;
    public RecyclerView leaderboardList;
    public LeaderboardAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public SpinKitView loadingView;
    public TextView noDataLabel;
    /**
     * Both are replaced in onCreate from intent extras. A screenType of "leaderboard" selects
     * paging mode and any other value loads winners. Refresh, retry and podium taps only act on
     * "leaderboard" or "winner".
     */
    public String campaignId = "", screenType = "";
    /**
     * Set in onCampaignWinner and read by onClick in winner mode to find the user id behind a
     * tapped podium slot.
     */
    public CampaignWinnerDO winnerData;
    /**
     * The page number sent with each leaderboard request. The first page is 1: it shows the
     * blocking wait dialog and rebuilds the podium. The scroll listener increments it, and
     * onRefresh resets it to 1.
     */
    public int page = 1;
    /**
     * Parsed from getTotalCount on every non-empty leaderboard response. The scroll listener asks
     * for more only while clientList.size() is below it.
     */
    private int totalRecord = 0;
    /**
     * Stops a second page request from starting while one is in flight. It is set just before a
     * scroll-triggered load and cleared in onLeaderboard and onRequestFailed.
     */
    private boolean isLoadingMore = false;
    /**
     * Backing list for the adapter, so it must be changed in place and never reassigned. Pages are
     * appended in order, and it is cleared when page 1 arrives and in onRefresh.
     */
    public List<CommunityClientListDO.AllClient> clientList = new ArrayList<>();
    public Intent profileIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window. It is set before the
        // layout is inflated.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_leaderboard);
        // Any exception while binding views or starting the first load is logged and swallowed, so
        // the screen stays open with whatever was set up before the failure.
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);

            refreshLayout = findViewById(R.id.refreshLayout);
            scrollView = findViewById(R.id.scrollView);
            titleLabel = findViewById(R.id.titleLbl);
            rankText = findViewById(R.id.txtRank);
            topLayout = findViewById(R.id.topLinear);
            secondLayout = findViewById(R.id.secondLinear);
            secondImage = findViewById(R.id.secondImg);
            secondLabel = findViewById(R.id.lblSecond);
            secondNameText = findViewById(R.id.secondNameTxt);
            secondPointsText = findViewById(R.id.secondPointTxt);
            firstLayout = findViewById(R.id.firstLinear);
            firstImage = findViewById(R.id.firstImg);
            firstLabel = findViewById(R.id.lblFirst);
            firstNameText = findViewById(R.id.firstNameTxt);
            firstPointsText = findViewById(R.id.firstPointTxt);
            thirdLayout = findViewById(R.id.thirdLinear);
            thirdImage = findViewById(R.id.thirdImg);
            thirdLabel = findViewById(R.id.lblThird);
            thirdNameText = findViewById(R.id.thirdNameTxt);
            thirdPointsText = findViewById(R.id.thirdPointTxt);
            leaderboardList = findViewById(R.id.leaderboardRV);
            noDataLabel = findViewById(R.id.noDataLbl);
            loadingView = findViewById(R.id.loadMoreData);

            backButton.setOnClickListener(this);
            refreshLayout.setOnRefreshListener(this);
            firstLayout.setOnClickListener(this);
            secondLayout.setOnClickListener(this);
            thirdLayout.setOnClickListener(this);
            // Pull-to-refresh stays off until the first response or error. Each result handler
            // re-enables it, so a refresh cannot overlap the initial load.
            refreshLayout.setEnabled(false);
            applyFonts();
            campaignId = getIntent().getStringExtra("campaignId");
            String campaignName = getIntent().getStringExtra("campaignName");
            screenType = getIntent().getStringExtra("screenType");
            // Everything is hidden until a response decides which of the podium, list, rank and
            // no-data label to show.
            AppUtils.hideViews(titleLabel, rankText, topLayout, leaderboardList, noDataLabel, loadingView);

            // The leaderboard request is started before the adapter is created below.
            // onLeaderboard calls adapter.notifyDataSetChanged, so this order depends on the
            // response arriving after onCreate has finished.
            if (screenType.equalsIgnoreCase("leaderboard")) {
                loadLeaderboard();
            } else {
                titleLabel.setText("Winner");
                loadWinner();
            }

            if (screenType.equalsIgnoreCase("leaderboard")) {
                adapter = new LeaderboardAdapter(LeaderboardActivity.this, clientList);
                leaderboardList.setAdapter(adapter);
                layoutManager = new LinearLayoutManager(LeaderboardActivity.this, LinearLayoutManager.VERTICAL, false);
                leaderboardList.setLayoutManager(layoutManager);
                // Nested scrolling is turned off so the list scrolls together with the
                // NestedScrollView. For that reason paging is detected on the scroll view's events
                // instead of the RecyclerView's own scroll.
                leaderboardList.setHasFixedSize(true);
                leaderboardList.setNestedScrollingEnabled(false);

                // Load the next page when scrolled down to the bottom of the content
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        // The scroll view's last child is its content, and its height minus the
                        // viewport height is the largest possible scrollY. For example, with
                        // 3000px of content and an 1800px viewport, the bottom is reached once
                        // scrollY is at least 1200. The check on oldScrollY makes only downward
                        // scrolls count.
                        if (v.getChildAt(v.getChildCount() - 1) != null) {
                            if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                                int visibleItemCount = layoutManager.getChildCount();
                                int totalItemCount = layoutManager.getItemCount();
                                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                                // A new page is requested only when all three hold: the server
                                // reports more records than are loaded, the last item is reached,
                                // and no request is pending. For example, with totalRecord 45 and
                                // 20 entries loaded, page goes from 1 to 2 and the next 20-ish are
                                // fetched.
                                if ((clientList.size() < totalRecord) && ((visibleItemCount + pastVisibleItems) >= totalItemCount) && !isLoadingMore) {
                                    // The flag is set before the call so that scroll events fired
                                    // during the request do not increment page again.
                                    isLoadingMore = true;
                                    page++;
                                    loadLeaderboard();

                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Shows the blocking wait dialog and makes a fresh repository with this activity as its
     * listener. The winner list then comes back through onCampaignWinner.
     */
    public final void loadWinner() {
        AppUtils.showWaitDialog(LeaderboardActivity.this);
        CampaignRepository repository = new CampaignRepository(LeaderboardActivity.this);
        repository.listener = LeaderboardActivity.this;
        repository.fetchCampaignWinner(campaignId);
    }

    /**
     * Each call builds a new repository only to serve as the listener holder that
     * CampaignLeaderboardCallback reports to. The request itself goes through the static service
     * with the current page.
     */
    public final void loadLeaderboard() {
        CampaignRepository repository = new CampaignRepository(LeaderboardActivity.this);
        repository.listener = LeaderboardActivity.this;
        // Page 1 blocks the screen with the wait dialog. Later pages show only the inline spinner
        // below the list, so the loaded rows stay usable.
        if (page == 1) {
            AppUtils.showWaitDialog(LeaderboardActivity.this);
        } else {
            AppUtils.showViews(loadingView);
        }

        // The user id stored in preferences, or "0" if none is saved, identifies whose self rank
        // the server returns.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // The API key, the form-urlencoded content type, the user, the campaign and the page are
        // passed as arguments to the service method.
        CampaignRepository.service.campaignLeaderBoard(
                AppConstants.apiKey,
                "application/x-www-form-urlencoded",
                userId,
                campaignId,
                page
        ).enqueue(new CampaignLeaderboardCallback(repository));
    }

    /**
     * Bold is used for the title, the rank and the podium names, semi-bold for the podium place
     * labels, and regular for the podium points.
     */
    public final void applyFonts() {
        AppUtils.setBoldFont(LeaderboardActivity.this, titleLabel, rankText, firstNameText, secondNameText, thirdNameText);
        AppUtils.setSemiBoldFont(LeaderboardActivity.this, firstLabel, secondLabel, thirdLabel);
        AppUtils.setRegularFont(LeaderboardActivity.this, firstPointsText, secondPointsText, thirdPointsText);
    }

    /**
     * The loading flag, dialog, spinner and refresh state are reset before the try block. That
     * way, a response that fails to parse below still leaves the screen usable and paging
     * unlocked.
     */
    @Override
    public void onLeaderboard(CampaginLeaderboardDO cldo) {
        isLoadingMore = false;
        AppUtils.dismissProgress(LeaderboardActivity.this);
        AppUtils.hideViews(loadingView);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);

        try {
            AppUtils.showViews(titleLabel);

            // The rank line is shown only when the server sends a non-empty self rank. Otherwise
            // it stays hidden.
            if (cldo.getSelfRank() != null && !cldo.getSelfRank().equalsIgnoreCase("")) {
                AppUtils.showViews(rankText);
                if (cldo.getSelfRank() != null && !cldo.getSelfRank().equalsIgnoreCase("")) {
                    rankText.setText("Your Rank is " + cldo.getSelfRank());
                } else {
                    rankText.setText("Your Rank is --");
                }
            } else {
                AppUtils.hideViews(rankText);
            }

            // An empty result on page 1 means the campaign has no leaders. An empty later page
            // falls to the else branch, which refreshes totalRecord and appends nothing.
            if (cldo.getLeaderboard().size() == 0 && page == 1) {
                AppUtils.hideViews(leaderboardList, topLayout);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No leaders found.");
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(leaderboardList, topLayout);
                // Integer.parseInt throws on a missing or non-numeric count. The catch below then
                // logs it, and nothing from this page is added.
                totalRecord = Integer.parseInt(cldo.getTotalCount());
                // The podium is filled only from the first page. Later pages only extend the list.
                if (page == 1) {
                    // Clearing here means a retried or refreshed first page replaces the rows
                    // instead of duplicating them.
                    clientList.clear();
                    int length = cldo.getLeaderboard().size();
                    // Each podium slot uses the profile picture or the default user drawable, the
                    // name or an empty string, and the points with " Coins" or "0 Coin". An empty
                    // name also makes onClick ignore taps on that slot.
                    if (length >= 1) {
                        if (cldo.getLeaderboard().get(0) != null) {
                            if (cldo.getLeaderboard().get(0).getClientProfilePic() != null && !cldo.getLeaderboard().get(0).getClientProfilePic().equalsIgnoreCase(""))
                                AppUtils.loadProfileImage(LeaderboardActivity.this, firstImage, cldo.getLeaderboard().get(0).getClientProfilePic());
                            else
                                AppUtils.loadResourceImage(LeaderboardActivity.this, firstImage, R.drawable.ic_user_color);

                            if (cldo.getLeaderboard().get(0).getClientName() != null && !cldo.getLeaderboard().get(0).getClientName().equalsIgnoreCase("")) {
                                firstNameText.setText(cldo.getLeaderboard().get(0).getClientName());
                            } else {
                                firstNameText.setText("");
                            }

                            if (cldo.getLeaderboard().get(0).getMemberPoint() != null && !cldo.getLeaderboard().get(0).getMemberPoint().equalsIgnoreCase("")) {
                                firstPointsText.setText(cldo.getLeaderboard().get(0).getMemberPoint() + " Coins");
                            } else {
                                firstPointsText.setText("0 Coin");
                            }
                        } else {
                            // A null first entry leaves the slot blank and hides its label and
                            // image.
                            AppUtils.hideViews(firstLabel, firstImage);
                            firstNameText.setText("");
                            firstPointsText.setText("");
                        }
                    } else {
                        AppUtils.hideViews(firstLabel, firstImage);
                        firstNameText.setText("");
                        firstPointsText.setText("");
                    }

                    // This follows the same rules for the second place. For example, a one-entry
                    // page reaches the else branch here, so the second and third slots are
                    // blanked.
                    if (length >= 2) {
                        if (cldo.getLeaderboard().get(1) != null) {
                            if (cldo.getLeaderboard().get(1).getClientProfilePic() != null && !cldo.getLeaderboard().get(1).getClientProfilePic().equalsIgnoreCase(""))
                                AppUtils.loadProfileImage(LeaderboardActivity.this, secondImage, cldo.getLeaderboard().get(1).getClientProfilePic());
                            else
                                AppUtils.loadResourceImage(LeaderboardActivity.this, secondImage, R.drawable.ic_user_color);

                            if (cldo.getLeaderboard().get(1).getClientName() != null && !cldo.getLeaderboard().get(1).getClientName().equalsIgnoreCase("")) {
                                secondNameText.setText(cldo.getLeaderboard().get(1).getClientName());
                            } else {
                                secondNameText.setText("");
                            }

                            if (cldo.getLeaderboard().get(1).getMemberPoint() != null && !cldo.getLeaderboard().get(1).getMemberPoint().equalsIgnoreCase("")) {
                                secondPointsText.setText(cldo.getLeaderboard().get(1).getMemberPoint() + " Coins");
                            } else {
                                secondPointsText.setText("0 Coin");
                            }
                        } else {
                            AppUtils.hideViews(secondLabel, secondImage);
                            secondNameText.setText("");
                            secondPointsText.setText("");
                        }
                    } else {
                        AppUtils.hideViews(secondLabel, secondImage);
                        secondNameText.setText("");
                        secondPointsText.setText("");
                    }

                    // This follows the same rules for third place. It is blanked whenever the
                    // first page has fewer than three entries.
                    if (length >= 3) {
                        if (cldo.getLeaderboard().get(2) != null) {
                            if (cldo.getLeaderboard().get(2).getClientProfilePic() != null && !cldo.getLeaderboard().get(2).getClientProfilePic().equalsIgnoreCase(""))
                                AppUtils.loadProfileImage(LeaderboardActivity.this, thirdImage, cldo.getLeaderboard().get(2).getClientProfilePic());
                            else
                                AppUtils.loadResourceImage(LeaderboardActivity.this, thirdImage, R.drawable.ic_user_color);

                            if (cldo.getLeaderboard().get(2).getClientName() != null && !cldo.getLeaderboard().get(2).getClientName().equalsIgnoreCase("")) {
                                thirdNameText.setText(cldo.getLeaderboard().get(2).getClientName());
                            } else {
                                thirdNameText.setText("");
                            }

                            if (cldo.getLeaderboard().get(2).getMemberPoint() != null && !cldo.getLeaderboard().get(2).getMemberPoint().equalsIgnoreCase("")) {
                                thirdPointsText.setText(cldo.getLeaderboard().get(2).getMemberPoint() + " Coins");
                            } else {
                                thirdPointsText.setText("0 Coin");
                            }
                        } else {
                            AppUtils.hideViews(thirdLabel, thirdImage);
                            thirdPointsText.setText("");
                            thirdNameText.setText("");
                        }
                    } else {
                        AppUtils.hideViews(thirdLabel, thirdImage);
                        thirdPointsText.setText("");
                        thirdNameText.setText("");
                    }
                }
                // The whole page, including the three entries shown on the podium, is appended.
                // The adapter is then told to redraw from clientList.
                clientList.addAll(cldo.getLeaderboard());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Required by CampaignListener. This screen does nothing with campaign details, product
     * details, claims or customer points, so these callbacks are empty.
     */
    @Override
    public void onCampaignDetails(CampaignDetailsDO cddo) {
    }

    @Override
    public void onProductDetails(ProductDetailsDO pddo) {
    }

    @Override
    public void onProductClaimed(BaseResponseDO brdo) {
    }

    @Override
    public void onCustomerPoints(CampaignCustomerPointsDO ccpdo) {
    }

    /**
     * The same progress reset as onLeaderboard, but isLoadingMore is left alone because winner
     * mode does not page.
     */
    @Override
    public void onCampaignWinner(CampaignWinnerDO winner) {
        AppUtils.dismissProgress(LeaderboardActivity.this);
        AppUtils.hideViews(loadingView);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        try {
            winnerData = winner;
            // Winners appear only on the podium, so the list and the rank line stay hidden. Only
            // the first three winners are displayed.
            AppUtils.hideViews(leaderboardList, rankText);
            AppUtils.showViews(titleLabel);
            // An empty winner list shows "No winner found" in place of the podium.
            if (winnerData.getWinnerList().size() > 0) {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(topLayout);
                int length = winnerData.getWinnerList().size();
                // This check is always true here because of the size check above. The second and
                // third slots use the same per-field fallbacks as the leaderboard podium.
                if (length >= 1) {
                    if (winnerData.getWinnerList().get(0) != null) {
                        if (winnerData.getWinnerList().get(0).getClientProfilePic() != null && !winnerData.getWinnerList().get(0).getClientProfilePic().equalsIgnoreCase(""))
                            AppUtils.loadProfileImage(LeaderboardActivity.this, firstImage, winnerData.getWinnerList().get(0).getClientProfilePic());
                        else
                            AppUtils.loadResourceImage(LeaderboardActivity.this, firstImage, R.drawable.ic_user_color);

                        if (winnerData.getWinnerList().get(0).getClientName() != null && !winnerData.getWinnerList().get(0).getClientName().equalsIgnoreCase("")) {
                            firstNameText.setText(winnerData.getWinnerList().get(0).getClientName());
                        } else {
                            firstNameText.setText("");
                        }

                        if (winnerData.getWinnerList().get(0).getMemberPoint() != null && !winnerData.getWinnerList().get(0).getMemberPoint().equalsIgnoreCase("")) {
                            firstPointsText.setText(winnerData.getWinnerList().get(0).getMemberPoint() + " Coins");
                        } else {
                            firstPointsText.setText("0 Coin");
                        }
                    } else {
                        AppUtils.hideViews(firstLabel, firstImage);
                        firstNameText.setText("");
                        firstPointsText.setText("");
                    }
                } else {
                    AppUtils.hideViews(firstLabel, firstImage);
                    firstNameText.setText("");
                    firstPointsText.setText("");
                }

                // With one winner this branch is skipped, so the second and third slots are
                // blanked and their taps are ignored.
                if (length >= 2) {
                    if (winnerData.getWinnerList().get(1) != null) {
                        if (winnerData.getWinnerList().get(1).getClientProfilePic() != null && !winnerData.getWinnerList().get(1).getClientProfilePic().equalsIgnoreCase(""))
                            AppUtils.loadProfileImage(LeaderboardActivity.this, secondImage, winnerData.getWinnerList().get(1).getClientProfilePic());
                        else
                            AppUtils.loadResourceImage(LeaderboardActivity.this, secondImage, R.drawable.ic_user_color);

                        if (winnerData.getWinnerList().get(1).getClientName() != null && !winnerData.getWinnerList().get(1).getClientName().equalsIgnoreCase("")) {
                            secondNameText.setText(winnerData.getWinnerList().get(1).getClientName());
                        } else {
                            secondNameText.setText("");
                        }

                        if (winnerData.getWinnerList().get(1).getMemberPoint() != null && !winnerData.getWinnerList().get(1).getMemberPoint().equalsIgnoreCase("")) {
                            secondPointsText.setText(winnerData.getWinnerList().get(1).getMemberPoint() + " Coins");
                        } else {
                            secondPointsText.setText("0 Coin");
                        }
                    } else {
                        AppUtils.hideViews(secondLabel, secondImage);
                        secondNameText.setText("");
                        secondPointsText.setText("");
                    }
                } else {
                    AppUtils.hideViews(secondLabel, secondImage);
                    secondNameText.setText("");
                    secondPointsText.setText("");
                }

                if (length >= 3) {
                    if (winnerData.getWinnerList().get(2) != null) {
                        if (winnerData.getWinnerList().get(2).getClientProfilePic() != null && !winnerData.getWinnerList().get(2).getClientProfilePic().equalsIgnoreCase(""))
                            AppUtils.loadProfileImage(LeaderboardActivity.this, thirdImage, winnerData.getWinnerList().get(2).getClientProfilePic());
                        else
                            AppUtils.loadResourceImage(LeaderboardActivity.this, thirdImage, R.drawable.ic_user_color);

                        if (winnerData.getWinnerList().get(2).getClientName() != null && !winnerData.getWinnerList().get(2).getClientName().equalsIgnoreCase("")) {
                            thirdNameText.setText(winnerData.getWinnerList().get(2).getClientName());
                        } else {
                            thirdNameText.setText("");
                        }

                        if (winnerData.getWinnerList().get(2).getMemberPoint() != null && !winnerData.getWinnerList().get(2).getMemberPoint().equalsIgnoreCase("")) {
                            thirdPointsText.setText(winnerData.getWinnerList().get(2).getMemberPoint() + " Coins");
                        } else {
                            thirdPointsText.setText("0 Coin");
                        }
                    } else {
                        AppUtils.hideViews(thirdLabel, thirdImage);
                        thirdPointsText.setText("");
                        thirdNameText.setText("");
                    }
                } else {
                    AppUtils.hideViews(thirdLabel, thirdImage);
                    thirdPointsText.setText("");
                    thirdNameText.setText("");
                }
            } else {
                AppUtils.hideViews(topLayout);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No winner found");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Earned point status is also unused on this screen.
     */
    @Override
    public void onEarnedPointStatus(CampaignCustomerEarnedPointStatusDO ccepsdo) {
    }

    /**
     * Clearing isLoadingMore lets a later scroll request a page again. RETRY reloads with the
     * current page value: if a scroll-triggered page 2 failed, page is still 2 and RETRY asks for
     * page 2 again.
     */
    @Override
    public void onRequestFailed(String errorMessage) {
        isLoadingMore = false;
        AppUtils.showViews(titleLabel);
        AppUtils.dismissProgress(LeaderboardActivity.this);
        refreshLayout.setEnabled(true);
        AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RETRY does nothing when screenType is neither "leaderboard" nor "winner".
                if (screenType.equalsIgnoreCase("leaderboard")) {
                    loadLeaderboard();
                } else if (screenType.equalsIgnoreCase("winner")) {
                    loadWinner();
                }
            }
        });
    }

    /**
     * R.id values are used as switch labels. Each podium slot opens the community profile for the
     * entry at the same index, 0 to 2, of clientList or the winner list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.firstLinear:
                // A tap is ignored when the slot's name text is blank. In leaderboard mode it is
                // also ignored when clientList has no entry at that index, for example right after
                // onRefresh has cleared it.
                if (!firstNameText.getText().toString().equalsIgnoreCase("") && !(screenType.equalsIgnoreCase("leaderboard") && clientList.size() < 1)) {
                    // CommunityProfileActivity receives the tapped entry's user id and user type
                    // as "profileUserId" and "profileUserType".
                    profileIntent = new Intent(LeaderboardActivity.this, CommunityProfileActivity.class);
                    if (screenType.equalsIgnoreCase("leaderboard")) {
                        profileIntent.putExtra("profileUserId", clientList.get(0).getClientUserId());
                        profileIntent.putExtra("profileUserType", clientList.get(0).getUserType());
                    } else if (screenType.equalsIgnoreCase("winner")) {
                        profileIntent.putExtra("profileUserId", winnerData.getWinnerList().get(0).getClientUserId());
                        profileIntent.putExtra("profileUserType", winnerData.getWinnerList().get(0).getUserType());
                    }
                    startActivity(profileIntent);
                }
                break;

            case R.id.secondLinear:
                // This is the same guard for second place, which needs at least two loaded entries
                // in leaderboard mode.
                if (!secondNameText.getText().toString().equalsIgnoreCase("") && !(screenType.equalsIgnoreCase("leaderboard") && clientList.size() < 2)) {
                    profileIntent = new Intent(LeaderboardActivity.this, CommunityProfileActivity.class);
                    if (screenType.equalsIgnoreCase("leaderboard")) {
                        profileIntent.putExtra("profileUserId", clientList.get(1).getClientUserId());
                        profileIntent.putExtra("profileUserType", clientList.get(1).getUserType());
                    } else if (screenType.equalsIgnoreCase("winner")) {
                        profileIntent.putExtra("profileUserId", winnerData.getWinnerList().get(1).getClientUserId());
                        profileIntent.putExtra("profileUserType", winnerData.getWinnerList().get(1).getUserType());
                    }
                    startActivity(profileIntent);
                }
                break;

            case R.id.thirdLinear:
                // This is the same guard for third place. For example, with two entries loaded,
                // third-place taps do nothing.
                if (!thirdNameText.getText().toString().equalsIgnoreCase("") && !(screenType.equalsIgnoreCase("leaderboard") && clientList.size() < 3)) {
                    profileIntent = new Intent(LeaderboardActivity.this, CommunityProfileActivity.class);
                    if (screenType.equalsIgnoreCase("leaderboard")) {
                        profileIntent.putExtra("profileUserId", clientList.get(2).getClientUserId());
                        profileIntent.putExtra("profileUserType", clientList.get(2).getUserType());
                    } else if (screenType.equalsIgnoreCase("winner")) {
                        profileIntent.putExtra("profileUserId", winnerData.getWinnerList().get(2).getClientUserId());
                        profileIntent.putExtra("profileUserType", winnerData.getWinnerList().get(2).getUserType());
                    }
                    startActivity(profileIntent);
                }
                break;
        }
    }

    /**
     * For the leaderboard, the list is emptied and the adapter redrawn before the reload, so stale
     * rows disappear. With page back at 1, the reload shows the wait dialog and onLeaderboard
     * rebuilds the podium. Winner mode simply fetches again.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        if (screenType.equalsIgnoreCase("leaderboard")) {
            page = 1;
            clientList.clear();
            adapter.notifyDataSetChanged();
            loadLeaderboard();
        } else if (screenType.equalsIgnoreCase("winner")) {
            loadWinner();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any wait dialog still showing is closed along with the activity, so it is not left
        // attached to a destroyed window.
        AppUtils.dismissProgress(LeaderboardActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity listens on the default bus only while started. Registering here and
        // unregistering in onStop keeps each registration paired, so error events posted while the
        // activity is stopped are not delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        AppUtils.showViews(titleLabel);
        AppUtils.dismissProgress(LeaderboardActivity.this);
        refreshLayout.setEnabled(true);
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (screenType.equalsIgnoreCase("leaderboard")) {
                        loadLeaderboard();
                    } else if (screenType.equalsIgnoreCase("winner")) {
                        loadWinner();
                    }
                }
            });
        }
    }
}
