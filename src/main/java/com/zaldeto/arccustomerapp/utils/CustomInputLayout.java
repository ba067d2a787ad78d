package com.zaldeto.arccustomerapp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A form field: a TextInputLayout that builds its own EditText plus a small "change" button under
 * it (e.g. "Change to cm"). In label mode the field only shows a chosen value (a date, a goal) and
 * a tap runs the listener instead of opening the keyboard. Layouts declare it without children.
 */
public class CustomInputLayout extends TextInputLayout {
    public EditText editText;
    public Context context;
    public View changeButton;

    public CustomInputLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        editText = new TextInputEditText(getContext());
        addView(editText);
        TextView button = new TextView(context);
        button.setVisibility(GONE);
        addView(button);
        changeButton = button;
        // A tap anywhere on the field puts the cursor in it.
        setOnClickListener(new FocusOnClickListener(this, true));
    }

    public String getValue() {
        return editText.getText().toString().trim();
    }

    public String getLabelValue() {
        return editText.getText().toString();
    }

    /** The typed number, or 0 when the field is empty or not a number. */
    public double getDoubleValue() {
        try {
            return Double.parseDouble(getValue());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value in feet, as inches. */
    public double getInches() {
        return getDoubleValue() * 12;
    }

    /** The value in centimetres, as inches. */
    public double getCmToInches() {
        return getDoubleValue() / 2.54;
    }

    public void setEdtValue(String value) {
        editText.setText(value);
    }

    public void setLabelValue(String value) {
        editText.setText(value);
    }

    public void setEdtHintTxt(String hint) {
        setHint(hint);
    }

    /** An empty text hides the button. */
    public void setChangeBtnTxt(String text) {
        ((TextView) changeButton).setText(text);
        changeButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setError(String error) {
        super.setError(error);
    }

    public void showError(String error) {
        setError(error);
    }

    public void clearError() {
        super.setError(null);
        setErrorEnabled(false);
    }

    /** Runs on a tap on the field (label and selection modes). */
    public void setListener(View.OnClickListener listener) {
        editText.setOnClickListener(listener);
        setOnClickListener(listener);
    }

    public void setButtonListener(View.OnClickListener listener) {
        changeButton.setOnClickListener(listener);
    }

    public void setupSelector() {
        enableLabelMode();
        enableClickSelection();
    }

    public void setupDate() {
        enableDateMode();
        enableClickSelection();
    }

    /** The field shows a value that is picked, not typed. */
    public void enableLabelMode() {
        disableEditing();
    }

    public void enableDateMode() {
        enableLabelMode();
    }

    public void enableClickSelection() {
        editText.setClickable(true);
        setClickable(true);
    }

    public void disableEditing() {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
    }

    public void makeSelectable() {
        enableClickSelection();
    }

    public void showLabel() {
        setHintEnabled(true);
        editText.setVisibility(VISIBLE);
    }
}
