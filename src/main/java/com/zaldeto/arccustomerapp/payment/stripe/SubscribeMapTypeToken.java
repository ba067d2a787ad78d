/*
 * Gson type token whose getType() yields Map<String, String>, for parsing a JSON object from a
 * response into a string map.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class SubscribeMapTypeToken extends TypeToken<Map<String, String>> {
    public SubscribeMapTypeToken(YdlStripeEcommerceSubscribeActivity ydlStripeEcommerceSubscribeActivity) {
    }
}
