package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CartProductListingActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Lets the member pay an order in cash or online when the centre allows both, and hands the
 * choice to the cart through proceedWithPaymentType.
 */
public class PaymentTypeBottomSheet extends BottomSheetDialogFragment {

    /**
     * The screen that opens this sheet.
     */
    public interface PaymentTypeHost {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_payment_type_sheet, container, false);
        view.findViewById(R.id.txtCash).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choose("CASH");
            }
        });
        view.findViewById(R.id.txtOnline).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choose("ONLINE");
            }
        });
        return view;
    }

    private void choose(String paymentType) {
        CartProductListingActivity host = (CartProductListingActivity) getActivity();
        dismiss();
        host.proceedWithPaymentType(paymentType);
    }
}
