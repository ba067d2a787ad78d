/*
 * Gson fills this with a session feedback form: a title and its ordered questions. Each question
 * has the same fields as FormBaseDO's question except options. The screen stores each answer
 * through setValue before the answers are sent.
 */
package com.zaldeto.arccustomerapp.model.ydlforms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The centre's session feedback form: its title and its questions (Rating, tick or text).
 */
public class SessionFeedbackFormDO {
    @SerializedName("Title")
    private String title;
    /**
     * Null, not empty, when "FormData" is absent from the JSON.
     */
    @SerializedName("FormData")
    private List<FormDataDO> formData;

    public String getTitle() {
        return title;
    }

    public List<FormDataDO> getFormData() {
        return formData;
    }

    /**
     * Separate from FormBaseDO.FormDataDO, so a change to one question class does not reach the
     * other.
     */
    public static class FormDataDO {
        @SerializedName("InputId")
        private String inputId;
        @SerializedName("Label")
        private String label;
        @SerializedName("Type")
        private String type;
        @SerializedName("Required")
        private String required;
        /**
         * Starts as "" through the field initializer, which runs because Gson uses the implicit
         * no-arg constructor. A JSON null still replaces it with null.
         */
        @SerializedName("Value")
        private String value = "";

        public String getInputId() {
            return inputId;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public String getRequired() {
            return required;
        }

        public String getValue() {
            return value;
        }

        /**
         * The only setter here, and the place where a rating, tick or typed answer is recorded.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
}
