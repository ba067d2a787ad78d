/*
 * Closes the alert dialog passed at construction whenever the view this listener is attached to is
 * clicked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
        public final AlertDialog dialog;

        public DismissClickListener(UserSubscriptionsActivity activity, AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
