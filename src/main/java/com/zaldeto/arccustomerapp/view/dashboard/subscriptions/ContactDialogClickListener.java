/*
 * Dialog button handler that opens the contact screen through the activity held by the parent
 * listener's adapter. It ignores the button index, so any button of the dialog starts that screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;

public class ContactDialogClickListener implements DialogInterface.OnClickListener{

    public final CategoryClickListener parent;
    public ContactDialogClickListener(CategoryClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent contact = new Intent(parent.adapter.activity,ContactActivity.class);
        parent.adapter.activity.startActivity(contact);

    }
}
