// Stand-in for Firebase Authentication (not served by any registry). Sign-in is a service that is
// not rebuilt here: accounts live in memory for the life of the process. Email sign-up creates an
// account and signs it in; email sign-in checks the stored password; phone sign-in takes a
// credential that PhoneAuthProvider accepts (see there). Every call answers through an already
// completed Task of play-services-tasks.
package com.google.firebase.auth;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Answers every call with a Task that is already complete, and keeps accounts, passwords and the
 * signed-in user only in this object. Firebase Authentication instead checks them on its servers
 * and restores the signed-in user when the app starts again; here each new process starts signed
 * out. Email keys are trimmed and lower-cased, so addresses differing only in case or surrounding
 * spaces reach one account.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, String> passwordsByEmail = new HashMap<>();
    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, FirebaseUser> usersByPhoneNumber = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (!Patterns.EMAIL_ADDRESS.matcher(key).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (usersByEmail.containsKey(key)) {
            return Tasks.forException(new FirebaseAuthException(
                    "ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(newUid(), key);
        usersByEmail.put(key, user);
        passwordsByEmail.put(key, password);
        return signIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        String key = email.trim().toLowerCase(Locale.ROOT);
        FirebaseUser user = usersByEmail.get(key);
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException(
                    "ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        if (!password.equals(passwordsByEmail.get(key))) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
        }
        return signIn(user);
    }

    public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.verifiedPhoneNumber(credential);
        if (phoneNumber == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE", "The sms verification code used to create the phone auth credential is invalid."));
        }
        FirebaseUser user = usersByPhoneNumber.get(phoneNumber);
        if (user == null) {
            user = new FirebaseUser(newUid(), null);
            usersByPhoneNumber.put(phoneNumber, user);
        }
        return signIn(user);
    }

    private Task<AuthResult> signIn(final FirebaseUser user) {
        // Only the current user changes here; unlike Firebase Authentication, no auth-state or
        // ID-token listener is told of the sign-in.
        currentUser = user;
        return Tasks.forResult((AuthResult) new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    private static void checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
