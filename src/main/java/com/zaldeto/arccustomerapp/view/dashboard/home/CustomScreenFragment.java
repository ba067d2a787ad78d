/*
 * Shows a grid of sponsored feed items for the Custom Screen section. On each resume it requests
 * the feed through HomeRepository, tagged with this class name, and shows a wait dialog. Results
 * arrive over EventBus: onSuccessEvent fills the grid or shows the no-data label, and onErrorEvent
 * shows a retry snackbar, but only for errors tagged with this class. Both handlers dismiss the
 * progress dialog. The host context must implement OnFragmentInteractionListener, which onAttach
 * checks.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.CustomScreenBlogAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomScreenFragment extends Fragment implements View.OnClickListener {
    /**
     * Anchor view for the error snackbar.
     */
    public LinearLayout mainContainer;
    public ImageButton backButton;
    public RecyclerView recyclerView;
    public TextView noDataLabel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host lacks the marker interface.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers so the event handlers below receive results while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse error) {
        // Errors arrive on the default bus, so only those tagged with this fragment's class name
        // are handled here.
        if (error.getClassName().equals(getClass().getName())) {
            // Progress is dismissed before the snackbar appears; its RETRY action goes through a
            // ForwardingClickListener bound to this fragment.
            AppUtils.dismissProgress(getContext());
            //show error message
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new ForwardingClickListener(this));
        }
    }

    @Subscribe
    public void onSuccessEvent(SponsoredFeedDO passport) {
        try {
            AppUtils.dismissProgress(getContext());
            // A null or empty feed shows the no-data label instead of the grid.
            if (passport.getSponsoredFeed() != null && passport.getSponsoredFeed().size() > 0) {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(recyclerView);
                // The resource value is used as the grid's span count and must parse as an
                // integer. Otherwise the catch only logs the error, leaving the grid shown without
                // an adapter.
                int gridRowCount = Integer.parseInt(getResources().getString(R.string.CUSTOM_SCREEN_GRID_ROW));
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridRowCount));
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                //initialize blog list
                CustomScreenBlogAdapter adapter = new CustomScreenBlogAdapter(getActivity(), passport.getSponsoredFeed(), true, 0,
                        false, (screeToModule, text, isInternal) -> {
                });
                // The adapter gets a callback with an empty body, so events it reports cause no
                // action in this fragment.
                recyclerView.setAdapter(adapter);
            } else {
                AppUtils.hideViews(recyclerView);
                AppUtils.showViews(noDataLabel);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onStart has normally registered already, and EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every resume, so returning to the screen reloads the feed and shows the wait
        // dialog again.
        logScreenView();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public final void logScreenView() {
        HomeRepository homeRepository = new HomeRepository(getContext(), getClass().getName());
        // Requests feeds for the Custom Screen label; the results are handled by the event methods
        // above.
        homeRepository.loadSponsoredFeeds("Custom Screen");
        // Closed by whichever event handler runs.
        AppUtils.showWaitDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_custom_screen, container, false);

        try {
            // Lookups are wrapped, so a failure only logs and the inflated view is still returned.
            mainContainer = view.findViewById(R.id.mainContainer);
            backButton = view.findViewById(R.id.backBtn);
            recyclerView = view.findViewById(R.id.customRV);
            noDataLabel = view.findViewById(R.id.lblNoData);

            // set up listeners
            backButton.setOnClickListener(this);
            // hide views
            AppUtils.hideViews(recyclerView, noDataLabel);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // The back button is the only click source; it finishes the host activity.
        if (v.getId() == R.id.backBtn) {
            getActivity().finish();
        }
    }

    /**
     * Marker interface with no methods; only its presence on the host is checked.
     */
    public interface OnFragmentInteractionListener {
    }
}
