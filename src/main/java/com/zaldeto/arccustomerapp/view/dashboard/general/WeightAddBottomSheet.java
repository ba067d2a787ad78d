/*
 * Bottom sheet where the user types a weight. Submit checks the text and formats today's date as
 * dd/MM/yyyy. It then passes both to the host WeightListsActivity through performRequest with the
 * "add" action and closes; cancel only closes. onAttach finds the host, preferring a parent
 * fragment over the activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WeightAddBottomSheet extends BottomSheetDialogFragment {
    public TextView titleView, unitText;
    public EditText weightInput;
    public View rootView;
    public Button cancelBtn, submitBtn;
    public WeightAddBottomSheet.WeightAddListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFrag = getParentFragment();
        // A parent fragment wins over the activity when both exist. A host without
        // WeightAddListener fails here with ClassCastException.
        if (parentFrag != null) {
            listener = (WeightAddBottomSheet.WeightAddListener) parentFrag;
        } else {
            listener = (WeightAddBottomSheet.WeightAddListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Dropped so the sheet keeps no reference to the host after detach.
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_weight_add, container,
                false);
        RelativeLayout relativeLayout = rootView.findViewById(R.id.container);
        titleView = rootView.findViewById(R.id.titleTxt);
        weightInput = rootView.findViewById(R.id.etWeight);
        unitText = rootView.findViewById(R.id.weightUnitL);
        cancelBtn = rootView.findViewById(R.id.btnCancel);
        submitBtn = rootView.findViewById(R.id.btnSubmit);
        AppUtils.setBoldFont(getContext(), titleView, unitText, cancelBtn, submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Today's date comes from the device clock, in the default time zone and locale.
                Calendar calendar = Calendar.getInstance();
                Date date = calendar.getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

                String todayStr = dateFormat.format(date);
                // The checks compare raw text: empty input and exactly "0" are rejected with a
                // field error, while "00" or "0.0" pass as typed.
                if (weightInput.getText().toString().equals("")) {
                    weightInput.setError("Enter Weight");
                } else {
                    if (weightInput.getText().toString().equals("0")) {
                        weightInput.setError("Weight Not conatins 0");
                    } else if (!todayStr.equalsIgnoreCase("")) {
                        String weight = weightInput.getText().toString();
                        // The listener must be a WeightListsActivity; any other host makes this
                        // cast throw ClassCastException.
                        WeightListsActivity activity = (WeightListsActivity) listener;
                        // requestAction is set to "add" before sending, matching the request's first
                        // argument.
                        activity.requestAction = "add";
                        // The weight is sent exactly as typed, along with today's date and the
                        // activity's own current page number and last requested date.
                        activity.performRequest("add", weight, todayStr, activity.currentPageNumber, activity.lastRequestedDate);
                        // The sheet closes as soon as performRequest returns.
                        dismiss();
                    } else {
                        Toast.makeText(view.getContext(), "Something went wrong...", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Carries no methods; onAttach uses it only as the type the host must have.
     */
    public interface WeightAddListener {
    }


}
