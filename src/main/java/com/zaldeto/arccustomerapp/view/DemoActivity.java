/*
 * Runs a demo screen whose views try out shared helpers. The card opens the home page, one button
 * shows a two-choice dialog, one shows a snackbar, one schedules DelayedNotificationTask five
 * seconds later, and any other registered view opens the memberships screen. Payment results
 * arrive through PaymentResultListener and are shown as toasts. The isResumed flag, kept by
 * onResume and onPause, is the state the delayed task reads to choose between a notification and
 * an in-app alert.
 */
package com.zaldeto.arccustomerapp.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

public class DemoActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener {
    public static final String TAG = DemoActivity.class.getSimpleName();
    public CardView cardView;
    public ImageView image2;
    public Button showDialogBtn, snackbarButton, qrButton;
    public LinearLayout mainContainer;
    /**
     * Starts true and is read by DelayedNotificationTask; only the lifecycle callbacks below
     * change it.
     */
    public boolean isResumed = true;

    @Override
    public void onClick(View v) {
        // Dispatches on view id; image2 has no case of its own, so its clicks fall to the default
        // branch and open the memberships screen.
        switch (v.getId()) {
            case R.id.card_view:
                Intent appHomePageintent = new Intent(this, AppHomePageActitvity.class);
                startActivity(appHomePageintent);
                break;
            case R.id.showDialogBtn:
                AppUtils.showConfirmDialog(this, "Hey hello", "Hello", "Load GIF", "Load PNG", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // which holds the DialogInterface button constant of the choice made; only
                        // the negative choice acts.
                        AppLog.logDebug("int value is" + which);
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // no action for the positive button
                        }
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            // Opens a wait dialog over this activity.
                            AppUtils.showWaitDialog(DemoActivity.this);
                        }
                    }
                });

                break;
            case R.id.qrCode:
                // A Handler made without a looper binds to the calling thread, here the main
                // thread, so the task runs on the UI thread after 5000 ms; each tap posts its own
                // task, so two taps give two runs.
                Handler h = new Handler();
                h.postDelayed(new DelayedNotificationTask(DemoActivity.this), 5000);

                break;
            case R.id.SnackbarBtn:
                //show snackbar
                AppUtils.showSnackbar(mainContainer,"Hey hello",Snackbar.LENGTH_LONG);
                break;

            default:
                startActivity(new Intent(this, FCMembershipsActivity.class));
                break;
        }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        Checkout.preload(getApplicationContext());
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        cardView = findViewById(R.id.card_view);
        TextView title_text = findViewById(R.id.info_text);
        ImageView image3 = findViewById(R.id.image3);
        image2 = findViewById(R.id.image2);
        ImageView image = findViewById(R.id.image);
        showDialogBtn = findViewById(R.id.showDialogBtn);
        mainContainer = findViewById(R.id.mainContainer);
        snackbarButton = findViewById(R.id.SnackbarBtn);
        qrButton= findViewById(R.id.qrCode);
        // All five views (qrButton, snackbarButton, showDialogBtn, cardView, image2) share this
        // activity as listener, which routes them into onClick above.
        qrButton.setOnClickListener(DemoActivity.this);
        snackbarButton.setOnClickListener(DemoActivity.this);
        // add a click listener
        showDialogBtn.setOnClickListener(DemoActivity.this);
        cardView.setOnClickListener(this);
        image2.setOnClickListener(this);

        // Color code
        String mustard = "#ffd700";
        String stepStone = "#003366";
        String maroon = "#800000";
        String dodgerBlue = "#0e2f44";
        String congoPink = "#ff4444";

        Color.parseColor(mustard);
        Color.parseColor(stepStone);
        Color.parseColor(maroon);
        Color.parseColor(dodgerBlue);
        Color.parseColor(congoPink);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set back on resume, so a task that fires after the user returns shows the in-app alert.
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so a DelayedNotificationTask that runs while the screen is hidden
        // posts a notification instead.
        isResumed = false;
    }

    @Override
    public void onPaymentSuccess(String s) {
        // A failure while showing the toast is logged under TAG and not thrown out of the payment
        // callback.
        try {
            Toast.makeText(this, "Payment Successful: " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            // Both parameters are joined into the message, separated by a space.
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }
}
