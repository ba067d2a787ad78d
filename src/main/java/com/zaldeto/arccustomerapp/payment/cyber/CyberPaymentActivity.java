/*
 * Shows a payment gateway page in a WebView and turns the outcome into an activity result for its
 * caller. onCreate reads the price, plan, transaction and currency values from the launching
 * intent, builds the gateway URL and configures the WebView. Navigations and permission grants
 * stay inside the WebView only for the gateway host and its subdomains. The outcome arrives
 * through EventBus, which is registered in onStart: response maps a CyberPaymentDO to success or
 * failure, and errorEvent maps an ErrorResponse to failure. Each result uses code 7777 with a
 * "status" extra.
 */
package com.zaldeto.arccustomerapp.payment.cyber;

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
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.CyberPaymentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

public class CyberPaymentActivity extends AppCompatActivity {
    /**
     * Values written to the "status" result extra: 0 for failure and 1 for success. Every result
     * uses code 7777, so callers tell outcomes apart only by this extra.
     */
    public int status=0;
    public int successStatus=1;
    /**
     * Set by the first Back press and cleared 2000 ms later by the task that onBackPressed posts.
     */
    public boolean backPressedOnce = false;
    public double price;
    /**
     * currency stays "SCR" unless the intent carries a non-empty currencyName. The ids are copied
     * from the intent in onCreate and are null when their extra is missing.
     */
    public String transactionId="",transactionNo="",membershipPlanId="",currency="SCR";



    /**
     * EventBus handler for ErrorResponse. It dismisses the progress dialog and shows a one-button
     * failure dialog; OK returns code 7777 with transactionID and status 0 (no transactionNo),
     * then finishes.
     */
    @Subscribe
    public void errorEvent(ErrorResponse response) {
        AppUtils.dismissProgress(CyberPaymentActivity.this);
        AppUtils.showConfirmDialog(this,
                "Something went wrong","Payment Failed", "OK",
                "",new DialogInterface.OnClickListener() {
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

        setContentView(R.layout.activity_cyber_payment);

        // The price extra must be present and numeric: new Double throws NullPointerException for
        // a missing extra and NumberFormatException for text such as "abc".
        price=new Double(getIntent().getStringExtra("price"));
        membershipPlanId=getIntent().getStringExtra("membershipPlanId");
        transactionId = getIntent().getStringExtra("transactionId");
        getIntent().getStringExtra("subscriptionId");
        transactionNo=getIntent().getStringExtra("transactionNo");

        getIntent().getStringExtra("gatewayKey");

        if (getIntent().getStringExtra("slotId") != null)
            getIntent().getStringExtra("slotId");

        if (getIntent().getStringExtra("startTime") != null)
            getIntent().getStringExtra("startTime");

        if (getIntent().getStringExtra("endTime") != null)
            getIntent().getStringExtra("endTime");

        if (getIntent().getStringExtra("appointmentRecordDate") != null)
            getIntent().getStringExtra("appointmentRecordDate");

        if (getIntent().getStringExtra("appointmentId") != null)
            getIntent().getStringExtra("appointmentId");

        if (getIntent().getStringExtra("batchId") != null && !getIntent().getStringExtra("batchId").equalsIgnoreCase(""))
            getIntent().getStringExtra("batchId");

        if (getIntent().getStringExtra("subscriptionStartDate") != null && !getIntent().getStringExtra("subscriptionStartDate").equalsIgnoreCase(""))
            getIntent().getStringExtra("subscriptionStartDate");

        if(getIntent().getStringExtra("currencyName") != null && !getIntent().getStringExtra("currencyName").equalsIgnoreCase(""))
            currency = getIntent().getStringExtra("currencyName");

        // The amount comes from the parsed double, so a price extra of "25" is sent as
        // amount=25.0. customer_user_id falls back to "0" when no USER_ID is stored, and the API
        // key is read from a string resource.
        String url = "https://cybersource.gateway.example/payment_url.php?amount=" +
                String.valueOf(price) +
                "&currency=" + currency +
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

        // Every navigation is taken over by returning true. URLs on the gateway host or a
        // subdomain are reloaded in this WebView; everything else, including URLs with no host,
        // goes to another app through an ACTION_VIEW intent.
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
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {


                String message = consoleMessage.message();

                if (!message.isEmpty()) {
                    message.contains("JSON DATA");
                }
                return true;
            }

            // Grants all requested resources only when the requesting origin's host is the gateway
            // host or one of its subdomains. A null origin or any other host is denied.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (request.getOrigin() != null && isHostOrSubdomain(request.getOrigin().getHost(), baseUri.getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });


        mWebView.setOnKeyListener(CyberKeyListener.INSTANCE);

        mWebView.setDownloadListener(new CyberDownloadListener(this));

        mWebView.setOnLongClickListener(new CyberLongClickListener(this));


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
     * Case-insensitive host check that lowercases with Locale.ROOT, so the device locale cannot
     * change letters. With base "pay.example", "PAY.example" and "a.pay.example" match, but
     * "xpay.example" does not, because a dot must precede the base. A null on either side never
     * matches.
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
     * Because unregistering happens only here, EventBus keeps delivering results while the
     * activity is stopped. Any progress dialog is also dismissed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppUtils.dismissProgress(CyberPaymentActivity.this);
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
     * transactionNo. Any other status counts as success and also adds subscriptionId and
     * membershipId (null becomes "") plus empty trainerId and FormURL. Both branches use code 7777
     * and finish.
     */
    @Subscribe
    public void response(CyberPaymentDO cpdo) {
        AppUtils.dismissProgress(CyberPaymentActivity.this);
        if (cpdo.getPaymentStatus().equals("FL")) {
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
            resultIntent.putExtra("subscriptionId", cpdo.getSubscriptionId() == null ? "" : cpdo.getSubscriptionId());
            resultIntent.putExtra("membershipId", cpdo.getMembershipPlanId() == null ? "" : cpdo.getMembershipPlanId());
            resultIntent.putExtra("trainerId", "");
            resultIntent.putExtra("FormURL", "");
            setResult(7777, resultIntent);
            finish();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO responseDO) {

            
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
