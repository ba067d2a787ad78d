/*
 * Shows one transformation story: onCreate binds the views and reads the trainer id from the
 * intent, then applies fonts and fills the screen with fixed text and two images loaded from fixed
 * URLs. Clicks on the registered views come to this activity's onClick, where the back button
 * closes the screen and the trainer card opens TrainerProfileActivity for the stored trainer id.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.ortiz.touchview.TouchImageView;

public class TransformationDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView getFreeTrialLabel,titleText,subtitleText,descriptionText,screenHeading, trainedByLabel,customerCountText,descriptionLabel, trainerNameText;
    public TouchImageView achievementImage;
    public RelativeLayout trainerDetailsLayout;
    public ImageView trainerImage;
    public ImageButton backButton;
    /**
     * Stays empty unless a non-empty "trainerId" extra is given; it is passed on under the key
     * "TrainerId", and extra keys are case-sensitive.
     */
    public String trainerId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under the app-wide switch, FLAG_SECURE keeps this window out of screenshots and
        // non-secure displays.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_transformation_details);
        // A failure while binding views is logged and swallowed, skipping styling and content.
        try{
            RelativeLayout mainContainer = findViewById(R.id.mainContainer);
            LinearLayout topNavBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            getFreeTrialLabel = findViewById(R.id.getFreeTrialLbl);
            NestedScrollView scrollView = findViewById(R.id.scrollView);
            screenHeading =  findViewById(R.id.txtScreenHeading);
            achievementImage = findViewById(R.id.imageContainer);
            titleText =  findViewById(R.id.txtTitle);
            subtitleText =  findViewById(R.id.txtSubTitle);
            trainedByLabel =  findViewById(R.id.lblTrainedBy);
            trainerDetailsLayout = findViewById(R.id.trainerDetails);
            trainerImage = findViewById(R.id.trainerImg);
            trainerNameText =   findViewById(R.id.txtTrainerName);
            RatingBar trainerRatingBar =    findViewById(R.id.rating);
            customerCountText =  findViewById(R.id.txtNoCustomer);
            descriptionLabel =  findViewById(R.id.lblDescription);
            descriptionText =    findViewById(R.id.txtDescription);
            // The activity itself is the click listener, and onClick tells the views apart by id.
            backButton.setOnClickListener(this);
            getFreeTrialLabel.setOnClickListener(this);
            trainerDetailsLayout.setOnClickListener(this);

            if (getIntent().getStringExtra("transformationId") != null && !getIntent().getStringExtra("transformationId").equalsIgnoreCase("")) {
                String id = getIntent().getStringExtra("transformationId");
            }
            // A missing or empty extra leaves trainerId empty.
            if (getIntent().getStringExtra("trainerId") != null && !getIntent().getStringExtra("trainerId").equalsIgnoreCase("")) {
              trainerId =  getIntent().getStringExtra("trainerId");
            }

            // Styling and content use the fields bound above, so they must run after the
            // findViewById calls.
            styleViews();
            populateContent();
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Applies bold, semi-bold, regular and light fonts to the bound text views, which must already
     * be non-null.
     */
    public final void styleViews() {
        AppUtils.setBoldFont(this, getFreeTrialLabel, screenHeading);
        AppUtils.setSemiBoldFont(this, titleText, trainerNameText);
        AppUtils.setRegularFont(this, subtitleText, trainedByLabel, customerCountText, descriptionLabel);
        AppUtils.setLightFont(this, descriptionText);
    }

    // Fixed sample content
    public final void populateContent() {
        titleText.setText("Check out alex morgan 6 Months transformation");
        subtitleText.setText("Fat loss transformation");
        descriptionText.setText("Alex underwent extreme fitness routine to achive his dream body. alex was strict diet and monitored regularly using the app. Exercise graphs helpef him understand his strength progress.");
        // The achievement image goes into the zoomable TouchImageView through loadImage, while the
        // trainer photo uses loadProfileImage.
        AppUtils.loadImage(this,achievementImage,"https://www.dev.media.example/static/trainer/achivements/main/Trainer_1587564060XX_32..jpg");
        AppUtils.loadProfileImage(this,trainerImage,"https://www.dev.media.example/static/trainer/profile_pic/main/images_2.jpg");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
           finish();
        } else if (view.getId() == R.id.trainerDetails) {
            Intent intent = new Intent(TransformationDetailsActivity.this, TrainerProfileActivity.class);
            intent.putExtra("TrainerId", trainerId);
            startActivity(intent);
        }
    }
}
