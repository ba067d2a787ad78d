/*
 * Lets the user pick a delivery slot for each store in the cart and then places the order.
 * onCreate wires the views and a repository whose listener is this activity. loadDeliverySlots
 * then reads the checkout values from the launching intent and gives the cart's delivery slot
 * entries to StoreSlotAdapter, together with the shared storeSlots list. A tap on the pay button
 * checks that storeSlots has one entry per delivery slot entry, joins the chosen values into
 * comma-separated strings and calls placeOrder. The repository answers through onOrderPaid or
 * onError; a gateway payment runs in a separate screen started with request code 777, and a
 * completed order is reported back to the caller with result code 125.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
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
import com.zaldeto.arccustomerapp.model.ecommerce.StoreSlotsListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionMakePaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.payment.EcommercePaymentActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeEcommerceActivity;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.StoreSlotAdapter;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class ProductDeliverySlotsActivity extends AppCompatActivity implements View.OnClickListener, EcommerceRepository.EcommerceListener {

    /**
     * Sent back as the "status" extra with result code 125; it is set to 1 only on the two success
     * paths (the DONE button after a gateway payment, and OK after an order needing no gateway).
     */
    public int resultStatus = 0;
    /**
     * Checkout values from paymentType down to cartNote are copied from intent extras in
     * loadDeliverySlots and passed unchanged to makeOrderPayment and, for gateway payments, to the
     * payment screen.
     */
    public String paymentType = "";
    public String addressId = "";
    /**
     * The six slot strings start empty and are rebuilt on each valid pay tap by comma-joining the
     * matching list below, one value per store in storeSlots order.
     */
    public String storeIds = "";
    public String slotIds = "";
    public String slotDates = "";
    public String slotDays = "";
    public String slotStartTimes = "";
    public String slotEndTimes = "";
    public String isCouponValid = "";
    public String couponCode = "";
    public String extraCharges = "";
    public String packagingCharges = "";
    public String deliveryCharges = "";
    public String gstAmount = "";
    public String discountedAmount = "";
    public String cartNote = "";

    /**
     * Scratch lists cleared and refilled from storeSlots on every valid pay tap; they exist only
     * to be joined into the strings above.
     */
    public List<String> storeIdList = new ArrayList<>();
    public List<String> slotIdList = new ArrayList<>();
    public List<String> slotDateList = new ArrayList<>();
    public List<String> slotDayList = new ArrayList<>();
    public List<String> slotStartTimeList = new ArrayList<>();
    public List<String> slotEndTimeList = new ArrayList<>();

    public static final int zeroIndex = 0;

    public RelativeLayout mainContainer;
    public ImageButton backButton;
    public TextView payButton;
    public RecyclerView slotsRecycler;
    public TextView noSlotsLabel;
    public SpinKitView progressView;

    public CartListDO cartList;
    /**
     * Handed to StoreSlotAdapter as the same list object. This class never adds to it; it only
     * compares its size with the cart's delivery slot entries and reads its entries when paying.
     */
    public List<StoreSlotsListDO.StoreSlotsDetails> storeSlots = new ArrayList<>();

    /**
     * Its listener is this activity, so every repository callback below lands here.
     */
    public EcommerceRepository presenter;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_delivery_slots);

        try {
            mainContainer = findViewById(R.id.mainContainer);

            backButton = findViewById(R.id.backBtn);
            payButton = findViewById(R.id.btnPayment);

            NestedScrollView scrollView = findViewById(R.id.scrollView);
            TextView scrollViewHeading = findViewById(R.id.txtScreenHeading);
            slotsRecycler = findViewById(R.id.rvSlots);
            noSlotsLabel = findViewById(R.id.lblNoFound);
            progressView = findViewById(R.id.spinKitView);


            backButton.setOnClickListener(this);
            payButton.setOnClickListener(this);

            // The listener must be assigned before loadDeliverySlots or any request, otherwise the
            // order callbacks would not reach this screen.
            presenter = new EcommerceRepository(this);
            presenter.listener = this;

            // Everything starts hidden so that loadDeliverySlots alone decides whether the list
            // with the pay button or the empty label appears; the spinner is not shown again in
            // this class.
            AppUtils.hideViews(progressView, slotsRecycler, noSlotsLabel, payButton);

            loadDeliverySlots();
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Loading store slots list
     */
    public void loadDeliverySlots() {

        // getStringExtra returns null for a missing key, so any absent extra replaces the ""
        // default of its field with null.
        intent = getIntent();

        paymentType = intent.getStringExtra("paymentType");
        addressId = intent.getStringExtra("addressId");
        isCouponValid = intent.getStringExtra("isCouponValid");
        couponCode = intent.getStringExtra("couponCode");
        extraCharges = getIntent().getStringExtra("extraCharges");
        packagingCharges = intent.getStringExtra("packagingCharges");
        deliveryCharges = intent.getStringExtra("deliveryCharges");
        gstAmount = intent.getStringExtra("gstAmount");
        discountedAmount = intent.getStringExtra("discountedAmount");
        cartNote = intent.getStringExtra("cartNote");

        // The cart arrives serialized; its delivery slot list drives both the adapter and the
        // one-selection-per-entry check in onClick.
        cartList = (CartListDO) intent.getSerializableExtra("cartList");

        try {
            // The list and pay button appear only when there is at least one delivery slot entry;
            // a null cart, null list or empty list shows the empty label instead, so the pay
            // button is never reachable without entries.
            if (cartList != null && cartList.getDeliverySlot() != null && cartList.getDeliverySlot().size() > 0) {
                AppUtils.hideViews(noSlotsLabel);
                AppUtils.showViews(slotsRecycler, payButton);

                StoreSlotAdapter adapter = new StoreSlotAdapter(ProductDeliverySlotsActivity.this, cartList.getDeliverySlot(), this.storeSlots);
                slotsRecycler.setLayoutManager(new LinearLayoutManager(ProductDeliverySlotsActivity.this, RecyclerView.VERTICAL, false));
                // The recycler sits inside a NestedScrollView, so its own nested scrolling is
                // turned off and the outer view does the scrolling.
                slotsRecycler.setNestedScrollingEnabled(false);
                slotsRecycler.setHasFixedSize(true);
                slotsRecycler.setAdapter(adapter);
            } else {
                AppUtils.hideViews(slotsRecycler, payButton);
                AppUtils.showViews(noSlotsLabel);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 777 is handled; the payment screens are started with request code 777
        // from onOrderPaid, and any other result leaves the screen as is.
        if (resultCode == 777) {
            final int status = data.getIntExtra("status", 0);
            // A status of 1 counts as a successful payment; any other value, including the default
            // 0 when the extra is missing, shows the failure dialog.
            if (status == 1) {
                AppUtils.showPaymentDialogSimple(ProductDeliverySlotsActivity.this, R.drawable.payment_success,
                        "THANK YOU!!!", "Your transaction was successful.",
                        "DONE", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.dialog.dismiss();

                                // Marks success so the caller receives status 1 with result code
                                // 125 before this screen closes.
                                resultStatus = 1;

                                Intent intent = new Intent();
                                intent.putExtra("status", resultStatus);
                                setResult(125, intent);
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
                                // This extra action opens the order history calendar and closes
                                // this screen without setting a result, so the caller gets the
                                // default result.
                                Intent intent = new Intent(ProductDeliverySlotsActivity.this, OrderHistoryCalenderActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
            } else {
                AppUtils.showPaymentDialogSimple(ProductDeliverySlotsActivity.this, R.drawable.payment_error,
                        "OOPS!!!", "Your transaction failed.",
                        "RETRY", new View.OnClickListener() {
                            // RETRY only closes the dialog; the user stays on this screen and can
                            // tap pay again, which runs placeOrder again.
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the screen without setting a result, so resultStatus stays 0 and nothing is
        // reported.
        if (id == R.id.backBtn) {
            finish();
        } else if (id == R.id.btnPayment) {
            boolean isSlotSelected = false;

            // Without delivery slot entries there is nothing to pay for, so the tap is ignored.
            if (cartList.getDeliverySlot() == null) return;
            try {
                // Every store entry must have a selection: with 2 delivery slot entries but only 1
                // item in storeSlots the alert is shown and no order is sent.
                if (cartList.getDeliverySlot().size() == storeSlots.size()) {
                    if (storeSlots.size() > 0) {
                        // Start from empty lists so a repeated tap does not duplicate the selection
                        storeIdList.clear();
                        slotIdList.clear();
                        slotDateList.clear();
                        slotDayList.clear();
                        slotStartTimeList.clear();
                        slotEndTimeList.clear();
                        // Values are gathered in storeSlots order, so position i of every joined
                        // string refers to the same store; for example store ids 4 and 9 with slot
                        // ids 12 and 30 give storeIds "4,9" and slotIds "12,30".
                        for (int i = 0; i < storeSlots.size(); i++) {
                            storeIdList.add(storeSlots.get(i).getStoreId());
                            slotIdList.add(storeSlots.get(i).getSlotId());
                            slotDateList.add(storeSlots.get(i).getSlotDate());
                            slotDayList.add(storeSlots.get(i).getSlotDay());
                            slotStartTimeList.add(storeSlots.get(i).getSlotStartTime());
                            slotEndTimeList.add(storeSlots.get(i).getSlotEndTime());
                        }

                        storeIds = TextUtils.join(",", storeIdList);
                        slotIds = TextUtils.join(",", slotIdList);
                        slotDates = TextUtils.join(",", slotDateList);
                        slotDays = TextUtils.join(",", slotDayList);
                        slotStartTimes = TextUtils.join(",", slotStartTimeList);
                        slotEndTimes = TextUtils.join(",", slotEndTimeList);
                    }

                    // Reached when the sizes match; an exception thrown earlier in the block skips
                    // this line, so no order is placed and the failure is only logged at debug
                    // level.
                    isSlotSelected = true;
                } else {
                    AppUtils.showAlert(this, "Please select slot for each store!", "Alert");
                }
            } catch (Exception ex) {
                AppLog.logDebug(ex.getLocalizedMessage());
            }

            if (isSlotSelected) {
                try {
                    placeOrder();
                } catch (Exception ex) {
                    AppLog.logError(ex.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Place Order
     */
    public final void placeOrder() {
        // The wait dialog stays up until onOrderPaid or onError calls dismissProgress; an
        // exception thrown by makeOrderPayment itself is only logged.
        AppUtils.showWaitDialog(this);

        try {
            // Sends the joined slot strings with the checkout values and the current timestamp;
            // the coupon id and total price come from the cart rather than from intent extras.
            presenter.makeOrderPayment(
                    addressId,
                    paymentType,
                    cartList.getCouponCodeId(),
                    cartList.getTotalPrice(),
                    storeIds,
                    slotIds,
                    slotDates,
                    slotDays,
                    slotStartTimes,
                    slotEndTimes,
                    isCouponValid,
                    couponCode,
                    extraCharges,
                    packagingCharges,
                    deliveryCharges,
                    gstAmount,
                    discountedAmount,
                    AppUtils.getCurrentTimestamp(),
                    cartNote
            );
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    /**
     * The repository listener interface requires these callbacks; this screen only places orders,
     * so the cart, address and pincode events are ignored.
     */
    @Override
    public void onCartList(CartListDO cldo) {

    }

    @Override
    public void onCartCleared(BaseResponseDO brdo) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO brdo) {

    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification cldo) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO opdo) {
        AppUtils.dismissProgress(this);

        try {
            // A pg value of "1", compared case-insensitively, means the order still needs an
            // online payment; any other value means the order is complete, so only the success
            // confirmation is shown.
            if (opdo.getPg().equalsIgnoreCase("1")) {
                Intent intent;
                // The gateway name picks the payment screen: "STRIPE" in any letter case opens the
                // Stripe screen, while null, empty or any other name opens the generic payment
                // screen.
                if (opdo.getGatewayName() != null && !opdo.getGatewayName().equalsIgnoreCase("") && opdo.getGatewayName().equalsIgnoreCase("STRIPE")) {
                    intent = new Intent(ProductDeliverySlotsActivity.this, YdlStripeEcommerceActivity.class);
                } else {
                    intent = new Intent(ProductDeliverySlotsActivity.this, EcommercePaymentActivity.class);
                }
                intent.putExtra("gatewayKey", opdo.getGatewayKey());
                intent.putExtra("transactionId", opdo.getTransactionId());
                intent.putExtra("transactionNo", opdo.getTransactionNo());
                // "price" carries the total from the order response, while "paidAmount" below
                // carries the cart total; both are passed so the payment screen receives each.
                intent.putExtra("price", opdo.getTotalPrice());
                intent.putExtra("orderId", opdo.getOrderId());
                intent.putExtra("currencyName", opdo.getCurrencyName());
                intent.putExtra("currencyUnicode", cartList.getCurrencyUnicode());
                intent.putExtra("addressId", addressId);
                intent.putExtra("couponCodeId", cartList.getCouponCodeId());
                intent.putExtra("paidAmount", cartList.getTotalPrice());
                intent.putExtra("isCouponValid", isCouponValid);
                intent.putExtra("couponCode", couponCode);
                intent.putExtra("extraCharges", extraCharges);
                intent.putExtra("packagingCharges", packagingCharges);
                intent.putExtra("deliveryCharges", deliveryCharges);
                intent.putExtra("gstAmount", gstAmount);
                intent.putExtra("discountedAmount", discountedAmount);
                // The slot values go out under singular keys but hold the comma-joined lists built
                // in onClick, one value per store.
                intent.putExtra("storeId", storeIds);
                intent.putExtra("slotId", slotIds);
                intent.putExtra("slotDay", slotDays);
                intent.putExtra("slotDate", slotDates);
                intent.putExtra("slotStartTime", slotStartTimes);
                intent.putExtra("slotEndTime", slotEndTimes);
                // The answer comes back through onActivityResult, which handles it only when the
                // result code is 777.
                startActivityForResult(intent, 777);
            } else {
                AppUtils.showConfirmDialog(this, "Order placed successfully.", "Success", "Ok", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Only the positive button finishes the flow; it returns status 1 with
                        // result code 125 so the caller learns the order was placed.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            dialogInterface.dismiss();
                            resultStatus = 1;

                            Intent intent = new Intent();
                            intent.putExtra("status", resultStatus);
                            setResult(125, intent);
                            finish();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onError(final String param) {
        // Closes the wait dialog opened by placeOrder before the snackbar appears, so a retry
        // opens a fresh one.
        AppUtils.dismissProgress(this);

        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // RETRY resends the order only when the failed request was tagged
                    // "OrderPayment"; for any other tag the action does nothing beyond closing the
                    // snackbar.
                    if (param.equalsIgnoreCase("OrderPayment")) {
                        placeOrder();
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Product, order history and address list callbacks do not apply to slot selection and are
     * left empty.
     */
    @Override
    public void onProductList(ProductListDO pldo) {

    }

    @Override
    public void onOrderHistory(OrderHistoryListDO ohldo) {

    }

    @Override
    public void onAddressList(AddressListDO aldo) {

    }

    /**
     * Subscription callbacks belong to the subscription flow; nothing on this screen starts such a
     * request.
     */
    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO ssdo) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO sopdo) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO sopdo) {

    }

    /**
     * Category, filter and refresh events are not requested here, so these overrides only satisfy
     * the interface.
     */
    @Override
    public void onCategoriesLoaded(CategoryListDO cldo) {

    }

    @Override
    public void onProductListByCategory(ProductListDO pldo) {

    }

    @Override
    public void onProductFilters(ProductFilterDO pfdo) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO pldo) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO pddo) {

    }

    /**
     * Store list and store info callbacks are ignored here; the store data used on this screen
     * comes from the cart's delivery slot entries.
     */
    @Override
    public void onStoreList(StoreListDO sldo) {

    }

    @Override
    public void onStoreInfo(StoreInfoDO sido) {

    }

    @Override
    public void onProductCartAdded(BaseResponseDO brdo) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO brdo) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO sopdo) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO brdo) {

    }

    /**
     * Payment outcomes on this screen come back through onActivityResult rather than this status
     * callback, which stays empty.
     */
    @Override
    public void onPaymentStatus(PaymentStatusDO psdo) {

    }

    /**
     * Skipped-order results are not requested on this screen and are ignored.
     */
    @Override
    public void onSkipOrderDone(BaseResponseDO brdo) {

    }
}
