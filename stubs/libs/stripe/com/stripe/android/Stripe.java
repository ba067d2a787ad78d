// Stand-in for the Stripe Android SDK (not served by any registry). Payment is a service that is
// not rebuilt here: confirmPayment charges nothing and contacts no server. It hands the outcome
// back to the activity's onActivityResult (as the real SDK's confirm screen does), and
// onPaymentResult turns it into a PaymentIntentResult. The outcome is unpaid
// (status RequiresPaymentMethod, as for a declined card) unless a test has called
// setNextPaymentSucceeds(true) for the next payment.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import java.lang.reflect.Method;

public class Stripe {

    public static final Companion Companion = new Companion();

    private static final int PAYMENT_REQUEST_CODE = 50000;
    private static final String EXTRA_CLIENT_SECRET = "stripe_client_secret";
    private static final String EXTRA_STATUS = "stripe_intent_status";

    private static boolean nextPaymentSucceeds = false;

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid publishable key to create a token.");
        }
        if (publishableKey.startsWith("sk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: You are using a secret key instead of a publishable one.");
        }
    }

    /** For tests only: the next confirmPayment succeeds (true) or stays unpaid (false, the default). */
    public static void setNextPaymentSucceeds(boolean succeeds) {
        nextPaymentSucceeds = succeeds;
    }

    public void confirmPayment(final Activity activity, ConfirmPaymentIntentParams params) {
        StripeIntent.Status status = nextPaymentSucceeds && params.getPaymentMethodCreateParams() != null
                ? StripeIntent.Status.Succeeded : StripeIntent.Status.RequiresPaymentMethod;
        nextPaymentSucceeds = false;
        final Intent data = new Intent()
                .putExtra(EXTRA_CLIENT_SECRET, params.getClientSecret())
                .putExtra(EXTRA_STATUS, status.name());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) {
                    return;
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** Returns false when the result is not one of a payment confirmation. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null || !data.hasExtra(EXTRA_STATUS)) {
            return false;
        }
        PaymentIntent intent = new PaymentIntent(data.getStringExtra(EXTRA_CLIENT_SECRET),
                StripeIntent.Status.valueOf(data.getStringExtra(EXTRA_STATUS)));
        callback.onSuccess(new PaymentIntentResult(intent));
        return true;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
