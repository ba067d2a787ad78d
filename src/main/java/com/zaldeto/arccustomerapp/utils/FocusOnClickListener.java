/*
 * Click handler that moves focus into a CustomInputLayout's edit text and raises the soft
 * keyboard, but only while the field is enabled and the flag given at construction is true.
 */
package com.zaldeto.arccustomerapp.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class FocusOnClickListener implements View.OnClickListener {

    public final CustomInputLayout inputLayout;
    public final boolean showKeyboardOnClick;

    public FocusOnClickListener(CustomInputLayout inputLayout, boolean showKeyboardOnClick) {
        this.inputLayout = inputLayout;
        this.showKeyboardOnClick = showKeyboardOnClick;
    }

    @Override
    public void onClick(View v) {
        if (inputLayout.editText.isEnabled() && showKeyboardOnClick) {
            // A view that is not focusable in touch mode cannot take focus from a touch, so this
            // is switched on before requestFocus.
            inputLayout.editText.setFocusableInTouchMode(true);
            inputLayout.editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) inputLayout.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputLayout.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
