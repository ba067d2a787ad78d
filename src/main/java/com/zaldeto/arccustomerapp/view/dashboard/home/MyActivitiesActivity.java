/*
 * Hosts a single FitnessTabFragment and hands it the challengeId and taskId intent extras as
 * arguments. A missing or empty extra is passed as an empty string, so the fragment always
 * receives both keys. The back button only finishes the activity, and the window is marked secure
 * when the app-wide screenshot switch is set.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.dashboard.workout.FitnessTabFragment;

public class MyActivitiesActivity extends AppCompatActivity implements FitnessTabFragment.OnFragmentInteractionListener {

    public ImageButton backButton;
    public FragmentManager fragmentManager;
    public FrameLayout fragmentContainer;
    public String challengeId = "", taskId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AppApplication.restrictScreenshot){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_my_activities);
        LinearLayout mainContainer = findViewById(R.id.mainContainer);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        backButton = findViewById(R.id.backBtn);

        // A null and an empty extra both keep the empty default, since equalsIgnoreCase against an
        // empty string matches only an empty string.
        if(getIntent().getStringExtra("challengeId")!=null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase("")){
            challengeId = getIntent().getStringExtra("challengeId");
        }

        if(getIntent().getStringExtra("taskId")!=null && !getIntent().getStringExtra("taskId").equalsIgnoreCase("")){
            taskId = getIntent().getStringExtra("taskId");
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fragmentManager = getSupportFragmentManager();


        Fragment fragment = new FitnessTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("challengeId", challengeId);
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        // On recreation the FragmentManager restores the fragment added earlier, so the add is
        // skipped to avoid a second copy in the container.
        if(savedInstanceState == null){
            fragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment, "111").commit();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
