/*
 * Gson reads one page of diet items into DietList and keeps the server's TotalCount as an unparsed
 * string.
 */
package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * One page of food items or recipes (diet-item-listing/).
 */
public class DietItemListDO {

    @SerializedName("TotalCount")
    private String totalCount;

    @SerializedName("DietList")
    private ArrayList<DietList> dietList;

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * This is the one setter, so code can replace the parsed count after the response has been
     * read.
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<DietList> getDietList() {
        return dietList;
    }
}
