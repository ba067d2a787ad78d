/*
 * Shows a pincode entry sheet and, on submit, hands the trimmed text to a PincodeListener that is
 * resolved when the sheet attaches and cleared when it detaches. This means the callback is only
 * valid between onAttach and onDetach.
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
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Asks for the pincode the shop delivers to, prefilled with the stored one, and hands a non-empty
 * entry to the host (the parent fragment, else the activity).
 */
public class PincodeBottomSheet extends BottomSheetDialogFragment {

    public EditText pincodeInput;
    public PincodeListener listener;

    public interface PincodeListener {
        void onPincodeSubmitted(String pincode);
    }

    @Override
    public void onAttach(Context parentContext) {
        super.onAttach(parentContext);
        final Fragment parentFrag = this.getParentFragment();
        // Whichever host is chosen must implement PincodeListener, or this cast throws
        // ClassCastException.
        this.listener = (PincodeListener) (parentFrag != null ? parentFrag : parentContext);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pincode_sheet, container, false);
        pincodeInput = view.findViewById(R.id.etPincode);
        // Falls back to an empty field when no pincode is stored.
        pincodeInput.setText(PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""));
        ((TextView) view.findViewById(R.id.txtSubmit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String pincode = pincodeInput.getText().toString().trim();
                // Only emptiness after trimming is checked, so whitespace-only input is rejected.
                if (pincode.isEmpty()) {
                    pincodeInput.setError("Enter valid pincode");
                } else {
                    // The listener is called before dismiss, while the sheet is still attached and
                    // listener is set.
                    listener.onPincodeSubmitted(pincode);
                    dismiss();
                }
            }
        });
        ((TextView) view.findViewById(R.id.txtCancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void onDetach() {
        // Cleared so the sheet keeps no reference to its host after it detaches.
        this.listener = null;
        super.onDetach();
    }
}
