/*
 * Gson type token whose getType() yields Map<String, String>, used by ResponseCallback to parse
 * the backend reply into a string map.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class MembershipMapTypeToken extends TypeToken<Map<String, String>> {
    public MembershipMapTypeToken(YdlStripeMembershipPaymentActivity ydlStripeMembershipPaymentActivity) {
    }
}
