/*
 * Runs Razorpay checkout for a subscription order and reports the outcome to the subscription
 * payment endpoint. onCreate reads the gateway key, transaction id, order id, currency and price
 * from the Intent and opens checkout. onPaymentSuccess and onPaymentError both hand off to
 * sendSubscriptionPaymentStatus, which posts the status and shows a wait dialog. The reply comes
 * back in onSubscriptionPaymentMade or onError, which dismiss the dialog, set result code 777 with
 * a status extra of 1 or 0, and finish.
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
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.SubscriptionMakePaymentCallback;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Serves as both the Razorpay result listener and the repository listener, so one instance sees
 * the gateway outcome and then the server's reply to it.
 */
public class EcommerceSubscribePaymentActivity extends AppCompatActivity implements EcommerceRepository.EcommerceListener, PaymentResultListener {

    public WebView paymentWebView;
    public String transactionId, gatewayKey="";
    public String orderId;
    /**
     * Value placed in the status extra when the server accepts the payment; the failure paths put
     * 0 directly.
     */
    public int successStatus=1;
    public String paymentResult="";
    public Double amount;
    /**
     * Checkout currency, replaced only when the Intent carries a non-empty currencyName.
     */
    public String currencyName="INR";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_umoney);
        RelativeLayout container = findViewById(R.id.container);
        // Preloads Razorpay checkout resources so that open() further down starts faster.
        com.razorpay.Checkout.preload(getApplicationContext());
        gatewayKey = getIntent().getStringExtra("gatewayKey");
        transactionId = getIntent().getStringExtra("transactionId");
        orderId = getIntent().getStringExtra("orderId");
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
            // A missing or non-numeric price throws here and is caught below, so checkout never
            // opens.
            amount = Double.parseDouble(getIntent().getStringExtra("price"));
            amount = amount * 100;
            // Razorpay takes the smallest currency unit, so a price of "250" becomes 25000.0 and
            // is sent as "25000"; rounding absorbs floating error before the cast.
            options.put("amount", String.valueOf((int) Math.round(amount)));//pass amount in currency subunits
            JSONObject prefill = new JSONObject();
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
        // Looked up after checkout has opened; sendSubscriptionPaymentStatus hides it once a
        // gateway result arrives.
        paymentWebView = findViewById(R.id.payumoney_webview);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home asks for confirmation first; the event is still passed on to the superclass
                // afterwards.
                AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new EcommerceSubscribePaymentClickListener(this));
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; leaving depends on the listener given to the
        // confirm dialog.
        AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new EcommerceSubscribePaymentClickListener(this));
    }

    public void sendSubscriptionPaymentStatus(String status, String razorpayPaymentID) {
        paymentWebView.setVisibility(View.GONE);
        EcommerceRepository repository = new EcommerceRepository(this);
        // Set before the call is queued, so the repository's callback can report back to this
        // activity's listener methods.
        repository.listener = this;
        String mTransactionId = transactionId;
        // An empty gateway string falls back to transactionId, so the payment id sent is never
        // blank.
        String mPaymentId = razorpayPaymentID.equals("") ? transactionId : razorpayPaymentID;
        String mProductsOrder = orderId;
        // Drops a single trailing comma, so "12,15," is sent as "12,15"; a value ending in two
        // commas keeps one of them.
        if(orderId.endsWith(","))
            mProductsOrder = mProductsOrder.substring(0, mProductsOrder.length() - 1);
        System.out.println("SEND PAYMENT STATUS ORDER ID : " + mProductsOrder);
        // Arguments are positional and must match the order the API method declares; the user id
        // defaults to "0" when none is stored.
        Call<BaseResponseDO> call = EcommerceRepository.ecommerceApi.subscriptionMakePayment(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), mProductsOrder, mTransactionId, mPaymentId, status);
        call.enqueue(new SubscriptionMakePaymentCallback(repository));
        // The wait dialog shown here is dismissed in onSubscriptionPaymentMade or in onError.
        AppUtils.showWaitDialog(this);
    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO psdo) {
        AppUtils.dismissProgress(this);
        // Only "FL" counts as a failure; any other status returns success. Unlike order payment,
        // no address id is added to the result.
        if(psdo.getPaymentStatus().equals("FL")) {
            Intent intent = new Intent();
            intent.putExtra("transactionID", transactionId);
            intent.putExtra("status", 0);
            setResult(777, intent);
            finish();
        }
        else {
            Intent intent = new Intent();
            intent.putExtra("transactionID", transactionId);
            intent.putExtra("status", successStatus);
            setResult(777, intent);
            finish();
        }
    }

    //=========================================== RAZORPAY PAYMENT SECTION ===========================================

    @Override
    public void onPaymentSuccess(String s) {
        // Razorpay passes the payment ID here, and it is forwarded along with status "1".
        paymentResult = "1";
        sendSubscriptionPaymentStatus(paymentResult, s);
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Status "0" is reported together with the string the gateway supplied; the error code is
        // not sent.
        paymentResult = "0";
        sendSubscriptionPaymentStatus(paymentResult, s);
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
     * The remaining listener callbacks are empty. onPaymentStatus is among them because this
     * screen's reply arrives through onSubscriptionPaymentMade instead.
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
    public void onPaymentStatus(PaymentStatusDO psdo) {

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
