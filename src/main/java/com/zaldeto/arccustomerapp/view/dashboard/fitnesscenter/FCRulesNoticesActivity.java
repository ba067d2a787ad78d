/*
 * Shows either the fitness centre's rules or its notices on one list screen, chosen by the "type"
 * intent extra. onCreate sets the title and icon for that type, shows a wait dialog and enqueues
 * the matching request with a ResponseDataCallback or a ListResponseCallback. The result arrives
 * through EventBus at onDataRecieved, which stores it in rules or notices by type and calls
 * refreshList to show the list or an empty message; onError shows the same empty message. The type
 * field decides every branch, so it has to keep the value read in onCreate.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCNoticesDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCRulesDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter.NoticesAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter.RulesAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.ListResponseCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.ResponseDataCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class FCRulesNoticesActivity extends AppCompatActivity {
    //region Variables
    public RecyclerView recyclerView;
    public TextView emptyText;
    public List<FCRulesDO> rules;
    public List<FCNoticesDO> notices;
    public FitnessCenterRepository presenter;
    public TextView titleText;
    /**
     * Defaults to "RULES" but is overwritten in onCreate by the intent extra; any value other than
     * "RULES" selects notices.
     */
    public String type = "RULES";
    public ImageButton backButton;
    public ImageView titleImage;

    //endregion

    public final void refreshList() {
        // Builds a new layout manager and adapter on each call, and relies on the list for the
        // current type already being set, as onDataRecieved does just before calling it.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        if(type.equals("RULES")) {
            // An empty list hides the recycler and shows a message for the current type instead of
            // binding an empty adapter.
            if (rules.size() > 0) {
                AppUtils.hideViews(emptyText);
                AppUtils.showViews(recyclerView);
                RulesAdapter adapter = new RulesAdapter(this, rules);
                recyclerView.setAdapter(adapter);
            } else {
                AppUtils.hideViews(recyclerView);
                AppUtils.showViews(emptyText);
                emptyText.setText(getResources().getString(R.string.lbl_no_rules_found));
            }
        } else {
            if (notices.size() > 0) {
                AppUtils.hideViews(emptyText);
                AppUtils.showViews(recyclerView);
                NoticesAdapter adapter = new NoticesAdapter(this, notices);
                recyclerView.setAdapter(adapter);
            } else {
                AppUtils.hideViews(recyclerView);
                AppUtils.showViews(emptyText);
                emptyText.setText("No Notices found");
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_fcrules_notices);

        emptyText = findViewById(R.id.emptyText);
        presenter = new FitnessCenterRepository(this);

        titleText = findViewById(R.id.navBarTitle);

        RelativeLayout mainContainer = findViewById(R.id.mainContainer);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
        backButton = findViewById(R.id.backBtn);
        titleImage = findViewById(R.id.titleImg);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FCRulesNoticesActivity.this.finish();
            }
        });

        // Read before the title and the request are chosen, since both depend on it.
        type = getIntent().getStringExtra("type");

        AppUtils.showWaitDialog(this);
        AppUtils.setBoldFont(this, titleText);
        AppUtils.setRegularFont(this, emptyText);

        if(type.equals("RULES")) {
            titleText.setText(getResources().getString(R.string.lbl_screen_title_rules));
            titleImage.setImageResource(R.drawable.rules_icon);

            // Each type uses its own endpoint and callback class, and both callbacks are given the
            // same repository.
            FitnessCenterRepository.service.getFCRules(AppConstants.apiKey, "application/x-www-form-urlencoded")
                    .enqueue(new ResponseDataCallback(presenter));
        } else {
            titleText.setText("Notices");
            titleImage.setImageResource(R.drawable.notes_icon);

            FitnessCenterRepository.service.getFCNotices(AppConstants.apiKey, "application/x-www-form-urlencoded")
                    .enqueue(new ListResponseCallback(presenter));
        }
    }



    /**
     * Receives an untyped list and assigns it to the field for the current type; the double cast
     * through Object gets the List<Object> past the compiler, and element types are not checked at
     * this point.
     */
    @Subscribe
    public void onDataRecieved(List<Object> data) {
        AppUtils.dismissProgress(this);
        try{
            if(type.equals("RULES")) {
                rules = (List<FCRulesDO>) (Object) data;
            } else {
                notices = (List<FCNoticesDO>) (Object) data;
            }
            refreshList();
        } catch (Exception e){

        }

    }

    @Subscribe
    public void onError(ErrorResponse errorResponse) {
        // Only errors tagged with this activity's class name are handled, because errors meant for
        // other screens reach the same subscriber type.
        if(errorResponse.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            // A failed load looks the same as an empty result: the list is hidden and the message
            // for the current type is shown.
            AppUtils.hideViews(recyclerView);
            AppUtils.showViews(emptyText);
            if(type.equals("RULES")) {
                emptyText.setText(getResources().getString(R.string.lbl_no_rules_found));
            } else {
                emptyText.setText("No Notices found");
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscribers above run only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }
}
