// Stand-in for Firebase Authentication (not served by any registry): a signed-up user, known by a
// generated uid, with the email it signed up with (null for a phone user).
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
