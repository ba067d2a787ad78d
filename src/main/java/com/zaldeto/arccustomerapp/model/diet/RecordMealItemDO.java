package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;

/**
 * The record a logged meal item was stored under (record-diet/).
 */
public class RecordMealItemDO {

    @SerializedName("RecordId")
    private String recordId;

    @SerializedName("RecordDate")
    private String recordDate;

    public String getRecordId() {
        return recordId;
    }

    public String getRecordDate() {
        return recordDate;
    }
}
