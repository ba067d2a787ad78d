/*
 * Success callback for a Firestore write that closes the fragment's loader if it is showing and
 * opens SpecialWebViewActivity from the fragment's activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;

import com.zaldeto.arccustomerapp.view.dashboard.chatting.SpecialWebViewActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public class SpecialWebOpenListener implements OnSuccessListener {
    public final HomeFragment homeFragment;

    public SpecialWebOpenListener(HomeFragment fragment) { this.homeFragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        // A set write completes with a Void result, so the cast value carries nothing and is not
        // used.
        Void result = (Void) o;
        if (homeFragment.loader.isShowing()) {
            homeFragment.loader.dismiss();
        }
        Intent intent = new Intent(homeFragment.requireActivity(), SpecialWebViewActivity.class);
        homeFragment.startActivity(intent);
    }
}
