/*
 * Tests buying a paid course from the course details screen, opened through a COURSE_DETAILS deep
 * link. It covers both payment paths: PaymentActivity, whose success and error callbacks the tests
 * call directly, and the Stripe screen. signIn runs before each test and sets the API key, user
 * 101 and the static payment flags. The purchase row in course_purchases is checked for
 * PaymentStatus "PD" after buying, then "FL" after an error or "PI" after success. Each payment
 * screen's result is handed to the details screen with receiveResult, PaymentActivity using code
 * 777 and the Stripe screen 7777, and the outcome dialog's text is then checked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.payment.PaymentActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeCourseActivity;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseDetailsActivityTest extends ServerTestBase {

    @Before
    public void signIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // Both flags are static, so they are reset before each test rather than left from an
        // earlier one.
        AppApplication.isPaymentEnabled = true;
        AppApplication.showMembershipsForCourses = false;
    }

    private CourseDetailsActivity open(String courseId) {
        // Built from a COURSE_DETAILS deep-link intent for the course id; open returns once
        // course-details has been served.
        CourseDetailsActivity screen = Robolectric.buildActivity(CourseDetailsActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "COURSE_DETAILS", courseId, "", "", null, "")).setup().get();
        waitForRequests("course-details/", 1);
        return screen;
    }

    /** Buying a paid course goes through the centre's gateway; a payment it does not confirm stays unbought. */
    @Test
    public void aPaymentTheGatewayCancelsLeavesTheCourseUnbought() {
        CourseDetailsActivity screen = open("C2");
        assertEquals("Strength Foundations", screen.courseNameText.getText().toString());
        assertTrue(text(screen.priceLayout).contains("1499"));
        assertTrue(text(screen.offerLayout).contains("25% off this month"));

        screen.buyCourseButton.performClick();
        // buy-course creates the purchase row and starts the payment screen; the row's status is
        // checked after the request is served.
        waitForRequests("buy-course/", 1);
        Intent payIntent = nextStarted(screen);
        assertEquals(PaymentActivity.class.getName(), className(payIntent));
        assertEquals("PD", Store.where("course_purchases", "CustomerUserId", "101").get(0).get("PaymentStatus"));

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, payIntent).setup().get();
        // The error callback is called directly with code 0. It sends the payment status request,
        // the row becomes "FL", and the screen sets result 777.
        pay.onPaymentError(0, "Payment cancelled by user");
        waitForRequests("make-course-payment-status/", 1);
        assertEquals("FL", Store.where("course_purchases", "CustomerUserId", "101").get(0).get("PaymentStatus"));
        assertEquals(777, shadowOf(pay).getResultCode());

        // The details screen gets the payment screen's own result intent with code 777, which must
        // bring up the failure dialog.
        shadowOf(screen).receiveResult(payIntent, 777, shadowOf(pay).getResultIntent());
        assertTrue(latestDialogText().contains("Your transaction failed."));
    }

    /** A payment the gateway confirms (the test's own call) buys the course; Done opens its lessons. */
    @Test
    public void aConfirmedPaymentBuysTheCourseAndOpensItsLessons() {
        CourseDetailsActivity screen = open("C2");
        screen.buyCourseButton.performClick();
        waitForRequests("buy-course/", 1);
        Intent payIntent = nextStarted(screen);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, payIntent).setup().get();
        // The success callback is called with a payment id, which turns the row to "PI".
        pay.onPaymentSuccess("pay_test_1");
        waitForRequests("make-course-payment-status/", 1);
        assertEquals("PI", Store.where("course_purchases", "CustomerUserId", "101").get(0).get("PaymentStatus"));

        shadowOf(screen).receiveResult(payIntent, 777, shadowOf(pay).getResultIntent());
        assertTrue(latestDialogText().contains("Your transaction was successful."));
        // AppUtils.dialog holds the outcome dialog. Its Done button must start LessonsActivity
        // with courseId "C2".
        AppUtils.dialog.findViewById(R.id.doneBtn).performClick();
        Intent lessons = nextStarted(screen);
        assertEquals(LessonsActivity.class.getName(), className(lessons));
        assertEquals("C2", lessons.getStringExtra("courseId"));
    }

    /** A centre paid through Stripe gets the Stripe screen, whose answer (result 7777) reaches the details screen. */
    @Test
    public void theStripeScreensAnswerReachesTheDetails() {
        // This centre's membershipSettings row is switched to STRIPE before the screen opens, so
        // buying starts YdlStripeCourseActivity instead of PaymentActivity.
        Store.first("membershipSettings", "CentreKey", "dev-api-key-0001").put("GatewayName", "STRIPE");
        CourseDetailsActivity screen = open("C2");
        screen.buyCourseButton.performClick();
        waitForRequests("buy-course/", 1);
        Intent payIntent = nextStarted(screen);
        assertEquals(YdlStripeCourseActivity.class.getName(), className(payIntent));

        // A 7777 result whose status extra is 0 must give the failure dialog.
        shadowOf(screen).receiveResult(payIntent, 7777, new Intent().putExtra("status", 0));
        assertTrue(latestDialogText().contains("Your transaction failed."));
    }

    /** On the Stripe screen a valid card with no email marks the email and sends no order (no wait dialog opens). */
    @Test
    public void theStripeScreenSendsNoOrderWithoutAValidEmail() {
        // The Stripe screen is built directly with the courseId and price extras it reads.
        Intent pay = new Intent(ApplicationProvider.getApplicationContext(), YdlStripeCourseActivity.class)
                .putExtra("courseId", "C2").putExtra("price", "1499");
        YdlStripeCourseActivity stripe = Robolectric.buildActivity(YdlStripeCourseActivity.class, pay).setup().get();
        stripe.emailInput.setText("");
        // The card number, expiry and CVC are filled in, so the email is the only thing left
        // missing.
        stripe.cardInput.setCardNumber("4242424242424242");
        stripe.cardInput.setExpiryDate(12, 2035);
        stripe.cardInput.setCvcCode("123");
        stripe.submitButton.performClick();

        assertEquals("Enter a valid email", String.valueOf(stripe.emailInput.getError()));
        // No dialog was ever created, so no order request started.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** An expired card passes the Stripe screen's own checks but gives Stripe no card: once the intent is made the screen closes its wait and ends unpaid. */
    @Test
    public void theStripeScreenEndsUnpaidWhenTheCardCannotBeConfirmed() {
        // course-stripe-payment is routed to answer with just a clientSecret, so the payment
        // intent step succeeds.
        server.route("course-stripe-payment/", request -> Collections.singletonMap("clientSecret", "pi_1_secret_1"));
        Intent pay = new Intent(ApplicationProvider.getApplicationContext(), YdlStripeCourseActivity.class)
                .putExtra("courseId", "C2").putExtra("price", "1499");
        YdlStripeCourseActivity stripe = Robolectric.buildActivity(YdlStripeCourseActivity.class, pay).setup().get();
        // checkoutUrl is static and is pointed at the test server after the screen is built but
        // before submit.
        YdlStripeCourseActivity.checkoutUrl = AppApplication.baseUrl + "course-stripe-payment/";
        stripe.emailInput.setText("asha@example.com");
        stripe.cardInput.setCardNumber("4242424242424242");
        // An expiry in the past, which the screen's own checks let through.
        stripe.cardInput.setExpiryDate(12, 2020);
        stripe.cardInput.setCvcCode("123");
        stripe.submitButton.performClick();

        waitForRequests("course-stripe-payment/", 1);
        // Waits until the screen is finishing. Its result must be 7777 with status 0, and its wait
        // dialog must be closed.
        waitFor("the Stripe screen to end", stripe::isFinishing);
        assertEquals(7777, shadowOf(stripe).getResultCode());
        assertEquals(0, shadowOf(stripe).getResultIntent().getIntExtra("status", -1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
