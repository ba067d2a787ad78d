/*
 * Handles the result of a Firebase email sign-in started from HomeFragment. Success loads the user
 * profile, and invalid credentials only close the fragment's loader. Any other failure creates an
 * account whose email is built from the stored USER_ID and passes that result to
 * ProfileCheckListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

public final class CustomerSignInListener 
    implements OnCompleteListener
{
  public final HomeFragment fragment;

  public final FirebaseAuth firebaseAuth;

  @Override
  public final void onComplete(Task task) {
    if(task.isSuccessful()) {
      fragment.observeUserProfile();
    }
    else if(task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
      // The loader is dismissed only if it is visible; no account is created for this error.
      if(fragment.loader.isShowing())
      {
        fragment.loader.dismiss();
      }
    }
    else {
      // Registering the listener with the activity scopes it to that activity's lifecycle, so it
      // is removed when the activity stops.
      firebaseAuth.createUserWithEmailAndPassword(
          "CUSTOMER" + 
          PrefsManager.getInstance().getString("USER_ID", "") + 
          ".CLIENT@CHAT.EXAMPLE", "CHAT_PASSWORD_PLACEHOLDER")
              .addOnCompleteListener(fragment.requireActivity(), 
                  new ProfileCheckListener(fragment));
    }

  }

 public CustomerSignInListener(
  final HomeFragment fragment, 
  final FirebaseAuth firebaseAuth) {
    this.fragment = fragment;
    this.firebaseAuth = firebaseAuth;
  }
}
