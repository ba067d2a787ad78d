/*
 * Shows a title and a subtitle stating the maximum allowed video length, taken from the launching
 * intent.
 */
package com.zaldeto.arccustomerapp.libraries;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class VideoTrimmer extends AppCompatActivity {
    public int maxSeconds;
    public TextView subTitleTextView, titleTextView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        LinearLayout topLayout = findViewById(R.id.topLayout);
        subTitleTextView = findViewById(R.id.subTitleTxt);
        titleTextView = findViewById(R.id.titleTxt);
        String videoPath = getIntent().getStringExtra("VIDEO_PATH");
        boolean isFromOtherApp = getIntent().getBooleanExtra("isFromOtherApp", false);
        // The limit comes from the VIDEO_SECONDS extra and falls back to 60 when the extra is
        // absent, so the subtitle then states a 60-second maximum.
        maxSeconds = getIntent().getIntExtra("VIDEO_SECONDS", 60);
        subTitleTextView.setText("* Video can be a maximum of " + maxSeconds + " seconds");
        // Fonts are applied to the views found in the layout inflated above, so they must follow
        // setContentView.
        AppUtils.setBoldFont(this, titleTextView);
        AppUtils.setLightFont(this, subTitleTextView);
    }
}
