/*
 * Full-screen image viewer that loads the image at the url extra into a pinch-zoom TouchImageView.
 * For a body-fat image with the body-fat chart enabled, it shows a bundled chart drawable in a
 * plain ImageView instead.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.ortiz.touchview.TouchImageView;

public class ZoomImageActivity extends AppCompatActivity {

    public TouchImageView imageView;
    public ImageView plainImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks screenshots when the app-wide restrictScreenshot switch is on.
        if(AppApplication.restrictScreenshot){
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
        setContentView(R.layout.activity_zoom_image);
        RelativeLayout container = findViewById(R.id.container);
        imageView = findViewById(R.id.imageContainer);
        plainImageView = findViewById(R.id.plainImageV);

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //go back
                finish();
            }
        });

        String imageURL = getIntent().getStringExtra("url");
        boolean isBodyFatImage = getIntent().getBooleanExtra("bodyFat", false);

        AppUtils.loadImage(this, imageView, imageURL);
        // The swap needs both conditions: the bodyFat extra must be true, and either
        // showBodyFatChart is on or the package name matches. The URL image is still requested
        // first and its view is then hidden.
        if((AppApplication.showBodyFatChart || AppApplication.packageName.equalsIgnoreCase("com.example.nutritioncoach")) && isBodyFatImage) {
            AppUtils.hideViews(imageView);
            AppUtils.showViews(plainImageView);
            plainImageView.setImageResource(R.drawable.bodyfat_img);
        }

    }
}
