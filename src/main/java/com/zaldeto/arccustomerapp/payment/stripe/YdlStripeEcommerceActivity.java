/*
 * Runs a Stripe card payment for an order and returns the outcome to the calling screen. onCreate
 * binds the views and picks apiUrl from the package name. It then copies intent extras into the
 * public fields, fills the header and builds a Stripe client from gatewayKey. The submit button
 * checks the email and card, then posts the order details as JSON to apiUrl through OkHttp.
 * CreatePaymentIntentCallback reads clientSecret from the reply and asks Stripe to confirm the
 * payment with the card's payment method. Stripe's answer arrives through onActivityResult in
 * PaymentResultCallback, which finishes with result code 777 and a "status" extra.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YdlStripeEcommerceActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the value is shared by all instances; onCreate assigns it each time and onClick
     * posts to it.
     */
    public static String apiUrl = "";
    public String transactionId = "";
    public String transactionNo = "";
    public String gatewayKey = "";
    public String orderId = "";
    public String addressId = "";
    public String couponCodeId = "";
    public String description = "";
    /**
     * Used as the "currency" of the request unless a non-empty currencyName extra replaces it.
     */
    public String currencyName = "INR";
    public String currencyUnicode = "";
    /**
     * Kept as text and parsed with Double.parseDouble only on submit; "499" becomes 499.0 in the
     * request.
     */
    public String price = "0";
    /**
     * Sent as the "status" extra only on a succeeded payment; the cancel path sends 0 instead.
     */
    public int statusCode = 1;
    /**
     * Filled from the "clientSecret" key of the server reply, then passed to Stripe to confirm
     * that payment intent.
     */
    public String clientSecret;
    public ImageView logoImage;
    public TextView fcNameLabel;
    public TextView planNameLabel;
    public TextView priceLabel;
    public EditText emailInput;
    public CardInputWidget cardInput;
    public Button submitButton;
    public Stripe stripe;
    public OkHttpClient httpClient;

    /**
     * Each extra replaces its field only when it is present and non-empty, so an absent or ""
     * extra keeps the default above. An exception stops the copying, and the later fields keep
     * their defaults.
     */
    public final void loadIntentExtras() {
        try {
            if (getIntent().getStringExtra("gatewayKey") != null && !getIntent().getStringExtra("gatewayKey").equalsIgnoreCase("")) {
                gatewayKey = getIntent().getStringExtra("gatewayKey");
            }
            if (getIntent().getStringExtra("transactionId") != null && !getIntent().getStringExtra("transactionId").equalsIgnoreCase("")) {
                transactionId = getIntent().getStringExtra("transactionId");
            }
            if (getIntent().getStringExtra("transactionNo") != null && !getIntent().getStringExtra("transactionNo").equalsIgnoreCase("")) {
                transactionNo = getIntent().getStringExtra("transactionNo");
            }
            if (getIntent().getStringExtra("price") != null && !getIntent().getStringExtra("price").equalsIgnoreCase("")) {
                price = getIntent().getStringExtra("price");
            }
            if (getIntent().getStringExtra("description") != null && !getIntent().getStringExtra("description").equalsIgnoreCase("")) {
                description = getIntent().getStringExtra("description");
            }
            if (getIntent().getStringExtra("orderId") != null && !getIntent().getStringExtra("orderId").equalsIgnoreCase("")) {
                orderId = getIntent().getStringExtra("orderId");
            }
            if (getIntent().getStringExtra("addressId") != null && !getIntent().getStringExtra("addressId").equalsIgnoreCase("")) {
                addressId = getIntent().getStringExtra("addressId");
            }
            if (getIntent().getStringExtra("couponCodeId") != null && !getIntent().getStringExtra("couponCodeId").equalsIgnoreCase("")) {
                couponCodeId = getIntent().getStringExtra("couponCodeId");
            }
            if (getIntent().getStringExtra("currencyName") != null && !getIntent().getStringExtra("currencyName").equalsIgnoreCase("")) {
                currencyName = getIntent().getStringExtra("currencyName");
            }
            if (getIntent().getStringExtra("currencyUnicode") != null && !getIntent().getStringExtra("currencyUnicode").equalsIgnoreCase("")) {
                currencyUnicode = getIntent().getStringExtra("currencyUnicode");
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Unlike the success result, this puts no addressId extra on the intent.
     */
    public void finishWithCancelResult() {
        try {
            Intent intent = new Intent();
            intent.putExtra("transactionID", transactionId);
            intent.putExtra("transactionNo", transactionNo);
            intent.putExtra("status", 0);
            // Success and cancel both use result code 777, so the caller must read the "status"
            // extra to tell them apart: 0 here and statusCode (1) on success.
            setResult(777, intent);
            finish();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Needs loadIntentExtras to have run first, because it reads description, price and
     * currencyUnicode. The logo falls back to the launcher icon when AppConstants.fcLogoUrl is
     * null, empty or equal to the bare static folder value. The plan and price labels are hidden
     * when their data is empty.
     */
    public final void populateViews() {
        try {
            if (AppConstants.fcLogoUrl != null && !AppConstants.fcLogoUrl.equalsIgnoreCase("") && !AppConstants.fcLogoUrl.equalsIgnoreCase("https://www.paymentsapp.example/static/")) {
                AppUtils.loadImage(this, logoImage, AppConstants.fcLogoUrl);
            } else {
                logoImage.setImageResource(R.mipmap.ic_launcher);
            }
            if (AppConstants.name != null && !AppConstants.name.equalsIgnoreCase("")) {
                fcNameLabel.setText(AppConstants.name);
            } else {
                fcNameLabel.setText(getResources().getString(R.string.app_name));
            }
            if (description != null && !description.equalsIgnoreCase("")) {
                AppUtils.showViews(planNameLabel);
                planNameLabel.setText(description);
            } else {
                AppUtils.hideViews(planNameLabel);
            }
            if (currencyUnicode != null && !currencyUnicode.equalsIgnoreCase("") && price != null && !price.equalsIgnoreCase("")) {
                String currencySymbol = AppUtils.getCurrencySymbol(currencyUnicode);
                AppUtils.showViews(priceLabel);
                // The symbol from AppUtils.getCurrencySymbol is joined to the raw price string
                // with no number formatting, so price "499.5" shows exactly as typed after the
                // symbol.
                priceLabel.setText(currencySymbol + price);
            } else {
                AppUtils.hideViews(priceLabel);
            }
            // Pre-fills the email only when a non-empty USER_EMAIL is stored; the user can still
            // edit it before submitting.
            if (!(PrefsManager.getInstance().getString("USER_EMAIL", "")).equalsIgnoreCase("")) {
                emailInput.setText(PrefsManager.getInstance().getString("USER_EMAIL", ""));
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded to Stripe, which reports a confirmation started in
        // CreatePaymentIntentCallback to a new PaymentResultCallback.
        this.stripe.onPaymentResult(requestCode, intent, new YdlStripeEcommerceActivity.PaymentResultCallback(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so leaving the screen is left to
        // EcommerceExitListener when the dialog is answered.
        AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new EcommerceExitListener(this));
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled. The checks run in order: email, then card number,
        // expiry month and CVC. The first one that fails shows its message and stops the payment.
        if (view.getId() == R.id.btnSubmit) {
            // The empty check trims the text but the pattern check does not, so an address with a
            // trailing space is rejected as invalid.
            if (this.emailInput.getText().toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(this.emailInput.getText().toString()).matches()) {
                this.emailInput.setError("Enter a valid email");
                return;
            } else {
                this.emailInput.setError(null);
            }
            Card card = this.cardInput.getCard();
            boolean isCardValid = false;
            if (card != null) {
                if (this.cardInput.getCard().validateNumber()) {
                    if (this.cardInput.getCard().validateExpMonth()) {
                        if (this.cardInput.getCard().validateCVC()) {
                            isCardValid = true;
                        } else {
                            AppUtils.showErrorToast(this, "Enter valid card cvc");
                        }
                    } else {
                        AppUtils.showErrorToast(this, "Enter valid card expiry month");
                    }
                } else {
                    AppUtils.showErrorToast(this, "Enter valid card number");
                }
            } else {
                AppUtils.showErrorToast(this, "Enter valid card details");
            }
            if (!isCardValid) {
                return;
            }
            // The wait dialog stays up until a callback dismisses it. An exception below is only
            // logged, so no request is sent then.
            AppUtils.showWaitDialog(this);
            try {
                MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                // A price that is not a number throws NumberFormatException here, which the catch
                // below logs.
                double amount = Double.parseDouble(this.price);

                // The body is {"currency": currencyName, "items": [item]} with exactly one item.
                // That item carries the amount, customer name, user id, email and the transaction,
                // order, address and coupon ids from the fields.
                HashMap requestMap = new HashMap();
                HashMap itemMap = new HashMap();
                ArrayList items = new ArrayList();
                requestMap.put("currency", this.currencyName);
                itemMap.put("id", "photo_subscription");
                itemMap.put("amount", Double.valueOf(amount));
                itemMap.put("customerName", PrefsManager.getInstance().getString("USER_NAME", ""));
                itemMap.put("CustomerUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                itemMap.put("EmailId", this.emailInput.getText().toString());
                itemMap.put("TransactionId", this.transactionId);
                itemMap.put("TransactionNo", this.transactionNo);
                itemMap.put("OrderId", this.orderId);
                itemMap.put("AddressId", this.addressId);
                itemMap.put("CouponCodeId", this.couponCodeId);
                items.add(itemMap);
                requestMap.put("items", items);
                RequestBody requestBody = RequestBody.create(new Gson().toJson(requestMap), mediaType);

                // The authorization header carries AppConstants.apiKey.
                Request.Builder requestBuilder = new Request.Builder().addHeader("authorization", AppConstants.apiKey).addHeader("content-type", "application/x-www-form-urlencoded")
                        .url(apiUrl)
                        .post(requestBody);
                // enqueue returns at once and the callback runs on an OkHttp worker thread. That
                // is why the callback posts its UI work through runOnUiThread.
                this.httpClient.newCall(requestBuilder.build()).enqueue(new YdlStripeEcommerceActivity.CreatePaymentIntentCallback(this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ydl_stripe_ecommerce);
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainContainer);
            this.submitButton = (Button) findViewById(R.id.btnSubmit);
            this.logoImage = (ImageView) findViewById(R.id.imgLogo);
            this.fcNameLabel = (TextView) findViewById(R.id.lblFcName);
            this.planNameLabel = (TextView) findViewById(R.id.lblPlanName);
            this.priceLabel = (TextView) findViewById(R.id.lblPrice);
            this.emailInput = (EditText) findViewById(R.id.etEmailId);
            this.cardInput = (CardInputWidget) findViewById(R.id.cardInputWidget);
            this.submitButton.setOnClickListener(this::onClick);
            this.httpClient = new OkHttpClient();
            // Payment endpoint depends on the build's package name
            if (AppApplication.packageName.equals("com.yourdeadlift.devapp")) {
                // Only this package name gets the development host.
                apiUrl = "https://www.developement.paymentsapp.example/" + "/api/v1/" + "ecommerce-stripe-payment/";
            } else if (AppApplication.packageName.equals("com.ydl.dietnfit")) {
                // This branch and the else branch build the same URL, so every other package name
                // gets the production host.
                apiUrl = "https://www.paymentsapp.example" + "/api/v1/" + "ecommerce-stripe-payment/";
            } else {
                apiUrl = "https://www.paymentsapp.example" + "/api/v1/" + "ecommerce-stripe-payment/";
            }
            loadIntentExtras();
            populateViews();

            // gatewayKey starts as "" and is replaced only by a non-null extra, so requireNonNull
            // does not throw here. An empty key reaches the Stripe constructor unchanged.
            this.stripe = new Stripe(getApplicationContext(), Objects.requireNonNull(this.gatewayKey));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * A non-static inner class, so it also reads the outer activity's fields and methods directly,
     * alongside activityRef.
     */
    public final class PaymentResultCallback implements ApiResultCallback<PaymentIntentResult> {
        public final WeakReference<YdlStripeEcommerceActivity> activityRef;

        public PaymentResultCallback(YdlStripeEcommerceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(PaymentIntentResult paymentIntentResult) {
            // The wait dialog is dismissed before the activity is looked up, so this happens even
            // when activityRef has been cleared.
            AppUtils.dismissProgress(YdlStripeEcommerceActivity.this);
            YdlStripeEcommerceActivity activity = this.activityRef.get();
            if (activity != null) {
                StripeIntent.Status status = paymentIntentResult.getIntent().getStatus();
                // Only Succeeded and RequiresPaymentMethod end the screen. Any other status leaves
                // the activity open with the dialog already dismissed.
                if (status == StripeIntent.Status.Succeeded) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setPrettyPrinting();
                    Gson gson = gsonBuilder.create();
                    AppLog.logError("Gson Data " + gson.toString());

                    // The success result carries the same ids as the cancel result plus addressId,
                    // and status statusCode (1).
                    Intent intent = new Intent();
                    intent.putExtra("transactionID", transactionId);
                    intent.putExtra("transactionNo", transactionNo);
                    intent.putExtra("status", statusCode);
                    intent.putExtra("addressId", addressId);
                    YdlStripeEcommerceActivity outerActivity = YdlStripeEcommerceActivity.this;
                    outerActivity.setResult(777, intent);
                    finish();
                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    finishWithCancelResult();
                }
            }
        }

        @Override
        public void onError(Exception e) {
            AppUtils.dismissProgress(YdlStripeEcommerceActivity.this);
            YdlStripeEcommerceActivity activity = this.activityRef.get();
            if (activity != null) {
                finishWithCancelResult();
            }
        }
    }

    /**
     * Static and holding only a weak reference, so once the activity has been collected both
     * methods do nothing.
     */
    public static final class CreatePaymentIntentCallback implements Callback {
        public final WeakReference<YdlStripeEcommerceActivity> activityRef;

        public CreatePaymentIntentCallback(YdlStripeEcommerceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            YdlStripeEcommerceActivity activity = this.activityRef.get();
            if (activity != null) {
                AppUtils.dismissProgress(activity.getApplicationContext());
                activity.runOnUiThread(new EcommerceCancelTask(this));
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            YdlStripeEcommerceActivity activity = this.activityRef.get();
            if (activity != null) {
                if (!response.isSuccessful()) {
                    activity.runOnUiThread(new EcommerceAbortTask(this));
                } else {
                    try {
                        Gson gson = new Gson();
                        // The reply is parsed with the type from EcommerceMapTypeToken. A body
                        // that is not a JSON object throws, which leads to the catch below.
                        Type type = new EcommerceMapTypeToken(activity).getType();
                        activity.clientSecret = (String) ((Map) gson.fromJson(response.body().string(), type)).get("clientSecret");
                        PaymentMethodCreateParams paymentMethodCreateParams = activity.cardInput.getPaymentMethodCreateParams();
                        // This is null when the card widget input is incomplete (an expired card
                        // passes the checks in onClick). In that case no confirmation starts and
                        // the payment ends as a failed reply does.
                        if (paymentMethodCreateParams != null) {
                            ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(paymentMethodCreateParams, activity.clientSecret);
                            // Starts Stripe's confirmation flow for this activity; the outcome
                            // arrives later through onActivityResult.
                            activity.stripe.confirmPayment(activity, confirmParams);
                        } else {
                            AppUtils.dismissProgress(activity.getApplicationContext());
                            activity.runOnUiThread(new EcommerceAbortTask(this));
                        }
                        Log.i("TAG", "onPaymentSuccess");
                    } catch (Exception e) {
                        // Any failure while reading the reply or starting confirmation dismisses
                        // the dialog and runs EcommerceAbortTask.
                        AppLog.logError(e.getLocalizedMessage());
                        AppUtils.dismissProgress(activity.getApplicationContext());
                        activity.runOnUiThread(new EcommerceAbortTask(this));
                    }
                }
            }
        }
    }
}
