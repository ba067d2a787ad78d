/*
 * Dialog button handler that opens the sign-in screen only when the positive button is pressed;
 * other buttons do nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;

public class SignInDialogClickListener implements DialogInterface.OnClickListener{

    public final CategoryClickListener parent;
    public SignInDialogClickListener(CategoryClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(i==DialogInterface.BUTTON_POSITIVE){
            // The intent is built from the adapter's context but started through its activity, so
            // both must be set on the parent's adapter.
            Intent inSignin = new Intent(parent.adapter.context,ArcSignIn.class);
            parent.adapter.activity.startActivity(inSignin);
        }
    }
}
