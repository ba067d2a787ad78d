/*
 * Bottom sheet that asks for a number of peer points and, once the value is an integer within the
 * configured range, hands it to ChallengeGivePeerPointsActivity and closes. The range comes from
 * the static minPoints and maxPoints strings, which callers set before showing the sheet. In
 * onAttach the listener is taken from the parent fragment, or else from the host context, and it
 * is cleared in onDetach. On submit the listener is cast to the activity, whose points field is
 * written before submitPeerPoints is called.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.bottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeGivePeerPointsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

public class PeerPointsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Resolved in onAttach; the cast there throws if the host does not implement
     * PeerPointsListener.
     */
    public PeerPointsListener listener;

    public TextInputLayout pointsLayout;
    /**
     * Static, so a value set for one sheet stays for the next until it is reassigned; an empty
     * string means no range.
     */
    public static String minPoints = "";
    public static String maxPoints = "";

    public EditText pointsInput;

    public Button cancelButton, submitButton;

    /**
     * Declares no methods; it only marks the hosts that may receive the points.
     */
    public interface PeerPointsListener {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes priority over the activity as the listener.
        Fragment fragment = getParentFragment();

        if (fragment != null) {
            listener = (PeerPointsListener) fragment;
        } else {
            listener = (PeerPointsListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.peer_points_bottom_sheet, container, false);
        // The try wraps only view lookup and listener wiring; on an exception the inflated view is
        // still returned.
        try {
            LinearLayout container_parent = view.findViewById(R.id.mainContainer);
            TextView screenTitle = view.findViewById(R.id.txtScreenHeading);

            pointsLayout = view.findViewById(R.id.inputLayoutPoints);

            pointsInput = view.findViewById(R.id.etPoints);

            cancelButton = view.findViewById(R.id.btnCancel);
            submitButton = view.findViewById(R.id.btnSubmit);

            // The hint shows the range only when both bounds are set; for example, min "5" and max
            // "50" give "Enter Points between 5 to 50".
            if (!minPoints.equalsIgnoreCase("") && !maxPoints.equalsIgnoreCase(""))
                pointsLayout.setHint("Enter Points between " + minPoints + " to " + maxPoints);

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The input must pass AppUtils.isInteger before parseInt is reached below.
                    if (pointsInput.getText() == null || !AppUtils.isInteger(pointsInput.getText().toString())) {
                        pointsInput.setError("Enter a valid points");
                    } else {
                        // Submission happens only when both bounds are non-empty; with either
                        // bound empty, the click does nothing further once the input is a valid
                        // integer.
                        if (!minPoints.equalsIgnoreCase("") && !maxPoints.equalsIgnoreCase("")) {
                            int enteredValue = Integer.parseInt(pointsInput.getText().toString());
                            int minValue = Integer.parseInt(minPoints);
                            int maxValue = Integer.parseInt(maxPoints);
                            // Both ends are inclusive: with 5 to 50, the values 5 and 50 pass,
                            // while 4 and 51 show the error.
                            if (enteredValue < minValue || enteredValue > maxValue) {
                                pointsInput.setError("Points must be between " + minPoints + " to " + maxPoints);
                            } else {
                                pointsInput.setError(null);
                                ChallengeGivePeerPointsActivity activity = (ChallengeGivePeerPointsActivity) listener;
                                // The text is stored as typed on the activity, because
                                // submitPeerPoints reads it from that field.
                                activity.points = pointsInput.getText().toString();
                                activity.submitPeerPoints();
                                dismiss();
                            }
                        }
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        } catch (
                Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared so the sheet keeps no reference to a host it has left.
        listener = null;
        super.onDetach();
    }
}
