package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The centre's batches (FitnessCenterRepository.getBatchList). Started for the start path (FitnessCenterRepository names it); the batch screens add what else they read.
 */
public class BatchListDO {

    @SerializedName("BatchList")
    private List<BatchList> batchList;

    public List<BatchList> getBatchList() {
        return batchList;
    }
}
