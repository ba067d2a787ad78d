/*
 * Takes an email and card details, posts the order as JSON to apiUrl with OkHttp, reads a client
 * secret from the reply and asks Stripe to confirm the payment with it. The confirmation result
 * comes back through onActivityResult into PaymentResultCallback, which sets result code 777 and
 * finishes. onCreate must run loadIntentExtras before populateViews and before building the Stripe
 * instance, because both read fields filled from the extras. apiUrl is static and chosen in
 * onCreate. The nested callbacks reach the activity through weak references.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import android.app.Activity;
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

/**
 * Collects card details, posts the order to apiUrl to get a client secret, confirms the payment
 * with Stripe, and then finishes with result code 777 carrying transactionID, transactionNo and
 * status.
 */
public class YdlStripeEcommerceSubscribeActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    // Instance variables
    public Button submitButton;
    /**
     * Built once in onCreate and used only for the single order POST made from onClick.
     */
    public OkHttpClient httpClient;
    /**
     * Static so the static ClientSecretCallback can read it; onCreate sets it each time the
     * activity is created.
     */
    public static String apiUrl = "";
    /**
     * Filled by ClientSecretCallback from the server reply and passed into the confirm params in
     * the same step.
     */
    public String clientSecret;
    public CardInputWidget cardInput;
    public ImageView logoView;
    public TextView fcNameView, planNameView, priceView;
    public Stripe stripe;
    public EditText emailInput;
    //Web service params
    public String transactionId = "", transactionNo = "", gatewayKey = "", orderId = "", description = "", currencyCode = "INR", currencySymbol = "";
    /**
     * Kept as text and parsed to a Double only when the order is posted; an extra of "499.00" is
     * sent as 499.0.
     */
    public String price = "0";
    /**
     * Sent as the status extra on success; finishWithResult sends 0 instead, so this value marks
     * the success case for the caller.
     */
    public int status =  1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_ydl_stripe_ecommerce);
        try {
            RelativeLayout parentLayout = findViewById(R.id.mainContainer);
            submitButton = findViewById(R.id.btnSubmit);
            logoView = findViewById(R.id.imgLogo);
            fcNameView = findViewById(R.id.lblFcName);
            planNameView = findViewById(R.id.lblPlanName);
            priceView = findViewById(R.id.lblPrice);
            emailInput = findViewById(R.id.etEmailId);
            cardInput = findViewById(R.id.cardInputWidget);
            submitButton.setOnClickListener(this);
            httpClient = new OkHttpClient();

            // Uses exact, case-sensitive equals on the package name; any package other than the
            // first gets the same production base URL as the second branch.
            if (AppApplication.packageName.equals("com.yourdeadlift.devapp")) {
                apiUrl = "https://www.developement.appserver.example/" + "/api/v1/" + "ecommerce-subscribe-stripe-payment/";
            } else if (AppApplication.packageName.equals("com.ydl.dietnfit")) {
                apiUrl = "https://www.appserver.example" + "/api/v1/" + "ecommerce-subscribe-stripe-payment/";
            } else {
                apiUrl = "https://www.appserver.example" + "/api/v1/" + "ecommerce-subscribe-stripe-payment/";
            }

            // Order matters: the views show description, price and currency, and the Stripe
            // constructor takes gatewayKey, all set by this call.
            loadIntentExtras();
            populateViews();

            // gatewayKey starts as an empty string and is only replaced by a non-empty extra, so
            // requireNonNull never throws here.
            stripe = new Stripe(getApplicationContext(), Objects.requireNonNull(gatewayKey));
        }catch (Exception e) {
            // Any setup exception is only logged; the activity stays on screen with whatever was
            // set up before the failure.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Copies each extra only when it is present and non-empty; equalsIgnoreCase("") is just an
     * emptiness test. A missing or blank extra leaves the field default.
     */
    public final void loadIntentExtras(){
        try{
            if(getIntent().getStringExtra("gatewayKey")!=null && !getIntent().getStringExtra("gatewayKey").equalsIgnoreCase("")){
                gatewayKey = getIntent().getStringExtra("gatewayKey");
            }
            if(getIntent().getStringExtra("transactionId")!=null && !getIntent().getStringExtra("transactionId").equalsIgnoreCase("")){
                transactionId = getIntent().getStringExtra("transactionId");
            }
            if(getIntent().getStringExtra("transactionNo")!=null && !getIntent().getStringExtra("transactionNo").equalsIgnoreCase("")){
                transactionNo = getIntent().getStringExtra("transactionNo");
            }
            if(getIntent().getStringExtra("price")!=null && !getIntent().getStringExtra("price").equalsIgnoreCase("")){
                price = getIntent().getStringExtra("price");
            }
            if(getIntent().getStringExtra("description")!=null && !getIntent().getStringExtra("description").equalsIgnoreCase("")){
                description = getIntent().getStringExtra("description");
            }
            if(getIntent().getStringExtra("orderId")!=null && !getIntent().getStringExtra("orderId").equalsIgnoreCase("")){
                orderId = getIntent().getStringExtra("orderId");
            }
            if(getIntent().getStringExtra("currencyName")!=null && !getIntent().getStringExtra("currencyName").equalsIgnoreCase("")){
                currencyCode = getIntent().getStringExtra("currencyName");
            }
            if(getIntent().getStringExtra("currencyUnicode")!=null && !getIntent().getStringExtra("currencyUnicode").equalsIgnoreCase("")){
                currencySymbol = getIntent().getStringExtra("currencyUnicode");
            }
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Falls back to the launcher icon when logoUrl is null, empty or the bare static path, and to
     * app_name when no name is set.
     */
    public final void populateViews(){
        try{
            if(AppConstants.logoUrl !=null && !AppConstants.logoUrl.equalsIgnoreCase("") && !AppConstants.logoUrl.equalsIgnoreCase("https://www.appserver.example/static/")){
                AppUtils.loadImage(this, logoView, AppConstants.logoUrl);
            }else{
                logoView.setImageResource(R.mipmap.ic_launcher);
            }
            if(AppConstants.name !=null && !AppConstants.name.equalsIgnoreCase("")){
                fcNameView.setText(AppConstants.name);
            }else{
                fcNameView.setText(getResources().getString(R.string.app_name));
            }
            // The plan label is shown only for a non-empty description and hidden otherwise, so no
            // blank row appears.
            if(description!=null && !description.equalsIgnoreCase("")) {
                AppUtils.showViews(planNameView);
                planNameView.setText(description);
            }else{AppUtils.hideViews(planNameView);}
            // Needs both a symbol and a price. If the helper returns S for the symbol and price is
            // "499", the label reads S499.
            if(currencySymbol!=null && !currencySymbol.equalsIgnoreCase("")
                    && price!=null && !price.equalsIgnoreCase("")) {
                String currency = AppUtils.getCurrencySymbol(currencySymbol);
                AppUtils.showViews(priceView);
                priceView.setText(currency+""+price);
            }else{AppUtils.hideViews(priceView);}
            // Prefills the email only from a non-empty saved USER_EMAIL; otherwise the field keeps
            // its layout default.
            if(!PrefsManager.getInstance().getString("USER_EMAIL","").equalsIgnoreCase("")) {
                emailInput.setText(PrefsManager.getInstance().getString("USER_EMAIL", ""));
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Receives the result of the confirmPayment flow started in ClientSecretCallback;
     * onPaymentResult routes it to a new PaymentResultCallback each time.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, new

                YdlStripeEcommerceSubscribeActivity.PaymentResultCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly. The choice made in the dialog is handled by
        // SubscribeExitListener.
        AppUtils.showConfirmDialog(YdlStripeEcommerceSubscribeActivity.this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new SubscribeExitListener(this));
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: a bad email returns at once with a field error, and the card checks
        // run only after the email passes.
        if (v.getId() == R.id.btnSubmit){
            boolean flag = true;
            if (!emailInput.getText().toString().isEmpty()
                    && Patterns.EMAIL_ADDRESS.matcher(emailInput.getText()).matches()) {
                emailInput.setError(null);
            } else {
                emailInput.setError("Enter a valid email");
                return;
            }
            // getCard returns null while the widget holds no complete card.
            if (cardInput.getCard() == null){
                flag = false;
                AppUtils.showErrorToast(this, "Enter valid card details");
            } else {
                // The nested checks report only the first failing field, in this order: number,
                // expiry month, CVC. A failure sets flag false and shows one toast.
                if (cardInput.getCard().validateNumber()){
                    if (cardInput.getCard().validateExpMonth()){
                        if (cardInput.getCard().validateCVC()){

                        } else {
                            flag = false;
                            AppUtils.showErrorToast(this, "Enter valid card cvc");
                        }
                    } else {
                        flag = false;
                        AppUtils.showErrorToast(this, "Enter valid card expiry month");
                    }
                } else {
                    flag = false;
                    AppUtils.showErrorToast(this, "Enter valid card number");
                }
            }
            if (!flag) return;
            // The wait dialog stays up across the network call; the callbacks dismiss it on their
            // failure and result paths.
            AppUtils.showWaitDialog(this);
            try {
                final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
                Gson gson = new Gson();
                Double intPrice = Double.parseDouble(price);
                // The body has the shape {"currency": code, "items": [one map]}, and all order
                // fields go inside that single item.
                Map<String, Object> postMap = new HashMap<>();
                Map<String, Object> orderItems = new HashMap<>();
                ArrayList<Object> items = new ArrayList<>();
                postMap.put("currency", currencyCode);
                // Every order is sent with this fixed item id, whatever the plan description says.
                orderItems.put("id", "photo_subscription");
                orderItems.put("amount", intPrice);
                orderItems.put("customerName", PrefsManager.getInstance().getString("USER_NAME",""));
                orderItems.put("CustomerUserId", PrefsManager.getInstance().getString("USER_ID",""));
                orderItems.put("EmailId", emailInput.getText().toString());
                orderItems.put("TransactionId", transactionId);
                orderItems.put("TransactionNo", transactionNo);
                orderItems.put("OrderId", orderId);
                items.add(orderItems);
                postMap.put("items", items);

                String json = gson.toJson(postMap);
                RequestBody body = RequestBody.create(json, MEDIA_TYPE);

                // Sends AppConstants.apiKey as the authorization header along with the JSON body
                // built above.
                Request request = new Request.Builder()
                        .addHeader("authorization", AppConstants.apiKey)
                        .addHeader("content-type", "application/x-www-form-urlencoded").url(apiUrl).post(body)
                        .build();
                // enqueue returns at once. The reply is handled on an OkHttp background thread,
                // which is why the callbacks post UI work with runOnUiThread.
                httpClient.newCall(request).enqueue(new YdlStripeEcommerceSubscribeActivity.ClientSecretCallback(YdlStripeEcommerceSubscribeActivity.this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Static with a weak reference, so a pending call does not keep a closed activity alive; if
     * the activity is gone, the reply is dropped.
     */
    public static final class ClientSecretCallback implements Callback {
        public final WeakReference<YdlStripeEcommerceSubscribeActivity> activityRef;

        public ClientSecretCallback(YdlStripeEcommerceSubscribeActivity activity) {
            this.activityRef = new WeakReference<YdlStripeEcommerceSubscribeActivity>(activity);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            final Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // A network failure dismisses the progress and runs SubscribeCancelTask. A non-2xx
            // reply instead runs SubscribeAbortTask without dismissing the progress here.
            AppUtils.dismissProgress(activity.getApplicationContext());
            activity.runOnUiThread(new SubscribeCancelTask(this));
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            final YdlStripeEcommerceSubscribeActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            } else if (!response.isSuccessful()) {
                activity.runOnUiThread(new SubscribeAbortTask(this));
            } else {
                String checkoutApi = apiUrl;
                try {
                    Gson gson = new Gson();
                    // Parses the reply body into a string map; only the clientSecret key is read
                    // from it.
                    Type type = new SubscribeMapTypeToken(activity).getType();
                    // The body can be read only once, so it is read straight into the parser.
                    Map<String, String> responseMap = gson.fromJson(Objects.requireNonNull(response.body()).string(), type);
                    activity.clientSecret = responseMap.get("clientSecret");

                    PaymentMethodCreateParams params = activity.cardInput.getPaymentMethodCreateParams();
                    // getPaymentMethodCreateParams returns null when the widget holds no complete
                    // card (an expired one passes the checks in onClick). In that case
                    // confirmPayment is not called and the payment ends as a failed reply does.
                    if (params != null) {
                        ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
                                .createWithPaymentMethodCreateParams(params, activity.clientSecret);
                        // Starts Stripe's confirmation flow. The progress stays up until
                        // PaymentResultCallback dismisses it from onActivityResult.
                        activity.stripe.confirmPayment(activity, confirmParams);
                    } else {
                        AppUtils.dismissProgress(activity.getApplicationContext());
                        activity.runOnUiThread(new SubscribeAbortTask(this));
                    }
                    Log.i("TAG", "onPaymentSuccess");
                } catch (Exception e) {
                    // A parse or confirm error takes the same path as a rejected reply: dismiss
                    // the progress, then SubscribeAbortTask.
                    AppLog.logError(e.getLocalizedMessage());
                    AppUtils.dismissProgress(activity.getApplicationContext());
                    activity.runOnUiThread(new SubscribeAbortTask(this));
                }
            }
        }
    }

    /**
     * An inner class, so it writes the result through the outer activity while also holding a weak
     * reference for the null check.
     */
    public final class PaymentResultCallback implements ApiResultCallback<PaymentIntentResult> {

        public final WeakReference<YdlStripeEcommerceSubscribeActivity> activityRef;

        public PaymentResultCallback(YdlStripeEcommerceSubscribeActivity activity) {
            this.activityRef = new WeakReference<YdlStripeEcommerceSubscribeActivity>(activity);
        }

        @Override
        public void onSuccess(PaymentIntentResult paymentIntentResult) {
            // Progress is dismissed before the reference check, so it closes even if the activity
            // has been collected.
            AppUtils.dismissProgress(YdlStripeEcommerceSubscribeActivity.this);
            YdlStripeEcommerceSubscribeActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            } else {
                // Only Succeeded and RequiresPaymentMethod finish the activity. Any other status
                // leaves it open with nothing further done.
                StripeIntent.Status intentStatus = paymentIntentResult.getIntent().getStatus();
                if (intentStatus == StripeIntent.Status.Succeeded) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setPrettyPrinting();
                    Gson resultGson = gsonBuilder.create();
                    AppLog.logError("Gson Data " + resultGson.toString());
                    Intent returnIntent = new Intent();
                    // Returns the same transaction identifiers that came in with the intent
                    // extras, plus the status field.
                    returnIntent.putExtra("transactionID", transactionId);
                    returnIntent.putExtra("transactionNo", transactionNo);
                    returnIntent.putExtra("status", status);
                    // Result code 777 is used for both success and failure. The caller tells them
                    // apart by the "status" extra.
                    setResult(777, returnIntent);
                    finish();
                } else if (intentStatus == StripeIntent.Status.RequiresPaymentMethod) {
                    // RequiresPaymentMethod means the attempt did not go through, so it ends with
                    // status 0.
                    finishWithResult();
                }
            }
        }

        @Override
        public void onError(Exception e) {
            AppUtils.dismissProgress(YdlStripeEcommerceSubscribeActivity.this);
            YdlStripeEcommerceSubscribeActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            } else {
                // Any error reported by Stripe ends the same way as a declined payment.
                finishWithResult();
            }
        }
    }

    /**
     * The shared failure exit: it returns the transaction identifiers with status 0 under the same
     * result code. If setting the result throws, the error is only logged and the activity stays
     * open.
     */
    public void finishWithResult() {
        try {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("transactionID", transactionId);
            returnIntent.putExtra("transactionNo", transactionNo);
            returnIntent.putExtra("status", 0);
            setResult(777, returnIntent);
            finish();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
