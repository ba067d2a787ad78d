package com.zaldeto.arccustomerapp.model.ydlforms;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The answers of a custom client form, sent as one JSON value.
 */
public class AnswerBaseDO {
    @SerializedName("Answers")
    private ArrayList<AnswerDO> answers;

    public void setAnswers(ArrayList<AnswerDO> answers) {
        this.answers = answers;
    }
}
