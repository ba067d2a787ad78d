package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The days (yyyy-MM-dd) with logged meals in a date range (customer-diet-logs/).
 */
public class DietLogDO {

    @SerializedName("Logs")
    private List<String> logs;

    public List<String> getLogs() {
        return logs;
    }
}
