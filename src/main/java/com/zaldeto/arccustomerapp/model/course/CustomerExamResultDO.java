/*
 * Holds the outcome of a submitted exam, its final status and an alert message, both kept as
 * strings read by Gson.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;

/**
 * The result of a submitted exam (cust-exam-result/).
 */
public class CustomerExamResultDO {
    @SerializedName("FinalStatus")
    private String finalStatus;

    @SerializedName("ExamResultAlertMsg")
    private String examResultAlertMsg;

    public String getFinalStatus() {
        return finalStatus;
    }

    public String getExamResultAlertMsg() {
        return examResultAlertMsg;
    }
}
