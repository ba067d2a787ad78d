/*
 * Shows the fitness center's about page: the logo, description and social links taken from the
 * shared AppApplication.fcInfo, plus three fixed social-profile rows that open external pages.
 * When fcInfo is already cached, it is rendered at once. Otherwise a wait dialog is shown, and the
 * repository fetch is answered by an FCInfoDO event that caches the result and renders it. Errors
 * tagged for this activity offer a retry that repeats the fetch. EventBus registration lasts from
 * onStart to onStop, and onDestroy clears any wait dialog still showing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.adapter.SocialLinkAdapter;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.borjabravo.readmoretextview.ReadMoreTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
	public ImageButton backButton;
	public LinearLayout mainContainer, linkedinLayout, facebookLayout, instagramLayout, socialContainer;
	public ImageView logoImage;
	public ReadMoreTextView descriptionText;
	public RecyclerView socialLinksList;
	public TextView headingText, facebookLabel, instagramLabel,
			linkedinLabel, socialLabel;
	/**
	 * Holds the view intent most recently started from onClick.
	 */
	public Intent lastIntent;
	public static final int DEFAULT_INDEX = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the global flag is on, FLAG_SECURE keeps the window out of screenshots and
		// non-secure displays; it is set before the layout is inflated.
		if (AppApplication.restrictScreenshot){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}
		setContentView(R.layout.activity_about_us);
		try {
			mainContainer = findViewById(R.id.mainContainer);
			backButton = findViewById(R.id.backBtn);
			NestedScrollView scrollView = findViewById(R.id.scrollView);
			headingText = findViewById(R.id.txtScreenHeading);
			logoImage = findViewById(R.id.imgGymLogo);
			descriptionText = findViewById(R.id.txtGymDesc);
			socialLinksList = findViewById(R.id.socialLinkRv);
			socialContainer = findViewById(R.id.linearSocial);
			facebookLayout = findViewById(R.id.linearFacebook);
			ImageView facebookImage = findViewById(R.id.imgFacebook);
			facebookLabel = findViewById(R.id.lblFacebook);
			instagramLayout = findViewById(R.id.linearInstagram);
			ImageView instagramImage = findViewById(R.id.imgInsta);
			instagramLabel = findViewById(R.id.lblInstagram);
			linkedinLayout = findViewById(R.id.linearLinkedin);
			ImageView linkedinImage = findViewById(R.id.imgLinkedin);
			linkedinLabel = findViewById(R.id.lblLinkedin);
			socialLabel = findViewById(R.id.lblSocial);


			backButton.setOnClickListener(this);

			// The logo, the social list and its container, two of the row labels and one row start
			// hidden. loadFitnessCenterInfo shows the logo and social list again only when there
			// is data for them.
			AppUtils.hideViews(logoImage, socialLabel, socialLinksList, socialContainer, facebookLabel, instagramLabel, linkedinLayout);

			facebookLayout.setOnClickListener(this);
			instagramLayout.setOnClickListener(this);
			linkedinLayout.setOnClickListener(this);


			// A cached fcInfo skips the network fetch; otherwise the fetched info arrives in
			// onSuccessEvent.
			if (AppApplication.fcInfo != null) {
				loadFitnessCenterInfo();
			} else {
				AppUtils.showWaitDialog(AboutUsActivity.this);
				FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(AboutUsActivity.this);
				fitnessCenterRepository.getFitnessCenterInfo(true);
			}

			applyTextStyles();

		} catch (Exception ex) {
			AppLog.logError(ex.getLocalizedMessage());
		}
	}


	@Subscribe
	public void onSuccessEvent(FCInfoDO fcInfoDO) {
		AppUtils.dismissProgress(AboutUsActivity.this);
		// Cached globally before rendering because loadFitnessCenterInfo reads only
		// AppApplication.fcInfo, and later visits then take the cached branch in onCreate.
		AppApplication.fcInfo = fcInfoDO;
		loadFitnessCenterInfo();
	}

	@Subscribe
	public void onErrorEvent(ErrorResponse errorResponse) {
		// Only errors tagged with this activity's class name are handled, so failures from other
		// screens' requests are ignored here.
		if (errorResponse.getClassName().equals(getClass().getName())) {
			AppUtils.dismissProgress(AboutUsActivity.this);
			// The RETRY action shows the wait dialog again and repeats the same fetch, so a
			// failure can be retried as often as the user likes.
			AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0,
					"RETRY", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							AppUtils.showWaitDialog(AboutUsActivity.this);
							FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(AboutUsActivity.this);
							fitnessCenterRepository.getFitnessCenterInfo(true);
						}
					});
		}
	}

	/**
	 * Reads AppApplication.fcInfo for everything after the logo choice; any exception is logged
	 * and leaves the views as they were.
	 */
	public final void loadFitnessCenterInfo() {
		try {
			// A resource flag of "1" (any case) uses the bundled drawable, centred at a fixed 400
			// by 300 pixels. Otherwise the remote logo is loaded, or the logo is hidden when its
			// URL is null or empty.
			if (getResources().getString(R.string.SET_DRAWABLE_ABOUT_US_IMG).equalsIgnoreCase("1")) {
				AppUtils.showViews(logoImage);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(400, 300);
				imageParams.gravity = Gravity.CENTER;
				logoImage.setLayoutParams(imageParams);
				logoImage.setImageResource(R.drawable.gym_about_us_logo);
			} else {
				if (AppApplication.fcInfo.getFitnessCenterLogo() != null && !AppApplication.fcInfo.getFitnessCenterLogo().equalsIgnoreCase("")) {
					AppUtils.showViews(logoImage);
					AppUtils.loadImage(this, logoImage, AppApplication.fcInfo.getFitnessCenterLogo());
				} else {
					AppUtils.hideViews(logoImage);
				}
			}

			// A null or empty description hides the text view rather than showing blank space.
			if (AppApplication.fcInfo.getFitnessCenterDescription() != null && !AppApplication.fcInfo.getFitnessCenterDescription().equalsIgnoreCase("")) {
				descriptionText.setText(AppApplication.fcInfo.getFitnessCenterDescription());
			} else {
				AppUtils.hideViews(descriptionText);
			}

			// Links appear as a horizontal list through SocialLinkAdapter; when there are none,
			// the label and list are hidden.
			if (AppApplication.fcInfo.getFitnessCenterSocialLinks() != null && AppApplication.fcInfo.getFitnessCenterSocialLinks().size() > 0) {
				socialLinksList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
				SocialLinkAdapter socialLinkAdapter = new SocialLinkAdapter(AppApplication.fcInfo.getFitnessCenterSocialLinks(),
						AboutUsActivity.this, true);
				socialLinksList.setAdapter(socialLinkAdapter);
				AppUtils.showViews(socialLabel, socialLinksList);
			} else {
				AppUtils.hideViews(socialLabel, socialLinksList);
			}

		} catch (Exception ex) {
			AppLog.logError(ex.getLocalizedMessage());
		}
	}

	public final void applyTextStyles() {
		AppUtils.setBoldFont(this, headingText);
		AppUtils.setRegularFont(this, descriptionText, socialLabel);
		AppUtils.setSemiBoldFont(this, facebookLabel, instagramLabel, linkedinLabel);
	}

	@Override
	public void onClick(View view) {
		// Each social row opens a fixed external page through an ACTION_VIEW intent; these links
		// do not come from fcInfo.
		switch (view.getId()) {
			case R.id.backBtn:
				finish();
				break;
			case R.id.linearFacebook:
				lastIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegym"));
				startActivity(lastIntent);
				break;

			case R.id.linearInstagram:
				lastIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplegymapp"));
				startActivity(lastIntent);
				break;

			case R.id.linearLinkedin:

				lastIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/signup/cold-join?session_redirect=https%3A%2F%2Fwww%2Elinkedin%2Ecom%2Fprofile%2Fview&trk=login_reg_redirect"));
				startActivity(lastIntent);
				break;

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Events are received only between onStart and onStop.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses any wait dialog still showing, for example when the activity closes before a
		// fetch reply arrives.
		AppUtils.dismissProgress(AboutUsActivity.this);
	}
}
