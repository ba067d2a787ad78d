/*
 * Bottom sheet that asks for a body temperature, limits typing with a regex input filter, and
 * hands the trimmed text to a TemperatureListener. The listener is found in onAttach (the parent
 * fragment, else the host context), used by the submit click handler, and cleared in onDetach, so
 * a submit can only report while the sheet is attached.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.bottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BodyTemperatureBottomSheet extends BottomSheetDialogFragment {


    //view
    public LinearLayout container;

    //Widgets
    public EditText temperatureInput;
    public Button submitButton;

    //listener
    public TemperatureListener listener;

    /**
     * Empty public constructor lets the framework re-create the fragment on restore.
     */
    public BodyTemperatureBottomSheet() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the host; whichever is used must implement
        // TemperatureListener, or this cast throws ClassCastException.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            this.listener = (TemperatureListener) fragment;
        } else {
            this.listener = (TemperatureListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.body_temperature_bottom_sheet, viewGroup, false);

        // Any failure while finding views or wiring handlers is only logged, and the inflated view
        // is still returned, possibly without a working submit button.
        try {
            this.container = (LinearLayout) view.findViewById(R.id.mainContainer);
            TextView txtScreenHeading = (TextView) view.findViewById(R.id.txtScreenHeading);
            this.temperatureInput = (EditText) view.findViewById(R.id.etBodyTemperature);
            this.submitButton = (Button) view.findViewById(R.id.btnSubmit);

            // With 4 and 1 the pattern allows up to three digits optionally followed by a dot with
            // no digits after it, or an empty text, or a lone dot.
            this.temperatureInput.setFilters(new InputFilter[]{new DecimalInputFilter(4, 1)});
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Length is the only check, so "98" passes while "9" shows the error; the
                    // range of the value is not checked. On success the keyboard is hidden, the
                    // listener is told, and only then is the sheet dismissed.
                    if (temperatureInput.length() >= 2) {
                        AppUtils.hideKeyboard(getContext(), container);
                        listener.onTemperatureEntered(temperatureInput.getText().toString().trim());
                        dismiss();
                    } else {
                        temperatureInput.setError("Enter valid body temperature!");
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

        return view;
    }


    @Override
    public void onDetach() {
        // Cleared so the sheet keeps no reference to the host after detaching.
        this.listener = null;
        super.onDetach();
    }

    //input filter
    public class DecimalInputFilter implements InputFilter {
        public Pattern mPattern;

        public DecimalInputFilter(int digits, int decimals) {
            mPattern = Pattern.compile("[0-9]{0," + (digits - 1) + "}+((\\.[0-9]{0," + (decimals - 1)
                    + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // Matches the text already in the field (dest), not the incoming characters; a
            // non-matching dest returns an empty string, which drops the typed input, while null
            // keeps it unchanged.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }


    public interface TemperatureListener {
        void onTemperatureEntered(String data);
    }


}
