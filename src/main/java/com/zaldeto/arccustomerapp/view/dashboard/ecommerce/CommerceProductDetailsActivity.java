/*
 * Shows one store product, looked up by ids from the launching intent, and lets the user check
 * delivery to a pincode and add the product to the cart. Each onResume asks EcommerceRepository
 * for the details. The repository answers through the listener methods here, and onProductDetails
 * fills and reveals the views that onCreate hid. The pincode is kept in PrefsManager under
 * "PRODUCT_CART_PINCODE" and is shared by verification, cart clearing and the retries in onError.
 * When a product has several images, a Handler posts ImageScrollTask every five seconds; that task
 * and the list's scroll listener both update currentPosition.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CartListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CategoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ColorVarient;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderHistoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductDetailsDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductFilterDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductPincodeVerification;
import com.zaldeto.arccustomerapp.model.ecommerce.SizeVarient;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreInfoDO;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionMakePaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.ProductMediumAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.VariantFilterSheet;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.material.snackbar.Snackbar;
import com.rd.PageIndicatorView;

import java.util.List;

/**
 * Acts as its own click handler, repository listener and variant sheet listener. The fields are
 * public so that ImageScrollTask can read the image list, indicator, handler and current position.
 */
public class CommerceProductDetailsActivity extends AppCompatActivity implements View.OnClickListener, EcommerceRepository.EcommerceListener, VariantFilterSheet.VariantSheetListener {

	public ImageButton backButton;
    public RelativeLayout mainContainer;
    public RelativeLayout cartLayout;
    public TextView cartCountText;

    public RelativeLayout productImageLayout;
    public RecyclerView productImageList;
    public PageIndicatorView pageIndicator;
    public TextView productNameText;
    public TextView categoryText;
    public RelativeLayout typeLayout;
    public ImageView typeImage;
    public TextView typeText;
    public LinearLayout priceLayout;
    public TextView oldPriceText;
    public TextView newPriceText;

    public TextView noStockText;
    public View variantsDivider;
    
    public TextView firstVariantText;
    public View firstVariantDivider;
    public TextView secondVariantText;
    public View secondVariantDivider;
    public TextView storeNameText;

    public View locationChangeDivider;
    public RelativeLayout changeLocationLayout;
    public EditText pincodeInput;
    public TextView changeDeliveryLabel;
    public TextView deliveryResultText;

    public View descriptionContainer;
    public TextView shortDescriptionText;
    public TextView descriptionLabel;
    public ReadMoreTextView longDescriptionText;
    public TextView otherDescriptionText;

    public Button addToCartButton;

    /**
     * The three ids stay empty strings when the intent omits them or passes empty values, and they
     * are sent unchanged with every repository request.
     */
    public String storeId = "";
    public String productId = "";
    public String productVariantId = "";
    /**
     * Always sent as the quantity in addToCart; nothing on this screen changes it, so each add
     * puts one unit in the cart.
     */
    public String selectedQuantity = "1";
    /**
     * Set from the pincode check or from the details response; the add-to-cart click is refused
     * while this is false.
     */
    public boolean pincodeVerified = false;
    /**
     * True only when the store quantity parses to a number above zero.
     */
    public boolean inStock = false;

    /**
     * Null until the first onProductDetails arrives; onProductCartAdded and the variant clicks
     * read it.
     */
    public ProductDetailsDO productDetails;
    public EcommerceRepository presenter;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * posted tasks run on the main looper and may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Created lazily by startImageAutoScroll and then reused, so removeCallbacks in onPause and
     * before a restart can cancel the single pending post.
     */
    public Runnable scrollRunnable;
    /**
     * Shared by the scroll listener and ImageScrollTask. A manual swipe updates it, so the next
     * automatic step continues from the image on screen.
     */
    public int currentPosition = DEFAULT_INDEX;
    public ImageView serviceImage;
    public View serviceImageDivider;

