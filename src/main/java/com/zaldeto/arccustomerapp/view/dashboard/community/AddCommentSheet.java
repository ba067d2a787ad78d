/*
 * Bottom sheet that collects one comment and hands it to whoever hosts the sheet. onAttach picks
 * the receiver, onCreateView inflates the layout and wires the two buttons, and onDetach drops the
 * receiver again. Submit passes the trimmed text on and closes the sheet, while blank input keeps
 * the sheet open with an error on the field; cancel just closes it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AddCommentSheet extends BottomSheetDialogFragment {

    public View rootView;
    public EditText commentInput;
    public Button submitButton, cancelButton;
    public TextView titleView;
    public CommentSubmitListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement CommentSubmitListener or the cast throws ClassCastException;
        // when the sheet is nested, the parent fragment is used in preference to the activity
        // context.
        Fragment parent = getParentFragment();
        if (parent != null) {
            listener = (CommentSubmitListener) parent;
        } else {
            listener = (CommentSubmitListener) context;
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.add_sub_comment, container, false);

        RelativeLayout rlContainer = rootView.findViewById(R.id.container);
        titleView = rootView.findViewById(R.id.titleTxt);
        commentInput = rootView.findViewById(R.id.etComment);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        submitButton = rootView.findViewById(R.id.btnSubmit);

        AppUtils.setBoldFont(getContext(), titleView, cancelButton, submitButton);


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty, so "   " shows the error, while "  nice
                // post " is delivered as "nice post".
                if (!commentInput.getText().toString().trim().equals("")) {
                    listener.submitComment(commentInput.getText().toString().trim());
                    dismiss();
                } else {
                    commentInput.setError("Enter Comment");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        return rootView;
    }

    public interface CommentSubmitListener {
        void submitComment(String message);
    }

    /**
     * Clearing the reference means the sheet no longer refers to its host once it is detached.
     */
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

}
