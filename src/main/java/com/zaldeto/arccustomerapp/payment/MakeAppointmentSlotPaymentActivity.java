/*
 * Charges a paid appointment slot through Razorpay Checkout and reports the outcome to the backend
 * before returning to the caller. onCreate copies the booking details from the launching intent,
 * builds the checkout options and opens the payment sheet. Razorpay answers through
 * onPaymentSuccess or onPaymentError, and both pass through submitPaymentStatus. That method
 * enqueues makePaidAppointmentSlot with a MakePaymentCallback bound to a repository whose listener
 * is this activity. The listener methods onPaymentMade and onError close the screen with result
 * code 555 and a status extra of 1 or 0.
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
import com.zaldeto.arccustomerapp.model.bookAppointment.AppointmentMakePaymentDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.home.api.AppointmentBookingRepository;
import com.zaldeto.arccustomerapp.viewModel.home.api.MakePaymentCallback;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

public class MakeAppointmentSlotPaymentActivity extends AppCompatActivity implements PaymentResultListener, AppointmentBookingRepository.BookingListener {

    public WebView webView;

    /**
     * Filled from intent extras in onCreate and sent back with the status. price holds the amount
     * after it is scaled by 100; currencyName stays null when the extra is missing or empty.
     */
    public String gatewayKey;
    public Double price;
    public String currencyName;
    public String transactionId;
    public String transactionNo;
    public String trainerId;
    public String recordDate;
    public String membershipId;
    public String slotId;
    public String startTime;
    public String endTime;
    public String appointmentId;
    /**
     * Set to "1" on gateway success and "0" on gateway error just before submitPaymentStatus runs.
     */
    public String paymentStatus;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so going back depends on the dialog's listener rather
        // than closing the screen directly.
        AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new MakeAppointmentSlotPaymentClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button shows the same cancel confirmation as the back key.
            AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new MakeAppointmentSlotPaymentClickListener(this));
        }
        // super still runs for every item, including home after the dialog is shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_umoney);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.container);
        Checkout.preload(getApplicationContext());
        gatewayKey = getIntent().getStringExtra("gatewayKey");
        transactionId = getIntent().getStringExtra("transactionId");
        transactionNo = getIntent().getStringExtra("transactionNo");
        trainerId = getIntent().getStringExtra("trainerId");
        recordDate = getIntent().getStringExtra("recordDate");
        membershipId = getIntent().getStringExtra("membershipId");
        slotId = getIntent().getStringExtra("slotId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        appointmentId = getIntent().getStringExtra("appointmentId");
        // The extra is read again on each check. An empty string is treated like a missing value
        // and leaves currencyName unset.
        if (getIntent().getStringExtra("currencyName")!=null && !(getIntent().getStringExtra("currencyName").equalsIgnoreCase(""))) {
            currencyName = getIntent().getStringExtra("currencyName");
        }
        final Activity activity = this;
        final Checkout co = new Checkout();

        co.setKeyID(gatewayKey);
        try {
            JSONObject options = new JSONObject();
            options.put("name", AppConstants.appName);
            options.put("description", getIntent().getStringExtra("description"));
            AppConfig.getInstance();
            // An empty AppConstants.logoUrl falls back to the stored "FC_IMAGE" preference, which
            // defaults to an empty string.
            options.put("image", AppConstants.logoUrl.equals("") ? PrefsManager.getInstance().getString("FC_IMAGE","") : AppConstants.logoUrl );
            options.put("currency", currencyName);
            // A missing or non-numeric "price" extra throws here, so the catch below runs and the
            // checkout never opens.
            price = new Double(getIntent().getStringExtra("price"));
            price = price*100;
            // Razorpay takes the amount in hundredths. For example, "19.99" becomes
            // 1998.9999999999998 after scaling, rounds to 1999 and is sent as "1999"; a plain cast
            // would have given 1998.
            options.put("amount", String.valueOf((int) Math.round(price)));

            JSONObject preFill = new JSONObject();
            preFill.put("email", PrefsManager.getInstance().getString("USER_EMAIL", ""));
            preFill.put("contact", PrefsManager.getInstance().getString("USER_MOBILE", ""));

            options.put("prefill", preFill);

            co.open(activity, options);
        } catch (Exception e) {
            // On any failure while building the options, only a toast is shown and the activity
            // stays open without a payment sheet.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }

        webView = (WebView)findViewById(R.id.payumoney_webview);
    }


    @Override
    public void onPaymentError(int i, String s) {
        // The error code i is not used. The gateway's message string is what gets submitted as the
        // payment id.
        paymentStatus = "0";
        submitPaymentStatus(paymentStatus, s);
    }

    @Override
    public void onPaymentSuccess(String s) {
        paymentStatus = "1";
        submitPaymentStatus(paymentStatus, s);
    }

    /**
     * Hides the web view, wires a new repository to this activity as its BookingListener, and
     * posts the booking together with the status. The record time is taken at submission, not when
     * the slot was chosen.
     */
    public void submitPaymentStatus(String status, String razorTransId) {
        webView.setVisibility(View.GONE);
        AppointmentBookingRepository bookingRepository = new AppointmentBookingRepository(this);
        bookingRepository.listener = this;
        String recordTime = AppUtils.getCurrentTimestamp();
        // An empty gateway string falls back to the app's own transactionId, so the backend always
        // receives some payment id.
        String payId = razorTransId.equals("") ? this.transactionId: razorTransId;
        // The user id defaults to "0" when none is stored. The arguments follow the parameter
        // order of makePaidAppointmentSlot.
        AppointmentBookingRepository.api.makePaidAppointmentSlot(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID","0"),
                trainerId, recordDate, recordTime, membershipId, slotId, transactionNo, transactionId, status, payId, startTime, endTime, appointmentId).enqueue(new MakePaymentCallback(bookingRepository));
        // The wait dialog is shown after enqueueing. Both onError and onPaymentMade dismiss it
        // first.
        AppUtils.showWaitDialog(this);
    }

    @Override
    public void onError(String error) {
        AppUtils.dismissProgress(this);
        // Any request failure is reported as failed: the caller receives status 0 with the
        // original transactionId once OK is pressed.
        AppUtils.showConfirmDialog(this, "Something went wrong", "Payment Failed", "OK", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("transactionID", transactionId);
                returnIntent.putExtra("status", 0);
                setResult(555, returnIntent);
                finish();
            }
        });
    }

    @Override
    public void onPaymentMade(AppointmentMakePaymentDO appointmentMakePaymentDO) {
        AppUtils.dismissProgress(this);
        // Only "FL" from the backend counts as failure. Any other payment status returns status 1,
        // and both branches use result code 555.
        if (appointmentMakePaymentDO.getPaymentStatus().equals("FL")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("transactionID", transactionId);
            returnIntent.putExtra("status", 0);
            setResult(555, returnIntent);
            finish();
        }else{
            Intent returnIntent = new Intent();
            returnIntent.putExtra("transactionID", transactionId);
            returnIntent.putExtra("status", 1);
            setResult(555, returnIntent);
            finish();
        }
    }

    /**
     * This activity only submits a payment, so the other BookingListener events have no effect
     * here.
     */
    @Override
    public void onBookingResult(boolean success, String message, String bookingId) {

    }

    @Override
    public void onAppointmentDatesLoaded(AppointmentsListDO response) {

    }

    @Override
    public void onAppointmentSlotsLoaded(AppointmentSlotsDO response) {

    }

    @Override
    public void onAppointmentCancelled(BaseResponseDO response) {

    }
}
