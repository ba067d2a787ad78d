/*
 * Gson type token whose getType() yields Map<String, String>, for parsing a JSON object into a
 * string map.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class EcommerceMapTypeToken extends TypeToken<Map<String, String>> {
    public EcommerceMapTypeToken(YdlStripeEcommerceActivity ydlStripeEcommerceActivity) {
    }
}
