/*
 * Hosts a web page in ArcWebViewFragment below a bar with a back button. onCreate copies the url,
 * body, contentType and isCalculator extras into the fragment's arguments and adds the fragment to
 * fragmentContainer. When the goToHome extra is set, the back button resets the task to the home
 * page before it closes the screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

public class ArcWebViewActivity extends AppCompatActivity implements ArcWebViewFragment.ArcWebViewListener{

    public FrameLayout fragmentContainer;
    public FragmentManager fragmentManager;

    public String url;
    public String body;
    public String contentType;
    public String isCalculator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app-wide restrictScreenshot switch is on, FLAG_SECURE blocks screenshots and
        // shows the window blank on non-secure displays.
        if(AppApplication.restrictScreenshot){
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
        setContentView(R.layout.activity_arc_web_view);

        try {

            fragmentContainer = findViewById(R.id.fragmentContainer);

            findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //go back
                    if(getIntent().getBooleanExtra("goToHome",false)){
                        Intent intent = new Intent(ArcWebViewActivity.this, AppHomePageActitvity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    finish();
                }
            });

            ((TextView)findViewById(R.id.navBarTitle)).setText("");

            // A missing extra comes through as null and is passed to the fragment unchanged.
            url = getIntent().getStringExtra("url");
            body = getIntent().getStringExtra("body");
            contentType = getIntent().getStringExtra("contentType");
            isCalculator = getIntent().getStringExtra("isCalculator");

            fragmentManager = getSupportFragmentManager();
            ArcWebViewFragment arcWebViewFragment = new ArcWebViewFragment();
            Bundle webViewBundle = new Bundle();
            webViewBundle.putString("url", url);
            webViewBundle.putString("body", body);
            webViewBundle.putString("contentType", contentType);
            webViewBundle.putString("isCalculator", isCalculator);

            arcWebViewFragment.setArguments(webViewBundle);

            // On recreation the fragment manager restores the earlier fragment itself, so adding
            // it again would stack a second copy in the container.
            if (savedInstanceState == null) {
                fragmentManager.beginTransaction().add(R.id.fragmentContainer, arcWebViewFragment, "111").commit();
            }
        }catch(Exception e){
            // Any setup failure is only logged, which can leave the screen partly built rather
            // than crashing.
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
