/*
 * Copies each change in a form text field into the value of the form item at a fixed position in
 * the adapter's item list, so the list always holds the field's latest text.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.text.Editable;
import android.text.TextWatcher;

public class FormTextWatcher implements TextWatcher {
    public final SessionFeedbackCustomFormActivity.FormAdapter holder;
    public final int position;

    public FormTextWatcher(SessionFeedbackCustomFormActivity.FormAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Stores the whole current text, not just the changed part. The position is fixed when the
        // watcher is built, so the value goes to whichever item sits at that index.
        holder.formItems.get(position).setValue(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
