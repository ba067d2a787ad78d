package com.zaldeto.arccustomerapp.model.ydlforms;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answers of a session feedback form, sent as one JSON value.
 */
public class SessionFeedbackAnswerBaseDO {
    @SerializedName("Answers")
    private ArrayList<SessionAnswerDO> answers;

    public void setAnswers(ArrayList<SessionAnswerDO> answers) {
        this.answers = answers;
    }
}
