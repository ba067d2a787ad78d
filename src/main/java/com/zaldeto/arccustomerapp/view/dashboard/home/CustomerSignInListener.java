package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class CustomerSignInListener 
    implements OnCompleteListener
{
  public final HomeFragment fragment;

  public final FirebaseAuth firebaseAuth;

  @Override
  public final void onComplete(Task task) {
    HomeFragment fragmentArtifact = this.fragment;
    FirebaseAuth firebaseAuthArtifact = this.firebaseAuth;
    if(task.s()) {
      fragmentArtifact.observeUserProfile();
    }
    else if(task.n() instanceof com.google.firebase.auth.o) {
      if(fragmentArtifact.loader.isShowing())
      {
        fragmentArtifact.loader.dismiss();
      }
    }
    else {
      firebaseAuthArtifact.b(
          "CUSTOMER" + 
          PrefsManager.getInstance().getString("USER_ID", "") + 
          ".CLIENT@VENDOR.EXAMPLE", "PASSWORD_PLACEHOLDER")
              .c(fragmentArtifact.requireActivity(), 
                  new ProfileCheckListener(fragmentArtifact));
    }

  }

 public CustomerSignInListener(
  final HomeFragment fragmentArtifact, 
  final FirebaseAuth firebaseAuthArtifact) {
    this.fragment = fragmentArtifact;
    this.firebaseAuth = firebaseAuthArtifact;
  }
}
