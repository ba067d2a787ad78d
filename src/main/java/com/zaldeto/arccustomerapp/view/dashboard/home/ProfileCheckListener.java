/*
 * Completion callback that, on success, starts the fragment's profile observation and, on failure,
 * closes the fragment's loader if it is showing; the task's result is never read.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class ProfileCheckListener implements OnCompleteListener {
    public final HomeFragment homeFragment;

    public ProfileCheckListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        Objects.requireNonNull(homeFragment);
        if (task.isSuccessful()) {
            homeFragment.observeUserProfile();
        } else if (homeFragment.loader.isShowing()) {
            homeFragment.loader.dismiss();
        }
    }
}
