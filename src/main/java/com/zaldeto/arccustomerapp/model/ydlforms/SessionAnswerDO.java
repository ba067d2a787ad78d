/*
 * Carries one session answer with the same three JSON keys and the same constructor argument order
 * as AnswerDO.
 */
package com.zaldeto.arccustomerapp.model.ydlforms;

import com.google.gson.annotations.SerializedName;

public class SessionAnswerDO {
    /**
     * OptionId starts as an empty string, but the only constructor always replaces both defaults
     * with its arguments.
     */
    @SerializedName("InputId")
    private String OptionId="";
    @SerializedName("OptionId")
    private String MCQOptionId="";
    @SerializedName("InputValue")
    private String OptionValue;

    /**
     * The argument order is id, value, then MCQ option id, which differs from the field
     * declaration order above.
     */
    public SessionAnswerDO(String optionId, String optionValue, String mcqOptionId) {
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
