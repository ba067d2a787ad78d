/*
 * Carries one form answer, built through its constructor and turned into JSON by Gson.
 */
package com.zaldeto.arccustomerapp.model.ydlforms;

import com.google.gson.annotations.SerializedName;

public class AnswerDO {
    /**
     * Java names differ from JSON keys: OptionId goes out as InputId, OptionValue as InputValue,
     * and MCQOptionId as OptionId.
     */
    @SerializedName("InputId")
    private String OptionId;
    @SerializedName("InputValue")
    private String OptionValue;
    @SerializedName("OptionId")
    private String MCQOptionId="";

    /**
     * The constructor overwrites the empty-string default, so passing null leaves MCQOptionId
     * null.
     */
    public AnswerDO(String optionId, String optionValue,String mcqOptionId) {
        OptionId = optionId;
        OptionValue = optionValue;
        MCQOptionId=mcqOptionId;
    }

    public String getMCQOptionId() {
        return MCQOptionId;
    }

    public void setMCQOptionId(String MCQOptionId) {
        this.MCQOptionId = MCQOptionId;
    }

    public String getOptionId() {
        return OptionId;
    }

    public void setOptionId(String optionId) {
        OptionId = optionId;
    }

    public String getOptionValue() {
        return OptionValue;
    }

    public void setOptionValue(String optionValue) {
        OptionValue = optionValue;
    }
}
