/*
 * Shows the details of one membership plan and, when asked, lets the user go on to buy it.
 * onCreate binds the views, reads the plan id and options from the launching Intent, hides the buy
 * and price views, then sends an asynchronous request for the plan and opens a wait dialog. The
 * reply arrives through EventBus, which this screen is registered with only between onStart and
 * onStop. onSuccessEvent closes the dialog and hands the plan to showSubscriptionDetails, which
 * shows or hides each section by whether its data is present; onErrorEvent reports failures meant
 * for this class. The buy button opens a contact screen, starts the summary screen with the
 * collected ids, or shows an alert, depending on the payment flag and the app's package name.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionDetailsDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.SubscriptionDetailsCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserSubscriptionDetailActivity extends AppCompatActivity {

    /**
     * Plan id from the Intent; when it is null or empty no request is sent and a snackbar is shown
     * instead.
     */
    public String membershipId;
    /**
     * buySubscription decides whether price and buy views can appear at all; fromSignUp is only
     * forwarded to the summary screen.
     */
    public boolean buySubscription = false, fromSignUp = false;
    public TextView pricingText, tenureText, categoryText, descriptionText,
            planDescription, planName, descriptionLabel, termsLabel, termsText;
    public RelativeLayout mainContainer;
    public TextView navBarTitle;
    public ImageButton backButton;
    public ImageView planImage;
    public LinearLayout categoryTenureLayout, categoryLayout, tenureLayout, priceLayout;
    public View divider, descriptionView, termsView, priceView;
    public Button buyButton;
    public TextView newPriceText, oldPriceText, priceHeader;
    /**
     * Each stays "" unless the Intent carries a non-empty value, so none is null when forwarded;
     * only a paymentEnabled of exactly "1" enables buying.
     */
    public String trainerId = "", batchId = "", paymentEnabled = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only logged, so a failure part-way leaves later views
        // unbound and their listeners unset.
        try {
            setContentView(R.layout.activity_user_subscription_detail);
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            pricingText = (TextView) findViewById(R.id.txtPricing);
            TextView pricingTLabel = (TextView) findViewById(R.id.txtPricingL);
            tenureText = (TextView) findViewById(R.id.txtTenure);
            TextView tenureLabel = (TextView) findViewById(R.id.txtTenureL);
            TextView pricingHeader = (TextView) findViewById(R.id.pricingHeader);
            termsText = (TextView) findViewById(R.id.txtTerms);
            termsLabel = (TextView) findViewById(R.id.txtTermsL);
            categoryText = (TextView) findViewById(R.id.txtCategory);
            TextView categoryLabel = (TextView) findViewById(R.id.txtCategoryL);
            descriptionText = (TextView) findViewById(R.id.txtDescription);
            descriptionLabel = (TextView) findViewById(R.id.txtDescriptionL);
            TextView basicDetailsHeader = (TextView) findViewById(R.id.basicDetailsHeader);
            planDescription = (TextView) findViewById(R.id.txtPlanDescription);
            planName = (TextView) findViewById(R.id.txtPlanName);
            LinearLayout navBarLayout = (LinearLayout) findViewById(R.id.navBarLayout);
            navBarTitle = (TextView) findViewById(R.id.navBarTitle);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            planImage = (ImageView) findViewById(R.id.planImage);
            categoryTenureLayout = (LinearLayout) findViewById(R.id.categoryTenureLayout);
            categoryLayout = (LinearLayout) findViewById(R.id.categoryLayout);
            tenureLayout = (LinearLayout) findViewById(R.id.tenureLayout);
            divider = findViewById(R.id.divider);
            descriptionView = findViewById(R.id.viewDescription);
            termsView = findViewById(R.id.viewTerms);
            buyButton = (Button) findViewById(R.id.btnBuy);
            priceLayout = (LinearLayout) findViewById(R.id.priceLayout);
            newPriceText = (TextView) findViewById(R.id.txtNewPrice);
            oldPriceText = (TextView) findViewById(R.id.txtOldPrice);
            priceView = findViewById(R.id.viewPrice);
            priceHeader = (TextView) findViewById(R.id.lblPriceHeader);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            membershipId = getIntent().getStringExtra("membershipId");
            buySubscription = getIntent().getBooleanExtra("buySubscription", false);
            fromSignUp = getIntent().getBooleanExtra("isFromSignUp", false);
            // The extra is read again for the assignment; an empty string is treated like a
            // missing one and keeps the "" default.
            if (getIntent().getStringExtra("trainerId") != null && !getIntent().getStringExtra("trainerId").equalsIgnoreCase(""))
                trainerId = getIntent().getStringExtra("trainerId");
            if (getIntent().getStringExtra("batchId") != null && !getIntent().getStringExtra("batchId").equalsIgnoreCase(""))
                batchId = getIntent().getStringExtra("batchId");
            if(getIntent().getStringExtra("isPaymentEnabled") != null  && !getIntent().getStringExtra("isPaymentEnabled").equalsIgnoreCase(""))
                paymentEnabled = getIntent().getStringExtra("isPaymentEnabled");

            // These views stay hidden until plan data arrives, and only showSubscriptionDetails
            // reveals them, only when buySubscription is true.
            AppUtils.hideViews(buyButton, priceLayout, priceView, priceHeader);

            if (membershipId == null || membershipId.equals("")) {
                AppUtils.showSnackbar(mainContainer, "OOPS! Failed to find the subscription details", Snackbar.LENGTH_LONG);
            } else {
                FitnessCenterRepository repository = new FitnessCenterRepository(UserSubscriptionDetailActivity.this);
                // The user id falls back to "0" when none is stored, and the request is still sent
                // with it.
                String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                FCInterface apiInterface = FitnessCenterRepository.service;
                // The result arrives as an event on the EventBus
                apiInterface.getCustomerSubscriptionDetail(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, membershipId)
                        .enqueue(new SubscriptionDetailsCallback(repository));
                // The dialog opened here is closed by either event handler or by onDestroy,
                // whichever runs first.
                AppUtils.showWaitDialog(this);
            }

            // Label choice: a payment flag of "1" gives the buy label, otherwise one specific
            // package gets "Contact Us" and every other app shows "Payment Disabled".
            if(paymentEnabled != null && paymentEnabled.equals("1")) {
                buyButton.setText(getResources().getString(R.string.lbl_buy));
            } else if(AppApplication.packageName.equalsIgnoreCase("com.example.dietclient")) {
                buyButton.setText("Contact Us");
            } else {
                buyButton.setText("Payment Disabled");
            }

            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The package check comes before the payment flag, so for that package the
                    // contact screen opens even when the label reads buy.
                    if(AppApplication.packageName.equalsIgnoreCase("com.example.dietclient")) {
                        startActivity(new Intent(UserSubscriptionDetailActivity.this, ContactActivity.class));
                    } else {
                        if (paymentEnabled != null && paymentEnabled.equals("1")) {
                            // The plan id is forwarded under a different key, "membershipPlanId",
                            // than the one this screen reads.
                            Intent buyMembership = new Intent(UserSubscriptionDetailActivity.this,
                                    SubscriptionSummaryActivity.class);
                            buyMembership.putExtra("trainerId", trainerId);
                            buyMembership.putExtra("isFromSignUp", fromSignUp);
                            buyMembership.putExtra("membershipPlanId", membershipId);
                            buyMembership.putExtra("batchId", batchId);
                            startActivity(buyMembership);
                            // Finishing here removes this screen from the back stack, so backing
                            // out of the summary does not return to it.
                            finish();
                        } else {
                            AppUtils.showAlert(UserSubscriptionDetailActivity.this, "Contact your Fitness Center for more info on  online payments", "Online Payments Disabled");
                        }
                    }
                }
            });
            AppUtils.setBoldFont(this, navBarTitle);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    // Fills the screen with the loaded plan details
    public final void showSubscriptionDetails(final SubscriptionDetailsDO subscriptionDetail) {
        try {
            // Without buySubscription only the buy button is hidden; the price views keep the
            // hidden state set in onCreate.
            if (buySubscription) {
                AppUtils.showViews(buyButton);
                // The string resource has the final say over the buy button: "0" keeps it shown,
                // any other value hides it again.
                if(getResources().getString(R.string.HIDE_PAYMENT).equalsIgnoreCase("0")) {
                    AppUtils.showViews(buyButton);
                } else {
                    AppUtils.hideViews(buyButton);
                }
                // Example: with symbol "$", plan price "1000" and discount "800", the new price
                // reads "$800" and the old price "$1000"; a discount of "", "0" or "None" shows
                // "$1000" alone.
                String currencyCode = AppUtils.getCurrencySymbol(subscriptionDetail.getCurrencyUnicode());
                String discountedPrice = subscriptionDetail.getDiscountedPrice();
                // equals is called on the discounted price directly, so a null value throws and
                // the catch below stops the rest of the screen from being filled.
                if (discountedPrice.equals("") || discountedPrice.equals("0") || discountedPrice.equals("None")) {
                    newPriceText.setText(currencyCode + subscriptionDetail.getPlanPrice());
                    AppUtils.hideViews(oldPriceText);
                } else {
                    newPriceText.setText(currencyCode + discountedPrice);
                    AppUtils.showViews(oldPriceText);
                    oldPriceText.setText(currencyCode + subscriptionDetail.getPlanPrice());
                }
                // The new price is not hidden anywhere in this method, so in practice the price
                // section is shown whenever this branch runs.
                if (newPriceText.getVisibility() != View.VISIBLE && oldPriceText.getVisibility() != View.VISIBLE) {
                    AppUtils.hideViews(priceLayout, priceView, priceHeader);
                } else {
                    AppUtils.showViews(priceLayout, priceView, priceHeader);
                }
            } else {
                AppUtils.hideViews(buyButton);
            }
            // The image is hidden when its address is null, empty, or exactly the fixed address in
            // the check; otherwise it is loaded into planImage.
            if (subscriptionDetail.getPlanImage() == null || subscriptionDetail.getPlanImage().equalsIgnoreCase("") || subscriptionDetail.getPlanImage().equalsIgnoreCase("https://www.app-host.example/static/")) {
                AppUtils.hideViews(planImage);
            } else {
                AppUtils.showViews(planImage);
                AppUtils.loadImage(this, planImage, subscriptionDetail.getPlanImage());
            }
            if (subscriptionDetail.getPlanName() == null || subscriptionDetail.getPlanName().equalsIgnoreCase("")) {
                AppUtils.hideViews(planName);
            } else {
                AppUtils.showViews(planName);
                planName.setText(subscriptionDetail.getPlanName());
            }

            // The whole category and tenure row is hidden only when the category is empty and the
            // tenure is incomplete; either one alone keeps the row.
            if ((subscriptionDetail.getCategory() == null || subscriptionDetail.getCategory().equalsIgnoreCase(""))
                    && (subscriptionDetail.getPlanPeriodUnits() == null || subscriptionDetail.getPlanPeriodUnits().equalsIgnoreCase("")
                    || subscriptionDetail.getPlanPeriodLength() == null || subscriptionDetail.getPlanPeriodLength().equalsIgnoreCase(""))) {
                // Hiding the row leaves the inner category, tenure and divider visibility
                // untouched from their layout state.
                AppUtils.hideViews(categoryTenureLayout);
            } else {
                AppUtils.showViews(categoryTenureLayout);
                if (subscriptionDetail.getCategory() == null || subscriptionDetail.getCategory().equalsIgnoreCase("")) {
                    AppUtils.hideViews(categoryLayout);
                } else {
                    // For this one package the category stays hidden even when present, though its
                    // text is still set; the divider check below then hides the divider.
                    if (AppApplication.packageName.equalsIgnoreCase("com.example.wellnessclient")) {
                        AppUtils.hideViews(categoryLayout);
                    } else {
                        AppUtils.showViews(categoryLayout);
                    }
                    categoryText.setText(subscriptionDetail.getCategory());
                }
                // Tenure needs both units and length; missing either hides it.
                if (subscriptionDetail.getPlanPeriodUnits() == null || subscriptionDetail.getPlanPeriodUnits().equalsIgnoreCase("")
                        || subscriptionDetail.getPlanPeriodLength() == null || subscriptionDetail.getPlanPeriodLength().equalsIgnoreCase("")) {
                    AppUtils.hideViews(tenureLayout);
                } else {
                    AppUtils.showViews(tenureLayout);
                    // Units come first, so units "3" and length "Months" read "3 Months".
                    tenureText.setText(subscriptionDetail.getPlanPeriodUnits() + " " + subscriptionDetail.getPlanPeriodLength());
                }
                // The divider separates the two entries, so it is shown only when both are
                // visible.
                if (categoryLayout.getVisibility() == View.VISIBLE && tenureLayout.getVisibility() == View.VISIBLE) {
                    AppUtils.showViews(divider);
                } else {
                    AppUtils.hideViews(divider);
                }
            }

            if (subscriptionDetail.getDescription() == null || subscriptionDetail.getDescription().equalsIgnoreCase("")) {
                AppUtils.hideViews(descriptionView, descriptionText, descriptionLabel);
            } else {
                AppUtils.showViews(descriptionView, descriptionText, descriptionLabel);
                // API 24 and later use the flagged fromHtml overload; older versions only have the
                // single-argument form.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    descriptionText.setText(Html.fromHtml(subscriptionDetail.getDescription(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    descriptionText.setText(Html.fromHtml(subscriptionDetail.getDescription()));
                }
            }
            if (subscriptionDetail.getTermsAndCondition() == null || subscriptionDetail.getTermsAndCondition().equalsIgnoreCase("")) {
                AppUtils.hideViews(termsView, termsText, termsLabel);
            } else {
                AppUtils.showViews(termsView, termsText, termsLabel);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    termsText.setText(Html.fromHtml(subscriptionDetail.getTermsAndCondition(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    termsText.setText(Html.fromHtml(subscriptionDetail.getTermsAndCondition()));
                }
            }
            // Unlike the other fields, this one is set without an empty check, so a null or empty
            // value simply leaves the text blank.
            planDescription.setText(subscriptionDetail.getPLanDescription());
            // The pricing text is always cleared; prices are shown only through the new and old
            // price views.
            pricingText.setText("");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events posted while the screen is
        // stopped are not delivered to it.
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
        // Closes a wait dialog still open when the screen is destroyed before any reply arrives,
        // so it does not outlive its activity.
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Error events can be meant for other screens, so only those naming this class close the
        // dialog and show the message.
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onSuccessEvent(SubscriptionDetailsDO subscriptionDetail) {
        // Success events carry no sender check, so any plan details posted while this screen is
        // registered are shown here.
        AppUtils.dismissProgress(this);
        try {
            this.showSubscriptionDetails(subscriptionDetail);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }
}
