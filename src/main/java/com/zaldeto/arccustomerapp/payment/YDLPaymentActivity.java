/*
 * Runs a Razorpay Checkout payment built from the launching intent's extras, then reports the
 * outcome to the server. Razorpay's success or error callback, or a confirmed back or home press,
 * sends status "PI" or "FL" through sendPaymentStatus. The answer comes back over EventBus, which
 * delivers events only while the activity is between onStart and onStop. A failure returns at
 * once. A success may first record class attendance through ClassesBO and then finishes with
 * result code 7777 and the status, subscription, plan and trainer details.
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
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.classes.CancelClassesDO;
import com.zaldeto.arccustomerapp.model.classes.ClassListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.PaymentStatusCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class YDLPaymentActivity extends AppCompatActivity implements PaymentResultListener, ClassesBO.ClassesListener {

    /**
     * Defaults to INR and is replaced only by a non-null, non-empty currencyName extra.
     */
    public String currencyName = "INR";
    public WebView payUmoneyWebView;
    public String subscriptionId;

    public PaymentStatusDO paymentStatus;
    public String transactionId;
    public String transactionNo = "";
    public String gatewayKey = "";
    public double price;
    public String paymentCode = "";
    public String slotId;
    public String startTime;
    public String endTime;
    public String appointmentRecordDate;
    public String appointmentId = "";
    public String batchId = "";
    public String subscriptionStartDate = "";

    /**
     * Sent as "status" on success; failures send defaultFlag (0) instead.
     */
    public int status = 1;
    public boolean classAttend = false;
    public static final int defaultFlag = 0;

    public RelativeLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_umoney);

        container = (RelativeLayout) findViewById(R.id.container);

        /*
          To ensure faster loading of the Checkout form,
          call this method as early as possible in your checkout flow.
         */
        Checkout.preload(getApplicationContext());

        // These four string extras have no empty-string fallback, so an absent extra leaves the
        // field null, including transactionNo despite its "" initialiser.
        transactionId = getIntent().getStringExtra("transactionId");
        subscriptionId = getIntent().getStringExtra("subscriptionId");
        transactionNo = getIntent().getStringExtra("transactionNo");
        gatewayKey = getIntent().getStringExtra("gatewayKey");
        classAttend = getIntent().getBooleanExtra("classAttend", false);

        // A missing extra becomes "" here, so each of these fields always holds a non-null value
        // when passed to the status request.
        slotId = getIntent().getStringExtra("slotId")==null?"":getIntent().getStringExtra("slotId");
        startTime = getIntent().getStringExtra("startTime")==null?"":getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime")==null?"":getIntent().getStringExtra("endTime");
        appointmentRecordDate = getIntent().getStringExtra("appointmentRecordDate")==null?"":getIntent().getStringExtra("appointmentRecordDate");
        appointmentId = getIntent().getStringExtra("appointmentId")==null?"":getIntent().getStringExtra("appointmentId");

        // batchId keeps its "" default unless the extra is present and non-empty; the same pattern
        // follows for the start date and currency.
        if(getIntent().getStringExtra("batchId")!=null && !getIntent().getStringExtra("batchId").equalsIgnoreCase("")){
            batchId = getIntent().getStringExtra("batchId");
        }

        if(getIntent().getStringExtra("subscriptionStartDate")!=null && !getIntent().getStringExtra("subscriptionStartDate").equalsIgnoreCase("")){
            subscriptionStartDate = getIntent().getStringExtra("subscriptionStartDate");
        }

        if(getIntent().getStringExtra("currencyName")!=null && !getIntent().getStringExtra("currencyName").equalsIgnoreCase("")){
            currencyName = getIntent().getStringExtra("currencyName");
        }

        AppLog.logError("Date YDLPaymentActivity startDate "+subscriptionStartDate);

        /*
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        /*
         * Set the gateway key ID
         */
        checkout.setKeyID(gatewayKey);

        /*
         * Reference to current activity
         */
        final Activity activity = this;

        /*
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            /*
             * Merchant Name
             */
            options.put("name", AppConstants.APP_NAME);

            options.put("description", getIntent().getStringExtra("description"));

            /*
             * Falls back to the stored fitness center image when no app logo is set
             */
            AppConfig.getInstance();
            // For example, with APP_LOGO empty the stored FC_IMAGE preference is sent, and it
            // falls back to "" if that is unset too.
            options.put("image", AppConstants.APP_LOGO.equals("")?PrefsManager.getInstance().getString("FC_IMAGE", ""):AppConstants.APP_LOGO);
            options.put("currency", currencyName);

            // Billing amount in the currency's smallest unit
            price = new Double(getIntent().getStringExtra("price"));
            // Scales to the smallest unit before rounding: "149.99" becomes 14998.999999999998,
            // and Math.round turns it into 14999, so the rounding undoes floating-point drift.
            price = price*100;
            options.put("amount", String.valueOf(Math.round(price)));

            JSONObject preFill = new JSONObject();

            preFill.put("email", PrefsManager.getInstance().getString("USER_EMAIL", ""));
            preFill.put("contact", PrefsManager.getInstance().getString("USER_MOBILE", ""));

            options.put("prefill", preFill);

            // Opens the Razorpay UI. Its outcome comes back through onPaymentSuccess or
            // onPaymentError, because this activity is the PaymentResultListener.
            checkout.open(activity, options);
        } catch (Exception e) {
            // A missing or non-numeric price extra, or any options error, lands here. The toast is
            // shown and the activity stays open with no checkout.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }

        // Looked up after the try block, so sendPaymentStatus can still hide it even when checkout
        // failed to open.
        payUmoneyWebView = (WebView) findViewById(R.id.payumoney_webview);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        paymentCode = "PI";
        // The Razorpay payment id goes in the paymentId slot, so the server receives it instead of
        // transactionId.
        sendPaymentStatus(paymentCode, razorpayPaymentID);
    }

    @Override
    public void onPaymentError(int code, String response) {
        paymentCode = "FL";
        // On error the response text, not an id, is sent as the paymentId. Because it is usually
        // non-empty, transactionId is not substituted.
        sendPaymentStatus(paymentCode, response);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop. Payment status or error events posted
        // while the activity is stopped reach no subscriber here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared by the Razorpay callbacks and the cancel dialog. It posts a form-encoded status
     * request carrying all booking fields gathered in onCreate, and the response is handled by a
     * PaymentStatusCallback built around a fresh repository. The wait dialog shown afterwards is
     * dismissed by errorEvent or paymentStatusResponse.
     */
    public void sendPaymentStatus(String status, String paymentId) {
        payUmoneyWebView.setVisibility(View.GONE);
        FitnessCenterRepository repository = new FitnessCenterRepository(YDLPaymentActivity.this);
        // If no user is stored, the request is sent with user id "0".
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        FCInterface fcInterface = FitnessCenterRepository.service;
        fcInterface.sendPaymentStatus(AppConstants.apiKey, "application/x-www-form-urlencoded", userId,
                subscriptionId, transactionNo, transactionId, status,
                paymentId.equals("")? transactionId: paymentId, batchId, subscriptionStartDate, AppUtils.getCurrentTimestamp(), slotId,
                startTime, endTime, appointmentRecordDate, appointmentId).enqueue(new PaymentStatusCallback(repository));
        AppUtils.showWaitDialog(YDLPaymentActivity.this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly; only YES in
        // the dialog reports "FL".
        AppUtils.showConfirmDialog(YDLPaymentActivity.this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new YDLPaymentClickListener(YDLPaymentActivity.this));
    }

    @Subscribe
    public void errorEvent(ErrorResponse error) {
        AppUtils.dismissProgress(YDLPaymentActivity.this);

        AppUtils.showConfirmDialog(YDLPaymentActivity.this, "Something went wrong", "Payment Failed", "OK", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("transactionID", transactionId);
                returnIntent.putExtra("status", defaultFlag);
                setResult(7777, returnIntent);
                finish();
            }
        });

    }

    @Subscribe
    public void paymentStatusResponse(PaymentStatusDO paymentStatus) {
        AppUtils.dismissProgress(YDLPaymentActivity.this);

        // Stored so that finishWithResult, which may run later after the attendance call, can read
        // the subscription, plan, trainer and form details.
        this.paymentStatus = paymentStatus;
        if (paymentStatus.getPaymentStatus().equals("FL")) {
            //Payment failed
            Intent returnIntent = new Intent();
            returnIntent.putExtra("transactionID", transactionId);
            returnIntent.putExtra("transactionNo", transactionNo);
            returnIntent.putExtra("status", defaultFlag);
            setResult(7777, returnIntent);
            finish();
        }
        else {
            AppApplication.f2 = true;
            //Payment success
            if(classAttend)
                checkPaymentStatus();
            else
                finishWithResult();
        }
    }

    /**
     * Records attendance for batchId and subscriptionStartDate. The listener is set before the
     * call so that onAttendedClassAdded or onError5 on this activity receives the answer. The wait
     * dialog stays until one of them dismisses it.
     */
    public final void checkPaymentStatus(){
        AppUtils.showWaitDialog(YDLPaymentActivity.this);

        try{
            ClassesBO classesBO = new ClassesBO(YDLPaymentActivity.this);
            classesBO.listener = this;
            classesBO.addAttendedClass(batchId, subscriptionStartDate, AppUtils.getCurrentTimestamp());
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Requires paymentStatus to have been set by paymentStatusResponse. Null ids are sent as "",
     * while FormURL is passed as it stands. An exception is only logged, which leaves the activity
     * open.
     */
    public final void finishWithResult(){
        try{
            // Payment success
            Intent returnIntent = new Intent();
            returnIntent.putExtra("transactionID", transactionId);
            returnIntent.putExtra("transactionNo", transactionNo);
            returnIntent.putExtra("status", status);
            returnIntent.putExtra("subscriptionId", paymentStatus.getSubscriptionId()==null?"":paymentStatus.getSubscriptionId());
            returnIntent.putExtra("membershipId", paymentStatus.getMembershipPlanId()==null?"":paymentStatus.getMembershipPlanId());
            returnIntent.putExtra("trainerId", paymentStatus.getTrainerId()==null?"":paymentStatus.getTrainerId());
            returnIntent.putExtra("FormURL", paymentStatus.getFormURL());
            setResult(7777, returnIntent);
            finish();
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button shows the same cancel dialog as back, but the event is still passed
            // on to super.
            AppUtils.showConfirmDialog(YDLPaymentActivity.this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new YDLPaymentClickListener(YDLPaymentActivity.this));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * These interface callbacks are not used by the attendance flow, so they are left empty.
     */
    @Override
    public void onClassListLoaded(ClassListDO classList) { }

    @Override
    public void onError5(String errorMessage) {
        // The retry action re-runs checkPaymentStatus, which shows the wait dialog again and
        // repeats the attendance request.
        AppUtils.dismissProgress(YDLPaymentActivity.this);

        try{
            AppUtils.showSnackbarWithAction(container, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkPaymentStatus();
                }
            });
        } catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onClassCancelled(CancelClassesDO cancelClass) {
    }

    @Override
    public void onAttendedClassAdded(BaseResponseDO baseResponse) {
        // Once attendance is recorded, the payment success result is returned to the caller.
        AppUtils.dismissProgress(YDLPaymentActivity.this);

        try{
            finishWithResult();
        } catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onAttendedClassCancelled(BaseResponseDO baseResponse) {

    }

    /**
     * Left empty; pointer capture changes need no handling here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
