// Stand-in for Firebase Authentication (not served by any registry): wrong password, malformed
// email or phone number, or a wrong or unknown phone verification code.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
