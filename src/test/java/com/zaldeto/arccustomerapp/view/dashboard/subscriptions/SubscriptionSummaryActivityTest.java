/*
 * Exercises the subscription checkout: the order summary, coupon checks, buying a plan, and what
 * happens after payment, all against the stub server and its Store tables. The tests use
 * answered() after each action that sends a request, so the screen has taken in the reply before
 * anything is asserted. The first test goes all the way through YDLPaymentActivity and hands its
 * result back to the checkout. The others open the checkout with raw extras through open() and
 * check renewal and slot-booking rules. The checkout's animation forces the Choreographer to be
 * paused, so looper time moves only when the test advances it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.payment.YDLPaymentActivity;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // The counts passed to answered() are running totals for the path, which is why the
        // summary request waits on 1, 2 and then 3 as coupons are applied.
        answered("subscription-order-summary/", 1);
        assertEquals("\u20b92500", checkout.newPriceText.getText().toString());

        checkout.couponInput.setText("WRONG5");
        checkout.applyCouponButton.performClick();
        answered("subscription-order-summary/", 2);
        assertEquals("Invalid code", String.valueOf(checkout.couponInput.getError()));
        // A rejected coupon leaves the final amount at the full 2500.
        assertEquals("\u20b92500", checkout.finalAmountText.getText().toString());

        checkout.couponInput.setText("FIT10");
        checkout.applyCouponButton.performClick();
        answered("subscription-order-summary/", 3);
        assertEquals("FIT10\n", checkout.couponCodeText.getText().toString());
        // FIT10 brings 2500 down to 2250, which is 250 or 10 percent off, and the same 2250 must
        // later be stored as the subscription's TotalPrice.
        assertEquals("\u20b92250", checkout.finalAmountText.getText().toString());

        checkout.buyNowButton.performClick();
        answered("add-subscription/", 1);
        // The applied coupon has to go out with the add-subscription request, not only show on the
        // summary.
        assertEquals("FIT10", lastRequest("add-subscription/").field("CouponCodeApplied"));
        Intent pay = nextStarted(checkout);
        assertEquals(YDLPaymentActivity.class.getName(), className(pay));
        Map<String, Object> bought = Store.first("subscriptions", "SubscriptionId", pay.getStringExtra("subscriptionId"));
        // The subscription row exists before payment, in status PD, and is looked up by the id the
        // checkout passes to the payment screen.
        assertEquals("PD", bought.get("PaymentStatus"));

        // Razorpay's checkout cannot reach its provider here: the gateway's success is the test's call.
        YDLPaymentActivity payment = Robolectric.buildActivity(YDLPaymentActivity.class, pay).setup().get();
        // onPaymentSuccess is called directly with a payment id, so the make-payment request and
        // the status change to PI are what the test exercises.
        payment.onPaymentSuccess("pay_test_2");
        answered("make-payment/", 1);
        assertEquals("PI", bought.get("PaymentStatus"));
        assertEquals("2250", String.valueOf(bought.get("TotalPrice")));

        // This feeds the payment screen's result code and intent back into the checkout, as
        // returning from that screen would, and the 100 ms of idling lets the thank-you dialog
        // appear.
        shadowOf(checkout).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(latestDialogText(), latestDialogText().contains("THANK YOU!!!"));
    }

    /** The checkout as a signed-in member opens it with these extras, once its summary has come. */
    private SubscriptionSummaryActivity open(String... extras) {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        ShadowChoreographer.setPaused(true);
        // Unlike the first test, this intent is built by hand, so only the given extras reach the
        // screen.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SubscriptionSummaryActivity.class);
        // Extras come as name, value pairs; an odd number of arguments throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        SubscriptionSummaryActivity checkout = Robolectric.buildActivity(SubscriptionSummaryActivity.class, intent).setup().get();
        answered("subscription-order-summary/", 1);
        return checkout;
    }

    @Test
    @Config(qualifiers = "fr")
    public void aRenewalOnAFrenchPhoneWaitsForThePlansEnd() {
        // With the French locale qualifiers the expected error is still English and repeats the
        // endDate text exactly as it was passed.
        SubscriptionSummaryActivity checkout = open("membershipPlanId", "501", "screenType", "Renew", "endDate", "28 Feb 2099");

        checkout.buyNowButton.performClick();
        assertEquals("Can renew plan after 28 Feb 2099", String.valueOf(checkout.startDateText.getError()));
    }

    @Test
    public void aSlotThatCannotBeBookedAfterPaymentKeepsTheCheckoutOpen() {
        SubscriptionSummaryActivity checkout = open("membershipPlanId", "502", "screenType", "appointmentSlotBooking",
                "trainerId", "1", "slotId", "S9", "recordDate", "2099-01-05");
        // The payment result is given to onActivityResult directly with status 1 and ids 9002 and
        // 502, so no payment screen runs first.
        checkout.onActivityResult(0, 555, new Intent().putExtra("status", 1).putExtra("subscriptionId", "9002").putExtra("membershipId", "502"));

        // The done button on the dialog that follows the payment triggers the trainer appointment
        // request, which the served data does not let book.
        ShadowDialog.getLatestDialog().findViewById(R.id.doneBtn).performClick();
        answered("add-trainer-appointment/", 1);
        assertFalse(checkout.isFinishing());
        // The checkout stays open and no membership-active flag is recorded, so a failed booking
        // does not count as a finished purchase.
        assertEquals("", pref("IS_MEMBERSHIP_ACTV"));
    }

    /** The server's answer, then a few frames: a pending layout holds back the looper's other messages. */
    private void answered(String path, int count) {
        // Waiting for the request alone is not enough; the 100 ms of idling lets the reply's UI
        // work run, because a pending layout holds back other looper messages.
        waitForRequests(path, count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
