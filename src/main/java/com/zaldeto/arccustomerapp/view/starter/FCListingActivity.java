/*
 * Shows fitness centres for the user to pick. onCreate sets up two vertical lists: one filled from
 * a resource array of fixed branch names, and one that stays empty until the centre list arrives.
 * The centre request is queued on the repository's service with a callback built around a
 * repository for this activity, and a wait dialog covers the wait. The two handlers below take a
 * list of centres or an ErrorResponse from EventBus, and get them only while registered between
 * onStart and onStop.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCListDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.starter.adapter.BranchListAdapter;
import com.zaldeto.arccustomerapp.view.starter.adapter.FitnessCenterListAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.ResponseTypeCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FCListingActivity extends AppCompatActivity {
    public RecyclerView fcList, fcConstantList;
    public EditText searchText;
    public TextView titleText;
    public ImageButton backButton;
    public FitnessCenterListAdapter fcAdapter;
    public BranchListAdapter constantAdapter;
    public List<FCListDO> fcs;
    public List<String> constantBranches;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fclisting);

        RelativeLayout navBarLayout = findViewById(R.id.navBarLayout);
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        fcList = findViewById(R.id.fcList);
        fcConstantList = findViewById(R.id.fcConstantList);
        searchText = findViewById(R.id.searchTxt);
        titleText = findViewById(R.id.titleTxt);

        AppUtils.setRegularFont(this, searchText);
        AppUtils.setBoldFont(this, titleText);

        // A RecyclerView cannot share its layout manager with another, so the second list gets a
        // fresh one below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(FCListingActivity.this, LinearLayout.VERTICAL, false);
        fcList.setLayoutManager(layoutManager);

        layoutManager = new LinearLayoutManager(FCListingActivity.this, LinearLayout.VERTICAL, false);
        fcConstantList.setLayoutManager(layoutManager);

        // With goToHome true, the title resource replaces the layout's title, except under one
        // particular package name.
        if (getIntent().getBooleanExtra("goToHome", false)) {
            if (!AppApplication.packageName.equalsIgnoreCase("com.example.clientone")) {
                titleText.setText(getResources().getString(R.string.fc_listing_title));
            }
        }

        fcs = new ArrayList<FCListDO>();

        // The list is attached while empty so it exists before the reply; onSuccessEvent then
        // swaps in a new adapter with the data.
        fcAdapter = new FitnessCenterListAdapter(FCListingActivity.this, fcs, getIntent().getBooleanExtra("goToHome", false));

        fcList.setAdapter(fcAdapter);
        // If the array resource is missing, the exception is only logged and constantBranches
        // keeps the empty list assigned first, so the branch list is hidden below.
        try {
            constantBranches = new ArrayList<>();
            constantBranches = Arrays.asList(this.getResources().getStringArray(R.array.ConstantBranches));
        } catch (Resources.NotFoundException ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

        if (constantBranches != null && constantBranches.size() > 0) {
            AppUtils.showViews(fcConstantList);
            constantAdapter = new BranchListAdapter(FCListingActivity.this, constantBranches, getIntent().getBooleanExtra("goToHome", false));
            fcConstantList.setAdapter(constantAdapter);
        } else {
            AppUtils.hideViews(fcConstantList);
        }
        try {
            FitnessCenterRepository fcRepo = new FitnessCenterRepository(FCListingActivity.this);
            // An empty multi-branch key falls back to the single API key, so the request sends
            // that key when no multi-branch key is configured.
            String key = this.getResources().getString(R.string.YDL_MULTI_BRANCH_KEY);
            if (key.equals("")) {
                key = this.getResources().getString(R.string.YDL_API_KEY);
            }//if
            // The call is queued asynchronously with the stored user id, which is empty when none
            // is saved; both event handlers and onDestroy call AppUtils.dismissProgress.
            FitnessCenterRepository.service.getFCs(key, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "")).enqueue(new ResponseTypeCallback(fcRepo));

            AppUtils.showWaitDialog(FCListingActivity.this);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }//catch
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(FCListingActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the activity is stopped are not delivered here, since it is
        // registered only from onStart to onStop.
        EventBus.getDefault().register(FCListingActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(FCListingActivity.this);
    }

    /**
     * For the two multi-branch package names, entries whose payload equals the multi-branch key
     * are dropped before display; for example, payloads [A, K, B] with key K show [A, B]. Other
     * packages show the list as received. fcs then refers to the received list, and a new adapter
     * replaces the old one. Any exception is only logged, and the previous list stays.
     */
    @Subscribe
    public void onSuccessEvent(List<FCListDO> fcListDOs) {
        AppUtils.dismissProgress(FCListingActivity.this);

        try {
            //check if multibranch
            if (AppApplication.packageName.equalsIgnoreCase("com.example.clientone") || AppApplication.packageName.equalsIgnoreCase("com.example.clienttwo")) {
                for (int i = 0; i < fcListDOs.size(); i++) {
                    if (fcListDOs.get(i).getPayload().equals(this.getResources().getString(R.string.YDL_MULTI_BRANCH_KEY))) {
                        fcListDOs.remove(i);
                    }
                }
                fcs = fcListDOs;
            } else {
                fcs = fcListDOs;
            }
            fcAdapter = new FitnessCenterListAdapter(FCListingActivity.this, fcs, getIntent().getBooleanExtra("goToHome", false));
            fcList.setAdapter(fcAdapter);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Any ErrorResponse received closes the wait dialog and shows a fixed alert; the list keeps
     * whatever it already shows.
     */
    @Subscribe
    public void onError(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(FCListingActivity.this);
        AppUtils.showAlert(FCListingActivity.this, "Failed to load data", "INTERNET ERROR");
    }
}
