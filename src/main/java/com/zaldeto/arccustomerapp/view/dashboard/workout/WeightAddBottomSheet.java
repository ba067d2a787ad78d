/*
 * Shows a bottom sheet that asks for a distance, prefilled with any pending value, and passes the
 * entered text back to a host. newInstance stores the prefill in a static field, and onCreateView
 * reads it when the sheet is built. onAttach binds the listener from the parent fragment, or from
 * the activity when there is no parent. onDetach clears it. Submit validates the text, reports it
 * through onDistanceEntered and dismisses; cancel only dismisses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

public class WeightAddBottomSheet extends BottomSheetDialogFragment {

    public EditText distanceInput;
    public WeightSubmitListener listener;
    /**
     * This value is static, so it is shared by every instance, and the value set by the latest
     * newInstance call is the one any sheet reads.
     */
    public static String pendingDistance;
    public Button submitButton, cancelButton;
    public TextInputLayout distanceLayout;
    public TextView titleView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            listener = (WeightSubmitListener) parent;
        } else {
            listener = (WeightSubmitListener) context;
        }
    }
    /**
     * The prefill is stored statically and not in fragment arguments, so it is not part of any
     * saved instance state.
     */
    public static WeightAddBottomSheet newInstance(String pendingDistance){
        WeightAddBottomSheet.pendingDistance = pendingDistance;
        WeightAddBottomSheet bottomSheetFragment = new WeightAddBottomSheet();
        return bottomSheetFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_weight_add, container, false);

        try {
            RelativeLayout containerView = view.findViewById(R.id.container);
            titleView = view.findViewById(R.id.titleTxt);
            distanceLayout = view.findViewById(R.id.weightTextInput);
            distanceInput = view.findViewById(R.id.etWeight);
            cancelButton = view.findViewById(R.id.btnCancel);
            submitButton = view.findViewById(R.id.btnSubmit);
            AppUtils.setBoldFont(getContext(), titleView, cancelButton, submitButton);
            titleView.setText("Distance");
            distanceLayout.setHint("Enter distance");
            // Null or empty prefills leave the field blank.
            if((pendingDistance != null) && (!pendingDistance.equalsIgnoreCase("")))
                distanceInput.setText(pendingDistance);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the exact strings "" and "0" are rejected; text such as "0.0" or " " is
                    // passed on unchanged.
                    if (distanceInput.getText().toString().equals("") || distanceInput.getText().toString().equals("0")) {
                        distanceInput.setError("Enter valid distance");
                    } else {
                        listener.onDistanceEntered(distanceInput.getText().toString());
                        dismiss();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }


        return view;
    }

    @Override
    public void onDetach() {
        // The listener is cleared before the superclass detaches, so the host is not referenced
        // after detach.
        listener = null;
        super.onDetach();
    }

    public interface WeightSubmitListener {
        void onDistanceEntered(String distance);
    }
}
