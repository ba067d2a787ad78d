/*
 * Takes an email and card details for a paid appointment slot, asks a backend for a Stripe client
 * secret, confirms the payment with Stripe and reports the outcome to the calling activity.
 * onCreate binds the views, chooses the endpoint by application package, reads the intent extras,
 * fills the labels and builds the Stripe client from the gateway key. onClick checks the input and
 * enqueues a JSON POST. IntentRequestCallback stores the returned clientSecret on the activity and
 * starts confirmPayment. Stripe's answer returns through onActivityResult into
 * PaymentResultCallback, which sets result code 7777 with the transaction id, number and a status
 * extra, then finishes.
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
import com.stripe.android.model.StripeModel;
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
import okhttp3.ResponseBody;

public class YdlStripeMakeAppointmentSlotPaidActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance; onCreate assigns it and onClick posts to it.
     */
    public static String apiUrl = "";

    // UI elements
    public Button submitButton;
    public ImageView logoImage;
    public TextView fcNameLabel;
    public TextView planNameLabel;
    public TextView priceLabel;
    public EditText emailInput;
    public CardInputWidget cardInput;

    // Network
    public OkHttpClient httpClient;
    /**
     * Filled by IntentRequestCallback from the "clientSecret" key of the backend response, then
     * used to build the confirm parameters.
     */
    public String clientSecret;

    // Stripe
    public Stripe stripe;

    // Input parameters
    public String transactionId = "";
    public String transactionNo = "";
    public String gatewayKey = "";
    /**
     * Starts empty and is not set from the intent here; populateViews shows the plan label only
     * when it is non-empty.
     */
    public String planTitle = "";
    /**
     * These defaults stay in place unless loadIntentExtras finds a non-empty extra, so a missing
     * "currencyName" keeps "INR" and a missing "price" keeps "0".
     */
    public String currencyName = "INR";
    public String currencySymbol = "";
    public String price = "0";
    /**
     * Sent as the "status" extra only on a succeeded payment; returnResult sends RESULT_CANCELED
     * (0) instead, so the caller tells the outcomes apart by this extra, not by the result code.
     */
    public int resultStatus = 1;

    /**
     * This field and the appointment fields below are copied straight from the intent, so each is
     * null when its extra is absent.
     */
    public String trainerId = "";

    public String recordDate = "";

    public String membershipPlanId = "";
    public String slotId = "";
    public String startTime = "";
    public String endTime = "";

    public String appointmentId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ydl_stripe_make_appointment_slot_paid);

        try {
            RelativeLayout containerLayout = findViewById(R.id.mainContainer);

            submitButton = findViewById(R.id.btnSubmit);
            logoImage = findViewById(R.id.imgLogo);
            fcNameLabel = findViewById(R.id.lblFcName);
            planNameLabel = findViewById(R.id.lblPlanName);
            priceLabel = findViewById(R.id.lblPrice);
            emailInput = findViewById(R.id.etEmailId);
            cardInput = findViewById(R.id.cardInputWidget);

            // The method reference calls this activity's own onClick, which reacts only to the
            // submit button id.
            submitButton.setOnClickListener(this::onClick);

            httpClient = new OkHttpClient();

            // Endpoint depends on which app build is running
            if (AppApplication.packageName.equals("com.yourdeadlift.devapp")) {
                apiUrl = "https://www.developement.fitstudio.example/" + "/api/v1/" + "stripe-make-paid-appointment-slot/";
            } else if (AppApplication.packageName.equals("com.ydl.dietnfit")) {
                // This branch and the final else build the same address, so every package except
                // the development one posts to the same endpoint.
                apiUrl = "https://www.fitstudio.example" + "/api/v1/" + "stripe-make-paid-appointment-slot/";
            } else {
                apiUrl = "https://www.fitstudio.example" + "/api/v1/" + "stripe-make-paid-appointment-slot/";
            }

            // Extras must load before populateViews, which reads currencySymbol and price, and
            // before the Stripe client is built, because gatewayKey comes from the extras.
            loadIntentExtras();
            populateViews();



            Stripe.Companion companion = Stripe.Companion;
            Context context = getApplicationContext();
            // gatewayKey starts non-null and is replaced only by a non-null extra, so this check
            // passes; the key given to Stripe is whatever the caller supplied.
            Objects.requireNonNull(this.gatewayKey);
            String publishableKey = this.gatewayKey;
            

            stripe = new Stripe(context, publishableKey);
        } catch (Exception exception) {
            // Any setup failure is only logged, and the activity stays open with whatever fields
            // were set before the exception.
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    /**
     * The first six extras overwrite a field only when they are non-null and non-empty, which
     * keeps the defaults. The remaining extras are assigned unconditionally.
     */
    public final void loadIntentExtras() {
        try {
            // Load Extras
            if(getIntent().getStringExtra("gatewayKey") != null && !getIntent().getStringExtra("gatewayKey").equalsIgnoreCase("") ){
                this.gatewayKey = getIntent().getStringExtra("gatewayKey");
            }

            if(getIntent().getStringExtra("price") != null && !getIntent().getStringExtra("price").equalsIgnoreCase("") ){
                this.price = getIntent().getStringExtra("price");
            }

            if(getIntent().getStringExtra("transactionId") != null && !getIntent().getStringExtra("transactionId").equalsIgnoreCase("") ){
                this.transactionId = getIntent().getStringExtra("transactionId");
            }

            if(getIntent().getStringExtra("transactionNo") != null && !getIntent().getStringExtra("transactionNo").equalsIgnoreCase("") ){
                this.transactionNo = getIntent().getStringExtra("transactionNo");
            }

            if(getIntent().getStringExtra("currencyName") != null && !getIntent().getStringExtra("currencyName").equalsIgnoreCase("") ){
                this.currencyName = getIntent().getStringExtra("currencyName");
            }

            if(getIntent().getStringExtra("currencyUnicode") != null && !getIntent().getStringExtra("currencyUnicode").equalsIgnoreCase("") ){
                this.currencySymbol = getIntent().getStringExtra("currencyUnicode");
            }

            this.trainerId = getIntent().getStringExtra("trainerId");

            this.recordDate = getIntent().getStringExtra("recordDate");

            this.membershipPlanId = getIntent().getStringExtra("membershipPlanId");
            this.slotId = getIntent().getStringExtra("slotId");
            this.startTime = getIntent().getStringExtra("startTime");
            this.endTime = getIntent().getStringExtra("endTime");

            this.appointmentId = getIntent().getStringExtra("appointmentId");
        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    /**
     * Static and holding only a WeakReference, so a pending OkHttp call does not keep a finished
     * activity alive. OkHttp runs these callbacks on a background thread, which is why UI work is
     * posted through runOnUiThread.
     */
    public static final class IntentRequestCallback implements Callback {

        public final WeakReference<YdlStripeMakeAppointmentSlotPaidActivity> activityRef;

        @Override
        public void onFailure(Call call, IOException e) {
            AppUtils.dismissProgress(this.activityRef.get().getApplicationContext());
            YdlStripeMakeAppointmentSlotPaidActivity activity = this.activityRef.get();
            if (activity == null) {
            } else {
                // A network failure such as no connection is handed to SlotPaidAbortTask on the UI
                // thread.
                activity.runOnUiThread(new SlotPaidAbortTask(this));
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            YdlStripeMakeAppointmentSlotPaidActivity activity = this.activityRef.get();
            if (activity == null) {
            } else {
                if (!response.isSuccessful()) {
                    // A non-2xx HTTP status skips reading the body and posts SlotPaidCancelTask
                    // instead.
                    activity.runOnUiThread(new SlotPaidCancelTask(this));
                } else {

                    try {
                        Gson gson = new Gson();
                        // SlotPaidMapTypeToken's getType supplies the generic Map type that Gson
                        // needs to deserialize the JSON object.
                        Type mapType = (new SlotPaidMapTypeToken(activity)).getType();
                        ResponseBody responseBody = response.body();
                        Objects.requireNonNull(responseBody);

                        // string() consumes the whole body, so it can be read only once. If the
                        // "clientSecret" key is absent, the field becomes null.
                        Map responseMap = (Map)gson.fromJson(responseBody.string(), mapType);
                        activity.clientSecret = (String)responseMap.get("clientSecret");

                        // The Stripe card widget returns null here when its current input does not
                        // form a complete card, and that case closes the screen with a cancelled
                        // result.
                        PaymentMethodCreateParams params = activity.cardInput.getPaymentMethodCreateParams();
                        if (params != null) {
                            ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(params, activity.clientSecret);
                            // confirmPayment may open Stripe's own authentication screen; its
                            // outcome comes back through onActivityResult, not through this
                            // callback.
                            activity.stripe.confirmPayment(activity, confirmParams);
                        } else {
                            activity.runOnUiThread(() -> {
                                AppUtils.dismissProgress(activity);
                                activity.returnResult();
                            });
                        }



                        Log.i("TAG", "onPaymentSuccess");
                    } catch (Exception exception) {
                        AppLog.logError(exception.getLocalizedMessage());
                        // Parse errors, a missing body or a failed confirm call all end the same
                        // way: the progress dialog is dismissed and a cancelled result is returned
                        // on the UI thread.
                        activity.runOnUiThread(() -> {
                            AppUtils.dismissProgress(activity);
                            activity.returnResult();
                        });
                    }
                }
            }
        }

        public IntentRequestCallback(YdlStripeMakeAppointmentSlotPaidActivity activity) {
            super();
            this.activityRef = new WeakReference(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, and Stripe checks the request code itself before
        // calling PaymentResultCallback for payment results.
        this.stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
    }

    /**
     * Reports a cancellation: result code 7777 with status RESULT_CANCELED (0) plus the
     * transaction id and number, then closes the activity.
     */
    public void returnResult() {
        try {
            Intent result = new Intent();
            result.putExtra("transactionID", this.transactionId);
            result.putExtra("transactionNo", this.transactionNo);
            result.putExtra("status", RESULT_CANCELED);
            setResult(7777, result);
            finish();
        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    /**
     * Fills the header from AppConstants. The logo loads from logoUrl unless that value is empty
     * or equals the bare static folder address, in which case the launcher icon is shown; an empty
     * name falls back to the app_name string.
     */
    public final void populateViews() {
        try {
            if(AppConstants.logoUrl != null && !AppConstants.logoUrl.equalsIgnoreCase("") &&
                    !AppConstants.logoUrl.equalsIgnoreCase("https://www.fitstudio.example/static/")){
                AppUtils.loadImage(this, this.logoImage, AppConstants.logoUrl);
            } else {
                this.logoImage.setImageResource(R.mipmap.ic_launcher);
            }

            if (AppConstants.name != null && !AppConstants.name.equalsIgnoreCase("")) {
                this.fcNameLabel.setText(AppConstants.name);
            } else {
                this.fcNameLabel.setText(this.getResources().getString(R.string.app_name));
            }

            if (this.planTitle != null && !this.planTitle.equalsIgnoreCase("")) {
                AppUtils.showViews(planNameLabel);
                this.planNameLabel.setText(this.planTitle);
            } else {
                AppUtils.hideViews(planNameLabel);
            }

            // Both currencySymbol and price must be non-empty. Because currencySymbol defaults to
            // empty, a missing "currencyUnicode" extra hides the price. Otherwise a price of "499"
            // is shown as the converted symbol followed by 499.
            if (this.currencySymbol != null && !this.currencySymbol.equalsIgnoreCase("") && this.price != null && !this.price.equalsIgnoreCase("")) {
                String symbol = AppUtils.getCurrencySymbol(this.currencySymbol);

                AppUtils.showViews(priceLabel);
                this.priceLabel.setText(symbol + this.price);
            } else {
                AppUtils.hideViews(priceLabel);
            }

            // Prefills the email field from the saved USER_EMAIL preference when one exists; the
            // user can still edit it.
            if(!PrefsManager.getInstance().getString("USER_EMAIL", "").equalsIgnoreCase("")){
                this.emailInput.setText(PrefsManager.getInstance().getString("USER_EMAIL", ""));
            }
        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    /**
     * The checks run in a fixed order: email, then card number, expiry month and CVC. The first
     * failure shows its message and stops the submission. The progress dialog and network request
     * start only after every check passes.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            // An empty email and a malformed one get the same error message.
            if (!this.emailInput.getText().toString().isEmpty()) {
                if (!Patterns.EMAIL_ADDRESS.matcher(this.emailInput.getText())
                        .matches()) {
                    this.emailInput.setError("Enter a valid email");
                    return;
                } else {
                    this.emailInput.setError(null);
                }
            } else {
                this.emailInput.setError("Enter a valid email");
                return;
            }

            // Only the first failing card check produces a toast, and a null card from the widget
            // reports generic card details.
            boolean cardValid = false;
            Card card = this.cardInput.getCard();
            if (card != null) {
                if (this.cardInput.getCard().validateNumber()) {
                    if (this.cardInput.getCard().validateExpMonth()) {
                        if (this.cardInput.getCard().validateCVC()) {
                            cardValid = true;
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

            if (!cardValid) {
                return;
            }

            AppUtils.showWaitDialog(this);

            try {

                MediaType JSON = MediaType.get("application/json; charset=utf-8");

                // parseDouble turns a price of "499.50" into 499.5. A non-numeric price throws
                // here and is only logged by the catch below.
                double amount = Double.parseDouble(this.price);
                // The request body takes the shape {"currency": …, "items": [ {…} ]}: one item map
                // carrying the amount, the customer details from preferences, the entered email
                // and the appointment fields.
                HashMap<String, Object> payMap = new HashMap<>();
                HashMap<String, Object> itemMap = new HashMap<>();
                ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
                payMap.put("currency", this.currencyName);
                itemMap.put("id", "photo_subscription");
                itemMap.put("amount", amount);
                itemMap.put("CustomerName", PrefsManager.getInstance().getString("USER_NAME", ""));
                itemMap.put("CustomerUserId", PrefsManager.getInstance().getString("USER_ID", ""));
                itemMap.put("EmailId", this.emailInput.getText().toString());
                itemMap.put("TransactionId", this.transactionId);
                itemMap.put("TransactionNo", this.transactionNo);
                itemMap.put("TrainerId", this.trainerId);
                itemMap.put("RecordDate", this.recordDate);
                itemMap.put("MembershipId", this.membershipPlanId);
                itemMap.put("SlotId", this.slotId);
                itemMap.put("StartTime", this.startTime);
                itemMap.put("EndTime", this.endTime);
                itemMap.put("AppointmentId", this.appointmentId);
                Object timestamp = AppUtils.getCurrentTimestamp();
                itemMap.put("TimeStamp", timestamp);
                itemList.add(itemMap);
                payMap.put("items", itemList);
                String json = (new Gson()).toJson(payMap);
                RequestBody body = RequestBody.create(json, JSON);
                // The authorization header carries AppConstants.apiKey. The request is posted to
                // the apiUrl chosen in onCreate.
                Request request = (new Request.Builder()).addHeader("authorization", AppConstants.apiKey).addHeader("content-type", "application/x-www-form-urlencoded").url(apiUrl).post(body).build();
                // enqueue returns at once; the flow continues in IntentRequestCallback on an
                // OkHttp thread.
                this.httpClient.newCall(request).enqueue(new IntentRequestCallback(this));

            } catch (Exception exception) {
                AppLog.logError(exception.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back press does not close the screen directly; SlotPaidExitListener handles the YES/NO
        // answer of the confirmation dialog.
        AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new SlotPaidExitListener(this));
    }

    /**
     * Receives the result of Stripe's payment confirmation and converts it into the activity
     * result for the caller.
     */
    public final class PaymentResultCallback implements ApiResultCallback {

        public final WeakReference<YdlStripeMakeAppointmentSlotPaidActivity> activityRef;

        @Override
        public void onError(Exception error) {
            AppUtils.dismissProgress(YdlStripeMakeAppointmentSlotPaidActivity.this);
            YdlStripeMakeAppointmentSlotPaidActivity activity = this.activityRef.get();
            if (activity == null) {
            } else {
                // Any Stripe error ends the screen with a cancelled result.
                returnResult();
            }
        }

        @Override
        public void onSuccess(StripeModel stripeModel) {

            // The cast assumes the only Stripe request started here is the PaymentIntent
            // confirmation.
            PaymentIntentResult result = (PaymentIntentResult) stripeModel;

            AppUtils.dismissProgress(YdlStripeMakeAppointmentSlotPaidActivity.this);
            YdlStripeMakeAppointmentSlotPaidActivity activity = this.activityRef.get();
            if (activity == null) {
            } else {
                StripeIntent.Status status = result.getIntent().getStatus();
                // Succeeded reports resultStatus (1), and RequiresPaymentMethod, for example after
                // a declined card, reports a cancellation. Any other status sets no result and
                // leaves the screen open.
                if (status == StripeIntent.Status.Succeeded) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.setPrettyPrinting();
                    Gson gson = builder.create();
                    AppLog.logError("Gson Data " + gson.toString());


                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("transactionID", transactionId);
                    resultIntent.putExtra("transactionNo", transactionNo);
                    resultIntent.putExtra("status", resultStatus);
                    YdlStripeMakeAppointmentSlotPaidActivity.this.setResult(7777, resultIntent);
                    finish();
                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    returnResult();
                }


            }
        }

        /**
         * Wraps the activity weakly, matching IntentRequestCallback, so the callback does not hold
         * a strong reference to it.
         */
        public PaymentResultCallback(YdlStripeMakeAppointmentSlotPaidActivity activity) {

            super();
            this.activityRef = new WeakReference(activity);
        }
    }
}
