package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The centre's own measurement form: the fields to ask for, in order.
 */
public class CustomMeasurementsFormDO {
    @SerializedName("MeasurementForm")
    private List<MeasurementForm> measurementForm;

    public List<MeasurementForm> getMeasurementForm() {
        return measurementForm;
    }

    /** One field: its label, the parameter it is sent as and its input type. */
    public static class MeasurementForm {
        @SerializedName("Order")
        private int order;

        @SerializedName("IsAdditionalInfo")
        private String isAdditionalInfo;

        @SerializedName("FieldName")
        private String fieldName;

        @SerializedName("APIParamName")
        private String aPIParamName;

        @SerializedName("InputType")
        private String inputType;

        public int getOrder() {
            return order;
        }

        public String getIsAdditionalInfo() {
            return isAdditionalInfo;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getAPIParamName() {
            return aPIParamName;
        }

        public String getInputType() {
            return inputType;
        }
    }
}
