/*
 * Fitness tab screen that requests the user's fitness home data on every resume. It fills in a
 * sponsored feed carousel, the last workout card, a list of other activities and a list of blogs.
 * Results arrive as EventBus events, which are handled only between the register call in onResume
 * and the unregister call in onPause. The global check-in flag on AppApplication decides whether
 * the workout plan card is shown, and bindFitnessTabData can set that flag. The carousel's
 * position, handler and auto-scroll runnable are shared with FitnessTabAutoScrollTask, which
 * advances the carousel every three seconds.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.workout.FitnessTabDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.BlogAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.OtherFitnessAdapter;
import com.zaldeto.arccustomerapp.viewModel.workout.service.FitnessHomeCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.Player;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class FitnessTabFragment extends Fragment {

    public TextView screenTitle, title, blogTitle, helpText, checkInTitleText, checkedInText;
    public RecyclerView sponsoredFeedRecycler, activitiesRecycler, blogsRecycler;
    public RelativeLayout container, sponsoredFeedLayout;
    public NestedScrollView scrollView;
    public TextView lastWoSessionText, lastWoDateText, lastWoNameText;
    public CardView lastWoLayout, myWoPlanLayout;

    public View errorLayout, loaderLayout;

    public PageIndicatorView pageIndicator;
    /**
     * Index of the sponsored feed page on screen. The scroll listener and the auto-scroll task
     * both write it, and onPause reads it to find the item whose video it pauses.
     */
    public int currentPosition = 0;
    /**
     * Handler bound to the looper of the thread that creates the fragment; the auto-scroll task is
     * posted on it.
     */
    public Handler handler = new Handler();
    /**
     * A single auto-scroll task is kept across rebinds so that a pending post can be cancelled
     * before a new one is scheduled.
     */
    public Runnable autoScrollRunnable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, and any other host fails at
        // attach time with a RuntimeException. The cast result is not kept.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fitness_tab, container, false);

        checkInTitleText = view.findViewById(R.id.checkInTitleTxt);
        checkedInText = view.findViewById(R.id.checkedInTxt);

        AppLog.logDebug("Fitness Tab Fragment Called");

        myWoPlanLayout = view.findViewById(R.id.myWOPlanLayout);
        TextView WOLabel = view.findViewById(R.id.myWOPlanLabel);
        sponsoredFeedLayout = view.findViewById(R.id.horizontalSponsoredFeedLayout);
        pageIndicator = view.findViewById(R.id.pageIndicator);

        scrollView = view.findViewById(R.id.scrollview);
        lastWoLayout = view.findViewById(R.id.lastWOLayout);
        lastWoDateText = view.findViewById(R.id.lastWODate);
        lastWoNameText = view.findViewById(R.id.lastWOName);
        lastWoSessionText = view.findViewById(R.id.lastWOSession);
        TextView lastWoText = view.findViewById(R.id.lastWOL);

        this.container = view.findViewById(R.id.container);
        LinearLayout blogsLayout = view.findViewById(R.id.blogsLayout);
        blogsRecycler = view.findViewById(R.id.blogsRV);
        blogTitle = view.findViewById(R.id.blogTitle);

        activitiesRecycler = view.findViewById(R.id.activitiesRV);
        helpText = view.findViewById(R.id.helpText);
        title = view.findViewById(R.id.title);
        sponsoredFeedRecycler = view.findViewById(R.id.sponsoredFeedRV);
        screenTitle = view.findViewById(R.id.screenTitle);
        errorLayout = view.findViewById(R.id.errorLayout);
        loaderLayout = view.findViewById(R.id.loaderLayout);
        scrollView = view.findViewById(R.id.scrollview);

        // Both ids default to empty strings when the argument is absent. getArguments() must not
        // be null, so the fragment has to be created with an argument bundle.
        String challengeId="", taskId="";
        if (getArguments().getString("challengeId") != null)
            challengeId = getArguments().getString("challengeId");

        if (getArguments().getString("taskId") != null)
            taskId = getArguments().getString("taskId");

        AppUtils.setBoldFont(getActivity(), screenTitle, title, blogTitle, checkInTitleText);
        AppUtils.setRegularFont(getActivity(), helpText);
        AppUtils.setSemiBoldFont(getActivity(), checkedInText);

        // The last workout card opens the check-ins list with type RECORDED_WORKOUTS and an empty
        // title.
        lastWoLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TotalCheckInsActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("type", "RECORDED_WORKOUTS");
            startActivity(intent);
        });

        // The plan card opens the workout days screen and tells it, through screenType, that the
        // fitness tab launched it.
        myWoPlanLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), WorkoutDaysActivity.class);
            intent.putExtra("screenType", "fitnessTabFragment");
            startActivity(intent);
        });

        title.setText("Select Your Activity");
        checkInTitleText.setText("Welcome to "+ AppConstants.appName);
        helpText.setText("");

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public interface OnFragmentInteractionListener {
    }

    @Subscribe
    public void onError(ErrorResponse response) {
        // Error events reach every registered subscriber. Only events whose class name matches
        // this fragment's, the same tag given to WorkoutRepository in onResume, are handled.
        String className = getClass().getName();
        if (!response.getClassName().equals(className))
            return;

        // The error layout replaces the loader, and the scroll view stays hidden from onResume.
        AppUtils.showViews(errorLayout);
        AppUtils.hideViews(loaderLayout);
        AppUtils.showSnackbar(container, "Failed to connect with server!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits event delivery to the time the
        // fragment is resumed.
        EventBus.getDefault().register(this);

        // The loader is shown and the content hidden until onSuccess or onError arrives.
        AppUtils.showViews(loaderLayout);
        AppUtils.hideViews(errorLayout, scrollView);

        WorkoutRepository repository = new WorkoutRepository(getActivity(), getClass().getName());
        // The request is sent with the stored user id, or "0" when none is stored. The reply goes
        // to a FitnessHomeCallback built around the repository.
        WorkoutRepository.workoutService.getFitnessHomePageData(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0")).enqueue(new FitnessHomeCallback(repository));

        // The plan card is set from the cached check-in flag right away. bindFitnessTabData sets
        // it again after data arrives, because the flag may change there.
        if (AppApplication.isCheckedIn)
            AppUtils.showViews(myWoPlanLayout);
        else {
            AppUtils.hideViews(myWoPlanLayout);
            AppUtils.showViews(screenTitle);
        }

    }

    @Subscribe
    public void onSuccess(FitnessTabDO fitnessHomeData) {
        // Any exception while binding is logged and swallowed. The loader is already hidden by
        // then, and views updated before the failure keep their new state.
        try {
            AppUtils.hideViews(loaderLayout);
            bindFitnessTabData(fitnessHomeData);
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    public final void bindFitnessTabData(final FitnessTabDO data) {

        AppUtils.hideViews(errorLayout, loaderLayout);
        AppUtils.showViews(scrollView);

        /**
         *
         * Show sponsored feeds
         *
         */
        if (data.getSponsoredFeeds() != null && data.getSponsoredFeeds().size() > 0) {

            // The carousel is shown for one or more feeds, and the else branch hides it for a null
            // or empty list.
            AppUtils.showViews(sponsoredFeedRecycler, sponsoredFeedLayout);
            // Nested scrolling is turned off so the horizontal list does not take scroll gestures
            // from the outer NestedScrollView.
            sponsoredFeedRecycler.setNestedScrollingEnabled(false);

            BlogAdapter adapter = new BlogAdapter(getContext(), data.getSponsoredFeeds(), true, 0, false,
                    (requestCode, screenName, message) -> {
                    });

            sponsoredFeedRecycler.setAdapter(adapter);

            // Paging, the indicator and auto-scroll are set up only with two or more feeds, so a
            // single feed stays still.
            if (data.getSponsoredFeeds().size() > 1) {
                sponsoredFeedRecycler.setItemAnimator(new DefaultItemAnimator());
                // PagerSnapHelper sets itself as the fling listener. A non-null listener means a
                // helper is already attached, and attaching a second one would throw
                // IllegalStateException.
                if (sponsoredFeedRecycler.getOnFlingListener() == null)
                    new PagerSnapHelper().attachToRecyclerView(sponsoredFeedRecycler);

                pageIndicator.setCount(adapter.getItemCount());

                // Keeps currentPosition and the indicator in step with the first visible item
                // during both manual and automatic scrolls. The casts assume the recycler's layout
                // manager is a LinearLayoutManager.
                sponsoredFeedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(currentPosition);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        pageIndicator.setSelection(currentPosition);
                    }
                });

                // Any pending post is cancelled before a new one is scheduled, so repeated binds
                // do not start parallel scroll loops. The runnable is created only once and then
                // reused.
                if (autoScrollRunnable != null)
                    handler.removeCallbacks(autoScrollRunnable);

                if (null == autoScrollRunnable)
                    autoScrollRunnable = new FitnessTabAutoScrollTask(this);

                // The first advance comes three seconds after binding, and after that the task
                // posts itself again.
                handler.postDelayed(autoScrollRunnable, 3000L);
            }
        } else
            AppUtils.hideViews(sponsoredFeedRecycler, sponsoredFeedLayout);

        // The card is hidden only when both the name and the session are empty. Both getters must
        // not return null, because equals is called on them.
        if (data.getLastWOName().equals("") && data.getLastSession().equals("")) {
            AppUtils.hideViews(lastWoLayout);

        } else {
            AppUtils.showViews(lastWoLayout);
            // An empty name hides only the name line, while the session and date are still filled
            // in.
            if (!data.getLastWOName().equals("")) {
                AppUtils.showViews(lastWoNameText);
                lastWoNameText.setText(data.getLastWOName());
            } else
                AppUtils.hideViews(lastWoNameText);
            lastWoSessionText.setText(data.getLastSession());
            lastWoDateText.setText(data.getLastWOdate());
        }

        // A non-empty check-in id sets the global flag and id. A null or empty id leaves earlier
        // values as they were, so this method never clears a check-in.
        if (data.getCheckInId() != null && !data.getCheckInId().equals("")) {
            AppApplication.isCheckedIn = true;
            AppApplication.checkInId = data.getCheckInId();
        }

        /*

        Show list of other activities

         */

        activitiesRecycler.setNestedScrollingEnabled(false);
        activitiesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        String checkInId = data.getCheckInId();

        // The adapter receives the check-in id as it is, which may be null or empty.
        OtherFitnessAdapter adapter = new OtherFitnessAdapter(data.getActivities(), getActivity(), false, 0, checkInId);
        activitiesRecycler.setAdapter(adapter);

        // The activities title shows only when there is at least one activity. getActivities()
        // must not be null.
        if (data.getActivities().size() > 0)
            AppUtils.showViews(title);
        else
            AppUtils.hideViews(title);

        // This check repeats the one in onResume because the flag may have been set just above.
        if (AppApplication.isCheckedIn)
            AppUtils.showViews(myWoPlanLayout);
        else {
            AppUtils.hideViews(myWoPlanLayout);
            AppUtils.showViews(screenTitle);
        }
    }

    @Subscribe
    public void onSuccessEvent(SponsoredFeedDO feedDO) {
        try {
            // Feed events for other screens are ignored, and only ones named FitnessTab update the
            // blogs.
            if (!feedDO.getScreenName().equals("FitnessTab"))
                return;

            List<BlogsDO> blogs = feedDO.getSponsoredFeed();
            try {
                // A null list throws here and an empty list returns. In both cases this happens
                // before the blog title or list change, and the inner catch logs the error.
                if (blogs.size() <= 0)
                    return;

                BlogsDO blog = blogs.get(0);
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
                return;
            }

            blogTitle.setText(feedDO.getFeedTitle());
            showBlogs(blogs);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The only shown caller passes a non-empty list, but an empty one hides the blog title and
     * list.
     */
    public final void showBlogs(List<BlogsDO> list) {
        if (list.size() > 0) {
            blogsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            blogsRecycler.setAdapter(new BlogAdapter(getActivity(),list, false, 0));

            blogsRecycler.setNestedScrollingEnabled(false);
            AppUtils.showViews(blogsRecycler, blogTitle);
        } else {
            AppUtils.hideViews(blogsRecycler, blogTitle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering first stops results from binding into a paused screen.
        EventBus.getDefault().unregister(this);

        try {
            // Pauses the video in the carousel item at currentPosition. An off-screen item, an
            // item without a video view or a missing adapter makes a call on null, and that
            // NullPointerException is caught and logged.
            if (sponsoredFeedRecycler.getAdapter().getItemCount()>0) {
                View itemView = sponsoredFeedRecycler.getLayoutManager().findViewByPosition(currentPosition);
                PlayerView videoView = itemView.findViewById(R.id.videoView);
                if (videoView.getPlayer()!=null) {
                    Player player = videoView.getPlayer();
                    player.setPlayWhenReady(false);
                }
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }
}
