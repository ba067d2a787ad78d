/*
 * Runs the card payment for a course. onCreate reads the intent extras, fills the summary views
 * and builds a Stripe client from the gateway key. On submit, onClick checks the email and card,
 * then posts the order as JSON to a checkout URL chosen by package name. CheckoutCallback takes
 * the client secret from the reply and asks Stripe to confirm the payment. Stripe's outcome comes
 * back through onActivityResult to PaymentResultCallback, which sets result code 7777 with the
 * transaction ID, number and a status, then closes the activity.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import android.content.Context;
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

import androidx.annotation.NonNull;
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
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.StripeModel;
import com.stripe.android.view.CardInputWidget;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YdlStripeCourseActivity extends AppCompatActivity implements View.OnClickListener {

    public Button submitButton;
    public EditText emailInput;
    public CardInputWidget cardInput;
    public Stripe stripe;
    public String clientSecret;
    public OkHttpClient httpClient;
    /**
     * Static, so it is shared by all instances and rewritten on every onCreate; it stays empty
     * until the first onCreate runs.
     */
    public static String checkoutUrl = "";
    public ImageView logoView;
    public TextView fcNameView, planNameView, priceView;
    /**
     * These start empty and keep that value when the matching extra is missing, so an empty
     * courseId or transactionId is sent as is in the checkout request.
     */
    public String transactionId = "", transactionNo = "", gatewayKey = "", courseId = "", description = "";
    /**
     * Fallback values for missing extras: with no "price" extra, the price stays "0" and onClick
     * sends an amount of 0.0.
     */
    public String currency = "INR", currencyUnicode = "", price = "0";
    /**
     * Sent as the status only on a Succeeded payment; every failure path sends 0.
     */
    public int resultStatus = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydl_stripe_course);

        // Any exception here is only logged, and the steps after it are skipped; for example,
        // stripe is then never assigned.
        try {

            RelativeLayout mainContainer = findViewById(R.id.mainContainer);
            submitButton = findViewById(R.id.btnSubmit);
            logoView = findViewById(R.id.imgLogo);
            fcNameView = findViewById(R.id.lblFcName);
            planNameView = findViewById(R.id.lblPlanName);
            priceView = findViewById(R.id.lblPrice);
            emailInput = findViewById(R.id.etEmailId);
            cardInput = findViewById(R.id.cardInputWidget);
            submitButton.setOnClickListener(this);
            httpClient = new OkHttpClient();

            // Dev build
            if (AppApplication.packageName.equals("com.yourdeadlift.devapp")) {
                checkoutUrl = "https://dev.fitportal.example/" + "/api/v1/" + "course-stripe-payment/";
            } else if (AppApplication.packageName.equals("com.ydl.dietnfit")) {
                checkoutUrl = "https://www.fitportal.example" + "/api/v1/" + "course-stripe-payment/";
            } else {
                checkoutUrl = "https://www.fitportal.example" + "/api/v1/" + "course-stripe-payment/";
            }

            // Order matters: populateViews reads description, price and currencyUnicode, and the
            // Stripe client needs gatewayKey, and all of these are set by loadIntentExtras.
            loadIntentExtras();
            populateViews();

            Context applicationContext = getApplicationContext();
            // gatewayKey starts as "" and is only replaced by a non-empty extra, so it is never
            // null here; an empty key still passes this check.
            Objects.requireNonNull(gatewayKey);
            this.stripe = new Stripe(applicationContext, gatewayKey);

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    /**
     * Copies each extra only when it is present and non-empty, so a default survives a missing or
     * empty value. The "currencyName" key fills the currency field.
     */
    public final void loadIntentExtras() {

        try {

            if (getIntent().getStringExtra("gatewayKey") != null && !getIntent().getStringExtra("gatewayKey").equalsIgnoreCase("")) {
                gatewayKey = getIntent().getStringExtra("gatewayKey");
            }

            if (getIntent().getStringExtra("courseId") != null && !getIntent().getStringExtra("courseId").equalsIgnoreCase("")) {
                courseId = getIntent().getStringExtra("courseId");
            }

            if (getIntent().getStringExtra("price") != null && !getIntent().getStringExtra("price").equalsIgnoreCase("")) {
                price = getIntent().getStringExtra("price");
            }

            if (getIntent().getStringExtra("transactionId") != null && !getIntent().getStringExtra("transactionId").equalsIgnoreCase("")) {
                transactionId = getIntent().getStringExtra("transactionId");
            }

            if (getIntent().getStringExtra("transactionNo") != null && !getIntent().getStringExtra("transactionNo").equalsIgnoreCase("")) {
                transactionNo = getIntent().getStringExtra("transactionNo");
            }

            if (getIntent().getStringExtra("description") != null && !getIntent().getStringExtra("description").equalsIgnoreCase("")) {
                description = getIntent().getStringExtra("description");
            }

            if (getIntent().getStringExtra("currencyName") != null && !getIntent().getStringExtra("currencyName").equalsIgnoreCase("")) {
                currency = getIntent().getStringExtra("currencyName");
            }

            if (getIntent().getStringExtra("currencyUnicode") != null && !getIntent().getStringExtra("currencyUnicode").equalsIgnoreCase("")) {
                currencyUnicode = getIntent().getStringExtra("currencyUnicode");
            }

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Reports a failed or abandoned payment with status 0. It uses the same result code 7777 as a
     * success, so the caller can tell the two apart only by "status".
     */
    public void finishWithResult() {

        try {
            Intent intent = new Intent();
            intent.putExtra("transactionID", transactionId);
            intent.putExtra("transactionNo", transactionNo);
            intent.putExtra("status", 0);
            setResult(7777, intent);
            finish();
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    public final void populateViews() {

        try {

            // The remote logo is loaded only when its URL is set and is not the bare static folder
            // address; in every other case the launcher icon is shown.
            if (AppConstants.fcLogoUrl != null && !AppConstants.fcLogoUrl.equalsIgnoreCase("") && !AppConstants.fcLogoUrl.equalsIgnoreCase("https://www.fitportal.example/static/")) {
                AppUtils.loadImage(this, logoView, AppConstants.fcLogoUrl);
            } else {
                logoView.setImageResource(R.mipmap.ic_launcher);
            }

            if (AppConstants.name != null && !AppConstants.name.equalsIgnoreCase("")) {
                fcNameView.setText(AppConstants.name);
            } else {
                fcNameView.setText(getResources().getString(R.string.app_name));
            }

            if (description != null && !description.equalsIgnoreCase("")) {
                AppUtils.showViews(planNameView);
                planNameView.setText(description);
            } else {
                AppUtils.hideViews(planNameView);
            }

            // The price label is the symbol that AppUtils.getCurrencySymbol gives for
            // currencyUnicode, followed directly by the raw price text with no space. The label is
            // hidden if either value is empty.
            if (currencyUnicode != null && !currencyUnicode.equalsIgnoreCase("") && price != null && !price.equalsIgnoreCase("")) {
                String currencyUni = AppUtils.getCurrencySymbol(currencyUnicode);
                AppUtils.showViews(priceView);
                priceView.setText(currencyUni + price);
            } else {
                AppUtils.hideViews(priceView);
            }

            // Fills in the saved user email when one is stored, so the check in onClick can pass
            // without the user typing it.
            if (!PrefsManager.getInstance().getString("USER_EMAIL", "").equalsIgnoreCase("")) {
                emailInput.setText(PrefsManager.getInstance().getString("USER_EMAIL", ""));
            }

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to Stripe. The result of the confirmation started in
        // CheckoutCallback then reaches PaymentResultCallback.
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen at once. The confirm dialog's answer goes to
        // CourseExitListener.
        AppUtils.showConfirmDialog(this,
                "Your transaction will be cancelled if you go back",
                "ALERT!!!",
                "YES",
                "NO", new CourseExitListener(this));
    }

    /**
     * An inner class, so it can also reach the enclosing activity's fields directly. It first
     * closes the wait dialog opened in onClick, then acts only if the weakly held activity still
     * exists.
     */
    public final class PaymentResultCallback implements ApiResultCallback {

        public final WeakReference<YdlStripeCourseActivity> activityRef;

        public PaymentResultCallback(YdlStripeCourseActivity activity) {
            activityRef = new WeakReference<YdlStripeCourseActivity>(activity);
        }

        @Override
        public void onSuccess(
                @NonNull
                StripeModel r) {
            PaymentIntentResult result = (PaymentIntentResult) r;
            AppUtils.dismissProgress(YdlStripeCourseActivity.this);
            final YdlStripeCourseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            final StripeIntent.Status status = result.getIntent().getStatus();
            // Succeeded returns resultStatus (1) and RequiresPaymentMethod returns status 0. Any
            // other status sets no result and leaves the activity open.
            if (status == StripeIntent.Status.Succeeded) {
                final GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setPrettyPrinting();
                final Gson gson = gsonBuilder.create();
                // Logs the Gson object's toString, not any payment data.
                AppLog.logError("Gson Data " + gson.toString());
                Intent intent = new Intent();
                intent.putExtra("transactionID", transactionId);
                intent.putExtra("transactionNo", transactionNo);
                intent.putExtra("status", resultStatus);
                setResult(7777, intent);
                finish();
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                finishWithResult();
            }
        }

        @Override
        public void onError(
                @NonNull
                Exception e) {
            AppUtils.dismissProgress(YdlStripeCourseActivity.this);
            final YdlStripeCourseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Any Stripe error ends the payment with status 0.
            finishWithResult();
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.btnSubmit) {

            boolean isFormValid = false;
            // The text must be non-blank after trimming and must match Patterns.EMAIL_ADDRESS
            // without trimming, so leading spaces fail the pattern. The early return means the
            // card is not checked while the email is invalid.
            if (emailInput.getText() == null || (emailInput.getText().toString().trim()).length() <= 0 || !Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()) {
                emailInput.setError("Enter a valid email");
                return;
            } else {
                emailInput.setError(null);
            }

            // Checks run in a fixed order: card number, expiry month, then CVC. Only the first
            // failure shows a toast, and isFormValid becomes true only when all three pass.
            if (cardInput.getCard() != null) {
                if (cardInput.getCard().validateNumber()) {
                    if (cardInput.getCard().validateExpMonth()) {
                        if (cardInput.getCard().validateCVC()) {
                            isFormValid = true;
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

            if (isFormValid) {

                AppUtils.showWaitDialog(this);
                try {
                    final MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                    // A price that is not a number makes parseDouble throw. The catch below logs
                    // the error and no request is sent.
                    double price = Double.parseDouble(this.price);

                    // Builds {"currency": ..., "items": [ {...} ]} with one item map. For example,
                    // a price of "499" is sent as amount 499.0, along with the stored user name
                    // and ID, the typed email, and the course and transaction values.
                    final Map<String, Object> formMap = new HashMap<>();
                    final Map<String, Object> items = new HashMap<>();
                    final List<Map<String, Object>> item = new ArrayList<>();
                    formMap.put("currency", currency);
                    items.put("id", "photo_subscription");
                    items.put("amount", price);
                    items.put("customerName", PrefsManager.getInstance().getString("USER_NAME", ""));
                    items.put("CustomerUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                    items.put("EmailId", emailInput.getText().toString());
                    items.put("CourseId", courseId);
                    items.put("TransactionId", transactionId);
                    items.put("TransactionNo", transactionNo);
                    item.add(items);
                    formMap.put("items", item);
                    final Gson gson = new Gson();
                    final String json = gson.toJson(formMap);
                    RequestBody body = RequestBody.create(json, mediaType);
                    // The API key from AppConstants goes in the authorization header. The JSON
                    // body is posted to the URL chosen in onCreate.
                    Request request = new Request.Builder()
                            .addHeader("authorization", AppConstants.apiKey)
                            .addHeader("content-type", "application/x-www-form-urlencoded")
                            .url(checkoutUrl)
                            .post(body)
                            .build();
                    // enqueue returns at once. OkHttp calls CheckoutCallback on a background
                    // thread, which is why its UI work goes through runOnUiThread.
                    httpClient.newCall(request).enqueue(new CheckoutCallback(this));
                } catch (Exception ex) {
                    AppLog.logError(ex.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Static, and it holds the activity only through a WeakReference, so a pending request does
     * not keep the activity alive. If the activity is gone, the reply is ignored.
     */
    public static final class CheckoutCallback implements Callback {

        public final WeakReference<YdlStripeCourseActivity> activityRef;

        public CheckoutCallback(YdlStripeCourseActivity activity) {
            activityRef = new WeakReference<YdlStripeCourseActivity>(activity);
        }

        @Override
        public void onFailure(
                @NonNull
                Call call, @NonNull IOException e) {

            // Failed to create a payment intent
            final YdlStripeCourseActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }
            // Reached when no HTTP reply arrives at all. The progress dialog is closed before the
            // cancel task is posted to the UI thread.
            AppUtils.dismissProgress(activity.getApplicationContext());
            activity.runOnUiThread(new CourseCancelTask(this));
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response)
                throws IOException {
            final YdlStripeCourseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // A reply with a non-2xx code never reads the body, and CourseAbortTask is posted to
            // the UI thread.
            if (!response.isSuccessful()) {
                activity.runOnUiThread(new CourseAbortTask(this));
            } else {
                // The server created a payment intent; confirm it with the entered card
                try {
                    // The body can be read only once. The reply must be a JSON object whose
                    // "clientSecret" entry is a string, otherwise the cast or lookup throws and the
                    // catch below ends the payment as a failed reply does.
                    activity.clientSecret = (String) ((Map<?, ?>) new Gson()
                            .fromJson(Objects.requireNonNull(response.body()).string(),
                                    new CourseMapTypeToken(activity).getType()))
                            .get("clientSecret");
                    PaymentMethodCreateParams params = activity.cardInput.getPaymentMethodCreateParams();
                    // Null card params (an expired card passes the checks in onClick) mean no
                    // confirm call is made, and the payment ends as a failed reply does.
                    if (params != null) {
                        ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(params, activity.clientSecret);
                        // Starts Stripe's confirmation with the new card details and the server's
                        // secret. Its outcome comes back through onActivityResult, not here.
                        activity.stripe.confirmPayment(activity, confirmParams);
                    } else {
                        AppUtils.dismissProgress(activity.getApplicationContext());
                        activity.runOnUiThread(new CourseAbortTask(this));
                    }
                    // Logged whether the confirmation was started or the abort was posted, so it
                    // does not mean the payment went through.
                    Log.i("TAG", "onPaymentSuccess");
                } catch (Exception ex) {
                    AppLog.logError(ex.getLocalizedMessage());
                    AppUtils.dismissProgress(activity.getApplicationContext());
                    activity.runOnUiThread(new CourseAbortTask(this));
                }
            }
        }
    }
}
