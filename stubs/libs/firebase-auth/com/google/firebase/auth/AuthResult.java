// Stand-in for Firebase Authentication (not served by any registry): the result of a successful
// sign-in or sign-up, holding the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
