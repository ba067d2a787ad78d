/*
 * Shows one campaign product and lets the customer claim it with coins. onCreate only binds the
 * views, reads productId and hides every data section; the details are loaded in onResume, so they
 * are fetched again each time the screen returns to the foreground. onProductDetails fills each
 * section from the response and decides canRedeem, which gates both the buy button and the retry
 * of a failed claim. A claim goes through CampaignRepository.claimProduct and ends in
 * onProductClaimed, which shows a confirmation dialog. Failures arrive through onRequestFailed or
 * through a matching ErrorResponse on the EventBus, which is subscribed between onStart and
 * onStop.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.campaign.CampaginLeaderboardDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerEarnedPointStatusDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignCustomerPointsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignDetailsDO;
import com.zaldeto.arccustomerapp.model.campaign.CampaignWinnerDO;
import com.zaldeto.arccustomerapp.model.campaign.ProductDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter.ProductExtraDetailsAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter.ProductImagesAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.CampaignRepository;
import com.zaldeto.arccustomerapp.viewModel.campaign.bo.ProductDetailsCallback;
import com.zaldeto.arccustomerapp.viewModel.campaign.interfaces.CampaignInterface;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductDetailsActivity extends AppCompatActivity implements View.OnClickListener, CampaignRepository.CampaignListener {

    public static final int defaultId = 0;
    public ClipData clipData;
    public ClipboardManager clipboardManager;
    public Intent intent;
    public LinearLayout priceLayout;
    public PageIndicatorView pageIndicator;
    public ProductDetailsDO productDetails;
    public ProductImagesAdapter imagesAdapter;
    public RecyclerView productImagesList, extraDetailsList;
    public RelativeLayout mainContainer, productImageLayout, buyPointLayout;
    public ImageButton backButton;
    public TextView redeemDateText, termsText, moreInfoText, buyMessageText, couponCodeText, copyCodeButton, productPriceText, productNameText, productDetailsLabel, productDescText;
    public ImageView productTypeImage, buyPointImage;
    public View productImageDivider, productPriceDivider, redeemCodeDivider;
    /**
     * False until a response arrives. onProductDetails sets it, and the buy button and the claim
     * retry read it.
     */
    public boolean canRedeem = false;
    /**
     * Taken from the "productId" intent extra; used by both the details request and the claim.
     */
    public String productId = "";
    public int currentPosition = 0;

    /**
     * Sections are filled in a fixed order. The redeem-date step, the canBeRedeemed step and the
     * stock step each set canRedeem in turn, so a later step overrides an earlier one. Because the
     * stock check comes last, an out-of-stock product always ends with canRedeem false and the
     * "Out of stock" label.
     */
    @Override
    public void onProductDetails(ProductDetailsDO productDetails) {
        AppUtils.dismissProgress(this);
        try {
            this.productDetails = productDetails;
            // Images are shown as a horizontal pager with one image per page, and the indicator
            // tracks the current page.
            if (productDetails.getImages().size() > 0) {
                AppUtils.showViews(productImageLayout, productImageDivider);
                imagesAdapter = new ProductImagesAdapter(this, this.productDetails.getImages());
                productImagesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                productImagesList.setHasFixedSize(true);
                productImagesList.setNestedScrollingEnabled(false);
                productImagesList.setAdapter(imagesAdapter);
                productImagesList.setItemAnimator(new DefaultItemAnimator());
                // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
                // listener. Because onResume reloads on every return and reaches this line again,
                // the previous helper's listener is cleared first.
                productImagesList.setOnFlingListener(null);
                new PagerSnapHelper().attachToRecyclerView(productImagesList);
                // One indicator dot per image.
                pageIndicator.setCount(imagesAdapter.getItemCount());
                productImagesList.addOnScrollListener(new ProductDetailsScrollListener(this));
            } else {
                AppUtils.hideViews(productImageLayout, productImageDivider);
            }
            // The name, price and type block runs when at least one of name or coins is present;
            // when both are null, the product type is not examined at all.
            if (!(this.productDetails.getName() == null && this.productDetails.getCoins() == null)) {
                AppUtils.showViews(productPriceDivider);
                if (this.productDetails.getName() != null) {
                    AppUtils.showViews(productNameText);
                    productNameText.setText(this.productDetails.getName());
                }
                if (this.productDetails.getCoins() != null) {
                    AppUtils.showViews(priceLayout);
                    productPriceText.setText(this.productDetails.getCoins());
                }
                if (this.productDetails.getProductType() != null) {
                    String productType = this.productDetails.getProductType();
                    // The type string is mapped case-sensitively to an index: VEG 0, NONVEG 1,
                    // VEGAN 2, NOTAPPLICABLE 3, and anything else -1. Indexes 0, 1 and 2 set an
                    // icon, while 3 and -1 hide the icon, so "VEGAN" becomes 2 and shows the vegan
                    // icon.
                    int typeIndex = -1;
                    switch (productType) {
                        case "NONVEG":
                            typeIndex = 1;
                            break;
                        case "NOTAPPLICABLE":
                            typeIndex = 3;
                            break;
                        case "VEG":
                            typeIndex = 0;
                            break;
                        case "VEGAN":
                            typeIndex = 2;
                            break;
                        default:
                            break;
                    }
                    if (typeIndex == 0) {
                        productTypeImage.setImageResource(R.drawable.vegetarian_food_icon);
                    } else if (typeIndex == 1) {
                        productTypeImage.setImageResource(R.drawable.non_vegetarian_food_icon);
                    } else if (typeIndex != 2) {
                        if (typeIndex == 3) {
                            AppUtils.hideViews(productTypeImage);
                        } else {
                            AppUtils.hideViews(productTypeImage);
                        }
                    } else {
                        productTypeImage.setImageResource(R.drawable.vegan_food_icon);
                    }
                } else {
                    AppUtils.hideViews(productTypeImage);
                }
            }
            // The description is rendered as HTML with two trailing spaces; a null or empty
            // description hides both the label and the text.
            if (this.productDetails.getDescription() == null || this.productDetails.getDescription().equalsIgnoreCase("")) {
                AppUtils.hideViews(productDetailsLabel, productDescText);
            } else {
                AppUtils.showViews(productDetailsLabel, productDescText);
                // The two-argument fromHtml exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    productDescText.setText(Html.fromHtml(this.productDetails.getDescription() + "  ", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    productDescText.setText(Html.fromHtml(this.productDetails.getDescription()) + "  ");
                }
            }
            // Hidden when the extra details are null or empty.
            if (this.productDetails.getExtraDetails() == null || this.productDetails.getExtraDetails().size() <= 0) {
                AppUtils.hideViews(extraDetailsList);
            } else {
                AppUtils.showViews(extraDetailsList);
                // Extra details scroll sideways.
                extraDetailsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                extraDetailsList.setNestedScrollingEnabled(false);
                extraDetailsList.setHasFixedSize(false);
                extraDetailsList.setAdapter(new ProductExtraDetailsAdapter(this, this.productDetails.getExtraDetails()));
            }
            // The terms link and, below, the website link appear only when their URL is non-empty;
            // tapping either opens ArcWebViewActivity in onClick.
            if (this.productDetails.getTermsUrl() == null || this.productDetails.getTermsUrl().equalsIgnoreCase("")) {
                AppUtils.hideViews(termsText);
            } else {
                AppUtils.showViews(termsText);
            }
            if (this.productDetails.getWebsiteUrl() == null || this.productDetails.getWebsiteUrl().equalsIgnoreCase("")) {
                AppUtils.hideViews(moreInfoText);
            } else {
                AppUtils.showViews(moreInfoText);
            }
            // A redeem date marks the product as already redeemed: canRedeem is cleared, the date
            // is shown, and the coupon code with its copy button appears only if a code is
            // present.
            if (this.productDetails.getRedeemDate() == null || this.productDetails.getRedeemDate().equalsIgnoreCase("")) {
                AppUtils.hideViews(redeemDateText, redeemCodeDivider);
            } else {
                canRedeem = false;
                AppUtils.showViews(redeemDateText, redeemCodeDivider);
                redeemDateText.setText("You redeemed this offer/product on " + this.productDetails.getRedeemDate() + ".");
                if (this.productDetails.getCouponCode() == null || this.productDetails.getCouponCode().equalsIgnoreCase("")) {
                    AppUtils.hideViews(copyCodeButton, couponCodeText);
                } else {
                    AppUtils.showViews(copyCodeButton, couponCodeText);
                    couponCodeText.setText(this.productDetails.getCouponCode());
                }
            }
            // When canBeRedeemed is "1", the customer's coins are compared with the product price
            // as doubles: 40 against 50 locks the button with "Not Enough Coins", while 50 against
            // 50 allows the claim and shows "50 Coins". Any other non-null value leaves the button
            // and canRedeem unchanged.
            if (this.productDetails.getCanBeRedeemed() != null) {
                if (this.productDetails.getCanBeRedeemed().equalsIgnoreCase("1")) {
                    // A null or non-numeric coin value throws here; the outer catch logs it, and
                    // the stock check below is then skipped.
                    if (Double.parseDouble(this.productDetails.getCustomerCoins()) < Double.parseDouble(this.productDetails.getCoins())) {
                        canRedeem = false;
                        AppUtils.showViews(buyPointLayout);
                        buyPointImage.setImageResource(R.drawable.ic_lock_white_24dp);
                        buyMessageText.setText("Not Enough Coins");
                    } else {
                        canRedeem = true;
                        AppUtils.showViews(buyPointLayout);
                        buyMessageText.setText(this.productDetails.getCoins() + " Coins");
                    }
                }
            } else {
                canRedeem = false;
                AppUtils.hideViews(buyPointLayout);
            }
            // Runs last so that "0" stock overrides any earlier result: claiming is blocked and
            // the button turns gray with "Out of stock".
            if (this.productDetails.getStockCount().equals("0")) {
                canRedeem = false;
                AppUtils.showViews(buyPointLayout);
                buyPointLayout.setBackgroundColor(getResources().getColor(R.color.gray));
                buyMessageText.setText("Out of stock");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The response body is not examined; any successful claim shows the confirmation.
     */
    @Override
    public void onProductClaimed(BaseResponseDO baseResponse) {
        showClaimSuccessDialog();
    }

    /**
     * The retry decides what to repeat from requestName. "product-details/" reloads the details;
     * any other failure is treated as a claim, and the claim is repeated only if canRedeem is
     * still true, otherwise the tap does nothing.
     */
    @Override
    public void onRequestFailed(final String requestName) {
        AppUtils.dismissProgress(this);
        AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (requestName.equalsIgnoreCase("product-details/")) {
                    loadProductDetails();
                } else if (canRedeem) {
                    AppUtils.showWaitDialog(ProductDetailsActivity.this);
                    CampaignRepository campaignRepository = new CampaignRepository(ProductDetailsActivity.this);
                    campaignRepository.listener = ProductDetailsActivity.this;
                    campaignRepository.claimProduct(productId);
                }
            }
        });
    }

    /**
     * Same flow as the claim: the wait dialog is shown, a new repository is created with this
     * activity as listener, and the details request is enqueued with the stored user id (default
     * "0") and productId.
     */
    public final void loadProductDetails() {
        AppUtils.showWaitDialog(this);
        CampaignRepository campaignRepository = new CampaignRepository(this);
        campaignRepository.listener = this;
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        CampaignInterface campaignInterface = CampaignRepository.service;
        campaignInterface.productDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, productId, AppConstants.productDetailsParam)
                .enqueue(new ProductDetailsCallback(campaignRepository));
    }

    /**
     * Dismisses the claim's wait dialog before showing the confirmation; the single "Yes" button
     * is handled by ProductDetailsDialogListener.
     */
    public void showClaimSuccessDialog() {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showConfirmDialog(this, "Your product claimed successfully.", "Successful", "Yes", "", new ProductDetailsDialogListener(this));
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    public final void setupViews() {
        AppUtils.setBoldFont(this, buyMessageText);
        AppUtils.setSemiBoldFont(this, productNameText, productPriceText, productDetailsLabel, termsText);
        AppUtils.setRegularFont(this, moreInfoText, redeemDateText);
    }

    /**
     * The buy button starts a claim only while canRedeem is true, and ignores taps otherwise. Copy
     * puts the coupon text shown on screen onto the clipboard. The two link views open the URL
     * from the latest response in a web view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                return;
            case R.id.buyPointLayout:
                if (canRedeem) {
                    AppUtils.showWaitDialog(this);
                    CampaignRepository campaignRepository = new CampaignRepository(this);
                    campaignRepository.listener = this;
                    campaignRepository.claimProduct(productId);
                    return;
                }
                return;
            case R.id.lblCopy:
                clipData = ClipData.newPlainText("text", couponCodeText.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                AppUtils.showInfoToast(this, "Coupon code has been copied");
                return;
            case R.id.txtMoreInfo:
                // These views become visible only after a response arrives, so productDetails is
                // set by the time they can be tapped.
                intent = new Intent(this, ArcWebViewActivity.class);
                intent.putExtra("url", productDetails.getWebsiteUrl());
                startActivity(intent);
                return;
            case R.id.txtTerms:
                intent = new Intent(this, ArcWebViewActivity.class);
                intent.putExtra("url", productDetails.getTermsUrl());
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * No request is made here; onResume always follows onCreate and performs the first load.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_product_details);
        try {
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            RelativeLayout navBarLayout = (RelativeLayout) findViewById(R.id.navBarLayout);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            productImageLayout = (RelativeLayout) findViewById(R.id.productImgLayout);
            productImagesList = (RecyclerView) findViewById(R.id.productRV);
            pageIndicator = (PageIndicatorView) findViewById(R.id.pageIndicator);
            productImageDivider = findViewById(R.id.productImagDiv);
            productTypeImage = (ImageView) findViewById(R.id.productTypeImg);
            productNameText = (TextView) findViewById(R.id.txtProductName);
            priceLayout = (LinearLayout) findViewById(R.id.priceLayout);
            productPriceText = (TextView) findViewById(R.id.txtProductPrice);
            redeemDateText = (TextView) findViewById(R.id.txtRedeemDate);
            productPriceDivider = findViewById(R.id.productPriceDiv);
            productDetailsLabel = (TextView) findViewById(R.id.lblProductDetails);
            productDescText = (TextView) findViewById(R.id.txtProductDesc);
            extraDetailsList = (RecyclerView) findViewById(R.id.extraDetailRV);
            termsText = (TextView) findViewById(R.id.txtTerms);
            moreInfoText = (TextView) findViewById(R.id.txtMoreInfo);
            buyPointLayout = (RelativeLayout) findViewById(R.id.buyPointLayout);
            buyMessageText = (TextView) findViewById(R.id.txtBuyMsg);
            buyPointImage = (ImageView) findViewById(R.id.buyPointImg);
            couponCodeText = (TextView) findViewById(R.id.lblCouponCode);
            copyCodeButton = (TextView) findViewById(R.id.lblCopy);
            redeemCodeDivider = findViewById(R.id.redeemCodeDiv);
            backButton.setOnClickListener(this);
            buyPointLayout.setOnClickListener(this);
            termsText.setOnClickListener(this);
            moreInfoText.setOnClickListener(this);
            copyCodeButton.setOnClickListener(this);
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
            clipboardManager = (ClipboardManager) getSystemService("clipboard");
            productId = getIntent().getStringExtra("productId");
            setupViews();
            // Every data section starts hidden, and onProductDetails shows only those that have
            // data.
            AppUtils.hideViews(productImageLayout, productImageDivider, productNameText, priceLayout, productPriceDivider, redeemDateText, productDetailsLabel, extraDetailsList, productDescText, termsText, moreInfoText, buyPointLayout, copyCodeButton, couponCodeText, redeemCodeDivider);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Closes any wait dialog still open when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    /**
     * Only errors tagged with this activity's class name are handled; their retry always reloads
     * the details, whichever request failed.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse error) {
        if (error.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadProductDetails();
                }
            });
        }
    }

    /**
     * Reloads on every return to the foreground, for example after coming back from the web view,
     * so the coins and stock shown are refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProductDetails();
    }

    /**
     * Paired with the unregister in onStop, so error events arrive only while the screen is
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callbacks for requests this screen never issues are left empty.
     */
    @Override
    public void onCampaignDetails(CampaignDetailsDO campaignDetails) {
    }

    @Override
    public void onLeaderboard(CampaginLeaderboardDO leaderboard) {
    }

    @Override
    public void onCampaignWinner(CampaignWinnerDO campaignWinner) {
    }

    @Override
    public void onEarnedPointStatus(CampaignCustomerEarnedPointStatusDO earnedPointStatus) {
    }

    @Override
    public void onCustomerPoints(CampaignCustomerPointsDO campaignCustomerPoints) {
    }
}
