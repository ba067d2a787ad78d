/*
 * Takes an e-mail address and card details for a payment, asks the backend for a Stripe client
 * secret, confirms the payment with Stripe and returns the outcome to the calling activity.
 * onCreate finds the views, picks the API URL from the application package name, reads the
 * purchase details from the launching Intent, fills the header views and builds the Stripe client
 * from the gateway key. Pressing submit checks the input, shows a wait dialog and posts a JSON
 * payload through OkHttp. ResponseCallback parses the client secret and calls
 * stripe.confirmPayment, and Stripe's answer comes back through onActivityResult to
 * PaymentResultCallback. Both finishWithResult and the success branch set result code 7777 with
 * the transaction ids, using status 0 for cancel or failure and paymentStatus on success.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.annotation.Nullable;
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
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YdlStripeMembershipPaymentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built at the end of onCreate with gatewayKey as its publishable key. It is used both to
     * confirm the payment and to decode the result in onActivityResult.
     */
    public Stripe stripe;

    public Button submitButton;
    public ImageView logoView;
    public TextView facilityNameView;
    public TextView planNameView;
    public TextView priceView;
    public EditText emailField;
    public CardInputWidget cardInput;

    /**
     * Set by ResponseCallback from the backend's clientSecret field just before confirmPayment is
     * called; it is null if the reply lacks that key.
     */
    public String clientSecret;
    /**
     * Created in onCreate and used for the single backend POST made per submit.
     */
    public OkHttpClient httpClient;
    /**
     * Static, so every instance shares it; each onCreate overwrites it from the package name, and
     * onClick uses it as the full POST URL.
     */
    public static String apiBaseUrl = "";

    /**
     * Defaults for the purchase details; loadIntentExtras replaces each one only when the Intent
     * carries a non-empty string for it.
     */
    public String transactionId = "";
    public String subscriptionId = "";
    public String transactionNo = "";
    public String gatewayKey = "";
    public String description = "";
    /**
     * Kept as INR whenever the currencyName extra is missing or empty, and sent as the payload's
     * currency.
     */
    public String currencyName = "INR";
    public String subscriptionStartDate = "";
    public String currencyUnicode = "";
    /**
     * Parsed with Double.parseDouble on submit; a value that is not numeric throws there, the
     * exception is caught and logged, and no request is sent.
     */
    public String price = "0";
    public String batchId = "";
    public boolean classAttend = false;
    /**
     * Status put in the result when the payment succeeds, while finishWithResult puts 0; nothing
     * shown assigns it any other value.
     */
    public int paymentStatus = 1;
    /**
     * Slot and appointment values stay null until loadIntentExtras sets them. A missing extra
     * becomes an empty string, but an empty extra is kept as it is.
     */
    public String slotId;
    public String startTime;
    public String endTime;
    public String recordDate;
    public String appointmentId;

    /**
     * Sets up the screen. The steps run inside one try block, so an exception is only logged and
     * every later step, including building the Stripe client, is skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydl_stripe_membership_payment);
        try {
            RelativeLayout mainContainer = findViewById(R.id.mainContainer);
            submitButton = findViewById(R.id.btnSubmit);
            logoView = findViewById(R.id.imgLogo);
            facilityNameView = findViewById(R.id.lblFcName);
            planNameView = findViewById(R.id.lblPlanName);
            priceView = findViewById(R.id.lblPrice);
            emailField = findViewById(R.id.etEmailId);
            cardInput = (CardInputWidget) findViewById(R.id.cardInputWidget);
            // The activity is its own click listener; onClick acts only on the submit button's id.
            submitButton.setOnClickListener(this);
            httpClient = new okhttp3.OkHttpClient();

            // Chooses the endpoint by application package name. The first name selects a different
            // host, while the second name and the fallback build the same URL.
            if(AppApplication.packageName.equals("com.yourdeadlift.devapp")){
                apiBaseUrl = "https://www.developement.fitstudio.example/" +
                        "/api/v1/" + "stripe-payment/";
            }
            else if(AppApplication.packageName.equals("com.ydl.dietnfit")){
                apiBaseUrl = "https://www.fitstudio.example" +
                        "/api/v1/" + "stripe-payment/";
            }
            else{
                apiBaseUrl = "https://www.fitstudio.example" +
                        "/api/v1/" + "stripe-payment/";
            }
            // Order matters here: populateViews reads description, currencyUnicode and price, and
            // the Stripe client needs gatewayKey, so the extras must be loaded first.
            loadIntentExtras();
            populateViews();
            stripe = new Stripe(getApplicationContext(),gatewayKey);

        }catch (Exception ex){AppLog.logError(ex.getLocalizedMessage());}
    }

    /**
     * Copies the purchase details from the launching Intent. Each string extra in the first group
     * overwrites its field only when it is present and non-empty, so the defaults survive; for
     * example, an Intent with price "" leaves price at "0". classAttend falls back to false. The
     * slot and appointment extras map null to "", and the appointmentRecordDate extra goes into
     * recordDate.
     */
    public final void loadIntentExtras(){
        try {
            if(getIntent().getStringExtra("transactionId") != null &&
                    !getIntent().getStringExtra("transactionId").equalsIgnoreCase(""))
                transactionId = getIntent().getStringExtra("transactionId");

            if(getIntent().getStringExtra("subscriptionId") != null &&
                    !getIntent().getStringExtra("subscriptionId").equalsIgnoreCase(""))
                subscriptionId = getIntent().getStringExtra("subscriptionId");

            if(getIntent().getStringExtra("transactionNo") != null &&
                    !getIntent().getStringExtra("transactionNo").equalsIgnoreCase(""))
                transactionNo = getIntent().getStringExtra("transactionNo");

            if(getIntent().getStringExtra("gatewayKey") != null &&
                    !getIntent().getStringExtra("gatewayKey").equalsIgnoreCase(""))
                gatewayKey = getIntent().getStringExtra("gatewayKey");

            if(getIntent().getStringExtra("description") != null &&
                    !getIntent().getStringExtra("description").equalsIgnoreCase(""))
                description = getIntent().getStringExtra("description");

            classAttend = getIntent().getBooleanExtra("classAttend", false);

            if(getIntent().getStringExtra("batchId") != null &&
                    !getIntent().getStringExtra("batchId").equalsIgnoreCase(""))
                batchId = getIntent().getStringExtra("batchId");

            if(getIntent().getStringExtra("subscriptionStartDate") != null &&
                    !getIntent().getStringExtra("subscriptionStartDate").equalsIgnoreCase(""))
                subscriptionStartDate = getIntent().getStringExtra("subscriptionStartDate");

            if(getIntent().getStringExtra("currencyName") != null &&
                    !getIntent().getStringExtra("currencyName").equalsIgnoreCase(""))
                currencyName = getIntent().getStringExtra("currencyName");

            if(getIntent().getStringExtra("currencyUnicode") != null &&
                    !getIntent().getStringExtra("currencyUnicode").equalsIgnoreCase(""))
                currencyUnicode = getIntent().getStringExtra("currencyUnicode");

            if(getIntent().getStringExtra("price") != null &&
                    !getIntent().getStringExtra("price").equalsIgnoreCase(""))
                price = getIntent().getStringExtra("price");

            slotId = getIntent().getStringExtra("slotId") == null ? "" : getIntent().getStringExtra("slotId");
            startTime = getIntent().getStringExtra("startTime") == null ? "" : getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime") == null ? "" : getIntent().getStringExtra("endTime");
            recordDate = getIntent().getStringExtra("appointmentRecordDate") == null ? "" : getIntent().getStringExtra("appointmentRecordDate");
            appointmentId = getIntent().getStringExtra("appointmentId") == null ? "" : getIntent().getStringExtra("appointmentId");

        } catch (Exception ex){AppLog.logError(ex.getLocalizedMessage());}
    }

    /**
     * Replaces the default back action with a confirmation dialog, because super.onBackPressed is
     * never called. Only the positive button leaves, through finishWithResult with status 0; any
     * other choice keeps the payment screen open.
     */
    @Override
    public void onBackPressed() {
        AppUtils.showConfirmDialog(YdlStripeMembershipPaymentActivity.this,"Your transaction will be cancelled if you go back",
                "ALERT!!!",
                "YES",
                "NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    if (which == Dialog.BUTTON_POSITIVE) {
                        finishWithResult();
                    }
                }
            });
    }

    /**
     * Returns a cancel or failure result: the transaction id under the key "transactionID", the
     * transaction number and status 0, with result code 7777, then closes the screen. It is used
     * by the back dialog, by HTTP failures, by Stripe errors and by the RequiresPaymentMethod
     * status.
     */
    public void finishWithResult() {
        try {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("transactionID", transactionId);
            returnIntent.putExtra("transactionNo", transactionNo);
            returnIntent.putExtra("status", 0);
            setResult(7777, returnIntent);
            finish();
        } catch (Exception ex){AppLog.logError(ex.getLocalizedMessage());}
    }

    /**
     * Fills the header from static AppConstants values and the loaded extras. The logo falls back
     * to the launcher icon when logoUrl is null, empty or equal to one fixed URL, and the facility
     * name falls back to app_name. The plan and price views are hidden unless their values are
     * non-empty. The e-mail field is prefilled from the stored USER_EMAIL preference when that is
     * non-empty.
     */
    public final void populateViews(){
        try {
            if (AppConstants.logoUrl != null &&
                    !AppConstants.logoUrl.equalsIgnoreCase("") &&
                    !AppConstants.logoUrl.equalsIgnoreCase("https://www.fitstudio.example/static/"))
                AppUtils.loadImage(YdlStripeMembershipPaymentActivity.this, logoView, AppConstants.logoUrl);
            else
                logoView.setImageResource(R.mipmap.ic_launcher);

            if (AppConstants.facilityName != null && !AppConstants.facilityName.equalsIgnoreCase(""))
                facilityNameView.setText(AppConstants.facilityName);
            else
                facilityNameView.setText(getResources().getString(R.string.app_name));

            if (description != null && !description.equalsIgnoreCase("")) {
                AppUtils.showViews(planNameView);
                planNameView.setText(description);
            } else
                AppUtils.hideViews(planNameView);

            if (currencyUnicode != null && !currencyUnicode.equalsIgnoreCase("") &&
                    price != null && !price.equalsIgnoreCase("")) {
                String currency = AppUtils.getCurrencySymbol(currencyUnicode);
                AppUtils.showViews(priceView);
                // The price string is shown unchanged after the symbol mapped from
                // currencyUnicode; for example, price "499" shows the symbol followed by 499.
                priceView.setText(currency + price);
            } else
                AppUtils.hideViews(priceView);

            if (!PrefsManager.getInstance()
                    .getString("USER_EMAIL", "").equalsIgnoreCase(""))
                emailField.setText(PrefsManager.getInstance()
                        .getString("USER_EMAIL", ""));

        }catch (Exception ex){AppLog.logError(ex.getLocalizedMessage());}
    }

    /**
     * Android delivers here the result of the confirmation screen that confirmPayment launched.
     * Every result, whatever its requestCode, is handed to stripe, which must already exist, and
     * Stripe reports the outcome to a new PaymentResultCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
    }

    /**
     * Starts a payment when the submit button is pressed. The e-mail is checked first, then the
     * card, and the wait dialog appears only when both pass; then the backend request is queued.
     * The dialog is dismissed later by one of the callbacks.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            String email = emailField.getText().toString();
            boolean isValid = true;

            // A blank e-mail, or one that does not match Patterns.EMAIL_ADDRESS, marks the field
            // with an error and stops here with no toast and no request.
            if (email.trim().isEmpty() ||
                    !emailField.getText().toString().matches(Patterns.EMAIL_ADDRESS.pattern())) {
                emailField.setError("Enter a valid email");
                return;
            } else {
                emailField.setError(null);
            }

            // The nested checks stop at the first invalid part in the order number, expiry month,
            // CVC, so only one toast appears; for example, a bad number together with a bad CVC
            // reports only the number.
            if (cardInput.getCard() != null) {
                if (cardInput.getCard().validateNumber()) {
                    if (cardInput.getCard().validateExpMonth()) {
                        if (cardInput.getCard().validateCVC()) {
                        } else {
                            isValid = false;
                            AppUtils.showErrorToast(YdlStripeMembershipPaymentActivity.this, "Enter valid card cvc");
                        }
                    } else {
                        isValid = false;
                        AppUtils.showErrorToast(YdlStripeMembershipPaymentActivity.this, "Enter valid card expiry month");
                    }
                } else {
                    isValid = false;
                    AppUtils.showErrorToast(YdlStripeMembershipPaymentActivity.this, "Enter valid card number");
                }
            } else {
                isValid = false;
                AppUtils.showErrorToast(YdlStripeMembershipPaymentActivity.this, "Enter valid card details");
            }

            if (!isValid)
                return;

            // Shown before the asynchronous request is sent; ResponseCallback or
            // PaymentResultCallback is expected to dismiss it.
            AppUtils.showWaitDialog(YdlStripeMembershipPaymentActivity.this);

            try {
                okhttp3.MediaType JSON
                        = okhttp3.MediaType.get("application/json; charset=utf-8");

                // For example, price "499.00" becomes 499.0 and is sent as a JSON number rather
                // than a string.
                double amount = Double.parseDouble(price);
                // Payload shape: a top-level currency plus an items list holding exactly one map
                // with the fixed id and all the purchase, customer and slot fields.
                Map<String, Object> payload = new HashMap<>();
                Map<String, Object> item = new HashMap<>();
                ArrayList<Object> items = new ArrayList<>();
                payload.put("currency", currencyName);
                item.put("id", "photo_subscription");
                item.put("amount", amount);
                // The customer name and user id come from stored preferences and are empty strings
                // when absent.
                item.put("customerName", PrefsManager.getInstance().getString("USER_NAME", ""));
                item.put("CustomerUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                item.put("EmailId", emailField.getText().toString());
                item.put("SubscriptionId", subscriptionId);
                item.put("SubscriptionStartDate", subscriptionStartDate);
                item.put("BatchId", batchId);
                item.put("ClassAttend", classAttend);
                item.put("TransactionId", transactionId);
                item.put("TransactionNo", transactionNo);
                item.put("SlotId", slotId);
                item.put("SlotStartTime", startTime);
                item.put("SlotEndTime", endTime);
                item.put("AppointmentId", appointmentId);
                item.put("RecordDate", recordDate);

                items.add(item);

                payload.put("items", items);
                String json = new Gson().toJson(payload);

                RequestBody body = RequestBody.create(json, JSON);
                // The request is a POST to apiBaseUrl, and the authorization header carries
                // AppConstants.apiKey.
                Request request = new Request.Builder()
                        .addHeader("authorization", AppConstants.apiKey)
                        .addHeader("content-type", "application/x-www-form-urlencoded")
                        .url(apiBaseUrl)
                        .post(body)
                        .build();
                // enqueue returns at once; OkHttp calls ResponseCallback later on a worker thread,
                // which is why the callbacks post their UI work with runOnUiThread.
                httpClient.newCall(request)
                        .enqueue(new ResponseCallback(this));

            }catch (Exception ex){AppLog.logError(ex.getLocalizedMessage());}
        }
    }

    /**
     * Turns Stripe's confirmation result into the activity result. The weak reference lets it
     * return early when the activity is gone, while the success branch reads the outer activity's
     * fields directly.
     */
    public final class PaymentResultCallback implements ApiResultCallback<PaymentIntentResult> {
        @NonNull
        public final WeakReference<YdlStripeMembershipPaymentActivity> activityRef;

        public PaymentResultCallback(@NonNull YdlStripeMembershipPaymentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Any Stripe error ends the screen with status 0.
         */
        @Override
        public void onError(@NonNull Exception e) {
            // The progress dialog is dismissed before the null check, so it is closed even when
            // the weak reference has been cleared.
            AppUtils.dismissProgress(YdlStripeMembershipPaymentActivity.this);
            final YdlStripeMembershipPaymentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.finishWithResult();
        }

        /**
         * A completed confirmation does not always mean a payment. Succeeded returns
         * paymentStatus, the transaction ids, subscriptionId and the launching Intent's
         * membershipPlanId extra under result code 7777. RequiresPaymentMethod returns status 0,
         * and any other status leaves the screen open with no result set.
         */
        @Override
        public void onSuccess(PaymentIntentResult result) {
            AppUtils.dismissProgress(YdlStripeMembershipPaymentActivity.this);
            final YdlStripeMembershipPaymentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            PaymentIntent paymentIntent = result.getIntent();
            StripeIntent.Status status = paymentIntent.getStatus();
            if (status == StripeIntent.Status.Succeeded) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setPrettyPrinting();
                Gson gson = gsonBuilder.create();

                AppLog.logError("Gson Data " + gson.toString());
                Intent returnIntent = new Intent();
                returnIntent.putExtra("transactionID", transactionId);
                returnIntent.putExtra("transactionNo", transactionNo);
                returnIntent.putExtra("status", paymentStatus);
                returnIntent.putExtra("subscriptionId", subscriptionId);
                returnIntent.putExtra("membershipId", getIntent().getStringExtra("membershipPlanId"));
                setResult(7777, returnIntent);
                finish();

            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                finishWithResult();
            }
        }
    }

    /**
     * Static nested OkHttp callback that holds the activity only weakly, so a pending request does
     * not keep it reachable. It runs on an OkHttp worker thread, and UI work is posted with
     * runOnUiThread.
     */
    public static final class ResponseCallback implements Callback {
        @NonNull
        public final WeakReference<YdlStripeMembershipPaymentActivity> activityRef;

        public ResponseCallback(@NonNull YdlStripeMembershipPaymentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * On a network failure, such as a timeout or no connection, it dismisses the wait dialog
         * and ends the screen with status 0 on the UI thread.
         */
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            final YdlStripeMembershipPaymentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            AppUtils.dismissProgress(activity.getApplicationContext());

            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            // The activity is read again from the weak reference when the Runnable
                            // runs on the UI thread.
                            activityRef.get().finishWithResult();
                        }
                    });
        }

        /**
         * A response outside 2xx ends the screen with status 0. Otherwise the body is parsed as a
         * flat string map, for example {"clientSecret":"..."}, and the card parameters are
         * confirmed against that secret. On that path the wait dialog stays up until
         * PaymentResultCallback dismisses it.
         */
        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            final YdlStripeMembershipPaymentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (!response.isSuccessful()) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public final void run() {
                                activityRef.get().finishWithResult();
                            }
                        });
            } else {
                try {
                    Gson gson = new Gson();
                    Type type = new MembershipMapTypeToken(activity).getType();
                    // The body can be read only once. A missing or malformed body throws, which
                    // the catch below handles.
                    Map<String, String> responseMap = gson.fromJson(response.body().string(), type);
                    activity.clientSecret = responseMap.get("clientSecret");

                    // Returns null when the card widget's input is incomplete or invalid, and that
                    // case finishes the screen with status 0.
                    PaymentMethodCreateParams params = activity.cardInput.getPaymentMethodCreateParams();
                    if (params != null) {
                        ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
                                .createWithPaymentMethodCreateParams(params, activity.clientSecret);
                        // Launches Stripe's confirmation flow, whose outcome comes back through
                        // onActivityResult.
                        activity.stripe.confirmPayment(activity, confirmParams);
                    } else {
                        AppUtils.dismissProgress(activity.getApplicationContext());
                        activity.runOnUiThread(() -> activity.finishWithResult());
                    }
                    Log.i("TAG", "onPaymentSuccess");

                }catch (Exception ex){
                    // Any error while parsing or starting the confirmation is logged, the wait
                    // dialog is dismissed and the screen returns status 0.
                    AppLog.logError(ex.getLocalizedMessage());
                    AppUtils.dismissProgress(activity.getApplicationContext());
                    activity.runOnUiThread(() -> activity.finishWithResult());
                }
            }
        }
    }
}
