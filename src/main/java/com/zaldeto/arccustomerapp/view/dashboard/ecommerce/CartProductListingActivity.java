/*
 * Shows the shopper's cart, lets them apply or remove a coupon, and takes checkout from address to
 * payment. Every server call goes through the EcommerceRepository in cartViewModel, with this
 * activity as its listener, so each request starts here behind a wait dialog and is finished in a
 * callback such as onCartList, onAddressList or onOrderPaid. The cart is fetched again on every
 * onResume, and the coupon, charge and address values from the latest response are kept in fields
 * that placeOrder and putCartExtras pass on. Checkout goes buy-now, stock check, address sheet,
 * optional payment-type sheet, optional delivery-slot screen, order call, then a payment screen
 * whose outcome arrives in onActivityResult.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressDO;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CartListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CategoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderHistoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductDetailsDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductFilterDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductPincodeVerification;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreInfoDO;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionMakePaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.payment.EcommercePaymentActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeEcommerceActivity;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.AddressBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.PaymentTypeBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.CartAdapter;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.DeleteCartCallback;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.interfaces.EcommerceInterface;
import com.google.android.material.snackbar.Snackbar;

/**
 * Implements the click, repository, address-sheet, cart-row and payment-type-sheet callback
 * interfaces, so all of them report back to this one screen. The repository callbacks that do not
 * concern the cart are left with empty bodies marked NA.
 */
