/*
 * Checks the payment screen's two gateway outcomes against the stub server. Setup signs in member
 * 101, adds a pending subscription row for that member to the stub store and opens the screen with
 * the checkout's extras. Each test calls one gateway callback directly and waits for the single
 * make-payment/ request. It then checks the row's new status and the result the screen hands back.
 */
package com.zaldeto.arccustomerapp.payment;

import android.content.Intent;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The membership checkout's default gateway (Razorpay), started with the extras the checkout sends. */
public class YDLPaymentActivityTest extends ServerTestBase {

    private YDLPaymentActivity payment;
    /**
     * The subscription row, read back after the request to see the PaymentStatus the server wrote.
     */
    private Map<String, Object> pending;

    @Before
    public void openThePaymentOfAnAddedSubscription() {
        // The key and user id match the row's CentreKey and CustomerUserId, so the server finds
        // this member's subscription.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        pending = new LinkedHashMap<>();
        pending.put("CentreKey", "dev-api-key-0001");
        pending.put("CustomerUserId", "101");
        pending.put("SubscriptionId", "9002");
        pending.put("MembershipPlanId", "502");
        pending.put("TrainerId", "");
        pending.put("PaymentStatus", "PD");
        Store.insert("subscriptions", pending);
        // transactionId and subscriptionId name row 9002; startTime is checked later in the
        // request.
        Intent intent = new Intent().putExtra("gatewayKey", "rzp_test_stand_in").putExtra("price", "2500")
                .putExtra("transactionId", "TXN9002").putExtra("transactionNo", "TXN9002")
                .putExtra("subscriptionId", "9002").putExtra("description", "Silver Monthly")
                .putExtra("startTime", "07:00").putExtra("endTime", "08:00").putExtra("membershipPlanId", "502");
        payment = Robolectric.buildActivity(YDLPaymentActivity.class, intent).setup().get();
    }

    @Test
    public void aPaymentTheGatewayConfirmsIsRecordedAndReturnedAsPaid() {
        // Called as the gateway would call it after the member pays.
        payment.onPaymentSuccess("pay_test_1");
        waitForRequests("make-payment/", 1);

        // The slot's start time reaches the server from the startTime extra.
        assertEquals("07:00", lastRequest("make-payment/").field("SlotStartTime"));
        // The server moved the row from PD to PI.
        assertEquals("PI", pending.get("PaymentStatus"));
        // Both outcomes return result code 7777; the status extra tells them apart, 1 for paid and
        // 0 for unpaid.
        assertEquals(7777, shadowOf(payment).getResultCode());
        Intent result = shadowOf(payment).getResultIntent();
        assertEquals(1, result.getIntExtra("status", 0));
        assertEquals("502", result.getStringExtra("membershipId"));
    }

    @Test
    public void aCancelledCheckoutIsRecordedAsFailedAndReturnedUnpaid() {
        payment.onPaymentError(0, "Payment cancelled by user");
        waitForRequests("make-payment/", 1);

        assertEquals("FL", pending.get("PaymentStatus"));
        assertEquals(7777, shadowOf(payment).getResultCode());
        // The default of 1 makes a missing status extra fail the check.
        assertEquals(0, shadowOf(payment).getResultIntent().getIntExtra("status", 1));
    }
}
