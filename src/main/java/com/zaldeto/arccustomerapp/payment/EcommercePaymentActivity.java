/*
 * Takes an order's price and details from the launching Intent, opens Razorpay checkout for that
 * amount, then reports the outcome to the server and returns a result to the caller. onCreate
 * copies the Intent extras into fields and opens checkout. Razorpay later calls onPaymentSuccess
 * or onPaymentError, and both go through sendPaymentStatus, which posts every stored field with
 * the status and shows a wait dialog. The server reply arrives in onPaymentStatus or onError,
 * which dismiss that dialog, set result code 777 with a status extra of 1 or 0, and finish. Back
 * and home presses open a confirm dialog instead of leaving at once.
 */
package com.zaldeto.arccustomerapp.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionMakePaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.PaymentStatusCallback;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts both as Razorpay's result listener and as the repository listener, so one instance receives
 * the gateway outcome and then the server's reply to it.
 */
public class EcommercePaymentActivity extends AppCompatActivity implements PaymentResultListener, EcommerceRepository.EcommerceListener {

    public WebView paymentWebView;
    public String transactionId,addressId;
    /**
     * Value placed in the status extra when the server accepts the payment; the failure paths put
     * 0 directly.
     */
    public int successStatus=1;
    /**
     * Set to "1" on gateway success or "0" on gateway error just before sendPaymentStatus, which
     * sends it as the status value.
     */
    public String paymentResult="";
    public String gatewayKey="";
    public String orderId;
    public String couponCodeId="";
    public String paidAmount="";
    /**
     * storeId and the slot fields are overwritten from the Intent without checks in onCreate, so
     * they become null when the caller omits those extras.
     */
    public String storeId="",slotId="", slotDate="",slotDay="",slotStartTime="",slotEndTime="";
    /**
     * Coupon and charge fields keep "" unless the Intent carries a non-empty value for them.
     */
    public String isCouponValid="",couponCode="",extraCharges="",packagingCharges="",deliveryCharges="",gstAmount="",discountedAmount="";
    /**
     * Holds the price in currency subunits once onCreate has multiplied it by 100.
     */
    public Double amount;
    /**
     * Used as the checkout currency unless the Intent supplies a non-empty currencyName.
     */
    public String currencyName="INR";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_umoney);
        RelativeLayout container = findViewById(R.id.container);
        // Preloads Razorpay checkout resources so that open() further down starts faster.
        com.razorpay.Checkout.preload(getApplicationContext());
        transactionId = getIntent().getStringExtra("transactionId");
        addressId = getIntent().getStringExtra("addressId");
        gatewayKey = getIntent().getStringExtra("gatewayKey");
        orderId = getIntent().getStringExtra("orderId");
        storeId = getIntent().getStringExtra("storeId");
        slotId = getIntent().getStringExtra("slotId");
        slotDay = getIntent().getStringExtra("slotDay");
        slotDate = getIntent().getStringExtra("slotDate");
        slotStartTime = getIntent().getStringExtra("slotStartTime");
        slotEndTime = getIntent().getStringExtra("slotEndTime");
        // Each optional extra replaces its default only when present and non-empty, so these
        // fields stay "" rather than null when the caller leaves them out.
        if(getIntent().getStringExtra("couponCodeId")!=null && !getIntent().getStringExtra("couponCodeId").equalsIgnoreCase(""))
            couponCodeId = getIntent().getStringExtra("couponCodeId");
        if(getIntent().getStringExtra("paidAmount")!=null && !getIntent().getStringExtra("paidAmount").equalsIgnoreCase(""))
            paidAmount = getIntent().getStringExtra("paidAmount");
        if(getIntent().getStringExtra("isCouponValid")!=null && !getIntent().getStringExtra("isCouponValid").equalsIgnoreCase(""))
            isCouponValid = getIntent().getStringExtra("isCouponValid");
        if(getIntent().getStringExtra("couponCode")!=null && !getIntent().getStringExtra("couponCode").equalsIgnoreCase(""))
            couponCode = getIntent().getStringExtra("couponCode");
        if(getIntent().getStringExtra("extraCharges")!=null && !getIntent().getStringExtra("extraCharges").equalsIgnoreCase(""))
            extraCharges = getIntent().getStringExtra("extraCharges");
        if(getIntent().getStringExtra("packagingCharges")!=null && !getIntent().getStringExtra("packagingCharges").equalsIgnoreCase(""))
            packagingCharges = getIntent().getStringExtra("packagingCharges");
        if(getIntent().getStringExtra("deliveryCharges")!=null && !getIntent().getStringExtra("deliveryCharges").equalsIgnoreCase(""))
            deliveryCharges = getIntent().getStringExtra("deliveryCharges");
        if(getIntent().getStringExtra("gstAmount")!=null && !getIntent().getStringExtra("gstAmount").equalsIgnoreCase(""))
            gstAmount = getIntent().getStringExtra("gstAmount");
        if(getIntent().getStringExtra("discountedAmount")!=null && !getIntent().getStringExtra("discountedAmount").equalsIgnoreCase(""))
            discountedAmount = getIntent().getStringExtra("discountedAmount");
        if(getIntent().getStringExtra("currencyName")!=null && !getIntent().getStringExtra("currencyName").equalsIgnoreCase(""))
            currencyName = getIntent().getStringExtra("currencyName");
        final Activity activity = this;
        final com.razorpay.Checkout checkout = new com.razorpay.Checkout();
        checkout.setKeyID(gatewayKey);
        try {
            JSONObject options = new JSONObject();
            options.put("name", AppConstants.appName);
            options.put("description", getIntent().getStringExtra("description"));
            AppConfig.getInstance();
            // Uses the brand image URL when it is set, otherwise the stored FC_IMAGE preference,
            // which falls back to an empty string.
            options.put("image", !AppConstants.brandImageUrl.equals("") ? AppConstants.brandImageUrl : PrefsManager.getInstance().getString("FC_IMAGE", ""));
            options.put("currency", currencyName);
            // A missing price makes parseDouble throw, and a non-numeric one throws
            // NumberFormatException; either case lands in the catch below, so no checkout opens.
            amount = Double.parseDouble(getIntent().getStringExtra("price"));
            amount = amount * 100;
            // Razorpay takes the smallest currency unit. A price of "499.50" becomes 49950.0 and
            // is sent as "49950". Rounding absorbs floating error: 19.99 * 100 gives
            // 1998.9999999999998, which rounds to 1999.
            options.put("amount", String.valueOf((int) Math.round(amount)));//pass amount in currency subunits

            JSONObject prefill = new JSONObject();
            // Prefills the checkout with the stored email and mobile number, or with empty strings
            // if none are saved.
            prefill.put("email", PrefsManager.getInstance().getString("USER_EMAIL",""));
            prefill.put("contact", PrefsManager.getInstance().getString("USER_MOBILE",""));
            options.put("prefill", prefill);
            // Opens checkout over this activity; the outcome comes back later, asynchronously,
            // through onPaymentSuccess or onPaymentError.
            checkout.open(activity, options);
        } catch(Exception e) {
            // Any failure while building the options or opening checkout only shows a toast; no
            // result is set here.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Looked up after checkout has opened; sendPaymentStatus hides it once a gateway result
        // arrives.
        paymentWebView = findViewById(R.id.payumoney_webview);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home in the action bar asks for confirmation first; the event is still passed on
                // to the superclass afterwards.
                AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new EcommercePaymentClickListener(this));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; leaving depends on the listener given to the
        // confirm dialog.
        AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new EcommercePaymentClickListener(this));
    }

    //=========================================== RAZORPAY PAYMENT SECTION ===========================================

    @Override
    public void onPaymentSuccess(String s) {
        // Razorpay passes the payment ID here, and it is forwarded along with status "1".
        paymentResult = "1";
        sendPaymentStatus(paymentResult, s);
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Status "0" is reported together with the string the gateway supplied; the error code is
        // not sent.
        paymentResult = "0";
        sendPaymentStatus(paymentResult, s);
    }

    public void sendPaymentStatus(String status, String razorpayPaymentID) {
        paymentWebView.setVisibility(View.GONE);
        EcommerceRepository repository = new EcommerceRepository(this);
        // Set before the call is queued, so the repository's callback can report back to this
        // activity's listener methods.
        repository.listener = this;
        String mAddressId = addressId;
        String mTransactionId = transactionId;
        // An empty gateway string falls back to transactionId, so the paymentId field still
        // carries an identifier.
        String mPaymentId = razorpayPaymentID.equals("") ? transactionId : razorpayPaymentID;
        String mProductsOrder = orderId;
        String mCouponCodeId = couponCodeId;
        String mPaidAmount = paidAmount;
        String mStoreId = storeId;
        String mSlotId = slotId;
        String mSlotDate = slotDate;
        String mSlotDay = slotDay;
        String mIsCouponValid = isCouponValid;
        String mCouponCode = couponCode;
        String mExtraCharges = extraCharges;
        String mPackagingCharges = packagingCharges;
        String mDeliveryCharges = deliveryCharges;
        String mGstAmount = gstAmount;
        String mDiscountedAmount = discountedAmount;
        String mSlotStartTime = slotStartTime;
        String mSlotEndTime = slotEndTime;
        String timeStamp = AppUtils.getCurrentTimestamp();
        // Arguments are positional and must stay in the order the API method declares. The user id
        // defaults to "0" when none is stored, and the timestamp is taken at the moment of
        // sending.
        Call<BaseResponseDO> call = EcommerceRepository.ecommerceApi.sendPaymentStatus(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID","0"), mAddressId, mTransactionId, status, mPaymentId, mProductsOrder, mCouponCodeId, mPaidAmount, mStoreId, mSlotId, mSlotDate, mSlotDay, mSlotStartTime, mSlotEndTime, mIsCouponValid, mCouponCode, mExtraCharges, mPackagingCharges, mDeliveryCharges, mGstAmount, mDiscountedAmount, timeStamp);
        call.enqueue(new PaymentStatusCallback(repository));
        // The wait dialog shown here is dismissed in onPaymentStatus or in onError.
        AppUtils.showWaitDialog(this);
    }

    @Override
    public void onPaymentStatus(PaymentStatusDO psdo) {
        AppUtils.dismissProgress(this);
        // Only "FL" counts as a failure; any other status returns success, and the address id is
        // added to the result.
        if(psdo.getPaymentStatus().equals("FL")) {
            Intent intent = new Intent();
            intent.putExtra("transactionID", transactionId);
            intent.putExtra("status", 0);
            // Both branches use result code 777, so the caller tells the outcomes apart by the
            // status extra, 0 or successStatus.
            setResult(777, intent);
            finish();
        }
        else {
            Intent intent = new Intent();
            intent.putExtra("transactionID", transactionId);
            intent.putExtra("status", successStatus);
            intent.putExtra("addressId", addressId);
            setResult(777, intent);
            finish();
        }
    }

    @Override
    public void onError(String errorResponse) {
        AppUtils.dismissProgress(this);
        // On a network or server error, the result waits until the user taps OK, then returns
        // status 0 with result code 777.
        AppUtils.showConfirmDialog(this, "Something went wrong", "Payment Failed", "OK", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra("transactionID", transactionId);
                intent.putExtra("status", 0);
                setResult(777, intent);
                finish();
            }
        });
    }

    /**
     * The remaining listener callbacks are empty; this screen acts only on onPaymentStatus and
     * onError.
     */
    @Override
    public void onProductList(ProductListDO pldo) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO pldo) {

    }

    @Override
    public void onProductCartAdded(BaseResponseDO brdo) {

    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification ppv) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO brdo) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO brdo) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO pddo) {

    }

    @Override
    public void onOrderHistory(OrderHistoryListDO ohldo) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO opdo) {

    }

    @Override
    public void onAddressList(AddressListDO aldo) {

    }

    @Override
    public void onProductFilters(ProductFilterDO pfdo) {

    }

    @Override
    public void onProductListByCategory(ProductListDO pldo) {

    }

    @Override
    public void onStoreList(StoreListDO sldo) {

    }

    @Override
    public void onCartList(CartListDO cldo) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO cldo) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO sopdo) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO sopdo) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO smpdo) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO brdo) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO ssdo) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO brdo) {

    }

    @Override
    public void onStoreInfo(StoreInfoDO sido) {

    }

    @Override
    public void onCartCleared(BaseResponseDO brdo) {

    }
}
