/*
 * Callback that hands back a tag, a result string and a message.
 */
package com.zaldeto.arccustomerapp.utils;

public interface ResultCallback {

    void onResult(int tag, String returnString, String message);

}
