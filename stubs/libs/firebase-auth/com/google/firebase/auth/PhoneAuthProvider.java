// Stand-in for Firebase Authentication (not served by any registry). Phone sign-in is a sign-in
// service that is not rebuilt here: verifyPhoneNumber sends no SMS. For a well-formed number it
// hands a new verification id to onCodeSent (on the main thread); a malformed one goes to
// onVerificationFailed. FirebaseAuth.signInWithCredential accepts a credential only when its code
// equals the one a test set with setTestSmsCode (none by default, so every code is refused).
package com.google.firebase.auth;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {

    private static final Map<String, String> phoneNumbersByVerificationId = new HashMap<>();
    private static String testSmsCode;

    private PhoneAuthProvider() {
    }

    /** For tests only: the SMS code that phone sign-in accepts (null: none is accepted). */
    public static void setTestSmsCode(String smsCode) {
        testSmsCode = smsCode;
    }

    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final String phoneNumber = options.phoneNumber.replaceAll("[\\s()-]", "");
        TaskExecutors.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                if (!phoneNumber.matches("\\+?\\d{6,15}")) {
                    options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."));
                    return;
                }
                String verificationId = UUID.randomUUID().toString();
                synchronized (phoneNumbersByVerificationId) {
                    phoneNumbersByVerificationId.put(verificationId, phoneNumber);
                }
                options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The phone number verified by this credential, or null when its id or code is not accepted. */
    static String verifiedPhoneNumber(PhoneAuthCredential credential) {
        String phoneNumber;
        synchronized (phoneNumbersByVerificationId) {
            phoneNumber = phoneNumbersByVerificationId.get(credential.verificationId);
        }
        if (phoneNumber == null || testSmsCode == null || !testSmsCode.equals(credential.smsCode)) {
            return null;
        }
        return phoneNumber;
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
