// Stand-in for Firebase Authentication (not served by any registry): a phone verification id with
// the SMS code the user typed; made by PhoneAuthProvider.getCredential.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
