/*
 * Full-screen alert dialog with a title, an HTML-formatted description, an optional confirm button
 * and a dismiss button. newInstance packs the texts into arguments and onCreateView reads them
 * back. Each user choice goes to an AlertActionListener found on the parent fragment or, failing
 * that, the host activity. The dismiss button and a cancel both report onClose; only the confirm
 * button reports onConfirm.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class GenericAlertDialog extends DialogFragment {

    public TextView titleView;
    public TextView descriptionView;
    public TextView confirmButton;
    public TextView dismissButton;

    public AlertActionListener listener;


    public static GenericAlertDialog newInstance(String title, String description, String buttonText) {
        GenericAlertDialog fragment = new GenericAlertDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        // Dialogs built through this factory always have showButtons set, so they show the confirm
        // button.
        args.putBoolean("showButtons", true);
        args.putString("buttonTxt", buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes precedence when the dialog is nested; otherwise the activity is
        // used, and whichever it is must implement AlertActionListener or the cast throws
        // ClassCastException.
        final Fragment parent = getParentFragment();

        if (parent != null) {
            this.listener = (AlertActionListener) parent;
        } else {
            this.listener = (AlertActionListener) context;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as a back press or a touch outside the dialog, is reported the same way
        // as the dismiss button.
        listener.onClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which is why it is called in onCreate
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogSample);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewParent = inflater.inflate(R.layout.generic_alert_fragment_item, container, false);
        confirmButton = viewParent.findViewById(R.id.btnSubmit);
        dismissButton = viewParent.findViewById(R.id.btnDismiss);
        descriptionView = viewParent.findViewById(R.id.descriptionTxt);
        titleView = viewParent.findViewById(R.id.titleTxt);

        try{
            titleView.setText(getArguments().getString("title"));
            // FROM_HTML_MODE_COMPACT exists only from API 24; older versions use the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                descriptionView.setText(Html.fromHtml(getArguments().getString("description"), Html.FROM_HTML_MODE_COMPACT));
            } else{
                descriptionView.setText(Html.fromHtml(getArguments().getString("description")));
            }
            if(getArguments().getBoolean("showButtons")){
                // Without buttonTxt the confirm button keeps the text from its layout.
                if(getArguments().getString("buttonTxt") != null){
                    confirmButton.setText(getArguments().getString("buttonTxt"));
                }
                AppUtils.showViews(confirmButton);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss() does not trigger onCancel, so confirming reports only
                        // onConfirm and not an extra onClose.
                        dismiss();
                        listener.onConfirm();
                    }
                });
            }else{
                AppUtils.hideViews(confirmButton);
            }
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onClose();
                }
            });
        }catch (Exception e){
            // Errors while filling the views are logged and the view is still returned, possibly
            // without its click listeners.
            AppLog.logError(e.getLocalizedMessage());
        }


        return viewParent;
    }


    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    public interface AlertActionListener {
        void onConfirm();
        void onClose();
    }

}
