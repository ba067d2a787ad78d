/*
 * Text watcher that saves the input's current text as the answer to the owning adapter's question,
 * through saveAnswer, so the shared answer list follows every edit.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.text.Editable;
import android.text.TextWatcher;


public class AnswerTextWatcher implements TextWatcher {
    public final AnswerChoicesAdapter owner;

    public AnswerTextWatcher(AnswerChoicesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each change makes the whole current text the question's answer.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.owner.saveAnswer(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