    /**
     * Wires the views and listeners, hides every data-driven view so nothing empty shows before
     * the response, and reads the ids. The request itself waits for onResume.
     */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commerce_product_details);

        try {
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);

            cartLayout = (RelativeLayout) findViewById(R.id.relativeCart);
            cartCountText = (TextView) findViewById(R.id.lblCartCount);

            productImageLayout = (RelativeLayout) findViewById(R.id.lytProductImg);
            productImageList = (RecyclerView) findViewById(R.id.rvProductImg);
            pageIndicator = (PageIndicatorView) findViewById(R.id.pageIndicator);

            productNameText = (TextView) findViewById(R.id.lblProductName);
            categoryText = (TextView) findViewById(R.id.lblProductCategory);

            typeLayout = (RelativeLayout) findViewById(R.id.lytType);
            typeImage = (ImageView) findViewById(R.id.imgType);
            typeText = (TextView) findViewById(R.id.lblProductType);

            priceLayout = (LinearLayout) findViewById(R.id.lytPrice);
            newPriceText = (TextView) findViewById(R.id.txtNewPrice);
            oldPriceText = (TextView) findViewById(R.id.txtOldPrice);

            noStockText = (TextView) findViewById(R.id.lblNoStock);
            variantsDivider = findViewById(R.id.divProductVariants);

            firstVariantText = (TextView) findViewById(R.id.txtFirstVariant);
            firstVariantDivider = findViewById(R.id.divFirstVariant);
            secondVariantText = (TextView) findViewById(R.id.txtSecondVariant);
            secondVariantDivider = findViewById(R.id.divSecondVariant);

            locationChangeDivider = findViewById(R.id.divLocationChange);
            storeNameText = (TextView) findViewById(R.id.lblStoreName);
            changeLocationLayout = (RelativeLayout) findViewById(R.id.lytChangeLocation);
            pincodeInput = (EditText) findViewById(R.id.etPinCode);
            changeDeliveryLabel = (TextView) findViewById(R.id.lblChangeDelivery);
            deliveryResultText = (TextView) findViewById(R.id.lblResultDelivery);

            descriptionContainer = findViewById(R.id.divProductDesc);
            shortDescriptionText = (TextView) findViewById(R.id.lblProductShortDesc);
            descriptionLabel = (TextView) findViewById(R.id.lblProductDesc);
            longDescriptionText = (ReadMoreTextView) findViewById(R.id.lblProductLongDesc);
            otherDescriptionText = (TextView) findViewById(R.id.lblOtherDesc);

            addToCartButton = (Button) findViewById(R.id.btnAddCart);

            serviceImage = (ImageView) findViewById(R.id.productServiceImg);
            serviceImageDivider = findViewById(R.id.divProductServiceImg);

            backButton.setOnClickListener(this);
            cartLayout.setOnClickListener(this);
            firstVariantText.setOnClickListener(this);
            secondVariantText.setOnClickListener(this);
            // The badge is clickable too and shares the cart icon's action in onClick.
            cartCountText.setOnClickListener(this);
            changeDeliveryLabel.setOnClickListener(this);
            addToCartButton.setOnClickListener(this);

            // These views stay hidden until onProductDetails decides, field by field, which of
            // them have data.
            AppUtils.hideViews(cartCountText, productImageLayout, productNameText, categoryText, typeLayout, deliveryResultText, priceLayout, cartLayout);
            AppUtils.hideViews(variantsDivider, firstVariantText, firstVariantDivider, secondVariantText, secondVariantDivider, descriptionContainer, shortDescriptionText, descriptionLabel, longDescriptionText);
            AppUtils.hideViews(locationChangeDivider, changeLocationLayout, deliveryResultText, otherDescriptionText, addToCartButton, serviceImage, serviceImageDivider);

            if (getIntent().getStringExtra("storeId") != null && !getIntent().getStringExtra("storeId").equalsIgnoreCase("")) {
                storeId = getIntent().getStringExtra("storeId");
            }

            if (getIntent().getStringExtra("productId") != null && !getIntent().getStringExtra("productId").equalsIgnoreCase("")) {
                productId = getIntent().getStringExtra("productId");
            }

            if (getIntent().getStringExtra("productVariantId") != null && !getIntent().getStringExtra("productVariantId").equalsIgnoreCase("")) {
                productVariantId = getIntent().getStringExtra("productVariantId");
            }

            // Setting the listener routes every repository result back to the callbacks below. It
            // must be set before onResume sends the first request.
            presenter = new EcommerceRepository(this);
            presenter.listener = this;
        } catch (Exception exp) {
            AppLog.logError(exp.getLocalizedMessage());
        }
    }

    /**
     * Reloading on each resume refreshes the cart count and pincode status after the user returns
     * from the cart or store screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProductDetails();
    }

    /**
     * Cancels the pending auto-scroll post, because ImageScrollTask reposts itself and would
     * otherwise keep running while the screen is paused. The reload in onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
        }
    }

    /**
     * The wait dialog shown here is dismissed in onProductDetails or onError.
     */
    public final void loadProductDetails() {
        AppUtils.showWaitDialog(CommerceProductDetailsActivity.this);

        try {
            presenter.loadProductDetail(storeId, productId, productVariantId);
        } catch (Exception exp) {
            AppLog.logError(exp.getLocalizedMessage());
        }
    }

    /**
     * The pincode is saved before the request and then read back. A retry from onError therefore
     * resends the same value.
     */
    public final void verifyPincode(String pincode) {
        AppUtils.showWaitDialog(CommerceProductDetailsActivity.this);

        try {
            PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", pincode);
            presenter.verifyPincode(storeId, productId, productVariantId, PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""));
        } catch (Exception exp) {
            AppLog.logError(exp.getLocalizedMessage());
        }
    }

    /**
     * The errorMessage is read as a tag naming the failed request and is never shown.
     * "AddUpdateCart" retries addToCart, "ProductPincodeVerification" re-verifies the saved
     * pincode, "ClearCart" repeats the cart clear, and any other text reloads the details. The
     * snackbar always shows the same generic text.
     */
    @Override
    public void onError(String errorMessage) {
        AppUtils.dismissProgress(CommerceProductDetailsActivity.this);

        try {
            // Copied to a final local so the retry listener can capture it.
            final String message = errorMessage;
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (message.equalsIgnoreCase("AddUpdateCart")) {
                        addToCart();
                    } else if (message.equalsIgnoreCase("ProductPincodeVerification")) {
                        verifyPincode(PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""));
                    } else if (message.equalsIgnoreCase("ClearCart")) {
                        // The wait dialog is shown here because clearCart is called directly
                        // rather than through a helper that shows it.
                        AppUtils.showWaitDialog(CommerceProductDetailsActivity.this);

                        try {
                            presenter.clearCart();
                        } catch (Exception exp) {
                            AppLog.logError(exp.getLocalizedMessage());
                        }
                    } else {
                        loadProductDetails();
                    }
                }
            });
        } catch (Exception exp) {
            AppLog.logError(exp.getLocalizedMessage());
        }
    }

    /**
     * Reached after the user confirms a new pincode in onClick. The new value is already saved, so
     * it is verified first, and then the details are reloaded to refresh the cart count and
     * delivery status. Both calls show the wait dialog.
     */
    @Override
    public void onCartCleared(BaseResponseDO changeAddressState) {
        try {
            verifyPincode(PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""));
            loadProductDetails();
        } catch (Exception exp) {
            AppLog.logError(exp.getLocalizedMessage());
        }
    }

    /**
     * Only a status of exactly "1", in any case, counts as deliverable. A null or any other value
     * marks the pincode unverified and shows the red message, which blocks the add-to-cart click.
     */
    @Override
    public void onPincodeVerified(ProductPincodeVerification pincodeVerification) {
        AppUtils.dismissProgress(CommerceProductDetailsActivity.this);

        try {
            if (pincodeVerification.getProductVerificationStatus() != null && pincodeVerification.getProductVerificationStatus().equalsIgnoreCase("1")) {
                pincodeVerified = true;
                AppUtils.showViews(deliveryResultText);
                deliveryResultText.setTextColor(getResources().getColor(R.color.blue));
                deliveryResultText.setText("Delivery available on this pincode");
            } else {
                pincodeVerified = false;
                AppUtils.showViews(deliveryResultText);
                deliveryResultText.setTextColor(getResources().getColor(R.color.red));
                deliveryResultText.setText("Delivery not available on this pincode");
            }
        } catch (Exception exp) {
            AppLog.logError(exp.getLocalizedMessage());
        }
    }

    /**
     * Updates the badge locally instead of reloading: a count of "4" becomes "5", and an empty
     * count becomes "1". It relies on productDetails from an earlier onProductDetails. Any
     * exception is caught and logged, and the snackbar is then skipped.
     */
    @Override
    public void onProductCartAdded(BaseResponseDO addToCartState) {
        AppUtils.dismissProgress(CommerceProductDetailsActivity.this);

        try {
            if (!productDetails.getTotalCartCount().equalsIgnoreCase("")) {
                AppUtils.showViews(cartCountText);
                int newCartCount = Integer.parseInt(productDetails.getTotalCartCount()) + 1;
                productDetails.setTotalCartCount(String.valueOf(newCartCount));
                cartCountText.setText(productDetails.getTotalCartCount());
            } else {
                AppUtils.showViews(cartCountText);
                productDetails.setTotalCartCount("1");
                cartCountText.setText("1");
            }

            // The snackbar text comes from the server response. Its action opens the cart without
            // finishing this screen, unlike the cart icon in onClick.
            AppUtils.showSnackbarWithAction(mainContainer, addToCartState.getMessage(), Snackbar.LENGTH_LONG, "View Cart", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(CommerceProductDetailsActivity.this, CartProductListingActivity.class));
                }
            });
        } catch (Exception exp) {
            AppLog.logError(exp.getLocalizedMessage());
        }
    }

    /**
     * Shows the wait dialog, which onProductCartAdded or onError dismisses.
     */
    public final void addToCart() {
        AppUtils.showWaitDialog(CommerceProductDetailsActivity.this);

        try {
            presenter.addToCart(productId, productVariantId, selectedQuantity, "");
        } catch (Exception exp) {
            AppLog.logError(exp.getLocalizedMessage());
        }
    }

    /**
     * Stores the response and sets each section's visibility from its fields in this order: cart
     * badge, images, name, category, food type, price, stock, variants, store name, pincode
     * status, descriptions. All steps share one try, so an exception stops the remaining steps and
     * leaves their views as they were.
     */
    @Override
    public void onProductDetails(final ProductDetailsDO productDetails) {
        AppUtils.dismissProgress(CommerceProductDetailsActivity.this);

        try {
            // The location row and cart icon appear only when the app-wide hidePincode flag is
            // off; otherwise they stay hidden from onCreate.
            if (!AppApplication.hidePincode) {
                AppUtils.showViews(locationChangeDivider, changeLocationLayout, cartLayout);
            }

            // The service image and its divider are revealed only for one specific app package
            // name.
            if(AppApplication.packageName.equalsIgnoreCase("com.ydl.fitbodyculture")){
                AppUtils.showViews(serviceImage,serviceImageDivider);
            }

            this.productDetails = productDetails;

            // A count of "0" still shows the badge but leaves its text unchanged, while a null or
            // empty count hides it. A count that is not a number throws, which ends the remaining
            // steps.
            if (productDetails.getTotalCartCount() != null && !this.productDetails.getTotalCartCount().equalsIgnoreCase("")) {
                if (Integer.parseInt(this.productDetails.getTotalCartCount()) > 0) {
                    AppUtils.showViews(cartCountText);
                    cartCountText.setText(this.productDetails.getTotalCartCount());
                } else {
                    AppUtils.showViews(cartCountText);
                }
            } else {
                AppUtils.hideViews(cartCountText);
            }

            // A null or empty media list hides the whole image area, indicator included.
            if (this.productDetails.getProductMedia() != null && this.productDetails.getProductMedia().size() > 0) {
                AppUtils.showViews(productImageLayout);

                // A new adapter is built on each response, so a reload replaces the image list.
                ProductMediumAdapter productMediumAdapter = new ProductMediumAdapter(CommerceProductDetailsActivity.this, this.productDetails.getProductMedia());
                productImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                productImageList.setNestedScrollingEnabled(false);
                productImageList.setHasFixedSize(true);
                productImageList.setAdapter(productMediumAdapter);

                // Paging, the indicator and auto-scroll are set up only for two or more images; a
                // single image shows without an indicator.
                if (this.productDetails.getProductMedia().size() > 1) {
                    AppUtils.showViews(pageIndicator);

                    productImageList.setItemAnimator(new DefaultItemAnimator());
                    // PagerSnapHelper.attachToRecyclerView throws when the list already has a
                    // fling listener, which would happen on every reload after the first. Clearing
                    // the listener first lets a new helper attach.
                    productImageList.setOnFlingListener(null);
                    new PagerSnapHelper().attachToRecyclerView(productImageList);
                    pageIndicator.setCount(productMediumAdapter.getItemCount());

                    // Updating on every scroll step as well as at idle keeps the indicator in step
                    // while the user drags, and leaves currentPosition at the image that ends up
                    // on screen.
                    productImageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                pageIndicator.setSelection(currentPosition);
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            pageIndicator.setSelection(currentPosition);
                        }
                    });

                    /*----- Code for automatic scrolling list after 5 seconds on product details ----*/
                    if (scrollRunnable != null) {
                        // Cancels a pending post before starting again, so a reload does not leave
                        // two chains of scroll tasks running at once.
                        handler.removeCallbacks(scrollRunnable);
                    }

                    startImageAutoScroll();
                    /*----- Code for automatic scrolling list after 5 seconds on product details ----*/
                } else {
                    AppUtils.hideViews(pageIndicator);
                }
            } else {
                AppUtils.hideViews(productImageLayout);
            }

            // Name and category are checked independently; each shows only when it is non-empty.
            if (this.productDetails.getProductName() != null && !this.productDetails.getProductName().equalsIgnoreCase("")) {
                AppUtils.showViews(productNameText);
                productNameText.setText(this.productDetails.getProductName());
            } else {
                AppUtils.hideViews(productNameText);
            }

            if (this.productDetails.getCategoryName() != null && !this.productDetails.getCategoryName().equalsIgnoreCase("")) {
                AppUtils.showViews(categoryText);
                categoryText.setText(this.productDetails.getCategoryName());
            } else {
                AppUtils.hideViews(categoryText);
            }

            // Only VEG, NONVEG and VEGAN, in any case, get an icon and label. Any other non-empty
            // type hides the whole row, just as an empty type does.
            if (this.productDetails.getProductType() != null && !this.productDetails.getProductType().equalsIgnoreCase("")) {
                AppUtils.showViews(typeLayout);

                if (this.productDetails.getProductType().equalsIgnoreCase("VEG")) {
                    AppUtils.showViews(typeImage, typeText);
                    typeImage.setImageResource(R.drawable.vegetarian_food_icon);
                    typeText.setText("Veg");
                } else if (this.productDetails.getProductType().equalsIgnoreCase("NONVEG")) {
                    AppUtils.showViews(typeImage, typeText);
                    typeImage.setImageResource(R.drawable.non_vegetarian_food_icon);
                    typeText.setText("Non Veg");
                } else if (this.productDetails.getProductType().equalsIgnoreCase("VEGAN")) {
                    AppUtils.showViews(typeImage, typeText);
                    typeImage.setImageResource(R.drawable.vegan_food_icon);
                    typeText.setText("Vegan");
                } else {
                    AppUtils.hideViews(typeLayout);
                }
            } else {
                AppUtils.hideViews(typeLayout);
            }

            // A discount counts only when it is not "", "0" or "None". It then becomes the new
            // price, and the regular price is shown as the old one. With symbol S, price 500 and
            // discount 450, the texts are S450 and S500; with discount "0", only S500 shows.
            String currencySymbol = AppUtils.getCurrencySymbol(this.productDetails.getCurrencyUnicode());
            String discountPrice = this.productDetails.getDiscountedPrice();
            if (!discountPrice.equals("") && !discountPrice.equals("0") && !discountPrice.equals("None")) {
                AppUtils.showViews(oldPriceText, priceLayout);
                newPriceText.setText(currencySymbol + discountPrice);
                oldPriceText.setText(currencySymbol + this.productDetails.getPrice());
            } else {
                newPriceText.setText(currencySymbol + this.productDetails.getPrice());
                AppUtils.hideViews(oldPriceText);
                AppUtils.showViews(priceLayout);
            }

            // The quantity is parsed as an integer. "3" shows the Add to Cart button, while "0" or
            // a negative value shows the red Out of Stock label instead. A missing value hides
            // both, so the product cannot be added from here.
            if (this.productDetails.getStoreQuantity() != null && !this.productDetails.getStoreQuantity().equalsIgnoreCase("")) {
                if (Integer.parseInt(this.productDetails.getStoreQuantity()) > 0) {
                    inStock = true;
                    AppUtils.hideViews(noStockText);
                    AppUtils.showViews(addToCartButton);
                    addToCartButton.setText("Add to Cart");
                } else {
                    inStock = false;
                    AppUtils.showViews(noStockText);
                    AppUtils.hideViews(addToCartButton);
                    noStockText.setText("Out of Stock");
                    noStockText.setTextColor(getResources().getColor(R.color.errorToast));
                }
            } else {
                inStock = false;
                AppUtils.hideViews(noStockText, addToCartButton);
            }

            // Color fills the first variant slot and size the second. Each slot and its divider
            // appear only when that value is present.
            if (this.productDetails.getColor() != null && !this.productDetails.getColor().equalsIgnoreCase("")) {
                AppUtils.showViews(firstVariantText, firstVariantDivider);
                firstVariantText.setText(this.productDetails.getColor());
            } else {
                AppUtils.hideViews(firstVariantText, firstVariantDivider);
            }

            if (this.productDetails.getSize() != null && !this.productDetails.getSize().equalsIgnoreCase("")) {
                AppUtils.showViews(secondVariantText, secondVariantDivider);
                secondVariantText.setText(this.productDetails.getSize());
            } else {
                AppUtils.hideViews(secondVariantText, secondVariantDivider);
            }

            // The variant slots stay only when showVariant is "1", and the top divider then
            // appears if at least one slot survived the checks above. Otherwise all slots and
            // dividers are hidden, even those that have values.
            if (this.productDetails.getShowVariant() != null && this.productDetails.getShowVariant().equalsIgnoreCase("1")) {
                if ((firstVariantText.getVisibility() == View.VISIBLE) || (secondVariantText.getVisibility() == View.VISIBLE)) {
                    AppUtils.showViews(variantsDivider);
                } else {
                    AppUtils.hideViews(variantsDivider);
                }
            } else {
                AppUtils.hideViews(firstVariantText, firstVariantDivider, secondVariantText, secondVariantDivider, variantsDivider);
            }

            // For one specific package name the store line is hidden, though its text and link are
            // still built.
            if (this.productDetails.getStoreName() != null && !this.productDetails.getStoreName().equalsIgnoreCase("")) {
                if(AppApplication.packageName.equalsIgnoreCase("com.ydl.genuinemeatandseafoods")){
                    AppUtils.hideViews(storeNameText);
                }else{
                    AppUtils.showViews(storeNameText);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("Store Name - ");
                String storeNameLink = this.productDetails.getStoreName();
                builder.append(storeNameLink);
                ClickableSpan storeNameClickable = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        Intent intent = new Intent(CommerceProductDetailsActivity.this, StoreInfoActivity.class);
                        // Uses the storeId from the response, not the storeId field taken from the
                        // intent.
                        intent.putExtra("storeId", productDetails.getStoreId());
                        startActivity(intent);
                    }
                };
                // The span covers only the name after the fixed prefix. "Store Name - " has 13
                // characters, so a 4-character name is clickable from index 13 to 17.
                builder.setSpan(storeNameClickable, builder.length() - storeNameLink.length(), builder.length(), 0);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                storeNameText.setMovementMethod(LinkMovementMethod.getInstance());
                storeNameText.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
                AppUtils.hideViews(storeNameText);
            }

            // When the HIDE_PINCODE string resource is "1", the default pincode from resources is
            // saved and treated as verified, so the user needs no check before adding to the cart.
            // Otherwise a saved pincode is shown in the input, and its status comes from
            // isProductVerified in this response with no separate verification call.
            if (getResources().getString(R.string.HIDE_PINCODE).equalsIgnoreCase("1")) {
                AppUtils.hideViews(deliveryResultText);
                PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", getResources().getString(R.string.DEFAULT_PINCODE));
                pincodeVerified = true;
            } else {
                // With no saved pincode the result line stays hidden, and add-to-cart is blocked
                // until the user verifies one.
                if (PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", "").equalsIgnoreCase("")) {
                    AppUtils.hideViews(deliveryResultText);
                    pincodeVerified = false;
                } else {
                    // The input is prefilled so the user sees which pincode the status line below
                    // refers to.
                    pincodeInput.setText(PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""));
                    
                    if (this.productDetails.getIsProductVerified() != null && this.productDetails.getIsProductVerified().equalsIgnoreCase("1")) {
                        pincodeVerified = true;
                        AppUtils.showViews(deliveryResultText);
                        deliveryResultText.setTextColor(getResources().getColor(R.color.blue));
                        deliveryResultText.setText("Delivery available on this pincode");
                    } else {
                        pincodeVerified = false;
                        AppUtils.showViews(deliveryResultText);
                        deliveryResultText.setTextColor(getResources().getColor(R.color.red));
                        deliveryResultText.setText("Delivery not available on this pincode");
                    }
                }
            }

            if (this.productDetails.getShortDescription() != null && !this.productDetails.getShortDescription().equalsIgnoreCase("")) {
                AppUtils.showViews(shortDescriptionText);
                shortDescriptionText.setText(this.productDetails.getShortDescription());
            } else {
                AppUtils.hideViews(shortDescriptionText);
            }

            if (this.productDetails.getLongDescription() != null && !this.productDetails.getLongDescription().equalsIgnoreCase("")) {
                AppUtils.showViews(longDescriptionText);
                longDescriptionText.setText(this.productDetails.getLongDescription());
            } else {
                AppUtils.hideViews(longDescriptionText);
            }

            // Nutrition values present in the response are joined one per line, and a newline is
            // added only when text already exists. For protein "20" and fats "5" the result is
            // "Protein : 20 g\nFats : 5 g". The first five entries end in " g"; the last four have
            // no unit.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (this.productDetails.getProtein() != null && !this.productDetails.getProtein().equalsIgnoreCase("")) {
                builder.append("Protein : " + this.productDetails.getProtein() + " g");
            }

            if (this.productDetails.getCalories() != null && !this.productDetails.getCalories().equalsIgnoreCase("")) {
                if (builder.length() > 0) {
                    builder.append("\nCalories : " + this.productDetails.getCalories() + " g");
                } else {
                    builder.append("Calories : " + this.productDetails.getCalories() + " g");
                }
            }

            if (this.productDetails.getFats() != null && !this.productDetails.getFats().equalsIgnoreCase("")) {
                if (builder.length() > 0) {
                    builder.append("\nFats : " + this.productDetails.getFats() + " g");
                } else {
                    builder.append("Fats : " + this.productDetails.getFats() + " g");
                }
            }

            if (this.productDetails.getFiber() != null && !this.productDetails.getFiber().equalsIgnoreCase("")) {
                if (builder.length() > 0) {
                    builder.append("\nFiber : " + this.productDetails.getFiber() + " g");
                } else {
                    builder.append("Fiber : " + this.productDetails.getFiber() + " g");
                }
            }

            if (this.productDetails.getCarbs() != null && !this.productDetails.getCarbs().equalsIgnoreCase("")) {
                if (builder.length() > 0) {
                    builder.append("\nCarbs : " + this.productDetails.getCarbs() + " g");
                } else {
                    builder.append("Carbs : " + this.productDetails.getCarbs() + " g");
                }
            }

            if (this.productDetails.getBCAA() != null && !this.productDetails.getBCAA().equalsIgnoreCase("")) {
                if (builder.length() > 0) {
                    builder.append("\nBCAA : " + this.productDetails.getBCAA());
                } else {
                    builder.append("BCAA : " + this.productDetails.getBCAA());
                }
            }

            if (this.productDetails.getEAA() != null && !this.productDetails.getEAA().equalsIgnoreCase("")) {
                if (builder.length() > 0) {
                    builder.append("\nEAA : " + this.productDetails.getEAA());
                } else {
                    builder.append("EAA : " + this.productDetails.getEAA());
                }
            }

            if (this.productDetails.getKCL() != null && !this.productDetails.getKCL().equalsIgnoreCase("")) {
                if (builder.length() > 0) {
                    builder.append("\nKCL : " + this.productDetails.getKCL());
                } else {
                    builder.append("KCL : " + this.productDetails.getKCL());
                }
            }

            if (this.productDetails.getGlutamicAcid() != null && !this.productDetails.getGlutamicAcid().equalsIgnoreCase("")) {
                if (builder.length() > 0) {
                    builder.append("\nGlutamic ACID : " + this.productDetails.getGlutamicAcid());
                } else {
                    builder.append("Glutamic ACID : " + this.productDetails.getGlutamicAcid());
                }
            }

            if (builder.length() > 0) {
                AppUtils.showViews(otherDescriptionText);
                otherDescriptionText.setText(builder);
            } else {
                AppUtils.hideViews(otherDescriptionText);
            }

            // The description heading and container appear only when at least one of the three
            // description views was made visible above.
            if ((shortDescriptionText.getVisibility() == View.VISIBLE) || (longDescriptionText.getVisibility() == View.VISIBLE) || (otherDescriptionText.getVisibility() == View.VISIBLE)) {
                AppUtils.showViews(descriptionContainer, descriptionLabel);
            } else {
                AppUtils.hideViews(descriptionContainer, descriptionLabel);
            }
        } catch (Exception exp) {
            AppLog.logError(exp.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // Both the cart icon and its badge open the cart and close this screen, so leaving the
            // cart does not land back here.
            case R.id.relativeCart:
            case R.id.lblCartCount:
                startActivity(new Intent(CommerceProductDetailsActivity.this, CartProductListingActivity.class));
                finish();
                break;
            // Nothing happens if the entered pincode equals the saved one. A different pincode
            // asks for confirmation because the cart is cleared. On OK the new value is saved
            // before clearCart, so onCartCleared verifies it and a retry from onError reuses it.
            // An empty input shows an error toast.
            case R.id.lblChangeDelivery:
                AppUtils.hideKeyboard(CommerceProductDetailsActivity.this, mainContainer);

                if (!pincodeInput.getText().toString().equals("")) {
                    if (!PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", "").equalsIgnoreCase(pincodeInput.getText().toString())) {
                        AppUtils.showCancelableOptionDialog(CommerceProductDetailsActivity.this, "If you change the pincode then previously added products will be removed from cart", "Alert", "Ok", "Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int selectedButton) {
                                if (selectedButton == DialogInterface.BUTTON_POSITIVE) {
                                    PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", pincodeInput.getText().toString());

                                    AppUtils.showWaitDialog(CommerceProductDetailsActivity.this);
                                    try {
                                        presenter.clearCart();
                                    } catch (Exception exp) {
                                        AppLog.logError(exp.getLocalizedMessage());
                                    }
                                }
                            }
                        }, true, false);
                    }
                } else {
                    AppUtils.showErrorToast(CommerceProductDetailsActivity.this, "Enter valid pincode");
                }
                break;
            // The sheet receives both variant lists through static fields set before it is shown,
            // plus "first" or "second" naming the tapped slot. It opens only when the matching
            // list is non-empty.
            case R.id.txtFirstVariant:
                if (productDetails.getColorVarients() != null) {
                    if (productDetails.getColorVarients().size() > 0) {
                        List<ColorVarient> colorVariant = productDetails.getColorVarients();
                        List<SizeVarient> sizeVariant = productDetails.getSizeVarients();

                        VariantFilterSheet.colorVariants = colorVariant;
                        VariantFilterSheet.sizeVariants = sizeVariant;
                        VariantFilterSheet.variantType = "first";

                        VariantFilterSheet variantFilterSheet = new VariantFilterSheet();
                        variantFilterSheet.show(getSupportFragmentManager(), "");
                    }
                }
                break;
            case R.id.txtSecondVariant:
                if (productDetails.getSizeVarients() != null) {
                    if (productDetails.getSizeVarients().size() > 0) {
                        List<ColorVarient> colorVariant = productDetails.getColorVarients();
                        List<SizeVarient> sizeVariant = productDetails.getSizeVarients();

                        VariantFilterSheet.colorVariants = colorVariant;
                        VariantFilterSheet.sizeVariants = sizeVariant;
                        VariantFilterSheet.variantType = "second";

                        VariantFilterSheet variantFilterSheet = new VariantFilterSheet();
                        variantFilterSheet.show(getSupportFragmentManager(), "");
                    }
                }
                break;
            // The checks run in a fixed order. Payments must be enabled or cash payment allowed,
            // then the pincode must be verified, then the product must be in stock. The first
            // failing check shows its alert, and nothing is sent.
            case R.id.btnAddCart:
                if (AppApplication.isPaymentEnabled || AppApplication.isAllowedEcommerceCashPayment) {
                    AppUtils.hideKeyboard(CommerceProductDetailsActivity.this, mainContainer);

                    if (pincodeVerified) {
                        if (inStock) {
                            addToCart();
                        } else {
                            AppUtils.showAlert(CommerceProductDetailsActivity.this,
                                    "Stock not available", "Alert");
                        }
                    } else {
                        AppUtils.showAlert(CommerceProductDetailsActivity.this,
                                "Please verify the pincode before add the product in the cart", "Alert");
                    }
                } else {
                    AppUtils.showAlert(CommerceProductDetailsActivity.this,
                            "Contact your fitness center for more info on payments", "Payments Disabled");
                }
                break;
            default:
                break;
        }
    }

    /**
     * These listener callbacks have empty bodies. This screen sends only product detail, pincode,
     * add-to-cart and clear-cart requests, which are handled above.
     */
    @Override
    public void onStoreList(StoreListDO storeListDO) {

    }

    @Override
    public void onOrderHistory(OrderHistoryListDO orderHistoryListDO) {

    }

    @Override
    public void onProductList(ProductListDO productListDO) {

    }

    @Override
    public void onCartList(CartListDO cartListDO) {

    }

    @Override
    public void onProductListByCategory(ProductListDO productListDO) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO categoryListDO) {

    }

    @Override
    public void onProductFilters(ProductFilterDO productFilterDO) {

    }

    @Override
    public void onStoreInfo(StoreInfoDO storeInfoDO) {

    }

    @Override
    public void onAddressList(AddressListDO addressListDO) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO base) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO changeAddressState) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO orderPaymentDO) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO paymentStatusDO) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO productListDO) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO subscriptionSlotDO) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO changeAddressState) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO subscriptionMakePaymentDO) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO skipOrderState) {

    }

    /**
     * Creates the task once, reuses it, and posts it after 5000 ms. The task reposts itself, so
     * one call starts a cycle that repeats until removeCallbacks cancels the pending post.
     */
    public final void startImageAutoScroll() {
        if (scrollRunnable == null) {
            scrollRunnable = new ImageScrollTask(CommerceProductDetailsActivity.this);
        }

        handler.postDelayed(scrollRunnable, 5000);
    }
}
