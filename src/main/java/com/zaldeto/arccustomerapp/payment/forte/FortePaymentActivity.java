/*
 * Runs a checkout page in a WebView, submits the gateway's confirmation through a service call,
 * and returns the outcome to its caller. onCreate copies the price, transaction and booking fields
 * from the launching intent, then loads the checkout URL with navigation held to its host and
 * subdomains. ForteChromeClient reads checkout events that the page writes to the console, and a
 * success event calls submitPayment. EventBus, registered in onStart, then delivers a
 * FortePaymentDO or an ErrorResponse. Both handlers finish with result code 7777 and a "status"
 * extra.
 */
package com.zaldeto.arccustomerapp.payment.forte;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FortePaymentDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FortePaymentCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FortePaymentActivity extends AppCompatActivity {
    /**
     * Values written to the "status" result extra: 0 for failure and 1 for success. Every result
     * uses code 7777, so callers tell outcomes apart only by this extra.
     */
    public int status = 0;
    public int successStatus = 1;
    /**
     * Set by the first Back press and cleared 2000 ms later by the task that onBackPressed posts.
     */
    public boolean backPressedOnce = false;
    public double price;
    /**
     * slotId through appointmentId become "" when their extra is missing, and batchId and
     * subscriptionStartDate also stay "" for empty extras. subscriptionId, transactionId,
     * transactionNo and membershipPlanId take the extra as it is, null included. submitPayment
     * sends all of these fields.
     */
    public String subscriptionId = "", transactionId = "", transactionNo = "", batchId = "", slotId = "", startTime = "", endTime = "",
            appointmentRecordDate = "", appointmentId = "", subscriptionStartDate = "", membershipPlanId = "";


    /**
     * EventBus handler for ErrorResponse. It dismisses the progress dialog and shows a one-button
     * failure dialog; OK returns code 7777 with transactionID and status 0, then finishes.
     */
    @Subscribe
    public void errorEvent(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(FortePaymentActivity.this);
        AppUtils.showConfirmDialog(this,
                "Something went wrong", "Payment Failed", "OK",
                "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("transactionID", transactionId);
                        resultIntent.putExtra("status", status);
                        setResult(7777, resultIntent);
                        finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forte_payment);

        // The price extra must be present and numeric: new Double throws NullPointerException for
        // a missing extra and NumberFormatException for text such as "abc".
        price = new Double(getIntent().getStringExtra("price"));
        membershipPlanId = getIntent().getStringExtra("membershipPlanId");
        transactionId = getIntent().getStringExtra("transactionId");
        subscriptionId = getIntent().getStringExtra("subscriptionId");
        transactionNo = getIntent().getStringExtra("transactionNo");

        getIntent().getStringExtra("gatewayKey");

        slotId = getIntent().getStringExtra("slotId") == null ? "" : getIntent().getStringExtra("slotId");

        startTime = getIntent().getStringExtra("startTime") == null ? "" : getIntent().getStringExtra("startTime");

        endTime = getIntent().getStringExtra("endTime") == null ? "" : getIntent().getStringExtra("endTime");

        appointmentRecordDate = getIntent().getStringExtra("appointmentRecordDate") == null ? "" : getIntent().getStringExtra("appointmentRecordDate");

        appointmentId = getIntent().getStringExtra("appointmentId") == null ? "" : getIntent().getStringExtra("appointmentId");

        if (getIntent().getStringExtra("batchId") != null && !getIntent().getStringExtra("batchId").equalsIgnoreCase(""))
            batchId = getIntent().getStringExtra("batchId");

        if (getIntent().getStringExtra("subscriptionStartDate") != null && !getIntent().getStringExtra("subscriptionStartDate").equalsIgnoreCase(""))
            subscriptionStartDate = getIntent().getStringExtra("subscriptionStartDate");

        if (getIntent().getStringExtra("currencyName") != null && !getIntent().getStringExtra("currencyName").equalsIgnoreCase(""))
            getIntent().getStringExtra("currencyName");

        // A price extra of "25" is sent as amount=25.0. customer_user_id falls back to "0" without
        // a stored USER_ID, and the API key comes from a string resource.
        String url = "https://forte.gateway.example?amount=" +
                String.valueOf(price) +
                "&order_id=" +transactionNo +
                "&customer_user_id=" +
                PrefsManager.getInstance().getString("USER_ID", "0") +
                "&membership_plan_id=" +
                membershipPlanId +
                "&fitness_center_api_key=" +
                getResources().getString(R.string.YDL_API_KEY);

        Uri baseUri = Uri.parse(url);


        WebView mWebView = findViewById(R.id.webView);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setSupportMultipleWindows(true);

        // Every navigation is taken over by returning true. URLs on the checkout host or a
        // subdomain are reloaded here; anything else, including URLs with no host, goes to another
        // app via ACTION_VIEW.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (isHostOrSubdomain(request.getUrl().getHost(), baseUri.getHost())) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    Intent browse = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    view.getContext().startActivity(browse);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new ForteChromeClient(this));


        mWebView.setOnKeyListener(ForteKeyListener.INSTANCE);

        mWebView.setDownloadListener(new ForteDownloadListener(this));


        mWebView.setOnLongClickListener(new ForteLongClickListener(this));


        mWebView.loadUrl(baseUri.toString());

        mWebView.evaluateJavascript(
                "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String html) {
                        Log.d("HTML", html);
                    }

                });


    }

    /**
     * Case-insensitive host check that lowercases with Locale.ROOT. With base "pay.example",
     * "a.pay.example" matches but "xpay.example" does not, because a dot must precede the base. A
     * null on either side never matches.
     */
    private static boolean isHostOrSubdomain(String host, String baseHost) {
        if (host == null || baseHost == null) return false;
        String h = host.toLowerCase(Locale.ROOT);
        String b = baseHost.toLowerCase(Locale.ROOT);
        return h.equals(b) || h.endsWith("." + b);
    }

    public final void openExternalUrl(String url) {
        if (url != null) {
            final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            final Uri data = Uri.parse(url.replaceFirst("^blob:", ""));
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Called by ForteChromeClient on a success event. It shows a wait dialog and enqueues an
     * asynchronous makeFortePayment call carrying the API key, the stored user ID (default "0"),
     * the fields captured in onCreate, the gateway values, the payment type and the current
     * timestamp. The argument order must match the service method's parameters. Both response and
     * errorEvent call AppUtils.dismissProgress.
     */
    public void submitPayment(String traceNumber, String requestId, String signature, String paymentType) {
        AppUtils.showWaitDialog(FortePaymentActivity.this);
        // This repository instance is handed to FortePaymentCallback, which receives the call's
        // reply.
        FitnessCenterRepository contractRepository = new FitnessCenterRepository(FortePaymentActivity.this);
        FitnessCenterRepository.service.makeFortePayment(
                AppConstants.apiKey,
                "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"),
                subscriptionId,
                traceNumber,
                requestId,
                signature,
                paymentType,
                transactionNo,
                transactionId,
                batchId,
                subscriptionStartDate,
                AppUtils.getCurrentTimestamp(), slotId, startTime, endTime, appointmentRecordDate, appointmentId)
                .enqueue(new FortePaymentCallback(contractRepository));
    }

    /**
     * A static nested client that holds its activity explicitly. ForteErrorDialogListener reaches
     * the activity's transactionId and status through this field.
     */
    static class ForteChromeClient extends WebChromeClient {
        final FortePaymentActivity activity;

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {


            String message = consoleMessage.message();

            // The payment page reports checkout events as console messages tagged "JSON DATA".
            if (!message.isEmpty()) {

                if (message.contains("JSON DATA")) {
                    try {

                        JSONObject jsonObject;


                        // The text after the first "JSON DATA : " marker is parsed as JSON. A
                        // message that has the tag but lacks that exact marker splits into one
                        // element, so jsonObj[1] throws and the catch below shows the failure
                        // dialog.
                        String[] jsonObj = message.split("JSON DATA : ");
                        Log.e("FORTE", "JSON RESPONSE RECEIVED");
                        jsonObject = new JSONObject(jsonObj[1]);
                        Log.e("FORTE", "JSON OBJECT VALUE : " + jsonObject.getString("event"));

                        // A "begin" event only shows a toast, and "success" submits the payment.
                        // Any other event value shows the failure dialog, whose OK finishes with
                        // status 0.
                        if (Objects.equals("begin", jsonObject.getString("event"))) {
                            Toast.makeText(activity, "TRANSACTION STARTED", Toast.LENGTH_SHORT).show();
                        } else if (Objects.equals("success", jsonObject.getString("event"))) {
                            // A missing key leaves "" for that field. For example,
                            // {"event":"success","request_id":"r1"} submits requestId "r1" with an
                            // empty trace number and signature, and payment type "PI".
                            String requestId = "", traceNumber = "", signature = "";


                            if (jsonObject.has("request_id"))
                                requestId = jsonObject.getString("request_id");


                            if (jsonObject.has("trace_number"))
                                traceNumber = jsonObject.getString("trace_number");

                            if (jsonObject.has("signature"))
                                signature = jsonObject.getString("signature");

                            activity.submitPayment(traceNumber, requestId, signature, "PI");


                        } else {
                            AppUtils.showConfirmDialog(activity,
                                    "Something went wrong", "Payment Failed", "OK",
                                    "", new ForteErrorDialogListener(this));

                        }


                    } catch (Exception ex) {
                        // Any parse failure, including a missing "event" key (getString throws
                        // JSONException), shows the failure dialog with a
                        // FortePaymentDismissListener instead.
                        ex.printStackTrace();
                        AppUtils.showConfirmDialog(activity,
                                "Something went wrong", "Payment Failed", "OK",
                                "", new FortePaymentDismissListener(this));
                    }

                }
            }
            // Returning true marks every console message as handled, whether or not it is tagged.
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Page content is denied every permission request, whatever its origin.
            request.deny();
        }

        ForteChromeClient(FortePaymentActivity fortePaymentActivity) {
            this.activity = fortePaymentActivity;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens only here, EventBus keeps delivering the payment reply
        // while the activity is stopped; any progress dialog is also dismissed.
        EventBus.getDefault().unregister(this);
        AppUtils.dismissProgress(FortePaymentActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * EventBus handler for the payment reply. Status "FL" returns status 0 with transactionID and
     * transactionNo. Any other status counts as success and adds status 1, subscriptionId and
     * membershipId (null becomes ""), plus empty trainerId and FormURL. Both branches use code
     * 7777 and finish.
     */
    @Subscribe
    public void response(FortePaymentDO responseDO) {
        AppUtils.dismissProgress(FortePaymentActivity.this);
        if (responseDO.getPaymentStatus().equals("FL")) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("transactionID", transactionId);
            resultIntent.putExtra("transactionNo", transactionNo);
            resultIntent.putExtra("status", status);
            setResult(7777, resultIntent);
            finish();
            return;
        }
        try {

            Intent resultIntent = new Intent();
            resultIntent.putExtra("transactionID", transactionId);
            resultIntent.putExtra("transactionNo", transactionNo);
            resultIntent.putExtra("status", successStatus);
            resultIntent.putExtra("subscriptionId", responseDO.getSubscriptionId() == null ? "" : responseDO.getSubscriptionId());
            resultIntent.putExtra("membershipId", responseDO.getMembershipPlanId() == null ? "" : responseDO.getMembershipPlanId());
            resultIntent.putExtra("trainerId", "");
            resultIntent.putExtra("FormURL", "");
            setResult(7777, resultIntent);
            finish();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    /**
     * Double-press exit: the first press shows a toast and sets backPressedOnce, and a second
     * press within 2000 ms runs the default back handling. If that finishes the activity, no
     * result has been set here.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        backPressedOnce = true;
        Toast.makeText(this, "PLEASE PRESS BACK AGAIN TO EXIT", Toast.LENGTH_SHORT).show();

        // Runs on the main looper after 2000 ms to clear the flag, so presses further apart each
        // just show the toast again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);

    }
}
