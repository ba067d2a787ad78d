package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.payment.YDLPaymentActivity;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubscriptionSummaryActivityTest extends ServerTestBase {

    @Test
    public void aCouponIsCheckedAndThePlanPaidThroughRazorpayIsRecordedAsPaid() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", true);
        // The checkout sweeps a shine over its buy button every second for as long as it is open, so
        // frames must not move the clock on their own: the test moves it (see answered).
        ShadowChoreographer.setPaused(true);
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "SUBSCRIPTION_SUMMARY", "502", "", "", null, "");
        SubscriptionSummaryActivity checkout = Robolectric.buildActivity(SubscriptionSummaryActivity.class, intent).setup().get();
        answered("subscription-order-summary/", 1);
        assertEquals("\u20b92500", checkout.newPriceText.getText().toString());

        checkout.couponInput.setText("WRONG5");
        checkout.applyCouponButton.performClick();
        answered("subscription-order-summary/", 2);
        assertEquals("Invalid code", String.valueOf(checkout.couponInput.getError()));
        assertEquals("\u20b92500", checkout.finalAmountText.getText().toString());

        checkout.couponInput.setText("FIT10");
        checkout.applyCouponButton.performClick();
        answered("subscription-order-summary/", 3);
        assertEquals("FIT10\n", checkout.couponCodeText.getText().toString());
        assertEquals("\u20b92250", checkout.finalAmountText.getText().toString());

        checkout.buyNowButton.performClick();
        answered("add-subscription/", 1);
        assertEquals("FIT10", lastRequest("add-subscription/").field("CouponCodeApplied"));
        Intent pay = nextStarted(checkout);
        assertEquals(YDLPaymentActivity.class.getName(), className(pay));
        Map<String, Object> bought = Store.first("subscriptions", "SubscriptionId", pay.getStringExtra("subscriptionId"));
        assertEquals("PD", bought.get("PaymentStatus"));

        // Razorpay's checkout cannot reach its provider here: the gateway's success is the test's call.
        YDLPaymentActivity payment = Robolectric.buildActivity(YDLPaymentActivity.class, pay).setup().get();
        payment.onPaymentSuccess("pay_test_2");
        answered("make-payment/", 1);
        assertEquals("PI", bought.get("PaymentStatus"));
        assertEquals("2250", String.valueOf(bought.get("TotalPrice")));

        shadowOf(checkout).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(latestDialogText(), latestDialogText().contains("THANK YOU!!!"));
    }

    /** The server's answer, then a few frames: a pending layout holds back the looper's other messages. */
    private void answered(String path, int count) {
        waitForRequests(path, count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
