package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p0;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.GymClientListDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.ClientListAdapter2;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BatchSlotAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.MemberListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.api.BookSlotAltCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.rd.PageIndicatorView;
import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BatchSlotSheet.BatchSelectListener,
        FitnessCenterRepository.FitnessCenterListener, ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener, ClassesBO.ClassesListener, CourseRepository.CourseListener {

    public int adapterMode;
    public View rootView;
    public HomeActions host;
    public String challengeId = "";

    public ArrayList<GymClientListDO.AllClient> clientList;
    public ClientListAdapter2 clientAdapter;
    public TextView txtChatCount;
    public RecyclerView chartList;

    public HomePageDO homePage;

    public boolean checkInPending = false;
    public RecyclerView advertisementRV;
    public Runnable feedAutoScrollTask;

    public CardView videoCallBtn;

    public ImageView chartImage;
    public LinearLayoutManager clientLayoutManager;


    public Intent launchIntent;

    public int scrollThreshold = 470;
    public int count = 0;

    public String filterClass = "";
    public String filterStatus = "";
    public String filterBatchId = "";
    public String categoryId = "";
    public String categoryName = "";
    public String bookingValue = "";
    public String filterType = "";
    public String filterCategory = "";
    public int pageNumber = 1;
    public int clientTotalCount;
    public String clientSearchTerm = "";
    public EditText searchEdit;
    public NestedScrollView bottomScrolling;
    public ImageView headerImage;
    public TextView campaignPointsText;
    public TextView campaignRankText;
    public TextView nutritionText;
    public CardView appointmentCardView;
    public CardView danceCV, communityCard, campaignBannerCard;
    public RelativeLayout batchInfoLayout;
    public RecyclerView batchListRecycler;
    public TextView batchEmptyText;
    public TextView joinBatchText;
    public RelativeLayout advertisementLayout;
    public PageIndicatorView pageIndicator;
    public TextView alertText;
    public RecyclerView classesList, eventList;

    public Handler handler = new Handler();



    public final void setupSponsoredFeed() {
        try {
            if (homePage.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(advertisementLayout);
                advertisementRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                BlogAdapter blogAdapter = new BlogAdapter(getActivity(), homePage.getSponsoredFeed(), true, 0, false,
                        new ResultCallback() {
                            @Override
                            public void onResult(int position, String feature, String id) {

                                if (feature.equalsIgnoreCase("COMMUNITY_TAB")) {
                                    ((AppHomePageActitvity) host).selectCommunityTab();
                                } else if (feature.equalsIgnoreCase("SERVICE_TAB")) {
                                    ((AppHomePageActitvity) host).selectServicesTab();
                                } else if (feature.equalsIgnoreCase("PT_TAB")) {
                                    ((AppHomePageActitvity) host).selectPersonalTrainingTab();
                                } else if (feature.equalsIgnoreCase("COACH_TAB")) {
                                    ((AppHomePageActitvity) host).selectCoachTab();
                                } else if (feature.equalsIgnoreCase("SHOP_TAB")) {
                                    ((AppHomePageActitvity) host).selectShopTab();
                                } else if (feature.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                                    ((AppHomePageActitvity) host).selectMyAccountTab();
                                } else if (feature.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                                    ((AppHomePageActitvity) host).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                                } else if (feature.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                                    ((AppHomePageActitvity) host).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                                } else if (feature.equalsIgnoreCase("PLANS_TAB")) {
                                    ((AppHomePageActitvity) host).selectPlansTab();
                                }
                            }
                        });
                advertisementRV.setAdapter(blogAdapter);

                if (homePage.getSponsoredFeed().size() > 1) {

                    AppUtils.showViews(pageIndicator);
                    advertisementRV.setItemAnimator(new DefaultItemAnimator());
                    advertisementRV.setOnFlingListener(null);
                    new p0().a(advertisementRV);
                    pageIndicator.setCount(blogAdapter.getItemCount()); // specify total count of indicators
                    advertisementRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy)

                        {

                            count = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(count);
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // update page indicator
                                count = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(count);
                            }
                        }

                    });

                    // restart the carousel auto-scroll
                    if (feedAutoScrollTask != null) {
                        handler.removeCallbacks(feedAutoScrollTask);
                    }
                    if (feedAutoScrollTask == null) {
                        feedAutoScrollTask = new HomeCarouselRunnable(this);
                    }

                    handler.postDelayed(feedAutoScrollTask, 5000);
                } else {
                    AppUtils.hideViews(pageIndicator);
                }
            } else {
                AppUtils.hideViews(advertisementLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void updateJoinBatchVisibility() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(batchInfoLayout, joinBatchText);
            } else if (AppApplication.packageName.equalsIgnoreCase("com.example.tenant.alpha") && !AppApplication.isFitogramAllowed) {
                AppUtils.hideViews(batchInfoLayout, joinBatchText);
            } else if (getContext().getPackageName().equalsIgnoreCase("com.example.tenant.beta")) {
                AppUtils.showViews(batchInfoLayout, joinBatchText);
                setupBatchList();
            } else if (AppApplication.showBatchInfo) {
                AppUtils.showViews(batchInfoLayout);
                if ((homePage.getCanJoinBatch() != null) && homePage.getCanJoinBatch().equalsIgnoreCase("1")) {
                    AppUtils.showViews(joinBatchText);
                } else {
                    AppUtils.hideViews(joinBatchText);
                }
                setupBatchList();
            } else {
                AppUtils.hideViews(batchInfoLayout);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void setupClientList() {
        try {
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() >= 2) {
                        clientList.clear();
                        clientAdapter.notifyDataSetChanged();
                        clientSearchTerm = String.valueOf(s);
                        pageNumber = 1;
                        loadClientsPage(pageNumber, clientSearchTerm);
                    } else if (s.length() == 0) {
                        clientList.clear();
                        clientAdapter.notifyDataSetChanged();
                        clientSearchTerm = String.valueOf(s);
                        pageNumber = 1;
                        loadClientsPage(pageNumber, clientSearchTerm);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            clientList = new ArrayList<>();
            clientAdapter = new ClientListAdapter2(getContext(), clientList, new ItemActionCallback() {
                @Override
                public void onAction(View view, String buttonText, String position) {


                }

                @Override
                public void onActionWithPosition(View view, int which, String id, int position) {

                }
            }, "1");
            chartList.setAdapter(clientAdapter);

            clientLayoutManager = new LinearLayoutManager(getContext());
            chartList.setLayoutManager(clientLayoutManager);
            chartList.setNestedScrollingEnabled(false);
            chartList.setHasFixedSize(true);

            // load the next page when scrolled to the bottom
            bottomScrolling.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        if (scrollY >= (v.getChildAt(v.getChildCount() - 1)
                                .getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                            int visibleItemCount = clientLayoutManager.getChildCount();
                            int totalItemCount = clientLayoutManager.getItemCount();
                            int pastVisiblesItems = clientLayoutManager.findFirstVisibleItemPosition();
                            if (totalItemCount < clientTotalCount - 1) {
                                if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                                    ++pageNumber;
                                    loadClientsPage(pageNumber, clientSearchTerm);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void setupCommunityCard() {
        try {
            if (AppApplication.isCommunityAllowed) {
                if (homePage.getCommunity() != null) {
                    AppUtils.showViews(communityCard);
                    AppUtils.loadImage(getActivity(), chartImage, homePage.getCommunity().getBgImg());

                    classesList.setLayoutManager(new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.HORIZONTAL, false));

                    classesList.setNestedScrollingEnabled(false);

                    MemberListAdapter memberListAdapter = new MemberListAdapter(getActivity(), homePage.getCommunity().getMembers());
                    classesList.setAdapter(memberListAdapter);
                } else {
                    AppUtils.hideViews(communityCard);
                }
            } else {
                AppUtils.hideViews(communityCard);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    public final void setupSecondaryBanners() {
        try {
            if (homePage.getSecondaryBanners() != null && homePage.getSecondaryBanners().size() > 0) {

                AppUtils.showViews(eventList);
                BlogAdapter eventAdapter = new BlogAdapter(getActivity(), homePage.getSecondaryBanners(), AppApplication.allowOffersFlag, adapterMode, false,
                        new ResultCallback() {
                            @Override
                            public void onResult(int position, String feature, String id) {
                                if (feature.equalsIgnoreCase("COMMUNITY_TAB")) {
                                    ((AppHomePageActitvity) host).selectCommunityTab();
                                } else if (feature.equalsIgnoreCase("SERVICE_TAB")) {
                                    ((AppHomePageActitvity) host).selectServicesTab();
                                } else if (feature.equalsIgnoreCase("PT_TAB")) {
                                    ((AppHomePageActitvity) host).selectPersonalTrainingTab();
                                } else if (feature.equalsIgnoreCase("COACH_TAB")) {
                                    ((AppHomePageActitvity) host).selectCoachTab();
                                } else if (feature.equalsIgnoreCase("SHOP_TAB")) {
                                    ((AppHomePageActitvity) host).selectShopTab();
                                } else if (feature.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                                    ((AppHomePageActitvity) host).selectMyAccountTab();
                                } else if (feature.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                                    ((AppHomePageActitvity) host).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                                } else if (feature.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                                    ((AppHomePageActitvity) host).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                                } else if (feature.equalsIgnoreCase("PLANS_TAB")) {
                                    ((AppHomePageActitvity) host).selectPlansTab();
                                }
                            }
                        });
                if (AppApplication.allowOffersFlag) {
                    eventList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                } else {
                    eventList.setLayoutManager(new LinearLayoutManager(getActivity()));
                }
                eventList.setHasFixedSize(true);
                eventList.setNestedScrollingEnabled(false);
                eventList.setAdapter(eventAdapter);
            } else {
                AppUtils.hideViews(eventList);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void showUnreadCount(sdk.chat.core.dao.Thread thread) {
        int unreadCount = thread.getUnreadMessagesCount();
        if (unreadCount > 0) {
            txtChatCount.setText("" + unreadCount);
            AppUtils.showViews(txtChatCount);
        } else {
            AppUtils.hideViews(txtChatCount);
        }
    }

    @Override
    public void onAttendedClassAdded(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(getActivity());
        try {
            AppUtils.showInfoToast(getActivity(), getResources().getString(R.string.class_attendance_successful));
            fetchHomePage(true);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    public final void checkReminderFlags() {
        try {
            PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", true);
            if (PrefsManager.getInstance().getBoolean("LOG_WEIGHT_REMINDER", false)) {
                cancelReminders();
                PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", true);
            }
            if (PrefsManager.getInstance().getBoolean("LOG_WEIGHT_REMINDER", false)) {
                scheduleReminders();
            }
            PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", true);
            if (PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", false)) {
                cancelReminders();
                PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", true);
            }
            if (PrefsManager.getInstance().getBoolean("BODY_MEASUREMENT_REMINDER", false)) {
                scheduleReminders();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void setupBatchList() {
        try {
            if (homePage.getBatchListInfo() != null && homePage.getBatchListInfo().size() > 0) {
                AppUtils.showViews(batchListRecycler);
                AppUtils.hideViews(batchEmptyText);
                BatchSlotAdapter batchSlotAdapter = new BatchSlotAdapter(getContext(), homePage.getBatchListInfo(), new ItemActionCallback() {
                    @Override
                    public void onAction(View view, String id, String extra) {
                        // leave the selected batch
                        AppUtils.showWaitDialog(getContext());
                        ProfileRepository repo = new ProfileRepository(getContext());
                        ProfileRepository.api.customerDeleteBatch(AppConstants.apiKey, "application/x-www-form-urlencoded",
                                PrefsManager.getInstance().getString("USER_ID", "0"),
                                id).enqueue(new BookSlotAltCallback(repo));
                    }

                    @Override
                    public void onActionWithPosition(View view, int which, String id, int position) {

                    }
                }, adapterMode);
                batchListRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false));

                batchListRecycler.setHasFixedSize(true);
                batchListRecycler.setNestedScrollingEnabled(false);
                batchListRecycler.setAdapter(batchSlotAdapter);
            } else {
                AppUtils.hideViews(batchListRecycler);
                AppUtils.showViews(batchEmptyText);
                batchEmptyText.setText("You are yet to join a batch");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    public final void setupCampaignCard() {
        try {
            if ((AppApplication.isPartnerBrandApp && AppApplication.appType.equalsIgnoreCase("10")) ||
                    AppApplication.packageName.equalsIgnoreCase("com.example.tenant.gamma")) {
                AppUtils.hideViews(campaignBannerCard, appointmentCardView);
            } else if (homePage.getCampaign() == null) {
                AppUtils.hideViews(campaignBannerCard, appointmentCardView);
                AppConstants.campaignId = "";
            } else if ((homePage.getCampaign().getCampaignId() != null && !homePage.getCampaign().getCampaignId().equalsIgnoreCase(""))) {
                AppUtils.showViews(appointmentCardView);
                AppConstants.campaignId = (homePage.getCampaign().getCampaignId() != null && !homePage.getCampaign().getCampaignId().equalsIgnoreCase("") ? homePage.getCampaign().getCampaignId() : "");
                if ((homePage.getCampaign().getImage() != null && !homePage.getCampaign().getImage().equalsIgnoreCase(""))
                        || (homePage.getCampaign().getButtonText() != null && !homePage.getCampaign().getButtonText().equalsIgnoreCase(""))) {
                    if (homePage.getCampaign().getButtonText() != null && !homePage.getCampaign().getButtonText().equalsIgnoreCase("")) {
                        AppUtils.showViews(alertText);
                        alertText.setText(homePage.getCampaign().getButtonText());
                    } else {
                        AppUtils.hideViews(alertText);
                    }
                    if (homePage.getCampaign().getImage() != null && !homePage.getCampaign().getImage().equalsIgnoreCase("")) {
                        AppUtils.showViews(headerImage);
                        AppUtils.loadImage(getContext(), headerImage, homePage.getCampaign().getImage());
                    } else {
                        AppUtils.hideViews(headerImage);
                        headerImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                } else {
                    AppUtils.hideViews(campaignBannerCard);
                }
                if ((homePage.getCampaign().getCampaignPoint() != null && !homePage.getCampaign().getCampaignPoint().equalsIgnoreCase(""))) {
                    campaignPointsText.setText(homePage.getCampaign().getCampaignPoint());
                } else {
                    campaignPointsText.setText("0");
                }
                if ((homePage.getCampaign().getCampaignRank() != null && !homePage.getCampaign().getCampaignRank().equalsIgnoreCase(""))) {
                    campaignRankText.setText(homePage.getCampaign().getCampaignRank());
                } else {
                    campaignRankText.setText("--");
                }
            } else {
                AppUtils.hideViews(campaignBannerCard, appointmentCardView);
                AppConstants.campaignId = (homePage.getCampaign().getCampaignId() != null && !homePage.getCampaign().getCampaignId().equalsIgnoreCase("") ? homePage.getCampaign().getCampaignId() : "");
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }
}
