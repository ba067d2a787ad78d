/*
 * Implements ItemActionCallback with methods that do nothing. The adapter passed to the
 * constructor is neither stored nor used, so every action is ignored.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

public class EmptyItemClickListener implements ItemActionCallback {
    public EmptyItemClickListener(ClassListAdapter classListAdapter) {
    }

    @Override
    public void onAction(View view, String responseType, String reason) {
    }

    @Override
    public void onActionWithPosition(View view, int position, String responseType, int reason) {

    }
}
