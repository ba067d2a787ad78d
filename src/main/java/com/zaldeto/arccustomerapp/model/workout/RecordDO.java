/*
 * Holds only the id that Gson reads from the "RecordId" key, or null when the key is absent.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;

/**
 * A recorded set.
 */
public class RecordDO {
    @SerializedName("RecordId")
    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
