// Stand-in for Firebase Authentication (not served by any registry): a failed sign-in or sign-up,
// with an error code such as "ERROR_EMAIL_ALREADY_IN_USE".
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
