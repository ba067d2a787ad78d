/*
 * Collects a contact name and mobile number in a bottom sheet and writes them back into the host
 * AddAddressActivity. The static initialName and initialContact prefill the inputs when they are
 * non-empty, and onAttach resolves the host. The submit handler validates both fields before
 * copying them into the activity's fields and label. ContactSheetListener declares no methods and
 * serves only as the type the host is cast to, so the submit path depends on the host being an
 * AddAddressActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.AddAddressActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ContactBottomSheet extends BottomSheetDialogFragment {

    public EditText nameInput;
    public EditText contactInput;
    public TextView submitButton;
    public TextView cancelButton;

    public ContactSheetListener listener;
    /**
     * Static prefill values shared by all instances. The caller sets them before showing the
     * sheet; null or empty leaves the matching input blank.
     */
    public static String initialName;
    public static String initialContact;

    public interface ContactSheetListener {
    }

    /**
     * A parent fragment takes priority over the activity. Either one must implement
     * ContactSheetListener, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context parentContext) {

        super.onAttach(parentContext);
        final Fragment parentFrag = this.getParentFragment();
        if (parentFrag != null) {
            this.listener = (ContactSheetListener) parentFrag;
        } else {
            this.listener = (ContactSheetListener) parentContext;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_contact, container, false);
        try {
            this.nameInput = (EditText) view.findViewById(R.id.etPersonName);
            this.contactInput = (EditText) view.findViewById(R.id.etContactNo);
            this.submitButton = (TextView) view.findViewById(R.id.txtSubmit);
            this.cancelButton = (TextView) view.findViewById(R.id.txtCancel);
            if (!(initialName == null || initialName.equalsIgnoreCase(""))) {
                this.nameInput.setText(initialName);
            }

            if (!(initialContact == null || initialContact.equalsIgnoreCase(""))) {
                this.contactInput.setText(initialContact);
            }
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Both fields are checked before deciding, so the user sees every error at
                    // once. The check trims, but the stored values are the untrimmed text: an
                    // input of "  x " passes and is saved with its spaces.
                    boolean isValid = true;
                    if (ContactBottomSheet.this.nameInput.getText().toString().trim().isEmpty()) {
                        isValid = false;
                        ContactBottomSheet.this.nameInput.setError("Enter valid name");
                    }
                    if (ContactBottomSheet.this.contactInput.getText().toString().trim().isEmpty()) {
                        isValid = false;
                        ContactBottomSheet.this.contactInput.setError("Enter valid contact no");
                    }
                    if (isValid) {
                        ContactSheetListener sheetListener = ContactBottomSheet.this.listener;
                        String name = ContactBottomSheet.this.nameInput.getText().toString();
                        String contactNo = ContactBottomSheet.this.contactInput.getText().toString();
                        // This cast sits outside the try, so a host of another type throws
                        // ClassCastException from the click instead of having the error logged.
                        AddAddressActivity activity = (AddAddressActivity) sheetListener;
                        try {
                            activity.contactName = name;
                            activity.contactMobile = contactNo;
                            // The label joins name and number with " - ": name "A" and number
                            // "123" show as "A - 123".
                            activity.personDetailsLabel.setText(activity.contactName + " - " + activity.contactMobile);
                        } catch (Exception e) {
                            AppLog.logError(e.getLocalizedMessage());
                        }
                        ContactBottomSheet.this.dismiss();
                    }
                }
            });
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ContactBottomSheet.this.dismiss();
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return view;
    }

    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }
}
