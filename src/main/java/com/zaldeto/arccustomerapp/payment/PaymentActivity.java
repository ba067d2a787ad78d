/*
 * Sells a course through Razorpay Checkout and confirms the result with the backend before handing
 * control back. onCreate reads the course, transaction and gateway details from the intent, then
 * opens the payment sheet with the amount in hundredths. Razorpay success or error callbacks set a
 * "1" or "0" code and call submitPaymentStatus. That method posts sendPaymentStatus through a
 * CourseRepository whose listener is this activity. onPaymentStatusLoaded or onError then finish
 * the activity with result code 777, reporting the transaction id and a status.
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
import com.zaldeto.arccustomerapp.model.course.BuyCourseDO;
import com.zaldeto.arccustomerapp.model.course.CourseDetailsDO;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CourseLessionsDO;
import com.zaldeto.arccustomerapp.model.course.CourseListDO;
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO;
import com.zaldeto.arccustomerapp.model.course.ProgramListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.course.bo.PaymentStatusCallback;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity implements PaymentResultListener, CourseRepository.CourseListener {

    public WebView webView;
    public String transactionId;
    public String courseId;
    /**
     * Holds the scaled amount (price × 100) after onCreate, not the price as passed in.
     */
    public double price;
    /**
     * This is an int and is never reassigned, so a successful result always carries status 1. It
     * is separate from the string code sent to the server.
     */
    public int paymentStatus = 1; //default success
    /**
     * The "1" or "0" code actually sent to the backend; it is written just before each submission.
     */
    public String paymentStatusCode = "";
    public String gatewayKey = "";
    /**
     * Used unless the intent supplies a non-empty "currencyName".
     */
    public String currencyName = "INR";

    @Override
    public void onBackPressed() {
        // The back key is intercepted to ask for confirmation. Closing is left to
        // PaymentClickListener.
        AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new PaymentClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            AppUtils.showConfirmDialog(this, "Your transaction will be cancelled if you go back", "ALERT!!!", "YES", "NO", new PaymentClickListener(this));
        }
        // The home item shows the same dialog, and super is still called for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_umoney);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.container);
        Checkout.preload(getApplicationContext());
        transactionId = getIntent().getStringExtra("transactionId");
        courseId = getIntent().getStringExtra("courseId");
        gatewayKey = getIntent().getStringExtra("gatewayKey");
        // A null or empty extra keeps the "INR" default.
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
            // When the configured logo URL is empty, the stored "FC_IMAGE" preference is used,
            // defaulting to an empty string.
            options.put("image", AppConstants.logoUrl.equals("") ? PrefsManager.getInstance().getString("FC_IMAGE","") : AppConstants.logoUrl );
            options.put("currency", currencyName);
            // Double.parseDouble throws on a missing or malformed "price", which sends control to
            // the catch and skips opening the checkout.
            price = Double.parseDouble(getIntent().getStringExtra("price"));
            price = price*100;
            // Math.round of a double yields a long, so the amount stays exact for large values.
            // For example, "250.10" becomes 25010.0, which is sent as "25010".
            options.put("amount", String.valueOf(Math.round(price)));

            JSONObject preFill = new JSONObject();
            preFill.put("email", PrefsManager.getInstance().getString("USER_EMAIL", ""));
            preFill.put("contact", PrefsManager.getInstance().getString("USER_MOBILE", ""));

            options.put("prefill", preFill);

            co.open(activity, options);
        } catch (Exception e) {
            // Failures only produce a toast. The screen stays open with no checkout and no result
            // set.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }

        webView = (WebView)findViewById(R.id.payumoney_webview);
    }


    @Override
    public void onPaymentError(int i, String s) {
        // The gateway error code is ignored. The error text is passed along as the transaction
        // reference.
        paymentStatusCode = "0";
        submitPaymentStatus(paymentStatusCode, s);
    }

    @Override
    public void onPaymentSuccess(String s) {
        paymentStatusCode = "1";
        submitPaymentStatus(paymentStatusCode, s);
    }

    /**
     * Starts the backend confirmation. The course id is sent as the app order id, the app
     * transactionId as the transaction, and the gateway string as the gateway transaction id.
     */
    public void submitPaymentStatus(String conde, String razorTransId) {
        webView.setVisibility(View.GONE);
        CourseRepository courseRepository = new CourseRepository(this);
        courseRepository.listener = this;
        String appOrderId = courseId;
        // This local shadows the int field of the same name, so the field used in
        // onPaymentStatusLoaded is not changed here.
        String paymentStatus = conde;
        // If the gateway returns an empty string, the app's own transactionId is reported instead.
        String paymentGatewayTransactionId = razorTransId.equals("") ? this.transactionId: razorTransId;
        CourseRepository.courseApi.sendPaymentStatus(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID","0"), appOrderId, transactionId, paymentStatus, paymentGatewayTransactionId).enqueue(new PaymentStatusCallback(courseRepository));
        // The wait dialog opened here is dismissed by onError or onPaymentStatusLoaded.
        AppUtils.showWaitDialog(this);
    }

    @Override
    public void onError(String error) {
        AppUtils.dismissProgress(this);
        // Network or server errors are treated as failure. After OK, the caller gets status 0
        // under result code 777.
        AppUtils.showConfirmDialog(this, "Something went wrong", "Payment Failed", "OK", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("transactionID", transactionId);
                returnIntent.putExtra("status", 0);
                setResult(777, returnIntent);
                finish();
            }
        });
    }

    @Override
    public void onPaymentStatusLoaded(PaymentStatusDO paymentStatusResponse) {
        AppUtils.dismissProgress(this);
        // A backend status of "FL" means failure and returns status 0. Any other value returns the
        // int field paymentStatus (1) plus courseId, so the caller can unlock that course.
        if (paymentStatusResponse.getPaymentStatus().equals("FL")) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("transactionID", transactionId);
            returnIntent.putExtra("status", 0);
            setResult(777, returnIntent);
            finish();
        }else{
            Intent returnIntent = new Intent();
            returnIntent.putExtra("transactionID", transactionId);
            returnIntent.putExtra("status", paymentStatus);
            returnIntent.putExtra("courseId", courseId);
            setResult(777, returnIntent);
            finish();
        }
    }
    /**
     * Only the payment status result matters to this screen; the remaining CourseListener
     * callbacks are no-ops.
     */
    @Override
    public void onCourseListLoaded(CourseListDO response) {

    }

    @Override
    public void onBuyCourseLoaded(BuyCourseDO response) {

    }

    @Override
    public void onCourseDetailsLoaded(CourseDetailsDO response) {

    }

    @Override
    public void onCourseResultsLoaded(CourseResultsListDO response) {

    }

    @Override
    public void onExamResultLoaded(CustomerExamResultDO response) {

    }

    @Override
    public void onExamQuestionsLoaded(CourseExamQuestionsListDO response) {

    }

    @Override
    public void onAttendanceAdded(BaseResponseDO response) {

    }

    @Override
    public void onProgramListLoaded(ProgramListDO programListDO) {

    }

    @Override
    public void onCourseLessonsLoaded(CourseLessionsDO response) {

    }

    /**
     * Overrides the Activity pointer-capture hook with no behaviour.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
