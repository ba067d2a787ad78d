// Stand-in for the Stripe Android SDK (not served by any registry): the common type of the
// objects Stripe returns.
package com.stripe.android.model;

public interface StripeModel {
}
