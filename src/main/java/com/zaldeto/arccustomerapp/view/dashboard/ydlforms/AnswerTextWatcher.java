/*
 * Mirrors a text field into the form adapter's list of items at one fixed position, so typed
 * answers are held in that list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.text.Editable;
import android.text.TextWatcher;

public class AnswerTextWatcher implements TextWatcher {

    public final YDLFormActivity.FormAdapter answers;
    public final int position;

    public AnswerTextWatcher(YDLFormActivity.FormAdapter answers, int position) {
        this.answers = answers;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each change and stores the whole current text, so the stored value always
        // matches the field.
        answers.formItems.get(position).setValue(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
