/*
 * Gson fills this with a custom client form: a title and an ordered list of questions. Each
 * question carries its input id, label, type, required flag, a value and any options. The screen
 * writes the member's answer into value through setValue, which is the only setter here. The id
 * and value are then sent back separately as an AnswerDO.
 */
package com.zaldeto.arccustomerapp.model.ydlforms;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom client form: its title and its questions. A question's value is filled in on the
 * screen and sent back as an AnswerDO.
 */
public class FormBaseDO {
    @SerializedName("Title")
    private String title;
    /**
     * Null when the JSON has no "FormData" key, since there is no initializer.
     */
    @SerializedName("FormData")
    private ArrayList<FormDataDO> formData;

    public String getTitle() {
        return title;
    }

    public ArrayList<FormDataDO> getFormData() {
        return formData;
    }

    /**
     * One question. Gson builds it through the implicit no-arg constructor, so the field
     * initializers below run before any JSON is applied.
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
         * Stays "" when the key is absent, so an untouched answer reads as empty, not null. An
         * explicit JSON null still overwrites it with null.
         */
        @SerializedName("Value")
        private String value = "";
        /**
         * Defaults to an empty list when "Options" is missing, so text questions can be iterated
         * without a null check.
         */
        @SerializedName("Options")
        private List<OptionsDO> options = new ArrayList<>();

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

        public void setValue(String value) {
            this.value = value;
        }

        public List<OptionsDO> getOptions() {
            return options;
        }

        /**
         * One choice, whose shown label and stored value come from separate keys and may differ.
         */
        public static class OptionsDO {
            @SerializedName("OptionLabel")
            private String optionLabel;
            @SerializedName("OptionValue")
            private String optionValue;

            public String getOptionLabel() {
                return optionLabel;
            }

            public String getOptionValue() {
                return optionValue;
            }
        }
    }
}
