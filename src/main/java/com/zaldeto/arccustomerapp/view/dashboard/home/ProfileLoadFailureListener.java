/*
 * Failure callback that closes the fragment's loader if it is shown and displays the exception's
 * localized message as an error toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.gms.tasks.OnFailureListener;

public class ProfileLoadFailureListener
implements OnFailureListener {
    public final HomeFragment homeFragment;

    public ProfileLoadFailureListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onFailure(Exception exception) {
        if (this.homeFragment.loader.isShowing()) {
            this.homeFragment.loader.dismiss();
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the failure arrives.
        AppUtils.showErrorToast(this.homeFragment.requireActivity(), exception.getLocalizedMessage());
    }
}