public class CartProductListingActivity extends AppCompatActivity implements View.OnClickListener,
        EcommerceRepository.EcommerceListener, AddressBottomSheet.AddressSelectedListener,
        CartAdapter.CartActionListener, PaymentTypeBottomSheet.PaymentTypeHost {

    // UI
    public RelativeLayout mainContainer;
    public ImageButton backButton;
    public TextView clearCartText, productListHeading;
    public Button buyNowButton;
    public TextView noFoundText;
    public LinearLayout priceDetailsLayout, priceChargesLayout;
    public RecyclerView cartRecycler;
    public EditText couponCodeInput, orderNoteInput;
    public TextView couponApplyButton, couponAppliedText, couponNotAppliedText, couponCodeLabel,
            cartTotalPriceText, discountedPriceText, totalPriceText, extraChargesText, packagingChargesText,
            deliveryChargesText, gstLabel, gstText;
    public RelativeLayout couponAppliedLayout, cartTotalPriceLayout, discountPriceLayout,
            totalPriceLayout, extraChargesLayout,packagingChargesLayout
            ,deliveryChargesLayout,gstLayout;
    public LinearLayout couponNotAppliedLayout, couponCodeLayout;
    public ImageView cancelCouponImage;
    public static final int DEFAULT_INDEX = 0;

    // DATA
    public EcommerceRepository cartViewModel;
    /**
     * Holds the latest cart from onCartList and is replaced on every reload. Buy-now,
     * onAddressSelected, onOrderPaid and placeOrder read totals, currency, stock and delivery
     * slots from it, so they expect at least one cart response to have arrived.
     */
    public CartListDO cartData;
    public Intent intent;
    /**
     * The add/edit address screen is started with 124 and the delivery-slot screen with 125 (777
     * is used for payment). onActivityResult compares these numbers with the result code that a
     * child returns, so a child screen has to finish with the same number as its result code to be
     * recognised.
     */
    public int addAddressRequestCode = 124, deliverySlotsRequestCode = 125;
    /**
     * Set by deleteCartProduct and read by onCartCleared. When it is non-empty, the toast names
     * the removed product instead of the whole cart.
     */
    public String deletedProductName = "";

    /**
     * Checkout values copied out of each cart response and read by placeOrder and putCartExtras.
     * They start as empty strings, so an extra that was never set is sent as empty text. The
     * coupon fields are reset when the server reports no coupon or an invalid one. The charge
     * fields are only written when a response carries a value, so they keep their last non-empty
     * value when a later response leaves that charge out.
     */
    public String addressId = "", paymentType = "", couponCode = "", couponCodeId = "", isCouponValid = "",
            extraCharges = "", packagingCharges = "", deliveryCharges = "", gstAmount = "", discountedAmount = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_cart_listing);
        // View lookup, listener wiring and repository setup share one try, so an exception here is
        // logged and the screen is left only partly set up rather than crashing.
        try {
            // UI
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            clearCartText = findViewById(R.id.lblClearCart);
            buyNowButton = findViewById(R.id.btnBuyNow);
            TextView heading = findViewById(R.id.txtScreenHeading);
            noFoundText = findViewById(R.id.lblNoFound);
            productListHeading = findViewById(R.id.lblProductList);
            cartRecycler = findViewById(R.id.rvCart);
            couponCodeLayout = findViewById(R.id.lytCouponCode);
            couponCodeLabel = findViewById(R.id.lblCouponCode);
            couponNotAppliedLayout = findViewById(R.id.lytCouponNotApplied);
            couponCodeInput = findViewById(R.id.etCouponCode);
            orderNoteInput = findViewById(R.id.etOrderNote);
            couponApplyButton = findViewById(R.id.lblCouponApply);
            couponNotAppliedText = findViewById(R.id.lblNotCouponApplied);
            couponAppliedLayout = findViewById(R.id.lytCouponApplied);
            couponAppliedText = findViewById(R.id.lblCouponApplied);
            cancelCouponImage = findViewById(R.id.imgCancelCoupon);
            priceDetailsLayout = findViewById(R.id.lytPriceDetails);
            TextView priceDetailsHeading = findViewById(R.id.lblPriceDetails);
            cartTotalPriceLayout = findViewById(R.id.lytCartTotalPrice);
            TextView cartTotalPriceLabel = findViewById(R.id.lblCartTotalPrice);
            cartTotalPriceText = findViewById(R.id.lblCartTotalPriced);
            discountPriceLayout = findViewById(R.id.lytDiscountPrice);
            TextView discountedPriceLabel = findViewById(R.id.lblDiscountPrice);
            discountedPriceText = findViewById(R.id.lblDiscountedPriced);
            totalPriceLayout = findViewById(R.id.lytTotalPrice);
            TextView totalPriceLabel = findViewById(R.id.lblTotalPrice);
            totalPriceText = findViewById(R.id.lblTotalPriced);


            priceChargesLayout = findViewById(R.id.lytPriceCharges);
            extraChargesLayout = findViewById(R.id.lytExtraCharges);
            packagingChargesLayout = findViewById(R.id.lytPackagingCharges);
            deliveryChargesLayout = findViewById(R.id.lytDeliveryCharges);
            gstLayout = findViewById(R.id.lytGst);

            extraChargesText = findViewById(R.id.txtExtraCharges);
            packagingChargesText = findViewById(R.id.txtPackagingCharges);
            deliveryChargesText = findViewById(R.id.txtDeliveryCharges);
            gstLabel = findViewById(R.id.lblGst);
            gstText = findViewById(R.id.txtGst);
            // events
            backButton.setOnClickListener(this);
            clearCartText.setOnClickListener(this);
            buyNowButton.setOnClickListener(this);
            couponApplyButton.setOnClickListener(this);
            cancelCouponImage.setOnClickListener(this);
            // view models
            cartViewModel = new EcommerceRepository(this);
            // The listener is set here in onCreate, which runs before the loadCart in onResume, so
            // the first cart response already has this activity to report to. Cart sections are
            // then hidden until onCartList decides which ones to show.
            cartViewModel.listener = this;
            // hide
            AppUtils.hideViews(productListHeading, cartRecycler, noFoundText, buyNowButton, clearCartText, couponCodeLayout,
                    couponNotAppliedLayout, couponAppliedLayout, priceDetailsLayout, totalPriceLayout,
                    priceChargesLayout);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        // The cart is fetched on every resume, not only in onCreate. Returning from the address,
        // slot or payment screens therefore redraws prices and stock with the server's current
        // data.
        super.onResume();
        // load cart
        loadCart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.btnBuyNow:
                // Checkout opens if either online or cash payment is on. Which of the two applies
                // is decided later in onAddressSelected.
                if (AppApplication.isPaymentEnabled || AppApplication.isAllowedEcommerceCashPayment) {
                    // Before checkout, every cart row whose stock and quantity are both non-empty
                    // is compared numerically. For example, with stock "2" and quantity "3" the
                    // row is flagged. Flagged names are joined with " , ", so rows A and B give "A
                    // , B order quantity exceeded." Any flagged row stops checkout. If no row is
                    // flagged, the address list is loaded.
                    StringBuilder productNames = new StringBuilder();
                    if (cartData.getCartList() != null && cartData.getCartList().size() > 0) {
                        for (int i = 0; i < cartData.getCartList().size(); i++) {
                            if (cartData.getCartList().get(i).getStockQuantity() != null && !cartData.getCartList().get(i).getStockQuantity().equalsIgnoreCase("") &&
                                    cartData.getCartList().get(i).getQuantity() != null && !cartData.getCartList().get(i).getQuantity().equalsIgnoreCase("") &&
                                    Integer.parseInt(cartData.getCartList().get(i).getStockQuantity()) < Integer.parseInt(cartData.getCartList().get(i).getQuantity())) {
                                if (productNames.length() > 0) {
                                    productNames.append(" , ").append(cartData.getCartList().get(i).getProductName());
                                } else {
                                    productNames.append(cartData.getCartList().get(i).getProductName());
                                }
                            }
                        }
                    }

                    if (productNames.length() > 0) {
                        AppUtils.showAlert(this, productNames + " order quantity exceeded.", "Alert");
                    } else {
                        loadAddressList();
                    }
                } else {
                    // Reached only when both online and cash payment are off, so no checkout path
                    // is possible.
                    AppUtils.showAlert(this, "Contact your fitness center for more info on payments", "Payments Disabled");
                }
                break;

            case R.id.lblClearCart:
                // Only the positive button starts clearing. Any other choice falls through the
                // switch and does nothing, leaving the dialog to close on its own. A failed clear
                // comes back through onError with "ClearCart", whose retry calls clearCart again.
                AppUtils.showCancelableOptionDialog(this, "Are you sure you want to clear this cart?", "Alert", "Yes",
                        "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        AppUtils.showWaitDialog(CartProductListingActivity.this);
                                        try {
                                            cartViewModel.clearCart();
                                        } catch (Exception e) {
                                            AppLog.logError(e.getLocalizedMessage());
                                        }
                                        break;
                                }
                            }
                        }, true, false);
                break;

            case R.id.lblCouponApply:
                AppUtils.hideKeyboard(this, mainContainer);
                // A blank or whitespace-only input clears couponCode and shows a field error
                // without calling the server. Otherwise the untrimmed text is stored and the cart
                // is fetched again with it, and onCartList decides from the server's isCouponValid
                // whether the coupon applies.
                if (couponCodeInput.getText().toString().trim().equalsIgnoreCase("")) {
                    couponCodeInput.setError("Enter valid coupon code");
                    couponCode = "";
                } else {
                    couponCode = couponCodeInput.getText().toString();
                    loadCart();
                }
                break;

            case R.id.imgCancelCoupon:
                AppUtils.showOptionDialog(this, "Are you sure you want to remove applied coupon?", "Alert",
                        "Yes", "No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Removing the coupon simply fetches the cart again with
                                        // an empty code. The response then comes back as not valid
                                        // or as no coupon, and onCartList resets the coupon fields
                                        // and rows.
                                        couponCode = "";
                                        loadCart();
                                        break;

                                    default:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }, true);
                break;
        }
    }

    /**
     * Shows the wait dialog and asks the repository for the cart, sending the current coupon code,
     * a fresh timestamp and the order note as they are. onCartList or onError is expected to
     * dismiss the dialog.
     */
    public final void loadCart() {
        AppUtils.showWaitDialog(CartProductListingActivity.this);
        try {
            cartViewModel.loadCart(couponCode, AppUtils.getCurrentTimestamp(), orderNoteInput.getText().toString());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Redraws the whole cart from a response and copies its coupon and charge values into the
     * fields used later for checkout. Each charge row is shown as "+ " plus the currency symbol
     * plus the value, for example "40" with symbol "$" gives "+ $40". An empty or null list gives
     * the empty state and clears the coupon code and id. Any exception is logged, so a partly
     * drawn screen is possible.
     */
    @Override
    public void onCartList(CartListDO cldo) {
        AppUtils.dismissProgress(this);
        try {
            // Stored before anything is drawn, so checkout code always reads the response that the
            // screen is showing.
            this.cartData = cldo;
            buyNowButton.setText("Proceed For Payment");
            AppUtils.showViews(priceChargesLayout);
            // The symbol is worked out once from the response's currency code and put in front of
            // every amount below.
            String currency = AppUtils.getCurrencySymbol(this.cartData.getCurrencyUnicode());
            // A new adapter and layout manager are set on each response instead of the old adapter
            // being updated. Nested scrolling is turned off, which lets the list scroll together
            // with the surrounding layout.
            if (this.cartData.getCartList() != null && this.cartData.getCartList().size() > 0) {
                AppUtils.hideViews(noFoundText);
                AppUtils.showViews(cartRecycler, buyNowButton, clearCartText, productListHeading);
                CartAdapter mAdapter = new CartAdapter(CartProductListingActivity.this, cldo.getCartList(), this);
                cartRecycler.setLayoutManager(new LinearLayoutManager(CartProductListingActivity.this));
                cartRecycler.setNestedScrollingEnabled(false);
                cartRecycler.setHasFixedSize(true);
                cartRecycler.setAdapter(mAdapter);

                if (cartData.getTotalCartCount() != null && !cartData.getTotalCartCount().equalsIgnoreCase("")) {
                    productListHeading.setText("Products (" + cartData.getTotalCartCount() + ")");
                } else {
                    productListHeading.setText("Products");
                }

                if(cartData.getExtraCharges() != null && !cartData.getExtraCharges().equalsIgnoreCase("")){
                    AppUtils.showViews(extraChargesLayout);
                    extraChargesText.setText("+ " +currency+ cartData.getExtraCharges());
                    extraCharges = cartData.getExtraCharges();
                }else {
                    AppUtils.hideViews(extraChargesLayout);
                }

                if(cartData.getPackagingCharges() != null && !cartData.getPackagingCharges().equalsIgnoreCase("")){
                    AppUtils.showViews(packagingChargesLayout);
                    packagingChargesText.setText("+ " +currency +cartData.getPackagingCharges());
                    packagingCharges = cartData.getPackagingCharges();
                }else {
                    AppUtils.hideViews(packagingChargesLayout);
                }

                if(cartData.getDeliveryCharges() != null && !cartData.getDeliveryCharges().equalsIgnoreCase("")){
                    AppUtils.showViews(deliveryChargesLayout);
                    deliveryChargesText.setText("+ " + currency +cartData.getDeliveryCharges());
                    deliveryCharges = cartData.getDeliveryCharges();
                }else {
                    AppUtils.hideViews(deliveryChargesLayout);
                }

                // The GST row appears whenever an amount is present. The server's label is used
                // when given, otherwise "GST". The gstAmount field is only copied inside the
                // labelled branch.
                if(cartData.getGstAmount() != null && !cartData.getGstAmount().equalsIgnoreCase("")){
                    if(cartData.getGstLabel() != null && !cartData.getGstLabel().equalsIgnoreCase("")){
                        gstLabel.setText(cartData.getGstLabel());
                        gstAmount = cartData.getGstAmount();
                    }else {
                        gstLabel.setText("GST");
                    }
                    AppUtils.showViews(gstLayout);
                    gstText.setText("+ " +currency +cartData.getGstAmount());
                }else {
                    AppUtils.hideViews(gstLayout);
                }


                // isCouponValid selects one of three layouts: "1" shows the applied coupon with
                // cart total, discount and final total; "0" shows the coupon input with an invalid
                // message; any other non-empty value hides the coupon section. A null or empty
                // value changes none of the coupon or price rows, so they keep the previous state.
                if (cartData.getIsCouponValid() != null && !cartData.getIsCouponValid().equalsIgnoreCase("")) {
                    isCouponValid = cartData.getIsCouponValid();
                    // Valid coupon: the server's coupon code and id replace the local ones, so the
                    // code sent next is the one the server accepted. For example, cart amount
                    // "500", discount "50" and total "450" show "$500", "- $50" and "$450".
                    if (cartData.getIsCouponValid().equalsIgnoreCase("1")) {
                        // coupon valid
                        AppUtils.hideViews(couponNotAppliedLayout);
                        AppUtils.showViews(couponCodeLayout);
                        couponCodeLabel.setText("Coupon code applied");
                        if (cartData.getCouponCode() != null && !cartData.getCouponCode().equalsIgnoreCase("")) {
                            couponCode = cartData.getCouponCode();
                            AppUtils.showViews(couponAppliedLayout);
                            couponAppliedText.setText("Coupon Code : " + cartData.getCouponCode());
                        } else {
                            couponCode = "";
                            AppUtils.hideViews(couponAppliedLayout);
                        }
                        if (cartData.getCouponCodeId() != null) {
                            couponCodeId = cartData.getCouponCodeId();
                        } else {
                            couponCodeId = "";
                        }

                        if (cartData.getCartAmount() != null && !cartData.getCartAmount().equalsIgnoreCase("")) {
                            AppUtils.showViews(cartTotalPriceLayout);
                            cartTotalPriceText.setText(currency + cartData.getCartAmount());
                        } else {
                            AppUtils.hideViews(cartTotalPriceLayout);
                        }

                        if (cartData.getDiscountedAmount() != null && !cartData.getDiscountedAmount().equalsIgnoreCase("")) {
                            discountedAmount = cartData.getDiscountedAmount();
                            AppUtils.showViews(discountPriceLayout);
                            discountedPriceText.setText("- " + currency + cartData.getDiscountedAmount());
                        } else {
                            AppUtils.hideViews(discountPriceLayout);
                        }

                        // The price-details block depends on the visibility that was just set on
                        // its rows, so these checks must run after the cart-total and discount
                        // rows have been updated.
                        if (cartTotalPriceLayout.getVisibility() == View.VISIBLE ||
                                discountPriceLayout.getVisibility() == View.VISIBLE) {
                            AppUtils.showViews(priceDetailsLayout);
                        } else {
                            AppUtils.hideViews(priceDetailsLayout);
                        }

                        // Only the extra, packaging and delivery rows decide whether the charges
                        // block stays visible. The GST row is not part of this check.
                        if(extraChargesLayout.getVisibility() == View.VISIBLE ||
                                packagingChargesLayout.getVisibility() == View.VISIBLE ||
                                deliveryChargesLayout.getVisibility() == View.VISIBLE){
                                AppUtils.showViews(priceChargesLayout);
                        }else {
                            AppUtils.hideViews(priceChargesLayout);
                        }

                        if (cartData.getTotalPrice() != null && !cartData.getTotalPrice().equalsIgnoreCase("")) {
                            AppUtils.showViews(totalPriceLayout);
                            totalPriceText.setText(currency + cartData.getTotalPrice());
                        } else {
                            AppUtils.hideViews(totalPriceLayout);
                        }
                    } else if (cartData.getIsCouponValid().equalsIgnoreCase("0")) {
                        // coupon invalid
                        AppUtils.hideViews(couponAppliedLayout, priceDetailsLayout);
                        // Invalid coupon: the coupon code, id and discount are cleared, so
                        // placeOrder sends no coupon, and the input is emptied for a new attempt.
                        AppUtils.showViews(couponCodeLayout, couponNotAppliedLayout);
                        couponCode = "";
                        couponCodeId = "";
                        discountedAmount = "";
                        couponCodeInput.setText("");
                        couponCodeInput.setHint("Enter Coupon Code");
                        couponCodeLabel.setText("Coupon");

                        // Without a coupon, the cart-total row is shown only alongside at least
                        // one charge row. With no charges, the price details and charges blocks
                        // are both hidden and only the final total remains.
                        if(extraChargesLayout.getVisibility() == View.VISIBLE ||
                                packagingChargesLayout.getVisibility() == View.VISIBLE ||
                                deliveryChargesLayout.getVisibility() == View.VISIBLE){
                            AppUtils.showViews(priceChargesLayout);
                            if (cartData.getCartAmount() != null && !cartData.getCartAmount().equalsIgnoreCase("")) {
                                AppUtils.hideViews(discountPriceLayout);
                                AppUtils.showViews(priceDetailsLayout, cartTotalPriceLayout);
                                cartTotalPriceText.setText(currency + cartData.getCartAmount());
                            } else {
                                AppUtils.hideViews(priceDetailsLayout);
                            }
                        }else {
                            AppUtils.hideViews(priceDetailsLayout, priceChargesLayout);
                        }

                        // "Coupon code is invalid" appears only when the server sends back a code,
                        // which separates a rejected code from a response that just lacks a
                        // coupon.
                        if (cartData.getCouponCode() != null && !cartData.getCouponCode().equalsIgnoreCase("")) {
                            AppUtils.showViews(couponNotAppliedText);
                            couponNotAppliedText.setText("Coupon code is invalid");
                        } else {
                            AppUtils.hideViews(couponNotAppliedText);
                        }
                        if (cartData.getTotalPrice() != null && !cartData.getTotalPrice().equalsIgnoreCase("")) {
                            AppUtils.showViews(totalPriceLayout);
                            totalPriceText.setText(currency + cartData.getTotalPrice());
                        } else {
                            AppUtils.hideViews(totalPriceLayout);
                        }
                    } else {
                        // no coupon added
                        couponCode = "";
                        // Hiding the whole coupon section means the apply input cannot be reached
                        // while the server reports no coupon state.
                        couponCodeId = "";
                        AppUtils.hideViews(couponCodeLayout);
                    }
                }
            } else {
                // empty state
                AppUtils.hideViews(cartRecycler, buyNowButton, clearCartText, productListHeading, couponCodeLayout);
                // The coupon is reset in the empty state, so a later cart does not start with a
                // leftover coupon code or id.
                AppUtils.showViews(noFoundText);
                couponCode = "";
                couponCodeId = "";
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onProductList(ProductListDO pldo) {
        // NA
    }

    /**
     * A cart change is confirmed with the server's message and then the cart is fetched again, so
     * totals and charges always come from the server rather than being recalculated here.
     */
    @Override
    public void onProductCartAdded(BaseResponseDO brdo) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showInfoToast(CartProductListingActivity.this, brdo.getMessage());
            loadCart();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Called with the address id from the address sheet. The wait dialog is dismissed and the
     * address list reloaded in onDeleteAddressDone.
     */
    @Override
    public void onAddressDelete(String cartModel) {
        AppUtils.showWaitDialog(CartProductListingActivity.this);
        cartViewModel.deleteAddress(cartModel);
    }

    /**
     * The errorFrom key chooses what to do. "AddUpdateCart" silently fetches the cart again. Every
     * other key shows a snackbar whose RETRY repeats the call that matches the key. An unknown key
     * still shows the snackbar, but RETRY then does nothing.
     */
    @Override
    public void onError(String errorFrom) {
        AppUtils.dismissProgress(this);
        if (errorFrom.equalsIgnoreCase("AddUpdateCart")) {
            loadCart();
        } else {
            try {
                AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (errorFrom.equalsIgnoreCase("CartList")) {
                            loadCart();
                        } else if (errorFrom.equalsIgnoreCase("ClearCart")) {
                            AppUtils.showWaitDialog(CartProductListingActivity.this);
                            try {
                                cartViewModel.clearCart();
                            } catch (Exception e) {
                                AppLog.logError(e.getLocalizedMessage());
                            }
                        } else if (errorFrom.equalsIgnoreCase("AddressList")) {
                            loadAddressList();
                        } else if (errorFrom.equalsIgnoreCase("OrderPayment")) {
                            // Repeats the order call with the address, payment type and coupon
                            // fields that are still stored, so the retry sends the same order
                            // values as the failed attempt.
                            placeOrder();
                        }
                    }
                });
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
    }

    /**
     * When pg is "1", a payment screen is opened. A gatewayName of "STRIPE", in any letter case,
     * picks the Stripe screen, and any other or empty name picks EcommercePaymentActivity.
     * Otherwise the order needs no payment, and a success dialog leads to the order history. Both
     * screens receive the same set of extras.
     */
    @Override
    public void onOrderPaid(OrderPaymentDO opdo) {
        AppUtils.showWaitDialog(CartProductListingActivity.this);
        try {
            if (opdo.getPg().equalsIgnoreCase("1")) {
                // make payment
                Intent intent;
                if (opdo.getGatewayName() != null && !opdo.getGatewayName().equalsIgnoreCase("")) {
                    if (opdo.getGatewayName().equalsIgnoreCase("STRIPE")) {
                        intent = new Intent(CartProductListingActivity.this, YdlStripeEcommerceActivity.class);
                    } else {
                        intent = new Intent(CartProductListingActivity.this, EcommercePaymentActivity.class);
                    }
                } else {
                    intent = new Intent(CartProductListingActivity.this, EcommercePaymentActivity.class);
                }
                intent.putExtra("gatewayKey", opdo.getGatewayKey());
                intent.putExtra("transactionId", opdo.getTransactionId());
                intent.putExtra("transactionNo", opdo.getTransactionNo());
                intent.putExtra("price", opdo.getTotalPrice());
                intent.putExtra("orderId", opdo.getOrderId());
                // The address and coupon id chosen in this screen are passed on together with the
                // server's transaction values, and the paid amount comes from the cart total that
                // is shown.
                intent.putExtra("addressId", addressId);
                intent.putExtra("couponCodeId", couponCodeId);
                intent.putExtra("paidAmount", cartData.getTotalPrice());
                // The store and slot extras are sent empty because no delivery slot is chosen on
                // this path.
                intent.putExtra("storeId", "");
                intent.putExtra("slotId", "");
                intent.putExtra("slotDay", "");
                intent.putExtra("slotDate", "");
                intent.putExtra("slotStartTime", "");
                intent.putExtra("slotEndTime", "");
                putCartExtras(intent);
                intent.putExtra("currencyName", opdo.getCurrencyName());
                intent.putExtra("currencyUnicode", cartData.getCurrencyUnicode());
                // 777 is the code that onActivityResult expects back as the result code of a
                // payment screen, along with a status extra.
                startActivityForResult(intent, 777);
            } else {
                // no payment
                AppUtils.showConfirmDialog(CartProductListingActivity.this, "Order placed successfully.",
                        "Success", "Ok", "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        // The cart screen is finished after opening the order
                                        // history, so Back does not return to a cart that has
                                        // already been ordered.
                                        startActivity(new Intent(CartProductListingActivity.this, OrderHistoryCalenderActivity.class));
                                        finish();
                                        break;
                                }
                            }
                        });
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * After a delete, the address list is fetched again, which opens a new address sheet with the
     * remaining addresses.
     */
    @Override
    public void onDeleteAddressDone(BaseResponseDO brdo) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showInfoToast(CartProductListingActivity.this, getResources().getString(R.string.lbl_address_deleted));
            loadAddressList();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Each address-list response opens a new AddressBottomSheet with an empty tag. The user's
     * choice comes back through onAddressSelected, and add, edit and delete come back through
     * onAddAddressClick, onEditAddress and onAddressDelete.
     */
    @Override
    public void onAddressList(AddressListDO aldo) {
        AppUtils.dismissProgress(this);
        try {
            AddressBottomSheet bottomSheet = AddressBottomSheet.newInstance(aldo.getAddress(),"");
            bottomSheet.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The payment type passed by the sheet is not used here. The two app flags decide instead:
     * both on opens the payment-type sheet; only cash forces "CASH"; anything else forces
     * "ONLINE". From buy-now, both flags off cannot reach this method, because onClick requires at
     * least one of them.
     */
    @Override
    public void onAddressSelected(String addressId, String paymentType) {
        try {
            this.addressId = addressId;
            if (AppApplication.isPaymentEnabled && AppApplication.isAllowedEcommerceCashPayment) {
                // show bottom sheet for selecting payment type
                PaymentTypeBottomSheet paymentTypeBottomSheet = new PaymentTypeBottomSheet();
                paymentTypeBottomSheet.show(getSupportFragmentManager(), "");
            } else if (!AppApplication.isPaymentEnabled && AppApplication.isAllowedEcommerceCashPayment) {
                // only cash payment allowed
                if (cartData.getDeliverySlot() != null && cartData.getDeliverySlot().size() > 0) {
                    // If the cart has delivery slots, the slot screen takes the cart, address,
                    // note, payment type and coupon/charge extras, and the order is expected to be
                    // placed from there. Without slots, the order is placed directly from here.
                    intent = new Intent(this, ProductDeliverySlotsActivity.class);
                    intent.putExtra("cartList", cartData);
                    intent.putExtra("addressId", addressId);
                    intent.putExtra("cartNote", orderNoteInput.getText().toString());
                    intent.putExtra("paymentType", "CASH");
                    putCartExtras(intent);
                    startActivityForResult(intent, deliverySlotsRequestCode);
                } else {
                    this.paymentType = "CASH";
                    placeOrder();
                }
            } else {
                //only online payment allowed
                if (cartData.getDeliverySlot() != null && cartData.getDeliverySlot().size() > 0) {
                    intent = new Intent(this, ProductDeliverySlotsActivity.class);
                    intent.putExtra("cartList", cartData);
                    intent.putExtra("addressId", addressId);
                    intent.putExtra("cartNote", orderNoteInput.getText().toString());
                    intent.putExtra("paymentType", "ONLINE");
                    putCartExtras(intent);
                    // This slot screen is started with 777, so it reports back through the
                    // payment-result branch of onActivityResult and not through
                    // deliverySlotsRequestCode.
                    startActivityForResult(intent, 777);
                } else {
                    // The payment type is stored before placeOrder because placeOrder reads the
                    // field and not an argument.
                    this.paymentType = "ONLINE";
                    placeOrder();
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows the wait dialog and asks for the saved addresses. onAddressList or onError dismisses
     * the dialog. This is used by buy-now, by the address retry, after an address delete and after
     * the add/edit screen returns.
     */
    public final void loadAddressList() {
        AppUtils.showWaitDialog(CartProductListingActivity.this);
        cartViewModel.loadAddresses();
    }

    /**
     * Reused for both a single-product delete and a full clear. The toast text depends only on
     * whether deletedProductName is non-empty. The cart is always fetched again afterwards, which
     * shows the empty state when nothing is left.
     */
    @Override
    public void onCartCleared(BaseResponseDO brdo) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showInfoToast(CartProductListingActivity.this, (deletedProductName != null && !deletedProductName.equalsIgnoreCase("")) ?
                    deletedProductName + " deleted successfully" : "Cart deleted successfully");
            loadCart();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO brdo) {

    }

    /**
     * Shows its own toast and hides the list and the empty text before fetching the cart again, so
     * neither shows until the next response decides.
     */
    public void onClearCartDone(BaseResponseDO brdo) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showInfoToast(CartProductListingActivity.this, "Cart cleared successfully");
            AppUtils.hideViews(noFoundText, cartRecycler);
            loadCart();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onStoreList(StoreListDO sldo) {
        // NA
    }

    @Override
    public void onStoreInfo(StoreInfoDO sido) {
        // NA
    }

    @Override
    public void onCategoriesLoaded(CategoryListDO cldo) {
        // NA
    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification ppv) {
        // NA
    }

    @Override
    public void onAddAddressDone(BaseResponseDO brdo) {
        // NA
    }

    @Override
    public void onProductDetails(ProductDetailsDO pddo) {
        // NA
    }

    @Override
    public void onOrderHistory(OrderHistoryListDO ohldo) {
        // NA
    }

    @Override
    public void onPaymentStatus(PaymentStatusDO psdo) {
        // NA
    }

    @Override
    public void onProductFilters(ProductFilterDO pfdo) {
        // NA
    }

    @Override
    public void onProductListRefreshed(ProductListDO pldo) {
        // NA
    }

    @Override
    public void onProductListByCategory(ProductListDO pldo) {
        // NA
    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO smpdo) {
        // NA
    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO sopdo) {
        // NA
    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO sopdo) {
        // NA
    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO ssdo) {
        // NA
    }

    @Override
    public void onSkipOrderDone(BaseResponseDO brdo) {
        // NA
    }

    /**
     * Deletes one cart row by calling the API service on EcommerceRepository directly with the
     * stored user id and the row's cart id. The result goes through a DeleteCartCallback built
     * from cartViewModel, so it reaches this activity through the repository's listener rather
     * than here. The product name is saved first so it is available to onCartCleared.
     */
    public void deleteCartProduct(String cartId, String productName) {
        AppUtils.showWaitDialog(CartProductListingActivity.this);
        try {
            deletedProductName = productName;
            EcommerceInterface apiService = EcommerceRepository.ecommerceApi;
            apiService.deleteCartProduct(AppConstants.apiKey, "application/x-www-form-urlencoded",
                    PrefsManager.getInstance().getString("USER_ID", ""), cartId)
                    .enqueue(new DeleteCartCallback(cartViewModel));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Adding and editing an address both open AddAddressActivity with 124. Editing also sends the
     * existing AddressDO, so the same screen can be filled in for an update.
     */
    @Override
    public void onAddAddressClick() {
        intent = new Intent(this, AddAddressActivity.class);
        startActivityForResult(intent, addAddressRequestCode);
    }

    @Override
    public void onEditAddress(AddressDO addressData) {
        intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("addressDO", addressData);
        startActivityForResult(intent, addAddressRequestCode);
    }

    /**
     * Takes the payment type chosen in the payment-type sheet. It is stored first because both the
     * slot screen's extras and placeOrder read the field. With delivery slots, the slot screen is
     * opened with 125; without them, the order is placed immediately.
     */
    public void proceedWithPaymentType(String paymentType) {
        try {
            this.paymentType = paymentType;
            if (this.cartData.getDeliverySlot() != null && this.cartData.getDeliverySlot().size() > 0) {
                // move to delivery slots
                intent = new Intent(this, ProductDeliverySlotsActivity.class);
                intent.putExtra("cartList", this.cartData);
                intent.putExtra("cartNote", orderNoteInput.getText().toString());
                intent.putExtra("addressId", addressId);
                intent.putExtra("paymentType", paymentType);
                putCartExtras(intent);
                startActivityForResult(intent, deliverySlotsRequestCode);
            } else {
                // place order
                placeOrder();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Sends the order with the stored address, payment type, coupon and charge fields and the cart
     * total. The six empty strings fill the store and slot parameters, which this screen never
     * sets. The response arrives in onOrderPaid, or in onError with "OrderPayment".
     */
    public final void placeOrder() {
        AppUtils.showWaitDialog(CartProductListingActivity.this);
        try {
            cartViewModel.makeOrderPayment(addressId, paymentType, couponCodeId, cartData.getTotalPrice(),
                    "", "", "", "", "", "",
                    isCouponValid, couponCode, extraCharges, packagingCharges, deliveryCharges,
                    gstAmount, discountedAmount, AppUtils.getCurrentTimestamp(), orderNoteInput.getText().toString());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Copies the coupon and charge fields into an intent so that the slot and payment screens
     * receive the same values the cart showed. Every caller sends this same set, so a new checkout
     * value should be added here and not at each call.
     */
    public void putCartExtras(Intent intent) {
        intent.putExtra("isCouponValid", isCouponValid);
        intent.putExtra("couponCode", couponCode);
        intent.putExtra("extraCharges", extraCharges);
        intent.putExtra("packagingCharges", packagingCharges);
        intent.putExtra("deliveryCharges", deliveryCharges);
        intent.putExtra("gstAmount", gstAmount);
        intent.putExtra("discountedAmount", discountedAmount);
    }

    /**
     * Every branch reads the status extra from the returned intent. A status of 1 means success,
     * and a missing status reads as 0, which counts as failure. The branches are separate ifs, so
     * a result code can match more than one of them only if the codes become equal.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // child screens report back through the result code
        if (resultCode == addAddressRequestCode && data.getIntExtra("status", 0) == 1) {
            // After an address is added or edited, the list is fetched again, so the sheet reopens
            // with the updated addresses.
            loadAddressList();
        }
        // Success from the slot screen means the order was placed there, so this screen opens the
        // order history and closes.
        if (resultCode == deliverySlotsRequestCode && data.getIntExtra("status", 0) == 1) {
            startActivity(new Intent(CartProductListingActivity.this, OrderHistoryCalenderActivity.class));
            finish();
        }
        if (resultCode == 777) {
            int status = data.getIntExtra("status", 0);
            // The payment dialog is given handlers for its main button, its secondary button,
            // dismiss and a final action. On success, DONE and the last handler both open the
            // order history and finish this screen.
            if (status == 1) {
                AppUtils.showPaymentDialogSimple(this, R.drawable.payment_success, "THANK YOU!!!",
                        "Your transaction was successful.", "DONE", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.dialog.dismiss();
                                startActivity(new Intent(CartProductListingActivity.this, OrderHistoryCalenderActivity.class));
                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.dialog.dismiss();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                            }
                        }, status, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(CartProductListingActivity.this, OrderHistoryCalenderActivity.class));
                                finish();
                            }
                        });
            } else {
                // On failure, RETRY and the secondary button only dismiss the dialog. The cart
                // stays on screen and is fetched again in onResume, so checkout can be started
                // again from buy-now.
                AppUtils.showPaymentDialogSimple(this, R.drawable.payment_error, "OOPS!!!",
                        "Your transaction failed.", "RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.dialog.dismiss();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                            }
                        }, status, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
            }
        }
    }
}
