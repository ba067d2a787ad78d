/*
 * Fragment that lists subscription categories for a client and service. onCreateView hides the
 * list and the empty label, then requests categories from FitnessCenterRepository. Results arrive
 * as EventBus events while the fragment is registered. A non-empty success list fills the
 * recycler. An error event addressed to this class shows a snackbar whose RETRY action requests
 * again. The host activity must implement ServiceListListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.SubscriptionCategoryAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ServiceListFragment extends Fragment {

    /**
     * Serves as both the size threshold and the first index in onSuccessEvent.
     */
    public static final int zero = 0;
    public List<SubscriptionCategoryDO> services = new ArrayList<>();
    public View rootView;
    public LinearLayout containerLayout;
    public RecyclerView serviceRecycler;
    public TextView emptyLabel;
    /**
     * clientId and serviceName are read when the request is made, and categoryName and clientId
     * when the adapter is built; all default to empty strings.
     */
    public String clientId = "";
    public String serviceName = "";
    public String categoryName = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the type check matters, since the cast result is not kept; a host without
        // ServiceListListener fails with RuntimeException at attach time.
        if (context instanceof ServiceListListener) {
            ServiceListListener listener = (ServiceListListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_servce_list, container, false);
        try {
            containerLayout = rootView.findViewById(R.id.mainContainer);
            serviceRecycler = rootView.findViewById(R.id.rvService);
            emptyLabel = rootView.findViewById(R.id.noDataLbl);
            // Both views stay hidden until a success event decides which one to show.
            AppUtils.hideViews(serviceRecycler, emptyLabel);
            // Any exception while finding views or starting the load is logged, and the inflated
            // view is still returned.
            loadServices();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return rootView;
    }

    public final void loadServices() {
        try {
            // Only the event handlers dismiss this indicator, so it stays up until one of them
            // runs.
            AppUtils.showProgress(getContext(), "Please wait...", Boolean.TRUE);
            FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getContext());
            // Nothing is returned here; results are handled by the @Subscribe methods below.
            fitnessCenterRepository.getFCMemberShipsCategory(clientId, serviceName);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration starts in onStart and is dropped in both onPause and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check avoids a second registration when onResume follows onStart, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until onResume re-registers, no events reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // When onPause has already run, the fragment is unregistered by this point.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        // Error events are shared, so only those whose class name matches this fragment's class
        // are handled; others are ignored without dismissing progress.
        if (response.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(getContext());
            // The RETRY action reruns loadServices, which shows progress and requests the
            // categories again.
            AppUtils.showSnackbarWithAction(containerLayout, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadServices();
                }
            });
        }
    }

    @Subscribe
    public void onSuccessEvent(List<SubscriptionCategoryDO> response) {
        // Progress is dismissed before the checks, so an empty or unusable list also clears it.
        AppUtils.dismissProgress(getContext());
        try {
            // An empty list returns early, leaving the stored services and both views as they
            // were.
            if (response.size() > zero) {
                // Reading the first element throws ClassCastException if the list holds another
                // type, which the catch turns into a log and an early return.
                SubscriptionCategoryDO subscriptionCategoryDO = response.get(zero);
            } else {
                return;
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
            return;
        }
        // The received list is kept by reference.
        services = response;

        try {
            if (services.size() > zero) {
                serviceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                serviceRecycler.setNestedScrollingEnabled(false);
                // A new layout manager and adapter are made on each success event.
                serviceRecycler.setAdapter(new SubscriptionCategoryAdapter(services, getContext(), categoryName, clientId));
                AppUtils.hideViews(emptyLabel);
                AppUtils.showViews(serviceRecycler);
            } else {
                AppUtils.hideViews(serviceRecycler);
                AppUtils.showViews(emptyLabel);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Must be implemented by the activity hosting this fragment.
     */
    public interface ServiceListListener {
    }
}
