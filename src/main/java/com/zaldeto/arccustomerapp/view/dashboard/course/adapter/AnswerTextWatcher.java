package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaldeto.arccustomerapp.model.course.CustomerAnswerBaseDO;

public class AnswerTextWatcher implements TextWatcher {
    public final AnswerChoicesAdapter owner;

    public AnswerTextWatcher(AnswerChoicesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each change appends a new answer holding the whole current text. Nothing here replaces an
     * earlier entry for the same question.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CustomerAnswerBaseDO.AnswersDO ansObj = new CustomerAnswerBaseDO.AnswersDO(this.owner.questions.getQuestionId(), s.toString());
        this.owner.answers.add(ansObj);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
