package com.zaldeto.arccustomerapp.model.classes;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The centre's class schedule for a day (class-listing/) and the member's booked classes over a date range.
 */
public class ClassListDO {
    @SerializedName("ClassList")
    private List<ClassList> classList;
    @SerializedName("BookedClassList")
    private List<BookedClassList> bookedClassList;

    public List<ClassList> getClassList() {
        return classList;
    }

    public List<BookedClassList> getBookedClassList() {
        return bookedClassList;
    }
}
