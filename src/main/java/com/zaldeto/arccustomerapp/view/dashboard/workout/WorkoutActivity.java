/*
 * Shows a workout screen that hosts a WorkoutBodyPartFragment. On creation it may block
 * screenshots, makes the back button close the activity, and copies the categoryId, challengeId
 * and taskId extras from the launching intent into its fields. It then passes those three values
 * to the fragment as arguments, adding the fragment to the container only on a fresh start.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;

public class WorkoutActivity extends AppCompatActivity implements WorkoutBodyPartFragment.WorkoutFragmentListener {
    public FrameLayout fragmentContainer;
    public FragmentManager fragmentManager;
    public ImageButton backButton;
    public String categoryId="";
    public String challengeId="";
    public String taskId="";
    @Override
        public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // The secure flag keeps the window out of screenshots and recent-app previews, so it
            // is set before any content is shown.
            if (AppApplication.restrictScreenshot) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        setContentView(R.layout.activity_workout);
        RelativeLayout mainContainer=(RelativeLayout) findViewById(R.id.mainContainer);
        fragmentContainer=(FrameLayout) findViewById(R.id.fragmentContainer);
        backButton=(ImageButton)findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
            // An empty categoryId extra is still copied, while the two checks below skip empty
            // values. Any extra that is missing leaves its field as "".
            if (getIntent().getStringExtra("categoryId") != null) {
                categoryId = getIntent().getStringExtra("categoryId");
            }
        if(getIntent().getStringExtra("challengeId")!=null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase(""))
        {
            challengeId=getIntent().getStringExtra("challengeId");
        }

        if (getIntent().getStringExtra("taskId") != null && !getIntent().getStringExtra("taskId").equalsIgnoreCase("")) {
            taskId = getIntent().getStringExtra("taskId");
        }
        fragmentManager = getSupportFragmentManager();
        Fragment fragment = new WorkoutBodyPartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId",categoryId);
        bundle.putString("challengeId",challengeId);
        bundle.putString("taskId",taskId);
        fragment.setArguments(bundle);
        // When the activity is recreated, the fragment manager restores the fragment added
        // earlier, so adding again would stack a duplicate. In that case the fragment built above
        // is never used.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment, "111").commit();
        }
        }
}
