/*
 * On click, closes the fragment's host activity and starts AppHomePageActitvity with the extra
 * serviceId "10", launching it through the fragment.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

public class ServiceOpenClickListener implements View.OnClickListener{
    public final HomeFragment fragment;

    public ServiceOpenClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is null while the fragment is detached, so the fragment must be attached
        // when this runs.
        fragment.getActivity().finish();
        Intent i = new Intent(fragment.getContext(), AppHomePageActitvity.class);
        i.putExtra("serviceId","10");
        fragment.startActivity(i);
    }
}
