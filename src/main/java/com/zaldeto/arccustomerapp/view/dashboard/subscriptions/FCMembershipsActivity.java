/*
 * Shows a memberships screen by hosting FcMembershipsFragment in the layout's fragment container
 * and handing it the caller's categoryId, trainerId, batchId and isFromSignUp extras as fragment
 * arguments. The back button closes the activity. The info icon opens the rules screen with type
 * RULES only when the app's package name matches one fixed value, and is hidden otherwise. Setup
 * runs inside one try block that logs failures.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCRulesNoticesActivity;

public class FCMembershipsActivity extends AppCompatActivity implements View.OnClickListener, FcMembershipsFragment.FragmentInteractionListener {

    public ImageButton backButton;
    public ImageView infoImage;
    public FrameLayout fragmentContainer;
    public FragmentManager fragmentManager;

    public String categoryId;
    public String trainerId;
    public String batchId;
    public boolean isFromSignUp = false;

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, so any other id is
        // ignored.
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gym_memberships);
        // A failure at any step logs the message and skips every later step, so the screen can be
        // left with no fragment or an unwired info icon.
        try {
            RelativeLayout navBarLayout = (RelativeLayout) findViewById(R.id.navBarLayout);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            infoImage = (ImageView) findViewById(R.id.infoImg);
            RelativeLayout mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
            backButton.setOnClickListener(this);

            // getStringExtra returns null for a missing key, so these ids can reach the fragment
            // as null.
            categoryId = getIntent().getStringExtra("categoryId");
            trainerId = getIntent().getStringExtra("trainerId");
            batchId = getIntent().getStringExtra("batchId");
            isFromSignUp = getIntent().getBooleanExtra("isFromSignUp", false);

            fragmentManager = getSupportFragmentManager();
            Fragment fragment = new FcMembershipsFragment();
            Bundle params = new Bundle();
            params.putString("categoryId", categoryId);
            params.putString("trainerId", trainerId);
            params.putString("batchId", batchId);
            params.putBoolean("isFromSignUp", isFromSignUp);
            fragment.setArguments(params);

            // On recreation the fragment manager restores the fragment it already holds under tag
            // "111", so a second add here would stack a duplicate over it.
            if (savedInstanceState == null) {
                fragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment, "111").commit();
            }

            // The comparison ignores case, and any other package name hides the icon instead.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.leadfitness")) {
                infoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(FCMembershipsActivity.this, FCRulesNoticesActivity.class);
                        intent.putExtra("type", "RULES");
                        startActivity(intent);
                    }
                });
            } else {
                AppUtils.hideViews(infoImage);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
