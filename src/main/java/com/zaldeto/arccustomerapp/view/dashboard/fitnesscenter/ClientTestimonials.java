/*
 * Shows testimonials for one trainer in a list that is loaded from the server when the screen
 * opens. onCreate reads the optional trainerId extra and calls loadTestimonials, which shows a
 * progress dialog and enqueues the request with an FCClientListCallback built on the repository.
 * Outcomes arrive as EventBus events: onSuccessEvent fills the list or shows the empty text, and
 * onErrorEvent offers a retry snackbar. Both subscribers run only while the activity is
 * registered, between onStart and onStop.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCClientDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter.PromoAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FCClientListCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ClientTestimonials extends AppCompatActivity {
    //region Variables
    public RecyclerView testimonialsList;
    public RelativeLayout mainContainer;
    public TextView emptyText;
    public ImageButton backButton;
    public FitnessCenterRepository presenter;
    public static final int defaultIndex = 0;
    /**
     * Stays empty unless the launching intent supplies a trainerId extra; it is sent as is with
     * the request.
     */
    public String trainerId = "";
    //endregion

    public final void loadTestimonials() {
        AppUtils.showProgress(this, "Please wait...", true);
        // The stored user id falls back to "0" when none is saved.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // The call runs asynchronously, so the progress dialog stays up until one of the
        // subscribers below dismisses it.
        FitnessCenterRepository.service.getClientTestimonials(AppConstants.apiKey,
                "application/x-www-form-urlencoded", userId, trainerId, "CUSTOMER_APP")
                .enqueue(new FCClientListCallback(presenter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window while the app-wide
        // switch is on.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_client_testimonials);

        try{
            // The repository has to exist before loadTestimonials runs, because it is handed to
            // the callback.
            presenter = new FitnessCenterRepository(this);
            mainContainer = findViewById(R.id.mainContainer);
            emptyText = findViewById(R.id.emptyText);
            testimonialsList = findViewById(R.id.recyclerView);
            TextView navBarTitle = findViewById(R.id.navBarTitle);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);

            if(getIntent().getStringExtra("trainerId") != null){
                trainerId = getIntent().getStringExtra("trainerId");
            }

            loadTestimonials();
            backButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ClientTestimonials.this.finish();
                }
            });
        } catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still showing so it is not left tied to a destroyed
        // activity.
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Any registered subscriber for ErrorResponse receives every error, so only one tagged
        // with this activity's class name is handled here.
        if(errorResponse.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(mainContainer,
                    "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry repeats the whole request, including the progress dialog.
                            loadTestimonials();
                        }
                    });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; a non-sticky event posted while stopped is not delivered
        // to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSuccessEvent(List<FCClientDO> locations) {
        AppUtils.dismissProgress(this);
        List<FCClientDO> locationList = new ArrayList<>();
        // With at least one entry the list gets a vertical layout and a fresh PromoAdapter on each
        // call; an empty response shows the empty text instead.
        if(locations.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            testimonialsList.setLayoutManager(manager);
            testimonialsList.setNestedScrollingEnabled(false);
            PromoAdapter adapter = new PromoAdapter(this, locations, false, defaultIndex);
            testimonialsList.setAdapter(adapter);

            AppUtils.hideViews(emptyText);
            AppUtils.showViews(testimonialsList);

        } else {
            AppUtils.hideViews(testimonialsList);
            AppUtils.showViews(emptyText);
        }
    }
}
