package com.zaldeto.arccustomerapp.model.diary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the member's diary (load-diary/) and how many entries there are in all.
 */
public class DiaryListDO {

    @SerializedName("Diary")
    private List<Diary> diary;

    @SerializedName("TotalCount")
    private String totalCount;

    public List<Diary> getDiary() {
        return diary;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
